// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (test code, not part of the app): the fridge, shopping-list and
 * dish-detail calls, the recipes and the merchants. The fridge and the shopping list are the
 * user's foodBaseId -> grams maps; an add of a food already there adds the grams. Buying
 * (settlementShoppingList) moves the bought items from the list into the fridge. An item's
 * recommended weight is what the dishes planned for cooking at home today need of it, or one of
 * its natural units when none needs it.
 */
class FridgeCalls implements Backend.Calls {

    /** The 18 nutrients' names, in Seed.N's order. */
    private static final String[] NAMES = {"能量", "蛋白质", "脂肪", "碳水化合物", "维生素A", "维生素B1", "维生素B2",
            "维生素B6", "维生素B12", "维生素C", "维生素D", "维生素E", "叶酸", "烟酸", "钙", "镁", "铁", "锌"};
    private static final int SHOPS_PER_PAGE = 2;

    private final Backend b;

    FridgeCalls(Backend b) {
        this.b = b;
    }

    @Override
    public Object blogic(String name, Map<String, String> p, Store.User u) {
        String id = p.get("foodBaseId");
        switch (String.valueOf(name)) {
            case "findFoodBase":
                return find(p);
            case "refrigeratorAddFoodBase":
                return add(u.fridge, id, p.get("foodBaseWeight"));
            case "myRefrigeratorFood":
                return Backend.ok("ylFoodBaseList", list(u, u.fridge, false));
            case "updateRefrigeratorFoodBase":
                return set(u.fridge, id, p.get("foodBaseWeight"));
            case "removeRefrigeratorFoodBase":
                u.fridge.keySet().removeAll(ids(p));
                return Backend.ok();
            case "seeShoppingList":
                return Backend.ok("ylUserShoppingList", list(u, u.shopping, true));
            case "addShoppingListByFoodBase":
                return add(u.shopping, id, p.get("foodBaseWeight"));
            case "updateShoppingList":
                return set(u.shopping, id, p.get("foodBaseWeight"));
            case "removeShoppingList":
                u.shopping.keySet().removeAll(ids(p));
                return Backend.ok();
            case "settlementShoppingList":
                for (String bought : ids(p)) {
                    Double grams = u.shopping.remove(bought);
                    if (grams != null) {
                        u.fridge.merge(bought, grams, Double::sum);
                    }
                }
                return Backend.ok();
            case "foodInfo":
                return foodInfo(p.get("foodId"));
            default:
                return null;
        }
    }

    @Override
    public Object rest(String path, String[] s, Map<String, String> p, Store.User u) {
        if (path.startsWith("/recipe/list/") && s.length == 4) {
            List<Object> list = new ArrayList<>();
            double[] targets = b.targets(u);
            for (int i = 0; i < Math.min((int) Backend.num(s[3]), Seed.DISHES.length); i++) {
                list.add(b.dish(u, Seed.DISHES[i], targets));
            }
            return Backend.ok("resultList", list);
        }
        if (path.startsWith("/recipe/") && s.length == 3) {
            Seed.Dish d = Seed.dish(s[2]);
            if (d == null) {
                return Backend.m("code", 1, "message", "没有这道菜");
            }
            return Backend.m("code", 0, "recipe_id", Integer.parseInt(d.id), "recipe_type", d.cook, "recipe_name", d.name,
                    "recipe_batch", batch(d), "recipe_practice", d.method, "recipe_weight", Seed.weight(d));
        }
        if (path.startsWith("/shop/list/") && s.length == 5) {
            List<Object> list = new ArrayList<>();
            for (String[] shop : Seed.MERCHANTS) {
                if (shop[3].equals(s[3])) {
                    list.add(Backend.m("supplier_name", shop[0], "address", shop[1], "tel", shop[2]));
                }
            }
            int from = Math.min(list.size(), Math.max(0, ((int) Backend.num(s[4]) - 1) * SHOPS_PER_PAGE));
            return Backend.m("code", 0, "list", list.subList(from, Math.min(list.size(), from + SHOPS_PER_PAGE)));
        }
        return null;
    }

