/*
 * Shows the personal-center screen as a RecyclerView whose adapter gets a header view holding the
 * user's avatar, name and number, plus menu rows that open other screens or log out. initView
 * registers the fragment with EventBus and sets a vertical layout manager. initData builds the
 * adapter, attaches the header, then posts a "myInfo" request whose JSON response fills the
 * header. EventBus messages from other screens can trigger a reload, hide two bottom views of
 * MainActivity, or switch MainActivity's bottom bar to its third tab after a Handler delay. The
 * registration made in initView is undone in onDestroy.
 */
package lorlarix.bg.cn.com.ylyy.activity.personalcenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.PersonalCenterAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.AirlinesPhoneActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.IntroduceActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.ModificationActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.OpinionActivity;
import lorlarix.bg.cn.com.ylyy.activity.select_manner.SelectMannerActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.base.Constants;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoNew;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;

public class PersonalCenterNewFragment extends BaseFragment implements View.OnClickListener {
    protected RecyclerView rv_personcenter;
    protected PersonalCenterAdapter personalCenterAdapter;

    /**
     * Holds the most recent parsed "myInfo" response; each successful callback replaces it before
     * the header is updated from it.
     */
    protected MyInfoNew myInfoNew;

    protected ArrayList<String> mList;

    protected ImageView iv_person_image;
    protected TextView tv_name, tv_number;
    private boolean Analysis = false;
    /**
     * Message code sent to the handler below; it is the only case the handler acts on.
     */
    private static final int PERSON = 113;

    public MyInfoNew getMyInfoNew() {
        return myInfoNew;
    }

    public void setMyInfoNew(MyInfoNew myInfoNew) {
        this.myInfoNew = myInfoNew;
    }

    @Override
    public View initView() {
        // Registering here is what lets onMoonEvent receive messages; it is paired with the
        // unregister in onDestroy, so the fragment stops receiving events once destroyed.
        EventBus.getDefault().register(this);
        // Inflated with no parent because the view is returned to the base fragment, which decides
        // where it goes.
        View view = View.inflate(getActivity(), R.layout.activity_personalcenter, null);
        rv_personcenter = (RecyclerView) view.findViewById(R.id.rv_personcenter);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_personcenter.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void initData() {
        AppAppliaction.addActivity(getActivity());
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");
        // The adapter is built from five placeholder strings, "item :0" through "item :4".
        mList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mList.add("item :" + i);
        }
        personalCenterAdapter = new PersonalCenterAdapter(mList, getActivity());

        //设置adapter
        rv_personcenter.setAdapter(personalCenterAdapter);
        /**
         * 添加item上面的布局
         */
        setOneItem(rv_personcenter);

        initMsgNum();
        // Runs after setOneItem so that tv_name, tv_number and iv_person_image already exist when
        // the response callback writes to them.
        postPersonalCenter();
    }

