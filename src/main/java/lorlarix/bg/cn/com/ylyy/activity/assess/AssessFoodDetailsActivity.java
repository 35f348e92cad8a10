/*
 * Lets the user add one food with a chosen unit and amount. bindView reads the food's id, name and
 * image from the launching intent, shows them, and asks the server for the food's units; the
 * response fills a toggleable unit list. Choosing a unit stores its name, weight and id. The
 * confirm button then computes amount × unit weight, hands a single FoodDetailsBean to the
 * application object, and posts an EventBus message.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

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
import java.util.List;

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
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodUnitBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

public class AssessFoodDetailsActivity extends BaseActivity implements FoodUnitAdapter.SearchFoodListClickListener {
    protected RelativeLayout rl_return;
    private TextView tv_name;
    private RelativeLayout rl_unit;
    private RecyclerView rv_unit;
    private TextView tv_unit;
    private TextView tv_name_unit;
    private ImageView iv_food_new;
    private EditText et_number;
    private TextView tv_sure;
    private String id;
    private String Unit_name;
    /**
     * Weight of the selected unit; 0 means no unit has been chosen, which keeps the confirm button
     * from doing anything.
     */
    private int weightNew = 0;
    private String unit_id;
    private List<FoodDetailsBean> foodDetailsBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_food_details;
    }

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

        // Registers this screen with the application; the confirm handler later calls
        // clearAppendFoodsActivity on the same helper.
        AppAppliaction.addAppendFoodsActivity(this);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");//食物id
        // Starts the unit request as soon as the id is known; the unit list stays empty until the
        // response arrives.
        findFood(id);
        tv_name_unit.setText(bundle.getString("name")); //名称
        // The image is loaded only for a non-empty "image" extra, using xUtils with centre-crop
        // scaling and GIFs allowed.
        if (!bundle.getString("image").equals("")) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            x.image().bind(iv_food_new, bundle.getString("image"), imageOptions);
        }

        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, so
        // amounts like "1.5" are allowed and negative values are not.
        et_number.setKeyListener(new DigitsKeyListener(false, true));  //只能输入数字 可输入.
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("添加菜品");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssessFoodDetailsActivity.this.finish();
            }
        });
        rl_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit row works as a toggle that shows or hides the unit list.
                if (rv_unit.getVisibility() == View.VISIBLE) {
                    rv_unit.setVisibility(View.GONE);
                } else {
                    rv_unit.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty amount and a chosen unit (weightNew non-zero and Unit_name
                // set); otherwise the click is ignored.
                if (!et_number.getText().toString().equals("") && weightNew != 0 && Unit_name != null) {
                    double aDouble;
                    try {
                        aDouble = Double.parseDouble(et_number.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that passes the key listener can still fail to parse (for example
                        // "1.2.3"); in that case the click is dropped with no message.
                        return;
                    }
                    // Total weight is amount times unit weight, e.g. "1.5" of a 200 unit gives
                    // 300.0.
                    double total = aDouble * weightNew;
                    FoodDetailsBean bean = new FoodDetailsBean();
                    bean.setName(tv_name_unit.getText().toString());
                    bean.setId(id);
                    bean.setNumber(et_number.getText().toString());
                    bean.setUnit_name(Unit_name);
                    bean.setUnit_weight(weightNew);
                    bean.setUnit_id(unit_id);
                    bean.setTotal(total);
                    // The list is emptied first, so it always holds exactly the one bean built
                    // here before it is handed to the application.
                    if (foodDetailsBeans.size() != 0) {
                        foodDetailsBeans.clear();
                    }
                    foodDetailsBeans.add(bean);
                    AppAppliaction.addFoodDetailsBeans(foodDetailsBeans);
                    AppAppliaction.clearAppendFoodsActivity();
                    // Posted after the bean is stored, so subscribers that receive this event can
                    // read the new entry from the application.
                    EventBus.getDefault().post(new MessageEvent("添加食材"));//传值
                }
            }
        });
    }

    private void findFood(String id) {
        // The login hash comes from the "LHandToken" preferences; with no saved login, an empty
        // string is sent as the header.
        SharedPreferences sp = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String token = sp.getString("loginHash", "");
        String url = "https://api.nutrition.example/api/blogic.do" + "/food/unit/";
        // The food id is appended to the unit path, and the login hash travels as a request
        // header.
        RequestParams params = new RequestParams(url + id);
        params.addHeader("loginHash", token);
        MyXutils.get(this, url, params, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                // Parses the whole response into FoodUnitBean and installs a new adapter on every
                // successful response; this activity receives the adapter's unit clicks.
                FoodUnitBean unitBean = new Gson().fromJson(result, FoodUnitBean.class);
                LinearLayoutManager layoutManager = new LinearLayoutManager(AssessFoodDetailsActivity.this);
                FoodUnitAdapter unitAdapter = new FoodUnitAdapter(AssessFoodDetailsActivity.this, unitBean.getList());
                rv_unit.setLayoutManager(layoutManager);
                rv_unit.setAdapter(unitAdapter);
            }

            @Override
            public void onFail(String msg) {
                // On failure the unit list stays empty and the message is logged and shown as a
                // toast.
                Logger.i("aa", "post请求失败" + msg);
                Toast.makeText(AssessFoodDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClickSearchFoodList(View view, int position, String discernName, int discernId, String discernUnit) {
        Unit_name = discernName;
        // discernId is used as the unit weight and discernUnit as the unit id. The label shows the
        // name with the weight in full-width brackets, e.g. "bowl" and 200 become "bowl（200）", and
        // the list closes after a choice.
        weightNew = discernId;
        unit_id = discernUnit;
        StringBuffer buffer = new StringBuffer();
        buffer.append(discernName).append("（").append(String.valueOf(discernId)).append("）");
        tv_unit.setText(buffer.toString());
        rv_unit.setVisibility(View.GONE);
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up by finishing the screen and consuming the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
