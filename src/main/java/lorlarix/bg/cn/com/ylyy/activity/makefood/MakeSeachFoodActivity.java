/*
 * Searches dishes by name, lists the results, and acts on the row callbacks that the list adapter
 * sends back: favouriting or unfavouriting, opening details, or picking the make and shopping
 * lists from a bottom dialog. Each request reads loginHash from the "LHandToken" preferences and
 * posts it to the same endpoint, with a requestName that selects the operation. Each response is
 * parsed with Gson, and the request counts as successful only when detailCode and resultCode are
 * both "0000". The shown results live in foodListBeanList, which the favourite callbacks edit in
 * place before refreshing the adapter. The flags make and shop carry the bottom dialog's choices
 * from its toggle listeners to its confirm button.
 */
package lorlarix.bg.cn.com.ylyy.activity.makefood;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import lorlarix.bg.cn.com.ylyy.Adapter.MakeSeachFoodAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.SeeFoodsChunAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * 描述 做饭推荐搜索页面
 */
public class MakeSeachFoodActivity extends BaseActivity implements MakeSeachFoodAdapter.SearchClickListener, SeeFoodsChunAdapter.OnLittleFoodClickListener {

    private RelativeLayout rl_return;
    /**
     * Shared by every request except addShoppingList; each callback closes whichever dialog the
     * field holds when the response arrives.
     */
    private Dialog mWeiboDialog;
    private RecyclerView rv_seach_food;
    private MakeSeachFoodAdapter makeSeachFoodAdapter;
    private EditText et_search_food;

    /**
     * Starts empty and is replaced by the results of each non-empty search, so a favourite change
     * before any search finds nothing to update.
     */
    private List<ChunFoodListBean.FindFoodListBean> foodListBeanList = new ArrayList<>();

    public List<ChunFoodListBean.FindFoodListBean> getFoodListBeanList() {
        return foodListBeanList;
    }

