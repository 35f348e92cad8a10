/*
 * Searches foods by name and lists the matches; tapping one opens FridgeFoodDetailsActivity with
 * its id, image and name. The screen registers itself through AppAppliaction.addFridgeActivity so
 * it can be cleared together with the details screen once a food is added. An editor action in the
 * search box posts a findFoodBase request, and the success callback builds a fresh
 * FridgeFoodAdapter from the whole response. This activity is the adapter's click listener, which
 * is how taps come back to onItemClick.
 */
package lorlarix.bg.cn.com.ylyy.activity.fridge;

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
 * @describe :  搜索食物列表 点击条目跳转添加食材界面
 */
public class FridgeFoodActivity extends BaseActivity implements FridgeFoodAdapter.SearchClickListener {

    private RelativeLayout rl_return;
    private TextView tv_name;
    private EditText av_search;
    private RecyclerView rv_seach_food;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fridge_food;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        av_search = (EditText) findViewById(R.id.av_search);
        rv_seach_food = (RecyclerView) findViewById(R.id.rv_seach_food);

        // Registered alongside FridgeFoodDetailsActivity, which calls
        // AppAppliaction.clearFridgeActivity after a successful add.
        AppAppliaction.addFridgeActivity(this);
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
        // Any editor action on the box, such as the keyboard's action key, runs the search with
        // the current text and then hides the keyboard. Returning true marks the action as
        // handled.
        av_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                        findFoodList(view.getText().toString());
                        InputMethodManager manager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(av_search.getWindowToken(),0);
                        return true;
                    }
                }
        );
    }

    private void findFoodList(String s) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> params = new HashMap<>();
        params.put("loginHash", loginHash);
        // The query text is sent unchanged as foodBaseName, together with the token, in a post
        // whose requestName is findFoodBase.
        params.put("foodBaseName", s);
        MyXutils.post(this, "https://api.service.example/app/blogic.do", params, "requestName", "findFoodBase", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                FridgeFoodSearch fridgeFoodSearch = gson.fromJson(result, FridgeFoodSearch.class);
                // The result is used only when both detailCode and resultCode equal "0000".
                // Otherwise the old list stays on screen.
                if (fridgeFoodSearch.getDetailCode().equals("0000")
                        && fridgeFoodSearch.getResultCode().equals("0000")){
                    // An empty match list still gets an adapter below, so any previous result is
                    // replaced, and the toast tells the user nothing was found.
                    if (fridgeFoodSearch.getYlFoodBaseList().size()==0)
                        Toast.makeText(FridgeFoodActivity.this, "暂无食材", Toast.LENGTH_SHORT).show();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(FridgeFoodActivity.this);
                    FridgeFoodAdapter fridgeFoodAdapter = new FridgeFoodAdapter(FridgeFoodActivity.this,fridgeFoodSearch);
                    rv_seach_food.setLayoutManager(layoutManager);
                    rv_seach_food.setAdapter(fridgeFoodAdapter);
                }
            }

            @Override
            public void onFail(String error) {
                Logger.i("aa", "post请求失败" + error);
            }
        });
    }

    @Override
    public void initMsgNum() {

    }
    /**
     * 条目点击事件
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(View view, int position, String id, String image,String name) {
        // The keyboard is hidden before leaving so it does not stay open over the next screen.
        InputMethodManager manager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(av_search.getWindowToken(),0);
        // The keys id, image and name must match the extras read in
        // FridgeFoodDetailsActivity.bindView.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("image", image);
        map.put("name", name);
        StartActivityUtil.WangStartActivity(this, FridgeFoodDetailsActivity.class, map);
    }
}
