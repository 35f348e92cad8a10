/*
 * Shows the user's fridge food list loaded from the backend and lets the user delete items or
 * change an item's weight. Foodlist fetches the list, stores it in resultBeanList, builds a fresh
 * FridgeNewAdapter, and then calls ShopFoodlist to refresh the cart badge on the floating menu
 * button. Selection is kept in two places: nameList holds the selected foodBaseIds, and each
 * item's choice flag ("ok"/"no") mirrors it for the adapter. Each item's isok flag is "a" in
 * delete mode and "b" otherwise. An EventBus message "加入小冰箱" triggers a delayed reload, and a
 * successful delete posts "删除小冰箱". The adapter exists only after the first successful load, so
 * handlers that call notifyDataSetChanged depend on that load having finished.
 */
package lorlarix.bg.cn.com.ylyy.activity.fridge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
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
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.FridgeNewAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.collect.CollectDetailedActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.FridgeNewBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.ShopBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * Receives the adapter's delete and onChangeClick callbacks, which drive item selection and the
 * weight edit dialog.
 */
public class FridgeNewActivity extends BaseActivity implements FridgeNewAdapter.OnClickListener {
    private RelativeLayout rl_return;//返回
    private TextView tv_name;//小冰箱
    private LinearLayout ll_add_food;//加入小冰箱
    private LinearLayout ll_delete;//删除按钮
    private TextView tv_delete;//删除
    private RelativeLayout rl_check_delete;//删除选择
    private RecyclerView rv_new_fridge;
    private Dialog mWeiboDialog;
    /**
     * Current fridge items, shared by every handler below; setResultBeanList replaces the
     * reference on each load, and changes made in place appear only after notifyDataSetChanged.
     */
    private List<FridgeNewBean.YlFoodBaseListBean> resultBeanList = new ArrayList<>();
    private FridgeNewAdapter fridgeNewAdapter;
    private TextView tv_delete_red;//删除
    private TextView tv_check_all;//全选
    private LinearLayout ll_make_no;//没有小冰箱
    private LinearLayout ll_make_yes;//有小冰箱
    /**
     * Selected foodBaseIds, with no duplicates, because delete() toggles membership and the
     * select-all handler rebuilds the list from scratch.
     */
    private List<String> nameList = new ArrayList<>();
    private ImageView iv_image;//图片
    private EditText et_number;//数字
    private TextView tv_unit;//克
    private String Unit_name;
    private String unit_id;
    private int weightNew = 0;
    /**
     * Runs on the main looper, so a delayed reload can touch views directly; only the
     * SHOW_NEXT_PAGE code causes any work.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_NEXT_PAGE://传来的变换列表信息
                    Foodlist();
                    break;
                default:
                    break;
            }
        }
    };
    private ImageView iv_suspend_button_gray;//设法按钮
    private ImageView iv_suspend_button_close;//关闭按钮
    private ImageView iv_suspend_button_buy;//购买
    private ImageView iv_suspend_button_refrigerator;//小冰箱
    private ImageView iv_suspend_button_collect;//收藏
    private LinearLayout ll_suspend_button;//整个按钮的线性布局
    private RelativeLayout rl_buy;
    private TextView buy_number;
    private List<ShopBean.YlUserShoppingListBean> ylUserShoppingListBeanList = new ArrayList<>();

    /**
     * The only message code the handler acts on; it is posted by onMoonEvent.
     */
    private static final int SHOW_NEXT_PAGE = 123;//传递的变换数据

    //数据基类
    public List<FridgeNewBean.YlFoodBaseListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Swaps in the list from the response without touching the previous list object.
     */
    public void setResultBeanList(FridgeNewBean fridgeNewBean) {
        this.resultBeanList = fridgeNewBean.getYlFoodBaseList();
    }

    public List<ShopBean.YlUserShoppingListBean> getYlUserShoppingListBeanList() {
        return ylUserShoppingListBeanList;
    }

