/*
 * Lets the user pick recommended takeaway foods, has the server score the running selection, and
 * charts its nutrients against the user's own targets. The recommendation list loads once into
 * resultBeanList and backs TakeOutAdapter. The adapter's add and delete callbacks update per-item
 * counts and chunFoodNumberAddBeanList, which holds one entry per add. Each change that leaves or
 * adds entries posts the selected and recommended ids for scoring. A non-zero total then triggers
 * a report request, and its response, combined with the stored score bean, fills an eighteen-entry
 * chart. The title row, make-list and buy-list controls all act on the same selection: they open
 * details, show a bottom sheet of counts, or submit the choice, broadcast a change event and close
 * the screen.
 */
package lorlarix.bg.cn.com.ylyy.activity.take_out;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorlarix.bg.cn.com.ylyy.Adapter.TakeListAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.TakeOutAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AddFoodCookAtHomeBean;
import lorlarix.bg.cn.com.ylyy.bean.AssessBeanChun;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodNumberAddBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodNumberBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.RecommendBean;
import lorlarix.bg.cn.com.ylyy.bean.TakeawayLorlarixScoreBean;
import lorlarix.bg.cn.com.ylyy.utils.DensityUtils;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;
import lorlarix.bg.cn.com.ylyy.view.MyPieChart;

/**
 * Receives TakeOutAdapter's add and delete clicks through its OnClickListener. Those callbacks can
 * only arrive once Foodlist has built the adapter, so resultBeanList is already filled when they
 * run.
 */
