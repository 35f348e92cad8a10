/*
 * Supplies a two-page pager in which every page inflates the same four-label layout and fills it
 * with supplier names from the list passed in: page 0 shows entries 0 to 3 and page 1 shows
 * entries 4 to 7. Each page is added to the container when created and removed when destroyed, and
 * the inflated view itself serves as the page key.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.MerchantlistBean;

public class disShopAdapter extends PagerAdapter{

    private List<MerchantlistBean.ListBean> mData;
    private Context mContext;

    public disShopAdapter(List<MerchantlistBean.ListBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the inflated view as its key, a page matches only when
        // it is that very same object.
        return view==object;
    }

    @Override
    public int getCount() {
        // Fixed at two pages whatever the list size, so the list must hold at least eight entries
        // or the get calls in instantiateItem throw IndexOutOfBoundsException.
        return 2;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_dish_shop,container, false);

        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_two = view.findViewById(R.id.tv_two);
        TextView tv_three = view.findViewById(R.id.tv_three);
        TextView tv_four = view.findViewById(R.id.tv_four);

        if (position == 0){
            tv_one.setText(mData.get(0).getSupplier_name());
            tv_two.setText(mData.get(1).getSupplier_name());
            tv_three.setText(mData.get(2).getSupplier_name());
            tv_four.setText(mData.get(3).getSupplier_name());
        }else {
            tv_one.setText(mData.get(4).getSupplier_name());
            tv_two.setText(mData.get(5).getSupplier_name());
            tv_three.setText(mData.get(6).getSupplier_name());
            tv_four.setText(mData.get(7).getSupplier_name());
        }

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
