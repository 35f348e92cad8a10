/*
 * Binds a list of food entries into item_new_fridge rows, each showing an image, a name, a trimmed
 * weight and a choice box. The constructor casts the Context to the nested OnClickListener, so the
 * host has to implement it. Row taps reach that listener with the row index and food id. The isok
 * flag of the first entry picks which taps do anything: when it is "a", only the choice box
 * forwards delete, and otherwise only the change and details areas forward their callbacks.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FridgeNewBean;

public class FridgeNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int HEADER_VIEW = 0;
	private static final int NORMAL_VIEW = 1;
	private static final int Tail_VIEW = 2;
	private List<FridgeNewBean.YlFoodBaseListBean> mData;
	private LayoutInflater inflater;
	private Context context;
	private View mHeaderView;
	private View mFooterView;
	private OnClickListener mItemClickListener;

	public void setHeaderView(View headerView) {
		this.mHeaderView = headerView;
	}

	public void setFooterView(View footerView) {
		this.mFooterView = footerView;
	}

	public FridgeNewAdapter(Context context, List<FridgeNewBean.YlFoodBaseListBean> data) {
		this.context = context;
		mData = data;
		inflater = LayoutInflater.from(context);
		// This cast throws ClassCastException at construction if the context does not implement
		// OnClickListener.
		mItemClickListener = (FridgeNewAdapter.OnClickListener) context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			final ViewGroup parent, final int viewType) {
		return new MyViewHolder(inflater.inflate(R.layout.item_new_fridge,
				parent, false));
	}

	@Override
	public void onBindViewHolder(
			final RecyclerView.ViewHolder holder, final int position) {
		// getItemViewType returns NORMAL_VIEW for every position, so this check passes for every
		// row.
		if (getItemViewType(position) == NORMAL_VIEW) {
			if (holder instanceof MyViewHolder) {
				// 加载食材图像
				if (mData.get(position).getFoodBaseImg() != null
						&& !mData.get(position).getFoodBaseImg().equals("")) {
					// A null or empty image name falls to the placeholder below. Any other name is
					// placed between a fixed base path and ".jpg" and loaded centre-cropped by
					// xUtils.
					ImageOptions imageOptions = new ImageOptions.Builder()
							.setIgnoreGif(false)
							.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
							.build();
					StringBuffer sb_picPath = new StringBuffer();
					sb_picPath
							.append("https://pic-bucket.oss.example/caches/app/images/")
							.append(mData.get(position).getFoodBaseImg())
							.append(".jpg");
					x.image().bind(((MyViewHolder) holder).iv_food,
							sb_picPath.toString(), imageOptions);
				} else {
					((MyViewHolder) holder).iv_food
							.setImageResource(R.mipmap.iv_have_no);
				}

				((MyViewHolder) holder).tv_name_food.setText(mData
						.get(position).getFoodBaseName());// 名称
				((MyViewHolder) holder).tv_weight_food.setText("重量："
						+ subZeroAndDot(String.valueOf(mData.get(position)
						.getFoodBaseWeight())) + "g");// 重量
				// Visibility is set in both branches because a recycled holder keeps whatever
				// state the previous row left. Calling equals on a null isok or choice would throw
				// here.
				if (mData.get(position).getIsok().equals("a")) {
					((MyViewHolder) holder).iv_choice.setVisibility(View.VISIBLE);
				} else {
					((MyViewHolder) holder).iv_choice.setVisibility(View.INVISIBLE);
				}
				if(mData.get(position).getChoice().equals("ok")){
					((MyViewHolder) holder).iv_choice
							.setImageResource(R.mipmap.iv_choice_yes);
				} else {
					((MyViewHolder) holder).iv_choice
							.setImageResource(R.mipmap.iv_choice_no);
				}
				final MyViewHolder myViewHolder=(MyViewHolder) holder;
				// Listeners are replaced on every bind and capture the position from that bind, so
				// a recycled view reports the row it currently shows.
				myViewHolder.rl_choice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The mode is read from element 0, so delete fires only while the first
						// entry's isok is "a"; the two listeners below fire only in the opposite
						// case.
						if(mData.get(0).getIsok().equals("a")) {
							mItemClickListener.delete(view, position, mData.get(position).getFoodBaseId());
						}
					}
				});
				myViewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(!mData.get(0).getIsok().equals("a")) {
							mItemClickListener.onChangeClick(view, position,mData.get(position).getFoodBaseId(),
									mData.get(position).getFoodBaseWeight());
						}
					}
				});
				myViewHolder.ll_details.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(!mData.get(0).getIsok().equals("a")) {
						  mItemClickListener.onItemClick(view, position,mData.get(position).getFoodBaseId());
						}
					}
				});
			}
		}
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	/**
	 * Strips trailing fractional zeros, then a dot left dangling at the end: "12.50" becomes
	 * "12.5", and "100.0" becomes "100." and then "100". A string with no dot, or with its dot at
	 * index 0, is returned unchanged, so "120" keeps its zero.
	 */
	public String subZeroAndDot(String s) {
		if (s.indexOf(".") > 0) {
			// The match is anchored at the end, so even though it is reluctant it only succeeds
			// once it spans every trailing zero.
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}

	@Override
	public int getItemViewType(int position) {
		return NORMAL_VIEW;
	}

	/**
	 * Looks up each child view once, when the holder is created, so binding needs no further
	 * lookups.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_food;// 食物图标
		private TextView tv_name_food;// 食物名称
		private TextView tv_weight_food;// 食物克数、
		private RelativeLayout rl_choice;//选择框
		private ImageView iv_choice;//选择框

		private LinearLayout ll_change;//修改
		private LinearLayout ll_details;//详情

		public MyViewHolder(View view) {
			super(view);
			iv_food = (ImageView) view.findViewById(R.id.iv_food);
			tv_name_food = (TextView) view.findViewById(R.id.tv_name_food);
			tv_weight_food = (TextView) view.findViewById(R.id.tv_weight_food);
			rl_choice=(RelativeLayout) view.findViewById(R.id.rl_choice);
			ll_change=(LinearLayout) view.findViewById(R.id.ll_change);
			iv_choice=(ImageView) view.findViewById(R.id.iv_choice);
			ll_details=(LinearLayout) view.findViewById(R.id.ll_details);
		}
	}

	class HeaderVh extends RecyclerView.ViewHolder {
		public HeaderVh(View v) {
			super(v);
		}

	}

	class FooterVh extends RecyclerView.ViewHolder {
		public FooterVh(View v) {
			super(v);
		}
	}

	//内部接口
	public interface OnClickListener{
		void onItemClick(View v, int position,String fridleid);
		void delete(View v, int position,String foodBaseId);//删除食材
		/**
		 * The weight is passed as the raw double, not the trimmed text shown in the row.
		 */
		void onChangeClick(View v,int position,String foodBaseId,double foodBaseWeight);
	}
}
