/*
 * Exercises the nutrition article and video screens from NutritionNewActivity, whose fragment in
 * R.id.all_null holds a two-page ViewPager. The tests switch pages by tab click and by fake drag,
 * and read the four article sections and the paged lists built from the CMS posts. They also open
 * a post in the reading screen and share it, and list a tag with no posts. Results are read from
 * texts(), adapter counts and the urlSecond extra of the next started intent. The share is checked
 * through the lines logged under the ShareSDK and throwable tags.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;

/**
 * Nutrition articles and videos: NutritionNewActivity as the host's intent starts it, against the
 * CMS posts of the backend replacement.
 */
public class NutritionTest extends AppTest {

    /** Starts the screen as the host's intent does. */
    private static NutritionNewFragment openHost() {
        NutritionNewActivity host = start(NutritionNewActivity.class, null);
        // The cast assumes R.id.all_null holds a NutritionNewFragment; any other fragment there
        // would make it fail.
        return (NutritionNewFragment) host.getSupportFragmentManager().findFragmentById(R.id.all_null);
    }

    private static void swipe(ViewPager pager, float dx) {
        // A fake drag must be begun before fakeDragBy and ended after it. A positive dx pulls the
        // content right, toward the previous page, and a negative one toward the next.
        pager.beginFakeDrag();
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
    }

    @Test
    public void hostSwitchesArticleAndVideoPagesAndOpensAgain() {
        NutritionNewFragment page = openHost();
        // The pager holds two pages, and the article page is shown first.
        assertEquals(2, page.two_viewpager.getAdapter().getCount());
        assertEquals(0, page.two_viewpager.getCurrentItem());

        page.rl_video.performClick();
        assertEquals(1, page.two_viewpager.getCurrentItem());
        assertEquals(page.getResources().getColor(R.color.all_text), page.tv_video_text.getCurrentTextColor());
        assertEquals(page.getResources().getColor(R.color.new_gray), page.tv_article_text.getCurrentTextColor());
        // A drag to the right over 80% of the width goes back to the article page; the page
        // settles later, so the check waits.
        swipe(page.two_viewpager, page.two_viewpager.getWidth() * 0.8f);
        waitUntil("the swipe back to 文章", () -> page.two_viewpager.getCurrentItem() == 0);
        assertEquals(page.getResources().getColor(R.color.all_text), page.tv_article_text.getCurrentTextColor());

        // 返回, then the host starts the screen again: both pages are there once more.
        page.iv_return.performClick();
        assertTrue(page.getActivity().isFinishing());
        // The finished host is destroyed before the restart, so the second visit builds a new
        // fragment that must load its pages again.
        destroy(page.getActivity());
        NutritionNewFragment again = openHost();
        waitUntil("the articles of the second visit", () -> texts(again.two_viewpager).contains("均衡膳食的八条准则")
                && texts(again.two_viewpager).contains("三分钟学会番茄炒蛋"));
    }

    @Test
    public void articlesShowFourSectionsAndTheListPagesByFive() {
        // Page 0 of the two-page adapter is the article fragment.
        NutritionArticleFragment articles = (NutritionArticleFragment) openHost().myTwoPageAdapter.getItem(0);
        waitUntil("the four sections", () -> articles.rv_ailment.getChildCount() > 0 && articles.rv_disease_nutritional.getChildCount() > 0
                && articles.rv_exercise.getChildCount() > 0 && articles.rv_women_children.getChildCount() > 0);
        assertEquals("均衡膳食", articles.tv_title_first.getText().toString());
        assertEquals("均衡膳食的八条准则", articles.tv_message_first.getText().toString());
        // Below each section's lead card, its list holds the next three posts in order.
        assertEquals(List.of("一日三餐怎么吃才健康", "少盐少油的烹调技巧", "早餐为什么不能省"), texts(articles.rv_disease_nutritional));
        assertEquals("运动前后的饮食安排", articles.tv_message_second.getText().toString());
        assertEquals(List.of("健身餐的搭配方法", "跑步时如何补水", "增肌需要多少蛋白质"), texts(articles.rv_exercise));
        assertEquals("孕期妈妈的营养补充", articles.tv_message_third.getText().toString());
        assertEquals(List.of("儿童成长需要的钙与铁", "哺乳期的饮食要点", "婴儿辅食添加顺序"), texts(articles.rv_women_children));
        assertEquals("糖尿病人的饮食控制", articles.tv_message_forth.getText().toString());
        assertEquals(List.of("高血压的膳食建议", "痛风患者少吃什么", "胃病的养胃吃法"), texts(articles.rv_ailment));
        articles.rv_ailment.getChildAt(0).findViewById(R.id.iv_second).performClick();
        // A list image opens the reading screen with the post's URL in urlSecond.
        assertEquals("http://cms.example/tong-feng-yin-shi/", shadowOf(articles.getActivity()).getNextStartedActivity().getStringExtra("urlSecond"));

        articles.fist_right_point.performClick();
        NutritionSecondArticleListActivity list = next(articles.getActivity(), NutritionSecondArticleListActivity.class);
        assertEquals("文章", list.tv_name.getText().toString());
        waitUntil("the first page", () -> list.rv_nutrition_second.getChildCount() > 0);
        // The first page holds five posts. Scrolling to the end loads the second page, which
        // brings the count to 7.
        assertEquals(5, list.nutritionSecondAdapter.getItemCount());
        list.rv_nutrition_second.scrollBy(0, 100000);
        waitUntil("the second page", () -> list.nutritionSecondAdapter.getItemCount() == 7);
        list.rv_nutrition_second.scrollBy(0, 100000);
        // A further scroll brings the last post into view.
        assertTrue(texts(list.rv_nutrition_second).contains("零食怎么选"));
        // Position 6 is the seventh and last post, which is only laid out after the second scroll.
        View last = list.rv_nutrition_second.getLayoutManager().findViewByPosition(6);
        last.findViewById(R.id.item_image).performClick();
        assertEquals("http://cms.example/ling-shi-xuan-ze/", shadowOf(list).getNextStartedActivity().getStringExtra("urlSecond"));
    }

