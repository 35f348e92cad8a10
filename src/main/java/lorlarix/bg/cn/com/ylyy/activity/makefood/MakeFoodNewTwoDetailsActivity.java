/*
 * Loads a user's recommended daily values for 18 nutrients, then a set of recommended dishes with
 * their combined nutrient content and a total score, and renders both in one scrolling screen.
 * afterViewBind builds the outer RecyclerView and hands its adapter five inflated section views,
 * keeping their child views in fields. It seeds newMearsureResultBeanList with the 18 names and
 * starts findUserReportAnalysis. On success that request fills mearsureResultBeanList and copies
 * recommended values into the 18 rows, then starts addFoodCookAtHome. That second request adds
 * actual values, fills the dish list and name labels, sets the nutrient table adapter and score,
 * and draws the pie chart through getFen.
 */
package lorlarix.bg.cn.com.ylyy.activity.makefood;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlarix.bg.cn.com.ylyy.Adapter.CountTypeAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.MakeFoodCountTypeThreeAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.MakeFoodTwoAssessSecondAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.assess.StartAssessHistoryActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.MyPieChart;

/**
 * Implements the dish adapter's listener so a tap on a dish row calls onItemClick and collapses
 * the full dish list.
 */
public class MakeFoodNewTwoDetailsActivity extends BaseActivity implements MakeFoodTwoAssessSecondAdapter.RecyclerviewListener {

    //18项营养素的名称
    private String[] types = new String[]{"能量", "蛋白质", "脂肪", "碳水化合物", "维生素A", "维生素B1",
            "维生素B2", "维生素B6", "维生素B12", "叶酸", "烟酸", "维生素C", "维生素D", "维生素E", "钙",
            "镁", "铁", "锌"};
    //给MearsureResultBean集合添加18项的名称

    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();
    //用户推荐营养素数据
    private AssessBeanChun.RecipeInfoListBean data = new AssessBeanChun.RecipeInfoListBean();
    /**
     * Working list rebuilt by setAddList, one bean per nutrient in response order, holding
     * recommended value, unit and number. addFoodCookAtHome later adds actual values to it. Both
     * requests copy from it into newMearsureResultBeanList by matching names.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    /**
     * rv_food is created in setFooter and rv_three in setThree, so both exist before any network
     * callback or click handler uses them.
     */
    private RecyclerView rv_food,rv_three;
    /**
     * rl_return comes from the activity layout. ll_change_food is the "show all dishes" toggle
     * inside the zero section and swaps visibility with rv_food.
     */
    private LinearLayout rl_return,ll_change_food;
    /**
     * The score text and the two dish-name labels are filled only after addFoodCookAtHome
     * succeeds.
     */
    private TextView tv_number_score,tv_name_food_two,tv_name_food_one,tv_time_food_one,tv_time_food_two;
    private MyPieChart mypiechart;
    /**
     * Shared by both requests. Each request replaces it with a new loading dialog, and its
     * callback closes the current one. Because the second request starts only from the first
     * request's success path, the two never overlap.
     */
    private Dialog mWeiboDialog;
    /**
     * rl_number wraps the score text in the header. rl_zero_one and rl_zero_two are the first and
     * second dish rows in the zero section.
     */
    private RelativeLayout rl_number,rl_zero_one,rl_zero_two;
    /**
     * Receives the half-circle image at the moment the score is shown.
     */
    private ImageView iv_half_circle;
    //推荐菜列表
    private List<FoodDetailsBean> numberList = new ArrayList<>();
    //扇形图的最低分数
    private Float minScore = 35f;
    //扇形图的分数区间
    private Float scoreRange = 73f;
    /**
     * Replaced by the parsed response of addFoodCookAtHome. Its nutrient content feeds both the
     * actual values and getFen.
     */
    public AddFoodCookAtHomeBean addFoodCookAtHomeBean = new AddFoodCookAtHomeBean();
    /**
     * Outer adapter for rv_result. It holds the five section views passed in by setZero,
     * setFooter, setHeader, setTwo and setThree.
     */
    private CountTypeAdapter countTypeAdapter;
    /**
     * A new instance is built from newMearsureResultBeanList whenever either request finishes with
     * table data.
     */
    private MakeFoodCountTypeThreeAdapter makeFoodCountTypeThreeAdapter;
    protected RecyclerView rv_result;
    /**
     * Divider in the zero section, made visible once dishes are listed.
     */
    private View v_line_zero;
    /**
     * Opens StartAssessHistoryActivity when clicked.
     */
    protected LinearLayout ll_assess_fridge;
    /**
     * Replaced wholesale by the list in each successful addFoodCookAtHome response. Its size
     * decides between the full dish display and toGetFirst.
     */
    private List<AddFoodCookAtHomeBean.UserExpectFoodInfoListBean> userExpectFoodInfoListBeanList = new ArrayList<>();
    /**
     * Constructed over the numberList instance itself. numberList is therefore cleared and
     * refilled in place, never reassigned, so notifyDataSetChanged shows the new dishes.
     */
    private MakeFoodTwoAssessSecondAdapter makeFoodTwoAssessSecondAdapter;

