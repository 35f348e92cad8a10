/*
 * Takes a food chosen on the search screen and adds it to the fridge with a gram amount typed by
 * the user. bindView reads the id, name and image extras, shows the name and image, and limits the
 * amount box to unsigned decimal input. The confirm button parses the amount as a whole number
 * and, when it is above zero, posts it with the food id as refrigeratorAddFoodBase. On success the
 * fridge screens registered with AppAppliaction are cleared and a MessageEvent is posted on the
 * default EventBus. Unit choices from FoodUnitAdapter update the unit label, weight and unit id
 * fields.
 */
package lorlarix.bg.cn.com.ylyy.activity.fridge;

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
 * @describe :  小冰箱添加食材界面 选择食材数量 选择单位（未完成）
 */
public class FridgeFoodDetailsActivity extends BaseActivity implements FoodUnitAdapter.SearchFoodListClickListener {
    protected RelativeLayout rl_return;
    private TextView tv_name;
    private RelativeLayout rl_unit;
    private ImageView iv_food_new;
    private TextView tv_name_unit;
    private EditText et_number;
    private TextView tv_unit;
    private TextView tv_sure;
    private RecyclerView rv_unit;
    /**
     * The food id taken from the launching intent. It is sent as foodBaseId when the food is
     * added.
     */
    private String id;
    private String unit_id;
    private List<FoodDetailsBean> foodDetailsBeans = new ArrayList<>();
    /**
     * The weight of the unit last picked in the unit list. It stays 0 until a unit is picked.
     */
    private int weightNew = 0;

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_unit = (RelativeLayout) findViewById(R.id.rl_unit);
        rv_unit = (RecyclerView) findViewById(R.id.rv_unit);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_name_unit = (TextView) findViewById(R.id.tv_name_unit);
        iv_food_new = (ImageView) findViewById(R.id.iv_food_new);
        et_number = (EditText) findViewById(R.id.et_number);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        AppAppliaction.addFridgeActivity(this);

        // These extras come from FridgeFoodActivity.onItemClick, which puts id, image and name.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        tv_name_unit.setText(extras.getString("name"));
        // The image is loaded only when a non-empty image string was passed. Otherwise the
        // ImageView keeps its layout default.
        if (!extras.getString("image").equals("")) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false)//是否忽略gif图
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//图片缩放模式
                    .build();
            x.image().bind(iv_food_new, extras.getString("image"), imageOptions);
        }
        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, so the
        // box can still hold text such as 2.5, which Integer.parseInt rejects.
        et_number.setKeyListener(new DigitsKeyListener(false, true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fridge_food_details;
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("添加食材");
        // Grams is the default unit label until a unit is picked from the list.
        tv_unit.setText("g");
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
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount must parse as a positive int. For example, "150" gives 150 and is
                // sent, and "" gives 0. "2.5", or a value beyond int range, throws
                // NumberFormatException and also becomes 0, so each of these shows the toast
                // instead of posting.
                int grams;
                try {
                    grams = et_number.getText().toString().equals("") ? 0 : Integer.parseInt(et_number.getText().toString());
                } catch (NumberFormatException e) {
                    grams = 0;
                }
                if (grams<=0){
                    Toast.makeText(FridgeFoodDetailsActivity.this, "请输入克数", Toast.LENGTH_SHORT).show();
                }else {
                    // The raw text is sent, not the parsed number, so "0150" passes the check as
                    // 150 and is posted as typed.
                    AddFoodlist(et_number.getText().toString());
                }
            }
        });
    }

    private void AddFoodlist(String s) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("foodBaseId", id);
        params.put("foodBaseWeight", s);
        // Posted with the token, the food id and the typed weight under requestName
        // refrigeratorAddFoodBase.
        MyXutils.post(this, "https://api.service.example/app/blogic.do", params, "requestName", "refrigeratorAddFoodBase", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // Only when both codes equal "0000" are the registered fridge screens cleared and
                // the event posted. Any other reply leaves this screen open with no message.
                if (baseBean.getDetailCode().equals("0000")
                        && baseBean.getResultCode().equals("0000")){
                    AppAppliaction.clearFridgeActivity();
                    // Screens subscribed to the default EventBus receive this MessageEvent, whose
                    // text marks the add-to-fridge action.
                    EventBus.getDefault().post(new MessageEvent("加入小冰箱"));
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void findFood(String s) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");

        String baseUrl = "https://api.service.example/app/blogic.do" + "/food/unit/";
        RequestParams requestParams = new RequestParams(baseUrl + s);
        requestParams.addHeader("loginHash", loginHash);
        MyXutils.get(this, baseUrl, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                FoodUnitBean foodUnitBean = gson.fromJson(result, FoodUnitBean.class);
                LinearLayoutManager layoutManager = new LinearLayoutManager(FridgeFoodDetailsActivity.this);
                FoodUnitAdapter foodUnitAdapter = new FoodUnitAdapter(FridgeFoodDetailsActivity.this, foodUnitBean.getList());
                rv_unit.setLayoutManager(layoutManager);
                rv_unit.setAdapter(foodUnitAdapter);

            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    @Override
    public void initMsgNum() {

    }

    /**
     * 单位列表条目点击回调
     *
     * @param view
     * @param abc
     */
    @Override
    public void onItemClickSearchFoodList(View view, int position, String abc, int weight, String unit_id) {
        // Stores the picked unit's name, weight and id, then shows the name followed by the weight
        // in full-width brackets. For a unit named cup with weight 200, the label reads cup（200）.
        // The unit list is hidden after a pick.
        Unit_name = abc;
        weightNew = weight;
        this.unit_id=unit_id;
        StringBuffer sb = new StringBuffer();
        sb.append(abc).append("（").append(String.valueOf(weight)).append("）");
        tv_unit.setText(sb.toString());
        rv_unit.setVisibility(View.GONE);
    }

    private String Unit_name;



    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
//		点下返回按钮时关闭界面，其他按键交给系统处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key release so the default handling does not also
            // run.
            FridgeFoodDetailsActivity.this.finish();
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }
}
