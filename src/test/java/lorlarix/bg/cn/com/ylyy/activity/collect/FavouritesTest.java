/*
 * Opens favourites from the planner's floating menu for an analysed user from KitchenTest and
 * checks deleting, cooking and shopping from it. openFavourites taps the grey button, then the
 * collect button, and waits for the 番茄炒蛋 row, so every test must store dish 201 in favourites. The
 * user's favourites, shopping, points and makeMenu fields are read back to confirm what the
 * screen's actions stored.
 */
package lorlarix.bg.cn.com.ylyy.activity.collect;

import static lorlarix.bg.cn.com.ylyy.activity.makefood.KitchenTest.analysedUser;
import static lorlarix.bg.cn.com.ylyy.activity.makefood.KitchenTest.openPlanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.makefood.MakeFoodNewTwoActivity;

/** Favourites (收藏夹), opened from the planner's floating menu. */
public class FavouritesTest extends AppTest {

    @Test
    public void deleteModeWithSelectAllRemovesEveryFavourite() {
        Store.User u = analysedUser();
        // Favourites map a dish id to the time it was saved; the times themselves are not checked.
        u.favourites.put("201", "2024-01-01 12:00:00");
        u.favourites.put("203", "2024-01-01 12:00:00");
        // A single shopping entry gives the cart badge the count 1.
        u.shopping.put("108", 300.0);
        CollectDetailedActivity favourites = openFavourites(u);
        waitUntil("the cart badge", () -> "1".equals(text(favourites, R.id.buy_number)));
        // The 清蒸鲈鱼 row shows dish 203's score with a plus sign and 分.
        assertTrue(texts(row(favourites, R.id.rv_make_detailed, "清蒸鲈鱼")).contains("+" + score(u, "203") + "分"));

        // Delete mode turns the button text into 完成; select all, then the red delete, removes both
        // dishes.
        favourites.findViewById(R.id.ll_delete).performClick();
        assertEquals("完成", text(favourites, R.id.tv_delete));
        favourites.findViewById(R.id.tv_check_all).performClick();
        favourites.findViewById(R.id.tv_delete_red).performClick();
        waitUntil("the empty favourites", () -> favourites.findViewById(R.id.ll_make_no).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertTrue(u.favourites.isEmpty());
    }

    @Test
    public void addToCookingMakesTheDishAndAddToShoppingFillsTheList() {
        Store.User u = analysedUser();
        u.favourites.put("201", "2024-01-01 12:00:00");
        CollectDetailedActivity favourites = openFavourites(u);
        row(favourites, R.id.rv_make_detailed, "番茄炒蛋").findViewById(R.id.rl_add_two).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_make).performClick();
        waitUntil("the made dish", () -> ShadowToast.showedToast("制作成功"));
        // Making the dish records it as eaten, adds its score to the user's points and leaves the
        // make menu empty.
        assertEquals(Arrays.asList("番茄炒蛋"), eaten(u));
        assertEquals(score(u, "201"), u.points);
        assertTrue(u.makeMenu.isEmpty());

        row(favourites, R.id.rv_make_detailed, "番茄炒蛋").findViewById(R.id.rl_add_two).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_shop).performClick();
        waitUntil("the shopping list", () -> ShadowToast.showedToast("加入购物清单成功"));
        // Adding to shopping fills the list with the dish's ingredient food ids; List.copyOf
        // follows the map's iteration order, so the order is part of the check.
        assertEquals(Arrays.asList("103", "106", "111"), List.copyOf(u.shopping.keySet()));
    }

    private static CollectDetailedActivity openFavourites(Store.User u) {
        MakeFoodNewTwoActivity planner = openPlanner(u);
        planner.findViewById(R.id.iv_suspend_button_gray).performClick();
        planner.findViewById(R.id.iv_suspend_button_collect).performClick();
        CollectDetailedActivity favourites = next(planner, CollectDetailedActivity.class);
        // Waiting for dish 201's row is what ties openFavourites to a user who has 201 saved.
        waitUntil("the favourites", () -> row(favourites, R.id.rv_make_detailed, "番茄炒蛋") != null);
        return favourites;
    }
}
