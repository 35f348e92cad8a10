/*
 * Collects a user's sex, height, weight, birth date, activity level and, for women, a pregnancy or
 * nursing stage, then estimates a daily calorie figure and opens MeasurementAllActivity with it.
 * The form is a single body view shown in a RecyclerView. Each row opens a bottom dialog with a
 * wheel picker; wheel events write to scratch fields, and only the confirm button copies the
 * scratch value into the row's TextView. Those TextViews are the committed state: the submit
 * handler reads their texts to work out age and BMI, calls one of three age-band methods, adds a
 * stage increment, and passes every value on as a string.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import lorlarix.bg.cn.com.ylyy.Adapter.MeasurementDataAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class MeasurementDataActivity extends BaseActivity {

    /**
     * Holds either "man" or "woman". The sex rows change it, it decides whether the pregnancy row
     * is shown, and it is sent under "sex".
     */
    private String manOrwoman = "man";
    /**
     * Scratch value for the height dialog. Opening the dialog overwrites it with the picker's
     * starting value, so this initializer is never what gets confirmed.
     */
    private int height = 170;
    /**
     * The committed height in whole centimetres. The calorie methods parse it and it is sent under
     * "height".
     */
    protected TextView tv_height;
    /**
     * Scratch value for the weight dialog, reset each time that dialog opens, in the same way as
     * height.
     */
    private int weight = 60;
    protected TextView tv_weight;
    /**
     * Scratch year, month and day for the date dialog. They are seeded from the picker when it
     * opens and written to tv_year, tv_mouth and tv_day on confirm.
     */
    private String newYear = "";
    private String newMouth = "";
    private String newDay = "";
    protected TextView tv_year;
    protected TextView tv_mouth;
    protected TextView tv_day;
    /**
     * Scratch stage label for the pregnancy dialog, copied to tv_pregnancy on confirm.
     */
    private String newNameWoman = "无";
    private TextView tv_name;
    /**
     * Scratch activity label for the activity dialog, copied to tv_muscle on confirm.
     */
    private String newName = "轻体力";
    /**
     * Its text must be one of the three activity labels that the calorie methods compare against.
     */
    protected TextView tv_muscle;
    private RelativeLayout rl_return;
    protected RecyclerView rv_measurementdata;
    /**
     * Receives the header view and the form body view built in this activity.
     */
    protected MeasurementDataAdapter measurementDataAdapter;
    /**
     * Its visibility is how the submit handler tells whether the woman-only stage applies.
     */
    protected RelativeLayout rl_pregnancy;
    protected TextView tv_pregnancy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measurement_data;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rv_measurementdata = (RecyclerView) findViewById(R.id.rv_measurementdata);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        AppAppliaction.addMeasureActivity(this);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_measurementdata.setLayoutManager(linearLayoutManager);
        measurementDataAdapter = new MeasurementDataAdapter(this);
        rv_measurementdata.setAdapter(measurementDataAdapter);
        // setBody inflates the form and assigns tv_height, tv_weight, the date fields, tv_muscle
        // and the pregnancy views. Every listener and calculation below relies on those
        // assignments.
        setBody(rv_measurementdata);
        setHeader(rv_measurementdata);
        tv_name.setText("营养评测");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Inflates the header layout against the list for layout params, without attaching it, and
     * hands it to the adapter.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_measurementdata_header, view, false);
        measurementDataAdapter.setHeaderView(header);
    }

    /**
     * Builds the form, wires each row to its picker dialog, and sets the submit listener that does
     * the calculation and opens the next screen.
     */
    private void setBody(RecyclerView view) {
        View body = LayoutInflater.from(this).inflate(R.layout.item_measurementdata_body, view, false);
        TextView tv_measurement_data = (TextView) body.findViewById(R.id.tv_measurement_data);
        tv_measurement_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // kcal stays empty and year stays 0 if the date text does not parse, because the
                // ParseException branch neither fills them nor returns.
                String kcal = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                int year = 0;
                try {
                    // The three texts are joined as year-month-day. SimpleDateFormat is lenient by
                    // default, so the unpadded month and day written by the date dialog still
                    // parse. A birth date after today makes getAge throw, and nothing is opened.
                    date = sdf.parse(tv_year.getText() + "-" + tv_mouth.getText() + "-" + tv_day.getText());
                    // year is the age in whole years. It is sent as the "year" extra, while the
                    // full date goes under "yearAll".
                    year = getAge(date);
                    // Picks the age band. Under 30 uses lessThanThirty, 30 to 60 inclusive uses
                    // ThirtyThanSixty, and over 60 uses moreThanSixty. So age 30 and age 60 both
                    // land in the middle band, and 61 moves to the last. Math.round then turns the
                    // estimate into a whole number.
                    if (getAge(date) < 30) {
                        kcal = String.valueOf(Math.round(lessThanThirty()));
                    } else if (getAge(date) >= 30 && getAge(date) <= 60) {
                        kcal = String.valueOf(Math.round(ThirtyThanSixty()));
                    } else {
                        kcal = String.valueOf(Math.round(moreThanSixty()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MeasurementDataActivity.this, "出生日期不能晚于今天", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stage increment applies only while the woman-only row is visible. 孕中期 adds
                // 300, 孕晚期 adds 450 and 乳母 adds 500, while 无 and 孕早期 add nothing. For example, a
                // base of "1942" with 孕晚期 becomes "2392".
                if(rl_pregnancy.getVisibility() == View.VISIBLE){
                    if(tv_pregnancy.getText().equals("孕中期")){
                        kcal = String.valueOf(Integer.parseInt(kcal) + 300);
                    }else if(tv_pregnancy.getText().equals("孕晚期")){
                        kcal = String.valueOf(Integer.parseInt(kcal) + 450);
                    }else if(tv_pregnancy.getText().equals("乳母")){
                        kcal = String.valueOf(Integer.parseInt(kcal) + 500);
                    }
                }
                // Every value is put as a String. pregnancy is included only when the stage row is
                // visible, so the receiving screen sees no key for men.
                HashMap map = new HashMap();
                map.put("kcal", kcal);
                map.put("height", tv_height.getText().toString());
                map.put("weight", tv_weight.getText().toString());
                map.put("year", year + "");
                map.put("sex", manOrwoman);
                // The date is rebuilt from the same three texts that were parsed above, unchanged,
                // with whatever padding they have.
                map.put("yearAll", tv_year.getText().toString() + "-" + tv_mouth.getText().toString() + "-" + tv_day.getText().toString());
                if(rl_pregnancy.getVisibility() == View.VISIBLE){
                    map.put("pregnancy", tv_pregnancy.getText().toString());
                }
                // Hands the map and the target class to StartActivityUtil, which starts
                // MeasurementAllActivity with these values.
                StartActivityUtil.WangStartActivity(MeasurementDataActivity.this, MeasurementAllActivity.class, map);
            }
        });

        LinearLayout ll_man = (LinearLayout) body.findViewById(R.id.ll_man);
        ImageView iv_man = (ImageView) body.findViewById(R.id.iv_man);
        TextView tv_man = (TextView) body.findViewById(R.id.tv_man);
        LinearLayout ll_woman = (LinearLayout) body.findViewById(R.id.ll_woman);
        ImageView iv_woman = (ImageView) body.findViewById(R.id.iv_woman);
        TextView tv_woman = (TextView) body.findViewById(R.id.tv_woman);

        RelativeLayout rl_height = (RelativeLayout) body.findViewById(R.id.rl_height);
        tv_height = (TextView) body.findViewById(R.id.tv_height);
        RelativeLayout rl_weight = (RelativeLayout) body.findViewById(R.id.rl_weight);
        tv_weight = (TextView) body.findViewById(R.id.tv_weight);
        RelativeLayout rl_year = (RelativeLayout) body.findViewById(R.id.rl_year);

        tv_year = (TextView) body.findViewById(R.id.tv_year);
        tv_mouth = (TextView) body.findViewById(R.id.tv_mouth);
        tv_day = (TextView) body.findViewById(R.id.tv_day);
        tv_muscle = (TextView) body.findViewById(R.id.tv_muscle);
        ImageView iv_question_logo = (ImageView) body.findViewById(R.id.iv_question_logo);
        rl_pregnancy = (RelativeLayout) body.findViewById(R.id.rl_pregnancy);
        tv_pregnancy = (TextView) body.findViewById(R.id.tv_pregnancy);
        // Declared final so the sex listeners can show or hide the divider together with the stage
        // row.
        final View v_pregnancy = body.findViewById(R.id.v_pregnancy);

        // Acts only when switching from woman. It swaps the icons and text colours and hides the
        // stage row. Tapping the selected sex again changes nothing. tv_pregnancy keeps its text
        // while hidden, but the submit handler then ignores it.
        ll_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manOrwoman.equals("woman")) {
                    iv_man.setImageResource(R.drawable.iv_man_yes);
                    tv_man.setTextColor(getResources().getColor(R.color.all_text));
                    iv_woman.setImageResource(R.drawable.iv_woman_no);
                    tv_woman.setTextColor(getResources().getColor(R.color.home_page_text));
                    manOrwoman = "man";
                    rl_pregnancy.setVisibility(View.GONE);
                    v_pregnancy.setVisibility(View.GONE);
                }
            }
        });
        // The mirror of the man row. It acts only when switching from man, and it shows the stage
        // row and divider so a stage can be chosen and counted.
        ll_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manOrwoman.equals("man")) {
                    iv_man.setImageResource(R.drawable.iv_man_no);
                    tv_man.setTextColor(getResources().getColor(R.color.home_page_text));
                    iv_woman.setImageResource(R.drawable.iv_woman_yes);
                    tv_woman.setTextColor(getResources().getColor(R.color.all_text));
                    manOrwoman = "woman";
                    rl_pregnancy.setVisibility(View.VISIBLE);
                    v_pregnancy.setVisibility(View.VISIBLE);
                }
            }
        });
        // Passes the current text as the dialog's starting value. pickerNumberHeight parses it as
        // an integer, so the text must stay a plain whole number.
        rl_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerNumberHeight(tv_height, tv_height.getText().toString());
            }
        });
        rl_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerNumberWeight(tv_weight, tv_weight.getText().toString());
            }
        });
        // Passes the three date texts as the starting date. pickerNumberYear expects each to be
        // non-empty digits.
        rl_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerNumberYear(tv_year, tv_mouth, tv_day, tv_year.getText().toString(), tv_mouth.getText().toString(), tv_day.getText().toString());
            }
        });
        tv_muscle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerNumberMuscle(tv_muscle, tv_muscle.getText().toString());
            }
        });
        // Shows a plain framework dialog with the three definitions of activity level that match
        // the labels in the activity picker.
        iv_question_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog restoreAl = new AlertDialog.Builder(MeasurementDataActivity.this).create();
                View inflate = View.inflate(MeasurementDataActivity.this, R.layout.light_middle_repeat, null);
                TextView tv_light = (TextView) inflate.findViewById(R.id.tv_light);
                TextView tv_middle = (TextView) inflate.findViewById(R.id.tv_middle);
                TextView tv_repeat = (TextView) inflate.findViewById(R.id.tv_repeat);
                tv_light.setText("轻体力劳动：基本坐着工作（站着或伴有步行），不需要特别紧张肌肉活动者。如办公室工作、实验室工作、绘画、打字、打牌、售货员、家务劳动等。");
                tv_middle.setText("中等体力劳动：肌肉活动较多或较为紧张者。包括负重行走、除草、打网球、跳舞、跳健美操、骑自行车、司机、电工安装、金属切削、木工操作、教师、学生日常活动。");
                tv_repeat.setText("重体力劳动：非机械化的农业劳动、半机械化搬运工作、炼钢、车床操作、舞蹈、体育活动（游泳、爬山、打篮球，踢足球等），非机械化作业的装卸、垦荒、伐木、采矿、砸石、铸造以及运动员高强度训练等等。");
                restoreAl.setView(inflate);
                restoreAl.show();
            }
        });
        rl_pregnancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerNumberPregnancy(tv_pregnancy, tv_pregnancy.getText().toString());
            }
        });
        measurementDataAdapter.setBodyView(body);
    }

    /**
     * Opens a bottom, full-width wheel dialog over the five stage labels, starting at the label
     * now shown. Only the confirm button writes back to tv_pregnancy; dismissing the dialog any
     * other way leaves the row unchanged.
     */
    private void pickerNumberPregnancy(final TextView tv_pregnancy, String name) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.muscle_select, null);
        restoreAl.setView(inflate);
        TextView tv_really = (TextView) inflate.findViewById(R.id.tv_really);
        TextView tv_select = (TextView) inflate.findViewById(R.id.tv_select);
        tv_select.setText("选择你的孕期");

        // These labels must match the strings the submit handler compares to choose the calorie
        // increment.
        final OptionPicker picker = new OptionPicker(this, new String[]{"无", "孕早期", "孕中期", "孕晚期", "乳母"});
        // Maps the shown label to its wheel index. A label not in the list leaves the picker at
        // its own default selection.
        switch (name) {
            case "无":
                picker.setSelectedIndex(0);
                break;
            case "孕早期":
                picker.setSelectedIndex(1);
                break;
            case "孕中期":
                picker.setSelectedIndex(2);
                break;
            case "孕晚期":
                picker.setSelectedIndex(3);
                break;
            case "乳母":
                picker.setSelectedIndex(4);
                break;
        }
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setLineVisible(false);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        // Seeds the scratch label from the picker after the index is set. Confirming without
        // wheeling then writes back the label that was already selected.
        newNameWoman = picker.getSelectedItem();
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
                // newNameWoman is seeded from the shown label when the dialog opens and follows
                // each wheel; confirm writes it as is.
                newNameWoman = s;
            }
        });
        ((ViewGroup) inflate.findViewById(R.id.wheelview_container)).addView(picker.getContentView());
        // The window gravity and width are set after show(). Gravity.BOTTOM and the full display
        // width make the dialog a full-width sheet at the bottom of the screen, and the same
        // sequence is repeated in every picker below.
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);     //设置生效
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_pregnancy.setText(newNameWoman);
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Same flow as the stage dialog, over the three activity labels, writing to tv_muscle on
     * confirm. These are the exact labels the calorie methods test, so changing one here requires
     * changing it there.
     */
    private void pickerNumberMuscle(final TextView tv_muscle, String name) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.muscle_select, null);
        restoreAl.setView(inflate);
        TextView tv_really = (TextView) inflate.findViewById(R.id.tv_really);
        TextView tv_select = (TextView) inflate.findViewById(R.id.tv_select);
        tv_select.setText("选择你的体力");

        final OptionPicker picker = new OptionPicker(this, new String[]{"轻体力", "中体力", "重体力"});
        switch (name) {
            case "轻体力":
                picker.setSelectedIndex(0);
                break;
            case "中体力":
                picker.setSelectedIndex(1);
                break;
            case "重体力":
                picker.setSelectedIndex(2);
                break;
        }
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setLineVisible(false);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        newName = picker.getSelectedItem();
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
                // newName is seeded from the shown label when the dialog opens and follows each
                // wheel; confirm writes it as is.
                newName = s;
            }
        });
        ((ViewGroup) inflate.findViewById(R.id.wheelview_container)).addView(picker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);     //设置生效
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_muscle.setText(newName);
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Opens a bottom date wheel, starting at the date now shown, and writes the three parts back
     * on confirm. The texts must be numeric because they are parsed with Integer.valueOf.
     */
    private void pickerNumberYear(final TextView tv_year, final TextView tv_mouth, final TextView tv_day, String year, String mouth, String day) {
        // Drops a leading zero so the text parses as the month number. For example, "09" becomes
        // "9". The check looks only at the first character, so "10" and "12" are left as they are.
        if (mouth.substring(0, 1).equals("0")) {
            mouth = mouth.replace("0", "");
        }
        if (day.substring(0, 1).equals("0")) {
            day = day.replace("0", "");
        }
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.year_select, null);
        restoreAl.setView(inflate);
        TextView tv_really = (TextView) inflate.findViewById(R.id.tv_really);

        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setLineVisible(false);
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        // The wheel only offers dates between these two ends. A start date set on the form outside
        // them is handed to the picker as is.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1940, 8, 29);
        // The selection is set before the scratch fields are read below, so they start from the
        // shown date rather than the picker's default.
        picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(mouth), Integer.valueOf(day));
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        // Seeds all three scratch parts, because confirm writes all three even if only one wheel
        // was moved.
        newYear = picker.getSelectedYear();
        newMouth = picker.getSelectedMonth();
        newDay = picker.getSelectedDay();
        // Each wheel updates only its own part. Moving the year leaves the chosen month and day in
        // newMouth and newDay.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                newYear = year;
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                newMouth = month;
            }

            @Override
            public void onDayWheeled(int index, String day) {
                newDay = day;
            }
        });
        ((ViewGroup) inflate.findViewById(R.id.wheelview_container)).addView(picker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);     //设置生效
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The strings come straight from the picker, so the texts hold whatever form it
                // reports. The submit handler's lenient parse accepts both padded and unpadded
                // parts.
                tv_year.setText(newYear);
                tv_mouth.setText(newMouth);
                tv_day.setText(newDay);
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Opens a bottom number wheel for weight in kilograms, starting at the shown value, and writes
     * the chosen integer to tv_weight on confirm.
     */
    private void pickerNumberWeight(final TextView tv_weight, String name) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.number_select, null);
        restoreAl.setView(inflate);
        TextView tv_left = (TextView) inflate.findViewById(R.id.tv_left);
        tv_left.setText("当前体重");
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        tv_right.setText("千克/kg");
        TextView tv_really = (TextView) inflate.findViewById(R.id.tv_really);
        NumberPicker numberPicker = new NumberPicker(this);
        // The wheel takes half the screen width inside the number_select layout, next to the label
        // and unit texts set above.
        numberPicker.setWidth(numberPicker.getScreenWidthPixels() / 2);
        numberPicker.setCycleDisable(false);
        numberPicker.setOffset(2);
        // The wheel offers 40 to 150 kg in steps of 1. setCycleDisable(false) leaves wrap-around
        // on, so scrolling past one end continues from the other.
        numberPicker.setRange(40, 150, 1);
        // The current text must be an integer, or parseInt throws before the dialog appears.
        numberPicker.setSelectedItem(Integer.parseInt(name));
        numberPicker.setTextColor(getResources().getColor(R.color.new_blue));
        numberPicker.setLineVisible(false);
        // Reads the picker's selection back, which seeds the scratch value from the shown weight.
        weight = numberPicker.getSelectedItem().intValue();
        numberPicker.setOnWheelListener(new NumberPicker.OnWheelListener() {
            @Override
            public void onWheeled(int i, Number number) {
                // weight is seeded from the shown value when the dialog opens and follows each
                // wheel, so confirming without wheeling writes the value the picker shows.
                weight = number.intValue();
            }
        });
        ((ViewGroup)inflate.findViewById(R.id.wheelview_container)).addView(numberPicker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);     //设置生效
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_weight.setText(String.valueOf(weight));
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Same flow as the weight dialog, for height in centimetres over 145 to 200 in steps of 1,
     * writing to tv_height on confirm.
     */
    private void pickerNumberHeight(final TextView tv_height, String name) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogNew).create();
        View inflate = View.inflate(this, R.layout.number_select, null);
        restoreAl.setView(inflate);
        TextView tv_left = (TextView) inflate.findViewById(R.id.tv_left);
        tv_left.setText("当前身高");
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        tv_right.setText("厘米/cm");
        TextView tv_really = (TextView) inflate.findViewById(R.id.tv_really);
        NumberPicker numberPicker = new NumberPicker(this);
        numberPicker.setWidth(numberPicker.getScreenWidthPixels() / 2);
        numberPicker.setCycleDisable(false);
        numberPicker.setOffset(2);
        numberPicker.setRange(145, 200, 1);
        // The current text must be an integer, or parseInt throws before the dialog appears.
        numberPicker.setSelectedItem(Integer.parseInt(name));
        numberPicker.setTextColor(getResources().getColor(R.color.new_blue));
        numberPicker.setLineVisible(false);
        // Seeds the scratch height from the selection just set, so confirming without wheeling
        // keeps the shown value.
        height = numberPicker.getSelectedItem().intValue();
        numberPicker.setOnWheelListener(new NumberPicker.OnWheelListener() {
            @Override
            public void onWheeled(int i, Number number) {
                // height is seeded from the shown value when the dialog opens and follows each
                // wheel, so confirming without wheeling writes the value the picker shows.
                height = number.intValue();
            }
        });
        ((ViewGroup)inflate.findViewById(R.id.wheelview_container)).addView(numberPicker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);     //设置生效
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_height.setText(String.valueOf(height));
                restoreAl.dismiss();
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    // 按BMI和体力等级，用 身高²×系数 乘以每千克所需热量估算每日热量
    private double lessThanThirty() {
        double bmi;
        double a;
        double b = 0;
        // BMI is weight in kg over height in metres squared. For example, 60 kg at 170 cm gives 60
        // / (1.7 × 1.7) = 60 / 2.89 ≈ 20.76.
        bmi = Double.valueOf(tv_weight.getText().toString())/(Double.valueOf(tv_height.getText().toString())/100.0 * (Double.valueOf(tv_height.getText().toString())/100.0));
        // a is the weight that a BMI of 21 would give at this height. For 170 cm that is 2.89 × 21
        // = 60.69. Each branch multiplies it by a per-kilogram factor. Continuing the example, BMI
        // 20.76 falls in the 18.5 to 21 band, so light activity gives 60.69 × 32 = 1942.08, which
        // rounds to 1942 in the caller.
        a = (Double.valueOf(tv_height.getText().toString())/100.0 * (Double.valueOf(tv_height.getText().toString())/100.0) * 21.0);
        // The bands are checked in rising order and the first match returns. A lower bound equal
        // to a band edge, such as exactly 21.0, belongs to the higher band.
        if(bmi < 18.5){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 35.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 40.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 45.0;
                return b;
            }
        }
        if(bmi >= 18.5 && bmi < 21.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 32.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 37.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 42.0;
                return b;
            }
        }
        if(bmi >= 21.0 && bmi < 24.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 30.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 35.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 40.0;
                return b;
            }
        }
        if(bmi >= 24.0 && bmi < 28.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 28.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 33.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 38.0;
                return b;
            }
        }
        if(bmi >= 28.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 25.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 30.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 35.0;
                return b;
            }
        }
        // Reached only when tv_muscle shows none of the three labels. The call throws, so the
        // method gives no value in that case.
        return  Double.parseDouble(null);
    }

    /**
     * Middle-age estimate, for ages 30 to 60. It uses a BMI-24 reference weight, and a single band
     * runs from 18.5 to 24. For 170 cm and 60 kg, a = 2.89 × 24 = 69.36, BMI 20.76 is in 18.5 to
     * 24, and light activity gives 69.36 × 30 = 2080.8, which rounds to 2081.
     */
    private double ThirtyThanSixty() {
        double bmi;
        double a;
        double b = 0;
        bmi = Double.valueOf(tv_weight.getText().toString())/(Double.valueOf(tv_height.getText().toString())/100.0 * (Double.valueOf(tv_height.getText().toString())/100.0));
        a = (Double.valueOf(tv_height.getText().toString())/100.0 * (Double.valueOf(tv_height.getText().toString())/100.0) * 24.0);
        if(bmi < 18.5){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 35.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 40.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 45.0;
                return b;
            }
        }
        // This band covers the two bands that the younger method splits at 21. Its factors are 30,
        // 35 and 40 for light, medium and heavy activity.
        if(bmi >= 18.5 && bmi < 24.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 30.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 35.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 40.0;
                return b;
            }
        }
        if(bmi >= 24.0 && bmi < 28.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 28.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 33.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 38.0;
                return b;
            }
        }
        if(bmi >= 28.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 25.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 30.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 35.0;
                return b;
            }
        }
        // Reached only when the activity label matches none of the three. The call throws.
        return  Double.parseDouble(null);
    }

    /**
     * Estimate for ages over 60, using a BMI-27 reference weight and three bands split at 18.5 and
     * 27. For 170 cm and 60 kg, a = 2.89 × 27 = 78.03, BMI 20.76 is in 18.5 to 27, and light
     * activity gives 78.03 × 32 = 2496.96, which rounds to 2497.
     */
    private double moreThanSixty() {
        double bmi;
        double a;
        double b = 0;
        bmi = Double.valueOf(tv_weight.getText().toString())/(Double.valueOf(tv_height.getText().toString())/100.0 * (Double.valueOf(tv_height.getText().toString())/100.0));
        a = (Double.valueOf(tv_height.getText().toString())/100.0 * (Double.valueOf(tv_height.getText().toString())/100.0) * 27.0);
        if(bmi < 18.5){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 35.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 40.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 45.0;
                return b;
            }
        }
        if(bmi >= 18.5 && bmi < 27.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 32.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 37.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 42.0;
                return b;
            }
        }
        // The top band starts at 27 here, not 28 as in the other two methods.
        if(bmi >= 27.0){
            if(tv_muscle.getText().equals("轻体力")){
                b = a * 30.0;
                return b;
            }else if(tv_muscle.getText().equals("中体力")){
                b = a * 35.0;
                return b;
            }else if(tv_muscle.getText().equals("重体力")){
                b = a * 40.0;
                return b;
            }
        }
        // Reached only when the activity label matches none of the three. The call throws.
        return  Double.parseDouble(null);
    }

    /**
     * Returns completed years between birthDay and now. The submit handler catches the exception
     * thrown for a future date and shows a toast instead of continuing.
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        // A birth date equal to today passes this check, because the parsed date sits at the start
        // of the day, so the age comes out as 0.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        // The current year, month and day are read before the calendar is moved to the birth date,
        // because setTime overwrites them.
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the plain year difference, then takes one off if this year's birthday is
        // still to come.
        int age = yearNow - yearBirth;

        // The birthday is still to come if the current month is earlier, or if it is the same
        // month and the current day is earlier. For example, a birth in month 7 checked in month
        // 3, thirty years later, gives 30 − 1 = 29. On the birthday itself no year is taken off.
        // Calendar months start at 0 for both dates, so the comparison is unaffected.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }

}
