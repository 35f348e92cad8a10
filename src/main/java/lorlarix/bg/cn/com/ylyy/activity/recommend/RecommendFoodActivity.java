/*
 * Lets the user search foods by name, pick one, choose a unit and quantity, and post it as a
 * report entry. A search action runs HeadChoice, which posts the query and fills the result list;
 * tapping a row calls onItemClick, which opens a dialog and fires two GETs, one for the default
 * quantity and one for the unit list. A tap in the unit list arrives at onItemClickSearchFoodList
 * and updates the unit fields that the confirm button reads. Confirming calls postSave, which
 * dismisses the dialog, broadcasts a MessageEvent and reruns the last search so the list shows the
 * newly added food.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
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

import lorlarix.bg.cn.com.ylyy.Adapter.RecommendFoodAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.RecommendFoodUnitAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.ChunFoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodUnitBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.SearchFoodBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * Acts as click listener for both adapters. The dialog's views and the unit fields are instance
 * state, so they always describe the dialog opened most recently.
 */
public class RecommendFoodActivity extends BaseActivity implements  RecommendFoodAdapter.SearchClickListener, RecommendFoodUnitAdapter.SearchFoodListClickListener {

    private  Dialog mWeiboDialog;
    private RelativeLayout rl_return;
    private EditText et_search_food;
    private RecyclerView rv_seach_food;
    /**
     * Adapter positions index into this list, so onItemClick relies on it still matching the list
     * the adapter was built from.
     */
    private List<ChunFoodListBean.FindFoodListBean> foodListBeanList = new ArrayList<>();
    private EditText et_number;
    private RelativeLayout rl_unit;
    private RecyclerView rv_unit;
    private TextView tv_unit;
    /**
     * Unit_name, weightNew and unit_id together describe the chosen unit; each dialog resets them,
     * and findFood or a unit tap fills them again.
     */
    private String Unit_name;
    /**
     * Weight of one chosen unit; 0 means no unit has loaded yet, and the confirm button then does
     * nothing.
     */
    private  int weightNew=0;
    private String unit_id;
    /**
     * Last query that got a response, reused by postSave to refresh the list.
     */
    private String newName;



