/*
 * Shows one food item chosen in ShopAddFoodActivity and adds a gram amount of it to the shopping
 * list. bindView reads the id, name and image passed in the intent extras. afterViewBind wires the
 * confirm button, which checks the typed weight with parseGrams and then calls AddFoodlist. A
 * successful addShoppingListByFoodBase reply clears the registered shop activities through
 * AppAppliaction and posts a MessageEvent on the default EventBus.
 */
package lorlarix.bg.cn.com.ylyy.activity.shopfood;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.FoodUnitAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodUnitBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * 购物清单，食材的详情页面
 */

public class ShopFoodDetailsActivity extends BaseActivity implements FoodUnitAdapter.SearchFoodListClickListener {


    protected RelativeLayout rl_return;
    private TextView tv_name;
    private RelativeLayout rl_unit;
    private RecyclerView rv_unit;
    private TextView tv_unit;
    private TextView tv_name_unit;
    private ImageView iv_food_new;
    /**
     * Food id from the previous screen, sent as foodBaseId when adding.
     */
    private String id;
    private List<FoodDetailsBean> foodDetailsBeans = new ArrayList<>();
    private EditText et_number;
    private TextView tv_sure;
    /**
     * Unit_name, weightNew and unit_id hold the last unit picked in onItemClickSearchFoodList;
     * weightNew stays 0 until a unit is picked.
     */
    private String Unit_name;
    private int weightNew = 0;
    private String unit_id;

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_unit = (RelativeLayout) findViewById(R.id.rl_unit);
        rv_unit = (RecyclerView) findViewById(R.id.rv_unit);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_name_unit = (TextView)findViewById(R.id.tv_name_unit);
        iv_food_new = (ImageView) findViewById(R.id.iv_food_new);
        et_number = (EditText) findViewById(R.id.et_number);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        AppAppliaction.addShopActivity(this);



        //从上一个页面传过来食材id,image,name
        Bundle bundle = getIntent().getExtras();
        // The keys id, name and image are the ones ShopAddFoodActivity.onItemClick passes on.
        id = bundle.getString("id");
        tv_name_unit.setText(bundle.getString("name"));

        // The image is bound only when the passed path is not empty; otherwise the ImageView keeps
        // what the layout gives it.
        if(!bundle.getString("image").equals("")){
            // CENTER_CROP fills the view and crops any overflow, and setIgnoreGif(false) keeps GIF
            // images from being skipped.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false)// 是否忽略GIF格式的图片
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)// 缩放模式
                    .build();
            //设置图片
            x.image().bind(iv_food_new,bundle.getString("image"),imageOptions);
        }

        // DigitsKeyListener(false, true) allows digits and a decimal point but no sign, so a
        // negative weight can't be typed. A value like 2.5 can be typed, and parseGrams rejects it
        // later.
        et_number.setKeyListener(new DigitsKeyListener(false,true));

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // The unit label starts as g, matching the gram weight that the confirm button sends.
        tv_name.setText("添加食材");
        //显示单位g
        tv_unit.setText("g");

        //返回
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //添加food
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add goes ahead only for non-empty text that parses to a whole number above
                // 0. For example, 250 is sent, while 0, 2.5 or a number too big for an int shows
                // the prompt instead. The raw text is sent, so 0250 goes out as typed.
                if(!et_number.getText().toString().equals("") && parseGrams(et_number.getText().toString()) > 0){
                    //添加食材
                    AddFoodlist(et_number.getText().toString());

                }else{
                    Toast.makeText(ShopFoodDetailsActivity.this,"请输入克数",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //输入无法解析为整数时按0处理
    private int parseGrams(String text) {
        try {
            // Integer.parseInt throws on decimals, an empty string and values beyond
            // Integer.MAX_VALUE. All of these map to 0, which the caller treats as no valid
            // weight.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fridge_food_details;
    }

    @Override
    public void initMsgNum() {

    }


    /*
    *  @des:添加食材到购物清单
    *  @param foodWeight
    */
    private void AddFoodlist(String foodWeight) {
        // Uses the same LHandToken loginHash as the search screen; an unsaved hash is sent as an
        // empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String,String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("foodBaseId",id);
        params.put("foodBaseWeight",foodWeight);
        MyXutils.post(this,"https://api.shop.example/app/blogic.do", params, "requestName","addShoppingListByFoodBase",new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Success needs both codes to be "0000". Any other reply, like a request failure,
                // only shows the failure toast and leaves this screen open.
                if (baseBean.getDetailCode().equals("0000") && baseBean.getResultCode().equals("0000")) {

                    // Clears the activities registered with addShopActivity, which include this
                    // screen and the search screen.
                    AppAppliaction.clearShopActivity();

                    // The MessageEvent goes to subscribers of the default EventBus, and its text
                    // names this add-to-shopping-list action.
                    EventBus.getDefault().post(new MessageEvent("加入食材到购物清单"));

                    Toast.makeText(ShopFoodDetailsActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(ShopFoodDetailsActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(ShopFoodDetailsActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /*
    *  @des:获取单位
    *  @param id
    */
    private void findFood(String id) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        String get_url = "https://api.shop.example/app/blogic.do";
        String url = get_url + "/food/unit/";

        RequestParams requestParams = new RequestParams(url + id);
        requestParams.addHeader("loginHash", loginHash);

        MyXutils.get(this, url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "post请求成功" + response);
                FoodUnitBean foodUnitBean = new Gson().fromJson(response, FoodUnitBean.class);
                //创建适配器
                LinearLayoutManager layoutManager = new LinearLayoutManager(ShopFoodDetailsActivity.this);
                FoodUnitAdapter spcificationSelectAdapter = new FoodUnitAdapter(ShopFoodDetailsActivity.this, foodUnitBean.getList());
                rv_unit.setLayoutManager(layoutManager);
                rv_unit.setAdapter(spcificationSelectAdapter);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }
    /*
    *  @des:单位的点击事件
    *  @param v,position,unitname,unitweight,unit_id
    *  @return void
    */
    @Override
    public void onItemClickSearchFoodList(View v, int position, String unitname, int unitweight,String unit_id) {

        // Stores the picked unit and its weight, then shows the unit name with the weight in
        // full-width parentheses. For example, a unit 个 weighing 150 is shown as 个（150）. The unit
        // list is hidden afterwards.
        Unit_name = unitname;

        weightNew = unitweight;
        //记住当前单位的id
        this.unit_id = unit_id;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(unitname).append("（").append(String.valueOf(unitweight)).append("）");
        tv_unit.setText(stringBuffer.toString());

        //选择单位后，隐藏单位列表
        rv_unit.setVisibility(View.GONE);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release by finishing directly. Returning true ends the event, so
        // the superclass handler never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //事件处理完毕后返回true，表示该事件已结束，不再向其它控件传递。
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }
}
