/*
 * Renders an analysis result as a list whose first two rows are caller-supplied views and whose
 * remaining rows each bind one MearsureResultBean. Position 0 maps to the header type and position
 * 1 to the footer type; each later position p reads mData at p - 2, which is why getItemCount adds
 * 2. onCreateViewHolder wraps the stored view for the header or footer type, and for any other
 * type it inflates a nutrient row.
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
 * 分析结果页面的adapter: position 0 is the header (summary and recommended foods), position 1 the
 * footer (BMI), then one row per nutrient with its daily recommended amount.
 */
public class NutrientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int NORMAL_VIEW = 1;
    private static final int Tail_VIEW = 2;

    private LayoutInflater inflater;
    private List<MearsureResultBean> mData;
    private View mHeaderView, mFooterView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public NutrientAdapter(Context context, List<MearsureResultBean> mData) {
        this.mData = mData;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new SectionVh(mHeaderView);
        }
        if (mFooterView != null && viewType == Tail_VIEW) {
            return new SectionVh(mFooterView);
        }
        // Also reached for the header or footer type when that view was never set, so that row
        // gets an unfilled nutrient layout, which onBindViewHolder then skips because its type is
        // not NORMAL_VIEW.
        return new MyViewHolder(inflater.inflate(R.layout.item_nutrient_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are left alone here, since the caller sets their content on the
        // supplied views.
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                // Row p reads mData at p - 2, so position 2 is index 0. Its result is rounded
                // half-up to two decimals and then trimmed, e.g. 3.456 with unit "g" shows "3.46g"
                // and 5.0 shows "5g".
                MearsureResultBean bean = mData.get(position - 2);
                // Only the first nutrient row carries the section title.
                ((MyViewHolder) holder).tv_alarm_team.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                ((MyViewHolder) holder).tvAlarmName.setText(bean.getName());
                ((MyViewHolder) holder).tv_middle.setText(subZeroAndDot(String.valueOf(new BigDecimal(bean.getResult()).setScale(2, RoundingMode.HALF_UP).doubleValue()))
                        + (bean.getUnit() == null ? "" : bean.getUnit()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer always hold a row each, followed by the nutrients.
        return mData.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            return Tail_VIEW;
        }
        return NORMAL_VIEW;
    }

    /**
     * Trims a decimal string: "12.50" becomes "12.5" and "3.00" becomes "3".
     */
    public String subZeroAndDot(String s) {
        // The dot check keeps whole numbers such as "100" from losing their zeros.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_alarm_team, tvAlarmName, tv_middle;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_alarm_team = (TextView) itemView.findViewById(R.id.tv_alarm_team);
            tvAlarmName = (TextView) itemView.findViewById(R.id.tv_alarm_type_new);
            tv_middle = (TextView) itemView.findViewById(R.id.tv_middle);
        }
    }

    class SectionVh extends RecyclerView.ViewHolder {
        public SectionVh(View itemView) {
            super(itemView);
        }
    }
}
