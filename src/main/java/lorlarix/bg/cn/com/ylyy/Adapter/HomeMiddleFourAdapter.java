/*
 * Binds each MearsureResultBean to a row with its name, its result rounded half-up to one decimal,
 * and its reference value, each number trimmed of trailing zeros and followed by the same unit.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;

/**
 * 分析页的营养素列表：每行营养素名称、分析结果和参考值（wangall），都带单位
 */
public class HomeMiddleFourAdapter extends RecyclerView.Adapter<HomeMiddleFourAdapter.MyViewHolder> {
    private Context context;
    private List<MearsureResultBean> mData;

    public HomeMiddleFourAdapter(Context context, List<MearsureResultBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_middle_four, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MearsureResultBean bean = mData.get(position);
        // A null unit becomes empty, so neither number gets the text "null" appended.
        String unit = bean.getUnit() == null ? "" : bean.getUnit();
        holder.tv_name.setText(bean.getName());
        //四舍五入保留1位小数
        BigDecimal bigDecimal = new BigDecimal(bean.getResult());
        // E.g. 12.34 becomes 12.3, and 7 prints as "7.0" before subZeroAndDot trims it to "7".
        double result = bigDecimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
        holder.tv_result.setText(subZeroAndDot(String.valueOf(result)) + unit);
        // The reference value is only trimmed, not rounded, so it can show more decimals than the
        // result.
        holder.tv_wangall.setText("参考值" + subZeroAndDot(String.valueOf(bean.getWangall())) + unit);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Changes only strings holding a dot past the first character, so whole numbers keep their
     * zeros and "100" stays "100".
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_result, tv_wangall;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_result = (TextView) itemView.findViewById(R.id.tv_result);
            tv_wangall = (TextView) itemView.findViewById(R.id.tv_wangall);
        }
    }
}
