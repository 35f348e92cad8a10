/*
 * Shows one RecyclerView row per nutrient measurement: the nutrient name, the result value with
 * its unit, and a CustomHistogram built from the actual, top-limit and result values. Rows are
 * bound straight from a private copy of the list passed to the constructor. Every bind rebuilds
 * the histogram inside the row's container, so a recycled row never keeps the previous row's bar.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.assess.CustomHistogram;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.utils.BaseTools;

public class MakeFoodCountTypeThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    private LayoutInflater inflater;
    private static final int NORMAL_VIEW = 1;

    public MakeFoodCountTypeThreeAdapter(Context context, List<MearsureResultBean> mearsureResultBeanList) {
        this.context = context;
        // addAll copies the element references into this adapter's own list, so later adds or
        // removes on the caller's list do not change the rows; a null list throws
        // NullPointerException here.
        this.mearsureResultBeanList.addAll(mearsureResultBeanList);
        inflater = LayoutInflater.from(context);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_alarm_team;
        private TextView tvAlarmName;
        private LinearLayout tvAlarmColor;
        private TextView tv_alarm_count;
        private RelativeLayout rl_all;
        private TextView tv_middle;

        public MyViewHolder(View view) {
            super(view);
            tv_alarm_team = (TextView) view.findViewById(R.id.tv_alarm_team);
            tvAlarmName = (TextView) view.findViewById(R.id.tv_alarm_type_new);
            tvAlarmColor = (LinearLayout) view.findViewById(R.id.tv_alarm_color);
            tv_alarm_count = (TextView) view.findViewById(R.id.tv_alarm_count);
            rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
            tv_middle = (TextView) view.findViewById(R.id.tv_middle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use item_alarm_count_three, since getItemViewType has a single type.
        return new MyViewHolder(inflater.inflate(R.layout.item_alarm_count_three, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).rl_all.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tvAlarmName.setText(mearsureResultBeanList.get(position).getName());
                StringBuffer  buffer = new StringBuffer();
                if(mearsureResultBeanList.get(position).getName().equals("维生素A")|| mearsureResultBeanList.get(position).getName().equals("钙")||
                        mearsureResultBeanList.get(position).getName().equals("镁")||mearsureResultBeanList.get(position).getName().equals("能量")){
                    Double b = new BigDecimal(mearsureResultBeanList.get(position).getActual()).setScale(0, RoundingMode.HALF_UP).doubleValue();

                }else if(mearsureResultBeanList.get(position).getName().equals("维生素D")|| mearsureResultBeanList.get(position).getName().equals("维生素C")||
                        mearsureResultBeanList.get(position).getName().equals("叶酸")||mearsureResultBeanList.get(position).getName().equals("铁")||
                        mearsureResultBeanList.get(position).getName().equals("蛋白质")||mearsureResultBeanList.get(position).getName().equals("脂肪")||
                        mearsureResultBeanList.get(position).getName().equals("碳水化合物")){
                    Double b = new BigDecimal(mearsureResultBeanList.get(position).getActual()).setScale(1, RoundingMode.HALF_UP).doubleValue();

                }else if(mearsureResultBeanList.get(position).getName().equals("维生素E")|| mearsureResultBeanList.get(position).getName().equals("维生素B1")||
                        mearsureResultBeanList.get(position).getName().equals("维生素B2")||mearsureResultBeanList.get(position).getName().equals("维生素B6")||
                        mearsureResultBeanList.get(position).getName().equals("维生素B12")||mearsureResultBeanList.get(position).getName().equals("烟酸")||
                        mearsureResultBeanList.get(position).getName().equals("锌")){
                    Double b = new BigDecimal(mearsureResultBeanList.get(position).getActual()).setScale(2, RoundingMode.HALF_UP).doubleValue();


                }
                // The text is the result with trailing fractional zeros dropped, followed by the
                // unit, e.g. a result of 80.0 gives "80.0", then "80", then "80mg" with unit mg,
                // while 2.5 gives "2.5mg".
                buffer.append(subZeroAndDot(String.valueOf(mearsureResultBeanList.get(position).getResult())))
                        .append(mearsureResultBeanList.get(position).getUnit());
                ((MyViewHolder) holder).tv_middle.setText(buffer.toString());

                // Passes histogram type 5 for every row; the true flag and the type go to
                // CustomHistogram unchanged.
                showView(mearsureResultBeanList.get(position).getActual(),((MyViewHolder) holder).tvAlarmColor,position,mearsureResultBeanList.get(position).getToplimit(),mearsureResultBeanList.get(position).getResult(),5);

            }
        }
    }

    @Override
    public int getItemCount() {
        return mearsureResultBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    /**
     * Each call replaces the histogram view in tvAlarmColor.
     */
    public void showView(double actual, LinearLayout tvAlarmColor, int position, double toplimit, double result,int histogramType) {
        CustomHistogram histogram = new CustomHistogram(context, actual,true,toplimit,result,histogramType);
        // Scales the dimension by the width that BaseTools.getWindowWidth returns, relative to a
        // 1080 px baseline; e.g. a 720 px window gives 0.667, so a 90 px dimension becomes 60 px.
        // The 1080.0 literal keeps the division in floating point.
        double radio = BaseTools.getWindowWidth(context) / 1080.0;
        // Width wraps the histogram's content; the int cast truncates the scaled height, so 60.7
        // px becomes 60.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (context.getResources().getDimensionPixelSize(R.dimen.more_head_texttop) * radio));
        lp.gravity = Gravity.CENTER;
        histogram.setLayoutParams(lp);
        // Clearing first is what keeps exactly one histogram per container when a recycled row is
        // bound again.
        tvAlarmColor.removeAllViews();
        tvAlarmColor.addView(histogram);
    }
    /**
     * Strips trailing fractional zeros and then a dangling dot, but only when the string has a dot
     * after its first character: "12.500" becomes "12.5", "3.0" becomes "3", and "100" stays whole
     * because it has no dot.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
