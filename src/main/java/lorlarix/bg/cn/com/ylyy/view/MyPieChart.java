/*
 * Draws a half-circle pie chart whose wedges share 180 degrees equally, each growing from radius
 * zero to its own target radius. setPieEntries stores the entries and calls init, which creates
 * the paints, resets the animated radii and starts a TThread that posts a tick message every 25
 * ms. It also schedules a STOPNOW message for 2 s later. Each tick grows the radii on the
 * handler's thread and calls invalidate, and onDraw then draws every wedge through
 * setWangRadiusNew. The display flag is shared by the thread and the handler, and clearing it ends
 * the tick loop.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;

/**
 * 作用：饼状图
 */
public class MyPieChart extends View {
    /**
     * paint colours every wedge in setWangRadiusNew; paint1 to paint4 are used only by
     * setWangRadius. All are created in init, so they stay null until setPieEntries runs.
     */
    private Paint paint, paint1, paint2, paint3, paint4;
    /**
     * Recomputed from the pivot on every onDraw.
     */
    private float centerX;
    private float centerY;
    private float radius = 0, radius1 = 0, radius2 = 0, radius3 = 0, radius4 = 0;

    /**
     * Starts as an empty list so that onDraw returns before any paint is needed.
     */
    private List<PieEntry> pieEntries = new ArrayList<>();

    /**
     * Set through setRadius, or to half the view width on a draw that finds it still 0.
     */
    private float sRadius;// 半径
    //起始角度，顺时针方向为正
    float startWang0 = 0, startWang1 = 0, startWang2 = 0, startWang3 = 0, startWang4 = 0;
    //各扇形的半径
    private float wedgeRadius0 = 0, wedgeRadius1 = 0, wedgeRadius2 = 0, wedgeRadius3 = 0, wedgeRadius4 = 0;

    /**
     * Current animated radius in px for each entry, at the same index as pieEntries; init replaces
     * it with zeros sized to the entries.
     */
    private float[] newNumber = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Read by TThread on each loop and cleared on the handler's thread, which ends the loop.
     */
    private boolean display = true;//控制动画是否显示
    private OnItemClickListener listener;
    /**
     * Message code for the forced stop; tick messages use code 1.
     */
    private final static int STOPNOW = 113;
    private boolean animMode = true;


    /**
     * Returns the angle of a point around the centre, from 0 to 360 measured clockwise from the 3
     * o'clock direction, which is the frame drawArc uses. For example, a point 10 px left of and
     * 10 px above the centre gives x=-10, y=-10 and a=45, so the result is 225. The wedge drawn
     * from 0 to -60 corresponds to 300–360 here.
     */
    private float getSweep(float x, float y) {
        x -= centerX;
        y -= centerY;
        float absX = Math.abs(x);
        float absY = Math.abs(y);
        // With x at 0 the ratio is infinite and atan gives 90; a point exactly at the centre gives
        // 0/0, which is NaN.
        float a = (float) Math.toDegrees(Math.atan(absY / absX));
        if (x >= 0 && y >= 0) {
            return a;
        } else if (x <= 0 && y >= 0) {
            return 180 - a;
        } else if (x <= 0 && y <= 0) {
            return 180 + a;
        } else {
            return 360 - a;
        }
    }

    public interface OnItemClickListener {

