package lorlarix.bg.cn.com.ylyy.activity.take_out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.assess.CustomHistogram;

/** Take-out: picking dishes with a live score, the summary screen, adding the picks to the day's record. */
public class TakeOutTest extends AppTest {

    private Store.User user;
    private double[] targets;
    private MainActivity main;

    @Test
    public void picksRescoreEveryDishAndGoIntoTheRecord() {
        TakeOutActivity takeOut = openTakeOut(true);
        assertEquals("+" + score(user, "205") + "分", scoreText(takeOut, "土豆炖肉"));

        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203");
        assertEquals("+" + (score(user, "203", "205") - score(user, "203")) + "分", scoreText(takeOut, "土豆炖肉"));
        assertEquals(color(R.color.new_e_red), background(takeOut, "清蒸鲈鱼"));
        assertEquals(color(R.color.new_e_green), background(takeOut, "土豆炖肉"));
        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203", "203");
        pickAndWait(takeOut, "土豆炖肉", R.id.ll_e_add, "203", "203", "205");
        assertEquals((score(user, "203", "203", "205", "203") - score(user, "203", "203", "205")) + "分", scoreText(takeOut, "清蒸鲈鱼"));
        assertEquals(View.VISIBLE, takeOut.findViewById(R.id.mypiechart).getVisibility());

        takeOut.findViewById(R.id.tv_make_list).performClick();
        waitUntil("the picks dialog", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2份"));
        List<String> picks = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("清蒸鲈鱼 2份", picks.get(picks.indexOf("清蒸鲈鱼")) + " " + picks.get(picks.indexOf("清蒸鲈鱼") + 1));
        assertEquals("土豆炖肉 1份", picks.get(picks.indexOf("土豆炖肉")) + " " + picks.get(picks.indexOf("土豆炖肉") + 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();

        RecyclerView recordBars = main.findViewById(R.id.rv_three);
        Object shown = recordBars.getAdapter();
        takeOut.findViewById(R.id.tv_buy_list).performClick();
        waitUntil("the screen to close", takeOut::isFinishing);
        assertEquals("添加到记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("清蒸鲈鱼", "清蒸鲈鱼", "土豆炖肉"), eaten(user));
        // "记录有变化" reloads the record tab 200 ms later: its bars get a new adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil("the record tab to reload", () -> recordBars.getAdapter() != shown);
    }

    @Test
    public void summaryShowsPicksAndBarsAndAddsThem() throws Exception {
        TakeOutActivity takeOut = openTakeOut(false);
        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203");
        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203", "203");
        takeOut.findViewById(R.id.ll_title_two).performClick();
        TakeOutDetailsActivity details = next(takeOut, TakeOutDetailsActivity.class);
        assertEquals("203,203", details.getIntent().getStringExtra("foodIds"));
        RecyclerView bars = details.findViewById(R.id.rv_three);
        waitUntil("the 18 nutrient bars", () -> bars.getAdapter() != null && bars.getChildCount() == 18);

        List<String> shown = texts(details.getWindow().getDecorView());
        assertEquals("2份", shown.get(shown.indexOf("清蒸鲈鱼") + 1));
        View energy = bars.getChildAt(0);
        assertEquals("能量", text(energy, R.id.tv_alarm_type_new));
        assertEquals(Math.round(targets[0] * 0.4) + "kcal", text(energy, R.id.tv_middle));
        Field actual = CustomHistogram.class.getDeclaredField("actual");
        actual.setAccessible(true);
        View bar = ((ViewGroup) energy.findViewById(R.id.tv_alarm_color)).getChildAt(0);
        assertEquals(2 * Seed.nutrients(Seed.dish("203"))[0], (double) actual.get(bar), 0.01);

        details.findViewById(R.id.tv_buy_list).performClick();
        waitUntil("the summary to close", details::isFinishing);
        assertEquals("添加到记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("清蒸鲈鱼", "清蒸鲈鱼"), eaten(user));
    }

    @Test
    public void withNoPicksLeftTheScoreHidesAndNothingIsAdded() {
        TakeOutActivity takeOut = openTakeOut(false);
        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203");
        row(takeOut, R.id.rv_take_out, "清蒸鲈鱼").findViewById(R.id.ll_e_minus).performClick();
        // foodIds "" scores an empty selection: total 0 hides the score, every dish scores alone again.
        waitUntil("the score to hide", () -> takeOut.findViewById(R.id.rl_number).getVisibility() == View.GONE);
        assertEquals("+" + score(user, "205") + "分", scoreText(takeOut, "土豆炖肉"));
        assertEquals("+" + score(user, "203") + "分", scoreText(takeOut, "清蒸鲈鱼"));

        takeOut.findViewById(R.id.tv_buy_list).performClick();
        takeOut.findViewById(R.id.ll_title_two).performClick();
        TakeOutDetailsActivity details = next(takeOut, TakeOutDetailsActivity.class);
        assertNull(details.getIntent().getStringExtra("foodIds"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("空"));
        details.findViewById(R.id.tv_buy_list).performClick();
        waitUntil("the summary's bars", () -> ((RecyclerView) details.findViewById(R.id.rv_three)).getChildCount() == 18);
        assertFalse(takeOut.isFinishing() || details.isFinishing());
        assertEquals(new ArrayList<String>(), eaten(user));
    }

    /** A new user whose 分析 report asks for 0.8 of the default targets, from the home tab to 外卖推荐. */
    private TakeOutActivity openTakeOut(boolean recordTab) {
        user = newUser("外卖用户");
        targets = Seed.DEFAULT_TARGETS.clone();
        for (int k = 0; k < 18; k++) {
            targets[k] *= 0.8;
        }
        report(user, "分析", System.currentTimeMillis(), targets, 0);

        main = start(MainActivity.class, null);
        // The banner loads once myInfo has told the home tab about the analysis.
        waitUntil("the home tab to know the analysis", () -> ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter() != null);
        if (recordTab) {
            tab(main, "记录");
            waitUntil("the record tab", () -> main.findViewById(R.id.rv_three) != null
                    && ((RecyclerView) main.findViewById(R.id.rv_three)).getAdapter() != null);
        }
        main.findViewById(R.id.ll_take_out).performClick();
        TakeOutActivity takeOut = next(main, TakeOutActivity.class);
        waitUntil("the recommended dishes", () -> ((RecyclerView) takeOut.findViewById(R.id.rv_take_out)).getChildCount() > 0);
        return takeOut;
    }

    /** Clicks + or − on a dish, then waits for the total of the given picks. */
    private void pickAndWait(Activity takeOut, String dish, int button, String... picks) {
        row(takeOut, R.id.rv_take_out, dish).findViewById(button).performClick();
        String total = String.valueOf(score(user, picks));
        waitUntil("the total " + total, () -> takeOut.findViewById(R.id.rl_number).getVisibility() == View.VISIBLE
                && total.equals(text(takeOut, R.id.tv_number_score)));
    }

    private String scoreText(Activity takeOut, String dish) {
        return text(row(takeOut, R.id.rv_take_out, dish), R.id.tv_score);
    }

    private int background(Activity takeOut, String dish) {
        return ((ColorDrawable) row(takeOut, R.id.rv_take_out, dish).findViewById(R.id.rl_background).getBackground()).getColor();
    }

    private int color(int id) {
        return main.getResources().getColor(id);
    }
}
