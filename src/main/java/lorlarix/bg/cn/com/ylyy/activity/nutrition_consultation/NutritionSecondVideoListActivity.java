/*
 * Shows a paged list of CMS posts in a RecyclerView and opens a detail screen when a row is
 * tapped. afterViewBind reads the query fragment from the launching Intent's "name" extra and
 * loads page 1 through HeadAllMessage, which parses the response and builds a new adapter over
 * postsBeanList. Scrolling near the end calls loadMoreData, which advances number and calls
 * HeadAllMessageAnother to append the next page into that same list. The page counter, the list
 * and the adapter are shared by both request paths, so appending relies on the list and adapter
 * that the first-page load created.
 */
package lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.NutritionSecondArticleAdapter;
import lorlarix.bg.cn.com.ylyy.Http.ItemClickListener;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.utils.EndlessRecyelerOnSrcollListener;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

/**
 * 视频列表Activity
 */

public class NutritionSecondVideoListActivity extends BaseActivity{

    protected RecyclerView rv_nutrition_second;
    protected NutritionSecondArticleAdapter nutritionSecondAdapter;
    /**
     * Backing list of the adapter; the first-page load replaces it and later pages are appended
     * into it.
     */
    protected List<CMSBean.PostsBean> postsBeanList;
    /**
     * Holds only the most recently fetched extra page until it is merged into postsBeanList.
     */
    protected List<CMSBean.PostsBean> postsBeanListAonther;
    /**
     * Last page number requested; the first load uses 1, and the counter is rolled back when a
     * later page fails.
     */
    protected int number=1;
    private RelativeLayout rl_return;
    protected TextView tv_name;
    /**
     * Extras of the launching Intent, kept so every later page reuses the same "name" query
     * fragment.
     */
    protected Bundle bundle;

    public List<CMSBean.PostsBean> getPostsBeanList() {
        return postsBeanList;
    }

    /**
     * Keeps only the posts list from the parsed response, not the CMSBean wrapper.
     */
    public void setPostsBeanList(CMSBean postsBeanList) {
        this.postsBeanList = postsBeanList.getPosts();
    }

    public List<CMSBean.PostsBean> getPostsBeanListAonther() {
        return postsBeanListAonther;
    }

    public void setPostsBeanListAonther(CMSBean postsBeanList) {
        this.postsBeanListAonther = postsBeanList.getPosts();
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_nutrition_second= (RecyclerView)findViewById(R.id.rv_nutrition_second);
        tv_name= (TextView)findViewById(R.id.tv_name);
        rl_return= (RelativeLayout)findViewById(R.id.rl_return);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/icomoon.ttf");
        tv_name.setText("视频");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rv_nutrition_second.setLayoutManager(linearLayoutManager);
        // The endless-scroll listener calls onLoadMore; its current_page value is ignored in
        // favour of this activity's own number counter.
        rv_nutrition_second.addOnScrollListener(new EndlessRecyelerOnSrcollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                NutritionSecondVideoListActivity.this.loadMoreData();
            }
        });
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NutritionSecondVideoListActivity.this.finish();
            }
        });
        bundle= getIntent().getExtras();
        // The "name" extra is spliced unescaped into the query string, so it must already be a
        // complete parameter such as key=value.
        HeadAllMessage(bundle.getString("name"),1);
    }
    /**
     * Advances the counter before the request; after page 1, the first load-more asks for page 2,
     * and if that fails, onError sets number back to 1.
     */
    private void loadMoreData() {
        //访问网络
        number = number + 1;
        HeadAllMessageAnother(bundle.getString("name"),number);
    }
    public void HeadAllMessage(String name,int n){
        // The query fragment sits between fixed parameters and the page number goes last, so with
        // n=1 the request ends in limit=5&page=1 and each page holds at most five posts.
        String url = "https://cms.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&"+name+"&limit=5&page=";
        RequestParams requestParams=new RequestParams(url+n);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    Logger.i("aa","post请求成功"+result);
                    Gson gson=new Gson();
                    setPostsBeanList(gson.fromJson(result, CMSBean.class));
                    // A fresh adapter is built on each first-page response, replacing any adapter
                    // attached before.
                    nutritionSecondAdapter=new NutritionSecondArticleAdapter(NutritionSecondVideoListActivity.this,getPostsBeanList());
                    rv_nutrition_second.setAdapter(nutritionSecondAdapter);
                    nutritionSecondAdapter.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The post's url and image values are prefixed with the CMS host
                            // before being passed to the detail screen.
                            String url="http://cms.example"+getPostsBeanList().get(position).getUrl();
                            HashMap<String,String> data=new HashMap<String, String>();
                            data.put("urlSecond",url);
                            data.put("image","http://cms.example"+getPostsBeanList().get(position).getImage());
                            // A missing meta title is replaced by a fixed placeholder text, so
                            // "title" is never null.
                            data.put("title", getPostsBeanList().get(position).getMeta_title()==null?("暂无标题"):(getPostsBeanList().get(position).getMeta_title().toString()));
                            data.put("text",getPostsBeanList().get(position).getTitle());
                            // The four entries urlSecond, image, title and text are handed to
                            // NutritionSecondActivity through StartActivityUtil.
                            StartActivityUtil.WangStartActivity(NutritionSecondVideoListActivity.this,NutritionSecondActivity.class,data);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first page is only logged; no adapter is attached and the list shows
                // nothing.
                Logger.i("aa","请求失败"+isOnCallback+ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void HeadAllMessageAnother(String name,int n){
        String url = "https://cms.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&"+name+"&limit=5&page=";
        RequestParams requestParams=new RequestParams(url+n);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    Logger.i("aa","post请求成功"+result);
                    Gson gson=new Gson();
                    setPostsBeanListAonther(gson.fromJson(result, CMSBean.class));
                    // Appends into the same list object the adapter was built on, so
                    // notifyDataSetChanged is enough to show the new rows.
                    getPostsBeanList().addAll(getPostsBeanListAonther());
                    nutritionSecondAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa","请求失败"+isOnCallback+ex.toString());
                // Sets the counter to one below the failed page so the next scroll retries it; a
                // failed page 3 sets number to 2, and the next load-more asks for page 3 again.
                number = n - 1;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nutritionsecond_list;
    }
}