        /**
         * 当点击view时回调此方法
         * position 回调内容所在的下标
         */
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class PieEntry {
        private float number;
        private int colorRes;     // 圆弧颜色
        /**
         * Converted to px with dp2px when the handler grows the radius.
         */
        private float numberWang;// 扇形半径(dp)
        /**
         * Written by the draw methods. Because the sweep is negative, endC is below startC, for
         * example 0 and -60.
         */
        private float startC;
        private float endC;

        public PieEntry(float number, float numberWang) {
            this.number = number;
            this.colorRes = R.color.new_e_blue_fan;
            this.numberWang = numberWang;
        }

        public float getStartC() {
            return startC;
        }

        public void setStartC(float startC) {
            this.startC = startC;
        }

        public float getEndC() {
            return endC;
        }

        public void setEndC(float endC) {
            this.endC = endC;
        }

        public float getNumber() {
            return number;
        }

        public void setNumber(float number) {
            this.number = number;
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public float getNumberWang() {
            return numberWang;
        }

        public void setNumberWang(int numberWang) {
            this.numberWang = numberWang;
        }
    }

    /**
     * None of the constructors calls init, so paints and animation exist only after setPieEntries.
     */
    public MyPieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public MyPieChart(Context context) {
        this(context, null);
    }

    public MyPieChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paint = new Paint();
        paint.setTextSize(DensityUtils.sp2px(getContext(), 12.0f));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint1 = new Paint();
        paint1.setTextSize(DensityUtils.sp2px(getContext(), 12.0f));
        paint1.setAntiAlias(true);

        paint2 = new Paint();
        paint2.setTextSize(DensityUtils.sp2px(getContext(), 12.0f));
        paint2.setAntiAlias(true);

        paint3 = new Paint();
        paint3.setTextSize(DensityUtils.sp2px(getContext(), 12.0f));
        paint3.setAntiAlias(true);

        paint4 = new Paint();
        paint4.setTextSize(DensityUtils.sp2px(getContext(), 12.0f));
        paint4.setAntiAlias(true);

        if (animMode) {
            // 动画
            display = true;
            // Fresh zeros restart the growth from radius 0. Sizing the array to the entries
            // matches the indexes that the handler and setWangRadiusNew read.
            newNumber = new float[pieEntries.size()];
            TThread tThread = new TThread();
            tThread.start();
            // Dropping any pending stop gives a repeated setPieEntries call its own full 2 s.
            handler.removeMessages(STOPNOW);
            handler.sendEmptyMessageDelayed(STOPNOW, 2000);
        }
    }

    public void setRadius(float sRadius) {
        this.sRadius = sRadius;
    }

    public void setPieEntries(List<PieEntry> pieEntries) {
        this.pieEntries = pieEntries;
        animMode = true;
        init();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pieEntries.size(); i++) {
            pieEntries.get(i).getNumber();
        }
        centerX = this.getPivotX();
        // With the default pivot at the view centre, this puts the chart centre at the middle of
        // the bottom edge, so the upward wedges fit inside the view.
        centerY = 2 * this.getPivotY();

        float increaseNumber;
        if (sRadius == 0) {
            // Integer division: a width of 301 gives 150.
            sRadius = this.getWidth() / 2;
        }

        // 尚未设置数据时不绘制
        if (pieEntries.isEmpty()) {
            return;
        }

        // Float division: 3 entries give -60 each and 7 entries about -25.7, so the wedges always
        // cover the full 180 degrees. The negative sweep
        // draws wedges counterclockwise from the 3 o'clock direction, so they fill the upper half.
        increaseNumber = -180f / pieEntries.size();

        for (int i = 0; i < pieEntries.size(); i++) {
            setWangRadiusNew(canvas, i, increaseNumber);
        }
    }

    /**
     * Each wedge is drawn at its current animated radius newNumber[i], which init sizes to the
     * entries. The computed start and end angles are stored on the entry.
     */
    public void setWangRadiusNew(Canvas canvas, int i, float wang) {
        paint.setColor(getResources().getColor(pieEntries.get(i).colorRes));
        // With 3 entries (wang -60), i=0 spans 0 to -60, i=1 spans -60 to -120 and i=2 spans -120
        // to -180. useCenter=true draws each arc as a closed wedge.
        float wangStartC = wang * i;

        canvas.drawArc(new RectF(centerX - newNumber[i], centerY - newNumber[i], centerX + newNumber[i], centerY + newNumber[i]),
                wangStartC, wang, true, paint);
        pieEntries.get(i).setStartC(wangStartC);
        pieEntries.get(i).setEndC(wangStartC + wang);
    }

