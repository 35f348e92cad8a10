/*
 * Shows one stored meal-plan report ("规划") next to the analysis report ("分析") it was built from,
 * and lets the user pick other report days from a calendar. Startup builds a single RecyclerView
 * whose adapter receives several inflated section views, then asks the server for the latest plan
 * report. A found report is fetched again by id, and its source report id drives a second request
 * that fills the nutrient rows, the food list, the total score and the pie chart. Tapping the date
 * row loads the month's report dates into a DatePicker dialog; a picked day either reloads that
 * day's report through the same chain or shows the empty-state views, and month changes in the
 * calendar refetch the marked days. The callbacks share year, month, dateFirst, assessBeanChun,
 * findUserReportListBean, selectedDays and picker, so order matters: the analysis step reads the
 * plan left in assessBeanChun, and month changes need the picker and day list that the first
 * calendar request creates.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlarix.bg.cn.com.ylyy.Adapter.AssessBottomHistoryAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.AssessSecondHistoryAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.CountTypeAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.CountTypeThreeHistroyAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.FindUserReportListBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.datepicker.cons.DPMode;
import lorlarix.bg.cn.com.ylyy.datepicker.views.DatePicker;
import lorlarix.bg.cn.com.ylyy.datepicker.views.MonthView;
import lorlarix.bg.cn.com.ylyy.utils.AnimationUtils;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.MyPieChart;

/**
 * Serves as the listener for three callbacks: a row click in the rv_three list, a food click in
 * the bottom list, and a month change reported by the calendar's MonthView.
 */
public class StartAssessHistoryActivity extends BaseActivity implements CountTypeThreeHistroyAdapter.RecyclerviewListener, AssessBottomHistoryAdapter.OnClickListenerAnother, MonthView.WangListener {
    private AssessSecondHistoryAdapter assessSecondHistoryAdapter;
    private RecyclerView rv_food;
    private GridLayoutManager gridLayoutManager;
    private TextView tv_number_score, tv_three_new, tv_one, tv_two;
    private ImageView iv_half_circle;
    private RelativeLayout rl_number;
    private MyPieChart mypiechart;
    private LinearLayout ll_two;
    private int mDistanceY;
    /**
     * year holds four characters and month holds two, for the report or calendar month last
     * loaded. wangChange compares against them to decide whether a month change needs a new
     * request, and a tap on the date row rebuilds them from tv_time.
     */
    private String year, month, dateFirst;
    private TextView tv_answer, tv_time;

    private DatePicker picker;
    private ImageView iv_blueberry;
    private RelativeLayout rl_return;
    /**
     * Report days of the current calendar month, in unpadded year-month-day form; a date that
     * fails to parse is stored as null. The list is created by AssessHistoryAll, and
     * AssessHistoryAllAnother only clears and refills it, so that method needs AssessHistoryAll to
     * have run first.
     */
    private List<String> selectedDays;
    private AssessBottomHistoryAdapter assessBottomHistoryAdapter;
    private View v_line_zero;
    private Dialog mWeiboDialog;
    /**
     * Recreated on every analysis load around newMearsureResultBeanList and set on rv_three.
     */
    private CountTypeThreeHistroyAdapter countTypeThreeHistroyAdapter;
    private CountTypeAdapter countTypeHistoryAdapter;
    private RecyclerView rv_three;

    /**
     * Eighteen nutrient names that fix the row order of rv_three. Results are joined to these
     * entries by exact string equality, so each name must match the one passed to setAddList
     * character for character, or that row never gets values.
     */
    private String[] types = {"能量", "蛋白质", "脂肪", "碳水化合物", "维生素A", "维生素B1", "维生素B2", "维生素B6", "维生素B12", "叶酸", "烟酸", "维生素C", "维生素D", "维生素E", "钙", "镁", "铁", "锌"};

    protected RecyclerView rv_result;

