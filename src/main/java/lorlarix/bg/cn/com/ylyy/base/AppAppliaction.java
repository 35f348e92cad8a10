/*
 * The Application subclass. Its onCreate initializes xUtils and, when the ylyy.server system
 * property is set, routes every http and https xUtils request through ServerRequest; it then
 * creates the WeChat api in the static field api. Static lists group open activities by flow: each
 * add method appends, and each clear method finishes every activity in its group and empties it.
 * The other static fields pass beans and a name between screens. Setters overwrite, and getters
 * return the held object itself.
 */
package lorlarix.bg.cn.com.ylyy.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.http.request.UriRequestFactory;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.Http.ServerRequest;
import lorlarix.bg.cn.com.ylyy.bean.FoodDetailsBean;
import lorlarix.bg.cn.com.ylyy.bean.FoodNumberBean;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.TakeawayLorlarixScoreBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * The application: sets up xUtils and the WeChat api, and keeps the screen groups and the data
 * that screens hand to each other.
 */
public class AppAppliaction extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null until onCreate runs; set once per process.
     */
    public static IWXAPI api;

    /**
     * These lists are static, so entries outlive any single screen. An entry stays until its
     * group's clear method runs, even after the activity has finished by itself.
     */
    private static List<Activity> activityList = new ArrayList<>();
    private static List<Activity> selectActivityList = new ArrayList<>();
    private static List<Activity> fridgeActivityList = new ArrayList<>();
    private static List<Activity> shopActivityList = new ArrayList<>();
    private static List<Activity> measureActivityList = new ArrayList<>();
    private static List<Activity> appendFoodsActivityList = new ArrayList<>();
    private static List<Activity> gotorecordList = new ArrayList<>();

    private static List<FoodNumberBean> foodNumberBeanList = new ArrayList<>();
    /**
     * Null until addScoreBean is called; the reference is stored as given, with no copy.
     */
    private static TakeawayLorlarixScoreBean scoreBean;
    private static List<FoodDetailsBean> foodDetailsBeans = new ArrayList<>();
    /**
     * getMearsureResultBeans hands out this list itself, so changes made through the returned list
     * show here.
     */
    private static List<MearsureResultBean> mearsureResultBeans = new ArrayList<>();
    /**
     * Starts as "", so getStringName returns null only after setStringName(null).
     */
    private static String stringName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // The server setting, e.g. "http://127.0.0.1:8123": when set, every xUtils request goes
        // there with its path and query kept. Unset, URLs go out as written.
        String server = System.getProperty("ylyy.server");
        // isEmpty treats an unset (null) property and "" alike, so either leaves the URLs
        // untouched.
        if (!TextUtils.isEmpty(server)) {
            // The target is stored before the request class is registered, so the first routed
            // request already finds it.
            ServerRequest.server = server;
            UriRequestFactory.registerRequestClass("http", ServerRequest.class);
            // Both schemes are registered, so https requests are routed too and none slip past to
            // the URL as written.
            UriRequestFactory.registerRequestClass("https", ServerRequest.class);
            Logger.i("AppAppliaction", "server: " + server);
        }
        // WXEntryActivity may start in a fresh process, so the api is created here.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
    }

    /**
     * Finds this process's name by matching its pid against the running processes, and returns
     * null when none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Clears after the loop instead of removing inside it, since removing during a for-each throws
     * ConcurrentModificationException.
     */
    private static void finishAll(List<Activity> activities) {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Duplicates are allowed; an activity added twice gets finish called twice when its group is
     * cleared.
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void clearActivity() {
        finishAll(activityList);
    }

    public static void addSelectActivity(Activity activity) {
        selectActivityList.add(activity);
    }

    public static void clearSelectActivity() {
        finishAll(selectActivityList);
    }

    public static void addFridgeActivity(Activity activity) {
        fridgeActivityList.add(activity);
    }

    public static void clearFridgeActivity() {
        finishAll(fridgeActivityList);
    }

    public static void addShopActivity(Activity activity) {
        shopActivityList.add(activity);
    }

    public static void clearShopActivity() {
        finishAll(shopActivityList);
    }

    public static void addMeasureActivity(Activity activity) {
        measureActivityList.add(activity);
    }

    public static void clearMeasureActivity() {
        finishAll(measureActivityList);
    }

    public static void addAppendFoodsActivity(Activity activity) {
        appendFoodsActivityList.add(activity);
    }

    public static void clearAppendFoodsActivity() {
        finishAll(appendFoodsActivityList);
    }

    public static void addgotorecord(Activity activity) {
        gotorecordList.add(activity);
    }

    public static void cleargotorecord() {
        finishAll(gotorecordList);
    }

    // The holders keep a copy: the screen that reads one clears it without touching the sender's list.
    public static void addfoodNumberBeanList(List<FoodNumberBean> list) {
        // The old contents are cleared first, so a null list throws at addAll after the holder is
        // already empty.
        foodNumberBeanList.clear();
        foodNumberBeanList.addAll(list);
    }

    public static List<FoodNumberBean> getfoodNumberBeanList() {
        // Returns the held list itself, so clearing it here or through clearfoodNumberBeanList
        // empties it for every reader.
        return foodNumberBeanList;
    }

    public static void clearfoodNumberBeanList() {
        foodNumberBeanList.clear();
    }

    public static void addScoreBean(TakeawayLorlarixScoreBean bean) {
        scoreBean = bean;
    }

    public static TakeawayLorlarixScoreBean getScoreBean() {
        return scoreBean;
    }

    public static void addFoodDetailsBeans(List<FoodDetailsBean> list) {
        // The same clear-then-copy as addfoodNumberBeanList: the old contents are replaced, not
        // appended to.
        foodDetailsBeans.clear();
        foodDetailsBeans.addAll(list);
    }

    public static List<MearsureResultBean> getMearsureResultBeans() {
        return mearsureResultBeans;
    }

    public static void clearMearsureResultBeans() {
        mearsureResultBeans.clear();
    }

    public static String getStringName() {
        return stringName;
    }

    public static void setStringName(String name) {
        // Overwrites the previous name, so only the most recent one is kept.
        stringName = name;
    }
}
