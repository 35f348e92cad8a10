/*
 * Binds each merchant into the shop_list_item layout through BaseQuickAdapter, filling the name,
 * address and phone text views, and staggers the item animations by position.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.animation.Animator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.MerchantlistBean;

public class ShopListAdapter extends BaseQuickAdapter<MerchantlistBean.ListBean, BaseViewHolder> {
    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // Sets a start delay of 20 ms per index: item 5 gets 100 ms.
        anim.setStartDelay(index * 20);
    }

    public ShopListAdapter(List<MerchantlistBean.ListBean> data) {
        super(R.layout.shop_list_item, data);
    }

    /**
     * BaseQuickAdapter calls this for each bound row; the text views are looked up by id in
     * shop_list_item.
     */
    @Override
    protected void convert(BaseViewHolder holder, MerchantlistBean.ListBean item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getSupplier_name());
        ((TextView) holder.getView(R.id.tv_address)).setText(item.getAddress());
        ((TextView) holder.getView(R.id.tv_phone)).setText(item.getTel());
    }
}
