/*
 * Runs a recipe search screen. When it opens, it requests the recipe list using the stored
 * loginHash header. The search key or a tap on tv_logo shows the result list with a fresh adapter.
 * Tapping a result starts a detail request and, at the same time, an animation that shrinks,
 * fades, tilts and lifts first_view; the popup is shown at the bottom when that animation ends,
 * unless the request has already failed. Every dismissal of the popup runs the reverse animation.
 * The animations share fHeight, which is measured on first layout, and the detail request and the
 * animation share the foodFailed flag.
 */
package lorlarix.bg.cn.com.ylyy.activity.fried_dish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zyyoona7.lib.EasyPopup;

import org.xutils.http.RequestParams;

import lorlarix.bg.cn.com.ylyy.Adapter.DishFoodListAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FoodBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodListBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * 饭菜搜索查询界面
 */

public class DishFoodListActivity extends BaseActivity implements DishFoodListAdapter.SearchClickListener {

    private RecyclerView rv_seach_food;
    private EditText et_search;
    private TextView tv_logo;
    private RelativeLayout rl_return, first_view;
    private String findName;
    private DishFoodListAdapter dishFoodListAdapter;
    private int sHeight = 0;
    /**
     * Height of first_view in pixels, captured once on first layout. Until then it is 0, so an
     * item tapped before layout lifts the background by 0 px.
     */
    private int fHeight;
    /**
     * Last recipe detail parsed by Food; each response replaces it.
     */
    private FoodBean foodBean = null;
    /**
     * Reset to false when a detail request starts and set to true in its onFail; read when the
     * show animation ends.
     */
    private boolean foodFailed;
    /**
     * Single popup created in bindView and reused for every tapped item; each successful detail
     * response overwrites its text views.
     */
    private EasyPopup easyPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dish_food_list;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_logo = (TextView)findViewById(R.id.tv_logo);

        rv_seach_food = (RecyclerView) findViewById(R.id.rv_seach_food);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        first_view = (RelativeLayout) findViewById(R.id.first_view);

        //获取下屏幕的宽度高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Popup height is 85% of the screen height, e.g. 2000 px becomes 1700 px.
        int dHeight = (int) (dm.heightPixels * 0.85);


