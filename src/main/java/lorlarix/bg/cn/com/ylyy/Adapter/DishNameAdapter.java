/*
 * Shows one search-result food as a single RecyclerView row. Binding reads the image name, food
 * name, flavor and cooking type from the result inside SearchFoodBean and fills the row. When an
 * image name is present, the picture is loaded through xUtils. A tap on the row goes to the
 * hosting context, which must implement SearchClickListener, along with the food id, the built
 * image URL (or an empty string) and the name.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.SearchFoodBean;

/**
 * 包含食材菜谱
 */
public class DishNameAdapter extends RecyclerView.Adapter<DishNameAdapter.MyViewHolder> {
    private Context context;
    private SearchFoodBean mData;
    private SearchClickListener searchClickListener;

    public DishNameAdapter(Context context, SearchFoodBean mData) {
        this.context = context;
        this.mData = mData;
        // The cast throws ClassCastException if the context does not implement
        // SearchClickListener, so only such contexts can create this adapter.
        this.searchClickListener = (SearchClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.dish_name_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final and filled before the listener is attached, so the click handler reads
        // the same URL. It stays empty when the image name is empty.
        final StringBuffer stringBuffer = new StringBuffer();
        // An empty image name skips loading and leaves the view's current image in place.
        // getFood_img() is compared without a null check here, so it must be non-null.
        if (!mData.getRes().getFood_img().equals("")) {
            ImageOptions options = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            // The URL is the fixed image base path, then the image name, then ".jpg". For an image
            // name abc it ends in images/abc.jpg.
            stringBuffer.append("https://pic.example/caches/app/images/");
            stringBuffer.append(mData.getRes().getFood_img());
            stringBuffer.append(".jpg");
            x.image().bind(holder.iv_food, stringBuffer.toString(), options);
        }
        holder.tv_food_name.setText(mData.getRes().getFood_name());
        holder.rl_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same empty test as binding, so an empty image name sends "" as the URL
                // and any other name sends the string built above.
                if(mData.getRes().getFood_img().equals("")){
                    searchClickListener.onItemClick(v,position, mData.getRes().getFood_id(),"", mData.getRes().getFood_name());
                }else {
                    searchClickListener.onItemClick(v,position, mData.getRes().getFood_id(),stringBuffer.toString(), mData.getRes().getFood_name());
                }

            }
        });
        // The flavor line gets a "Dish flavor:" prefix and is shown only for a non-null, non-empty
        // value. Otherwise it is GONE, so it takes no space.
        if (mData.getRes().getFood_flavors() != null && !mData.getRes().getFood_flavors().equals("")) {
            holder.tv_food_one.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append("菜品口味：");
            buffer.append(mData.getRes().getFood_flavors());
            holder.tv_food_one.setText(buffer.toString());
        } else {
            holder.tv_food_one.setVisibility(View.GONE);
        }

        // Same rule for the cooking type, prefixed "Cooking method:". A null or empty value hides
        // the second line.
        if (mData.getRes().getFood_cook_type() != null && !mData.getRes().getFood_cook_type().equals("")) {
            holder.tv_food_two.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append("烹饪方式：");
            buffer.append(mData.getRes().getFood_cook_type());
            holder.tv_food_two.setText(buffer.toString());
        } else {
            holder.tv_food_two.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the single result in mData, so position is 0 whenever binding
        // runs.
        return 1;
    }

    /**
     * Receives the row view, its position, the numeric food id, the image URL or "", and the food
     * name.
     */
    public interface SearchClickListener {
        void onItemClick(View v, int position, int food_id, String url, String food_name);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_food;
        ImageView iv_food;
        View v_line;
        TextView tv_food_name;
        TextView tv_food_one;
        TextView tv_food_two;

        private MyViewHolder(View itemView) {
            super(itemView);
            rl_food = (RelativeLayout) itemView.findViewById(R.id.rl_food);
            iv_food = (ImageView) itemView.findViewById(R.id.iv_food);
            v_line = itemView.findViewById(R.id.v_line);
            tv_food_name = (TextView) itemView.findViewById(R.id.tv_food_name);
            tv_food_one = (TextView) itemView.findViewById(R.id.tv_food_one);
            tv_food_two = (TextView) itemView.findViewById(R.id.tv_food_two);
        }
    }
}
