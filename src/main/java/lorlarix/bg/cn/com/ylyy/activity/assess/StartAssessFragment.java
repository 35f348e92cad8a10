/*
 * Builds a nutrition assessment screen: a header pie chart with a score, a section listing the
 * first foods, a list of per-nutrient rows, and an expandable full food list, all hosted as
 * special views inside one CountTypeAdapter. findUserReportAnalysis fetches the recommended amount
 * per nutrient into data and mearsureResultBeanList, then chains to addFoodCookAtHome, which adds
 * recommended foods, their nutrient content and a total score. findUserReportAssess instead fills
 * actual amounts from a report dated today. Both paths copy values by name into
 * newMearsureResultBeanList, the fixed 18-row list the nutrient adapter shows. numberList is
 * shared with AssessSecondAdapter, and EventBus messages rebuild the rows and restart the analysis
 * chain.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.google.gson.Gson;

import java.text.ParseException;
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
import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.AssessSecondAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.CountTypeAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.CountTypeThreeAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.AssessHistoryRealBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessYearGroup;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoAll;
import lorlarix.bg.cn.com.ylyy.sqlite.MyDao;
import lorlarix.bg.cn.com.ylyy.sqlite.SQLiteBean;
import lorlarix.bg.cn.com.ylyy.utils.AnimationUtils;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.MyPieChart;

/**
 * 评估
 */
public class StartAssessFragment extends BaseFragment implements AssessSecondAdapter.RecyclerviewListener {
    /**
     * Message codes for handler. handleMessage acts on changeAnalysis and changeAssess, and on a
     * literal 0x800 that fades tv_answer out; other codes fall to the default branch and do
     * nothing.
     */
    private static final int changeAnalysis = 0x801;
    private static final int personAl = 0x802;
    private static final int SQLite = 0x804;
    private static final int changeAssess = 0x803;

    public MyInfoAll getMyInfoAll() {
        return myInfoAll;
    }

    public void setMyInfoAll(MyInfoAll myInfoAll) {
        this.myInfoAll = myInfoAll;
    }

    /**
     * Outer list. Its CountTypeAdapter holds the zero, header, two, three and footer views that
     * the set* methods inflate in initData.
     */
    protected RecyclerView rv_result;
    private LinearLayoutManager WangAlllayoutManager;
    private CountTypeAdapter countTypeAdapter;
    private View v_line_zero;
    /**
     * Two summary rows for the first and second food in numberList, shown or hidden by how many
     * foods came back.
     */
    private RelativeLayout rl_zero_one, rl_zero_two;
    private TextView tv_name_food_one, tv_time_food_one, tv_name_food_two, tv_time_food_two;
    /**
     * Expand button. The click handler in setZero keeps exactly one of it and rv_food visible.
     */
    private LinearLayout ll_change_food;
    protected LinearLayout ll_assess_fridge;

    /**
     * Full food list inside the footer view. It shares numberList by reference through
     * assessSecondAdapter, so it must be refreshed with notifyDataSetChanged after numberList
     * changes.
     */
    private RecyclerView rv_food;
    private AssessSecondAdapter assessSecondAdapter;

    /**
     * Header chart. getFen or getFenNew fills it with 18 entries, and it is only made visible once
     * a score is shown.
     */
    private MyPieChart mypiechart;
    private TextView tv_number_score;
    private RelativeLayout rl_number;
    private ImageView iv_half_circle;

    /**
     * Nutrient row list. Its layout manager is set in setThree, but it gets a new
     * CountTypeThreeAdapter each time rows are ready.
     */
    private RecyclerView rv_three;
    private CountTypeThreeAdapter countTypeThreeAdapter;

    private RecyclerView rv_bottom;
    private GridLayoutManager gridLayoutManager;

    private AssessHistoryRealBean assessHistoryBean;

    /**
     * One zero per entry of types; both arrays hold 18 items.
     */
    private double[] nums1 = {0d, 0d, 0d, 0d, 0d, 0d,
            0d, 0d, 0d, 0d, 0d, 0d,
            0d, 0d, 0d, 0d, 0d, 0d};
    /**
     * Fixed names and display order of the 18 nutrient rows. Rows from the server are joined to
     * these by exact string equality, so each name must match the literals used in setAddList and
     * in the name checks of the fetch callbacks.
     */
    private String[] types = {"能量", "蛋白质", "脂肪", "碳水化合物",
            "维生素A", "维生素B1", "维生素B2", "维生素B6", "维生素B12",
            "叶酸", "烟酸", "维生素C", "维生素D", "维生素E",
            "钙", "镁", "铁", "锌"};
    private ImageView iv_blueberry;
    private TextView tv_answer;
    /**
     * Uses the no-argument constructor, so messages run on the looper of the thread that creates
     * the fragment. Posting through it lets event handlers and initData start network work after
     * they return.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case changeAnalysis:
                    findUserReportAnalysis();
                    break;
                case changeAssess:
                    findUserReportAssess();
                    break;
                case 0x800:
                    AnimationUtils.showAndHiddenAnimation(tv_answer, AnimationUtils.AnimationState.STATE_HIDDEN, 2000);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Age-band groups of upper limits. toSaveTop clears this list and refills it through
     * addListVitamin.
     */
    private List<AssessYearGroup> assessYearGroupList = new ArrayList<>();
    /**
     * Rows built from the analysis response, appended in the order of the setAddList calls. That
     * order differs from types: vitamins C, D and E come before folate and niacin. For this reason
     * every copy into newMearsureResultBeanList matches rows by name rather than by index.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    /**
     * Per-nutrient upper limits that addYearTip applies after its computed limits, so a matching
     * name here wins.
     */
    private List<AssessYearGroup.ContentBean> contentBeanList = new ArrayList<>();

    protected LinearLayout ll_assess_record;

    private String is_pregnant = "无";


    /**
     * Foods for the summary rows and rv_food. It is only cleared and refilled, never reassigned,
     * because AssessSecondAdapter holds this same list instance.
     */
    private List<FoodDetailsBean> numberList = new ArrayList<>();
    /**
     * The current loading dialog. Callbacks close whichever dialog the field points to when they
     * run, not the one that existed when their request started.
     */
    private Dialog mWeiboDialog;

    /**
     * Names of the first five rows of mearsureResultBeanList, filled at the end of
     * findUserReportAssess and in toGetFirst.
     */
    private List<String> nameFive = new ArrayList<>();
    private MyInfoAll myInfoAll;

    private boolean AssessSave = false;
    private boolean AssessDelete = false;
    /**
     * Set to false once SQLiteToNew has stored the synced food data locally.
     */
    private boolean isFirst = true;