    /**
     * Binds only the three views from the activity layout. afterViewBind dereferences all three,
     * so they must be bound before it runs.
     */
    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_result = (RecyclerView)findViewById(R.id.rv_result);
        ll_assess_fridge = (LinearLayout)findViewById(R.id.ll_assess_fridge);
        rl_return = (LinearLayout)findViewById(R.id.rl_return);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The outer list is vertical and carries every section of the screen.
        rv_result.setLayoutManager(linearLayoutManager);
        //设置适配器
        countTypeAdapter = new CountTypeAdapter(this);
        // countTypeAdapter must exist before the five set* calls, because each of them passes its
        // inflated view to this adapter.
        rv_result.setAdapter(countTypeAdapter);
        // These calls also assign the view fields that the network callbacks and click handlers
        // use, so they must finish before findUserReportAnalysis starts.
        setZero(rv_result);
        setFooter(rv_result);
        setHeader(rv_result);
        setTwo(rv_result);
        setThree(rv_result);

        // Seeds one bean per entry of types, holding only a name. The rows keep this order in the
        // nutrient table. Both requests later fill values into them by name lookup, so the order
        // of setAddList calls does not matter.
        for (int i = 0; i < types.length; i++) {
            MearsureResultBean bean = new MearsureResultBean();
            bean.setName(types[i]);
            newMearsureResultBeanList.add(bean);
        }

        // Starts the request chain. The dish request runs only from inside this request's success
        // callback.
        findUserReportAnalysis();

