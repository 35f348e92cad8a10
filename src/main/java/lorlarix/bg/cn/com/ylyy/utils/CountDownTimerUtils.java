/*
 * Runs a TextView as a countdown label: the platform timer calls onTick every interval with the
 * time left, then calls onFinish once when time runs out. While it counts, the view shows the
 * whole seconds remaining, greys the first two characters and ignores clicks. At the end it shows
 * the send-code label again and accepts clicks.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division drops the remainder, so 59999 ms left shows 59秒.
        mTextView.setText(millisUntilFinished / 1000 + "秒");  //设置倒计时时间
        mTextView.setBackgroundResource(R.drawable.no_corner_white);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        // The span covers characters 0 and 1, which are both digits of 59秒 but the digit and 秒 of
        // 9秒.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#828181"));
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，start是起始位置,无论中英文，都算一个。
         * 从0开始计算起。end是结束位置，所以处理的文字，包含开始位置，但不包含结束位置。
         */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }


    @Override
    public void onFinish() {
        // Resetting the text here also removes the grey span set during the ticks.
        mTextView.setText("发送验证码");
        mTextView.setClickable(true); //onFinish()方法中，设置为true可以点击
        mTextView.setBackgroundResource(R.drawable.no_corner_white);
    }


}
