/*
 * Checks the fridge screens, and the food and merchant screens around them, for a signed-in user.
 * userWithFridge stores food ids and grams on the user field before a screen starts, and openList,
 * search, row and rows then wait on rv_new_fridge or rv_seach_food until the expected rows appear.
 * Changes are made through taps and dialogs and confirmed both in the user's fridge map and in the
 * reloaded list. Merchant paging and a refused page are driven by AppTest's clock, login and
 * sign-in helpers.
 */
package lorlarix.bg.cn.com.ylyy.activity.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.collect.CollectDetailedActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.DishFoodListActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.ShopListActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;

/** The fridge (list, add, weight, delete, menu), a food base's nutrients, dish details, recipes and merchants. */
public class FridgeTest extends AppTest {

    /**
     * Set by userWithFridge and read back by the tests to see what the screens stored.
     */
    private Store.User user;

    @Test
    public void homeTileShowsWeightsBadgeAndMenu() {
        userWithFridge("103", 200.0, "106", 50.5);
        // One shopping entry is what the badge counts, so it must read 1.
        user.shopping.put("104", 100.0);
        MainActivity main = start(MainActivity.class, null);
        // The home tab must finish its login check before the fridge tile is tapped.
        waitUntil("the home tab's login check", () -> main.ll_all_bottom_two.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.recommend_fridge).performClick();
        FridgeNewActivity fridge = next(main, FridgeNewActivity.class);
        waitUntil("the badge", () -> fridge.findViewById(R.id.buy_number).getVisibility() == View.VISIBLE);

        List<String> shown = texts(rows(fridge));
        // Weights keep their decimals only when needed: 200.0 shows as 200g and 50.5 as 50.5g;
        // each row ends with its 修改 text.
        assertEquals(Arrays.asList("番茄", "重量：200g", "修改", "鸡蛋", "重量：50.5g", "修改"), shown);
        assertEquals("1", text(fridge, R.id.buy_number));

        // The grey button opens the floating menu; only then can the buy and collect buttons start
        // their screens.
        fridge.findViewById(R.id.iv_suspend_button_gray).performClick();
        assertEquals(View.VISIBLE, fridge.findViewById(R.id.ll_suspend_button).getVisibility());
        fridge.findViewById(R.id.iv_suspend_button_buy).performClick();
        assertStarted(fridge, ShopFoodActivity.class);
        fridge.findViewById(R.id.iv_suspend_button_collect).performClick();
        assertStarted(fridge, CollectDetailedActivity.class);
    }

    @Test
    public void addFoundFoodWithGramsMergesAndReloads() {
        userWithFridge("109", 100.0);
        FridgeNewActivity fridge = openList(FridgeNewActivity.class, 1);
        fridge.findViewById(R.id.ll_add_food).performClick();
        FridgeFoodActivity search = next(fridge, FridgeFoodActivity.class);
        // 豆 matches two foods, listed as 土豆 then 豆腐.
        search(search, "豆", 2);
        assertEquals(Arrays.asList("土豆", "豆腐"), texts(search.findViewById(R.id.rv_seach_food)));

        row(search.findViewById(R.id.rv_seach_food), "豆腐").findViewById(R.id.rl_food).performClick();
        FridgeFoodDetailsActivity grams = next(search, FridgeFoodDetailsActivity.class);
        assertEquals("豆腐", text(grams, R.id.tv_name_unit));
        ((EditText) grams.findViewById(R.id.et_number)).setText("200");
        grams.findViewById(R.id.tv_sure).performClick();
        waitUntil("both add screens to close", () -> grams.isFinishing() && search.isFinishing());
        // The 200 g added merge with the 100 g already stored under 109, giving one entry of 300.
        assertEquals(Map.of("109", 300.0), user.fridge);

        // The list reloads after the add screens close, so the new weight is awaited with the
        // clock running.
        waitWithClock("the reloaded list", () -> texts(rows(fridge)).contains("重量：300g"));
    }