    /** By foodBaseId, or the food bases whose name holds foodBaseName (all for ""). */
    private Object find(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Seed.Base base : Seed.BASES) {
            if (p.containsKey("foodBaseId") ? base.id.equals(p.get("foodBaseId")) : base.name.contains(Backend.or(p.get("foodBaseName"), ""))) {
                Map<String, Object> item = Backend.m("foodBaseId", base.id, "foodBaseImg", base.img, "foodBaseName", base.name,
                        "foodBaseNutritionInstructions", instructions(base));
                for (int k = 0; k < 18; k++) {
                    item.put("foodBase" + Seed.N[k], base.n[k]);
                }
                list.add(item);
            }
        }
        return Backend.ok("ylFoodBaseList", list);
    }

    /** The nutrients of which 100 g give at least a fifth of an adult's day, or "" for none. */
    private static String instructions(Seed.Base base) {
        List<String> rich = new ArrayList<>();
        for (int k = 0; k < 18; k++) {
            if (base.n[k] >= Seed.DEFAULT_TARGETS[k] / 5) {
                rich.add(NAMES[k]);
            }
        }
        return rich.isEmpty() ? "" : "每100克" + base.name + "富含" + String.join("、", rich) + "。";
    }

    private static Object add(Map<String, Double> store, String id, String weight) {
        if (Seed.base(id) == null) {
            return Backend.fail("没有这种食材");
        }
        if (Backend.num(weight) <= 0) {
            return Backend.fail("请输入克数");
        }
        store.merge(id, Backend.num(weight), Double::sum);
        return Backend.ok();
    }

    private static Object set(Map<String, Double> store, String id, String weight) {
        if (!store.containsKey(id) || Backend.num(weight) <= 0) {
            return Backend.fail("修改失败");
        }
        store.put(id, Backend.num(weight));
        return Backend.ok();
    }

    private static List<String> ids(Map<String, String> p) {
        List<String> ids = new ArrayList<>();
        for (String id : Backend.or(p.get("foodBaseIds"), "").split(",")) {
            ids.add(id.trim());
        }
        return ids;
    }

    private static List<Object> list(Store.User u, Map<String, Double> store, boolean recommend) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : store.entrySet()) {
            Seed.Base base = Seed.base(e.getKey());
            Map<String, Object> item = Backend.m("foodBaseId", base.id, "foodBaseImg", base.img, "foodBaseName", base.name,
                    "foodBaseWeight", e.getValue());
            if (recommend) {
                item.put("foodBaseWeightRecommend", recommended(u, base));
                item.put("userId", String.valueOf(u.id));
            }
            list.add(item);
        }
        return list;
    }

    private static double recommended(Store.User u, Seed.Base base) {
        double grams = 0;
        for (Store.Expect e : u.expects) {
            Seed.Dish d = Seed.dish(e.foodId);
            for (int i = 0; i < d.bases.length && LocalDate.now().equals(e.day); i++) {
                if (d.bases[i].equals(base.id)) {
                    grams += d.grams[i] * e.factor;
                }
            }
        }
        return grams > 0 ? Backend.round(grams) : base.unitGrams;
    }

    private static Object foodInfo(String id) {
        Seed.Dish d = Seed.dish(id);
        if (d == null) {
            return Backend.fail("没有这道菜");
        }
        return Backend.ok("foodInfo", Backend.m("foodId", d.id, "foodName", d.name, "foodImg", d.img, "foodCookType", d.cook,
                "foodSingleWeight", Seed.weight(d), "foodBatch", batch(d), "foodCookMethod", d.method));
    }

    /** A dish's food bases with the grams of one portion, e.g. "番茄150克、鸡蛋100克". */
    private static String batch(Seed.Dish d) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < d.bases.length; i++) {
            parts.add(Seed.base(d.bases[i]).name + Math.round(d.grams[i]) + "克");
        }
        return String.join("、", parts);
    }
}
