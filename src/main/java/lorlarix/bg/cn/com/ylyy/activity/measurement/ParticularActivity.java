/*
 * Fills a double-line chart view from the activity's layout with nine fixed values and nine date
 * labels, then starts the chart.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.view.DoubleLineChatView;

public class ParticularActivity extends Activity {

    /**
     * Sample values matched by index to mDataTextX; both arrays hold nine entries, and the labels
     * are not in date order.
     */
    private int[] mDataLeft = {
            60, 180, 130, 10, 199, 45, 100, 20, 150
    };

    private String[] mDataTextX = {
            "12-12", "12-16","12-15", "12-06", "12-05", "12-04", "12-03", "12-01","12-02"
    };

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_particular );

        DoubleLineChatView lineChatView = (DoubleLineChatView) findViewById( R.id.line_chat_one );
        lineChatView.setData( mDataLeft, mDataTextX );
        lineChatView.start();

    }
}
