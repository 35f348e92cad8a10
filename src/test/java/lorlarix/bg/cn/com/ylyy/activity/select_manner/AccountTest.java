/*
 * Walks the account flows through SelectMannerActivity, MainActivity's personal tab and the
 * profile editors. It checks toasts, the user records in backend.store and the "LHandToken"
 * preferences. openLogin reaches the login screen while logged out, and personalTab signs in
 * first. assertLoggedInAs requires loginHash to resolve to the same Store.User and loginId to hold
 * its id. The SMS code is read back from the last SMSSDK log line, and a WeChat authorisation is
 * replayed through MMessageActV2 into WXEntryActivity.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;
import lorlarix.bg.cn.com.ylyy.AppTest;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.AirlinesPhoneActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.IntroduceActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.ModificationActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.OpinionActivity;
import lorlarix.bg.cn.com.ylyy.activity.personalcenter.PersonageDatabaseActivity;
import lorlarix.bg.cn.com.ylyy.activity.personalcenter.PersoneageModificationActivity;
import lorlarix.bg.cn.com.ylyy.base.Constants;
import lorlarix.bg.cn.com.ylyy.wxapi.WXEntryActivity;

/**
 * The account jobs from the start: password login, register by SMS code, the agreement, WeChat
 * login, the personal tab's rows and profile, password change and logout.
 */
public class AccountTest extends AppTest {

