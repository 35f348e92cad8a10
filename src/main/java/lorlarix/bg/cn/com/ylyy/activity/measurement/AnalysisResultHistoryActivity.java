/*
 * Shows the user's nutrition analysis reports by month and by day. On start it asks the server for
 * the latest report, then loads every report of that report's month. It fills one RecyclerView
 * whose adapter is given three views: a header view (date, time chips, remark, recommended foods),
 * a footer view (BMI text and bar) and a third view through setThree (an 18-row nutrient
 * ListView). The month list in resultBeanList feeds the chips in timeList; picking a date either
 * filters the loaded month through choiceEnd or first fetches another month, and picking a chip
 * loads one report by id through updateNewData. AnalysisHistoryAll must run before updateNewData,
 * which clears and refills the mearsureResultBeanList created there. Every request sends the
 * loginHash kept in shared preferences, and each empty state hides the filled views and shows
 * their empty counterparts.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.AnalysisHistroyTimeAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.NutrientChildHistoryAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.NutrientHistoryAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.NutrientSecondAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.AssessHistoryRealBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodReturnBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.ReturnChange;
import lorlarix.bg.cn.com.ylyy.bean.TimeBean;
import lorlarix.bg.cn.com.ylyy.datepicker.cons.DPMode;
import lorlarix.bg.cn.com.ylyy.datepicker.views.DatePicker;
import lorlarix.bg.cn.com.ylyy.utils.BaseTools;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * Implements the time-chip callback; onItemTimeClick receives the clicked report_id and reloads
 * that report.
 */
public class AnalysisResultHistoryActivity extends BaseActivity implements AnalysisHistroyTimeAdapter.OnTimeClickListener {
    protected RelativeLayout rl_return;

    /**
     * Adapter of rv_nutrient; it only hosts the three inflated section views, which are attached
     * to it in afterViewBind right after it is created.
     */
    private NutrientHistoryAdapter countTypeAdapter;
    protected RecyclerView rv_nutrient;

    /**
     * Container in the footer view that showView empties and refills with a new BMIHistogram for
     * each shown report.
     */
    private LinearLayout ll_bmi;

    /**
     * The footer shows ll_have_middle_yes when a report is shown and ll_have_middle_no otherwise;
     * each time one of these pairs is toggled, the header and nutrient pairs are toggled with it.
     */
    private LinearLayout ll_have_middle_yes;

    private LinearLayout ll_have_middle_no;
    private RecyclerView rv_time;
    private AnalysisHistroyTimeAdapter analysisHistroyTimeAdapter;
    /**
     * Food groups for rv_header. addGetFoodList appends to this same list and returns it, and
     * NutrientSecondAdapter is built on it, so updateNewData can refill it in place.
     */
    private List<ReturnChange> returnChangeList = new ArrayList<>();
    /**
     * Reports of the currently loaded month, replaced whole by each month request; the time chips
     * are filtered from it by local date.
     */
    private List<AssessHistoryRealBean.ResultBean> resultBeanList;
    private TextView tv_time;
    private TextView tv_result;
    private TextView tv_bmi;
    /**
     * Backing list of analysisHistroyTimeAdapter: one TimeBean per report on the shown date, with
     * isok marking the selected chip.
     */
    private List<TimeBean> timeList = new ArrayList<>();
    /**
     * HH:mm of the latest report in local time, set by AnalysisHistoryAll and used by toChoice to
     * pre-select that report's chip.
     */
    private String newTimeHour;
    /**
     * Row holding the time chips; it is hidden whenever the shown date has no reports.
     */
    private LinearLayout ll_choice;

    private LinearLayout ll_have_yes;

    private LinearLayout ll_have_no;
    private TextView tv_have_bottom_no;
    private RecyclerView rv_header;
    private NutrientSecondAdapter nutrientSecondHistroyAdapter;
    /**
     * Four-digit year and two-digit month of the loaded month list, compared with a picked date to
     * decide whether a new month request is needed.
     */
    private String year;
    private String month;
    /**
     * Fixed-order display list with one bean per entry of types, built once in afterViewBind; each
     * report only overwrites result and unit on these same objects.
     */
    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();


    public List<AssessHistoryRealBean.ResultBean> getResultBeanList() {
        return resultBeanList;
    }

    /**
     * Stores only the result list of the parsed response, dropping its code and message.
     */
    public void setResultBeanList(AssessHistoryRealBean analysisHistoryBean) {
        this.resultBeanList = analysisHistoryBean.getResult();
    }

    /**
     * The 18 nutrient names. Their order is the order the nutrient ListView shows, and each must
     * equal a name passed to setAddList for its value to appear.
     */
    private String [] types={"能量","蛋白质","脂肪","碳水化合物","维生素A","维生素D","维生素E","维生素B1","维生素B2","维生素B6","维生素B12","维生素C","叶酸","烟酸","钙","镁","铁","锌"};

    /**
     * Per-report working list filled by setAddList; AnalysisHistoryAll creates it and
     * updateNewData clears and refills it.
     */
    private List<MearsureResultBean> mearsureResultBeanList;
    private NutrientChildHistoryAdapter adapter;
    /**
     * Nutrient ListView inside the third section; setInsertLvHeight sizes it so every row shows.
     */
    private ListView tvAlarmName;
    protected TextView tv_name;

