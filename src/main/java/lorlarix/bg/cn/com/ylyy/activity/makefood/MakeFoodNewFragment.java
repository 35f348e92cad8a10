/*
 * Drives a cooking-recommendation screen: it loads a recommended food list into one RecyclerView,
 * lets the user narrow it by a taste filter and a cooking-method filter, and lets each item be
 * added to a make list, a shopping list or favourites. Every server call posts the stored
 * loginHash to one endpoint, picks the operation by its requestName value, and parses the JSON
 * reply with Gson. A reply counts only when both detailCode and resultCode are "0000". The two
 * filter header labels also hold the filter state: choceFoodList reads them to choose between the
 * unfiltered recommendation and a filtered query. Each result replaces the list, the adapter and
 * the header view together, and EventBus messages from other screens trigger reloads of the list
 * and of the two count labels.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorlarix.bg.cn.com.ylyy.Adapter.MakeFoodNewAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.MakeFoodNewChunAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.SeeFoodsAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.SeeFoodsChunAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.MakeMenu;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.ShopBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * An activity (it extends BaseActivity) that is also the click listener for both list adapters,
 * both food-preview adapters and the twelve filter chips. The plain adapter serves the
 * recommendation list and the Chun adapter serves the filtered list; their callbacks differ in
 * which list a favourite toggle updates.
 */
public class MakeFoodNewFragment extends BaseActivity implements MakeFoodNewAdapter.OnClickListener, SeeFoodsAdapter.OnLittleFoodClickListener,View.OnClickListener, MakeFoodNewChunAdapter.OnClickListener, SeeFoodsChunAdapter.OnLittleFoodClickListener {

    /**
     * Loading dialog of the request most recently started; each callback closes whatever this
     * field holds when that callback runs.
     */
    private Dialog mWeiboDialog;
    private TextView tv_name;
    private RecyclerView rv_new_recommend;
    private MakeFoodNewAdapter makeFoodNewAdapter;
    private MakeFoodNewChunAdapter makeFoodNewChunAdapter;
    /**
     * Backing list of the recommendation adapter. setResultBeanList replaces it rather than
     * clearing it, so an adapter built earlier keeps pointing at the previous list.
     */
    private List<FoodListBean.ResultListBean> resultBeanList = new ArrayList<>();
    /**
     * Backing list of the filtered (Chun) adapter, replaced the same way by setFoodListBeanList.
     */
    private List<ChunFoodListBean.FindFoodListBean> foodListBeanList = new ArrayList<>();

    public List<FoodListBean.ResultListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Swaps in the list from a parsed reply. Call it before building the adapter, because
     * HeadReadFoodlist passes getResultBeanList() to the new adapter.
     */
    public void setResultBeanList(FoodListBean foodListBean) {
        this.resultBeanList = foodListBean.getResultList();
    }


    public List<ChunFoodListBean.FindFoodListBean> getFoodListBeanList() {
        return foodListBeanList;
    }

    /**
     * Same contract as setResultBeanList, for the filtered reply that HeadChoice parses.
     */
    public void setFoodListBeanList(ChunFoodListBean foodListBean) {
        this.foodListBeanList = foodListBean.getFindFoodList();
    }