public class TakeOutActivity extends BaseActivity implements TakeOutAdapter.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    private RecyclerView rv_take_out;
    private TakeOutAdapter takeOutAdapter;
    private TakeListAdapter takeListAdapter;
    private RelativeLayout rl_return, rl_number;
    private TextView tv_make_list, tv_buy_list, tv_number_score;
    private LinearLayout ll_title_two;
    private MyPieChart myPieChart;
    private ImageView iv_half_circle;
    /**
     * Together with rangeValue, maps each nutrient ratio r into a band. Below 1 it becomes 35 + 75
     * × r, so r = 0 gives 35 and r = 0.5 gives 72.5. At 1 or more it is capped at 35 + 75 = 110.
     */
    private Float baseValue = 35f;
    private Float rangeValue = 75f;
    /**
     * Sequence counter that only ever increases. Each add stamps the new selection entry with the
     * next value, so later adds of the same food carry larger numbers, and delete can find the
     * most recent one.
     */
    private int allFoodNumbers = 0;

    /**
     * Latest scoring response from add() or remove(). analysisHistory reads its nutrient totals,
     * and the title-row click hands it to AppAppliaction, so it stays null until the first scoring
     * call succeeds.
     */
    private TakeawayLorlarixScoreBean takeawayLorlarixScoreBean;
    /**
     * Scratch map from food id to how many times it appears in the selection; getToChoice clears
     * and refills it on every call.
     */
    private Map<String, Integer> foodMapNew = new HashMap<>();
    /**
     * Per-food counts derived from the selection by getToChoice. The same list instance is given
     * to TakeListAdapter and to AppAppliaction, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<FoodNumberBean> foodNumberBeanList = new ArrayList<>();
    /**
     * Raw selection, one entry per add click with id, sequence number and truncated score. A food
     * added twice appears twice, and its ids are joined with repeats into every foodIds parameter.
     */
    private List<ChunFoodNumberAddBean> chunFoodNumberAddBeanList = new ArrayList<>();

    public List<RecommendBean.RecommendBeanListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Replaces the field with the list held by the parsed response, not a copy. Later setOk and
     * setFoodNumber calls therefore change the same objects the adapter displays.
     */
    public void setResultBeanList(RecommendBean recommendBean) {
        List<RecommendBean.RecommendBeanListBean> recommendBeanList = recommendBean.getRecommendBeanList();
        this.resultBeanList = recommendBeanList;
    }

    /**
     * Starts empty, so every loop over it does nothing until the recommendation response has been
     * applied.
     */
    private List<RecommendBean.RecommendBeanListBean> resultBeanList = new ArrayList<>();
    /**
     * Each request creates its loading dialog here and closes it in its callback. analysisHistory
     * reuses the field right after add() or remove() has closed theirs.
     */
    private Dialog mWeiboDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_out;
    }


    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onMoonEvent only receives events while this
        // screen exists.
        EventBus.getDefault().register(this);
        rv_take_out = findViewById(R.id.rv_take_out);
        rl_return = findViewById(R.id.rl_return);
        tv_make_list = findViewById(R.id.tv_make_list);
        tv_buy_list = findViewById(R.id.tv_buy_list);
        ll_title_two = findViewById(R.id.ll_title_two);
        tv_number_score = findViewById(R.id.tv_number_score);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_take_out.setLayoutManager(linearLayoutManager);
        // Starts the asynchronous recommendation request. The adapter and list are set only when
        // its response arrives, after the remaining setup below has finished.
        Foodlist();
        myPieChart = findViewById(R.id.mypiechart);
        rl_number = findViewById(R.id.rl_number);
        iv_half_circle = findViewById(R.id.iv_half_circle);
        // The chart, score badge and half-circle image start in their no-score state, the same
        // state remove() restores when the total drops to zero.
        rl_number.setVisibility(View.GONE);
        myPieChart.setVisibility(View.GONE);
        iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new_two);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_title_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only with a non-empty selection are counts rebuilt and the ids passed on.
                // Otherwise the details screen opens with no extras.
                if (chunFoodNumberAddBeanList.size() != 0) {
                    getToChoice();
                    // Publishes the freshly rebuilt counts and the last score bean through
                    // AppAppliaction's static setters before navigating, for use by the next
                    // screen.
                    AppAppliaction.addfoodNumberBeanList(foodNumberBeanList);
                    AppAppliaction.addScoreBean(takeawayLorlarixScoreBean);
                    //stringBuffer拼接form的Id
                    StringBuffer strBufferFoodId = new StringBuffer();
                    for (int i = 0; i < chunFoodNumberAddBeanList.size(); i++) {
                        // 拼接
                        strBufferFoodId.append(chunFoodNumberAddBeanList.get(i).getId());
                        // 添加逗号
                        strBufferFoodId.append(",");
                    }
                    // Drops the trailing comma. The size check above guarantees at least one id,
                    // so the buffer is never empty here. For example, A, B, A becomes "A,B,A".
                    strBufferFoodId.deleteCharAt(strBufferFoodId.length() - 1);
                    StartActivityUtil.WangStartActivity(TakeOutActivity.this, TakeOutDetailsActivity.class,
                            "foodIds", strBufferFoodId.toString());
                } else {
                    // With nothing selected, no "foodIds" extra is sent and nothing is written to
                    // AppAppliaction.
                    StartActivityUtil.WangStartActivity(TakeOutActivity.this, TakeOutDetailsActivity.class);
                }
            }
        });

        tv_make_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list sheet only opens when something is selected. The gray or blue text
                // colours set elsewhere mirror this state.
                if (chunFoodNumberAddBeanList.size() != 0) {
                    final AlertDialog mAlertDialog = new AlertDialog.Builder(TakeOutActivity.this, R.style.MyDialogNew).create();
                    View contentView = View.inflate(TakeOutActivity.this, R.layout.take_out_bottom, null);
                    mAlertDialog.setView(contentView);
                    final TextView tv_close = contentView.findViewById(R.id.tv_close);
                    RecyclerView rv_take_list = contentView.findViewById(R.id.rv_take_list);
                    // The dialog is shown first, and only then are its window gravity and width
                    // changed, so it sits at the bottom at full display width.
                    mAlertDialog.show();
                    mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
                    Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                    WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    p.width = display.getWidth(); // 宽度设置为屏幕
                    mAlertDialog.getWindow().setAttributes(p); // 设置生效

                    rv_take_list.setLayoutManager(new LinearLayoutManager(TakeOutActivity.this));
                    // Rebuilds foodNumberBeanList from the current selection before the adapter is
                    // created, so the sheet shows counts as of this click.
                    getToChoice();
                    takeListAdapter = new TakeListAdapter(TakeOutActivity.this, foodNumberBeanList);
                    rv_take_list.setAdapter(takeListAdapter);

                    tv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                        }
                    });

                }
            }
        });
        tv_buy_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs at least one selection; finishTakeawayChoice also relies on
                // this, since it trims a trailing comma without checking for an empty buffer.
                if (chunFoodNumberAddBeanList.size() != 0) {
                    finishTakeawayChoice();
                }
            }
        });
    }

    // This method will be called on the UI thread when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Any screen posting this text closes this one. This activity is registered too, so the
        // event posted by finishTakeawayChoice also arrives here.
        String msg = event.getMessage();
        if (msg.equals("记录有变化")) {
            finish();
        }
    }

    /**
     * Inflates the header against the RecyclerView without attaching it and passes it to
     * takeOutAdapter. It therefore needs the adapter built by Foodlist to exist.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_take_out_header, view, false);
        takeOutAdapter.setHeaderView(header);
    }

    /**
     * Marks every recommended item whose id matches as selected and one higher in count, records a
     * new selection entry, then asks the server to rescore.
     */
    @Override
    public void onAddItemClick(View view, int position,String foodId,String foodNumber, double foodScore) {
        for (int i = 0; i < getResultBeanList().size(); i++) {
            if (getResultBeanList().get(i).getFoodId().equals(foodId)) {
                getResultBeanList().get(i).setOk(true);
                // foodNumber is the adapter's current count as text. Parsing "2" stores "3". A
                // non-integer string would make parseInt throw NumberFormatException.
                getResultBeanList().get(i).setFoodNumber(String.valueOf(Integer.parseInt(foodNumber)+1));
            }
        }
        // The counter is incremented before use, so the first add ever gets sequence number 1.
        allFoodNumbers++;
        ChunFoodNumberAddBean chunFoodNumberAddBean = new ChunFoodNumberAddBean();
        chunFoodNumberAddBean.setId(foodId);
        chunFoodNumberAddBean.setNumber(allFoodNumbers);
        // The cast truncates toward zero, so a score of 3.7 is stored as 3.
        int scoreFood = (int) foodScore;
        chunFoodNumberAddBean.setScore(scoreFood);
        chunFoodNumberAddBeanList.add(chunFoodNumberAddBean);
        // By this point the selection has at least one entry, which add() needs for its comma
        // trimming.
        add();
    }

    /**
     * Lowers the matching item's count, then removes one selection entry for that food and
     * rescores. With no entry for the food, nothing is removed and no request is sent.
     */
    @Override
    public void onDeleteItemClick(View view, int position,String foodId, String foodNumber) {
        for (int i = 0; i < getResultBeanList().size(); i++) {
            if (getResultBeanList().get(i).getFoodId().equals(foodId)) {
                // A count of 1 becomes 0 and the item is unselected; a count of 3 becomes "2" and
                // stays selected.
                if (Integer.parseInt(foodNumber) - 1 == 0) {
                    getResultBeanList().get(i).setOk(false);
                    getResultBeanList().get(i).setFoodNumber("0");
                } else {
                    getResultBeanList().get(i).setFoodNumber(String.valueOf(Integer.parseInt(foodNumber)-1));
                }

            }
        }
        // Collects the sequence numbers of every selection entry for this food.
        List<Integer> strings = new ArrayList<>();
        for (int i = 0; i < chunFoodNumberAddBeanList.size(); i++) {
            if (chunFoodNumberAddBeanList.get(i).getId().equals(foodId)) {
                strings.add(chunFoodNumberAddBeanList.get(i).getNumber());
            }
        }
        // With exactly one entry, removing all entries with this id removes only that one.
        if (strings.size() == 1) {
            Iterator<ChunFoodNumberAddBean> iterator = chunFoodNumberAddBeanList.iterator();
            while (iterator.hasNext()) {
                ChunFoodNumberAddBean e = iterator.next();
                if (e.getId().equals(foodId)) {
                    iterator.remove();
                }
            }
            remove();
        } else if(strings.size()!=0) {
            // Finds the largest sequence number, which belongs to the most recent add of this
            // food. For example, after A(1), B(2), A(3), deleting A gives [1, 3] and removes entry
            // 3.
            int maxNumber = strings.get(0);
            for (int i = 0; i < strings.size(); i++) {
                if (maxNumber < strings.get(i)) {
                    maxNumber = strings.get(i);
                }
            }
            Iterator<ChunFoodNumberAddBean> iterator = chunFoodNumberAddBeanList.iterator();
            while (iterator.hasNext()) {
                ChunFoodNumberAddBean e = iterator.next();
                // Entries are matched by sequence number rather than id. The counter makes each
                // number unique, so only the chosen entry goes.
                if (Integer.valueOf(e.getNumber()) == maxNumber) {
                    iterator.remove();
                }
            }
            // Rescores with the reduced selection; remove() handles an empty selection by sending
            // an empty foodIds.
            remove();
        }
    }

    /**
     * Loads the recommended foods with the stored login hash. On success it resets every item to
     * unselected with count "0" and installs a new TakeOutAdapter over the list.
     */
    private void Foodlist() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // Reads the login hash stored under "LHandToken". A missing value is sent as an empty
        // string rather than stopping the request.
        SharedPreferences getLoginHash = getSharedPreferences("LHandToken", 0);
        String loginHash = getLoginHash.getString("loginHash", "");
        // 创建一个请求参数的Map
        Map<String, String> paragam = new HashMap<>();
        // 向请求参数中添加登录Hash
        paragam.put("loginHash", loginHash);
        // Requests the takeawayRecommend operation. Both callbacks close the loading dialog, and a
        // failure leaves the list empty and the adapter unset.
        MyXutils.post(this, "https://api.service.example/app/blogic.do", paragam, "requestName", "takeawayRecommend", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                RecommendBean recommendBean = null;
                try {
                    recommendBean = gson.fromJson(result, RecommendBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog is already closed at this point, so a response that cannot be
                    // parsed leaves the screen without a list.
                    return;
                }
                // The list and the adapter are replaced only when both codes are "0000". Every
                // item starts unselected at count "0", so later add and delete clicks count from zero.
                if (recommendBean.getDetailCode().equals("0000") && recommendBean.getResultCode().equals("0000")) {
                    setResultBeanList(recommendBean);
                    for (int i = 0; i < getResultBeanList().size(); i++) {
                        getResultBeanList().get(i).setOk(false);
                        getResultBeanList().get(i).setFoodNumber("0");
                    }
                    takeOutAdapter = new TakeOutAdapter(TakeOutActivity.this, getResultBeanList());
                    rv_take_out.setAdapter(takeOutAdapter);
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Rescoring after a delete. It sends the remaining selected ids and all recommended ids,
     * copies returned per-food scores onto matching items, and either resets the score display or
     * starts the report request.
     */
    private void remove() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences getLoginHash = getSharedPreferences("LHandToken", 0);
        String loginHash = getLoginHash.getString("loginHash", "");
        // 创建一个请求参数的Map
        Map<String, String> paragam = new HashMap<>();
        // 向请求参数中添加登录Hash
        paragam.put("loginHash", loginHash);
        // Unlike add(), this path can run with an empty selection, after the last entry is
        // deleted, so it sends an empty foodIds instead of trimming.
        if (chunFoodNumberAddBeanList.size() == 0) {
            paragam.put("foodIds", "");
        } else {
            //stringBuffer拼接form的Id
            StringBuffer strBufferFoodId = new StringBuffer();
            for (int i = 0; i < chunFoodNumberAddBeanList.size(); i++) {
                // 拼接
                strBufferFoodId.append(chunFoodNumberAddBeanList.get(i).getId());
                // 添加逗号
                strBufferFoodId.append(",");
            }
            strBufferFoodId.deleteCharAt(strBufferFoodId.length() - 1);
            paragam.put("foodIds", strBufferFoodId.toString());
        }
        //stringBuffer拼接form的推荐Id
        StringBuffer strBufferRecipeId = new StringBuffer();
        // Joins every recommended id, for example "A,B,C". The trailing-comma trim needs at least
        // one recommended item, which holds once an item has been clicked.
        for (int i = 0; i < getResultBeanList().size(); i++) {
            // 拼接
            strBufferRecipeId.append(getResultBeanList().get(i).getFoodId());
            // 添加逗号
            strBufferRecipeId.append(",");
        }
        // 删除最后一个逗号
        strBufferRecipeId.deleteCharAt(strBufferRecipeId.length() - 1);
        paragam.put("recommendFoodIds", strBufferRecipeId.toString());
        MyXutils.post(this, "https://api.service.example/app/blogic.do", paragam, "requestName", "takeawayLorlarixScore", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                try {
                    takeawayLorlarixScoreBean = gson.fromJson(result, TakeawayLorlarixScoreBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Matches returned scores to displayed items by food id. Items missing from the
                // response keep their previous score.
                for (int i = 0; i < getResultBeanList().size(); i++) {
                    for (int j = 0; j < takeawayLorlarixScoreBean.getRecommendBeanList().size(); j++) {
                        if (getResultBeanList().get(i).getFoodId().equals(takeawayLorlarixScoreBean.getRecommendBeanList().get(j).getFoodId())) {
                            getResultBeanList().get(i).setScore(takeawayLorlarixScoreBean.getRecommendBeanList().get(j).getScore());
                        }

                    }
                }
                takeOutAdapter.notifyDataSetChanged();
                // A zero total returns the screen to its initial look: chart and badge hidden,
                // plain half-circle, gray action texts. Any other total goes on to the report
                // request.
                if (takeawayLorlarixScoreBean.getScoreTotal() == 0) {
                    rl_number.setVisibility(View.GONE);
                    myPieChart.setVisibility(View.GONE);
                    iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new_two);
                    tv_make_list.setTextColor(getResources().getColor(R.color.new_gray_more));
                    tv_buy_list.setTextColor(getResources().getColor(R.color.new_gray_more));
                } else {
                    getfan(takeawayLorlarixScoreBean.getScoreTotal());
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Rescoring after an add. It builds the same request as remove(), but always continues to the
     * report request with the returned total, even when that total is zero.
     */
    private void add() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences getLoginHash = getSharedPreferences("LHandToken", 0);
        String loginHash = getLoginHash.getString("loginHash", "");
        // 创建一个请求参数的Map
        Map<String, String> paragam = new HashMap<>();
        // 向请求参数中添加登录Hash
        paragam.put("loginHash", loginHash);
        //stringBuffer拼接form的Id
        StringBuffer strBufferFoodId = new StringBuffer();
        for (int i = 0; i < chunFoodNumberAddBeanList.size(); i++) {
            // 拼接
            strBufferFoodId.append(chunFoodNumberAddBeanList.get(i).getId());
            // 添加逗号
            strBufferFoodId.append(",");
        }
        // Safe to trim here only because onAddItemClick appends an entry before calling this
        // method.
        strBufferFoodId.deleteCharAt(strBufferFoodId.length() - 1);
        paragam.put("foodIds", strBufferFoodId.toString());
        //stringBuffer拼接form的推荐Id
        StringBuffer strBufferRecipeId = new StringBuffer();
        for (int i = 0; i < getResultBeanList().size(); i++) {
            // 拼接
            strBufferRecipeId.append(getResultBeanList().get(i).getFoodId());
            // 添加逗号
            strBufferRecipeId.append(",");
        }
        // 删除最后一个逗号
        strBufferRecipeId.deleteCharAt(strBufferRecipeId.length() - 1);
        paragam.put("recommendFoodIds", strBufferRecipeId.toString());
        // Both rescoring paths use the takeawayLorlarixScore operation and store the parsed
        // response in the shared field before analysisHistory reads it.
        MyXutils.post(this, "https://api.service.example/app/blogic.do", paragam, "requestName", "takeawayLorlarixScore", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                try {
                    takeawayLorlarixScoreBean = gson.fromJson(result, TakeawayLorlarixScoreBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (int i = 0; i < getResultBeanList().size(); i++) {
                    for (int j = 0; j < takeawayLorlarixScoreBean.getRecommendBeanList().size(); j++) {
                        if (getResultBeanList().get(i).getFoodId().equals(takeawayLorlarixScoreBean.getRecommendBeanList().get(j).getFoodId())) {
                            getResultBeanList().get(i).setScore(takeawayLorlarixScoreBean.getRecommendBeanList().get(j).getScore());
                        }

                    }
                }
                takeOutAdapter.notifyDataSetChanged();
                // Continues to analysisHistory only after takeawayLorlarixScoreBean has been
                // updated above, which that method depends on.
                getfan(takeawayLorlarixScoreBean.getScoreTotal());
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Submits the current selection as the final choice. On success it shows a toast, broadcasts
     * the record-change event and closes the screen. On failure only the dialog closes.
     */
    private void finishTakeawayChoice() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences getLoginHash = getSharedPreferences("LHandToken", 0);
        String loginHash = getLoginHash.getString("loginHash", "");
        // 创建一个请求参数的Map
        Map<String, String> paragam = new HashMap<>();
        // 向请求参数中添加登录Hash
        paragam.put("loginHash", loginHash);
        //stringBuffer拼接form的Id
        StringBuffer strBufferFoodId = new StringBuffer();
        for (int i = 0; i < chunFoodNumberAddBeanList.size(); i++) {
            // 拼接
            strBufferFoodId.append(chunFoodNumberAddBeanList.get(i).getId());
            // 添加逗号
            strBufferFoodId.append(",");
        }
        // 删除最后一个逗号
        strBufferFoodId.deleteCharAt(strBufferFoodId.length() - 1);
        // Repeated ids stay repeated, so A added twice and B once are sent as "A,A,B" in insertion
        // order.
        paragam.put("foodIds", strBufferFoodId.toString());
        MyXutils.post(this, "https://api.service.example/app/blogic.do", paragam, "requestName", "finishTakeawayChoice", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // Only when both codes match does the screen report success, notify listeners and
                // finish. Any other response closes the dialog and leaves the selection as it is.
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {
                    Toast.makeText(TakeOutActivity.this, "添加到记录成功", Toast.LENGTH_SHORT).show();
                    // Other registered screens receive this message too, and onMoonEvent in this
                    // class closes on the same text.
                    EventBus.getDefault().post(new MessageEvent("记录有变化"));
                    finish();
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * 根据总分加载营养分析
     */
    public void getfan(int scoreTotal) {
        // Passes the total straight to analysisHistory, where it becomes the badge text.
        analysisHistory(scoreTotal);
    }

    /**
     * 得到选择的食物集合
     */
    public void getToChoice() {
        // Clears the previous counts so each call reflects only the current selection.
        if (foodMapNew.size() != 0) {
            foodMapNew.clear();
        }
        // Counts occurrences per id. The selection A, B, A gives A → 2 and B → 1.
        for (int i = 0; i < chunFoodNumberAddBeanList.size(); i++) {
            //如果map中已有同样的key，则次数加1
            if (foodMapNew.get(chunFoodNumberAddBeanList.get(i).getId()) != null) {
                Integer lsnum = foodMapNew.get(chunFoodNumberAddBeanList.get(i).getId());
                lsnum++;
                foodMapNew.put(chunFoodNumberAddBeanList.get(i).getId(), lsnum);
            } else {
                foodMapNew.put(chunFoodNumberAddBeanList.get(i).getId(), 1);
            }
        }
        // Cleared in place because TakeListAdapter and AppAppliaction may hold this same list
        // instance.
        if (foodNumberBeanList.size() != 0) {
            foodNumberBeanList.clear();
        }

        //按食物Id匹配推荐列表，生成所选食物及其数量
        for (Map.Entry<String, Integer> entry : foodMapNew.entrySet()) {
            // Keeps only ids present in the recommendation list and takes names from it. Output
            // order follows HashMap iteration, not the order of selection.
            for (int i = 0; i < getResultBeanList().size(); i++) {
                if (entry.getKey().equals(getResultBeanList().get(i).getFoodId())) {
                    FoodNumberBean foodNumberBean = new FoodNumberBean();
                    foodNumberBean.setId(entry.getKey());
                    foodNumberBean.setName(getResultBeanList().get(i).getFoodName());
                    foodNumberBean.setNumber(String.valueOf(entry.getValue()));
                    foodNumberBeanList.add(foodNumberBean);
                }
            }
        }

    }

    /**
     * Fetches the user's analysis report to get per-nutrient targets. It then divides the latest
     * selection's nutrient totals by those targets, scales the results into chart values, and
     * shows the chart, badge and blue action texts.
     */
    private void analysisHistory(int scoreTotal) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences getLoginHash = getSharedPreferences("LHandToken", 0);
        String loginHash = getLoginHash.getString("loginHash", "");
        // 创建一个请求参数的Map
        Map<String, String> paragam = new HashMap<>();
        // 向请求参数中添加登录Hash
        paragam.put("loginHash", loginHash);
        // Asks findUserReport for the report of type "分析" (analysis), whose recipe info carries
        // the user's nutrient targets.
        paragam.put("reportType", "分析");
        MyXutils.post(this, "https://api.service.example/app/blogic.do", paragam, "requestName", "findUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                AssessBeanChun analysisBean = null;
                analysisBean = gson.fromJson(result, AssessBeanChun.class);
                // Nutrient targets come from this response; the food totals they are compared with
                // come from the score bean stored by add() or remove().
                AssessBeanChun.RecipeInfoListBean recipeInfoListBean = analysisBean.getRecipeInfoList();
                if (analysisBean.getDetailCode().equals("0000") && analysisBean.getResultCode().equals("0000")) {
                    // Nutrient totals come from the latest takeawayLorlarixScore response, so this
                    // must run after add() or remove() has stored takeawayLorlarixScoreBean.
                    AddFoodCookAtHomeBean.FoodNutrientContentBean foodNutrientContentBean = takeawayLorlarixScoreBean.getFoodNutrientContent();
                    // Switches from the no-score state: chart and badge shown, half-circle image
                    // changed. This is undone in remove() when the total falls to zero.
                    myPieChart.setVisibility(View.VISIBLE);
                    iv_half_circle.setImageResource(R.mipmap.iv_half_circle_new);
                    rl_number.setVisibility(View.VISIBLE);
                    // Shows the total passed in from the scoring response, not a value from this
                    // report.
                    tv_number_score.setText(String.valueOf(scoreTotal));
                    // Sets the chart radius to 110 dp, converted to pixels for the current display
                    // density.
                    myPieChart.setRadius(DensityUtils.dp2px(TakeOutActivity.this, 110));

                    List<MyPieChart.PieEntry> entries = new ArrayList<>();
                    // 锌摄入量
                    float xingne = (float) (foodNutrientContentBean.getFoodZn() / recipeInfoListBean.getUserZn() * 2.5);
                    // Each nutrient uses the same rule: r = food ÷ target × 2.5. For example, zinc
                    // 2 against a target of 10 gives r = 0.5, so the value is 35 + 75 × 0.5 =
                    // 72.5, while zinc 5 gives r = 1.25 and the capped 110.
                    if (xingne < 1) {
                        xingne = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodZn() / recipeInfoListBean.getUserZn() * 2.5));
                    } else {
                        // Once the selection reaches 40% of the target (r = 1), every larger
                        // intake shows the same 110.
                        xingne = baseValue + rangeValue;
                    }
                    // 铁摄入量
                    float xingne2 = (float) (foodNutrientContentBean.getFoodFe() / recipeInfoListBean.getUserFe() * 2.5);
                    if (xingne2 < 1) {
                        xingne2 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodFe() / recipeInfoListBean.getUserFe() * 2.5));
                    } else {
                        xingne2 = baseValue + rangeValue;
                    }

                    // 镁摄入量
                    float xingne3 = (float) (foodNutrientContentBean.getFoodMg() / recipeInfoListBean.getUserMg() * 2.5);
                    if (xingne3 < 1) {
                        xingne3 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodMg() / recipeInfoListBean.getUserMg() * 2.5));
                    } else {
                        xingne3 = baseValue + rangeValue;
                    }
                    // 钙摄入量
                    float xingne4 = (float) (foodNutrientContentBean.getFoodCa() / recipeInfoListBean.getUserCa() * 2.5);
                    if (xingne4 < 1) {
                        xingne4 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodCa() / recipeInfoListBean.getUserCa() * 2.5));
                    } else {
                        xingne4 = baseValue + rangeValue;
                    }
                    // 维生素E摄入量
                    float xingne5 = (float) (foodNutrientContentBean.getFoodVite() / recipeInfoListBean.getUserVite() * 2.5);
                    if (xingne5 < 1) {
                        xingne5 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVite() / recipeInfoListBean.getUserVite() * 2.5));
                    } else {
                        xingne5 = baseValue + rangeValue;
                    }

                    // 维生素D摄入量
                    float xingne6 = (float) (foodNutrientContentBean.getFoodVitd() / recipeInfoListBean.getUserVitd() * 2.5);
                    if (xingne6 < 1) {
                        xingne6 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVitd() / recipeInfoListBean.getUserVitd() * 2.5));
                    } else {
                        xingne6 = baseValue + rangeValue;
                    }
                    // 维生素C摄入量
                    float xingne7 = (float) (foodNutrientContentBean.getFoodVitc() / recipeInfoListBean.getUserVitc() * 2.5);
                    if (xingne7 < 1) {
                        xingne7 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVitc() / recipeInfoListBean.getUserVitc() * 2.5));
                    } else {
                        xingne7 = baseValue + rangeValue;
                    }
                    // 烟酸摄入量
                    float xingne8 = (float) (foodNutrientContentBean.getFoodNiacin() / recipeInfoListBean.getUserNiacin() * 2.5);
                    if (xingne8 < 1) {
                        xingne8 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodNiacin() / recipeInfoListBean.getUserNiacin() * 2.5));
                    } else {
                        xingne8 = baseValue + rangeValue;
                    }
                    // 叶酸摄入量
                    float xingne9 = (float) (foodNutrientContentBean.getFoodFolate() / recipeInfoListBean.getUserFolate() * 2.5);
                    if (xingne9 < 1) {
                        xingne9 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodFolate() / recipeInfoListBean.getUserFolate() * 2.5));
                    } else {
                        xingne9 = baseValue + rangeValue;
                    }

                    // 维生素B12摄入量
                    float xingne10 = (float) (foodNutrientContentBean.getFoodVitb12() / recipeInfoListBean.getUserVitb12() * 2.5);
                    if (xingne10 < 1) {
                        xingne10 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVitb12() / recipeInfoListBean.getUserVitb12() * 2.5));
                    } else {
                        xingne10 = baseValue + rangeValue;
                    }
                    // 维生素B6摄入量
                    float xingne11 = (float) (foodNutrientContentBean.getFoodVitb6() / recipeInfoListBean.getUserVitb6() * 2.5);
                    if (xingne11 < 1) {
                        xingne11 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVitb6() / recipeInfoListBean.getUserVitb6() * 2.5));
                    } else {
                        xingne11 = baseValue + rangeValue;
                    }
                    // 维生素B2摄入量
                    float xingne12 = (float) (foodNutrientContentBean.getFoodVitb2() / recipeInfoListBean.getUserVitb2() * 2.5);
                    if (xingne12 < 1) {
                        xingne12 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVitb2() / recipeInfoListBean.getUserVitb2() * 2.5));
                    } else {
                        xingne12 = baseValue + rangeValue;
                    }
                    // 维生素B1摄入量
                    float xingne13 = (float) (foodNutrientContentBean.getFoodVitb1() / recipeInfoListBean.getUserVitb1() * 2.5);
                    if (xingne13 < 1) {
                        xingne13 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVitb1() / recipeInfoListBean.getUserVitb1() * 2.5));
                    } else {
                        xingne13 = baseValue + rangeValue;
                    }
                    // 维生素A摄入量
                    float xingne14 = (float) (foodNutrientContentBean.getFoodVita() / recipeInfoListBean.getUserVita() * 2.5);
                    if (xingne14 < 1) {
                        xingne14 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodVita() / recipeInfoListBean.getUserVita() * 2.5));
                    } else {
                        xingne14 = baseValue + rangeValue;
                    }
                    // 胆固醇摄入量
                    float xingne15 = (float) (foodNutrientContentBean.getFoodCho() / recipeInfoListBean.getUserCho() * 2.5);
                    if (xingne15 < 1) {
                        xingne15 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodCho() / recipeInfoListBean.getUserCho() * 2.5));
                    } else {
                        xingne15 = baseValue + rangeValue;
                    }
                    // 脂肪摄入量
                    float xingne16 = (float) (foodNutrientContentBean.getFoodFat() / recipeInfoListBean.getUserFat() * 2.5);
                    if (xingne16 < 1) {
                        xingne16 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodFat() / recipeInfoListBean.getUserFat() * 2.5));
                    } else {
                        xingne16 = baseValue + rangeValue;
                    }
                    // 蛋白质摄入量
                    float xingne17 = (float) (foodNutrientContentBean.getFoodProtein() / recipeInfoListBean.getUserProtein() * 2.5);
                    if (xingne17 < 1) {
                        xingne17 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodProtein() / recipeInfoListBean.getUserProtein() * 2.5));
                    } else {
                        xingne17 = baseValue + rangeValue;
                    }
                    // 热量摄入量
                    float xingne18 = (float) (foodNutrientContentBean.getFoodEnergy() / recipeInfoListBean.getUserEnergy() * 2.5);
                    if (xingne18 < 1) {
                        xingne18 = (float) (baseValue + rangeValue * (foodNutrientContentBean.getFoodEnergy() / recipeInfoListBean.getUserEnergy() * 2.5));
                    } else {
                        xingne18 = baseValue + rangeValue;
                    }
                    // Adds eighteen entries in a fixed nutrient order, zinc first and energy last,
                    // each built with 1 and its scaled value.
                    entries.add(new MyPieChart.PieEntry(1, xingne));
                    entries.add(new MyPieChart.PieEntry(1, xingne2));
                    entries.add(new MyPieChart.PieEntry(1, xingne3));
                    entries.add(new MyPieChart.PieEntry(1, xingne4));
                    entries.add(new MyPieChart.PieEntry(1, xingne5));
                    entries.add(new MyPieChart.PieEntry(1, xingne6));
                    entries.add(new MyPieChart.PieEntry(1, xingne7));
                    entries.add(new MyPieChart.PieEntry(1, xingne8));
                    entries.add(new MyPieChart.PieEntry(1, xingne9));
                    entries.add(new MyPieChart.PieEntry(1, xingne10));
                    entries.add(new MyPieChart.PieEntry(1, xingne11));
                    entries.add(new MyPieChart.PieEntry(1, xingne12));
                    entries.add(new MyPieChart.PieEntry(1, xingne13));
                    entries.add(new MyPieChart.PieEntry(1, xingne14));
                    entries.add(new MyPieChart.PieEntry(1, xingne15));
                    entries.add(new MyPieChart.PieEntry(1, xingne16));
                    entries.add(new MyPieChart.PieEntry(1, xingne17));
                    entries.add(new MyPieChart.PieEntry(1, xingne18));

                    // Hands over a newly built list on every report, so the chart always shows the
                    // latest selection.
                    myPieChart.setPieEntries(entries);
                    // Blue text marks the make-list and buy-list actions as available. remove()
                    // turns them gray again when the total is zero.
                    tv_make_list.setTextColor(getResources().getColor(R.color.new_e_blue));
                    tv_buy_list.setTextColor(getResources().getColor(R.color.new_e_blue));
                }
            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void initMsgNum() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown, so no further record-change events reach this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