    @Test
    public void searchFindingNothingSaysSoAndClearsTheList() {
        newUser("冰箱用户");
        FridgeFoodActivity search = start(FridgeFoodActivity.class, null);
        search(search, "豆", 2);
        // A search with no match shows the 暂无食材 toast and installs a new, empty list.
        search(search, "西瓜", 0);
        assertEquals("暂无食材", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowDialogSetsTheWeight() {
        userWithFridge("103", 200.0);
        FridgeNewActivity fridge = openList(FridgeNewActivity.class, 1);
        row(rows(fridge), "番茄").findViewById(R.id.ll_change).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText number = dialog.findViewById(R.id.et_number);
        // The dialog opens with the stored weight as a double, 200.0.
        assertEquals("200.0", number.getText().toString());
        number.setText("150.5");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitUntil("the dialog to close", () -> !dialog.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new weight replaces the old one instead of adding to it.
        assertEquals(Map.of("103", 150.5), user.fridge);
        waitUntil("the new weight", () -> texts(rows(fridge)).contains("重量：150.5g"));
    }

    @Test
    public void deleteTickedRowsThenAll() {
        userWithFridge("103", 200.0, "106", 100.0, "109", 50.0);
        FridgeNewActivity fridge = openList(FridgeNewActivity.class, 3);
        fridge.findViewById(R.id.ll_delete).performClick();
        assertEquals("完成", text(fridge, R.id.tv_delete));
        tickAndDelete(fridge, "番茄");
        // Removing the ticked 番茄 leaves 106 and 109, still in insertion order.
        assertEquals(Arrays.asList("106", "109"), new ArrayList<>(user.fridge.keySet()));

        fridge.findViewById(R.id.tv_check_all).performClick();
        fridge.findViewById(R.id.tv_delete_red).performClick();
        waitUntil("the empty fridge", () -> fridge.findViewById(R.id.ll_make_no).getVisibility() == View.VISIBLE);
        assertTrue(user.fridge.isEmpty());
        // Emptying the list ends delete mode, so the button reads 删除 again.
        assertEquals("删除", text(fridge, R.id.tv_delete));
    }

    @Test
    public void ticksLeftBeforeAReloadAreNotDeleted() {
        userWithFridge("103", 200.0, "106", 100.0);
        FridgeNewActivity fridge = openList(FridgeNewActivity.class, 2);
        fridge.findViewById(R.id.ll_delete).performClick();
        row(rows(fridge), "番茄").findViewById(R.id.rl_choice).performClick();
        // Delete mode is left with 番茄 still ticked.
        fridge.findViewById(R.id.ll_delete).performClick();
        // What the add screen posts after an add: the list reloads and shows nothing ticked.
        RecyclerView.Adapter<?> before = rows(fridge).getAdapter();
        EventBus.getDefault().post(new MessageEvent("加入小冰箱"));
        waitWithClock("the reload", () -> rows(fridge).getAdapter() != before && rows(fridge).getChildCount() == 2);

        fridge.findViewById(R.id.ll_delete).performClick();
        tickAndDelete(fridge, "鸡蛋");
        // Only 鸡蛋 goes, so the earlier tick on 番茄 was dropped by the reload.
        assertEquals(Arrays.asList("103"), new ArrayList<>(user.fridge.keySet()));
    }

    @Test
    public void foodBaseShowsInstructionsAndNonZeroNutrients() {
        newUser("冰箱用户");
        FridgeFoodDetailsAllActivity spinach = start(FridgeFoodDetailsAllActivity.class, new Intent().putExtra("id", "104"));
        // Spinach's grid has sixteen cells, only its non-zero nutrients, which is why 维生素B12 is
        // absent.
        RecyclerView grid = waitForGrid(spinach, 16);
        assertEquals("菠菜", text(spinach, R.id.tv_name_food_big));
        assertEquals("每100克菠菜富含维生素A、维生素C、叶酸。", text(spinach, R.id.tv_instructions));
        assertEquals(Arrays.asList("能量", "28kcal"), texts(grid.getChildAt(0)));
        assertFalse(texts(grid).contains("维生素B12"));

        FridgeFoodDetailsAllActivity tomato = start(FridgeFoodDetailsAllActivity.class, new Intent().putExtra("id", "103"));
        waitForGrid(tomato, 16);
        // A food without instructions shows 暂无.
        assertEquals("暂无", text(tomato, R.id.tv_instructions));
    }

    @Test
    public void dishDetailsShowIngredientsAndMethod() {
        newUser("冰箱用户");
        FoodDetailsActivity dish = start(FoodDetailsActivity.class, new Intent().putExtra("id", "201"));
        waitUntil("the dish", () -> "番茄炒蛋".equals(text(dish, R.id.tv_name_food_big)));
        assertEquals("番茄150克、鸡蛋100克、花生油10克", text(dish, R.id.tv_food_long));
        assertEquals("鸡蛋打散炒熟盛出，番茄切块炒软，倒回鸡蛋翻匀即可。", text(dish, R.id.tv_cook_long));
    }

    @Test
    public void recipeShowsInThePopup() {
        newUser("冰箱用户");
        DishFoodListActivity recipes = start(DishFoodListActivity.class, null);
        // The result list has no rows to tap (its adapter holds none): this is the tap's callback.
        recipes.onItemClick(recipes.findViewById(R.id.rv_seach_food), 0, "204");
        waitWithClock("the recipe popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("麻婆豆腐"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("豆腐200克、猪肉50克、花生油10克", text(popup, R.id.tv_food_all));
        assertEquals("肉末炒香，加豆瓣酱和豆腐块烧五分钟，勾芡撒花椒粉。", text(popup, R.id.tv_cook_all));
    }

    @Test
    public void merchantsLoadPageByPage() {
        newUser("冰箱用户");
        ShopListActivity shops = start(ShopListActivity.class, null);
        RecyclerView list = shops.findViewById(R.id.rv_shop_list);
        waitUntil("the first page", () -> texts(list).contains("百姓粮油店"));
        // The first page holds 百姓粮油店 but not 海鲜水产批发, which arrives with the second page.
        assertFalse(texts(list).contains("海鲜水产批发"));
        // The next page is added 3 s after it arrives; then an empty page ends the list.
        waitWithClock("the end of the list", () -> texts(list).contains("没有更多数据"));
        assertEquals(Arrays.asList("鲜蔬生活超市", "百姓粮油店", "海鲜水产批发", "绿源有机农场直营店", "没有更多数据"),
                names(list));
    }

    @Test
    public void aRefusedPageIsAskedForAgainByTappingTheFooter() {
        Store.User u = newUser("冰箱用户");
        ShopListActivity shops = start(ShopListActivity.class, null);
        RecyclerView list = shops.findViewById(R.id.rv_shop_list);
        waitUntil("the first page", () -> texts(list).contains("百姓粮油店"));
        // Logging in with the expired token makes the next page request fail, so the footer turns
        // into the retry text.
        loginAs("expired", String.valueOf(u.id));
        waitWithClock("the refused page", () -> texts(list).contains("加载失败，请点我重试"));
        // Signing the user back in before the tap lets the retried page succeed and the list run
        // to its end.
        signIn(u);
        findText(list, "加载失败，请点我重试").performClick();
        waitWithClock("the end of the list", () -> texts(list).contains("没有更多数据"));
        // The final list equals the one loaded without a failure, so the retry neither repeats nor
        // skips a merchant.
        assertEquals(Arrays.asList("鲜蔬生活超市", "百姓粮油店", "海鲜水产批发", "绿源有机农场直营店", "没有更多数据"),
                names(list));
    }

    // ---- helpers ----

    /** A new signed-in user whose fridge holds the given food base ids and grams. */
    private void userWithFridge(Object... fridge) {
        // Arguments come in pairs of a String id and a Double weight; an int literal or an odd
        // count throws.
        user = newUser("冰箱用户");
        for (int i = 0; i < fridge.length; i += 2) {
            user.fridge.put((String) fridge[i], (Double) fridge[i + 1]);
        }
    }

    /** Starts the fridge or the shopping list and waits for its rows. */
    public static <T extends Activity> T openList(Class<T> screen, int rows) {
        T list = start(screen, null);
        // With rows 0 the wait ends as soon as any adapter is set.
        waitUntil(rows + " rows", () -> rows(list).getAdapter() != null && rows(list).getChildCount() == rows);
        return list;
    }

    /** Types a name in the search box, presses the keyboard's search key and waits for the rows. */
    public static void search(Activity screen, String name, int found) {
        RecyclerView list = screen.findViewById(R.id.rv_seach_food);
        // The old adapter is kept so the wait ends only when the search installs a new one; a
        // search that reused the adapter would never satisfy it.
        RecyclerView.Adapter<?> before = list.getAdapter();
        search(screen.findViewById(R.id.av_search), name);
        waitUntil(found + " results", () -> list.getAdapter() != before && list.getChildCount() == found);
    }

    private void tickAndDelete(FridgeNewActivity fridge, String name) {
        row(rows(fridge), name).findViewById(R.id.rl_choice).performClick();
        // Counting toasts first makes the wait end on this delete's answer, not on an earlier
        // 删除成功.
        int toasts = ShadowToast.shownToastCount();
        fridge.findViewById(R.id.tv_delete_red).performClick();
        waitUntil("the answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView waitForGrid(Activity screen, int cells) {
        // The grid is checked for null because it may not be found before the screen creates it.
        waitUntil("the nutrient grid", () -> screen.findViewById(R.id.rv_vitamin) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_vitamin)).getChildCount() == cells);
        return screen.findViewById(R.id.rv_vitamin);
    }

    /** The rows of the fridge or of the shopping list. */
    public static RecyclerView rows(Activity list) {
        // Both screens use the same rv_new_fridge id, so one lookup serves either.
        return list.findViewById(R.id.rv_new_fridge);
    }

    /** The first text of each row. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(texts(list.getChildAt(i)).get(0));
        }
        return names;
    }
}