    private RelativeLayout rl_return;
    private TextView tv_make_list;
    private TextView tv_buy_list;
    /**
     * Running sum of the RecyclerView's vertical scroll deltas since the last adapter change; it
     * drives the title fade. It is reset to 0 whenever a new adapter is set, because the new list
     * starts at the top.
     */
    private int disY;
    private TextView tv_tittle_text;
    private LinearLayout ll_search_food;
    private LinearLayout recommend_fridge;
    private LinearLayout ll_taste_main;
    private View v_line;
    private LinearLayout ll_bottom;
    private View v_background;
    private TextView tv_taste_main;
    private ImageView iv_taste_main;
    private LinearLayout ll_cooking_main;
    private TextView tv_cooking_main;
    private ImageView iv_cooking_main;
    /**
     * Twelve chips inside ll_bottom, shared by both filter panels. taste() relabels the first six
     * and hides the rest, cooking() relabels all twelve, and onClick routes a tap on any of them
     * to getChange.
     */
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TextView tv_8;
    private TextView tv_9;
    private TextView tv_10;
    private TextView tv_11;
    private TextView tv_12;
    /**
     * Records which filter panel is open: "" means none, "yes" the taste panel, "no" the
     * cooking-method panel. The two header clicks, the dim background and getChange all read or
     * reset it.
     */
    private String openPanel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_food_new;
    }

    /**
     * Registers with EventBus, looks up every view and shows the "name" extra as the heading.
     * getExtras() is dereferenced directly, so the launching intent must carry extras.
     * afterViewBind uses every field set here, so this method has to run first.
     */
    @Override
    protected void bindView(Bundle savedInstanceState) {
        AppAppliaction.addgotorecord(this);
        // Pairs with the unregister in onDestroy; without this registration the @Subscribe handler
        // receives nothing.
        EventBus.getDefault().register(this);
        final String name = getIntent().getExtras().getString("name");
        tv_name = (TextView) findViewById(R.id.tv_name);
        rv_new_recommend = (RecyclerView) findViewById(R.id.rv_new_recommend);
        recommend_fridge = (LinearLayout) findViewById(R.id.recommend_fridge);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_make_list = (TextView) findViewById(R.id.tv_make_list);
        tv_buy_list = (TextView) findViewById(R.id.tv_buy_list);
        tv_tittle_text = (TextView) findViewById(R.id.tv_tittle_text);
        ll_search_food = (LinearLayout) findViewById(R.id.ll_search_food);
        v_line = findViewById(R.id.v_line);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        v_background = findViewById(R.id.v_background);
        ll_taste_main = (LinearLayout) findViewById(R.id.ll_taste_main);
        tv_taste_main = (TextView) findViewById(R.id.tv_taste_main);
        iv_taste_main = (ImageView) findViewById(R.id.iv_taste_main);
        ll_cooking_main = (LinearLayout) findViewById(R.id.ll_cooking_main);
        tv_cooking_main = (TextView) findViewById(R.id.tv_cooking_main);
        iv_cooking_main = (ImageView) findViewById(R.id.iv_cooking_main);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        tv_8 = (TextView) findViewById(R.id.tv_8);
        tv_9 = (TextView) findViewById(R.id.tv_9);
        tv_10 = (TextView) findViewById(R.id.tv_10);
        tv_11 = (TextView) findViewById(R.id.tv_11);
        tv_12 = (TextView) findViewById(R.id.tv_12);
        tv_name.setText(name);
    }

    /**
     * Sets the layout manager, fires the three initial loads (recommended list, make-list count,
     * shopping-list count) and wires every click and scroll listener. The loads answer
     * asynchronously, and each one fills its own view when it returns.
     */
    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        LinearLayoutManager managers = new LinearLayoutManager(this);
        rv_new_recommend.setLayoutManager(managers);
        HeadReadFoodlist();
        MakeFoodlist();
        ShopFoodlist();
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_search_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewFragment.this,MakeSeachFoodActivity.class);
            }
        });
        recommend_fridge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewFragment.this,FridgeNewActivity.class);
            }
        });
        tv_make_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewFragment.this,MakeDetailedActivity.class);
            }
        });
        tv_buy_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewFragment.this,ShopFoodActivity.class);
            }
        });
        // Taste header. A second tap while the taste panel is open closes the panel and re-runs
        // the current query. Otherwise the tap opens the taste panel, switching straight over if
        // the cooking panel was open; it then turns the taste header blue, greys the cooking
        // header and fills the chips with taste options.
        ll_taste_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openPanel.equals("yes")){
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                    openPanel = "";
                    toGone();
                    // Closing re-queries through choceFoodList with whatever the two header labels
                    // currently say, even if no chip was picked.
                    choceFoodList();
                }else {
                    toVisible();
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_taste_main.setTextColor(getResources().getColor(R.color.new_blue));
                    iv_taste_main.setImageResource(R.drawable.iv_blue_arrows);
                    openPanel = "yes";
                    // taste() runs after the header is styled, so its highlight check compares the
                    // chips against the current taste label.
                    taste();
                }
            }
        });
        // Mirror of the taste header for cooking methods, keyed on openPanel "no" instead of
        // "yes".
        ll_cooking_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openPanel.equals("no")){
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                    openPanel = "";
                    toGone();
                    choceFoodList();
                }else {
                    toVisible();
                    tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.new_blue));
                    iv_cooking_main.setImageResource(R.drawable.iv_blue_arrows);
                    openPanel = "no";
                    cooking();
                }
            }
        });
        // Tapping the dim overlay behind the panel closes it the same way as a second header tap:
        // it hides the panel views, greys both headers, clears openPanel and reloads.
        v_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_line.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                v_background.setVisibility(View.GONE);
                tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                openPanel = "";
                choceFoodList();
            }
        });
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        tv_6.setOnClickListener(this);
        tv_7.setOnClickListener(this);
        tv_8.setOnClickListener(this);
        tv_9.setOnClickListener(this);
        tv_10.setOnClickListener(this);
        tv_11.setOnClickListener(this);
        tv_12.setOnClickListener(this);
        // Fades the title as the list scrolls; disY accumulates dy because onScrolled reports only
        // the change since the previous call.
        rv_new_recommend.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after 150 px of downward scroll, disY is 150 and alpha is 150/300 =
                // 0.5, so the title is drawn at 1 - 0.5 = 0.5. From 300 px on the title stays
                // fully transparent.
                disY += dy;
                if (disY <= 300) {
                    float alpha = disY / 300f;
                    float alphas = 1 - alpha;
                    tv_tittle_text.setAlpha(alphas);
                } else {
                    tv_tittle_text.setAlpha(0);
                }
            }
        });
    }
    /**
     * Main-thread EventBus handler that matches on the message text. Four messages reload the
     * recommended list: recommendation changed, added to the fridge, removed from the fridge, and
     * ingredients bought. Two others refresh the make-list count and the shopping-list count.
     * Messages that match none of the six are ignored, and each string matches at most one check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent  messageEvent ) {    //这里注意一下哈,方法名可以改为其他名字
        if (messageEvent.getMessage().equals("做饭推荐有变化")){
            // HeadReadFoodlist is called directly, so the unfiltered list is shown whatever the
            // header labels say.
            HeadReadFoodlist();
        }
        if (messageEvent.getMessage().equals("加入小冰箱")){
            HeadReadFoodlist();
        }
        if (messageEvent.getMessage().equals("删除小冰箱")){
            HeadReadFoodlist();
        }
        if (messageEvent.getMessage().equals("购买食材成功")){
            HeadReadFoodlist();
        }
        if (messageEvent.getMessage().equals("做饭推荐改变制作清单")){
            MakeFoodlist();
        }
        if (messageEvent.getMessage().equals("做饭推荐改变购物清单")){
            ShopFoodlist();
        }
    }
    /**
     * Inflates the list header against the RecyclerView, so it gets that parent's layout params
     * without being attached, then hands it to the adapter. It dereferences makeFoodNewAdapter,
     * and it is called only after that adapter has been created and set.
     */
    private void setHeader(RecyclerView view) {
        //往头部添加view
        View header = LayoutInflater.from(this).inflate(R.layout.item_make_food_header, view, false);
        makeFoodNewAdapter.setHeaderView(header);
    }
    /**
     * Same header for the filtered adapter; it is likewise called right after
     * makeFoodNewChunAdapter is created.
     */
    private void setHeaderChun(RecyclerView view) {
        //往头部添加view
        View header = LayoutInflater.from(this).inflate(R.layout.item_make_food_header, view, false);
        makeFoodNewChunAdapter.setHeaderView(header);
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Toggle state of the add-to-make and add-to-shopping options in the item dialog, "yes" or
     * "no". Both item dialogs share these fields and reset them to "no" each time one opens.
     */
    private String make;
    private String shop;
    /**
     * Opens a full-width bottom dialog for one recommended item, with two toggles and a confirm
     * button. On confirm it sends addMakeMenu, addShoppingList, both or neither for the item id,
     * depending on the toggles.
     */
    @Override
    public void onItemClick(View view, final int position, final String id) {
        final AlertDialog restoreAl = new AlertDialog.Builder(this,R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.make_food_new_bottom, null);
        restoreAl.setView(inflate);
        LinearLayout ll_add_make = (LinearLayout) inflate.findViewById(R.id.ll_add_make);
        final ImageView iv_to_make = (ImageView) inflate.findViewById(R.id.iv_to_make);
        final ImageView iv_to_shop = (ImageView) inflate.findViewById(R.id.iv_to_shop);
        LinearLayout ll_add_shop = (LinearLayout) inflate.findViewById(R.id.ll_add_shop);
        TextView tv_sure_all = (TextView) inflate.findViewById(R.id.tv_sure_all);
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);//设置显示在底部
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        restoreAl.getWindow().setAttributes(p);      //设置生效;
        // Each dialog starts with both options off, overriding whatever the previous dialog left
        // in the shared fields.
        make = "no";
        shop = "no";
        ll_add_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the option and swaps its icon to match, so the icon always shows
                // the state that confirm will read.
                if (make.equals("no")){
                    iv_to_make.setImageResource(R.mipmap.iv_make_yes);
                    make = "yes";
                }else {
                    iv_to_make.setImageResource(R.mipmap.iv_make_no);
                    make = "no";
                }

            }
        });
        ll_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop.equals("no")){
                    iv_to_shop.setImageResource(R.mipmap.iv_shop_yes);
                    shop = "yes";
                }else {
                    iv_to_shop.setImageResource(R.mipmap.iv_shop_no);
                    shop = "no";
                }

            }
        });
        tv_sure_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two requests are independent; with both toggles on, both go out and each
                // shows its own toast.
                if (make.equals("yes")){
                    addMakeMenu(id);
                }
                if (shop.equals("yes")){
                    addShoppingList(id);
                }
                // The dialog closes on confirm even when neither option is on, in which case no
                // request is sent.
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Favourite toggles from the recommendation adapter pass "lei". Any name other than "chun"
     * routes the reply to the recommendation list.
     */
    @Override
    public void onCollectItemClick(View view, int position, String id) {
        addFavorite(id,"lei");
    }

    @Override
    public void onNoCollectItemClick(View view, int position, String id) {
        removeFavorite(id,"lei");
    }

    /**
     * Opens the detail screen with the food id under the extra key "id".
     */
    @Override
    public void onDetailsItemClick(View view, int position, String id) {
        StartActivityUtil.WangStartActivity(MakeFoodNewFragment.this,FoodDetailsActivity.class,"id",id);
    }

    @Override
    public void onLittleFoodItemClick(View view, int position, String id) {

    }

    /**
     * Loads the unfiltered recommendation list. On success it replaces the backing list, builds a
     * new MakeFoodNewAdapter on it, resets the title fade and attaches a fresh header. A reply
     * that fails to parse, or carries any other code, leaves the current list on screen.
     */
    private void HeadReadFoodlist() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MakeFoodNewFragment.this, "加载中...");
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        // Same endpoint as every call in this class; the requestName value "recommend" selects the
        // operation.
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "recommend", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                FoodListBean foodListBean;
                // Gson exceptions are caught, so a malformed reply stops the update without
                // throwing out of the callback.
                try {
                    foodListBean = gson.fromJson(result, FoodListBean.class);
                } catch (Exception e) {
                    foodListBean = null;
                    e.printStackTrace();
                }
                if (foodListBean == null) return;
                // A response counts as success only when both detailCode and resultCode are
                // "0000"; only then are the list and the adapter replaced.
                if (foodListBean.getDetailCode().equals("0000")&&foodListBean.getResultCode().equals("0000")){
                    setResultBeanList(foodListBean);
                    makeFoodNewAdapter = new MakeFoodNewAdapter(MakeFoodNewFragment.this, getResultBeanList());
                    // A new adapter shows its list from the top, so the scroll sum and the title
                    // alpha are reset to match.
                    disY = 0;
                    tv_tittle_text.setAlpha(1);
                    rv_new_recommend.setAdapter(makeFoodNewAdapter);
                    // The header is attached after the adapter is set, because setHeader calls
                    // into that adapter.
                    setHeader(rv_new_recommend);
                }

            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Adds one food to the make list, keyed by "foodId". On success it shows a toast and re-reads
     * the make list so the count on tv_make_list updates; a rejected reply shows a failure toast.
     * A network failure only closes the loading dialog.
     */
    private void addMakeMenu(final String id) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MakeFoodNewFragment.this, "加载中...");
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        params.put("foodId",id);
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "addMakeMenu", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result,BaseBean.class);
                if (baseBean.getDetailCode().equals("0000")&&baseBean.getResultCode().equals("0000")){
                    Toast.makeText(MakeFoodNewFragment.this,"加入制作清单成功",Toast.LENGTH_SHORT).show();
                    // Re-reading the list, rather than incrementing the label, keeps the count
                    // equal to the server's.
                    MakeFoodlist();
                }else {
                    Toast.makeText(MakeFoodNewFragment.this,"加入制作清单失败",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
    /**
     * Adds one food to the shopping list and, on success, refreshes the shopping-list count
     * through ShopFoodlist. Unlike addMakeMenu, it shows no loading dialog and does nothing on a
     * network failure.
     */
    private void addShoppingList(final String id) {
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        // This operation takes the id under "foodIds", not "foodId"; the single id is sent as is.
        params.put("foodIds",id);
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "addShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result,BaseBean.class);
                if (baseBean.getDetailCode().equals("0000")&&baseBean.getResultCode().equals("0000")){
                    Toast.makeText(MakeFoodNewFragment.this,"加入购物清单成功",Toast.LENGTH_SHORT).show();
                    ShopFoodlist();
                }else {
                    Toast.makeText(MakeFoodNewFragment.this,"加入购物清单失败",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFail(String ex) {
            }
        });
    }
    /**
     * Marks a food as a favourite on the server and mirrors the change locally without a reload.
     * With name "chun" it sets isInUserFavorite to 1 on matching items of the filtered list; with
     * any other name it sets favoriteDatetime to "yes" on the recommendation list. Every item with
     * that id is updated, and then the matching adapter is notified.
     */
    private void addFavorite(final String id, final String name) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MakeFoodNewFragment.this, "加载中...");
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        params.put("foodId",id);
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "addFavorite", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result,BaseBean.class);
                if (baseBean.getDetailCode().equals("0000")&&baseBean.getResultCode().equals("0000")){
                    Toast.makeText(MakeFoodNewFragment.this,"收藏成功",Toast.LENGTH_SHORT).show();
                    // A "chun" reply only comes from the Chun adapter's callbacks, so
                    // makeFoodNewChunAdapter has already been created when it is notified here.
                    if (name.equals("chun")){
                        for (int i = 0;i<getFoodListBeanList().size();i++){
                            if (getFoodListBeanList().get(i).getFoodId().equals(id)){
                                getFoodListBeanList().get(i).setIsInUserFavorite(1);
                            }
                        }
                        makeFoodNewChunAdapter.notifyDataSetChanged();
                    }else {
                        // removeFavorite writes "" to this same field, so "yes" and "" mark the
                        // two states for recommendation items.
                        for (int i = 0;i<getResultBeanList().size();i++){
                            if (getResultBeanList().get(i).getFoodId().equals(id)){
                                getResultBeanList().get(i).setFavoriteDatetime("yes");
                            }
                        }
                        makeFoodNewAdapter.notifyDataSetChanged();
                    }

                }else {
                    Toast.makeText(MakeFoodNewFragment.this,"收藏失败",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
    /**
     * Inverse of addFavorite, with the same request shape. On success it writes 0 to
     * isInUserFavorite or "" to favoriteDatetime on matching items, then notifies the adapter.
     */
    private void removeFavorite(final String id, final String name) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MakeFoodNewFragment.this, "加载中...");
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        params.put("foodId",id);
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "removeFavorite", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result,BaseBean.class);
                if (baseBean.getDetailCode().equals("0000")&&baseBean.getResultCode().equals("0000")){
                    Toast.makeText(MakeFoodNewFragment.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    if (name.equals("chun")){
                        for (int i = 0;i<getFoodListBeanList().size();i++){
                            if (getFoodListBeanList().get(i).getFoodId().equals(id)){
                                getFoodListBeanList().get(i).setIsInUserFavorite(0);
                            }
                        }
                        makeFoodNewChunAdapter.notifyDataSetChanged();
                    }else {
                        for (int i = 0;i<getResultBeanList().size();i++){
                            if (getResultBeanList().get(i).getFoodId().equals(id)){
                                getResultBeanList().get(i).setFavoriteDatetime("");
                            }
                        }
                        makeFoodNewAdapter.notifyDataSetChanged();
                    }
                }else {
                    Toast.makeText(MakeFoodNewFragment.this,"取消收藏失败",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Unregisters from EventBus so the finished activity stops receiving messages and is no longer
     * referenced by the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs the filtered query. An empty cookType or tasteName leaves that parameter out, so
     * HeadChoice("炒", "") filters by cooking method only. On success it swaps in the filtered list
     * and a new MakeFoodNewChunAdapter, resets the title fade and attaches the header.
     */
    private void HeadChoice(final String cookType, final String tasteName) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MakeFoodNewFragment.this, "加载中...");
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        // Filters are added only when set, so the server sees the absence of a key, not an empty
        // value.
        if (!tasteName.equals("")){
            params.put("foodTasteName", tasteName);
        }
        if (!cookType.equals("")){
            params.put("foodCookType", cookType);
        }
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "findFoodAndFoodBase", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ChunFoodListBean chunFoodListBean;
                try {
                    chunFoodListBean = gson.fromJson(result, ChunFoodListBean.class);
                } catch (Exception e) {
                    chunFoodListBean = null;
                    e.printStackTrace();
                }
                if (chunFoodListBean == null) return;
                if (chunFoodListBean.getDetailCode().equals("0000")&&chunFoodListBean.getResultCode().equals("0000")){
                    setFoodListBeanList(chunFoodListBean);
                    // An empty result still replaces the list and the adapter after the toast, so
                    // the screen shows only the header instead of the previous results.
                    if (chunFoodListBean.getFindFoodList().size() == 0){
                        Toast.makeText(MakeFoodNewFragment.this,"暂无该数据",Toast.LENGTH_SHORT).show();
                    }
                    // Setting this adapter replaces the recommendation adapter in the
                    // RecyclerView. From then on, item taps arrive through the Chun callbacks
                    // until HeadReadFoodlist sets the other adapter again.
                    makeFoodNewChunAdapter = new MakeFoodNewChunAdapter(MakeFoodNewFragment.this, getFoodListBeanList());
                    disY = 0;
                    tv_tittle_text.setAlpha(1);
                    rv_new_recommend.setAdapter(makeFoodNewChunAdapter);
                    setHeaderChun(rv_new_recommend);
                }

            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Chooses the query from the two header labels; a label still equal to its placeholder (烹饪方式
     * for cooking, 菜品口味 for taste) means no filter. Two placeholders load the unfiltered
     * recommendation. Otherwise HeadChoice gets each non-placeholder label and "" for the other
     * one; for example, cooking 蒸 with taste untouched gives HeadChoice("蒸", ""). The four
     * conditions are mutually exclusive, so exactly one request goes out.
     */
    private void choceFoodList() {
        if (tv_cooking_main.getText().toString().equals("烹饪方式")&&tv_taste_main.getText().toString().equals("菜品口味")){
            HeadReadFoodlist();
        }
        if (tv_cooking_main.getText().toString().equals("烹饪方式")&&!tv_taste_main.getText().toString().equals("菜品口味")){
            HeadChoice("",tv_taste_main.getText().toString());
        }
        if (!tv_cooking_main.getText().toString().equals("烹饪方式")&&tv_taste_main.getText().toString().equals("菜品口味")){
            HeadChoice(tv_cooking_main.getText().toString(),"");
        }
        if (!tv_cooking_main.getText().toString().equals("烹饪方式")&&!tv_taste_main.getText().toString().equals("菜品口味")){
            HeadChoice(tv_cooking_main.getText().toString(),tv_taste_main.getText().toString());
        }
    }

    /**
     * Only the twelve chips register this activity as their listener, so every case hands the
     * tapped chip to getChange.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_1:
                getChange(tv_1);
                break;
            case R.id.tv_2:
                getChange(tv_2);
                break;
            case R.id.tv_3:
                getChange(tv_3);
                break;
            case R.id.tv_4:
                getChange(tv_4);
                break;
            case R.id.tv_5:
                getChange(tv_5);
                break;
            case R.id.tv_6:
                getChange(tv_6);
                break;
            case R.id.tv_7:
                getChange(tv_7);
                break;
            case R.id.tv_8:
                getChange(tv_8);
                break;
            case R.id.tv_9:
                getChange(tv_9);
                break;
            case R.id.tv_10:
                getChange(tv_10);
                break;
            case R.id.tv_11:
                getChange(tv_11);
                break;
            case R.id.tv_12:
                getChange(tv_12);
                break;
        }
    }

    /**
     * Applies a chip tap to whichever panel is open, then closes it. Tapping the chip that matches
     * the current header label clears that filter back to its placeholder and reloads through
     * choceFoodList. Any other chip becomes the header label, and HeadChoice runs with it plus the
     * other header's value if that one is set. With no panel open, the tap is ignored.
     */
    public void getChange(TextView text) {
        if (openPanel.equals("yes")){
            // Cleared first, so the panel counts as closed whichever branch follows.
            openPanel = "";
            // Example: the taste header already reads 辣 and the 辣 chip is tapped again, so the
            // taste filter is dropped. If the cooking header is still on its placeholder,
            // choceFoodList then loads the unfiltered recommendation.
            if (tv_taste_main.getText().equals(text.getText())){
                text.setTextColor(getResources().getColor(R.color.all_text));
                text.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
                tv_taste_main.setText("菜品口味");
                choceFoodList();
            }else {
                tv_taste_main.setText(text.getText());
                tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                toGone();
                // The new taste comes from the chip, while the cooking value is read from its
                // header, where the placeholder means no cooking filter.
                if (tv_cooking_main.getText().toString().equals("烹饪方式")){
                    HeadChoice("",text.getText().toString());
                }else {
                    HeadChoice(tv_cooking_main.getText().toString(),text.getText().toString());
                }
            }
            // Whichever branch ran, the taste header ends grey with a white background and a grey
            // arrow.
            toGone();
            tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
            tv_taste_main.setBackgroundColor(getResources().getColor(R.color.new_white));
            iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
        }else if (openPanel.equals("no")){
            openPanel = "";
            if (tv_cooking_main.getText().equals(text.getText())){
                text.setTextColor(getResources().getColor(R.color.all_text));
                text.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
                tv_cooking_main.setText("烹饪方式");
                choceFoodList();
            }else {
                tv_cooking_main.setText(text.getText());
                tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                toGone();
                if (tv_taste_main.getText().toString().equals("菜品口味")){
                    HeadChoice(text.getText().toString(),"");
                }else {
                    HeadChoice(text.getText().toString(),tv_taste_main.getText().toString());
                }
            }
            toGone();
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    tv_cooking_main.setBackgroundColor(getResources().getColor(R.color.new_white));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
        }
    }

    /**
     * Hides the separator, the chip panel and the dim overlay together. toVisible and the
     * overlay's click handler switch the same three views, so every path that opens or closes the
     * panel changes them as a unit.
     */
    public void toGone(){
        v_line.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        v_background.setVisibility(View.GONE);
    }

    public void toVisible(){
        v_line.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        v_background.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the chip grid with the six taste options, hides chips 7 to 12, resets all twelve to
     * grey and turns blue the chip whose text equals the current taste header. With the header on
     * its placeholder, no chip matches and none is highlighted.
     */
    public void taste(){
        tv_1.setText("咸鲜");
        tv_2.setText("清淡");
        tv_3.setText("酸");
        tv_4.setText("甜");
        tv_5.setText("辣");
        tv_6.setText("麻");
        // INVISIBLE rather than GONE keeps the hidden chips' layout space, so the grid keeps the
        // same shape as in the cooking panel.
        tv_7.setVisibility(View.INVISIBLE);
        tv_8.setVisibility(View.INVISIBLE);
        tv_9.setVisibility(View.INVISIBLE);
        tv_10.setVisibility(View.INVISIBLE);
        tv_11.setVisibility(View.INVISIBLE);
        tv_12.setVisibility(View.INVISIBLE);
        // Every chip is reset before the match check, so a highlight left from the other panel
        // does not carry over.
        tv_1.setTextColor(getResources().getColor(R.color.all_text));
        tv_1.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_2.setTextColor(getResources().getColor(R.color.all_text));
        tv_2.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_3.setTextColor(getResources().getColor(R.color.all_text));
        tv_3.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_4.setTextColor(getResources().getColor(R.color.all_text));
        tv_4.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_5.setTextColor(getResources().getColor(R.color.all_text));
        tv_5.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_6.setTextColor(getResources().getColor(R.color.all_text));
        tv_6.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_7.setTextColor(getResources().getColor(R.color.all_text));
        tv_7.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_8.setTextColor(getResources().getColor(R.color.all_text));
        tv_8.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_9.setTextColor(getResources().getColor(R.color.all_text));
        tv_9.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_10.setTextColor(getResources().getColor(R.color.all_text));
        tv_10.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_11.setTextColor(getResources().getColor(R.color.all_text));
        tv_11.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_12.setTextColor(getResources().getColor(R.color.all_text));
        tv_12.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        if (tv_taste_main.getText().equals(tv_1.getText())){
            tv_1.setTextColor(getResources().getColor(R.color.new_blue));
            tv_1.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_taste_main.getText().equals(tv_2.getText())){
            tv_2.setTextColor(getResources().getColor(R.color.new_blue));
            tv_2.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_taste_main.getText().equals(tv_3.getText())){
            tv_3.setTextColor(getResources().getColor(R.color.new_blue));
            tv_3.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_taste_main.getText().equals(tv_4.getText())){
            tv_4.setTextColor(getResources().getColor(R.color.new_blue));
            tv_4.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_taste_main.getText().equals(tv_5.getText())){
            tv_5.setTextColor(getResources().getColor(R.color.new_blue));
            tv_5.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_taste_main.getText().equals(tv_6.getText())){
            tv_6.setTextColor(getResources().getColor(R.color.new_blue));
            tv_6.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
    }
    /**
     * Fills all twelve chips with cooking methods and makes chips 7 to 12 visible again after
     * taste() hid them. It then resets the colours and highlights the chip that matches the
     * cooking header, the same way taste() does.
     */
    public void cooking(){
        tv_1.setText("炒");
        tv_2.setText("烧");
        tv_3.setText("煮");
        tv_4.setText("蒸");
        tv_5.setText("拌");
        tv_6.setText("白灼");
        tv_7.setText("汆");
        tv_8.setText("烙");
        tv_9.setText("烤");
        tv_10.setText("炖");
        tv_11.setText("煎炸");
        tv_12.setText("其他");
        tv_7.setVisibility(View.VISIBLE);
        tv_8.setVisibility(View.VISIBLE);
        tv_9.setVisibility(View.VISIBLE);
        tv_10.setVisibility(View.VISIBLE);
        tv_11.setVisibility(View.VISIBLE);
        tv_12.setVisibility(View.VISIBLE);
        tv_1.setTextColor(getResources().getColor(R.color.all_text));
        tv_1.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_2.setTextColor(getResources().getColor(R.color.all_text));
        tv_2.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_3.setTextColor(getResources().getColor(R.color.all_text));
        tv_3.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_4.setTextColor(getResources().getColor(R.color.all_text));
        tv_4.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_5.setTextColor(getResources().getColor(R.color.all_text));
        tv_5.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_6.setTextColor(getResources().getColor(R.color.all_text));
        tv_6.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_7.setTextColor(getResources().getColor(R.color.all_text));
        tv_7.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_8.setTextColor(getResources().getColor(R.color.all_text));
        tv_8.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_9.setTextColor(getResources().getColor(R.color.all_text));
        tv_9.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_10.setTextColor(getResources().getColor(R.color.all_text));
        tv_10.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_11.setTextColor(getResources().getColor(R.color.all_text));
        tv_11.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_12.setTextColor(getResources().getColor(R.color.all_text));
        tv_12.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        if (tv_cooking_main.getText().equals(tv_1.getText())){
            tv_1.setTextColor(getResources().getColor(R.color.new_blue));
            tv_1.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_2.getText())){
            tv_2.setTextColor(getResources().getColor(R.color.new_blue));
            tv_2.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_3.getText())){
            tv_3.setTextColor(getResources().getColor(R.color.new_blue));
            tv_3.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_4.getText())){
            tv_4.setTextColor(getResources().getColor(R.color.new_blue));
            tv_4.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_5.getText())){
            tv_5.setTextColor(getResources().getColor(R.color.new_blue));
            tv_5.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_6.getText())){
            tv_6.setTextColor(getResources().getColor(R.color.new_blue));
            tv_6.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_7.getText())){
            tv_7.setTextColor(getResources().getColor(R.color.new_blue));
            tv_7.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_8.getText())){
            tv_8.setTextColor(getResources().getColor(R.color.new_blue));
            tv_8.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_9.getText())){
            tv_9.setTextColor(getResources().getColor(R.color.new_blue));
            tv_9.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_10.getText())){
            tv_10.setTextColor(getResources().getColor(R.color.new_blue));
            tv_10.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_11.getText())){
            tv_11.setTextColor(getResources().getColor(R.color.new_blue));
            tv_11.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
        if (tv_cooking_main.getText().equals(tv_12.getText())){
            tv_12.setTextColor(getResources().getColor(R.color.new_blue));
            tv_12.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
    }

    /**
     * Same make/shopping dialog as onItemClick, for an item of the filtered list. It shares the
     * make and shop fields and the two add requests.
     */
    @Override
    public void onItemChunClick(View view, int position, final String id) {
        final AlertDialog restoreAl = new AlertDialog.Builder(this,R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.make_food_new_bottom, null);
        restoreAl.setView(inflate);
        LinearLayout ll_add_make = (LinearLayout) inflate.findViewById(R.id.ll_add_make);
        final ImageView iv_to_make = (ImageView) inflate.findViewById(R.id.iv_to_make);
        final ImageView iv_to_shop = (ImageView) inflate.findViewById(R.id.iv_to_shop);
        LinearLayout ll_add_shop = (LinearLayout) inflate.findViewById(R.id.ll_add_shop);
        TextView tv_sure_all = (TextView) inflate.findViewById(R.id.tv_sure_all);
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);//设置显示在底部
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        restoreAl.getWindow().setAttributes(p);      //设置生效;
        make = "no";
        shop = "no";
        ll_add_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (make.equals("no")){
                    iv_to_make.setImageResource(R.mipmap.iv_make_yes);
                    make = "yes";
                }else {
                    iv_to_make.setImageResource(R.mipmap.iv_make_no);
                    make = "no";
                }

            }
        });
        ll_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop.equals("no")){
                    iv_to_shop.setImageResource(R.mipmap.iv_shop_yes);
                    shop = "yes";
                }else {
                    iv_to_shop.setImageResource(R.mipmap.iv_shop_no);
                    shop = "no";
                }

            }
        });
        tv_sure_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (make.equals("yes")){
                    addMakeMenu(id);
                }
                if (shop.equals("yes")){
                    addShoppingList(id);
                }
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Favourite toggles from the filtered list pass "chun", so the reply updates foodListBeanList
     * through isInUserFavorite.
     */
    @Override
    public void onCollectItemChunClick(View view, int position, String id) {
        addFavorite(id,"chun");
    }

    @Override
    public void onNoCollectItemChunClick(View view, int position, String id) {
        removeFavorite(id,"chun");
    }

    @Override
    public void onDetailsItemChunClick(View view, int position, String id) {
        StartActivityUtil.WangStartActivity(MakeFoodNewFragment.this,FoodDetailsActivity.class,"id",id);
    }

    @Override
    public void onLittleFoodChunItemClick(View view, int position, String id) {

    }
    /**
     * Reads the user's make list only to show its size in tv_make_list. For example, three entries
     * give the label 制作清单(3) and zero entries give the bare label. A parse failure, a rejected
     * code or a network failure leaves the label as it was.
     */
    private void MakeFoodlist() {
        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "makeMenu", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                Gson gson = new Gson();
                MakeMenu makeMenu;
                try {
                    makeMenu = gson.fromJson(result,MakeMenu.class);
                } catch (Exception e) {
                   e.printStackTrace();
                    makeMenu = null;
                }
                if (makeMenu == null) return;
                if (makeMenu.getResultCode().equals("0000")&&makeMenu.getDetailCode().equals("0000")){
                    if (makeMenu.getResultList().size() != 0){
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("制作清单").append("(").append(makeMenu.getResultList().size()).append(")");
                        tv_make_list.setText(buffer.toString());
                    }else {
                        tv_make_list.setText("制作清单");
                    }
                }
            }

            @Override
            public void onFail(String ex) {
            }
        });
    }
    /**
     * Shopping-list counterpart of MakeFoodlist. The number of ylUserShoppingList entries is
     * appended to 购物清单 in tv_buy_list, for example 购物清单(2), or the bare label is shown when the
     * list is empty.
     */
    private void ShopFoodlist() {

        //获取登录信息
        SharedPreferences token = this.getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginhash = token.getString("loginHash", "");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("loginHash", loginhash);
        MyXutils.post(this, "https://api.cookbook.example/app/blogic.do", params, "requestName", "seeShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                Gson gson = new Gson();
                ShopBean shopBean = gson.fromJson(result,ShopBean.class);
                if (shopBean.getDetailCode().equals("0000")&&shopBean.getResultCode().equals("0000")){
                    if (shopBean.getYlUserShoppingList().size() != 0){
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("购物清单").append("(").append(shopBean.getYlUserShoppingList().size()).append(")");
                        tv_buy_list.setText(buffer.toString());
                    }else {
                        tv_buy_list.setText("购物清单");
                    }
                }
            }

            @Override
            public void onFail(String ex) {
            }
        });
    }

}
