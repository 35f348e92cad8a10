/*
 * Shows one RecyclerView row that holds three image tiles, filled from the posts at indexes 1, 2
 * and 3; index 0 is never shown here. Each tile loads its picture through xUtils with rounded,
 * cropped options and uses the post title as its caption. Tapping a tile packs that post's URL,
 * image, meta title and title into a string map and opens NutritionSecondActivity through
 * StartActivityUtil. A list with fewer than four posts gets placeholder captions and no click
 * handlers.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.nutrition_consultation.NutritionSecondActivity;
import lorlarix.bg.cn.com.ylyy.bean.CMSBean;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class NutritionAdapter extends RecyclerView.Adapter<NutritionAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is kept by reference, and the click handlers read it when tapped, so they see its
     * contents at that moment.
     */
    private List<CMSBean.PostsBean> mData;
    public NutritionAdapter(Context context, List<CMSBean.PostsBean> mData) {
        this.context = context;
        this.mData = mData;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nutrition, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The three overlay views get alpha 100 of 255 on their background drawable at every bind;
        // getBackground() is used directly, so the layout must give each overlay a background.
        holder.v_diaphaneity_first.getBackground().setAlpha(100);
        holder.v_diaphaneity_second.getBackground().setAlpha(100);
        holder.v_diaphaneity_thrid.getBackground().setAlpha(100);
        // Four posts are needed because the tiles read indexes 1 to 3; with exactly three posts
        // index 3 does not exist, so the placeholder branch runs instead.
        if(mData.size()>=4){
            // All three tiles share these options: centre crop, cropping on, GIFs kept, and a 10dp
            // corner radius that DensityUtil converts to pixels for the device.
            ImageOptions options = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(DensityUtil.dip2px(10))
                    .setIgnoreGif(false)
                    .setCrop(true)
                    .build();
            x.image().bind(holder.iv_first, "http://cms.example"+mData.get(1).getImage(),options);
            holder.tv_little_name_fist.setText(mData.get(1).getTitle());
            x.image().bind(holder.iv_second, "http://cms.example"+mData.get(2).getImage(),options);
            holder.tv_little_name_second.setText(mData.get(2).getTitle());
            x.image().bind(holder.iv_thrid, "http://cms.example"+mData.get(3).getImage(),options);
            holder.tv_little_name_thrid.setText(mData.get(3).getTitle());
            // The map is built at click time under the keys urlSecond, image, title and text,
            // which StartActivityUtil passes on to NutritionSecondActivity.
            holder.iv_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String urlSecond= "http://cms.example"+mData.get(1).getUrl();
                    Map<String,String> map=new HashMap<String,String>();
                    map.put("urlSecond",urlSecond);
                    map.put("image","http://cms.example"+mData.get(1).getImage());
                    // A null meta title is replaced by a placeholder title; any other value is
                    // passed on through toString().
                    if(mData.get(1).getMeta_title()==null){
                        map.put("title","暂无标题");
                    }else {
                        map.put("title",mData.get(1).getMeta_title().toString());
                    }
                    map.put("text",mData.get(1).getTitle());
                    StartActivityUtil.WangStartActivity(context, NutritionSecondActivity.class,map);
                }
            });
            // Same as the first tile, but for the post at index 2.
            holder.iv_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String urlSecond= "http://cms.example"+mData.get(2).getUrl();
                    Map<String,String> map=new HashMap<String,String>();
                    map.put("urlSecond",urlSecond);
                    map.put("image","http://cms.example"+mData.get(2).getImage());
                    if(mData.get(2).getMeta_title()==null){
                        map.put("title","暂无标题");
                    }else {
                        map.put("title",mData.get(2).getMeta_title().toString());
                    }
                    map.put("text",mData.get(2).getTitle());
                    StartActivityUtil.WangStartActivity(context, NutritionSecondActivity.class,map);
                }
            });
            // Same as the first tile, but for the post at index 3.
            holder.iv_thrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String urlSecond= "http://cms.example"+mData.get(3).getUrl();
                    Map<String,String> map=new HashMap<String,String>();
                    map.put("urlSecond",urlSecond);
                    map.put("image","http://cms.example"+mData.get(3).getImage());
                    if(mData.get(3).getMeta_title()==null){
                        map.put("title","暂无标题");
                    }else {
                        map.put("title",mData.get(3).getMeta_title().toString());
                    }
                    map.put("text",mData.get(3).getTitle());
                    StartActivityUtil.WangStartActivity(context, NutritionSecondActivity.class,map);
                }
            });
        }else {
            // Only the captions are set in this branch; no images are loaded and no click
            // listeners are attached.
            holder.tv_little_name_fist.setText("暂无");
            holder.tv_little_name_second.setText("暂无");
            holder.tv_little_name_thrid.setText("暂无");
        }
    }

    @Override
    public int getItemCount() {
        // Always reports exactly one row, whatever the list size, because all three tiles live
        // inside that single row.
        return 1;
    }

    /**
     * Looks up the three image, caption and overlay views once per holder, so binding does not
     * search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_first,iv_second,iv_thrid;
        TextView tv_little_name_fist,tv_little_name_second,tv_little_name_thrid;
        View v_diaphaneity_first,v_diaphaneity_second,v_diaphaneity_thrid;
        private MyViewHolder(View itemView) {
            super(itemView);
            iv_first=(ImageView) itemView.findViewById(R.id.iv_first);
            tv_little_name_fist=(TextView) itemView.findViewById(R.id.tv_little_name_fist);
            iv_second=(ImageView) itemView.findViewById(R.id.iv_second);
            tv_little_name_second=(TextView) itemView.findViewById(R.id.tv_little_name_second);
            iv_thrid=(ImageView) itemView.findViewById(R.id.iv_thrid);
            tv_little_name_thrid=(TextView) itemView.findViewById(R.id.tv_little_name_thrid);
            v_diaphaneity_first=(View) itemView.findViewById(R.id.v_diaphaneity_first);
            v_diaphaneity_second=(View) itemView.findViewById(R.id.v_diaphaneity_second);
            v_diaphaneity_thrid=(View) itemView.findViewById(R.id.v_diaphaneity_thrid);
        }
    }

}
