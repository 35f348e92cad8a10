/*
 * Shows one full-screen fragment. onCreate inflates a layout that holds a container, fetches the
 * NutritionNewFragment instance from FragmentInstanceManager and hands it to switchFragment.
 * switchFragment pops the back stack and swaps the container's content. The activity also
 * registers itself through AppAppliaction.addActivity.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.FragmentInstanceManager;

public class NutritionNewActivity extends FragmentActivity {

    private FragmentManager mFragmentManager;
    @Override
    protected  void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null_new);
        mFragmentManager=getSupportFragmentManager();
        FragmentInstanceManager instanceManager = FragmentInstanceManager.getInstance();
        Fragment fragment = instanceManager.getFragment(NutritionNewFragment.class);
        switchFragment(fragment);

        AppAppliaction.addActivity(this);
    }
    /**
     * The count is read before popping, so the loop issues exactly one pop per existing entry, and
     * none when the stack is empty.
     */
    public void switchFragment(Fragment fragment) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        //清空所有的Fragment
        int count = mFragmentManager.getBackStackEntryCount();
        //根据栈存数判断清空
        for (int i = count; i > 0; i--) {
            mFragmentManager.popBackStack();
        }
        //添加页面
        mFragmentTransaction.replace(R.id.all_null, fragment);
        mFragmentTransaction.commit();

    }
}
