/*
 * Stand-in (stubs/) for BRVAH's com.chad.library.adapter.base.BaseQuickAdapter, which no registry
 * serves. A RecyclerView.Adapter that inflates layoutResId for every item and calls convert; item
 * clicks; a load animation on items coming into view; and load more: with a listener set, a footer
 * row at the end of the list asks for more when it is shown, until loadMoreEnd; after loadMoreFail
 * it asks again when tapped.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOADING_VIEW = 0x00000222;
    private static final int ANIMATION_DURATION = 300;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    private BaseAnimation loadAnimation;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading;
    private boolean loadEnd;
    private boolean loadFail;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnd = false;
        loadFail = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size(), newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void openLoadAnimation(BaseAnimation animation) {
        loadAnimation = animation;
    }

    /**
     * When false, items play the animation each time they come into view, not only the first time.
     */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    protected void startAnim(Animator anim, int index) {
        // No interpolator is set, so the animator keeps its own default, whereas BRVAH also
        // applies its linear interpolator here.
        anim.setDuration(ANIMATION_DURATION).start();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    /**
     * The page asked for has arrived: the footer may ask again.
     */
    public void loadMoreComplete() {
        loading = false;
        notifyItemChanged(data.size());
    }

    /**
     * There is no more: the footer says so (the app passes gone = false: the footer stays).
     */
    public void loadMoreEnd(boolean gone) {
        // The gone argument is ignored in this stub, so the footer always stays and shows the end
        // text; BRVAH hides the footer when gone is true.
        loading = false;
        loadEnd = true;
        notifyDataSetChanged();
    }

    /**
     * The page asked for did not come: the footer says so and asks again when tapped.
     */
    public void loadMoreFail() {
        loading = false;
        loadFail = true;
        notifyItemChanged(data.size());
    }

    private int getLoadMoreViewCount() {
        return requestLoadMoreListener == null || data.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? 0 : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            TextView tv_load_more = new TextView(parent.getContext());
            tv_load_more.setGravity(Gravity.CENTER);
            tv_load_more.setPadding(0, 30, 0, 30);
            tv_load_more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(tv_load_more);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != LOADING_VIEW) {
            convert(holder, data.get(position));
            return;
        }
        if (loadFail) {
            ((TextView) holder.itemView).setText("加载失败，请点我重试");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFail = false;
                    notifyItemChanged(data.size());
                }
            });
            return;
        }
        holder.itemView.setOnClickListener(null);
        ((TextView) holder.itemView).setText(loadEnd ? "没有更多数据" : "正在加载中...");
        if (!loadEnd && !loading) {
            loading = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    requestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (loadAnimation == null || holder.getItemViewType() == LOADING_VIEW
                || (firstOnly && position <= lastAnimatedPosition)) {
            return;
        }
        for (Animator anim : loadAnimation.getAnimators(holder.itemView)) {
            startAnim(anim, position);
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
