/*
 * Robolectric tests for the friend screens, run against the in-memory backend store. Each test
 * seeds users or requests into backend.store, usually signs one user in, starts a screen and
 * clicks its views. It then waits for the asynchronous answer and checks both the rendered text
 * and the store. Users added in one test share that store, so a second sign-in, as in the greeting
 * test, sees what the first user sent.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import io.rong.imkit.RongIM;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;

/** Friend requests, find and add, shared-fridge groups and chat, each started by the host's intent. */
public class FriendTest extends AppTest {

    @Test
    public void acceptingARequestMakesBothFriends() {
        // The request is written straight into the store from li to me. Signing in as me then
        // makes it appear on the receiver's list without going through the send screen.
        Store.User me = addUser("13800000001", "123456", "王芳");
        Store.User li = addUser("13800000002", "123456", "李雷");
        Store.FriendRequest r = new Store.FriendRequest();
        r.id = backend.store.newId();
        r.from = li.id;
        r.to = me.id;
        r.content = "我是李雷";
        backend.store.friendRequests.add(r);
        signIn(me);

        FriendRequestActivity requests = start(FriendRequestActivity.class, null);
        // The list fills asynchronously, so the exact-content check below must wait for the first
        // row's greeting.
        waitUntil("the request", () -> texts(requests.rv_request).contains("我是李雷"));
        // A request row renders as sender name, greeting, then the accept button's label.
        assertEquals(List.of("李雷", "我是李雷", "接受"), texts(requests.rv_request));
        requests.rv_request.getChildAt(0).findViewById(R.id.tv_receive).performClick();
        // Accepting records the friendship on both users, checked here for each direction.
        waitUntil("the friendship", () -> me.friends.contains(li.id));
        assertTrue(li.friends.contains(me.id));
        // The screen shows its toast 2 s after the answer.
        waitWithClock("the answer", () -> ShadowToast.showedToast("添加成功"));
    }

    @Test
    public void foundPersonGetsTheRequestWithItsGreeting() {
        Store.User me = addUser("13800000011", "123456", "王芳");
        Store.User han = addUser("13800000012", "123456", "韩梅梅");
        // A sex value is set so that the result card shows its sex icon, which is checked below.
        han.sex = "2";
        signIn(me);
        FriendRequestActivity requests = start(FriendRequestActivity.class, null);
        requests.ll_seek_friend.performClick();
        // next returns the activity that the click started.
        FriendSeekActivity seek = next(requests, FriendSeekActivity.class);
        search(seek, "13800000012");
        assertEquals(View.VISIBLE, seek.iv_sex.getVisibility());
        assertEquals("韩梅梅", seek.friend_name.getText().toString());

        seek.friend_addition.performClick();
        FriendAdditionActivity addition = next(seek, FriendAdditionActivity.class);
        // The greeting is prefilled as 我是 followed by the signed-in user's own name.
        assertEquals("我是王芳", addition.et_addition.getText().toString());
        addition.tv_send.performClick();
        // Sending finishes the addition screen, which marks the request as stored.
        waitUntil("the request sent", addition::isFinishing);

        // Switching the signed-in user to the receiver, in the same store, shows the request that
        // was just sent.
        signIn(han);
        FriendRequestActivity hers = start(FriendRequestActivity.class, null);
        waitUntil("her requests", () -> texts(hers.rv_request).equals(List.of("王芳", "我是王芳", "接受")));
        // The newest request in the store is the one sent above, so it must come from me.
        assertEquals(me.id, backend.store.friendRequests.get(backend.store.friendRequests.size() - 1).from);
    }

