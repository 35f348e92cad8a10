package lorlarix.bg.cn.com.ylyy.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screens set their layout through getLayoutId, find their views in bindView and fill them in
 * afterViewBind.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindView(savedInstanceState);
        afterViewBind(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(Bundle savedInstanceState);

    protected abstract void afterViewBind(Bundle savedInstanceState);

    public abstract void initMsgNum();
}
