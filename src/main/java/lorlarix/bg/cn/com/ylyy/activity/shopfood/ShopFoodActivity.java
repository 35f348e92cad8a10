/*
 * Shows the user's shopping list of foods loaded from a server. The user can select items to
 * delete or buy, change an item's weight in grams, and open a floating menu that leads to other
 * screens. Each of the four server calls shows a loading dialog and posts the saved login hash
 * with a request name. When the response's result and detail codes both equal "0000", the call
 * updates resultBeanList and refreshes the adapter. Selection is held twice and kept in step:
 * nameList stores the chosen food ids, and each item's choice flag mirrors them. Whether the
 * bottom button deletes or buys depends on the edit toggle's text, and EventBus is registered in
 * bindView and unregistered in onDestroy.
 */
package lorlarix.bg.cn.com.ylyy.activity.shopfood;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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

import lorlarix.bg.cn.com.ylyy.Adapter.ShopFoodAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.collect.CollectDetailedActivity;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeFoodDetailsAllActivity;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.ShopBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * Implements the adapter's callbacks. onItemClick opens a detail screen, delete toggles one item's
 * selection, and onChangeClick edits one item's weight.
 */
public class ShopFoodActivity extends BaseActivity implements ShopFoodAdapter.OnClickListener {


    private RelativeLayout rl_return;
    private TextView tv_name;
    private LinearLayout ll_delete;
    private TextView tv_delete;
    private RecyclerView rv_new_fridge;
    private LinearLayout ll_make_no;
    private LinearLayout ll_make_yes;
    private LinearLayout ll_add_food;
    private TextView tv_two_choice;
    private LinearLayout ll_check_all;
    private ImageView iv_check_all;

    /**
     * Items currently shown. Each successful load replaces this list, and a successful delete or
     * purchase shrinks it in place, so the adapter built on it sees those removals after
     * notifyDataSetChanged.
     */
    private List<ShopBean.YlUserShoppingListBean> resultBeanList = new ArrayList<>();
    /**
     * Created anew on each successful load in Foodlist; every handler that calls
     * notifyDataSetChanged relies on that load having happened first.
     */
    private ShopFoodAdapter shopFoodAdapter;

    /**
     * foodBaseIds of the selected items, without duplicates. The check-all icon shows selected
     * when its size equals the list size, and the bottom button sends a request only when it is
     * non-empty.
     */
    private List<String> nameList = new ArrayList<>();
    private Dialog mWeiboDialog;

    public List<ShopBean.YlUserShoppingListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Points resultBeanList at the list held by shopBean. Foodlist builds a new adapter right
     * after this, because an adapter created earlier still holds the previous list.
     */
    public void setResultBeanList(ShopBean shopBean) {
        resultBeanList = shopBean.getYlUserShoppingList();
    }

