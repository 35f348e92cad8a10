/*
 * Shows one food's details. It reads "id" from the intent extras and sets up a RecyclerView whose
 * adapter receives three inflated views: header, middle and fourth. The child views of those
 * inflated views are kept in fields. It then posts a foodInfo request with loginHash and foodId.
 * When both result codes are "0000", the callback writes the name, image, batch and cooking method
 * into those stored views. addFoodListMore turns a nutrient name and amount into a unit-tagged
 * entry in mearsureResultBeanList.
 */
package lorlarix.bg.cn.com.ylyy.activity.fried_dish;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.FridgeFoodDetailsAllAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FoodInfoAllBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * 菜品详情界面
 */

public class FoodDetailsActivity extends BaseActivity {

    private RecyclerView rv_food_details,rv_vitamin;
    private FridgeFoodDetailsAllAdapter foodDetailsAdapter;
    /**
     * Nutrient entries appended by addFoodListMore; only non-zero amounts are added.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    private RelativeLayout rl_return;
    private String id;
    private FoodInfoAllBean foodInfoAllBean;

    private TextView tv_name_food_big,tv_food_long,tv_cook_long, tv_name;
    private ImageView iv_food_big;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_details;
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Food id sent as foodId in the detail request.
        id = getIntent().getExtras().getString("id");

        rv_food_details = (RecyclerView) findViewById(R.id.rv_food_details);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("菜品详情");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_food_details.setLayoutManager(linearLayoutManager);
        foodDetailsAdapter = new FridgeFoodDetailsAllAdapter(this);
        rv_food_details.setAdapter(foodDetailsAdapter);

        // The three views are created and their children stored before findFood starts, because
        // the response callback writes into tv_name_food_big, iv_food_big, tv_food_long and
        // tv_cook_long.
        setHeader(rv_food_details);
        setMiddle(rv_food_details);
        setMiddle4(rv_food_details);
        findFood(id);

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Inflates the header without attaching it to the parent, keeps its name and image views, and
     * hands it to the adapter.
     */
    private void setHeader(RecyclerView parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_food_details_header, parent, false);

        tv_name_food_big = (TextView) view.findViewById(R.id.tv_name_food_big);
        iv_food_big = (ImageView) view.findViewById(R.id.iv_food_big);

        foodDetailsAdapter.setHeaderView(view);
    }

    private void setMiddle(RecyclerView parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_food_details_middle, parent, false);

        rv_vitamin = (RecyclerView) view.findViewById(R.id.rv_vitamin);
        // Two-column grid for the vitamin list inside the middle view.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only position 18 spans both columns, so items 0 to 17 fill nine rows of two and
                // item 18 takes a full row.
                if (position == 18){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        rv_vitamin.setLayoutManager(mGridLayoutManager);

        foodDetailsAdapter.setMiddleView(view);
    }

    private void setMiddle4(RecyclerView parent) {
        // The fourth view holds the batch and cooking-method text views filled by findFood.
        View view = LayoutInflater.from(this).inflate(R.layout.item_food_details_middlefour, parent, false);

        tv_food_long = (TextView) view.findViewById(R.id.tv_food_long);
        tv_cook_long = (TextView) view.findViewById(R.id.tv_cook_long);

        foodDetailsAdapter.setFourView(view);
    }

    /**
     * POST with requestName=foodInfo, carrying loginHash from the LHandToken preferences (empty
     * string if absent) and the food id. The response is parsed into foodInfoAllBean.
     */
    private void findFood(String id){
        SharedPreferences share = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = share.getString("loginHash", "");

        Map<String, String> locationMap = new HashMap<>();
        locationMap.put("loginHash", loginHash);
        locationMap.put("foodId", id);
        MyXutils.post(this, "https://api.app.example/api/blogic.do", locationMap, "requestName", "foodInfo", new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "post请求成功" + response);
                Gson gson = new Gson();
                foodInfoAllBean = gson.fromJson(response, FoodInfoAllBean.class);
                // Both detailCode and resultCode must equal "0000"; otherwise nothing on screen
                // changes.
                if (foodInfoAllBean.getDetailCode().equals("0000") && foodInfoAllBean.getResultCode().equals("0000")){
                    tv_name_food_big.setText(foodInfoAllBean.getFoodInfo().getFoodName());

                    // Loading the image is skipped when foodImg is null or empty, which leaves
                    // whatever the header layout shows.
                    if (foodInfoAllBean.getFoodInfo().getFoodImg() != null && !foodInfoAllBean.getFoodInfo().getFoodImg().equals("")){
                        ImageOptions imageOptions = new ImageOptions.Builder()
                                .setIgnoreGif(false)
                                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                .build();
                        StringBuffer stringBuffer = new StringBuffer();
                        // The image URL is the image base path, then foodImg, then ".jpg"; e.g.
                        // foodImg "abc" gives ".../images/abc.jpg".
                        stringBuffer.append("https://pics.app.example/caches/app/images/").append(foodInfoAllBean.getFoodInfo().getFoodImg()).append(".jpg");
                        x.image().bind(iv_food_big, stringBuffer.toString(), imageOptions, new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable result) {
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // If loading fails, the image view shows the iv_have_no
                                // placeholder, center-cropped.
                                iv_food_big.setImageResource(R.mipmap.iv_have_no);
                                iv_food_big.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }

                    // Batch and cooking method are filled whether or not there is an image.
                    tv_food_long.setText(foodInfoAllBean.getFoodInfo().getFoodBatch());
                    tv_cook_long.setText(foodInfoAllBean.getFoodInfo().getFoodCookMethod());
                }
            }

            @Override
            public void onFail(String ex) {

            }
        });
    }

    //判断单位
    private void addFoodListMore(String name, double result) {
        // A result of exactly 0 adds nothing. Any other value gets its name and amount, plus a
        // unit chosen by exact name match.
        if(result != 0) {
            MearsureResultBean bean = new MearsureResultBean();
            bean.setName(name);
            bean.setResult(result);
            // Vitamin A, vitamin B12, vitamin D and folic acid use micrograms, energy uses kcal,
            // the listed vitamins and minerals use mg, and protein, fat and carbohydrate use g. A
            // name that matches none of these is still added, with no unit set.
            if (name.equals("维生素A")) {
                bean.setUnit("\u03bcg");
            }
            if (name.equals("能量")) {
                bean.setUnit("kcal");
            }
            if (name.equals("维生素E") || name.equals("维生素B1") || name.equals("维生素B2") || name.equals("维生素B6") || name.equals("维生素C") ||
                    name.equals("烟酸") || name.equals("铁") || name.equals("锌") || name.equals("钙") || name.equals("镁")) {
                bean.setUnit("mg");
            }

            if (name.equals("维生素B12") || name.equals("维生素D") || name.equals("叶酸")) {
                bean.setUnit("\u03bcg");
            }

            if (name.equals("蛋白质") || name.equals("脂肪") || name.equals("碳水化合物")) {
                bean.setUnit("g");
            }
            mearsureResultBeanList.add(bean);
        }
    }


}
