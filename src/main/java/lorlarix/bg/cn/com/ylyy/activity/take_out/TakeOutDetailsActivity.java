/*
 * Shows the details of a takeout meal the user picked, and lets the user record it. When the
 * intent carries a foodIds extra, bindView takes the chosen foods and a nutrient score bean from
 * the AppAppliaction store. afterViewBind then builds four sections into one
 * TakeOutDetailsAdapter: a header with the first two foods, a footer list of all foods, a fixed
 * middle view, and an 18-row nutrient list. The nutrient rows start as placeholders and are filled
 * when the findUserReport response arrives, combining the user's report values with the meal's
 * nutrient content. The buy button posts the foodIds and, on success, notifies other screens
 * through EventBus and closes the page.
 */
package lorlarix.bg.cn.com.ylyy.activity.take_out;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import lorlarix.bg.cn.com.ylyy.Adapter.TakeListAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.TakeOutDetailsAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.TakeOutDetailsThreeAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.TakeOutDetalisSecondAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodNumberBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.TakeawayLorlarixScoreBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * @Description: 外卖页面点击item下饭后的详情页面
 */
public class TakeOutDetailsActivity extends BaseActivity implements TakeOutDetalisSecondAdapter.OnClickListener {
    private RelativeLayout rl_return;
    private RecyclerView rv_take_detalis;
    private TextView tv_make_list;
    private TextView tv_buy_list;
    private RelativeLayout rl_zero_one;
    private TextView tv_name_food_one;
    private TextView tv_number_food_one;
    private RelativeLayout rl_zero_two;
    private TextView tv_name_food_two;
    private TextView tv_number_food_two;
    private LinearLayout ll_change_food;
    private RecyclerView rv_food;
    private RecyclerView rv_three;
    private View v_line_zero;
    private List<String> numberList = new ArrayList<>();
    private TakeListAdapter takeListAdapter;
    private TakeOutDetalisSecondAdapter takeOutDetalisSecondAdapter;
    private TakeOutDetailsAdapter takeOutDetailsAdapter;
    private TakeOutDetailsThreeAdapter takeOutDetailsThreeAdapter;
    /**
     * Set only in bindView, and only when the foodIds extra is present, so it stays null
     * otherwise. analysisHistory reads the meal's nutrient content from it.
     */
    private TakeawayLorlarixScoreBean takeawayLorlarixScoreBean;

