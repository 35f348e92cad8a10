package lorlarix.bg.cn.com.ylyy.sqlite;

import java.util.List;

/**
 * The answer of GET /food/syncauto: the food alias table, which MyDao.addList writes into
 * menu_list (pid = food_id, name = alias_name).
 */
public class SQLiteBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String food_id;
        private String alias_name;

        public String getFood_id() {
            return food_id;
        }

        public void setFood_id(String food_id) {
            this.food_id = food_id;
        }

        public String getAlias_name() {
            return alias_name;
        }

        public void setAlias_name(String alias_name) {
            this.alias_name = alias_name;
        }
    }
}
