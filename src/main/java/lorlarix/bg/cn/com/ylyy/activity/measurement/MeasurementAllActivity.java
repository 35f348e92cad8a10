/*
 * Runs a swipe-card nutrition questionnaire and turns the answers into a nutrient report that is
 * sent to a server. bindView and afterViewBind read kcal, height, weight, age, sex and pregnancy
 * state from the intent, build thirteen grade-factor tables, and pick one table plus a set of base
 * amounts for this user. Each swipe records a yes or no answer in mNewDatas and removes the card
 * from mDatas, which backs the adapter. When mDatas becomes empty, toAnalyze grades fourteen
 * nutrients from fixed answer positions, scales the base amounts by grade factors, orders the
 * nutrients by severity, and posts a profile map and a report map. The back key, the return area
 * and the give-up text all open the same confirmation dialog.
 */
package lorlarix.bg.cn.com.ylyy.activity.measurement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodReturnBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.SwipeCardBean;
import lorlarix.bg.cn.com.ylyy.bean.YearGroup;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.OnMultiClickListener;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

public class MeasurementAllActivity extends BaseActivity{
    private TextView tv_number;
    private TextView tv_give_up,tv_name,tv_the_last;
    /**
     * Cards still shown by the adapter. A swipe shrinks this list, and the "the last" handler
     * rebuilds it from mNewDatas.
     */
    private List<SwipeCardBean> mDatas;
    /**
     * Full card list that keeps each answer ("yes" or "no") at its adapter position. toAnalyze
     * reads only this list, never mDatas.
     */
    private List<SwipeCardBean> mNewDatas;
    private String height,weight,age,sex,kcal,yearAll;
    /**
     * Filled by addListVitamin in call order. toChoiceStandard reads it by fixed indexes 0 to 12,
     * so the call order in afterViewBind must not change.
     */
    private List<YearGroup> yearGroupList=new ArrayList<>();
    /**
     * One graded entry per nutrient from setMearsureResult. It is cleared at the start of
     * toAnalyze so that a repeated analysis does not duplicate entries.
     */
    private List<MearsureResultBean> mearsureResultBeanList=new ArrayList<>();
    /**
     * Stays "无" unless the intent carries a pregnancy extra. "无" selects the age-banded tables.
     * Any other value takes the pregnancy branch, where only four exact strings pick a table.
     */
    private String pregnancy="无";
    /**
     * Fixes the column order for every factor array and base-amount array. addListVitamin and
     * addNowResult pair them by index, so each of those arrays needs at least these fourteen
     * entries in this order.
     */
    private String[] name = new String[]{"维生素A","维生素C","维生素D","维生素E","维生素B1","维生素B2","维生素B6","维生素B12","叶酸","烟酸","锌","镁","铁","钙"};
    /**
     * Base amount per nutrient for the group chosen by toChoiceStandard, filled by addNowResult
     * for pregnant and non-pregnant groups alike. toAnalyze multiplies each graded factor by the
     * matching entry, looked up by name.
     */
    private List<MearsureResultBean> pregnancyList=new ArrayList<>();
    /**
     * The three grade groups ("1档", "2档", "3档") of the chosen table. toAnalyze looks up a
     * nutrient's factor here by grade name and then by nutrient name.
     */
    private List<YearGroup.ContentBean> contentBeanList=new ArrayList<>();
    private Bundle bundle;
    private Intent intent;
    protected RelativeLayout rl_return;
    private Dialog mWeiboDialog;
    /**
     * Adapter position of the last swiped card. The starting value 27 means nothing has been
     * swiped yet, which makes the "the last" handler refuse to step back.
     */
    private int mPostion = 27;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measurement;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return= (RelativeLayout) findViewById(R.id.rl_return);

        // Two separate initDatas calls are made. mDatas is consumed by swipes, while mNewDatas
        // keeps every card so that answers survive removal and can be restored.
        mDatas = SwipeCardBean.initDatas();
        mNewDatas=new ArrayList<>();
        mNewDatas.addAll(SwipeCardBean.initDatas());
        tv_number=(TextView)findViewById(R.id.tv_number);
        tv_give_up =(TextView)findViewById(R.id.tv_give_up);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_the_last=(TextView)findViewById(R.id.tv_the_last);
        // Registers this activity through AppAppliaction.addMeasureActivity. The same class's
        // clearMeasureActivity is called on a confirmed exit and after a successful report upload.
        AppAppliaction.addMeasureActivity(this);
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Relies on the views found in bindView, so bindView must have run first.
     */
    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // All extras are read as strings. "year" is later passed to Integer.parseInt and "kcal" to
        // Double.parseDouble, so non-numeric values throw NumberFormatException in
        // toChoiceStandard or toAnalyze.
        intent = getIntent();
       bundle = intent.getExtras();
        kcal=bundle.getString("kcal");
        height = bundle.getString("height");
        weight = bundle.getString("weight");
        age = bundle.getString("year");
        sex=bundle.getString("sex");
        // Only overwrites the default "无" when the extra exists. A missing extra therefore routes
        // the user to the age-banded tables.
        if (bundle.getString("pregnancy")!=null){
            pregnancy = bundle.getString("pregnancy");
        }
        yearAll=bundle.getString("yearAll");


        tv_name.setText("营养评测");

        tv_the_last.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_the_last.getPaint().setAntiAlias(true);//抗锯齿
        tv_give_up.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_give_up.getPaint().setAntiAlias(true);//抗锯齿

