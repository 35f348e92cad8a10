package lorlarix.bg.cn.com.ylyy.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * initView builds the root view once per instance (subclasses register with EventBus there and
 * unregister in onDestroy); initData then runs once, after the host activity exists. When the
 * fragment comes back (a tab shown again) the kept root view is shown as it was. Once destroyed
 * (its activity gone) an instance that is added again (FragmentInstanceManager) builds anew.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    private boolean dataReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataReady) {
            dataReady = true;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        dataReady = false;
    }

    public abstract View initView();

    public abstract void initData();

    public abstract void initMsgNum();

    public void swichToChildFragment(Fragment fragment, boolean isAddToBackStack) {
        //显示fragment界面
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            transaction.addToBackStack("");
        }
        transaction.replace(R.id.all_null, fragment, fragment.getClass().getName());
        transaction.commit();
    }
}
