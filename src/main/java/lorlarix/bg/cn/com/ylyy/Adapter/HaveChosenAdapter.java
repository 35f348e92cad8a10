/*
 * Lists already chosen foods as rows that slide to reveal a delete button. handleContact runs once
 * in the constructor and turns each name into a HaveChosen row: two specific names get the small
 * layout and code "1", and every other name gets the big layout and code "0". Both row kinds bind
 * the same way, and taps on a row or its delete button go to the hosting context with the row's
 * current position and code. The adapter also listens to every row's SlidingButtonView, records
 * the menu that opened, and closes it when a touch starts on a different row.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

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
import lorlarix.bg.cn.com.ylyy.view.SlidingButtonView;

/**
 * 已选过的适配器
 */

public class HaveChosenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
    private LayoutInflater mLayoutInflater;
    private List<HaveChosen> resultList;
    private List<String> foodAllList = new ArrayList<>();
    /**
     * The row menu last reported open; null before any menu opens and after closeMenu.
     */
    private SlidingButtonView mMenu = null;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private Context mContext;

    /**
     * 创建adapter
     *
     * @param context
     * @param foodAllList 数据源
     */
    public HaveChosenAdapter(Context context, List<String> foodAllList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The context must implement IonSlidingViewClickListener or this cast throws; all row taps
        // are forwarded to it.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        this.foodAllList = foodAllList;
        handleContact();
    }

    private void handleContact() {
        resultList = new ArrayList<>();
        for (int i = 0; i < foodAllList.size(); i++) {
            // Names other than the two listed get ITEM_TYPE_CHARACTER, the big layout and code
            // "0". The two listed names get ITEM_TYPE_CONTACT, the small layout and code "1".
            if (!foodAllList.get(i).equals("白菜") && !foodAllList.get(i).equals("土豆")){
                resultList.add(new HaveChosen(foodAllList.get(i), ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), "0"));
            }else {
                resultList.add(new HaveChosen(foodAllList.get(i), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), "1"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 (ITEM_TYPE_CHARACTER) inflates the big item, and any other type inflates the
        // small one.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.food_big_item, parent, false));
        } else {
            return new ContactHolder(mLayoutInflater.inflate(R.layout.food_small_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mTextView2.setText(resultList.get(position).getmName());
            ((CharacterHolder) holder).ll_three.setVisibility(View.VISIBLE);

            // 40dp converted to pixels, rounded by adding 0.5 and truncating: at density 2.75,
            // 110.5 becomes 110. The content area is then set to the screen width less that
            // amount.
            int dp = (int) (mContext.getResources().getDisplayMetrics().density * 40 + 0.5f);
            ((CharacterHolder) holder).layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext) - dp;
            ((CharacterHolder) holder).btn_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time with getLayoutPosition, not taken from
                    // the bound position, so the callback gets the row's current place. The code
                    // sent is the "0" or "1" set in handleContact.
                    int n = ((CharacterHolder) holder).getLayoutPosition();
                    String rl_code = resultList.get(n).getmCode();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, rl_code);
                }
            });
            ((CharacterHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row itself goes to onItemClick with the same position and code.
                    int n = ((CharacterHolder) holder).getLayoutPosition();
                    String rl_code = resultList.get(n).getmCode();
                    mIDeleteBtnClickListener.onItemClick(view, n, rl_code);
                }
            });
        } else if (holder instanceof ContactHolder) {
            ((ContactHolder) holder).mTextView2.setText(resultList.get(position).getmName());
            ((ContactHolder) holder).ll_three.setVisibility(View.VISIBLE);
            // Same sizing and click wiring as the big layout above.
            int dp = (int) (mContext.getResources().getDisplayMetrics().density * 40 + 0.5f);
            ((ContactHolder) holder).layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext) - dp;
            ((ContactHolder) holder).btn_Delete.setOnClickListener(new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {
                                                                           int n = ((ContactHolder) holder).getLayoutPosition();
                                                                           String rl_code = resultList.get(n).getmCode();
                                                                           mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, rl_code);
                                                                       }
                                                                   }
            );
            ((ContactHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View view) {
                                                                       int n = ((ContactHolder) holder).getLayoutPosition();
                                                                       String rl_code = resultList.get(n).getmCode();
                                                                       mIDeleteBtnClickListener.onItemClick(view, n, rl_code);
                                                                   }
                                                               }
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        return resultList.get(position).getmType();
    }

    @Override
    public int getItemCount() {
        if (resultList == null) {
            return 1;
        }
        return resultList.size();
    }

    /**
     * Implemented by the hosting context, which receives the row position and that row's "0" or
     * "1" code.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position, String code);

        void onDeleteBtnCilck(View view, int position, String code);
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView2;
        public TextView btn_Delete;
        public ViewGroup layout_content;
        public SlidingButtonView sliding;
        public LinearLayout ll_three;
        public RelativeLayout rl_all;
        /**
         * Initialised after super(itemView), so the lookup searches the inflated row.
         */
        ImageView iv_friend = (ImageView) itemView.findViewById(R.id.iv_friend);//联系人头像

        CharacterHolder(View itemView) {
            super(itemView);
            btn_Delete = (TextView) itemView.findViewById(R.id.tv_delete);
            sliding = (SlidingButtonView) itemView.findViewById(R.id.sliding);
            layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ll_three = itemView.findViewById(R.id.ll_three);
            rl_all = itemView.findViewById(R.id.rl_all);
            // Each row's sliding view reports to this adapter, which is how one mMenu is tracked
            // across all rows.
            sliding.setSlidingButtonListener(HaveChosenAdapter.this);
            mTextView2 = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView mTextView2;
        public TextView btn_Delete;
        public ViewGroup layout_content;
        public SlidingButtonView sliding;
        public LinearLayout ll_three;
        public RelativeLayout rl_all;
        ImageView iv_friend = (ImageView) itemView.findViewById(R.id.iv_friend);//联系人头像

        ContactHolder(View itemView) {
            super(itemView);
            btn_Delete = (TextView) itemView.findViewById(R.id.tv_delete);
            sliding = (SlidingButtonView) itemView.findViewById(R.id.sliding);
            layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ll_three = itemView.findViewById(R.id.ll_three);
            rl_all = itemView.findViewById(R.id.rl_all);
            sliding.setSlidingButtonListener(HaveChosenAdapter.this);
            mTextView2 = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    /**
     * SlidingButtonView菜单监听接口
     */
    @Override
    public void onMenuIsOpen(View view) {
        // Recorded so that a touch starting on another row can close it.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Closes the recorded menu only when the touch is on a different row; touching the open
        // row leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mMenu != null) {
            // Clearing mMenu after closing makes menuIsOpen report false until another menu opens.
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * 判断菜单不能为空，并且菜单已经打开
     *
     * @return
     */
    public Boolean menuIsOpen() {
        // True whenever a menu is recorded; the view itself is not asked whether it is still open.
        if (mMenu != null) {
            return true;
        }
        return false;
    }


}
