/*
 * Lists CMS posts five at a time. afterViewBind reads the "name" extra and requests page 1 through
 * HeadAllMessage, which parses the JSON, stores the posts and installs a new adapter with click
 * handling. When the list is scrolled near its end, loadMoreData requests the next page through
 * HeadAllMessageAnother. That method appends the new posts to the list given to the adapter and
 * notifies it, so further pages need the first page to have succeeded. Tapping a post opens
 * NutritionSecondActivity with the post's address, image and titles as extras.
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

public class NutritionSecondArticleListActivity extends BaseActivity {
    /**
     * Holds every post shown. A first-page response replaces it, and each later page is appended
     * to it.
     */
    protected List<CMSBean.PostsBean> postsBeanList;
    /**
     * Holds only the posts from the most recent further page, before they are appended to
     * postsBeanList.
     */
    protected List<CMSBean.PostsBean> postsBeanListAonther;
    protected TextView tv_name;
    protected RecyclerView rv_nutrition_second;
    /**
     * The last page number requested. It starts at 1; a failed further page steps it back.
     */
    protected int number=1;
    protected Bundle bundle;
    protected NutritionSecondArticleAdapter nutritionSecondAdapter;
    private RelativeLayout rl_return;

    public List<CMSBean.PostsBean> getPostsBeanList() {
        return postsBeanList;
    }

    /**
     * This replaces the list reference with the posts from the parsed response, rather than
     * merging them.
     */
    public void setPostsBeanList(CMSBean cmsBean) {
        this.postsBeanList = cmsBean.getPosts();
    }

    public List<CMSBean.PostsBean> getPostsBeanListAonther() {
        return postsBeanListAonther;
    }

    public void setPostsBeanListAonther(CMSBean cmsBeanAnother) {
        this.postsBeanListAonther = cmsBeanAnother.getPosts();
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
         tv_name= (TextView) findViewById(R.id.tv_name);
        rv_nutrition_second= (RecyclerView) findViewById(R.id.rv_nutrition_second);
        rl_return= (RelativeLayout) findViewById(R.id.rl_return);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
         //设置字体库
        Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
        tv_name.setText("文章");
        final LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv_nutrition_second.setLayoutManager(layoutManager);
        //实例化并且复写 加载的方法。
        EndlessRecyelerOnSrcollListener endlessRecyelerOnSrcollListener = new EndlessRecyelerOnSrcollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadMoreData();
            }
        };
        rv_nutrition_second.addOnScrollListener(endlessRecyelerOnSrcollListener);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bundle=getIntent().getExtras();
        // The first request is always for page 1, which matches the starting value of number.
        HeadAllMessage(bundle.getString("name"),1);


    }
    /**
     * number advances before the request is made. If that request fails, number steps back so the
     * next scroll asks for the same page again.
     */
    private void loadMoreData() {
        number++;
          HeadAllMessageAnother(bundle.getString("name"),number);
    }
    public void HeadAllMessage(String name,int pageNumber) {

        String url = "https://cms.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&";
        // name is inserted as-is between the fixed query and the paging parameters. For page 3,
        // the URL therefore ends with "&" + name + "&limit=5&page=3".
        url = url + name + "&limit=5&page=";
        RequestParams requestParams = new RequestParams(url + pageNumber);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    Logger.i("aa", "post请求成功" + response);
                    Gson gson = new Gson();
                    CMSBean cmsBean = gson.fromJson(response, CMSBean.class);
                    // Each successful first-page load replaces the list and builds a fresh
                    // adapter. Later pages only notify that adapter.
                    setPostsBeanList(cmsBean);
                   //初始化 适配器    设置 适配器
                    nutritionSecondAdapter = new NutritionSecondArticleAdapter(NutritionSecondArticleListActivity.this, getPostsBeanList());
                    rv_nutrition_second.setAdapter(nutritionSecondAdapter);
                    nutritionSecondAdapter.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String temp1="http://cms.example";
                            // The post's url and image values are joined onto the host string to
                            // form full addresses.
                            String url=temp1+getPostsBeanList().get(position ).getUrl();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("urlSecond", url);
                            hashMap.put("image", "http://cms.example" + getPostsBeanList().get(position ).getImage());
                            // A missing meta title is replaced by the placeholder "暂无标题" under
                            // "title". The post's own title goes under "text".
                            if(getPostsBeanList().get(position ).getMeta_title()==null){
                                hashMap.put("title", "暂无标题");
                            }else {
                                hashMap.put("title", getPostsBeanList().get(position).getMeta_title().toString());
                            }
                            hashMap.put("text", getPostsBeanList().get(position ).getTitle());
                            StartActivityUtil.WangStartActivity(NutritionSecondArticleListActivity.this, NutritionSecondActivity.class, hashMap);

                        }
                    });


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa", "请求失败"+isOnCallback+ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void HeadAllMessageAnother(String name,final int pageNumber) {
        String url = "https://cms.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&";
        url = url + name + "&limit=5&page=";
        RequestParams requestParams = new RequestParams(url + pageNumber);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseAnother) {
                if (responseAnother != null) {
                    Logger.i("aa", "post请求成功" + responseAnother);
                    Gson gson = new Gson();
                    CMSBean cmsBeanAnother= gson.fromJson(responseAnother, CMSBean.class);
                    setPostsBeanListAonther(cmsBeanAnother);
                    // This appends to the list created by the first page's setPostsBeanList call,
                    // then tells the existing adapter to redraw.
                    getPostsBeanList().addAll(getPostsBeanListAonther());
                    nutritionSecondAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.i("aa", "请求失败"+isOnCallback+ex.toString());
                // number only steps back if no later page was requested in the meantime. For
                // example, if page 3 fails while number is still 3, number becomes 2 and the next
                // scroll asks for page 3 again. If number has already moved on to 4, it is left
                // alone.
                if (number == pageNumber) {
                    number = pageNumber - 1;
                }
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
    protected int getLayoutId() {
        return R.layout.activity_nutritionsecond_list;
    }

    @Override
    public void initMsgNum() {

    }
}
