/*
 * Hosts the selection screens as a full-screen activity with no title bar, showing one fragment at
 * a time in the all_null container. onCreate starts with LoginFragment, taken from
 * FragmentInstanceManager, and registers the activity with AppAppliaction. Later screens call
 * switchFragment, which empties the back stack before each replace so only the new fragment
 * remains.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.FragmentInstanceManager;

public class SelectMannerActivity extends FragmentActivity {

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_null);
        mFragmentManager = getSupportFragmentManager();

        switchFragment(FragmentInstanceManager.getInstance().
                getFragment(LoginFragment.class));

        AppAppliaction.addSelectActivity(this);
    }

    public void switchFragment(Fragment fragment) {

        // 每次切换Fragment时先将回退栈残留清理

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // Counting down from the current back stack size issues one popBackStack per entry. For
        // example, three stacked fragments give three calls, so back does not return to an earlier
        // screen.
        for(int i = mFragmentManager.getBackStackEntryCount(); i > 0; i--) {
            mFragmentManager.popBackStack();
        }

        transaction.replace(
                R.id.all_null, fragment);

        transaction.commit();

    }



}
