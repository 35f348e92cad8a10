/*
 * Opens the 到店推荐 screen from the home tab of a user prepared by KitchenTest.analysedUser, and
 * checks its list of eight dishes. One test adds a dish with its offered grams and greys its row.
 * One combines the taste and cooking filters. One searches and records a single portion through
 * the unit list. Records are read back from backend.store.latest(u, "规划").
 */
package lorlarix.bg.cn.com.ylyy.activity.recommend;

import static lorlarix.bg.cn.com.ylyy.activity.makefood.KitchenTest.analysedUser;
import static lorlarix.bg.cn.com.ylyy.activity.makefood.KitchenTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;

/** Eating out (到店推荐): the recommended dishes, their filters and search, and adding a dish to the day's record. */
public class EatOutTest extends AppTest {

    @Test
    public void addingADishRecordsTheOfferedGramsAndGreysItsRow() {
        Store.User u = analysedUser();
        RecommendFragment eatOut = openEatOut();
        View row = row(eatOut, R.id.main_rv, "土豆炖肉");
        // A row reads in order: the add button, name, taste, cooking method and score. The score
        // is score(u, "205") with a leading "+" and a trailing 分.
        assertEquals(Arrays.asList("添加", "土豆炖肉", "咸鲜", "炖", "+" + score(u, "205") + "分"), texts(row));
        row.findViewById(R.id.tv_add_food).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog fills its quantity after it opens, so the wait holds until 310.0 克 is shown.
        waitUntil("the offered quantity", () -> "310.0".equals(text(dialog, R.id.et_number)) && "克".equals(text(dialog, R.id.tv_unit)));
        dialog.findViewById(R.id.tv_sure).performClick();
        // The row is looked up again after the save because the list may rebind; an added dish's
        // button turns to all_text_two.
        waitUntil("the greyed row", () -> color(row(eatOut, R.id.main_rv, "土豆炖肉")) == eatOut.getResources().getColor(R.color.all_text_two));

        Store.Item item = backend.store.latest(u, "规划").items.get(0);
        // In grams, weight and quantity agree: 310.0 grams stored as quantity 310.
        assertEquals("土豆炖肉 310.0 克 310", item.name + " " + item.weight + " " + item.unitName + " " + item.quantity);
    }

    @Test
    public void tasteAndCookingPanelsFilterTogether() {
        analysedUser();
        RecommendFragment eatOut = openEatOut();
        eatOut.findViewById(R.id.ll_taste_main).performClick();
        eatOut.findViewById(R.id.tv_2).performClick();
        // Option tv_2 of the taste panel is 清淡, which leaves three of the eight dishes.
        waitUntil("the 清淡 dishes", () -> count(eatOut) == 3);
        eatOut.findViewById(R.id.ll_cooking_main).performClick();
        eatOut.findViewById(R.id.tv_1).performClick();
        // Adding 炒 from the cooking panel narrows the 清淡 dishes to one, so the two filters apply
        // together.
        waitUntil("the 清淡 炒 dishes", () -> count(eatOut) == 1);
        assertEquals("清淡 炒", text(eatOut, R.id.tv_taste_main) + " " + text(eatOut, R.id.tv_cooking_main));
        assertNotNull(row(eatOut, R.id.main_rv, "清炒菠菜"));
    }

    @Test
    public void searchRecordsOnePortionInTheChosenUnit() {
        Store.User u = analysedUser();
        RecommendFragment eatOut = openEatOut();
        eatOut.findViewById(R.id.ll_recommend_search).performClick();
        RecommendFoodActivity search = next(eatOut, RecommendFoodActivity.class);
        search(search.findViewById(R.id.et_search_food), "豆腐");
        waitUntil("the dish", () -> row(search, R.id.rv_seach_food, "麻婆豆腐") != null);
        row(search, R.id.rv_seach_food, "麻婆豆腐").findViewById(R.id.tv_add_food).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("the offered quantity", () -> "260.0".equals(text(dialog, R.id.et_number)) && "克".equals(text(dialog, R.id.tv_unit)));
        dialog.findViewById(R.id.rl_unit).performClick();
        // Choosing the 份（260） unit turns the quantity into 1 portion, while the weight stays at
        // the portion's 260.0 grams.
        row(dialog, R.id.rv_unit, "份（260）").findViewById(R.id.tv_food_name).performClick();
        assertEquals("1", text(dialog, R.id.et_number));
        dialog.findViewById(R.id.tv_sure).performClick();
        waitUntil("the record", () -> backend.store.latest(u, "规划") != null);

        Store.Item item = backend.store.latest(u, "规划").items.get(0);
        assertEquals("麻婆豆腐 260.0 份 1", item.name + " " + item.weight + " " + item.unitName + " " + item.quantity);
    }

    private static RecommendFragment openEatOut() {
        MainActivity main = home();
        main.findViewById(R.id.ll_reach_store).performClick();
        RecommendFragment eatOut = next(main, RecommendFragment.class);
        // The screen is ready once all eight unfiltered dishes are listed.
        waitUntil("the dishes", () -> count(eatOut) == 8);
        return eatOut;
    }

    private static int count(RecommendFragment eatOut) {
        RecyclerView list = eatOut.findViewById(R.id.main_rv);
        // A missing adapter yields -1, so no count-based wait can match before the list is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static int color(View row) {
        return ((TextView) row.findViewById(R.id.tv_add_food)).getCurrentTextColor();
    }
}
