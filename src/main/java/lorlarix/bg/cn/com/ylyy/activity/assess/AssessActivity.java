/*
 * Shows a month calendar opened at the current year and month, in multiple-selection mode, with a
 * fixed list of dates pre-marked. Tapping a day compares its string with each marked date: a match
 * opens a dialog whose two buttons both just dismiss it, and no match starts SearchFoodActivity.
 * The isOk flag carries the result of that scan from the loop to the check after it.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.datepicker.cons.DPMode;
import lorlarix.bg.cn.com.ylyy.datepicker.views.DatePicker;

public class AssessActivity extends Activity{
    private Boolean isOk;
    private Intent intent;
    protected TextView tv_refresh;
    protected DatePicker picker;
    private List<String> selectedDays;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd"); //日期格式
        String dates = simpleDateFormat.format(new Date()); //格式化时间

        picker = (DatePicker) findViewById(R.id.calendartime_dp);

        // The formatted string follows yyyy-MM-dd, so characters 0 to 3 are the year and 5 to 6
        // the zero-padded month; parseInt turns a month such as "03" into 3.
        int year = Integer.parseInt(dates.substring(0,4));
        int month = Integer.parseInt(dates.substring(5,7));
        picker.setDate(year,month);
        picker.setFestivalDisplay(false);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setMode(DPMode.MULTIPLE);
        selectedDays = new ArrayList<>();
        // Matching below uses String.equals, so these entries count only if written in exactly the
        // text form the picker passes to onDatePicked, including whether month and day are
        // zero-padded.
        selectedDays.add("2018-1-13");
        selectedDays.add("2018-1-20");
        picker.addSelectedDay(selectedDays);
        //点击方法
        picker.setMyListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // Reset on every tap so that a match from an earlier tap does not block navigation
                // this time.
                isOk = false;
                for (int i = 0; i < selectedDays.size(); i++) {
                    if (selectedDays.get(i).equals(date)){
                        isOk = true;
                        final AlertDialog dialog = new AlertDialog.Builder(AssessActivity.this).create();
                        View remove = View.inflate(AssessActivity.this,R.layout.cook_remove,null);
                        dialog.setView(remove);
                        TextView tv_go_back = remove.findViewById(R.id.tv_go_back);
                        TextView tv_cancel = remove.findViewById(R.id.tv_cancel);
                        tv_go_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                }
                // Runs only when no marked date matched, so a tap on a marked day shows the dialog
                // and never opens the search screen.
                if (!isOk){
                    intent = new Intent(AssessActivity.this,SearchFoodActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
