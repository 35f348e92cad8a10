/*
 * RecyclerView adapter that turns a list of food names into rows of two view types, each with a
 * slide-out delete button and a tappable body. The constructor builds resultList from the names.
 * getItemViewType reads the type stored on each entry, and onCreateViewHolder uses it to choose
 * the big or small row layout. Delete and row taps pass the row position and the entry's code to
 * the hosting Context. The adapter also remembers at most one open sliding menu in mMenu and
 * closes it when a different row is touched.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.assess.HaveChosen;
import lorlarix.bg.cn.com.ylyy.utils.Utils;

/**
 * 测评所选Adapter RecyclerView
 */

public class HaveChosenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener{
    private Context mContext;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private LayoutInflater mLayoutInflater;
    private List<String> foodAllList = new ArrayList<>();
    private List<HaveChosen> resultList;
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }
    public HaveChosenAdapter(Context context, List<String> addFoodsAllList) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The Context must implement IonSlidingViewClickListener, otherwise this cast throws
        // ClassCastException and the adapter cannot be created.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        // The caller's list is kept by reference. resultList is built only here in the
        // constructor, so later changes to this list do not reach the rows.
        this.foodAllList =addFoodsAllList;
        handleContact();
    }
    /**
     * 按食材名称划分条目类型
     */
    private void handleContact() {
        resultList = new ArrayList<>();
        for (int i = 0; i < foodAllList.size(); i++) {
            // Only "白菜" and "土豆" get ITEM_TYPE_CONTACT (ordinal 1) with code "1". Every other name
            // gets ITEM_TYPE_CHARACTER (ordinal 0) with code "0". For example, ["白菜","米饭"] becomes
            // (白菜,1,"1") and (米饭,0,"0"). A null element makes equals throw a NullPointerException.
            if(foodAllList.get(i).equals("白菜")||foodAllList.get(i).equals("土豆")){
                resultList.add(new HaveChosen(foodAllList.get(i),ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),"1"));
            }else{
                resultList.add(new HaveChosen(foodAllList.get(i),ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0"));
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal stored by handleContact. Type 0 inflates food_big_item and any
        // other value inflates food_small_item. Both layouts must contain every id that the
        // holders look up.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.food_big_item, parent, false));
        }else{
            return new  ContactHolder(mLayoutInflater.inflate(R.layout.food_small_item, parent, false));
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Both branches size the content to the screen width minus 40dp, rounded to pixels. At
        // density 2.0, diff is (int)(80 + 0.5) = 80, so a 1080 px screen gives 1000 px. The space
        // left over shows the slide-out delete button.
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mTextView2.setText(resultList.get(position).getmName());
            ((CharacterHolder) holder).ll_three.setVisibility(View.VISIBLE);
            // 内容宽度 = 屏幕宽度 - 40dp
            int diff = (int) (40 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            ((CharacterHolder) holder).layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext) - diff;
            ((CharacterHolder) holder).btn_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // recycled or moved row still indexes the matching resultList entry.
                    int n = ((CharacterHolder) holder).getLayoutPosition();
                    String code = resultList.get(n).getmCode();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, code);
                }
            });
            ((CharacterHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = ((CharacterHolder) holder).getLayoutPosition();
                    // A tap on the row body reports the same position and code as the delete
                    // button, but goes through onItemClick.
                    String code = resultList.get(n).getmCode();
                    mIDeleteBtnClickListener.onItemClick(v, n, code);
                }
            });
        } else if (holder instanceof ContactHolder) {
            ((ContactHolder) holder).mTextView2.setText(resultList.get(position).getmName());
            ((ContactHolder) holder).ll_three.setVisibility(View.VISIBLE);
            // 内容宽度 = 屏幕宽度 - 40dp
            int diff = (int) (40 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            ((ContactHolder) holder).layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext) - diff;
            ((ContactHolder) holder).btn_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same lookup as in the character branch: the current layout
                    // position indexes resultList and yields the code "1" or "0".
                    int n = ((ContactHolder) holder).getLayoutPosition();
                    String code = resultList.get(n).getmCode();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, code);
                }
            });
            ((ContactHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = ((ContactHolder) holder).getLayoutPosition();
                    String code = resultList.get(n).getmCode();
                    mIDeleteBtnClickListener.onItemClick(v, n, code);
                }
            });
        }
    }
    /**
     * 在指定位置显示不同ViewHolder
     */
    @Override
    public int getItemViewType(int position) {
        // This returns the ordinal that handleContact recorded for the entry, which keeps it in
        // step with the layout chosen in onCreateViewHolder.
        return resultList.get(position).getmType();
    }
    @Override
    public int getItemCount() {
        // The count comes from resultList, not foodAllList, so it matches the list that binding
        // and type lookup read.
        return resultList == null ? 1 : resultList.size();
    }
    // 字母的ViewHolder
    public class CharacterHolder extends RecyclerView.ViewHolder {
        public TextView btn_Delete;
        ImageView iv_friend;
        public LinearLayout ll_three;
        TextView    mTextView2;
        public  RelativeLayout rl_all;
        public SlidingButtonView sliding;
        public ViewGroup layout_content;
        /**
         * Each holder registers the adapter as its sliding listener, so opening or touching any
         * row's menu reaches onMenuIsOpen and onDownOrMove.
         */
        CharacterHolder(View itemView) {
            super(itemView);
            this.btn_Delete= (TextView) itemView.findViewById(R.id.tv_delete);
            this.layout_content= (ViewGroup) itemView.findViewById(R.id.layout_content);
            this.sliding= (SlidingButtonView) itemView.findViewById(R.id.sliding);
            this.ll_three= (LinearLayout) itemView.findViewById(R.id.ll_three);
            this.rl_all= (RelativeLayout) itemView.findViewById(R.id.rl_all);
            this.iv_friend= (ImageView) itemView.findViewById(R.id.iv_friend);
            this.sliding.setSlidingButtonListener(HaveChosenAdapter.this);
            this.mTextView2 = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }
    // 联系人的ViewHolder
    public class ContactHolder extends RecyclerView.ViewHolder {
        public TextView btn_Delete;
        ImageView iv_friend;
        public LinearLayout ll_three;
        TextView    mTextView2;
        public  RelativeLayout rl_all;
        public SlidingButtonView sliding;
        public ViewGroup layout_content;
        /**
         * This registers in the same way as CharacterHolder, so small rows take part in the
         * one-open-menu rule too.
         */
        ContactHolder(View itemView) {
            super(itemView);
            this.btn_Delete= (TextView) itemView.findViewById(R.id.tv_delete);
            this.layout_content= (ViewGroup) itemView.findViewById(R.id.layout_content);
            this.sliding= (SlidingButtonView) itemView.findViewById(R.id.sliding);
            this.ll_three= (LinearLayout) itemView.findViewById(R.id.ll_three);
            this.rl_all= (RelativeLayout) itemView.findViewById(R.id.rl_all);
            this.iv_friend= (ImageView) itemView.findViewById(R.id.iv_friend);
            this.sliding.setSlidingButtonListener(HaveChosenAdapter.this);
            this.mTextView2 = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }
    /**
     * This holds the single sliding menu currently open, or null when none is open. Every row
     * shares it.
     */
    private SlidingButtonView mMenu = null;
    /**
     * 记录已打开的侧滑菜单
     */
    @Override
    public void onMenuIsOpen(View view) {
        // The view passed in is cast to SlidingButtonView and replaces any menu recorded before.
        mMenu = (SlidingButtonView) view;
    }
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // A touch on a different row closes the open menu. A touch on the row whose menu is open
        // leaves it alone, so that menu can still be used.
        if(menuIsOpen()){
            if(mMenu!=slidingButtonView){
                closeMenu();
            }
        }
    }
    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mMenu != null) {
            // The menu is closed and then the reference is cleared, so menuIsOpen reports false
            // afterwards and a second call does nothing.
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * This returns a boxed Boolean that is true exactly when mMenu is non-null.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    /**
     * 单击事件监听器
     */
    public interface IonSlidingViewClickListener {
        /**
         * position is the row's layout position at click time, and code is the "1" or "0" set by
         * handleContact.
         */
        void onDeleteBtnCilck(View view, int position, String code);
        void onItemClick(View view, int position, String code);
    }
}
