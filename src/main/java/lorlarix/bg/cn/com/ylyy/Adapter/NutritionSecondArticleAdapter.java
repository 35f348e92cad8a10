/*
 * Lists article posts in a RecyclerView, one row per post, each with an image loaded by xUtils and
 * the post title as its caption. Taps on a row's image go to an optional ItemClickListener along
 * with the row's position, so the host decides what to open.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Http.ItemClickListener;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;

public class NutritionSecondArticleAdapter extends RecyclerView.Adapter<NutritionSecondArticleAdapter.MyViewHolder> {
    private Context context;
    private List<CMSBean.PostsBean> mData;
    public NutritionSecondArticleAdapter(Context context, List<CMSBean.PostsBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Optional and replaceable at any time, because each tap reads this field when it happens;
     * while it is null, taps are ignored.
     */
    private ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nutrition_second_article, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The image URL is the fixed host prefix plus the post's image path, loaded with
            // default xUtils options.
            x.image().bind(holder.item_image,"http://cms.example"+mData.get(position).getImage());
            holder.item_text.setText(mData.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView item_image;
        TextView item_text;
        View v_diaphaneity;
        private MyViewHolder(final View itemView) {
            super(itemView);
            item_image=(ImageView) itemView.findViewById(R.id.item_image);
            item_text=(TextView) itemView.findViewById(R.id.item_text);
            v_diaphaneity=(View) itemView.findViewById(R.id.v_diaphaneity);
            // Alpha is set once, when the holder is created, not on every bind; the layout must
            // give this overlay a background drawable.
            v_diaphaneity.getBackground().setAlpha(100);

            // One listener is attached per holder, and getPosition() finds the row at tap time, so
            // a recycled holder reports the row it currently shows.
            item_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });
        }
    }

}
