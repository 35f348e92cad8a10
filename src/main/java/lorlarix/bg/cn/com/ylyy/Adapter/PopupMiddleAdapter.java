/*
 * Shows a list of TasteNameBean entries as tappable text cells, highlights the chosen ones, and
 * passes each tap to the hosting Context. The constructor keeps the caller's list and casts the
 * Context to OnClickListener, so that Context must implement the interface. onCreateViewHolder
 * always inflates item_popup_middle into a MyViewHolder, and onBindViewHolder fills it from the
 * entry at the same position. Every position reports NORMAL_VIEW, so every row takes the full bind
 * path.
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

/**
 * 文件名  PopupMiddleAdapter
 */
public class PopupMiddleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW = 0;

    private static final int MIDDLE_VIEW = 0;

    private static final int BOTTOM_VIEW = 0;

    /**
     * The only type getItemViewType returns; onBindViewHolder returns early for any other type.
     */
    private static final int NORMAL_VIEW = 1;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Kept by reference, so the caller's later edits show once the adapter is notified. Each
     * entry's ischoice must be non-null, because binding calls equals on it. "yes" gives blue text
     * on a blue background; any other value gives gray.
     */
    private List<TasteNameBean> mData;

    private View mHeaderView;

    private View mMiddleView;

    private View mBottomView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setMiddleView(View middleView) {
        mMiddleView = middleView;
    }

    public void setBottomView(View bottomView) {
        mBottomView = bottomView;
    }


    /**
     * 回调结果
     */
    public interface OnClickListener {
        void onMiddleItemClick(View view, int postion, String name);
    }

    private OnClickListener onClickListener;


    public PopupMiddleAdapter(Context context, List<TasteNameBean> mData) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mData = mData;
        // A Context that does not implement OnClickListener throws ClassCastException here, at
        // construction rather than at the first tap.
        onClickListener = (OnClickListener) context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new MyViewHolder(inflater.inflate(R.layout.item_popup_middle, parent, false));

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final int type = getItemViewType(position);

        // Neither guard can trigger with the current getItemViewType and onCreateViewHolder. They
        // keep other view types or holders from reaching the MyViewHolder casts below.
        if (type != NORMAL_VIEW) {

            return;
        }
        if (!(viewHolder instanceof MyViewHolder)) {

            return;

        }

        ((MyViewHolder) viewHolder).tv_taste_name.setText(mData.get(position).getName());

        //说明高亮
        if (mData.get(position).getIschoice().equals("yes")) {
            ((MyViewHolder) viewHolder).tv_taste_name.setTextColor(context.getResources().getColor(R.color.new_blue));
            ((MyViewHolder) viewHolder).tv_taste_name.setBackgroundColor(context.getResources().getColor(R.color.new_blue_backgruand));

        } else {
            ((MyViewHolder) viewHolder).tv_taste_name.setTextColor(context.getResources().getColor(R.color.all_text));
            ((MyViewHolder) viewHolder).tv_taste_name.setBackgroundColor(context.getResources().getColor(R.color.et_gray_backgruand));
        }


        ((MyViewHolder) viewHolder).tv_taste_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position and name captured when this row was bound. Each rebind of a
                // recycled view replaces this listener with a new one.
                onClickListener.onMiddleItemClick(v, position, mData.get(position).getName());

            }
        });
    }




    @Override
    public int getItemCount() {
        // Counts only list entries; the header, middle and bottom views stored above add no rows.
        return mData.size();
    }




    @Override
    public int getItemViewType(int position) {

        return NORMAL_VIEW;
    }


    //头部
    class HeaderVh extends RecyclerView.ViewHolder {

        public HeaderVh(View itemView) {
            super(itemView);

        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_taste_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, and every later bind reuses the field.
            tv_taste_name = (TextView) itemView.findViewById(R.id.tv_taste_name);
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

}
