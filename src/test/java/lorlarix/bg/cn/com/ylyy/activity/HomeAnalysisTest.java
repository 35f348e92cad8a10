/*
 * Drives MainActivity's home and analysis tabs for a signed-in user set up with AppTest's helpers,
 * then checks what each state shows and which screen each tap starts. A user with no 分析 report
 * gets the measurement bar, every listed tile leads to MeasurementDataActivity, and the analysis
 * tab shows zero values. The analysis helper stores a report so the other two tests can check the
 * score, pie, banner, tiles, profile, BMI image and report values.
 */
package lorlarix.bg.cn.com.ylyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.makefood.MakeFoodNewTwoActivity;
import lorlarix.bg.cn.com.ylyy.activity.measurement.MeasurementDataActivity;
import lorlarix.bg.cn.com.ylyy.activity.recommend.RecommendFragment;
import lorlarix.bg.cn.com.ylyy.activity.take_out.TakeOutActivity;

/**
 * The home tab (measurement bar, banner, tiles, today's pie) and the analysis tab, from MainActivity
 * against the backend replacement.
 */
public class HomeAnalysisTest extends AppTest {

    @Test
    public void userWithoutAnalysisIsSentToMeasureAndSeesZeros() {
        // No analysis is stored for this user, which is the state that shows the measurement bar
        // instead of the pie and score.
        newUser("小明");
        MainActivity main = start(MainActivity.class, null);
        // The bar's visibility is set only after the tab loads, so the test waits for it before
        // checking that the third bottom area stays hidden.
        waitUntil("the measurement bar", () -> main.ll_all_bottom_two.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.ll_three_bottom.getVisibility());

        // The floating button, three tiles and the cook image share one outcome here: with no
        // analysis each must start MeasurementDataActivity instead of its usual screen.
        for (View v : new View[]{main.v_button, main.findViewById(R.id.ll_make_food), main.findViewById(R.id.ll_take_out),
                main.findViewById(R.id.ll_reach_store), main.findViewById(R.id.iv_make_cook)}) {
            v.performClick();
            assertStarted(main, MeasurementDataActivity.class);
        }

        tab(main, "分析");
        // The tip text marks that the analysis tab has loaded; only then are the zero values and
        // the 1800kcal reference read.
        waitUntil("the analysis tab's tip", () -> texts(main.getWindow().getDecorView()).contains("小蓝莓提示:更精准的了解自己缺乏的营养素"));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("能量", "0kcal", "参考值1800kcal", "锌", "0mg")));
    }

    @Test
    public void analysedUserSeesBannerPieAndTiles() {
        Store.User u = newUser("小红");
        // One stored analysis plus one planned dish is what makes the home tab show a score, the
        // pie and working tiles instead of the measurement bar.
        analysis(u);
        plan(u, Seed.DISHES[0].id, 1);

        MainActivity main = start(MainActivity.class, null);
        TextView score = main.findViewById(R.id.tv_number_score);
        waitUntil("today's score", () -> score.getText().length() > 0);
        // The score shown must equal AppTest's score for the same user and dish, so the screen and
        // the test follow one computation.
        assertEquals(String.valueOf(score(u, Seed.DISHES[0].id)), score.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mypiechart).getVisibility());
        assertEquals(View.GONE, main.ll_all_bottom_two.getVisibility());
        assertEquals(View.GONE, main.ll_three_bottom.getVisibility());
        // the three posts tagged ying-yang-wen-zhang, one dot each
        LinearLayout dots = main.findViewById(R.id.ll_dots);
        // The dot count is awaited and not read at once, because the banner's posts arrive after
        // the score.
        waitUntil("the banner", () -> dots.getChildCount() == 3);

        // opens and tiles are paired by index: tile i must start opens[i], so both arrays must
        // change together.
        Class<?>[] opens = {MakeFoodNewTwoActivity.class, TakeOutActivity.class, RecommendFragment.class, FridgeNewActivity.class};
        int[] tiles = {R.id.ll_make_food, R.id.ll_take_out, R.id.ll_reach_store, R.id.recommend_fridge};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertStarted(main, opens[i]);
        }
    }

    @Test
    public void analysisTabShowsProfileBmiAndReport() {
        Store.User u = newUser("小芳");
        u.sex = "2";
        u.birthday = "1992-03-04";
        // The sex "2" and the birthday are set before the report is stored and come back on the
        // analysis tab as 女 and the same date.
        analysis(u);

        MainActivity main = start(MainActivity.class, null);
        tab(main, "分析");
        TextView height = main.findViewById(R.id.tv_person_height);
        waitUntil("the report", () -> height.getText().length() > 0);
        List<String> shown = texts(main.getWindow().getDecorView());
        // 20.2 is the report's BMI: 55 kg / (1.65 m × 1.65 m) = 55 / 2.7225 ≈ 20.20; 1440μg is the
        // fifth value stored by analysis.
        assertTrue(shown.toString(), shown.containsAll(List.of("小芳", "女", "1992-03-04", "165cm", "55kg", "20.2", "再次评测",
                "维生素A", "1440μg", "参考值750μg")));
        ImageView bmi = main.findViewById(R.id.iv_person_bmi);
        // For a BMI of 20.2 the image must be the one created from iv_bmi_two; the check reads the
        // drawable's source resource id through the Robolectric shadow.
        assertEquals(R.mipmap.iv_bmi_two, shadowOf(bmi.getDrawable()).getCreatedFromResId());

        bmi.performClick();
        // Tapping the BMI image opens a dialog whose first text starts with BMI指数.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("BMI指数"));
        main.findViewById(R.id.tv_measurement_go).performClick();
        assertStarted(main, MeasurementDataActivity.class);
    }

    /** A 分析 report of a woman of 165 cm and 55 kg, stored as addUserReport stores one. */
    public static Store.Report analysis(Store.User u) {
        // Index 0 of the eighteen values feeds the 能量 row and index 4 the 维生素A row checked above;
        // the trailing 0 is where 规划 reports pass the id of their analysis.
        Store.Report r = report(u, "分析", System.currentTimeMillis(),
                new double[]{1843, 69.1, 61.4, 253.4, 1440, 1.2, 1.2, 1.4, 2.4, 100, 10, 14, 400, 12, 800, 330, 20, 7.5}, 0);
        r.height = 165;
        r.weight = 55;
        r.rank[4] = 1;
        return r;
    }
}
