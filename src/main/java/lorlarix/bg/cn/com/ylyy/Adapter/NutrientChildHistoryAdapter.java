/*
 * Backs a ListView with one row per MearsureResultBean, reusing the ViewHolder stored in a
 * recycled row's tag and setting the name and the rounded amount on every call to getView. The
 * rows share the nutrient layout that NutrientAdapter also inflates, so its title view is hidden
 * on each row.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;

/**
 * ListView rows of the 分析记录 nutrient list: the nutrient name and its daily recommended amount
 * with its unit. The section title sits in the list's own layout.
 */
public class NutrientChildHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<MearsureResultBean> mData;

    public NutrientChildHistoryAdapter(Context context, List<MearsureResultBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions; no bean field is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates and looks up its views; a recycled row gets the holder saved in
        // its tag, so setTag and getTag must stay paired.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nutrient_child, parent, false);
            holder = new ViewHolder();
            holder.tv_alarm_team = (TextView) convertView.findViewById(R.id.tv_alarm_team);
            holder.tvAlarmName = (TextView) convertView.findViewById(R.id.tv_alarm_type_new);
            holder.tv_middle = (TextView) convertView.findViewById(R.id.tv_middle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, not only at inflate, so the layout's title never shows on any row.
        holder.tv_alarm_team.setVisibility(View.GONE);
        holder.tvAlarmName.setText(mData.get(position).getName());
        // 12.345 with "mg" shows as "12.35mg", and 100.0 as "100" plus the unit.
        holder.tv_middle.setText(subZeroAndDot(String.valueOf(new BigDecimal(mData.get(position).getResult()).setScale(2, RoundingMode.HALF_UP).doubleValue()))
                + (mData.get(position).getUnit() == null ? "" : mData.get(position).getUnit()));
        return convertView;
    }

    /**
     * A string without a dot passes through unchanged, so "200" keeps its zeros.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    class ViewHolder {
        TextView tv_alarm_team, tvAlarmName, tv_middle;
    }
}
