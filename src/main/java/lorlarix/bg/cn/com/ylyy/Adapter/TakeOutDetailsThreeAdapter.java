/*
 * Shows one row per measurement result in a RecyclerView: the name, the result rounded to a
 * precision picked by matching the name, trimmed of trailing zeros and followed by the unit, and a
 * CustomHistogram bar. The bar is built from the actual, upper-limit and result values. The
 * constructor copies the given entries into the adapter's own list, so adding or removing entries
 * in the caller's list later does not change these rows. Before adding a new bar, each bind strips
 * any CustomHistogram left in the recycled row's container, so bars do not pile up across reuse.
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

public class TakeOutDetailsThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The single view type; getItemViewType returns it for every position, so the bind branch
     * below is always taken.
     */
    private static final int NORMAL_VIEW = 1;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Filled once in the constructor and not changed by any shown method, so the row count stays
     * fixed after construction.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();

    public TakeOutDetailsThreeAdapter(Context context, List<MearsureResultBean> mearsureResultBeanList){
        this.context = context;
        this.mearsureResultBeanList.addAll(mearsureResultBeanList);
        inflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is passed.
        View view = inflater.inflate(R.layout.item_alarm_count_three,parent,false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == NORMAL_VIEW){
            if (holder instanceof MyViewHolder){
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.rl_all.setVisibility(View.VISIBLE);
                myViewHolder.tvAlarmName.setText(mearsureResultBeanList.get(position).getName());
                StringBuffer str = new StringBuffer();
                // rounding precision depends on the nutrient name
                double a = 0.0;
                // First group: these names round the result to a whole number with HALF_UP, so
                // 12.5 gives 13.0. Any other name leaves a at 0.0, and a name in none of the three
                // groups shows 0 plus its unit.
                if(mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20A")||
                        mearsureResultBeanList.get(position).getName().equals("\u9499")||
                        mearsureResultBeanList.get(position).getName().equals("\u9541")||
                        mearsureResultBeanList.get(position).getName().equals("\u80fd\u91cf")){
                   a = new BigDecimal(mearsureResultBeanList.get(position).getResult()).
                            setScale(0, RoundingMode.HALF_UP).doubleValue();
                }
                double b = 0.0;
                // Second group: one decimal, so 3.45 gives 3.5. Otherwise b takes a, which carries
                // a whole-number result through unchanged.
                if(mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20D")||
                        mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20C")||
                        mearsureResultBeanList.get(position).getName().equals("\u53f6\u9178")||
                        mearsureResultBeanList.get(position).getName().equals("\u94c1")||
                        mearsureResultBeanList.get(position).getName().equals("\u86cb\u767d\u8d28")||
                        mearsureResultBeanList.get(position).getName().equals("\u8102\u80aa")||
                        mearsureResultBeanList.get(position).getName().equals("\u78b3\u6c34\u5316\u5408\u7269")){
                    b = BigDecimal.valueOf(mearsureResultBeanList.get(position).getResult()).
                            setScale(1, RoundingMode.HALF_UP).doubleValue();
                }else{
                    b = a;
                }
                double c = 0.0;
                // Third group: two decimals, so 0.126 gives 0.13. Otherwise c takes b. new
                // BigDecimal(double) rounds the exact binary value, so 2.675, which is stored
                // slightly below that, becomes 2.67 here. BigDecimal.valueOf in the second group
                // starts instead from the double's shortest decimal string.
                if(mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20E")||
                        mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20B1")||
                        mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20B2")||
                        mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20B6")||
                        mearsureResultBeanList.get(position).getName().equals("\u7ef4\u751f\u7d20B12")||
                        mearsureResultBeanList.get(position).getName().equals("\u70df\u9178")||
                        mearsureResultBeanList.get(position).getName().equals("\u950c")){
                    c = new BigDecimal(mearsureResultBeanList.get(position).getResult()).
                            setScale(2, RoundingMode.HALF_UP).doubleValue();
                }else{
                    c = b;
                }
                // String.valueOf(13.0) is "13.0", and subZeroAndDot turns it into "13" before the
                // unit is appended.
                str.append(subZeroAndDot(String.valueOf(c))).append(mearsureResultBeanList.get(position).getUnit());
                myViewHolder.tv_middle.setText(str.toString());
                // Walks backward so that removing a child does not shift the indices of children
                // not yet visited. Only CustomHistogram children are removed; other children of
                // the row layout stay.
                for (int i = myViewHolder.tvAlarmColor.getChildCount() - 1; i >= 0; i--) {
                    if (myViewHolder.tvAlarmColor.getChildAt(i) instanceof CustomHistogram) {
                        myViewHolder.tvAlarmColor.removeViewAt(i);
                    }
                }
                // Passes the actual value as the bar's data, the upper limit, the raw result and a
                // fixed total of 5.
                showView(mearsureResultBeanList.get(position).getActual(),myViewHolder.tvAlarmColor,position,
                        mearsureResultBeanList.get(position).getToplimit(),mearsureResultBeanList.get(position).getResult(),5);
            }
        }
    }

    @Override
    public int getItemCount() {

        return mearsureResultBeanList.size();
    }
    /**
     * Adds one new bar to the end of the given layout. Its height is the more_head_texttop
     * dimension scaled by the width BaseTools reports divided by 1080. On a 720-wide screen r is
     * about 0.667, so a 60 px dimension becomes 40 px. The width wraps content.
     */
    public void showView(double data,LinearLayout adherenceLayout,int listPosition,double topLimt,double result,int totlal){
        CustomHistogram customHistogram = new CustomHistogram(context, data, true, topLimt,result,totlal);
        double r = BaseTools.getWindowWidth(context)/1080.0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int) (context.getResources().getDimensionPixelSize(R.dimen.more_head_texttop)*r));
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER;
        customHistogram.setLayoutParams(params);
        adherenceLayout.addView(customHistogram);
    }

    /**
     * Only acts when a dot appears after the first character, so "100" keeps its zeros. The
     * anchored pattern removes every trailing zero despite the lazy quantifier: "12.500" becomes
     * "12.5", and "13.0" becomes "13.", then the second replace gives "13".
     */
    public  String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    @Override
    public int getItemViewType(int position) {
        return NORMAL_VIEW;
    }

    //内部类
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_alarm_team,tvAlarmName,tv_alarm_count,tv_middle;
        private RelativeLayout rl_all;
        private LinearLayout tvAlarmColor;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_alarm_team = (TextView) itemView.findViewById(R.id.tv_alarm_team);
            tvAlarmName = itemView.findViewById(R.id.tv_alarm_type_new);
            tvAlarmColor = itemView.findViewById(R.id.tv_alarm_color);
            tv_alarm_count = (TextView) itemView.findViewById(R.id.tv_alarm_count);
            rl_all = itemView.findViewById(R.id.rl_all);
            tv_middle = itemView.findViewById(R.id.tv_middle);

        }
    }



}