    /**
     * Replaces the cart list reference with the one parsed from the seeShoppingList response.
     */
    public void setYlUserShoppingListBeanList(ShopBean shopBean) {
        this.ylUserShoppingListBeanList = shopBean.getYlUserShoppingList();
    }

    @Override
    public void onItemClick(View view, int position, String res) {

    }

    @Override
    public void initMsgNum() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fridge_new;
    }

    @Override
    protected void bindView(Bundle bundle) {
        // Registered here and unregistered in onDestroy; onMoonEvent only receives events between
        // those two calls.
        EventBus.getDefault().register(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_add_food = (LinearLayout) findViewById(R.id.ll_add_food);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        rl_check_delete = (RelativeLayout) findViewById(R.id.rl_check_delete);
        rv_new_fridge = (RecyclerView) findViewById(R.id.rv_new_fridge);
        tv_delete_red = (TextView) findViewById(R.id.tv_delete_red);//删除
        tv_check_all = (TextView) findViewById(R.id.tv_check_all);//全选
        ll_make_no = (LinearLayout) findViewById(R.id.ll_make_no);//没有小冰箱
        ll_make_yes = (LinearLayout) findViewById(R.id.ll_make_yes);//有小冰箱
        iv_image = (ImageView) findViewById(R.id.iv_image);//图片

        iv_suspend_button_gray = (ImageView) findViewById(R.id.iv_suspend_button_gray);//设法按钮
        ll_suspend_button = (LinearLayout) findViewById(R.id.ll_suspend_button);//整个按钮的线性布局
        iv_suspend_button_close = (ImageView) findViewById(R.id.iv_suspend_button_close);//关闭按钮
        iv_suspend_button_buy = (ImageView) findViewById(R.id.iv_suspend_button_buy);//购买
        iv_suspend_button_refrigerator = (ImageView) findViewById(R.id.iv_suspend_button_refrigerator);//小冰箱
        iv_suspend_button_collect = (ImageView) findViewById(R.id.iv_suspend_button_collect);//收藏
        rl_buy = (RelativeLayout) findViewById(R.id.rl_buy);
        buy_number = (TextView) findViewById(R.id.buy_number);
    }

    @Override
    protected void afterViewBind(Bundle bundle) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_new_fridge.setLayoutManager(manager);
        // Starts the first load; until it succeeds, resultBeanList is the empty initial list and
        // fridgeNewAdapter is unset.
        Foodlist();//菜品列表
        //删除
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //试下数据集的长度
                if (getResultBeanList().size() != 0) {
                    // The mode is read from the button text: "删除" means normal mode, so this click
                    // enters delete mode and marks every item "a". Any other text leaves delete
                    // mode and marks every item "b". nameList and the choice flags are left as
                    // they are when leaving delete mode.
                    if (tv_delete.getText().toString().equals("删除")) {
                        ll_add_food.setVisibility(View.GONE);
                        tv_delete.setText("完成");
                        rl_check_delete.setVisibility(View.VISIBLE);
                        for (int i = 0; i < getResultBeanList().size(); i++) {
                            getResultBeanList().get(i).setIsok("a");
                        }
                        fridgeNewAdapter.notifyDataSetChanged();
                    } else {
                        ll_add_food.setVisibility(View.VISIBLE);
                        tv_delete.setText("删除");
                        rl_check_delete.setVisibility(View.GONE);
                        for (int i = 0; i < getResultBeanList().size(); i++) {
                            getResultBeanList().get(i).setIsok("b");
                        }
                        fridgeNewAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        tv_name.setText("小冰箱");
        //返回
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加入小冰箱
        ll_add_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(FridgeNewActivity.this, FridgeFoodActivity.class);
            }
        });
        //删除
        tv_delete_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete_list strips a trailing comma and needs at least one id, so an empty
                // selection sends nothing.
                if (nameList.size() != 0) {
                    delete_list(nameList);
                }
            }
        });
        //全选
        tv_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts can be compared because nameList holds distinct ids taken from the
                // current list. If every item is selected, the click clears the selection.
                // Otherwise the selection is rebuilt to hold all ids. Example: with 3 items and 1
                // selected, nameList is cleared and refilled with 3 ids, and all items become
                // "ok".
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
                        nameList.add(getResultBeanList().get(i).getFoodBaseId());
                    }
                }
                fridgeNewAdapter.notifyDataSetChanged();
            }
        });


        //设法按钮单击变化
        iv_suspend_button_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the menu only from the collapsed state, where the trigger button is
                // visible. It reveals the buy, fridge and collect buttons before the scale
                // animation runs.
                if (iv_suspend_button_gray.getVisibility() == View.VISIBLE) {
                    iv_suspend_button_gray.setVisibility(View.GONE);
                    iv_suspend_button_close.setVisibility(View.VISIBLE);
                    rl_buy.setVisibility(View.VISIBLE);
                    iv_suspend_button_buy.setVisibility(View.VISIBLE);
                    iv_suspend_button_refrigerator.setVisibility(View.VISIBLE);
                    iv_suspend_button_collect.setVisibility(View.VISIBLE);
                    toVisible(view);
                }
            }
        });
        //关闭按钮
        iv_suspend_button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toInvisible hides the menu buttons only after its shrink animation ends, then
                // shows the trigger button again.
                toInvisible(view);
            }
        });
        //购买按钮
        iv_suspend_button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(FridgeNewActivity.this, ShopFoodActivity.class);
            }
        });
        //变化小冰箱按钮
        iv_suspend_button_refrigerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //收集的按钮
        iv_suspend_button_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(FridgeNewActivity.this, CollectDetailedActivity.class);
            }
        });

    }

    //注册订阅事件,每当有发送事件时就会触发此方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN. Only "加入小冰箱" triggers a reload, 500
        // ms later through the handler. Other messages are ignored, including the "删除小冰箱" event
        // this activity posts itself.
        switch (event.getMessage()) {
            case "加入小冰箱":
                handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 500);
                break;
            default:
                break;
        }
    }

    //小冰箱列表
    private void Foodlist() {
        // Posts requestName myRefrigeratorFood with the loginHash stored in the "LHandToken"
        // preferences, or an empty string if none is stored. The loading dialog is closed on both
        // success and failure.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(FridgeNewActivity.this, "加载中...");
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        //读取loginHash
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> parms = new HashMap<>();
        parms.put("loginHash", loginHash);
        MyXutils.post(this, "https://api.backend.example/app/blogic.do", parms, "requestName", "myRefrigeratorFood", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                FridgeNewBean fridgeNewBean = gson.fromJson(result, FridgeNewBean.class);
                // Both detailCode and resultCode must be "0000". Otherwise the previous list,
                // adapter and layouts stay as they were, and no message is shown.
                if (fridgeNewBean.getDetailCode().equals("0000")) {
                    if (fridgeNewBean.getResultCode().equals("0000")) {
                        setResultBeanList(fridgeNewBean);
                        // Chained after a successful list load, so the cart badge is refreshed on
                        // every reload, including reloads triggered by the event.
                        ShopFoodlist();
                        // Switches between the empty layout and the list layout according to how
                        // many items came back.
                        if (getResultBeanList().size() != 0) {
                            ll_make_no.setVisibility(View.GONE);
                            ll_make_yes.setVisibility(View.VISIBLE);
                        } else {
                            ll_make_no.setVisibility(View.VISIBLE);
                            ll_make_yes.setVisibility(View.GONE);
                        }
                        // Each reload starts with nothing selected and every item in normal mode,
                        // so selections cannot survive into a new list.
                        nameList.clear();
                        for (int i = 0; i < getResultBeanList().size(); i++) {
                            getResultBeanList().get(i).setIsok("b");
                            getResultBeanList().get(i).setChoice("no");
                        }
                        // A new adapter is built on every load from the freshly parsed list rather
                        // than reusing the old one.
                        fridgeNewAdapter = new FridgeNewAdapter(FridgeNewActivity.this, getResultBeanList());
                        rv_new_fridge.setAdapter(fridgeNewAdapter);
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
     * The nameList parameter is the field passed in by the caller, so clearing it in the response
     * also clears the field.
     */
    private void delete_list(final List<String> nameList) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(FridgeNewActivity.this, "加载中...");
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        //读取loginHash
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> parms = new HashMap<>();
        parms.put("loginHash", loginHash);
        //定义一个StringBuffer接收字符
        StringBuffer stringBuffer = new StringBuffer();
        //将选中的id以逗号分隔追加进stringBuffer
        for (int i = 0; i < nameList.size(); i++) {
            stringBuffer.append(nameList.get(i));
            stringBuffer.append(",");
        }
        // Drops the trailing comma. Example: ids ["12","15"] give "12,15," and then "12,15". An
        // empty list would give an index of -1 here, which is why callers must pass at least one
        // id.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        parms.put("foodBaseIds", stringBuffer.toString());
        MyXutils.post(this, "https://api.backend.example/app/blogic.do", parms, "requestName", "removeRefrigeratorFoodBase", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    // The iterator allows removal while walking. Each item is checked against
                    // every selected id. Example: items 12, 15, 20 with nameList ["12","20"] leave
                    // only 15.
                    for (Iterator<FridgeNewBean.YlFoodBaseListBean> iterator = getResultBeanList().iterator(); iterator.hasNext(); ) {
                        FridgeNewBean.YlFoodBaseListBean ylFoodBaseListBean = iterator.next();
                        for (int i = 0; i < nameList.size(); i++) {
                            if (ylFoodBaseListBean.getFoodBaseId().equals(nameList.get(i))) {
                                iterator.remove();
                            }
                        }
                    }
                    nameList.clear();
                    fridgeNewAdapter.notifyDataSetChanged();
                    // When the last item is deleted, the screen returns to normal mode and shows
                    // the empty layout.
                    if (getResultBeanList().size() == 0) {
                        tv_delete.setText("删除");
                        ll_add_food.setVisibility(View.VISIBLE);
                        rl_check_delete.setVisibility(View.GONE);
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }
                    Toast.makeText(FridgeNewActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Lets other subscribers know the fridge contents changed; this activity
                    // ignores the event itself.
                    EventBus.getDefault().post(new MessageEvent("删除小冰箱"));
                } else {
                    Toast.makeText(FridgeNewActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String error) {
                // On a network failure only the loading dialog closes; the list and the selection
                // are unchanged.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Adapter callback that toggles one id in the selection and then rebuilds every item's choice
     * flag from nameList. Example: nameList ["7"] and a tap on "7" removes it, right becomes
     * false, the list is empty and every item is "no". A tap on "9" instead finds no match and
     * adds it, giving ["7","9"].
     */
    @Override
    public void delete(View view, int postion, String name) {
        if (nameList.size() != 0) {
            boolean right = true;
            for (int i = 0; i < nameList.size(); i++) {
                if (nameList.get(i).equals(name)) {
                    nameList.remove(i);
                    right = false;
                }
            }
            if (right) {
                nameList.add(name);
            }
        } else {
            nameList.add(name);
        }
        if (nameList.size() == 0) {
            for (int i = 0; i < getResultBeanList().size(); i++) {
                getResultBeanList().get(i).setChoice("no");
            }
        } else {
            // Each item is first reset to "no" and then set to "ok" if its id is in nameList, so
            // the flags always match the selection exactly.
            for (int i = 0; i < getResultBeanList().size(); i++) {
                getResultBeanList().get(i).setChoice("no");
                for (int j = 0; j < nameList.size(); j++) {
                    if (getResultBeanList().get(i).getFoodBaseId().equals(nameList.get(j))) {
                        getResultBeanList().get(i).setChoice("ok");
                    }
                }
            }
        }
        fridgeNewAdapter.notifyDataSetChanged();
    }


    //变化小冰箱里的食材
    @Override
    public void onChangeClick(View view, final int postion, final String id, double weight) {
        // Builds and shows a dialog for editing the weight of the item at postion. id is the
        // item's foodBaseId and weight is its current value. The field et_number is reassigned to
        // this dialog's input box, and uodate_list reads it again when its response arrives.
        final AlertDialog explainAl;
        //创建对话框
        explainAl = new AlertDialog.Builder(FridgeNewActivity.this).create();
        View inflate = View.inflate(FridgeNewActivity.this, R.layout.item_fridge_new_food, null);
        ImageView iv_food_new = (ImageView) inflate.findViewById(R.id.iv_food_new);
        TextView tv_name_unit = (TextView) inflate.findViewById(R.id.tv_name_unit);
        et_number = (EditText) inflate.findViewById(R.id.et_number);//数字
        RelativeLayout rl_unit = (RelativeLayout) inflate.findViewById(R.id.rl_unit);//单位
        tv_unit = (TextView) inflate.findViewById(R.id.tv_unit);
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);//确定
        // The image is loaded only when the item has an image name. The URL is the fixed base
        // path, then the name, then ".jpg".
        if (!getResultBeanList().get(postion).getFoodBaseImg().equals("")) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    //设置不忽略Gif图
                    .setIgnoreGif(false)
                    //设置展示方式
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("https://images.backend.example/caches/app/images/").append(getResultBeanList().get(postion).getFoodBaseImg()).append(".jpg");
            x.image().bind(iv_food_new, stringBuffer.toString(), imageOptions);
        }
        tv_name_unit.setText(getResultBeanList().get(postion).getFoodBaseName());
        // Prefills the current weight, for example 250.0 becomes "250.0". The text is selected so
        // that typing replaces it.
        et_number.setText(String.valueOf(weight));
        et_number.selectAll();
        tv_unit.setText("g");
        // Unsigned, decimal-allowed digits only, so the box accepts digits and a point but no
        // minus sign.
        et_number.setKeyListener(new DigitsKeyListener(false, true));
        et_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_number.setText("");

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text counts as 0, and text that fails to parse, such as a lone ".", also
                // falls back to 0. Only a positive value is sent, and it is sent as the raw text.
                // Example: "12.5" parses to 12.5, which is greater than 0, so "12.5" is posted.
                String text = et_number.getText().toString();
                double input = 0;
                if (!text.equals("")) {
                    // 只输入小数点等无法解析的内容按无效处理
                    try {
                        input = Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        input = 0;
                    }
                }
                if (input > 0.0) {
                    uodate_list(id, text, explainAl);
                } else {
                    Toast.makeText(FridgeNewActivity.this, "请输入克数", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The view must be attached before show() so the dialog displays this custom layout.
        explainAl.setView(inflate);
        explainAl.show();
    }

    //更新变化数据
    private void uodate_list(final String id, String weight, final AlertDialog explainAl) {
        // Posts requestName updateRefrigeratorFoodBase with the foodBaseId and the weight text
        // exactly as typed.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(FridgeNewActivity.this, "加载中...");
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        //读取loginHash
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> parms = new HashMap<>();
        parms.put("loginHash", loginHash);
        parms.put("foodBaseId", id);
        parms.put("foodBaseWeight", weight);
        MyXutils.post(this, "https://api.backend.example/app/blogic.do", parms, "requestName", "updateRefrigeratorFoodBase", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // On success, every item with a matching id gets the weight reparsed from
                // et_number. Then the edit dialog is dismissed and the list is redrawn. On a
                // failure code, a toast appears and the dialog stays open so the user can try
                // again.
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        if (getResultBeanList().get(i).getFoodBaseId().equals(id)) {
                            getResultBeanList().get(i).setFoodBaseWeight(Double.parseDouble(et_number.getText().toString()));
                        }
                    }
                    Toast.makeText(FridgeNewActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    explainAl.dismiss();
                    fridgeNewAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(FridgeNewActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String error) {
                // On a network failure only the loading dialog closes; the edit dialog stays open.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    //退出后取消订阅
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    //设法按钮的动画
    private void toVisible(final View view) {
        // The menu is made visible before animating. The scale runs horizontally from 0 to full
        // width over 400 ms with height unchanged, and fill-after keeps the end state.
        ll_suspend_button.setVisibility(View.VISIBLE);
        final Animation scaleAnimation = (new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, -1, 0.0F, 1, 1.0F));
        scaleAnimation.setDuration(400L);
        //视图变化完成后停留在结束位置
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ll_suspend_button.clearAnimation();
            }
        });
        ll_suspend_button.setAnimation(scaleAnimation);
        //开启动画
        scaleAnimation.start();
        // A spring with tension 100 and friction 2 moves from its start value 0 toward 1. Each
        // update moves the tapped view down by the value and scales the menu to 1 - 0.1 × value.
        // Example: a value of 0.5 gives a scale of 0.95, and the menu settles at 0.9 after
        // bouncing.
        Spring spring = SpringSystem.create()
                .createSpring();
        SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(100.0D, 2.0D);
        spring.setSpringConfig(springConfig);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                view.setTranslationY(value);
                value = 1.0F - value * 0.1F;
                ll_suspend_button.setScaleX(value);
                ll_suspend_button.setScaleY(value);
            }
        });
        spring.setEndValue(1.0D);
    }

    private void toInvisible(final View view) {
        // Shrinks the menu horizontally toward its left edge over 400 ms.
        final Animation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, 1, 0.0F, 1, 1.0F);
        scaleAnimation.setDuration(400L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_suspend_button_gray.setVisibility(View.VISIBLE);
                Spring spring = SpringSystem.create()
                        .createSpring();
                SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(100.0D, 2.0D);
                spring.setSpringConfig(springConfig);
                spring.addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        float value = (float) spring.getCurrentValue();
                        view.setTranslationY(value);
                        value = 1.0F - value * 0.1F;
                        iv_suspend_button_gray.setScaleX(value);
                        iv_suspend_button_gray.setScaleY(value);
                    }
                });
                spring.setEndValue(1.0D);
                iv_suspend_button_close.setVisibility(View.INVISIBLE);
                rl_buy.setVisibility(View.INVISIBLE);
                iv_suspend_button_buy.setVisibility(View.INVISIBLE);
                iv_suspend_button_refrigerator.setVisibility(View.INVISIBLE);
                iv_suspend_button_collect.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ll_suspend_button.clearAnimation();
            }
        });
        ll_suspend_button.setAnimation(scaleAnimation);
        scaleAnimation.start();
        ll_suspend_button.setVisibility(View.INVISIBLE);
    }


    //查询商城列表，获取购物车数量
    private void ShopFoodlist() {
        // Posts requestName seeShoppingList and uses the size of the returned list as the cart
        // count. If the count is non-zero, the badge shows it capped at "99+" and the trigger
        // button switches to the red image. Example: 150 items show "99+" and 5 show "5". An empty
        // cart hides the badge and restores the gray image.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        //读取loginHash
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> parms = new HashMap<>();
        parms.put("loginHash", loginHash);
        MyXutils.post(this, "https://api.backend.example/app/blogic.do", parms, "requestName", "seeShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ShopBean shopBean = gson.fromJson(result, ShopBean.class);
                if (shopBean.getDetailCode().equals("0000")) {
                    if (shopBean.getResultCode().equals("0000")) {
                        setYlUserShoppingListBeanList(shopBean);
                        if (getYlUserShoppingListBeanList().size() != 0) {
                            buy_number.setVisibility(View.VISIBLE);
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

            }

            @Override
            public void onFail(String error) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });

    }
}
