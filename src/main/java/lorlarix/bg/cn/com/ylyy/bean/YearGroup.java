/*
 * Nests three levels: a group label, a list of grades, and for each grade a list of nutrient name
 * and factor pairs. Finding a factor means matching the grade by groupName and then the nutrient
 * by name; nothing here indexes the entries or checks for duplicates.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * The quiz multipliers of one age or pregnancy group: per grade ("1档"…"3档") a factor per nutrient.
 */
public class YearGroup {

    /**
     * A string label, compared with equals, not a number range.
     */
    private String year;
    private List<ContentBean> content;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String groupName;
        private List<GroupBean> group;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        public static class GroupBean {

            private String name;
            /**
             * A double factor; an unset one reads 0.0, which would zero any amount multiplied by
             * it.
             */
            private double number;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getNumber() {
                return number;
            }

            public void setNumber(double number) {
                this.number = number;
            }
        }
    }
}