    /**
     * Delivered on the main thread, so the view and tab changes below run on the UI thread. The
     * three checks are independent ifs, but their strings differ, so one message matches at most
     * one branch. The second and third branches cast the host to MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent mbe) {
        // Sent by the profile edit screen after a successful save; the header is re-requested so
        // the new name or avatar shows.
        if (mbe.getMessage().equals("修改成功")) {
            refresh();
        }
        if (mbe.getMessage().equals("第一次分析")) {
            Analysis = true;
            ((MainActivity) getActivity()).ll_three_bottom.setVisibility(View.GONE);
            ((MainActivity) getActivity()).ll_all_bottom_two.setVisibility(View.GONE);
            postPersonalCenter();
        }
        if (mbe.getMessage().equals("个人去规划")) {
            //延迟切换到底部第三个标签
            handler.sendEmptyMessageDelayed(PERSON, 500);
        }
    }

    /**
     * Inflates the header with the RecyclerView as parent but attachToRoot false, so it gets
     * RecyclerView layout params without being added directly; the adapter decides where to show
     * it via setOneView.
     */
    private void setOneItem(RecyclerView rv_personcenter) {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.activity_personalcenter_new, rv_personcenter, false);
        LinearLayout ll_person = (LinearLayout) vg.findViewById(R.id.ll_person);//个人资料
        iv_person_image = (ImageView) vg.findViewById(R.id.iv_person_image);
        tv_name = (TextView) vg.findViewById(R.id.tv_name);
        tv_number = (TextView) vg.findViewById(R.id.tv_number);
        TextView tv_about = (TextView) vg.findViewById(R.id.tv_about);
        // Shows the local version name, read through Constants, after a fixed prefix.
        tv_about.setText("体验版v." + Constants.getLocalVersionName(getActivity()));
        RelativeLayout ll_service_tel = (RelativeLayout) vg.findViewById(R.id.ll_service_tel);//服务 电话
        RelativeLayout ll_function_introduction = (RelativeLayout) vg.findViewById(R.id.ll_function_introduction);//功能  介绍
        RelativeLayout ll_modification = (RelativeLayout) vg.findViewById(R.id.ll_modification);//修改 密码
        RelativeLayout ll_drop_out = (RelativeLayout) vg.findViewById(R.id.ll_drop_out);//退出
        RelativeLayout ll_opinion = (RelativeLayout) vg.findViewById(R.id.ll_opinion);//意见
        ll_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(getActivity(), PersonageDatabaseActivity.class);
            }
        });
        ll_service_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(getActivity(), AirlinesPhoneActivity.class);
            }
        });
        ll_function_introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(getActivity(), IntroduceActivity.class);
            }
        });
        ll_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(getActivity(), ModificationActivity.class);
            }
        });
        ll_opinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(getActivity(), OpinionActivity.class);
            }
        });
        // Logout asks for confirmation in a custom dialog; only the go-back button clears the
        // session.
        ll_drop_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog al = new AlertDialog.Builder(getActivity()).create();//获取dialog
                View backloginView = View.inflate(getActivity(), R.layout.goodbay, null);
                al.setView(backloginView);
                TextView tv_go_back = (TextView) backloginView.findViewById(R.id.tv_go_back);
                TextView tv_cancel = (TextView) backloginView.findViewById(R.id.tv_cancel);
                tv_go_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除保存的登录hash值
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken",
                                getActivity().MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.remove("loginHash");
                        editor.apply();
                        // The activity stack is cleared and the selection screen started before
                        // finish(), while getActivity() is still available to launch from.
                        AppAppliaction.clearActivity();
                        StartActivityUtil.WangStartActivity(getActivity(), SelectMannerActivity.class);
                        getActivity().finish();
                        al.cancel();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        al.cancel();
                    }
                });
                al.show();
            }
        });
        personalCenterAdapter.setOneView(vg);
    }

    /**
     * Reads the stored loginHash (empty string if none) and posts it with requestName "myInfo".
     * The header changes only when both resultCode and detailCode equal "0000"; any other codes,
     * and onFail, leave the header as it was.
     */
    private void postPersonalCenter() {
        //读取保存的登录hash值
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken",
                getActivity().MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> map = new HashMap();
        map.put("loginHash", loginHash);
        String urlName = "https://api.app.example/app/blogic.do";
        MyXutils.post(getActivity(), urlName, map, "requestName", "myInfo", new XCallBack() {

            @Override
            public void onResponse(String result) {
                Logger.i("aa", "get请求成功" + result);
                Gson gson = new Gson();
                setMyInfoNew(gson.fromJson(result, MyInfoNew.class));
                if (getMyInfoNew().getResultCode().equals("0000")) {
                    if (getMyInfoNew().getDetailCode().equals("0000")) {
                        //头部的姓名和编号
                        StringBuffer mStringBuffer = new StringBuffer();
                        // The user id is shown with a leading hash; for example, id 42 appears as
                        // "#42".
                        mStringBuffer.append("#").append(getMyInfoNew().getUserId());
                        tv_name.setText(getMyInfoNew().getUserName());
                        tv_number.setText(mStringBuffer.toString());
                        //修改头像
                        if (getMyInfoNew().getHeadImg() != null && !getMyInfoNew().getHeadImg().equals("")) {
                            ImageOptions imageOptions = new ImageOptions.Builder()//设置图片的类型
                                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .setCircular(true)
                                    .setCrop(true)
                                    // 设置加载失败后的图片
                                    .setFailureDrawableId(R.drawable.persone_image)
                                    // 设置加载过程中的图片
                                    .setLoadingDrawableId(R.drawable.persone_image)
                                    .build();
                            // The first four characters decide the source. A value starting with
                            // "http" (https included) is used as is; otherwise it is treated as a
                            // path and appended to the fixed base host, so "/a.jpg" becomes base +
                            // "/a.jpg".
                            String headImg = getMyInfoNew().getHeadImg().substring(0, 4);
                            if (headImg.equals("http")) {
                                x.image().bind(iv_person_image, getMyInfoNew().getHeadImg(), imageOptions);
                            } else {
                                String baseImage = "http://pic.app.example";
                                x.image().bind(iv_person_image, baseImage + getMyInfoNew().getHeadImg(), imageOptions);
                            }
                        }

                        // A non-null last analysis date marks the analysis flag, just as the
                        // "第一次分析" event does.
                        if (getMyInfoNew().getLastFenxiDate() != null) {
                            Analysis = true;
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorResult) {
            }
        });
    }

    /**
     * Created with the fragment on the main thread, so its messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case PERSON:
                    // The 500 ms delay means the fragment may be detached by then; the null check
                    // skips the tab switch in that case. Index 2 is the third tab.
                    if (getActivity() != null) {
                        ((MainActivity) (getActivity())).mBottomBar.setCurrentTab(2);
                    }
                    break;
            }
        }
    };

    /**
     * Public entry for a reload; it re-sends the same "myInfo" request.
     */
    public void refresh() {
        postPersonalCenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers messages to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initMsgNum() {

    }
}
