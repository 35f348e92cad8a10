/*
 * Checks the first screen. It resolves the launcher intent, confirms it targets MainActivity, and
 * starts it through AppTest's backend-backed helpers. It then waits for the login bar, saves a
 * rendering, asserts the four tab titles, and taps the bar, expecting the login screen to be
 * started.
 */
package lorlarix.bg.cn.com.ylyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.select_manner.SelectMannerActivity;

/**
 * The start: the manifest's launcher activity in Robolectric against the backend replacement.
 * `mvn -B test -Dtest=AppStartTest` saves target/start.png and prints the texts of the first screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void startShowsTabsAndLoginBar() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, launch);
        // The bar turns visible only later, after work on the main looper, so texts read before
        // this wait could lack it.
        waitUntil("the home tab's login check", () -> main.ll_three_bottom.getVisibility() == View.VISIBLE);

        View root = main.getWindow().getDecorView();
        // Drawn after the wait so the picture shows the same state the assertions check.
        save(root, new File("target/start.png"));
        List<String> shown = texts(root);
        System.out.println("start screen: " + shown);
        assertTrue(shown.containsAll(List.of("首页", "分析", "记录", "个人")));

        main.ll_three_bottom.performClick();
        // The click must have started SelectMannerActivity; next fails otherwise, and starts that
        // screen from the recorded intent.
        Activity login = next(main, SelectMannerActivity.class);
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录"));
    }

    static void save(View root, File file) throws Exception {
        // Uses the root's laid-out size, so it needs a view that has been laid out; native
        // graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory when absent; the returned flag is not needed because the
        // stream open fails anyway if the directory is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
