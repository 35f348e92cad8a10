package lorlarix.bg.cn.com.ylyy.activity.take_out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.assess.CustomHistogram;

/** Take-out: picking dishes with a live score, the summary screen, adding the picks to the day's record. */
public class TakeOutTest extends AppTest {

    private static int phones = 0;
    private Store.User user;
    private double[] targets;
    private MainActivity main;

    @Test
    public void picksRescoreEveryDishAndGoIntoTheRecord() {
        TakeOutActivity takeOut = openTakeOut(true);
        assertEquals("+" + score("205") + "分", scoreText(takeOut, "土豆炖肉"));

        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203");
        assertEquals("+" + (score("203", "205") - score("203")) + "分", scoreText(takeOut, "土豆炖肉"));
        assertEquals(color(R.color.new_e_red), background(takeOut, "清蒸鲈鱼"));
        assertEquals(color(R.color.new_e_green), background(takeOut, "土豆炖肉"));
        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203", "203");
        pickAndWait(takeOut, "土豆炖肉", R.id.ll_e_add, "203", "203", "205");
        assertEquals((score("203", "203", "205", "203") - score("203", "203", "205")) + "分", scoreText(takeOut, "清蒸鲈鱼"));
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
        assertEquals(Arrays.asList("清蒸鲈鱼", "清蒸鲈鱼", "土豆炖肉"), eaten());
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
        Intent next = shadowOf(takeOut).getNextStartedActivity();
        assertEquals("203,203", next.getStringExtra("foodIds"));
        TakeOutDetailsActivity details = Robolectric.buildActivity(TakeOutDetailsActivity.class, next).setup().get();
        RecyclerView bars = details.findViewById(R.id.rv_three);
        waitUntil("the 18 nutrient bars", () -> bars.getAdapter() != null && bars.getChildCount() == 18);

        List<String> shown = texts(details.getWindow().getDecorView());
        assertEquals("2份", shown.get(shown.indexOf("清蒸鲈鱼") + 1));
        View energy = bars.getChildAt(0);
        assertEquals("能量", ((TextView) energy.findViewById(R.id.tv_alarm_type_new)).getText().toString());
        assertEquals(Math.round(targets[0] * 0.4) + "kcal", ((TextView) energy.findViewById(R.id.tv_middle)).getText().toString());
        Field actual = CustomHistogram.class.getDeclaredField("actual");
        actual.setAccessible(true);
        View bar = ((ViewGroup) energy.findViewById(R.id.tv_alarm_color)).getChildAt(0);
        assertEquals(2 * Seed.nutrients(Seed.dish("203"))[0], (double) actual.get(bar), 0.01);

        details.findViewById(R.id.tv_buy_list).performClick();
        waitUntil("the summary to close", details::isFinishing);
        assertEquals("添加到记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("清蒸鲈鱼", "清蒸鲈鱼"), eaten());
    }

    @Test
    public void withNoPicksLeftTheScoreHidesAndNothingIsAdded() {
        TakeOutActivity takeOut = openTakeOut(false);
        pickAndWait(takeOut, "清蒸鲈鱼", R.id.ll_e_add, "203");
        row(takeOut, "清蒸鲈鱼").findViewById(R.id.ll_e_minus).performClick();
        // foodIds "" scores an empty selection: total 0 hides the score, every dish scores alone again.
        waitUntil("the score to hide", () -> takeOut.findViewById(R.id.rl_number).getVisibility() == View.GONE);
        assertEquals("+" + score("205") + "分", scoreText(takeOut, "土豆炖肉"));
        assertEquals("+" + score("203") + "分", scoreText(takeOut, "清蒸鲈鱼"));

        takeOut.findViewById(R.id.tv_buy_list).performClick();
        takeOut.findViewById(R.id.ll_title_two).performClick();
        Intent next = shadowOf(takeOut).getNextStartedActivity();
        assertNull(next.getStringExtra("foodIds"));
        TakeOutDetailsActivity details = Robolectric.buildActivity(TakeOutDetailsActivity.class, next).setup().get();
        assertTrue(texts(details.getWindow().getDecorView()).contains("空"));
        details.findViewById(R.id.tv_buy_list).performClick();
        waitUntil("the summary's bars", () -> ((RecyclerView) details.findViewById(R.id.rv_three)).getChildCount() == 18);
        assertFalse(takeOut.isFinishing() || details.isFinishing());
        assertEquals(new ArrayList<String>(), eaten());
    }

    /** A new user whose 分析 report asks for 0.8 of the default targets, from the home tab to 外卖推荐. */
    private TakeOutActivity openTakeOut(boolean recordTab) {
        String hash = backend.addUser("1390000" + String.format("%04d", ++phones), Backend.md5("123456"), "外卖用户");
        user = backend.store.user(hash);
        targets = Seed.DEFAULT_TARGETS.clone();
        for (int k = 0; k < 18; k++) {
            targets[k] *= 0.8;
        }
        Store.Report analysis = new Store.Report();
        analysis.id = backend.store.newId();
        analysis.userId = user.id;
        analysis.type = "分析";
        analysis.time = System.currentTimeMillis();
        analysis.v = targets;
        backend.store.reports.add(analysis);
        loginAs(hash, String.valueOf(user.id));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner loads once myInfo has told the home tab about the analysis.
        waitUntil("the home tab to know the analysis", () -> ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter() != null);
        if (recordTab) {
            View tab = (View) findText(main.mBottomBar, "记录").getParent();
            tab.performClick();
            waitUntil("the record tab", () -> main.findViewById(R.id.rv_three) != null
                    && ((RecyclerView) main.findViewById(R.id.rv_three)).getAdapter() != null);
        }
        main.findViewById(R.id.ll_take_out).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeOutActivity.class.getName(), next.getComponent().getClassName());
        TakeOutActivity takeOut = Robolectric.buildActivity(TakeOutActivity.class, next).setup().get();
        waitUntil("the recommended dishes", () -> ((RecyclerView) takeOut.findViewById(R.id.rv_take_out)).getChildCount() > 0);
        return takeOut;
    }

