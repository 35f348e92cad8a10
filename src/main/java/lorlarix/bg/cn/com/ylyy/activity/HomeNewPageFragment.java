/*
 * Runs the home tab: one RecyclerView holds a header carousel of CMS posts, a row of entry
 * buttons, and a nutrition pie chart with a score and a prompt line. initView must run before
 * initData, because initData uses main_rv and recommend_fridge, which initView looks up. On start,
 * and again on two EventBus messages, postMain fetches the user's info. That sets islogin_in and
 * Analysis, which every click handler uses to choose a destination. The first response also queues
 * the header load. A logged-in, analysed user then goes through findUserReportAnalysis,
 * addFoodCookAtHome and getFen to fill the chart. The Handler drives the carousel every 3000 ms
 * until onDestroy clears its queue.
 */
package lorlarix.bg.cn.com.ylyy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.HomeNewPageAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.NewMainAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.fridge.FridgeNewActivity;
import lorlarix.bg.cn.com.ylyy.activity.makefood.MakeFoodNewTwoActivity;
import lorlarix.bg.cn.com.ylyy.activity.measurement.MeasurementDataActivity;
import lorlarix.bg.cn.com.ylyy.activity.recommend.RecommendFragment;
import lorlarix.bg.cn.com.ylyy.activity.select_manner.SelectMannerActivity;
import lorlarix.bg.cn.com.ylyy.activity.take_out.TakeOutActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoNew;
import lorlarix.bg.cn.com.ylyy.utils.BaseTools;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.MyPieChart;

/**
 * Fragment for the home page; its work is split between network callbacks and handler messages,
 * all of which touch views created in initView and initData.
 */
public class HomeNewPageFragment extends BaseFragment {
    private ViewPager viewPager;

    private RecyclerView main_rv;
    private HomeNewPageAdapter homeNewPageAdapter;
    /**
     * Stays null until HeadReadOne gets a response; its size then decides whether dots and
     * autoplay are built.
     */
    protected List<CMSBean.PostsBean> postsBeanList;
    /**
     * Codes for handler messages: load the header, advance the carousel, fetch user info, and
     * switch the host's bottom bar to tab index 2.
     */
    private static final int SHOW_HEADER = 111;
    private static final int SHOW_NEXT_PAGE = 112;
    private static final int PERSON = 113;
    private static final int GOGOGO = 114;
    private LinearLayout ll_dots;
    /**
     * Only one dialog reference is kept. postMain, findUserReportAnalysis and addFoodCookAtHome
     * each replace it before posting, and each callback closes whatever dialog the field holds at
     * that moment.
     */
    private Dialog mWeiboDialog;
    protected MyInfoNew myInfoNew;
    /**
     * Stays false until a postMain response carries success codes, so taps made before the first
     * response are routed to SelectMannerActivity.
     */
    private boolean islogin_in = false;
    private LinearLayout recommend_fridge;
    /**
     * Keeps the header request to once per fragment, even though postMain runs again on every
     * matching EventBus message.
     */
    private boolean isFirst = false;//判断头部数据是否已经加载
    /**
     * Set to true by the first-analysis event or by a non-null lastFenxiDate; nothing in this
     * class sets it back to false.
     */
    private boolean Analysis = false;
    private MyPieChart mypiechart;
    /**
     * With scoreSpan, a nutrient at 0% of its target scores 35 and one at or above 100% scores 35
     * + 73 = 108.
     */
    private Float baseScore = (float) 35;//饼图的初始分数
    private Float scoreSpan = (float) 73;//饼图每项可增加的最大分数
    private RelativeLayout rl_number;
    private TextView tv_number_score;
    private ImageView iv_half_circle;//半圆的图片
    private TextView tv_number_text;

    public List<CMSBean.PostsBean> getPostsBeanList() {
        return postsBeanList;
    }

