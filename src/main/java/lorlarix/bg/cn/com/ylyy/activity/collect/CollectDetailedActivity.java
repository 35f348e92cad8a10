/*
 * Shows the user's favorite foods, loaded from a server, in a list where the user can open a food,
 * select several for batch removal, or add one to the cooking list or the shopping list.
 * HeadReadFavorite loads the favorites, starts ShopFoodlist to refresh the badge on the floating
 * button, and builds a fresh adapter on each successful load. Selection lives in two places that
 * the code keeps in step: nameList holds the chosen food ids, and each list item carries a choice
 * flag and an isok flag for the adapter to read. Adding to the cooking list chains three requests:
 * addMakeMenu, then HeadReadFoodlist to find the new entry's makeId, then FinishMakeMenu, whose
 * success posts EventBus messages that this screen also receives. A floating button expands and
 * collapses its action menu with view animations and Rebound springs.
 */
package lorlarix.bg.cn.com.ylyy.activity.collect;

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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorlarix.bg.cn.com.ylyy.Adapter.CollectDetailedAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.FavoriteBean;
import lorlarix.bg.cn.com.ylyy.bean.MakeMenu;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoAll;
import lorlarix.bg.cn.com.ylyy.bean.ShopBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * Implements the adapter's listener methods onItemClick, onItemAddClick and delete, and passes
 * itself as the first argument when it constructs each CollectDetailedAdapter.
 */
public class CollectDetailedActivity extends BaseActivity implements CollectDetailedAdapter.OnClickListener {
    protected MyInfoAll myInfoAll;
    /**
     * Assigned only in HeadReadFavorite's success path, where a new instance replaces the old one
     * on every reload. Other methods call notifyDataSetChanged on whichever instance is current.
     */
    private CollectDetailedAdapter collectDetailedAdapter;
    /**
     * Item objects are changed in place: their isok and choice flags are rewritten and items are
     * removed after a delete. The list reference itself is swapped by setResultBeanList, not
     * refilled.
     */
    private List<FavoriteBean.ResultListBean> resultBeanList = new ArrayList<>();
    /**
     * Food ids currently selected for removal. It holds no more than one copy of each id. delete,
     * the select-all handler and removeFavorite keep it matching the items whose choice is "ok",
     * and each successful reload clears it.
     */
    private List<String> nameList = new ArrayList<>();

    public List<FavoriteBean.ResultListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Takes over the bean's list object instead of copying into the current one. Any adapter built
     * on the earlier list no longer sees the data, so HeadReadFavorite builds a new adapter right
     * after calling this.
     */
    public void setResultBeanList(FavoriteBean users) {
        this.resultBeanList = users.getResultList();
    }

    public MyInfoAll getMyInfoAll() {
        return myInfoAll;
    }

    public void setMyInfoAll(MyInfoAll myInfoAll) {
        this.myInfoAll = myInfoAll;
    }

