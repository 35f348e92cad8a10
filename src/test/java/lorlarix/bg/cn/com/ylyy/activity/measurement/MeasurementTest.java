/*
 * Drives the body-data screen, the 27-question quiz and the analysis history through Robolectric,
 * and checks what each screen hands on or stores in backend.store. The first test fills the
 * body-data form through picker dialogs and inspects the extras passed to MeasurementAllActivity,
 * including the derived kcal. The second shows that a birth date after today is refused. The third
 * answers every quiz card, then reads the stored report, the saved profile and both MainActivity
 * tabs. The fourth seeds two reports and moves between them with the history calendar; pick, swipe
 * and topText are the shared helpers that reach dialogs and cards.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.HomeAnalysisTest;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.datepicker.views.DatePicker;

/**
 * Body data, the 27-card quiz that stores the analysis report, and the analysis history, against
 * the backend replacement.
 */
public class MeasurementTest extends AppTest {

    @Test
    public void bodyDataOpensQuizWithEnergyNeed() {
        newUser("小丽");
        MainActivity main = start(MainActivity.class, null);
        // The click on v_button is held back until the measurement bar is visible, so it does not
        // land while MainActivity is still loading.
        waitUntil("the measurement bar", () -> main.ll_all_bottom_two.getVisibility() == View.VISIBLE);
        main.v_button.performClick();
        MeasurementDataActivity data = next(main, MeasurementDataActivity.class);

        data.findViewById(R.id.ll_woman).performClick();
        data.findViewById(R.id.rl_height).performClick();
        // pick() looks each value up among a wheel's displayed strings, so "160" must be exactly
        // one of the height wheel's entries.
        pick("160");
        data.findViewById(R.id.rl_weight).performClick();
        pick("50");
        data.findViewById(R.id.rl_year).performClick();
        // Three values go to three wheels in order: year, month and day, written zero-padded as
        // the wheels display them.
        pick("1980", "06", "15");
        data.findViewById(R.id.tv_muscle).performClick();
        pick("中体力");
        data.findViewById(R.id.rl_pregnancy).performClick();
        pick("孕中期");
        // a turn given up with the dialog is not what the next plain confirm keeps
        data.findViewById(R.id.rl_pregnancy).performClick();
        // The dialog is fetched directly rather than through pick(), so the wheel can be turned
        // without tv_really being pressed.
        Dialog dropped = ShadowDialog.getLatestDialog();
        turn(wheels(dropped.getWindow().getDecorView()).get(0), 4);
        dropped.dismiss();
        data.findViewById(R.id.rl_pregnancy).performClick();
        // Called with no values, pick() turns nothing and only confirms, so the wheel must still
        // be on 孕中期, as the later extra check proves.
        pick();
        data.findViewById(R.id.iv_question_logo).performClick();
        // The question mark opens a help dialog whose first text must start with the 轻体力劳动
        // description.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("轻体力劳动"));

        data.findViewById(R.id.tv_measurement_data).performClick();
        // Only the intent is inspected here; the quiz itself is started later with this same
        // intent.
        Intent quiz = assertStarted(data, MeasurementAllActivity.class);
        // 1.6 m² × 24 (age 30–60) × 35 (中体力, BMI 18.5–24) = 2150, plus 300 for 孕中期
        assertEquals("2450", quiz.getStringExtra("kcal"));
        assertEquals("160", quiz.getStringExtra("height"));
        assertEquals("50", quiz.getStringExtra("weight"));
        // Age is whole years from birth to today, so it is computed the same way rather than
        // fixed: it is one lower on days before 15 June in the current year.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1980, 6, 15), LocalDate.now()).getYears()), quiz.getStringExtra("year"));
        assertEquals("woman", quiz.getStringExtra("sex"));
        // Besides the age, yearAll keeps the full ISO date as it was picked.
        assertEquals("1980-06-15", quiz.getStringExtra("yearAll"));
        assertEquals("孕中期", quiz.getStringExtra("pregnancy"));

        // giving up closes the quiz and the body-data screen
        MeasurementAllActivity all = start(MeasurementAllActivity.class, quiz);
        all.findViewById(R.id.tv_give_up).performClick();
        // Confirming the give-up dialog must finish both the quiz and the body-data screen that
        // opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(all.isFinishing() && data.isFinishing());
    }