    @Test
    public void searchingNobodyHidesTheCardAndAddingOneselfIsRefused() {
        signIn(addUser("13800000021", "123456", "王芳"));
        FriendSeekActivity seek = start(FriendSeekActivity.class, null);
        search(seek, "13800000021");
        seek.friend_addition.performClick();
        assertEquals("请不要添加自己", ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen.
        assertNull(shadowOf(seek).getNextStartedActivity());

        // The plain field overload is used here because the card is still visible from the first
        // search. The local helper's wait would pass before the empty answer arrives, so the wait
        // below checks for GONE instead.
        search(seek.et_search, "13999999999");
        waitUntil("the empty answer", () -> seek.rl_friend.getVisibility() == View.GONE);
    }

    @Test
    public void groupSettingsShowMembersAndOpenTheirScreens() {
        // No user is added or signed in for the group screens, so the names asserted here are
        // fixed expectations, not store data.
        GroupAllActivity groups = start(GroupAllActivity.class, null);
        assertEquals(List.of("那年飞雪班级群", "白日依山尽群", "晴天下起雪群"), texts(groups.rv_group_all));

        GroupOptionsActivity options = start(GroupOptionsActivity.class, null);
        List<String> grid = texts(options.rv_group_person);
        // The grid ends with an 添加 cell at index 7, and tapping its image opens the picker.
        assertEquals(List.of("白菜", "土豆", "lalal", "什么", "我去。", "I like", "套餐A", "添加"), grid);
        options.rv_group_person.getChildAt(7).findViewById(R.id.iv_person).performClick();
        next(options, GroupAddPersonActivity.class);
        options.rl_group_person.performClick();
        next(options, GroupAllDeletetivity.class);
    }

    @Test
    public void friendPickerSortsByPinyinUnderLetterHeadersAndTicks() {
        // This creates the signed-in user 我 with phone 13800000031 and friends at phones
        // 138000000310 to 138000000314.
        befriend("13800000031", "张三", "李四", "刘五", "8号", "9号");
        GroupAddPersonActivity pick = start(GroupAddPersonActivity.class, null);
        RecyclerView list = pick.findViewById(R.id.contact_list);
        waitUntil("the friends", () -> list.getChildCount() > 0);
        // Rows are sorted by pinyin under letter headers: 李四 and 刘五 fall under L, 张三 under Z.
        // Names starting with a digit go last under #.
        assertEquals(List.of("L", "李四", "刘五", "Z", "张三", "#", "8号", "9号"), texts(list));

        // Rows are tapped with dispatched touch events instead of performClick, so the list's own
        // touch handling decides which row was hit.
        tap(list, list.getChildAt(0)); // a letter header: nothing to tick
        tap(list, list.getChildAt(1));
        ImageView tick = list.getChildAt(1).findViewById(R.id.iv_person_choice);
        // The tapped row's tick switches to the yes drawable.
        assertEquals(R.drawable.iv_person_choice_yes, shadowOf(tick.getDrawable()).getCreatedFromResId());
        TextView confirm = pick.findViewById(R.id.tv_seek_friend);
        // With one friend chosen, the confirm label is drawn in new_blue.
        assertEquals(pick.getResources().getColor(R.color.new_blue), confirm.getCurrentTextColor());
        pick.findViewById(R.id.ll_seek_friend).performClick();
        assertTrue(pick.isFinishing());
    }

    @Test
    public void memberListSwitchesToDeleteModeFromItsMenu() {
        befriend("13800000041", "张三", "李四");
        GroupAllDeletetivity members = start(GroupAllDeletetivity.class, null);
        RecyclerView list = members.findViewById(R.id.contact_list);
        waitUntil("the friends", () -> texts(list).equals(List.of("L", "李四", "Z", "张三")));
        // Row 0 is the L header, so row 1 is 李四, whose tick box is hidden outside delete mode.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_person_choice).getVisibility());

        members.findViewById(R.id.ll_add_delete).performClick();
        // The menu is a PopupWindow, so it is fetched from the application's shadow rather than
        // from the activity.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_pop_delete).performClick();
        assertEquals(View.VISIBLE, members.findViewById(R.id.tv_delete_friend).getVisibility());
        // The delete label shows at once, but the tick boxes only appear once the rows are
        // rebound, hence the wait.
        waitUntil("the tick boxes", () -> list.getChildAt(1).findViewById(R.id.iv_person_choice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void conversationIntentShowsWhomTheChatIsWith() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://lorlarix.bg.cn.com.ylyy/conversation/private?targetId=42"));
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The intent is made explicit so that start launches exactly this class.
        intent.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = start(ConversationActivity.class, intent);
        // Idling the main looper runs the work that the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        // The title is built from the targetId query parameter, 42.
        assertEquals(List.of("与 42 的会话"), texts(chat.findViewById(R.id.conversation)));
        // No IM token was ever issued, so the IM reports it as wrong and stays unconnected.
        assertNull(RongIM.getInstance().getRongIMClient());
        // A stored loginToken is what the screen connects with.
        RuntimeEnvironment.getApplication().getSharedPreferences("LHandToken", Context.MODE_PRIVATE).edit()
                .putString("loginToken", "t42").commit();
        // A second start, now with the token stored, connects the IM client.
        start(ConversationActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(RongIM.getInstance().getRongIMClient());
    }

    /** A signed-in user who is friends with new users of the given names. */
    private static void befriend(String phone, String... names) {
        Store.User me = addUser(phone, "123456", "我");
        signIn(me);
        for (int i = 0; i < names.length; i++) {
            // Appending the index gives each friend a distinct phone, for example 138000000310 for
            // the first name.
            Store.User f = addUser(phone + i, "123456", names[i]);
            // Friendship is stored on both sides, as accepting a request does.
            me.friends.add(f.id);
            f.friends.add(me.id);
        }
    }

    /** Types a phone number, presses search and waits for the result card. */
    private static void search(FriendSeekActivity seek, String phone) {
        // The search waits until the screen holds the signed-in profile, so that it runs only
        // after that profile has loaded.
        waitUntil("the own profile", () -> seek.getMyInfo() != null);
        search(seek.et_search, phone);
        // The card becoming visible marks a found person; a search that finds nobody never passes
        // this wait.
        waitUntil("the found person", () -> seek.rl_friend.getVisibility() == View.VISIBLE);
    }

    /** A finger's tap on a row of the list. */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, so x and y give the row's centre in the
        // list's own coordinates, where its touch events are read.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same time and point make a tap, not a move or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