        // Focus-and-outside enabled means a touch outside the popup dismisses it, and that
        // dismissal also fires the dismiss listener below.
        easyPopup = new EasyPopup(this)
                .setContentView(R.layout.popup_dish_food)
                .setAnimationStyle(R.style.easyPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setHeight(dHeight)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .createPopup();

        // A tap on ll_detail inside the popup closes it the same way an outside touch does.
        easyPopup.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyPopup.dismiss();
            }
        });

        //popup消失屏幕变为不透明
        easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal (inside tap, outside touch or a failed detail request) runs the
                // hide animation, so the shrunken background returns to full size.
                initHiddenAnim();
            }
        });

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        //请求菜谱列表
        HeadReadFoodlist();

        // Search is triggered by the keyboard search action and by IME_NULL, which is the value
        // reported for a hardware Enter key.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    findName = v.getText().toString();
                    findFood(v.getText().toString());
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                            .getApplicationWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returns true for every action id, so the listener consumes all editor actions,
                // including ones that did not trigger a search.
                return true;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tv_logo uses the home_page_text colour while the box is empty and the all_text
                // colour as soon as it has any text.
                if (s.toString().equals("")){
                    tv_logo.setTextColor(getResources().getColor(R.color.home_page_text));
                }else {
                    tv_logo.setTextColor(getResources().getColor(R.color.all_text));
                }
            }
        });

        // Does the same as the keyboard search action: stores the text, runs findFood and hides
        // the keyboard.
        tv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findName = et_search.getText().toString();
                findFood(et_search.getText().toString());
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus()
                                        .getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus()
                                        .getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyboard is hidden before finish() runs.
                finish();
            }
        });

        //获取布局高度
        ViewTreeObserver vto1 = first_view.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the height after layout, then removes the listener so later layout passes
                // do not call it again.
                fHeight = first_view.getHeight();
                first_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * No request is made here. Each search builds a new layout manager and a new adapter, passing
     * this activity as the adapter's SearchClickListener, and makes the list visible.
     */
    private void findFood(String findName) {
        rv_seach_food.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        dishFoodListAdapter = new DishFoodListAdapter(this);
        rv_seach_food.setLayoutManager(linearLayoutManager);
        rv_seach_food.setAdapter(dishFoodListAdapter);
    }

    /**
     * GET to /recipe/list/3 with the loginHash header from the LHandToken preferences, or an empty
     * string if none is stored. The response is logged and parsed into FoodListBean.
     */
    private void HeadReadFoodlist(){
        SharedPreferences share = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = share.getString("loginHash", "");
        String url = "https://api.app.example/api/blogic.do" + "/recipe/list/" + "3";
        RequestParams params = new RequestParams(url);
        //添加新的请求头
        params.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, params, new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);
                Gson gson = new Gson();
                FoodListBean listBean = gson.fromJson(response, FoodListBean.class);

            }

            @Override
            public void onFail(String ex) {
            }
        });
    }

    /**
     * GET to /recipe/{id} with the same loginHash header. On code 0, it fills the popup's name,
     * batch and practice views; on failure, it flags the error and dismisses the popup.
     */
    private void Food(String id){
        foodFailed = false;
        SharedPreferences share = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
        String loginHash = share.getString("loginHash", "");
        String url = "https://api.app.example/api/blogic.do" + "/recipe/" + id;
        RequestParams params = new RequestParams(url);
        //添加新的请求头
        params.addHeader("loginHash", loginHash);
        MyXutils.get(this, url, params, new XCallBack() {
            @Override
            public void onResponse(String response) {
                Logger.i("aa", "get请求成功" + response);
                Gson gson = new Gson();
                foodBean = gson.fromJson(response, FoodBean.class);
                // Any code other than 0 leaves the popup text as it was from the previous item.
                if (foodBean.getCode() == 0){
                    TextView tv_name_all = (TextView) easyPopup.getContentView().findViewById(R.id.tv_name_all);
                    TextView tv_food_all = (TextView) easyPopup.getContentView().findViewById(R.id.tv_food_all);
                    TextView tv_cook_all = (TextView) easyPopup.getContentView().findViewById(R.id.tv_cook_all);

                    tv_name_all.setText(foodBean.getRecipe_name());
                    tv_food_all.setText(foodBean.getRecipe_batch());
                    tv_cook_all.setText(foodBean.getRecipe_practice());
                }
            }

            @Override
            public void onFail(String ex) {
                // The flag is set before the dismiss call. A failure that arrives before the show
                // animation ends makes its end listener run the hide animation instead of showing
                // the popup. A failure that arrives later dismisses the visible popup, and the
                // dismiss listener then runs the hide animation.
                foodFailed = true;
                easyPopup.dismiss();
            }
        });
    }

    //搜索结果点击事件显示对应的食物信息
    @Override
    public void onItemClick(View view, int pos, String id) {
        // The request starts before the animation. The 350 ms animation gives the response time to
        // arrive, but the popup is shown when the animation ends whether or not the response has
        // arrived.
        Food(id);
        initShowAnim(view);

    }

    /**
     * 初始化显示动画
     */
    private void initShowAnim(final View view) {


        //背景View整体的动画
        ObjectAnimator bgScaleXAnimator = ObjectAnimator.ofFloat(first_view, "scaleX", 1f, 0.95f);
        // All background animators last 350 ms: scaleX and scaleY go from 1 to 0.95 and alpha goes
        // from 1 to 0.5.
        bgScaleXAnimator.setDuration(350);

        ObjectAnimator bgScaleYAnimator = ObjectAnimator.ofFloat(first_view, "scaleY", 1f, 0.95f);
        bgScaleYAnimator.setDuration(350);

        ObjectAnimator bgAlphaAnimator = ObjectAnimator.ofFloat(first_view, "alpha", 1f, 0.5f);
        bgAlphaAnimator.setDuration(350);

        // The tilt goes from 0 to 10 degrees over the first 200 ms, and the back animator returns
        // it to 0 from 200 ms to 350 ms through its start delay. Both phases finish together with
        // the other animators.
        ObjectAnimator bgRotationOutAnimator = ObjectAnimator.ofFloat(first_view, "rotationX", 0, 10);
        bgRotationOutAnimator.setDuration(200);

        ObjectAnimator bgRotationBackAnimator = ObjectAnimator.ofFloat(first_view, "rotationX", 10, 0);
        bgRotationBackAnimator.setDuration(150);
        bgRotationBackAnimator.setStartDelay(200);

        // Lifts the background by 10% of its measured height, e.g. fHeight 1200 gives -120 px.
        ObjectAnimator bgTranslationYUpAnimator = ObjectAnimator.ofFloat(first_view, "translationY", 0, -0.1f * fHeight);
        bgTranslationYUpAnimator.setDuration(350);

        //动画结束后弹出Popup
        final ObjectAnimator popTranslationYInAnimator = ObjectAnimator.ofFloat(easyPopup.getContentView(), "translationY", 200, 0);
        popTranslationYInAnimator.setDuration(350);
        popTranslationYInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // foodFailed decides at this point whether the popup appears or the background is
                // restored at once.
                if (foodFailed) {
                    initHiddenAnim();
                } else {
                    easyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // All seven animators start together, so the whole show sequence takes 350 ms.
        animatorSet.playTogether(
                bgScaleXAnimator,
                bgRotationOutAnimator,
                bgRotationBackAnimator,
                bgTranslationYUpAnimator,
                bgAlphaAnimator,
                bgScaleYAnimator,
                popTranslationYInAnimator);
        animatorSet.start();
    }

    /**
     * 初始化 隐藏动画
     */
    private void initHiddenAnim() {

        //背景View整体的动画
        ObjectAnimator bgScaleXAnimator = ObjectAnimator.ofFloat(first_view, "scaleX", 0.95f, 1f);
        bgScaleXAnimator.setDuration(350);

        ObjectAnimator bgScaleYAnimator = ObjectAnimator.ofFloat(first_view, "scaleY", 0.95f, 1f);
        bgScaleYAnimator.setDuration(350);

        ObjectAnimator bgAlphaAnimator = ObjectAnimator.ofFloat(first_view, "alpha", 0.5f, 1f);
        bgAlphaAnimator.setDuration(350);

        // Uses the same 0 to 10 to 0 degree tilt as the show animation, not a reversed one.
        ObjectAnimator bgRotationOutAnimator = ObjectAnimator.ofFloat(first_view, "rotationX", 0, 10);
        bgRotationOutAnimator.setDuration(200);

        ObjectAnimator bgRotationBackAnimator = ObjectAnimator.ofFloat(first_view, "rotationX", 10, 0);
        bgRotationBackAnimator.setDuration(150);
        bgRotationBackAnimator.setStartDelay(200);

        ObjectAnimator bgTranslationYUpAnimator = ObjectAnimator.ofFloat(first_view, "translationY", -0.1f * fHeight, 0);
        bgTranslationYUpAnimator.setDuration(350);

        ObjectAnimator popTranslationYOutAnimator = ObjectAnimator.ofFloat(first_view, "translationY", 0, 200);
        popTranslationYOutAnimator.setDuration(350);
        popTranslationYOutAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Six background animators run together, taking 350 ms in total.
        animatorSet.playTogether(
                bgScaleXAnimator,
                bgRotationOutAnimator,
                bgRotationBackAnimator,
                bgTranslationYUpAnimator,
                bgAlphaAnimator,
                bgScaleYAnimator);
        animatorSet.start();

    }

}
