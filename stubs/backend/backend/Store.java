// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend database (test code, not part of the app): the in-memory store
 * of the Backend replacement server. Fields are public so tests can read what the app stored.
 */
public class Store {

    public static class User {
        public int id;
        public String phone, password, name, sex = "0", birthday, headImg, weixin;
        /** foodBaseId -> grams */
        public final Map<String, Double> fridge = new LinkedHashMap<>();
        /** foodBaseId -> grams */
        public final Map<String, Double> shopping = new LinkedHashMap<>();
        /** foodId -> "yyyy-MM-dd HH:mm:ss" */
        public final Map<String, String> favourites = new LinkedHashMap<>();
        /** makeId -> foodId */
        public final Map<String, String> makeMenu = new LinkedHashMap<>();
        /** the dishes planned for cooking at home */
        public final List<Expect> expects = new ArrayList<>();
        public final Set<Integer> friends = new LinkedHashSet<>();
        /** points from finished dishes of the make list */
        public int points;
    }

    /** A 分析 report (targets from the quiz) or a 规划 report (one day's record of eaten foods). */
    public static class Report {
        public int id, userId, srcId;
        public String type, pregnant, info, recommend;
        public long time;
        public double height, weight, epaDha;
        public double[] v = new double[18];
        public int[] rank = new int[18];
        public final List<Item> items = new ArrayList<>();
    }

    /** One food in a 规划 report. */
    public static class Item {
        public int id;
        public String foodId, name, img, unitId, unitName;
        public int quantity;
        public double weight;
        public double[] n;
        public long time;
    }

    public static class Expect {
        public int id;
        public String foodId;
        public double factor;
        public int adults, children;
        public LocalDate day;
    }

    public static class FriendRequest {
        public int id, from, to;
        public String content;
        public boolean accepted;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** loginHash -> user id */
    public final Map<String, Integer> sessions = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<FriendRequest> friendRequests = new ArrayList<>();
    /** WeChat stand-in: access_token -> the code it was issued for */
    public final Map<String, String> wxTokens = new HashMap<>();
    private int nextId = 1;

    public synchronized int newId() {
        return nextId++;
    }

    public User user(String loginHash) {
        Integer id = loginHash == null ? null : sessions.get(loginHash);
        return id == null ? null : users.get(id);
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User byWeixin(String weixin) {
        for (User u : users.values()) {
            if (weixin != null && weixin.equals(u.weixin)) {
                return u;
            }
        }
        return null;
    }

    public Report report(User u, String id) {
        for (Report r : reports) {
            if (r.userId == u.id && String.valueOf(r.id).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The user's newest report of a type, or null. */
    public Report latest(User u, String type) {
        Report last = null;
        for (Report r : reports) {
            if (r.userId == u.id && r.type.equals(type) && (last == null || r.time >= last.time)) {
                last = r;
            }
        }
        return last;
    }
}
