/*
 * Adapter that shows three kinds of assessment card, chosen by position: a nutrient-shortfall card
 * at row 0, a macronutrient-balance card at row 1, and a combined-advice card for every later row.
 * getItemViewType maps the position to an ITEM_TYPE ordinal. onCreateViewHolder turns that ordinal
 * into one of three layouts and holders. onBindViewHolder picks its texts by the holder's runtime
 * class. All texts are fixed strings; the string list only sets how many rows exist.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lorlarix.bg.cn.com.ylyy.R;

public class AllEvaliatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    private Context context;

    public AllEvaliatingAdapter(Context context, List<String> mDatas) {
        this.context = context;
        this.mData = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are compared as enum ordinals; the final else catches ITEM_TYPE_Three and any
        // other value, so an unknown type still gets the third layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_One.ordinal()) {
            return new MyViewHolderOne(LayoutInflater.from(context).inflate(R.layout.item_evaliating_one, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Two.ordinal()) {
            return new MyViewHolderTwo(LayoutInflater.from(context).inflate(R.layout.item_evaliating_two, parent, false));
        } else{
            return new MyViewHolderThree(LayoutInflater.from(context).inflate(R.layout.item_evaliating_three, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // These are separate if checks, not else-if, but each holder is exactly one of the three
        // classes, so only one branch fills text on each bind.
        if (holder instanceof MyViewHolderOne) {
            MyViewHolderOne myViewHolderOne = (MyViewHolderOne) holder;
            myViewHolderOne.tv_one_name.setText("您当前体内可能缺少维生素B6等营养素");
            myViewHolderOne.tv_one_text.setText("维生素B6有利于平衡性激素，可用于治疗月经前和更年期的不适症状。缺少维生素B6会导致问题的出现不是一朝一夕的，这与遗传、环境、睡眠、情绪、饮食和运动等因素息息相关。要改善当前问题，先从调整饮食结构和食物选择做起吧，以下食物有助于改善您当前的身体环境哦。如果食物供给不足，可以适当添加复合B族维生素哦。");
        }
        if(holder instanceof MyViewHolderTwo){
            MyViewHolderTwo myViewHolderTwo = (MyViewHolderTwo) holder;
            myViewHolderTwo.tv_two_name.setText("碳水化合物摄入过多，脂肪摄入不足，蛋白质摄入正常");
            myViewHolderTwo.tv_two_text.setText("您的能量来源中，碳水化合物贡献值过高哦，过多的碳水化合物会转变成脂肪，堆积在我们体内，长此以往，对身体健康造成威胁。相比而言，脂肪的摄入不足，如果您正在控制体重，可适当减少脂肪摄入，但过少的摄入脂肪对身体也是不利的。特别是人体必需脂肪酸DHA+EPA，适当食用些坚果和深海鱼类可弥补这一不足哦。");
        }
        if(holder instanceof MyViewHolderThree){
            MyViewHolderThree myViewHolderThree= (MyViewHolderThree) holder;
            // Every position from 2 upward lands here, so with a list of 5 entries rows 2, 3 and 4
            // all show this same advice card.
            myViewHolderThree.tv_three_name.setText("综合分析建议");
            myViewHolderThree.tv_three_text.setText("1、从小冰箱收藏的食物看，您饮食中可能缺失较多的营养素为：XXX建议您明日多摄入（食物举例，每种缺失的营养素举例一种）等食物。\n2、“食物多样，谷类为主”，建议您从多种多样的食物中获取尽可能全面均衡的营养素。每天至少摄入12种食物，每周25种食物。您的食物摄入种类太少啦，这样不仅会导致营养素摄入不全，也会导致营养不均衡，还容易导致过敏反应的发生哦。\n3、您今日加入小冰箱的食物共有4类，明天继续加油吧。");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of size 4 gives view types 0, 1, 2, 2. A list of size 1 shows only the
        // first card, and an empty list shows nothing.
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_One.ordinal();
        } else if(position == 1){
            return ITEM_TYPE.ITEM_TYPE_Two.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_Three.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // Only the size of mData matters; its strings never reach the screen.
        return mData.size();
    }

    private class MyViewHolderOne extends RecyclerView.ViewHolder {
        private TextView tv_one_name,tv_one_text;

        private MyViewHolderOne(View itemView) {
            super(itemView);
            tv_one_name = itemView.findViewById(R.id.tv_one_name);
            tv_one_text = itemView.findViewById(R.id.tv_one_text);

        }
    }

    private class MyViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_two_name,tv_two_text;

        private MyViewHolderTwo(View itemView) {
            super(itemView);
            tv_two_name = itemView.findViewById(R.id.tv_two_name);
            tv_two_text = itemView.findViewById(R.id.tv_two_text);

        }
    }

    private class MyViewHolderThree extends RecyclerView.ViewHolder {
        private TextView tv_three_name,tv_three_text;

        private MyViewHolderThree(View itemView) {
            super(itemView);
            tv_three_name = itemView.findViewById(R.id.tv_three_name);
            tv_three_text = itemView.findViewById(R.id.tv_three_text);

        }
    }
    public interface SearchClickListener {
        void onItemClick(View view, int position, String s);
    }

    /**
     * The constants' ordinals serve as view-type ids, and getItemViewType and onCreateViewHolder
     * both use this enum, so the two stay consistent.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_One,
        ITEM_TYPE_Two,
        ITEM_TYPE_Three,
    }
}
