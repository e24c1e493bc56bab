/*
 * Robolectric tests that drive the third tab of the main screen, the user center, and the screens
 * reached from it: settings, profile, phone checks and simple pages with a back button. Each test
 * starts activities through the Robo helpers, clicks views, then checks the intents started,
 * toasts, dialogs and visible text. A StubServer from Robo.server() records the verification codes
 * it issues, so a test can compare them with the toast. Tests share the static App.business, so
 * setUp must reset statics before each one.
 */
package com.telteza.business;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.telteza.business.activity.AboutUsActivity;
import com.telteza.business.activity.AddressDetailActivity;
import com.telteza.business.activity.CheckPhoneActivity;
import com.telteza.business.activity.HistoryOrderActivity;
import com.telteza.business.activity.JobAccountActivity;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.MainActivity;
import com.telteza.business.activity.ModifyPhoneActivity;
import com.telteza.business.activity.OwnedEnterpriseActivity;
import com.telteza.business.activity.PersonInfoActivity;
import com.telteza.business.activity.PublishServiceActivity;
import com.telteza.business.activity.RegisterActivity;
import com.telteza.business.activity.ServiceDetailActivity;
import com.telteza.business.activity.ServiceInfoUploadActivity;
import com.telteza.business.activity.SettingsActivity;
import com.telteza.business.activity.SystemMessageActivity;
import com.telteza.business.activity.WalletActivity;
import com.telteza.business.model.Business;
import com.telteza.business.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telteza.business.Robo.png;
import static com.telteza.business.Robo.text;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Statics are reset first so a business or server state left by an earlier test cannot leak
     * in; grantAll then grants permissions, which the call test overrides by denying CALL_PHONE.
     */
    @Before
    public void setUp() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
    }

    /**
     * Selects tab index 2 and waits until the customer-service label is rendered, failing the test
     * if it never appears. It returns the same activity so a start or login call can be wrapped
     * directly.
     */
    private static Activity userCenter(Activity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        assertTrue(Robo.until(() -> Robo.texts(main).contains("客服电话")));
        return main;
    }

    /** Taps a view and returns the intent of the activity it started (without bringing it up). */
    private static Intent tap(Activity activity, int id) {
        Robo.click(activity, id);
        return Robo.nextIntent();
    }

    /**
     * If the captured intent has no component, getComponent() returns null and this throws,
     * failing the test instead of comparing names.
     */
    private static String opened(Activity activity, int id) {
        return tap(activity, id).getComponent().getClassName();
    }

    /**
     * Returns the bitmap's pixel width, or -1 when the drawable is missing or not a
     * BitmapDrawable, so a loaded picture can be told apart from none. For example, after a crop
     * writes a 12×12 PNG this returns 12.
     */
    private static int pictureWidth(Activity activity) {
        Drawable d = ((ImageView) activity.findViewById(R.id.store_img)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @Test
    public void userCenterShowsBusinessAndOpensItsRows() {
        // With an approved login the header shows name, area and phone, and each row opens its own
        // screen.
        Activity main = userCenter(Robo.loginApproved());
        String texts = Robo.texts(main);
        assertTrue(texts, texts.contains("安心开锁服务部") && texts.contains("北京市 北京市 朝阳区") && texts.contains("13800138000"));
        assertEquals(HistoryOrderActivity.class.getName(), opened(main, R.id.history_order_layout));
        assertEquals(SystemMessageActivity.class.getName(), opened(main, R.id.sys_notify_layout));
        assertEquals(SettingsActivity.class.getName(), opened(main, R.id.settings_layout));
        assertEquals(ServiceInfoUploadActivity.class.getName(), opened(main, R.id.service_info_upload_layout));
    }

    @Test
    public void userCenterLoggedOutAsksForLogin() {
        // Logged out, the header invites a login and every row that needs an account routes to
        // LoginActivity.
        Activity main = userCenter(Robo.start(MainActivity.class));
        String texts = Robo.texts(main);
        assertTrue(texts, texts.contains("点击登录") && texts.contains("登录体验更多服务"));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.login_layout));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.history_order_layout));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.sys_notify_layout));
        // The same main instance shows the business after login without being restarted, so the
        // tab follows the login state live.
        Robo.loginApproved();
        assertTrue(Robo.texts(main).contains("安心开锁服务部"));
    }

    @Test
    public void serviceCallAsksForThePermissionFirst() {
        Activity main = userCenter(Robo.start(MainActivity.class));
        // setUp granted everything, so CALL_PHONE is denied here to make the click request the
        // permission rather than dial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Robo.click(main, R.id.service_mobile);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Granting and then delivering the result must lead straight to an ACTION_CALL on the
        // service number, with no second click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.service_phone), call.getDataString());

        // Second pass: a denied answer shows a dialog whose submit opens this app's own details
        // page in system settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Robo.click(main, R.id.service_mobile);
        request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打电话权限已被禁止，是否前往设置开启？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telteza.business", settings.getDataString());
    }

    @Test
    public void settingsShowPhoneClearCacheAboutUsAndCheckPhone() throws Exception {
        Activity settings = Robo.start(SettingsActivity.class);
        // Before any login the exit button is hidden; after login it is visible.
        assertEquals(View.GONE, settings.findViewById(R.id.exit_login_btn).getVisibility());

        StubServer server = Robo.server();
        // The latest version is set to "1.0", matching the current version that the about screen
        // shows below.
        server.setAppVersion("1.0", "", "首个正式版本");
        Activity main = userCenter(Robo.login("13800138000", "abc123456"));
        File cacheDir = main.getCacheDir();
        // Writes 5 × 1024 = 5120 bytes into the cache directory, which settings shows as 5120 /
        // 1024 = "5.0KB".
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "pictures.tmp"))) {
            out.write(new byte[5 * 1024]);
        }
        Robo.click(main, R.id.settings_layout);
        Activity s = Robo.next();
        assertTrue(Robo.until(() -> Robo.texts(s).contains("5.0KB")));
        // The phone is masked: the first three and last four digits stay, the middle four become
        // asterisks.
        assertTrue(Robo.texts(s).contains("138****8000"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.exit_login_btn).getVisibility());
        // Confirming the dialog must both reset the label to "0k" and empty the directory on disk.
        Robo.click(s, R.id.clear_cache_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(Robo.until(() -> "0k".equals(text(s, R.id.cache_size_text))));
        assertEquals(0, cacheDir.listFiles().length);

        Robo.click(s, R.id.about_us_layout);
        Activity about = Robo.next();
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(Robo.until(() -> Robo.texts(about).contains("最新版本：1.0\n首个正式版本")));
        assertTrue(Robo.texts(about).contains("当前版本：1.0"));

        Robo.click(s, R.id.change_phone_num_layout);
        Activity check = Robo.next();
        assertEquals(CheckPhoneActivity.class, check.getClass());
        assertTrue(Robo.texts(check).contains("138****8000"));
        // Pressing next with no code gives the empty-code toast and sends nothing.
        Robo.click(check, R.id.next_step_btn);
        assertEquals("验证码不能为空", Robo.toast());
        Robo.click(check, R.id.get_check_code);
        // Waits until the stub server holds a code for this number and the toast reports that same
        // code.
        assertTrue(Robo.until(() -> server.lastCode("13800138000", 2) != null
                && Robo.toast().equals("验证码已发送：" + server.lastCode("13800138000", 2))));
        // After sending, the button counts down with a seconds suffix and stays disabled.
        assertTrue(Robo.until(() -> text(check, R.id.get_check_code).endsWith("秒")));
        assertFalse(check.findViewById(R.id.get_check_code).isEnabled());

        // A seven-digit number on the shared business makes a fresh check screen reject it
        // locally, so the server records no code.
        App.business.setMobile("1380013");
        Activity invalid = Robo.start(CheckPhoneActivity.class);
        Robo.click(invalid, R.id.get_check_code);
        assertEquals("手机号非法", Robo.toast());
        assertNull(server.lastCode("1380013", 2));
    }

    @Test
    public void profileShowsBusinessAndTakesNewPictures() throws Exception {
        // Pictures go under external storage; png writes an image of the given width and height
        // and returns its File.
        File storage = Environment.getExternalStorageDirectory();
        Business business = new Business();
        business.setBusinessName("安心开锁服务部");
        business.setMobile("13800138000");
        business.setArea("北京市 北京市 朝阳区");
        business.setBusinessAddr("建国路88号");
        // The 11×11 head picture loads from a local path before the profile screen starts.
        business.setHeadPic(png(new File(storage, "head.png"), 11, 11).getPath());
        App.business = business;
        Activity profile = Robo.start(PersonInfoActivity.class);
        String texts = Robo.texts(profile);
        assertTrue(texts, texts.contains("安心开锁服务部") && texts.contains("13800138000") && texts.contains("北京市 北京市 朝阳区"));
        // Glide centre-crops the head picture to fill the frame; its placeholder would not.
        assertTrue(Robo.until(() -> pictureWidth(profile) == profile.findViewById(R.id.store_img).getWidth()));

        // The picture row opens a popup; taking a picture starts the camera for a result.
        Robo.click(profile, R.id.user_pic_layout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_take_picture).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The 30×20 capture exists before the camera result arrives, so the activity can hand it
        // to the crop step.
        png(new File(storage, "user.jpg"), 30, 20);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output is 12×12, so a width of 12 proves the cropped file is shown rather than
        // the 30×20 capture.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 12, 12);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(12, pictureWidth(profile));

        Robo.click(profile, R.id.user_pic_layout);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_select_from_gallery).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A 40×40 gallery pick must be passed unchanged as the crop input; the 9×9 crop output is
        // what ends up displayed.
        Uri picked = Uri.fromFile(png(new File(storage, "picked.png"), 40, 40));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 9, 9);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(9, pictureWidth(profile));

        // In the enterprise screen the clear control empties the typed name.
        Robo.click(profile, R.id.enterprise_layout);
        Activity enterprise = Robo.next();
        assertEquals(OwnedEnterpriseActivity.class, enterprise.getClass());
        Robo.type(enterprise, R.id.enterprise_name_edit, "安心锁业有限公司");
        Robo.click(enterprise, R.id.clear);
        assertEquals("", text(enterprise, R.id.enterprise_name_edit));

        // The address screen repeats the area and the street set on the business.
        Robo.click(profile, R.id.address_layout);
        Activity address = Robo.next();
        assertEquals(AddressDetailActivity.class, address.getClass());
        texts = Robo.texts(address);
        assertTrue(texts, texts.contains("北京市 北京市 朝阳区") && texts.contains("建国路88号"));
    }

    @Test
    public void staticScreensOpenAndGoBack() throws Exception {
        // The register page opens from login and closes when its back button is pressed.
        Activity login = Robo.start(LoginActivity.class);
        Robo.click(login, R.id.register);
        Activity register = Robo.next();
        assertEquals(RegisterActivity.class, register.getClass());
        Robo.click(register, R.id.back_btn);
        assertTrue(register.isFinishing());
        // Each of these screens finishes when its back button is clicked; PublishServiceActivity
        // only has to start without finishing.
        for (Class<? extends Activity> cls : new Class[]{WalletActivity.class, JobAccountActivity.class,
                ServiceDetailActivity.class, ModifyPhoneActivity.class}) {
            Activity screen = Robo.start(cls);
            Robo.click(screen, R.id.back_btn);
            assertTrue(cls.getSimpleName(), screen.isFinishing());
        }
        assertFalse(Robo.start(PublishServiceActivity.class).isFinishing());

        StubServer server = Robo.server();
        // On the modify screen a code is sent for the new number, and the countdown starts, just
        // as on the check screen.
        Activity modify = Robo.start(ModifyPhoneActivity.class);
        Robo.type(modify, R.id.new_phone, "13912345678");
        Robo.click(modify, R.id.get_check_code);
        assertTrue(Robo.until(() -> server.lastCode("13912345678", 3) != null
                && Robo.toast().equals("验证码已发送：" + server.lastCode("13912345678", 3))));
        assertTrue(Robo.until(() -> text(modify, R.id.get_check_code).endsWith("秒")));
        // A six-digit number is rejected on commit with the invalid-number toast.
        Robo.type(modify, R.id.new_phone, "139123");
        Robo.click(modify, R.id.new_phone_commit);
        assertEquals("手机号不合法", Robo.toast());
    }
}