    @Test
    public void videoCarouselWithDotsAndTheVideoList() {
        NutritionNewFragment page = openHost();
        page.rl_video.performClick();
        NutritionVideoFragment videos = (NutritionVideoFragment) page.myTwoPageAdapter.getItem(1);
        // The video list's single row holds the carousel.
        waitUntil("the carousel", () -> videos.rv_nutrition_video.getChildCount() == 1);
        View row = videos.rv_nutrition_video.getChildAt(0);
        ViewPager carousel = row.findViewById(R.id.vp_food);
        LinearLayout dots = row.findViewById(R.id.ll_container);
        // There is one dot per carousel video, and only the current one is enabled.
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        // A negative drag moves the carousel to the next video.
        swipe(carousel, -carousel.getWidth() * 0.8f);
        waitUntil("the next video", () -> dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        View shown = carousel.getChildAt(0);
        for (int i = 0; i < carousel.getChildCount(); i++) {
            // ViewPager children are not kept in page order and include neighbours, so the shown
            // page is the child whose left edge is nearest scrollX.
            if (Math.abs(carousel.getChildAt(i).getLeft() - carousel.getScrollX()) < Math.abs(shown.getLeft() - carousel.getScrollX())) {
                shown = carousel.getChildAt(i);
            }
        }
        assertEquals(List.of("健身餐的搭配方法"), texts(shown));
        shown.findViewById(R.id.iv_viewpager).performClick();
        assertEquals("http://cms.example/jian-shen-can-shi-pin/", shadowOf(videos.getActivity()).getNextStartedActivity().getStringExtra("urlSecond"));

        row.findViewById(R.id.ll_title).performClick();
        NutritionSecondVideoListActivity list = next(videos.getActivity(), NutritionSecondVideoListActivity.class);
        assertEquals("视频", list.tv_name.getText().toString());
        waitUntil("the video list", () -> list.rv_nutrition_second.getChildCount() > 0);
        assertEquals(List.of("三分钟学会番茄炒蛋", "健身餐的搭配方法", "菠菜焯水的小窍门"), texts(list.rv_nutrition_second).subList(0, 3));
        // The full video list holds four items; the first three are checked in order.
        assertEquals(4, list.nutritionSecondAdapter.getItemCount());
    }

    @Test
    public void readingLoadsThePostAndSharesIt() {
        NutritionArticleFragment articles = (NutritionArticleFragment) openHost().myTwoPageAdapter.getItem(0);
        waitUntil("the first card", () -> articles.tv_message_first.getText().length() > 0);
        articles.disease_nutritional_image.performClick();
        NutritionSecondActivity reading = next(articles.getActivity(), NutritionSecondActivity.class);
        // The lead card's image opens the reading screen, and its WebView loads the post's URL.
        assertEquals("http://cms.nutrition-app.example/jun-heng-shan-shi/", shadowOf(reading.webView).getLastLoadedUrl());

        // Logs are cleared so that the only share lines read are those from this tap.
        ShadowLog.clear();
        reading.tv_share.performClick();
        // The throwable entry arrives with the share's answer, so waiting for it means the
        // ShareSDK line is already logged.
        waitUntil("the share's answer", () -> !ShadowLog.getLogsForTag("throwable").isEmpty());
        // The share title is the post title prefixed with "示例品牌-", the text is the section name,
        // and the image and URL come from the post.
        assertEquals("share title=示例品牌-均衡膳食的八条准则 text=均衡膳食 imageUrl=http://cms.nutrition-app.example/content/images/jun-heng-shan-shi.jpg"
                + " url=http://cms.nutrition-app.example/jun-heng-shan-shi/", ShadowLog.getLogsForTag("ShareSDK").get(0).msg);
        assertEquals("1", ShadowLog.getLogsForTag("throwable").get(0).msg);
    }

    @Test
    public void tagWithNoPostsListsNothing() {
        // The "name" extra carries the CMS filter, here for a tag that has no posts.
        Intent intent = new Intent().putExtra("name", "filter=tags:mei-you-wen-zhang");
        NutritionSecondArticleListActivity list = start(NutritionSecondArticleListActivity.class, intent);
        // The adapter is only set once the answer arrives.
        waitUntil("the empty answer", () -> list.nutritionSecondAdapter != null);
        assertEquals(0, list.nutritionSecondAdapter.getItemCount());
        list.rv_nutrition_second.scrollBy(0, 1000);
        // Scrolling an empty list leaves number at 1.
        assertEquals(1, list.number);
    }
}
