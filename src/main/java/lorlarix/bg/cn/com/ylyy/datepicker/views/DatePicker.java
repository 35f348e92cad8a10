/*
 * Wraps one MonthView in a vertical LinearLayout and passes each setting straight into that view's
 * package-private fields. The picker and MonthView therefore share the marked and selected sets,
 * the mode, the today flag and the listener. Setters that change what is drawn call invalidate on
 * MonthView afterwards.
 */
package lorlarix.bg.cn.com.ylyy.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.datepicker.cons.DPMode;

/**
 * 作用：月历选择器，放在布局里（id calendartime_dp），里面画日历的是 MonthView。
 */
public class DatePicker extends LinearLayout {
    private MonthView monthView;

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示某年某月，month 从 1 开始
     */
    public void setDate(int year, int month) {
        monthView.setDate(year, month);
    }

    //节日、假日、调休没有数据可显示，这三个开关不起作用
    public void setFestivalDisplay(boolean festivalDisplay) {
    }

    public void setTodayDisplay(boolean todayDisplay) {
        monthView.todayDisplay = todayDisplay;
        monthView.invalidate();
    }

    public void setHolidayDisplay(boolean holidayDisplay) {
    }

    public void setDeferredDisplay(boolean deferredDisplay) {
    }

    public void setMode(DPMode mode) {
        monthView.mode = mode;
    }

    /**
     * 标记日期，格式 "yyyy-M-d"
     */
    public void addSelectedDay(List<String> days) {
        // New days are added to the earlier marks, which are never cleared here. Strings must be
        // unpadded "yyyy-M-d", or they never match a drawn day.
        monthView.marked.addAll(days);
        monthView.invalidate();
    }

    public void setMyListener(OnDatePickedListener listener) {
        monthView.listener = listener;
    }

    /**
     * 初始选中的日期，格式 "yyyy-MM-dd…"
     */
    public void setNewTime(String time) {
        monthView.selected.clear();
        // Fixed offsets need at least ten characters of "yyyy-MM-dd". parseInt drops leading
        // zeros, so "03" becomes "3" and matches MonthView's unpadded keys.
        monthView.selected.add(Integer.parseInt(time.substring(0, 4)) + "-" + Integer.parseInt(time.substring(5, 7))
                + "-" + Integer.parseInt(time.substring(8, 10)));
        monthView.invalidate();
    }

    /**
     * 重画标记
     */
    public void wangtodo() {
        monthView.invalidate();
    }

    public void wangtoLeft() {
        monthView.move(-1);
    }

    public void wangtoRight() {
        monthView.move(1);
    }
}
