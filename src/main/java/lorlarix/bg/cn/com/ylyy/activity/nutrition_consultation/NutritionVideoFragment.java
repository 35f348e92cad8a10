/*
 * Loads the home-screen video posts into a RecyclerView. initData fills a one-entry foodName list,
 * starts HeadReadOne and attaches the layout manager. When the response arrives, the parsed posts
 * and foodName are passed into a new NutritionVideoAdapter. Only one page of up to four posts is
 * ever requested, and the onItemClick callback does nothing.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.NutritionVideoAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * The type Nutrition video fragment.
 * 首页视频
 */

public class NutritionVideoFragment extends BaseFragment implements NutritionVideoAdapter.SearchClickListener {

    protected RecyclerView rv_nutrition_video;
    private NutritionVideoAdapter nutritionVideoAdapter;
    /**
     * Fixed list passed to the adapter alongside the posts; initData fills it with a single entry.
     */
    private List<String> foodName;
    protected LinearLayoutManager layoutManager;
    protected List<CMSBean.PostsBean> postsBeanList;

    public List<CMSBean.PostsBean> getPostsBeanList() {
        return postsBeanList;
    }

    public void setPostsBeanList(CMSBean postsBeanList) {
        this.postsBeanList = postsBeanList.getPosts();
    }


    /**
     * Creates a plain instance with no arguments; all shown data comes from the request started in
     * initData.
     */
    public static NutritionVideoFragment getInstance(){
        NutritionVideoFragment nutritionVideoFragment=new NutritionVideoFragment();
        return nutritionVideoFragment;
    }


    @Override
    public void initMsgNum() {

    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_nutrition_video, null);
        rv_nutrition_video=(RecyclerView)view.findViewById(R.id.rv_nutrition_video);
        return view;
    }

    @Override
    public void initData() {
        foodName=new ArrayList<>();
        foodName.add("白菜");
        // The request runs through an asynchronous callback, so the layout manager set below is in
        // place before the response attaches the adapter.
        HeadReadOne();
        layoutManager=new LinearLayoutManager(getActivity());
        rv_nutrition_video.setLayoutManager(layoutManager);
    }

    public void HeadReadOne(){
        //首页视频获取
       String urlOne="https://cms.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&filter=tags:shou-ye-shi-pin&limit=4&page=";
        int n=1;
        RequestParams requestParams=new RequestParams(urlOne+n);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    Logger.i("aa","post请求成功"+result);
                    Gson gson=new Gson();
                    setPostsBeanList(gson.fromJson(result,CMSBean.class));
                    // The adapter is built only after parsing, so rows appear once the response
                    // has arrived.
                    nutritionVideoAdapter=new NutritionVideoAdapter(getActivity(),foodName,getPostsBeanList());
                    rv_nutrition_video.setAdapter(nutritionVideoAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; no adapter is set and the list stays blank.
                Logger.i("aa","请求失败"+isOnCallback+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onItemClick(View view, int position, String content) {

    }
}
