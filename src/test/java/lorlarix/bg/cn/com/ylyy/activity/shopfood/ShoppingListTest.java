package lorlarix.bg.cn.com.ylyy.activity.shopfood;

import static lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeTest.openList;
import static lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeTest;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;

/** The shopping list: its weights, adding, editing, deleting and buying. */
public class ShoppingListTest extends AppTest {

    private Store.User user;

    @Test
    public void fridgeMenuOpensTheListWithRecommendedAndOwnWeights() {
        userWithShopping("103", 300.0, "104", 100.0);
        // 番茄炒蛋 planned for two eaters today: 1.5 portions need 225 g of tomato.
        plan(user, "201", 1.5);
        FridgeNewActivity fridge = start(FridgeNewActivity.class, null);
        waitUntil("the badge", () -> "2".equals(text(fridge, R.id.buy_number)));
        fridge.findViewById(R.id.iv_suspend_button_gray).performClick();
        fridge.findViewById(R.id.iv_suspend_button_buy).performClick();
        ShopFoodActivity list = next(fridge, ShopFoodActivity.class);
        waitUntil("the list", () -> rows(list).getChildCount() == 2);

        assertEquals(Arrays.asList("番茄", "推荐重量：225g", "300g", "菠菜", "推荐重量：200g", "100g"), texts(rows(list)));
        assertEquals("2", text(list, R.id.buy_number));
    }

    @Test
    public void addFoundFoodWithGramsMergesAndReloads() {
        userWithShopping("106", 50.0);
        ShopFoodActivity list = openList(ShopFoodActivity.class, 1);
        list.findViewById(R.id.ll_add_food).performClick();
        ShopAddFoodActivity search = next(list, ShopAddFoodActivity.class);
        FridgeTest.search(search, "鸡", 1);
        row(search.findViewById(R.id.rv_seach_food), "鸡蛋").findViewById(R.id.rl_food).performClick();
        ShopFoodDetailsActivity grams = next(search, ShopFoodDetailsActivity.class);
        ((EditText) grams.findViewById(R.id.et_number)).setText("100");
        grams.findViewById(R.id.tv_sure).performClick();

        waitUntil("both add screens to close", () -> grams.isFinishing() && search.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Map.of("106", 150.0), user.shopping);
        waitUntil("the reloaded list", () -> texts(rows(list)).contains("150g"));
    }

    @Test
    public void rowDialogSetsTheWeight() {
        userWithShopping("103", 300.0);
        ShopFoodActivity list = openList(ShopFoodActivity.class, 1);
        AlertDialog dialog = weightDialog(list, "300.0");
        ((EditText) dialog.findViewById(R.id.et_number)).setText("80");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitUntil("the dialog to close", () -> !dialog.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Map.of("103", 80.0), user.shopping);
        waitUntil("the new weight", () -> texts(rows(list)).contains("80g"));
    }

    @Test
    public void aLoneDecimalPointIsNoWeight() {
        userWithShopping("103", 300.0);
        ShopFoodActivity list = openList(ShopFoodActivity.class, 1);
        AlertDialog dialog = weightDialog(list, "300.0");
        ((EditText) dialog.findViewById(R.id.et_number)).setText(".");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入克数", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(Map.of("103", 300.0), user.shopping);
    }

    @Test
    public void editModeDeletesTickedRows() {
        userWithShopping("103", 300.0, "104", 100.0);
        ShopFoodActivity list = openList(ShopFoodActivity.class, 2);
        list.findViewById(R.id.ll_delete).performClick();
        assertEquals("删除", text(list, R.id.tv_two_choice));
        row(rows(list), "番茄").findViewById(R.id.ll_choice).performClick();
        list.findViewById(R.id.tv_two_choice).performClick();
        waitUntil("the row to go", () -> !texts(rows(list)).contains("番茄"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Map.of("104", 100.0), user.shopping);
        assertEquals("1", text(list, R.id.buy_number));
    }

    @Test
    public void buyingMovesTickedRowsIntoTheFridge() {
        userWithShopping("103", 300.0, "104", 100.0);
        user.fridge.put("103", 50.0);
        ShopFoodActivity list = openList(ShopFoodActivity.class, 2);
        row(rows(list), "番茄").findViewById(R.id.ll_choice).performClick();
        list.findViewById(R.id.tv_two_choice).performClick();
        TextView countdown = waitForBought();
        assertEquals(Map.of("104", 100.0), user.shopping);
        assertEquals(Map.of("103", 350.0), user.fridge);
        assertEquals("确定(5)", countdown.getText().toString());
        waitWithClock("a second", () -> "确定(4)".equals(countdown.getText().toString()));
        waitWithClock("the dialog to close", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Arrays.asList("菠菜", "推荐重量：200g", "100g"), texts(rows(list)));
    }

    @Test
    public void reloadClearsTicksAndSelectAll() {
        userWithShopping("103", 300.0, "104", 100.0);
        ShopFoodActivity list = openList(ShopFoodActivity.class, 2);
        list.findViewById(R.id.ll_check_all).performClick();
        assertEquals(R.mipmap.iv_choice_yes, checkAllIcon(list));
        // What the add screens post after an add.
        RecyclerView.Adapter<?> before = rows(list).getAdapter();
        EventBus.getDefault().post(new MessageEvent("加入食材到购物清单"));
        waitUntil("the reload", () -> rows(list).getAdapter() != before && rows(list).getChildCount() == 2);
        assertEquals(R.mipmap.iv_choice_no, checkAllIcon(list));

        row(rows(list), "菠菜").findViewById(R.id.ll_choice).performClick();
        list.findViewById(R.id.tv_two_choice).performClick();
        waitForBought();
        assertEquals(Map.of("103", 300.0), user.shopping);
        assertEquals(Map.of("104", 100.0), user.fridge);
    }

    /** A new signed-in user whose shopping list holds the given food base ids and grams. */
    private void userWithShopping(Object... shopping) {
        user = newUser("购物用户");
        for (int i = 0; i < shopping.length; i += 2) {
            user.shopping.put((String) shopping[i], (Double) shopping[i + 1]);
        }
    }

    private AlertDialog weightDialog(ShopFoodActivity list, String shown) {
        row(rows(list), "番茄").findViewById(R.id.rl_change_weight).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shown, ((EditText) dialog.findViewById(R.id.et_number)).getText().toString());
        return dialog;
    }

    /** The countdown of the 购买成功 dialog. */
    private TextView waitForBought() {
        waitUntil("the purchase", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_time_out) != null);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_time_out);
    }

    private static int checkAllIcon(ShopFoodActivity list) {
        return shadowOf(((ImageView) list.findViewById(R.id.iv_check_all)).getDrawable()).getCreatedFromResId();
    }
}
