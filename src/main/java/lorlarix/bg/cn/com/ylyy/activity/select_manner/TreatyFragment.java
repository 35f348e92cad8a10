/*
 * Shows the agreement text in a fragment: initView inflates fragment_treaty, and initData makes
 * its text view scrollable.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;

/**
 * 条约页面
 */

public class TreatyFragment extends BaseFragment {


    private TextView tv_treatytext;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_treaty,null);

        tv_treatytext = (TextView) view.findViewById(R.id.tv_treatytext);

        return view;
    }

    @Override
    public void initData() {

        // Relies on tv_treatytext having been found in initView; this movement method lets long
        // text scroll inside the TextView itself.
        tv_treatytext.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Override
    public void initMsgNum() {

    }
}