    public void setWangRadius(Canvas canvas, int i, float wang) {
        // Reads colours for indexes 0 to 4 before checking i, so pieEntries must hold at least
        // five entries.
        paint.setColor(getResources().getColor(pieEntries.get(0).colorRes));
        paint1.setColor(getResources().getColor(pieEntries.get(1).colorRes));
        paint2.setColor(getResources().getColor(pieEntries.get(2).colorRes));
        paint3.setColor(getResources().getColor(pieEntries.get(3).colorRes));
        paint4.setColor(getResources().getColor(pieEntries.get(4).colorRes));

        // Any i of 4 or more falls into the last branch.
        if (i == 0) {
            canvas.drawArc(new RectF(centerX - wedgeRadius0, centerY - wedgeRadius0, centerX + wedgeRadius0, centerY + wedgeRadius0),
                    startWang0, wang, true, paint);
            pieEntries.get(i).setStartC(startWang0);
            pieEntries.get(i).setEndC(startWang0 + wang);
        } else if (i == 1) {
            canvas.drawArc(new RectF(centerX - wedgeRadius1, centerY - wedgeRadius1, centerX + wedgeRadius1, centerY + wedgeRadius1),
                    startWang1, wang, true, paint1);
            pieEntries.get(i).setStartC(startWang1);
            pieEntries.get(i).setEndC(startWang1 + wang);
        } else if (i == 2) {
            canvas.drawArc(new RectF(centerX - wedgeRadius2, centerY - wedgeRadius2, centerX + wedgeRadius2, centerY + wedgeRadius2),
                    startWang2, wang, true, paint2);
            pieEntries.get(i).setStartC(startWang2);
            pieEntries.get(i).setEndC(startWang2 + wang);
        } else if (i == 3) {
            canvas.drawArc(new RectF(centerX - wedgeRadius3, centerY - wedgeRadius3, centerX + wedgeRadius3, centerY + wedgeRadius3),
                    startWang3, wang, true, paint3);
            pieEntries.get(i).setStartC(startWang3);
            pieEntries.get(i).setEndC(startWang3 + wang);
        } else {
            canvas.drawArc(new RectF(centerX - wedgeRadius4, centerY - wedgeRadius4, centerX + wedgeRadius4, centerY + wedgeRadius4),
                    startWang4, wang, true, paint4);
            pieEntries.get(i).setStartC(startWang4);
            pieEntries.get(i).setEndC(startWang4 + wang);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    for (int i = 0; i < pieEntries.size(); i++) {
                        // Each tick adds one fortieth of the target. For a 160 px target the step
                        // is 4 px, so the full radius is reached after 40 ticks, about 1 s at 25
                        // ms each.
                        if (msg.what == 1 && newNumber[i] < DensityUtils.dp2px(getContext(), pieEntries.get(i).numberWang)) {
                            newNumber[i] = newNumber[i] + (DensityUtils.dp2px(getContext(), pieEntries.get(i).numberWang) / 40);
                        }
                    }
                    int end = 0;
                    for (int i = 0; i < pieEntries.size(); i++) {
                        // Counts the wedges whose radius exactly equals the target. The loop stops
                        // only when all of them match.
                        if (newNumber[i] == DensityUtils.dp2px(getContext(), pieEntries.get(i).numberWang)) {
                            end++;
                        }
                    }
                    // 动画结束
                    if (end == pieEntries.size()) {
                        display = false;
                    }
                    // 刷新绘图
                    invalidate();
                    break;
                // Arrives 2 s after init and clears display whatever the radii have reached, so
                // the thread exits on its next loop.
                case STOPNOW:
                    // 关闭动画
                    display = false;
                    break;
            }
        }
    };

    /**
     * Runs the same 25 ms tick loop as TThread.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                if (!display) {
                    break;
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    System.err.println("InterruptedException！线程关闭");
                    // Catching InterruptedException clears the interrupt flag, and interrupting
                    // again sets it so the while condition ends the loop.
                    thread.interrupt();
                }
            }
        }
    };

    /**
     * Sends a tick every 25 ms until display is cleared or the thread is interrupted. It is
     * started by init.
     */
    class TThread extends Thread {
        @Override
        public void run() {
            super.run();

            while (!Thread.currentThread().isInterrupted()) {
                if (!display)
                    break;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    System.err.println("InterruptedException！线程关闭");
                    // Inside run, this is the current thread, so re-setting its interrupt flag
                    // makes the while check fail and end the loop.
                    this.interrupt();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        // Returns View's default result, which depends on whether the view is clickable.
        return super.onTouchEvent(event);
    }
}
