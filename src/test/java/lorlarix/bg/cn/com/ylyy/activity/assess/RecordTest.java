/*
 * Covers the record tab inside MainActivity, the day history with its calendar dialog, today's
 * latest-record list, a food's unit picker, and the search and fixed pages of the assess package,
 * all against stored users and reports. Tests build 分析 reports as nutrient targets and 规划 reports
 * holding food items, with item, per and sum turning base foods and grams into eighteen-value
 * arrays. Because loading is asynchronous, every check waits through waitUntil or by idling the
 * main looper. The calendar helpers reach the dialog through ShadowAlertDialog and the month
 * view's marked days through reflection.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.datepicker.views.DatePicker;

/** The record tab, its history and calendar, and the record screens, against the backend replacement. */
public class RecordTest extends AppTest {

    /** The record tab shows the plan's foods, score and 18 bars against the analysis, and reloads on "记录有变化". */
    @Test
    public void recordTabShowsPlanAndRefreshes() {
        Store.User u = newUser("记录用户");
        // The targets come from the same Seed dishes that are then planned, which is what lets the
        // tab's score reach 100.
        double[] targets = sum(Seed.nutrients(Seed.dish("201")), Seed.nutrients(Seed.dish("202")), Seed.nutrients(Seed.dish("203")));
        report(u, "分析", System.currentTimeMillis() - 60000, targets, 0);
        plan(u, "201", 1);
        plan(u, "202", 1);
        plan(u, "203", 1.5);

        MainActivity main = start(MainActivity.class, null);
        tab(main, "记录");
        // The tab is a fragment found by tag, so its view is fetched only after waitForTab sees it
        // created.
        View tab = waitForTab(main);
        TextView score = tab.findViewById(R.id.tv_number_score);
        waitUntil("the record tab's score", () -> score.getText().length() > 0);

        // The plan meets the analysis exactly.
        assertEquals("100", score.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mypiechart).getVisibility());
        assertEquals("番茄炒蛋(小)", text(tab, R.id.tv_name_food_one));
        assertEquals("清炒菠菜(小)", text(tab, R.id.tv_name_food_two));
        RecyclerView bars = tab.findViewById(R.id.rv_three);
        // One bar per nutrient slot: eighteen, the same length as the arrays per and sum build.
        assertEquals(18, bars.getChildCount());
        List<String> energy = texts(bars.getChildAt(0));
        assertEquals("能量", energy.get(0));
        // The energy bar's second text has its kcal suffix stripped and is compared with
        // targets[0] to within 0.01, absorbing rounding in the displayed figure.
        assertEquals(targets[0], Double.parseDouble(energy.get(1).replace("kcal", "")), 0.01);
        tab.findViewById(R.id.ll_change_food).performClick();
        // Idling the main looper runs the work posted by the click before the food list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(tab.findViewById(R.id.rv_food)).contains("清蒸鲈鱼(中)"));

