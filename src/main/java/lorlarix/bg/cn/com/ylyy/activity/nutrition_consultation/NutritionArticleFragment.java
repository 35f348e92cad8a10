/*
 * Shows four article sections on one screen, each filled by its own HTTP request for posts
 * filtered by a tag. initView inflates the layout and looks up a horizontal list, a cover image, a
 * title and message pair and an arrow for each section; initData then starts the four requests,
 * gives each list a horizontal layout manager and styles the arrows with an icon font. Each
 * request callback parses the JSON with Gson into CMSBean, stores the posts in that section's own
 * list field, shows the first post in the cover area and hands the whole list to a
 * NutritionAdapter. Tapping a cover opens NutritionSecondActivity with that first post's details,
 * and tapping an arrow opens NutritionSecondArticleListActivity with the section's tag filter.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.NutritionAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.view.RoundImageView;

/**
 * Explain:    营养 文章界面
 */

public class NutritionArticleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Horizontal lists, one per section; initView assigns them and initData gives each its own
     * LinearLayoutManager before any adapter can be shown.
     */
    protected RecyclerView rv_disease_nutritional, rv_ailment, rv_exercise, rv_women_children;
    /**
     * Arrow views drawn with the icon font set in initData; onClick tells them apart by view id to
     * choose which tag filter to pass on.
     */
    protected TextView fist_right_point, second_right_point, third_right_point, forth_right_point;
    /**
     * Posts of the first section, written only by setPostsBeanList from the HeadDiseaseNutritional
     * callback; it stays null until that response arrives.
     */
    protected List<CMSBean.PostsBean> postsBeanList;
    /**
     * Each of these three lists is written by the callback of HeadExercise, HeadWomenChildren or
     * HeadAilment in the same way; the cover click listeners read them again through the getters
     * at tap time.
     */
    protected List<CMSBean.PostsBean> postsBeanListExercise;
    protected List<CMSBean.PostsBean> postsBeanListWomenChildren;
    protected List<CMSBean.PostsBean> postsBeanListAilment;

    public List<CMSBean.PostsBean> getPostsBeanList() {
        return postsBeanList;
    }

    /**
     * Takes the parsed response rather than a list and keeps only its posts, so the four callbacks
     * can pass the Gson result straight in; the other three setters below follow the same pattern
     * for their own field.
     */
    public void setPostsBeanList(CMSBean postsBeanList) {
        this.postsBeanList = postsBeanList.getPosts();
    }

    public List<CMSBean.PostsBean> getPostsBeanListExercise() {
        return postsBeanListExercise;
    }

    public void setPostsBeanListExercise(CMSBean postsBeanListExercise) {
        this.postsBeanListExercise = postsBeanListExercise.getPosts();
    }

    public List<CMSBean.PostsBean> getPostsBeanListWomenChildren() {
        return postsBeanListWomenChildren;
    }

    public void setPostsBeanListWomenChildren(CMSBean postsBeanListWomenChildren) {
        this.postsBeanListWomenChildren = postsBeanListWomenChildren.getPosts();
    }

    public List<CMSBean.PostsBean> getPostsBeanListAilment() {
        return postsBeanListAilment;
    }

    public void setPostsBeanListAilment(CMSBean postsBeanListAilment) {
        this.postsBeanListAilment = postsBeanListAilment.getPosts();
    }

    /**
     * Shared by all four callbacks; each one replaces it, so after the responses arrive it holds
     * the adapter of whichever section answered last, while every RecyclerView keeps the adapter
     * it was given.
     */
    protected NutritionAdapter nutritionAdapter;
    protected Intent intent;
    /**
     * Title and message pairs for the cover areas; first to forth match the sections in the order
     * HeadDiseaseNutritional, HeadExercise, HeadWomenChildren, HeadAilment.
     */
    protected TextView tv_title_first, tv_message_first, tv_title_second, tv_message_second, tv_title_third, tv_message_third, tv_title_forth, tv_message_forth;
    protected RoundImageView disease_nutritional_image, exercise_image, women_children_image, ailment_image;
    protected View v_first, v_second, v_thrid, v_forth;

    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    public static NutritionArticleFragment getInstance() {
        return new NutritionArticleFragment();
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the returned view is not attached here; the caller
        // places it.
        View view = View.inflate(getActivity(), R.layout.activity_nutrition_article, null);
        rv_disease_nutritional = (RecyclerView) view.findViewById(R.id.rv_disease_nutritional);
        disease_nutritional_image = (RoundImageView) view.findViewById(R.id.disease_nutritional_image);
        v_first = view.findViewById(R.id.v_first);
        tv_title_first = (TextView) view.findViewById(R.id.tv_title_first);
        tv_message_first = (TextView) view.findViewById(R.id.tv_message_first);
        fist_right_point = (TextView) view.findViewById(R.id.fist_right_point);
        rv_exercise = (RecyclerView) view.findViewById(R.id.rv_exercise);
        exercise_image = (RoundImageView) view.findViewById(R.id.exercise_image);
        v_second = view.findViewById(R.id.v_second);
        tv_title_second = (TextView) view.findViewById(R.id.tv_title_second);
        tv_message_second = (TextView) view.findViewById(R.id.tv_message_second);
        second_right_point = (TextView) view.findViewById(R.id.second_right_point);
        women_children_image = (RoundImageView) view.findViewById(R.id.women_children_image);
        v_thrid = view.findViewById(R.id.v_thrid);
        tv_title_third = (TextView) view.findViewById(R.id.tv_title_third);
        tv_message_third = (TextView) view.findViewById(R.id.tv_message_third);
        third_right_point = (TextView) view.findViewById(R.id.third_right_point);
        rv_women_children = (RecyclerView) view.findViewById(R.id.rv_women_children);
        ailment_image = (RoundImageView) view.findViewById(R.id.ailment_image);
        v_forth = view.findViewById(R.id.v_forth);
        tv_title_forth = (TextView) view.findViewById(R.id.tv_title_forth);
        tv_message_forth = (TextView) view.findViewById(R.id.tv_message_forth);
        forth_right_point = (TextView) view.findViewById(R.id.forth_right_point);
        rv_ailment = (RecyclerView) view.findViewById(R.id.rv_ailment);
        return view;
    }

    @Override
    public void initData() {
        //http
        HeadDiseaseNutritional("filter=tags:da-zhong-ying-yang");
        // The four requests run independently, so their sections can fill in any order, and a
        // failed one leaves its views as inflated. Each filter string here is the same one onClick
        // sends for that section's arrow.
        HeadExercise("filter=tags:yun-dong-ying-yang");
        HeadWomenChildren("filter=tags:fu-you-ying-yang");
        HeadAilment("filter=tags:ji-bing-ying-yang");


        //大众营养
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // HORIZONTAL makes the items scroll sideways; the three blocks below repeat this for the
        // other lists, since a RecyclerView needs its own layout manager instance.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_disease_nutritional.setLayoutManager(layoutManager);


        //运动营养
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_exercise.setLayoutManager(layoutManager1);

        //妇幼营养
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_women_children.setLayoutManager(layoutManager2);

        //疾病营养
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ailment.setLayoutManager(layoutManager3);


        //右三角的处理
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");
        // The font comes from the assets folder, and the string resource holds the glyph drawn as
        // the arrow; every arrow shares the one Typeface object.
        fist_right_point.setTypeface(typeface);
        fist_right_point.setText(R.string.right_point_no_line);
        second_right_point.setTypeface(typeface);
        second_right_point.setText(R.string.right_point_no_line);
        third_right_point.setTypeface(typeface);
        third_right_point.setText(R.string.right_point_no_line);
        forth_right_point.setTypeface(typeface);
        forth_right_point.setText(R.string.right_point_no_line);

        // The fragment itself handles all four arrow clicks, and onClick separates them by id.
        fist_right_point.setOnClickListener(this);
        second_right_point.setOnClickListener(this);
        third_right_point.setOnClickListener(this);
        forth_right_point.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case passes the extra key "name" with the same tag filter used for that section's
        // own request, so the list screen can load the matching posts; for example the forth arrow
        // sends "filter=tags:ji-bing-ying-yang", as HeadAilment does.
        switch (v.getId()) {
            case R.id.forth_right_point: {
                StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondArticleListActivity.class, "name", "filter=tags:ji-bing-ying-yang");
                break;
            }
            case R.id.third_right_point: {
                StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondArticleListActivity.class, "name", "filter=tags:fu-you-ying-yang");
                break;
            }
            case R.id.second_right_point: {
                StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondArticleListActivity.class, "name", "filter=tags:yun-dong-ying-yang");
                break;
            }
            case R.id.fist_right_point: {
                StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondArticleListActivity.class, "name", "filter=tags:da-zhong-ying-yang");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Loads the first section; HeadExercise, HeadWomenChildren and HeadAilment repeat this flow
     * with their own list field and views.
     */
    public void HeadDiseaseNutritional(String Whole_url) {
        // The base query already ends in "&", so the filter argument is appended as one more query
        // parameter.
        String BASE_URL = "https://cms.nutrition-app.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&";
        String uu = "&limit=4&page=";
        // With the argument "filter=tags:da-zhong-ying-yang" the query ends
        // "...&filter=tags:da-zhong-ying-yang&limit=4&page=1", asking for at most four posts from
        // the first page.
        String urlstr = BASE_URL + Whole_url + uu + "1";

        RequestParams params = new RequestParams(urlstr);

        // xUtils runs the GET in the background and reports through this callback; onSuccess
        // receives the response body as a String.
        org.xutils.x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body skips the whole update, so the section keeps its inflated look.
                if (result != null) {
                    Logger.i("aa", "post请求成功" + result);
                    Gson gson = new Gson();
                    // Gson maps the JSON onto CMSBean; the setter below keeps its posts list.
                    CMSBean cmsBean = gson.fromJson(result, CMSBean.class);
                    // The list must be stored before the code below runs, since every later step
                    // and the cover click read it back through getPostsBeanList.
                    setPostsBeanList(cmsBean);
                    //image load
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(DensityUtil.dip2px(24))
                            .setIgnoreGif(false)
                            .setCrop(true).build();

                    // Only the first post feeds the cover; the host prefix is joined to the image
                    // path it carries. get(0) needs at least one post in the response, and an
                    // empty list throws IndexOutOfBoundsException here.
                    org.xutils.x.image().bind(disease_nutritional_image, "http://cms.nutrition-app.example" + getPostsBeanList().get(0).getImage(), imageOptions);


                    // A missing meta title shows 暂无, as in the other sections. The click handler
                    // below falls back to 暂无标题.
                    tv_title_first.setText(getPostsBeanList().get(0).getMeta_title() == null ? "暂无" : getPostsBeanList().get(0).getMeta_title().toString());
                    tv_message_first.setText(getPostsBeanList().get(0).getTitle());
                    // The listener reads the list again at tap time rather than capturing this
                    // post, so it shows whatever the field holds when tapped.
                    disease_nutritional_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The extras map carries four entries: urlSecond is the full post
                            // link, image the full cover address, title the meta title or 暂无标题,
                            // and text the post title.
                            String url = "http://cms.nutrition-app.example" + getPostsBeanList().get(0).getUrl();
                            HashMap<String, String> mapString = new HashMap<>();
                            mapString.put("urlSecond", url);
                            mapString.put("image", "http://cms.nutrition-app.example" + getPostsBeanList().get(0).getImage());
                            if (getPostsBeanList().get(0).getMeta_title() == null) {
                                mapString.put("title", "暂无标题");
                            } else {
                                mapString.put("title", getPostsBeanList().get(0).getMeta_title().toString());
                            }

                            mapString.put("text", getPostsBeanList().get(0).getTitle());

                            StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondActivity.class, mapString);

                        }
                    });
                    // The adapter receives the full list, up to four posts, including the first
                    // one already shown on the cover.
                    nutritionAdapter = new NutritionAdapter(getActivity(), getPostsBeanList());
                    rv_disease_nutritional.setAdapter(nutritionAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the section keeps its empty views and nothing retries.
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same flow as HeadDiseaseNutritional, but for the second section: its posts go to
     * postsBeanListExercise and it fills exercise_image, the second title and message and
     * rv_exercise.
     */
    public void HeadExercise(String Whole_url) {
        String BASE_URL = "https://cms.nutrition-app.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&";
        String uu = "&limit=4&page=";
        String urlstr = BASE_URL + Whole_url + uu + "1";

        RequestParams params = new RequestParams(urlstr);

        org.xutils.x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Logger.i("aa", "post请求成功" + result);
                    Gson gson = new Gson();
                    CMSBean cmsBean = gson.fromJson(result, CMSBean.class);
                    // Stored first because the cover, the text views, the click listener and the
                    // adapter below all read it through getPostsBeanListExercise.
                    setPostsBeanListExercise(cmsBean);
                    //image load
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(DensityUtil.dip2px(24))
                            .setIgnoreGif(false)
                            .setCrop(true).build();

                    // get(0) requires at least one post here as well.
                    org.xutils.x.image().bind(exercise_image, "http://cms.nutrition-app.example" + getPostsBeanListExercise().get(0).getImage(), imageOptions);


                    // As in the first section, a missing meta title shows 暂无.
                    tv_title_second.setText(getPostsBeanListExercise().get(0).getMeta_title() == null ? "暂无" : getPostsBeanListExercise().get(0).getMeta_title().toString());
                    tv_message_second.setText(getPostsBeanListExercise().get(0).getTitle());
                    exercise_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "http://cms.nutrition-app.example" + getPostsBeanListExercise().get(0).getUrl();
                            HashMap<String, String> mapString = new HashMap<>();
                            mapString.put("urlSecond", url);
                            mapString.put("image", "http://cms.nutrition-app.example" + getPostsBeanListExercise().get(0).getImage());
                            if (getPostsBeanListExercise().get(0).getMeta_title() == null) {
                                mapString.put("title", "暂无标题");
                            } else {
                                mapString.put("title", getPostsBeanListExercise().get(0).getMeta_title().toString());
                            }
                            mapString.put("text", getPostsBeanListExercise().get(0).getTitle());

                            StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondActivity.class, mapString);

                        }
                    });
                    // Overwrites the shared nutritionAdapter field; rv_exercise keeps this
                    // instance.
                    nutritionAdapter = new NutritionAdapter(getActivity(), getPostsBeanListExercise());
                    rv_exercise.setAdapter(nutritionAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Third section, same flow again: posts go to postsBeanListWomenChildren and fill
     * women_children_image, the third text pair and rv_women_children.
     */
    public void HeadWomenChildren(String Whole_url) {
        String BASE_URL = "https://cms.nutrition-app.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&";
        String uu = "&limit=4&page=";
        String urlstr = BASE_URL + Whole_url + uu + "1";

        RequestParams params = new RequestParams(urlstr);

        org.xutils.x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Logger.i("aa", "post请求成功" + result);
                    Gson gson = new Gson();
                    CMSBean cmsBean = gson.fromJson(result, CMSBean.class);
                    setPostsBeanListWomenChildren(cmsBean);
                    //image load
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(DensityUtil.dip2px(24))
                            .setIgnoreGif(false)
                            .setCrop(true).build();

                    org.xutils.x.image().bind(women_children_image, "http://cms.nutrition-app.example" + getPostsBeanListWomenChildren().get(0).getImage(), imageOptions);

                    // Unlike the first two sections, this one checks both values: a null meta
                    // title or a null title each shows 暂无.
                    if (getPostsBeanListWomenChildren().get(0).getMeta_title() != null) {
                        tv_title_third.setText(getPostsBeanListWomenChildren().get(0).getMeta_title().toString());
                    } else {
                        tv_title_third.setText("暂无");
                    }
                    if (getPostsBeanListWomenChildren().get(0).getTitle() != null) {
                        tv_message_third.setText(getPostsBeanListWomenChildren().get(0).getTitle());
                    } else {
                        tv_message_third.setText("暂无");
                    }
                    women_children_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At tap time the click builds the same four extras as the first
                            // section from the first post of this section's list.
                            String url = "http://cms.nutrition-app.example" + getPostsBeanListWomenChildren().get(0).getUrl();
                            HashMap<String, String> mapString = new HashMap<>();
                            mapString.put("urlSecond", url);
                            mapString.put("image", "http://cms.nutrition-app.example" + getPostsBeanListWomenChildren().get(0).getImage());
                            if (getPostsBeanListWomenChildren().get(0).getMeta_title() == null) {
                                mapString.put("title", "暂无标题");
                            } else {
                                mapString.put("title", getPostsBeanListWomenChildren().get(0).getMeta_title().toString());
                            }

                            mapString.put("text", getPostsBeanListWomenChildren().get(0).getTitle());

                            StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondActivity.class, mapString);

                        }
                    });
                    // The shared adapter field is replaced again, and the list keeps this adapter.
                    nutritionAdapter = new NutritionAdapter(getActivity(), getPostsBeanListWomenChildren());
                    rv_women_children.setAdapter(nutritionAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fourth section, same flow: posts go to postsBeanListAilment and fill ailment_image, the
     * forth text pair and rv_ailment.
     */
    public void HeadAilment(String Whole_url) {
        String BASE_URL = "https://cms.nutrition-app.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&";
        String uu = "&limit=4&page=";
        String urlstr = BASE_URL + Whole_url + uu + "1";

        RequestParams params = new RequestParams(urlstr);

        org.xutils.x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Logger.i("aa", "post请求成功" + result);
                    Gson gson = new Gson();
                    CMSBean cmsBean = gson.fromJson(result, CMSBean.class);
                    setPostsBeanListAilment(cmsBean);
                    //image load
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(DensityUtil.dip2px(24))
                            .setIgnoreGif(false)
                            .setCrop(true).build();

                    // As in the third section, the title and message below each fall back to 暂无
                    // when null; the cover still needs at least one post.
                    org.xutils.x.image().bind(ailment_image, "http://cms.nutrition-app.example" + getPostsBeanListAilment().get(0).getImage(), imageOptions);
                    if (getPostsBeanListAilment().get(0).getMeta_title() != null) {
                        tv_title_forth.setText(getPostsBeanListAilment().get(0).getMeta_title().toString());
                    } else {
                        tv_title_forth.setText("暂无");
                    }
                    if (getPostsBeanListAilment().get(0).getTitle() != null) {

                        tv_message_forth.setText(getPostsBeanListAilment().get(0).getTitle());
                    } else {
                        tv_message_forth.setText("暂无");
                    }
                    ailment_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click extras use the same keys as the other sections, and only
                            // the title has a fallback; text is put as returned, even when null.
                            String url = "http://cms.nutrition-app.example" + getPostsBeanListAilment().get(0).getUrl();
                            HashMap<String, String> mapString = new HashMap<>();
                            mapString.put("urlSecond", url);
                            mapString.put("image", "http://cms.nutrition-app.example" + getPostsBeanListAilment().get(0).getImage());
                            if (getPostsBeanListAilment().get(0).getMeta_title() == null) {
                                mapString.put("title", "暂无标题");
                            } else {
                                mapString.put("title", getPostsBeanListAilment().get(0).getMeta_title().toString());
                            }

                            mapString.put("text", getPostsBeanListAilment().get(0).getTitle());

                            StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondActivity.class, mapString);


                        }
                    });
                    // Last of the four setAdapter steps; whichever callback runs last leaves its
                    // adapter in nutritionAdapter.
                    nutritionAdapter = new NutritionAdapter(getActivity(), getPostsBeanListAilment());
                    rv_ailment.setAdapter(nutritionAdapter);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logs whether the failure came from inside the callback along with the exception
                // text; the section views stay unfilled.
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