    //圆圈的分数
    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();
    /**
     * The array order is the row order of the nutrient list. Each string must match the unit
     * checks in setThree and the names used in analysisHistory, or that row keeps its placeholder
     * values or gets no unit.
     */
    private String[] types = {"能量", "蛋白质", "脂肪", "碳水化合物", "维生素A", "维生素B1", "维生素B2",
            "维生素B6", "维生素B12", "叶酸", "烟酸", "维生素C", "维生素D", "维生素E", "钙",
            "镁", "铁", "锌"};
    /**
     * The meal's foods, filled only in bindView. The header, the footer adapter and the list
     * dialog all read this same list.
     */
    private List<FoodNumberBean> foodNumberBeanList = new ArrayList<>();
    private Intent intent;
    /**
     * Kept as a field so the buy click and the analysis callback can check the foodIds extra
     * again.
     */
    private Bundle bundle;
    /**
     * Shared by both requests. Each callback closes whatever dialog the field holds when it runs.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void bindView(Bundle savedInstanceState) {


        // Clearing first means a repeated bindView on this instance refills the list instead of
        // appending a second copy.
        if (foodNumberBeanList.size() != 0) {
            foodNumberBeanList.clear();
        }
        //获取选择的食物
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            // Without a foodIds extra the store is not read at all. The list stays empty, the
            // header shows "空" and the score bean stays null.
            if (bundle.getString("foodIds") != null) {
                // addAll puts the entries into this activity's own list before the shared store is
                // cleared, so clearing the store leaves this page's data intact.
                foodNumberBeanList.addAll(AppAppliaction.getfoodNumberBeanList());
                // 用完后清空数据
                AppAppliaction.clearfoodNumberBeanList();
                takeawayLorlarixScoreBean = AppAppliaction.getScoreBean();
            }
        }
        rl_return = (RelativeLayout) this.findViewById(R.id.rl_return);
        rv_take_detalis = (RecyclerView) this.findViewById(R.id.rv_take_detalis);
        tv_make_list = (TextView) this.findViewById(R.id.tv_make_list);
        tv_buy_list = (TextView) this.findViewById(R.id.tv_buy_list);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_take_detalis.setLayoutManager(manager);
        takeOutDetailsAdapter = new TakeOutDetailsAdapter(this);
        rv_take_detalis.setAdapter(takeOutDetailsAdapter);

        // Order matters. setZero needs takeOutDetailsAdapter to exist. setThree starts
        // analysisHistory, which reads takeawayLorlarixScoreBean from bindView and writes into
        // rv_three. setZero's toggle listener uses rv_food, which setFooter assigns before any
        // click can happen.
        setZero(rv_take_detalis);
        setFooter(rv_take_detalis);
        setTwo(rv_take_detalis);
        setThree(rv_take_detalis);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_make_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //制定清单的dialog
                final AlertDialog restoreAl = new AlertDialog.Builder(TakeOutDetailsActivity.this, R.style.MyDialogNew).create();
                View bottomView = View.inflate(TakeOutDetailsActivity.this, R.layout.take_out_bottom, null);
                restoreAl.setView(bottomView);
                TextView tv_close = (TextView) bottomView.findViewById(R.id.tv_close);
                RecyclerView rv_take_list = (RecyclerView) bottomView.findViewById(R.id.rv_take_list);
                restoreAl.show();
                // Gravity and width are applied to the window after show(). The width is the full
                // display width in pixels, so the sheet spans the bottom edge.
                restoreAl.getWindow().setGravity(Gravity.BOTTOM);
                //设置宽度
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();
                p.width = d.getWidth();
                restoreAl.getWindow().setAttributes(p);
                rv_take_list.setLayoutManager(new LinearLayoutManager(TakeOutDetailsActivity.this));
                takeListAdapter = new TakeListAdapter(TakeOutDetailsActivity.this, foodNumberBeanList);
                rv_take_list.setAdapter(takeListAdapter);
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restoreAl.dismiss();
                    }
                });
            }
        });
        tv_buy_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a foodIds extra the button does nothing and gives no feedback.
                if (bundle != null) {
                    if (bundle.getString("foodIds") != null) {
                        finishTakeawayChoice();
                    }

                }

            }
        });
    }

    /**
     * Builds the header from foodNumberBeanList by count. With 0 foods it shows "空". With 1 it
     * shows that food. With 2 it shows both. With 3 or more it shows the first two plus the toggle
     * that opens the full list. For example, 5 foods show entries 0 and 1, and entries 0 to 4 sit
     * in rv_food.
     */
    private void setZero(RecyclerView recyclerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_take_out_details_zero, recyclerView, false);
        v_line_zero = view.findViewById(R.id.v_line_zero);
        rl_zero_one = (RelativeLayout) view.findViewById(R.id.rl_zero_one);
        tv_name_food_one = (TextView) view.findViewById(R.id.tv_name_food_one);
        tv_number_food_one = (TextView) view.findViewById(R.id.tv_number_food_one);
        rl_zero_two = (RelativeLayout) view.findViewById(R.id.rl_zero_two);
        tv_name_food_two = (TextView) view.findViewById(R.id.tv_name_food_two);
        tv_number_food_two = (TextView) view.findViewById(R.id.tv_number_food_two);
        ll_change_food = (LinearLayout) view.findViewById(R.id.ll_change_food);
        //添加数据
        if (foodNumberBeanList.size() == 0) {
            // The empty case fills only the first row and never makes the second row visible.
            tv_name_food_one.setText("空");
            tv_number_food_one.setText("");
            ll_change_food.setVisibility(View.GONE);
        } else if (foodNumberBeanList.size() == 1) {
            tv_name_food_one.setText(foodNumberBeanList.get(0).getName());
            StringBuffer sb = new StringBuffer();
            // The count text is the number followed by "份", so a number of 2 displays as "2份".
            sb.append(foodNumberBeanList.get(0).getNumber()).append("份");
            tv_number_food_one.setText(sb.toString());
            ll_change_food.setVisibility(View.GONE);
        } else if (foodNumberBeanList.size() == 2) {
            tv_name_food_one.setText(foodNumberBeanList.get(0).getName());
            StringBuffer sb = new StringBuffer();
            sb.append(foodNumberBeanList.get(0).getNumber()).append("份");
            tv_number_food_one.setText(sb.toString());
            // The second row is made visible only when there are two or more foods.
            rl_zero_two.setVisibility(View.VISIBLE);
            tv_name_food_two.setText(foodNumberBeanList.get(1).getName());
            StringBuffer sbT = new StringBuffer();
            sbT.append(foodNumberBeanList.get(1).getNumber()).append("份");
            tv_number_food_two.setText(sbT.toString());
            ll_change_food.setVisibility(View.GONE);
        } else {
            tv_name_food_one.setText(foodNumberBeanList.get(0).getName());
            StringBuffer sb = new StringBuffer();
            sb.append(foodNumberBeanList.get(0).getNumber()).append("份");
            tv_number_food_one.setText(sb.toString());
            rl_zero_two.setVisibility(View.VISIBLE);
            tv_name_food_two.setText(foodNumberBeanList.get(1).getName());
            StringBuffer sbT = new StringBuffer();
            sbT.append(foodNumberBeanList.get(1).getNumber()).append("份");
            tv_number_food_two.setText(sbT.toString());
            // The toggle is shown only in the case with more than two foods, which is also the
            // only case where setFooter gives rv_food an adapter.
            ll_change_food.setVisibility(View.VISIBLE);

        }
        // Swaps between the toggle and the full food list. When the list opens the toggle hides,
        // and onItemClick on a list item swaps them back. rv_food is read here at click time,
        // after setFooter has assigned it.
        ll_change_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_food.getVisibility() == View.VISIBLE) {
                    rv_food.setVisibility(View.GONE);
                    ll_change_food.setVisibility(View.VISIBLE);
                } else {
                    rv_food.setVisibility(View.VISIBLE);
                    ll_change_food.setVisibility(View.GONE);
                }
            }
        });
        // The header only reaches the screen once handed to the adapter. This must happen after
        // takeOutDetailsAdapter is created in afterViewBind.
        takeOutDetailsAdapter.setZeroView(view);
    }

    /**
     * Callback from TakeOutDetalisSecondAdapter, applying the same swap as the header toggle.
     * Items can only be tapped while rv_food is showing, so a tap collapses the list and brings
     * the toggle back.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (rv_food.getVisibility() == View.VISIBLE) {
            rv_food.setVisibility(View.GONE);
            ll_change_food.setVisibility(View.VISIBLE);
        } else {
            rv_food.setVisibility(View.VISIBLE);
            ll_change_food.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the expandable full food list. With two or fewer foods rv_food gets no adapter and
     * shows nothing, because the header already lists every food.
     */
    private void setFooter(RecyclerView recyclerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_take_out_footer, recyclerView, false);
        rv_food = (RecyclerView) view.findViewById(R.id.rv_food);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_food.setLayoutManager(manager);
        if (foodNumberBeanList.size() > 2) {
            takeOutDetalisSecondAdapter = new TakeOutDetalisSecondAdapter(this, foodNumberBeanList);
            rv_food.setAdapter(takeOutDetalisSecondAdapter);

        }
        takeOutDetailsAdapter.setFooterView(view);
    }

    /**
     * The middle section is a plain inflated layout with no data bound to it.
     */
    private void setTwo(RecyclerView recyclerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_take_out_three, recyclerView, false);
        takeOutDetailsAdapter.setTwoView(view);
    }

    /**
     * Builds 18 placeholder rows, then starts the report request. rv_three gets its adapter only
     * inside the request's success callback. Until a response arrives, and for good on failure or
     * a non-"0000" response, the nutrient list stays empty.
     */
    private void setThree(RecyclerView recyclerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_take_out_four, recyclerView, false);
        rv_three = (RecyclerView) view.findViewById(R.id.rv_three);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_three.setLayoutManager(manager);
        // Clearing prevents a second call from appending another 18 rows.
        if (newMearsureResultBeanList.size() != 0) {
            newMearsureResultBeanList.clear();
        }
        for (int i = 0; i < types.length; i++) {
            MearsureResultBean mearsureResultBean = new MearsureResultBean();
            mearsureResultBean.setName(types[i]);
            // The placeholder result is 100 and actual is 0. The server values overwrite both,
            // except in the setAddList path, where actual stays 0.
            mearsureResultBean.setResult(100);
            mearsureResultBean.setActual(0);
            // Each of the 18 names in types matches exactly one of these checks: kcal for energy,
            // g for the three macronutrients, and mg or μg for the rest. A name added to types
            // without a check gets no unit.
            if (types[i].equals("维生素A")) {
                mearsureResultBean.setUnit("μg");
            }
            if (types[i].equals("能量")) {
                mearsureResultBean.setUnit("kcal");
            }
            if (types[i].equals("维生素E") || types[i].equals("维生素B1") || types[i].equals("维生素B2") || types[i].equals("维生素B6") || types[i].equals("维生素C") || types[i].equals("烟酸") || types[i].equals("铁") || types[i].equals("锌") || types[i].equals("钙") || types[i].equals("镁")) {
                mearsureResultBean.setUnit("mg");
            }
            if (types[i].equals("维生素B12") || types[i].equals("维生素D") || types[i].equals("叶酸")) {
                mearsureResultBean.setUnit("μg");
            }
            if (types[i].equals("蛋白质") || types[i].equals("脂肪") || types[i].equals("碳水化合物")) {
                mearsureResultBean.setUnit("g");
            }
            newMearsureResultBeanList.add(mearsureResultBean);
        }
        // The request runs asynchronously, so setThreeView below attaches the section before any
        // data arrives.
        analysisHistory();

        takeOutDetailsAdapter.setThreeView(view);
    }

    /**
     * @Description: 上传此次选择的食物和食物数量
     */
    private void finishTakeawayChoice() {
        //加载框
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The loginHash saved under "LHandToken" is sent with each request. If it is missing, an
        // empty string is sent.
        SharedPreferences account = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = account.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // The foodIds extra is forwarded exactly as the intent delivered it.
        map.put("foodIds", bundle.getString("foodIds"));
        String url = "https://api.service.example/app/blogic.do";
        MyXutils.post(this, url, map, "requestName", "finishTakeawayChoice", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // Success requires both codes to be "0000". Any other code just closes the dialog,
                // shows no message and leaves the page open.
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    Toast.makeText(TakeOutDetailsActivity.this, "添加到记录成功", Toast.LENGTH_SHORT).show();
                    //这里需要通知饮食页面
                    EventBus.getDefault().post(new MessageEvent("记录有变化"));
                    finish();
                }
            }

            @Override
            public void onFail(String error) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);

            }
        });

    }

    /**
     * @Description: 分析页面
     */
    private void analysisHistory() {
        //加载框
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences account = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = account.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // Requests the user's report. Its recipe info supplies the per-nutrient user values used
        // below.
        map.put("reportType", "分析");
        String url = "https://api.service.example/app/blogic.do";
        MyXutils.post(this, url, map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                AssessBeanChun historyBean = new Gson().fromJson(result, AssessBeanChun.class);
                // Read before the code check, so the getters below run only on a response whose
                // codes are both "0000".
                AssessBeanChun.RecipeInfoListBean recipeInfoListBean = historyBean.getRecipeInfoList();
                if (historyBean.getDetailCode().equals("0000") && historyBean.getResultCode().equals("0000")) {
                    // The branch depends on the same foodIds check that filled
                    // takeawayLorlarixScoreBean in bindView. Only that branch reads the score bean,
                    // so it is present whenever setAddListNew runs.
                    if (bundle != null && bundle.getString("foodIds") != null) {
                        // In the meal path each nutrient gets the user value and its flag, plus
                        // the meal's amount of that nutrient from the score bean, which becomes
                        // the row's actual value.
                        AddFoodCookAtHomeBean.FoodNutrientContentBean foodNutrientContentBean = takeawayLorlarixScoreBean.getFoodNutrientContent();
                        setAddListNew("能量", recipeInfoListBean.getUserEnergy(), recipeInfoListBean.getIsUserEnergy(), foodNutrientContentBean.getFoodEnergy());

                        setAddListNew("蛋白质", recipeInfoListBean.getUserProtein(), recipeInfoListBean.getIsUserProtein(), foodNutrientContentBean.getFoodProtein());

                        setAddListNew("脂肪", recipeInfoListBean.getUserFat(), recipeInfoListBean.getIsUserFat(), foodNutrientContentBean.getFoodFat());

                        setAddListNew("碳水化合物", recipeInfoListBean.getUserCho(), recipeInfoListBean.getIsUserCho(), foodNutrientContentBean.getFoodCho());

                        setAddListNew("维生素A", recipeInfoListBean.getUserVita(), recipeInfoListBean.getIsUserVita(), foodNutrientContentBean.getFoodVita());

                        setAddListNew("维生素B1", recipeInfoListBean.getUserVitb1(), recipeInfoListBean.getIsUserVitb1(), foodNutrientContentBean.getFoodVitb1());

                        setAddListNew("维生素B2", recipeInfoListBean.getUserVitb2(), recipeInfoListBean.getIsUserVitb2(), foodNutrientContentBean.getFoodVitb2());

                        setAddListNew("维生素B6", recipeInfoListBean.getUserVitb6(), recipeInfoListBean.getIsUserVitb6(), foodNutrientContentBean.getFoodVitb6());

                        setAddListNew("维生素B12", recipeInfoListBean.getUserVitb12(), recipeInfoListBean.getIsUserVitb12(), foodNutrientContentBean.getFoodVitb12());

                        setAddListNew("维生素C", recipeInfoListBean.getUserVitc(), recipeInfoListBean.getIsUserVitc(), foodNutrientContentBean.getFoodVitc());

                        setAddListNew("维生素D", recipeInfoListBean.getUserVitd(), recipeInfoListBean.getIsUserVitd(), foodNutrientContentBean.getFoodVitd());

                        setAddListNew("维生素E", recipeInfoListBean.getUserVite(), recipeInfoListBean.getIsUserVite(), foodNutrientContentBean.getFoodVite());

                        setAddListNew("叶酸", recipeInfoListBean.getUserFolate(), recipeInfoListBean.getIsUserFolate(), foodNutrientContentBean.getFoodFolate());
                        setAddListNew("烟酸", recipeInfoListBean.getUserNiacin(), recipeInfoListBean.getIsUserNiacin(), foodNutrientContentBean.getFoodNiacin());

                        setAddListNew("钙", recipeInfoListBean.getUserCa(), recipeInfoListBean.getIsUserCa(), foodNutrientContentBean.getFoodCa());
                        setAddListNew("镁", recipeInfoListBean.getUserMg(), recipeInfoListBean.getIsUserMg(), foodNutrientContentBean.getFoodMg());

                        setAddListNew("铁", recipeInfoListBean.getUserFe(), recipeInfoListBean.getIsUserFe(), foodNutrientContentBean.getFoodFe());
                        setAddListNew("锌", recipeInfoListBean.getUserZn(), recipeInfoListBean.getIsUserZn(), foodNutrientContentBean.getFoodZn());
                    } else {
                        // Without a meal only the user values are applied. The actual values keep
                        // the 0 set in setThree.
                        setAddList("能量", recipeInfoListBean.getUserEnergy(), recipeInfoListBean.getIsUserEnergy());

                        setAddList("蛋白质", recipeInfoListBean.getUserProtein(), recipeInfoListBean.getIsUserProtein());

                        setAddList("脂肪", recipeInfoListBean.getUserFat(), recipeInfoListBean.getIsUserFat());

                        setAddList("碳水化合物", recipeInfoListBean.getUserCho(), recipeInfoListBean.getIsUserCho());

                        setAddList("维生素A", recipeInfoListBean.getUserVita(), recipeInfoListBean.getIsUserVita());

                        setAddList("维生素B1", recipeInfoListBean.getUserVitb1(), recipeInfoListBean.getIsUserVitb1());

                        setAddList("维生素B2", recipeInfoListBean.getUserVitb2(), recipeInfoListBean.getIsUserVitb2());

                        setAddList("维生素B6", recipeInfoListBean.getUserVitb6(), recipeInfoListBean.getIsUserVitb6());

                        setAddList("维生素B12", recipeInfoListBean.getUserVitb12(), recipeInfoListBean.getIsUserVitb12());

                        setAddList("维生素C", recipeInfoListBean.getUserVitc(), recipeInfoListBean.getIsUserVitc());

                        setAddList("维生素D", recipeInfoListBean.getUserVitd(), recipeInfoListBean.getIsUserVitd());

                        setAddList("维生素E", recipeInfoListBean.getUserVite(), recipeInfoListBean.getIsUserVite());

                        setAddList("叶酸", recipeInfoListBean.getUserFolate(), recipeInfoListBean.getIsUserFolate());
                        setAddList("烟酸", recipeInfoListBean.getUserNiacin(), recipeInfoListBean.getIsUserNiacin());

                        setAddList("钙", recipeInfoListBean.getUserCa(), recipeInfoListBean.getIsUserCa());
                        setAddList("镁", recipeInfoListBean.getUserMg(), recipeInfoListBean.getIsUserMg());

                        setAddList("铁", recipeInfoListBean.getUserFe(), recipeInfoListBean.getIsUserFe());
                        setAddList("锌", recipeInfoListBean.getUserZn(), recipeInfoListBean.getIsUserZn());
                    }

                    // The adapter is created after every row is updated, so the list first appears
                    // with final values. Each response builds a new adapter over the same list.
                    takeOutDetailsThreeAdapter = new TakeOutDetailsThreeAdapter(TakeOutDetailsActivity.this, newMearsureResultBeanList);
                    rv_three.setAdapter(takeOutDetailsThreeAdapter);
                }
            }

            @Override
            public void onFail(String error) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);

            }
        });

    }

    /**
     * Sets a row's result to 40% of the user value and its top limit to twice that, both rounded
     * to one decimal with HALF_UP. For example, 1234.56 gives 493.824, shown as 493.8, and a top
     * limit of 987.648, shown as 987.6.
     */
    private void setAddList(String name, double result, int isValue) {
        double newResult = result * 0.40;
        double result2 = 2 * newResult;


        // new BigDecimal(double) rounds the exact binary value. A double that prints as 0.15 is
        // stored just below it and rounds to 0.1, not 0.2.
        BigDecimal b = new BigDecimal(newResult);
        b = b.setScale(1, RoundingMode.HALF_UP);

        double value = b.doubleValue();

        BigDecimal b2 = new BigDecimal(result2);
        b2 = b2.setScale(1, RoundingMode.HALF_UP);

        double value2 = b2.doubleValue();

        // Every row whose name equals name is updated. If no row matches, nothing changes.
        for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
            if (newMearsureResultBeanList.get(i).getName().equals(name)) {
                newMearsureResultBeanList.get(i).setResult(value);
                newMearsureResultBeanList.get(i).setToplimit(value2);
            }
        }
    }

    /**
     * Like setAddList, but the result is stored unrounded, and the meal's amount becomes the row's
     * actual value. For example, a user value of 1234.56 stores about 493.824 as the result and
     * 987.6 as the top limit.
     */
    private void setAddListNew(String name, double result, int isValue, double twoResult) {
        // The top limit is computed as (result × 0.4) × 2, rounded to one decimal with HALF_UP.
        BigDecimal b2 = new BigDecimal(result * 0.4 * 2);
        b2 = b2.setScale(1, RoundingMode.HALF_UP);

        double value2 = b2.doubleValue();


        for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
            if (newMearsureResultBeanList.get(i).getName().equals(name)) {
                // Unlike the top limit, the result is not passed through BigDecimal, so it keeps
                // full double precision.
                newMearsureResultBeanList.get(i).setResult(result * 0.4);
                newMearsureResultBeanList.get(i).setToplimit(value2);
                newMearsureResultBeanList.get(i).setActual(twoResult);
            }
        }
    }

    /**
     * This page shows no message count, so the override is empty.
     */
    @Override
    public void initMsgNum() {

    }

    @Override
    protected int getLayoutId() {
        // The views that bindView looks up are in this layout.
        return R.layout.activity_take_out_details;
    }
}