    @Test
    public void passwordLogin() {
        Store.User u = user("13800000001", "pass123", "小王");
        SelectMannerActivity login = openLogin();
        type(login, R.id.tv_alyou, "13800000001");
        click(login, R.id.login_enter);
        // With the phone filled but no password, the login is refused on the spot with a toast.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.tv_userpass, "wrong1");
        click(login, R.id.login_enter);
        // A wrong password is refused after the progress dialog closes. No loginTime is written,
        // the screen stays open and nothing is started.
        waitUntil("the refused login", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("loginTime", null));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.tv_userpass, "pass123");
        click(login, R.id.login_enter);
        // A successful login finishes the login screen.
        waitUntil("the login", login::isFinishing);
        assertLoggedInAs(u);
        MainActivity main = next(login, MainActivity.class);
        waitUntil("the home tab logged in", () -> main.ll_all_bottom_two.getVisibility() == View.VISIBLE);
        // Logged in, the home tab shows the measurement bar and hides the login bar.
        assertEquals(View.GONE, main.ll_three_bottom.getVisibility());
    }

    @Test
    public void registerBySmsCode() {
        SelectMannerActivity host = openLogin();
        click(host, R.id.register);
        type(host, R.id.select_et_name, "1390000000");
        click(host, R.id.select_next);
        // A number with only ten digits is refused before any code is sent.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        type(host, R.id.select_et_name, "13900000002");
        click(host, R.id.select_verification_code);
        TextView send = host.findViewById(R.id.select_verification_code);
        // The countdown starts at 60秒 and may already show 59秒 by the time it is read.
        assertTrue(send.getText().toString(), send.getText().toString().matches("(60|59)秒"));
        String code = smsCode("13900000002");
        // The wrong code is picked so that it always differs from the real one: 1001 if the real
        // code is 1000, otherwise 1000.
        type(host, R.id.et_verification_code, code.equals("1000") ? "1001" : "1000");
        click(host, R.id.select_next);
        waitUntil("the SMS service's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the password step has not appeared.
        assertNull(host.findViewById(R.id.et_userName));

        type(host, R.id.et_verification_code, code);
        click(host, R.id.select_next);
        waitUntil("the password screen", () -> host.findViewById(R.id.et_userName) != null);
        type(host, R.id.et_userName, "新用户");
        type(host, R.id.et_userPassword, "abc123");
        type(host, R.id.et_userPassword_agin, "abc124");
        click(host, R.id.next_step);
        // A confirmation that differs from the password is refused locally.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        type(host, R.id.et_userPassword_agin, "abc123");
        click(host, R.id.next_step);
        waitUntil("the registration", host::isFinishing);
        Store.User u = backend.store.byPhone("13900000002");
        assertEquals("新用户", u.name);
        // The password is stored as the MD5 of the plain text.
        assertEquals(Backend.md5("abc123"), u.password);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertLoggedInAs(u);
        next(host, MainActivity.class);
    }

    @Test
    public void agreementShowsItsText() {
        SelectMannerActivity host = openLogin();
        click(host, R.id.register);
        type(host, R.id.select_et_name, "13900000003");
        click(host, R.id.select_verification_code);
        type(host, R.id.et_verification_code, smsCode("13900000003"));
        click(host, R.id.select_next);
        // The agreement link only exists on the password step, so the code step comes first.
        waitUntil("the password screen", () -> host.findViewById(R.id.doctor_agreement) != null);
        click(host, R.id.doctor_agreement);
        TextView text = host.findViewById(R.id.tv_treatytext);
        assertTrue(text.getText().toString().startsWith("用户协议"));
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenSignsIn() {
        SelectMannerActivity login = openLogin();
        click(login, R.id.tv_wechat);
        // The first tap finds no WeChat client and only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = wechatHandsAuthorisation("c7");
        waitUntil("the sign-in service and /oauth", entry::isFinishing);
        // A new WeChat account must bind a phone number first.
        EnterphoneActivity bind = next(entry, EnterphoneActivity.class);
        type(bind, R.id.et_ph_nu, "12345678901");
        click(bind, R.id.tv_sure);
        // Eleven digits starting with 12 are refused as a phone number.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_ph_nu, "13912345678");
        click(bind, R.id.tv_sure);
        waitUntil("the binding", bind::isFinishing);
        // Binding also finishes the login screen underneath.
        assertTrue(login.isFinishing());
        Store.User u = backend.store.byPhone("13912345678");
        // The bound user carries the unionid, nickname and sex from the sign-in answer for code
        // c7.
        assertEquals("weixin_unionid_c7", u.weixin);
        assertEquals("微信用户c7", u.name);
        assertEquals("1", u.sex);
        assertLoggedInAs(u);
        next(bind, MainActivity.class);

        // Clearing the preferences logs out. The same code then signs in to the bound user
        // directly, with no binding screen.
        prefs().edit().clear().commit();
        WXEntryActivity again = wechatHandsAuthorisation("c7");
        waitUntil("the sign-in", again::isFinishing);
        assertLoggedInAs(u);
        next(again, MainActivity.class);
    }

    @Test
    public void forgotPasswordServicePhoneIntroductionAndFeedback() {
        SelectMannerActivity login = openLogin();
        click(login, R.id.forget_password);
        AirlinesPhoneActivity forgot = next(login, AirlinesPhoneActivity.class);
        // Forgot-password and the service phone both open AirlinesPhoneActivity, told apart by
        // their title text.
        assertTrue(texts(forgot.getWindow().getDecorView()).contains("忘记密码"));

        MainActivity main = personalTab(user("13700000005", "pw1234", "小赵"));
        click(main, R.id.ll_service_tel);
        AirlinesPhoneActivity phone = next(main, AirlinesPhoneActivity.class);
        assertTrue(texts(phone.getWindow().getDecorView()).contains("客服电话"));
        click(main, R.id.ll_function_introduction);
        assertTrue(texts(next(main, IntroduceActivity.class).getWindow().getDecorView()).contains("功能介绍"));
        click(main, R.id.ll_opinion);
        assertTrue(texts(next(main, OpinionActivity.class).getWindow().getDecorView()).contains("意见反馈"));
    }

    @Test
    public void profileHeaderAndNameEdit() {
        Store.User u = user("13700000001", "pw1234", "小李");
        MainActivity main = personalTab(u);
        // The header shows "#" plus the user id, and the version with the 体验版v. prefix.
        assertEquals("#" + u.id, text(main, R.id.tv_number));
        assertEquals("体验版v." + Constants.getLocalVersionName(main), text(main, R.id.tv_about));

        click(main, R.id.ll_person);
        PersonageDatabaseActivity profile = next(main, PersonageDatabaseActivity.class);
        waitUntil("the profile", () -> "小李".equals(text(profile, R.id.tv_user_name)));
        // An unset sex shows as 保密, and the birthday is the one user() set.
        assertEquals("保密", text(profile, R.id.tv_user_sex));
        assertEquals("1990-01-01", text(profile, R.id.tv_user_birthday));

        click(profile, R.id.rl_user_name);
        PersoneageModificationActivity edit = next(profile, PersoneageModificationActivity.class);
        assertEquals("小李", text(edit, R.id.et_modifition));
        type(edit, R.id.et_modifition, "李四");
        save(edit);
        // Saving writes straight into the Store.User object, so the name can be checked right
        // after save().
        assertEquals("李四", u.name);
        waitUntil("the header and profile reloaded",
                () -> "李四".equals(text(main, R.id.tv_name)) && "李四".equals(text(profile, R.id.tv_user_name)));
    }

    @Test
    public void profileSexAndBirthdayThroughPickers() {
        Store.User u = user("13700000002", "pw1234", "小周");
        signIn(u);
        PersonageDatabaseActivity profile = start(PersonageDatabaseActivity.class, null);
        waitUntil("the profile", () -> "保密".equals(text(profile, R.id.tv_user_sex)));

        click(profile, R.id.rl_user_sex);
        PersoneageModificationActivity edit = next(profile, PersoneageModificationActivity.class);
        click(edit, R.id.et_modifition);
        // Confirmed unturned, the wheel gives what it shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_really).performClick();
        // The first sex entry is 男.
        assertEquals("男", text(edit, R.id.et_modifition));
        click(edit, R.id.et_modifition);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 of the sex wheel is 女, which is stored as "2".
        turn(wheels(picker.findViewById(R.id.wheelview_container)).get(0), 1);
        picker.findViewById(R.id.tv_really).performClick();
        assertEquals("女", text(edit, R.id.et_modifition));
        save(edit);
        assertEquals("2", u.sex);
        waitUntil("the profile reloaded", () -> "女".equals(text(profile, R.id.tv_user_sex)));

        click(profile, R.id.rl_user_birthday);
        edit = next(profile, PersoneageModificationActivity.class);
        click(edit, R.id.et_modifition);
        picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> yearMonthDay = wheels(picker.findViewById(R.id.wheelview_container));
        // The year wheel starts at 1940, so index 51 is 1991. Month index 4 is May, and the
        // unturned day gives 01.
        turn(yearMonthDay.get(0), 1991 - 1940);
        turn(yearMonthDay.get(1), 4);
        picker.findViewById(R.id.tv_really).performClick();
        assertEquals("1991-05-01", text(edit, R.id.et_modifition));
        save(edit);
        assertEquals("1991-05-01", u.birthday);
        waitUntil("the profile reloaded", () -> "1991-05-01".equals(text(profile, R.id.tv_user_birthday)));
    }

    @Test
    public void passwordChangeChecksTheOldPassword() {
        Store.User u = user("13700000003", "old111", "小陈");
        MainActivity main = personalTab(u);
        click(main, R.id.ll_modification);
        ModificationActivity change = next(main, ModificationActivity.class);
        type(change, R.id.oldtext, "bad111");
        type(change, R.id.oldpassword, "new222");
        type(change, R.id.countersign, "new222");
        click(change, R.id.next_walk);
        waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored password is still the old one.
        assertEquals(Backend.md5("old111"), u.password);

        click(main, R.id.ll_modification);
        ModificationActivity again = next(main, ModificationActivity.class);
        type(again, R.id.oldtext, "old111");
        type(again, R.id.oldpassword, "new222");
        type(again, R.id.countersign, "new333");
        click(again, R.id.next_walk);
        // A mismatch between the two new passwords is caught locally, so no wait is needed.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(again, R.id.oldpassword, "new222");
        type(again, R.id.countersign, "new222");
        click(again, R.id.next_walk);
        waitUntil("the change", again::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The preferences are cleared to log out, so the next login must use the new password.
        prefs().edit().clear().commit();
        SelectMannerActivity login = openLogin();
        type(login, R.id.tv_alyou, "13700000003");
        type(login, R.id.tv_userpass, "new222");
        click(login, R.id.login_enter);
        waitUntil("the login with the new password", login::isFinishing);
        assertLoggedInAs(u);
    }

    @Test
    public void logoutDropsTheSession() {
        MainActivity main = personalTab(user("13700000004", "pw1234", "小吴"));
        click(main, R.id.ll_drop_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_go_back is the confirming button; it clears loginHash and sends the user back to the
        // login screen.
        dialog.findViewById(R.id.tv_go_back).performClick();
        assertNull(prefs().getString("loginHash", null));
        assertTrue(main.isFinishing());
        SelectMannerActivity login = next(main, SelectMannerActivity.class);
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录"));
    }

    // ---- helpers ----

    private static Store.User user(String phone, String password, String name) {
        Store.User u = addUser(phone, password, name);
        // A fixed birthday gives the profile screens a known date to show.
        u.birthday = "1990-01-01";
        return u;
    }

    /** Logged out, the home tab's login bar opens the login screen. */
    private SelectMannerActivity openLogin() {
        MainActivity main = start(MainActivity.class, null);
        // The login bar is only visible while logged out, so this wait fails if a session lingers.
        waitUntil("the login bar", () -> main.ll_three_bottom.getVisibility() == View.VISIBLE);
        main.ll_three_bottom.performClick();
        return next(main, SelectMannerActivity.class);
    }

    /** Logged in as the user, the personal tab with its header filled. */
    private MainActivity personalTab(Store.User u) {
        signIn(u);
        MainActivity main = start(MainActivity.class, null);
        tab(main, "个人");
        // The header name being filled shows that the tab has loaded the user.
        waitUntil("the header", () -> u.name.equals(text(main, R.id.tv_name)));
        return main;
    }

    /** What WeChat hands the app after the user allows the sign-in: a SendAuth.Resp through the SDK's channel. */
    private WXEntryActivity wechatHandsAuthorisation(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // The response is filled as after the user allows the sign-in: no error, the given code,
        // and a state value.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle carries the token key the SDK channel sends along with the response.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send() must report that it dispatched. The intent it started is captured, checked to
        // target WXEntryActivity, and used to start that activity.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return start(WXEntryActivity.class, intent);
    }

    private void save(PersoneageModificationActivity edit) {
        // Toasts are reset so the wait sees this save's 修改成功 and not one from an earlier save.
        ShadowToast.reset();
        click(edit, R.id.tv_modification_save);
        waitUntil("修改成功", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The editor finishes only after the main looper moves on, so the clock is advanced two
        // seconds before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(edit.isFinishing());
    }

    private static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.contains(phone));
        // The code is the last four characters of the newest SMSSDK line, which must mention the
        // phone.
        return msg.substring(msg.length() - 4);
    }

    private void assertLoggedInAs(Store.User u) {
        // assertSame requires the stored hash to map to this very object, not just to an equal
        // user.
        assertSame(u, backend.store.user(prefs().getString("loginHash", null)));
        assertEquals(String.valueOf(u.id), prefs().getString("loginId", null));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The looper is idled so that toasts and dialogs posted by the click are in place before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
