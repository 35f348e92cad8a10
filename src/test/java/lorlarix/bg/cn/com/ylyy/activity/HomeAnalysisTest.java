package lorlarix.bg.cn.com.ylyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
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

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroy() {
        // The tabs stay registered on EventBus until their activity is destroyed.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void userWithoutAnalysisIsSentToMeasureAndSeesZeros() {
        loginAs(backend.addUser("13800000601", Backend.md5("pw"), "小明"), "0");
        MainActivity main = start();
        waitUntil("the measurement bar", () -> main.ll_all_bottom_two.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.ll_three_bottom.getVisibility());

        for (View v : new View[]{main.v_button, main.findViewById(R.id.ll_make_food), main.findViewById(R.id.ll_take_out),
                main.findViewById(R.id.ll_reach_store), main.findViewById(R.id.iv_make_cook)}) {
            v.performClick();
            assertEquals(MeasurementDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        tab(main, "分析");
        waitUntil("the analysis tab's tip", () -> texts(main.getWindow().getDecorView()).contains("小蓝莓提示:更精准的了解自己缺乏的营养素"));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("能量", "0kcal", "参考值1800kcal", "锌", "0mg")));
    }

    @Test
    public void analysedUserSeesBannerPieAndTiles() {
        String hash = backend.addUser("13800000602", Backend.md5("pw"), "小红");
        loginAs(hash, "0");
        Store.User u = backend.store.user(hash);
        Store.Report r = analysis(u);
        Store.Expect e = new Store.Expect();
        e.foodId = Seed.DISHES[0].id;
        e.factor = 1;
        e.adults = 1;
        e.day = LocalDate.now();
        u.expects.add(e);

        MainActivity main = start();
        TextView score = main.findViewById(R.id.tv_number_score);
        waitUntil("today's score", () -> score.getText().length() > 0);
        assertEquals(String.valueOf(Backend.score(Seed.nutrients(Seed.DISHES[0]), r.v)), score.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mypiechart).getVisibility());
        assertEquals(View.GONE, main.ll_all_bottom_two.getVisibility());
        assertEquals(View.GONE, main.ll_three_bottom.getVisibility());
        // the three posts tagged ying-yang-wen-zhang, one dot each
        LinearLayout dots = main.findViewById(R.id.ll_dots);
        waitUntil("the banner", () -> dots.getChildCount() == 3);

        Class<?>[] opens = {MakeFoodNewTwoActivity.class, TakeOutActivity.class, RecommendFragment.class, FridgeNewActivity.class};
        int[] tiles = {R.id.ll_make_food, R.id.ll_take_out, R.id.ll_reach_store, R.id.recommend_fridge};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void analysisTabShowsProfileBmiAndReport() {
        String hash = backend.addUser("13800000603", Backend.md5("pw"), "小芳");
        loginAs(hash, "0");
        Store.User u = backend.store.user(hash);
        u.sex = "2";
        u.birthday = "1992-03-04";
        analysis(u);

        MainActivity main = start();
        tab(main, "分析");
        TextView height = main.findViewById(R.id.tv_person_height);
        waitUntil("the report", () -> height.getText().length() > 0);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("小芳", "女", "1992-03-04", "165cm", "55kg", "20.2", "再次评测",
                "维生素A", "1440μg", "参考值750μg")));
        ImageView bmi = main.findViewById(R.id.iv_person_bmi);
        assertEquals(R.mipmap.iv_bmi_two, shadowOf(bmi.getDrawable()).getCreatedFromResId());

        bmi.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("BMI指数"));
        main.findViewById(R.id.tv_measurement_go).performClick();
        assertEquals(MeasurementDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        started.add(c);
        return c.get();
    }

    /** Taps a tab of the bottom bar by its title. */
    public static void tab(MainActivity main, String title) {
        View tab = find(main.mBottomBar, title);
        ((View) tab.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A 分析 report of a woman of 165 cm and 55 kg, stored as addUserReport stores one. */
    public static Store.Report analysis(Store.User u) {
        Store.Report r = new Store.Report();
        r.id = backend.store.newId();
        r.userId = u.id;
        r.type = "分析";
        r.time = System.currentTimeMillis();
        r.height = 165;
        r.weight = 55;
        r.v = new double[]{1843, 69.1, 61.4, 253.4, 1440, 1.2, 1.2, 1.4, 2.4, 100, 10, 14, 400, 12, 800, 330, 20, 7.5};
        r.rank[4] = 1;
        backend.store.reports.add(r);
        return r;
    }
}
