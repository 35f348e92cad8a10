/*
 * Holds a list of posts, each with an image, a url, a title and a meta_title, with getters and
 * setters only. posts stays null if the answer has none.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class CMSBean {

    private List<PostsBean> posts;

    public List<PostsBean> getPosts() {
        return posts;
    }

    public void setPosts(List<PostsBean> posts) {
        this.posts = posts;
    }

    public static class PostsBean {

        private String image;
        private String url;
        private String title;
        /**
         * Typed Object, so whatever the answer puts here is kept as it is, and a caller must check
         * its type and null before using it.
         */
        private Object meta_title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getMeta_title() {
            return meta_title;
        }

        public void setMeta_title(Object meta_title) {
            this.meta_title = meta_title;
        }
    }
}
