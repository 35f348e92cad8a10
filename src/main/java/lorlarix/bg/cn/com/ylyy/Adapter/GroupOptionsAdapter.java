/*
 * Shows the group's member names as tiles followed by one extra "add" tile, and reports taps on
 * that tile's image to the hosting context, which must implement SearchClickListener because the
 * constructor casts it.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 群设置中添加群成员的适配器
 */

public class GroupOptionsAdapter extends RecyclerView.Adapter<GroupOptionsAdapter.MyViewHolder>{

    private Context context;
    private List<String> mData;
    private SearchClickListener searchClickListener;
    public GroupOptionsAdapter(Context context,List<String> mData){
        this.context = context;
        this.mData = mData;
        this.searchClickListener = (SearchClickListener) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.group_options_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // The position equal to mData.size() is the add tile. With three names it is position 3,
        // and an empty list shows only this tile.
        if (i == mData.size()){
            holder.iv_person.setImageResource(R.drawable.iv_add_person);
            holder.tv_person.setTextColor(context.getResources().getColor(R.color.new_blue));
            holder.tv_person.setText("添加");
        } else {
            // Restores the layout's own drawable and text colors captured in the holder, because a
            // recycled holder may last have shown the add tile.
            holder.iv_person.setImageDrawable(holder.defaultImage);
            holder.tv_person.setTextColor(holder.defaultTextColors);
            holder.tv_person.setText(mData.get(i));
        }
        holder.iv_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add tile reports a click, and it passes an empty FromId.
                if (i == mData.size()){
                    searchClickListener.onItemClick(view,i,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size()+1;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_person;
        private TextView tv_person;
        private Drawable defaultImage;
        private ColorStateList defaultTextColors;
        private MyViewHolder(View itemView) {
            super(itemView);
            iv_person = itemView.findViewById(R.id.iv_person);

            tv_person = itemView.findViewById(R.id.tv_person);
            // Captured right after inflation, before any bind changes the image or colors.
            defaultImage = iv_person.getDrawable();
            defaultTextColors = tv_person.getTextColors();
        }
    }

    public interface SearchClickListener {
        void onItemClick(View view, int position,String FromId);
    }
}
