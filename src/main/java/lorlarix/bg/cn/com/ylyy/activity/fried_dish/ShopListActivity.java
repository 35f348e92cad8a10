/*
 * Shows a paged list of shops in a RecyclerView, fetching one page per GET request that sends the
 * stored loginHash as a header and puts the page number last in the URL. afterViewBind asks for
 * page 1, and the first response with code 0 builds the adapter and registers a load-more listener
 * that raises pageIndex and fetches again. Later pages are appended after a delay, an empty page
 * ends paging, and a failed request steps pageIndex back so the same page is asked for on the next
 * load-more. pageIndex and merchantListBeans are shared by the request callback and the listeners,
 * so each reflects the latest response.
 */
package lorlarix.bg.cn.com.ylyy.activity.fried_dish;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.ShopListAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.MerchantlistBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

public class ShopListActivity extends BaseActivity {
    private RecyclerView rv_shop_list;
    private ShopListAdapter shopListAdapter;
    /**
     * Holds only the list of the latest parsed page; each successful response replaces it instead
     * of adding to it.
     */
    private List<MerchantlistBean.ListBean> merchantListBeans;
    /**
     * Number of the page being requested; starts at 1 and is raised by the load-more listener
     * before each request.
     */
    private int pageIndex=1;

    public List<MerchantlistBean.ListBean> getMerchantListBeans() {
        return merchantListBeans;
    }

    public void setMerchantListBeans(MerchantlistBean merchantlistBean) {
        this.merchantListBeans = merchantlistBean.getList();
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_shop_list= (RecyclerView) findViewById(R.id.rv_shop_list);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        rv_shop_list.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_shop_list.setLayoutManager(mLayoutManager);
        // Requests page 1; the adapter is created and attached only when this response arrives
        // with code 0.
        HeadReadMerchantlist();
    }

    private void loadMore() {
        HeadReadMerchantlist();
    }

    /**
     * Undoes the increment made by the load-more listener. For example, a failed request for page
     * 3 sets pageIndex back to 2, so the next load-more asks for page 3 again. On page 1 it does
     * nothing.
     */
    private void loadMoreFail() {
        if (pageIndex > 1) {
            pageIndex--;
            shopListAdapter.loadMoreFail();
        }
    }
    private void HeadReadMerchantlist() {
        // Falls back to an empty string when no loginHash is stored, so the header is still sent.
        SharedPreferences sp=getSharedPreferences("LHandToken",MODE_PRIVATE);
        String loginHash=sp.getString("loginHash","");
        String url = "https://api.shop.example/app/blogic.do/shop/list/beijing/"+pageIndex;
        RequestParams params = new RequestParams(url);
        params.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                MerchantlistBean merchantlistBean=new Gson().fromJson(result,MerchantlistBean.class);
                // Only code 0 touches the list. Any other code, and onFail, give back the page
                // number of a next page and let the footer ask for it again.
                if (merchantlistBean.getCode()==0){
                    setMerchantListBeans(merchantlistBean);
                    // Page 1 builds a new adapter and attaches it; every later page reuses that
                    // adapter.
                    if (pageIndex ==1){
                        shopListAdapter = new ShopListAdapter(getMerchantListBeans());
                        shopListAdapter .openLoadAnimation(new CustomAnimation());
                        shopListAdapter.setNewData(getMerchantListBeans());
                        shopListAdapter.isFirstOnly(false);
                        // Each load-more request raises pageIndex first, so HeadReadMerchantlist
                        // fetches the next page; loadMoreFail lowers it again if that fetch fails.
                        shopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                pageIndex++;
                                loadMore();
                            }
                        },rv_shop_list);
                        shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()){

                                }
                            }
                        });
                        rv_shop_list.setAdapter(shopListAdapter);
                    }else{
                        if (getMerchantListBeans().size()!=0){
                            // A non-empty page is added 3000 ms after its response arrives. It is
                            // kept here, as a later page replaces merchantListBeans.
                            final List<MerchantlistBean.ListBean> page = getMerchantListBeans();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shopListAdapter.loadMoreComplete();
                                    shopListAdapter.addData(page);
                                }
                            },3000);
                            // Registers a fresh listener with the same increment-and-fetch
                            // behaviour as the one set for page 1.
                            shopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    pageIndex++;
                                    loadMore();
                                }
                            },rv_shop_list);
                        }else{
                            // An empty page stops further load-more requests; passing false keeps
                            // the end footer visible.
                            shopListAdapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    loadMoreFail();
                }

            }

            @Override
            public void onFail(String errorNo) {
                loadMoreFail();
            }
        });
    }

}
