/*
 * Shows a list of recommended foods fetched from a backend and lets the user act on each entry.
 * After the views are looked up, a list request is posted and click listeners are attached; a
 * successful response replaces resultBeanList and installs a new RecommendNewAdapter built from
 * it. Adapter callbacks open a bottom dialog for adding a food to the make list or the shopping
 * list, toggle favorites, or open the detail screen, and each action posts to the same endpoint
 * with a different requestName. Four EventBus messages trigger a full reload, and the subscription
 * lasts from bindView to onDestroy.
 */
package lorlarix.bg.cn.com.ylyy.activity.makefood;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorlarix.bg.cn.com.ylyy.Adapter.RecommendNewAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

public class MakeFoodFragment extends BaseActivity implements RecommendNewAdapter.OnClickListener {
    private TextView tv_name;
    private RecyclerView rv_new_recommend;
    /**
     * Backing list for the adapter; it starts empty and is swapped for the response list on each
     * successful load, so the favorite updates below edit whichever list the latest adapter was
     * built from.
     */
    private List<FoodListBean.ResultListBean> resultBeanList= new ArrayList<>();
    private RecommendNewAdapter recommendNewAdapter;

    /**
     * Shared by every request in this class: each request stores its loading dialog here, and its
     * callbacks close whatever dialog the field holds when the response or failure arrives.
     */
    private Dialog mWeiboDialog;
    private LinearLayout recommend_fridge;
    private RelativeLayout rl_return;
    private TextView tv_make_list,tv_buy_list;
    public List<FoodListBean.ResultListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Replaces the field with whatever getResultList returns; the adapter created right after gets
     * that same reference through getResultBeanList, so both see the same entries.
     */
    public void setResultBeanList(FoodListBean resultBeanList) {

        this.resultBeanList = resultBeanList.getResultList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_new;
    }

    /**
     * Finds the views that afterViewBind later wires up, so it has to run first; it also registers
     * with EventBus so onMoonEvent can receive messages, and puts the "name" extra from the
     * launching intent into the title.
     */
    @Override
    protected void bindView(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        String name=extras.getString("name");
        tv_name=findViewById(R.id.tv_name);
        rv_new_recommend=findViewById(R.id.rv_new_recommend);
        recommend_fridge=findViewById(R.id.recommend_fridge);
        rl_return=findViewById(R.id.rl_return);
        tv_make_list=findViewById(R.id.tv_make_list);
        tv_buy_list=findViewById(R.id.tv_buy_list);
        tv_name.setText(name);
    }

