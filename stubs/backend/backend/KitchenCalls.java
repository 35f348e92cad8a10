package backend;

import java.util.Map;

/** Stand-in for the app's backend (test code, not part of the app): the cooking-at-home, eating-out and favourites calls. */
class KitchenCalls implements Backend.Calls {

    private final Backend b;

    KitchenCalls(Backend b) {
        this.b = b;
    }

    @Override
    public Object blogic(String name, Map<String, String> p, Store.User u) {
        return null;
    }

    @Override
    public Object rest(String path, String[] s, Map<String, String> p, Store.User u) {
        return null;
    }
}
