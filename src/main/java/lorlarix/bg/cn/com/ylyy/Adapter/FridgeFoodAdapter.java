/*
 * Lists foods from a FridgeFoodSearch result as rows with a round image and a name. Binding builds
 * an image URL from each food's image name and loads it through xUtils. On a load error it falls
 * back to a placeholder, and with no image name it clears the image. The URL built during binding
 * is shared with the row's click handler, which passes the food id, URL and name to the hosting
 * context; that context must implement SearchClickListener.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FridgeFoodSearch;
import lorlarix.bg.cn.com.ylyy.view.CircleImageViewNoNet;

public class FridgeFoodAdapter extends RecyclerView.Adapter<FridgeFoodAdapter.MyViewHolder> {
    private Context context;
    private FridgeFoodSearch mData;
    private SearchClickListener searchClickListener;

    public FridgeFoodAdapter(Context context, FridgeFoodSearch mData) {
        this.context = context;
        this.mData = mData;
        // The cast throws ClassCastException if the context does not implement this class's
        // SearchClickListener.
        this.searchClickListener = (SearchClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.fridge_name_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Shared with the click handler below. Its length tells the handler whether a URL was
        // built for this row.
        final StringBuffer stringBuffer = new StringBuffer();
        // Loading is skipped for a null or empty image name.
        if(mData.getYlFoodBaseList().get(position).getFoodBaseImg() != null
                && !mData.getYlFoodBaseList().get(position).getFoodBaseImg().equals("")){
            myViewHolder.iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageOptions options = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            // The URL is the fixed image base path, the image name and ".jpg". For an image name
            // egg it ends in images/egg.jpg.
            stringBuffer.append("https://pic.example/caches/app/images/");
            stringBuffer.append(mData.getYlFoodBaseList().get(position).getFoodBaseImg());
            stringBuffer.append(".jpg");
            // Of the four callbacks, only onError does anything; success, cancel and finish leave
            // the view as xUtils set it.
            x.image().bind(myViewHolder.iv_food, stringBuffer.toString(), options, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed load shows the iv_have_no_colours placeholder with center crop
                    // rather than an empty circle.
                    myViewHolder.iv_food.setImageResource(R.mipmap.iv_have_no_colours);
                    myViewHolder.iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            // Clearing the drawable stops a recycled row from still showing the previous food's
            // picture.
            myViewHolder.iv_food.setImageDrawable(null);
        }
        // The name is set on every bind, whether or not an image exists.
        myViewHolder.tv_food_name.setText(mData.getYlFoodBaseList().get(position).getFoodBaseName());
        myViewHolder.rl_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty image name sends "" as the URL.
                if(stringBuffer.length() == 0){
                    searchClickListener.onItemClick(v, position, mData.getYlFoodBaseList().get(position).getFoodBaseId(),
                            "", mData.getYlFoodBaseList().get(position).getFoodBaseName());
                }else {
                    searchClickListener.onItemClick(v, position, mData.getYlFoodBaseList().get(position).getFoodBaseId(),
                            stringBuffer.toString(), mData.getYlFoodBaseList().get(position).getFoodBaseName());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per entry in getYlFoodBaseList(). Both mData and that list must be non-null.
        return mData.getYlFoodBaseList().size();
    }

    public interface SearchClickListener {
        /**
         * Unlike DishNameAdapter's listener of the same name, the food id arrives here as a
         * String.
         */
        void onItemClick(View v, int position, String food_id, String url, String food_name);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_food;
        CircleImageViewNoNet iv_food;
        View v_line;
        TextView tv_food_name;

        private MyViewHolder(View itemView) {
            super(itemView);
            rl_food = (RelativeLayout) itemView.findViewById(R.id.rl_food);
            iv_food = (CircleImageViewNoNet) itemView.findViewById(R.id.iv_food);
            v_line = itemView.findViewById(R.id.v_line);
            tv_food_name = (TextView) itemView.findViewById(R.id.tv_food_name);
        }
    }
}
