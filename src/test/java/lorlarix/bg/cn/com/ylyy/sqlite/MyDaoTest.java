package lorlarix.bg.cn.com.ylyy.sqlite;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lorlarix.bg.cn.com.ylyy.activity.assess.AssessAllActivity;

@RunWith(RobolectricTestRunner.class)
public class MyDaoTest {

    /** The topic rows that AssessAllActivity stores go into SQLite through MyDao and come back. */
    @Test
    public void topicRowsComeBack() {
        Robolectric.buildActivity(AssessAllActivity.class).setup();
        MyDao dao = new MyDao(RuntimeEnvironment.getApplication());
        List<menu_list> all = dao.findAll();
        assertEquals(37, all.size());
        assertEquals("疾病营养", all.get(0).getName());
        assertEquals("", all.get(0).getPid());
        assertEquals("其他", all.get(36).getName());
        assertEquals("1", all.get(36).getPid());

        List<menu_list> popular = dao.findAll2();
        assertEquals(5, popular.size());
        assertEquals("儿童青少年营养", popular.get(0).getName());

        // Opening the screen again wipes the table first, so the rows are not stored twice.
        Robolectric.buildActivity(AssessAllActivity.class).setup();
        assertEquals(37, dao.findAll().size());
    }
}
