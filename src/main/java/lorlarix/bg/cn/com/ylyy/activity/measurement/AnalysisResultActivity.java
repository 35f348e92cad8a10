/*
 * Shows a nutrition assessment for one measurement and uploads it as a report. bindView reads
 * height, weight, yearAll and sex from the intent extras, takes over the measured nutrient list
 * held in AppAppliaction, and posts birthday and sex to the user-save endpoint. afterViewBind
 * grades the results, lays them out in a fixed nutrient order with a BMI footer and a verdict
 * header, and then posts the full report. The report reply fills the header's food list, grouped
 * by category. The back key and the return button both finish the page and post the same EventBus
 * message.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import lorlarix.bg.cn.com.ylyy.Adapter.NutrientAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.NutrientSecondAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FoodReturnBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.ReturnChange;
import lorlarix.bg.cn.com.ylyy.utils.BaseTools;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

/**
 * 分析结果页面
 */

public class AnalysisResultActivity extends BaseActivity {
    protected RecyclerView rv_nutrient;
    protected RelativeLayout rl_return;
    protected TextView tv_name;
    /**
     * Starts true and is cleared in afterViewBind when any measured grade is 1档, 2档 or 3档. It then
     * picks the verdict text for both the header and the uploaded info.
     */
    private boolean isGood = true;
    /**
     * True only when 维生素D is among the first five measured entries. It adds the sunshine advice to
     * the deficiency text.
     */
    private boolean isHaveD = false;
    /**
     * Measured results in the order received from AppAppliaction. That order matters, since the
     * first five entries feed the message and the rank keys of the report.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    /**
     * Display list with one entry per name in types, in that order. An entry carries a result and
     * unit only when a measured entry has the same name.
     */
    private List<MearsureResultBean> newMearsureResultBeanList = new ArrayList<>();
    private LinearLayout ll_seek_friend;
    private ImageView iv_image;
    private NutrientAdapter countTypeAdapter;
    private TextView tv_next;
    /**
     * Kept after bindView because afterViewBind reads the optional pregnancy extra from it.
     */
    private Bundle bundle;
    private String height, weight, yearAll, sex;
    /**
     * Recycler inside the header view. setHeader assigns it, and it gets its adapter only in the
     * postSave reply.
     */
    private RecyclerView rv_header;
    private StringBuffer stringBufferFive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_result;
    }


    @Override
    protected void bindView(Bundle savedInstanceState) {
        ll_seek_friend = (LinearLayout) findViewById(R.id.ll_seek_friend);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rv_nutrient = (RecyclerView) findViewById(R.id.rv_nutrient);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_next = (TextView) findViewById(R.id.tv_next);

        // All four extras are needed: sex is compared with equals, and height and weight are
        // parsed in setHeaderEasy, so a missing one throws.
        bundle = getIntent().getExtras();
        height = bundle.getString("height");
        weight = bundle.getString("weight");
        yearAll = bundle.getString("yearAll");
        sex = bundle.getString("sex");

        AppAppliaction.addMeasureActivity(this);

        // The shared list is copied and then cleared, so this page owns the results and the shared
        // list is left empty. When the shared list is already empty, nothing is copied and every
        // display row keeps only its name.
        if (AppAppliaction.getMearsureResultBeans().size() != 0) {
            mearsureResultBeanList.addAll(AppAppliaction.getMearsureResultBeans());
            AppAppliaction.clearMearsureResultBeans();
        }

        Map<String, String> map = new HashMap<>();
        map.put("birthday", yearAll);

        // Any value other than exactly "man" is sent as sex 2.
        if (sex.equals("man")) {
            map.put("sex", "1");
        } else {
            map.put("sex", "2");
        }

        // Its reply is only logged, so nothing on screen waits on this request.
        postHeadUpdateInfo(map);
    }


    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // One pass sets both flags. Example: grades [4档, 2档] make isGood false. If 维生素D is only
        // the sixth entry, isHaveD stays false, because only indices 0 to 4 are checked.
        for (int i = 0; i < mearsureResultBeanList.size(); i++) {
            if (mearsureResultBeanList.get(i).getGrade().equals("1档") || mearsureResultBeanList.get(i).getGrade().equals("2档") || mearsureResultBeanList.get(i).getGrade().equals("3档")) {
                isGood = false;
            }

            if (i < 5) {
                if (mearsureResultBeanList.get(i).getName().equals("维生素D")) {
                    isHaveD = true;
                }
            }
        }

        // Leaving by this button does the same as the back key in onKeyUp: finish, then post
        // 第一次分析.
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                EventBus.getDefault().post(new MessageEvent("第一次分析"));
            }
        });

        ll_seek_friend.setVisibility(View.VISIBLE);
        iv_image.setImageResource(R.drawable.iv_history);
        tv_name.setText("营养评测");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_nutrient.setLayoutManager(manager);

        // types is a field initializer, so it is already set when this runs, even though it is
        // declared last.
        for (int i = 0; i < types.length; i++) {
            MearsureResultBean mearsureResultBean = new MearsureResultBean();
            mearsureResultBean.setName(types[i]);
            newMearsureResultBeanList.add(mearsureResultBean);
        }

        // Matches by exact name. When the measured list holds the same name twice, the later
        // entry's result and unit win. Measured names not in types are never shown.
        for (int i = 0; i < newMearsureResultBeanList.size(); i++) {
            for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                if (newMearsureResultBeanList.get(i).getName().equals(mearsureResultBeanList.get(j).getName())) {
                    newMearsureResultBeanList.get(i).setResult(mearsureResultBeanList.get(j).getResult());
                    newMearsureResultBeanList.get(i).setUnit(mearsureResultBeanList.get(j).getUnit());
                }
            }
        }

        countTypeAdapter = new NutrientAdapter(this, newMearsureResultBeanList);
        rv_nutrient.setAdapter(countTypeAdapter);


        // Up to the first five names are joined with "、" for the
        // message. Both setHeader and the info text sent by postSave read this buffer, so it must
        // be built before them.
        stringBufferFive = new StringBuffer();
        for (int i = 0; i < mearsureResultBeanList.size() && i < 5; i++) {
            if (i > 0) {
                stringBufferFive.append("、");
            }
            stringBufferFive.append(mearsureResultBeanList.get(i).getName());
        }

        // Must run after countTypeAdapter is created above. setHeader also assigns rv_header,
        // which the postSave callback fills, and postSave is only called later.
        setHeaderEasy(rv_nutrient);
        setHeader(rv_nutrient);

        ll_seek_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtil.WangStartActivity(AnalysisResultActivity.this, AnalysisResultHistoryActivity.class);
            }
        });

        // Clears the activities registered through addMeasureActivity, this one included, and
        // posts the update message. This handler does not call finish itself.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAppliaction.clearMeasureActivity();
                EventBus.getDefault().post(new MessageEvent("本宝宝叫你更新UI"));
            }
        });

        // Report body for postSave, built after the flag loop because the info text and rank keys
        // depend on isGood and isHaveD.
        Map<String, String> map = new HashMap<>();
        map.put("userheight", height);
        map.put("userweight", weight);

        // ispregnant is sent only when that extra exists.
        if (bundle.getString("pregnancy") != null) {
            map.put("ispregnant", bundle.getString("pregnancy"));
        }

        // Energy, vitamin A, calcium and magnesium are rounded half up to whole numbers, so 1834.5
        // becomes 1835 and 799.4 becomes 799. The other listed nutrients are sent as
        // String.valueOf of the raw result. Any name not checked here adds no key.
        for (int i = 0; i < mearsureResultBeanList.size(); i++) {
            if (mearsureResultBeanList.get(i).getName().equals("能量")) {
                BigDecimal b = new BigDecimal(mearsureResultBeanList.get(i).getResult());
                map.put("userenergy", String.valueOf(b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("蛋白质")) {
                map.put("userprotein", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("脂肪")) {
                map.put("userfat", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("碳水化合物")) {
                map.put("usercho", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素A")) {
                BigDecimal b = new BigDecimal(mearsureResultBeanList.get(i).getResult());
                map.put("uservita", String.valueOf(b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素B1")) {
                map.put("uservitb1", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素B2")) {
                map.put("uservitb2", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素B6")) {
                map.put("uservitb6", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素B12")) {
                map.put("uservitb12", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素C")) {
                map.put("uservitc", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素D")) {
                map.put("uservitd", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("维生素E")) {
                map.put("uservite", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("叶酸")) {
                map.put("userfolate", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("烟酸")) {
                map.put("userniacin", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("钙")) {
                BigDecimal b = new BigDecimal(mearsureResultBeanList.get(i).getResult());
                map.put("userca", String.valueOf(b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("镁")) {
                BigDecimal b = new BigDecimal(mearsureResultBeanList.get(i).getResult());
                map.put("usermg", String.valueOf(b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("铁")) {
                map.put("userfe", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }

            if (mearsureResultBeanList.get(i).getName().equals("锌")) {
                map.put("userzn", String.valueOf(mearsureResultBeanList.get(i).getResult()));
            }
        }

        // In the good case the five rank keys are fixed: calcium 1, iron 2, vitamin A 3, vitamin
        // B2 4 and vitamin C 5. These match the nutrients named in the text.
        if (isGood) {
            map.put("info", "哇哦，营养缺乏的坑都绕着您走哇，继续保持吃动平衡、食物多样哦！同时注意补充容易缺乏的营养素，如钙、铁、维生素A、维生素B2、维生素C等。推荐您食用以下食材：");
            map.put("isuserca", "1");
            map.put("isuserfe", "2");
            map.put("isuservita", "3");
            map.put("isuservitb2", "4");
            map.put("isuservitc", "5");
        } else {
            // This text must stay identical to the one setHeader shows, since both pick it by the
            // same isGood and isHaveD checks.
            if (isHaveD) {
                map.put("info", "“小蓝莓”提醒您，您体内可能缺乏" + stringBufferFive + "等营养素，平时要注意饮食结构和食物选择，适当多晒太阳哦！推荐您食用以下食材：");
            } else {
                map.put("info", "“小蓝莓”提醒您，您体内可能缺乏" + stringBufferFive + "等营养素，平时要注意饮食结构和食物选择哦！推荐您食用以下食材：");
            }

            // Each of the first five measured entries gets its 1-based position as its rank.
            // Energy, protein, fat and carbohydrate have no rank key, so ranks can skip. With
            // entries [能量, 钙, 铁], the map gets isuserca 2 and isuserfe 3, and no rank 1.
            for (int i = 0; i < 5 && i < mearsureResultBeanList.size(); i++) {
                if (mearsureResultBeanList.get(i).getName().equals("维生素A")) {
                    map.put("isuservita", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素B1")) {
                    map.put("isuservitb1", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素B2")) {
                    map.put("isuservitb2", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素B6")) {
                    map.put("isuservitb6", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素B12")) {
                    map.put("isuservitb12", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素C")) {
                    map.put("isuservitc", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素D")) {
                    map.put("isuservitd", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("维生素E")) {
                    map.put("isuservite", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("叶酸")) {
                    map.put("isuserfolate", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("烟酸")) {
                    map.put("isuserniacin", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("钙")) {
                    map.put("isuserca", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("镁")) {
                    map.put("isusermg", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("铁")) {
                    map.put("isuserfe", String.valueOf(i + 1));
                }

                if (mearsureResultBeanList.get(i).getName().equals("锌")) {
                    map.put("isuserzn", String.valueOf(i + 1));
                }
            }
        }

        postSave(map);
    }


    /**
     * Builds the header row. tv_result gets the verdict text, and rv_header gets a vertical layout
     * now, with its adapter coming later from postSave. It reads isGood and isHaveD, which
     * afterViewBind sets in its first loop.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_nutrient_header, view, false);
        TextView tv_result = (TextView) header.findViewById(R.id.tv_result);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_header = (RecyclerView) header.findViewById(R.id.rv_header);
        rv_header.setLayoutManager(manager);

        if (isGood) {
            tv_result.setText("哇哦，营养缺乏的坑都绕着您走哇，继续保持吃动平衡、食物多样哦！同时注意补充容易缺乏的营养素，如钙、铁、维生素A、维生素B2、维生素C等。推荐您食用以下食材：");
        } else {
            if (isHaveD) {
                tv_result.setText("“小蓝莓”提醒您，您体内可能缺乏" + stringBufferFive + "等营养素，平时要注意饮食结构和食物选择，适当多晒太阳哦！推荐您食用以下食材：");
            } else {
                tv_result.setText("“小蓝莓”提醒您，您体内可能缺乏" + stringBufferFive + "等营养素，平时要注意饮食结构和食物选择哦！推荐您食用以下食材：");
            }
        }

        // The header is handed to countTypeAdapter, so this view scrolls inside the nutrient list
        // rather than sitting in the page layout.
        countTypeAdapter.setHeaderView(header);
    }

    /**
     * Builds the BMI view, which the adapter gets as its footer, plus a help icon that opens an
     * explanation dialog.
     */
    private void setHeaderEasy(RecyclerView view) {
        View footer = LayoutInflater.from(this).inflate(R.layout.item_nutrient_header_another, view, false);
        ImageView iv_question_logo = (ImageView) footer.findViewById(R.id.iv_question_logo);
        LinearLayout ll_bmi = (LinearLayout) footer.findViewById(R.id.ll_bmi);
        TextView tv_bmi = (TextView) footer.findViewById(R.id.tv_bmi);

        // Height is divided by 100 before squaring; the expression evaluates as weight /
        // ((height/100)*height/100). Example: weight 60 and height 160 give 60 / 2.56 = 23.4375.
        // Both extras must parse as numbers. A height of 0 makes h infinite, and the BigDecimal
        // constructor then throws.
        double h = Double.parseDouble(weight) / (Double.parseDouble(height) / 100 * Double.parseDouble(height) / 100);
        BigDecimal b = new BigDecimal(h);
        // ROUND_HALF_UP rounds to one decimal. So 22.857 shows as 22.9, and a raw 18.41
        // shows as 18.4 and gets the underweight label.
        double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The label bands are below 18.5, 18.5 up to 24.0, 24.0 up to 28.0, and 28.0 or more. Here
        // 24.0 counts as overweight, and the chart puts it in the same band.
        if (f1 < 18.5) {
            tv_bmi.setText("体重偏瘦（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_yellow));
        }

        // Example: 23.4375 rounds to 23.4 and lands here, shown in green as 体重正常（23.4）.
        if (f1 >= 18.5 && f1 < 24.0) {
            tv_bmi.setText("体重正常（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_green));
        }

        if (f1 >= 24.0 && f1 < 28.0) {
            tv_bmi.setText("体重超重（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_red));
        }

        // The overweight and obese bands share the red colour; only the text differs.
        if (f1 >= 28.0) {
            tv_bmi.setText("体重肥胖（" + String.valueOf(f1) + "）");
            tv_bmi.setTextColor(getResources().getColor(R.color.new_red));
        }

        // The chart is bucketed on f1, the same value the label uses, so both show the same band.
        showView(f1, ll_bmi, 42, 21, 5);

        // Each tap builds and shows a new dialog whose item_bmi text holds the BMI explanation.
        iv_question_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(AnalysisResultActivity.this).create();
                View view1 = View.inflate(AnalysisResultActivity.this, R.layout.item_bmi, null);
                TextView tv_content = (TextView) view1.findViewById(R.id.tv_light);
                tv_content.setText("BMI指数，即身体质量指数，是目前广泛应用的体重评价指标。");
                alertDialog.setView(view1);
                alertDialog.show();

            }
        });

        // Set before setHeader runs; both go on the same adapter.
        countTypeAdapter.setFooterView(footer);
    }


    /**
     * Picks one of four bands from h: below 18.5, 18.5 up to 24.0, 24.0 up to 28.0,
     * and 28.0 or more. Each band gets its own reference line (42.0 in the top band) and a
     * horizontal offset. Any view already in ll_bmi is replaced.
     */
    public void showView(double h, LinearLayout ll_bmi, float max, double xInterval, int histogramNumber) {
        float line = 18.5F;
        float line1 = 24.0F;
        float line2 = 28.0F;
        // align scales dimension pixels to the screen width, relative to a width of 1080 pixels.
        // Example: on a 540-pixel-wide screen, align is 0.5.
        double align = BaseTools.getWindowWidth(this) / 1080.0;
        if (h < line) {
            // getDimensionPixelSize returns an int, so /4 is integer division done before align is
            // applied. A 402-pixel dimension gives 402/4 = 100, then 50 at align 0.5.
            int deviationX = (int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) / 4 * align);
            BMIHistogram BMIHistogram = new BMIHistogram(this, h, false, line, xInterval,
                    histogramNumber, deviationX);
            // removeAllViews keeps at most one chart in ll_bmi when this method runs again.
            ll_bmi.removeAllViews();
            // Every band uses the same size, control_stopcar_right by more_head_texttop, both
            // scaled by align.
            ll_bmi.addView(BMIHistogram, new RecyclerView.LayoutParams((int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) * align),
                    (int) (getResources().getDimensionPixelSize(R.dimen.more_head_texttop) * align)));

        } else if (h >= line && h < line1) {
            // Half the dimension here: 402/2 = 201, then 100 at align 0.5 after the int cast.
            int deviationX = (int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) / 2 * align);
            BMIHistogram BMIHistogram = new BMIHistogram(this, h, false, line1, xInterval,
                    histogramNumber, deviationX);
            ll_bmi.removeAllViews();
            ll_bmi.addView(BMIHistogram, new RecyclerView.LayoutParams((int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) * align),
                    (int) (getResources().getDimensionPixelSize(R.dimen.more_head_texttop) * align)));
        } else if (h >= line1 && h < line2) {
            // Three quarters here: 402/4*3 = 300, then 150 at align 0.5.
            int deviationX = (int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) / 4 * 3 * align);
            BMIHistogram BMIHistogram = new BMIHistogram(this, h, false, line2, xInterval,
                    histogramNumber, deviationX);
            ll_bmi.removeAllViews();
            ll_bmi.addView(BMIHistogram, new RecyclerView.LayoutParams((int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) * align),
                    (int) (getResources().getDimensionPixelSize(R.dimen.more_head_texttop) * align)));
        } else {
            // The top band uses the full dimension as its offset, and 42.0 where the other bands
            // pass their band limit.
            int deviationX = (int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) * align);
            BMIHistogram BMIHistogram = new BMIHistogram(this, h, false, 42.0, xInterval,
                    histogramNumber, deviationX);
            ll_bmi.removeAllViews();
            ll_bmi.addView(BMIHistogram, new RecyclerView.LayoutParams((int) (getResources().getDimensionPixelSize(R.dimen.control_stopcar_right) * align),
                    (int) (getResources().getDimensionPixelSize(R.dimen.more_head_texttop) * align)));
        }
    }

    /**
     * 上传报告数据
     */
    public void postSave(Map<String, String> map) {
        // When no login hash was saved, the token is an empty string and the request still goes
        // out.
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String token = sharedPreferences.getString("loginHash", "");

        // MyXutils.post gets the map along with the loginHash name and the token. The callback
        // below is what fills rv_header.
        MyXutils.post(this, "https://api.backend.example/app/blogic.do" + "/report/new", map, "loginHash", token, new XCallBack() {
            @Override
            public void onResponse(String s) {
                Logger.i("aa", "post请求成功" + s);
                Gson gson = new Gson();
                // Gson builds the bean from the reply. The loop below expects getList and each
                // food_featured_cate to be non-null.
                FoodReturnBean foodReturnBean = gson.fromJson(s, FoodReturnBean.class);

                // Five groups are prepared in a fixed display order. A food whose category matches
                // none of these five names is dropped.
                List<ReturnChange> returnChanges = new ArrayList<>();
                ReturnChange returnChange = new ReturnChange();
                returnChange.setGroup("谷薯类");
                List<ReturnChange.FoodName> foodNameGroups = new ArrayList<>();

                ReturnChange returnChange1 = new ReturnChange();
                returnChange1.setGroup("蔬菜水果类");
                List<ReturnChange.FoodName> foodNameGroups1 = new ArrayList<>();

                ReturnChange returnChange2 = new ReturnChange();
                returnChange2.setGroup("畜禽/水产及蛋类");
                List<ReturnChange.FoodName> foodNameGroups2 = new ArrayList<>();

                ReturnChange returnChange3 = new ReturnChange();
                returnChange3.setGroup("奶类/大豆及坚果类");
                List<ReturnChange.FoodName> foodNameGroups3 = new ArrayList<>();

                ReturnChange returnChange4 = new ReturnChange();
                returnChange4.setGroup("油盐类");
                List<ReturnChange.FoodName> foodNameGroups4 = new ArrayList<>();

                for (int i = 0; i < foodReturnBean.getList().size(); i++) {
                    if (foodReturnBean.getList().get(i).getFood_featured_cate().equals("谷薯类")) {
                        ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                        foodName.setName(foodReturnBean.getList().get(i).getFood_name());
                        foodNameGroups.add(foodName);
                    }

                    if (foodReturnBean.getList().get(i).getFood_featured_cate().equals("蔬菜水果类")) {
                        ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                        foodName.setName(foodReturnBean.getList().get(i).getFood_name());
                        foodNameGroups1.add(foodName);
                    }

                    if (foodReturnBean.getList().get(i).getFood_featured_cate().equals("畜禽/水产及蛋类")) {
                        ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                        foodName.setName(foodReturnBean.getList().get(i).getFood_name());
                        foodNameGroups2.add(foodName);
                    }

                    if (foodReturnBean.getList().get(i).getFood_featured_cate().equals("奶类/大豆及坚果类")) {
                        ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                        foodName.setName(foodReturnBean.getList().get(i).getFood_name());
                        foodNameGroups3.add(foodName);
                    }

                    if (foodReturnBean.getList().get(i).getFood_featured_cate().equals("油盐类")) {
                        ReturnChange.FoodName foodName = new ReturnChange.FoodName();
                        foodName.setName(foodReturnBean.getList().get(i).getFood_name());
                        foodNameGroups4.add(foodName);
                    }
                }

                // Empty groups are left out, so the list holds zero to five groups, always in the
                // order above. Example: foods only in 油盐类 and 谷薯类 give two groups, with 谷薯类 first.
                if (foodNameGroups.size() != 0) {
                    returnChange.setList(foodNameGroups);
                    returnChanges.add(returnChange);
                }

                if (foodNameGroups1.size() != 0) {
                    returnChange1.setList(foodNameGroups1);
                    returnChanges.add(returnChange1);
                }

                if (foodNameGroups2.size() != 0) {
                    returnChange2.setList(foodNameGroups2);
                    returnChanges.add(returnChange2);
                }

                if (foodNameGroups3.size() != 0) {
                    returnChange3.setList(foodNameGroups3);
                    returnChanges.add(returnChange3);
                }

                if (foodNameGroups4.size() != 0) {
                    returnChange4.setList(foodNameGroups4);
                    returnChanges.add(returnChange4);
                }

                NutrientSecondAdapter nutrientSecondAdapter = new NutrientSecondAdapter(AnalysisResultActivity.this, returnChanges);
                // The header already sits in the nutrient list, so setting the adapter here fills
                // the food list in place.
                rv_header.setAdapter(nutrientSecondAdapter);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Uses the same token lookup as postSave to post the map from bindView. The reply is only
     * logged, and a failure has no effect.
     */
    public void postHeadUpdateInfo(Map<String, String> map) {
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String token = sharedPreferences.getString("loginHash", "");


        MyXutils.post(this, "https://api.backend.example/app/blogic.do" + "/user/save", map, "loginHash", token, new XCallBack() {
            @Override
            public void onResponse(String s) {
                Logger.i("aa", "post请求成功" + s);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            EventBus.getDefault().post(new MessageEvent("第一次分析"));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Eighteen names that fix the row order of the nutrient list. A row gets a value only when a
     * measured entry has exactly this name.
     */
    private String[] types = {"能量", "蛋白质", "脂肪", "碳水化合物",
            "维生素A", "维生素D", "维生素E", "维生素B1",
            "维生素B2", "维生素B6", "维生素B12", "维生素C",
            "叶酸", "烟酸", "钙", "镁", "铁", "锌"};
}
