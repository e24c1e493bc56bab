/*
 * Drives the account screens under Robolectric against StubServer: code and password login,
 * password reset and change, logout, login refusals and the update check. Each test starts with
 * reset statics and granted permissions, gets a server from Robo.server(), then taps views and
 * reads toasts, dialogs and started activities. The computation scheduler is replaced by a Clock
 * that only the test advances, so the resend countdown moves in virtual seconds. The tap helper
 * clears the toast record first, so an assertion on Robo.toast sees only what that tap caused.
 */
package com.telteza.business;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.telteza.business.activity.FindPwdActivity;
import com.telteza.business.activity.InfoCommitFailActivity;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.MainActivity;
import com.telteza.business.activity.ModifyPwdActivity;
import com.telteza.business.activity.PasswordLoginActivity;
import com.telteza.business.activity.SetNewPwdActivity;
import com.telteza.business.activity.SettingsActivity;
import com.telteza.business.activity.StoreDetailActivity;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.base.MVPBaseFragment;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.server.StubServer;
import com.telteza.business.utils.AppInnerDownLoder;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.widget.MyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import rx.subscriptions.CompositeSubscription;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * SEEDED is an account the server already knows, with password PWD; both code login and
     * password login take it straight to MainActivity.
     */
    private static final String SEEDED = "13800138000", PWD = "abc123456";
    /** Virtual time for the code buttons' 60 s countdown (Observable.interval runs on the computation scheduler). */
    private final Clock clock = new Clock();

    @Before
    public void setUp() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
        // Every computation scheduler the app asks for becomes clock, so countdown ticks happen
        // only when the test advances time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        // Without this reset the hook would keep routing later tests' computation work to this
        // test's Clock.
        RxJavaHooks.reset();
    }

    @Test
    public void smsLoginSendsCodeCountsDownAndOpensTheScreenForTheReviewState() throws Exception {
        StubServer s = Robo.server();
        Activity login = Robo.start(LoginActivity.class);
        // Ten digits, one short of a mobile number, are refused on the client: the invalid-number
        // toast shows and the server records no login code (type 0).
        Robo.type(login, R.id.user_phone_num, "1380013800");
        tap(login, R.id.get_check_code);
        assertEquals("请输入正确的手机号", Robo.toast());
        assertNull(s.lastCode("1380013800", 0));

        login = codeLogin(s, "13900000001");
        TextView button = login.findViewById(R.id.get_check_code);
        assertFalse(button.isEnabled());
        // advanceTimeBy(0) runs only actions already due, so the first countdown tick fires
        // without using a second; the poll repeats it until the label reads 60.
        assertTrue(Robo.until(() -> {
            clock.advanceTimeBy(0, TimeUnit.SECONDS);
            return button.getText().toString().equals("60秒");
        }));
        // One virtual second later the label must read 59 while the button stays disabled.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(Robo.until(() -> button.getText().toString().equals("59秒") && !button.isEnabled()));
        // A new account reports isShopPass -1 and gets the dialog about incomplete shop details;
        // confirming it opens StoreDetailActivity.
        Dialog dialog = dialog(MyDialog.class);
        assertTrue(Robo.texts(dialog.getWindow().getDecorView()).contains("您的商家信息尚未完善，是否前往完善？"));
        assertEquals(-1, s.account("13900000001").isShopPass);
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(StoreDetailActivity.class, Robo.next().getClass());
        // Each poll advances one more second until the countdown ends; the button must then be
        // enabled again with its original label.
        assertTrue(Robo.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return button.isEnabled() && button.getText().toString().equals("获取验证码");
        }));

        // With isShopPass set to 1 the same code login opens InfoCommitFailActivity instead.
        s.setShopPass("13900000001", 1);
        codeLogin(s, "13900000001");
        assertEquals(InfoCommitFailActivity.class, Robo.next().getClass());
        codeLogin(s, SEEDED);
        assertEquals(MainActivity.class, Robo.next().getClass());
    }

    @Test
    public void passwordLoginFromTheLoginScreen() throws Exception {
        Robo.server();
        Activity login = Robo.start(LoginActivity.class);
        tap(login, R.id.password_login);
        Activity pwd = Robo.next();
        assertEquals(PasswordLoginActivity.class, pwd.getClass());
        // abc12345 is PWD without its last digit, so the server refuses it with the wrong
        // phone-or-password toast.
        passwordLogin(pwd, SEEDED, "abc12345");
        assertTrue(Robo.until(() -> "手机号或密码错误".equals(Robo.toast())));
        passwordLogin(pwd, SEEDED, PWD);
        assertEquals(MainActivity.class, Robo.next().getClass());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        StubServer s = Robo.server();
        Activity pwd = Robo.start(PasswordLoginActivity.class);
        tap(pwd, R.id.forget_password);
        Activity find = Robo.next();
        assertEquals(FindPwdActivity.class, find.getClass());
        Robo.type(find, R.id.user_phone_num, SEEDED);
        tap(find, R.id.get_check_code);
        // Password reset uses code type 1, where the login screen uses 0; the toast contains the
        // code, which lets the test type it back.
        assertTrue(Robo.until(() -> Robo.toast().equals("验证码已发送：" + s.lastCode(SEEDED, 1))));
        Robo.type(find, R.id.check_code, s.lastCode(SEEDED, 1));
        tap(find, R.id.next_step_btn);
        Activity set = Robo.next();
        assertEquals(SetNewPwdActivity.class, set.getClass());

        // A mismatched confirmation is caught first; newpasss has no digit and breaks the 6-20
        // letters-and-digits rule; neither reaches the server, as the unchanged password shows.
        setNewPwd(set, "newpass1", "newpass2");
        assertEquals("两次密码不一致，请重新设置", Robo.toast());
        setNewPwd(set, "newpasss", "newpasss");
        assertEquals("密码设置不规范，密码长度为6-20位，必须包含至少一位数字和字母,不能输入中文", Robo.toast());
        assertEquals(PWD, s.account(SEEDED).password);
        // A valid pair returns to LoginActivity with the success toast, and the new password then
        // logs in.
        setNewPwd(set, "newpass1", "newpass1");
        assertEquals(LoginActivity.class, Robo.next().getClass());
        assertEquals("新密码设置成功", Robo.toast());
        assertEquals(MainActivity.class, Robo.login(SEEDED, "newpass1").getClass());
    }

    @Test
    public void changePasswordInSettings() throws Exception {
        Activity settings = settings();
        tap(settings, R.id.change_pwd_layout);
        Activity modify = Robo.next();
        assertEquals(ModifyPwdActivity.class, modify.getClass());
        // abc654321 is not the current password, so the server answers with the wrong-old-password
        // toast.
        modifyPwd(modify, "abc654321", "newpass1", "newpass1");
        assertTrue(Robo.until(() -> "原密码错误".equals(Robo.toast())));
        modifyPwd(modify, PWD, "newpass1", "newpass1");
        assertTrue(Robo.until(() -> "密码修改成功".equals(Robo.toast())));
        // A successful change also finishes the modify screen.
        assertTrue(modify.isFinishing());

        // After the change the old password must be refused and the new one accepted.
        passwordLogin(Robo.start(PasswordLoginActivity.class), SEEDED, PWD);
        assertTrue(Robo.until(() -> "手机号或密码错误".equals(Robo.toast())));
        assertEquals(MainActivity.class, Robo.login(SEEDED, "newpass1").getClass());
    }

    @Test
    public void changePasswordChecksTheInputAndEndsAnExpiredSession() throws Exception {
        Activity settings = settings();
        tap(settings, R.id.change_pwd_layout);
        Activity modify = Robo.next();
        // Three client checks come before any request: empty current password, mismatched new
        // passwords, then newpass with no digit.
        modifyPwd(modify, "", "newpass1", "newpass1");
        assertEquals("当前密码不能为空", Robo.toast());
        modifyPwd(modify, PWD, "newpass1", "newpass2");
        assertEquals("两次密码输入不一致", Robo.toast());
        modifyPwd(modify, PWD, "newpass", "newpass");
        assertEquals("密码设置不规范，密码长度为6-20位，必须包含至少一位数字和字母,不能输入中文", Robo.toast());
        // Calling Robo.server() again here is what leaves the current session expired, so the next
        // change request must end in a logout.
        Robo.server();
        modifyPwd(modify, PWD, "newpass1", "newpass1");
        assertLoggedOutTo(LoginActivity.class);
    }

    @Test
    public void loginRefusalsShowTheServersReasonAndStoreNoSession() throws Exception {
        StubServer s = Robo.server();
        // An account with status 0 and one with status -1 and no password are refused with the
        // server's own messages, which the app shows as toasts.
        s.addAccount("13900000002", PWD, 0);
        s.addAccount("13900000003", null, -1);
        Activity pwd = Robo.start(PasswordLoginActivity.class);
        passwordLogin(pwd, "13900000002", PWD);
        assertTrue(Robo.until(() -> "审核中".equals(Robo.toast())));
        passwordLogin(pwd, "13900000003", PWD);
        assertTrue(Robo.until(() -> "跳转手机验证码登录界面".equals(Robo.toast())));
        Activity login = Robo.start(LoginActivity.class);
        Robo.type(login, R.id.user_phone_num, SEEDED);
        // No code was requested for this number on this screen, so 000000 must be refused.
        Robo.type(login, R.id.check_code, "000000");
        tap(login, R.id.login_btn);
        assertTrue(Robo.until(() -> "验证码错误".equals(Robo.toast())));
        Activity find = Robo.start(FindPwdActivity.class);
        Robo.type(find, R.id.user_phone_num, "13900000009");
        tap(find, R.id.get_check_code);
        assertTrue(Robo.until(() -> "该手机号未注册".equals(Robo.toast())));
        // With every network marked disconnected the login tap shows the network toast at once (no
        // wait), and neither a session nor a next screen follows.
        for (NetworkInfo network : ((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        tap(login, R.id.login_btn);
        assertEquals("网络不可用，请检查网络设置", Robo.toast());
        assertNull(SpUtils.getString("authorization"));
        // getNextStartedActivity also takes the record off the queue, so null means no start is
        // left pending.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logoutEndsTheSessionEvenWhenTheServerNoLongerKnowsIt() throws Exception {
        StubServer s = Robo.server();
        Activity settings = settings();
        // The stored authorization value is the session key the server checks, read before logout
        // and tested again after it.
        String auth = SpUtils.getString("authorization");
        assertTrue(s.loggedIn(auth));
        tap(settings, R.id.exit_login_btn);
        assertLoggedOutTo(LoginActivity.class);
        assertFalse(s.loggedIn(auth));

        // Second round: after Robo.server() is called again the server no longer knows the
        // session, yet logout must still clear local state and open LoginActivity.
        settings = settings();
        Robo.server();
        tap(settings, R.id.exit_login_btn);
        assertLoggedOutTo(LoginActivity.class);
    }

    @Test
    public void updateCheckOffersANewerVersionAndInstallsItsDownload() throws Exception {
        StubServer s = Robo.server();
        // Reporting the installed version as 1.9 lets the server's version decide whether the
        // update dialog appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        Activity main = Robo.login(SEEDED, PWD);
        assertTrue(Robo.until(() -> settled(main)));
        // Before setAppVersion no AlertDialog, and so no update prompt, may be shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));

        byte[] apk = "PK-test-apk".getBytes();
        // 1.10 must count as newer than 1.9: as plain strings it would sort lower, so the dialog
        // shows the app compares the version parts as numbers.
        s.setAppVersion("1.10", s.addFile("lock.apk", apk), "修复已知问题");
        Robo.start(MainActivity.class);
        AlertDialog update = (AlertDialog) dialog(AlertDialog.class);
        assertTrue(Robo.texts(update.getWindow().getDecorView()).contains("开锁帮用户版v1.10\n修复已知问题"));
        // Storage is reported mounted and rooted at downloadDir's parent, so the download lands
        // where the test later reads it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // downloadDir is fixed when the class is first used, maybe by an earlier test with its own storage folder
        ShadowEnvironment.setExternalStorageDirectory(new File(AppInnerDownLoder.downloadDir).getParentFile().toPath());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install intent's data path starts with /external/; stripping that prefix and
        // resolving the rest under the external storage directory must give the downloaded file.
        Intent install = Robo.nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(AppInnerDownLoder.downloadDir, "开锁帮用户版.apk");
        assertEquals(file.getCanonicalFile(), new File(Environment.getExternalStorageDirectory(),
                install.getData().getPath().replaceFirst("^/external/", "")).getCanonicalFile());
        // The bytes served for lock.apk must arrive unchanged.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // With write permission denied, confirming the update asks for it with request code 1, and
        // a denied answer must show the storage toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity again = (MainActivity) Robo.start(MainActivity.class);
        update = (AlertDialog) dialog(AlertDialog.class);
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling first runs whatever the click queued on the main looper, before the permission
        // request is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(again).getLastRequestedPermission().requestCode);
        again.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限未授予无法完成更新", Robo.toast());
    }

    /** Sends a login code to mobile from a new login screen and logs in with it. */
    private static Activity codeLogin(StubServer s, String mobile) throws Exception {
        Activity login = Robo.start(LoginActivity.class);
        Robo.type(login, R.id.user_phone_num, mobile);
        tap(login, R.id.get_check_code);
        // Waiting for the toast that carries the code means the request has finished before the
        // code is typed.
        assertTrue(Robo.until(() -> Robo.toast().equals("验证码已发送：" + s.lastCode(mobile, 0))));
        Robo.type(login, R.id.check_code, s.lastCode(mobile, 0));
        tap(login, R.id.login_btn);
        return login;
    }

    /**
     * Fills both fields and taps login without waiting; callers wait for the outcome themselves.
     */
    private static void passwordLogin(Activity pwd, String mobile, String password) throws Exception {
        Robo.type(pwd, R.id.user_phone_num, mobile);
        Robo.type(pwd, R.id.user_password, password);
        tap(pwd, R.id.password_login_btn);
    }

    /**
     * Fills the new and confirm fields and taps commit; checks run on the tap.
     */
    private static void setNewPwd(Activity set, String pwd, String confirm) throws Exception {
        Robo.type(set, R.id.new_pwd, pwd);
        Robo.type(set, R.id.confirm_password, confirm);
        tap(set, R.id.commit);
    }

    /**
     * Fills current, new and confirm fields, then taps the commit button, whose id is
     * new_phone_commit.
     */
    private static void modifyPwd(Activity modify, String old, String pwd, String confirm) throws Exception {
        Robo.type(modify, R.id.current_pwd_input, old);
        Robo.type(modify, R.id.new_pwd_input, pwd);
        Robo.type(modify, R.id.confirm_pwd_input, confirm);
        tap(modify, R.id.new_phone_commit);
    }

    /** Logged in as the seeded business: 个人中心 tab, 设置. */
    private static Activity settings() throws Exception {
        Robo.server();
        Activity main = Robo.login(SEEDED, PWD);
        // Tabs are switched only after every presenter request of the main screen has ended.
        assertTrue(Robo.until(() -> settled(main)));
        ((com.ashokvarma.bottomnavigation.BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Bottom tab 2 holds the settings row, which exists only once that tab's view is built,
        // hence the wait.
        assertTrue(Robo.until(() -> main.findViewById(R.id.settings_layout) != null));
        tap(main, R.id.settings_layout);
        Activity settings = Robo.next();
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }

    /** The local login is gone before the next screen opens (LoginActivity would clear it itself). */
    private static void assertLoggedOutTo(Class<? extends Activity> next) {
        // The intent is taken without starting it so the stored login can be checked at the moment
        // of navigation; opening it afterwards shows where it leads.
        Intent intent = Robo.nextIntent();
        assertNull(SpUtils.getString("authorization"));
        assertFalse(SpUtils.getBoolean("isLogin"));
        assertEquals(next, Robo.open(intent).getClass());
    }

    /** A tap after which only a new toast counts. */
    private static void tap(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        Robo.click(activity, id);
    }

    /**
     * Waits until the newest dialog is of the given type and showing, then returns it; an earlier
     * dialog of another type does not count.
     */
    private static Dialog dialog(Class<? extends Dialog> type) {
        assertTrue(Robo.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** True once every request of the screen's and its fragments' presenters has ended. */
    private static boolean settled(Activity activity) {
        // The activity itself is checked along with every fragment in its support fragment
        // manager.
        List<Object> owners = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        owners.add(activity);
        try {
            for (Object owner : owners) {
                // Only MVP screens have a presenter field; other fragments are skipped.
                if (!(owner instanceof MVPBaseActivity || owner instanceof MVPBaseFragment)) continue;
                Object presenter = field(owner.getClass(), "presenter").get(owner);
                // A missing presenter or subscription holder means nothing is pending for that
                // owner.
                Object subs = presenter == null ? null : field(BasePresenter.class, "subscriptions").get(presenter);
                if (subs == null) continue;
                // CompositeSubscription keeps its members in a private set that may be null, which
                // also counts as none pending.
                Set<?> set = (Set<?>) field(CompositeSubscription.class, "subscriptions").get(subs);
                // Any member not yet unsubscribed means a request is still running, so the screen
                // is not settled.
                if (set != null && set.stream().anyMatch(s -> !((Subscription) s).isUnsubscribed())) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure rather than a false result.
            throw new AssertionError(e);
        }
    }

    /** The field declared by cls or a superclass. */
    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        // getDeclaredField sees one class only, so the walk climbs superclasses until the field is
        // found; setAccessible lets private fields be read.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A TestScheduler that the app's io threads may schedule on while the test advances it. */
    private static class Clock extends TestScheduler {
        /**
         * advanceTimeBy runs the due actions while holding the Clock's lock, so no other thread
         * can add to the queue during the run.
         */
        @Override
        public synchronized void advanceTimeBy(long delayTime, TimeUnit unit) {
            super.advanceTimeBy(delayTime, unit);
        }

        @Override
        public Worker createWorker() {
            // Each worker wraps TestScheduler's own worker and takes the same lock to schedule;
            // the lock is reentrant, so an action that schedules again while advanceTimeBy runs it
            // does not block.
            Worker w = super.createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    synchronized (Clock.this) {
                        return w.schedule(action);
                    }
                }

                @Override
                public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
                    synchronized (Clock.this) {
                        return w.schedule(action, delayTime, unit);
                    }
                }

                // now and the subscription methods pass straight through without the lock.
                @Override
                public long now() {
                    return w.now();
                }

                @Override
                public void unsubscribe() {
                    w.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return w.isUnsubscribed();
                }
            };
        }
    }
}
