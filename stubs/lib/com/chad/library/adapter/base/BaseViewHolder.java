/*
 * Stand-in (stubs/) for BRVAH's com.chad.library.adapter.base.BaseViewHolder, which no registry
 * serves: a ViewHolder that looks up the views of its item.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }
}