    /**
     * Remembers the foods added in this activity instance so that later searches can copy their
     * isok value onto matching rows.
     */
    private List<FoodListBean.ResultListBean> resultBeanListNew=new ArrayList<>();
    public List<ChunFoodListBean.FindFoodListBean>  getFoodListBeanList() {
        return  foodListBeanList;
    }
    /**
     * Replaces the list with the one from the response rather than merging into it.
     */
    public void setFoodListBeanList(ChunFoodListBean response) {
        foodListBeanList = response.getFindFoodList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_food;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        et_search_food = (EditText) findViewById(R.id.et_search_food);
        rv_seach_food = (RecyclerView) findViewById(R.id.rv_seach_food);

        AppAppliaction.addFridgeActivity(this);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        rl_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_search_food.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
             // An empty query sends no request, but the keyboard is still hidden and the action is
             // consumed by returning true.
             if(!textView.getText().toString().equals("")){
                 HeadChoice(textView.getText().toString());
             }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_food.getWindowToken(), 0);
                return true;
            }
        });


    }
    /**
     * Shows a loading dialog, posts the name with the stored loginHash, and rebuilds the result
     * list from the parsed response; a failure only closes the dialog.
     */
    private void HeadChoice(final String name) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken",
                Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String,String> map = new HashMap<>();
        map.put("loginHash",loginHash);
        map.put("foodName",name);


        MyXutils.post(this, "https://api.foodapp.example/service/blogic.do",map,"requestName","findFoodAndFoodBase",new XCallBack(){
            @Override
            public void onResponse(String collect) {
                Logger.i("aa", "get请求成功" + collect);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // Set only once a response arrives, so a failed search keeps the earlier name for
                // the refresh in postSave.
                newName=name;
                Gson gson = new Gson();
                ChunFoodListBean response = null;
                try {

                    response = gson.fromJson(collect, ChunFoodListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // JSON that can't be parsed leaves response null, and the method stops with the
                // old list in place.
                if (response == null) {
                    return;
                }
                // The stored list is replaced before the codes are checked, so it changes even
                // when the adapter is not rebuilt.
                setFoodListBeanList(response);
                // The list is shown only when both the detail code and the result code equal 0000.
                if(response.getDetailCode().equals("0000") && response.getResultCode().equals("0000") ){

                    // An empty result shows a toast and clears the shown list.
                    if(getFoodListBeanList().size()==0){
                        Toast.makeText(RecommendFoodActivity.this, "暂无菜品", Toast.LENGTH_SHORT).show();
                        rv_seach_food.setAdapter(new RecommendFoodAdapter(RecommendFoodActivity.this, getFoodListBeanList()));
                    }else{
                        // carry over the state of foods already added in this session
                        if(resultBeanListNew.size()!=0){
                            for (int i = 0; i <getFoodListBeanList().size() ; i++) {
                                for (int j = 0; j <resultBeanListNew.size() ; j++) {
                                    // Matches by food id; if the same id was added twice, the
                                    // later entry's isok wins.
                                    if(getFoodListBeanList().get(i).getFoodId().equals(resultBeanListNew.get(j).getFoodId())){
                                        getFoodListBeanList().get(i).setIsok(resultBeanListNew.get(j).getIsok());
                                    }
                                }
                            }
                        }

                        LinearLayoutManager manager = new LinearLayoutManager(RecommendFoodActivity.this);
                        RecommendFoodAdapter adapter = new RecommendFoodAdapter(RecommendFoodActivity.this, getFoodListBeanList());


                        rv_seach_food.setLayoutManager(manager);
                        rv_seach_food.setAdapter(adapter);
                    }


                }

            }

            @Override
            public void onFail(String s) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void onItemClick(View view, final int positon, final String id) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_food.getWindowToken(), 0);
        final AlertDialog explainAl = new AlertDialog.Builder(this).create();
        View deleteView = View.inflate(this, R.layout.item_recommend_food, null);
        final ImageView iv_food_new = (ImageView) deleteView.findViewById(R.id.iv_food_new);
        TextView tv_name_unit = (TextView) deleteView.findViewById(R.id.tv_name_unit);
        et_number = (EditText) deleteView.findViewById(R.id.et_number);

        rl_unit = (RelativeLayout) deleteView.findViewById(R.id.rl_unit);
        rv_unit = (RecyclerView) deleteView.findViewById(R.id.rv_unit);
        tv_unit = (TextView) deleteView.findViewById(R.id.tv_unit);

        TextView tv_sure = (TextView) deleteView.findViewById(R.id.tv_sure);
        // The image loads only when the food has a non-empty image name, which becomes the file
        // name with .jpg appended.
        if(getFoodListBeanList().get(positon).getFoodImg()!=null && !getFoodListBeanList().get(positon).getFoodImg().equals("") ){
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            StringBuffer buffer =new StringBuffer();
            buffer.append("https://images.foodapp.example/caches/app/images/").append(getFoodListBeanList().get(positon).getFoodImg()).append(".jpg");

            x.image().bind(iv_food_new, buffer.toString(), imageOptions);
        }

        tv_name_unit.setText(getFoodListBeanList().get(positon).getFoodName());

        // Clears the previous dialog's unit so confirm stays blocked until this food's units
        // arrive.
        Unit_name = null;
        weightNew = 0;
        unit_id = null;
        // The two requests run independently and either may answer first; one fills the quantity,
        // the other the unit.
        findFoodSingleWeight(id);
        findFood(id);
        // Accepts unsigned numbers with a decimal point.
        et_number.setKeyListener(new DigitsKeyListener(false, true));

        // Tapping the unit row toggles the unit list open or closed.
        rl_unit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rv_unit.getVisibility() == view.VISIBLE) {
                    rv_unit.setVisibility(View.GONE);
                } else {
                    rv_unit.setVisibility(View.VISIBLE);
                }

            }
        });

        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored while the quantity is empty or no unit has been set.
                if(et_number.getText().toString().equals("")|| weightNew==0||Unit_name==null ){
                    return;
                }
                double foodweight;
                try {
                    // The posted weight is quantity times unit weight, e.g. 2.5 units of weight 40
                    // give 100.0, sent as "100.0"; input that still fails to parse, such as a lone
                    // ".", makes confirm return.
                    foodweight=Double.parseDouble(et_number.getText().toString())*weightNew;
                } catch (NumberFormatException e) {
                    return;
                }

                Map<String,String> map = new HashMap<>();
                map.put("foodid",id);
                map.put("unitid",unit_id);
                map.put("unitquantity",et_number.getText().toString());
                map.put("foodweight",String.valueOf(foodweight));
                map.put("reportscore","0");
                postSave(map,explainAl);
                // Records the added food with isok "a" so the refresh triggered by postSave can
                // mark its row.
                FoodListBean.ResultListBean resultBean = new FoodListBean.ResultListBean();
                resultBean.setFoodId(id);
                resultBean.setIsok("a");
                resultBeanListNew.add(resultBean);
            }
        });

        explainAl.setView(deleteView);
        explainAl.show();

    }


    /**
     * GETs the food's info with loginHash as a header and prefills the quantity field with the
     * food's single weight, selected so typing replaces it.
     */
    private void findFoodSingleWeight(String id) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken",
                Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        StringBuilder params = new StringBuilder();
        params.append("https://api.foodapp.example/service/blogic.do").append("/food/info/");
        RequestParams requestParams = new RequestParams(params.toString()+ id);
        requestParams.addHeader("loginHash", loginHash);

        MyXutils.get(this, params.toString(), requestParams, new XCallBack() {
            @Override
            public void onResponse(String collect) {
                Logger.i("aa", "post请求成功" + collect);
                Gson gson = new Gson();
                // The body is not checked here; a failed parse or a missing res object would throw
                // inside the callback.
                SearchFoodBean response = gson.fromJson(collect, SearchFoodBean.class);
                et_number.setText(String.valueOf(response.getRes().getFood_single_weight()));
                et_number.selectAll();
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * GETs the food's units, shows them in the dialog's unit list and picks a default unit for the
     * shared unit fields.
     */
    private void findFood(String id) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken",
                Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        StringBuilder params = new StringBuilder();
        params.append("https://api.foodapp.example/service/blogic.do").append("/food/unit/");
        RequestParams requestParams = new RequestParams(params.toString()+ id);
        requestParams.addHeader("loginHash", loginHash);

        MyXutils.get(this, params.toString(), requestParams, new XCallBack() {
            @Override
            public void onResponse(String collect) {
                Logger.i("aa", "post请求成功" + collect);
                Gson gson = new Gson();
                FoodUnitBean response = gson.fromJson(collect, FoodUnitBean.class);
                LinearLayoutManager manager = new LinearLayoutManager(RecommendFoodActivity.this);
                rv_unit.setLayoutManager(manager);
                RecommendFoodUnitAdapter adapter = new RecommendFoodUnitAdapter(RecommendFoodActivity.this, response.getList());
                rv_unit.setAdapter(adapter);
                // After this loop the unit fields hold the unit named "克", shown as the label, or
                // else the last entry of the list.
                for (int i = 0; i < response.getList().size(); i++) {
                    Unit_name = response.getList().get(i).getUnit_name();
                    weightNew=response.getList().get(i).getUnit_weight();
                    unit_id=response.getList().get(i).getUnit_id();
                    if(response.getList().get(i).getUnit_name().equals("克")){
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(response.getList().get(i).getUnit_name());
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

    @Override
    public void initMsgNum() {

    }

    /**
     * Posts the report entry with loginHash passed as a named value; a failed post only closes the
     * dialog, sending no event and running no refresh.
     */
    public void postSave(Map<String,String> data, final AlertDialog dialog) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken",
                Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        StringBuilder params = new StringBuilder();
        params.append("https://api.foodapp.example/service/blogic.do").append("/report/addfood");
        MyXutils.post(this, params.toString(),data,"loginHash",loginHash,new XCallBack() {
            @Override
            public void onResponse(String collect) {
                Logger.i("aa","post请求成功" + collect);

                dialog.dismiss();
                // Lets subscribers elsewhere in the app know that the records changed.
                EventBus.getDefault().post(new MessageEvent("记录有变化"));
                // Repeats the last successful query so the list picks up the isok value recorded
                // on confirm.
                HeadChoice(newName);

            }

            @Override
            public void onFail(String s) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClickSearchFoodList(View view, int i, String unit_name, int unit_weight,String unit_id) {
        Unit_name=unit_name;
        weightNew = unit_weight;
        this.unit_id=unit_id;
        StringBuffer buffer = new StringBuffer();
        buffer.append(unit_name);
        tv_unit.setText(buffer.toString());
        rv_unit.setVisibility(View.GONE);
        // Any unit other than 克 resets the quantity to 1; choosing 克 keeps the current text, such
        // as the prefilled single weight.
        if(!Unit_name.equals("克")){
            et_number.setText("1");
            et_number.selectAll();
        }

    }
}
