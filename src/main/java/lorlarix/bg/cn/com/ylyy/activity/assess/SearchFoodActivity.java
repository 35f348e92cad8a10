/*
 * Shows a screen of three text buttons and turns each tap into a new Intent. The search and
 * add-food buttons both start AssessAllActivity, and the start-assess button builds an Intent
 * naming StartAssessFragment. Each listener replaces the shared intent field before calling
 * startActivity, so the Intent made in onCreate is only a starting value.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.Adapter.HaveChosenAdapter;
import lorlarix.bg.cn.com.ylyy.R;

/**
 * @Description : 搜索
 */
public class SearchFoodActivity extends Activity implements HaveChosenAdapter.IonSlidingViewClickListener {
    protected TextView tv_search;
    protected RecyclerView rv_have_chosen;
    protected TextView tv_addition_food;
    protected TextView tv_start_assess;

    private LinearLayoutManager layoutManager;

    /**
     * Shared by all three click listeners. Each one overwrites it with a fresh Intent, so it holds
     * only the target that was launched last.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);

        intent = new Intent(this, AssessAllActivity.class);

        rv_have_chosen = (RecyclerView) findViewById(R.id.rv_have_chosen);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_addition_food = (TextView) findViewById(R.id.tv_addition_food);
        tv_start_assess = (TextView) findViewById(R.id.tv_start_assess);



        // The icon font is loaded from the assets folder and applied before the text is set, so
        // the string resource is drawn in that font rather than the default typeface.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
        tv_search.setTypeface(iconfont);
        tv_search.setText(R.string.str_seek);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SearchFoodActivity.this, AssessAllActivity.class);
                startActivity(intent);
            }
        });

        // This button has the same target as the search button, so both paths lead to
        // AssessAllActivity.
        tv_addition_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SearchFoodActivity.this, AssessAllActivity.class);
                startActivity(intent);
            }
        });

        tv_start_assess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SearchFoodActivity.this, StartAssessFragment.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onItemClick(View view, int position, String id) {

    }

    @Override
    public void onDeleteBtnCilck(View view, int position, String id) {

    }
}