    /** Clicks + or − on a dish, then waits for the total of the given picks. */
    private void pickAndWait(Activity takeOut, String dish, int button, String... picks) {
        row(takeOut, dish).findViewById(button).performClick();
        String total = String.valueOf(score(picks));
        waitUntil("the total " + total, () -> takeOut.findViewById(R.id.rl_number).getVisibility() == View.VISIBLE
                && total.equals(((TextView) takeOut.findViewById(R.id.tv_number_score)).getText().toString()));
    }

    private View row(Activity takeOut, String dish) {
        RecyclerView list = takeOut.findViewById(R.id.rv_take_out);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (dish.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_food_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + dish);
    }

    private String scoreText(Activity takeOut, String dish) {
        return ((TextView) row(takeOut, dish).findViewById(R.id.tv_score)).getText().toString();
    }

    private int background(Activity takeOut, String dish) {
        return ((ColorDrawable) row(takeOut, dish).findViewById(R.id.rl_background).getBackground()).getColor();
    }

    private int color(int id) {
        return main.getResources().getColor(id);
    }

    /** The scoring rule on one portion of each dish id against the user's targets. */
    private int score(String... ids) {
        double[] sum = new double[18];
        for (String id : ids) {
            double[] n = Seed.nutrients(Seed.dish(id));
            for (int k = 0; k < 18; k++) {
                sum[k] += n[k];
            }
        }
        return Backend.score(sum, targets);
    }

    /** The dishes in the user's record of today. */
    private List<String> eaten() {
        List<String> names = new ArrayList<>();
        Store.Report day = backend.store.latest(user, "规划");
        if (day != null) {
            for (Store.Item it : day.items) {
                names.add(it.name);
            }
        }
        return names;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
