/*
 * Lets the user search food items by name to add them to the shopping list. Each editor action on
 * the search box posts the keyword and the stored loginHash as the findFoodBase request. A
 * successful reply is parsed with Gson and shown in a new FridgeFoodAdapter. Tapping a result
 * comes back through onItemClick, which passes its id, image and name on to
 * ShopFoodDetailsActivity. This screen and the details screen both register with addShopActivity,
 * and the details screen calls clearShopActivity after a successful add.
 */
package lorlarix.bg.cn.com.ylyy.activity.shopfood;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import lorlarix.bg.cn.com.ylyy.Adapter.FridgeFoodAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FridgeFoodSearch;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

/**
 * 购物清单的添加食材
 */
public class ShopAddFoodActivity extends BaseActivity implements FridgeFoodAdapter.SearchClickListener {


    private RelativeLayout rl_return;
    private TextView tv_name;
    private EditText av_search;
    private RecyclerView rv_seach_food;

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        av_search = (EditText) findViewById(R.id.av_search);
        rv_seach_food = (RecyclerView) findViewById(R.id.rv_seach_food);

        AppAppliaction.addShopActivity(this);


    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_name.setText("添加食材");

        //设置搜索框，回车监听
        av_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Runs on every editor action, whatever the actionId, and also for empty text,
                // which is sent as an empty foodBaseName.
                String foodname = v.getText().toString();

                /*传到服务器*/
                findFoodList(foodname);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(av_search.getWindowToken(),0);
                // Returning true consumes the action, so the editor's default handling does not
                // run after the search starts.
                return true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fridge_food;
    }

    @Override
    public void initMsgNum() {

    }

    /*
    *  @des：根据输入的关键字，查询食材信息
    *  @param foodname
    *  @return void
    */
    private void findFoodList(String foodname) {
        // loginHash comes from the LHandToken preferences in private mode. If it was never saved,
        // an empty string is sent.
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String,String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        params.put("foodBaseName",foodname);
        // Every request in this screen goes to the same endpoint, with findFoodBase passed as the
        // requestName value.
        MyXutils.post(this, "https://api.shop.example/app/blogic.do", params, "requestName","findFoodBase",new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "post请求成功" + response);
                // Only a reply whose detail and result codes are both "0000" changes the screen.
                // Any other reply does nothing visible, and a failed request is only logged, so
                // the previous list stays.
                FridgeFoodSearch fridgeFood = new Gson().fromJson(response, FridgeFoodSearch.class);
                //判断返回的数据
                if (fridgeFood.getDetailCode().equals("0000") && fridgeFood.getResultCode().equals("0000")) {

                    // An empty list still gets an adapter below, so the toast appears and the old
                    // results are replaced by an empty list.
                    if(fridgeFood.getYlFoodBaseList().size() == 0){
                        Toast.makeText(ShopAddFoodActivity.this,"暂无食材", Toast.LENGTH_SHORT).show();
                    }
                    //创建适配器
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ShopAddFoodActivity.this);
                    // A new adapter and layout manager are set on every search. This activity,
                    // which implements FridgeFoodAdapter.SearchClickListener, is handed to the
                    // adapter and receives item taps in onItemClick.
                    FridgeFoodAdapter fridgeFoodAdapter = new FridgeFoodAdapter(ShopAddFoodActivity.this, fridgeFood);
                    rv_seach_food.setLayoutManager(layoutManager);
                    rv_seach_food.setAdapter(fridgeFoodAdapter);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Logger.i("aa", "post请求失败" + errorMsg);
            }
        });

    }

    //适配器的点击事件
    @Override
    public void onItemClick(View v, int i, String id, String image, String name) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before leaving, since the search box may still have focus.
        imm.hideSoftInputFromWindow(av_search.getWindowToken(), 0);
        //跳转页面前，封装参数
        HashMap<String, String> stringStringHashMap = new HashMap<>();
         // The keys id, image and name must match those ShopFoodDetailsActivity reads in bindView,
         // which expects image to be present.
         stringStringHashMap.put("id",id);
        stringStringHashMap.put("image",image);
        stringStringHashMap.put("name",name);
        //跳转页面,封装参数
        StartActivityUtil.WangStartActivity(this, ShopFoodDetailsActivity.class,stringStringHashMap);
    }
}