    @Test
    public void futureBirthDateIsRejected() {
        // Started with no intent, the form is submitted with only the year wheel changed, since
        // pick("2100") touches just the first wheel.
        MeasurementDataActivity data = start(MeasurementDataActivity.class, null);
        data.findViewById(R.id.rl_year).performClick();
        pick("2100");
        data.findViewById(R.id.tv_measurement_data).performClick();
        // No started activity shows that the date check stops the flow before the quiz opens.
        assertNull(shadowOf(data).getNextStartedActivity());
        assertEquals("出生日期不能晚于今天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quizStoresReportAndRefreshesTabs() throws Exception {
        Store.User u = newUser("小刚");
        // Planning one seeded dish for today gives the home tab's pie something to score once the
        // quiz ends.
        plan(u, Seed.DISHES[0].id, 1);
        MainActivity main = start(MainActivity.class, null);
        waitUntil("the measurement bar", () -> main.ll_all_bottom_two.getVisibility() == View.VISIBLE);
        tab(main, "分析");
        // The analysis tab is visited before any report exists, so the later check that it shows
        // the report proves the tab refreshes.
        waitUntil("the analysis tip", () -> texts(main.getWindow().getDecorView()).contains("小蓝莓提示:更精准的了解自己缺乏的营养素"));
        tab(main, "首页");

        main.v_button.performClick();
        MeasurementDataActivity data = next(main, MeasurementDataActivity.class);
        // The form is confirmed untouched, so its defaults flow on: the report and profile later
        // read height 170, sex "1" and birthday 1990-01-01.
        data.findViewById(R.id.tv_measurement_data).performClick();
        MeasurementAllActivity all = next(data, MeasurementAllActivity.class);
        RecyclerView cards = all.findViewById(R.id.recycler_view);
        TextView counter = all.findViewById(R.id.tv_number);

        // question 1 (night vision) yes, undone, then yes again and no to the other 26
        assertEquals("在光线暗的地方（傍晚、夜里），你看东西是否模糊、眼睛要很久才能适应？", topText(cards));
        swipe(cards, ItemTouchHelper.LEFT);
        // The counter reads current card over the total, zero-padded to two digits.
        assertEquals("02/27", counter.getText().toString());
        all.findViewById(R.id.tv_the_last).performClick();
        assertEquals("01/27", counter.getText().toString());
        // Going back restores the card rather than dropping it, so the adapter still holds all 27.
        assertEquals(27, cards.getAdapter().getItemCount());
        swipe(cards, ItemTouchHelper.LEFT);
        // Cards 2 to 27 get one right swipe each; after the last one the quiz stores the report
        // and finishes itself, which is why the next step waits.
        for (int i = 2; i <= 27; i++) {
            swipe(cards, ItemTouchHelper.RIGHT);
        }

        waitUntil("the stored report", () -> backend.store.latest(u, "分析") != null && all.isFinishing());
        Store.Report r = backend.store.latest(u, "分析");
        // a man of 36 (18–50): 维生素A graded 3档 = 800 × 1.8; the rest 正常, ranked by their order
        assertEquals(1440, r.v[4], 0);
        assertEquals(2081, r.v[0], 0);
        assertEquals(1, r.rank[4]);
        assertEquals(2, r.rank[14]);
        assertEquals(170, r.height, 0);
        // The profile is written separately from the report, so it gets its own wait.
        waitUntil("the profile saved", () -> "1".equals(u.sex) && "1990-01-01".equals(u.birthday));
        assertTrue(data.isFinishing());

        TextView score = main.findViewById(R.id.tv_number_score);
        waitUntil("today's pie", () -> score.getText().length() > 0);
        // Once a report exists, the home tab hides the measurement bar.
        assertEquals(View.GONE, main.ll_all_bottom_two.getVisibility());
        tab(main, "分析");
        // The analysis tab must now show the stored height and the graded vitamin A value,
        // formatted as "170cm" and "1440μg".
        waitUntil("the report on the analysis tab", () -> texts(main.getWindow().getDecorView()).containsAll(List.of("170cm", "1440μg")));
    }

    @Test
    public void historyShowsLatestReportAndPickedDay() {
        Store.User u = newUser("小军");
        Store.Report first = HomeAnalysisTest.analysis(u);
        // The first report is moved to 30 seconds past midnight on day 1 of the current month in
        // the device zone, so the calendar's day 1 finds it. The other report keeps the time
        // analysis() gave it, which the history opens on.
        first.time = LocalDate.now().withDayOfMonth(1).atTime(0, 0, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        first.info = "月初的建议";
        Store.Report last = HomeAnalysisTest.analysis(u);
        last.info = "最新的建议";
        // recommend is a JSON array of food entries; the food_name "燕麦" must appear among the
        // history's texts.
        last.recommend = "[{\"food_featured_cate\":\"谷薯类\",\"food_name\":\"燕麦\"}]";

        // nothing in the app starts it: the host's intent does
        AnalysisResultHistoryActivity history = start(AnalysisResultHistoryActivity.class, null);
        TextView result = history.findViewById(R.id.tv_result);
        waitUntil("the latest report", () -> "最新的建议".equals(result.getText().toString())
                && texts(history.getWindow().getDecorView()).containsAll(List.of("燕麦", "维生素A", "体重正常（20.2）")));
        // The history opens on today, written in ISO form.
        assertEquals(LocalDate.now().toString(), ((TextView) history.findViewById(R.id.tv_time)).getText().toString());

        history.findViewById(R.id.rl_time).performClick();
        DatePicker calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendartime_dp);
        // tapDay needs a measured calendar, so the wait holds until its first child has a width.
        waitUntil("the calendar", () -> calendar.getChildAt(0).getWidth() > 0);
        tapDay(calendar, LocalDate.now().withDayOfMonth(1));
        waitUntil("the picked day's report", () -> "月初的建议".equals(result.getText().toString()));
        // Picking a day updates both the shown report and the date label.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), ((TextView) history.findViewById(R.id.tv_time)).getText().toString());

        Activity particular = start(ParticularActivity.class, null);
        // ParticularActivity is only checked for its chart view type.
        assertTrue(particular.findViewById(R.id.line_chat_one) instanceof lorlarix.bg.cn.com.ylyy.view.DoubleLineChatView);
    }

    /** Turns the wheels of the shown picker dialog to the given texts, as a user's turn reports them, and confirms. */
    static void pick(String... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView());
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // The text must be among the wheel's displayed values; indexOf gives the position that
            // turn() moves the wheel to.
            turn(wheel, Arrays.asList(wheel.getDisplayedValues()).indexOf(values[i]));
        }
        // Wheels beyond values.length are left as they are before tv_really confirms.
        dialog.findViewById(R.id.tv_really).performClick();
    }

    /** Swipes the top card away as ItemTouchHelper reports a finished swipe. */
    private static void swipe(RecyclerView cards, int direction) throws Exception {
        // Child views only match adapter positions after layout, so the swipe waits until none is
        // pending.
        waitUntil("the cards laid out", () -> !cards.isLayoutRequested());
        // ItemTouchHelper keeps its callback in the private field mCallback, so reflection is the
        // only way to reach onSwiped.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // The top card of the stack is the last child, since later children draw over earlier
        // ones.
        RecyclerView.ViewHolder top = cards.getChildViewHolder(cards.getChildAt(cards.getChildCount() - 1));
        ((ItemTouchHelper.Callback) callback.get(cards.getItemDecorationAt(0))).onSwiped(top, direction);
    }

    private static String topText(RecyclerView cards) {
        waitUntil("the cards laid out", () -> !cards.isLayoutRequested());
        // The text is read from the last child, the card drawn on top.
        return ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.text_view)).getText().toString();
    }
}
