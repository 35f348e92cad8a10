/*
 * A single shared FragmentInstanceManager keeps a map from fragment class to fragment. getInstance
 * creates the manager lazily under the class lock. getFragment looks the class up and, on the
 * first request only, builds the fragment by reflection and stores it, so every later caller gets
 * that same object with whatever state it holds.
 */
package lorlarix.bg.cn.com.ylyy.base;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one fragment instance per class, created on first request and reused after that.
 */
public class FragmentInstanceManager {

    private static FragmentInstanceManager instance;
    private Map<Class<? extends Fragment>, Fragment> fragments = new HashMap<>();

    public static synchronized FragmentInstanceManager getInstance() {
        if (instance == null) {
            instance = new FragmentInstanceManager();
        }
        return instance;
    }

    /**
     * The class needs an accessible no-argument constructor; if newInstance fails, the cause is
     * rethrown as a RuntimeException and nothing is stored, so the next call tries again.
     */
    public Fragment getFragment(Class<? extends Fragment> fragmentClass) {
        Fragment fragment = fragments.get(fragmentClass);
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragments.put(fragmentClass, fragment);
        }
        return fragment;
    }
}
