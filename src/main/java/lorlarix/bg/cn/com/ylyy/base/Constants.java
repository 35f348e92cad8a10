package lorlarix.bg.cn.com.ylyy.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class Constants {

    /**
     * The versionName of the installed app, "" if it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