    /**
     * Keeps only the find-food list of the given bean, so a null bean would throw here; the search
     * callback returns before calling this when parsing yields null.
     */
    public void setFoodListBeanList(ChunFoodListBean foodListBeanList) {
        this.foodListBeanList = foodListBeanList.getFindFoodList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_food;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // These views must be bound before afterViewBind runs, because it attaches listeners to
        // rl_return and et_search_food.
        rl_return = ((RelativeLayout) findViewById(R.id.rl_return));
        et_search_food = ((EditText) findViewById(R.id.et_search_food));
        rv_seach_food = ((RecyclerView) findViewById(R.id.rv_seach_food));

        AppAppliaction.addFridgeActivity(this);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any editor action from the search box runs a search, whatever its actionId. Returning
        // true consumes the action.
        et_search_food.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the exact empty string is skipped; a query of spaces such as "  " is still
                // sent as it stands.
                if (!(v.getText().toString()).equals("")) {
                    HeadChoice((v.getText().toString()));
                }
                //先隐藏键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search_food.getWindowToken(),
                        0);
                return true;
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Shows a loading dialog, posts foodName with findFoodAndFoodBase, and on a successful
     * non-empty reply builds a new adapter over the returned list.
     */
    private void HeadChoice(final String foodName) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences LoginANDToken = getSharedPreferences("LHandToken", MODE_PRIVATE);
        // With no stored hash the request is still sent, with an empty loginHash.
        String Token = LoginANDToken.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", Token);
        params.put("foodName", foodName);
        MyXutils.post(this, "https://api.foodapp.example/api/blogic.do", params,
                "requestName", "findFoodAndFoodBase", new XCallBack() {

                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        ChunFoodListBean bean = null;
                        // A body that Gson cannot parse is logged and leaves bean null, so the
                        // method returns quietly after the dialog has been closed.
                        try {
                            bean = gson.fromJson(result, ChunFoodListBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            return;
                        }
                        // The field is replaced by the list from this response only when a new
                        // adapter is built on it, so the favourite callbacks walk the shown list.
                        // A call counts as successful only when both detailCode and resultCode are
                        // "0000"; any other pair is treated as a failure.
                        if (bean.getDetailCode().equals("0000") && bean.getResultCode().equals("0000")) {
                            // An empty result only shows a toast, so the previous adapter and its
                            // list stay on screen.
                            if (bean.getFindFoodList().size() == 0) {
                                Toast.makeText(MakeSeachFoodActivity.this, "暂无菜品", Toast.LENGTH_SHORT).show();
                            } else {
                                setFoodListBeanList(bean);
                                // A fresh layout manager and adapter are created for each search,
                                // rather than the old adapter being refreshed.
                                LinearLayoutManager systemLinearLayoutManager = new LinearLayoutManager(MakeSeachFoodActivity.this);
                                makeSeachFoodAdapter = new MakeSeachFoodAdapter(MakeSeachFoodActivity.this, getFoodListBeanList());
                                rv_seach_food.setLayoutManager(systemLinearLayoutManager);
                                rv_seach_food.setAdapter(makeSeachFoodAdapter);
                            }

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * Kept as fields rather than locals because the anonymous listeners below reassign them. The
     * values are only "yes" or "no".
     */
    private String make, shop;

    @Override
    public void onLittleFoodChunItemClick(View view, int position, String cartId) {

    }

    /**
     * Opens a bottom dialog for one dish. In it the two rows toggle the make and shopping choices,
     * and the confirm button sends one request for each choice that is on.
     */
    @Override
    public void onItemChunClick(View view, int position, final String foodId) {
        final AlertDialog restoreAl = new AlertDialog.Builder(this, R.style.MyDialogNew).create();
        View reStore = View.inflate(this, R.layout.make_food_new_bottom, null);
        restoreAl.setView(reStore);

        LinearLayout ll_add_make = ((LinearLayout) reStore.findViewById(R.id.ll_add_make));
        final ImageView iv_to_make = (ImageView) reStore.findViewById(R.id.iv_to_make);
        final ImageView iv_to_shop = (ImageView) reStore.findViewById(R.id.iv_to_shop);
        LinearLayout ll_add_shop = ((LinearLayout) reStore.findViewById(R.id.ll_add_shop));

        TextView tv_sure = ((TextView) reStore.findViewById(R.id.tv_sure_all));

        // The window attributes are changed after show(), so the full-width layout below is
        // applied to the dialog that is already showing.
        restoreAl.show();

        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the display width. Together with BOTTOM gravity this makes it
        // sit along the bottom edge.
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);
        // Both choices are reset each time the dialog opens, so a selection made for an earlier
        // dish does not carry over.
        make = "no";
        shop = "no";
        // Each tap flips the flag and swaps the icon, so two taps return to "no".
        ll_add_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (make.equals("no")) {
                    iv_to_make.setImageResource(R.mipmap.iv_make_yes);
                    make = "yes";
                } else {
                    iv_to_make.setImageResource(R.mipmap.iv_make_no);
                    make = "no";
                }
            }
        });
        ll_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop.equals("no")) {
                    iv_to_shop.setImageResource(R.mipmap.iv_shop_yes);
                    shop = "yes";
                } else {
                    iv_to_shop.setImageResource(R.mipmap.iv_shop_no);
                    shop = "no";
                }
            }
        });
        // With both flags "yes" two independent requests are sent. With neither set, the dialog is
        // only dismissed.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (make.equals("yes")) {
                    addMakeMenu(foodId);
                }
                if (shop.equals("yes")) {
                    addShoppingList(foodId);
                }
                restoreAl.dismiss();
            }
        });
    }

    @Override
    public void onCollectItemChunClick(View view, int position, String foodId) {
        // The "chun" tag is what makes the success callback update foodListBeanList and refresh
        // the list.
        addFavorite(foodId, "chun");
    }

    @Override
    public void onNoCollectItemChunClick(View view, int position, String foodId) {
        removeFavorite(foodId, "chun");
    }

    @Override
    public void onDetailsItemChunClick(View view, int position, String foodBaseId) {
        // Opens the detail screen, passing foodBaseId under the extra key "id".
        StartActivityUtil.WangStartActivity(MakeSeachFoodActivity.this, FoodDetailsActivity.class, "id", foodBaseId);
    }

    /**
     * Posts addFavorite for one foodId. On success with tag "chun" it marks matching rows as
     * favourites and refreshes the adapter; any other tag only shows the toast.
     */
    private void addFavorite(final String foodBaseId, final String tag) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences LoginANDToken = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String Token = LoginANDToken.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", Token);
        params.put("foodId", foodBaseId);
        MyXutils.post(this, "https://api.foodapp.example/api/blogic.do", params,
                "requestName", "addFavorite", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        // Unlike the search callback, parsing here has no try block, so a
                        // malformed reply throws inside the callback.
                        BaseBean bean = gson.fromJson(result, BaseBean.class);
                        if (bean.getDetailCode().equals("0000") && bean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeSeachFoodActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            if (tag.equals("chun")) {
                                // Every row whose foodId matches is updated, not only the first.
                                // For example, two rows with id "12" both get isInUserFavorite 1.
                                for (int i = 0; i < getFoodListBeanList().size(); i++) {
                                    if (getFoodListBeanList().get(i).getFoodId().equals(foodBaseId)) {
                                        getFoodListBeanList().get(i).setIsInUserFavorite(1);
                                    }
                                }
                                // Relies on makeSeachFoodAdapter having been built by an earlier
                                // non-empty search.
                                makeSeachFoodAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(MakeSeachFoodActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * Mirrors addFavorite with requestName removeFavorite, and on success sets isInUserFavorite to
     * 0 on the matching rows.
     */
    private void removeFavorite(final String foodBaseId, final String tag) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences LoginANDToken = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String Token = LoginANDToken.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", Token);
        params.put("foodId", foodBaseId);
        MyXutils.post(this, "https://api.foodapp.example/api/blogic.do", params,
                "requestName", "removeFavorite", new XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(result, BaseBean.class);
                        if (bean.getDetailCode().equals("0000") && bean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeSeachFoodActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            if (tag.equals("chun")) {
                                // Walks the same list the current adapter shows, so the cleared
                                // flag appears after the refresh below.
                                for (int i = 0; i < getFoodListBeanList().size(); i++) {
                                    if (getFoodListBeanList().get(i).getFoodId().equals(foodBaseId)) {
                                        getFoodListBeanList().get(i).setIsInUserFavorite(0);
                                    }
                                }
                                makeSeachFoodAdapter.notifyDataSetChanged();
                            }

                        } else {
                            Toast.makeText(MakeSeachFoodActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * 加入到制作清单
     */
    private void addMakeMenu(String pinyin) {
        // Posts addMakeMenu with the dish id, under the parameter named pinyin, as foodId.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences LoginANDToken = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String Token = LoginANDToken.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", Token);
        params.put("foodId", pinyin);

        MyXutils.post(this, "https://api.foodapp.example/api/blogic.do", params,
                "requestName", "addMakeMenu", new XCallBack() {

                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(result, BaseBean.class);
                        if (bean.getDetailCode().equals("0000") && bean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeSeachFoodActivity.this, "加入制作清单成功", Toast.LENGTH_SHORT).show();
                            // Tells EventBus subscribers elsewhere that the make list changed.
                            // They match on this exact message text, so changing it breaks them.
                            EventBus.getDefault().post(new MessageEvent("做饭推荐改变制作清单"));
                        } else {
                            Toast.makeText(MakeSeachFoodActivity.this, "加入制作清单失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * 加入购物清单
     */
    private void addShoppingList(String pinyin) {
        // No loading dialog is shown for this request, so neither callback closes one.
        SharedPreferences LoginANDToken = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String Token = LoginANDToken.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", Token);
        // The single id is sent under the key "foodIds", not "foodId" as in the other requests.
        params.put("foodIds", pinyin);

        MyXutils.post(this, "https://api.foodapp.example/api/blogic.do", params,
                "requestName", "addShoppingList", new XCallBack() {

                    @Override
                    public void onResponse(String result) {
                        Logger.i("aa", "get请求成功" + result);
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(result, BaseBean.class);
                        if (bean.getDetailCode().equals("0000") && bean.getResultCode().equals("0000")) {
                            Toast.makeText(MakeSeachFoodActivity.this, "加入购物清单成功", Toast.LENGTH_SHORT).show();
                            // Announces the shopping-list change over EventBus with its own
                            // message text, separate from the one for the make list.
                            EventBus.getDefault().post(new MessageEvent("做饭推荐改变购物清单"));
                        } else {
                            Toast.makeText(MakeSeachFoodActivity.this, "加入购物清单失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed request gives no toast and no other feedback.
                    @Override
                    public void onFail(String error) {

                    }
                });
    }

}
