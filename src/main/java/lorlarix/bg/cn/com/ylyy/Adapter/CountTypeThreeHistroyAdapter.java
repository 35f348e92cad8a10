/*
 * Lists MearsureResultBean entries, one row each, with the name, the result trimmed of trailing
 * zeros plus its unit, and a full-width CustomHistogram bar. onBindViewHolder reads each bean,
 * formats the middle text with subZeroAndDot and calls showView, which swaps in a new bar sized
 * from the screen width. The adapter copies the given list when it is built, and the hosting
 * Context must implement the nested RecyclerviewListener.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class CountTypeThreeHistroyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context  context ;
	private LayoutInflater  inflater ;
	/**
	 * Filled only by the constructor's addAll, so the adapter keeps the contents as they were at
	 * construction.
	 */
	private List<MearsureResultBean> mearsureResultBeanList =  new ArrayList<>() ;
	private static final int NORMAL_VIEW = 1;

	private void setInsertLvHeight(MyViewHolder viewHolder , CountChildAdapter countChildAdapter){

	}
	public CountTypeThreeHistroyAdapter(Context context , List<MearsureResultBean> mearsureResultBeans) {
		this.context = context ;
		this.inflater = LayoutInflater.from(this.context) ;
		mearsureResultBeanList.addAll(mearsureResultBeans) ;
		// The cast requires the Context to implement RecyclerviewListener; any other Context makes
		// the constructor throw ClassCastException.
		recyclerviewListener = (RecyclerviewListener) context;

	}
	private RecyclerviewListener recyclerviewListener;
	/**
	 * A single callback that receives the tapped view.
	 */
	public interface RecyclerviewListener {
		void onItemClick(View view);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the inflated row itself.
		return new MyViewHolder(inflater.inflate(R.layout.item_alarm_count_three, parent,false));
	}

	@SuppressLint("ResourceType")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == NORMAL_VIEW) {
			if (holder instanceof MyViewHolder) {
				((MyViewHolder) holder).rl_all.setVisibility(View.VISIBLE);
				((MyViewHolder) holder).tvAlarmName.setText(mearsureResultBeanList.get(position).getName());
				StringBuffer stringBuffer = new StringBuffer();
				double d = 0.0;

				// Rounds the actual value HALF_UP with a scale picked by exact name match: 0 for
				// this group, 1 for the next, 2 for the last, and d stays 0.0 for any other name.
				// For instance 2.5 here gives 3.0, and 1.25 in the one-decimal group gives 1.3. A
				// NaN or infinite actual value in these groups makes new BigDecimal throw
				// NumberFormatException.
				if (mearsureResultBeanList.get(position).getName().equals("维生素A") || mearsureResultBeanList.get(position).getName().equals("钙") || mearsureResultBeanList.get(position).getName().equals("镁") || mearsureResultBeanList.get(position).getName().equals("能量")) {
					//四舍五入取整
					BigDecimal bigDecimal = new BigDecimal(mearsureResultBeanList.get(position).getActual());
					d = bigDecimal.setScale(0, RoundingMode.HALF_UP).doubleValue();
				}
				if (mearsureResultBeanList.get(position).getName().equals("维生素D") || mearsureResultBeanList.get(position).getName().equals("维生素C") || mearsureResultBeanList.get(position).getName().equals("叶酸") || mearsureResultBeanList.get(position).getName().equals("铁") || mearsureResultBeanList.get(position).getName().equals("蛋白质") || mearsureResultBeanList.get(position).getName().equals("脂肪") || mearsureResultBeanList.get(position).getName().equals("碳水化合物")) {
					//四舍五入保留1位小数
					BigDecimal bigDecimal = new BigDecimal(mearsureResultBeanList.get(position).getActual());
					d = bigDecimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
				}
				if (mearsureResultBeanList.get(position).getName().equals("维生素E") || mearsureResultBeanList.get(position).getName().equals("维生素B1") || mearsureResultBeanList.get(position).getName().equals("维生素B2") || mearsureResultBeanList.get(position).getName().equals("维生素B6") || mearsureResultBeanList.get(position).getName().equals("维生素B12") || mearsureResultBeanList.get(position).getName().equals("烟酸") || mearsureResultBeanList.get(position).getName().equals("锌")) {
					//四舍五入保留2位小数
					BigDecimal bigDecimal = new BigDecimal(mearsureResultBeanList.get(position).getActual());
					d = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
				}

				// A result of 3.0 is shown as 3 followed by its unit, while 12.5 keeps its
				// decimal.
				stringBuffer.append(subZeroAndDot(String.valueOf(mearsureResultBeanList.get(position).getResult()))).append(mearsureResultBeanList.get(position).getUnit());
				((MyViewHolder) holder).tv_middle.setText(stringBuffer.toString());

				// The bar receives the unrounded actual value, the top limit, the result as the
				// daily advice and an isCount of 5.
				showView(mearsureResultBeanList.get(position).getActual(), ((MyViewHolder) holder).tvAlarmColor, position, mearsureResultBeanList.get(position).getToplimit(), mearsureResultBeanList.get(position).getResult(), 5);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mearsureResultBeanList.size();
	}
	public void showView(double d, LinearLayout ll, int position, double b,
						 double dayAdvice,int isCount) {
		CustomHistogram customHistogram = new CustomHistogram(context, d,true,b,dayAdvice,isCount);
		double windowWidth = BaseTools.getWindowWidth(context);
		// Height scales against a 1080 px wide screen: at 1440 px v is about 1.333, so a 90 px
		// dimension turns into 120 px.
		double v = windowWidth / 1080;
		// Recycled rows still hold the previous bar, so it is removed before the new one is added.
		ll.removeAllViews();
		// The bar spans the container's full width at the scaled height.
		ll.addView(customHistogram, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDimensionPixelSize(R.dimen.more_head_texttop) * v)));
	}

	/**
	 * Trailing zeros go first and a dangling dot second, so 5.0 becomes 5. and then 5, while 2.50
	 * becomes 2.5.
	 */
	public String subZeroAndDot(String s) {
		// Text with no dot after its first character is left alone, which keeps whole numbers such
		// as 100 from losing their zeros.
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}
	@Override
	public int getItemViewType(int position) {
		// Every position reports NORMAL_VIEW, so the bind check always passes.
		return  NORMAL_VIEW;
	}
	/**
	 * Child views are looked up once when the row is inflated, so recycled rows are only rebound.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView tvAlarmName,tv_alarm_count,tv_middle ,tv_alarm_team  ;
		private LinearLayout tvAlarmColor;
		private RelativeLayout rl_all;
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_alarm_team = (TextView) itemView.findViewById(R.id.tv_alarm_team);
			tvAlarmName= (TextView) itemView.findViewById(R.id.tv_alarm_type_new);
			tvAlarmColor= (LinearLayout) itemView.findViewById(R.id.tv_alarm_color);
			tv_alarm_count = (TextView) itemView.findViewById(R.id.tv_alarm_count);
			rl_all= (RelativeLayout) itemView.findViewById(R.id.rl_all) ;
			tv_middle =(TextView) itemView.findViewById(R.id.tv_middle);
		}
	}


}