    private RelativeLayout rl_return;
    private RelativeLayout rl_check_delete;
    private LinearLayout ll_delete;
    private TextView tv_delete;
    private LinearLayout ll_make_no;
    private LinearLayout ll_make_yes;
    private RecyclerView rv_make_detailed;
    /**
     * One field shared by every request method. Each request stores its loading dialog here, and
     * each callback closes whatever dialog the field holds when the response arrives.
     */
    private Dialog mWeiboDialog;
    private TextView tv_name;
    /**
     * makeId and score carry the lookup result from HeadReadFoodlist to FinishMakeMenu. Each
     * lookup resets them before searching.
     */
    private int score;
    private String makeId;
    private TextView tv_check_all;
    private TextView tv_delete_red;
    private ImageView iv_suspend_button_gray;
    /**
     * Container for the expanded floating menu. toVisible scales it in and toInvisible scales it
     * out.
     */
    private LinearLayout ll_suspend_button;
    private ImageView iv_suspend_button_close;
    private ImageView iv_suspend_button_buy;
    private ImageView iv_suspend_button_refrigerator;
    private ImageView iv_suspend_button_collect;
    private RelativeLayout rl_buy;
    /**
     * Badge on the buy action that shows the shopping-list count set by ShopFoodlist.
     */
    private TextView buy_number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_detailed;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy. onMoonEvent receives messages
        // only between the two calls.
        EventBus.getDefault().register(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        rl_check_delete = (RelativeLayout) findViewById(R.id.rl_check_delete);
        rv_make_detailed = (RecyclerView) findViewById(R.id.rv_make_detailed);
        tv_delete_red = (TextView) findViewById(R.id.tv_delete_red);
        tv_check_all = (TextView) findViewById(R.id.tv_check_all);
        ll_make_no = (LinearLayout) findViewById(R.id.ll_make_no);
        ll_make_yes = (LinearLayout) findViewById(R.id.ll_make_yes);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_suspend_button_gray = (ImageView) findViewById(R.id.iv_suspend_button_gray);
        ll_suspend_button = (LinearLayout) findViewById(R.id.ll_suspend_button);
        iv_suspend_button_close = (ImageView) findViewById(R.id.iv_suspend_button_close);
        iv_suspend_button_buy = (ImageView) findViewById(R.id.iv_suspend_button_buy);
        iv_suspend_button_refrigerator = (ImageView) findViewById(R.id.iv_suspend_button_refrigerator);
        iv_suspend_button_collect = (ImageView) findViewById(R.id.iv_suspend_button_collect);
        rl_buy = (RelativeLayout) findViewById(R.id.rl_buy);
        buy_number = (TextView) findViewById(R.id.buy_number);
    }

    /**
     * Holds the shopping list only so its size can drive the badge. Like the favorites list, it is
     * replaced by reference on each load.
     */
    private List<ShopBean.YlUserShoppingListBean> ylUserShoppingListBeanList = new ArrayList<>();

    public List<ShopBean.YlUserShoppingListBean> getYlUserShoppingListBeanList() {
        return ylUserShoppingListBeanList;
    }

    public void setYlUserShoppingListBeanList(ShopBean shopBean) {
        this.ylUserShoppingListBeanList = shopBean.getYlUserShoppingList();
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // The layout manager is set now, but the adapter is attached later, inside
        // HeadReadFavorite's asynchronous callback. Until a load succeeds, the list has no
        // adapter.
        LinearLayoutManager layout = new LinearLayoutManager(this);
        rv_make_detailed.setLayoutManager(layout);
        // Starts the first load. Nothing below waits for it: the listeners are attached at once
        // and read the favorites list only when they are tapped.
        HeadReadFavorite();
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit-mode toggle, ignored while the list is empty. The label's text is the mode
                // state: "删除" means not editing. Entering edit mode shows the check bar and sets
                // every item's isok to "a". Leaving sets it back to "b" but leaves nameList and
                // the choice flags as they are.
                if (getResultBeanList().size() != 0) {
                    if (tv_delete.getText().toString().equals("删除")) {
                        tv_delete.setText("完成");
                        rl_check_delete.setVisibility(View.VISIBLE);
                        for (int i = 0; i < getResultBeanList().size(); i++) {
                            getResultBeanList().get(i).setIsok("a");
                        }
                        collectDetailedAdapter.notifyDataSetChanged();
                    } else {
                        tv_delete.setText("删除");
                        rl_check_delete.setVisibility(View.GONE);
                        for (int i = 0; i < getResultBeanList().size(); i++) {
                            getResultBeanList().get(i).setIsok("b");
                        }
                        collectDetailedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_delete_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a removal only when at least one id is selected. removeFavorite needs a
                // non-empty list because it strips the last character of the joined ids.
                if (nameList.size() != 0) {
                    removeFavorite(nameList);
                }
            }
        });

