/*
 * Loads the latest diet report and, when it is dated today, shows its food entries in a list.
 * afterViewBind sets up the list and calls AssessHistory, which fetches the latest report with the
 * stored loginHash header. Its callback checks the code, converts the first report's date to the
 * device's calendar day and, only when that day is today, passes the report id to updateNewData.
 * updateNewData fetches that report's details, rebuilds numberList from its food list and installs
 * a new adapter. The two requests are asynchronous and chained, so the list stays empty until both
 * succeed.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.StartAssessHistoryNewAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AssessHistoryRealBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.view.DashboardView;

/**
 * @describe ： 饮食记录 最新一次记录
 *
 * 1.Http获取数据，数据更新
 *
 */
public class StartAssessHistoryNewActivity extends BaseActivity {
    private RecyclerView rv_new_assess;
    private RelativeLayout rl_return;

    private StartAssessHistoryNewAdapter startAssessHistoryNewAdapter;
    private TextView tv_number;
    private DashboardView dashboardView;
    private TextView tv_name;

    /**
     * Reused across responses. updateNewData clears it before refilling, so a repeated response
     * replaces the entries rather than appending to them. The adapter is given this same list
     * instance.
     */
    private List<FoodDetailsBean> numberList = new ArrayList<>();
    /**
     * Holds the latest-report response. The AssessHistory callback writes it and then reads the
     * first result's date and id from it.
     */
    private AssessHistoryRealBean assessHistoryBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_assess_histroy_new;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_new_assess = (RecyclerView) findViewById(R.id.rv_new_assess);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // The layout manager is attached here, before any data arrives. The adapter is set later,
        // from the updateNewData callback.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_new_assess.setLayoutManager(linearLayoutManager);
        AssessHistory();
        tv_name.setText("日饮食记录");

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 1.get请求
     * 2.返回字段解析
     */
    private void AssessHistory() {
        // The token is read from the LHandToken preferences under the loginHash key and sent as a
        // request header, not as a parameter.
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        String url = "https://api.service.example/app/blogic.do" + "/report/last/";

        // The path segment is URL-encoded as UTF-8 so the non-ASCII text can be appended to the
        // URL. If encoding fails, the raw text is used instead.
        String name = "规划";
        try {
            name = URLEncoder.encode(name,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The full request URL is the report path plus the encoded segment, and it goes into
        // RequestParams. MyXutils.get receives the bare path as a separate argument.
        RequestParams requestParams = new RequestParams(url + name);
        requestParams.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                assessHistoryBean = gson.fromJson(result, AssessHistoryRealBean.class);
                // Code 0 means success. Only then, and only when at least one entry exists, is
                // the result read, because get(0) is taken.
                if (assessHistoryBean.getCode() == 0 && !assessHistoryBean.getResult().isEmpty()) {
                    SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
                    String inputDateStr1 = s1.format(new Date());
                    // Every Z is replaced by " UTC" so the space-separated zone field in the
                    // pattern below can match it. The parsed instant is then reformatted in the
                    // device's default time zone.
                    String str2 = assessHistoryBean.getResult().get(0).getReport_date().replace("Z", " UTC");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                    String time = null;
                    try {
                        Date date = format.parse(str2);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        time = formatter.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // When parsing fails, time stays null and no details are loaded.
                    if (time == null) {
                        return;
                    }
                    // Takes the yyyy-MM-dd prefix of the reformatted time, which has the same
                    // shape as today's string from s1, so the two compare as plain strings. For
                    // example, on a device east of UTC, a report stamped late in the UTC evening
                    // falls on the next local day and matches that day rather than the UTC one.
                    String inputDateStr2 = time.substring(0, 10);
                    // 只有今天的最新记录才加载详情
                    if (inputDateStr1.equals(inputDateStr2)) {
                        updateNewData(assessHistoryBean.getResult().get(0).getReport_id());
                    }

                }

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Takes a report id (named url here) and appends it to the info path to form the request URL.
     */
    private void updateNewData(String url) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", 0);
        String loginHash = sharedPreferences.getString("loginHash", "");
        String baseUrl = "https://api.service.example/app/blogic.do" + "/report/info/";

        RequestParams requestParams = new RequestParams(baseUrl + url);
        requestParams.addHeader("loginHash", loginHash);
        MyXutils.get(this, baseUrl, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                // A Gson failure is printed and leaves the bean null; the response is then
                // ignored.
                AssessHistoryRealBean assessHistoryRealBean = null;
                try {
                    assessHistoryRealBean = gson.fromJson(result, AssessHistoryRealBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (assessHistoryRealBean == null) {
                    return;
                }

                // Clearing before the loop means the list holds exactly the entries from this
                // response.
                if (numberList.size() != 0) {
                    numberList.clear();
                }
                // Each food entry is copied into a FoodDetailsBean. unit_quantity is turned into a
                // string for setNumber, while weight and score are passed as they come.
                for (int i = 0; i < assessHistoryRealBean.getFoodlist().size(); i++) {
                    FoodDetailsBean foodDetailsBean = new FoodDetailsBean();
                    foodDetailsBean.setId(assessHistoryRealBean.getFoodlist().get(i).getFood_id());
                    foodDetailsBean.setUnit_id(assessHistoryRealBean.getFoodlist().get(i).getUnit_id());
                    foodDetailsBean.setName(assessHistoryRealBean.getFoodlist().get(i).getFood_name());
                    foodDetailsBean.setUnit_name(assessHistoryRealBean.getFoodlist().get(i).getUnit_name());
                    foodDetailsBean.setNumber(String.valueOf(assessHistoryRealBean.getFoodlist().get(i).getUnit_quantity()));
                    foodDetailsBean.setTotal(assessHistoryRealBean.getFoodlist().get(i).getFood_weight());
                    foodDetailsBean.setScore(assessHistoryRealBean.getFoodlist().get(i).getScore());
                    // Uses the same Z to " UTC" conversion as the report date. If parsing fails,
                    // time stays null and the entry is still added, with a null time.
                    String str3 = assessHistoryRealBean.getFoodlist().get(i).getAdd_timestamp().replace("Z", " UTC");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                    String time = null;
                    try {
                        Date date = format.parse(str3);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        time = formatter.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    foodDetailsBean.setTime(time);
                    numberList.add(foodDetailsBean);
                }

                // A new adapter is built on every successful response, wrapping numberList itself,
                // and it replaces any earlier adapter on the list.
                startAssessHistoryNewAdapter = new StartAssessHistoryNewAdapter(StartAssessHistoryNewActivity.this, numberList);
                rv_new_assess.setAdapter(startAssessHistoryNewAdapter);

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_assess_new_header, view, false);

        tv_number = (TextView) header.findViewById(R.id.tv_number);
        dashboardView = (DashboardView) header.findViewById(R.id.dashboardView);

        startAssessHistoryNewAdapter.setHeaderView(header);
    }

    @Override
    public void initMsgNum() {

    }
}
