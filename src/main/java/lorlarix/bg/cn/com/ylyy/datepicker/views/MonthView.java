/*
 * Draws one month as a grid and turns taps into picked dates. A date is year-month-day with no
 * padding, and that same string is the key in the marked and selected sets. onDraw and
 * onTouchEvent both take the grid from layoutOfMonth and the cell width/7, so drawing and
 * hit-testing stay aligned. move changes the month, then tells a Context that implements
 * WangListener.
 */
package lorlarix.bg.cn.com.ylyy.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import lorlarix.bg.cn.com.ylyy.datepicker.cons.DPMode;

/**
 * 作用：画一个月的日历（年月标题、星期行、6 行日期），点击选日期。
 * The width is split into 7 columns of cell = width/7: the title takes one cell of height, the
 * week row half a cell, then 6 rows of days. Dates are "yyyy-M-d", unpadded.
 */
public class MonthView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    int year, month;//month 从 1 开始
    DPMode mode = DPMode.SINGLE;
    boolean todayDisplay;
    final Set<String> marked = new HashSet<>();
    final Set<String> selected = new HashSet<>();
    DatePicker.OnDatePickedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Told of every month change as "yyyy-MM". The screen is not registered: the picker uses its
     * Context when that implements this interface.
     */
    public interface WangListener {
        void wangChange(String time);
    }

    public MonthView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
    }

    void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    /**
     * 上一月 (-1) / 下一月 (1)，并通知 WangListener
     */
    void move(int step) {
        int m = month + step;
        // Wraps across years. Month 1 with step -1 gives m = 0, so the year drops by one and month
        // becomes 12. Month 12 with step 1 gives 13, so the year rises and month becomes 1.
        setDate(m < 1 ? year - 1 : m > 12 ? year + 1 : year, m < 1 ? 12 : m > 12 ? 1 : m);
        // This runs after setDate, so the zero-padded "yyyy-MM" string carries the new month;
        // month 3 is sent as "03".
        if (getContext() instanceof WangListener) {
            ((WangListener) getContext()).wangChange(String.format(Locale.US, "%04d-%02d", year, month));
        }
    }

    /**
     * Column of the 1st (0 = Sunday) and the number of days of the shown month.
     */
    private int[] layoutOfMonth() {
        Calendar c = Calendar.getInstance();
        // clear drops the time fields of the current moment before the first of the month is set.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives the column in WEEK order, 0 for
        // Sunday.
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = (int) (320 * getResources().getDisplayMetrics().density);
        }
        // The height is 7.5 cells: 1 for the title, 0.5 for the week row and 6 for day rows, so
        // 7.5 × w/7 = w × 15/14.
        setMeasuredDimension(w, w * 15 / 14);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(cell * 0.4f);
        paint.setColor(Color.parseColor("#333333"));
        canvas.drawText(year + "年" + month + "月", getWidth() / 2f, cell * 0.65f, paint);
        paint.setTextSize(cell * 0.3f);
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), cell * 1.2f, paint);
        }
        Calendar now = Calendar.getInstance();
        // Built unpadded like the day keys below, so equals can compare them.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        int[] m = layoutOfMonth();
        paint.setTextSize(cell * 0.36f);
        for (int d = 1; d <= m[1]; d++) {
            int pos = m[0] + d - 1;
            float cx = cell * (pos % 7 + 0.5f);
            // Day rows start 1.5 cells down, so the centre of row r is at r + 2 cells. With m[0] =
            // 3, day 5 has pos 7 and sits in column 0 of row 1.
            float cy = cell * (pos / 7 + 2f);
            String date = year + "-" + month + "-" + d;
            int textColor = Color.parseColor("#333333");
            if (marked.contains(date)) {
                //有记录的日期：橙色字和下方圆点
                textColor = Color.parseColor("#FF9800");
            }
            // The filled circle comes before the today ring and the number, so both are painted
            // over it.
            if (selected.contains(date)) {
                //选中的日期：蓝色实心圆，白字
                paint.setColor(Color.parseColor("#2196F3"));
                canvas.drawCircle(cx, cy, cell * 0.42f, paint);
                textColor = Color.WHITE;
            }
            if (todayDisplay && date.equals(today)) {
                //今天：红色圆圈
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(cell * 0.05f);
                paint.setColor(Color.parseColor("#F44336"));
                canvas.drawCircle(cx, cy, cell * 0.42f, paint);
                // Restored to FILL because the dot and the text drawn next need a filled paint.
                paint.setStyle(Paint.Style.FILL);
                if (!selected.contains(date)) {
                    textColor = Color.parseColor("#F44336");
                }
            }
            if (marked.contains(date)) {
                paint.setColor(Color.parseColor("#FF9800"));
                canvas.drawCircle(cx, cy + cell * 0.28f, cell * 0.06f, paint);
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(d), cx, cy + cell * 0.13f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / 7f;
            // Subtracting 1.5 cells removes the title and week row. row is below 0 for taps above
            // the grid.
            float row = event.getY() / cell - 1.5f;
            int col = (int) (event.getX() / cell);
            int[] m = layoutOfMonth();
            // Inverts the pos formula of onDraw. With m[0] = 3, a tap at row 0, column 3 gives 0 +
            // 3 - 3 + 1 = day 1.
            int day = (int) row * 7 + col - m[0] + 1;
            // Blank cells before the 1st or after the last day give an out-of-range day and are
            // ignored.
            if (row >= 0 && col < 7 && day >= 1 && day <= m[1]) {
                String date = year + "-" + month + "-" + day;
                if (mode == DPMode.MULTIPLE) {
                    // remove returns true when the day was already selected, so a tap toggles it.
                    // The listener hears the date either way.
                    if (!selected.remove(date)) {
                        selected.add(date);
                    }
                } else {
                    selected.clear();
                    selected.add(date);
                }
                invalidate();
                if (listener != null) {
                    listener.onDatePicked(date);
                }
            }
        }
        return true;
    }
}
