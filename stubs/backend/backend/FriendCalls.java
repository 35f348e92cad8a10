// Stand-in for the app's backend server (test code, not part of the app); see Backend.java.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (test code, not part of the app): the friend calls. A request
 * (/friend/apply) waits in the target's /friend/applylist until the target accepts it; accepting
 * makes the two users friends of each other (/friend/list). /friend/find looks a user up by exact
 * phone (user null when none), /user gives a profile by id.
 */
class FriendCalls implements Backend.Calls {

    private final Backend b;

    FriendCalls(Backend b) {
        this.b = b;
    }

    @Override
    public Object blogic(String name, Map<String, String> p, Store.User u) {
        return null;
    }

    @Override
    public Object rest(String path, String[] s, Map<String, String> p, Store.User u) {
        Store store = b.store;
        switch (path) {
            case "/user": {
                Store.User v = store.users.get((int) Backend.num(p.get("id")));
                return v == null ? Backend.m("code", 1, "message", "没有这个用户")
                        : Backend.m("code", 0, "user_id", String.valueOf(v.id), "mobile_phone", v.phone, "user_name", v.name);
            }
            case "/friend/find": {
                Store.User v = store.byPhone(p.get("mobile_phone"));
                return Backend.m("code", 0, "user", v == null ? null : Backend.m("user_id", String.valueOf(v.id),
                        "user_name", v.name, "headimg", v.headImg, "sex", (int) Backend.num(v.sex)));
            }
            case "/friend/apply": {
                Store.User v = store.users.get((int) Backend.num(p.get("friend_id")));
                if (v == null || v == u) {
                    return Backend.m("code", 1, "message", "没有这个用户");
                }
                Store.FriendRequest r = new Store.FriendRequest();
                r.id = store.newId();
                r.from = u.id;
                r.to = v.id;
                r.content = p.get("msg_content");
                store.friendRequests.add(r);
                return Backend.m("code", 0, "message", "发送成功");
            }
            case "/friend/applylist": {
                List<Object> list = new ArrayList<>();
                for (Store.FriendRequest r : store.friendRequests) {
                    Store.User from = store.users.get(r.from);
                    if (r.to == u.id && !r.accepted) {
                        list.add(Backend.m("msg_id", String.valueOf(r.id), "user_name", from.name,
                                "msg_content", r.content, "headimg", from.headImg));
                    }
                }
                return Backend.m("code", 0, "list", list);
            }
            case "/friend/accept":
                for (Store.FriendRequest r : store.friendRequests) {
                    if (String.valueOf(r.id).equals(p.get("msgId")) && r.to == u.id && !r.accepted) {
                        r.accepted = true;
                        u.friends.add(r.from);
                        store.users.get(r.from).friends.add(u.id);
                        return Backend.m("code", 0, "message", "添加成功");
                    }
                }
                return Backend.m("code", 1, "message", "没有这条申请");
            case "/friend/list": {
                List<Object> list = new ArrayList<>();
                for (int id : u.friends) {
                    Store.User f = store.users.get(id);
                    list.add(Backend.m("friend_id", String.valueOf(f.id), "user_name", f.name, "headimg", f.headImg));
                }
                return Backend.m("code", 0, "list", list);
            }
            default:
                return null;
        }
    }
}