    /**
     * Sets a vertical linear layout manager before the list request is started, so the manager is
     * already in place when the first adapter is set.
     */
    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_new_recommend.setLayoutManager(linearLayoutManager);
        // Loads the list once when the screen is built; later reloads come only from onMoonEvent.
        HeadReadFoodlist();
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fridge link and the two list links only start other screens, passing no data.
        recommend_fridge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodFragment.this,
                        FridgeNewActivity.class);
            }
        });
        tv_make_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodFragment.this,
                        MakeDetailedActivity.class);
            }
        });
        tv_buy_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodFragment.this,
                        ShopFoodActivity.class);
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Delivered on the main thread because HeadReadFoodlist creates a dialog and later sets the
     * adapter. Each of the four exact message strings causes the same full reload. Any other
     * message is ignored. The checks are separate ifs, but the strings differ, so one event causes
     * at most one reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event.getMessage().equals("做饭推荐有变化")) {
            HeadReadFoodlist();
        }
        if (event.getMessage().equals("加入小冰箱")){
            HeadReadFoodlist();
        }
        if (event.getMessage().equals("删除小冰箱")){
            HeadReadFoodlist();
        }
        if (event.getMessage().equals("购买食材成功")){
            HeadReadFoodlist();
        }
    }
    /**
     * Builds a bottom dialog for the tapped item; id is final because the three anonymous
     * listeners capture it. Each action button starts its request and dismisses the dialog without
     * waiting for the response.
     */
    @Override
    public void onItemClick(View view, int position, final String  id) {
        final AlertDialog dialog = new AlertDialog
                .Builder(this,R.style.MyDialogNew)
                .create();
        View dialogView = View.inflate(this, R.layout.recommend_bottom, null);
        dialog.setView(dialogView);
        LinearLayout ll_add_make = dialogView.findViewById(R.id.ll_add_make);
        LinearLayout ll_add_shop = dialogView.findViewById(R.id.ll_add_shop);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        dialog.show();
        // Gravity and width are applied after show, using the attributes of the shown window. The
        // width becomes the display width in pixels, for example 1080 on a screen 1080 pixels
        // wide. The height stays as the layout gives it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);     //设置生效


        ll_add_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMakeMenu(id);
                dialog.dismiss();

            }
        });
        ll_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShoppingList(id);
                dialog.dismiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Favorite toggles go straight to the server; the list entry is changed only after the server
     * reports success.
     */
    @Override
    public void onCollectItemClick(View view, int position, String  id) {
        addFavorite(id);
    }

    @Override
    public void onNoCollectItemClick(View view, int position, String  id) {
        removeFavorite(id);
    }

    /**
     * Passes the food id to the detail screen under the extra key "id".
     */
    @Override
    public void onDetailsItemClick(View view, int position, String id) {
        StartActivityUtil.WangStartActivity(this, FoodDetailsActivity.class,"id",id);

    }
    /**
     * Posts the recommend request with only the stored login hash; the loading dialog stays open
     * until onResponse or onFail closes it.
     */
    private void HeadReadFoodlist() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // Mode 0 is Context.MODE_PRIVATE; if no hash was saved, an empty string is sent and the
        // request still goes out.
        SharedPreferences loginfo = getSharedPreferences("LHandToken", 0);
        String loginHash = loginfo.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash",loginHash);
        // Every request in this class uses the same endpoint; the operation is chosen by the value
        // passed after "requestName", here "recommend".
        MyXutils.post(this, "https://api.foodapp.example/app/blogic.do", map, "requestName",
                "recommend", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        FoodListBean userBean = null;
                        try {
                            userBean = gson.fromJson(result, FoodListBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // unparsable or empty response: keep the current list
                        if (userBean == null) {
                            return;
                        }
                        // The list and the adapter are replaced only when both detailCode and
                        // resultCode are "0000"; any other code leaves the ones on screen in place.
                        if (userBean.getDetailCode().equals("0000") && userBean.getResultCode().equals("0000")) {
                            setResultBeanList(userBean);
                            recommendNewAdapter = new RecommendNewAdapter(MakeFoodFragment.this,
                                    getResultBeanList());
                            rv_new_recommend.setAdapter(recommendNewAdapter);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }

                });

    }
    /**
     * Adds one food to the make list; only a toast reports the outcome, and no list data changes
     * here.
     */
    private void addMakeMenu(String foodId) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences loginfo = getSharedPreferences("LHandToken", 0);
        String loginHash = loginfo.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("foodId",foodId);
        MyXutils.post(this, "https://api.foodapp.example/app/blogic.do", map,
                "requestName", "addMakeMenu", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        BaseBean userBean = gson.fromJson(result, BaseBean.class);
                        // Success needs both codes to equal "0000"; any other pair, for example
                        // detailCode "0000" with resultCode "1001", shows the failure toast.
                        if (userBean.getDetailCode().equals("0000")&&userBean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeFoodFragment.this,"加入制作清单成功",Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(MakeFoodFragment.this,"加入制作清单失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }

                });
    }
    /**
     * Sends the single id under the key foodIds; the response handling mirrors addMakeMenu, with
     * shopping list toasts.
     */
    private void addShoppingList(String  foodIds) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences loginfo = getSharedPreferences("LHandToken", 0);
        String loginHash = loginfo.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("foodIds", foodIds);
        MyXutils.post(this, "https://api.foodapp.example/app/blogic.do", map,
                "requestName", "addShoppingList", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        BaseBean userBean = gson.fromJson(result, BaseBean.class);
                        if (userBean.getDetailCode().equals("0000")&&userBean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeFoodFragment.this,"加入购物清单成功",Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(MakeFoodFragment.this,"加入购物清单失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }

                });
    }
    /**
     * Changes the local entry only after both codes come back as "0000", so a failed call leaves
     * the shown favorite state unchanged.
     */
    private void addFavorite(final String  id) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences loginfo = getSharedPreferences("LHandToken", 0);
        String loginHash = loginfo.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("foodId", id);
        MyXutils.post(this, "https://api.foodapp.example/app/blogic.do", map,
                "requestName", "addFavorite", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        BaseBean userBean = gson.fromJson(result, BaseBean.class);

                        if (userBean.getDetailCode().equals("0000")&&userBean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeFoodFragment.this,"收藏成功",Toast.LENGTH_SHORT).show();
                            // Checks every entry instead of stopping at the first match, so all
                            // entries with the same foodId are marked; "yes" is the value this
                            // class writes for a favorite.
                            for (int i = 0; i < getResultBeanList().size(); i++) {
                                if (getResultBeanList().get(i).getFoodId().equals(id)) {
                                    getResultBeanList().get(i).setFavoriteDatetime("yes");
                                }
                            }
                            // Redraws all rows from the edited entries without another network
                            // request.
                            recommendNewAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MakeFoodFragment.this,"收藏失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }

                });
    }
    /**
     * Reverse of addFavorite: on success, each entry with the matching foodId gets an empty
     * favoriteDatetime, the value this class writes for a food that is not a favorite.
     */
    private void removeFavorite(final String  id) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences loginfo = getSharedPreferences("LHandToken", 0);
        String loginHash = loginfo.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("foodId", id);
        MyXutils.post(this, "https://api.foodapp.example/app/blogic.do", map,
                "requestName", "removeFavorite", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        BaseBean userBean = gson.fromJson(result, BaseBean.class);

                        // Same success rule as the other actions: both detailCode and resultCode
                        // must be "0000" before any entry is changed.
                        if (userBean.getDetailCode().equals("0000")&&userBean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeFoodFragment.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < getResultBeanList().size(); i++) {
                                if (getResultBeanList().get(i).getFoodId().equals(id)) {
                                    getResultBeanList().get(i).setFavoriteDatetime("");
                                }
                            }
                            recommendNewAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MakeFoodFragment.this,"取消收藏失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }

                });
    }

    /**
     * Unregisters to pair with the register call in bindView, so events posted after the screen is
     * destroyed no longer reach onMoonEvent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