    /**
     * Registers for EventBus here. onDestroy unregisters, so onMoonEvent can only fire between the
     * two. Only the views in the main layout are bound here; the section views come from item
     * layouts inflated in initData.
     */
    @Override
    public View initView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.activity_start_assess, null);
        rv_result = (RecyclerView) view.findViewById(R.id.rv_result);
        iv_blueberry = (ImageView) view.findViewById(R.id.iv_blueberry);
        tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        ll_assess_record = (LinearLayout) view.findViewById(R.id.ll_assess_record);
        ll_assess_fridge = (LinearLayout) view.findViewById(R.id.ll_assess_fridge);

        return view;
    }

    /**
     * The 18 display rows, named in types order and rebuilt from scratch on init and on each
     * handled event. The fetch callbacks add top limit, unit, recommended result and actual amount
     * to these rows by name.
     */
    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();

    /**
     * Pie value for a nutrient is baseScore + scoreRange × ratio while the ratio is below 1, and
     * 108 once it reaches 1. Example: a ratio of 0.5 gives 35 + 73 × 0.5 = 71.5.
     */
    private Float baseScore = 35f;
    private Float scoreRange = 73f;

    /**
     * Order matters here. countTypeAdapter must exist before the set* calls hand it views.
     * setFooter must create rv_food before any click on the zero section can toggle it. The 18
     * rows must exist before the queued analysis copies results into them.
     */
    @Override
    public void initData() {
        WangAlllayoutManager = new LinearLayoutManager(getActivity());
        rv_result.setLayoutManager(WangAlllayoutManager);
        countTypeAdapter = new CountTypeAdapter(getActivity());
        rv_result.setAdapter(countTypeAdapter);

        // setZero's click listener reads rv_food, which setFooter assigns on the next line; no
        // click can arrive before initData finishes.
        setZero(rv_result);
        setFooter(rv_result);
        setHeader(rv_result);
        setTwo(rv_result);
        setThree(rv_result);
        // One blank row per nutrient name. Values arrive later from the analysis and food
        // responses.
        for (int i = 0; i < types.length; i++) {
            MearsureResultBean mearsureResultBean = new MearsureResultBean();
            mearsureResultBean.setName(types[i]);
            newMearsureResultBeanList.add(mearsureResultBean);
        }

        // A delay of 0 still queues the message, so findUserReportAnalysis runs after initData
        // returns instead of inside it.
        handler.sendEmptyMessageDelayed(changeAnalysis, 0);

        // Opens the assessment history screen. That screen's changes come back as EventBus
        // messages handled in onMoonEvent.
        ll_assess_fridge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(getActivity(), StartAssessHistoryActivity.class);

            }
        });


    }

    //记录有变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {


        // Both handled messages do the same work: replace the 18 rows with fresh, empty beans so
        // no top limit or actual amount from an earlier fetch survives, then rerun the analysis
        // chain. Any other message text is ignored.
        if (messageEvent.getMessage().equals("记录有变化")) {
            if (newMearsureResultBeanList.size() != 0) {
                newMearsureResultBeanList.clear();
            }
            for (int i = 0; i < types.length; i++) {
                MearsureResultBean mearsureResultBean = new MearsureResultBean();
                mearsureResultBean.setName(types[i]);
                newMearsureResultBeanList.add(mearsureResultBean);
            }
            // The 200 ms delay queues the reload behind whatever posted the event, instead of
            // starting the request inside the subscriber.
            handler.sendEmptyMessageDelayed(changeAnalysis, 200);


        }
        // Same rebuild and reload as the message above, for the first analysis.
        if (messageEvent.getMessage().equals("第一次分析")) {
            if (newMearsureResultBeanList.size() != 0) {
                newMearsureResultBeanList.clear();
            }
            for (int i = 0; i < types.length; i++) {
                MearsureResultBean mearsureResultBean = new MearsureResultBean();
                mearsureResultBean.setName(types[i]);
                newMearsureResultBeanList.add(mearsureResultBean);
            }
            handler.sendEmptyMessageDelayed(changeAnalysis, 200);

        }

    }

    //按年龄段添加上限
    private void addListVitamin(String[] names, int[] ints, String nums) {
        // Pairs names[i] with ints[i], so ints needs at least as many entries as names. Each call
        // appends a new group labelled nums, without checking whether that label is already in the
        // list.
        List<AssessYearGroup.ContentBean> contentBeanList1 = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AssessYearGroup.ContentBean contentBean = new AssessYearGroup.ContentBean();
            contentBean.setName(names[i]);
            contentBean.setToplimit(ints[i]);
            contentBeanList1.add(contentBean);
        }
        AssessYearGroup assessYearGroup = new AssessYearGroup();
        assessYearGroup.setYear(nums);
        assessYearGroup.setContent(contentBeanList1);
        assessYearGroupList.add(assessYearGroup);


    }


    @Override
    public void onResume() {
        // Nothing is reloaded on resume; refreshes come only from initData and EventBus messages.
        super.onResume();

    }

    //事件:header 0
    private void setZero(RecyclerView recyclerViewWang) {
        // Inflated against the outer list for layout parameters but not attached (false), because
        // the adapter places the view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_result_zero, recyclerViewWang, false);
        v_line_zero = view.findViewById(R.id.v_line_zero);
        rl_zero_one = (RelativeLayout) view.findViewById(R.id.rl_zero_one);
        rl_zero_two = (RelativeLayout) view.findViewById(R.id.rl_zero_two);

        ll_change_food = (LinearLayout) view.findViewById(R.id.ll_change_food);

        tv_name_food_one = (TextView) view.findViewById(R.id.tv_name_food_one);
        tv_time_food_one = (TextView) view.findViewById(R.id.tv_time_food_one);
        tv_name_food_two = (TextView) view.findViewById(R.id.tv_name_food_two);
        tv_time_food_two = (TextView) view.findViewById(R.id.tv_time_food_two);

        // Toggle: if the full list is showing, hide it and bring back the expand button; otherwise
        // show the list and hide the button. onItemClick performs the same collapse.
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

        // The adapter now owns this view as its zero section. The fields above keep references so
        // the fetch callbacks can update its rows.
        countTypeAdapter.setZeroView(view);
    }

    //事件:footer
    private void setFooter(RecyclerView recyclerViewWang) {
        // Footer section that holds the full food list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_result_footer, recyclerViewWang, false);

        rv_food = (RecyclerView) view.findViewById(R.id.rv_food);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_food.setLayoutManager(layoutManager);
        // Passes numberList itself and this fragment as the listener, so item clicks come back
        // through onItemClick.
        assessSecondAdapter = new AssessSecondAdapter(getActivity(), numberList, this);
        rv_food.setAdapter(assessSecondAdapter);

        countTypeAdapter.setFooterView(view);
    }

    /**
     * item的点击
     *
     * @param v
     */
    @Override
    public void onItemClick(View v) {
        // Picking a food collapses the expanded list back to the two-row summary, the same as the
        // first branch of the toggle in setZero.
        rv_food.setVisibility(View.GONE);
        ll_change_food.setVisibility(View.VISIBLE);

    }

    //事件:header
    private void setHeader(RecyclerView recyclerViewWang) {
        // Header with the pie chart, score text and half-circle image. The chart and score stay in
        // their layout's initial state until a fetch callback sets them visible.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_result_header, recyclerViewWang, false);
        mypiechart = (MyPieChart) view.findViewById(R.id.mypiechart);
        rl_number = (RelativeLayout) view.findViewById(R.id.rl_number);
        tv_number_score = (TextView) view.findViewById(R.id.tv_number_score);
        iv_half_circle = (ImageView) view.findViewById(R.id.iv_half_circle);
        countTypeAdapter.setHeaderView(view);
    }

    //事件:two
    private void setTwo(RecyclerView recyclerViewWang) {
        // Static section; none of its child views are read.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_result_three, recyclerViewWang, false);
        countTypeAdapter.setTwoView(view);
    }


    //事件:four
    private void setThree(RecyclerView recyclerViewWang) {
        // Only the layout manager is set here. The adapter is attached once rows have values, in
        // addFoodCookAtHome, findUserReportAssess or toGetFirst.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_result_four, recyclerViewWang, false);
        rv_three = (RecyclerView) view.findViewById(R.id.rv_three);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_three.setLayoutManager(layoutManager);
        countTypeAdapter.setThreeView(view);

    }

    //事件:bottom
    private void setBottom(RecyclerView recyclerViewWang) {
        // Two-column grid where position 11 spans both columns. Positions 0–9 pair up into five
        // rows, position 10 sits alone because 11 needs both spans and wraps, and 11 fills its own
        // row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_result_bottom, recyclerViewWang, false);
        rv_bottom = (RecyclerView) view.findViewById(R.id.rv_bottom);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        //设置它的总共跨度，每个position占几个格子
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
        rv_bottom.setLayoutManager(gridLayoutManager);

        countTypeAdapter.setBottomView(view);
    }

    //事件:表数据
    private void findUserReportAnalysis() {
        // Closes any dialog still open, so a repeated trigger does not leave a second spinner on
        // screen.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        // Login token from private preferences. An empty string is sent if none is stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");

        String url = "https://api.example/app/blogic.do";
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("reportType", "分析");
        // Requests the 分析 report. Its recipe info supplies the recommended amount of each
        // nutrient.
        MyXutils.post(getActivity(), url, map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                // data is replaced before the result codes are checked, so a response with failing
                // codes still overwrites the standard used later as the pie divisor.
                AssessBeanChun analysisBeanChun = gson.fromJson(result, AssessBeanChun.class);
                data = analysisBeanChun.getRecipeInfoList();
                // Rows are rebuilt on each response, so earlier results do not pile up.
                if (mearsureResultBeanList.size() != 0) {
                    mearsureResultBeanList.clear();

                }
                // Rows are only built when both the detail code and the result code are "0000";
                // otherwise the screen keeps its current state.
                if (analysisBeanChun.getDetailCode().equals("0000") && analysisBeanChun.getResultCode().equals("0000")) {
                    // The order of these calls fixes the order of mearsureResultBeanList; 18 calls
                    // give 18 rows.
                    setAddList("能量", data.getUserEnergy(), data.getIsUserEnergy());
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

                    // Name join into the display rows. Each top limit is twice the recommended
                    // amount, e.g. a result of 2000 kcal gives a top limit of 4000.
                    for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                        for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                            if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                newMearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(j).getResult() * 2);
                                newMearsureResultBeanList.get(i).setUnit(mearsureResultBeanList.get(j).getUnit());
                                newMearsureResultBeanList.get(i).setResult(mearsureResultBeanList.get(j).getResult());

                            }
                        }
                    }

                    // Chained here so the food request only runs after data holds this response's
                    // recommended values, which getFenNew divides by.
                    addFoodCookAtHome();


                }

            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Parsed food-recommendation response, replaced on each successful call.
     */
    public AddFoodCookAtHomeBean addFoodCookAtHomeBean = new AddFoodCookAtHomeBean();
    private List<AddFoodCookAtHomeBean.UserExpectFoodInfoListBean> userExpectFoodInfoListBeanList = new ArrayList<>();

    private void addFoodCookAtHome() {
        // Asks for food suggestions for one adult and no children.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        SharedPreferences preferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");

        String url = "https://api.example/app/blogic.do";

        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("adultNum", "1");
        map.put("childrenNum", "0");

        MyXutils.post(getActivity(), url, map, "requestName", "addFoodCookAtHome", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                // Replaces the public field before the codes are checked.
                addFoodCookAtHomeBean = gson.fromJson(result, AddFoodCookAtHomeBean.class);
                if (addFoodCookAtHomeBean.getDetailCode().equals("0000") && addFoodCookAtHomeBean.getResultCode().equals("0000")) {
                    userExpectFoodInfoListBeanList = addFoodCookAtHomeBean.getUserExpectFoodInfoList();
                    // An empty suggestion list skips all the food and score updates and falls back
                    // to toGetFirst.
                    if (userExpectFoodInfoListBeanList.size() != 0) {
                        // Sets each row's actual amount from the suggested foods' combined
                        // nutrient content, matched by name.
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
                        // Cleared in place so AssessSecondAdapter keeps seeing the same list.
                        if (numberList.size() != 0) {
                            numberList.clear();
                        }
                        //添加推荐的食物(有小、中、大)
                        for (int j = 0; j < userExpectFoodInfoListBeanList.size(); j++) {
                            FoodDetailsBean foodDetailsBean = new FoodDetailsBean();
                            foodDetailsBean.setId(userExpectFoodInfoListBeanList.get(j).getFoodId());
                            foodDetailsBean.setName(userExpectFoodInfoListBeanList.get(j).getFoodName());
                            foodDetailsBean.setTotal(userExpectFoodInfoListBeanList.get(j).getWeightFactor());
                            // Placeholder text; addTwoNew and the single-row branch below do not
                            // read the time.
                            foodDetailsBean.setTime("a");
                            numberList.add(foodDetailsBean);
                        }
                        //事件:第一个用餐记录
                        if (numberList.size() != 0) {
                            rv_food.setVisibility(View.GONE);
                            v_line_zero.setVisibility(View.VISIBLE);
                            rl_zero_two.setVisibility(View.GONE);
                            ll_change_food.setVisibility(View.GONE);
                            if (numberList.size() == 1) {
                                rl_zero_one.setVisibility(View.VISIBLE);
                                StringBuffer sb = new StringBuffer();
                                sb.append(numberList.get(0).getName());
                                sb.append("(");
                                // Size label by exact double comparison: 1 gives 小, 1.5 gives 中,
                                // and any other value, e.g. 2 or 0.5, gives 大.
                                if (numberList.get(0).getTotal() == 1) {
                                    sb.append("小");
                                } else if (numberList.get(0).getTotal() == 1.5) {
                                    sb.append("中");
                                } else {
                                    sb.append("大");
                                }
                                // append returns the same buffer, so sb2 and sb are one object.
                                StringBuffer sb2 = sb.append(")");
                                tv_name_food_one.setText(sb2.toString());
                            }
                            if (numberList.size() == 2) {
                                rl_zero_one.setVisibility(View.VISIBLE);
                                rl_zero_two.setVisibility(View.VISIBLE);
                                addTwoNew();
                            }
                            if (numberList.size() > 2) {
                                rl_zero_one.setVisibility(View.VISIBLE);
                                rl_zero_two.setVisibility(View.VISIBLE);
                                ll_change_food.setVisibility(View.VISIBLE);
                                addTwoNew();
                            }
                        } else {

                            v_line_zero.setVisibility(View.GONE);
                            rl_zero_one.setVisibility(View.GONE);
                            rl_zero_two.setVisibility(View.GONE);
                            ll_change_food.setVisibility(View.GONE);
                        }
                        // numberList was refilled above, so the full list must be told its data
                        // changed.
                        assessSecondAdapter.notifyDataSetChanged();
                        //加载tv
                        for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                            for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                                if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                    newMearsureResultBeanList.get(i).setActual(mearsureResultBeanList.get(j).getActual());
                                }
                            }
                        }
                        // A fresh adapter over the same display list is attached, rather than
                        // notifying an existing one.
                        countTypeThreeAdapter = new CountTypeThreeAdapter(getActivity(), newMearsureResultBeanList, StartAssessFragment.this);
                        rv_three.setAdapter(countTypeThreeAdapter);
                        // The total score is truncated toward zero for display, e.g. 87.9 shows as
                        // 87.
                        int num = (int) addFoodCookAtHomeBean.getScoreTotal();
                        iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
                        mypiechart.setVisibility(View.VISIBLE);
                        rl_number.setVisibility(View.VISIBLE);
                        tv_number_score.setText(String.valueOf(num));
                        // The pie compares the suggested foods' nutrient content with the
                        // recommended amounts in data.
                        getFenNew(addFoodCookAtHomeBean.getFoodNutrientContent(), data);
                    } else {
                        // No suggestions came back, so only the rows are shown.
                        toGetFirst();

                    }
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    //事件:表数据
    private void findUserReportAssess() {
        // Unlike the analysis request, no open dialog is closed before this one is created.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        SharedPreferences preferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");

        String url = "https://api.example/app/blogic.do";
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // Requests the 规划 report, whose recipe info holds the user's actual intake along with food
        // records.
        map.put("reportType", "规划");
        MyXutils.post(getActivity(), url, map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                AssessBeanChun assessBeanChun = gson.fromJson(result, AssessBeanChun.class);
                if (assessBeanChun.getDetailCode().equals("0000") && assessBeanChun.getResultCode().equals("0000")) {
                    // assessBeanChun包含：ylFoodList和RecipeInfoList
                    if (assessBeanChun.getRecipeInfoList() != null) {


                        // Only a report dated today is used. Today is formatted as yyyy-MM-dd and
                        // compared with the first 10 characters of reportDate, which therefore
                        // needs at least 10 characters. Any other date falls back to toGetFirst.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        String TimeNow = sdf1.format(new Date());
                        String reportDate = assessBeanChun.getRecipeInfoList().getReportDate();
                        String substring = reportDate.substring(0, 10);

                        if (TimeNow.equals(substring)) {
                            // This local data holds the user's actual amounts and shadows the
                            // field. The field, which holds the recommended amounts, is reached as
                            // StartAssessFragment.this.data further down.
                            AssessBeanChun.RecipeInfoListBean data = assessBeanChun.getRecipeInfoList();

                            //加载tv
                            for (int i = 0; i < mearsureResultBeanList.size(); i++) {
                                if (mearsureResultBeanList.get(i).getName().equals("能量")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserEnergy());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("蛋白质")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserProtein());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("脂肪")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserFat());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("碳水化合物")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserCho());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素A")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVita());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素B1")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVitb1());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素B2")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVitb2());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素B6")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVitb6());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素B12")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVitb12());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素C")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVitc());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素D")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVitd());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("维生素E")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserVite());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("叶酸")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserFolate());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("烟酸")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserNiacin());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("钙")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserCa());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("镁")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserMg());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("铁")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserFe());
                                }
                                if (mearsureResultBeanList.get(i).getName().equals("锌")) {
                                    mearsureResultBeanList.get(i).setActual(data.getUserZn());
                                }
                            }
                            if (numberList.size() != 0) {
                                numberList.clear();
                            }
                            // Food records carry the real weight in grams as total and an add
                            // timestamp as time. ylFoodList is read without a null check on this
                            // path.
                            for (int j = 0; j < assessBeanChun.getYlFoodList().size(); j++) {
                                FoodDetailsBean foodDetailsBean = new FoodDetailsBean();
                                foodDetailsBean.setId(assessBeanChun.getYlFoodList().get(j).getFoodId());
                                foodDetailsBean.setName(assessBeanChun.getYlFoodList().get(j).getFoodName());
                                foodDetailsBean.setTotal(assessBeanChun.getYlFoodList().get(j).getFoodSingleWeight());
                                foodDetailsBean.setTime(assessBeanChun.getYlFoodList().get(j).getAddTimestamp());
                                numberList.add(foodDetailsBean);
                            }
                            //事件:第一个用餐记录
                            if (numberList.size() != 0) {
                                rv_food.setVisibility(View.GONE);
                                v_line_zero.setVisibility(View.VISIBLE);
                                if (numberList.size() == 1) {
                                    rl_zero_one.setVisibility(View.VISIBLE);
                                    StringBuffer sb = new StringBuffer();
                                    sb.append(numberList.get(0).getName());
                                    sb.append("(");
                                    // Weight without trailing zeros, e.g. 150.0 shows as "150" and
                                    // 12.50 as "12.5".
                                    sb.append(subZeroAndDot(String.valueOf(numberList.get(0).getTotal())));
                                    sb.append("克");
                                    sb.append(")");
                                    tv_name_food_one.setText(sb.toString());
                                    // Characters 10 to 18 of the timestamp. For the form
                                    // yyyy-MM-dd HH:mm:ss this is a space followed by HH:mm:ss, so
                                    // the string needs at least 19 characters.
                                    tv_time_food_one.setText(numberList.get(0).getTime().substring(10, 19));
                                }
                                if (numberList.size() == 2) {
                                    rl_zero_one.setVisibility(View.VISIBLE);
                                    rl_zero_two.setVisibility(View.VISIBLE);
                                    addTwo();
                                }
                                if (numberList.size() > 2) {
                                    rl_zero_one.setVisibility(View.VISIBLE);
                                    rl_zero_two.setVisibility(View.VISIBLE);
                                    ll_change_food.setVisibility(View.VISIBLE);
                                    addTwo();
                                }
                            } else {

                                v_line_zero.setVisibility(View.GONE);
                                rl_zero_one.setVisibility(View.GONE);
                                rl_zero_two.setVisibility(View.GONE);
                                ll_change_food.setVisibility(View.GONE);
                            }
                            // numberList was refilled, so the full list is told to redraw.
                            assessSecondAdapter.notifyDataSetChanged();
                            //加载tv
                            for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                                for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                                    if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                        newMearsureResultBeanList.get(i).setActual(mearsureResultBeanList.get(j).getActual());
                                    }
                                }
                            }
                            countTypeThreeAdapter = new CountTypeThreeAdapter(getActivity(), newMearsureResultBeanList, StartAssessFragment.this);
                            rv_three.setAdapter(countTypeThreeAdapter);
                            // The score is the sum of each food record's score, truncated toward
                            // zero. Example: 40.6 + 30.7 = 71.3 shows as 71.
                            double score = 0;
                            for (int j = 0; j < assessBeanChun.getYlFoodList().size(); j++) {
                                score += assessBeanChun.getYlFoodList().get(j).getScore();
                            }
                            int num = (int) score;
                            iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
                            mypiechart.setVisibility(View.VISIBLE);
                            rl_number.setVisibility(View.VISIBLE);
                            tv_number_score.setText(String.valueOf(num));
                            // First argument is the user's actual amounts from this report, second
                            // is the recommended amounts from the last analysis response.
                            getFen(data, StartAssessFragment.this.data);

                            if (nameFive.size() != 0) {
                                nameFive.clear();
                            }
                            // Reads rows 0 to 4, so mearsureResultBeanList must already hold at
                            // least five rows, which the analysis response provides.
                            for (int j = 0; j < 5; j++) {
                                nameFive.add(mearsureResultBeanList.get(j).getName());
                            }
                        } else {
                            toGetFirst();

                        }
                    } else {
                        toGetFirst();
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
     * 按实际值/推荐值计算饼图各项
     *
     * @param dataUser
     * @param standard
     */
    public void getFen(AssessBeanChun.RecipeInfoListBean dataUser, AssessBeanChun.RecipeInfoListBean standard) {

        // Radius 108 dp. For each nutrient, ratio = actual ÷ recommended; below 1 the value is 35
        // + 73 × ratio, otherwise 108. Example: 40 mg of 100 mg gives 35 + 73 × 0.4 = 64.2.
        mypiechart.setRadius(DensityUtils.dp2px(getActivity(), 108));
        //实际值/推荐值

        float zn;
        if (dataUser.getUserZn() / standard.getUserZn() < 1) {
            zn = (float) (baseScore + scoreRange * (dataUser.getUserZn() / standard.getUserZn()));
        } else {
            zn = baseScore + scoreRange;
        }
        float fe;
        if (dataUser.getUserFe() / standard.getUserFe() < 1) {
            fe = (float) (baseScore + scoreRange * (dataUser.getUserFe() / standard.getUserFe()));
        } else {
            fe = baseScore + scoreRange;
        }
        float mg;
        if (dataUser.getUserMg() / standard.getUserMg() < 1) {
            mg = (float) (baseScore + scoreRange * (dataUser.getUserMg() / standard.getUserMg()));
        } else {
            mg = baseScore + scoreRange;
        }
        float ca;
        if (dataUser.getUserCa() / standard.getUserCa() < 1) {
            ca = (float) (baseScore + scoreRange * (dataUser.getUserCa() / standard.getUserCa()));
        } else {
            ca = baseScore + scoreRange;
        }
        float vite;
        if (dataUser.getUserVite() / standard.getUserVite() < 1) {
            vite = (float) (baseScore + scoreRange * (dataUser.getUserVite() / standard.getUserVite()));
        } else {
            vite = baseScore + scoreRange;
        }
        float vitd;
        if (dataUser.getUserVitd() / standard.getUserVitd() < 1) {
            vitd = (float) (baseScore + scoreRange * (dataUser.getUserVitd() / standard.getUserVitd()));
        } else {
            vitd = baseScore + scoreRange;
        }
        float vitc;
        if (dataUser.getUserVitc() / standard.getUserVitc() < 1) {
            vitc = (float) (baseScore + scoreRange * (dataUser.getUserVitc() / standard.getUserVitc()));
        } else {
            vitc = baseScore + scoreRange;
        }
        float niacin;
        if (dataUser.getUserNiacin() / standard.getUserNiacin() < 1) {
            niacin = (float) (baseScore + scoreRange * (dataUser.getUserNiacin() / standard.getUserNiacin()));
        } else {
            niacin = baseScore + scoreRange;
        }
        float folate;
        if (dataUser.getUserFolate() / standard.getUserFolate() < 1) {
            folate = (float) (baseScore + scoreRange * (dataUser.getUserFolate() / standard.getUserFolate()));
        } else {
            folate = baseScore + scoreRange;
        }
        float vitb12;
        if (dataUser.getUserVitb12() / standard.getUserVitb12() < 1) {
            vitb12 = (float) (baseScore + scoreRange * (dataUser.getUserVitb12() / standard.getUserVitb12()));
        } else {
            vitb12 = baseScore + scoreRange;
        }
        float vitb6;
        if (dataUser.getUserVitb6() / standard.getUserVitb6() < 1) {
            vitb6 = (float) (baseScore + scoreRange * (dataUser.getUserVitb6() / standard.getUserVitb6()));
        } else {
            vitb6 = baseScore + scoreRange;
        }
        float vitb2;
        if (dataUser.getUserVitb2() / standard.getUserVitb2() < 1) {
            vitb2 = (float) (baseScore + scoreRange * (dataUser.getUserVitb2() / standard.getUserVitb2()));
        } else {
            vitb2 = baseScore + scoreRange;
        }
        float vitb1;
        if (dataUser.getUserVitb1() / standard.getUserVitb1() < 1) {
            vitb1 = (float) (baseScore + scoreRange * (dataUser.getUserVitb1() / standard.getUserVitb1()));
        } else {
            vitb1 = baseScore + scoreRange;
        }
        float vita;

        if (dataUser.getUserVita() / standard.getUserVita() < 1) {
            vita = (float) (baseScore + scoreRange * (dataUser.getUserVita() / standard.getUserVita()));
        } else {
            vita = baseScore + scoreRange;
        }
        float cho;
        if (dataUser.getUserCho() / standard.getUserCho() < 1) {
            cho = (float) (baseScore + scoreRange * (dataUser.getUserCho() / standard.getUserCho()));
        } else {
            cho = baseScore + scoreRange;
        }
        float fat;

        if (dataUser.getUserFat() / standard.getUserFat() < 1) {
            fat = (float) (baseScore + scoreRange * (dataUser.getUserFat() / standard.getUserFat()));
        } else {
            fat = baseScore + scoreRange;
        }
        float protein;

        if (dataUser.getUserProtein() / standard.getUserProtein() < 1) {
            protein = (float) (baseScore + scoreRange * (dataUser.getUserProtein() / standard.getUserProtein()));
        } else {
            protein = baseScore + scoreRange;
        }
        float userEnergy;

        if (dataUser.getUserEnergy() / standard.getUserEnergy() < 1) {
            userEnergy = (float) (baseScore + scoreRange * (dataUser.getUserEnergy() / standard.getUserEnergy()));
        } else {
            userEnergy = baseScore + scoreRange;
        }

        // Entries go in from zinc to energy, the reverse of types. Each pairs a constant 1 with
        // the computed value, and the chart receives the whole list at once.
        List<MyPieChart.PieEntry> pieEntries = new ArrayList<>();


        pieEntries.add(new MyPieChart.PieEntry(1, zn));
        pieEntries.add(new MyPieChart.PieEntry(1, fe));
        pieEntries.add(new MyPieChart.PieEntry(1, mg));
        pieEntries.add(new MyPieChart.PieEntry(1, ca));
        pieEntries.add(new MyPieChart.PieEntry(1, vite));
        pieEntries.add(new MyPieChart.PieEntry(1, vitd));
        pieEntries.add(new MyPieChart.PieEntry(1, vitc));
        pieEntries.add(new MyPieChart.PieEntry(1, niacin));
        pieEntries.add(new MyPieChart.PieEntry(1, folate));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb12));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb6));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb2));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb1));
        pieEntries.add(new MyPieChart.PieEntry(1, vita));
        pieEntries.add(new MyPieChart.PieEntry(1, cho));
        pieEntries.add(new MyPieChart.PieEntry(1, fat));
        pieEntries.add(new MyPieChart.PieEntry(1, protein));
        pieEntries.add(new MyPieChart.PieEntry(1, userEnergy));

        mypiechart.setPieEntries(pieEntries);
    }

    /**
     * 按推荐食物的营养含量/推荐值计算饼图各项
     *
     * @param dataUser
     * @param standard
     */
    public void getFenNew(AddFoodCookAtHomeBean.FoodNutrientContentBean dataUser, AssessBeanChun.RecipeInfoListBean standard) {


        // Radius 110 dp, same formula as getFen, but the numerator is the suggested foods'
        // nutrient content. Example: 90 g protein from food against 60 g recommended gives a ratio
        // of 1.5, which caps at 108.
        mypiechart.setRadius(DensityUtils.dp2px(getActivity(), 110));
        //实际值/推荐值

        float zn;
        if (dataUser.getFoodZn() / standard.getUserZn() < 1) {
            zn = (float) (baseScore + scoreRange * (dataUser.getFoodZn() / standard.getUserZn()));
        } else {
            zn = baseScore + scoreRange;
        }
        float fe;
        if (dataUser.getFoodFe() / standard.getUserFe() < 1) {
            fe = (float) (baseScore + scoreRange * (dataUser.getFoodFe() / standard.getUserFe()));
        } else {
            fe = baseScore + scoreRange;
        }
        float mg;
        if (dataUser.getFoodMg() / standard.getUserMg() < 1) {
            mg = (float) (baseScore + scoreRange * (dataUser.getFoodMg() / standard.getUserMg()));
        } else {
            mg = baseScore + scoreRange;
        }
        float ca;
        if (dataUser.getFoodCa() / standard.getUserCa() < 1) {
            ca = (float) (baseScore + scoreRange * (dataUser.getFoodCa() / standard.getUserCa()));
        } else {
            ca = baseScore + scoreRange;
        }
        float vite;
        if (dataUser.getFoodVite() / standard.getUserVite() < 1) {
            vite = (float) (baseScore + scoreRange * (dataUser.getFoodVite() / standard.getUserVite()));
        } else {
            vite = baseScore + scoreRange;
        }
        float vitd;
        if (dataUser.getFoodVitd() / standard.getUserVitd() < 1) {
            vitd = (float) (baseScore + scoreRange * (dataUser.getFoodVitd() / standard.getUserVitd()));
        } else {
            vitd = baseScore + scoreRange;
        }
        float vitc;
        if (dataUser.getFoodVitc() / standard.getUserVitc() < 1) {
            vitc = (float) (baseScore + scoreRange * (dataUser.getFoodVitc() / standard.getUserVitc()));
        } else {
            vitc = baseScore + scoreRange;
        }
        float niacin;
        if (dataUser.getFoodNiacin() / standard.getUserNiacin() < 1) {
            niacin = (float) (baseScore + scoreRange * (dataUser.getFoodNiacin() / standard.getUserNiacin()));
        } else {
            niacin = baseScore + scoreRange;
        }
        float folate;
        if (dataUser.getFoodFolate() / standard.getUserFolate() < 1) {
            folate = (float) (baseScore + scoreRange * (dataUser.getFoodFolate() / standard.getUserFolate()));
        } else {
            folate = baseScore + scoreRange;
        }
        float vitb12;
        if (dataUser.getFoodVitb12() / standard.getUserVitb12() < 1) {
            vitb12 = (float) (baseScore + scoreRange * (dataUser.getFoodVitb12() / standard.getUserVitb12()));
        } else {
            vitb12 = baseScore + scoreRange;
        }
        float vitb6;
        if (dataUser.getFoodVitb6() / standard.getUserVitb6() < 1) {
            vitb6 = (float) (baseScore + scoreRange * (dataUser.getFoodVitb6() / standard.getUserVitb6()));
        } else {
            vitb6 = baseScore + scoreRange;
        }
        float vitb2;
        if (dataUser.getFoodVitb2() / standard.getUserVitb2() < 1) {
            vitb2 = (float) (baseScore + scoreRange * (dataUser.getFoodVitb2() / standard.getUserVitb2()));
        } else {
            vitb2 = baseScore + scoreRange;
        }
        float vitb1;
        if (dataUser.getFoodVitb1() / standard.getUserVitb1() < 1) {
            vitb1 = (float) (baseScore + scoreRange * (dataUser.getFoodVitb1() / standard.getUserVitb1()));
        } else {
            vitb1 = baseScore + scoreRange;
        }
        float vita;

        if (dataUser.getFoodVita() / standard.getUserVita() < 1) {
            vita = (float) (baseScore + scoreRange * (dataUser.getFoodVita() / standard.getUserVita()));
        } else {
            vita = baseScore + scoreRange;
        }
        float cho;
        if (dataUser.getFoodCho() / standard.getUserCho() < 1) {
            cho = (float) (baseScore + scoreRange * (dataUser.getFoodCho() / standard.getUserCho()));
        } else {
            cho = baseScore + scoreRange;
        }
        float fat;

        if (dataUser.getFoodFat() / standard.getUserFat() < 1) {
            fat = (float) (baseScore + scoreRange * (dataUser.getFoodFat() / standard.getUserFat()));
        } else {
            fat = baseScore + scoreRange;
        }
        float protein;

        if (dataUser.getFoodProtein() / standard.getUserProtein() < 1) {
            protein = (float) (baseScore + scoreRange * (dataUser.getFoodProtein() / standard.getUserProtein()));
        } else {
            protein = baseScore + scoreRange;
        }
        float userEnergy;

        if (dataUser.getFoodEnergy() / standard.getUserEnergy() < 1) {
            userEnergy = (float) (baseScore + scoreRange * (dataUser.getFoodEnergy() / standard.getUserEnergy()));
        } else {
            userEnergy = baseScore + scoreRange;
        }

        // Same order as in getFen, zinc first and energy last.
        List<MyPieChart.PieEntry> pieEntries = new ArrayList<>();


        pieEntries.add(new MyPieChart.PieEntry(1, zn));
        pieEntries.add(new MyPieChart.PieEntry(1, fe));
        pieEntries.add(new MyPieChart.PieEntry(1, mg));
        pieEntries.add(new MyPieChart.PieEntry(1, ca));
        pieEntries.add(new MyPieChart.PieEntry(1, vite));
        pieEntries.add(new MyPieChart.PieEntry(1, vitd));
        pieEntries.add(new MyPieChart.PieEntry(1, vitc));
        pieEntries.add(new MyPieChart.PieEntry(1, niacin));
        pieEntries.add(new MyPieChart.PieEntry(1, folate));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb12));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb6));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb2));
        pieEntries.add(new MyPieChart.PieEntry(1, vitb1));
        pieEntries.add(new MyPieChart.PieEntry(1, vita));
        pieEntries.add(new MyPieChart.PieEntry(1, cho));
        pieEntries.add(new MyPieChart.PieEntry(1, fat));
        pieEntries.add(new MyPieChart.PieEntry(1, protein));
        pieEntries.add(new MyPieChart.PieEntry(1, userEnergy));

        mypiechart.setPieEntries(pieEntries);
    }

    /**
     * 添加两个
     */

    private void addTwoNew() {
        // Builds name plus size label for the first two foods, so numberList needs at least two
        // entries. Labels follow the same 1 / 1.5 / other mapping as the single-food branch, and
        // times are not set.
        StringBuffer sb = new StringBuffer();
        sb.append(numberList.get(0).getName());
        sb.append("(");
        if (numberList.get(0).getTotal() == 1) {
            sb.append("小");
        } else if (numberList.get(0).getTotal() == 1.5) {
            sb.append("中");
        } else {
            sb.append("大");
        }
        StringBuffer sb2 = sb.append(")");
        tv_name_food_one.setText(sb2.toString());

        StringBuffer sb3 = new StringBuffer();
        sb3.append(numberList.get(1).getName());
        sb3.append("(");
        if (numberList.get(1).getTotal() == 1) {
            sb3.append("小");
        } else if (numberList.get(1).getTotal() == 1.5) {
            sb3.append("中");
        } else {
            sb3.append("大");
        }
        StringBuffer sb4 = sb3.append(")");
        tv_name_food_two.setText(sb4.toString());
    }

    /**
     * Builds name plus grams and time for the first two foods, so numberList needs at least two
     * entries and each time string at least 19 characters.
     */
    private void addTwo() {
        StringBuffer sb = new StringBuffer();
        sb.append(numberList.get(0).getName());
        sb.append("(");
        sb.append(subZeroAndDot(String.valueOf(numberList.get(0).getTotal())));
        sb.append("克");
        sb.append(")");
        tv_name_food_one.setText(sb.toString());
        tv_time_food_one.setText(numberList.get(0).getTime().substring(10, 19));

        StringBuffer sb3 = new StringBuffer();
        sb3.append(numberList.get(1).getName());
        sb3.append("(");
        sb3.append(subZeroAndDot(String.valueOf(numberList.get(1).getTotal())));
        sb3.append("克");
        sb3.append(")");
        tv_name_food_two.setText(sb3.toString());
        tv_time_food_two.setText(numberList.get(1).getTime().substring(10, 19));

    }

    /**
     * 初始评估
     */
    private void toGetFirst() {
        // Fallback when there is no same-day report or no suggestions. It reads the first five
        // rows of mearsureResultBeanList, so at least five must exist, then attaches the nutrient
        // adapter over the display rows with whatever values they already carry.
        if (nameFive.size() != 0) {
            nameFive.clear();
        }
        for (int j = 0; j < 5; j++) {
            nameFive.add(mearsureResultBeanList.get(j).getName());
        }
        countTypeThreeAdapter = new CountTypeThreeAdapter(getActivity(), newMearsureResultBeanList, StartAssessFragment.this);
        rv_three.setAdapter(countTypeThreeAdapter);
    }

    /**
     * 各年龄段的维生素、矿物质上限
     */
    private void toSaveTop() {
        // Rebuilds 13 groups: five child bands, four adult bands, three pregnancy stages and one
        // lactation group. Each int array has 14 entries in the order of names; e.g. band 1-4
        // gives 维生素A 700 and 钙 1500.
        if (assessYearGroupList.size() != 0) {
            assessYearGroupList.clear();
        }
        //儿童
        String[] names = new String[]{"维生素A", "维生素C", "维生素D", "维生素E", "维生素B1", "维生素B2", "维生素B6", "维生素B12", "叶酸", "烟酸", "锌", "镁", "铁", "钙"};
        addListVitamin(names, new int[]{700, 400, 20, 150, 30, 30, 20, 60, 300, 10, 8, 500, 25, 1500}, "1-4");
        addListVitamin(names, new int[]{900, 600, 30, 200, 30, 30, 25, 60, 400, 15, 12, 500, 30, 2000}, "4-7");
        addListVitamin(names, new int[]{1500, 1000, 45, 350, 30, 30, 35, 60, 600, 20, 19, 500, 35, 2000}, "7-11");
        addListVitamin(names, new int[]{2100, 1400, 50, 500, 60, 60, 45, 60, 800, 25, 28, 500, 40, 2000}, "11-14");
        addListVitamin(names, new int[]{2700, 1800, 50, 600, 60, 60, 55, 60, 900, 30, 35, 1000, 40, 2000}, "14-18");
        //成人
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "18-50");
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "50-65");
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "65-80");
        // Differs from 65-80 only at index 9, 烟酸: 30 instead of 35.
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 30, 40, 1000, 42, 2000}, "80--");

        //孕妇
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "孕早期");
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "孕中期");
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "孕晚期");
        //乳母
        addListVitamin(names, new int[]{3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000}, "乳母");
    }

    /**
     * Recommended amounts from the latest analysis response. It starts as an empty bean and is the
     * divisor in getFen and getFenNew.
     */
    private AssessBeanChun.RecipeInfoListBean data = new AssessBeanChun.RecipeInfoListBean();

    /**
     * Computes top limits by name: energy and protein ×2, fat ×1.1, and carbohydrate result ÷ 0.55
     * × 0.65 × 1.1, e.g. 300 g gives 390 g. Any limit in contentBeanList with the same name then
     * overrides these. The results are copied into the display rows with unit and result.
     */
    private void addYearTip() {
        for (int i = 0; i < mearsureResultBeanList.size(); i++) {
            //能量推荐值(利用总量推荐)X2
            if (mearsureResultBeanList.get(i).getName().equals("能量")) {
                mearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(i).getResult() * 2);
            }
            //蛋白质(利用总量推荐)X2
            if (mearsureResultBeanList.get(i).getName().equals("蛋白质")) {
                mearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(i).getResult() * 2);
            }
            //脂肪推荐值(X1.1)
            if (mearsureResultBeanList.get(i).getName().equals("脂肪")) {
                mearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(i).getResult() * 1.1);
            }
            //碳水化合物(推荐值/0.55*0.65)X1.1
            if (mearsureResultBeanList.get(i).getName().equals("碳水化合物")) {
                mearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(i).getResult() / 0.55 * 0.65 * 1.1);
            }


            // Runs after the computed limits, so a listed limit replaces a computed one.
            for (int j = 0; j < contentBeanList.size(); j++) {
                if (mearsureResultBeanList.get(i).getName().equals(contentBeanList.get(j).getName())) {
                    mearsureResultBeanList.get(i).setToplimit(contentBeanList.get(j).getToplimit());
                }
            }
        }

        // Name join into the 18 display rows.
        for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
            for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                    newMearsureResultBeanList.get(i).setToplimit(mearsureResultBeanList.get(j).getToplimit());
                    newMearsureResultBeanList.get(i).setUnit(mearsureResultBeanList.get(j).getUnit());
                    newMearsureResultBeanList.get(i).setResult(mearsureResultBeanList.get(j).getResult());
                }
            }
        }

    }


    /**
     * Builds one row: the name, the value as result, and a unit chosen by name. A name in none of
     * the lists gets no unit. A per-row count of 0 is replaced by 6.
     */
    private void setAddList(String name, double number, int numberPer) {
        MearsureResultBean mearsureResultBean = new MearsureResultBean();
        mearsureResultBean.setName(name);
        mearsureResultBean.setResult(number);
        if (name.equals("维生素A")) {
            mearsureResultBean.setUnit("μg");
        }
        if (name.equals("能量")) {
            mearsureResultBean.setUnit("kcal");
        }
        if (name.equals("维生素E") || name.equals("维生素B1") || name.equals("维生素B2") || name.equals("维生素B6") || name.equals("维生素C") || name.equals("烟酸") || name.equals("铁") || name.equals("锌") || name.equals("钙") || name.equals("镁")) {
            mearsureResultBean.setUnit("mg");

        }
        if (name.equals("维生素B12") || name.equals("维生素D") || name.equals("叶酸")) {
            mearsureResultBean.setUnit("μg");

        }
        if (name.equals("蛋白质") || name.equals("脂肪") || name.equals("碳水化合物")) {
            mearsureResultBean.setUnit("g");
        }
        // Zero counts are stored as 6; any other value is kept as given.
        if (numberPer != 0) {
            mearsureResultBean.setNumber(numberPer);
        } else {
            mearsureResultBean.setNumber(6);
        }

        mearsureResultBeanList.add(mearsureResultBean);

    }


    /**
     * Age in whole years. It throws if the birth date is after now. Otherwise it subtracts the
     * years and takes one off when this year's birthday has not come yet. Calendar.MONTH is
     * zero-based, e.g. now March (2) and born May (4) → minus one; same month, now the 10th and
     * born the 15th → minus one.
     */
    public static int getAge(Date birthDay) throws Exception {
        //1、获取当前时间
        Calendar cal = Calendar.getInstance();
        //2、如果出生日期大于当前时间，抛出异常
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        //3、取出当前时间的年、月、日
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        //4、重置时间为出生时间
        cal.setTime(birthDay);
        //5、再取出出生日期的年、月、日
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        //6、当前年跟出生年相减，得出年龄的岁数
        int age = yearNow - yearBirth;
        //7、如果当前月小于出生月，年龄减1
        if (monthNow <= monthBirth) {
            //8、如果月份相等，判断天数、如果当前天小于出生天，天数不合格，年龄减1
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
     * Only strings with a dot after the first character are touched; "100" keeps its zeros and
     * ".5" is returned unchanged. The end anchor makes the lazy 0+? still strip every trailing
     * zero, e.g. "150.00" → "150." → "150".
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Downloads food data with a GET request that sends the login token as a header. On success it
     * replaces all local rows with the response, marks isFirst false, closes the dialog and opens
     * CustomActivity. On failure it only closes the dialog.
     */
    private void SQLiteToNew() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");

        SharedPreferences preferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash", "");
        String url = "https://api.example/app/blogic.do" + "/food/syncauto";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addHeader("loginHash", loginHash);

        MyXutils.get(getActivity(), url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                SQLiteBean sqLiteBean = new Gson().fromJson(result, SQLiteBean.class);
                MyDao myDao = new MyDao(getActivity());
                // Deletes before adding, so the local table ends up holding only this response's
                // rows.
                myDao.deleteAll();
                myDao.addList(sqLiteBean);
                isFirst = false;
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                StartActivityUtil.WangStartActivity(getActivity(), CustomActivity.class);


            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Normalises a date string to yyyy-MM-dd. DateFormat.parse(String) can stop before the end of
     * the text, so trailing content such as a time is dropped. Unparseable input returns an empty
     * string.
     */
    private String getTime(String userTime) {
        // 日期转换 年月日
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String birthday = "";
        try {
            Date d1 = format.parse(userTime);
            birthday = format.format(d1);

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return birthday;

    }


    /**
     * Weekday name for a yyyy-MM-dd string. Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday. If parsing fails, cal keeps the current time, so today's weekday is returned.
     */
    private String getWeek(String userTime) {
        String week = "星期";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(userTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "六";
        }
        return week;
    }

    /**
     * Empty; this screen keeps no message count.
     */
    @Override
    public void initMsgNum() {
    }


}
