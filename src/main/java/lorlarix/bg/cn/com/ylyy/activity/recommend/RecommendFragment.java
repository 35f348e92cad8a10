/*
 * Shows a list of foods to add to a record, with two drop-down filters (taste and cooking method)
 * whose chosen values are kept as the text of the two header labels. The unfiltered list comes
 * from a "recommend" request and is rendered by RecommendAdapter. A filtered list comes from a
 * "findFoodAndFoodBase" request and is rendered by RecommendNewChunAdapter, and the two adapters
 * take turns on the same RecyclerView. Tapping a food opens a dialog that fetches the food's
 * single weight and unit list, then posts the quantity and computed weight to the report endpoint.
 * A successful post sends an EventBus message that this screen receives to reload the list with
 * the current filter labels, and foods added here are re-marked in every fresh list through
 * resultBeanListNew.
 */
package lorlarix.bg.cn.com.ylyy.activity.recommend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.RecommendAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.RecommendFoodUnitAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.RecommendNewChunAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodUnitBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.SearchFoodBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * Implements View clicks for the twelve option labels, item clicks from the two food-list
 * adapters, and unit picks from the unit-list adapter, so each adapter calls back into this
 * activity.
 */
public class RecommendFragment extends BaseActivity implements View.OnClickListener,RecommendAdapter.OnClickListener,RecommendFoodUnitAdapter.SearchFoodListClickListener,RecommendNewChunAdapter.OnClickListener {
    /**
     * Created once in afterViewBind and kept for the whole screen, so both list adapters are laid
     * out by the same manager.
     */
    private LinearLayoutManager WanglayoutManager;
    /**
     * et_number, rv_unit and tv_unit are rebound to the views of each newly opened add dialog, so
     * the unit and weight callbacks write into whichever dialog was opened last.
     */
    private EditText et_number;
    private RelativeLayout rl_return;
    private TextView tv_name;
    private RecyclerView main_rv;
    private RecommendAdapter recommendAdapter;
    private RecommendNewChunAdapter recommendNewChunAdapter;
    private LinearLayout ll_bottom;
    private LinearLayout ll_taste_main;
    private TextView tv_taste_main;
    private ImageView iv_taste_main;
    private LinearLayout ll_cooking_main;
    private TextView tv_cooking_main;
    private ImageView iv_cooking_main;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TextView tv_8;
    private TextView tv_9;
    private TextView tv_10;
    private TextView tv_11;
    private TextView tv_12;
    private LinearLayout ll_recommend_search;
    /**
     * Panel state shared by the header clicks, the backdrop tap and getChange: "" means no option
     * panel is open, "yes" means the taste options are showing and "no" means the cooking options
     * are showing.
     */
    private String openFilter = "";
    private View v_background;
    private View v_line;
    /**
     * Holds the loading dialog of the most recent list request; the list callbacks close whatever
     * dialog this field holds when they run.
     */
    private Dialog mWeiboDialog;
    private RecyclerView rv_unit;
    /**
     * Weight of one of the chosen unit; 0 means no unit is known yet, and the confirm button does
     * nothing while it is 0.
     */
    private int weightNew = 0;
    /**
     * Stays null until the unit list response arrives or the user picks a unit; confirm also
     * requires it to be non-null.
     */
    private String Unit_name;
    private TextView tv_unit;
    /**
     * Id of the chosen unit, sent as "unitid" on save; written together with Unit_name and
     * weightNew.
     */
    private String unit_id;
    /**
     * Marks for foods added on this screen, each holding only a food id and isok "a"; it survives
     * list reloads and is merged into every new list by food id.
     */
    private List<FoodListBean.ResultListBean> resultBeanListNew = new ArrayList<>();

    /**
     * Returns the field itself, so the merge loop and the add dialog work on the same list the
     * adapter was built with.
     */
    public List<FoodListBean.ResultListBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Unfiltered list from the "recommend" response; it is replaced as a whole on each successful
     * reload, and getIdAdd looks up rows in it by adapter position.
     */
    private List<FoodListBean.ResultListBean> resultBeanList = new ArrayList<>();

    /**
     * Stores the response's list directly instead of copying rows into the existing one, so older
     * references keep the old list.
     */
    public void setResultBeanList(FoodListBean foodListBean) {
        this.resultBeanList = foodListBean.getResultList();
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the header filters, the option panel and the main RecyclerView.
        return R.layout.activity_new_recommend;
    }