    private EditText et_number;
    private TextView tv_unit;
    /**
     * Seconds left on the purchase dialog's countdown; it is reset to 5 before each countdown
     * starts and decremented by the handler.
     */
    private int time = 5;
    private ImageView iv_suspend_button_gray;
    private LinearLayout ll_suspend_button;
    private ImageView iv_suspend_button_close;
    private ImageView iv_suspend_button_buy;
    private ImageView iv_suspend_button_refrigerator;
    private ImageView iv_suspend_button_collect;
    private RelativeLayout rl_buy;
    private TextView buy_number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_food;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // onMoonEvent only receives posts while this registration lasts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        rv_new_fridge = (RecyclerView) findViewById(R.id.rv_new_fridge);
        ll_make_no = (LinearLayout) findViewById(R.id.ll_make_no);
        ll_make_yes = (LinearLayout) findViewById(R.id.ll_make_yes);
        ll_add_food = (LinearLayout) findViewById(R.id.ll_add_food);
        tv_two_choice = (TextView) findViewById(R.id.tv_two_choice);
        ll_check_all = (LinearLayout) findViewById(R.id.ll_check_all);
        iv_check_all = (ImageView) findViewById(R.id.iv_check_all);
        iv_suspend_button_gray = (ImageView) findViewById(R.id.iv_suspend_button_gray);
        ll_suspend_button = (LinearLayout) findViewById(R.id.ll_suspend_button);
        iv_suspend_button_close = (ImageView) findViewById(R.id.iv_suspend_button_close);
        iv_suspend_button_buy = (ImageView) findViewById(R.id.iv_suspend_button_buy);
        iv_suspend_button_refrigerator = (ImageView) findViewById(R.id.iv_suspend_button_refrigerator);
        iv_suspend_button_collect = (ImageView) findViewById(R.id.iv_suspend_button_collect);
        rl_buy = (RelativeLayout) findViewById(R.id.rl_buy);
        buy_number = (TextView) findViewById(R.id.buy_number);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {

        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_new_fridge.setLayoutManager(linearLayoutManager);

        // Foodlist fetches asynchronously and attaches the adapter only in its response, so
        // rv_new_fridge has a layout manager but no adapter until then.
        Foodlist();

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is stored only as tv_delete's text. "完成" means editing, and the bottom
                // button becomes a red delete button; "编辑" means normal mode with a blue buy
                // button. Taps are ignored while the list is empty.
                if (getResultBeanList().size() != 0) {
                    if (tv_delete.getText().toString().equals("编辑")) {
                        tv_delete.setText("完成");
                        tv_two_choice.setText("删除");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_red);
                    } else {
                        tv_delete.setText("编辑");
                        tv_two_choice.setText("去购买");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_blue);
                    }
                }
            }
        });

        tv_name.setText("购物清单");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //底部按钮：编辑模式下删除，否则购买
        tv_two_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the selected ids are deleted, otherwise they are bought. Neither
                // request is sent with an empty selection, which both methods need because they
                // strip a trailing comma from the joined ids.
                if (tv_delete.getText().toString().equals("完成")) {
                    if (nameList.size() != 0) {
                        delete_list(nameList);
                    }
                } else {
                    if (getResultBeanList().size() != 0) {
                        if (tv_delete.getText().toString().equals("编辑")) {
                            if (nameList.size() != 0) {
                                settlementShoppingList(nameList);
                            }
                        }
                    }
                }
            }
        });


        //全选
        ll_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If every item is already selected (equal sizes), this deselects all; otherwise
                // it selects all. Example: with 3 items and 1 selected, a tap selects all 3 and
                // the next tap clears them. An empty list takes the first branch, since 0 equals
                // 0.
                if (nameList.size() == getResultBeanList().size()) {
                    for (int bb = 0; bb < getResultBeanList().size(); bb++) {
                        getResultBeanList().get(bb).setChoice("no");
                    }
                    if (nameList.size() != 0) {
                        nameList.clear();
                    }
                    iv_check_all.setImageResource(R.mipmap.iv_choice_no);
                    if (tv_delete.getText().toString().equals("编辑")) {
                        tv_two_choice.setText("去购买");
                    }
                } else {
                    // Clearing before re-adding keeps nameList free of duplicate ids, so its size
                    // stays comparable to the list size.
                    if (nameList.size() != 0) {
                        nameList.clear();
                    }
                    for (int cc = 0; cc < getResultBeanList().size(); cc++) {
                        getResultBeanList().get(cc).setChoice("ok");
                        nameList.add(getResultBeanList().get(cc).getFoodBaseId());
                    }
                    iv_check_all.setImageResource(R.mipmap.iv_choice_yes);
                    if (tv_delete.getText().toString().equals("编辑")) {
                        tv_two_choice.setText("去购买");
                    }
                }
                shopFoodAdapter.notifyDataSetChanged();
            }
        });

        //添加食材
        ll_add_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(ShopFoodActivity.this, ShopAddFoodActivity.class);
            }
        });

        iv_suspend_button_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu. It hides this collapsed button, shows the close button and the
                // action buttons, then expands the bar with this button as the spring target.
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
                // Collapsing runs in reverse; the collapsed button comes back only when the shrink
                // animation ends.
                toInvisible(v);
            }
        });
        iv_suspend_button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_suspend_button_refrigerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(ShopFoodActivity.this, FridgeNewActivity.class);
            }
        });
        iv_suspend_button_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(ShopFoodActivity.this, CollectDetailedActivity.class);
            }
        });

    }

    /**
     * 食材加入购物清单后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Runs on the main thread because Foodlist touches views. Only this one message string
        // triggers a reload; any other MessageEvent is ignored.
        if (messageEvent.getMessage().equals("加入食材到购物清单")) {
            Foodlist();
        }
    }


    /**
     * Reloads the whole list and resets every selection, so a reload after adding food clears
     * whatever was ticked. If either code differs from "0000", nothing on screen changes; on
     * failure only the loading dialog closes.
     */
    private void Foodlist() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ShopFoodActivity.this, "加载中...");
        // Login hash from the private "LHandToken" preferences, or an empty string if none was
        // saved; every request in this class sends it.
        String loginHash = getSharedPreferences("LHandToken", MODE_PRIVATE).getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        MyXutils.post(this, "https://api.shopping-list.example/app/blogic.do", map, "requestName", "seeShoppingList", new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ShopBean shopBean = gson.fromJson(response, ShopBean.class);
                if (shopBean.getDetailCode().equals("0000")) {
                    if (shopBean.getResultCode().equals("0000")) {
                        setResultBeanList(shopBean);
                        // The badge shows the item count as text, capped at "99+". Example: 42
                        // items show "42", and 150 items show "99+". An empty list hides the badge
                        // and swaps the red button image for the gray one.
                        if (getResultBeanList().size() != 0) {
                            buy_number.setVisibility(View.VISIBLE);
                            if (getResultBeanList().size() <= 99) {
                                buy_number.setText(String.valueOf(getResultBeanList().size()));
                            } else {
                                buy_number.setText("99+");
                            }
                            iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_red);
                        } else {
                            iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_gray);
                            buy_number.setVisibility(View.GONE);
                        }
                        // ll_make_no is shown only for an empty list and ll_make_yes only for a
                        // non-empty one, so exactly one of them is visible.
                        if (getResultBeanList().size() != 0) {
                            ll_make_no.setVisibility(View.GONE);
                            ll_make_yes.setVisibility(View.VISIBLE);
                        } else {
                            ll_make_no.setVisibility(View.VISIBLE);
                            ll_make_yes.setVisibility(View.GONE);
                        }
                        // Selection is cleared along with the new data, so nameList keeps no ids
                        // of items that are gone. The choice flags below are set to "no" to match,
                        // and isok to "a" for every item.
                        nameList.clear();
                        iv_check_all.setImageResource(R.mipmap.iv_choice_no);
                        for (int x = 0; x < getResultBeanList().size(); x++) {
                            getResultBeanList().get(x).setIsok("a");
                            getResultBeanList().get(x).setChoice("no");
                        }
                        // A fresh adapter is needed on each load because setResultBeanList just
                        // replaced the list object.
                        shopFoodAdapter = new ShopFoodAdapter(ShopFoodActivity.this, getResultBeanList());
                        rv_new_fridge.setAdapter(shopFoodAdapter);
                    }
                }
            }

            @Override
            public void onFail(String e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * 从购物清单删除食材列表
     */
    private void delete_list(List<String> nameList) {
        // Sends the selected ids in one request and, on success, removes those items locally
        // instead of reloading the list.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ShopFoodActivity.this, "加载中...");
        String loginHash = getSharedPreferences("LHandToken", MODE_PRIVATE).getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // Joins the ids with commas, then drops the last character, which is the trailing comma:
        // ["7","9"] gives "7,9". An empty list would make deleteCharAt(-1) throw, which is why
        // callers check the size first.
        StringBuffer sb = new StringBuffer();
        for (int y = 0; y < nameList.size(); y++) {
            sb.append(nameList.get(y));
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        map.put("foodBaseIds", sb.toString());
        MyXutils.post(this, "https://api.shopping-list.example/app/blogic.do", map, "requestName", "removeShoppingList", new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                final Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    // Removes each item whose foodBaseId was sent. The Iterator's remove keeps the
                    // walk valid while the list shrinks. This nameList is the same object as the
                    // field, so clearing it below empties the shared selection.
                    Iterator<ShopBean.YlUserShoppingListBean> listBeanIterator = getResultBeanList().iterator();
                    while (listBeanIterator.hasNext()) {
                        ShopBean.YlUserShoppingListBean stringYlUserShoppingListBean = listBeanIterator.next();
                        for (int zz = 0; zz < nameList.size(); zz++) {
                            if (stringYlUserShoppingListBean.getFoodBaseId().equals(nameList.get(zz))) {
                                listBeanIterator.remove();
                            }
                        }
                    }
                    nameList.clear();
                    iv_check_all.setImageResource(R.mipmap.iv_choice_no);
                    shopFoodAdapter.notifyDataSetChanged();

                    // Once the last item is gone, edit mode is turned off here, because the edit
                    // toggle ignores an empty list and could no longer be switched back. The empty
                    // view is shown instead.
                    if (getResultBeanList().size() == 0) {
                        tv_delete.setText("编辑");
                        tv_two_choice.setText("去购买");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_blue);
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }
                    Toast.makeText(ShopFoodActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Tells other subscribers that the list changed. The badge is then recomputed
                    // from the shortened list; for example, 5 items minus 2 deleted shows "3".
                    EventBus.getDefault().post(new MessageEvent("做饭推荐改变购物清单"));

                    if (getResultBeanList().size() != 0) {
                        buy_number.setVisibility(View.VISIBLE);
                        if (getResultBeanList().size() <= 99) {
                            buy_number.setText(String.valueOf(getResultBeanList().size()));
                        } else {
                            buy_number.setText("99+");
                        }
                        iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_red);
                    } else {
                        iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_gray);
                        buy_number.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(ShopFoodActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * The purchase confirmation dialog and its countdown label are held as fields so the handler
     * can update and dismiss them.
     */
    private AlertDialog explainTime;
    private TextView tv_time_out;

    /**
     * 购买食材列表
     */
    private void settlementShoppingList(List<String> nameList) {
        // Builds the request the same way as delete_list but with request name
        // settlementShoppingList. On success the bought items leave the list, and a confirmation
        // dialog with a five-second countdown opens.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ShopFoodActivity.this, "加载中...");
        String loginHash = getSharedPreferences("LHandToken", MODE_PRIVATE).getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        StringBuffer sb = new StringBuffer();
        for (int y = 0; y < nameList.size(); y++) {
            sb.append(nameList.get(y));
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        map.put("foodBaseIds", sb.toString());
        MyXutils.post(this, "https://api.shopping-list.example/app/blogic.do", map, "requestName", "settlementShoppingList", new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                final Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getResultCode().equals("0000") && baseBean.getDetailCode().equals("0000")) {
                    Iterator<ShopBean.YlUserShoppingListBean> listBeanIterator = getResultBeanList().iterator();
                    while (listBeanIterator.hasNext()) {
                        ShopBean.YlUserShoppingListBean stringYlUserShoppingListBean = listBeanIterator.next();
                        for (int zz = 0; zz < nameList.size(); zz++) {
                            if (stringYlUserShoppingListBean.getFoodBaseId().equals(nameList.get(zz))) {
                                listBeanIterator.remove();
                            }
                        }
                    }
                    nameList.clear();
                    iv_check_all.setImageResource(R.mipmap.iv_choice_no);
                    shopFoodAdapter.notifyDataSetChanged();

                    if (getResultBeanList().size() != 0) {
                        buy_number.setVisibility(View.VISIBLE);
                        if (getResultBeanList().size() <= 99) {
                            buy_number.setText(String.valueOf(getResultBeanList().size()));
                        } else {
                            buy_number.setText("99+");
                        }
                        iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_red);
                    } else {
                        iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_gray);
                        buy_number.setVisibility(View.GONE);
                    }

                    if (getResultBeanList().size() == 0) {
                        tv_delete.setText("编辑");
                        tv_two_choice.setText("去购买");
                        tv_two_choice.setBackgroundResource(R.drawable.corner_all_little_little_blue);
                        ll_make_no.setVisibility(View.VISIBLE);
                        ll_make_yes.setVisibility(View.GONE);
                    }

                    // A new dialog is built on each purchase. explainTime and tv_time_out are
                    // overwritten, so the handler always works on the latest dialog.
                    explainTime = new AlertDialog.Builder(ShopFoodActivity.this).create();
                    View view = View.inflate(ShopFoodActivity.this, R.layout.item_shop_time, null);
                    tv_time_out = (TextView) view.findViewById(R.id.tv_time_out);

                    explainTime.setView(view);
                    explainTime.show();

                    tv_time_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            explainTime.dismiss();
                        }
                    });
                    // Dropping pending ticks first stops an earlier countdown from also
                    // decrementing time; the first tick of the new countdown is then queued one
                    // second out.
                    handler.removeMessages(1);
                    time = 5;
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg, 1000);
                    // Two messages go out: one announcing the purchase, and the same list-changed
                    // notice that delete_list posts.
                    EventBus.getDefault().post(new MessageEvent("购买食材成功"));
                    EventBus.getDefault().post(new MessageEvent("做饭推荐改变购物清单"));

                } else {
                    Toast.makeText(ShopFoodActivity.this, "购买失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });


    }

    /**
     * 购买成功弹窗的倒计时，结束后自动关闭
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick decrements time, shows it on the button and queues the next tick a second
            // later until time reaches 0. Starting from 5, the button shows (4), (3), (2), (1); at
            // 0 it shows the plain label and closes, about five seconds after the purchase.
            if (msg.what == 1) {
                time--;
                tv_time_out.setText("确定(" + time + ")");
                if (time > 0) {
                    Message msg2 = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg2, 1000);
                } else {
                    tv_time_out.setText("确定");
                    explainTime.dismiss();
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onItemClick(View view, int i, String id) {
        // Opens the food detail screen, passing the item's id under the key "id".
        StartActivityUtil.WangStartActivity(ShopFoodActivity.this, FridgeFoodDetailsAllActivity.class, "id", id);
    }

    @Override
    public void delete(View view, int i, String id) {
        // Toggles id in nameList: an id already present is removed, and an absent one is appended.
        // Example: with selection ["7","9"], tapping 9 leaves ["7"], and tapping 4 gives
        // ["7","4"].
        if (nameList.size() != 0) {
            boolean ff = true;
            for (int q = 0; q < nameList.size(); q++) {
                if (nameList.get(q).equals(id)) {
                    nameList.remove(q);
                    ff = false;
                }
            }
            if (ff) {
                nameList.add(id);
            }
        } else {
            nameList.add(id);
        }
        // Rebuilds every item's choice flag from nameList. All flags are first set to "no", then
        // set to "ok" for each id found, so flags and selection cannot drift apart.
        if (nameList.size() == 0) {
            for (int d = 0; d < getResultBeanList().size(); d++) {
                getResultBeanList().get(d).setChoice("no");
            }
        } else {
            for (int x = 0; x < getResultBeanList().size(); x++) {
                getResultBeanList().get(x).setChoice("no");
                for (int y = 0; y < nameList.size(); y++) {
                    if (getResultBeanList().get(x).getFoodBaseId().equals(nameList.get(y))) {
                        getResultBeanList().get(x).setChoice("ok");
                    }
                }
            }
        }
        // Check-all shows selected only when every item is selected: 3 of 3 shows yes, 2 of 3
        // shows no.
        iv_check_all.setImageResource(nameList.size() == getResultBeanList().size() ? R.mipmap.iv_choice_yes : R.mipmap.iv_choice_no);
        if (tv_delete.getText().toString().equals("编辑")) {
            tv_two_choice.setText("去购买");
        }
        shopFoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChangeClick(View view, final int positon, final String id, double food_weight) {
        // Builds a weight editor dialog for the item at positon, prefilled with food_weight in
        // grams; the request is sent only from its confirm button.
        final AlertDialog explainAl = new AlertDialog.Builder(ShopFoodActivity.this).create();
        View viewDialog = View.inflate(ShopFoodActivity.this, R.layout.item_fridge_new_food, null);
        ImageView iv_food = (ImageView) viewDialog.findViewById(R.id.iv_food_new);
        TextView tv_name_unit = (TextView) viewDialog.findViewById(R.id.tv_name_unit);
        // et_number and tv_unit are fields, so uodate_list reads the editor from whichever dialog
        // was opened most recently.
        et_number = (EditText) viewDialog.findViewById(R.id.et_number);
        RelativeLayout rl_unit = (RelativeLayout) viewDialog.findViewById(R.id.rl_unit);
        tv_unit = (TextView) viewDialog.findViewById(R.id.tv_unit);
        TextView tv_sure = (TextView) viewDialog.findViewById(R.id.tv_sure);
        // The picture is loaded only when the item has an image name. Its address is a fixed
        // prefix, then that name, then ".jpg".
        if (!getResultBeanList().get(positon).getFoodBaseImg().equals("")) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false)//不忽略Gif图
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            StringBuffer f = new StringBuffer().append("https://images.shopping-list.example/caches/app/images/")
                    .append(getResultBeanList().get(positon).getFoodBaseImg()).append(".jpg");
            x.image().bind(iv_food, f.toString(), imageOptions);
        }
        tv_name_unit.setText(getResultBeanList().get(positon).getFoodBaseName());
        // The prefilled value, such as 250.0, is selected so that typing replaces it.
        et_number.setText(String.valueOf(food_weight));
        et_number.selectAll();
        tv_unit.setText("g");
        // Accepts unsigned digits with a decimal point, so a minus sign cannot be typed.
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
                // Rejects input that is empty or only dots, so "." never reaches parseDouble, and
                // any value not above zero. Example: "0" and "0.0" show the prompt, while "12.5"
                // is sent.
                if (!et_number.getText().toString().replace(".", "").equals("")
                        && Double.parseDouble(et_number.getText().toString()) > 0) {
                    uodate_list(id, et_number.getText().toString(), explainAl);
                } else {
                    Toast.makeText(ShopFoodActivity.this, "请输入克数", Toast.LENGTH_SHORT).show();
                }
            }
        });
        explainAl.setView(viewDialog);
        explainAl.show();
    }

    /**
     * Sends the new weight ssb for one foodBaseId. On success it updates the matching local item,
     * closes the editor and refreshes the list; on a failure code it leaves the editor open for
     * another try.
     */
    private void uodate_list(final String id, final String ssb, final AlertDialog explainAl) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ShopFoodActivity.this, "加载中...");
        String loginHash = getSharedPreferences("LHandToken", MODE_PRIVATE).getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("foodBaseId", id);
        map.put("foodBaseWeight", ssb);

        MyXutils.post(this, "https://api.shopping-list.example/app/blogic.do", map, "requestName", "updateShoppingList", new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                final Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    // The stored weight is parsed again from et_number when the response arrives,
                    // not taken from ssb. Only items whose id matches are changed.
                    for (int b = 0; b < getResultBeanList().size(); b++) {
                        if (getResultBeanList().get(b).getFoodBaseId().equals(id)) {
                            getResultBeanList().get(b).setFoodBaseWeight(Double.parseDouble(et_number.getText().toString()));
                        }
                    }
                    Toast.makeText(ShopFoodActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    explainAl.dismiss();
                    shopFoodAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ShopFoodActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown ticks so none run against the dialog after the activity is
        // gone; unregistering pairs with the registration in bindView.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows the action bar and grows it horizontally from zero to full width over 400 ms, pivoting
     * on its left bottom corner. Meanwhile a rebound spring moves target.
     */
    private void toVisible(final View target) {
        ll_suspend_button.setVisibility(View.VISIBLE);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f,
                1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(400);
        // fillAfter keeps the full-width end state after the animation finishes.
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
        scaleAnimation.start();

        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        // Tension 100 with friction 2 gives a bouncy spring that overshoots before settling at the
        // end value 1.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100 , 2));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                target.setTranslationY(value);
                // Each update moves target down by value pixels and scales the bar to 1 -
                // value/10. At rest, value 1 gives a translation of 1 and a scale of 0.9.
                final float val2 = 1f - (value * 0.1f);
                ll_suspend_button.setScaleX(val2);
                ll_suspend_button.setScaleY(val2);
            }
        });
        spring.setEndValue(1);

    }

    /**
     * Shrinks the bar horizontally to zero over 400 ms toward its left edge, and only at the end
     * restores the collapsed button.
     */
    private void toInvisible(final View target) {

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f,
                1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The collapsed button reappears with the same spring, its scale settling at 0.9.
                // The menu buttons become INVISIBLE rather than GONE, so they keep their layout
                // space.
                iv_suspend_button_gray.setVisibility(View.VISIBLE);
                SpringSystem springSystem = SpringSystem.create();
                Spring spring = springSystem.createSpring();
                spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100 , 2));
                spring.addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        float value = (float) spring.getCurrentValue();
                        target.setTranslationY(value);
                        final float val2 = 1f - (value * 0.1f);
                        iv_suspend_button_gray.setScaleX(val2);
                        iv_suspend_button_gray.setScaleY(val2);
                    }
                });
                spring.setEndValue(1);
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
        // Marked INVISIBLE here; toVisible sets it VISIBLE again before starting its own
        // animation.
        ll_suspend_button.setVisibility(View.INVISIBLE);
    }


}
