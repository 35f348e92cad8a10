/*
 * Runs a food-assessment screen: the search box switches between a results list and a set-meal
 * grid, and it reseeds a local table through MyDao with a two-level tree of nutrition topics.
 * Tapping a dish (onItemClick) opens a bottom dialog with a horizontal weight scale. Confirming
 * plays a curved "fly to basket" animation in addCart, which bumps the visible counter and closes
 * the dialog. addCart reads rl_food, iv_big and alertDialog, so it only works after onItemClick
 * has built the dialog. The count icon sends an ordered broadcast and closes the screen.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.Adapter.DishNameAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.sqlite.MyDao;
import lorlarix.bg.cn.com.ylyy.view.FoodBaseScaleView;
import lorlarix.bg.cn.com.ylyy.view.FoodHorizontalScaleScrollView;

public class AssessAllActivity extends Activity implements DishNameAdapter.SearchClickListener {
    protected AutoCompleteTextView av_search;
    private TextView tv_count;
    private ImageView iv_count;
    protected RecyclerView rv_seach_food;
    protected TextView tv_search_logo;
    protected TextView tv_search_text;
    protected RecyclerView rv_set_meal;
    protected DishNameAdapter addFriendAdapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Assigned from the current dialog in onItemClick; addCart adds and removes the flying image
     * in this layout and measures every coordinate relative to it.
     */
    protected RelativeLayout rl_food;  //弹窗布局
    /**
     * Replaced by a new dialog on each item click; both the cancel button and the end of the
     * addCart animation close whichever dialog is stored here.
     */
    private AlertDialog alertDialog;
    private ArrayAdapter<String> arrayAdapter;
    protected FoodHorizontalScaleScrollView food_horizontalScale; //水平滚动条
    protected TextView food_weight;
    protected TextView food_call_off;  //取消
    protected TextView food_make_sure; //确定
    protected ImageView iv_big;
    protected MyDao dao;
    /**
     * Latest value reported by the weight scale, kept as a string, e.g. a scale position of 150
     * gives "150".
     */
    protected String weightSize; //重量
    private List<String> foodName;
    /**
     * Reused buffer that PathMeasure.getPosTan fills with the x and y of the current point on each
     * animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;
    protected ImageView tv_dian;
    /**
     * Number of finished flight animations; each completed addCart adds one and writes the new
     * value to tv_count.
     */
    private int cartCount = 0;
    private Intent intent;
    private String[] arr = {"牛肉", "猪肉", "苹果", "香蕉", "大麦", "白菜", "菜花", "王彦祖"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_all);

        av_search = (AutoCompleteTextView) findViewById(R.id.av_search);
        tv_count = (TextView) findViewById(R.id.tv_count);
        iv_count = (ImageView) findViewById(R.id.iv_count);
        rv_seach_food = (RecyclerView) findViewById(R.id.rv_seach_food);
        tv_search_logo = (TextView) findViewById(R.id.tv_search_logo);
        tv_search_text = (TextView) findViewById(R.id.tv_search_text);
        rv_set_meal = (RecyclerView) findViewById(R.id.rv_set_meal);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
        tv_search_logo.setTypeface(typeface);
        tv_search_logo.setText(R.string.str_seek);

        av_search.setCursorVisible(false);
        av_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the search results and hides the set-meal grid;
                // clearing the box restores the logo, the hint and the grid and hides the cursor
                // again.
                if (s.length() != 0) {
                    tv_search_logo.setVisibility(View.GONE);
                    tv_search_text.setVisibility(View.GONE);
                    av_search.setCursorVisible(true);
                    rv_seach_food.setVisibility(View.VISIBLE);
                    rv_set_meal.setVisibility(View.GONE);
                } else {
                    tv_search_logo.setVisibility(View.VISIBLE);
                    tv_search_text.setVisibility(View.VISIBLE);
                    av_search.setCursorVisible(false);
                    rv_seach_food.setVisibility(View.GONE);
                    rv_set_meal.setVisibility(View.VISIBLE);
                }
            }

        });

        //软键盘添加监听
        av_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action from the soft keyboard, so no
                // default IME handling such as closing the keyboard takes place.
                return true;
            }
        });

        //食物列表数据
        foodName = new ArrayList<>();
        foodName.add("白菜");
        foodName.add("土豆");
        foodName.add("lalal");
        foodName.add("什么");
        foodName.add("我去。");
        foodName.add("I like");
        foodName.add("套餐A");

        // Two-column grid in which each cell normally takes one span.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // With the seven names added above, only position 8 (size + 1) spans both columns;
                // every other position takes one.
                if (position == foodName.size() + 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rv_set_meal.setLayoutManager(manager);
        layoutManager = new LinearLayoutManager(this);
        rv_seach_food.setLayoutManager(layoutManager);
        rv_seach_food.setAdapter(addFriendAdapter);

        iv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("Food_and_Combo");
                // Ordered broadcast with the "Food_and_Combo" action and no receiver permission;
                // the activity finishes straight after sending it.
                sendOrderedBroadcast(intent, null);
                AssessAllActivity.this.finish();
            }
        });
        dao = new MyDao(this);
        // Clears the table first, so each launch rebuilds the same rows instead of adding
        // duplicates.
        dao.deleteAll();
        // Rows 1–4 pass an empty second argument, and every later row passes one of those four
        // ids, so the data forms a two-level tree under four top-level entries.
        dao.add("1", "", "疾病营养");
        dao.add("2", "", "大众营养");
        dao.add("3", "", "妇幼营养");
        dao.add("4", "", "运动营养");

        dao.add("5", "3", "备孕妇女营养");
        dao.add("6", "3", "孕期妇女营养");
        dao.add("7", "3", "哺乳期营养");

        dao.add("8", "2", "儿童青少年营养");
        dao.add("9", "2", "老年人营养(65岁以上人群)");
        dao.add("10", "2", "素食人群营养");
        dao.add("11", "2", "体重控制");
        dao.add("12", "2", "美容营养");

        dao.add("13", "4", "运动员营养");
        dao.add("14", "4", "健身营养");
        dao.add("15", "1", "蛋白质-能量营养不良");
        dao.add("16", "1", "维生素缺乏病");
        dao.add("17", "1", "微量元素引起的疾病");
        dao.add("18", "1", "营养素过量的危害与中毒");
        dao.add("19", "1", "肥胖病的营养治疗");
        dao.add("20", "1", "糖尿病的营养治疗");
        dao.add("21", "1", "心脑血管疾病的营养治疗");
        dao.add("22", "1", "原发性高血压");
        dao.add("23", "1", "高脂血症");
        dao.add("24", "1", "冠心病");
        dao.add("25", "1", "脑卒中");
        dao.add("26", "1", "消化系统疾病与营养");
        dao.add("27", "1", "慢性胃炎");
        dao.add("28", "1", "消化性溃疡");
        dao.add("29", "1", "慢性病毒性肝炎");
        dao.add("30", "1", "胆石症与胆囊炎");
        dao.add("31", "1", "脂肪肝");
        dao.add("32", "1", "肝硬化");
        dao.add("33", "1", "急、慢性胰腺炎");
        dao.add("34", "1", "痛风");
        dao.add("35", "1", "骨质疏松");
        dao.add("36", "1", "癌症");
        dao.add("37", "1", "其他");

        // Reads the whole table back once the rows above are seeded.
        dao.findAll();
    }

    /**
     * 小黑点做抛物线动画
     */
    private void addCart(ImageView startView) {
        // Temporary copy of the start view's image. It is added to rl_food at 100×100 with default
        // RelativeLayout params, so it sits at the layout's top-left and its translation equals a
        // position inside rl_food.
        final ImageView goods = new ImageView(this);
        Drawable drawable = startView.getDrawable();
        goods.setImageDrawable(drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        rl_food.addView(goods, params);

        int[] parentLoc = new int[2];
        rl_food.getLocationInWindow(parentLoc);

        int startLocxy[] = new int[2];
        startView.getLocationInWindow(startLocxy);

        int endLocxy[] = new int[2];
        iv_big.getLocationInWindow(endLocxy);

        // Window coordinates minus rl_food's own window position give coordinates inside rl_food.
        // The start point is the centre of startView; the end point is one fifth of the way across
        // iv_big, on its top edge.
        float startX = startLocxy[0] - parentLoc[0] + startView.getWidth() / 2;
        float startY = startLocxy[1] - parentLoc[1] + startView.getHeight() / 2;
        float toX = endLocxy[0] - parentLoc[0] + iv_big.getWidth() / 5;
        float toY = endLocxy[1] - parentLoc[1];
        //使用贝塞尔曲线实现动画
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits at the x midpoint but at the start height, so the curve leaves
        // horizontally and then bends toward the target. For example, start (100, 500) and end
        // (300, 200) give control point (200, 500).
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        mPathMeasure = new PathMeasure(path, false);
        //属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取移动过程中的点坐标）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                //获取当前点坐标封装到mCurrentPosition
                //boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是中间距离点的坐标值
                //移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                // Translation is applied to the image's top-left corner, so the corner, not the
                // centre, follows the curve.
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // Adding the listener just after start() is still in time, because the animator first
        // updates on a later frame and onAnimationEnd fires when it finishes.
        valueAnimator.start();
        //小球落下的动画结束后的将小球（goods）隐藏
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                cartCount++;
                tv_count.setText(String.valueOf(cartCount));
                // Removes the temporary image so repeated confirmations don't leave copies inside
                // rl_food.
                rl_food.removeView(goods);
                //弹窗消失
                alertDialog.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, int row_index, String discernName, String discernId) {
        //点击自动弹出栏
        alertDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // Builds a fresh content view for every tap, so the scale and buttons below always belong
        // to the dialog now in alertDialog.
        View inflate = getLayoutInflater().inflate(R.layout.food_gram_weight, null);
        inflate.setAnimation(AnimationUtils.loadAnimation(this, R.anim.food_bottom_to_top));
        // Shown before the window is resized and given its content. The width, height and gravity
        // set next make it a full-width sheet fixed to the bottom of the screen.
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setContentView(inflate);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Found only after setContentView on the dialog window, because these views exist only in
        // the inflated weight layout.
        food_horizontalScale = (FoodHorizontalScaleScrollView) alertDialog.findViewById(R.id.food_horizontalScale);
        food_weight = (TextView) alertDialog.findViewById(R.id.food_weight);
        food_call_off = (TextView) alertDialog.findViewById(R.id.food_call_off);
        food_make_sure = (TextView) alertDialog.findViewById(R.id.food_make_sure);
        tv_dian = (ImageView) alertDialog.findViewById(R.id.tv_dian);
        rl_food = (RelativeLayout) alertDialog.findViewById(R.id.rl_food);
        iv_big = (ImageView) alertDialog.findViewById(R.id.iv_big);

        Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");

        food_horizontalScale.setOnScrollListener(new FoodBaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
                // Each scale movement stores the new value and writes it into the R.string.one
                // template, e.g. scale 150 is shown through that format with "150".
                weightSize = String.valueOf(scale);
                String format = String.format(getResources().getString(R.string.one), String.valueOf(scale));
                food_weight.setTypeface(typeface);
                food_weight.setText(format);
            }
        });

        food_call_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // Starts the flight from tv_dian in the dialog; the dialog closes only when the animation
        // ends, not at the click itself.
        food_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //抛物线动画
                addCart(tv_dian);
            }
        });
    }
}
