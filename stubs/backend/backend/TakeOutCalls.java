// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (test code, not part of the app): the take-out calls. A dish's
 * score is the rise of the picks' score (Backend.score against the user's targets) if one portion
 * of it were added; the picks are one portion per id in foodIds, so an id twice counts twice.
 */
class TakeOutCalls implements Backend.Calls {

    private final Backend b;

    TakeOutCalls(Backend b) {
        this.b = b;
    }

    @Override
    public Object blogic(String name, Map<String, String> p, Store.User u) {
        switch (String.valueOf(name)) {
            case "takeawayRecommend":
                return recommend(u);
            case "takeawayLorlarixScore":
                return score(u, p);
            case "finishTakeawayChoice":
                return finish(u, p);
            default:
                return null;
        }
    }

    @Override
    public Object rest(String path, String[] s, Map<String, String> p, Store.User u) {
        return null;
    }

    /** Every dish of the catalogue, best score first. */
    private Object recommend(Store.User u) {
        double[] targets = b.targets(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Seed.Dish d : Seed.DISHES) {
            list.add(Backend.m("foodId", d.id, "foodName", d.name, "foodImg", d.img, "foodSingleWeight", Seed.weight(d),
                    "score", rise(new double[18], d, targets)));
        }
        list.sort((x, y) -> (Integer) y.get("score") - (Integer) x.get("score"));
        return Backend.ok("recommendBeanList", list);
    }

    /** The picks' nutrients and score, and each recommended dish's score if added to them. */
    private Object score(Store.User u, Map<String, String> p) {
        List<Seed.Dish> picks = dishes(p.get("foodIds"));
        List<Seed.Dish> recommended = dishes(p.get("recommendFoodIds"));
        if (picks == null || recommended == null) {
            return Backend.fail("没有这道菜");
        }
        double[] targets = b.targets(u);
        double[] sum = new double[18];
        for (Seed.Dish d : picks) {
            Backend.plus(sum, Seed.nutrients(d));
        }
        List<Object> list = new ArrayList<>();
        for (Seed.Dish d : recommended) {
            list.add(Backend.m("foodId", d.id, "score", rise(sum, d, targets)));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        for (int k = 0; k < 18; k++) {
            content.put("food" + Seed.N[k], Backend.round(sum[k]));
        }
        return Backend.ok("recommendBeanList", list, "scoreTotal", Backend.score(sum, targets), "foodNutrientContent", content);
    }

    /** One portion of each picked dish goes into the user's day. */
    private Object finish(Store.User u, Map<String, String> p) {
        List<Seed.Dish> picks = dishes(p.get("foodIds"));
        if (picks == null || picks.isEmpty()) {
            return Backend.fail("请选择外卖");
        }
        for (Seed.Dish d : picks) {
            b.eat(u, d.id, d.name, d.img, Seed.weight(d), Seed.nutrients(d));
        }
        return Backend.ok();
    }

    private static int rise(double[] sum, Seed.Dish d, double[] targets) {
        double[] with = sum.clone();
        Backend.plus(with, Seed.nutrients(d));
        return Backend.score(with, targets) - Backend.score(sum, targets);
    }

    /** The dishes of a comma-separated id list (empty for none), or null when one is unknown. */
    private static List<Seed.Dish> dishes(String ids) {
        List<Seed.Dish> list = new ArrayList<>();
        for (String id : Backend.or(ids, "").split(",")) {
            if (!id.isEmpty()) {
                Seed.Dish d = Seed.dish(id);
                if (d == null) {
                    return null;
                }
                list.add(d);
            }
        }
        return list;
    }
}
