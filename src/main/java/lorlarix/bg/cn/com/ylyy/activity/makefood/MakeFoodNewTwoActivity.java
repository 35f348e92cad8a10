/*
 * Drives a cooking recommendation screen. On start, and on certain EventBus messages, it fetches
 * the user profile to work out an age. It then requests dishes for that age, the household size
 * and the chosen taste and cooking style. Next it fetches a nutrition report to score the result
 * on a pie chart, and the shopping list to badge a floating menu. The shared fields for
 * recommendations, chosen dishes, the last report and the last response are replaced by request
 * callbacks and read by the list adapters. Adapter taps add or remove chosen dishes, favorites and
 * shopping items, followed by flying-icon, scale and spring animations.
 */
package lorlarix.bg.cn.com.ylyy.activity.makefood;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codingending.popuplayout.PopupLayout;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.MakeFoodNewTwoAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.PopupBottomAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.PopupMiddleAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.PopupNewTwoAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.ToBottomFoodAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.collect.CollectDetailedActivity;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.shopfood.ShopFoodActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoNew;
import lorlarix.bg.cn.com.ylyy.bean.ShopBean;
import lorlarix.bg.cn.com.ylyy.bean.TasteNameBean;
import lorlarix.bg.cn.com.ylyy.utils.BezierTypeEvaluator;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.PxUtils;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.CircleImageViewNoNet;
import lorlarix.bg.cn.com.ylyy.view.MyPieChart;
import lorlarix.bg.cn.com.ylyy.view.WangLineView;

/**
 * Implements the item callbacks of four adapters, so taps in the recommendation list, the two
 * filter grids and the expanded chosen-dish list all end up in this activity.
 */
public class MakeFoodNewTwoActivity extends BaseActivity implements MakeFoodNewTwoAdapter.OnClickListener, PopupBottomAdapter.OnClickListener, PopupMiddleAdapter.OnClickListener, ToBottomFoodAdapter.OnClickListener {
    private MakeFoodNewTwoAdapter makeFoodNewAdapter;
    private LinearLayout rl_return;
    private LinearLayout ll_search_food;
    private RecyclerView rv_make_food_new_two;
    private ImageView iv_half_circle;
    private ImageView iv_suspend_button_gray;
    private LinearLayout ll_suspend_button;
    private ImageView iv_suspend_button_close;
    private ImageView iv_suspend_button_buy;
    private ImageView iv_suspend_button_refrigerator;
    private ImageView iv_suspend_button_collect;
    private LinearLayout ll_filtrate;
    private PopupNewTwoAdapter popupNewTwoAdapter;
    private PopupBottomAdapter popupBottomAdapter;
    private PopupMiddleAdapter popupMiddleAdapter;
    private TextView tv_number_score;
    private EditText et_adult;
    private EditText et_children;
    private EditText et_youth;
    private RelativeLayout main_layout;
    private RelativeLayout rl_buy;
    private TextView buy_number;
    /**
     * Taste options behind the middle grid of the filter popup; each entry's ischoice is "yes" or
     * "no", and taps keep at most one at "yes". The list is rebuilt on every popup opening until a
     * confirm sets isSure to "yes".
     */
    private List<TasteNameBean> tasteNameBeans = new ArrayList<>();
    /**
     * Cooking-style options behind the bottom grid, kept under the same single-choice and rebuild
     * rules as tasteNameBeans.
     */
    private List<TasteNameBean> cookTypeBeans = new ArrayList<>();
    /**
     * Whole years derived from the profile birthday in postMain; it stays at its previous value, 0
     * at first, when no birthday can be parsed, and 0 falls into the age-8-or-under default of one
     * child wherever defaults are chosen.
     */
    private int ageNow = 0;
    protected MyInfoNew myInfoNew;
    /**
     * True only when afterViewBind sees the first opening of the day; it decides whether tapping
     * the filter swaps the red filter icon back to the plain one.
     */
    private boolean isFirst = false;
    private ImageView iv_filtrate;
    /**
     * Holds the most recently created loading dialog; each request method overwrites it before
     * posting, and each callback, on success or failure, closes whatever it holds at that moment.
     */
    private Dialog mWeiboDialog;
    /**
     * Per-nutrient score floor; together with scoreRange a nutrient that meets or exceeds the
     * user's need scores 35 + 73 = 108, and one with nothing scores 35.
     */
    private Float baseScore = 35f;
    private Float scoreRange = 73f;
    /**
     * Latest analysis report, holding the user's nutrient needs that getFen divides by; both
     * report requests replace it before scoring.
     */
    private AssessBeanChun.RecipeInfoListBean data = new AssessBeanChun.RecipeInfoListBean();
    private RelativeLayout rl_have_one;
    private View v_background;
    private CircleImageViewNoNet iv_food;
    private TextView tv_food_name;
    private LinearLayout ll_to_bottom;
    private LinearLayout ll_delete_food;
    private RelativeLayout rl_to_assess;
    private RelativeLayout rl_to_top;
    private LinearLayout ll_to_top;
    private LinearLayout ll_middle_two;
    private WangLineView v_black_line;
    private WangLineView v_black_line_one;
    private MyPieChart mypiechart;
    private RecyclerView rv_to_bottom;
    private ToBottomFoodAdapter toBottomFoodAdapter;
    private RelativeLayout rl_number;
    private TextView tv_people;
    /**
     * Stays "no" until the filter popup is confirmed once. While "no", request bodies and the
     * popup header use the age-based default household; afterwards they use the adult, youth and
     * children strings.
     */
    private String numberPeople = "no";
    /**
     * Becomes "yes" on the first confirm. From then on setMiddle and setBottom stop rebuilding the
     * option lists, and putChoice starts adding the chosen values to requests.
     */
    private String isSure = "no";
    /**
     * Last confirmed counts as decimal strings; a confirm turns blank fields into "0", so after
     * one these are never blank. Requests add adult and youth together into adultNum.
     */
    private String adult;
    private String youth;
    private String children;

    /**
     * Returns the live list object itself; callers clear it and refill it in place.
     */
    public List<AddFoodCookAtHomeBean.RecommendBeanListBean> getRecommendBeanListBeanList() {
        return recommendBeanListBeanList;
    }

    /**
     * Appends rather than replaces, so every caller clears the list first; otherwise each response
     * would add its dishes after the previous ones.
     */
    public void setRecommendBeanListBeanList(AddFoodCookAtHomeBean addFoodCookAtHomeBean) {
        this.recommendBeanListBeanList.addAll(addFoodCookAtHomeBean.getRecommendBeanList());
    }

    /**
     * Recommended dishes shown in the main list; the same list object lives as long as the
     * activity and is only cleared and refilled.
     */
    private List<AddFoodCookAtHomeBean.RecommendBeanListBean> recommendBeanListBeanList = new ArrayList<>();

    public MyInfoNew getMyInfoNew() {
        return myInfoNew;
    }

    public void setMyInfoNew(MyInfoNew myInfo) {
        this.myInfoNew = myInfo;
    }

    public List<ShopBean.YlUserShoppingListBean> getYlUserShoppingListBeanList() {
        return ylUserShoppingListBeanList;
    }

    /**
     * Replaces the reference with the response's list, unlike the recommendation setter which
     * appends.
     */
    public void setYlUserShoppingListBeanList(ShopBean shopBean) {
        this.ylUserShoppingListBeanList = shopBean.getYlUserShoppingList();
    }

