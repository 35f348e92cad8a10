/*
 * Lists food search results by name in a RecyclerView and reports a tap on a name to the host
 * Context. The constructor casts that Context to SearchFoodListClickListener, so it must implement
 * that interface or construction throws ClassCastException.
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
import lorlarix.bg.cn.com.ylyy.bean.SearchFoodListBean;

public class SeachFoodLlistAdapter extends RecyclerView.Adapter<SeachFoodLlistAdapter.MyViewHolder> {
    private Context context;
    private List<SearchFoodListBean.ListBean> mData;
    private SearchFoodListClickListener searchFoodListClickListener;

    public SeachFoodLlistAdapter(Context context, List<SearchFoodListBean.ListBean> data) {
        this.context = context;
        this.mData = data;
        this.searchFoodListClickListener = (SearchFoodListClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater itemViewGroup = LayoutInflater.from(context);
        return new MyViewHolder(itemViewGroup.inflate(R.layout.seach_food_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_food_name.setText(mData.get(position).getFood_name());

        // Only the name TextView is clickable; the listener is set on each bind and passes the
        // bound position with that entry's food id.
        holder.tv_food_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFoodListClickListener.onItemClickSearchFoodList(v, position, mData.get(position).getFood_id());
            }
        });

    }


    @Override
    public int getItemCount() {
        // One row per search result; an empty list shows nothing.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_food_name;

        private MyViewHolder(View view) {
            super(view);
            tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);

        }
    }

    /**
     * Implemented by the host Context to receive the tapped view, the position and the food id.
     */
    public interface SearchFoodListClickListener {
        void onItemClickSearchFoodList(View view, int position, String foodId);
    }
}