        tv_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all toggle, decided by comparing counts. If every item is selected, all
                // choices go to "no" and the selection empties. Otherwise the selection is rebuilt
                // with every foodId in list order. Example: 3 items with 1 selected gives 1 ≠ 3,
                // so all three ids are added. With 0 items and 0 selected, the clear branch runs
                // and nothing changes.
                if (nameList.size() == getResultBeanList().size()) {
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setChoice("no");
                    }
                    if (nameList.size() != 0) {
                        nameList.clear();
                    }
                } else {
                    if (nameList.size() != 0) {
                        nameList.clear();
                    }
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setChoice("ok");
                        nameList.add(getResultBeanList().get(i).getFoodId());
                    }
                }
                collectDetailedAdapter.notifyDataSetChanged();
            }
        });

        iv_suspend_button_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands only from the collapsed state, where the gray button is visible. The
                // gray button is hidden, the close button and the three actions are shown, and
                // then toVisible animates them in.
                if (iv_suspend_button_gray.getVisibility() == View.VISIBLE) {
                    iv_suspend_button_gray.setVisibility(View.GONE);
                    iv_suspend_button_close.setVisibility(View.VISIBLE);
                    rl_buy.setVisibility(View.VISIBLE);
                    iv_suspend_button_buy.setVisibility(View.VISIBLE);
                    iv_suspend_button_refrigerator.setVisibility(View.VISIBLE);
                    iv_suspend_button_collect.setVisibility(View.VISIBLE);
                    toVisible(v);
                }
            }
        });
        iv_suspend_button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the menu. toInvisible receives the close button as the view its spring
                // moves.
                toInvisible(v);
            }
        });
        iv_suspend_button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shopping screen.
                StartActivityUtil.WangStartActivity(CollectDetailedActivity.this, ShopFoodActivity.class);
            }
        });
        iv_suspend_button_refrigerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fridge screen.
                StartActivityUtil.WangStartActivity(CollectDetailedActivity.this, FridgeNewActivity.class);
            }
        });
        iv_suspend_button_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Delivered on the main thread. Only "记录有变化" triggers a reload, and FinishMakeMenu posts that
     * same message, so a successful make in this activity also refreshes its own favorites. Any
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event.getMessage().equals("记录有变化")) {
            HeadReadFavorite();
        }
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    public void onItemClick(View view, int postion, String id) {
        // Opens the food's detail screen and passes the food id under the extra key "id".
        StartActivityUtil.WangStartActivity(this, FoodDetailsActivity.class, "id", id);
    }


    /**
     * Shows a bottom sheet with two actions for one food. The id is final so both click listeners
     * can capture it.
     */
    @Override
    public void onItemAddClick(View view, int postion, final String id) {
        //创建弹出式对话框
        final AlertDialog restoreAl = new AlertDialog.Builder(CollectDetailedActivity.this, R.style.MyDialogNew).create();
        View dialogView = View.inflate(CollectDetailedActivity.this, R.layout.collect_detailed_bottom, null);
        restoreAl.setView(dialogView);
        LinearLayout ll_add_make;
        LinearLayout ll_add_shop;
        //绑定弹出式对话框的控件
        ll_add_make = (LinearLayout) dialogView.findViewById(R.id.ll_add_make);//绑定加入做饭
        ll_add_shop = (LinearLayout) dialogView.findViewById(R.id.ll_add_shop);//绑定加入购物
        // Gravity and width are applied to the dialog's window after show(), so the sheet sits at
        // the bottom and spans the full width of the display.
        restoreAl.show();//在按键响应事件中显示此对话框
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();
        p.width = (display.getWidth());
        restoreAl.getWindow().setAttributes(p);
        ll_add_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the three-request cooking chain. The sheet closes at once without waiting
                // for any response.
                addMakeMenu(id);
                //关闭对话框
                restoreAl.dismiss();
            }
        });
        ll_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShoppingList(id);
                //关闭对话框
                restoreAl.dismiss();
            }
        });
    }

    /**
     * 选中删除
     */
    @Override
    public void delete(View view, int postion, String id) {
        // Toggles one id in the selection: it is removed if present and added if absent. Example:
        // with selection ["7"], tapping "9" gives ["7","9"], and tapping "7" then gives ["9"].
        boolean isAdd = true;
        if (nameList.size() != 0) {
            for (int i = 0; i < nameList.size(); i++) {
                if (nameList.get(i).equals(id)) {
                    nameList.remove(i);
                    isAdd = false;
                }
            }
            if (isAdd) {
                nameList.add(id);
            }
        } else {
            nameList.add(id);
        }

        // Rebuilds every item's choice flag from the selection. Each item is reset to "no" and
        // then marked "ok" if its foodId is among the selected ids, which costs items × selected
        // comparisons.
        if (nameList.size() == 0) {
            for (int i = 0; i < getResultBeanList().size(); i++) {
                getResultBeanList().get(i).setChoice("no");
            }
        } else {
            for (int i = 0; i < getResultBeanList().size(); i++) {
                getResultBeanList().get(i).setChoice("no");
                for (int j = 0; j < nameList.size(); j++) {
                    if (getResultBeanList().get(i).getFoodId().equals(nameList.get(j))) {
                        getResultBeanList().get(i).setChoice("ok");
                    }
                }
            }
        }
        collectDetailedAdapter.notifyDataSetChanged();
    }


    /**
     * 查看收藏 详情
     */
    private void HeadReadFavorite() {
        // Each request in this class follows the same pattern: show a loading dialog, read
        // loginHash from the "LHandToken" preferences (an empty string if it was never stored),
        // and post to one shared endpoint, where the requestName value picks the server operation.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> params3 = new HashMap<>();
        params3.put("loginHash", loginHash);
        MyXutils.post(this, "https://api.app.example/api/blogic.do", params3, "requestName", "favorite", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                FavoriteBean favoriteBean = null;
                Gson gson = new Gson();

                try {
                    favoriteBean = gson.fromJson(result, FavoriteBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both detailCode and resultCode to be "0000". A parse error leaves
                // favoriteBean null, so the screen keeps its previous state.
                if (favoriteBean != null && favoriteBean.getDetailCode().equals("0000") && favoriteBean.getResultCode().equals("0000")) {
                    // Refreshes the badge with a separate request. It replaces mWeiboDialog with
                    // its own loading dialog, which is safe only because this callback has already
                    // closed the previous one.
                    ShopFoodlist();
                    setResultBeanList(favoriteBean);
                    // Shows the empty placeholder or the list, depending on whether any favorites
                    // came back.
                    if (getResultBeanList().size() != 0) {
                        ll_make_no.setVisibility(View.GONE);
                        ll_make_yes.setVisibility(View.VISIBLE);
                    } else {
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }
                    // Every successful load leaves edit mode, clears the selection and resets each
                    // item to isok "b" and choice "no", so the new adapter starts from a clean
                    // state.
                    nameList.clear();
                    tv_delete.setText("删除");
                    rl_check_delete.setVisibility(View.GONE);
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setIsok("b");
                        getResultBeanList().get(i).setChoice("no");
                    }
                    collectDetailedAdapter = new CollectDetailedAdapter(CollectDetailedActivity.this, getResultBeanList());
                    rv_make_detailed.setAdapter(collectDetailedAdapter);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed request only closes the loading dialog. The list, the selection and
                // edit mode stay as they were.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * 删除收藏
     */
    private void removeFavorite(final List<String> nameList) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // Joins the ids with commas and then drops the trailing comma. Example: ["3","8"] builds
        // "3,8," and becomes "3,8". An empty list would make the index -1, so callers must pass at
        // least one id.
        StringBuffer ss = new StringBuffer();
        for (int i = 0; i < nameList.size(); i++) {
            ss.append(nameList.get(i));
            ss.append(",");
        }
        ss.deleteCharAt(ss.length() - 1);
        map.put("foodId", ss.toString());
        MyXutils.post(this, "https://api.app.example/api/blogic.do", map, "requestName", "removeFavorite", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // Both codes must be "0000". Iterator.remove lets items be dropped during the
                // walk, and each item whose foodId is among the sent ids is removed from the same
                // list the adapter shows.
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    Iterator<FavoriteBean.ResultListBean> iterator = getResultBeanList().iterator();
                    while (iterator.hasNext()) {
                        FavoriteBean.ResultListBean next = iterator.next();
                        for (int i = 0; i < nameList.size(); i++) {
                            if (next.getFoodId().equals(nameList.get(i))) {
                                iterator.remove();
                            }
                        }
                    }
                    nameList.clear();
                    collectDetailedAdapter.notifyDataSetChanged();
                    Toast.makeText(CollectDetailedActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Edit mode is left and the placeholder is shown only when nothing remains.
                    // Otherwise the screen stays in edit mode with an empty selection.
                    if (getResultBeanList().size() == 0) {
                        tv_delete.setText("删除");
                        rl_check_delete.setVisibility(View.GONE);
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }
                    //发通知改变做饭推荐的收藏
                    EventBus.getDefault().post(new MessageEvent("做饭推荐改变收藏夹"));
                } else {
                    Toast.makeText(CollectDetailedActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String message) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * 购物车 添加
     */
    private void addShoppingList(String foodIds) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> params3 = new HashMap<>();
        params3.put("loginHash", loginHash);
        params3.put("foodIds", foodIds);
        MyXutils.post(this, "https://api.app.example/api/blogic.do", params3, "requestName", "addShoppingList", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    Toast.makeText(CollectDetailedActivity.this, "加入购物清单成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CollectDetailedActivity.this, "加入购物清单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String message) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * 做饭清单--添加做饭清单
     */
    private void addMakeMenu(final String id) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> params3 = new HashMap<>();
        params3.put("loginHash", loginHash);
        params3.put("foodId", id);
        MyXutils.post(this, "https://api.app.example/api/blogic.do", params3, "requestName", "addMakeMenu", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    // The same food id is passed on, so the lookup can match the cooking-list
                    // entry by foodId.
                    HeadReadFoodlist(id);
                } else {
                    Toast.makeText(CollectDetailedActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String message) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * 做饭清单
     */
    private void HeadReadFoodlist(final String id) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> params3 = new HashMap<>();
        params3.put("loginHash", loginHash);
        MyXutils.post(this, "https://api.app.example/api/blogic.do", params3, "requestName", "makeMenu", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                MakeMenu makeMenu = null;
                Gson gson = new Gson();
                try {
                    makeMenu = gson.fromJson(result, MakeMenu.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse error leaves makeMenu null, and that case takes the same failure toast
                // as a non-"0000" response.
                if (makeMenu != null && makeMenu.getResultCode().equals("0000") && makeMenu.getDetailCode().equals("0000")) {
                    makeId = null;
                    score = 0;
                    for (int i = 0; i < makeMenu.getResultList().size(); i++) {
                        // The last matching entry wins. If none matches, makeId stays null and
                        // FinishMakeMenu is not called.
                        if (makeMenu.getResultList().get(i).getFoodId().equals(id)) {
                            makeId = makeMenu.getResultList().get(i).getMakeId();
                            score = makeMenu.getResultList().get(i).getScore();
                        }
                    }
                    if (makeId != null) {
                        FinishMakeMenu(makeId, score);
                    } else {
                        Toast.makeText(CollectDetailedActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CollectDetailedActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String message) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * 做饭清单--确定做好了
     */
    private void FinishMakeMenu(String makeId, int score) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> params3 = new HashMap<>();
        params3.put("loginHash", loginHash);
        params3.put("makeId", makeId);
        params3.put("score", String.valueOf(score));
        MyXutils.post(this, "https://api.app.example/api/blogic.do", params3, "requestName", "finishMakeMenu", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    Toast.makeText(CollectDetailedActivity.this, "制作成功", Toast.LENGTH_SHORT).show();
                    //发通知
                    EventBus.getDefault().post(new MessageEvent("记录有变化"));
                    EventBus.getDefault().post(new MessageEvent("做饭推荐有变化"));
                } else {
                    Toast.makeText(CollectDetailedActivity.this, "制作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String message) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
/*======================================悬浮球====================================================*/

    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(right - left, bottom - top);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);//靠父容器左侧
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);//靠父容器顶部
        params.setMargins(left, top, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * Shows the menu container and runs two animations: a 400 ms horizontal scale-in and a Rebound
     * spring from 0 to 1. The spring moves the tapped view and shrinks the container.
     */
    private void toVisible(final View v) {
        ll_suspend_button.setVisibility(View.VISIBLE);
        /**
         * 横向从 0 放大到 1，缩放中心在左边缘、自身底部
         */
        Animation scale = new ScaleAnimation(0f, 1f, 1f, 1f, -1, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scale.setDuration(400);
        // Keeps the end-of-animation transform after the animation finishes, so the container
        // stays drawn at full width.
        scale.setFillAfter(true);
        scale.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ll_suspend_button.clearAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        ll_suspend_button.setAnimation(scale);
        scale.start();
        /**
         * 创建弹簧的物理动画
         */
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        /**
         * 设置弹簧的张力、摩擦力
         */
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(100, 2);
        spring.setSpringConfig(config);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float currentValue = (float) spring.getCurrentValue();
                v.setTranslationY(currentValue);
                // Derives the scale from the spring value. At rest the value is 1, which gives a
                // 1-pixel downward shift and a scale of 0.9. At 1.2 during overshoot, the scale is
                // 0.88.
                float scale = 1f - (currentValue * 0.1f);
                ll_suspend_button.setScaleX(scale);
                ll_suspend_button.setScaleY(scale);
            }
        });
        spring.setEndValue(1);
    }

    /**
     * Collapses the menu by scaling the container from full width to zero about its bottom-left
     * corner over 400 ms. The gray button is restored only when the animation ends.
     */
    private void toInvisible(final View v) {
        /**
         * 1.Animation.RELATIVE_TO_SELF 相对于自身坐标来定位
         * 2.横向从 1 缩小到 0，缩放中心在自身左下角
         */
        Animation scale = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scale.setDuration(400);
        scale.setFillAfter(true);
        scale.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ll_suspend_button.clearAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Brings back the gray button so the expand handler's visibility check passes
                // again. The same spring formula then moves the view that was passed in, which is
                // the close button, and scales the gray button.
                iv_suspend_button_gray.setVisibility(View.VISIBLE);
                SpringSystem springSystem = SpringSystem.create();
                Spring spring = springSystem.createSpring();
                /**
                 * 设置弹簧的张力、摩擦力
                 */
                SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(100, 2);
                spring.setSpringConfig(config);
                spring.addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        float currentValue = (float) spring.getCurrentValue();
                        v.setTranslationY(currentValue);
                        float scale = 1f - (currentValue * 0.1f);
                        iv_suspend_button_gray.setScaleX(scale);
                        iv_suspend_button_gray.setScaleY(scale);
                    }
                });
                spring.setEndValue(1);
                // The action buttons become INVISIBLE rather than GONE, so they keep their space
                // in the layout.
                iv_suspend_button_close.setVisibility(View.INVISIBLE);
                rl_buy.setVisibility(View.INVISIBLE);
                iv_suspend_button_buy.setVisibility(View.INVISIBLE);
                iv_suspend_button_refrigerator.setVisibility(View.INVISIBLE);
                iv_suspend_button_collect.setVisibility(View.INVISIBLE);
            }
        });

        ll_suspend_button.setAnimation(scale);
        scale.start();
        // The container is marked INVISIBLE right after the scale-out starts, and the listener's
        // end callback finishes the collapse.
        ll_suspend_button.setVisibility(View.INVISIBLE);
    }


    /**
     * 购物车列表
     */
    private void ShopFoodlist() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences lt = getSharedPreferences("LHandToken", 0);
        String loginHash = lt.getString("loginHash", "");
        Map<String, String> params3 = new HashMap<>();
        params3.put("loginHash", loginHash);
        MyXutils.post(this, "https://api.app.example/api/blogic.do", params3, "requestName", "seeShoppingList", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ShopBean baseBean = gson.fromJson(result, ShopBean.class);
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    setYlUserShoppingListBeanList(baseBean);
                    if (getYlUserShoppingListBeanList().size() != 0) {
                        buy_number.setVisibility(View.VISIBLE);
                        // The badge shows the exact count up to 99 and "99+" above that. Example:
                        // 5 items show "5" and 120 items show "99+".
                        if (getYlUserShoppingListBeanList().size() <= 99) {
                            buy_number.setText(String.valueOf(getYlUserShoppingListBeanList().size()));
                        } else {
                            buy_number.setText("99+");
                        }
                        iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_red);
                    } else {
                        iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_gray);
                        buy_number.setVisibility(View.GONE);
                    }
                }
            }

            // On failure the icon and the badge keep their previous state.
            @Override
            public void onFail(String message) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


}
