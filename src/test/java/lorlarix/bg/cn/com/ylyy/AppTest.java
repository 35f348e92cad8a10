package lorlarix.bg.cn.com.ylyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Seed;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.datepicker.views.DatePicker;

/**
 * Runs the app in Robolectric against the backend replacement, started on a loopback port and
 * named by the ylyy.server setting that AppAppliaction reads. Screens are started through
 * start/next and destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {

    protected static Backend backend;
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static int phones;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new Backend();
        backend.start();
        System.setProperty("ylyy.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("ylyy.server");
        backend.stop();
    }

    /**
     * A screen stays registered on EventBus, and holds the fragments that the app keeps for reuse,
     * until destroyed: every started one is, the last first, as the back stack unwinds.
     */
    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            destroy(started.get(i).get());
        }
        started.clear();
    }

    /** Starts a screen with the intent (null: a plain one); it is destroyed after the test. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Starts the screen that "from" started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, assertStarted(from, screen));
    }

    /** The intent that "from" started last, which must be for the given screen. */
    public static Intent assertStarted(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Destroys a started screen now as the system destroys a finished one (a kept fragment saves no view state). */
    public static void destroy(Activity screen) {
        for (ActivityController<?> c : started) {
            if (c.get() == screen && !screen.isDestroyed()) {
                screen.finish();
                c.close();
            }
        }
    }

    /** Runs the main looper until the condition holds; the app's answers arrive on it. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Like waitUntil, with the main looper's clock running, for what the app does after a delay. */
    public static void waitWithClock(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a session as the login screens do. */
    public static void loginAs(String loginHash, String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LHandToken", Context.MODE_PRIVATE).edit()
                .putString("loginHash", loginHash).putString("loginId", userId).commit();
    }

    /** A user of the backend, not signed in. */
    public static Store.User addUser(String phone, String password, String name) {
        return backend.store.user(backend.addUser(phone, Backend.md5(password), name));
    }

    /** A new signed-in user with a phone number of its own. */
    public static Store.User newUser(String name) {
        Store.User u = addUser("1370000" + String.format("%04d", ++phones), "123456", name);
        signIn(u);
        return u;
    }

    /** Stores a fresh session of the user as the login screens do. */
    public static void signIn(Store.User u) {
        synchronized (backend) {
            backend.store.sessions.put("s" + u.id, u.id);
        }
        loginAs("s" + u.id, String.valueOf(u.id));
    }

    /** A report of the user's: a 分析 one holds the targets v, a 规划 one (v null) the foods of a day. */
    public static Store.Report report(Store.User u, String type, long time, double[] v, int srcId) {
        Store.Report r = new Store.Report();
        r.id = backend.store.newId();
        r.userId = u.id;
        r.type = type;
        r.time = time;
        r.srcId = srcId;
        if (v != null) {
            r.v = v;
        }
        backend.store.reports.add(r);
        return r;
    }

    /** A dish planned today for one adult, as 吃这个 leaves it. */
    public static void plan(Store.User u, String foodId, double factor) {
        Store.Expect e = new Store.Expect();
        e.id = backend.store.newId();
        e.foodId = foodId;
        e.factor = factor;
        e.adults = 1;
        e.day = LocalDate.now();
        u.expects.add(e);
    }

    /** The scoring rule on one portion of each dish against the user's targets. */
    public static int score(Store.User u, String... foodIds) {
        double[] sum = new double[18];
        for (String id : foodIds) {
            double[] n = Seed.nutrients(Seed.dish(id));
            for (int k = 0; k < 18; k++) {
                sum[k] += n[k];
            }
        }
        return Backend.score(sum, backend.store.latest(u, "分析").v);
    }

    /** The names of the foods in the user's record of today. */
    public static List<String> eaten(Store.User u) {
        List<String> names = new ArrayList<>();
        Store.Report day = backend.store.latest(u, "规划");
        for (Store.Item it : day == null ? new ArrayList<Store.Item>() : day.items) {
            names.add(it.name);
        }
        return names;
    }

    /** The texts of the shown TextViews below a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The TextView below root that shows the text; null when none does. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a tab of the bottom bar by its title. */
    public static void tab(MainActivity main, String title) {
        ((View) findText(main.mBottomBar, title).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(Activity screen, int list, String text) {
        return row((RecyclerView) screen.findViewById(list), text);
    }

    public static View row(View root, int list, String text) {
        return row((RecyclerView) root.findViewById(list), text);
    }

    /** The row of a list that shows the text, scrolling through the list; null when none does. */
    public static View row(RecyclerView list, String text) {
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Types the text in the search box and presses the keyboard's search key. */
    public static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The number wheels below a view, in layout order. */
    public static List<NumberPicker> wheels(View view) {
        List<NumberPicker> out = new ArrayList<>();
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A user's turn of a wheel: the wheel moves and tells its listener. */
    public static void turn(NumberPicker wheel, int index) {
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    /** Touches the day's cell in the shown month of the calendar, as a finger would. */
    public static void tapDay(DatePicker picker, LocalDate day) {
        View month = picker.getChildAt(0);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonthValue() - 1, 1);
        int pos = c.get(Calendar.DAY_OF_WEEK) - 1 + day.getDayOfMonth() - 1;
        float cell = month.getWidth() / 7f;
        float x = cell * (pos % 7 + 0.5f);
        float y = cell * (pos / 7 + 2f);
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
