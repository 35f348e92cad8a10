package lorlarix.bg.cn.com.ylyy.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import lorlarix.bg.cn.com.ylyy.R;

/**
 * 个人中心的adapter: the view set by setOneView (profile and account links) at position 0, then one
 * blank row per list entry.
 */
public class PersonalCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ONE_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    private ArrayList<String> mList;
    private View mOneView;

    public PersonalCenterAdapter(ArrayList<String> mList, Activity mContext) {
        this.mList = mList;
    }

    public void setOneView(View oneView) {
        this.mOneView = oneView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mOneView != null && viewType == ONE_VIEW) {
            return new SectionVh(mOneView);
        }
        // Inflated without a parent, as in HomeNewPageAdapter.
        return new SectionVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_blank, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The one view is filled by the fragment; the list rows carry nothing to bind.
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE_VIEW;
        }
        return NORMAL_VIEW;
    }

    class SectionVh extends RecyclerView.ViewHolder {
        public SectionVh(View itemView) {
            super(itemView);
        }
    }
}
