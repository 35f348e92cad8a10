/*
 * Lists shared-fridge names, one item_share_fridge row each, with a divider under every row but
 * the last. The constructor casts the Context to GroupClickListener, so the host has to implement
 * it. A tap on a row reports that row's index to the listener with an empty state string.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 共享冰箱
 */
public class GroupAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    private Context context;
    private GroupClickListener groupClickListener;

    private class MyViewHolderOne extends RecyclerView.ViewHolder {

        private TextView tv_flock_name;//共享冰箱名称
        private View v_line;
        private RelativeLayout rl_share;

        private MyViewHolderOne(View view) {
            super(view);
            tv_flock_name = (TextView) view.findViewById(R.id.tv_flock_name);
            v_line = view.findViewById(R.id.v_line);
            rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);

        }
    }

    public GroupAllAdapter(Context context, List<String> data) {
        this.context = context;
        mData = data;
        groupClickListener=(GroupClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolderOne(LayoutInflater.from(context).inflate(R.layout.item_share_fridge, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHolderOne myViewHolderOne=(MyViewHolderOne)viewHolder;
        myViewHolderOne.tv_flock_name.setText(mData.get(i));
        // Both branches set visibility, because a recycled holder would otherwise keep GONE from a
        // row that was once last. With three names, only index 2 hides its divider.
        if(i==mData.size()-1){
            myViewHolderOne.v_line.setVisibility(View.GONE);
        }else {
            myViewHolderOne.v_line.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and reports the index from that bind.
        myViewHolderOne.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupClickListener.onItemClick(view, i,"");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //内部接口
    public interface GroupClickListener{
        void onItemClick(View v, int position,String state);
    }
}
