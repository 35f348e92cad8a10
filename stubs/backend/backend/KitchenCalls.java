// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (test code, not part of the app): the cooking-at-home, eating-out
 * and favourites calls. Dishes are scored per user (one portion, Backend.score); favourites, the
 * make list and the shopping list live in the Store. Finishing a dish of the make list or
 * /report/addfood records it in the user's day; a finished dish also adds its score to the user's
 * points (/myinfo).
 */
class KitchenCalls implements Backend.Calls {

    private final Backend b;

    KitchenCalls(Backend b) {
        this.b = b;
    }

    @Override
    public Object blogic(String name, Map<String, String> p, Store.User u) {
        double[] t = b.targets(u);
        List<Object> list = new ArrayList<>();
        switch (String.valueOf(name)) {
            case "recommend": {
                List<Map<String, Object>> dishes = new ArrayList<>();
                for (Seed.Dish d : Seed.DISHES) {
                    dishes.add(b.dish(u, d, t));
                }
                dishes.sort((x, y) -> (Integer) y.get("score") - (Integer) x.get("score"));
                return Backend.ok("resultList", dishes);
            }
            case "findFoodAndFoodBase":
                for (Seed.Dish d : Seed.DISHES) {
                    if (d.name.contains(Backend.or(p.get("foodName"), "")) && Backend.or(p.get("foodTasteName"), d.taste).equals(d.taste)
                            && Backend.or(p.get("foodCookType"), d.cook).equals(d.cook)) {
                        List<Object> bases = new ArrayList<>();
                        for (String id : d.bases) {
                            bases.add(Backend.m("foodBaseId", id, "foodBaseName", Seed.base(id).name, "isInMyRefrigerator", u.fridge.containsKey(id) ? 1 : 0));
                        }
                        list.add(Backend.m("foodId", d.id, "foodName", d.name, "foodImg", d.img, "foodTasteName", d.taste, "foodCookType", d.cook,
                                "score", score(d, t), "isInUserFavorite", u.favourites.containsKey(d.id) ? 1 : 0, "ylFoodBaseList", bases));
                    }
                }
                return Backend.ok("findFoodList", list);
            case "addMakeMenu":
                if (Seed.dish(p.get("foodId")) == null) {
                    return Backend.fail("没有这道菜");
                }
                u.makeMenu.put(String.valueOf(b.store.newId()), p.get("foodId"));
                return Backend.ok();
            case "makeMenu":
                for (Map.Entry<String, String> e : u.makeMenu.entrySet()) {
                    Seed.Dish d = Seed.dish(e.getValue());
                    list.add(Backend.m("makeId", e.getKey(), "foodId", d.id, "foodName", d.name, "foodImg", d.img,
                            "foodTasteName", d.taste, "foodCookType", d.cook, "score", score(d, t)));
                }
                return Backend.ok("resultList", list);
            case "removeMakeMenu":
                u.makeMenu.keySet().removeAll(ids(p.get("makeId")));
                return Backend.ok();
            case "finishMakeMenu": {
                String foodId = u.makeMenu.remove(String.valueOf(p.get("makeId")));
                if (foodId == null) {
                    return Backend.fail("制作清单中没有这道菜");
                }
                Seed.Dish d = Seed.dish(foodId);
                b.eat(u, d.id, d.name, d.img, Seed.weight(d), Seed.nutrients(d));
                u.points += score(d, t);
                return Backend.ok();
            }
            case "addFavorite":
            case "removeFavorite":
                for (String id : ids(p.get("foodId"))) {
                    if (Seed.dish(id) == null) {
                        return Backend.fail("没有这道菜");
                    }
                    if (name.equals("addFavorite")) {
                        u.favourites.put(id, Backend.LOCAL.format(Instant.now()));
                    } else {
                        u.favourites.remove(id);
                    }
                }
                return Backend.ok();
            case "favorite":
                for (String id : u.favourites.keySet()) {
                    Seed.Dish d = Seed.dish(id);
                    list.add(Backend.m("foodId", d.id, "foodName", d.name, "foodImg", d.img, "foodTaste", d.taste,
                            "foodCookType", d.cook, "score", score(d, t)));
                }
                return Backend.ok("resultList", list);
            case "addShoppingList":
                // One portion's grams of each food base of each dish are added to the list.
                for (String id : ids(p.get("foodIds"))) {
                    if (Seed.dish(id) == null) {
                        return Backend.fail("没有这道菜");
                    }
                }
                for (String id : ids(p.get("foodIds"))) {
                    Seed.Dish d = Seed.dish(id);
                    for (int i = 0; i < d.bases.length; i++) {
                        u.shopping.merge(d.bases[i], d.grams[i], Double::sum);
                    }
                }
                return Backend.ok();
            default:
                return null;
        }
    }

    /** /myinfo (points), /food/info/{foodId} and /food/unit/{foodId} of a dish, /report/addfood. */
    @Override
    public Object rest(String path, String[] s, Map<String, String> p, Store.User u) {
        if (path.equals("/myinfo")) {
            return Backend.m("code", 0, "score", u.points);
        }
        if (path.equals("/report/addfood")) {
            Seed.Dish d = Seed.dish(p.get("foodid"));
            double grams = Backend.num(p.get("foodweight"));
            if (d == null) {
                return Backend.m("code", 1, "message", "没有这道菜");
            }
            double[] n = Seed.nutrients(d);
            for (int k = 0; k < 18; k++) {
                n[k] = n[k] * grams / Seed.weight(d);
            }
            Store.Item it = b.eat(u, d.id, d.name, d.img, grams, n);
            it.unitId = p.get("unitid");
            it.unitName = String.valueOf(p.get("unitid")).equals(d.id + "1") ? "份" : "克";
            it.quantity = (int) Backend.num(p.get("unitquantity"));
            return Backend.m("code", 0, "message", "添加成功");
        }
        Seed.Dish d = s.length == 4 ? Seed.dish(s[3]) : null;
        if (d == null) {
            return null;
        }
        if (path.startsWith("/food/info/")) {
            return Backend.m("code", 0, "res", Backend.m("food_id", Integer.parseInt(d.id), "food_img", d.img, "food_name", d.name,
                    "food_flavors", d.taste, "food_cook_type", d.cook, "food_single_weight", Seed.weight(d)));
        }
        if (path.startsWith("/food/unit/")) {
            return Backend.m("code", 0, "list", Arrays.asList(Backend.m("unit_id", d.id + "0", "unit_name", "克", "unit_weight", 1),
                    Backend.m("unit_id", d.id + "1", "unit_name", "份", "unit_weight", (int) Seed.weight(d))));
        }
        return null;
    }

    private static int score(Seed.Dish d, double[] targets) {
        return Backend.score(Seed.nutrients(d), targets);
    }

    private static List<String> ids(String commaList) {
        return Arrays.asList(Backend.or(commaList, "").split(","));
    }
}