    private LinearLayoutManager WangAlllayoutManager;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2048) {
                AnimationUtils.showAndHiddenAnimation(tv_answer, AnimationUtils.AnimationState.STATE_HIDDEN, 2000L);
            }
        }
    };

    /**
     * Rebuilt on every analysis load with one entry per nutrient: result is the analysis report's
     * value and actual is the plan report's value. Callers clear it first so that each load holds
     * exactly eighteen entries.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    /**
     * Passed to AssessSecondHistoryAdapter in setFooter, and later cleared and refilled in place,
     * followed by notifyDataSetChanged.
     */
    private List<FoodDetailsBean> numberList = new ArrayList<>();
    //按types顺序排列的结果，供rv_three显示
    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();
    /**
     * Holds the most recent plan response. findUserReportAssess and updateNewDataAssessChun both
     * overwrite it, and the analysis callback later reads the plan's nutrient values and food list
     * from it.
     */
    private AssessBeanChun assessBeanChun;

    /**
     * Each nutrient's pie score is baseScore plus scoreRange times the plan/analysis quotient,
     * capped at 35 + 75 = 110. For example, a quotient of 0.4 gives 35 + 75 × 0.4 = 65.
     */
    private Float baseScore = 35.0f;
    private Float scoreRange = 75.0f;
    /**
     * The report list of the month last requested by AssessHistoryAll or AssessHistoryAllAnother;
     * choiceEnd searches it when a day is picked.
     */
    private FindUserReportListBean findUserReportListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_assess_histroy;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Only the views that belong to the activity layout itself are bound here. Every other
        // view field is found inside the section layouts that are inflated in afterViewBind.
        rv_result = (RecyclerView) findViewById(R.id.rv_result);
        iv_blueberry = (ImageView) findViewById(R.id.iv_blueberry);
        tv_answer = (TextView) findViewById(R.id.tv_answer);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // The adapter must exist before the set* calls below, because each of them hands its
        // inflated section to it. Those calls must also finish before findUserReportAssess, whose
        // callbacks write to the views they assign.
        WangAlllayoutManager = new LinearLayoutManager(this);
        rv_result.setLayoutManager(WangAlllayoutManager);
        countTypeHistoryAdapter = new CountTypeAdapter(this);
        rv_result.setAdapter(countTypeHistoryAdapter);
        setZero(rv_result);
        setFooter(rv_result);
        setHeader(rv_result);
        setTwo(rv_result);
        setThree(rv_result);
        // Seeds one named, otherwise empty entry per nutrient. The analysis callback fills these
        // entries in place by name on each load, so the list is built once and never cleared.
        for (int i = 0; i < types.length; i++) {
            MearsureResultBean mearsureResultBean = new MearsureResultBean();
            mearsureResultBean.setName(types[i]);
            newMearsureResultBeanList.add(mearsureResultBean);
        }
        //获取网络请求
        findUserReportAssess();
        // The back row simply finishes the activity.
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartAssessHistoryActivity.this.finish();
            }
        });

    }

    /**
     * Inflates the date section and keeps tv_time and v_line_zero for later updates. Tapping its
     * row opens the calendar on the month shown in tv_time.
     */
    private void setZero(RecyclerView rv_result) {
        View zeroView = LayoutInflater.from(this).inflate(R.layout.item_result_zero_history, rv_result, false);
        RelativeLayout rl_time = (RelativeLayout) zeroView.findViewById(R.id.rl_time);
        tv_time = (TextView) zeroView.findViewById(R.id.tv_time);
        v_line_zero = (View) zeroView.findViewById(R.id.v_line_zero);
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on tv_time holding text in yyyy-MM-dd form: characters 0–3 give the year
                // and 5–6 give the month, which AssessHistoryAll sends as yyyy-MM. Text shorter
                // than seven characters makes substring throw.
                year = tv_time.getText().toString().substring(0, 4);
                month = tv_time.getText().toString().substring(5, 7);
                AssessHistoryAll();

            }
        });

        countTypeHistoryAdapter.setZeroView(zeroView);
    }

    /**
     * Receives a date string whose first seven characters are yyyy-MM. A request for that month's
     * report days is sent only when the year or month differs from the one loaded, and that
     * request updates year and month itself. picker.wangtodo() runs either way, and it needs
     * picker to exist, which holds once AssessHistoryAll has opened the calendar.
     */
    @Override
    public void wangChange(String time) {
        if (!time.substring(0, 4).equals(year) || !time.substring(5, 7).equals(month)) {
            AssessHistoryAllAnother(time.substring(0, 4), time.substring(5, 7));
        }
        picker.wangtodo();
    }

    /**
     * Inflates the score header. The analysis callback shows its pie chart, half-circle image and
     * score box, while ll_two and tv_two are swapped against each other for the empty state.
     */
    private void setHeader(RecyclerView rv_result) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_result_header_history, rv_result, false);
        tv_number_score = (TextView) headerView.findViewById(R.id.tv_number_score);
        mypiechart = (MyPieChart) headerView.findViewById(R.id.mypiechart);
        iv_half_circle = (ImageView) headerView.findViewById(R.id.iv_half_circle);
        rl_number = (RelativeLayout) headerView.findViewById(R.id.rl_number);
        ll_two = (LinearLayout) headerView.findViewById(R.id.ll_two);
        tv_two = (TextView) headerView.findViewById(R.id.tv_two);
        countTypeHistoryAdapter.setHeaderView(headerView);
    }


    /**
     * Inflates the food section and attaches an AssessSecondHistoryAdapter bound to numberList.
     * tv_one is the text shown in place of rv_food whenever a day has no report.
     */
    private void setFooter(RecyclerView rv_result) {
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_result_footer_history, rv_result, false);
        rv_food = (RecyclerView) footerView.findViewById(R.id.rv_food);
        tv_one = (TextView) footerView.findViewById(R.id.tv_one);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_food.setLayoutManager(linearLayoutManager);
        assessSecondHistoryAdapter = new AssessSecondHistoryAdapter(this, numberList);
        rv_food.setAdapter(assessSecondHistoryAdapter);
        countTypeHistoryAdapter.setFooterView(footerView);
    }

    /**
     * tv_three_new is this section's empty-state text. It is shown whenever no report is loaded
     * and hidden by choiceEnd when the picked day has a report.
     */
    private void setTwo(RecyclerView rv_result) {
        View twoView = LayoutInflater.from(this).inflate(R.layout.item_result_three_history, rv_result, false);
        tv_three_new = (TextView) twoView.findViewById(R.id.tv_three_new);
        countTypeHistoryAdapter.setTwoView(twoView);
    }

    /**
     * rv_three gets its adapter only later, when the analysis callback creates a
     * CountTypeThreeHistroyAdapter over newMearsureResultBeanList.
     */
    private void setThree(RecyclerView rv_result) {
        View twoView = LayoutInflater.from(this).inflate(R.layout.item_result_four, rv_result, false);
        rv_three = (RecyclerView) twoView.findViewById(R.id.rv_three);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_three.setLayoutManager(linearLayoutManager);
        countTypeHistoryAdapter.setThreeView(twoView);
    }


    /**
     * Hides rv_three and scrolls the outer list so that adapter position 2 sits at the top with no
     * offset.
     */
    @Override
    public void onItemClick(View view) {
        rv_three.setVisibility(View.GONE);
        WangAlllayoutManager.scrollToPositionWithOffset(2, 0);
    }

    private void setBottom(RecyclerView rv_result) {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.item_result_bottom_history, rv_result, false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 11) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        countTypeHistoryAdapter.setBottomView(bottomView);
    }


    /**
     * Opens FoodDetailsActivity with the clicked food's id under the key "id"; the view and
     * position are not used.
     */
    @Override
    public void onItemClickAnother(View view, int position, String id) {
        StartActivityUtil.WangStartActivity(this, FoodDetailsActivity.class, "id", id);
    }

    /**
     * Requests the newest plan report without a reportId, under a loading dialog that both
     * callbacks close. A response is used only when its detail code and result code are both
     * "0000". With a report, its date sets year and month and its reportId starts the full load;
     * with none, today's date fills tv_time and dateFirst and the empty-state views are shown.
     */
    private void findUserReportAssess() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences preferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("reportType", "规划");
        MyXutils.post(this, "https://api.example/app/blogic.do", map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                assessBeanChun = gson.fromJson(result, AssessBeanChun.class);
                if (assessBeanChun.getDetailCode().equals("0000") && assessBeanChun.getResultCode().equals("0000")) {
                    if (assessBeanChun.getRecipeInfoList() != null) {
                        String reportDate = assessBeanChun.getRecipeInfoList().getReportDate();
                        // reportDate must be at least seven characters long, in yyyy-MM form, for
                        // these substrings to succeed.
                        year = reportDate.substring(0, 4);
                        month = reportDate.substring(5, 7);

                        // Cleared so that the later analysis step rebuilds exactly one entry per
                        // nutrient instead of appending to old ones.
                        if (mearsureResultBeanList.size() != 0) {
                            mearsureResultBeanList.clear();
                        }
                        updateNewDataAssessChun(assessBeanChun.getRecipeInfoList().getReportId());
                    } else {
                        // dateFirst gets today's date here so that the calendar still has a month
                        // to open on when no report exists.
                        dateFirst = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        tv_time.setText(dateFirst);
                        rv_food.setVisibility(View.GONE);
                        tv_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.GONE);
                        tv_two.setVisibility(View.VISIBLE);
                        tv_three_new.setVisibility(View.VISIBLE);
                        rv_three.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });


    }

    //规划
    private void updateNewDataAssessChun(String reportId) {
        // Fetches one plan report by reportId, with no loading dialog of its own. The response is
        // kept in assessBeanChun because the analysis callback later reads the plan's nutrient
        // values and food list from that field. A response whose codes are not "0000" ends the
        // chain silently, and a network failure switches to the empty-state views.
        SharedPreferences preferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("reportId", reportId);
        map.put("reportType", "规划");
        MyXutils.post(this, "https://api.example/app/blogic.do", map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                assessBeanChun = gson.fromJson(result, AssessBeanChun.class);
                if (!assessBeanChun.getDetailCode().equals("0000") || !assessBeanChun.getResultCode().equals("0000")) {
                    return;
                }
                String reportDate = assessBeanChun.getRecipeInfoList().getReportDate();
                // tv_time shows only the first ten characters, the date part, while dateFirst
                // keeps the whole reportDate. picker.setDate later reads only the first seven
                // characters of dateFirst.
                tv_time.setText(reportDate.substring(0, 10));
                dateFirst = reportDate;
                if (mearsureResultBeanList.size() != 0) {
                    mearsureResultBeanList.clear();
                }
                // The plan's srcReportId names the analysis report the plan was built from; that
                // report supplies the reference values for every nutrient.
                updateNewDataOldAnalysisChun(assessBeanChun.getRecipeInfoList().getSrcReportId());

            }

            @Override
            public void onFail(String ex) {
                rv_food.setVisibility(View.GONE);
                tv_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                tv_two.setVisibility(View.VISIBLE);
                tv_three_new.setVisibility(View.VISIBLE);
                rv_three.setVisibility(View.GONE);
            }
        });
    }

    //分析
    private void updateNewDataOldAnalysisChun(String reportId) {
        // Fetches the analysis report by id under a loading dialog. When both codes are "0000", it
        // builds everything on screen: reference values from the analysis, actual values from the
        // plan held in assessBeanChun, the plan's foods, the summed food score and the pie chart.
        // It relies on the caller having cleared mearsureResultBeanList, and on assessBeanChun not
        // being replaced by another response before this one arrives.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences preferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("reportId", reportId);
        map.put("reportType", "分析");
        MyXutils.post(this, "https://api.example/app/blogic.do", map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                AssessBeanChun analysisBeanChun = gson.fromJson(result, AssessBeanChun.class);
                if (analysisBeanChun.getDetailCode().equals("0000") && analysisBeanChun.getResultCode().equals("0000")) {
                    AssessBeanChun.RecipeInfoListBean recipeInfoListBean = analysisBeanChun.getRecipeInfoList();

                    // Each call appends one entry whose result is the analysis value and whose
                    // unit comes from setAddList. All eighteen names match types, so every seeded
                    // entry finds a partner in the loop below.
                    setAddList("能量", recipeInfoListBean.getUserEnergy());
                    setAddList("蛋白质", recipeInfoListBean.getUserProtein());
                    setAddList("脂肪", recipeInfoListBean.getUserFat());
                    setAddList("碳水化合物", recipeInfoListBean.getUserCho());
                    setAddList("维生素A", recipeInfoListBean.getUserVita());
                    setAddList("维生素B1", recipeInfoListBean.getUserVitb1());
                    setAddList("维生素B2", recipeInfoListBean.getUserVitb2());
                    setAddList("维生素B6", recipeInfoListBean.getUserVitb6());
                    setAddList("维生素B12", recipeInfoListBean.getUserVitb12());
                    setAddList("维生素C", recipeInfoListBean.getUserVitc());
                    setAddList("维生素D", recipeInfoListBean.getUserVitd());
                    setAddList("维生素E", recipeInfoListBean.getUserVite());
                    setAddList("叶酸", recipeInfoListBean.getUserFolate());
                    setAddList("烟酸", recipeInfoListBean.getUserNiacin());
                    setAddList("钙", recipeInfoListBean.getUserCa());
                    setAddList("镁", recipeInfoListBean.getUserMg());
                    setAddList("铁", recipeInfoListBean.getUserFe());
                    setAddList("锌", recipeInfoListBean.getUserZn());

                    // Copies reference value and unit onto the seeded entry of the same name, and
                    // sets the upper limit to twice the reference. For example, a reference of 60
                    // g gives a limit of 120 g.
                    for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                        for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                            if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                newMearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(j).getResult() * 2);
                                newMearsureResultBeanList.get(i).setUnit(mearsureResultBeanList.get(j).getUnit());
                                newMearsureResultBeanList.get(i).setResult(mearsureResultBeanList.get(j).getResult());

                            }
                        }
                    }

                    // Sets each entry's actual value from the plan report, matched by nutrient
                    // name, so that each row pairs the plan's amount with the analysis reference.
                    for (int i = 0; i < mearsureResultBeanList.size(); i++) {
                        if (mearsureResultBeanList.get(i).getName().equals("能量")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserEnergy());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("蛋白质")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserProtein());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("脂肪")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserFat());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("碳水化合物")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserCho());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素A")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVita());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素B1")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVitb1());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素B2")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVitb2());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素B6")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVitb6());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素B12")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVitb12());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素C")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVitc());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素D")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVitd());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("维生素E")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserVite());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("叶酸")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserFolate());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("烟酸")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserNiacin());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("钙")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserCa());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("镁")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserMg());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("铁")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserFe());
                        }
                        if (mearsureResultBeanList.get(i).getName().equals("锌")) {
                            mearsureResultBeanList.get(i).setActual(assessBeanChun.getRecipeInfoList().getUserZn());
                        }

                    }
                    // numberList is emptied and refilled in place from the plan's foods, using
                    // each food's id, name and single weight, and then the adapter is notified.
                    if (numberList.size() != 0) {
                        numberList.clear();
                    }
                    for (int i = 0; i < assessBeanChun.getYlFoodList().size(); i++) {
                        FoodDetailsBean foodDetailsBean = new FoodDetailsBean();
                        foodDetailsBean.setId(assessBeanChun.getYlFoodList().get(i).getFoodId());
                        foodDetailsBean.setName(assessBeanChun.getYlFoodList().get(i).getFoodName());
                        foodDetailsBean.setTotal(assessBeanChun.getYlFoodList().get(i).getFoodSingleWeight());
                        numberList.add(foodDetailsBean);
                    }
                    // The divider under the date row is shown only when the plan lists at least
                    // one food.
                    if (numberList.size() != 0) {
                        v_line_zero.setVisibility(View.VISIBLE);
                    } else {
                        v_line_zero.setVisibility(View.GONE);
                    }
                    assessSecondHistoryAdapter.notifyDataSetChanged();

                    // A second pass over the seeded list: the actual values now set on
                    // mearsureResultBeanList are copied across by name as well.
                    for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                        for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                            if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                newMearsureResultBeanList.get(i).setActual(mearsureResultBeanList.get(j).getActual());
                            }
                        }
                    }

                    // A new adapter is made on each load, but the seeded list object stays the
                    // same; only its entries change.
                    countTypeThreeHistroyAdapter = new CountTypeThreeHistroyAdapter(StartAssessHistoryActivity.this, newMearsureResultBeanList);
                    rv_three.setAdapter(countTypeThreeHistroyAdapter);

                    // The header score is the sum of the plan foods' scores, truncated to an int.
                    // For example, 12.6 + 30.9 = 43.5 shows "43", and an empty food list shows 0.
                    double totalScore = 0;
                    for (int i = 0; i < assessBeanChun.getYlFoodList().size(); i++) {
                        totalScore = totalScore + assessBeanChun.getYlFoodList().get(i).getScore();
                    }
                    iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
                    mypiechart.setVisibility(View.VISIBLE);
                    rl_number.setVisibility(View.VISIBLE);
                    tv_number_score.setText(String.valueOf((int) totalScore));
                    // Passes the plan report first and the analysis report second; getFen divides
                    // each plan value by the matching analysis value.
                    getFen(assessBeanChun.getRecipeInfoList(), analysisBeanChun.getRecipeInfoList());
                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * Requests the month's plan report list for year and month and, when both codes are "0000",
     * opens a calendar dialog that marks each report day. The response is kept in
     * findUserReportListBean, which choiceEnd later searches, and picker and selectedDays are
     * created here for wangChange and AssessHistoryAllAnother to reuse.
     */
    private void AssessHistoryAll() {
        SharedPreferences preferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("yearAndMonth", new StringBuffer().append(year).append("-").append(month).toString());
        map.put("reportType", "规划");
        MyXutils.post(this, "https://api.example/app/blogic.do", map, "requestName", "findUserReportList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                findUserReportListBean = gson.fromJson(result, FindUserReportListBean.class);

                if (findUserReportListBean.getDetailCode().equals("0000") && findUserReportListBean.getResultCode().equals("0000")) {
                    selectedDays = new ArrayList<>();
                    for (int i = 0; i < findUserReportListBean.getRecipeInfoList().size(); i++) {
                        // Each reportDate is parsed as yyyy-MM-dd and formatted again without zero
                        // padding before it goes into selectedDays; a parse failure adds null
                        // instead.
                        String getdate1 = findUserReportListBean.getRecipeInfoList().get(i).getReportDate();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format11;
                        try {
                            Date date = sdf.parse(getdate1);
                            format11 = new SimpleDateFormat("yyyy-M-d").format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            format11 = null;
                        }
                        selectedDays.add(format11);
                    }
                    final AlertDialog timeChoice = new AlertDialog.Builder(StartAssessHistoryActivity.this).create();
                    View view = View.inflate(StartAssessHistoryActivity.this, R.layout.item_time_choice, null);
                    // ColorDrawable(0) is a fully transparent background, so only the inflated
                    // layout is visible.
                    timeChoice.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    picker = (DatePicker) view.findViewById(R.id.calendartime_dp);
                    LinearLayout ll_to_left = (LinearLayout) view.findViewById(R.id.ll_to_left);
                    LinearLayout ll_to_right = (LinearLayout) view.findViewById(R.id.ll_to_right);
                    timeChoice.setView(view);
                    timeChoice.show();
                    // dateFirst is set by a loaded report, by today's date when there is none, or
                    // by an earlier pick.
                    picker.setNewTime(dateFirst);
                    // dateFirst needs its first seven characters in yyyy-MM form; shorter or
                    // non-numeric text makes substring or parseInt throw here.
                    picker.setDate(Integer.parseInt(dateFirst.substring(0, 4)), Integer.parseInt(dateFirst.substring(5, 7)));
                    picker.setFestivalDisplay(false);
                    picker.setTodayDisplay(true);
                    picker.setHolidayDisplay(false);
                    picker.setDeferredDisplay(false);
                    picker.setMode(DPMode.SINGLE);
                    picker.setMyListener(new DatePicker.OnDatePickedListener() {
                        @Override
                        public void onDatePicked(String date) {
                            // Today is formatted and parsed back to drop the time of day, so the
                            // check compares calendar days: today itself passes, and tomorrow gets
                            // the toast. If getTime returns an empty string, parsing throws and
                            // the pick is ignored.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String format = sdf.format(new Date());
                            try {
                                //未来的日期不可选
                                if (sdf.parse(format).getTime() >= sdf.parse(getTime(date)).getTime()) {
                                    // tv_time is written before choiceEnd because choiceEnd is
                                    // given its text. dateFirst is set afterwards, so the calendar
                                    // reopens on the picked month.
                                    tv_time.setText(getTime(date));

                                    choiceEnd(tv_time.getText().toString());

                                    timeChoice.cancel();
                                    dateFirst = getTime(date);
                                } else {
                                    Toast.makeText(StartAssessHistoryActivity.this, "未来日期不可选", Toast.LENGTH_SHORT).show();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    picker.addSelectedDay(selectedDays);
                    ll_to_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picker.wangtoLeft();
                        }
                    });
                    ll_to_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picker.wangtoRight();
                        }
                    });
                }

            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Refetches report days after the calendar switches months. year and month are updated before
     * the request, so later wangChange calls compare against the new month even if the request
     * fails. It clears selectedDays, which must already exist from AssessHistoryAll; with report
     * days it refills the list and passes it to picker, and with none it shows the empty-state
     * views.
     */
    private void AssessHistoryAllAnother(String newYear, String newMonth) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences preferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        year = newYear;
        month = newMonth;
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("yearAndMonth", new StringBuffer().append(year).append("-").append(month).toString());
        map.put("reportType", "规划");
        MyXutils.post(this, "https://api.example/app/blogic.do", map, "requestName", "findUserReportList", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();

                if (selectedDays.size() != 0) {
                    selectedDays.clear();
                }
                // findUserReportListBean is replaced, so a later pick in choiceEnd searches this
                // month's reports.
                findUserReportListBean = gson.fromJson(result, FindUserReportListBean.class);
                if (findUserReportListBean.getDetailCode().equals("0000") && findUserReportListBean.getResultCode().equals("0000")) {
                    if (findUserReportListBean.getRecipeInfoList().size() != 0) {
                        for (int i = 0; i < findUserReportListBean.getRecipeInfoList().size(); i++) {
                            String getdate1 = findUserReportListBean.getRecipeInfoList().get(i).getReportDate();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String format11;
                            try {
                                Date date = sdf.parse(getdate1);
                                format11 = new SimpleDateFormat("yyyy-M-d").format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                format11 = null;
                            }
                            selectedDays.add(format11);
                        }
                        picker.addSelectedDay(selectedDays);
                        picker.wangtodo();
                    } else {
                        rv_food.setVisibility(View.GONE);
                        tv_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.GONE);
                        tv_two.setVisibility(View.VISIBLE);
                        tv_three_new.setVisibility(View.VISIBLE);
                        rv_three.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Looks up the picked yyyy-MM-dd day in findUserReportListBean. Each reportDate is parsed from
     * its leading yyyy-MM-dd part, so trailing time text does not block a match, and its first ten
     * characters are compared with the pick. A match starts the plan-then-analysis load and shows
     * the data views, and several reports on one day each send their own request. With no match,
     * the empty-state views are shown and dateFirst keeps the picked day.
     */
    private void choiceEnd(String format) {
        boolean judge = false;
        for (int j = 0; j < findUserReportListBean.getRecipeInfoList().size(); j++) {
            String getdate1 = findUserReportListBean.getRecipeInfoList().get(j).getReportDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(getdate1);
                String format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

                if (format1.substring(0, 10).equals(format)) {
                    updateNewDataAssessChun(findUserReportListBean.getRecipeInfoList().get(j).getReportId());

                    rv_food.setVisibility(View.VISIBLE);
                    tv_one.setVisibility(View.GONE);
                    ll_two.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.GONE);
                    tv_three_new.setVisibility(View.GONE);
                    rv_three.setVisibility(View.VISIBLE);

                    judge = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (judge == false) {
            dateFirst = format;
            rv_food.setVisibility(View.GONE);
            tv_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            tv_two.setVisibility(View.VISIBLE);
            tv_three_new.setVisibility(View.VISIBLE);
            rv_three.setVisibility(View.GONE);
        }
    }

    /**
     * Normalises a date string to zero-padded yyyy-MM-dd by parsing and formatting it with the
     * same pattern, so a one-digit month or day gains a leading zero. Text that does not parse
     * yields an empty string.
     */
    private String getTime(String time) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        String format3 = "";
        try {
            String format1 = null;
            format1 = format2.format(format2.parse(time));
            format3 = format1.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format3;
    }

    /**
     * Appends one entry with the given reference value and a unit chosen by name. Each of the
     * eighteen names in types hits exactly one unit branch, and any other name gets no unit.
     */
    private void setAddList(String name, double result) {
        MearsureResultBean mearsureResultBean = new MearsureResultBean();
        mearsureResultBean.setName(name);
        mearsureResultBean.setResult(result);

        if (name.equals("维生素A"))
            mearsureResultBean.setUnit("μgRE");
        if (name.equals("能量"))
            mearsureResultBean.setUnit("kcal");
        if (name.equals("维生素E") || name.equals("维生素B1") || name.equals("维生素B2") || name.equals("维生素B6") ||
                name.equals("维生素C") || name.equals("烟酸") || name.equals("铁") || name.equals("锌") || name.equals("钙") || name.equals("镁"))
            mearsureResultBean.setUnit("mg");
        if (name.equals("维生素B12") || name.equals("维生素D") || name.equals("叶酸"))
            mearsureResultBean.setUnit("μg");
        if (name.equals("蛋白质") || name.equals("脂肪") || name.equals("碳水化合物"))
            mearsureResultBean.setUnit("g");
        mearsureResultBeanList.add(mearsureResultBean);
    }

    /**
     * Returns age in whole years at the current moment: the year difference, less one when this
     * year's birthday month and day are still ahead. For example, a difference of 30 with the
     * current month before the birth month gives 29; within the birth month, one is subtracted
     * only if today's day of month is earlier. A birthday later than now throws
     * IllegalArgumentException.
     */
    public static int getAge(Date birtheDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birtheDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birtheDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed; this guard keeps "100"
        // from losing its zeros. For example, "12.500" becomes "12.5", and "12.000" becomes "12."
        // and then "12".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 获取对应日期的星期
     */
    private String getWeek(String pTime) {
        String Week = "星期";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    // 每项营养素的得分：基础分加上按规划/分析之比计算的分数，比值达到1时取满分
    public void getFen(AssessBeanChun.RecipeInfoListBean assessBeanChun, AssessBeanChun.RecipeInfoListBean analysisBeanChun) {
        // The chart radius is set to 110 dp, converted to pixels, before any score is computed.
        mypiechart.setRadius(DensityUtils.dp2px(this, 110));
        float userZnFen;
        float userFeFen;
        float userMgFen;
        float userCaFen;
        float userViteFen;
        float userVitdFen;
        float userVitcFen;
        float userVitniacinFen;
        float userVitaFenFen;
        float userVitb12Fen;
        float userVitb6Fen;
        float userVitb2Fen;
        float userVitb1Fen;
        float userVitaFen;
        float userChoFen;
        float userFatFen;
        float userProteinFen;
        float userEnergyFen;

        // Every nutrient below follows the same rule: a quotient under 1 scores 35 + 75 ×
        // quotient, and anything else scores 110. For example, zinc 6 against 12 gives a quotient
        // of 0.5 and a score of 35 + 75 × 0.5 = 72.5, while 15 against 12 is capped at 110.
        if ((assessBeanChun.getUserZn() / analysisBeanChun.getUserZn()) < 1) {
            userZnFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserZn() / analysisBeanChun.getUserZn()));
        } else {
            userZnFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserFe() / analysisBeanChun.getUserFe()) < 1) {
            userFeFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserFe() / analysisBeanChun.getUserFe()));
        } else {
            userFeFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserMg() / analysisBeanChun.getUserMg()) < 1) {
            userMgFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserMg() / analysisBeanChun.getUserMg()));
        } else {
            userMgFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserCa() / analysisBeanChun.getUserCa()) < 1) {
            userCaFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserCa() / analysisBeanChun.getUserCa()));
        } else {
            userCaFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVite() / analysisBeanChun.getUserVite()) < 1) {
            userViteFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVite() / analysisBeanChun.getUserVite()));
        } else {
            userViteFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVitd() / analysisBeanChun.getUserVitd()) < 1) {
            userVitdFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVitd() / analysisBeanChun.getUserVitd()));
        } else {
            userVitdFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVitc() / analysisBeanChun.getUserVitc()) < 1) {
            userVitcFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVitc() / analysisBeanChun.getUserVitc()));
        } else {
            userVitcFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserNiacin() / analysisBeanChun.getUserNiacin()) < 1) {
            userVitniacinFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserNiacin() / analysisBeanChun.getUserNiacin()));
        } else {
            userVitniacinFen = baseScore + scoreRange;
        }
        // The folate score is kept in userVitaFenFen.
        if ((assessBeanChun.getUserFolate() / analysisBeanChun.getUserFolate()) < 1) {
            userVitaFenFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserFolate() / analysisBeanChun.getUserFolate()));
        } else {
            userVitaFenFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVitb12() / analysisBeanChun.getUserVitb12()) < 1) {
            userVitb12Fen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVitb12() / analysisBeanChun.getUserVitb12()));
        } else {
            userVitb12Fen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVitb6() / analysisBeanChun.getUserVitb6()) < 1) {
            userVitb6Fen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVitb6() / analysisBeanChun.getUserVitb6()));
        } else {
            userVitb6Fen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVitb2() / analysisBeanChun.getUserVitb2()) < 1) {
            userVitb2Fen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVitb2() / analysisBeanChun.getUserVitb2()));
        } else {
            userVitb2Fen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVitb1() / analysisBeanChun.getUserVitb1()) < 1) {
            userVitb1Fen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVitb1() / analysisBeanChun.getUserVitb1()));
        } else {
            userVitb1Fen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserVita() / analysisBeanChun.getUserVita()) < 1) {
            userVitaFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserVita() / analysisBeanChun.getUserVita()));
        } else {
            userVitaFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserCho() / analysisBeanChun.getUserCho()) < 1) {
            userChoFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserCho() / analysisBeanChun.getUserCho()));
        } else {
            userChoFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserFat() / analysisBeanChun.getUserFat()) < 1) {
            userFatFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserFat() / analysisBeanChun.getUserFat()));
        } else {
            userFatFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserProtein() / analysisBeanChun.getUserProtein()) < 1) {
            userProteinFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserProtein() / analysisBeanChun.getUserProtein()));
        } else {
            userProteinFen = baseScore + scoreRange;
        }
        if ((assessBeanChun.getUserEnergy() / analysisBeanChun.getUserEnergy()) < 1) {
            userEnergyFen = (float) (baseScore + scoreRange * (assessBeanChun.getUserEnergy() / analysisBeanChun.getUserEnergy()));
        } else {
            userEnergyFen = baseScore + scoreRange;
        }
        // Eighteen entries, each with first argument 1, go to the chart in the same order as the
        // checks above, zinc first and energy last.
        List<MyPieChart.PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new MyPieChart.PieEntry(1, userZnFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userFeFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userMgFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userCaFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userViteFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitdFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitcFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitniacinFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitaFenFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitb12Fen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitb6Fen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitb2Fen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitb1Fen));
        pieEntries.add(new MyPieChart.PieEntry(1, userVitaFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userChoFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userFatFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userProteinFen));
        pieEntries.add(new MyPieChart.PieEntry(1, userEnergyFen));
        mypiechart.setPieEntries(pieEntries);

    }


    /**
     * An empty override of the BaseActivity hook.
     */
    @Override
    public void initMsgNum() {

    }
}
