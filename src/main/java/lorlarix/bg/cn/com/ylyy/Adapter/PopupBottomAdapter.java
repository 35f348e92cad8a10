/*
 * Shows taste names as selectable chips in a RecyclerView. Each chip's text and colours depend on
 * whether its bean's choice flag is "yes". A tap is reported, with the position and the name, to
 * the Context passed in, which must implement the nested OnClickListener. The adapter never
 * changes the choice flag itself.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.TasteNameBean;

public class PopupBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int HEADER_VIEW = 0;
    private final static int MIDDLE_VIEW = 0;
    private final static int BOTTOM_VIEW = 0;
    private final static int NORMAL_VIEW = 1;

    private View mHeaderView;
    private View mMiddleView;
    private View mBottomView;

    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public void setMiddleView(View mMiddleView) {
        this.mMiddleView = mMiddleView;
    }

    public void setBottomView(View mBottomView) {
        this.mBottomView = mBottomView;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<TasteNameBean> mData;

    public PopupBottomAdapter(Context context,List<TasteNameBean> mData) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.mData=mData;
        // The context is cast to OnClickListener, so passing a Context that does not implement it
        // throws ClassCastException during construction.
        onClickListener=(OnClickListener)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever view type is asked for.
        View itemView = inflater.inflate(R.layout.item_popup_middle, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType always returns NORMAL_VIEW, so every row takes this bind path.
        if (getItemViewType(position) == NORMAL_VIEW) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder item = (MyViewHolder) holder;
                item.tv_taste_name.setText(mData.get(position).getName());
                // Only the exact string "yes" marks a chip as chosen (blue text on a blue
                // background). Any other value falls back to the grey style, and a null flag would
                // throw.
                if(mData.get(position).getIschoice().equals("yes")){
                    item.tv_taste_name.setTextColor(context.getResources().getColor(R.color.new_blue));
                    item.tv_taste_name.setBackgroundColor(context.getResources().getColor(R.color.new_blue_backgruand));
                }else {
                    item.tv_taste_name.setTextColor(context.getResources().getColor(R.color.all_text));
                    item.tv_taste_name.setBackgroundColor(context.getResources().getColor(R.color.et_gray_backgruand));
                }

                // The listener is replaced on every bind and keeps the position from that bind;
                // the name is read from mData at tap time.
                item.tv_taste_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onBottomItemClick(v,position,mData.get(position).getName());
                    }
                });
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_taste_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_taste_name = (TextView) itemView.findViewById(R.id.tv_taste_name);

        }

    }

    @Override
    public int getItemCount() {
        // One chip per taste bean; an empty list shows nothing.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always NORMAL_VIEW, whatever the position.
        return NORMAL_VIEW;
    }

    class HeaderVh extends RecyclerView.ViewHolder {

        public HeaderVh(View itemView) {
            super(itemView);
        }
    }

    class MiddleVh extends RecyclerView.ViewHolder {

        public MiddleVh(View itemView) {
            super(itemView);
        }
    }

    class BottomVh extends RecyclerView.ViewHolder {

        public BottomVh(View itemView) {
            super(itemView);
        }
    }


    /**
     * Set in the constructor from the context; it receives every chip tap.
     */
    private OnClickListener onClickListener;

    /**
     * Implemented by the hosting Context; it gets the tapped view, the bind-time position and the
     * taste name.
     */
    public interface OnClickListener{
        void onBottomItemClick(View v,int pos,String text);
    }
}