    /**
     * Binds only views of the activity layout; the remaining views live in the section layouts
     * inflated in afterViewBind.
     */
    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rv_nutrient = (RecyclerView) findViewById(R.id.rv_nutrient);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_result_history;
    }

    /**
     * Order matters here. countTypeAdapter must exist before setHeader, setHeaderEasy and setThree
     * attach their views to it. Those views must also exist by the time the AnalysisHistory
     * response reaches its callback, which changes their visibility.
     */
    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // Seeds the display list with names only; result and unit arrive with the first report.
        for (int i=0;i<types.length;i++){
            MearsureResultBean mea=new MearsureResultBean();
            mea.setName(types[i]);
            newMearsureResultBeanList.add(mea);
        }
        AnalysisHistory();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_nutrient.setLayoutManager(manager);
        countTypeAdapter = new NutrientHistoryAdapter(this);
        rv_nutrient.setAdapter(countTypeAdapter);
        setHeader(rv_nutrient);
        setHeaderEasy(rv_nutrient);
        setThree(rv_nutrient);
        tv_name.setText("分析记录");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Inflates the header section and hands it to countTypeAdapter. It holds the date label that
     * opens a month calendar, the remark text, a five-column grid of time chips and the
     * recommended-food list.
     */
    private void setHeader(RecyclerView view) {
        View view_nutrient = LayoutInflater.from(this).inflate(R.layout.item_nutrient_header_history, view, false);
        ll_have_yes = (LinearLayout) view_nutrient.findViewById(R.id.ll_have_yes);
        ll_have_no = (LinearLayout) view_nutrient.findViewById(R.id.ll_have_no);
        RelativeLayout rl_time = (RelativeLayout) view_nutrient.findViewById(R.id.rl_time);
        tv_time = (TextView) view_nutrient.findViewById(R.id.tv_time);
        tv_result = (TextView) view_nutrient.findViewById(R.id.tv_result);
        rv_time = (RecyclerView) view_nutrient.findViewById(R.id.rv_time);
        ll_choice = (LinearLayout) view_nutrient.findViewById(R.id.ll_choice);
        // Five chips per row, since every position spans one of the five columns.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //每个条目只占一列
                return 1;
            }
        });
        rv_time.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rv_header = (RecyclerView) view_nutrient.findViewById(R.id.rv_header);
        rv_header.setLayoutManager(manager1);
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog with a calendar opened on the current month; a pick updates tv_time and
                // loads that date's reports.
                final AlertDialog ad = new AlertDialog.Builder(AnalysisResultHistoryActivity.this).create();
                View view = View.inflate(AnalysisResultHistoryActivity.this, R.layout.item_time_choice, null);

                DatePicker time = (DatePicker) view.findViewById(R.id.calendartime_dp);
                ad.setView(view);
                ad.show();

                // In the yyyy-MM text, substring(0,4) is the year and substring(5,7) the month,
                // parsed to ints for setDate.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                String ff = df.format(new Date());
                time.setDate(Integer.parseInt(ff.substring(0,4)),Integer.parseInt(ff.substring(5,7)));
                time.setFestivalDisplay(false);
                time.setTodayDisplay(true);
                time.setHolidayDisplay(false);
                time.setDeferredDisplay(false);
                time.setMode(DPMode.MULTIPLE);
                time.setMyListener(new DatePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {

                        // getTime normalises the picked text to yyyy-MM-dd, so substring(0,4) and
                        // substring(5,7) are year and month. If they equal the loaded month, the
                        // current list is filtered locally; otherwise that month is requested
                        // first and then filtered.
                        tv_time.setText(getTime(date));
                        if (getTime(date).substring(0, 4).equals(year)&&getTime(date).substring(5, 7).equals(month)){
                            choiceEnd(tv_time.getText().toString());
                        }else{
                            AnalysisHistoryAllAnother(getTime(date).substring(0, 4),getTime(date).substring(5, 7),getTime(date));
                        }
                         ad.cancel();
                    }
                });
            }
        });

        countTypeAdapter.setHeaderView(view_nutrient);
    }

    /**
     * Inflates the BMI section, given to the adapter as its footer view, with a help icon that
     * opens a dialog explaining BMI.
     */
    private void setHeaderEasy(RecyclerView view) {
        View view_nutrient = LayoutInflater.from(this).inflate(R.layout.item_nutrient_header_another_history, view, false);
        ImageView iv_question_logo = (ImageView) view_nutrient.findViewById(R.id.iv_question_logo);
        ll_bmi = (LinearLayout) view_nutrient.findViewById(R.id.ll_bmi);
        ll_have_middle_yes = (LinearLayout) view_nutrient.findViewById(R.id.ll_have_middle_yes);
        ll_have_middle_no = (LinearLayout) view_nutrient.findViewById(R.id.ll_have_middle_no);
        tv_bmi = (TextView) view_nutrient.findViewById(R.id.tv_bmi);
        iv_question_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog ad = new AlertDialog.Builder(AnalysisResultHistoryActivity.this).create();
                View view = View.inflate(AnalysisResultHistoryActivity.this, R.layout.item_bmi, null);

                TextView tv_light = (TextView) view.findViewById(R.id.tv_light);
                tv_light.setText("BMI指数，即身体质量指数，是目前广泛应用的体重评价指标。");
                ad.setView(view);
                ad.show();
            }
        });
        countTypeAdapter.setFooterView(view_nutrient);
    }

    /**
     * Inflates the nutrient section with its title, the nutrient ListView and the empty-state
     * text, and passes it to the adapter's setThree.
     */
    private void setThree(RecyclerView view) {
        View view_nutrient = LayoutInflater.from(this).inflate(R.layout.item_nutrient_count_history, view, false);
        TextView tv_name = (TextView) view_nutrient.findViewById(R.id.tv_alarm_team);
        tvAlarmName = (ListView) view_nutrient.findViewById(R.id.tv_alarm_type);
        tv_have_bottom_no = (TextView) view_nutrient.findViewById(R.id.tv_have_bottom_no);
        tv_name.setText("每日营养素最佳推荐量");
        tvAlarmName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        countTypeAdapter.setThree(view_nutrient);
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Builds one nutrient row and appends it to mearsureResultBeanList, so that list must already
     * exist. The unit is chosen by exact name: kcal for energy, g for protein, fat and
     * carbohydrate, mg or μg for the listed vitamins and minerals, and μgRE for vitamin A. For a
     * name matching none of these, no unit is set.
     */
    private void setAddList(String title,double col,int con){
        MearsureResultBean mea=new MearsureResultBean();
        mea.setName(title);
        mea.setResult(col);
        if (title.equals("维生素A")){
            mea.setUnit("\u03bcgRE");
        }

        if (title.equals("能量")){
            mea.setUnit("kcal");
        }

        if (title.equals("维生素E")||
                title.equals("维生素B1")||
                title.equals("维生素B2")||
                title.equals("维生素B6")||
                title.equals("维生素C")||
                title.equals("烟酸")||
                title.equals("铁")||
                title.equals("锌")||
                title.equals("钙")||
                title.equals("镁")){
            mea.setUnit("mg");
        }

        if (title.equals("维生素B12")||
                title.equals("叶酸")||
                title.equals("维生素D")){
            mea.setUnit("\u03bcg");
        }

        if (title.equals("蛋白质")||
                title.equals("脂肪")||
                title.equals("碳水化合物")){
            mea.setUnit("g");
        }



        // con becomes the sort number, with 0 replaced by 6; con values 2, 0 and 5 therefore sort
        // as 2, 5, 6.
        if (con!=0){
            mea.setNumber(con);
        }else{
            mea.setNumber(6);
        }
        mearsureResultBeanList.add(mea);

    }


    /**
     * Makes the ListView tall enough to show every row at once, since it sits inside a
     * RecyclerView section. Each row is measured with measure(0, 0), an unspecified spec, then the
     * heights are summed and one divider is added between each pair. For example, 18 rows of 100
     * px with a 2 px divider give 1800 + 17 * 2 = 1834 px.
     */
    private void setInsertLvHeight(NutrientChildHistoryAdapter adapter, ListView listView) {
        int allItemHeight = 0;

        for (int i = 0; i < adapter.getCount(); i++) {

            // Passes null as the view to reuse, so each row is built just to be measured.
            View view = adapter.getView(i, null, listView);

            view.measure(0, 0);

            allItemHeight += view.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = allItemHeight + listView.getDividerHeight() * (adapter.getCount() - 1);

        listView.setLayoutParams(params);
    }


    /**
     * Parses the picked text as yyyy-MM-dd and formats it back, so a one-digit month or day comes
     * back zero-padded to ten characters; text that cannot be parsed yields an empty string.
     */
    private String getTime(String user_time) {
        String re_time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
            re_time = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            re_time = "";
        }
        return re_time;
    }


    /**
     * Draws the BMI bar into ll. It picks a band from the raw, unrounded BMI: below 18.5, up to
     * and including 24, up to and including 28, or above 28. It then passes BMIHistogram the value
     * 18.5, 24, 28 or 42 with bb, push and a height hh of one quarter, one half, three quarters or
     * all of the control_stopcar_right size.
     */
    public  void showView(double BMI,LinearLayout ll,float c,double bb,int push){

        double ww;
        // Scale factor against a 1080 px wide screen; on a 720 px screen ww is about 0.667, and
        // every size below shrinks by that factor.
        ww = (double) BaseTools.getWindowWidth(this) / 1080;


        if (BMI<18.5){
            BMIHistogram bm=null;

            // getDimensionPixelSize returns an int, so /4 truncates before scaling: a 403 px
            // dimension gives 100, then 100 * ww.
            double hh = (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)/4*ww);
            bm =new BMIHistogram(this,BMI,false,18.5,bb,push,(int)hh);

            // Earlier bars are removed so each report shows exactly one.
            ll.removeAllViews();

            // Every band uses the same box, control_stopcar_right wide and more_head_texttop tall,
            // both scaled by ww.
            ll.addView(bm,new RecyclerView.LayoutParams((int)((double)getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)*ww),
                    (int)((double)getResources().getDimensionPixelSize(R.dimen.more_head_texttop)*ww)));

        }else if (BMI>=18.5 && BMI<=24){



            BMIHistogram bm=null;

            double hh = (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)/2*ww);
            bm =new BMIHistogram(this,BMI,false,24,bb,push,(int)hh);

            ll.removeAllViews();

            ll.addView(bm,new RecyclerView.LayoutParams((int)((double)getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)*ww),
                    (int)((double)getResources().getDimensionPixelSize(R.dimen.more_head_texttop)*ww)));

        }else if (BMI>24 && BMI<=28){
            BMIHistogram bm=null;

            // Integer steps again: a 403 px dimension gives 403 / 4 = 100, then 300, then 300 *
            // ww.
            double hh = (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)/4*3*ww);
            bm =new BMIHistogram(this,BMI,false,28,bb,push,(int)hh);

            ll.removeAllViews();

            ll.addView(bm,new RecyclerView.LayoutParams((int)((double)getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)*ww),
                    (int)((double)getResources().getDimensionPixelSize(R.dimen.more_head_texttop)*ww)));
        }else{

            BMIHistogram bm=null;

            // The highest band uses the full scaled size as its height.
            double hh = ((double) getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)*ww);
            bm =new BMIHistogram(this,BMI,false,42,bb,push,(int)hh);

            ll.removeAllViews();

            ll.addView(bm,new RecyclerView.LayoutParams((int)((double)getResources().getDimensionPixelSize(R.dimen.control_stopcar_right)*ww),
                    (int)((double)getResources().getDimensionPixelSize(R.dimen.more_head_texttop)*ww)));

        }

    }

    /**
     * 最新分析记录的接口调用
     */
    private void AnalysisHistory() {

        // Requests the latest report of the fixed type text, URL-encoded as UTF-8 and appended to
        // the path; the loginHash is empty if none was saved.
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        String url = "https://api.health-app.example/service/blogic.do" + "/report/last/";
        String type = "分析";
        try {
            type = URLEncoder.encode(type, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(url + type);
        requestParams.addHeader("loginHash", loginHash);
        // The full address travels in requestParams; the bare url is passed alongside it.
        MyXutils.get(this, url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                AssessHistoryRealBean analysisHistoryBean = new Gson().fromJson(result, AssessHistoryRealBean.class);
                // Code 0 means a report exists, and its first result drives the month load. Any
                // other code shows the server message and switches every section to its empty
                // view.
                if (analysisHistoryBean.getCode()==0){
                    AnalysisHistoryAll(analysisHistoryBean);
                }else{
                    Toast.makeText(AnalysisResultHistoryActivity.this,analysisHistoryBean.getMessage(),Toast.LENGTH_SHORT).show();
                    ll_choice.setVisibility(View.GONE);
                    ll_have_yes.setVisibility(View.GONE);
                    ll_have_no.setVisibility(View.VISIBLE);
                    ll_have_middle_yes.setVisibility(View.GONE);
                    ll_have_middle_no.setVisibility(View.VISIBLE);
                    tvAlarmName.setVisibility(View.GONE);
                    tv_have_bottom_no.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFail(String ex) {

            }
        });


    }


    private void AnalysisHistoryAll(AssessHistoryRealBean analysisHistoryBean) {

        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        // The date comes from the first result. The trailing Z is replaced with " UTC" to fit the
        // space and zone field of the parse pattern, and sdf1 formats in the device's default time
        // zone, so year and month are local.
        String time = analysisHistoryBean.getResult().get(0).getReport_date().replace("Z", " UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Date d;
        try {
            d = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String     re_time = sdf1.format(d);
            // In the yyyy-MM-dd HH:mm:ss text, substring(0,4) is the year and substring(5,7) the
            // month.
            year=re_time.substring(0, 4);
            month=re_time.substring(5, 7);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String url = "https://api.health-app.example/service/blogic.do" + "/report/list/";
        String type = "分析";
        try {
            type = URLEncoder.encode(type, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Builds list/{year}/{month}/{encoded type} from the values parsed above.
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        sb.append(year);
        sb.append("/");
        sb.append(month);
        sb.append("/");
        sb.append(type);

        RequestParams requestParams = new RequestParams(sb.toString());
        requestParams.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                 setResultBeanList(gson.fromJson(result,
                    AssessHistoryRealBean.class));
                // Finds the month entry whose report_date text equals the latest report's. With
                // several matches the last one wins, and with none index 0 is used.
                int myResultBeanListIndexMime=0;
                for (int t=0;t<getResultBeanList().size();t++){
                    if (getResultBeanList().get(t).getReport_date().equals(analysisHistoryBean.getResult().get(0).getReport_date())){
                        myResultBeanListIndexMime=t;
                    }
                }
                String time = getResultBeanList().get(myResultBeanListIndexMime).getReport_date().replace("Z", " UTC");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                Date d;
                try {
                    d = sdf.parse(time);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String  re_time = sdf1.format(d);
                    // substring(11,16) is HH:mm, kept for toChoice; substring(0,10) is the date,
                    // which tv_time shows and the chip filters compare against.
                    newTimeHour=re_time.substring(11, 16);
                    tv_time.setText(re_time.substring(0, 10));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Remark, foods, BMI and nutrients come from the latest-report response, not from
                // the month list.
                tv_result.setText(analysisHistoryBean.getResult().get(0).getRemark());
                String recommend_food_material = analysisHistoryBean.getResult().get(0).getRecommend_food_material();
                // Only text longer than four characters is parsed here. Backslashes are stripped
                // so escaped quotes become plain ones, and the array is wrapped as the list field
                // of FoodReturnBean.
                if (recommend_food_material != null && recommend_food_material.length() > 4) {
                    String date = "{list:" + recommend_food_material.replace("\\", "") + "}";
                    FoodReturnBean foodReturnBean = gson.fromJson(date, FoodReturnBean.class);

                    nutrientSecondHistroyAdapter = new NutrientSecondAdapter(AnalysisResultHistoryActivity.this, addGetFoodList(foodReturnBean));
                    rv_header.setAdapter(nutrientSecondHistroyAdapter);
                }


                double height = analysisHistoryBean.getResult().get(0).getUser_height();
                double weight2 =analysisHistoryBean.getResult().get(0).getUser_weight();
                // Height is treated as centimetres: 170 cm and 65 kg give 65 / (1.7 * 1.7) =
                // 22.49.
                double bmi = weight2 / (height/100 *height/100);
                // choiceBMI labels the rounded value and showView draws the bar; 42, 21 and 5 are
                // fixed arguments both here and in updateNewData.
                choiceBMI(bmi);


                showView(bmi,ll_bmi,42,21,5);

                AssessHistoryRealBean.ResultBean resultBean = analysisHistoryBean.getResult().get(0);

                // A new list per call; updateNewData later clears this same list instead of
                // creating one.
                mearsureResultBeanList = new ArrayList<>();
                setAddList("能量", resultBean.getUser_energy(), resultBean.getIs_user_energy());
                setAddList("蛋白质", resultBean.getUser_protein(), resultBean.getIs_user_protein());
                setAddList("脂肪", resultBean.getUser_fat(), resultBean.getIs_user_fat());
                setAddList("碳水化合物", resultBean.getUser_cho(), resultBean.getIs_user_cho());
                setAddList("维生素A", resultBean.getUser_vita(), resultBean.getIs_user_vita());
                setAddList("维生素B1", resultBean.getUser_vitb1(), resultBean.getIs_user_vitb1());
                setAddList("维生素B2", resultBean.getUser_vitb2(), resultBean.getIs_user_vitb2());
                setAddList("维生素B6", resultBean.getUser_vitb6(), resultBean.getIs_user_vitb6());
                setAddList("维生素B12", resultBean.getUser_vitb12(), resultBean.getIs_user_vitb12());
                setAddList("维生素C", resultBean.getUser_vitc(), resultBean.getIs_user_vitc());
                setAddList("维生素D", resultBean.getUser_vitd(), resultBean.getIs_user_vitd());
                setAddList("维生素E", resultBean.getUser_vite(), resultBean.getIs_user_vite());
                setAddList("叶酸", resultBean.getUser_folate(), resultBean.getIs_user_folate());
                setAddList("烟酸", resultBean.getUser_niacin(), resultBean.getIs_user_niacin());
                setAddList("钙", resultBean.getUser_ca(), resultBean.getIs_user_ca());
                setAddList("镁", resultBean.getUser_mg(), resultBean.getIs_user_mg());
                setAddList("铁", resultBean.getUser_fe(), resultBean.getIs_user_fe());
                setAddList("锌", resultBean.getUser_zn(), resultBean.getIs_user_zn());


                // Orders the rows by number, ascending.
                Collections.sort(mearsureResultBeanList, new Comparator<MearsureResultBean>() {
                    @Override
                    public int compare(MearsureResultBean lhs, MearsureResultBean rhs) {
                        return lhs.getNumber() < rhs.getNumber() ? -1 : 1;
                    }
                });

                // Copies result and unit into the fixed-order display list by exact name match.
                // number is not copied, and a name not produced by setAddList keeps its earlier
                // values.
                for (int h=0;h<newMearsureResultBeanList.size();h++){
                    for (int c=0;c<mearsureResultBeanList.size();c++){
                        if (newMearsureResultBeanList.get(h).getName().equals(mearsureResultBeanList.get(c).getName())){
                            newMearsureResultBeanList.get(h).setResult(mearsureResultBeanList.get(c).getResult());
                            newMearsureResultBeanList.get(h).setUnit(mearsureResultBeanList.get(c).getUnit());
                        }
                    }
                }
                // A new adapter is set each time, then the ListView height is recomputed for its
                // rows.
                adapter = new NutrientChildHistoryAdapter(AnalysisResultHistoryActivity.this, newMearsureResultBeanList);
                tvAlarmName.setAdapter(adapter);
                setInsertLvHeight(adapter, tvAlarmName);
                // A new list for toChoice, which builds the chip adapter on it; later updates
                // clear and refill this list.
                timeList = new ArrayList<TimeBean>();
                toChoice();
            }

            @Override
            public void onFail(String ex) {

            }
        });

    }


    /**
     * Sorts recommended foods into five fixed groups by exact food_featured_cate match, keeping
     * input order within a group; foods of any other category are dropped. Non-empty groups are
     * appended to returnChangeList in a fixed order: grains, vegetables and fruit,
     * meat/aquatic/eggs, milk/soy/nuts, then oil and salt. That same field is returned, so a
     * caller wanting only this report's groups clears it first, as updateNewData does.
     */
    private List<ReturnChange> addGetFoodList(FoodReturnBean foodReturnBean) {

        ReturnChange grain = new ReturnChange();
        grain.setGroup("谷薯类");
        List<ReturnChange.FoodName> grainList = new ArrayList<>();

        ReturnChange vegetable = new ReturnChange();
        vegetable.setGroup("蔬菜水果类");
        List<ReturnChange.FoodName> vegetableList = new ArrayList<>();

        ReturnChange meat = new ReturnChange();
        meat.setGroup("畜禽/水产及蛋类");
        List<ReturnChange.FoodName> meatList = new ArrayList<>();

        ReturnChange milk = new ReturnChange();
        milk.setGroup("奶类/大豆及坚果类");
        List<ReturnChange.FoodName> milkList = new ArrayList<>();

        ReturnChange salt = new ReturnChange();
        salt.setGroup("油盐类");
        List<ReturnChange.FoodName> saltList = new ArrayList<>();


        for (int a = 0; a < foodReturnBean.getList().size(); a++) {
            if (foodReturnBean.getList().get(a).getFood_featured_cate().equals("谷薯类")) {
                ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                foodName.setName(foodReturnBean.getList().get(a).getFood_name());
                grainList.add(foodName);
            }
            if (foodReturnBean.getList().get(a).getFood_featured_cate().equals("蔬菜水果类")) {
                ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                foodName.setName(foodReturnBean.getList().get(a).getFood_name());
                vegetableList.add(foodName);

            }
            if (foodReturnBean.getList().get(a).getFood_featured_cate().equals("畜禽/水产及蛋类")) {
                ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                foodName.setName(foodReturnBean.getList().get(a).getFood_name());
                meatList.add(foodName);

            }
            if (foodReturnBean.getList().get(a).getFood_featured_cate().equals("奶类/大豆及坚果类")) {
                ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                foodName.setName(foodReturnBean.getList().get(a).getFood_name());
                milkList.add(foodName);

            }

            if (foodReturnBean.getList().get(a).getFood_featured_cate().equals("油盐类")) {
                ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                foodName.setName(foodReturnBean.getList().get(a).getFood_name());
                saltList.add(foodName);

            }

        }

        // Empty groups are skipped, so foods from one category only yield a single group.
        if (grainList.size() != 0) {
            grain.setList(grainList);
            returnChangeList.add(grain);
        }

        if (vegetableList.size() != 0) {
            vegetable.setList(vegetableList);
            returnChangeList.add(vegetable);
        }

        if (meatList.size() != 0) {
            meat.setList(meatList);
            returnChangeList.add(meat);
        }
        if (milkList.size() != 0) {
            milk.setList(milkList);
            returnChangeList.add(milk);
        }
        if (saltList.size() != 0) {
            salt.setList(saltList);
            returnChangeList.add(salt);
        }

      return returnChangeList;
    }


    /**
     * Labels tv_bmi from the rounded BMI in four bands: below 18.5 is underweight in yellow, 18.5
     * to below 24 is normal in green, and 24 to below 28 (overweight) and 28 and up (obese) are
     * both red. Because rounding happens first, a raw 27.96 becomes 28.0 and lands in the obese
     * band.
     */
    private void choiceBMI(double bmi){
        BigDecimal b = new BigDecimal(bmi);
        // Rounds half up to one decimal before banding, so 22.41 shows as 22.4 and 23.91 as 23.9.
        // BigDecimal(double) keeps the exact binary value, so a value stored a hair below x.x5
        // rounds down.
        double f1 = b.setScale(1, RoundingMode.HALF_UP).doubleValue();

        if (f1 < 18.5) {
            tv_bmi.setText("体重偏瘦（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_yellow));
        }
        if (f1 >= 18.5 && f1 < 24) {
            tv_bmi.setText("体重正常（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_green));
        }
        if (f1 >= 24 && f1 < 28) {
            tv_bmi.setText("体重超重（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_red));
        }
        if (f1 >= 28) {
            tv_bmi.setText("体重肥胖（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_red));
        }


    }

    /**
     * Rebuilds the chips for the date in tv_time from the loaded month, selecting only the chip
     * whose report_id equals the clicked one, then refreshes the adapter and loads that report. It
     * relies on analysisHistroyTimeAdapter already existing with timeList as its backing list.
     */
    @Override
    public void onItemTimeClick(View view, int position, String data, String report_id) {
        timeList.clear();
        for (int a = 0; a < getResultBeanList().size(); a++) {
            // Same local-date conversion as in toChoice and choiceEnd; a report whose date fails
            // to parse is left out.
            String time = getResultBeanList().get(a).getReport_date().replace("Z", " UTC");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            Date d;
            try {
                d = sdf.parse(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String re_time = sdf1.format(d);
                String dd = re_time.substring(0, 10);
                String ee = tv_time.getText().toString();
                if (dd.equals(ee)) {
                    TimeBean timeBean = new TimeBean();
                    if (getResultBeanList().get(a).getReport_id().equals(report_id)) {
                        timeBean.setIsok(true);
                    } else {
                        timeBean.setIsok(false);
                    }
                    timeBean.setId(getResultBeanList().get(a).getReport_id());

                    timeBean.setTime(sdf1.format(d));
                    timeList.add(timeBean);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only notifies; the adapter still points at timeList, which was cleared and refilled
        // above.
        analysisHistroyTimeAdapter.notifyDataSetChanged();

        updateNewData(report_id);

    }


    /**
     * Loads one report by id and refreshes remark, foods, BMI and nutrients in place. Unlike the
     * month load it changes no section visibility; choiceEnd does that. It clears
     * mearsureResultBeanList, so AnalysisHistoryAll must have created that list first.
     */
    private void updateNewData(String id) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        String url = "https://api.health-app.example/service/blogic.do" + "/report/info/";
        RequestParams requestParams = new RequestParams(url + id);
        requestParams.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                AssessHistoryRealBean analysisHistoryBean = new Gson().fromJson(result, AssessHistoryRealBean.class);
                tv_result.setText(analysisHistoryBean.getResult().get(0).getRemark());
                Gson gson = new Gson();
                String recommend_food_material = analysisHistoryBean.getResult().get(0).getRecommend_food_material();

                // Any non-empty text is parsed here, whereas AnalysisHistoryAll needs more than
                // four characters.
                if (recommend_food_material != null && !recommend_food_material.equals("")) {
                    String date = "{list:" + recommend_food_material.replace("\\", "") + "}";
                    FoodReturnBean foodReturnBean = gson.fromJson(date, FoodReturnBean.class);

                    // addGetFoodList fills and returns the returnChangeList field, the object
                    // given to nutrientSecondHistroyAdapter. This path clears and refills it in
                    // place and relies on notifyDataSetChanged, creating the adapter if none exists
                    // yet. The food section is hidden when no group results.
                    returnChangeList.clear();
                    addGetFoodList(foodReturnBean);
                    if (returnChangeList.size() != 0) {
                        if (nutrientSecondHistroyAdapter == null) {
                            nutrientSecondHistroyAdapter = new NutrientSecondAdapter(AnalysisResultHistoryActivity.this, returnChangeList);
                            rv_header.setAdapter(nutrientSecondHistroyAdapter);
                        }
                        nutrientSecondHistroyAdapter.notifyDataSetChanged();
                        rv_header.setVisibility(View.VISIBLE);
                    }else{
                        rv_header.setVisibility(View.GONE);
                    }


                } else {
                    // With no food text the groups are dropped and the food list is hidden.
                    if (returnChangeList.size() != 0) {
                        returnChangeList.clear();

                    }
                    rv_header.setVisibility(View.GONE);
                }


                // Same centimetre-based BMI as in AnalysisHistoryAll.
                double height = analysisHistoryBean.getResult().get(0).getUser_height();
                double weight2 =analysisHistoryBean.getResult().get(0).getUser_weight();
                double bmi = weight2 / (height/100 *height/100);
                choiceBMI(bmi);


                showView(bmi,ll_bmi,42,21,5);



                mearsureResultBeanList.clear();

                AssessHistoryRealBean.ResultBean resultBean = analysisHistoryBean.getResult().get(0);

                setAddList("能量", resultBean.getUser_energy(), resultBean.getIs_user_energy());
                setAddList("蛋白质", resultBean.getUser_protein(), resultBean.getIs_user_protein());
                setAddList("脂肪", resultBean.getUser_fat(), resultBean.getIs_user_fat());
                setAddList("碳水化合物", resultBean.getUser_cho(), resultBean.getIs_user_cho());
                setAddList("维生素A", resultBean.getUser_vita(), resultBean.getIs_user_vita());
                setAddList("维生素B1", resultBean.getUser_vitb1(), resultBean.getIs_user_vitb1());
                setAddList("维生素B2", resultBean.getUser_vitb2(), resultBean.getIs_user_vitb2());
                setAddList("维生素B6", resultBean.getUser_vitb6(), resultBean.getIs_user_vitb6());
                setAddList("维生素B12", resultBean.getUser_vitb12(), resultBean.getIs_user_vitb12());
                setAddList("维生素C", resultBean.getUser_vitc(), resultBean.getIs_user_vitc());
                setAddList("维生素D", resultBean.getUser_vitd(), resultBean.getIs_user_vitd());
                setAddList("维生素E", resultBean.getUser_vite(), resultBean.getIs_user_vite());
                setAddList("叶酸", resultBean.getUser_folate(), resultBean.getIs_user_folate());
                setAddList("烟酸", resultBean.getUser_niacin(), resultBean.getIs_user_niacin());
                setAddList("钙", resultBean.getUser_ca(), resultBean.getIs_user_ca());
                setAddList("镁", resultBean.getUser_mg(), resultBean.getIs_user_mg());
                setAddList("铁", resultBean.getUser_fe(), resultBean.getIs_user_fe());
                setAddList("锌", resultBean.getUser_zn(), resultBean.getIs_user_zn());



                Collections.sort(mearsureResultBeanList, new Comparator<MearsureResultBean>() {
                    @Override
                    public int compare(MearsureResultBean lhs, MearsureResultBean rhs) {
                        return lhs.getNumber() < rhs.getNumber() ? -1 : 1;
                    }
                });

                // Same name-matched copy into the fixed-order display list as in
                // AnalysisHistoryAll.
                for (int h=0;h<newMearsureResultBeanList.size();h++){
                    for (int c=0;c<mearsureResultBeanList.size();c++){
                        if (newMearsureResultBeanList.get(h).getName().equals(mearsureResultBeanList.get(c).getName())){
                            newMearsureResultBeanList.get(h).setResult(mearsureResultBeanList.get(c).getResult());
                            newMearsureResultBeanList.get(h).setUnit(mearsureResultBeanList.get(c).getUnit());
                        }
                    }
                }
                adapter = new NutrientChildHistoryAdapter(AnalysisResultHistoryActivity.this, newMearsureResultBeanList);
                tvAlarmName.setAdapter(adapter);
                setInsertLvHeight(adapter, tvAlarmName);

            }

            @Override
            public void onFail(String ex) {

            }
        });

    }


    /**
     * Builds the chips for the date shown in tv_time from the loaded month, in list order. It
     * selects each chip whose local HH:mm equals newTimeHour, then creates the chip adapter on
     * timeList.
     */
    private void toChoice(){
        for (int a = 0; a < getResultBeanList().size(); a++) {

            String time = getResultBeanList().get(a).getReport_date().replace("Z", " UTC");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            Date d;
            try {
                d = sdf.parse(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String  re_time = sdf1.format(d);
                String dd = re_time.substring(0, 10);
                String ee = tv_time.getText().toString();
                if (dd.equals(ee)) {
                    TimeBean timeBean = new TimeBean();
                    // Matching is by minute, since only newTimeHour is kept from the latest
                    // report.
                    if (re_time.substring(11, 16).equals(newTimeHour)) {
                        timeBean.setIsok(true);
                    } else {
                        timeBean.setIsok(false);
                    }
                    timeBean.setId(getResultBeanList().get(a).getReport_id());

                    timeBean.setTime(sdf1.format(d));
                    timeList.add(timeBean);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A new adapter replaces any previous one on rv_time.
        analysisHistroyTimeAdapter = new AnalysisHistroyTimeAdapter(AnalysisResultHistoryActivity.this, timeList);
        rv_time.setAdapter(analysisHistroyTimeAdapter);
    }


    /**
     * 非当前所选月份的数据调用
     */
    private void AnalysisHistoryAllAnother(String y,String m,String newTime) {

        // Fetches the list for the picked month y and m. year and month are updated before the
        // response, so later picks in this month filter locally. A non-empty list is filtered to
        // newTime by choiceEnd; an empty one switches every section to its empty view.
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        year=y;
        month=m;
        String url = "https://api.health-app.example/service/blogic.do" + "/report/list/";
        String type = "分析";
        try {
            type = URLEncoder.encode(type, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same path shape as in AnalysisHistoryAll: list/{y}/{m}/{encoded type}.
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        sb.append(y);
        sb.append("/");
        sb.append(m);
        sb.append("/");
        sb.append(type);
        RequestParams requestParams = new RequestParams(sb.toString());
        requestParams.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, requestParams, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                setResultBeanList(gson.fromJson(result,
                        AssessHistoryRealBean.class));

                if (getResultBeanList().size()!=0){
                    choiceEnd(newTime);
                }else{
                    ll_choice.setVisibility(View.GONE);
                    ll_have_yes.setVisibility(View.GONE);
                    ll_have_no.setVisibility(View.VISIBLE);
                    ll_have_middle_yes.setVisibility(View.GONE);
                    ll_have_middle_no.setVisibility(View.VISIBLE);
                    tvAlarmName.setVisibility(View.GONE);
                    tv_have_bottom_no.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFail(String ex) {

            }
        });



    }


    /**
     * Shows the reports of one local date from the loaded month. Chips are built in list order
     * with none selected; then the first is selected and loaded through updateNewData, and every
     * section switches to its filled view. With no report on that date, every section switches to
     * its empty view instead.
     */
    private void choiceEnd(String newTime) {
        // timeList is cleared and refilled rather than replaced, because toChoice built
        // analysisHistroyTimeAdapter on this list. If toChoice has not run yet, the adapter is
        // created below before notifyDataSetChanged.
        timeList.clear();
        for (int a = 0; a < getResultBeanList().size(); a++) {
            String time = getResultBeanList().get(a).getReport_date().replace("Z", " UTC");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            Date d;
            try {
                d = sdf.parse(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String  re_time = sdf1.format(d);
                String dd = re_time.substring(0, 10);
                // newTime must be in yyyy-MM-dd form, as getTime and tv_time give it, to equal
                // these first ten characters.
                if (dd.equals(newTime)) {
                    TimeBean timeBean = new TimeBean();
                    timeBean.setIsok(false);
                    timeBean.setId(getResultBeanList().get(a).getReport_id());

                    timeBean.setTime(sdf1.format(d));
                    timeList.add(timeBean);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The first matching report in list order becomes the shown one.
        if (timeList.size()!=0){
            timeList.get(0).setIsok(true);
            if (analysisHistroyTimeAdapter == null) {
                analysisHistroyTimeAdapter = new AnalysisHistroyTimeAdapter(AnalysisResultHistoryActivity.this, timeList);
                rv_time.setAdapter(analysisHistroyTimeAdapter);
            }
            analysisHistroyTimeAdapter.notifyDataSetChanged();
            // Loads the selected report by id; the month list only supplies ids and dates.
            updateNewData(timeList.get(0).getId());
            ll_choice.setVisibility(View.VISIBLE);
            ll_have_yes.setVisibility(View.VISIBLE);
            ll_have_no.setVisibility(View.GONE);
            ll_have_middle_yes.setVisibility(View.VISIBLE);
            ll_have_middle_no.setVisibility(View.GONE);
            tvAlarmName.setVisibility(View.VISIBLE);
            tv_have_bottom_no.setVisibility(View.GONE);

        }else {
            ll_choice.setVisibility(View.GONE);
            ll_have_yes.setVisibility(View.GONE);
            ll_have_no.setVisibility(View.VISIBLE);
            ll_have_middle_yes.setVisibility(View.GONE);
            ll_have_middle_no.setVisibility(View.VISIBLE);
            tvAlarmName.setVisibility(View.GONE);
            tv_have_bottom_no.setVisibility(View.VISIBLE);
        }

    }

}