    /**
     * Keeps only the posts list from the parsed CMS response, not the whole bean.
     */
    public void setPostsBeanList(CMSBean cmsBean) {
        this.postsBeanList = cmsBean.getPosts();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_HEADER://展示头部
                    HeadReadOne();
                    break;
                case SHOW_NEXT_PAGE://展示下一页
                    showNextPage();
                    break;
                case PERSON://获取用户信息
                    postMain();
                    break;
                case GOGOGO://切换底部标签
                    // The cast requires the host activity to be MainActivity; any other host
                    // throws ClassCastException here.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.mBottomBar.setCurrentTab(2);
                    break;
            }
        }
    };


    public MyInfoNew getMyInfoNew() {
        return myInfoNew;
    }

    public void setMyInfoNew(MyInfoNew myInfoNew) {
        this.myInfoNew = myInfoNew;
    }

    @Override
    public View initView() {
        // Registration is paired with unregister in onDestroy; without it, onMoonEvent would never
        // be called.
        EventBus.getDefault().register(this);
        // Inflated with a null root, so the layout's root layout params are not applied until the
        // fragment attaches the view.
        View view = View.inflate(getActivity(), R.layout.fragment_new_home_page, null);
        main_rv = (RecyclerView) view.findViewById(R.id.main_rv);
        recommend_fridge = (LinearLayout) view.findViewById(R.id.recommend_fridge);
        return view;
    }


    @Override
    public void initData() {
        //2.设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置给RecyclerView设置布局管理器
        main_rv.setLayoutManager(layoutManager);
        // 3.设置适配器
        homeNewPageAdapter = new HomeNewPageAdapter(getActivity());
        // The adapter is set first and then given its header, middle and fourth views through
        // setters, so those setters must run before the list is used.
        main_rv.setAdapter(homeNewPageAdapter);
        // 4.设置头部
        setHeader(main_rv);
        //5.设置中间
        setMiddle(main_rv);
        //6.设置第四部分数据

        setMiddle4(main_rv);

        // A zero delay still goes through the message queue, so the user-info request starts after
        // initData has finished wiring all the views it updates.
        handler.sendEmptyMessageDelayed(PERSON, 0);
        ((MainActivity) getActivity()).ll_three_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islogin_in) {
                    StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                    getActivity().finish();
                }


            }
        });
        ((MainActivity) getActivity()).v_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the measurement screen only while no analysis is recorded.
                if (Analysis != true) {
                    StartActivityUtil.WangStartActivity(getActivity(), MeasurementDataActivity.class);
                }
            }
        });
        // Not logged in leads to the login choice screen and finishes the host; logged in opens
        // the fridge screen.
        recommend_fridge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islogin_in) {
                    StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                    getActivity().finish();
                } else {
                    StartActivityUtil.WangStartActivity(getActivity(), FridgeNewActivity.class);
                }
            }
        });

    }

    /**
     * Delivered on the main thread, so it may change views directly; event.getMessage() must be
     * non-null, or equals throws here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event.getMessage().equals("第一次分析")) {
            // Analysis is set before postMain, so a successful response for a logged-in user goes
            // straight to the report and chart path.
            Analysis = true;
            ((MainActivity) getActivity()).ll_three_bottom.setVisibility(View.GONE);
            ((MainActivity) getActivity()).ll_all_bottom_two.setVisibility(View.GONE);
            postMain();
        }
        // Any record change reloads user info, which in turn refreshes the chart or the prompt
        // text.
        if (event.getMessage().equals("记录有变化")) {
            postMain();
        }
    }

    /**
     * Inflated against main_rv with attach false, so the header gets RecyclerView layout params
     * without being added twice; ll_dots and viewPager are kept for HeadReadOne.
     */
    private void setHeader(RecyclerView main_rv) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_header, main_rv, false);
        ll_dots = (LinearLayout) header.findViewById(R.id.ll_dots);
        viewPager = (ViewPager) header.findViewById(R.id.vp_main);
        homeNewPageAdapter.setHeaderView(header);
    }

    /**
     * Builds the entry row. Each of the four click targets follows the same table: not logged in
     * opens SelectMannerActivity and finishes the host, logged in without analysis opens the
     * measurement screen, and logged in with analysis opens the target with a "name" extra.
     */
    private void setMiddle(RecyclerView main_rv) {
        View middleView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_new_middleone, main_rv, false);
        LinearLayout ll_make_food = (LinearLayout) middleView.findViewById(R.id.ll_make_food);
        LinearLayout ll_take_out = (LinearLayout) middleView.findViewById(R.id.ll_take_out);
        LinearLayout ll_reach_store = (LinearLayout) middleView.findViewById(R.id.ll_reach_store);
        ImageView iv_make_cook = (ImageView) middleView.findViewById(R.id.iv_make_cook);


        // The image and ll_make_food below lead to the same places with the same extra, so a
        // change to one usually belongs in both.
        iv_make_cook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin_in) {
                    if (Analysis) {
                        StartActivityUtil.WangStartActivity(getActivity(), MakeFoodNewTwoActivity.class, "name", "做饭推荐");
                    } else {
                        StartActivityUtil.WangStartActivity(getActivity(), MeasurementDataActivity.class);
                    }
                } else {
                    StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                    getActivity().finish();
                }
            }
        });


        ll_make_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin_in) {
                    if (Analysis) {
                        StartActivityUtil.WangStartActivity(getActivity(), MakeFoodNewTwoActivity.class, "name", "做饭推荐");
                    } else {
                        StartActivityUtil.WangStartActivity(getActivity(), MeasurementDataActivity.class);
                    }
                } else {
                    StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                    getActivity().finish();
                }

            }
        });
        ll_take_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin_in) {
                    if (Analysis) {
                        StartActivityUtil.WangStartActivity(getActivity(), TakeOutActivity.class, "name", "外卖推荐");
                    } else {
                        StartActivityUtil.WangStartActivity(getActivity(), MeasurementDataActivity.class);
                    }
                } else {
                    StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                    getActivity().finish();
                }

            }
        });

        ll_reach_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islogin_in) {
                    if (Analysis) {

                        StartActivityUtil.WangStartActivity(getActivity(), RecommendFragment.class, "name", "到店推荐");
                    } else {
                        StartActivityUtil.WangStartActivity(getActivity(), MeasurementDataActivity.class);
                    }

                } else {
                    StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                    getActivity().finish();
                }
            }
        });

        homeNewPageAdapter.setMiddleView(middleView);
    }

    /**
     * Keeps the chart, score container, score text, half-circle image and prompt text in fields,
     * because getFen and toGetFirst fill them after network replies.
     */
    private void setMiddle4(RecyclerView main_rv) {
        View fourView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_new_middlefour, main_rv, false);
        mypiechart = (MyPieChart) fourView.findViewById(R.id.mypiechart);
        rl_number = (RelativeLayout) fourView.findViewById(R.id.rl_number);
        tv_number_score = (TextView) fourView.findViewById(R.id.tv_number_score);
        iv_half_circle = (ImageView) fourView.findViewById(R.id.iv_half_circle);
        tv_number_text = (TextView) fourView.findViewById(R.id.tv_number_text);
        TextView tv_trumpet = (TextView) fourView.findViewById(R.id.tv_trumpet);
        tv_trumpet.setText("科学营养非小事，健康膳食保健康。");
        ///运行的广播文字


        homeNewPageAdapter.setFourView(fourView);
    }

    //获取用户信息
    private void postMain() {
        // Dialog shown before posting; both the success and failure callbacks close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        // The token comes from the "LHandToken" preferences with "" as the default; it is sent
        // even when empty, and the response codes decide whether the user counts as logged in.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        MyXutils.post(getActivity(), "https://api.nutrition.example/service/blogic.do", map, "requestName", "myInfo", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                // A parse failure returns early. myInfoNew keeps its old value, the login flags
                // are unchanged, and no header load is queued on this call.
                try {
                    setMyInfoNew(gson.fromJson(result, MyInfoNew.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Logged in only when both the detail code and the result code are "0000"; the
                // bottom containers are toggled to match.
                if (getMyInfoNew().getDetailCode().equals("0000") && getMyInfoNew().getResultCode().equals("0000")) {
                    islogin_in = true;
                    ((MainActivity) getActivity()).ll_three_bottom.setVisibility(View.GONE);

                    ((MainActivity) getActivity()).ll_all_bottom_two.setVisibility(View.VISIBLE);

                    // A non-null last analysis date marks the user as analysed, and then both
                    // bottom containers are hidden.
                    if (getMyInfoNew().getLastFenxiDate() != null) {
                        Analysis = true;
                        ((MainActivity) getActivity()).ll_three_bottom.setVisibility(View.GONE);
                        ((MainActivity) getActivity()).ll_all_bottom_two.setVisibility(View.GONE);

                    }
                } else {
                    // Any non-success reply shows the toast, brings back the three-button bottom
                    // container, and clears islogin_in.
                    Toast.makeText(getActivity(), "暂未登陆", Toast.LENGTH_SHORT).show();

                    ((MainActivity) getActivity()).ll_three_bottom.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).ll_all_bottom_two.setVisibility(View.GONE);
                    islogin_in = false;
                }
                // Runs after the login branch, so the first header request already carries the
                // final islogin_in value, which is passed on to NewMainAdapter.
                if (!isFirst) {
                    handler.sendEmptyMessageDelayed(SHOW_HEADER, 0);
                    isFirst = true;
                }
                // Only a logged-in, analysed user gets a chart; every other case just gets the
                // default prompt text.
                if (islogin_in && Analysis) {
                    //已登录且已分析，获取分析报告
                    findUserReportAnalysis();
                } else {
                    toGetFirst();
                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Only replaces the prompt text; the chart and score views keep whatever visibility and values
     * they already had.
     */
    private void toGetFirst() {
        tv_number_text.setText("身体是革命的本钱，是时候科学的摄入营养了。点击【做饭】，开启健康生活。");

    }

    /**
     * Asks for the user's report. Only when both codes are "0000" is its recipe info passed on to
     * addFoodCookAtHome; any other reply just closes the dialog.
     */
    private void findUserReportAnalysis() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("reportType", "分析");
        MyXutils.post(getActivity(), "https://api.nutrition.example/service/blogic.do", map, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                AssessBeanChun analysisBeanChun = gson.fromJson(result, AssessBeanChun.class);
                // The recipe info is read before the codes are checked, but it is used only on
                // success, where it supplies the per-user targets for getFen.
                AssessBeanChun.RecipeInfoListBean analysisBeanList = analysisBeanChun.getRecipeInfoList();

                if (analysisBeanChun.getDetailCode().equals("0000") && analysisBeanChun.getResultCode().equals("0000")) {


                    addFoodCookAtHome(analysisBeanList);
                }


            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Public and overwritten by every successful addFoodCookAtHome reply; getFen reads scoreTotal
     * from it, so it must be assigned before getFen is called.
     */
    public AddFoodCookAtHomeBean addFoodCookAtHomeBean = new AddFoodCookAtHomeBean();
    private List<AddFoodCookAtHomeBean.UserExpectFoodInfoListBean> userExpectFoodInfoListBeanList = new ArrayList<>();

    /**
     * Posts a fixed household of one adult and no children. analysisBeanList is held by the
     * callback and passed unchanged to getFen.
     */
    private void addFoodCookAtHome(AssessBeanChun.RecipeInfoListBean analysisBeanList) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        map.put("adultNum", "1");
        map.put("childrenNum", "0");
        MyXutils.post(getActivity(), "https://api.nutrition.example/service/blogic.do", map, "requestName", "addFoodCookAtHome", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                Gson gson = new Gson();
                addFoodCookAtHomeBean = gson.fromJson(result, AddFoodCookAtHomeBean.class);
                if (addFoodCookAtHomeBean.getDetailCode().equals("0000") && addFoodCookAtHomeBean.getResultCode().equals("0000")) {
                    userExpectFoodInfoListBeanList = addFoodCookAtHomeBean.getUserExpectFoodInfoList();

                    // A null or empty expected-food list means nothing to score, so only the
                    // default prompt is shown and the chart is left untouched.
                    if (userExpectFoodInfoListBeanList == null || userExpectFoodInfoListBeanList.size() == 0) {
                        toGetFirst();
                        return;
                    }


                    // Pairs the food nutrient totals from this reply with the user targets from
                    // the report to score each nutrient.
                    getFen(addFoodCookAtHomeBean.getFoodNutrientContent(), analysisBeanList);


                } else {
                    toGetFirst();
                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * Takes a count and a list of nutrient names and builds a prompt listing the first names.
     */
    private void toSetAnswer(int userFoodCount, List<String> vitaNames) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("维生素A", 0xFF7E3D);
        map.put("维生素C", 0xFF7E3D);
        map.put("维生素D", 0xFF7E3D);
        map.put("维生素E", 0xFF7E3D);
        map.put("维生素B", 0xFF7E3D);
        map.put("维生素B1", 0xFF7E3D);
        map.put("维生素B2", 0xFF7E3D);
        map.put("维生素B6", 0xFF7E3D);
        map.put("1", 0xFF7E3D);
        map.put("2", 0xFF7E3D);
        map.put("6", 0xFF7E3D);
        map.put("叶酸", 0xFF7E3D);
        map.put("烟酸", 0xFF7E3D);
        map.put("锌", 0xFF7E3D);
        map.put("镁", 0xFF7E3D);
        map.put("铁", 0xFF7E3D);
        map.put("钙", 0xFF7E3D);
        map.put("碳水化合物", 0xFF7E3D);
        map.put("蛋白质", 0xFF7E3D);
        map.put("脂肪", 0xFF7E3D);
        map.put("能量", 0xFF7E3D);
        // The loop reads indexes 0 and 1, so vitaNames needs at least two entries whenever it is
        // non-empty.
        if (vitaNames.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("今天还需要补充");
            for (int i = 0; i < 2; i++) {

                stringBuffer.append(vitaNames.get(i));
                stringBuffer.append("、");
            }
            // Each name is followed by the separator; deleteCharAt removes the last one before the
            // ellipsis is added. For example, names [A, B, C] give the prefix plus "A、B...".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            stringBuffer.append("...");
        }
    }


    /**
     * Fetches page 1 of the tagged posts, at most three, with xUtils. More than one post builds
     * dots and autoplay, exactly one sets a static page, and an empty list leaves the header
     * blank.
     */
    public void HeadReadOne() {
        RequestParams requestParams = new RequestParams("https://cms.nutrition.example/ghost/api/v0.1/posts/?client_id=ghost-frontend&client_secret=YOUR_CLIENT_SECRET&filter=tags:ying-yang-wen-zhang&limit=3&page=" + 1);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // 解析result
                if (result != null) {
                    Gson gson = new Gson();
                    CMSBean cmsBean = new CMSBean();
                    // The new CMSBean is thrown away at once; Gson returns a fresh instance.
                    cmsBean = gson.fromJson(result, CMSBean.class);


                    setPostsBeanList(cmsBean);

                    // Two or more posts get dots and autoplay. A single post is shown
                    // as a plain page.
                    if (getPostsBeanList().size() > 1) {
                        // The listener is added before the adapter and the starting item are set,
                        // so the setCurrentItem jump below reaches onPageSelected and moves the
                        // dot.
                        viewPager.addOnPageChangeListener(listener);
                        viewPager.setAdapter(new NewMainAdapter(getPostsBeanList(), getActivity(), islogin_in));
                        // 显示小圆点
                        initDot();
                        // Marks dot 0 in case the jump below lands on an index that selects
                        // nothing new.
                        changeDotAndDesc(0);
                        // Starts at count / 2. For example, with a count of 3 it starts at index
                        // 1, and changeDotAndDesc maps any index to a dot by modulo.
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() / 2); //从中间位置开始轮播
                        // The first advance comes 3000 ms later; from then on showNextPage
                        // re-schedules itself.
                        handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);
                    } else if (getPostsBeanList().size() == 1) {
                        viewPager.setAdapter(new NewMainAdapter(getPostsBeanList(), getActivity(), islogin_in));
                    }


                }
            }

            // Failures are only logged; isFirst is already true, so no later postMain call retries
            // the header.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求失败
                Logger.i("aa", "请求失败" + isOnCallback + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                //请求被取消
            }

            @Override
            public void onFinished() {
                //请求结束

            }
        });
    }

    /**
     * Moves forward by one page and queues the next advance, so the loop runs until onDestroy
     * removes the handler's messages.
     */
    public void showNextPage() {
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentItem + 1);
        //延时发消息 --- 递归 。
        handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);
    }


    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        // viewPage 的滑动监听
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //选择了某一个页面  -- 位置
            changeDotAndDesc(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Converts an adapter position to a dot index, e.g. 3 dots and position 7 give 7 % 3 = 1. It
     * needs at least one dot, because a child count of zero would divide by zero.
     */
    public void changeDotAndDesc(int position) {
        int index = position % ll_dots.getChildCount();
        //遍历点的容器，选中当前位置的点
        for (int i = 0; i < ll_dots.getChildCount(); i++) {
            ll_dots.getChildAt(i).setSelected(i == index);
        }
    }

    // 向点的容器中添加小圆点
    private void initDot() {
        // Scales dot size to a 1080 px reference width. A 720 px wide window gives w ≈ 0.667, so
        // each dot is (int) 13.3 = 13 px square with a 13 px left margin.
        double w = BaseTools.getWindowWidth(getActivity()) / 1080.0;
        // Adds one dot per post. It runs once per fragment, because HeadReadOne is gated by
        // isFirst.
        for (int i = 0; i < getPostsBeanList().size(); i++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (20 * w), (int) (20 * w));
            // 设置点 之间的间距
            layoutParams.leftMargin = (int) (20 * w);
            View view = new View(getActivity());
            view.setLayoutParams(layoutParams);
            // 设置点的背景
            view.setBackgroundResource(R.drawable.shape_dot_selector);
            // Dots get their look from the selector drawable, so changeDotAndDesc only has to set
            // the selected state.
            ll_dots.addView(view);
        }
    }


    @Override
    public void initMsgNum() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending carousel and fetch messages, so none of them run against the destroyed
        // fragment's views.
        handler.removeCallbacksAndMessages(null);
        // Paired with the register call in initView; after this, the fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Scores 18 nutrients as food / target. A ratio below 1 scores baseScore + scoreSpan * ratio,
     * and anything else is capped at 108. Example: zinc 6 against a target of 12 gives 0.5, so 35
     * + 73 × 0.5 = 71.5; a ratio of 1.2 gives 108. The 18 scores are passed to the chart in a
     * fixed order.
     */
    public void getFen(AddFoodCookAtHomeBean.FoodNutrientContentBean fcb, AssessBeanChun.RecipeInfoListBean analysisBeanList) {
        // The radius is set on every call, converted from 108 dp to pixels for the current screen
        // density.
        mypiechart.setRadius(DensityUtils.dp2px(getActivity(), (float) 108));
        Float FoodZnScore;
        Float FoodFeScore;
        Float FoodMgScore;
        Float FoodCaScore;
        Float FoodVitEScore;
        Float FoodVitDScore;
        Float FoodVitCScore;
        Float FoodNiacinScore;
        Float FoodFolateScore;
        Float FoodVitB12Score;
        Float FoodVitB6Score;
        Float FoodVitB2Score;
        Float FoodVitB1Score;
        Float FoodVitAScore;
        Float FoodChoScore;
        Float FoodFatScore;
        Float FoodProteinScore;
        Float FoodEnergy;

        // Each block below repeats this pattern for one nutrient, so any change to the formula has
        // to be made in all 18 blocks.
        if (fcb.getFoodZn() / analysisBeanList.getUserZn() < 1) {
            FoodZnScore = (float) (baseScore + scoreSpan * (fcb.getFoodZn() / analysisBeanList.getUserZn()));

        } else {
            FoodZnScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodFe() / analysisBeanList.getUserFe() < 1) {
            FoodFeScore = (float) (baseScore + scoreSpan * (fcb.getFoodFe() / analysisBeanList.getUserFe()));
        } else {
            FoodFeScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodMg() / analysisBeanList.getUserMg() < 1) {
            FoodMgScore = (float) (baseScore + scoreSpan * (fcb.getFoodMg() / analysisBeanList.getUserMg()));
        } else {
            FoodMgScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodCa() / analysisBeanList.getUserCa() < 1) {
            FoodCaScore = (float) (baseScore + scoreSpan * (fcb.getFoodCa() / analysisBeanList.getUserCa()));
        } else {
            FoodCaScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodVite() / analysisBeanList.getUserVite() < 1) {
            FoodVitEScore = (float) (baseScore + scoreSpan * (fcb.getFoodVite() / analysisBeanList.getUserVite()));
        } else {
            FoodVitEScore = baseScore + scoreSpan;
        }

        if (fcb.getFoodVitd() / analysisBeanList.getUserVitd() < 1) {
            FoodVitDScore = (float) (baseScore + scoreSpan * (fcb.getFoodVitd() / analysisBeanList.getUserVitd()));
        } else {
            FoodVitDScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodVitc() / analysisBeanList.getUserVitc() < 1) {
            FoodVitCScore = (float) (baseScore + scoreSpan * (fcb.getFoodVitc() / analysisBeanList.getUserVitc()));
        } else {
            FoodVitCScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodNiacin() / analysisBeanList.getUserNiacin() < 1) {
            FoodNiacinScore = (float) (baseScore + scoreSpan * (fcb.getFoodNiacin() / analysisBeanList.getUserNiacin()));
        } else {
            FoodNiacinScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodFolate() / analysisBeanList.getUserFolate() < 1) {
            FoodFolateScore = (float) (baseScore + scoreSpan * (fcb.getFoodFolate() / analysisBeanList.getUserFolate()));
        } else {
            FoodFolateScore = baseScore + scoreSpan;
        }


        if (fcb.getFoodVitb12() / analysisBeanList.getUserVitb12() < 1) {
            FoodVitB12Score = (float) (baseScore + scoreSpan * (fcb.getFoodVitb12() / analysisBeanList.getUserVitb12()));
        } else {
            FoodVitB12Score = baseScore + scoreSpan;
        }


        if (fcb.getFoodVitb6() / analysisBeanList.getUserVitb6() < 1) {
            FoodVitB6Score = (float) (baseScore + scoreSpan * (fcb.getFoodVitb6() / analysisBeanList.getUserVitb6()));
        } else {
            FoodVitB6Score = baseScore + scoreSpan;
        }

        if (fcb.getFoodVitb2() / analysisBeanList.getUserVitb2() < 1) {
            FoodVitB2Score = (float) (baseScore + scoreSpan * (fcb.getFoodVitb2() / analysisBeanList.getUserVitb2()));
        } else {
            FoodVitB2Score = baseScore + scoreSpan;
        }
        if (fcb.getFoodVitb1() / analysisBeanList.getUserVitb1() < 1) {
            FoodVitB1Score = (float) (baseScore + scoreSpan * (fcb.getFoodVitb1() / analysisBeanList.getUserVitb1()));
        } else {
            FoodVitB1Score = baseScore + scoreSpan;
        }
        if (fcb.getFoodVita() / analysisBeanList.getUserVita() < 1) {
            FoodVitAScore = (float) (baseScore + scoreSpan * (fcb.getFoodVita() / analysisBeanList.getUserVita()));
        } else {
            FoodVitAScore = baseScore + scoreSpan;
        }

        if (fcb.getFoodCho() / analysisBeanList.getUserCho() < 1) {
            FoodChoScore = (float) (baseScore + scoreSpan * (fcb.getFoodCho() / analysisBeanList.getUserCho()));
        } else {
            FoodChoScore = baseScore + scoreSpan;
        }

        if (fcb.getFoodFat() / analysisBeanList.getUserFat() < 1) {
            FoodFatScore = (float) (baseScore + scoreSpan * (fcb.getFoodFat() / analysisBeanList.getUserFat()));
        } else {
            FoodFatScore = baseScore + scoreSpan;
        }

        if (fcb.getFoodProtein() / analysisBeanList.getUserProtein() < 1) {
            FoodProteinScore = (float) (baseScore + scoreSpan * (fcb.getFoodProtein() / analysisBeanList.getUserProtein()));
        } else {
            FoodProteinScore = baseScore + scoreSpan;
        }
        if (fcb.getFoodEnergy() / analysisBeanList.getUserEnergy() < 1) {
            FoodEnergy = (float) (baseScore + scoreSpan * (fcb.getFoodEnergy() / analysisBeanList.getUserEnergy()));
        } else {
            FoodEnergy = baseScore + scoreSpan;
        }

        // Entries are added in the same order as the scores are computed, zinc first and energy
        // last, each paired with the constant 1.
        List<MyPieChart.PieEntry> list = new ArrayList<>();
        list.add(new MyPieChart.PieEntry(1, FoodZnScore));
        list.add(new MyPieChart.PieEntry(1, FoodFeScore));
        list.add(new MyPieChart.PieEntry(1, FoodMgScore));
        list.add(new MyPieChart.PieEntry(1, FoodCaScore));
        list.add(new MyPieChart.PieEntry(1, FoodVitEScore));
        list.add(new MyPieChart.PieEntry(1, FoodVitDScore));
        list.add(new MyPieChart.PieEntry(1, FoodVitCScore));
        list.add(new MyPieChart.PieEntry(1, FoodNiacinScore));
        list.add(new MyPieChart.PieEntry(1, FoodFolateScore));
        list.add(new MyPieChart.PieEntry(1, FoodVitB12Score));
        list.add(new MyPieChart.PieEntry(1, FoodVitB6Score));
        list.add(new MyPieChart.PieEntry(1, FoodVitB2Score));
        list.add(new MyPieChart.PieEntry(1, FoodVitB1Score));
        list.add(new MyPieChart.PieEntry(1, FoodVitAScore));
        list.add(new MyPieChart.PieEntry(1, FoodChoScore));
        list.add(new MyPieChart.PieEntry(1, FoodFatScore));
        list.add(new MyPieChart.PieEntry(1, FoodProteinScore));
        list.add(new MyPieChart.PieEntry(1, FoodEnergy));
        mypiechart.setPieEntries(list);
        // Makes the chart and score area visible only after the entries are set, so the chart
        // never shows an empty state here.
        iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
        mypiechart.setVisibility(View.VISIBLE);
        rl_number.setVisibility(View.VISIBLE);
        // The server total is truncated to an int before the bands below are chosen; for example,
        // 59.9 becomes 59 and falls in the 41–60 band.
        int score = (int) addFoodCookAtHomeBean.getScoreTotal();

        tv_number_score.setText(String.valueOf(score));

        // Bands are 0, 1–40, 41–60 and 61–80, and everything else falls to the last branch; a
        // negative score also matches no earlier test and ends there.
        if (score == 0) {
            tv_number_text.setText("身体是革命的本钱，是时候科学的摄入营养了。点击【做饭】，开启健康生活。");
        } else if (score > 0 && score <= 40) {

            tv_number_text.setText("饮食要控量，三餐要按时。完整记录每日饮食，才能准确分析哦！");
        } else if (score > 40 && score <= 60) {
            tv_number_text.setText("营养均衡，食物要多样哦！不许偷懒，今日的营养还没达标呢!!!");

        } else if (score > 60 && score <= 80) {
            tv_number_text.setText("科学营养非小事，健康膳食保健康。合理摄入每日所需营养，切勿贪嘴呦！");

        } else {
            tv_number_text.setText("科学膳食，营养均衡。恭喜你，已满足今日所需营养素摄入哦！");

        }
    }

}