        // Locking backend keeps this change from interleaving with other code that synchronises on
        // the same object.
        synchronized (backend) {
            // Removing entry 2 of expects leaves the plan short of the targets, which is why the
            // reloaded score is awaited to differ from 100.
            u.expects.remove(2);
        }
        // The event text must match what the tab listens for; after posting, 300 ms of looper time
        // pass before the reload is awaited.
        EventBus.getDefault().post(new MessageEvent("记录有变化"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil("the reloaded score", () -> !score.getText().toString().equals("100"));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_change_food).getVisibility());
        assertEquals("清炒菠菜(小)", text(tab, R.id.tv_name_food_two));
    }

    /** An analysed user with nothing planned sees the tab's prompt: the bars, with no pie and no score. */
    @Test
    public void emptyPlanShowsThePrompt() {
        Store.User u = newUser("空计划");
        // The clone keeps the stored report's array separate from the shared DEFAULT_TARGETS.
        report(u, "分析", System.currentTimeMillis() - 60000, Seed.DEFAULT_TARGETS.clone(), 0);

        MainActivity main = start(MainActivity.class, null);
        tab(main, "记录");
        View tab = waitForTab(main);
        RecyclerView bars = tab.findViewById(R.id.rv_three);
        // The adapter check guards the count, since a list without an adapter also has no
        // children; eighteen children means the bars are laid out.
        waitUntil("the tab's bars", () -> bars.getAdapter() != null && bars.getChildCount() == 18);
        assertEquals(View.GONE, tab.findViewById(R.id.mypiechart).getVisibility());
        // Both the pie and the score area stay hidden when nothing is planned, though the bars
        // still show.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_number).getVisibility());
    }

    /**
     * History from the tab: today's record with its foods, score and bars against the analysis it
     * was made from; the calendar marks the days with a record, moves a month back and loads a picked day.
     */
    @Test
    public void historyShowsDayAndPicksAnotherFromCalendar() throws Exception {
        Store.User u = newUser("记录用户");
        // egg and rice are the nutrients of base food 106 at 100 g and 101 at 150 g; their sum
        // becomes the older analysis a.
        double[] egg = per(Seed.base("106"), 100);
        double[] rice = per(Seed.base("101"), 150);
        Store.Report a = report(u, "分析", System.currentTimeMillis() - 60000, sum(egg, rice), 0);
        // A newer analysis with the default targets is stored 30 s later, so the history must use
        // the record's own analysis a and not the latest one.
        report(u, "分析", System.currentTimeMillis() - 30000, Seed.DEFAULT_TARGETS.clone(), 0);
        // The earlier record falls on the 15th of the previous month at noon local time, a day
        // that exists in every month.
        LocalDate earlier = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        Store.Report old = report(u, "规划", earlier.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), null, a.id);
        item(old, "104", "菠菜", 200);
        // Passing a.id ties each 规划 record to analysis a.
        Store.Report today = report(u, "规划", System.currentTimeMillis(), null, a.id);
        item(today, "106", "鸡蛋", 100);
        item(today, "101", "大米", 150);

        MainActivity main = start(MainActivity.class, null);
        tab(main, "记录");
        // ll_assess_fridge on the record tab is the entry to StartAssessHistoryActivity.
        waitForTab(main).findViewById(R.id.ll_assess_fridge).performClick();
        StartAssessHistoryActivity history = next(main, StartAssessHistoryActivity.class);
        TextView score = history.findViewById(R.id.tv_number_score);
        waitUntil("the day's score", () -> score.getText().length() > 0);

        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(day, text(history, R.id.tv_time));
        // Today's items are exactly the foods a was built from, so the day's score is 100.
        assertEquals("100", score.getText().toString());
        List<String> shown = texts(history.findViewById(R.id.rv_food));
        assertEquals(List.of("鸡蛋（100g）", "大米（150g）"), shown);
        // The bars measure the day against its own analysis, not the newer one.
        RecyclerView bars = history.findViewById(R.id.rv_three);
        assertEquals(a.v[0], Double.parseDouble(texts(bars.getChildAt(0)).get(1).replace("kcal", "")), 0.01);

        DatePicker picker = openCalendar(history);
        // Marks are kept as unpadded year-month-day strings, so today's key is built with unpadded
        // before the lookup.
        assertTrue(marked(picker).contains(unpadded(LocalDate.now())));
        // Going one month back reloads the marks, so the earlier record's day is awaited instead
        // of checked at once.
        dialogView(R.id.ll_to_left).performClick();
        waitUntil("last month's marks", () -> marked(picker).contains(unpadded(earlier)));
        tapDay(picker, earlier);
        // The food list changing from today's egg and rice to spinach is the sign that the picked
        // day finished loading.
        waitUntil("the picked day's record", () -> texts(history.findViewById(R.id.rv_food)).equals(List.of("菠菜（200g）")));
        assertEquals(earlier.toString(), text(history, R.id.tv_time));
    }

    /** A user with no record sees the empty state, and the calendar opens on today without a crash. */
    @Test
    public void noRecordShowsEmptyState() {
        newUser("记录用户");
        // Opening the history directly, with no reports stored, reaches the empty state.
        StartAssessHistoryActivity history = start(StartAssessHistoryActivity.class, null);
        View tvOne = history.findViewById(R.id.tv_one);
        waitUntil("the empty state", () -> tvOne.getVisibility() == View.VISIBLE);
        List<String> shown = texts(history.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("当天没有饮食记录", "当天没有评分", "暂无营养素数据")));

        DatePicker picker = openCalendar(history);
        tapDay(picker, LocalDate.now());
        // Tapping today closes the calendar; the history keeps its empty state and shows today's
        // date.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, tvOne.getVisibility());
        assertEquals(LocalDate.now().toString(), text(history, R.id.tv_time));
    }

    /** A day after today is refused with 未来日期不可选, and the calendar stays open. */
    @Test
    public void futureDayIsRefused() {
        newUser("记录用户");
        StartAssessHistoryActivity history = start(StartAssessHistoryActivity.class, null);
        waitUntil("the empty state", () -> history.findViewById(R.id.tv_one).getVisibility() == View.VISIBLE);
        DatePicker picker = openCalendar(history);
        // Moving to next month and tapping its first day always picks a future date, whatever
        // today is.
        dialogView(R.id.ll_to_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapDay(picker, LocalDate.now().plusMonths(1).withDayOfMonth(1));
        assertEquals("未来日期不可选", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the dialog showing and the history's date unchanged.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(LocalDate.now().toString(), text(history, R.id.tv_time));
    }

    /** Today's latest record, one row per food with weight, score and time. */
    @Test
    public void latestRecordListsTodaysFoods() {
        Store.User u = newUser("记录用户");
        double[] egg = per(Seed.base("106"), 100);
        // The analysis equals one 100 g egg, so the first egg item matches it and the second
        // pushes the day to twice the targets.
        Store.Report a = report(u, "分析", System.currentTimeMillis() - 60000, egg, 0);
        Store.Report today = report(u, "规划", System.currentTimeMillis(), null, a.id);
        item(today, "106", "鸡蛋", 100);
        item(today, "106", "鸡蛋", 100);

        // Two rows are awaited, one per item, the duplicate egg included.
        StartAssessHistoryNewActivity screen = start(StartAssessHistoryNewActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.rv_new_assess);
        waitUntil("the day's foods", () -> rows.getChildCount() == 2);
        String day = new SimpleDateFormat("MM月dd日").format(new Date());
        List<String> first = texts(rows.getChildAt(0));
        // The first egg meets the targets; the second doubles them (every deviation capped at 100%).
        assertEquals("鸡蛋(100克)", first.get(0));
        // The time text starts with today's date in MM月dd日 form, followed by a space and the time.
        assertTrue(first.get(1), first.get(1).startsWith(day + " "));
        assertEquals("+100分", first.get(2));
        assertEquals("-100分", texts(rows.getChildAt(1)).get(2));
    }

    /** A food's units come from the server; a unit and an amount hand the food on with its total weight. */
    @Test
    public void foodDetailsHandsOnTotalWeight() throws Exception {
        newUser("记录用户");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessFoodDetailsActivity.class)
                .putExtra("id", "106").putExtra("name", "鸡蛋").putExtra("image", "");
        AssessFoodDetailsActivity screen = start(AssessFoodDetailsActivity.class, intent);
        RecyclerView units = screen.findViewById(R.id.rv_unit);
        screen.findViewById(R.id.rl_unit).performClick();
        waitUntil("the units", () -> units.getChildCount() == 2);
        // The server offers two units for food 106, each shown as its name and grams per unit.
        assertEquals(List.of("克（1）", "个（50）"), texts(units));
        units.getChildAt(1).findViewById(R.id.tv_food_name).performClick();
        assertEquals("个（50）", text(screen, R.id.tv_unit));
        ((EditText) screen.findViewById(R.id.et_number)).setText("2");
        screen.findViewById(R.id.tv_sure).performClick();

        assertTrue(screen.isFinishing());
        // The chosen food is passed on through a private static list on AppAppliaction, read here
        // by reflection; entry 0 is the one this tap added, provided the list starts empty.
        Field f = AppAppliaction.class.getDeclaredField("foodDetailsBeans");
        f.setAccessible(true);
        FoodDetailsBean bean = ((List<FoodDetailsBean>) f.get(null)).get(0);
        assertEquals("106", bean.getId());
        assertEquals("鸡蛋", bean.getName());
        assertEquals(100, bean.getTotal(), 0);
    }

    /** AssessActivity's calendar: a day without a mark opens the search hub, a marked day a dialog; the hub opens AssessAllActivity's search box. */
    @Test
    public void calendarOpensSearch() {
        AssessActivity calendar = start(AssessActivity.class, null);
        // Today has no mark, so tapping it starts SearchFoodActivity; the intent is kept to start
        // the hub with it later.
        tapDay(calendar.picker, LocalDate.now());
        Intent next = assertStarted(calendar, SearchFoodActivity.class);
        // A marked day asks in a dialog instead (the screen has no month arrows: shown as its onCreate does).
        calendar.picker.setDate(2018, 1);
        tapDay(calendar.picker, LocalDate.of(2018, 1, 13));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A marked day only shows the dialog: no activity is started.
        assertEquals(null, shadowOf(calendar).getNextStartedActivity());

        SearchFoodActivity hub = start(SearchFoodActivity.class, next);
        // Starting the hub opens nothing by itself; only the addition button leads on.
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
        hub.tv_addition_food.performClick();
        AssessAllActivity all = next(hub, AssessAllActivity.class);
        assertEquals(View.VISIBLE, all.rv_set_meal.getVisibility());
        // Typing text swaps the set-meal list for the search results and hides the hint; clearing
        // the text brings the set meals back.
        all.av_search.setText("白菜");
        assertEquals(View.VISIBLE, all.rv_seach_food.getVisibility());
        assertEquals(View.GONE, all.rv_set_meal.getVisibility());
        assertEquals(View.GONE, all.tv_search_text.getVisibility());
        all.av_search.setText("");
        assertEquals(View.VISIBLE, all.rv_set_meal.getVisibility());
    }

    /** The two fixed pages show their title and rows. */
    @Test
    public void recordAndEvaluationPagesShow() {
        AllAssessRecordActivity record = start(AllAssessRecordActivity.class, null);
        List<String> rows = texts(record.findViewById(R.id.rv_assess_record));
        // The history page's list is fixed, giving three texts.
        assertEquals(3, rows.size());
        assertTrue(texts(record.getWindow().getDecorView()).contains("历史消息记录"));
        AllEvaliatingActivity evaluation = start(AllEvaliatingActivity.class, null);
        List<String> shown = texts(evaluation.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("总评测", "碳水化合物摄入过多，脂肪摄入不足，蛋白质摄入正常", "综合分析建议")));
    }

    // ---- helpers ----

    private static void item(Store.Report r, String baseId, String name, double grams) {
        // Each item gets a fresh backend id, the base food's nutrients scaled to its weight, and
        // the time of the report it joins.
        Store.Item it = new Store.Item();
        it.id = backend.store.newId();
        it.foodId = baseId;
        it.name = name;
        it.weight = grams;
        it.n = per(Seed.base(baseId), grams);
        // Copying r.time puts the item on the same day as its report.
        it.time = r.time;
        r.items.add(it);
    }

    /**
     * Base values are per 100 g, so each of the eighteen slots is scaled by grams / 100; a base
     * value of 28 at 150 g gives 42.
     */
    private static double[] per(Seed.Base b, double grams) {
        double[] n = new double[18];
        for (int k = 0; k < 18; k++) {
            n[k] = b.n[k] * grams / 100;
        }
        return n;
    }

    /**
     * Adds the arrays slot by slot; with no arguments it returns eighteen zeros, and a part
     * shorter than eighteen throws.
     */
    private static double[] sum(double[]... parts) {
        double[] s = new double[18];
        for (double[] p : parts) {
            for (int k = 0; k < 18; k++) {
                s[k] += p[k];
            }
        }
        return s;
    }

    /**
     * Both the fragment and its view are awaited, since a fragment can be found by tag before its
     * view is created.
     */
    private static View waitForTab(MainActivity main) {
        waitUntil("the record tab", () -> main.getSupportFragmentManager().findFragmentByTag("记录") != null
                && main.getSupportFragmentManager().findFragmentByTag("记录").getView() != null);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("记录");
        return f.getView();
    }

    /** Taps the date row and waits for the calendar dialog. */
    private static DatePicker openCalendar(StartAssessHistoryActivity history) {
        // The dialog from before the tap is remembered so that an older calendar is not mistaken
        // for the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        history.findViewById(R.id.rl_time).performClick();
        // A non-zero width means the picker has been laid out, so later taps land on a measured
        // view.
        waitUntil("the calendar", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.calendartime_dp).getWidth() > 0);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.calendartime_dp);
    }

    /**
     * Reads a view from the latest dialog, such as the calendar's month arrows.
     */
    private static View dialogView(int id) {
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> marked(DatePicker picker) {
        try {
            View month = picker.getChildAt(0);
            // The marks live in a private field named marked on the picker's first child, the
            // month view; a missing field becomes a failed assertion.
            Field f = month.getClass().getDeclaredField("marked");
            f.setAccessible(true);
            return (Set<String>) f.get(month);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the key without zero padding: the fifth day of month 3 gives year-3-5, the form used
     * by the marked set.
     */
    private static String unpadded(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }
}
