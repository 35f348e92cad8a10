/*
 * RecyclerView adapter for dish_food_list_item rows that hold a container and three text fields
 * for name, food and cooking method. Because getItemCount reports zero, the list creates and binds
 * no rows. The hosting Context must implement SearchClickListener.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;

public class DishFoodListAdapter extends RecyclerView.Adapter<DishFoodListAdapter.MyViewHolder> {
    private Context context;
    private SearchClickListener searchClickListener;

    public DishFoodListAdapter(Context context) {
        this.context=context;
        // Casting requires the Context to implement SearchClickListener, or the constructor throws
        // ClassCastException.
        searchClickListener = (SearchClickListener)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dish_food_list_item, parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Zero items means onCreateViewHolder and onBindViewHolder are never called.
        return 0;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_all ;
        TextView tv_name;
        TextView tv_food ;
        TextView tv_cook ;
        /**
         * Finds the row's container and its three text fields once per inflated row.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ll_all= (LinearLayout)itemView.findViewById(R.id.ll_all) ;
            tv_name =(TextView)itemView.findViewById(R.id.tv_name) ;
            tv_food =(TextView)itemView.findViewById(R.id.tv_food) ;
            tv_cook =(TextView)itemView.findViewById(R.id.tv_cook) ;
        }
    }
    /**
     * The Context implements this to receive the tapped view, its position and a name string.
     */
    public interface SearchClickListener {
        void onItemClick(View view,int position,String name);

    }
}
