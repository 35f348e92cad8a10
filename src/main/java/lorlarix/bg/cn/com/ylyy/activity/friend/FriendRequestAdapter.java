/*
 * Turns friend-request entries into rows of item_friend_request, each showing the sender's name,
 * the request text and a circular avatar loaded through xUtils. Each row's accept button looks up
 * the message id of its current row and passes it to the RequestListener. The listener is the
 * Context given to the constructor, cast at construction time, so the adapter works only when
 * created by a screen that implements RequestListener, such as FriendRequestActivity. The adapter
 * keeps the caller's list reference and never changes it.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FriendApplyListBean;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.MyViewHolder> {
    private Context mContext;
    private TextView tv_receive1;
    private RequestListener mRequestListener;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null; getItemCount treats null as zero rows.
     */
    private List<FriendApplyListBean.ListBean> messageInfoListBeanList = new ArrayList<>();
    private SlidingButtonView mMenu = null;

    public interface RequestListener{
        void onItemClick(View view,int postion,String id);
    }
    public FriendRequestAdapter(Context context, List<FriendApplyListBean.ListBean> messageInfoListBeanList){
        this.mContext = context;
        this.messageInfoListBeanList = messageInfoListBeanList;
        // Throws ClassCastException at construction if the context does not implement
        // RequestListener.
        mRequestListener = (RequestListener)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_request, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // Image options are rebuilt on every bind; the loading and failure drawables both fall
        // back to the default person picture.
        myViewHolder.request_name.setText(messageInfoListBeanList.get(position).getUser_name());
        myViewHolder.request_text.setText(messageInfoListBeanList.get(position).getMsg_content());

        // xutils 图片加载
        ImageOptions imageOptions = new ImageOptions.Builder()
                // 设置缩放模式
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                // 设置显示圆形图片
                .setCircular(true)
                .setCrop(true)
                // 设置加载失败的图片
                .setFailureDrawableId(R.drawable.persone_image)
                // 设置加载过程中的图片
                .setLoadingDrawableId(R.drawable.persone_image)
                .build();

        // A null or empty headimg skips loading and shows the default picture instead.
        if(messageInfoListBeanList.get(position).getHeadimg()!=null && !messageInfoListBeanList.get(position).getHeadimg().equals("")){
            if(messageInfoListBeanList.get(position).getHeadimg().substring(0,4).equals("http")){
                x.image().bind(myViewHolder.iv_request,messageInfoListBeanList.get(position).getHeadimg(),imageOptions);
            }else {
                x.image().bind(myViewHolder.iv_request,"http://pic.service.example"+messageInfoListBeanList.get(position).getHeadimg(),imageOptions);
            }
        }else {
            // Setting the default image explicitly also replaces an avatar left over from a
            // recycled row.
            myViewHolder.iv_request.setImageResource(R.drawable.persone_image);
        }

        myViewHolder.tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is clicked rather than captured at bind
                // time, so the id matches the row's current place in the list.
                int pos = myViewHolder.getLayoutPosition();
                String id = messageInfoListBeanList.get(pos).getMsg_id();
                mRequestListener.onItemClick(view,pos,id);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null or empty list both yield 0, so RecyclerView never asks to bind a row from a null
        // list.
        if(messageInfoListBeanList !=null && messageInfoListBeanList.size()!=0){
           return messageInfoListBeanList.size();
        }else {
            return 0;
        }
    }
    /**
     * Caches the row's four child views once per inflated item, so onBindViewHolder does no view
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_request;
        TextView request_name;
        TextView tv_receive;
        TextView request_text;

        private MyViewHolder(View itemView) {
            super(itemView);
            request_name = (TextView) itemView.findViewById(R.id.request_name);
            tv_receive = (TextView) itemView.findViewById(R.id.tv_receive);
            request_text = (TextView) itemView.findViewById(R.id.request_text);
            iv_request = (ImageView) itemView.findViewById(R.id.iv_request);
        }
    }

}
