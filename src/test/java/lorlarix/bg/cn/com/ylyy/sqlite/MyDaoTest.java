package lorlarix.bg.cn.com.ylyy.sqlite;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDaoTest {

    /** The topic rows that AssessAllActivity stores go into SQLite and come back. */
    @Test
    public void topicRowsComeBack() {
        MyDao dao = new MyDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
        dao.add("1", "", "疾病营养");
        dao.add("2", "", "大众营养");
        dao.add("8", "2", "儿童青少年营养");
        dao.add("9", "2", "老年人营养(65岁以上人群)");
        dao.add("15", "4", "蛋白质-能量营养不良");

        List<menu_list> all = dao.findAll();
        assertEquals(5, all.size());
        assertEquals("疾病营养", all.get(0).getName());
        assertEquals("2", all.get(2).getPid());

        List<menu_list> popular = dao.findAll2();
        assertEquals(2, popular.size());
        assertEquals("老年人营养(65岁以上人群)", popular.get(1).getName());
        assertEquals(1, dao.findAll4().size());
        assertEquals(0, dao.findAll3().size());

        // A repeated id is refused, and running the seed again after deleteAll leaves one copy.
        assertEquals(-1, dao.add("1", "", "疾病营养"));
        assertEquals(5, dao.deleteAll());
        assertEquals(0, dao.findAll().size());
    }

    /** update and delete act on every row of a pid. */
    @Test
    public void updateAndDeleteByPid() {
        MyDao dao = new MyDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
        dao.add("13", "3", "运动员营养");
        dao.add("14", "3", "健身营养");
        dao.add("5", "1", "备孕妇女营养");

        assertEquals(2, dao.update("3", "运动营养"));
        assertEquals("运动营养", dao.findAll3().get(1).getName());
        assertEquals(2, dao.delete("3"));
        assertEquals(1, dao.findAll().size());
        assertEquals("备孕妇女营养", dao.findAll1().get(0).getName());
    }
}