    /**
     * Gives the filtered list that HeadChoice merges marks into and getIdChunAdd reads by
     * position.
     */
    public List<ChunFoodListBean.FindFoodListBean> getFoodListBeanList() {
        return foodListBeanList;
    }

    /**
     * Filtered list from the "findFoodAndFoodBase" response; it starts empty and is replaced on
     * each successful filtered load.
     */
    private List<ChunFoodListBean.FindFoodListBean> foodListBeanList = new ArrayList<>();
    /**
     * Keeps the response's own list object, the same way setResultBeanList does.
     */
    public void setFoodListBeanList(ChunFoodListBean foodListBeanList) {
        this.foodListBeanList = foodListBeanList.getFindFoodList();
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // The launching intent must carry extras, since getExtras() is dereferenced directly; its
        // "name" value becomes the title shown in tv_name.
        String name_tags = getIntent().getExtras().getString("name");
        // Registration is paired with the unregister in onDestroy and lets onMoonEvent receive the
        // message postSave sends after a save.
        EventBus.getDefault().register(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        main_rv = (RecyclerView) findViewById(R.id.main_rv);
        v_line = (View) findViewById(R.id.v_line);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        v_background = (View) findViewById(R.id.v_background);
        ll_taste_main = (LinearLayout) findViewById(R.id.ll_taste_main);
        tv_taste_main = (TextView) findViewById(R.id.tv_taste_main);
        iv_taste_main = (ImageView) findViewById(R.id.iv_taste_main);
        ll_cooking_main = (LinearLayout) findViewById(R.id.ll_cooking_main);
        tv_cooking_main = (TextView) findViewById(R.id.tv_cooking_main);
        iv_cooking_main = (ImageView) findViewById(R.id.iv_cooking_main);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        tv_8 = (TextView) findViewById(R.id.tv_8);
        tv_9 = (TextView) findViewById(R.id.tv_9);
        tv_10 = (TextView) findViewById(R.id.tv_10);
        tv_11 = (TextView) findViewById(R.id.tv_11);
        tv_12 = (TextView) findViewById(R.id.tv_12);
        ll_recommend_search = (LinearLayout) findViewById(R.id.ll_recommend_search);
        // Sets the title only after all views are found, so tv_name is non-null here.
        tv_name.setText(name_tags);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // Uses main_rv found in bindView, so bindView has to have run before this method.
        WanglayoutManager = new LinearLayoutManager(RecommendFragment.this);
        main_rv.setLayoutManager(WanglayoutManager);
        // The first load is always unfiltered, because both header labels still hold their default
        // text.
        HeadReadFoodlist();
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search bar only opens RecommendFoodActivity; it does not touch the list or the
        // filters here.
        ll_recommend_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(RecommendFragment.this, RecommendFoodActivity.class);
            }
        });

        ll_taste_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the taste panel is open closes it and reloads; a tap while the panel
                // is closed or the cooking panel is open opens the taste options instead, so
                // tapping one header switches directly from the other panel.
                if (openFilter.equals("yes")){
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                    openFilter="";
                    // Only the header colors are reset; the header texts keep any chosen value, so
                    // the reload below still applies the current filters.
                    toGone();
                    choceFoodList();
                }else {
                    toVisible();
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_taste_main.setTextColor(getResources().getColor(R.color.new_blue));
                    iv_taste_main.setImageResource(R.drawable.iv_blue_arrows);
                    openFilter="yes";
                    // Fills the option labels with taste values and highlights the current taste,
                    // after openFilter is set so getChange treats the next option tap as a taste
                    // choice.
                    taste();
                }
            }
        });
        ll_cooking_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the taste header, but keyed on "no", so the cooking panel opens
                // or closes independently of the taste state.
                if (openFilter.equals("no")){
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                    openFilter="";
                    toGone();
                    choceFoodList();
                }else {
                    toVisible();
                    tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                    iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                    tv_cooking_main.setTextColor(getResources().getColor(R.color.new_blue));
                    iv_cooking_main.setImageResource(R.drawable.iv_blue_arrows);
                    openFilter="no";
                    // Fills all twelve option labels with cooking methods and highlights the
                    // current one.
                    cooking();
                }
            }
        });
        // Tapping the dimmed backdrop closes whichever panel is open and reloads with the header
        // labels as they stand, the same as tapping the open header again.
        v_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_line.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                v_background.setVisibility(View.GONE);
                tv_cooking_main.setTextColor(getResources().getColor(R.color.all_text));
                iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                tv_taste_main.setTextColor(getResources().getColor(R.color.all_text));
                iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                openFilter="";
                choceFoodList();
            }
        });

        // All twelve option labels share this activity's onClick, which passes the tapped label to
        // getChange.
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        tv_6.setOnClickListener(this);
        tv_7.setOnClickListener(this);
        tv_8.setOnClickListener(this);
        tv_9.setOnClickListener(this);
        tv_10.setOnClickListener(this);
        tv_11.setOnClickListener(this);
        tv_12.setOnClickListener(this);
    }

    /**
     * Runs on the main thread so it can trigger view updates; only the exact message string that
     * postSave sends starts a reload, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event){
        if (event.getMessage().equals("记录有变化")){
            choceFoodList();
        }
    }

    /**
     * Chooses the request from the two header texts: both at their defaults loads the full list,
     * otherwise HeadChoice gets each non-default text and "" for the default one. For example,
     * cooking at its default and taste set to "辣" calls HeadChoice("", "辣").
     */
    private void choceFoodList() {
        //开始判断  筛选条件
        if (tv_cooking_main.getText().toString().equals("烹饪方式") && tv_taste_main.getText().toString().equals("菜品口味")){
            HeadReadFoodlist();
        }else if (tv_cooking_main.getText().toString().equals("烹饪方式") && !tv_taste_main.getText().toString().equals("菜品口味")){
            String getTaste = tv_taste_main.getText().toString();
            HeadChoice("",getTaste);
        }else if (!tv_cooking_main.getText().toString().equals("烹饪方式") && tv_taste_main.getText().toString().equals("菜品口味")){
            String getCook = tv_cooking_main.getText().toString();
            HeadChoice(getCook,"");
        }else {
            String getCook = tv_cooking_main.getText().toString();
            String getTaste = tv_taste_main.getText().toString();
            HeadChoice(getCook,getTaste);
        }

    }

    //全部食材列表  全部读取
    private void HeadReadFoodlist() {
        // A new loading dialog is shown before each request and closed in both the success and
        // failure callbacks.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(RecommendFragment.this,"加载中...");
        SharedPreferences preferences = RecommendFragment.this.getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        // The login hash saved in the LHandToken preferences is the only form field this request
        // sends.
        String loginHash = preferences.getString("loginHash",""); //这个编码是唯一编码 用来请求服务器！！！
        Map<String, String> map = new HashMap<>();
        map.put("loginHash",loginHash);
        // Hands MyXutils the name "requestName" with the value "recommend" next to the form map;
        // the filtered load uses the same endpoint with a different value.
        MyXutils.post(RecommendFragment.this, "https://api.foodrecord.example/service/blogic.do", map, "requestName", "recommend", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa","get请求成功" + result);
                FoodListBean foodListBean = new Gson().fromJson(result, FoodListBean.class);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // Only when both codes are "0000" are the list and the adapter replaced. Otherwise
                // the previous list stays on screen.
                if (foodListBean.getResultCode().equals("0000") && foodListBean.getDetailCode().equals("0000")) {
                    // The list is replaced by the server's list on every successful response,
                    // which is why the local marks have to be merged again below.
                    setResultBeanList(foodListBean);
                    // With no local marks there is nothing to merge, so the server's list is shown
                    // as it came.
                    if (resultBeanListNew.size() == 0){

                    }else{
                        // Compares every row with every mark by food id and copies the mark's isok
                        // onto each match; for example, a row with food id "12" and a mark for
                        // "12" gets isok "a". A food added twice has two marks, and both set the
                        // same value.
                        for (int i = 0;i<getResultBeanList().size();i++){
                            for (int j=0;j<resultBeanListNew.size();j++){
                                if (getResultBeanList().get(i).getFoodId().equals(resultBeanListNew.get(j).getFoodId())){
                                    getResultBeanList().get(i).setIsok(resultBeanListNew.get(j).getIsok());
                                }
                            }
                        }
                    }
                    // A new adapter is created on each success and replaces whatever adapter
                    // main_rv held, including the filtered one.
                    recommendAdapter = new RecommendAdapter(RecommendFragment.this,getResultBeanList());
                    main_rv.setAdapter(recommendAdapter);
                }
            }

            @Override
            public void onFail(String s) {
                // On failure only the loading dialog is closed, so the list shown before the
                // request stays.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    //  根据口味 烹饪方式筛选列表
    private void HeadChoice(String getCook,String getTaste) {
        // Builds the filtered request: any argument that is "" is left out of the map, so
        // HeadChoice("炒", "") sends only foodCookType, and HeadChoice("炒", "辣") sends both keys.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(RecommendFragment.this,"加载中...");
        SharedPreferences preferences = RecommendFragment.this.getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash",""); //这个编码是唯一编码 用来请求服务器！！！
        Map<String, String> map = new HashMap<>();
        map.put("loginHash",loginHash);
        if (!getTaste.equals("")){
            map.put("foodTasteName",getTaste);
        }
        if (!getCook.equals("")){
            map.put("foodCookType",getCook);
        }
        // Uses the request name "findFoodAndFoodBase" on the same endpoint as the unfiltered load.
        MyXutils.post(RecommendFragment.this, "https://api.foodrecord.example/service/blogic.do", map, "requestName", "findFoodAndFoodBase", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa","get请求成功" + result);
                // The loading dialog is closed before parsing, so it is gone even when the body
                // cannot be parsed and the method returns early.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                ChunFoodListBean foodListBean = null;
                // Gson errors are caught here, leaving foodListBean null and sending control to
                // the early return below.
                try {
                    foodListBean = gson.fromJson(result, ChunFoodListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (foodListBean == null) {
                    return;
                }
                // Same success rule as the unfiltered list: both codes must be "0000" before the
                // list and the adapter are swapped.
                if (foodListBean.getDetailCode().equals("0000") && foodListBean.getResultCode().equals("0000")){
                    setFoodListBeanList(foodListBean);
                    if (resultBeanListNew.size() == 0){

                    }else{
                        // Same id-by-id merge as the unfiltered load, applied to the filtered rows
                        // so foods added earlier stay marked after a filter change.
                        for (int i=0;i<getFoodListBeanList().size();i++){
                            for (int j=0;j<resultBeanListNew.size();j++){
                                if (getFoodListBeanList().get(i).getFoodId().equals(resultBeanListNew.get(j).getFoodId())){
                                    getFoodListBeanList().get(i).setIsok(resultBeanListNew.get(j).getIsok());
                                }
                            }
                        }
                    }
                    // Swaps main_rv to the filtered adapter; the unfiltered adapter is only
                    // restored by a later HeadReadFoodlist call.
                    recommendNewChunAdapter = new RecommendNewChunAdapter(RecommendFragment.this,getFoodListBeanList());
                    main_rv.setAdapter(recommendNewChunAdapter);
                }
            }

            @Override
            public void onFail(String s) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * Opens the add dialog through getIdChunAdd, which reads the picture and name at this position
     * from the filtered list; id is the food id used by the requests and the save.
     */
    @Override
    public void onItemClick(View view, int position,String id) {//添加食材
        getIdChunAdd(position,id);
    }

    /**
     * Opens the add dialog through getIdAdd, which reads the picture and name at this position
     * from the unfiltered list.
     */
    @Override
    public void onItemChunClick(View view, int position,String id) {
        getIdAdd(position,id);
    }

    /**
     * Builds the add dialog: inflates its layout, rebinds the shared dialog fields, shows the
     * food's picture and name, starts the weight and unit requests, and wires the unit toggle and
     * the confirm button.
     */
    private void getIdAdd(final int position,final String id) {
        final AlertDialog explainAl = new AlertDialog.Builder(RecommendFragment.this).create();
        View inflate = View.inflate(RecommendFragment.this, R.layout.item_recommend_food, null);
        ImageView iv_food_new = inflate.findViewById(R.id.iv_food_new);
        TextView tv_name_unit = inflate.findViewById(R.id.tv_name_unit);
        et_number = inflate.findViewById(R.id.et_number);
        RelativeLayout rl_unit = inflate.findViewById(R.id.rl_unit);
        rv_unit = inflate.findViewById(R.id.rv_unit);
        tv_unit = inflate.findViewById(R.id.tv_unit);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        // Only a non-empty image name is loaded; the URL is the base path plus the name plus
        // ".jpg", so a name "abc" loads ".../images/abc.jpg".
        if (!getResultBeanList().get(position).getFoodImg().equals("")) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//缩放图片居中裁剪填充
                    .build();
            StringBuffer buffer = new StringBuffer();
            buffer.append("https://food-pic.example/caches/app/images/");
            buffer.append(getResultBeanList().get(position).getFoodImg());
            buffer.append(".jpg");
            x.image().bind(iv_food_new, buffer.toString(), imageOptions);
        }
        tv_name_unit.setText(getResultBeanList().get(position).getFoodName());
        // Both requests run without waiting for each other: one writes the food's single weight
        // into the quantity field, the other fills the unit list and sets the default unit, and
        // either may answer first.
        findFoodSingleWeight(id);
        findFood(id);
        // Accepts digits and one decimal point with no sign, so the quantity is a non-negative
        // decimal number for parseDouble.
        et_number.setKeyListener(new DigitsKeyListener(false, true));
        // Tapping the unit row shows or hides the unit list; picking a unit also hides it in
        // onItemClickSearchFoodList.
        rl_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rv_unit.getVisibility() == View.VISIBLE) {
                    rv_unit.setVisibility(View.GONE);
                } else {
                    rv_unit.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty quantity, or no known unit yet, makes the tap do nothing and leaves the
                // dialog open.
                if (!et_number.getText().toString().equals("")) {
                    if (weightNew != 0 && Unit_name != null) {
                        // Weight is quantity times the unit weight; for example quantity "2" with
                        // a unit weight of 150 gives 300.0, sent as "300.0".
                        double v = Double.parseDouble(et_number.getText().toString()) * (double) weightNew;
                        Map<String, String> map = new HashMap<>();
                        map.put("foodid", id);
                        map.put("unitid", unit_id);
                        map.put("unitquantity", et_number.getText().toString());
                        map.put("foodweight", String.valueOf(v));
                        // reportscore is always sent as "0" from this screen.
                        map.put("reportscore", "0");
                        // postSave closes this dialog in both of its callbacks, so the dialog
                        // stays open until the save request answers.
                        postSave(map, explainAl);
                        // The mark is added as soon as the request is sent, before any response,
                        // so the reload triggered by the save already shows this food as added.
                        FoodListBean.ResultListBean resultListBean = new FoodListBean.ResultListBean();
                        resultListBean.setFoodId(id);
                        resultListBean.setIsok("a");
                        resultBeanListNew.add(resultListBean);
                    }
                }
            }
        });
        explainAl.setView(inflate);
        explainAl.show();
    }

    /**
     * Same dialog as getIdAdd, but the picture and name come from the filtered list, and a null
     * image name is checked as well as an empty one.
     */
    private void getIdChunAdd(final int position,final String id) {
        final AlertDialog explainAl = new AlertDialog.Builder(RecommendFragment.this).create();
        View inflate = View.inflate(RecommendFragment.this, R.layout.item_recommend_food, null);
        ImageView iv_food_new = inflate.findViewById(R.id.iv_food_new);
        TextView tv_name_unit = inflate.findViewById(R.id.tv_name_unit);
        et_number = inflate.findViewById(R.id.et_number);
        RelativeLayout rl_unit = inflate.findViewById(R.id.rl_unit);
        rv_unit = inflate.findViewById(R.id.rv_unit);
        tv_unit = inflate.findViewById(R.id.tv_unit);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        // The null check runs first, so equals is only called on a non-null name.
        if (getFoodListBeanList().get(position).getFoodImg() != null && !getFoodListBeanList().get(position).getFoodImg().equals("")) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//缩放图片居中裁剪填充
                    .build();
            StringBuffer buffer = new StringBuffer();
            buffer.append("https://food-pic.example/caches/app/images/");
            buffer.append(getFoodListBeanList().get(position).getFoodImg());
            buffer.append(".jpg");
            x.image().bind(iv_food_new, buffer.toString(), imageOptions);
        }
        // The name shown is the one at this position in the filtered list, which must still match
        // the adapter that raised the click.
        tv_name_unit.setText(getFoodListBeanList().get(position).getFoodName());
        findFoodSingleWeight(id);
        findFood(id);
        // Same key rules as the unfiltered dialog: digits and a decimal point only.
        et_number.setKeyListener(new DigitsKeyListener(false, true));
        rl_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rv_unit.getVisibility() == View.VISIBLE) {
                    rv_unit.setVisibility(View.GONE);
                } else {
                    rv_unit.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_number.getText().toString().equals("")) {
                    // Same guard as the unfiltered dialog: both a quantity and a known unit are
                    // needed before anything is sent.
                    if (weightNew != 0 && Unit_name != null) {
                        // Same computation as the unfiltered dialog, for example quantity "0.5"
                        // with a unit weight of 200 gives 100.0.
                        double v = Double.parseDouble(et_number.getText().toString()) * (double) weightNew;
                        Map<String, String> map = new HashMap<>();
                        map.put("foodid", id);
                        map.put("unitid", unit_id);
                        map.put("unitquantity", et_number.getText().toString());
                        map.put("foodweight", String.valueOf(v));
                        map.put("reportscore", "0");
                        postSave(map, explainAl);
                        FoodListBean.ResultListBean resultListBean = new FoodListBean.ResultListBean();
                        resultListBean.setFoodId(id);
                        // Marks this food so the next merge, filtered or not, sets its isok to
                        // "a".
                        resultListBean.setIsok("a");
                        resultBeanListNew.add(resultListBean);
                    }
                }
            }
        });
        explainAl.setView(inflate);
        explainAl.show();
    }

    /**
     * Called when a unit row is picked: stores the unit's name, weight and id for the confirm
     * button, shows the name and hides the unit list.
     */
    @Override
    public void onItemClickSearchFoodList(View view, int position, String name, int weight, String unit_id) {
        Unit_name = name;
        weightNew = weight;
        this.unit_id = unit_id;
        StringBuffer buffer = new StringBuffer();
        buffer.append(name);
        tv_unit.setText(buffer.toString());
        rv_unit.setVisibility(View.GONE);
        // Any unit other than "克" resets the quantity to 1 and selects it, so confirming at once
        // sends one unit; for example a unit of weight 50 gives 1 × 50 = 50.0. Picking "克" keeps
        // whatever quantity is in the field.
        if (!Unit_name.equals("克")){
            et_number.setText("1");
            et_number.selectAll();
        }
    }

    //    食材单位数据
    private void findFood(String foodID) {
        // The login hash goes in a request header here, not in a form map as in the list loads.
        SharedPreferences shared = RecommendFragment.this.getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = shared.getString("loginHash", "");
        String urlNew = "";
        String url = "https://api.foodrecord.example/service/blogic.do";
        urlNew = url + "/food/unit/";
        // The request URL is the unit path with the food id appended.
        RequestParams params = new RequestParams(urlNew + foodID);
        params.addHeader("loginHash", loginHash);
        MyXutils.get(RecommendFragment.this, urlNew, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                // The unit list adapter is rebuilt on each response and attached to the rv_unit of
                // the dialog opened last.
                FoodUnitBean unitBean = new Gson().fromJson(result, FoodUnitBean.class);
                LinearLayoutManager unitLayout = new LinearLayoutManager(RecommendFragment.this);
                rv_unit.setLayoutManager(unitLayout);
                RecommendFoodUnitAdapter searchFoodUnitAdapter = new RecommendFoodUnitAdapter(RecommendFragment.this, unitBean.getList());
                rv_unit.setAdapter(searchFoodUnitAdapter);
                // Every unit in the list is written into the fields in turn until one named "克",
                // which is also shown as the label; without one the fields hold the last entry.
                // An empty list leaves the previous values untouched.
                for (int i = 0; i < unitBean.getList().size(); i++) {
                    Unit_name = unitBean.getList().get(i).getUnit_name();
                    weightNew = unitBean.getList().get(i).getUnit_weight();
                    unit_id = unitBean.getList().get(i).getUnit_id();
                    if (unitBean.getList().get(i).getUnit_name().equals("克")){
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(unitBean.getList().get(i).getUnit_name());
                        tv_unit.setText(buffer.toString());
                        break;
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Asks for the food's details and writes its single weight into the quantity field, selected
     * so the user's first keystroke replaces it.
     */
    private void findFoodSingleWeight(String id) {
        SharedPreferences shared = RecommendFragment.this.getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = shared.getString("loginHash", "");
        String urlNew = "";
        String url = "https://api.foodrecord.example/service/blogic.do";
        urlNew = url + "/food/info/";
        // Built like findFood's request, with the food id on the info path and the login hash as a
        // header.
        RequestParams params = new RequestParams(urlNew + id);
        params.addHeader("loginHash", loginHash);
        MyXutils.get(RecommendFragment.this, urlNew, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                SearchFoodBean bean = new Gson().fromJson(result, SearchFoodBean.class);
                // The number is written as text, so an int weight of 100 shows as "100"; a later
                // unit pick other than "克" overwrites it with "1".
                et_number.setText(String.valueOf(bean.getRes().getFood_single_weight()));
                et_number.selectAll();
            }

            // On failure the quantity field keeps its previous text.
            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Posts one record to the addfood path and closes the given dialog on success and on failure
     * alike.
     */
    public void postSave(Map<String,String> map,final AlertDialog explainAl){
        String urlNew;
        String url = "https://api.foodrecord.example/service/blogic.do";
        urlNew = url + "/report/addfood";
        SharedPreferences preferences = RecommendFragment.this.getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = preferences.getString("loginHash","");
        // Hands MyXutils the name "loginHash" with the stored hash next to the record's form map.
        MyXutils.post(RecommendFragment.this, urlNew, map, "loginHash", loginHash, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa","post请求成功" + result);
                // Any response counts as success here; the dialog is closed and the change message
                // is sent, which makes onMoonEvent reload the list.
                explainAl.dismiss();
                EventBus.getDefault().post(new MessageEvent("记录有变化"));
            }

            @Override
            public void onFail(String s) {
                // On failure the dialog is closed without sending the change message, so the list
                // is not reloaded.
                explainAl.dismiss();
            }
        });
    }

    /**
     * Routes each of the twelve option labels to getChange with the tapped view; other views
     * registered with this listener are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_1:
                getChange(tv_1);
                break;
            case R.id.tv_2:
                getChange(tv_2);
                break;
            case R.id.tv_3:
                getChange(tv_3);
                break;
            case R.id.tv_4:
                getChange(tv_4);
                break;
            case R.id.tv_5:
                getChange(tv_5);
                break;
            case R.id.tv_6:
                getChange(tv_6);
                break;
            case R.id.tv_7:
                getChange(tv_7);
                break;
            case R.id.tv_8:
                getChange(tv_8);
                break;
            case R.id.tv_9:
                getChange(tv_9);
                break;
            case R.id.tv_10:
                getChange(tv_10);
                break;
            case R.id.tv_11:
                getChange(tv_11);
                break;
            case R.id.tv_12:
                getChange(tv_12);
                break;
        }
    }

    /**
     * Applies an option tap to the open panel: tapping the option that is already chosen clears
     * that filter, tapping another sets it as the header text and loads with it; openFilter is
     * reset first, so a tap with no panel open does nothing.
     */
    public void getChange(TextView textView){
        if (openFilter.equals("yes")){
            openFilter = "";
            // Deselect case: the header goes back to its default text and choceFoodList reloads
            // with whatever filter is left on the other header.
            if (tv_taste_main.getText().equals(textView.getText())){
                textView.setTextColor(this.getResources().getColor(R.color.all_text));
                textView.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
                tv_taste_main.setText("菜品口味");
                choceFoodList();
            }else{
                // Select case: the header text becomes the option, and HeadChoice is called
                // directly, adding the cooking header only when it is not at its default.
                tv_taste_main.setText(textView.getText());
                tv_taste_main.setTextColor(this.getResources().getColor(R.color.all_text));
                iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
                toGone();
                if (tv_cooking_main.getText().toString().equals("烹饪方式")){
                    String getCook = "";
                    String getTaste = textView.getText().toString();
                    HeadChoice(getCook,getTaste);
                }else{
                    String getTaste = textView.getText().toString();
                    String getCook = tv_cooking_main.getText().toString();
                    HeadChoice(getCook,getTaste);
                }
            }
            // After either branch the panel is hidden and the taste header returns to its closed
            // look.
            toGone();
            tv_taste_main.setTextColor(this.getResources().getColor(R.color.all_text));
            tv_taste_main.setBackgroundColor(getResources().getColor(R.color.new_white));
            iv_taste_main.setImageResource(R.drawable.iv_gray_arrows);
        }else if (openFilter.equals("no")){
            openFilter = "";
            if (tv_cooking_main.getText().equals(textView.getText())){
                textView.setTextColor(this.getResources().getColor(R.color.all_text));
                textView.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
                tv_cooking_main.setText("烹饪方式");
                choceFoodList();
            }else{
                // The chosen cooking method becomes the header text that choceFoodList and
                // cooking() read later.
                tv_cooking_main.setText(textView.getText());
                tv_cooking_main.setTextColor(this.getResources().getColor(R.color.all_text));
                iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
                toGone();
                if (tv_taste_main.getText().toString().equals("菜品口味")){
                    String getCook = textView.getText().toString();
                    String getTaste = "";
                    HeadChoice(getCook,getTaste);
                }else{
                    String getCook = textView.getText().toString();
                    String getTaste = tv_taste_main.getText().toString();
                    HeadChoice(getCook,getTaste);
                }
            }
            // Closes the panel and restores the cooking header's closed look, whichever branch
            // ran.
            toGone();
            tv_cooking_main.setTextColor(this.getResources().getColor(R.color.all_text));
            tv_cooking_main.setBackgroundColor(getResources().getColor(R.color.new_white));
            iv_cooking_main.setImageResource(R.drawable.iv_gray_arrows);
        }
    }

    /**
     * Hides the divider, option area and dim backdrop together, which is how every path closes the
     * panel.
     */
    public void toGone(){
        v_line.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        v_background.setVisibility(View.GONE);
    }

    /**
     * Shows the three panel views together; the backdrop becomes tappable to close the panel.
     */
    public void toVisible(){
        v_line.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        v_background.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the first six option labels with taste values and hides the other six, then resets all
     * twelve to the unselected look before highlighting the one that matches the taste header.
     */
    public void taste(){
        tv_1.setText("咸鲜");
        tv_2.setText("清淡");
        tv_3.setText("酸");
        tv_4.setText("甜");
        tv_5.setText("辣");
        tv_6.setText("麻");
        // INVISIBLE keeps the hidden labels' space in the layout, so the six taste options stay
        // where the cooking options were.
        tv_7.setVisibility(View.INVISIBLE);
        tv_8.setVisibility(View.INVISIBLE);
        tv_9.setVisibility(View.INVISIBLE);
        tv_10.setVisibility(View.INVISIBLE);
        tv_11.setVisibility(View.INVISIBLE);
        tv_12.setVisibility(View.INVISIBLE);
        tv_1.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_1.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_2.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_2.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_3.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_3.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_4.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_4.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_5.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_5.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_6.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_6.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_7.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_7.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_8.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_8.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_9.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_9.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_10.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_10.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_11.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_11.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_12.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_12.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        // Only a label whose text equals the current taste header is highlighted; with the header
        // at its default none match, so none are highlighted.
        if (tv_taste_main.getText().equals(tv_1.getText())){
            tv_1.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_1.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }if (tv_taste_main.getText().equals(tv_2.getText())){
            tv_2.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_2.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_taste_main.getText().equals(tv_3.getText())){
            tv_3.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_3.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_taste_main.getText().equals(tv_4.getText())){
            tv_4.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_4.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_taste_main.getText().equals(tv_5.getText())){
            tv_5.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_5.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_taste_main.getText().equals(tv_6.getText())){
            tv_6.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_6.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
    }

    /**
     * Fills all twelve option labels with cooking methods, then highlights the one matching the
     * cooking header.
     */
    public void cooking(){
        tv_1.setText("炒");
        tv_2.setText("烧");
        tv_3.setText("煮");
        tv_4.setText("蒸");
        tv_5.setText("拌");
        tv_6.setText("白灼");
        tv_7.setText("汆");
        tv_8.setText("烙");
        tv_9.setText("烤");
        tv_10.setText("炖");
        tv_11.setText("煎炸");
        tv_12.setText("其他");
        // Makes the last six labels visible again, since taste() hides them.
        tv_7.setVisibility(View.VISIBLE);
        tv_8.setVisibility(View.VISIBLE);
        tv_9.setVisibility(View.VISIBLE);
        tv_10.setVisibility(View.VISIBLE);
        tv_11.setVisibility(View.VISIBLE);
        tv_12.setVisibility(View.VISIBLE);
        tv_1.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_1.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_2.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_2.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_3.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_3.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_4.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_4.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_5.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_5.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_6.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_6.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_7.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_7.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_8.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_8.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_9.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_9.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_10.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_10.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_11.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_11.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        tv_12.setTextColor(this.getResources().getColor(R.color.all_text));
        tv_12.setBackgroundColor(getResources().getColor(R.color.new_gray_more));
        // Same highlighting as taste(), checked against the cooking header across all twelve
        // labels.
        if (tv_cooking_main.getText().equals(tv_1.getText())){
            tv_1.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_1.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }if (tv_cooking_main.getText().equals(tv_2.getText())){
            tv_2.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_2.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_3.getText())){
            tv_3.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_3.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_4.getText())){
            tv_4.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_4.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_5.getText())){
            tv_5.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_5.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_6.getText())){
            tv_6.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_6.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_7.getText())){
            tv_7.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_7.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_8.getText())){
            tv_8.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_8.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_9.getText())){
            tv_9.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_9.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_10.getText())){
            tv_10.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_10.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_11.getText())){
            tv_11.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_11.setBackgroundColor(getResources().getColor(R.color.blue_little));
        } if (tv_cooking_main.getText().equals(tv_12.getText())){
            tv_12.setTextColor(this.getResources().getColor(R.color.new_blue));
            tv_12.setBackgroundColor(getResources().getColor(R.color.blue_little));
        }
    }

    /**
     * Unregisters the EventBus subscription made in bindView, so no save message reaches this
     * screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; this screen does nothing for this BaseActivity method.
     */
    @Override
    public void initMsgNum() {

    }
}
