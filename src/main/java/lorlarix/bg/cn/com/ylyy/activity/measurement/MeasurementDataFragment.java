/*
 * Builds a body-measurement form inside a fragment and keeps its values in text views. initView
 * inflates the layout with a RecyclerView, and initData gives it an adapter that receives one
 * header view and one body view. The body holds gender toggles, height, weight, birth date,
 * activity level and pregnancy rows, and tapping a row opens a bottom-anchored dialog with a wheel
 * picker. Each wheel reports every move into a fragment field, and the dialog's confirm button
 * copies that field into the row's text view. Three private methods parse the height, weight and
 * activity text into a daily energy figure for three age bands, and a static helper derives a
 * whole-year age from a birth date.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.app.AlertDialog;
import android.graphics.Typeface;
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

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import java.util.Calendar;
import java.util.Date;

import lorlarix.bg.cn.com.ylyy.Adapter.MeasurementDataAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class MeasurementDataFragment extends BaseFragment {

    protected RecyclerView rv_measurementdata;
    protected MeasurementDataAdapter measurementDataAdapter;
    /**
     * These views are assigned in setBody. Each picker reads its view's text as the starting
     * selection, and the calculation methods parse the same text, so all of them stay null until
     * setBody has run.
     */
    protected TextView tv_height;
    protected TextView tv_weight;
    protected TextView tv_year;
    protected TextView tv_mouth;
    protected TextView tv_day;
    protected TextView tv_pregnancy;

    protected RelativeLayout rl_pregnancy;
    /**
     * Holds "man" or "woman". The two gender rows switch it, and it decides whether the pregnancy
     * row and its divider are shown.
     */
    private String manOrwoman = "man";
    /**
     * Hold the value under the wheel of the open height or weight dialog until confirm writes it
     * back as text.
     */
    private int height = 0;
    private int weight = 0;
    protected TextView tv_muscle;
    /**
     * Hold the year, month and day strings from the date picker: seeded when the dialog opens,
     * replaced by each wheel move, and written to the three date views on confirm.
     */
    private String newYear = "";
    private String newMouth = "";
    private String newDay = "";
    /**
     * Hold the label currently selected in the pregnancy and activity option pickers respectively;
     * each confirm button copies its field into the matching text view.
     */
    private String newNameWoman = "";
    private String newName = "";


    @Override
    public View initView() {
        // The root is inflated with no parent. Only the list is looked up here, and every other
        // view comes from the rows added in initData.
        View inflate = View.inflate(getActivity(), R.layout.activity_measurement_data, null);
        rv_measurementdata = (RecyclerView) inflate.findViewById(R.id.rv_measurementdata);

        return inflate;
    }

    @Override
    public void initData() {
        // rv_measurementdata comes from initView, so this must run after it. The adapter is
        // created before setHeader and setBody because both pass their inflated views to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_measurementdata.setLayoutManager(linearLayoutManager);
        measurementDataAdapter = new MeasurementDataAdapter(getActivity());
        rv_measurementdata.setAdapter(measurementDataAdapter);
        setHeader(rv_measurementdata);
        setBody(rv_measurementdata);
    }

    private void setHeader(RecyclerView rv_measurementdata) {
        // The list is passed as the parent with attachToRoot false: layout params are resolved
        // against the list, but the view is left for the adapter to place.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_measurementdata_header, rv_measurementdata, false);
        // The icon font is loaded from assets on each call, so the glyph string set on tv_one is
        // drawn with it rather than with the default typeface.
        Typeface mfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");
        //右箭头
        TextView tv_one = (TextView) headView.findViewById(R.id.tv_one);
        tv_one.setTypeface(mfont);
        tv_one.setText(R.string.right_point_no_line);
        measurementDataAdapter.setHeaderView(headView);
    }


    private void setBody(RecyclerView recyclerView) {
        // Despite its name, headView holds the body row that the adapter receives through
        // setBodyView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_measurementdata_body, recyclerView, false);
        TextView tv_measurement_data = (TextView) headView.findViewById(R.id.tv_measurement_data);
        tv_measurement_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all measurements" link opens MeasurementAllActivity through the project's
                // start helper.
                StartActivityUtil.WangStartActivity(getActivity(), MeasurementAllActivity.class);
            }
        });
        LinearLayout ll_man = (LinearLayout) headView.findViewById(R.id.ll_man);
        final ImageView iv_man = (ImageView) headView.findViewById(R.id.iv_man);
        final TextView tv_man = (TextView) headView.findViewById(R.id.tv_man);
        LinearLayout ll_woman = (LinearLayout) headView.findViewById(R.id.ll_woman);
        final ImageView iv_woman = (ImageView) headView.findViewById(R.id.iv_woman);
        final TextView tv_woman = (TextView) headView.findViewById(R.id.tv_woman);
        //身高
        RelativeLayout rl_height = (RelativeLayout) headView.findViewById(R.id.rl_height);
        tv_height = (TextView) headView.findViewById(R.id.tv_height);
        //体重
        RelativeLayout rl_weight = (RelativeLayout) headView.findViewById(R.id.rl_weight);
        tv_weight = (TextView) headView.findViewById(R.id.tv_weight);
        //年月日
        RelativeLayout rl_year = (RelativeLayout) headView.findViewById(R.id.rl_year);
        tv_year = (TextView) headView.findViewById(R.id.tv_year);
        tv_mouth = (TextView) headView.findViewById(R.id.tv_mouth);

        tv_day = (TextView) headView.findViewById(R.id.tv_day);
        //体力等级
        tv_muscle = (TextView) headView.findViewById(R.id.tv_muscle);

        ImageView iv_question_logo = (ImageView) headView.findViewById(R.id.iv_question_logo);

        //妊娠
        rl_pregnancy = (RelativeLayout) headView.findViewById(R.id.rl_pregnancy);
        tv_pregnancy = (TextView) headView.findViewById(R.id.tv_pregnancy);

        // This divider and the gender icons and labels are final because the anonymous click
        // listeners below capture them.
        final View v_pregnancy = (View) headView.findViewById(R.id.v_pregnancy);

        // Each toggle acts only when the other gender is selected, so tapping the row already
        // selected changes nothing. Switching to "man" hides the pregnancy row and divider, and
        // switching to "woman" shows them.
        ll_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        ll_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Each row listener passes its view's current text, so the dialog opens on the value last
        // confirmed.
        rl_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerNumberHeight(tv_height, tv_height.getText().toString());
            }
        });
        rl_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerNumberWeight(tv_weight, tv_weight.getText().toString());
            }
        });
        rl_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getYear
                pickerNumberYear(tv_year, tv_mouth, tv_day, tv_year.getText().toString(), tv_mouth.getText().toString(), tv_day.getText().toString());
            }
        });

        // The activity level is chosen by tapping the value text itself, not a surrounding row.
        tv_muscle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerNumberMuscle(tv_muscle, tv_muscle.getText().toString());
            }
        });

        iv_question_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog that shows the descriptions of the light, medium
                // and heavy activity levels, the same three labels offered by pickerNumberMuscle.
                AlertDialog resturodilog = new AlertDialog.Builder(getActivity()).create();
                View diologVews = View.inflate(getActivity(), R.layout.light_middle_repeat, null);
                TextView tv_txt = (TextView) diologVews.findViewById(R.id.tv_light);
                TextView tv_middle = (TextView) diologVews.findViewById(R.id.tv_middle);
                TextView tv_repeat = (TextView) diologVews.findViewById(R.id.tv_repeat);
                tv_txt.setText("轻体力劳动：基本坐着工作（站着或伴有步行），不需要特别紧张肌肉活动者。" +
                        "如办公室工作、实验室工作、绘画、打字、打牌、售货员、家务劳动等。");
                tv_middle.setText("中等体力劳动：肌肉活动较多或较为紧张者。" +
                        "包括负重行走、除草、打网球、跳舞、跳健美操、骑自行车、司机、电工安装、金属切削、木工操作、教师、学生日常活动。");
                tv_repeat.setText("重体力劳动：非机械化的农业劳动、半机械化搬运工作、炼钢、车床操作、舞蹈、" +
                        "体育活动（游泳、爬山、打篮球，踢足球等），非机械化作业的装卸、垦荒、伐木、采矿、" +
                        "砸石、铸造以及运动员高强度训练等等。");
                resturodilog.setView(diologVews);
                resturodilog.show();
            }
        });
        // This row is only visible after "woman" is chosen, so only then can the pregnancy picker
        // open.
        rl_pregnancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerNumberPregnancy(tv_pregnancy, tv_pregnancy.getText().toString());
            }
        });

        // Everything above is wired before the body row goes to the adapter.
        measurementDataAdapter.setBodyView(headView);
    }

    /**
     * Opens a full-width dialog anchored at the bottom with a wheel of whole centimetres. The
     * caller's tv_height is replaced only when confirm is tapped, so dismissing the dialog any
     * other way leaves the text as it was.
     */
    private void pickerNumberHeight(final TextView tv_height, String height) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialogNew).create();
        View diologVews = View.inflate(getActivity(), R.layout.number_select, null);
        restoreAl.setView(diologVews);
        TextView tv_left = (TextView) diologVews.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) diologVews.findViewById(R.id.tv_right);
        tv_left.setText("当前身高");
        tv_right.setText("厘米/cm");
        TextView tv_really = (TextView) diologVews.findViewById(R.id.tv_really);
        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setWidth(numberPicker.getScreenWidthPixels() / 2);
        numberPicker.setCycleDisable(false);
        numberPicker.setOffset(2);
        // The wheel spans 145 to 200 in steps of 1. The preselection parses the current text, so
        // text that is not an integer makes Integer.parseInt throw before the dialog appears.
        numberPicker.setRange(145, 200, 1);
        numberPicker.setSelectedItem(Integer.parseInt(height));
        MeasurementDataFragment.this.height = numberPicker.getSelectedItem().intValue();
        numberPicker.setTextColor(getResources().getColor(R.color.new_blue));
        numberPicker.setLineVisible(false);
        numberPicker.setOnWheelListener(new NumberPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, Number item) {
                // The field is seeded from the preselection and then updated here. The confirm
                // button copies whatever it holds into the text view.
                MeasurementDataFragment.this.height = item.intValue();
            }
        });
        ViewGroup wheelview_container = (ViewGroup) diologVews.findViewById(R.id.wheelview_container);
        // The picker's content view is placed in the container of the number_select layout, so the
        // layout's labels and confirm button frame the wheel.
        wheelview_container.addView(numberPicker.getContentView());
        restoreAl.show();

        // After show, the window is anchored at the bottom and its width set to the full display
        // width; the other picker dialogs repeat these steps.
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);
        // The confirm listener is attached after show, which is enough because it only fires on a
        // later tap.
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_height.setText(String.valueOf(MeasurementDataFragment.this.height));
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Works like pickerNumberHeight with a range of 40 to 150 kilograms. The fragment's weight
     * field is seeded from the preselection, so confirming without scrolling writes the current
     * value back.
     */
    private void pickerNumberWeight(final TextView tv_weight, String weight) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialogNew).create();
        View diologVews = View.inflate(getActivity(), R.layout.number_select, null);
        restoreAl.setView(diologVews);
        TextView tv_left = (TextView) diologVews.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) diologVews.findViewById(R.id.tv_right);
        tv_left.setText("当前体重");
        tv_right.setText("千克/kg");
        TextView tv_really = (TextView) diologVews.findViewById(R.id.tv_really);
        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setWidth(numberPicker.getScreenWidthPixels() / 2);
        numberPicker.setCycleDisable(false);
        numberPicker.setOffset(2);
        numberPicker.setRange(40, 150, 1);
        numberPicker.setSelectedItem(Integer.parseInt(weight));
        MeasurementDataFragment.this.weight = numberPicker.getSelectedItem().intValue();
        numberPicker.setTextColor(getResources().getColor(R.color.new_blue));
        numberPicker.setLineVisible(false);
        numberPicker.setOnWheelListener(new NumberPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, Number item) {
                MeasurementDataFragment.this.weight = item.intValue();
            }
        });
        ViewGroup wheelview_container = (ViewGroup) diologVews.findViewById(R.id.wheelview_container);
        wheelview_container.addView(numberPicker.getContentView());
        restoreAl.show();

        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_weight.setText(String.valueOf(MeasurementDataFragment.this.weight));
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Shows the three activity labels in a non-cycling option wheel and writes the chosen label to
     * tv_muscle on confirm.
     */
    private void pickerNumberMuscle(final TextView tv_muscle, final String string) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialogNew).create();
        View diologVews = View.inflate(getActivity(), R.layout.muscle_select, null);
        restoreAl.setView(diologVews);

        TextView tv_really = (TextView) diologVews.findViewById(R.id.tv_really);
        TextView tv_select = (TextView) diologVews.findViewById(R.id.tv_select);
        tv_select.setText("选择你的体力");
        final OptionPicker picker = new OptionPicker(getActivity(), new String[]{
                "轻体力", "中体力", "重体力"
        });
        // The switch has no default, so text matching none of the labels leaves the picker on its
        // own default index.
        switch (string) {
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
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                newName = item;
            }
        });
        // newName is seeded after the preselection, so confirming without moving the wheel writes
        // back the label already shown.
        newName = picker.getSelectedItem();
        ViewGroup wheelview_container = (ViewGroup) diologVews.findViewById(R.id.wheelview_container);
        wheelview_container.addView(picker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is written exactly as the picker offers it, and the calculation
                // methods compare tv_muscle against these same strings.
                tv_muscle.setText(newName);
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Same flow as pickerNumberMuscle over five pregnancy stages, with newNameWoman as the shared
     * field.
     */
    private void pickerNumberPregnancy(final TextView tv_pregnancy, final String string) {
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialogNew).create();
        View diologVews = View.inflate(getActivity(), R.layout.muscle_select, null);
        restoreAl.setView(diologVews);

        TextView tv_really = (TextView) diologVews.findViewById(R.id.tv_really);
        TextView tv_select = (TextView) diologVews.findViewById(R.id.tv_select);
        tv_select.setText("选择你的孕期");
        final OptionPicker picker = new OptionPicker(getActivity(), new String[]{
                "无", "孕早期", "孕中期", "孕晚期", "产后6个月内"
        });
        // Maps the current text to its index among the five stages; text matching none of them
        // leaves the picker's default in place.
        switch (string) {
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
            case "产后6个月内":
                picker.setSelectedIndex(4);
                break;
        }
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setLineVisible(false);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                newNameWoman = item;
            }
        });
        // Seeding after the preselection means an untouched confirm keeps the current stage.
        newNameWoman = picker.getSelectedItem();
        ViewGroup wheelview_container = (ViewGroup) diologVews.findViewById(R.id.wheelview_container);
        wheelview_container.addView(picker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tv_pregnancy changes here; manOrwoman and the row's visibility are not
                // affected.
                tv_pregnancy.setText(newNameWoman);
                restoreAl.dismiss();
            }
        });
    }

    /**
     * Opens a date wheel preselected from the three date views and writes the picker's year, month
     * and day strings back into them on confirm.
     */
    private void pickerNumberYear(final TextView tv_year, final TextView tv_mouth, final TextView tv_day, String year, String mouth, String day) {
        String changeMouth = "";
        String changeDay = "";
        // A leading zero is removed before parsing: "09" becomes "9". An empty month or day string
        // makes substring throw here.
        if (mouth.substring(0, 1).equals("0")) {
            changeMouth = mouth.replace("0", "");
        } else {
            changeMouth = mouth;
        }
        if (day.substring(0, 1).equals("0")) {
            changeDay = day.replace("0", "");
        } else {
            changeDay = day;
        }

        // The dialog uses the year_select layout, which holds the confirm button and the wheel
        // container.
        final android.support.v7.app.AlertDialog restoreAl = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialogNew).create();
        View diologVews = View.inflate(getActivity(), R.layout.year_select, null);
        restoreAl.setView(diologVews);
        TextView tv_really = (TextView) diologVews.findViewById(R.id.tv_really);
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        picker.setLineVisible(false);
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        // Both range bounds are set first and the preselection is applied after them.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1940, 8, 29);
        // Integer.valueOf throws on non-numeric text, so each date view must already hold digits.
        picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(changeMouth), Integer.valueOf(changeDay));
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        // The shared fields are seeded from the picker's own getters, so an untouched confirm
        // writes back the picker's formatting of the preselected date.
        newYear = picker.getSelectedYear();
        newMouth = picker.getSelectedMonth();
        newDay = picker.getSelectedDay();
        // Each column reports on its own, so moving just the month changes only newMouth and
        // leaves the seeded year and day.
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
        ViewGroup wheelview_container = (ViewGroup) diologVews.findViewById(R.id.wheelview_container);
        wheelview_container.addView(picker.getContentView());
        restoreAl.show();
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = restoreAl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        restoreAl.getWindow().setAttributes(p);
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three strings go into the views that pickerNumberYear reads the next time it
                // opens.
                tv_year.setText(newYear);
                tv_mouth.setText(newMouth);
                tv_day.setText(newDay);
                restoreAl.dismiss();
            }
        });
    }

    //小于30岁
    private double lessThanThirty() {
        //获取体质指数
        double weightBMI = Double.valueOf(tv_weight.getText().toString()) /
                ((Double.valueOf(tv_height.getText().toString()) / 100) *
                        ((Double.valueOf(tv_height.getText().toString()) / 100)));
        //建立理想体重的计算公式，理想体重(kg)=身高(m)×身高(m)×21
        double weightIdeal = (Double.valueOf(tv_height.getText().toString()) / 100) *
                ((Double.valueOf(tv_height.getText().toString()) / 100)) * 21;
        // BMI is kg divided by metres squared, and the ideal weight here is metres squared times
        // 21. Example: height 170 and weight 60 give BMI 60 / 2.89 = 20.76, which falls in the
        // 18.5 to 21 band. The ideal weight is 2.89 × 21 = 60.69, and with light activity the
        // result is 60.69 × 32 = 1942.08.
        if (weightBMI < 18.5) {
            //偏瘦
            if (tv_muscle.getText().equals("轻体力")) {
                // In each band the factor rises by 5 per step from light to medium to heavy
                // activity; leaner bands start from higher factors.
                return weightIdeal * 35;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 40;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 45;
            }
        } else if (weightBMI >= 18.5 && weightBMI < 21) {
            //正常
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 32;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 37;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 42;
            }
        } else if (weightBMI >= 21 && weightBMI < 24) {
            //超重
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 30;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 35;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 40;
            }
        } else if (weightBMI >= 24 && weightBMI < 28) {
            //轻度肥胖
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 28;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 33;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 38;
            }
        } else if (weightBMI >= 28) {
            //重度肥胖
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 25;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 30;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 35;
            }
        }
        // This line is reached when the activity text matches none of the three labels, or when
        // BMI is NaN so that no band matches. Double.parseDouble(null) throws
        // NullPointerException, so no value is returned in that case.
        return Double.parseDouble(null);
    }

    //30岁到60岁//标准体重BMI指数
    private double ThirtyThanSixty() {
        // Same calculation as lessThanThirty, with factor 24 for the ideal weight and one normal
        // band from 18.5 to 24. Example: height 170 and weight 60 give BMI 20.76 and ideal weight
        // 2.89 × 24 = 69.36, so light activity yields 69.36 × 30 = 2080.8.
        double weightBMI = Double.valueOf(tv_weight.getText().toString()) /
                ((Double.valueOf(tv_height.getText().toString()) / 100) *
                        ((Double.valueOf(tv_height.getText().toString()) / 100)));
        //建立理想体重的计算公式
        double weightIdeal = (Double.valueOf(tv_height.getText().toString()) / 100) *
                ((Double.valueOf(tv_height.getText().toString()) / 100)) * 24;
        // There are four bands here instead of five: the 21 to 24 band of the younger group is
        // merged into the normal band.
        if (weightBMI < 18.5) {
            //偏瘦
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 35;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 40;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 45;
            }
        } else if (weightBMI >= 18.5 && weightBMI < 24) {
            //正常
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 30;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 35;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 40;
            }
        } else if (weightBMI >= 24 && weightBMI < 28) {
            //轻度肥胖
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 28;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 33;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 38;
            }
        } else if (weightBMI >= 28) {
            //重度肥胖
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 25;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 30;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 35;
            }
        }
        // As in lessThanThirty, unmatched activity text or a NaN BMI reaches parseDouble(null) and
        // throws.
        return Double.parseDouble(null);
    }

    //60岁以上
    private double moreThanSixty() {
        // Ideal weight uses factor 27, and the bands are under 18.5, 18.5 to 27, and 27 or more.
        // Example: height 170 and weight 60 give BMI 20.76 in the middle band and ideal weight
        // 2.89 × 27 = 78.03, so light activity yields 78.03 × 32 = 2496.96.
        double weightBMI = Double.valueOf(tv_weight.getText().toString()) /
                ((Double.valueOf(tv_height.getText().toString()) / 100) *
                        ((Double.valueOf(tv_height.getText().toString()) / 100)));
        //建立理想体重的计算公式
        double weightIdeal = (Double.valueOf(tv_height.getText().toString()) / 100) *
                ((Double.valueOf(tv_height.getText().toString()) / 100)) * 27;
        // BMI is compared against the untouched text values, so the band depends only on the
        // height and weight views, not on the ideal weight.
        if (weightBMI < 18.5) {
            //偏瘦
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 35;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 40;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 45;
            }
        } else if (weightBMI >= 18.5 && weightBMI < 27) {
            //正常
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 32;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 37;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 42;
            }
        } else if (weightBMI >= 27) {
            //超重（肥胖）
            if (tv_muscle.getText().equals("轻体力")) {
                return weightIdeal * 30;
            } else if (tv_muscle.getText().equals("中体力")) {
                return weightIdeal * 35;
            } else if (tv_muscle.getText().equals("重体力")) {
                return weightIdeal * 40;
            }
        }
        // Reached under the same conditions as in the other two bands and throws in the same way.
        return Double.parseDouble(null);
    }

    /**
     * This fragment leaves the base class hook empty.
     */
    @Override
    public void initMsgNum() {

    }

    /**
     * Computes whole years between birthDay and the device's current local time, subtracting one
     * when this year's birthday has not yet come.
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();//根据本地时间“创建”一个日历

        // A birth date later than now is rejected with IllegalArgumentException, whatever the
        // message says.
        if (cal.getTime().before(birthDay)) {//如果出生日期在当前日期之后
            throw new IllegalArgumentException(
                 "The birthDay is before Now.It's unbelievable!");//则抛出异常
        }
        //获取当前日期的“年”
        int yearNow = cal.get(Calendar.YEAR);
        //获取当前日期的“月”（从0开始计数）
        int monthNow = cal.get(Calendar.MONTH);
        //获取当前日期的“日”（当月里的第几天）
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused, so the current year, month and day must be read before
        // setTime replaces them.
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0 in both values, so comparing them directly is consistent.
        int age = yearNow - yearBirth;


        // Example: a difference of 30 years, the same month, today's day 10 and birth day 20 gives
        // 29. An earlier month always subtracts one, and a later month keeps 30.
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
