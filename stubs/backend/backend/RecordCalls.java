// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Stand-in for the app's backend (test code, not part of the app): the record screens' food-base units call. */
class RecordCalls implements Backend.Calls {

    private final Backend b;

    RecordCalls(Backend b) {
        this.b = b;
    }

    @Override
    public Object blogic(String name, Map<String, String> p, Store.User u) {
        return null;
    }

    /** /food/unit/{foodBaseId}: the food base's two units (克 and its natural unit) with their gram weights. */
    @Override
    public Object rest(String path, String[] s, Map<String, String> p, Store.User u) {
        if (path.startsWith("/food/unit/") && s.length == 4) {
            Seed.Base f = Seed.base(s[3]);
            if (f == null) {
                return Backend.m("code", 1, "message", "没有这种食材", "list", new ArrayList<>());
            }
            return Backend.m("code", 0, "list", Arrays.asList(Backend.m("unit_id", f.id + "0", "unit_name", "克", "unit_weight", 1),
                    Backend.m("unit_id", f.id + "1", "unit_name", f.unitName, "unit_weight", (int) f.unitGrams)));
        }
        return null;
    }
}