        ll_assess_fridge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(MakeFoodNewTwoDetailsActivity.this,StartAssessHistoryActivity.class);
            }
        });
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
    }



    /**
     * Required by BaseActivity and left empty here.
     */
    @Override
    public void initMsgNum() {

    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies rv_result, ll_assess_fridge and rl_return for bindView.
        return R.layout.activity_make_food_new_two_details;
    }
    /**
     * Inflates the top section against the list so it gets the list's layout params, but does not
     * attach it, because the adapter places it. Keeps its dish-row views and the toggle in fields.
     */
    private void setZero(RecyclerView assessStockRv) {
        View zeroView = LayoutInflater.from(this).inflate(R.layout.item_result_zero, assessStockRv, false);
        v_line_zero = zeroView.findViewById(R.id.v_line_zero);
        rl_zero_one=(RelativeLayout) zeroView.findViewById(R.id.rl_zero_one);
        rl_zero_two=(RelativeLayout) zeroView.findViewById(R.id.rl_zero_two);
        ll_change_food=(LinearLayout) zeroView.findViewById(R.id.ll_change_food);
        tv_name_food_one=(TextView) zeroView.findViewById(R.id.tv_name_food_one);
        tv_time_food_one=(TextView)  zeroView.findViewById(R.id.tv_time_food_one);
        tv_name_food_two=(TextView)zeroView.findViewById(R.id.tv_name_food_two);
        tv_time_food_two=(TextView) zeroView.findViewById(R.id.tv_time_food_two);
        // Toggles between the expanded dish list (rv_food, in the footer) and the toggle link
        // itself. After dishes load, rv_food is GONE, so the first tap shows rv_food and hides the
        // link. onItemClick reverses this.
        ll_change_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rv_food.getVisibility()==View.VISIBLE){
                    rv_food.setVisibility(View.GONE);
                    ll_change_food.setVisibility(View.VISIBLE);
                }else {
                    rv_food.setVisibility(View.VISIBLE);
                    ll_change_food.setVisibility(View.GONE);

                }
            }
        });

        // Hands the section to the outer adapter; where it is drawn is decided by
        // CountTypeAdapter.
        countTypeAdapter.setZeroView(zeroView);
    }
    /**
     * Inflates the footer holding the full recommended-dish list and wires its adapter to
     * numberList.
     */
    private void setFooter(RecyclerView assessStockRv) {
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_result_footer, assessStockRv, false);
        rv_food=(RecyclerView)footerView.findViewById(R.id.rv_food);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_food.setLayoutManager(linearLayoutManager);
        // Passes `this` as the listener target, which is why the activity implements
        // RecyclerviewListener.
        makeFoodTwoAssessSecondAdapter = new MakeFoodTwoAssessSecondAdapter(this,numberList);
        rv_food.setAdapter(makeFoodTwoAssessSecondAdapter);

        countTypeAdapter.setFooterView(footerView);
    }

    /**
     * Inflates the header that holds the pie chart and the total score. These stay in their layout
     * state until addFoodCookAtHome makes them visible.
     */
    private void setHeader(RecyclerView assessStockRv) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_result_header, assessStockRv, false);
        mypiechart=(MyPieChart) headerView.findViewById(R.id.mypiechart);
        rl_number=(RelativeLayout) headerView.findViewById(R.id.rl_number);
        tv_number_score=(TextView) headerView.findViewById(R.id.tv_number_score);
        iv_half_circle=(ImageView) headerView.findViewById(R.id.iv_half_circle);

        countTypeAdapter.setHeaderView(headerView);
    }
    /**
     * Inflates item_result_three as the adapter's "two" section. No child views are kept from it.
     */
    private void setTwo(RecyclerView assessStockRv) {
        View threeView = LayoutInflater.from(this).inflate(R.layout.item_result_three, assessStockRv, false);


        countTypeAdapter.setTwoView(threeView);
    }
    /**
     * Inflates item_result_four, whose rv_three becomes the 18-nutrient table. Its adapter is
     * attached later by addFoodCookAtHome or toGetFirst.
     */
    private void setThree(RecyclerView assessStockRv) {
        View threeView = LayoutInflater.from(this).inflate(R.layout.item_result_four, assessStockRv, false);
        rv_three=(RecyclerView)threeView.findViewById(R.id.rv_three);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_three.setLayoutManager(linearLayoutManager);

        countTypeAdapter.setThreeView(threeView);
    }

    /**
     * Called from the dish adapter. It collapses the expanded list back to the summary rows and
     * the toggle link.
     */
    @Override
    public void onItemClick(View view) {
        rv_food.setVisibility(View.GONE);
        ll_change_food.setVisibility(View.VISIBLE);
    }
    /**
     * 获取用户推荐营养素记录
     */
    private void findUserReportAnalysis() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // Reads the stored login hash, with an empty-string default. The value is sent as the
        // loginHash parameter.
        SharedPreferences loginHash = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String lH = loginHash.getString("loginHash", "");
        Map<String, String> mapText = new HashMap<>();
        mapText.put("loginHash", lH);
        mapText.put("reportType", "分析");
        // Posts to the app's business endpoint with requestName findUserReport. The callback runs
        // when the response text or a failure arrives.
        MyXutils.post(this, "https://api.example/app/blogic.do", mapText, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                // data is taken from the parsed response before the status check, so it changes
                // even when the status codes fail.
                AssessBeanChun analysisBean = gson.fromJson(result, AssessBeanChun.class);
                data = analysisBean.getRecipeInfoList();
                // Clearing first keeps repeated responses from appending a second set of 18 beans.
                if (mearsureResultBeanList.size() != 0) {
                    mearsureResultBeanList.clear();
                }
                // Only when both detailCode and resultCode equal "0000" are the lists filled and
                // the second request started. Otherwise the screen keeps its seeded, empty rows.
                if (analysisBean.getDetailCode().equals("0000") && analysisBean.getResultCode().equals("0000")) {
                    /**
                     * 能量，蛋白质， 脂肪，碳水化合物，维生素A
                     * 维生素B1，维生素B2，维生素B6，维生素B12，
                     * 维生素C， 维生素D， 维生素E，叶酸，烟酸，钙，镁，铁，锌
                     */
                    setAddList("能量", data.getUserEnergy(), data.getIsUserEnergy());
                    // Each call appends one bean built from the response's recommended value and
                    // its matching flag. The 18 names here are exactly those in types.
                    setAddList("蛋白质", data.getUserProtein(), data.getIsUserProtein());
                    setAddList("脂肪", data.getUserFat(), data.getIsUserFat());
                    setAddList("碳水化合物", data.getUserCho(), data.getIsUserCho());
                    setAddList("维生素A", data.getUserVita(), data.getIsUserVita());
                    setAddList("维生素B1", data.getUserVitb1(), data.getIsUserVitb1());
                    setAddList("维生素B2", data.getUserVitb2(), data.getIsUserVitb2());
                    setAddList("维生素B6", data.getUserVitb6(), data.getIsUserVitb6());
                    setAddList("维生素B12", data.getUserVitb12(), data.getIsUserVitb12());
                    setAddList("维生素C", data.getUserVitc(), data.getIsUserVitc());
                    setAddList("维生素D", data.getUserVitd(), data.getIsUserVitd());
                    setAddList("维生素E", data.getUserVite(), data.getIsUserVite());
                    setAddList("叶酸", data.getUserFolate(), data.getIsUserFolate());
                    setAddList("烟酸", data.getUserNiacin(), data.getIsUserNiacin());
                    setAddList("钙", data.getUserCa(), data.getIsUserCa());
                    setAddList("镁", data.getUserMg(), data.getIsUserMg());
                    setAddList("铁", data.getUserFe(), data.getIsUserFe());
                    setAddList("锌", data.getUserZn(), data.getIsUserZn());
                    /**
                     * 给结果集合newMearsureResultBeanList赋值
                     */
                    for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                        // Copies values by name, setting the upper limit to twice the
                        // recommendation. For example, a recommended energy of 2000 kcal gets
                        // result 2000 and toplimit 4000. Each name occurs once in each list, so
                        // every row is written once.
                        for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                            if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                newMearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(j).getResult() * 2);
                                newMearsureResultBeanList.get(i).setUnit(mearsureResultBeanList.get(j).getUnit());
                                newMearsureResultBeanList.get(i).setResult(mearsureResultBeanList.get(j).getResult());
                            }
                        }
                    }

                    // Chained here so mearsureResultBeanList and data are already filled when the
                    // dish response arrives.
                    addFoodCookAtHome();
                }
            }

            @Override
            public void onFail(final String result) {
                // On failure only the dialog is closed. The table stays without an adapter and the
                // dish request never starts.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
    /**
     * 获取用户推荐菜
     */
    private void addFoodCookAtHome() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences loginHash = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String lH = loginHash.getString("loginHash", "");
        Map<String, String> mapText = new HashMap<>();
        mapText.put("loginHash", lH);
        // The household size is fixed at one adult and no children for this request.
        mapText.put("adultNum", "1");
        mapText.put("childrenNum", "0");
        // Same endpoint as the report request, with requestName addFoodCookAtHome.
        MyXutils.post(this, "https://api.example/app/blogic.do", mapText, "requestName", "addFoodCookAtHome", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                addFoodCookAtHomeBean = gson.fromJson(result, AddFoodCookAtHomeBean.class);
                // The dish data is used only when both status codes equal "0000".
                if (addFoodCookAtHomeBean.getDetailCode().equals("0000") && addFoodCookAtHomeBean.getResultCode().equals("0000")) {
                    /**
                     * 获取推荐菜分数
                     */
                    userExpectFoodInfoListBeanList = addFoodCookAtHomeBean.getUserExpectFoodInfoList();
                    if (userExpectFoodInfoListBeanList.size() != 0) {
                        // Writes the dish set's content for each nutrient as the "actual" value.
                        // Matching uses the same 18 names that setAddList wrote, so a name changed
                        // in one place must change in both.
                        for (int i = 0; i < mearsureResultBeanList.size(); i++) {
                            if (mearsureResultBeanList.get(i).getName().equals("能量")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodEnergy());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("蛋白质")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodProtein());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("脂肪")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodFat());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("碳水化合物")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodCho());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素A")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVita());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素B1")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVitb1());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素B2")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVitb2());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素B6")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVitb6());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素B12")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVitb12());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素C")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVitc());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素D")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVitd());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("维生素E")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodVite());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("叶酸")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodFolate());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("烟酸")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodNiacin());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("钙")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodCa());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("镁")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodMg());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("铁")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodFe());
                            }
                            if (mearsureResultBeanList.get(i).getName().equals("锌")) {
                                mearsureResultBeanList.get(i).setActual(addFoodCookAtHomeBean.getFoodNutrientContent().getFoodZn());
                            }
                        }
                        /**
                         * 推荐菜列表数据构建
                         */
                        if (numberList.size() != 0) {
                            // Cleared in place, not replaced, because
                            // makeFoodTwoAssessSecondAdapter holds this same list.
                            numberList.clear();
                        }
                        // One FoodDetailsBean per dish, carrying its id, name and weight factor
                        // (stored as total). The size labels below are derived from total.
                        for (int i = 0; i < userExpectFoodInfoListBeanList.size(); i++) {
                            FoodDetailsBean foodDetailsBean = new FoodDetailsBean();
                            foodDetailsBean.setId(userExpectFoodInfoListBeanList.get(i).getFoodId());
                            foodDetailsBean.setName(userExpectFoodInfoListBeanList.get(i).getFoodName());
                            foodDetailsBean.setTotal(userExpectFoodInfoListBeanList.get(i).getWeightFactor());
                            foodDetailsBean.setTime("a");
                            numberList.add(foodDetailsBean);
                        }
                        if(numberList.size()!=0){
                            // The full list starts collapsed, and the zero section shows up to two
                            // dish names instead.
                            rv_food.setVisibility(View.GONE);
                            v_line_zero.setVisibility(View.VISIBLE);
                            // A single dish shows only the first row, labelled "name(size)". Total
                            // exactly 1 gives 小 and exactly 1.5 gives 中. Any other value, such as
                            // 2 or 1.2, gives 大, because the tests are exact equality on the
                            // stored value.
                            if(numberList.size()==1){
                                rl_zero_one.setVisibility(View.VISIBLE);
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(numberList.get(0).getName());
                                buffer.append("(");
                                if(numberList.get(0).getTotal()==1){
                                    buffer.append("小");
                                }else if (numberList.get(0).getTotal()==1.5){
                                    buffer.append("中");
                                }else {
                                    buffer.append("大");
                                }
                                buffer.append(")");
                                tv_name_food_one.setText(buffer.toString());
                            }
                            // With exactly two dishes both rows are shown. The toggle link's
                            // visibility is left as the layout set it.
                            if(numberList.size()==2){
                                rl_zero_one.setVisibility(View.VISIBLE);
                                rl_zero_two.setVisibility(View.VISIBLE);
                                addTwo();
                            }
                            // With more than two dishes the toggle link is shown too, so the rest
                            // can be reached by expanding rv_food.
                            if(numberList.size()>2){
                                rl_zero_one.setVisibility(View.VISIBLE);
                                rl_zero_two.setVisibility(View.VISIBLE);
                                ll_change_food.setVisibility(View.VISIBLE);
                                addTwo();
                            }
                        }else {
                            v_line_zero.setVisibility(View.GONE);
                            rl_zero_one.setVisibility(View.GONE);
                            rl_zero_two.setVisibility(View.GONE);
                            ll_change_food.setVisibility(View.GONE);
                        }
                        // Refreshes the full dish list from the refilled numberList.
                        makeFoodTwoAssessSecondAdapter.notifyDataSetChanged();
                         /*
                         * 给结果集合newMearsureResultBeanList赋值
                         */
                        for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                            // Runs after the actual values are assigned above, so every table row
                            // gets both its recommended value (from the first request) and its
                            // actual value.
                            for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                                if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                    newMearsureResultBeanList.get(i).setActual(mearsureResultBeanList.get(j).getActual());
                                }
                            }
                        }
                        // A new adapter over the now complete 18 rows. It replaces any adapter set
                        // on rv_three before.
                        makeFoodCountTypeThreeAdapter = new MakeFoodCountTypeThreeAdapter(MakeFoodNewTwoDetailsActivity.this,newMearsureResultBeanList);
                        rv_three.setAdapter(makeFoodCountTypeThreeAdapter);

                        // The int cast truncates toward zero, so a score total of 87.9 is
                        // displayed as 87.
                        double nnn = addFoodCookAtHomeBean.getScoreTotal();
                        int n = (int) nnn;
                        iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
                        // The chart and score container are made visible only in this branch, so
                        // without dishes they keep their layout state.
                        mypiechart.setVisibility(View.VISIBLE);
                        rl_number.setVisibility(View.VISIBLE);
                        tv_number_score.setText(String.valueOf(n));
                        /**
                         * 扇形图
                         */
                        getFen(addFoodCookAtHomeBean.getFoodNutrientContent(), data);
                    } else {
                        //推荐菜为空时只展示推荐值
                        toGetFirst();
                    }
                }
            }

            @Override
            public void onFail(final String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });

    }

    /**
     * 结果展示二段，用户配置数据提供的
     * 18项营养素值展示
     */
    private void toGetFirst() {
        // Used when the response has no dishes. The table then shows the rows with only the
        // recommended values and limits from the first request, since no actual values were
        // assigned.
        makeFoodCountTypeThreeAdapter = new MakeFoodCountTypeThreeAdapter(this,newMearsureResultBeanList);
        rv_three.setAdapter(makeFoodCountTypeThreeAdapter);
    }
    /**
     * 构建各实体数据结构
     *
     * @param name   营养素名称
     * @param result 推荐值
     * @param number 为0时取6
     */
    private void setAddList(String name, double result, int number) {
        // Builds one table bean from a nutrient name, its recommended value and its flag. Each of
        // the 18 names falls into exactly one unit group below. A name outside them gets no unit.
        MearsureResultBean mearsureResultBean = new MearsureResultBean();
        mearsureResultBean.setName(name);
        mearsureResultBean.setResult(result);

        //单位赋值
        if (name.equals("维生素A")) {
            mearsureResultBean.setUnit("μg");
        }
        if (name.equals("能量")) {
            mearsureResultBean.setUnit("kcal");
        }
        if (name.equals("维生素E") || name.equals("维生素B1") || name.equals("维生素B2") || name.equals("维生素B6") ||
                name.equals("维生素C") || name.equals("烟酸") || name.equals("铁") || name.equals("锌") || name.equals("钙") || name.equals("镁")) {
            mearsureResultBean.setUnit("mg");
        }
        if (name.equals("维生素B12") || name.equals("维生素D") || name.equals("叶酸")) {
            mearsureResultBean.setUnit("μg");
        }
        if (name.equals("蛋白质") || name.equals("脂肪") || name.equals("碳水化合物")) {
            mearsureResultBean.setUnit("g");
        }
        // A flag of 0 is stored as 6; any other value is kept, so 3 stays 3.
        if (number != 0) {
            mearsureResultBean.setNumber(number);
        } else {
            mearsureResultBean.setNumber(6);
        }
        mearsureResultBeanList.add(mearsureResultBean);

    }

    /**
     * Trims trailing zeros and then a trailing dot, only when a dot appears after the first
     * character. "12.500" becomes "12.5", "3.00" becomes "3" and "100" is unchanged because it has
     * no dot. ".50" is also unchanged, because its dot is at index 0.
     */
    public String subZeroAndDot(String text) {
        if (text.indexOf(".") > 0) {
            text = text.replaceAll("0+?$", "");
            text = text.replaceAll("[.]$", "");
        }
        return text;
    }
    /**
     * 扇形图
     * @param maList 推荐菜的营养素含量
     * @param base   用户推荐营养素值
     */
    public void getFen(AddFoodCookAtHomeBean.FoodNutrientContentBean maList, AssessBeanChun.RecipeInfoListBean base) {
        // Sets the chart radius to 108 dp converted to pixels, then computes one slice value per
        // nutrient from the dish content and the user's recommendation.
        mypiechart.setRadius(DensityUtils.dp2px(this, 108));
        //锌
        float zn_number;
        // Each score is 35 plus 73 times (food amount ÷ recommended amount) while that ratio is
        // below 1, and is capped at 35 + 73 = 108 otherwise. For example, 6 mg of zinc against a
        // 12 mg recommendation gives ratio 0.5 and score 35 + 36.5 = 71.5. Eighteen mg gives ratio
        // 1.5 and the cap of 108. The same rule repeats for the other 17 nutrients.
        if (((maList.getFoodZn()) / (base.getUserZn())) < 1) {
            zn_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodZn()) / (base.getUserZn()))));
        } else {
            zn_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //获取铁分数
        float fe_number;
        if (((maList.getFoodFe()) / (base.getUserFe())) < 1) {
            fe_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodFe()) / (base.getUserFe()))));
        } else {
            fe_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //获取镁分数
        float mg_number;
        if (((maList.getFoodMg()) / (base.getUserMg())) < 1) {
            mg_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodMg()) / (base.getUserMg()))));
        } else {
            mg_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //获取钙分数
        float ca_number;
        if (((maList.getFoodCa()) / (base.getUserCa())) < 1) {
            ca_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodCa()) / (base.getUserCa()))));
        } else {
            ca_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素E
        float vite_number;
        if (((maList.getFoodVite()) / (base.getUserVite())) < 1) {
            vite_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVite()) / (base.getUserVite()))));
        } else {
            vite_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素D
        float vitd_number;
        if (((maList.getFoodVitd()) / (base.getUserVitd())) < 1) {
            vitd_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVitd()) / (base.getUserVitd()))));
        } else {
            vitd_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素C
        float vitc_number;
        if (((maList.getFoodVitc()) / (base.getUserVitc())) < 1) {
            vitc_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVitc()) / (base.getUserVitc()))));
        } else {
            vitc_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //烟酸
        float foodNiacin_number;
        if (((maList.getFoodNiacin()) / (base.getUserNiacin())) < 1) {
            foodNiacin_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodNiacin()) / (base.getUserNiacin()))));
        } else {
            foodNiacin_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //叶酸
        float foodFolate_number;
        if (((maList.getFoodFolate()) / (base.getUserFolate())) < 1) {
            foodFolate_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodFolate()) / (base.getUserFolate()))));
        } else {
            foodFolate_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素B12
        float foodVitb12_number;
        if (((maList.getFoodVitb12()) / (base.getUserVitb12())) < 1) {
            foodVitb12_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVitb12()) / (base.getUserVitb12()))));
        } else {
            foodVitb12_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素B6
        float foodVitb6_number;
        if (((maList.getFoodVitb6()) / (base.getUserVitb6())) < 1) {
            foodVitb6_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVitb6()) / (base.getUserVitb6()))));
        } else {
            foodVitb6_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素B2
        float foodVitb2_number;
        if (((maList.getFoodVitb2()) / (base.getUserVitb2())) < 1) {
            foodVitb2_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVitb2()) / (base.getUserVitb2()))));
        } else {
            foodVitb2_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素B1
        float foodVitb1_number;
        if (((maList.getFoodVitb1()) / (base.getUserVitb1())) < 1) {
            foodVitb1_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVitb1()) / (base.getUserVitb1()))));
        } else {
            foodVitb1_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //维生素A
        float vita_number;
        if (((maList.getFoodVita()) / (base.getUserVita())) < 1) {
            vita_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodVita()) / (base.getUserVita()))));
        } else {
            vita_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //碳水化合物
        float cho_number;
        if (((maList.getFoodCho()) / (base.getUserCho())) < 1) {
            cho_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodCho()) / (base.getUserCho()))));
        } else {
            cho_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //脂肪
        float fat_number;
        if (((maList.getFoodFat()) / (base.getUserFat())) < 1) {
            fat_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodFat()) / (base.getUserFat()))));
        } else {
            fat_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //蛋白质分数
        float protein_number;
        if (((maList.getFoodProtein()) / (base.getUserProtein())) < 1) {
            protein_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodProtein()) / (base.getUserProtein()))));
        } else {
            protein_number =minScore.floatValue()+scoreRange.floatValue();
        }
        //能量分数
        float energy_number;
        if (((maList.getFoodEnergy()) / (base.getUserEnergy())) < 1) {
            energy_number =(float)(minScore.floatValue()+scoreRange.floatValue()*(((maList.getFoodEnergy()) / (base.getUserEnergy()))));
        } else {
            energy_number =minScore.floatValue()+scoreRange.floatValue();
        }
        // Every entry gets 1 as its first argument and its computed score as the second. The slice
        // order runs from zinc to energy and is fixed here, independent of the table order in
        // types.
        List<MyPieChart.PieEntry> pieEntries = new ArrayList<MyPieChart.PieEntry>();
        pieEntries.add(new MyPieChart.PieEntry(1, zn_number));
        pieEntries.add(new MyPieChart.PieEntry(1, fe_number));
        pieEntries.add(new MyPieChart.PieEntry(1, mg_number));
        pieEntries.add(new MyPieChart.PieEntry(1, ca_number));
        pieEntries.add(new MyPieChart.PieEntry(1, vite_number));
        pieEntries.add(new MyPieChart.PieEntry(1, vitd_number));
        pieEntries.add(new MyPieChart.PieEntry(1, vitc_number));
        pieEntries.add(new MyPieChart.PieEntry(1, foodNiacin_number));
        pieEntries.add(new MyPieChart.PieEntry(1, foodFolate_number));
        pieEntries.add(new MyPieChart.PieEntry(1, foodVitb12_number));
        pieEntries.add(new MyPieChart.PieEntry(1, foodVitb6_number));
        pieEntries.add(new MyPieChart.PieEntry(1, foodVitb2_number));
        pieEntries.add(new MyPieChart.PieEntry(1, foodVitb1_number));
        pieEntries.add(new MyPieChart.PieEntry(1, vita_number));
        pieEntries.add(new MyPieChart.PieEntry(1, cho_number));
        pieEntries.add(new MyPieChart.PieEntry(1, fat_number));
        pieEntries.add(new MyPieChart.PieEntry(1, protein_number));
        pieEntries.add(new MyPieChart.PieEntry(1, energy_number));

        // Hands the 18 entries to the chart, which draws them.
        mypiechart.setPieEntries(pieEntries);
    }
    /**
     * Fills both dish-name labels from the first two entries, using the same size rule as the
     * single-dish case: total 1 gives 小, 1.5 gives 中, anything else gives 大. Callers invoke it
     * only when numberList holds at least two dishes, since it reads indexes 0 and 1.
     */
    private void addTwo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(numberList.get(0).getName());
        buffer.append("(");
        if(numberList.get(0).getTotal()==1){
            buffer.append("小");
        }else if (numberList.get(0).getTotal()==1.5){
            buffer.append("中");
        }else {
            buffer.append("大");
        }
        buffer.append(")");
        tv_name_food_one.setText(buffer.toString());
        StringBuffer buffernew = new StringBuffer();
        buffernew.append(numberList.get(1).getName());
        buffernew.append("(");
        if(numberList.get(1).getTotal()==1){
            buffernew.append("小");
        }else if (numberList.get(1).getTotal()==1.5){
            buffernew.append("中");
        }else {
            buffernew.append("大");
        }
        buffernew.append(")");
        tv_name_food_two.setText(buffernew.toString());
    }
}