    /**
     * Current shopping list; only its size is used here, for the badge count.
     */
    private List<ShopBean.YlUserShoppingListBean> ylUserShoppingListBeanList = new ArrayList<>();
    /**
     * Last recommendation response. toEat's end handler and findUserReportAnalysis read its
     * recommendations, weight factor, nutrient content and total score after the request that
     * stored it has returned.
     */
    public AddFoodCookAtHomeBean addFoodCookAtHomeBean = new AddFoodCookAtHomeBean();
    /**
     * Dishes the user has chosen, replaced by each successful recommendation response. Entry 0
     * feeds the card (rl_have_one), and the whole list feeds the expandable rv_to_bottom.
     */
    private List<AddFoodCookAtHomeBean.UserExpectFoodInfoListBean> userExpectFoodInfoListBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_food_new_two;
    }

    @Override
    public void initMsgNum() {
    }

    /**
     * Registers with EventBus before anything else so onMoonEvent can receive reload messages;
     * onDestroy removes the registration. The rest only looks up views, which later code uses
     * through these fields.
     */
    @Override
    protected void bindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rl_return = (LinearLayout) findViewById(R.id.rl_return);
        ll_search_food = (LinearLayout) findViewById(R.id.ll_search_food);
        rv_make_food_new_two = (RecyclerView) findViewById(R.id.rv_make_food_new_two);
        iv_half_circle = (ImageView) findViewById(R.id.iv_half_circle);
        iv_suspend_button_gray = (ImageView) findViewById(R.id.iv_suspend_button_gray);
        ll_suspend_button = (LinearLayout) findViewById(R.id.ll_suspend_button);
        iv_suspend_button_close = (ImageView) findViewById(R.id.iv_suspend_button_close);
        iv_suspend_button_buy = (ImageView) findViewById(R.id.iv_suspend_button_buy);
        iv_suspend_button_refrigerator = (ImageView) findViewById(R.id.iv_suspend_button_refrigerator);
        iv_suspend_button_collect = (ImageView) findViewById(R.id.iv_suspend_button_collect);
        ll_filtrate = (LinearLayout) findViewById(R.id.ll_filtrate);
        tv_number_score = (TextView) findViewById(R.id.tv_number_score);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        rl_buy = (RelativeLayout) findViewById(R.id.rl_buy);
        buy_number = (TextView) findViewById(R.id.buy_number);
        rl_have_one = (RelativeLayout) findViewById(R.id.rl_have_one);
        iv_food = (CircleImageViewNoNet) findViewById(R.id.iv_food);
        tv_food_name = (TextView) findViewById(R.id.tv_food_name);
        ll_delete_food = (LinearLayout) findViewById(R.id.ll_delete_food);
        ll_to_bottom = (LinearLayout) findViewById(R.id.ll_to_bottom);
        rv_to_bottom = (RecyclerView) findViewById(R.id.rv_to_bottom);
        v_background = findViewById(R.id.v_background);
        rl_to_top = (RelativeLayout) findViewById(R.id.rl_to_top);
        ll_to_top = (LinearLayout) findViewById(R.id.ll_to_top);
        rl_to_assess = (RelativeLayout) findViewById(R.id.rl_to_assess);
        iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
        ll_middle_two = (LinearLayout) findViewById(R.id.ll_middle_two);
        v_black_line = (WangLineView) findViewById(R.id.v_black_line);
        v_black_line_one = (WangLineView) findViewById(R.id.v_black_line_one);
        mypiechart = (MyPieChart) findViewById(R.id.mypiechart);
        rl_number = (RelativeLayout) findViewById(R.id.rl_number);
        tv_people = (TextView) findViewById(R.id.tv_people);
    }

    /**
     * 购物清单、收藏夹或小冰箱发生变化时，重新加载页面数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Each of these five messages triggers the same full reload through postMain; any other
        // message is ignored.
        if (event.getMessage().equals("做饭推荐改变购物清单")) {
            postMain();
        }
        if (event.getMessage().equals("加入食材到购物清单")) {
            postMain();
        }
        if (event.getMessage().equals("做饭推荐改变收藏夹")) {
            postMain();
        }
        if (event.getMessage().equals("删除小冰箱")) {
            postMain();
        }
        if (event.getMessage().equals("加入小冰箱")) {
            postMain();
        }
    }

    /**
     * Wires the controls and starts the first load. postMain runs before the listeners below are
     * attached, but its results only arrive later through callbacks.
     */
    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        //获取当前应用的SharedPreferences
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        // The empty default means a first-ever opening also counts as the first opening of the
        // day.
        String loginTime = spf.getString("loginTime", "");
        //获取登录的系统时间
        // 创建一个SimpleDateFormat对象，制定时间格式化格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 使用SimpleDateFormat对象的format方法,格式化Date对象为制定格式的字符串
        String format = sdf.format(new Date());
        // Comparing the stored day string with today's makes the red filter hint appear on the
        // first opening of each day. Storing today's string at once keeps later openings that day
        // from showing it again.
        if (!loginTime.equals(format)) {
            isFirst = true;
            iv_filtrate.setImageResource(R.mipmap.iv_filtrate_red);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("loginTime", format);
            editor.apply();
        }
        // Each RecyclerView gets its own manager, because one LayoutManager instance can serve
        // only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_make_food_new_two.setLayoutManager(layoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_to_bottom.setLayoutManager(linearLayoutManager);
        // The main list has no adapter until addFoodCookAtHomeOne succeeds at the end of this load
        // chain.
        postMain();
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_to_assess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, MakeFoodNewTwoDetailsActivity.class);

            }
        });
        ll_search_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, MakeSeachFoodActivity.class);
            }
        });
        // Confirms and then deletes the dish shown on the card, which is entry 0 of the chosen
        // list, using its expectId and foodId.
        ll_delete_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取AlertDialog
                final AlertDialog timeChoice = new AlertDialog.Builder(MakeFoodNewTwoActivity.this).create();
                //采用自定义视图
                View dialogView = View.inflate(MakeFoodNewTwoActivity.this, R.layout.item_make_food_delete, null);
                //能将对话框的背景容器(即：mWindow)设置成透明色
                timeChoice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                //确定按钮
                TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
                //取消按钮
                TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // addFoodCookAtHomeTwo sends the current household and filter choices
                        // along with the deletion, so the refreshed recommendations match the
                        // popup's state.
                        addFoodCookAtHomeTwo(userExpectFoodInfoListBeanList.get(0).getExpectId(), userExpectFoodInfoListBeanList.get(0).getFoodId());
                        timeChoice.cancel();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeChoice.cancel();
                    }
                });
                //设置自定义视图
                timeChoice.setView(dialogView);
                timeChoice.show();
            }
        });
        // Opens details for the dish on the card, which the response handlers fill from entry 0 of
        // the chosen list.
        rl_have_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, FoodDetailsActivity.class, "id", userExpectFoodInfoListBeanList.get(0).getFoodId());
            }
        });
        // Expands the chosen-dish list over a dimmed background. With 7 or fewer entries ll_to_top
        // stays hidden, and with more it is shown too; for example, 5 entries show no ll_to_top
        // and 9 entries show it.
        ll_to_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userExpectFoodInfoListBeanList.size() <= 7) {
                    v_background.setVisibility(View.VISIBLE);
                    ll_to_bottom.setVisibility(View.GONE);
                    ll_to_top.setVisibility(View.GONE);
                    rl_to_top.setVisibility(View.VISIBLE);
                    rv_to_bottom.setVisibility(View.VISIBLE);
                } else {
                    rv_to_bottom.setVisibility(View.VISIBLE);
                    v_background.setVisibility(View.VISIBLE);
                    ll_to_bottom.setVisibility(View.GONE);
                    rl_to_top.setVisibility(View.VISIBLE);
                    ll_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
        // Collapses the expanded list and removes the dim; tapping the background below does the
        // same.
        ll_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_to_top.setVisibility(View.GONE);
                ll_to_top.setVisibility(View.GONE);
                ll_to_bottom.setVisibility(View.VISIBLE);
                v_background.setVisibility(View.GONE);
            }
        });
        v_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_to_top.setVisibility(View.GONE);
                ll_to_top.setVisibility(View.GONE);
                ll_to_bottom.setVisibility(View.VISIBLE);
                v_background.setVisibility(View.GONE);
            }
        });
        // Opens the floating menu only from its collapsed state. Passing "no" to toVisible means
        // no icon flight follows the scale-in.
        iv_suspend_button_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //缩放动画
                if (iv_suspend_button_gray.getVisibility() == View.VISIBLE) {
                    iv_suspend_button_gray.setVisibility(View.GONE);
                    iv_suspend_button_close.setVisibility(View.VISIBLE);
                    rl_buy.setVisibility(View.VISIBLE);
                    iv_suspend_button_buy.setVisibility(View.VISIBLE);
                    iv_suspend_button_refrigerator.setVisibility(View.VISIBLE);
                    iv_suspend_button_collect.setVisibility(View.VISIBLE);
                    toVisible(view, "no", "0");
                }
            }
        });
        // Collapses the menu; toInvisible brings the gray launcher button back when its scale-out
        // ends.
        iv_suspend_button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //缩放动画
                toInvisible(view);
            }
        });
        // The three menu buttons only open other screens; changes made there come back through the
        // EventBus messages handled in onMoonEvent.
        iv_suspend_button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, ShopFoodActivity.class);
            }
        });
        iv_suspend_button_refrigerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, FridgeNewActivity.class);
            }
        });
        iv_suspend_button_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, CollectDetailedActivity.class);
            }
        });
        // Builds a fresh filter popup on every tap, with a new adapter, header, middle and bottom
        // views. This way the count fields and option adapters read by the reset and confirm
        // buttons always belong to the popup on screen.
        ll_filtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once opened, the filter icon returns to its plain image for the rest of this
                // activity's life.
                if (isFirst) {
                    iv_filtrate.setImageResource(R.mipmap.iv_filtrate);
                }
                final View popupView = View.inflate(MakeFoodNewTwoActivity.this, R.layout.popup_make_food_new_two, null);
                final PopupLayout popupLayout = PopupLayout.init(MakeFoodNewTwoActivity.this, popupView);
                popupLayout.setUseRadius(false);
                RecyclerView rv_popup_new_two = (RecyclerView) popupView.findViewById(R.id.rv_popup_new_two);
                TextView tv_reset = (TextView) popupView.findViewById(R.id.tv_reset);
                TextView tv_confirm = (TextView) popupView.findViewById(R.id.tv_confirm);
                rv_popup_new_two.setLayoutManager(new LinearLayoutManager(MakeFoodNewTwoActivity.this));
                popupNewTwoAdapter = new PopupNewTwoAdapter(MakeFoodNewTwoActivity.this);
                rv_popup_new_two.setAdapter(popupNewTwoAdapter);
                // setHeader assigns et_adult, et_youth and et_children, and setMiddle and
                // setBottom assign the two option adapters; reset and confirm read these fields,
                // so the three calls must run first.
                setHeader(rv_popup_new_two);
                setMiddle(rv_popup_new_two);
                setBottom(rv_popup_new_two);
                tv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restores the age-based default of one person in the user's own bracket:
                        // age 8 or under is a child, 9 to 17 a youth, older an adult. For example,
                        // ageNow 12 gives adult 0, youth 1, children 0.
                        if (ageNow <= 8) {
                            et_adult.setText("0");
                            et_youth.setText("0");
                            et_children.setText("1");
                        } else if (ageNow <= 17) {
                            et_adult.setText("0");
                            et_youth.setText("1");
                            et_children.setText("0");
                        } else {
                            et_adult.setText("1");
                            et_youth.setText("0");
                            et_children.setText("0");
                        }
                        // Clears the choices in place and notifies both grids. isSure is left as
                        // it was, so after an earlier confirm the cleared lists are also what the
                        // next opening shows.
                        for (int i = 0; i < tasteNameBeans.size(); i++) {
                            tasteNameBeans.get(i).setIschoice("no");
                        }
                        for (int i = 0; i < cookTypeBeans.size(); i++) {
                            cookTypeBeans.get(i).setIschoice("no");
                        }
                        popupMiddleAdapter.notifyDataSetChanged();
                        popupBottomAdapter.notifyDataSetChanged();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting numberPeople to "yes" makes every later request use the counts
                        // gathered here instead of the age default.
                        numberPeople = "yes";
                        // A blank field counts as 0.
                        if (!et_adult.getText().toString().equals("")) {
                            adult = et_adult.getText().toString();
                        } else {
                            adult = "0";
                        }
                        if (!et_youth.getText().toString().equals("")) {
                            youth = et_youth.getText().toString();
                        } else {
                            youth = "0";
                        }
                        if (!et_children.getText().toString().equals("")) {
                            children = et_children.getText().toString();
                        } else {
                            children = "0";
                        }
                        // An all-zero household falls back to the age default, so a confirm never
                        // leads to a request for zero people. For example, ageNow 30 with every
                        // field cleared ends up sending adultNum 1.
                        if (adult.equals("0") && youth.equals("0") && children.equals("0")) {
                            if (ageNow <= 8) {
                                adult = "0";
                                youth = "0";
                                children = "1";
                            } else if (ageNow <= 17) {
                                adult = "0";
                                youth = "1";
                                children = "0";
                            } else {
                                adult = "1";
                                youth = "0";
                                children = "0";
                            }
                        }
                        // Set before addFoodCookAtHomeOne, so the request sends the current taste
                        // and cooking-style selections and the next opening of the popup keeps them.
                        isSure = "yes";
                        addFoodCookAtHomeOne();
                        //dismiss
                        popupLayout.dismiss();
                    }
                });
                popupLayout.show(PopupLayout.POSITION_LEFT);
            }
        });
        // disY adds up vertical scroll in pixels across calls. Over the first 100 px it fades
        // ll_middle_two and grows the active divider linearly; for example, disY 40 gives alpha
        // 0.6 and scale 0.4.
        rv_make_food_new_two.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                disY = disY + dy;
                if (disY <= 100) {
                    float alpha = (float) (1.0 - ((float) disY / 100));
                    float scale = (float) ((float) disY / 100);
                    // With no card shown, v_black_line_one is the only divider and takes the
                    // growing scale. With the card shown, v_black_line_one stays at full scale in
                    // the lighter color and v_black_line grows instead.
                    if (rl_have_one.getVisibility() == View.GONE) {
                        ll_middle_two.setAlpha(alpha);
                        v_black_line.setVisibility(View.GONE);
                        v_black_line_one.setColor(R.color.black_line);
                        v_black_line_one.setWangWidth(2);
                        v_black_line_one.setScale(scale);
                    } else {
                        v_black_line_one.setColor(R.color.new_gray_more);
                        v_black_line_one.setWangWidth(1);
                        v_black_line_one.setScale(1);
                        v_black_line.setVisibility(View.VISIBLE);
                        ll_middle_two.setAlpha(alpha);
                        v_black_line.setScale(scale);
                    }
                } else {
                    // Past 100 px the header is fully transparent and the active divider stays at
                    // full scale. Scrolling back up lowers disY again, so the fading branch above
                    // resumes.
                    if (rl_have_one.getVisibility() == View.GONE) {
                        ll_middle_two.setAlpha(0);
                        v_black_line_one.setScale(1);
                    } else {
                        v_black_line.setVisibility(View.VISIBLE);
                        ll_middle_two.setAlpha(0);
                        v_black_line.setScale(1);
                    }
                }
            }
        });
    }

    /**
     * Inflates the household header for the popup and assigns the three count fields that reset
     * and confirm read. The fields start at the age default until a confirm, and at the last
     * confirmed strings after one. Each row has minus and plus buttons kept within 0 to 15, and a
     * text watcher that keeps typed values in that range and without a leading zero.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.popup_make_food_header, view, false);
        ImageView iv_adult_delete = (ImageView) header.findViewById(R.id.iv_adult_delete);
        ImageView iv_adult_add = (ImageView) header.findViewById(R.id.iv_adult_add);
        et_adult = (EditText) header.findViewById(R.id.et_adult);
        ImageView iv_youth_delete = (ImageView) header.findViewById(R.id.iv_youth_delete);
        ImageView iv_youth_add = (ImageView) header.findViewById(R.id.iv_youth_add);
        et_youth = (EditText) header.findViewById(R.id.et_youth);
        ImageView iv_children_delete = (ImageView) header.findViewById(R.id.iv_children_delete);
        ImageView iv_children_add = (ImageView) header.findViewById(R.id.iv_children_add);
        et_children = (EditText) header.findViewById(R.id.et_children);
        if (numberPeople.equals("no")) {
            if (ageNow <= 8) {
                et_adult.setText("0");
                et_youth.setText("0");
                et_children.setText("1");
            } else if (ageNow <= 17) {
                et_adult.setText("0");
                et_youth.setText("1");
                et_children.setText("0");
            } else {
                et_adult.setText("1");
                et_youth.setText("0");
                et_children.setText("0");
            }
        } else {
            et_adult.setText(adult);
            et_youth.setText(youth);
            et_children.setText(children);
        }
        // A blank field counts as 0, and 0 is not decremented, so the floor is 0; for example, 1
        // becomes 0 and 0 stays 0.
        iv_adult_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                if (et_adult.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.parseInt(et_adult.getText().toString());
                }
                if (number > 0) {
                    number = number - 1;
                }
                et_adult.setText(String.valueOf(number));
            }
        });
        // Increments up to 15, where it stops; this is the same cap the text watcher applies to
        // typed input.
        iv_adult_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                if (et_adult.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.parseInt(et_adult.getText().toString());
                }
                if (number < 15) {
                    number = number + 1;
                }
                et_adult.setText(String.valueOf(number));
            }
        });
        // Tapping the field shows the cursor and selects the whole value, so the next keystroke
        // replaces it.
        et_adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_adult.setCursorVisible(true);
                et_adult.selectAll();
            }
        });
        et_adult.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Keeps the cursor at the end and normalizes the text; i is where the changed range
            // starts. A change at 0 turns "00" into "0" and caps values above 15 at 15. A later
            // change drops a leading zero by keeping the second character ("07" becomes "7"),
            // otherwise caps above 15 (typing 9 after 1 gives "19", then "15"). Each setText call
            // runs this watcher again with the corrected text.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et_adult.setSelection(charSequence.length());
                if (i == 0) {
                    if (!charSequence.toString().equals("")) {
                        if (charSequence.toString().equals("00")) {
                            et_adult.setText("0");
                        }
                        if (Integer.parseInt(charSequence.toString()) > 15) {
                            et_adult.setText("15");
                        }
                    }
                } else {
                    if (charSequence.toString().substring(0, 1).equals("0")) {
                        et_adult.setText(charSequence.toString().substring(1, 2));
                    } else if (Integer.parseInt(charSequence.toString()) > 15) {
                        et_adult.setText("15");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same 0 floor as the adult row, for the youth count.
        iv_youth_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                if (et_youth.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.parseInt(et_youth.getText().toString());
                }
                if (number > 0) {
                    number = number - 1;
                }
                et_youth.setText(String.valueOf(number));
            }
        });
        // Same cap of 15 as the adult row, for the youth count.
        iv_youth_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                if (et_youth.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.parseInt(et_youth.getText().toString());
                }
                if (number < 15) {
                    number = number + 1;
                }
                et_youth.setText(String.valueOf(number));
            }
        });
        et_youth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_youth.setCursorVisible(true);
                et_youth.selectAll();
            }
        });
        et_youth.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same normalization as the adult watcher: no leading zero, "00" collapsed, values
            // above 15 capped.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et_youth.setSelection(charSequence.length());
                if (i == 0) {
                    if (!charSequence.toString().equals("")) {
                        if (charSequence.toString().equals("00")) {
                            et_youth.setText("0");
                        }
                        if (Integer.parseInt(charSequence.toString()) > 15) {
                            et_youth.setText("15");
                        }
                    }
                } else {
                    if (charSequence.toString().substring(0, 1).equals("0")) {
                        et_youth.setText(charSequence.toString().substring(1, 2));
                    } else if (Integer.parseInt(charSequence.toString()) > 15) {
                        et_youth.setText("15");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same 0 floor as the adult row, for the children count.
        iv_children_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                if (et_children.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.parseInt(et_children.getText().toString());
                }
                if (number > 0) {
                    number = number - 1;
                }
                et_children.setText(String.valueOf(number));
            }
        });
        // Same cap of 15 as the adult row, for the children count.
        iv_children_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                if (et_children.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.parseInt(et_children.getText().toString());
                }
                if (number < 15) {
                    number = number + 1;
                }
                et_children.setText(String.valueOf(number));
            }
        });
        et_children.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_children.setCursorVisible(true);
                et_children.selectAll();
            }
        });
        et_children.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same normalization as the adult watcher, applied to the children count.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et_children.setSelection(charSequence.length());
                if (i == 0) {
                    if (!charSequence.toString().equals("")) {
                        if (charSequence.toString().equals("00")) {
                            et_children.setText("0");
                        }
                        if (Integer.parseInt(charSequence.toString()) > 15) {
                            et_children.setText("15");
                        }
                    }
                } else {
                    if (charSequence.toString().substring(0, 1).equals("0")) {
                        et_children.setText(charSequence.toString().substring(1, 2));
                    } else if (Integer.parseInt(charSequence.toString()) > 15) {
                        et_children.setText("15");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The outer adapter gets the header with all its listeners and initial values already in
        // place.
        popupNewTwoAdapter.setHeaderView(header);
    }

    /**
     * Builds the taste grid with three columns. Before the first confirm, every opening rebuilds
     * the list as six unchosen entries, so unconfirmed taps are lost on reopening; once isSure is
     * "yes", the confirmed list and its choice are shown as they are.
     */
    private void setMiddle(RecyclerView view) {
        View middle = LayoutInflater.from(this).inflate(R.layout.popup_make_food_middle, view, false);
        RecyclerView rv_middle = (RecyclerView) middle.findViewById(R.id.rv_middle);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Every cell takes one of the three spans, so the six tastes fill two full rows.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rv_middle.setLayoutManager(gridLayoutManager);

        if (!isSure.equals("yes")) {
            if (tasteNameBeans.size() != 0) {
                tasteNameBeans.clear();
            }
            String[] names = new String[]{"酸", "甜", "麻", "辣", "清淡", "咸鲜"};
            for (int i = 0; i < names.length; i++) {
                TasteNameBean tasteNameBean = new TasteNameBean();
                tasteNameBean.setName(names[i]);
                tasteNameBean.setIschoice("no");
                tasteNameBeans.add(tasteNameBean);
            }
        }
        popupMiddleAdapter = new PopupMiddleAdapter(this, tasteNameBeans);
        rv_middle.setAdapter(popupMiddleAdapter);
        popupNewTwoAdapter.setMiddleView(middle);
    }

    /**
     * Same as setMiddle for the thirteen cooking styles, which fill four rows of three plus a
     * fifth row holding one.
     */
    private void setBottom(RecyclerView view) {
        View bottom = LayoutInflater.from(this).inflate(R.layout.popup_make_food_bottom, view, false);
        RecyclerView rv_bottom = (RecyclerView) bottom.findViewById(R.id.rv_bottom);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rv_bottom.setLayoutManager(gridLayoutManager);
        if (!isSure.equals("yes")) {
            if (cookTypeBeans.size() != 0) {
                cookTypeBeans.clear();
            }
            String[] types = new String[]{"炒", "烙", "蒸", "炸", "炖", "烧", "煮", "烤", "汆", "拌", "生食", "煎炸", "其他"};
            for (int i = 0; i < types.length; i++) {
                TasteNameBean cookTypeBean = new TasteNameBean();
                cookTypeBean.setName(types[i]);
                cookTypeBean.setIschoice("no");
                cookTypeBeans.add(cookTypeBean);
            }
        }
        popupBottomAdapter = new PopupBottomAdapter(this, cookTypeBeans);
        rv_bottom.setAdapter(popupBottomAdapter);
        popupNewTwoAdapter.setBottomView(bottom);
    }

    /**
     * Single-choice toggle matched by name. The tapped entry flips between "yes" and "no" and
     * every other entry is set to "no", so tapping the chosen taste again leaves none chosen.
     */
    @Override
    public void onMiddleItemClick(View view, int pos, String name) {
        for (int i = 0; i < tasteNameBeans.size(); i++) {
            if (tasteNameBeans.get(i).getName().equals(name)) {
                if (tasteNameBeans.get(i).getIschoice().equals("no")) {
                    tasteNameBeans.get(i).setIschoice("yes");
                } else {
                    tasteNameBeans.get(i).setIschoice("no");
                }
            } else {
                tasteNameBeans.get(i).setIschoice("no");
            }
        }
        popupMiddleAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-choice toggle, for cooking styles.
     */
    @Override
    public void onBottomItemClick(View view, int pos, String name) {
        for (int i = 0; i < cookTypeBeans.size(); i++) {
            if (cookTypeBeans.get(i).getName().equals(name)) {
                if (cookTypeBeans.get(i).getIschoice().equals("no")) {
                    cookTypeBeans.get(i).setIschoice("yes");
                } else {
                    cookTypeBeans.get(i).setIschoice("no");
                }
            } else {
                cookTypeBeans.get(i).setIschoice("no");
            }
        }
        popupBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Accumulated scroll offset of the main list in pixels, starting at 0; only the scroll
     * listener reads and writes it.
     */
    private int disY;

    /**
     * Starts the load chain: profile, then recommendations, then the analysis report, then the
     * shopping list, each started from the previous step's success callback. If the profile
     * request fails, the chain stops here.
     */
    private void postMain() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        //获取当前应用的SharedPreferences
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        // loginHash comes from the same preferences file as loginTime; an empty string is sent
        // when none is stored.
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "myInfo", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                try {
                    // A body that fails to parse leaves myInfoNew at its previous value; the
                    // birthday step below reads that value.
                    MyInfoNew myInfoNew = gson.fromJson(result, MyInfoNew.class);
                    setMyInfoNew(myInfoNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date birthDay = null;
                try {
                    // The birthday is parsed as year-month-day. A null profile, an unparseable
                    // text or a birthday after now (getAge throws) is caught below, leaving ageNow
                    // unchanged.
                    birthDay = sdf.parse(getMyInfoNew().getBirthday());
                    int age = getAge(birthDay);
                    ageNow = age;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recommendations are requested even when no age could be derived in this pass.
                addFoodCookAtHomeOne();


            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * Adds the taste and the cooking style chosen in the filter popup, once it has been confirmed,
     * under the names the dish search sends them by. Nothing is added for a group with no choice.
     */
    private void putChoice(Map<String, String> params) {
        if (!isSure.equals("yes")) {
            return;
        }
        // Taps keep at most one "yes" per list, so each key is put at most once even though the
        // loops scan every entry.
        for (int i = 0; i < tasteNameBeans.size(); i++) {
            if (tasteNameBeans.get(i).getIschoice().equals("yes")) {
                params.put("foodTasteName", tasteNameBeans.get(i).getName());
            }
        }
        for (int i = 0; i < cookTypeBeans.size(); i++) {
            if (cookTypeBeans.get(i).getIschoice().equals("yes")) {
                params.put("foodCookType", cookTypeBeans.get(i).getName());
            }
        }
    }

    /**
     * Requests recommendations for the current age, household and confirmed filter choices. On
     * success it rebuilds the main list and the chosen-dish card from the response, and starts
     * findUserReportAnalysis for the score.
     */
    private void addFoodCookAtHomeOne() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        //获取当前应用的SharedPreferences
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("age", String.valueOf(ageNow));
        // Default household when the popup was never confirmed: age 8 or under sends 0 adults and
        // 1 child, any older age sends 1 adult and 0 children. The 9-to-17 branch and the adult
        // branch send the same values.
        if (numberPeople.equals("no")) {
            if (ageNow <= 8) {
                params.put("adultNum", "0");
                params.put("childrenNum", "1");
            } else if (ageNow <= 17) {
                params.put("adultNum", "1");
                params.put("childrenNum", "0");
            } else {
                params.put("adultNum", "1");
                params.put("childrenNum", "0");
            }
        } else {
            // Youths are counted with adults in adultNum; for example, adult "2", youth "1" and
            // children "3" send adultNum 3 and childrenNum 3.
            params.put("adultNum", String.valueOf(Integer.parseInt(adult) + Integer.parseInt(youth)));
            params.put("childrenNum", String.valueOf(Integer.parseInt(children)));
        }
        putChoice(params);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "addFoodCookAtHome", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                try {
                    // A body that fails to parse is only logged, so the check below runs against
                    // whatever addFoodCookAtHomeBean already held.
                    addFoodCookAtHomeBean = gson.fromJson(result, AddFoodCookAtHomeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both codes must be "0000" for the response to be used; otherwise the screen
                // keeps its previous content.
                if (addFoodCookAtHomeBean.getDetailCode().equals("0000") && addFoodCookAtHomeBean.getResultCode().equals("0000")) {
                    if (getRecommendBeanListBeanList().size() != 0) {
                        getRecommendBeanListBeanList().clear();
                    }
                    setRecommendBeanListBeanList(addFoodCookAtHomeBean);
                    userExpectFoodInfoListBeanList = addFoodCookAtHomeBean.getUserExpectFoodInfoList();
                    // The response's weight factor puts one size label on every recommended dish.
                    // Exactly 1 gives "小", exactly 1.5 gives "中", and any other value gives "大";
                    // for example, 2 gives "大".
                    if (addFoodCookAtHomeBean.getWeightFactor() == 1) {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            getRecommendBeanListBeanList().get(i).setNameLittle("小");
                        }
                    } else if (addFoodCookAtHomeBean.getWeightFactor() == 1.5) {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            getRecommendBeanListBeanList().get(i).setNameLittle("中");
                        }
                    } else {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            getRecommendBeanListBeanList().get(i).setNameLittle("大");
                        }
                    }
                    // A new adapter is built on each successful load here; the other handlers only
                    // notify the adapter already attached.
                    makeFoodNewAdapter = new MakeFoodNewTwoAdapter(MakeFoodNewTwoActivity.this, getRecommendBeanListBeanList());
                    rv_make_food_new_two.setAdapter(makeFoodNewAdapter);
                    // The report is requested after the fields are set, because its callback
                    // scores addFoodCookAtHomeBean, the response just stored.
                    findUserReportAnalysis();
                    // The fallback image is used when there are no chosen dishes or the first one
                    // has no image name. Otherwise the address is the fixed images path, then the
                    // name, then ".jpg".
                    if (userExpectFoodInfoListBeanList.size() == 0 || userExpectFoodInfoListBeanList.get(0).getFoodImg() == null || userExpectFoodInfoListBeanList.get(0).getFoodImg().equals("")) {
                        iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                    } else {
                        ImageOptions imageOptions = new ImageOptions.Builder()
                                .setIgnoreGif(false)//是否忽略gif图。false表示不忽略。
                                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                .build();
                        StringBuffer img = new StringBuffer();
                        img.append("https://images.meal-service.example/caches/app/images/");
                        img.append(userExpectFoodInfoListBeanList.get(0).getFoodImg());
                        img.append(".jpg");
                        // A failed download falls back to the same fallback image, center-cropped.
                        x.image().bind(iv_food, img.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable result) {
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                //加载错误的代码
                                iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                                iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                //主动调用取消请求的代码
                            }

                            @Override
                            public void onFinished() {
                                //网络请求完成之后调用的代码
                            }
                        });
                    }
                    // With exactly one chosen dish the card shows it and the expand control is
                    // hidden. With more, the card shows the first dish and ll_to_bottom opens the
                    // full list through a new ToBottomFoodAdapter. With none, neither block runs
                    // and the card keeps its current visibility.
                    if (userExpectFoodInfoListBeanList.size() == 1) {
                        rl_have_one.setVisibility(View.VISIBLE);
                        StringBuffer name = new StringBuffer();
                        // The card title is the dish name followed by its own size label in
                        // parentheses, chosen by the entry's weight factor; for example, 1.5 gives
                        // the name plus "(中)".
                        name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                        name.append("(");
                        if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                            name.append("小");
                        } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                            name.append("中");
                        } else {
                            name.append("大");
                        }
                        name.append(")");
                        tv_food_name.setText(name);
                        StringBuffer people = new StringBuffer();
                        // The people line is built from the entry's adultNum and childrenNum,
                        // followed by the "人食" suffix.
                        people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                        people.append("人食");
                        tv_people.setText(people);
                        ll_to_bottom.setVisibility(View.GONE);
                    }
                    if (userExpectFoodInfoListBeanList.size() > 1) {
                        rl_have_one.setVisibility(View.VISIBLE);
                        StringBuffer name = new StringBuffer();
                        name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                        name.append("(");
                        if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                            name.append("小");
                        } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                            name.append("中");
                        } else {
                            name.append("大");
                        }
                        name.append(")");
                        tv_food_name.setText(name);
                        StringBuffer people = new StringBuffer();
                        people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                        people.append("人食");
                        tv_people.setText(people);
                        ll_to_bottom.setVisibility(View.VISIBLE);
                        toBottomFoodAdapter = new ToBottomFoodAdapter(MakeFoodNewTwoActivity.this, userExpectFoodInfoListBeanList);
                        rv_to_bottom.setAdapter(toBottomFoodAdapter);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * Adds a dish to the chosen list. When state is "yes", a dialog asks first: confirm sends
     * isDeleteRefrigeratorFood "1", and cancel still adds the dish but with "0". Any other state
     * adds it with "0" straight away.
     */
    @Override
    public void onToEatItemClick(final View view, int pos, final String hash, String state) {
        if (state.equals("yes")) {
            //获取AlertDialog
            final AlertDialog timeChoice = new AlertDialog.Builder(MakeFoodNewTwoActivity.this).create();
            //采用自定义视图
            View dialogView = View.inflate(MakeFoodNewTwoActivity.this, R.layout.item_make_food_fridge, null);
            //能将对话框的背景容器(即：mWindow)设置成透明色
            timeChoice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //确定按钮
            TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
            //取消按钮
            TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFoodCookAtHome(view, hash, "1");
                    timeChoice.cancel();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFoodCookAtHome(view, hash, "0");
                    timeChoice.cancel();
                }
            });
            //设置自定义视图
            timeChoice.setView(dialogView);
            timeChoice.show();
        } else {
            addFoodCookAtHome(view, hash, "0");
        }
    }

    /**
     * Posts the dish with the current household, without calling putChoice. On success it fetches
     * the report through findUserReportAnalysisOne, which plays toEat; the screen only changes
     * when that animation ends.
     */
    private void addFoodCookAtHome(final View view, String hash, String isdelete) {//获取当前应用的SharedPreferences
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("foodId", hash);
        params.put("age", String.valueOf(ageNow));
        if (numberPeople.equals("no")) {
            if (ageNow <= 8) {
                params.put("adultNum", "0");
                params.put("childrenNum", "1");
            } else if (ageNow <= 17) {
                params.put("adultNum", "1");
                params.put("childrenNum", "0");
            } else {
                params.put("adultNum", "1");
                params.put("childrenNum", "0");
            }
        } else {
            params.put("adultNum", String.valueOf(Integer.parseInt(adult) + Integer.parseInt(youth)));
            params.put("childrenNum", String.valueOf(Integer.parseInt(children)));
        }
        // The value is "1" only after the confirm button in onToEatItemClick's dialog.
        params.put("isDeleteRefrigeratorFood", isdelete);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "addFoodCookAtHome", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                addFoodCookAtHomeBean = gson.fromJson(result, AddFoodCookAtHomeBean.class);
                // The response stays in addFoodCookAtHomeBean until toEat's end handler applies it
                // to the screen.
                if (addFoodCookAtHomeBean.getDetailCode().equals("0000") && addFoodCookAtHomeBean.getResultCode().equals("0000")) {
                    findUserReportAnalysisOne(view);
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * Fetches the analysis report. When both codes are "0000" it stores the report in data before
     * calling toEat, so the score drawn when the icon lands uses the fresh needs.
     */
    private void findUserReportAnalysisOne(final View view) {//获取当前应用的SharedPreferences
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        // reportType selects the analysis report; findUserReportAnalysis sends the same body.
        params.put("reportType", "分析");
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                AssessBeanChun analysisBean = gson.fromJson(result, AssessBeanChun.class);
                if (analysisBean.getResultCode().equals("0000") && analysisBean.getDetailCode().equals("0000")) {
                    data = analysisBean.getRecipeInfoList();
                    toEat(view);
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void onCollectItemClick(View view, int pos, String hash) {
        addFavorite(view, hash);
    }

    /**
     * Adds a favorite, then marks every recommended dish with that foodId with the "yes" marker
     * and refreshes the list. If the floating menu is open the star simply flies to its collect
     * button. Otherwise the menu opens first, toVisible chains addCollect, and the menu closes
     * again when the star lands.
     */
    private void addFavorite(final View view, final String hash) {//获取当前应用的SharedPreferences
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sp = getSharedPreferences("LHandToken", 0);
        String loginHash = sp.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("foodId", hash);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "addFavorite", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    if (getRecommendBeanListBeanList().size() != 0) {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            if (getRecommendBeanListBeanList().get(i).getFoodId().equals(hash)) {
                                getRecommendBeanListBeanList().get(i).setFavoriteDatetime("yes");
                            }
                        }
                        makeFoodNewAdapter.notifyDataSetChanged();
                    }
                    // The container's visibility tells whether the menu is open: toVisible makes
                    // it VISIBLE and toInvisible makes it INVISIBLE.
                    if (ll_suspend_button.getVisibility() == View.VISIBLE) {
                        addCollect(view, "no");
                    } else {
                        iv_suspend_button_gray.setVisibility(View.GONE);
                        iv_suspend_button_close.setVisibility(View.VISIBLE);
                        rl_buy.setVisibility(View.VISIBLE);
                        iv_suspend_button_buy.setVisibility(View.VISIBLE);
                        iv_suspend_button_refrigerator.setVisibility(View.VISIBLE);
                        iv_suspend_button_collect.setVisibility(View.VISIBLE);
                        toVisible(view, "yes", "collect");
                    }
                } else {
                    Toast.makeText(MakeFoodNewTwoActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    @Override
    public void onNoCollectItemClick(View view, int pos, String hash) {
        removeFavorite(hash);
    }

    /**
     * Removes a favorite and blanks favoriteDatetime on the matching dishes; unlike adding, only a
     * toast follows, with no animation or menu change.
     */
    private void removeFavorite(final String hash) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        //获取当前应用的SharedPreferences
        SharedPreferences sp = getSharedPreferences("LHandToken", 0);
        String loginHash = sp.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("foodId", hash);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "removeFavorite", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    Toast.makeText(MakeFoodNewTwoActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    if (getRecommendBeanListBeanList().size() != 0) {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            if (getRecommendBeanListBeanList().get(i).getFoodId().equals(hash)) {
                                getRecommendBeanListBeanList().get(i).setFavoriteDatetime("");
                            }
                        }
                        makeFoodNewAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(MakeFoodNewTwoActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void onToBuyItemClick(View view, int pos, String hash) {
        // addShoppingList refreshes the shopping list on success and then plays toBuy from the
        // tapped view.
        addShoppingList(hash, view);
    }

    @Override
    public void onDetailsItemClick(View view, int pos, String hash) {
        StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, FoodDetailsActivity.class, "id", hash);
    }

    /**
     * Flies an icon from the tapped view to the score number along the curve BezierTypeEvaluator
     * gives for a control point at the target's x and the start's y; the icon spins once as the
     * flight starts. Only when the 600 ms flight ends is the response saved by addFoodCookAtHome
     * applied: recommendations, labels, chosen list, score and card.
     */
    private void toEat(final View view) {
        int[] location = new int[2];
        int[] less = new int[2];
        int[] less1 = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标

        tv_number_score.getLocationInWindow(less);
        rv_make_food_new_two.getLocationInWindow(less1);
        final PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controllF = new PointF();
        startF.x = location[0];
        startF.y = location[1];
        endF.x = less[0];
        endF.y = less[1];
        controllF.x = endF.x;
        controllF.y = startF.y;
        // The icon is wrapped in a LinearLayout added to main_layout, and it is the wrapper that
        // moves. The 26 by 16 dp size is set after adding, once layout params exist.
        final ImageView iv = new ImageView(this);
        final LinearLayout ll = new LinearLayout(this);
        main_layout.addView(ll);
        ll.addView(iv);
        iv.setImageResource(R.mipmap.iv_to_eat);
        iv.getLayoutParams().width = PxUtils.dpToPx(26, this);
        iv.getLayoutParams().height = PxUtils.dpToPx(16, this);
        iv.setAdjustViewBounds(true);
        iv.setVisibility(View.VISIBLE);
        //开始动画
        ll.setX(startF.x);
        ll.setY(startF.y);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controllF), startF, endF);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                //x,y轴变换
                ll.setX(pointF.x);
                ll.setY(pointF.y);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //绕自身中心旋转360度
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setFillAfter(true);//设置属性，在动画完成时是否保持变形后的位置(倾斜程度)，默认false。
                rotate.setDuration(400); // 设置动画执行时间。
                rotate.setInterpolator(new AccelerateInterpolator());//设置动画的插值器。(逐渐加速)
                iv.startAnimation(rotate);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the wrapper keeps repeated taps from leaving stray icons in
                // main_layout.
                ll.setVisibility(View.GONE);
                main_layout.removeView(ll);
                // Same rebuild as in addFoodCookAtHomeOne, applied to the response stored by
                // addFoodCookAtHome. The list object is cleared and refilled, and the existing
                // adapter is notified at the end.
                if (getRecommendBeanListBeanList().size() != 0) {
                    getRecommendBeanListBeanList().clear();
                }
                setRecommendBeanListBeanList(addFoodCookAtHomeBean);
                if (addFoodCookAtHomeBean.getWeightFactor() == 1) {
                    for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                        getRecommendBeanListBeanList().get(i).setNameLittle("小");
                    }
                } else if (addFoodCookAtHomeBean.getWeightFactor() == 1.5) {
                    for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                        getRecommendBeanListBeanList().get(i).setNameLittle("中");
                    }
                } else {
                    for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                        getRecommendBeanListBeanList().get(i).setNameLittle("大");
                    }
                }
                if (userExpectFoodInfoListBeanList.size() != 0) {
                    userExpectFoodInfoListBeanList.clear();
                }
                // The old chosen-list object is cleared before its reference is replaced by the
                // response's list.
                userExpectFoodInfoListBeanList = addFoodCookAtHomeBean.getUserExpectFoodInfoList();
                // data was just set by findUserReportAnalysisOne, so the score uses the freshly
                // fetched needs.
                getFen(addFoodCookAtHomeBean.getFoodNutrientContent(), data);
                // The card image follows the same rules as the initial load, taken from the new
                // first entry.
                if (userExpectFoodInfoListBeanList.get(0).getFoodImg() == null || userExpectFoodInfoListBeanList.get(0).getFoodImg().equals("")) {
                    iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                } else {
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setIgnoreGif(false)//是否忽略gif图。false表示不忽略。
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .build();
                    StringBuffer img = new StringBuffer();
                    img.append("https://images.meal-service.example/caches/app/images/");
                    img.append(userExpectFoodInfoListBeanList.get(0).getFoodImg());
                    img.append(".jpg");
                    x.image().bind(iv_food, img.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable result) {

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                            iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                // The card and expand control follow the same one-versus-many rule as the initial
                // load.
                if (userExpectFoodInfoListBeanList.size() == 1) {
                    rl_have_one.setVisibility(View.VISIBLE);
                    StringBuffer name = new StringBuffer();
                    name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                    name.append("(");
                    if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                        name.append("小");
                    } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                        name.append("中");
                    } else {
                        name.append("大");
                    }
                    name.append(")");
                    tv_food_name.setText(name.toString());
                    StringBuffer people = new StringBuffer();
                    people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                    people.append("人食");
                    tv_people.setText(people);
                    tv_food_name.setText(name.toString());
                    ll_to_bottom.setVisibility(View.GONE);
                }
                if (userExpectFoodInfoListBeanList.size() > 1) {
                    rl_have_one.setVisibility(View.VISIBLE);
                    StringBuffer name = new StringBuffer();
                    name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                    name.append("(");
                    if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                        name.append("小");
                    } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                        name.append("中");
                    } else {
                        name.append("大");
                    }
                    name.append(")");
                    tv_food_name.setText(name.toString());
                    StringBuffer people = new StringBuffer();
                    people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                    people.append("人食");
                    tv_people.setText(people);
                    ll_to_bottom.setVisibility(View.VISIBLE);
                    toBottomFoodAdapter = new ToBottomFoodAdapter(MakeFoodNewTwoActivity.this, userExpectFoodInfoListBeanList);
                    rv_to_bottom.setAdapter(toBottomFoodAdapter);
                }
                makeFoodNewAdapter.notifyDataSetChanged();

            }


            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The flight lasts 600 ms; the rotation started with it lasts 400 ms and keeps its end
        // state.
        valueAnimator.setDuration(600);
        valueAnimator.start();
    }

    /**
     * Fetches the report, scores the current response with getFen and then refreshes the shopping
     * badge through ShopFoodlist. The initial load and deletions both use it.
     */
    private void findUserReportAnalysis() {//获取当前应用的SharedPreferences
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("reportType", "分析");
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                AssessBeanChun analysisBean = gson.fromJson(result, AssessBeanChun.class);
                data = analysisBean.getRecipeInfoList();
                // Scores addFoodCookAtHomeBean, the response stored by whichever recommendation
                // request called this method.
                getFen(addFoodCookAtHomeBean.getFoodNutrientContent(), data);
                // The shopping list is fetched only after scoring, keeping to one request at a
                // time in the load chain.
                ShopFoodlist();

            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * 计算食谱评分
     */
    public void getFen(AddFoodCookAtHomeBean.FoodNutrientContentBean foodNutrientContent, AssessBeanChun.RecipeInfoListBean recipeInfoList) {
        // The radius is set again on every call, converted to pixels from 108 dp.
        mypiechart.setRadius(DensityUtils.dp2px(this, 108));
        float zn;
        // Each of the 18 nutrients scores 35 + 73 × (dish amount / user's need) while that ratio
        // is below 1, and the full 108 once it reaches 1. For example, a ratio of 0.5 gives 35 +
        // 36.5 = 71.5, and a ratio of 1.2 gives 108.
        if ((foodNutrientContent.getFoodZn() / recipeInfoList.getUserZn()) < 1) {
            zn = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodZn() / recipeInfoList.getUserZn())));
        } else {
            zn = baseScore + scoreRange;
        }
        float fe;
        if ((foodNutrientContent.getFoodFe() / recipeInfoList.getUserFe()) < 1) {
            fe = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodFe() / recipeInfoList.getUserFe())));
        } else {
            fe = baseScore + scoreRange;
        }
        float mg;
        if ((foodNutrientContent.getFoodMg() / recipeInfoList.getUserMg()) < 1) {
            mg = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodMg() / recipeInfoList.getUserMg())));
        } else {
            mg = baseScore + scoreRange;
        }
        float ca;
        if ((foodNutrientContent.getFoodCa() / recipeInfoList.getUserCa()) < 1) {
            ca = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodCa() / recipeInfoList.getUserCa())));
        } else {
            ca = baseScore + scoreRange;
        }
        float vite;
        if ((foodNutrientContent.getFoodVite() / recipeInfoList.getUserVite()) < 1) {
            vite = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVite() / recipeInfoList.getUserVite())));
        } else {
            vite = baseScore + scoreRange;
        }
        float vitd;
        if ((foodNutrientContent.getFoodVitd() / recipeInfoList.getUserVitd()) < 1) {
            vitd = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVitd() / recipeInfoList.getUserVitd())));
        } else {
            vitd = baseScore + scoreRange;
        }
        float vitc;
        if ((foodNutrientContent.getFoodVitc() / recipeInfoList.getUserVitc()) < 1) {
            vitc = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVitc() / recipeInfoList.getUserVitc())));
        } else {
            vitc = baseScore + scoreRange;
        }
        float niacin;
        if ((foodNutrientContent.getFoodNiacin() / recipeInfoList.getUserNiacin()) < 1) {
            niacin = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodNiacin() / recipeInfoList.getUserNiacin())));
        } else {
            niacin = baseScore + scoreRange;
        }
        float folate;
        if ((foodNutrientContent.getFoodFolate() / recipeInfoList.getUserFolate()) < 1) {
            folate = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodFolate() / recipeInfoList.getUserFolate())));
        } else {
            folate = baseScore + scoreRange;
        }
        float vitb12;
        if ((foodNutrientContent.getFoodVitb12() / recipeInfoList.getUserVitb12()) < 1) {
            vitb12 = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVitb12() / recipeInfoList.getUserVitb12())));
        } else {
            vitb12 = baseScore + scoreRange;
        }
        float vitb6;
        if ((foodNutrientContent.getFoodVitb6() / recipeInfoList.getUserVitb6()) < 1) {
            vitb6 = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVitb6() / recipeInfoList.getUserVitb6())));
        } else {
            vitb6 = baseScore + scoreRange;
        }
        float vitb2;
        if ((foodNutrientContent.getFoodVitb2() / recipeInfoList.getUserVitb2()) < 1) {
            vitb2 = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVitb2() / recipeInfoList.getUserVitb2())));
        } else {
            vitb2 = baseScore + scoreRange;
        }
        float vitb1;
        if ((foodNutrientContent.getFoodVitb1() / recipeInfoList.getUserVitb1()) < 1) {
            vitb1 = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVitb1() / recipeInfoList.getUserVitb1())));
        } else {
            vitb1 = baseScore + scoreRange;
        }
        float vita;
        if ((foodNutrientContent.getFoodVita() / recipeInfoList.getUserVita()) < 1) {
            vita = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodVita() / recipeInfoList.getUserVita())));
        } else {
            vita = baseScore + scoreRange;
        }
        float cho;
        if ((foodNutrientContent.getFoodCho() / recipeInfoList.getUserCho()) < 1) {
            cho = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodCho() / recipeInfoList.getUserCho())));
        } else {
            cho = baseScore + scoreRange;
        }
        float fat;
        if ((foodNutrientContent.getFoodFat() / recipeInfoList.getUserFat()) < 1) {
            fat = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodFat() / recipeInfoList.getUserFat())));
        } else {
            fat = baseScore + scoreRange;
        }
        float protein;
        if ((foodNutrientContent.getFoodProtein() / recipeInfoList.getUserProtein()) < 1) {
            protein = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodProtein() / recipeInfoList.getUserProtein())));
        } else {
            protein = baseScore + scoreRange;
        }
        float energy;
        if ((foodNutrientContent.getFoodEnergy() / recipeInfoList.getUserEnergy()) < 1) {
            energy = (float) (baseScore + scoreRange * ((foodNutrientContent.getFoodEnergy() / recipeInfoList.getUserEnergy())));
        } else {
            energy = baseScore + scoreRange;
        }
        // All 18 entries pass 1 as their first value and the nutrient score as their second, in a
        // fixed order from zinc to energy.
        List<MyPieChart.PieEntry> m = new ArrayList<>();
        m.add(new MyPieChart.PieEntry(1, zn));
        m.add(new MyPieChart.PieEntry(1, fe));
        m.add(new MyPieChart.PieEntry(1, mg));
        m.add(new MyPieChart.PieEntry(1, ca));
        m.add(new MyPieChart.PieEntry(1, vite));
        m.add(new MyPieChart.PieEntry(1, vitd));
        m.add(new MyPieChart.PieEntry(1, vitc));
        m.add(new MyPieChart.PieEntry(1, niacin));
        m.add(new MyPieChart.PieEntry(1, folate));
        m.add(new MyPieChart.PieEntry(1, vitb12));
        m.add(new MyPieChart.PieEntry(1, vitb6));
        m.add(new MyPieChart.PieEntry(1, vitb2));
        m.add(new MyPieChart.PieEntry(1, vitb1));
        m.add(new MyPieChart.PieEntry(1, vita));
        m.add(new MyPieChart.PieEntry(1, cho));
        m.add(new MyPieChart.PieEntry(1, fat));
        m.add(new MyPieChart.PieEntry(1, protein));
        m.add(new MyPieChart.PieEntry(1, energy));
        mypiechart.setPieEntries(m);
        // The number shown is the response's own total with any fraction dropped by the cast, not
        // a sum of the nutrient scores above.
        int score = (int) addFoodCookAtHomeBean.getScoreTotal();
        // Switching the half-circle image and showing the chart and number undo the empty look
        // that addFoodCookAtHomeTwo sets when the chosen list becomes empty.
        iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
        mypiechart.setVisibility(View.VISIBLE);
        rl_number.setVisibility(View.VISIBLE);
        tv_number_score.setText(String.valueOf(score));
    }

    /**
     * 收藏图标飞向悬浮收藏按钮的动画
     */
    private void addCollect(final View view, final String visible) {
        int[] location = new int[2];
        int[] less = new int[2];
        int[] less1 = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        iv_suspend_button_collect.getLocationInWindow(less);
        rv_make_food_new_two.getLocationInWindow(less1);
        final PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controllF = new PointF();
        // The start is 6 dp right of and 20 dp above the tapped view, and the end 10 dp right of
        // and 10 dp above the collect button. The curve's control point takes the end's x and the
        // start's y, and the 12 dp star travels it in 600 ms.
        startF.x = location[0] + PxUtils.dpToPx(6, this);
        startF.y = location[1] - PxUtils.dpToPx(20, this);
        endF.x = less[0] + PxUtils.dpToPx(10, this);
        endF.y = less[1] - PxUtils.dpToPx(10, this);
        controllF.x = endF.x;
        controllF.y = startF.y;
        final ImageView im = new ImageView(this);
        main_layout.addView(im);
        im.setImageResource(R.mipmap.iv_star_yellow_yes);
        im.getLayoutParams().width = PxUtils.dpToPx(12, this);
        im.getLayoutParams().height = PxUtils.dpToPx(12, this);
        im.setAdjustViewBounds(true);
        im.setVisibility(View.VISIBLE);
        //开始动画
        im.setX(startF.x);
        im.setY(startF.y);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controllF), startF, endF);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                //x,y轴变换
                im.setX(pointF.x);
                im.setY(pointF.y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                im.setVisibility(View.GONE);
                main_layout.removeView(im);
                // "yes" means the menu was opened only for this flight, so it closes again; "no"
                // means it was already open and stays open.
                if (visible.equals("yes")) {
                    toInvisible(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(600);
        valueAnimator.start();
    }

    /**
     * 购物图标飞向悬浮购物按钮的动画
     */
    private void toBuy(final View view, final String visible) {
        int[] location = new int[2];
        int[] less = new int[2];
        int[] less1 = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        iv_suspend_button_buy.getLocationInWindow(less);
        rv_make_food_new_two.getLocationInWindow(less1);
        final PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controllF = new PointF();
        // Same flight as addCollect, but it starts 4 dp right of the tapped view, ends at the buy
        // button and uses the buy icon.
        startF.x = location[0] + PxUtils.dpToPx(4, this);
        startF.y = location[1] - PxUtils.dpToPx(20, this);
        endF.x = less[0] + PxUtils.dpToPx(10, this);
        endF.y = less[1] - PxUtils.dpToPx(10, this);
        controllF.x = endF.x;
        controllF.y = startF.y;
        final ImageView im = new ImageView(this);
        main_layout.addView(im);
        im.setImageResource(R.mipmap.iv_buy_yellow);
        im.getLayoutParams().width = PxUtils.dpToPx(12, this);
        im.getLayoutParams().height = PxUtils.dpToPx(12, this);
        im.setAdjustViewBounds(true);
        im.setVisibility(View.VISIBLE);
        //开始动画
        im.setX(startF.x);
        im.setY(startF.y);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controllF), startF, endF);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                //x,y轴变换
                im.setX(pointF.x);
                im.setY(pointF.y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                im.setVisibility(View.GONE);
                main_layout.removeView(im);
                // The badge count updates only when the icon lands, from the list fetched in
                // ShopFoodlistAnother. Sizes above 99 show "99+": 120 items show "99+", and 99
                // shows "99".
                if (getYlUserShoppingListBeanList().size() <= 99) {
                    buy_number.setText(String.valueOf(getYlUserShoppingListBeanList().size()));
                } else {
                    buy_number.setText("99+");
                }
                if (visible.equals("yes")) {
                    toInvisible(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(600);
        valueAnimator.start();
    }

    /**
     * 可见动画
     */
    private void toVisible(final View view, final String visible, final String name) {
        // The container becomes visible before animating. Its width then grows from 0 to 1 over
        // 400 ms around its left edge and bottom, while its height stays at 1.
        ll_suspend_button.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(400);//执行时间
        scaleAnimation.setFillAfter(true);//不恢复原来的位置
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // "yes" means the menu was opened for an icon flight. A name of "buy" chains toBuy
                // and any other name chains addCollect, each passing "yes" so the menu closes
                // after landing.
                if (visible.equals("yes")) {
                    if (name.equals("buy")) {
                        toBuy(view, "yes");
                    } else {
                        addCollect(view, "yes");
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ll_suspend_button.clearAnimation();
            }
        });
        ll_suspend_button.setAnimation(scaleAnimation);//启动动画
        scaleAnimation.start();
        // A rebound spring with tension 100 and friction 2 runs toward 1 alongside the scale. Each
        // update moves the passed view down by the spring value in pixels and scales the menu to 1
        // − 0.1 × value, so at rest the menu sits at 0.9 and the view 1 px lower.
        Spring spring = SpringSystem.create().createSpring();
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(100, 2);
        spring.setSpringConfig(config);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {

                float value = (float) spring.getCurrentValue();

                float scale = 1f - (value * 0.10f);

                view.setTranslationY(value);

                ll_suspend_button.setScaleX(scale);

                ll_suspend_button.setScaleY(scale);

            }
        });
        spring.setEndValue(1);
    }

    /**
     * 不可见动画
     */
    private void toInvisible(final View view) {
        // Width shrinks from 1 to 0 over 400 ms around the left edge and bottom. The container is
        // made INVISIBLE right after the start, while its buttons are hidden only when the
        // animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(400);//执行时间
        scaleAnimation.setFillAfter(true);//不恢复原来的位置
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Brings back the gray launcher button with the same spring as toVisible, so it
                // also settles at 0.9 scale.
                iv_suspend_button_gray.setVisibility(View.VISIBLE);
                Spring spring = SpringSystem.create().createSpring();
                SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(100, 2);
                spring.setSpringConfig(config);
                spring.addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {

                        float value = (float) spring.getCurrentValue();

                        float scale = 1f - (value * 0.1f);
                        view.setTranslationY(value);
                        iv_suspend_button_gray.setScaleX(scale);
                        iv_suspend_button_gray.setScaleY(scale);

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
        ll_suspend_button.setAnimation(scaleAnimation);//启动动画
        scaleAnimation.start();
        ll_suspend_button.setVisibility(View.INVISIBLE);
    }

    /**
     * 根据指定日期计算年龄
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        // A birthday later than now throws; postMain catches this and keeps the previous ageNow.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday has not come
        // yet, meaning an earlier month, or the same month and an earlier day. For example, 14
        // years apart in the same month, with today the 10th and the birthday the 15th, gives 13;
        // on the 15th itself it stays 14.
        int age = yearNow - yearBirth;   //计算整岁数

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    /**
     * Fetches the shopping list to set the launcher button's look. A non-empty list shows the
     * count badge, capped at "99+", with the red button image; an empty list hides the badge and
     * uses the gray image. No animation runs here.
     */
    private void ShopFoodlist() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        //获取当前应用的SharedPreferences
        SharedPreferences Spf = getSharedPreferences("LHandToken", 0);
        final String loginHash = Spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "seeShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ShopBean shopBean = gson.fromJson(result, ShopBean.class);
                if (shopBean.getDetailCode().equals("0000") && shopBean.getResultCode().equals("0000")) {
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

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    private void addShoppingList(String hash, final View view) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        //获取当前应用的SharedPreferences
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        // The dish id is sent under foodIds.
        params.put("foodIds", hash);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "addShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // Success refetches the list in ShopFoodlistAnother so the badge has the new count
                // when the icon lands; failure only shows a toast.
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    ShopFoodlistAnother(view);
                } else {
                    Toast.makeText(MakeFoodNewTwoActivity.this, "加入购物清单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });

    }

    /**
     * Like ShopFoodlist, but it always shows the badge and the red image since an item was just
     * added, then plays toBuy, opening the menu first if it is closed. toBuy sets the badge text
     * itself when the icon lands.
     */
    private void ShopFoodlistAnother(final View view) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        //获取当前应用的SharedPreferences
        SharedPreferences sp = getSharedPreferences("LHandToken", 0);
        String loginHash = sp.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "seeShoppingList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ShopBean shopBean = gson.fromJson(result, ShopBean.class);
                if (shopBean.getDetailCode().equals("0000") && shopBean.getResultCode().equals("0000")) {
                    setYlUserShoppingListBeanList(shopBean);
                    buy_number.setVisibility(View.VISIBLE);
                    iv_suspend_button_gray.setImageResource(R.mipmap.iv_suspend_button_red);
                    if (ll_suspend_button.getVisibility() == View.VISIBLE) {
                        toBuy(view, "no");
                    } else {
                        iv_suspend_button_gray.setVisibility(View.GONE);
                        iv_suspend_button_close.setVisibility(View.VISIBLE);
                        rl_buy.setVisibility(View.VISIBLE);
                        iv_suspend_button_buy.setVisibility(View.VISIBLE);
                        iv_suspend_button_refrigerator.setVisibility(View.VISIBLE);
                        iv_suspend_button_collect.setVisibility(View.VISIBLE);
                        toVisible(view, "yes", "buy");
                    }
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void onToTopItemClick(View view, int pos) {
        // Collapses the expanded chosen-dish list and removes the dim when an item asks to go back
        // to the top.
        rl_to_top.setVisibility(View.GONE);
        ll_to_bottom.setVisibility(View.VISIBLE);
        v_background.setVisibility(View.GONE);
    }

    /**
     * Deletes any dish in the expanded list after confirmation; hash is sent as expectId and
     * foodId as foodId.
     */
    @Override
    public void onToDeleteItemClick(View view, int pos, final String hash, final String foodId) {
        //获取AlertDialog
        final AlertDialog timeChoice = new AlertDialog.Builder(MakeFoodNewTwoActivity.this).create();
        //采用自定义视图
        View dialogView = View.inflate(MakeFoodNewTwoActivity.this, R.layout.item_make_food_delete, null);
        //能将对话框的背景容器(即：mWindow)设置成透明色
        timeChoice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //确定按钮
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        //取消按钮
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFoodCookAtHomeTwo(hash, foodId);
                timeChoice.cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeChoice.cancel();
            }
        });
        //设置自定义视图
        timeChoice.setView(dialogView);
        timeChoice.show();
    }

    @Override
    public void onToDetailsItemClick(View view, int pos, String hash) {
        StartActivityUtil.WangStartActivity(MakeFoodNewTwoActivity.this, FoodDetailsActivity.class, "id", hash);
    }

    @Override
    public void onDestroy() {
        // Unregistering the subscriber from bindView keeps reload messages from reaching a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes a chosen dish by expectId and foodId, sending the household and filter choices like
     * addFoodCookAtHomeOne. On success it updates the screen in place: the recommendation list is
     * refilled and the existing adapter notified. The card and expanded list are then rebuilt or
     * collapsed depending on what remains.
     */
    private void addFoodCookAtHomeTwo(final String hash, String foodId) {//获取当前应用的SharedPreferences
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences spf = getSharedPreferences("LHandToken", 0);
        String loginHash = spf.getString("loginHash", "");
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("expectId", hash);
        params.put("foodId", foodId);
        params.put("age", String.valueOf(ageNow));
        if (numberPeople.equals("no")) {
            if (ageNow <= 8) {
                params.put("adultNum", "0");
                params.put("childrenNum", "1");
            } else if (ageNow <= 17) {
                params.put("adultNum", "1");
                params.put("childrenNum", "0");
            } else {
                params.put("adultNum", "1");
                params.put("childrenNum", "0");
            }
        } else {
            params.put("adultNum", String.valueOf(Integer.parseInt(adult) + Integer.parseInt(youth)));
            params.put("childrenNum", String.valueOf(Integer.parseInt(children)));
        }
        putChoice(params);
        //调用MyXutils工具类中的post方法
        MyXutils.post(MakeFoodNewTwoActivity.this, "https://api.meal-service.example/app/blogic.do", params, "requestName", "addFoodCookAtHome", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                addFoodCookAtHomeBean = gson.fromJson(result, AddFoodCookAtHomeBean.class);
                if (addFoodCookAtHomeBean.getDetailCode().equals("0000") && addFoodCookAtHomeBean.getResultCode().equals("0000")) {
                    if (getRecommendBeanListBeanList().size() != 0) {
                        getRecommendBeanListBeanList().clear();
                    }
                    setRecommendBeanListBeanList(addFoodCookAtHomeBean);
                    if (addFoodCookAtHomeBean.getWeightFactor() == 1) {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            getRecommendBeanListBeanList().get(i).setNameLittle("小");
                        }
                    } else if (addFoodCookAtHomeBean.getWeightFactor() == 1.5) {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            getRecommendBeanListBeanList().get(i).setNameLittle("中");
                        }
                    } else {
                        for (int i = 0; i < getRecommendBeanListBeanList().size(); i++) {
                            getRecommendBeanListBeanList().get(i).setNameLittle("大");
                        }
                    }
                    // The old chosen-list object is cleared before its reference is replaced with
                    // the response's list.
                    if (userExpectFoodInfoListBeanList.size() != 0) {
                        userExpectFoodInfoListBeanList.clear();
                    }
                    userExpectFoodInfoListBeanList = addFoodCookAtHomeBean.getUserExpectFoodInfoList();
                    makeFoodNewAdapter.notifyDataSetChanged();
                    if (userExpectFoodInfoListBeanList.size() != 0) {
                        // A non-empty result refetches the report, which redraws the score and
                        // then refreshes the shopping badge.
                        findUserReportAnalysis();
                        // The card shows the new first entry's picture whether the list is open or not.
                        if (userExpectFoodInfoListBeanList.get(0).getFoodImg() == null || userExpectFoodInfoListBeanList.get(0).getFoodImg().equals("")) {
                            iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                        } else {
                            ImageOptions imageOptions = new ImageOptions.Builder()
                                    .setIgnoreGif(false)//是否忽略gif图。false表示不忽略。
                                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .build();
                            StringBuffer img = new StringBuffer();
                            img.append("https://images.meal-service.example/caches/app/images/");
                            img.append(userExpectFoodInfoListBeanList.get(0).getFoodImg());
                            img.append(".jpg");
                            x.image().bind(iv_food, img.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                                @Override
                                public void onSuccess(Drawable result) {
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    //加载错误的代码
                                    iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                                    iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {
                                    //主动调用取消请求的代码
                                }

                                @Override
                                public void onFinished() {
                                    //网络请求完成之后调用的代码
                                }
                            });
                        }
                        // When the list is expanded, the card text is refreshed. With more than
                        // one dish left the expanded list gets a new adapter; with exactly one,
                        // the list and dim background close and only the card remains.
                        if (rl_to_top.getVisibility() == View.VISIBLE) {
                            StringBuffer name = new StringBuffer();
                            name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                            name.append("(");
                            if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                                name.append("小");
                            } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                                name.append("中");
                            } else {
                                name.append("大");
                            }
                            name.append(")");
                            tv_food_name.setText(name.toString());
                            StringBuffer people = new StringBuffer();
                            people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                            people.append("人食");
                            tv_people.setText(people);
                            if (userExpectFoodInfoListBeanList.size() > 1) {
                                toBottomFoodAdapter = new ToBottomFoodAdapter(MakeFoodNewTwoActivity.this, userExpectFoodInfoListBeanList);
                                rv_to_bottom.setAdapter(toBottomFoodAdapter);
                            } else {
                                rv_to_bottom.setVisibility(View.GONE);
                                rl_have_one.setVisibility(View.VISIBLE);
                                ll_to_bottom.setVisibility(View.GONE);
                                v_background.setVisibility(View.GONE);
                            }
                        } else {
                            // When the list is collapsed, the same one-versus-many rule as the
                            // initial load applies.
                            if (userExpectFoodInfoListBeanList.size() == 1) {
                                rl_have_one.setVisibility(View.VISIBLE);
                                StringBuffer name = new StringBuffer();
                                name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                                name.append("(");
                                if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                                    name.append("小");
                                } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                                    name.append("中");
                                } else {
                                    name.append("大");
                                }
                                name.append(")");
                                tv_food_name.setText(name.toString());
                                StringBuffer people = new StringBuffer();
                                people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                                people.append("人食");
                                tv_people.setText(people);
                                ll_to_bottom.setVisibility(View.GONE);
                            }
                            if (userExpectFoodInfoListBeanList.size() > 1) {
                                rl_have_one.setVisibility(View.VISIBLE);
                                StringBuffer name = new StringBuffer();
                                name.append(userExpectFoodInfoListBeanList.get(0).getFoodName());
                                name.append("(");
                                if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1) {
                                    name.append("小");
                                } else if (userExpectFoodInfoListBeanList.get(0).getWeightFactor() == 1.5) {
                                    name.append("中");
                                } else {
                                    name.append("大");
                                }
                                name.append(")");
                                tv_food_name.setText(name.toString());
                                StringBuffer people = new StringBuffer();
                                people.append(userExpectFoodInfoListBeanList.get(0).getAdultNum() + userExpectFoodInfoListBeanList.get(0).getChildrenNum());
                                people.append("人食");
                                tv_people.setText(people);
                                tv_food_name.setText(name.toString());
                                ll_to_bottom.setVisibility(View.VISIBLE);
                                toBottomFoodAdapter = new ToBottomFoodAdapter(MakeFoodNewTwoActivity.this, userExpectFoodInfoListBeanList);
                                rv_to_bottom.setAdapter(toBottomFoodAdapter);
                            }
                        }
                    } else {
                        // With no chosen dishes left, the score area returns to its empty look:
                        // the alternate half-circle, a hidden chart, a hidden number holding "00",
                        // and no card or expand control.
                        iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new_two);
                        mypiechart.setVisibility(View.GONE);
                        rl_number.setVisibility(View.INVISIBLE);
                        tv_number_score.setText("00");
                        rl_have_one.setVisibility(View.GONE);
                        ll_to_bottom.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
}
