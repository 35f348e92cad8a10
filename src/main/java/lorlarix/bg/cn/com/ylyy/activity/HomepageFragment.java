/*
 * Builds the home tab and fills it from the server. initData gives the outer RecyclerView its
 * adapter and inflated section views, then posts a Person message; the handler runs postMain.
 * postMain loads the user's profile and builds an 18-row default nutrient table. If an earlier
 * analysis exists, it fills the personal header and chains to findUserReportAnalysis, which
 * computes BMI and merges the report's values into the table. The handler also drives the carousel
 * loop, the EventBus subscription can force the analysis path, and onDestroy cancels pending
 * messages and unregisters.
 */
package lorlarix.bg.cn.com.ylyy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.HomeBottomAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.HomeMiddleFourAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.HomeNewPageAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.NewMainAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fried_dish.FoodDetailsActivity;
import lorlarix.bg.cn.com.ylyy.activity.measurement.MeasurementDataActivity;
import lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation.NutritionSecondActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoNew;
import lorlarix.bg.cn.com.ylyy.utils.BaseTools;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.TextColorview;

/**
 * Home tab. A single RecyclerView holds the section views built here, which are handed to
 * HomeNewPageAdapter. Network callbacks then fill the widgets of those sections in place.
 * HomeBottomAdapter item clicks open a food detail page.
 */
public class HomepageFragment extends BaseFragment implements HomeBottomAdapter.OnClickListener {
    /**
     * Outer list; every section below is a view handed to mainRecycleAdapter, not an item produced
     * from data.
     */
    private RecyclerView main_rv;
    private LinearLayoutManager WanglayoutManager;

    private HomeNewPageAdapter mainRecycleAdapter;
    private TextView tv_person_sex;
    private TextView tv_person_height;
    private TextView tv_person_weight;
    private TextView tv_person_year;
    private TextColorview tv_blueberry;
    private ImageView iv_person_bmi;
    private TextView tv_measurement_go;
    private TextView tv_person_bmi;
    private TextView tv_person_name;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView rv_five;
    private RecyclerView rv_middlefour;
    /**
     * Both post lists stay null until their CMS request succeeds, so readers must not run before
     * that.
     */
    protected List<CMSBean.PostsBean> postsBeanList;
    protected List<CMSBean.PostsBean> postsBeanVideoList;
    private HomeBottomAdapter homeBottomAdapter;

    public List<CMSBean.PostsBean> getPostsBeanList() {
        return postsBeanList;
    }

    /**
     * Takes the whole response and keeps only its post list; a null cmsBean throws
     * NullPointerException here.
     */
    public void setPostsBeanList(CMSBean cmsBean) {

        postsBeanList = cmsBean.getPosts();

    }

    public List<CMSBean.PostsBean> getPostsBeanVideoList() {
        return postsBeanVideoList;
    }

    public void setPostsBeanVideoList(CMSBean cmsBean) {

        postsBeanVideoList = cmsBean.getPosts();

    }

    /**
     * Last successfully parsed profile; postMain's callback writes it through setMyInfoNew and
     * then reads it back through getMyInfoNew.
     */
    protected MyInfoNew myInfoNew;

    public MyInfoNew getMyInfoNew() {
        return myInfoNew;
    }

    public void setMyInfoNew(MyInfoNew myInfoNew) {
        this.myInfoNew = myInfoNew;
    }

    /**
     * Message codes switched on in handleMessage; their values only need to differ from one
     * another.
     */
    private static final int SHOW_Header = 0X000006f;
    private static final int SHOW_NEXT_PAGE = 0;
    private static final int Person = 114;

