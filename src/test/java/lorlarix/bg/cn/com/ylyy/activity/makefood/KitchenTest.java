/*
 * Robolectric tests for cooking at home, driven through the screens against the in-memory store.
 * Most tests build a user with an analysis via analysedUser, reach the planner through the home
 * tab, click and wait for asynchronous answers. They then check the rendered text and the user's
 * store fields: fridge, expects, favourites, shopping and makeMenu. From the assertions, 番茄炒蛋 is
 * dish 201, 清蒸鲈鱼 is 203 and 白米饭 is 208. The older list screens are started directly with a name
 * extra, and their make list is checked through MakeDetailedActivity.
 */
package lorlarix.bg.cn.com.ylyy.activity.makefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.assess.StartAssessHistoryActivity;
import lorlarix.bg.cn.com.ylyy.activity.collect.CollectDetailedActivity;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;

/** Cooking at home: the planner (做饭推荐), its nutrition screen, the dish search and the older make-list screens. */
public class KitchenTest extends AppTest {

    @Test
    public void newUserWithNoPlannedDishOpensThePlanner() {
        // The user is fresh, so nothing is planned and expects starts empty.
        Store.User u = analysedUser();
        MakeFoodNewTwoActivity planner = openPlanner(u);
        // An empty plan opens with a score of "0".
        waitUntil("the empty plan's score", () -> "0".equals(text(planner, R.id.tv_number_score)));
        assertEquals(View.GONE, planner.findViewById(R.id.rl_have_one).getVisibility());
        assertTrue(u.expects.isEmpty());
        // xUtils hands an exception of the app's own answer handler to onError, which MyXutils logs.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyXutils")) {
            // Any onError entry from MyXutils would mean an answer handler threw, so none is
            // allowed.
            assertFalse(item.msg, item.msg.startsWith("onError"));
        }
    }

    @Test
    public void eatThisAsksAboutTheFridgePlansTheDishAndRemoveEmptiesThePlan() {
        Store.User u = analysedUser();
        // The fridge holds ingredient 103, which planning 番茄炒蛋 must consume, as the later check
        // shows.
        u.fridge.put("103", 100.0);
        MakeFoodNewTwoActivity planner = openPlanner(u);
        View row = row(planner, R.id.rv_make_food_new_two, "番茄炒蛋(小)");
        // A row reads: badge, name with portion, points from score for dish 201, cooking style,
        // taste.
        assertEquals(Arrays.asList("推荐优先", "番茄炒蛋(小)", "+" + score(u, "201") + "分", "烹饪方式：炒", "菜品口味：酸"), texts(row));

        row.findViewById(R.id.iv_to_eat).performClick();
        // Eating asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the planned dish", () -> planner.findViewById(R.id.rl_have_one).getVisibility() == View.VISIBLE);
        assertEquals("番茄炒蛋(小)", text(planner, R.id.tv_food_name));
        assertEquals("1人食", text(planner, R.id.tv_people));
        assertEquals(String.valueOf(score(u, "201")), text(planner, R.id.tv_number_score));
        // Planning the dish removes its fridge ingredient entirely.
        assertFalse(u.fridge.containsKey("103"));
        // A planned dish leaves the recommendation list.
        assertNull(row(planner, R.id.rv_make_food_new_two, "番茄炒蛋(小)"));

        planner.findViewById(R.id.ll_delete_food).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the empty plan", () -> planner.findViewById(R.id.rl_have_one).getVisibility() == View.GONE);
        // After removal the score reads "00", not the "0" the empty plan opened with.
        assertEquals("00", text(planner, R.id.tv_number_score));
        assertTrue(u.expects.isEmpty());
    }

    @Test
    public void filterReplansForTheEaters() {
        Store.User u = analysedUser();
        MakeFoodNewTwoActivity planner = openPlanner(u);
        planner.findViewById(R.id.ll_filtrate).performClick();
        // The decor view is searched so that lookups cover the dialog's whole view tree.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The counts are filled after the dialog shows, so clicks wait for their buttons.
        waitUntil("the filter's counts", () -> popup.findViewById(R.id.iv_adult_add) != null);
        popup.findViewById(R.id.iv_adult_add).performClick();
        // One adult is added to the default one, plus one child: two adults and a child, shown
        // below as 3人食.
        popup.findViewById(R.id.iv_children_add).performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        // Confirming replans, and the large portion of 清蒸鲈鱼 only appears for these eaters.
        waitUntil("portions for 2 adults and a child", () -> row(planner, R.id.rv_make_food_new_two, "清蒸鲈鱼(大)") != null);
        // 重置 without 确定 leaves the confirmed eaters in use.
        planner.findViewById(R.id.ll_filtrate).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil("the filter's counts", () -> again.findViewById(R.id.et_adult) != null);
        assertEquals("2", ((TextView) again.findViewById(R.id.et_adult)).getText().toString());
        again.findViewById(R.id.tv_reset).performClick();
        // Reset returns the dialog's adult count to 1 without confirming it.
        assertEquals("1", ((TextView) again.findViewById(R.id.et_adult)).getText().toString());
        again.cancel();

        // The large-portion row is still listed after cancelling, so the confirmed eaters stayed
        // in use.
        row(planner, R.id.rv_make_food_new_two, "清蒸鲈鱼(大)").findViewById(R.id.iv_to_eat).performClick();
        waitUntil("the planned dish", () -> planner.findViewById(R.id.rl_have_one).getVisibility() == View.VISIBLE);
        assertEquals("清蒸鲈鱼(大)", text(planner, R.id.tv_food_name));
        assertEquals("3人食", text(planner, R.id.tv_people));
        // Planning for these eaters stores a portion factor of 2.0.
        assertEquals(2.0, u.expects.get(0).factor, 0);
    }

    @Test
    public void filterKeepsToTheChosenTasteAndCookingStyle() {
        MakeFoodNewTwoActivity planner = openPlanner(analysedUser());
        planner.findViewById(R.id.ll_filtrate).performClick();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Taste and cooking choices are found by their labels once the dialog has loaded them.
        waitUntil("the filter's choices", () -> findText(popup, "清淡") != null && findText(popup, "炒") != null);
        findText(popup, "清淡").performClick();
        findText(popup, "炒").performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        waitUntil("only the plain stir-fried dish", () -> row(planner, R.id.rv_make_food_new_two, "白米饭(小)") == null
                && row(planner, R.id.rv_make_food_new_two, "清炒菠菜(小)") != null);
        // 番茄炒蛋 is stir-fried but its taste is 酸, so choosing 清淡 excludes it as well.
        assertNull(row(planner, R.id.rv_make_food_new_two, "番茄炒蛋(小)"));
    }

    @Test
    public void starAndCartAndFloatingMenu() {
        Store.User u = analysedUser();
        MakeFoodNewTwoActivity planner = openPlanner(u);
        row(planner, R.id.rv_make_food_new_two, "白米饭(小)").findViewById(R.id.ll_add_collect).performClick();
        waitUntil("the yellow star", () -> star(row(planner, R.id.rv_make_food_new_two, "白米饭(小)")) == R.mipmap.iv_star_yellow_yes);
        // The star toggles dish 208 in and out of favourites.
        assertTrue(u.favourites.containsKey("208"));
        row(planner, R.id.rv_make_food_new_two, "白米饭(小)").findViewById(R.id.ll_add_collect).performClick();
        waitUntil("the plain star", () -> star(row(planner, R.id.rv_make_food_new_two, "白米饭(小)")) == R.mipmap.iv_star_yellow_no);
        assertTrue(u.favourites.isEmpty());

        row(planner, R.id.rv_make_food_new_two, "番茄炒蛋(小)").findViewById(R.id.ll_add_buy).performClick();
        // Adding 番茄炒蛋 to the cart adds its three ingredients, and the badge counts them.
        waitUntil("the cart badge", () -> "3".equals(text(planner, R.id.buy_number)));
        // The keys are compared in order, so the shopping map must keep them in the order they
        // were added.
        assertEquals(Arrays.asList("103", "106", "111"), List.copyOf(u.shopping.keySet()));

        assertMenuStarts(planner, R.id.iv_suspend_button_buy, ShopFoodActivity.class);
        assertMenuStarts(planner, R.id.iv_suspend_button_refrigerator, FridgeNewActivity.class);
        assertMenuStarts(planner, R.id.iv_suspend_button_collect, CollectDetailedActivity.class);
    }

    @Test
    public void planNutritionShowsThePlannedDishesAgainstTheTargets() {
        Store.User u = analysedUser();
        // Dish 203 is planned for one eater before the planner opens.
        plan(u, "203", 1);
        MakeFoodNewTwoActivity planner = openPlanner(u);
        planner.findViewById(R.id.rl_to_assess).performClick();
        MakeFoodNewTwoDetailsActivity details = next(planner, MakeFoodNewTwoDetailsActivity.class);
        RecyclerView bars = details.findViewById(R.id.rv_three);
        // The details screen shows 18 nutrient bars once its adapter is set.
        waitUntil("the 18 nutrient bars", () -> bars != null && bars.getAdapter() != null && bars.getChildCount() == 18);
        assertEquals(String.valueOf(score(u, "203")), text(details, R.id.tv_number_score));
        assertEquals("清蒸鲈鱼(小)", text(details, R.id.tv_name_food_one));
        // The first bar is energy, shown with a 2000kcal target.
        assertTrue(texts(bars.getChildAt(0)).containsAll(Arrays.asList("能量", "2000kcal")));

        details.findViewById(R.id.ll_assess_fridge).performClick();
        assertStarted(details, StartAssessHistoryActivity.class);
    }

    @Test
    public void searchFindsDishesByNameAndAddsToMakeAndShoppingList() {
        Store.User u = analysedUser();
        MakeFoodNewTwoActivity planner = openPlanner(u);
        planner.findViewById(R.id.ll_search_food).performClick();
        MakeSeachFoodActivity search = next(planner, MakeSeachFoodActivity.class);
        search(search.findViewById(R.id.et_search_food), "汉堡");
        // A name with no match answers with a toast instead of rows.
        waitUntil("no dish", () -> ShadowToast.showedToast("暂无菜品"));

        // 鱼 matches 清蒸鲈鱼 by part of its name.
        search(search.findViewById(R.id.et_search_food), "鱼");
        waitUntil("the dish", () -> row(search, R.id.rv_seach_food, "清蒸鲈鱼") != null);
        View row = row(search, R.id.rv_seach_food, "清蒸鲈鱼");
        assertTrue(texts(row).contains("+" + score(u, "203") + "分"));
        row.findViewById(R.id.ll_add_make).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet needs both targets ticked and then 确定; the check below expects dish 203 in
        // makeMenu and ingredient 108 in shopping.
        sheet.findViewById(R.id.ll_add_make).performClick();
        sheet.findViewById(R.id.ll_add_shop).performClick();
        sheet.findViewById(R.id.tv_sure_all).performClick();
        waitUntil("the make and shopping lists", () -> u.makeMenu.containsValue("203") && u.shopping.containsKey("108"));

        row.findViewById(R.id.ll_add_collect).performClick();
        waitUntil("the favourite", () -> u.favourites.containsKey("203"));
        row.findViewById(R.id.iv_dishes).performClick();
        // Tapping the dish image opens its details with the dish id as the "id" extra.
        assertEquals("203", assertStarted(search, FoodDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void makeListFromTheNewListThenFinishingADishRecordsItAndGivesPoints() {
        Store.User u = analysedUser();
        // The list is started with the name extra 做饭推荐.
        MakeFoodNewFragment list = start(MakeFoodNewFragment.class, new Intent().putExtra("name", "做饭推荐"));
        waitUntil("the dishes", () -> row(list, R.id.rv_new_recommend, "清蒸鲈鱼") != null);
        row(list, R.id.rv_new_recommend, "清蒸鲈鱼").findViewById(R.id.ll_add_make).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.ll_add_make).performClick();
        sheet.findViewById(R.id.tv_sure_all).performClick();
        // The make-list label carries the count of entries, here one.
        waitUntil("the make list's count", () -> "制作清单(1)".equals(text(list, R.id.tv_make_list)));

        list.findViewById(R.id.tv_make_list).performClick();
        MakeDetailedActivity make = next(list, MakeDetailedActivity.class);
        waitUntil("the make list", () -> row(make, R.id.rv_make_detailed, "清蒸鲈鱼") != null);
        row(make, R.id.rv_make_detailed, "清蒸鲈鱼").findViewById(R.id.tv_make_cook).performClick();
        // Cooking the dish awards its score as points and empties the make list.
        waitUntil("the points and the emptied list", () -> String.valueOf(score(u, "203")).equals(text(make, R.id.tv_number))
                && make.findViewById(R.id.ll_make_no).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("制作成功"));
        // The cooked dish is recorded as eaten.
        assertEquals(Arrays.asList("清蒸鲈鱼"), eaten(u));
        assertTrue(u.makeMenu.isEmpty());
    }

    @Test
    public void olderListAddsToTheMakeListWhoseEntriesCanBeDeleted() {
        Store.User u = analysedUser();
        MakeFoodFragment list = start(MakeFoodFragment.class, new Intent().putExtra("name", "做饭推荐"));
        for (String dish : new String[]{"番茄炒蛋", "白米饭"}) {
            waitUntil("the dishes", () -> row(list, R.id.rv_new_recommend, dish) != null);
            row(list, R.id.rv_new_recommend, dish).findViewById(R.id.ll_add_make).performClick();
            // The older list adds to the make list straight from the dialog, with no confirm step.
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_make).performClick();
            waitUntil("the make list", () -> ShadowToast.showedToast("加入制作清单成功"));
            // The toast is reset so that the next dish's wait needs a fresh toast, not the one
            // already shown.
            ShadowToast.reset();
        }
        // makeMenu keeps dishes in the order they were added.
        assertEquals(Arrays.asList("201", "208"), List.copyOf(u.makeMenu.values()));

        list.findViewById(R.id.tv_make_list).performClick();
        MakeDetailedActivity make = next(list, MakeDetailedActivity.class);
        waitUntil("the make list", () -> row(make, R.id.rv_make_detailed, "白米饭") != null);
        make.findViewById(R.id.ll_delete).performClick();
        make.findViewById(R.id.ll_check_all).performClick();
        // Edit mode, then select all, then tv_two_choice deletes every entry.
        make.findViewById(R.id.tv_two_choice).performClick();
        waitUntil("the emptied list", () -> make.findViewById(R.id.ll_make_no).getVisibility() == View.VISIBLE);
        assertTrue(u.makeMenu.isEmpty());
        // Once the list is empty the edit label returns to 编辑.
        assertEquals("编辑", text(make, R.id.tv_delete));
    }

    @Test
    public void olderListKeepsItsRowsWhenAReloadIsRefused() {
        Store.User u = analysedUser();
        MakeFoodFragment list = start(MakeFoodFragment.class, new Intent().putExtra("name", "做饭推荐"));
        waitUntil("the dishes", () -> row(list, R.id.rv_new_recommend, "番茄炒蛋") != null);
        // Replacing the login token makes the next reload answer with a refusal.
        loginAs("expired", String.valueOf(u.id));
        // This event makes the older list reload its dishes.
        EventBus.getDefault().post(new MessageEvent("做饭推荐有变化"));
        // The loading dialog is dismissed once the refused answer arrives.
        waitUntil("the refused reload", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Signing back in makes the later star click succeed.
        signIn(u);
        row(list, R.id.rv_new_recommend, "番茄炒蛋").findViewById(R.id.ll_add_collect).performClick();
        // The rows kept from before the refusal still work: starring 番茄炒蛋 turns its star yellow.
        waitUntil("the yellow star", () -> shadowOf(((ImageView) row(list, R.id.rv_new_recommend, "番茄炒蛋")
                .findViewById(R.id.iv_star)).getDrawable()).getCreatedFromResId() == R.mipmap.iv_star_yellow);
        assertTrue(u.favourites.containsKey("201"));
    }

    // ---- helpers ----

    /** A new user, born 1990, with a 分析 report at the default targets, signed in. */
    public static Store.User analysedUser() {
        // newUser gives a user with no plan, fridge or favourites yet.
        Store.User u = newUser("厨房用户");
        u.birthday = "1990-05-01";
        // The seed targets are cloned so that this report's array is separate from the shared
        // default one.
        report(u, "分析", System.currentTimeMillis(), Seed.DEFAULT_TARGETS.clone(), 0);
        return u;
    }

    /** The app's start on the home tab, once it knows the user has an analysis. */
    public static MainActivity home() {
        MainActivity main = start(MainActivity.class, null);
        // The home tab's prompt is written when its chain (profile, analysis, plan) has ended.
        waitUntil("the home tab to know the analysis", () -> main.findViewById(R.id.tv_number_text) != null
                && ((TextView) main.findViewById(R.id.tv_number_text)).length() > 0);
        return main;
    }

    /**
     * Returns the planner only once its recommended dishes have loaded, using 白米饭(小) as the marker
     * row.
     */
    public static MakeFoodNewTwoActivity openPlanner(Store.User u) {
        MainActivity main = home();
        main.findViewById(R.id.ll_make_food).performClick();
        MakeFoodNewTwoActivity planner = next(main, MakeFoodNewTwoActivity.class);
        waitUntil("the recommended dishes", () -> row(planner, R.id.rv_make_food_new_two, "白米饭(小)") != null);
        return planner;
    }

    /** Opens the floating menu and taps one of its buttons, which must start the given screen. */
    private static void assertMenuStarts(Activity from, int button, Class<?> type) {
        // The gray button opens the floating menu, whose buttons are only tapped after it.
        from.findViewById(R.id.iv_suspend_button_gray).performClick();
        from.findViewById(button).performClick();
        assertStarted(from, type);
    }

    /**
     * Returns the resource id that the row's star drawable was created from, so a test can tell
     * the yellow star from the plain one.
     */
    private static int star(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_add_collect)).getDrawable()).getCreatedFromResId();
    }
}
