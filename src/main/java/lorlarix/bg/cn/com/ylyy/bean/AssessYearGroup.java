/*
 * A plain holder in which year labels the group as a string and content lists name and limit
 * pairs. Nothing here looks a limit up, so a caller finds a nutrient's limit by scanning content
 * for a matching name; content is null if the answer omits it.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

/**
 * The daily upper limits of one age or pregnancy group, one per nutrient name.
 */
public class AssessYearGroup {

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

        private String name;
        /**
         * Only whole numbers fit here, and an absent limit reads 0.
         */
        private int toplimit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getToplimit() {
            return toplimit;
        }

        public void setToplimit(int toplimit) {
            this.toplimit = toplimit;
        }
    }
}