        // Entry i holds the label "(i+1)/27". The swipe handler and the "the last" handler pick an
        // entry by offsetting an adapter position from 27 or 26.
        final List listNumber=new ArrayList();
        listNumber.add("01/27");
        listNumber.add("02/27");
        listNumber.add("03/27");
        listNumber.add("04/27");
        listNumber.add("05/27");
        listNumber.add("06/27");
        listNumber.add("07/27");
        listNumber.add("08/27");
        listNumber.add("09/27");
        listNumber.add("10/27");
        listNumber.add("11/27");
        listNumber.add("12/27");
        listNumber.add("13/27");
        listNumber.add("14/27");
        listNumber.add("15/27");
        listNumber.add("16/27");
        listNumber.add("17/27");
        listNumber.add("18/27");
        listNumber.add("19/27");
        listNumber.add("20/27");
        listNumber.add("21/27");
        listNumber.add("22/27");
        listNumber.add("23/27");
        listNumber.add("24/27");
        listNumber.add("25/27");
        listNumber.add("26/27");
        listNumber.add("27/27");
        tv_number.setText((String)listNumber.get(0));



        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        final LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
        // Cards are stacked by OverLayCardLayoutManager. The LinearLayoutManager created on the
        // line above is not the one attached to the view.
        recyclerView.setLayoutManager(new OverLayCardLayoutManager(MeasurementAllActivity.this));
        recyclerView.setAdapter(new MeasurementAllActivity.MyAdapter());
        final RenRenCallback callback = new RenRenCallback();
        // The callback reports both finished swipes (onSwiped) and drag progress (onSwipeTo).
        // Together they keep the answer store, the counter label and the like/not-like icons in
        // step.
        callback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int adapterPosition, int direction) {

                // Saved so that the "the last" handler knows how many cards to restore.
                mPostion = adapterPosition;


                // The values 4 and 8 are ItemTouchHelper.LEFT and ItemTouchHelper.RIGHT. A left
                // swipe stores "yes" and a right swipe stores "no". Any other direction removes
                // the card without changing its answer.
                if (direction == 4) {
                    mNewDatas.get(adapterPosition).setQuestion("yes");
                }
                if (direction == 8) {
                    mNewDatas.get(adapterPosition).setQuestion("no");
                }
                // The answer is stored in mNewDatas under the same index that is removed from
                // mDatas. The two lists keep matching indexes only while cards leave from the end
                // of mDatas, because removing index k shifts every later item down by one.
                mDatas.remove(adapterPosition);
                // Example: swiping position 26 shows listNumber.get(1), which is "02/27". Swiping
                // position 0 leaves the label alone, because that is the last card and analysis
                // starts next.
                if(adapterPosition!=0){
                    tv_number.setText((String)listNumber.get(27-adapterPosition));
                }

                // Once every card has been swiped, the whole report is built and uploaded right
                // away from inside the swipe callback.
                if(mDatas.size()==0&&(true)){
                    toAnalyze();
                }

                // A full refresh rebinds every remaining card, so each card's icons are redrawn
                // from its stored answer.
                recyclerView.getAdapter().notifyDataSetChanged();



            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float upDistanceX) {
                // A drag of more than 50 to the left previews "like" (matching a left swipe, which
                // stores "yes"). A drag of more than 50 to the right previews "not like". Anything
                // within ±50 falls through to the stored answer.
                if (upDistanceX < -50) {
                    viewHolder.itemView.findViewById(R.id.like).setVisibility(View.VISIBLE);
                    viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                }else if (upDistanceX > 50) {
                    viewHolder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                    viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.VISIBLE);
                }else{
                    // Near the centre, the icons show the answer already stored in mNewDatas for
                    // this card, or neither icon if it is unanswered. This lets a restored card
                    // show its earlier choice.
                    if(mNewDatas.get(viewHolder.getPosition()).getQuestion().equals("yes")){
                        viewHolder.itemView.findViewById(R.id.like).setVisibility(View.VISIBLE);
                        viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                    }else if(mNewDatas.get(viewHolder.getPosition()).getQuestion().equals("no")){
                        viewHolder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                        viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                        viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The arrow buttons trigger swipes through RenRenCallback's toLeft and toRight, so button
        // answers go through the same onSwiped path as finger swipes.
        findViewById(R.id.to_left).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                callback.toLeft(recyclerView);
            }
        });
        findViewById(R.id.to_right).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                callback.toRight(recyclerView);
            }
        });

        // The give-up text and the return area both ask for confirmation through
        // WangCloseTwoActivity, the same dialog the back key opens.
        tv_give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WangCloseTwoActivity();
            }
        });

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WangCloseTwoActivity();
            }
        });




        /**
         * 营养素标准表
         */
        final double[] one1 = new double[]{1.2,  1.2,  1.05, 1.2,  1.05,1.05, 1.05, 1.20, 1.1,  1.1,  1.1,  1.1,  1.1,  1.1};
        // Each column lines up with the name array, so column 0 is 维生素A and column 13 is 钙. The
        // one/two/ree arrays hold the factors used for grades 1档, 2档 and 3档. For example, one1[0]
        // = 1.2 is the 1档 factor for 维生素A.
        final double[] two1 = new double[]{1.5,  1.4,  1.10, 1.5,  1.10,1.10, 1.10, 1.40, 1.2,  1.2,  1.2,  1.2,  1.2,  1.2};
        final double[] ree1 = new double[]{1.8,  1.6,  1.15, 1.8,  1.15,1.15, 1.15, 1.60, 1.3,  1.3,  1.3,  1.3,  1.3,  1.3};
        addListVitamin(name,one1,two1,ree1,"1-4");

        final double[] two2 = new double[]{1.5,  1.4,  1.10, 1.4,  1.10,1.10, 1.10, 1.40, 1.2,  1.2,  1.2,  1.2,  1.2,  1.2};
        final double[] ree2 = new double[]{1.8,  1.6,  1.15, 1.6,  1.15,1.15, 1.15, 1.60, 1.3,  1.3,  1.3,  1.3,  1.3,  1.3};

        // The bands from 4-7 to 14-18 share one table. It differs from 1-4 only in the 维生素E column
        // (two 1.4 instead of 1.5, ree 1.6 instead of 1.8).
        addListVitamin(name,one1,two2,ree2,"4-7");
        addListVitamin(name,one1,two2,ree2,"7-11");
        addListVitamin(name,one1,two2,ree2,"11-14");
        addListVitamin(name,one1,two2,ree2,"14-18");

        final double[] one2 = new double[]{1.2,  1.2,  1.05, 1.2,  1.05,1.05, 1.05, 1.20, 1.1,  1.2,  1.1,  1.1,  1.1,  1.1};
        final double[] two3 = new double[]{1.5,  1.5,  1.10, 1.5,  1.10,1.10, 1.10, 1.50, 1.2,  1.4,  1.2,  1.2,  1.2,  1.2};
        final double[] ree3 = new double[]{1.8,  1.8,  1.15, 1.8,  1.15,1.15, 1.15, 1.80, 1.3,  1.6,  1.3,  1.3,  1.3,  1.3};
        // From 18 years on, the 维生素C, 维生素B12 and 烟酸 columns use higher 2档 and 3档 factors. The same
        // table is used for all four adult bands.
        addListVitamin(name,one2,two3,ree3,"18-50");
        addListVitamin(name,one2,two3,ree3,"50-65");

        addListVitamin(name,one2,two3,ree3,"65-80");
        addListVitamin(name,one2,two3,ree3,"80--");

        final double[] two4 = new double[]{1.5,  1.5,  1.10, 1.5,  1.10,1.10, 1.10, 1.40, 1.2,  1.2,  1.2,  1.2,  1.2,  1.2};
        final double[] ree4 = new double[]{1.8,  1.8,  1.15, 1.8,  1.15,1.15, 1.15, 1.60, 1.3,  1.3,  1.3,  1.3,  1.3,  1.3};
        // The four pregnancy and nursing tables are added last, as indexes 9 to 12 of
        // yearGroupList, which the pregnancy branch of toChoiceStandard relies on.
        addListVitamin(name,one1,two4,ree4,"孕早期");

        final double[] two5 = new double[]{1.5,  1.4,  1.10, 1.5,  1.10,1.10, 1.10, 1.40, 1.2,  1.2,  1.2,  1.2,  1.2,  1.2};
        final double[] ree5 = new double[]{1.8,  1.6,  1.15, 1.8,  1.15,1.15, 1.15, 1.60, 1.3,  1.3,  1.3,  1.3,  1.3,  1.3};
        addListVitamin(name,one1,two5,ree5,"孕中期");

        final double[] one6 = new double[]{1.2,  1.2,  1.05, 1.2,  1.05,1.05, 1.05, 1.20, 1.1,  1.1,  1.1,  1.1,  1.05, 1.1};
        final double[] two6 = new double[]{1.5,  1.4,  1.10, 1.5,  1.10,1.10, 1.10, 1.40, 1.2,  1.2,  1.2,  1.2,  1.10, 1.2};
        final double[] ree6 = new double[]{1.8,  1.6,  1.15, 1.8,  1.15,1.15, 1.15, 1.60, 1.3,  1.3,  1.3,  1.3,  1.15, 1.3};
        // Differs from the others in the 铁 column (column 12), whose factors are 1.05, 1.10 and
        // 1.15.
        addListVitamin(name,one6,two6,ree6,"孕晚期");

        addListVitamin(name,one1,two4,ree4,"乳母");

        // Must run after all thirteen addListVitamin calls, because it indexes yearGroupList
        // directly. It also has to run only once, since it appends to contentBeanList and
        // pregnancyList without clearing them.
        toChoiceStandard();

        tv_the_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the most recently swiped card. mDatas is rebuilt from mNewDatas indexes
                // 0 to mPostion, so the restored cards are the same objects that hold the stored
                // answers.
                if(mPostion<=26){
                    mDatas=new ArrayList<>();
                    for (int i=0;i<mNewDatas.size();i++){
                        if(i<=mPostion){
                            mDatas.add(mNewDatas.get(i));
                       }

                    }

                    recyclerView.getAdapter().notifyDataSetChanged();
                    // Example: after swiping position 26, mPostion is 26. Tapping here restores 27
                    // cards, shows listNumber.get(0) = "01/27" and sets mPostion to 27, so the
                    // next tap only shows the toast.
                    tv_number.setText((String)listNumber.get(26-mPostion));
                    mPostion++;
                }else{

                    Toast.makeText(MeasurementAllActivity.this,"到头了，别点了！",Toast.LENGTH_SHORT).show();
                }



            }
        });
    }
    /**
     * Grades each nutrient from fixed answer positions, builds the ordered result list with
     * amounts and units, and then sends both the profile update and the report. It is reached only
     * when mDatas has just become empty.
     */
    private void toAnalyze(){

        // Every test below reads a card by its distance from the end of mNewDatas. size-1 is the
        // last card and size-27 the 27th from the end, so at least 27 cards are needed and the
        // question order must stay fixed.
        int size=mNewDatas.size();
        mearsureResultBeanList.clear();

        // Grades are tried from the most severe down. The first matching rule wins, so a "yes" on
        // the last card gives 3档 even if the weaker conditions also hold.
        if(mNewDatas.get(size-1).getQuestion().equals("yes")){
            setMearsureResult("维生素A","3档",2);
        }else if(mNewDatas.get(size-23).getQuestion().equals("yes")){
            setMearsureResult("维生素A","2档",2);
        }else {
            if(mNewDatas.get(size-2).getQuestion().equals("yes")||mNewDatas.get(size-4).getQuestion().equals("yes")){
                setMearsureResult("维生素A","1档",2);
            }else{
                setMearsureResult("维生素A","正常",2);
            }
        }
        // 维生素C reaches at most 2档. Either of two cards gives 2档; otherwise any of three other
        // cards gives 1档.
        if(mNewDatas.get(size-5).getQuestion().equals("yes")||mNewDatas.get(size-25).getQuestion().equals("yes")){
            setMearsureResult("维生素C","2档",4);
        }else {
            if (mNewDatas.get(size-3).getQuestion().equals("yes")||mNewDatas.get(size-4).getQuestion().equals("yes")||mNewDatas.get(size-24).getQuestion().equals("yes")){
                setMearsureResult("维生素C","1档",4);
            }else{
                setMearsureResult("维生素C","正常",4);
            }
        }

        // 维生素D and 维生素E only have 1档 or 正常. One "yes" among the listed cards is enough.
        if(mNewDatas.get(size-16).getQuestion().equals("yes")||mNewDatas.get(size-27).getQuestion().equals("yes")){
            setMearsureResult("维生素D","1档",13);
        }else{
            setMearsureResult("维生素D","正常",13);
        }
        if(mNewDatas.get(size-4).getQuestion().equals("yes")||mNewDatas.get(size-19).getQuestion().equals("yes")||mNewDatas.get(size-25).getQuestion().equals("yes")){
            setMearsureResult("维生素E","1档",12);
        }else{
            setMearsureResult("维生素E","正常",12);
        }

        // 维生素B1 becomes 2档 on any of three cards. Otherwise 1档 needs at least two "yes" answers
        // among five other cards. For example, "yes" only on size-3 and size-26 gives a count of
        // 2, which is 1档.
        if(mNewDatas.get(size-8).getQuestion().equals("yes")||mNewDatas.get(size-20).getQuestion().equals("yes")||mNewDatas.get(size-22).getQuestion().equals("yes")){
            setMearsureResult("维生素B1","2档",5);
        }else{
            List<SwipeCardBean> vitamineb=new ArrayList<>();
            vitamineb.add(mNewDatas.get(size-3));
            vitamineb.add(mNewDatas.get(size-6));
            vitamineb.add(mNewDatas.get(size-7));
            vitamineb.add(mNewDatas.get(size-12));
            vitamineb.add(mNewDatas.get(size-26));
            int vitamineb1=0;
            for (int i=0;i<vitamineb.size();i++){
                if(vitamineb.get(i).getQuestion().equals("yes")){
                    vitamineb1=vitamineb1+1;
                }
            }
            if(vitamineb1>=2){
                setMearsureResult("维生素B1","1档",5);
            }else{
                setMearsureResult("维生素B1","正常",5);
            }
        }

        // 维生素B2 checks 3档 first and then 2档. Only then does it count four cards, where two or more
        // "yes" answers give 1档.
        if(mNewDatas.get(size-10).getQuestion().equals("yes")){
            setMearsureResult("维生素B2","3档",3);

        }else if(mNewDatas.get(size-9).getQuestion().equals("yes")){
            setMearsureResult("维生素B2","2档",3);

        }else{
            List<SwipeCardBean> vitamingb=new ArrayList<>();
            vitamingb.add(mNewDatas.get(size-3));
            vitamingb.add(mNewDatas.get(size-21));
            vitamingb.add(mNewDatas.get(size-22));
            vitamingb.add(mNewDatas.get(size-24));
            int vitamingb1=0;
            for (int i=0;i<vitamingb.size();i++){
                if(vitamingb.get(i).getQuestion().equals("yes")){
                    vitamingb1=vitamingb1+1;
                }
            }
            if(vitamingb1>=2){
                setMearsureResult("维生素B2","1档",3);
            }else{
                setMearsureResult("维生素B2","正常",3);
            }
        }

        // These seven cards feed the 烟酸 grade. At least three "yes" answers are needed for 1档, so
        // two give 正常.
        List<SwipeCardBean> zinc=new ArrayList<>();
        zinc.add(mNewDatas.get(size-3));
        zinc.add(mNewDatas.get(size-6));
        zinc.add(mNewDatas.get(size-7));
        zinc.add(mNewDatas.get(size-9));
        zinc.add(mNewDatas.get(size-10));
        zinc.add(mNewDatas.get(size-11));
        zinc.add(mNewDatas.get(size-17));
        int zinc1=0;
        for (int i=0;i<zinc.size();i++){
            if(zinc.get(i).getQuestion().equals("yes")){
                zinc1=zinc1+1;
            }
        }
        if(zinc1>=3){
            setMearsureResult("烟酸","1档",8);
        }else{
            setMearsureResult("烟酸","正常",8);
        }

        if(mNewDatas.get(size-9).getQuestion().equals("yes")||mNewDatas.get(size-10).getQuestion().equals("yes")||mNewDatas.get(size-11).getQuestion().equals("yes")){
            setMearsureResult("维生素B6","1档",6);
        }else{
            setMearsureResult("维生素B6","正常",6);
        }
        // 叶酸 follows the same pattern as 维生素B1: a single card gives 2档; otherwise at least two
        // "yes" answers among five cards give 1档.
        if(mNewDatas.get(size-13).getQuestion().equals("yes")){
            setMearsureResult("叶酸","2档",9);
        }else{
            List<SwipeCardBean> folicacid=new ArrayList<>();
            folicacid.add(mNewDatas.get(size-3));
            folicacid.add(mNewDatas.get(size-6));
            folicacid.add(mNewDatas.get(size-12));
            folicacid.add(mNewDatas.get(size-22));
            folicacid.add(mNewDatas.get(size-24));
            int folicacid1=0;
            for (int i=0;i<folicacid.size();i++){
                if(folicacid.get(i).getQuestion().equals("yes")){
                    folicacid1=folicacid1+1;
                }
            }
            if(folicacid1>=2){
                setMearsureResult("叶酸","1档",9);
            }else{
                setMearsureResult("叶酸","正常",9);
            }
        }

        if(mNewDatas.get(size-21).getQuestion().equals("yes")){
            setMearsureResult("维生素B12","2档",7);
        }else{
            if(mNewDatas.get(size-12).getQuestion().equals("yes")||mNewDatas.get(size-13).getQuestion().equals("yes")||mNewDatas.get(size-22).getQuestion().equals("yes")||mNewDatas.get(size-25).getQuestion().equals("yes")||mNewDatas.get(size-26).getQuestion().equals("yes")){
                setMearsureResult("维生素B12","1档",7);
            }else{
                setMearsureResult("维生素B12","正常",7);
            }
        }

        // 锌 is graded only when the card at size-19 is "yes". Among six further cards, exactly one
        // "yes" gives 1档, two or more give 2档, and none gives 正常.
        if(mNewDatas.get(size-19).getQuestion().equals("yes")){
            List<SwipeCardBean> zinc2=new ArrayList<>();
            zinc2.add(mNewDatas.get(size-1));
            zinc2.add(mNewDatas.get(size-4));
            zinc2.add(mNewDatas.get(size-6));
            zinc2.add(mNewDatas.get(size-14));
            zinc2.add(mNewDatas.get(size-15));
            zinc2.add(mNewDatas.get(size-22));
            int zinc3=0;
            for (int i=0;i<zinc2.size();i++){
                if(zinc2.get(i).getQuestion().equals("yes")){
                    zinc3=zinc3+1;
                }
            }
            if (zinc3==1){
                setMearsureResult("锌","1档",10);
            }else if(zinc3>=2){
                setMearsureResult("锌","2档",10);
            }else{
                setMearsureResult("锌","正常",10);
            }
        }else{
            setMearsureResult("锌","正常",10);
        }

        if(mNewDatas.get(size-16).getQuestion().equals("yes")){
            setMearsureResult("镁","2档",11);
        }else{
            if(mNewDatas.get(size-6).getQuestion().equals("yes")||mNewDatas.get(size-22).getQuestion().equals("yes")){
                setMearsureResult("镁","1档",11);
            }else{
                setMearsureResult("镁","正常",11);
            }
        }

        // 铁 checks 3档 first and then 2档. Otherwise two or more "yes" answers among four cards give
        // 1档.
        if(mNewDatas.get(size-18).getQuestion().equals("yes")){
            setMearsureResult("铁","3档",1);
        }else{
            if(mNewDatas.get(size-13).getQuestion().equals("yes")){
                setMearsureResult("铁","2档",1);
            }else{
                List<SwipeCardBean> iron=new ArrayList<>();
                iron.add(mNewDatas.get(size-3));
                iron.add(mNewDatas.get(size-6));
                iron.add(mNewDatas.get(size-17));
                iron.add(mNewDatas.get(size-21));
                int iron3=0;
                for (int i=0;i<iron.size();i++){
                    if(iron.get(i).getQuestion().equals("yes")){
                        iron3=iron3+1;
                    }
                }
                if(iron3>=2){
                    setMearsureResult("铁","1档",1);
                }else{
                    setMearsureResult("铁","正常",1);
                }
            }
        }
        // Both branches lead to 1档, so 钙 is 1档 when any of the cards at size-16, size-22 or
        // size-27 is "yes".
        if(mNewDatas.get(size-16).getQuestion().equals("yes")||mNewDatas.get(size-22).getQuestion().equals("yes")){
            setMearsureResult("钙","1档",0);
        }else{
            if(mNewDatas.get(size-27).getQuestion().equals("yes")){
                setMearsureResult("钙","1档",0);
            }else{
                setMearsureResult("钙","正常",0);
            }
        }

        // The graded entries are split into four buckets by severity: list1 for 3档, list2 for 2档,
        // list3 for 1档 and list4 for 正常.
        List<MearsureResultBean> list1=new ArrayList<>();
        List<MearsureResultBean> list2=new ArrayList<>();
        List<MearsureResultBean> list3=new ArrayList<>();
        List<MearsureResultBean> list4=new ArrayList<>();
        for (int i=0;i<mearsureResultBeanList.size();i++){
            if(mearsureResultBeanList.get(i).getGrade().equals("3档")){
                list1.add(mearsureResultBeanList.get(i));
            }
            if(mearsureResultBeanList.get(i).getGrade().equals("2档")){
                list2.add(mearsureResultBeanList.get(i));
            }
            if(mearsureResultBeanList.get(i).getGrade().equals("1档")){
                list3.add(mearsureResultBeanList.get(i));
            }
            if(mearsureResultBeanList.get(i).getGrade().equals("正常")){
                list4.add(mearsureResultBeanList.get(i));
            }

        }

        // Appending the buckets from most to least severe, each sorted by number, puts the most
        // serious nutrients first. The first five entries drive the message and the rank fields
        // further down.
        List<MearsureResultBean> result_list=new ArrayList<>();
        addMearsureResultList(list1,result_list);
        addMearsureResultList(list2,result_list);
        addMearsureResultList(list3,result_list);
        addMearsureResultList(list4,result_list);

        // For a graded nutrient, the factor comes from the group whose name equals its grade, and
        // from the entry there with the same nutrient name. A 正常 entry gets the factor 1, so it
        // ends up with the plain base amount. If no age band or pregnancy state matched,
        // contentBeanList is empty and no factor is set at all.
        for (int i=0;i<result_list.size();i++){
            for (int j=0;j<contentBeanList.size();j++){
                if(result_list.get(i).getGrade().equals(contentBeanList.get(j).getGroupName())){
                    for (int k=0;k<contentBeanList.get(j).getGroup().size();k++){
                        if(result_list.get(i).getName().equals(contentBeanList.get(j).getGroup().get(k).getName())){
                            result_list.get(i).setResult(contentBeanList.get(j).getGroup().get(k).getNumber());
                        }
                    }
                }
                if(result_list.get(i).getGrade().equals("正常")){
                    result_list.get(i).setResult(1);
                }
            }

        }
        // Energy is the raw kcal extra, parsed as a double. It is appended after the fourteen
        // nutrients with grade 正常, so it never enters the first five.
        MearsureResultBean mearsureResultBean=new MearsureResultBean();
        mearsureResultBean.setName("能量");
        mearsureResultBean.setResult(Double.parseDouble(kcal));
        mearsureResultBean.setGrade("正常");
        result_list.add(mearsureResultBean);

        MearsureResultBean mearsureResultBeanT=new MearsureResultBean();
        // The three macronutrients are derived from kcal. Carbohydrate is 55% of kcal at 4 per
        // gram, protein 15% at 4, and fat 30% at 9, each rounded to one decimal. Example: kcal
        // 1800 gives 247.5, 67.5 and 60.0.
        double tang_d=Double.parseDouble(kcal)*0.55/4;
        toSaveOne(tang_d,"碳水化合物",mearsureResultBeanT,result_list);

        MearsureResultBean mearsureResultBeanD=new MearsureResultBean();
        double dan_d=Double.parseDouble(kcal)*0.15/4;
        toSaveOne(dan_d,"蛋白质",mearsureResultBeanD,result_list);

        MearsureResultBean mearsureResultBeanZ=new MearsureResultBean();
        double zhi_d=Double.parseDouble(kcal)*0.3/9;
        toSaveOne(zhi_d,"脂肪",mearsureResultBeanZ,result_list);
        double had;

        // Multiplies each factor by the base amount with the same name from pregnancyList, then
        // rounds per nutrient. Names missing from pregnancyList keep their value unchanged.
        for (int i=0;i<result_list.size();i++){
            for (int j=0;j<pregnancyList.size();j++){
                if(result_list.get(i).getName().equals(pregnancyList.get(j).getName())){
                    had=result_list.get(i).getResult()*pregnancyList.get(j).getResult();
                    // Example: an adult man graded 3档 for 维生素A gets 1.8 × 800 = 1440, rounded to 0
                    // decimals. An adult woman graded 2档 for 铁 gets 1.2 × 20 = 24.0, kept to 1
                    // decimal. The rounding uses BigDecimal with HALF_UP on the double's exact
                    // value.
                    if(result_list.get(i).getName().equals("维生素A")||result_list.get(i).getName().equals("钙")||result_list.get(i).getName().equals("镁")||result_list.get(i).getName().equals("能量")){
                        BigDecimal big=  new BigDecimal(had);
                        had = big.setScale(0, RoundingMode.HALF_UP).doubleValue();
                        result_list.get(i).setResult(had);
                    }else if(result_list.get(i).getName().equals("维生素D")||result_list.get(i).getName().equals("维生素C")||result_list.get(i).getName().equals("叶酸")||result_list.get(i).getName().equals("铁")){
                        BigDecimal big=  new BigDecimal(had);
                        had = big.setScale(1, RoundingMode.HALF_UP).doubleValue();
                        result_list.get(i).setResult(had);
                    }else if(result_list.get(i).getName().equals("维生素E")||result_list.get(i).getName().equals("维生素B1")||result_list.get(i).getName().equals("维生素B2")||result_list.get(i).getName().equals("维生素B6")||result_list.get(i).getName().equals("维生素B12")||result_list.get(i).getName().equals("烟酸")||result_list.get(i).getName().equals("锌")){
                        BigDecimal big=  new BigDecimal(had);
                        had = big.setScale(2, RoundingMode.HALF_UP).doubleValue();
                        result_list.get(i).setResult(had);
                    }
                    else{
                        result_list.get(i).setResult(had);
                    }


                }

            }
        }



        // Attaches the display unit by nutrient name. Every name produced above gets exactly one
        // unit.
        for(int i=0;i<result_list.size();i++){
            if(result_list.get(i).getName().equals("维生素A")){
                result_list.get(i).setUnit("μgRE");
            }
            if(result_list.get(i).getName().equals("维生素E")||result_list.get(i).getName().equals("维生素B1")||result_list.get(i).getName().equals("维生素B2")||result_list.get(i).getName().equals("维生素B6")||result_list.get(i).getName().equals("维生素C") ||result_list.get(i).getName().equals("烟酸")||result_list.get(i).getName().equals("钙")||result_list.get(i).getName().equals("镁")||result_list.get(i).getName().equals("铁")||result_list.get(i).getName().equals("锌")){
                result_list.get(i).setUnit("mg");
            }
            if(result_list.get(i).getName().equals("维生素B12")||result_list.get(i).getName().equals("维生素D")||result_list.get(i).getName().equals("叶酸")){
                result_list.get(i).setUnit("μg");
            }
            if(result_list.get(i).getName().equals("蛋白质") ||result_list.get(i).getName().equals("脂肪")||result_list.get(i).getName().equals("碳水化合物")){
                result_list.get(i).setUnit("g");
            }

            if(result_list.get(i).getName().equals("能量")){
                result_list.get(i).setUnit("kcal");
            }
        }
        // The loading dialog stays up until a postSaveNew callback closes it. postHeadUpdateInfo
        // does not touch it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("birthday", yearAll);
        // Any sex value other than "man" is sent as "2".
        if (sex.equals("man")) {
            map.put("sex", "1");
        } else {
            map.put("sex", "2");
        }
        postHeadUpdateInfo(map);
        // result stays true only if every nutrient is 正常. vitamind is set when 维生素D is among the
        // first five entries, which adds the sunlight hint to the message.
        boolean result=true;
        boolean vitamind = false;
        for (int i=0;i<result_list.size();i++){
            if(result_list.get(i).getGrade().equals("1档")||result_list.get(i).getGrade().equals("2档")||result_list.get(i).getGrade().equals("3档")){
                result=false;
            }
            if(i<5&&result_list.get(i).getName().equals("维生素D")){
                vitamind=true;
            }

        }
        // Joins the names of the first five entries with "、". With fewer than five graded
        // nutrients, the remaining slots are filled by 正常 nutrients in number order.
        StringBuffer str=new StringBuffer(result_list.get(0).getName());
        str.append("、");
        str.append(result_list.get(1).getName());
        str.append("、");
        str.append(result_list.get(2).getName());
        str.append("、");
        str.append(result_list.get(3).getName());
        str.append("、");
        str.append(result_list.get(4).getName());

        Map<String, String> pareMap = new HashMap<>();
        pareMap.put("userHeight", height);
        pareMap.put("userWeight", weight);
        // isPregnant is sent only when the intent actually carried the extra. The field's default
        // "无" is never sent.
        if (bundle.getString("pregnancy")!=null) {
            pareMap.put("isPregnant", bundle.getString("pregnancy"));
        }

        // Energy, 维生素A, 钙 and 镁 are sent as integers rounded half-up. Every other amount is sent
        // as the double's string form, for example "24.0".
        for(int i=0;i<result_list.size();i++){
            if(result_list.get(i).getName().equals("能量")){
                pareMap.put("userEnergy",String.valueOf(new BigDecimal(result_list.get(i).getResult()).setScale(0, RoundingMode.HALF_UP).intValue()));
            }
            if(result_list.get(i).getName().equals("蛋白质")){
                pareMap.put("userProtein",String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("脂肪")){
                pareMap.put("userFat", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("碳水化合物")){
                pareMap.put("userCho", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素A")){
                pareMap.put("userVita", String.valueOf(new BigDecimal(result_list.get(i).getResult()).setScale(0, RoundingMode.HALF_UP).intValue()));
            }
            if(result_list.get(i).getName().equals("维生素B1")){
                pareMap.put("userVitb1", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素B2")){
                pareMap.put("userVitb2", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素B6")){
                pareMap.put("userVitb6", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素B12")){
                pareMap.put("userVitb12", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素C")){
                pareMap.put("userVitc", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素D")){
                pareMap.put("userVitd", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("维生素E")){
                pareMap.put("userVite", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("叶酸")){
                pareMap.put("userFolate", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("烟酸")){
                pareMap.put("userNiacin", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("钙")){
                pareMap.put("userCa", String.valueOf(new BigDecimal(result_list.get(i).getResult()).setScale(0, RoundingMode.HALF_UP).intValue()));
            }
            if(result_list.get(i).getName().equals("镁")){
                pareMap.put("userMg", String.valueOf(new BigDecimal(result_list.get(i).getResult()).setScale(0, RoundingMode.HALF_UP).intValue()));
            }
            if(result_list.get(i).getName().equals("铁")){
                pareMap.put("userFe", String.valueOf(result_list.get(i).getResult()));
            }
            if(result_list.get(i).getName().equals("锌")){
                pareMap.put("userZn", String.valueOf(result_list.get(i).getResult()));
            }
        }
        // userEpaDha is always sent as "0", whatever the answers.
        pareMap.put("userEpaDha", "0");
        // With no deficiency, the ranks are fixed to 钙 = 1, 铁 = 2, 维生素A = 3, 维生素B2 = 4 and 维生素C =
        // 5. This is the same order the number sort gives all-正常 results, since those numbers are
        // 0 to 4.
        if(result){
            pareMap.put("info","哇哦，营养缺乏的坑都绕着您走哇，继续保持吃动平衡、食物多样哦！同时注意补充容易缺乏的营养素，如钙、铁、维生素A、维生素B2、维生素C等。推荐您食用以下食材：");
            pareMap.put("isUserCa","1");
            pareMap.put("isUserFe","2");
            pareMap.put("isUserVita","3");
            pareMap.put("isUserVitb2","4");
            pareMap.put("isUserVitc","5");
        }else{
            if(vitamind){
                pareMap.put("info","“小蓝莓”提醒您，您体内可能缺乏"+str+"等营养素，平时要注意饮食结构和食物选择，适当多晒太阳哦！推荐您食用以下食材：");
            }else {
                pareMap.put("info", "“小蓝莓”提醒您，您体内可能缺乏" + str + "等营养素，平时要注意饮食结构和食物选择哦！推荐您食用以下食材：");
            }


            // Otherwise, each nutrient among the first five entries is sent with its 1-based
            // position, as "isUser…". Nutrients outside the top five get no rank field.
            for (int i=0;i<5;i++){
                if(result_list.get(i).getName().equals("维生素A")){
                    pareMap.put("isUserVita",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素B1")){
                    pareMap.put("isUserVitb1",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素B2")){
                    pareMap.put("isUserVitb2",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素B6")){
                    pareMap.put("isUserVitb6",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素B12")){
                    pareMap.put("isUserVitb12",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素C")){
                    pareMap.put("isUserVitc",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素D")){
                    pareMap.put("isUserVitd",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("维生素E")){
                    pareMap.put("isUserVite",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("叶酸")){
                    pareMap.put("isUserFolate",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("烟酸")){
                    pareMap.put("isUserNiacin",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("钙")){
                    pareMap.put("isUserCa",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("镁")){
                    pareMap.put("isUserMg",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("铁")){
                    pareMap.put("isUserFe",String.valueOf(i+1));
                }
                if(result_list.get(i).getName().equals("锌")){
                    pareMap.put("isUserZn",String.valueOf(i+1));
                }
            }
        }

        // The report upload uses postSaveNew. Its success callback finishes the flow by clearing
        // the measure activities and posting the "第一次分析" event.
        postSaveNew(pareMap);

    }
    /**
     * Posts the map to the "/report/new" path and passes the stored loginHash as the extra
     * key/value pair of MyXutils.post. A response that fails to parse leaves testEntity null and
     * is treated as no success.
     */
    public void postSave(Map<String, String> argsMap) {
        String loginHash = getSharedPreferences("LHandToken", Context.MODE_PRIVATE).getString("loginHash", "");
        String url = "https://api.health-service.example/app/blogic.do" + "/report/new";
        MyXutils.post(this, url, argsMap, "loginHash", loginHash, new XCallBack() {
            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Logger.i("aa", "post请求成功" + result);
                Gson gsonUtil = new Gson();
                FoodReturnBean testEntity = null;
                try {
                    testEntity = gsonUtil.fromJson(result, FoodReturnBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only code 0 counts as success. On any other code the dialog is closed but the
                // user stays on this screen.
                if (testEntity != null && testEntity.getCode() == 0) {
                    AppAppliaction.clearMeasureActivity();
                    EventBus.getDefault().post(new MessageEvent("第一次分析"));
                }

            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
    /**
     * Puts the stored loginHash into the body map and names the request "addUserReport" through
     * the extra key/value pair. The loginHash defaults to an empty string when none is saved.
     */
    public void postSaveNew(Map<String, String> argsMap) {
        String loginHash = getSharedPreferences("LHandToken", Context.MODE_PRIVATE).getString("loginHash", "");
        String url = "https://api.health-service.example/app/blogic.do";
        argsMap.put("loginHash", loginHash);
        MyXutils.post(this, url, argsMap, "requestName", "addUserReport", new XCallBack() {
            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Logger.i("aa", "post请求成功" + result);
                Gson gsonUtil = new Gson();
                // Unlike postSave, parsing is not wrapped in try/catch here. Both resultCode and
                // detailCode must equal "0000" before the measure activities are cleared and the
                // event is posted.
                BaseBean testEntity = gsonUtil.fromJson(result, BaseBean.class);
                if (testEntity.getResultCode().equals("0000") && testEntity.getDetailCode().equals("0000")) {
                    AppAppliaction.clearMeasureActivity();
                    EventBus.getDefault().post(new MessageEvent("第一次分析"));
                }

            }

            @Override
            public void onFail(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
    /**
     * Sends the birthday and sex map to "/user/save". The response is only logged and failures are
     * ignored, so the report upload does not depend on it.
     */
    public void postHeadUpdateInfo(Map<String, String> argsMap) {
        String loginHash = getSharedPreferences("LHandToken", Context.MODE_PRIVATE).getString("loginHash", "");
        String url = "https://api.health-service.example/app/blogic.do" + "/user/save";
        MyXutils.post(this, url, argsMap, "loginHash", loginHash, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);

            }

            @Override
            public void onFail(String result) {

            }
        });
    }
    /**
     * Rounds a derived amount to one decimal, marks it 正常 and appends it. Because it is added with
     * the 正常 grade, it is never counted as a deficiency.
     */
    private void toSaveOne(double d,String name,MearsureResultBean mearsureResultBean,List<MearsureResultBean> result_list){
        BigDecimal big=  new BigDecimal(d);
        double had = big.setScale(1, RoundingMode.HALF_UP).doubleValue();
        mearsureResultBean.setResult(had);
        mearsureResultBean.setName(name);
        mearsureResultBean.setGrade("正常");
        result_list.add(mearsureResultBean);
    }

    /**
     * Appends one severity bucket to the result list. An empty bucket adds nothing, a single entry
     * is added directly, and larger buckets are first sorted by ascending number.
     */
    private void addMearsureResultList(List<MearsureResultBean> list,List<MearsureResultBean> result_list){
        if(list.size()!=0){
            if(list.size()>1){
                Collections.sort(list, new Comparator<MearsureResultBean>() {
                    @Override
                    public int compare(MearsureResultBean o1, MearsureResultBean o2) {
                        // Orders by the fixed number given in setMearsureResult. Every nutrient
                        // has its own number (0 for 钙 up to 13 for 维生素D), so the order within a
                        // bucket is fully determined.
                        return o1.getNumber()>o2.getNumber()?1:-1;
                    }
                });
                for (int i=0;i<list.size();i++){
                    result_list.add(list.get(i));
                }
            }else{
                result_list.add(list.get(0));
            }
        }
    }

    /**
     * The number argument is the sort key used within a grade bucket, not a measured amount.
     */
    private void setMearsureResult(String name,String grade,int number){
        MearsureResultBean mearsureResultBean=new MearsureResultBean();
        mearsureResultBean.setName(name);
        mearsureResultBean.setGrade(grade);
        mearsureResultBean.setNumber(number);
        mearsureResultBeanList.add(mearsureResultBean);
    }


    /**
     * Builds one table: three groups named "1档", "2档" and "3档". Each group maps every name entry
     * to the factor at the same index of one, two and ree, and the table is appended to
     * yearGroupList under its label.
     */
    private void addListVitamin(String[] name,double[] one,double[] two,double[] ree,String year){
        List<YearGroup.ContentBean.GroupBean> groupBeen1=new ArrayList<>();
        for(int i=0;i<name.length;i++){
            YearGroup.ContentBean.GroupBean groupBean=new YearGroup.ContentBean.GroupBean();
            groupBean.setName(name[i]);
            groupBean.setNumber(one[i]);
            groupBeen1.add(groupBean);
        }
        List<YearGroup.ContentBean.GroupBean> groupBeen2=new ArrayList<>();
        for(int i=0;i<name.length;i++){
            YearGroup.ContentBean.GroupBean groupBean=new YearGroup.ContentBean.GroupBean();
            groupBean.setName(name[i]);
            groupBean.setNumber(two[i]);
            groupBeen2.add(groupBean);
        }
        List<YearGroup.ContentBean.GroupBean> groupBeen3=new ArrayList<>();
        for(int i=0;i<name.length;i++){
            YearGroup.ContentBean.GroupBean groupBean=new YearGroup.ContentBean.GroupBean();
            groupBean.setName(name[i]);
            groupBean.setNumber(ree[i]);
            groupBeen3.add(groupBean);
        }

        List<YearGroup.ContentBean> contentBeen=new ArrayList<>();
        YearGroup.ContentBean contentBean1=new YearGroup.ContentBean();
        contentBean1.setGroupName("1档");
        contentBean1.setGroup(groupBeen1);
        contentBeen.add(contentBean1);

        YearGroup.ContentBean contentBean2=new YearGroup.ContentBean();
        contentBean2.setGroupName("2档");
        contentBean2.setGroup(groupBeen2);
        contentBeen.add(contentBean2);

        YearGroup.ContentBean contentBean3=new YearGroup.ContentBean();
        contentBean3.setGroupName("3档");
        contentBean3.setGroup(groupBeen3);
        contentBeen.add(contentBean3);

        // The label is stored with the table but is not used for lookup; toChoiceStandard selects
        // tables by position.
        YearGroup yearGroup=new YearGroup();
        yearGroup.setYear(year);
        yearGroup.setContent(contentBeen);
        yearGroupList.add(yearGroup);
    }

    /**
     * Copies one table's grade groups into contentBeanList and one set of base amounts into
     * pregnancyList. Non-pregnant users are chosen by age band and, from 7 years on, by sex.
     * Pregnant or nursing users are chosen only by state.
     */
    private void toChoiceStandard(){
        if (pregnancy.equals("无")) {
            // The age bands are half-open: 1 ≤ age < 4 uses table 0, 4 to 6 uses table 1, and so
            // on up to 80 and over, which uses table 8. An age below 1 matches no band and leaves
            // both lists empty.
            if (Integer.parseInt(age) >= 1 && Integer.parseInt(age) < 4) {
                contentBeanList.addAll(yearGroupList.get(0).getContent());
                double[] nowResultWn = new double[]{
                        310, 40, 10, 6, 0.6, 0.6, 0.6, 1.0, 160, 6, 4, 140, 9, 600
                };
                addNowResult(nowResultWn, pregnancyList);
            }
            if (Integer.parseInt(age) >= 4 && Integer.parseInt(age) < 7) {
                contentBeanList.addAll(yearGroupList.get(1).getContent());
                double[] nowResultWn = new double[]{
                        360, 50, 10, 7, 0.8, 0.7, 0.7, 1.2, 190, 8, 5.5, 160, 10, 800
                };
                addNowResult(nowResultWn, pregnancyList);
            }

            if (Integer.parseInt(age) >= 7 && Integer.parseInt(age) < 11) {
                contentBeanList.addAll(yearGroupList.get(2).getContent());
                double[] nowResultM = new double[]{
                        500, 65, 10, 9, 1, 1, 1, 1.6, 250, 11, 7, 220, 13, 1000
                };
                double[] nowResultW = new double[]{
                        500, 65, 10, 9, 1, 1, 1, 1.6, 250, 10, 7, 220, 13, 1000
                };
                double[] nowResall;
                // Any sex value other than "man" takes the second array. Here the two arrays
                // differ only in the 烟酸 column.
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);

            }

            if (Integer.parseInt(age) >= 11 && Integer.parseInt(age) < 14) {
                contentBeanList.addAll(yearGroupList.get(3).getContent());
                double[] nowResultM = new double[]{
                        670, 90, 10, 13, 1.3, 1.3, 1.3, 2.1, 350, 14, 10, 300, 15, 1200
                };
                double[] nowResultW = new double[]{
                        630, 90, 10, 13, 1.1, 1.1, 1.3, 2.1, 350, 12, 9, 300, 18, 1200
                };
                double[] nowResall;
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);
            }

            if (Integer.parseInt(age) >= 14 && Integer.parseInt(age) < 18) {
                contentBeanList.addAll(yearGroupList.get(4).getContent());
                double[] nowResultM = new double[]{
                        820, 100, 10, 14, 1.6, 1.5, 1.4, 2.4, 400, 16, 11.5, 320, 16, 1000
                };
                double[] nowResultW = new double[]{
                        630, 100, 10, 14, 1.3, 1.2, 1.4, 2.4, 400, 13, 8.5, 320, 18, 1000
                };
                double[] nowResall;
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);
            }

            if (Integer.parseInt(age) >= 18 && Integer.parseInt(age) < 50) {
                contentBeanList.addAll(yearGroupList.get(5).getContent());
                double[] nowResultM = new double[]{
                        800, 100, 10, 14, 1.4, 1.4, 1.4, 2.4, 400, 15, 12.5, 330, 12, 800
                };
                double[] nowResultW = new double[]{
                        700, 100, 10, 14, 1.2, 1.2, 1.4, 2.4, 400, 12, 7.5, 330, 20, 800
                };
                double[] nowResall;
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);

            }

            if (Integer.parseInt(age) >= 50 && Integer.parseInt(age) < 65) {
                contentBeanList.addAll(yearGroupList.get(6).getContent());
                double[] nowResultM = new double[]{
                        800, 100, 10, 14, 1.4, 1.4, 1.6, 2.4, 400, 14, 12.5, 330, 12, 1000
                };
                double[] nowResultW = new double[]{
                        700, 100, 10, 14, 1.2, 1.2, 1.6, 2.4, 400, 12, 7.5, 330, 12, 1000
                };
                double[] nowResall;
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);

            }
            if (Integer.parseInt(age) >= 65 && Integer.parseInt(age) < 80) {
                contentBeanList.addAll(yearGroupList.get(7).getContent());
                double[] nowResultM = new double[]{
                        800, 100, 15, 14, 1.4, 1.4, 1.6, 2.4, 400, 14, 12.5, 320, 12, 1000
                };
                double[] nowResultW = new double[]{
                        700, 100, 15, 14, 1.2, 1.2, 1.6, 2.4, 400, 11, 7.5, 320, 12, 1000
                };
                double[] nowResall;
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);

            }
            if (Integer.parseInt(age) >= 80) {
                contentBeanList.addAll(yearGroupList.get(8).getContent());
                double[] nowResultM = new double[]{
                        800, 100, 15, 14, 1.4, 1.4, 1.6, 2.4, 400, 13, 12.5, 310, 12, 1000
                };
                double[] nowResultW = new double[]{
                        700, 100, 15, 14, 1.2, 1.2, 1.6, 2.4, 400, 10, 7.5, 310, 12, 1000
                };
                double[] nowResall;
                if (sex.equals("man")) {
                    nowResall = nowResultM;
                } else {
                    nowResall = nowResultW;
                }
                addNowResult(nowResall, pregnancyList);

            }
        } else {
            // These four strings select tables 9 to 12 regardless of age or sex. Any other
            // pregnancy value leaves both lists empty, and toAnalyze then applies no factors or
            // base amounts.
            if (pregnancy.equals("孕早期")) {
                contentBeanList.addAll(yearGroupList.get(9).getContent());
                double[] nowResultWn = new double[]{
                        700, 100, 10, 14, 1.2, 1.2, 2.2, 2.9, 600, 12, 9.5, 370, 20, 800
                };
                addNowResult(nowResultWn, pregnancyList);

            }
            if (pregnancy.equals("孕中期")) {
                contentBeanList.addAll(yearGroupList.get(10).getContent());
                double[] nowResultWn = new double[]{
                        770, 115, 10, 14, 1.4, 1.4, 2.2, 2.9, 600, 12, 9.5, 370, 24, 1000
                };
                addNowResult(nowResultWn, pregnancyList);

            }
            if (pregnancy.equals("孕晚期")) {
                contentBeanList.addAll(yearGroupList.get(11).getContent());
                double[] nowResultWn = new double[]{
                        770, 116, 10, 14, 1.4, 1.4, 2.2, 2.9, 600, 12, 9.5, 370, 29, 1000
                };
                addNowResult(nowResultWn, pregnancyList);

            }
            if (pregnancy.equals("乳母")) {
                contentBeanList.addAll(yearGroupList.get(12).getContent());
                double[] nowResultWn = new double[]{
                        1300, 150, 10, 17, 1.5, 1.5, 1.7, 3.2, 550, 15, 12, 330, 24, 1000
                };
                addNowResult(nowResultWn, pregnancyList);

            }
        }

    }

    /**
     * Pairs each name entry with the amount at the same index. The array must therefore hold at
     * least as many values as name.
     */
    private void addNowResult(double[] now, List<MearsureResultBean> pregnancyList1) {
        for (int i = 0; i < name.length; i++) {
            MearsureResultBean mearsureResultBean = new MearsureResultBean();
            mearsureResultBean.setName(name[i]);
            mearsureResultBean.setResult(now[i]);
            pregnancyList1.add(mearsureResultBean);
        }
    }

    /**
     * Consumes the back key and shows the exit confirmation instead of closing the activity
     * directly.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WangCloseTwoActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * The exit confirmation dialog. Confirming calls AppAppliaction.clearMeasureActivity and
     * closes the dialog; cancelling only closes it.
     */
    private void WangCloseTwoActivity() {
        final AlertDialog explainAl = new AlertDialog.Builder(this).create();
        final View view = View.inflate(this, R.layout.measuremnent_alertdialog, null);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);
        explainAl.setView(view);
        explainAl.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAppliaction.clearMeasureActivity();
                explainAl.cancel();

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainAl.cancel();
            }
        });
    }
    /**
     * The two fields are left unset; onBindViewHolder looks its views up through itemView each
     * time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reads the mDatas field on every call, so the list swapped in by the "the last" handler is
     * picked up after notifyDataSetChanged.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(MeasurementAllActivity.this).inflate(R.layout.item_renren_layout, parent, false);
            MyViewHolder myHolder = new MyViewHolder(view);

            return myHolder;
        }

        /**
         * Converts dp to pixels with the screen density and truncates toward zero. Example:
         * density 2.0 gives dp(10) = 20.
         */
        public int dp(int value) {
            return (int) (getResources().getDisplayMetrics().density * value);
        }

        @Override
        public void onBindViewHolder(MeasurementAllActivity.MyViewHolder holder, int position) {
            ImageView like = (ImageView) holder.itemView.findViewById(R.id.like);
            ImageView not_like = (ImageView) holder.itemView.findViewById(R.id.not_like);
            // Mirrors the card's stored answer onto its icons, so restored cards show their
            // earlier choice and unanswered cards show neither icon.
            if(mDatas.get(position).getQuestion().equals("yes")){
                like.setVisibility(View.VISIBLE);
                not_like.setVisibility(View.INVISIBLE);
            }else if(mDatas.get(position).getQuestion().equals("no")){
                like.setVisibility(View.INVISIBLE);
                not_like.setVisibility(View.VISIBLE);
            }else{
                like.setVisibility(View.INVISIBLE);
                not_like.setVisibility(View.INVISIBLE);
            }

            TextView tv=(TextView)holder.itemView.findViewById(R.id.text_view);

            tv.setText(mDatas.get(position).getName());

        }
        @Override
        public int getItemCount() {
            // Shrinks with each swipe. When it reaches zero, the swipe callback has already
            // started toAnalyze.
            return mDatas.size();
        }
    }

}