    private Dialog mWeiboDialog;
    private LinearLayout ll_dots;
    private ViewPager viewPager;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
//                头部轮播条
                case SHOW_NEXT_PAGE:
                    showNextPage();
                    break;
                case SHOW_Header:
                    HeadReadOne();
                    break;
                case Person:
                    //                    首页
                    postMain();
                    break;
            }
        }
    };
    /**
     * Selects the profile-and-report path in postMain; it is set to true by the server check or by
     * the EventBus event and is never set back to false in this class.
     */
    private boolean Analysis = false;
    /**
     * mearsureResultBeanList holds the report's raw values; newMearsureResultBeanList holds the 18
     * rows actually shown, which take results from the first by name.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();
    /**
     * Parallel to number: number[i] is the reference amount for types[i], and postMain indexes
     * number by types.length, so both arrays must keep the same length and order (index 0 pairs 能量
     * with 1800).
     */
    private String[] types = {"能量", "蛋白质", "脂肪", "碳水化合物", "维生素A", "维生素B1", "维生素B2", "维生素B6", "维生素B12", "叶酸", "烟酸", "维生素C", "维生素D", "维生素E", "钙", "镁", "铁", "锌"};
    private double[] number = {1800, 67.5, 60, 247.5, 750, 1.2, 1.2, 1.4, 2.4, 400, 12, 100, 10, 14, 800, 330, 20, 12.5};

    @Override
    public View initView() {

        // Registered here and unregistered in onDestroy; onMoonEvent receives nothing outside that
        // window.
        EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.activity_new_main, null);
        main_rv = (RecyclerView) view.findViewById(R.id.main_rv);


        return view;
    }

    @Override
    public void initData() {
        WanglayoutManager = new LinearLayoutManager(getActivity());
        main_rv.setLayoutManager(WanglayoutManager);
        mainRecycleAdapter = new HomeNewPageAdapter(getActivity());
        main_rv.setAdapter(mainRecycleAdapter);
        // Section builders must run before postMain, because its callbacks write into widgets
        // these methods look up (tv_person_*, rv_middlefour).
        setMiddle(main_rv);
        setMiddle4(main_rv);
        setMiddle2(main_rv);
        setMiddle5(main_rv);
        // A zero delay still queues the message, so postMain starts only after initData has
        // returned.
        handler.sendEmptyMessageDelayed(Person, 0);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Only this exact message text reacts; the casts assume the host activity is MainActivity
        // and would throw ClassCastException otherwise.
        if (event.getMessage().equals("第一次分析")) {
            Analysis = true;
            ((MainActivity) getActivity()).ll_three_bottom.setVisibility(View.GONE);
            ((MainActivity) getActivity()).ll_all_bottom_two.setVisibility(View.GONE);
            postMain();

        }

    }


    private void postMain() {
        // The loading dialog is kept in a field so that each callback below closes the one opened
        // for its request.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        SharedPreferences getKey = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = getKey.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        // Same endpoint as findUserReportAnalysis; the two requests differ only in the
        // myInfo/findUserReport value and the extra reportType parameter.
        MyXutils.post(getActivity(), "https://api.diet-app.example/api/blogic.do", params, "requestName", "myInfo", new XCallBack() {
            @Override
            public void onResponse(String result) {
                //请求成功的结果返回值
                Logger.i("aa", "post请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                MyInfoNew myInfoNew;
                Gson gson = new Gson();
                // A parse failure returns right after the dialog is closed, so the table and
                // header keep their earlier content.
                try {
                    myInfoNew = gson.fromJson(result, MyInfoNew.class);
                    setMyInfoNew(myInfoNew);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // All three must hold: both codes "0000" and a non-null last analysis date; a
                // failure here does not clear an earlier true value.
                if (getMyInfoNew().getDetailCode().equals("0000") && getMyInfoNew().getResultCode().equals("0000") && getMyInfoNew().getLastFenxiDate() != null) {
                    Analysis = true;
                }

                // Cleared first so repeated calls (initial load and the EventBus event) rebuild 18
                // rows instead of appending another 18.
                if (newMearsureResultBeanList.size() != 0) {
                    newMearsureResultBeanList.clear();
                }
                // Each row starts with result 0 and the reference amount; for example i = 0 gives
                // 能量, result 0, wangall 1800, unit kcal.
                for (int i = 0; i < types.length; i++) {
                    MearsureResultBean mearsureResultBean = new MearsureResultBean();
                    mearsureResultBean.setName(types[i]);
                    mearsureResultBean.setResult(0);
                    mearsureResultBean.setWangall(number[i]);
                    // Each of the 18 names matches exactly one unit branch below, for example 钙
                    // falls into the mg group and 叶酸 into the second μg group.
                    if (types[i].equals("维生素A")) {
                        mearsureResultBean.setUnit("μg");
                    }
                    if (types[i].equals("能量")) {
                        mearsureResultBean.setUnit("kcal");
                    }
                    if (types[i].equals("维生素E") || types[i].equals("维生素B1") || types[i].equals("维生素B2") || types[i].equals("维生素B6") || types[i].equals("维生素C") || types[i].equals("烟酸") || types[i].equals("铁")|| types[i].equals("锌") || types[i].equals("钙")|| types[i].equals("镁")) {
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

                // The profile path fills name, sex and birthday here; the nutrient table is
                // replaced later only if findUserReportAnalysis succeeds.
                if (Analysis) {
                    //                    存在分析



                    tv_person_name.setText(getMyInfoNew().getUserName());
                    // Sex code 1 and 2 map to the two labels; any other value, including 0, shows
                    // the private label.
                    if (getMyInfoNew().getSex() == 1) {
                        tv_person_sex.setText("男");
                    } else {
                        if (getMyInfoNew().getSex() == 2) {
                            tv_person_sex.setText("女");
                        } else {
                            tv_person_sex.setText("保密");
                        }
                    }


                    // Parsing and formatting with the same pattern normalises the date: parse
                    // reads only the leading part, so "1990-05-03 00:00:00" shows "1990-05-03",
                    // and lenient parsing turns "1990-13-01" into "1991-01-01".
                    String date = getMyInfoNew().getBirthday();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    // With a null or unparseable birthday the widget keeps whatever it showed
                    // before.
                    if (date != null) {
                        try {
                            Date d = sdf1.parse(date);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String da = sdf.format(d);
                            tv_person_year.setText(da.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    findUserReportAnalysis();
                } else {

//                    不存在直接布局数据


                    tv_blueberry.setText("小蓝莓提示:更精准的了解自己缺乏的营养素");
                    // Without an analysis the default table is shown as-is, every row with result
                    // 0.
                    HomeMiddleFourAdapter homeMiddleFourAdapter = new HomeMiddleFourAdapter(getActivity(), newMearsureResultBeanList);
                    rv_middlefour.setAdapter(homeMiddleFourAdapter);
                }
            }

            @Override
            public void onFail(String string) {
                // Only the dialog is closed on failure; no widget changes.
                WeiboDialogUtils.closeDialog(mWeiboDialog);

            }
        });
    }

    private void findUserReportAnalysis() {

        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        SharedPreferences getKey = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = getKey.getString("loginHash", "");

        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        // Asks only for reports of the 分析 type.
        params.put("reportType", "分析");
        MyXutils.post(getActivity(), "https://api.diet-app.example/api/blogic.do", params, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                //请求成功的结果返回值
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                Gson gson = new Gson();
                AssessBeanChun analysisBean = gson.fromJson(result, AssessBeanChun.class);
                AssessBeanChun.RecipeInfoListBean recipeInfoList = analysisBean.getRecipeInfoList();
                // Without recipe info, nothing below runs, so header figures and table stay as
                // they were.
                if (recipeInfoList == null) {
                    return;
                }

                // Cleared so the merge below only sees values from this report.
                if (mearsureResultBeanList.size() != 0) {
                    mearsureResultBeanList.clear();
                }

                // For example a height of 170.0 is shown as "170cm" after subZeroAndDot strips the
                // trailing zero.
                tv_person_height.setText(subZeroAndDot(String.valueOf(recipeInfoList.getUserHeight())) + "cm");
                tv_person_weight.setText(subZeroAndDot(String.valueOf(recipeInfoList.getUserWeight())) + "kg");
                // BMI = weight / (height in metres)²; e.g. 65 kg and 170 cm give 65 / 2.89 ≈
                // 22.49.
                double weis = (recipeInfoList.getUserWeight() / (recipeInfoList.getUserHeight() / 100.00 * (recipeInfoList.getUserHeight() / 100.00)));
                // The four ranges share their boundaries with lower bounds inclusive, so every
                // finite value picks exactly one icon; 22.49 picks iv_bmi_two.
                if (weis < 18.5) {
                    iv_person_bmi.setImageResource(R.mipmap.iv_bmi_one);
                }
                if (weis >= 18.5 && weis < 24.0) {
                    iv_person_bmi.setImageResource(R.mipmap.iv_bmi_two);
                }
                if (weis >= 24.0 && weis < 28.0) {
                    iv_person_bmi.setImageResource(R.mipmap.iv_bmi_three);
                }
                if (weis >= 28.0) {
                    iv_person_bmi.setImageResource(R.mipmap.iv_bmi_four);
                }
                tv_measurement_go.setText("再次评测");


                // BigDecimal(double) keeps the exact binary value, then HALF_UP to one decimal
                // turns 22.49… into 22.5 for display.
                BigDecimal b = new BigDecimal(weis);
                double weight = b.setScale(1, RoundingMode.HALF_UP).doubleValue();
                tv_person_bmi.setText(String.valueOf(weight));

                // Nutrient rows are replaced only when both codes are "0000". Otherwise the header
                // figures above are still updated when the report carries them, but the list keeps
                // whatever adapter it had.
                if (analysisBean.getDetailCode().equals("0000") && analysisBean.getResultCode().equals("0000")) {

                    // Order of these calls does not matter, since the merge below matches rows by
                    // name; the names must equal the strings in types or a value is silently
                    // dropped.
                    setAddList("能量", recipeInfoList.getUserEnergy(), recipeInfoList.getIsUserEnergy());
                    setAddList("蛋白质", recipeInfoList.getUserProtein(), recipeInfoList.getIsUserProtein());
                    setAddList("脂肪", recipeInfoList.getUserFat(), recipeInfoList.getIsUserFat());
                    setAddList("碳水化合物", recipeInfoList.getUserCho(), recipeInfoList.getIsUserCho());
                    setAddList("维生素A", recipeInfoList.getUserVita(), recipeInfoList.getIsUserVita());
                    setAddList("维生素B1", recipeInfoList.getUserVitb1(), recipeInfoList.getIsUserVitb1());
                    setAddList("维生素B2", recipeInfoList.getUserVitb2(), recipeInfoList.getIsUserVitb2());
                    setAddList("维生素B6", recipeInfoList.getUserVitb6(), recipeInfoList.getIsUserVitb6());
                    setAddList("维生素B12", recipeInfoList.getUserVitb12(), recipeInfoList.getIsUserVitb12());
                    setAddList("维生素C", recipeInfoList.getUserVitc(), recipeInfoList.getIsUserVitc());
                    setAddList("维生素D", recipeInfoList.getUserVitd(), recipeInfoList.getIsUserVitd());
                    setAddList("维生素E", recipeInfoList.getUserVite(), recipeInfoList.getIsUserVite());
                    setAddList("叶酸", recipeInfoList.getUserFolate(), recipeInfoList.getIsUserFolate());
                    setAddList("烟酸", recipeInfoList.getUserNiacin(), recipeInfoList.getIsUserNiacin());
                    setAddList("钙", recipeInfoList.getUserCa(), recipeInfoList.getIsUserCa());
                    setAddList("镁", recipeInfoList.getUserMg(), recipeInfoList.getIsUserMg());
                    setAddList("铁", recipeInfoList.getUserFe(), recipeInfoList.getIsUserFe());
                    setAddList("锌", recipeInfoList.getUserZn(), recipeInfoList.getIsUserZn());


                    // For each displayed row, copies the result from any report row with the same
                    // name; only the result moves across, so unit and reference amount keep their
                    // defaults and unmatched rows keep 0.
                    for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
                        for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                            if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                                newMearsureResultBeanList.get(i).setResult(mearsureResultBeanList.get(j).getResult());
                            }
                        }
                    }
                    // A new adapter over the same list is set each time, which also redraws rows
                    // already shown.
                    HomeMiddleFourAdapter homeMiddleFourAdapter = new HomeMiddleFourAdapter(getActivity(), newMearsureResultBeanList);
                    rv_middlefour.setAdapter(homeMiddleFourAdapter);

                }

            }

            //请求失败
            @Override
            public void onFail(String result) {
                //请求失败的返回值
                WeiboDialogUtils.closeDialog(mWeiboDialog);

            }
        });

    }

    /**
     * Builds the carousel section and supplies ll_dots and viewPager, which HeadReadOne, initDot,
     * changeDotAndDesc and showNextPage all use.
     */
    private void setHeader(RecyclerView main_rv) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_header, main_rv, false);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main);
        mainRecycleAdapter.setHeaderView(view);


    }

    /**
     * Looks up the personal-info widgets that both network callbacks write into, then registers
     * the section with the adapter.
     */
    private void setMiddle(RecyclerView main_rv) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_middleone, main_rv, false);
        tv_person_sex = (TextView) view.findViewById(R.id.tv_person_sex);
        tv_person_height = (TextView) view.findViewById(R.id.tv_person_height);
        tv_person_weight = (TextView) view.findViewById(R.id.tv_person_weight);
        tv_person_year = (TextView) view.findViewById(R.id.tv_person_year);
        tv_blueberry = (TextColorview) view.findViewById(R.id.tv_blueberry);
        iv_person_bmi = (ImageView) view.findViewById(R.id.iv_person_bmi);
        tv_measurement_go = (TextView) view.findViewById(R.id.tv_measurement_go);
        tv_person_bmi = (TextView) view.findViewById(R.id.tv_person_bmi);
        tv_person_name = (TextView) view.findViewById(R.id.tv_person_name);

        tv_measurement_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //营养评测
                StartActivityUtil.WangStartActivity(getActivity(), MeasurementDataActivity.class);


            }
        });
        // Each tap creates and shows a new dialog explaining BMI; nothing is cached.
        iv_person_bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                View view = View.inflate(getActivity(), R.layout.item_bmi, null);
                TextView light = (TextView) view.findViewById(R.id.tv_light);
                light.setText("BMI指数，即身体质量指数，是目前广泛应用的体重评价指标。");
                dialog.setView(view);
                dialog.show();
            }
        });
        mainRecycleAdapter.setMiddleView(view);
    }


    /**
     * Only prepares the nested list and its layout manager; postMain or findUserReportAnalysis
     * later set its adapter.
     */
    private void setMiddle4(RecyclerView main_rv) {


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_middlefour, main_rv, false);
        rv_middlefour = (RecyclerView) view.findViewById(R.id.rv_middlefour);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_middlefour.setLayoutManager(layoutManager);

        mainRecycleAdapter.setFourView(view);
    }

    private void setMiddle2(RecyclerView main_rv) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_middletwo, main_rv, false);

        mainRecycleAdapter.setMiddleView2(view);

    }

    private void setMiddle5(RecyclerView main_rv) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_middlefive, main_rv, false);
        rv_five = (RecyclerView) view.findViewById(R.id.rv_five);

        // Two columns, with position 10 spanning both: items 0–9 fill five rows of two and item 10
        // takes a full row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 10) {
                    return 2;
                } else {
                    return 1;
                }

            }
        });
        rv_five.setLayoutManager(gridLayoutManager);


        mainRecycleAdapter.setFiveView(view);
    }


    /**
     * The urlSecond value from HomeBottomAdapter is passed to FoodDetailsActivity under the "id"
     * key.
     */
    @Override
    public void onItemClick(View view, int position, String urlSecond) {

        StartActivityUtil.WangStartActivity(getActivity(), FoodDetailsActivity.class, "id", urlSecond);
    }

    /**
     * Registers an inflated middle section that has no widget lookups or listeners.
     */
    private void setMiddle3(RecyclerView main_rv) {


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_middlethree, main_rv, false);
        mainRecycleAdapter.setThreeView(view);
    }


    /**
     * Fetches up to 3 posts with the article tag, page 1, and builds the carousel from them; it is
     * run by the SHOW_Header message.
     */
    public void HeadReadOne() {

        RequestParams params = new RequestParams("https://cms.diet-app.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&filter=tags:ying-yang-wen-zhang&limit=" + 3 + "&page=" + 1);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    CMSBean cmsBean;
                    Gson gson = new Gson();
                    cmsBean = new CMSBean();
                    cmsBean = gson.fromJson(result, CMSBean.class);
                    // Stores the post list before the size checks below read it through
                    // getPostsBeanList.
                    setPostsBeanList(cmsBean);


                    // Two or more posts get the listener, dots and autoplay. Exactly one
                    // post gets a static page with no dots and no timer.
                    if (getPostsBeanList().size() > 1) {
                        // The listener is attached before the adapter and the jump to the middle
                        // item, so that jump reports onPageSelected and updates the dots.
                        viewPager.addOnPageChangeListener(listener);
                        viewPager.setAdapter(new NewMainAdapter(getPostsBeanList(), getActivity(), true));
                        initDot();
                        // Marks dot 0 right away, before any page change is reported.
                        changeDotAndDesc(0);
                        // 设置一个合适的位置进行定位
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() / 2);
                        //发送消息给Handler在此处3000后显示下一页
                        handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,3000);
                    } else if (getPostsBeanList().size() == 1) {
                        // A single post gets a page with no dots, listener or timer, and an empty
                        // list leaves the pager untouched.
                        viewPager.setAdapter(new NewMainAdapter(getPostsBeanList(), getActivity(), true));


                    }


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //                                    请求失败
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }


    /**
     * Dot size scales 20 px by screen width over 1080; e.g. a 720 px wide screen gives 720/1080 ≈
     * 0.667, so size and left margin are both 13 px. One dot is added per post.
     */
    private void initDot() {
        double my = BaseTools.getWindowWidth(getActivity());
        double yt = my / 1080.0;
        for (int i = 0; i < getPostsBeanList().size(); i++) {
            int size = (int) (20 * yt);
            // 初始化圆点的宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            View point = new View(getActivity());
            point.setLayoutParams(params);// 设置圆点的大小
            point.setBackgroundResource(R.drawable.shape_dot_selector);// 设置圆点背景

            ll_dots.addView(point);// 添加圆点
        }
    }
    /*设置滑动监听*/

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        // position:当前页面位置
        // positionOffset:页面偏移的百分比
        // positionOffsetPixels:页面偏移的像素位置
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // position 表示当点击或者滑动 的时候，获取当前所处的位置
        @Override
        public void onPageSelected(int position) {
            // 得到当前页面的位置
            changeDotAndDesc(position);

        }

        // 页面滑动状态
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Maps a pager index to a dot with modulo and selects only that dot; e.g. with 3 dots,
     * position 7 selects dot 1.
     */
    public void changeDotAndDesc(int position) {
        // 获取当前位置
        position = position % ll_dots.getChildCount();
        // 循环设置圆点状态
        for (int i = 0; i < ll_dots.getChildCount(); i++) {
            ll_dots.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Advances one page and re-posts itself, so the loop runs until onDestroy removes pending
     * messages.
     */
    public void showNextPage() {
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentItem + 1);
        // 继续发送延时消息
        handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);
    }

    /**
     * Builds the tip text by joining names with 、 and trimming the last separator; ["铁","锌"]
     * yields "小蓝莓提示:您的身体缺乏铁、锌...". With an empty list the deletion removes the prefix's own last
     * character instead.
     */
    private void toSetAnswer(List<String> demoStrings) {
        Map<String, Integer> keyValue = new HashMap<String, Integer>();
        // Every term that may appear in the tip, plus the digit keys 1, 2 and 6, is paired with
        // the same int; the map goes to setPartText with the full text.
        keyValue.put("维生素A", 0xFF7A7D);
        keyValue.put("维生素C", 0xFF7A7D);
        keyValue.put("维生素D", 0xFF7A7D);
        keyValue.put("维生素E", 0xFF7A7D);
        keyValue.put("维生素B", 0xFF7A7D);
        keyValue.put("维生素B1", 0xFF7A7D);
        keyValue.put("维生素B2", 0xFF7A7D);
        keyValue.put("维生素B6", 0xFF7A7D);
        keyValue.put("1", 0xFF7A7D);
        keyValue.put("2", 0xFF7A7D);
        keyValue.put("6", 0xFF7A7D);
        keyValue.put("叶酸", 0xFF7A7D);
        keyValue.put("烟酸", 0xFF7A7D);
        keyValue.put("锌", 0xFF7A7D);
        keyValue.put("镁", 0xFF7A7D);

        keyValue.put("铁", 0xFF7A7D);
        keyValue.put("钙", 0xFF7A7D);

        keyValue.put("碳水化合物", 0xFF7A7D);
        keyValue.put("蛋白质", 0xFF7A7D);
        keyValue.put("脂肪", 0xFF7A7D);
        keyValue.put("能量", 0xFF7A7D);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("小蓝莓提示:您的身体缺乏");
        for (int i = 0; i < demoStrings.size(); i++) {
            stringBuffer.append(demoStrings.get(i));
            stringBuffer.append("、");
        }

        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        stringBuffer.append("...");
        tv_blueberry.setPartText(stringBuffer.toString(), keyValue, R.color.all_text);

    }


    /**
     * Appends one report value to mearsureResultBeanList; a maxnum of 0 is stored as 6, any other
     * value as given.
     */
    private void setAddList(String types, double nums, int maxnum) {
        MearsureResultBean mearsureResultBean = new MearsureResultBean();
        mearsureResultBean.setName(types);
        mearsureResultBean.setResult(nums);
        if (maxnum != 0) {
            mearsureResultBean.setNumber(maxnum);
        } else {
            mearsureResultBean.setNumber(6);
        }

        mearsureResultBeanList.add(mearsureResultBean);
    }

    /**
     * Trims trailing zeros only when a dot appears after position 0: "170.50" becomes "170.5",
     * "170.0" becomes "170", and "1700" stays unchanged. The anchored reluctant pattern still
     * removes every trailing zero, so "1.500" becomes "1.5".
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    private void connect(String token) {
        // Connects only when running in the main app process, whose name equals the package name.
        if (getActivity().getApplicationInfo().packageName.equals(AppAppliaction.getCurProcessName(getActivity().getApplicationContext()))) {

            // All three callbacks only log; no state in this fragment changes with the connection
            // result.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。可以从下面两点检查 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token 2.
                 *           token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {

                    Log.d("SelectMannerActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {

                    Log.d("SelectMannerActivity", "onSuccess userid:" + userid);

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.e("SelectMannerActivity", "onError userid:" + errorCode);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, stopping the carousel loop and any queued
        // postMain before the fragment goes away.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration in initView so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Returns a fixed one-element list.
     */
    private List<String> generateTips() {

        List<String> list = new ArrayList<>();
        list.add("张三");


        return list;
    }


    /**
     * 网络请求第一页
     */
    public void HeadReadTwo() {


        // Fetches up to 2 posts with the video tag, page 1, and only stores them; showVideo reads
        // the stored list later.
        RequestParams params = new RequestParams("https://cms.diet-app.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&filter=tags:shou-ye-shi-pin&limit=" + 2 + "&page=" + 1);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {

                    Logger.i("aa", "post请求成功" + result);
                    CMSBean newsListChild;
                    Gson gson = new Gson();
                    newsListChild = gson.fromJson(result, CMSBean.class);

                    // On success the stored video list is replaced; errors and cancellation only
                    // log or do nothing, leaving any earlier list in place.
                    setPostsBeanVideoList(newsListChild);


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //                                    请求失败
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {


            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Binds a rounded, centre-cropped image for entry number, whose URL is the host prefix plus
     * the post's image path; number must be a valid index into the lists read here.
     */
    private void showVideo(ImageView imageView, final int number) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                //                                    控件的缩放类型
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                //设置为圆角，圆角大小
                .setRadius(DensityUtil.dip2px(10))
                .setIgnoreGif(false)
                //设置支持裁剪
                .setCrop(true)
                .build();
        // The image comes from the video list, while the click handler also reads title, image and
        // meta title from postsBeanList at the same index.
        x.image().bind(imageView, "http://cms.diet-app.example" + getPostsBeanVideoList().get(number).getImage(), imageOptions);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //html链接
                String url = "http://cms.diet-app.example" + getPostsBeanVideoList().get(number).getUrl();
                HashMap<String, String> maps = new HashMap<>();
                maps.put("urlSecond", url);
                maps.put("image", "http://cms.diet-app.example" + getPostsBeanList().get(number).getImage());
                // A null meta title falls back to the 暂无标题 placeholder, so the detail page always
                // receives a title key.
                if (getPostsBeanList().get(number).getMeta_title() == null) {
                    maps.put("title", "暂无标题");
                } else {
                    maps.put("title", getPostsBeanList().get(number).getMeta_title().toString());
                }
                maps.put("text", getPostsBeanList().get(number).getTitle());

                // Opens NutritionSecondActivity with the urlSecond, image, title and text keys
                // built above.
                StartActivityUtil.WangStartActivity(getActivity(), NutritionSecondActivity.class, maps);
            }
        });
    }


}
