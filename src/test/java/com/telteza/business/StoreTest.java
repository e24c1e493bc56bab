/*
 * Robolectric tests of the store sign-up flow and of uploading a service record, run against the
 * stub server. Sign-up goes through phone registration with the code the server sent, the shop
 * intro, store details with an area picker and two photos, and then the qualification screen with
 * four more photos and identity data. The private helpers each return the screen at one step of
 * that path, so a test picks the depth it starts from. Photos go through the upload popup, the
 * camera or the gallery, and a crop intent, each result fed back by hand with receiveResult. The
 * assertions check both the screens and what the server stored for the account.
 */
package com.telteza.business;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telteza.business.activity.InfoCommitFailActivity;
import com.telteza.business.activity.InfoCommitSuccessActivity;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.QualificationActivity;
import com.telteza.business.activity.ServiceInfoUploadActivity;
import com.telteza.business.activity.ServiceInfoUploadSuccessActivity;
import com.telteza.business.activity.ServiceTypeActivity;
import com.telteza.business.activity.StoreDetailActivity;
import com.telteza.business.activity.StoreInfoActivity;
import com.telteza.business.activity.StoreRegisterActivity;
import com.telteza.business.model.Business;
import com.telteza.business.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telteza.business.Robo.text;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * A number not yet known to the server; register creates its account.
     */
    private static final String MOBILE = "13912345678";
    /**
     * Reset for every test by Robo.server().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
        server = Robo.server();
    }

    @Test
    public void registerByPhoneOpensShopIntro() {
        Activity info = register(MOBILE);
        assertEquals(StoreInfoActivity.class, info.getClass());
        assertEquals(MOBILE, info.getIntent().getStringExtra("mobile"));
        // A newly registered account starts at isShopPass -1; it stays there through store details
        // and becomes 0 only after the qualification is submitted.
        assertEquals(-1, server.account(MOBILE).isShopPass);
    }

    @Test
    public void registerRefusesBadOrTakenPhone() {
        Activity reg = Robo.start(StoreRegisterActivity.class);
        // A seven-digit number is refused both on the code request and on the next step, and no
        // code is sent for it.
        Robo.type(reg, R.id.user_phone_num, "1391234");
        Robo.click(reg, R.id.get_check_code);
        assertEquals("请输入正确的手机号", Robo.toast());
        Robo.click(reg, R.id.next_step_btn);
        assertEquals("请输入正确的手机号", Robo.toast());
        assertNull(server.lastCode("1391234", 0));
        // The seeded number gets a code, but the next step is refused once the server answers,
        // hence the wait for the toast.
        Robo.type(reg, R.id.user_phone_num, "13800138000");
        Robo.click(reg, R.id.get_check_code);
        assertTrue(Robo.until(() -> server.lastCode("13800138000", 0) != null));
        Robo.type(reg, R.id.check_code, server.lastCode("13800138000", 0));
        Robo.click(reg, R.id.next_step_btn);
        assertTrue(Robo.until(() -> "该手机号已注册".equals(Robo.toast())));
        // The refused registration opens no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void openShopOpensStoreDetailWithMobile() {
        Activity detail = storeDetail();
        assertEquals(StoreDetailActivity.class, detail.getClass());
        assertEquals(MOBILE, detail.getIntent().getStringExtra("mobile"));
        // The number travels to the store detail screen as an extra and is shown there.
        assertTrue(Robo.texts(detail).contains(MOBILE));
    }

    @Test
    public void storeDetailsSubmitOpensQualification() throws Exception {
        Activity detail = storeDetail();
        fillStore(detail, "安心开锁");
        // The storefront photo comes from the camera and the logo from the gallery, so both paths
        // run; 1 and 2 are the keys the server stores them under.
        photo(detail, R.id.store_img_upload_btn, 1, true);
        photo(detail, R.id.store_logo_upload_btn, 2, false);
        Robo.click(detail, R.id.commit);
        Activity qualification = Robo.next();
        assertEquals(QualificationActivity.class, qualification.getClass());
        StubServer.Account a = server.account(MOBILE);
        assertEquals("安心开锁", a.businessName);
        assertEquals("王大锤", a.name);
        // The area is the picker's preselected value that fillStore confirms.
        assertEquals("湖北省 武汉市 新洲区", a.area);
        assertEquals("解放大道100号", a.businessAddr);
        assertEquals(-1, a.isShopPass);
        // The qualification screen receives the business as a Serializable extra.
        assertEquals(MOBILE, ((Business) qualification.getIntent().getSerializableExtra("business")).getMobile());
    }

    @Test
    public void storeDetailsRefusesBadNameNoAreaOrMissingPhotos() throws Exception {
        Activity detail = storeDetail();
        Robo.type(detail, R.id.real_name_edit, "王大锤");
        Robo.type(detail, R.id.store_address_edit, "解放大道100号");
        // A name of one character, one with Latin letters, and one of 21 characters are all
        // refused.
        for (String bad : new String[]{"安", "AB开锁", "一二三四五六七八九十一二三四五六七八九十一"}) {
            Robo.type(detail, R.id.store_name_edit, bad);
            Robo.click(detail, R.id.commit);
            assertEquals("店铺名称填写长度为不超过20个汉字", Robo.toast());
        }
        // The checks run in a fixed order (name, area, storefront photo, logo), so each fix here
        // brings up the next refusal.
        Robo.type(detail, R.id.store_name_edit, "安心开锁");
        Robo.click(detail, R.id.commit);
        assertEquals("请先选择门店地址", Robo.toast());
        fillStore(detail, "安心开锁");
        Robo.click(detail, R.id.commit);
        assertEquals("请先上传门脸照", Robo.toast());
        photo(detail, R.id.store_img_upload_btn, 1, false);
        Robo.click(detail, R.id.commit);
        assertEquals("请先上传门店logo", Robo.toast());
        // A refused submit sends nothing to the server.
        assertNull(server.account(MOBILE).businessName);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cameraPermissionIsAskedThenCameraOrSettingsOpen() {
        Activity detail = storeDetail();
        // Only the camera is denied, after the earlier grants, so this tap has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Robo.click(detail, R.id.store_img_upload_btn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_take_picture).performClick();
        // The permission request is also recorded as a started activity with
        // ACTION_REQUEST_PERMISSIONS, which forResult takes off so later lookups see the next
        // intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, forResult(detail).intent.getAction());
        // The denial is delivered by hand; the screen answers with a dialog that offers the
        // settings page.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("相机权限已被禁止，是否前往设置开启？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, forResult(detail).intent.getAction());
        // A later grant on the same request code goes straight on to the camera capture.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, forResult(detail).intent.getAction());
    }

    @Test
    public void qualificationSubmitPutsAccountUnderReview() throws Exception {
        Activity q = qualification();
        fillQualification(q, "11010519491231002X", "王大锤");
        // This choice reaches the server as validateType 1.
        q.findViewById(R.id.fixed_time).performClick();
        Robo.click(q, R.id.commit);
        Activity done = Robo.next();
        assertEquals(InfoCommitSuccessActivity.class, done.getClass());
        assertTrue(Robo.texts(done).contains("资料已提交，请等待审核"));
        StubServer.Account a = server.account(MOBILE);
        // Submitting the qualification moves the account from -1 to 0.
        assertEquals(0, a.isShopPass);
        assertEquals("王大锤", a.realName);
        assertEquals("11010519491231002X", a.cardNum);
        assertEquals("武汉安心开锁有限公司", a.companyName);
        assertEquals("420100123456", a.licenceCode);
        assertEquals("武汉市新洲区解放大道100号", a.registeAddress);
        assertEquals(1, a.validateType);
        // Photo types 1 to 6: two from store details, four from qualification.
        for (int type = 1; type <= 6; type++) assertTrue("type " + type, a.pics.containsKey(type));
        Robo.click(done, R.id.finish_btn);
        assertEquals(LoginActivity.class, Robo.next().getClass());
        assertTrue(done.isFinishing());

        // the identity photos stay in the app's own folder, and only while the screen lives
        File pictures = q.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pictures, "user.jpg").exists() && new File(pictures, "temp.jpg").exists());
        // Recreating destroys the screen; the idle lets its clean-up run before the files are
        // checked.
        q.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(pictures, "user.jpg").exists() || new File(pictures, "temp.jpg").exists());
    }

    @Test
    public void qualificationRefusesWrongIdOrOtherRepresentative() throws Exception {
        Activity q = qualification();
        // The accepted number with a different last character fails the ID check.
        fillQualification(q, "110105194912310021", "王大锤");
        Robo.click(q, R.id.commit);
        assertEquals("身份证号码不符合规则", Robo.toast());
        // A valid ID whose name differs from the legal representative is refused as well.
        fillQualification(q, "11010519491231002X", "李小龙");
        Robo.click(q, R.id.commit);
        assertEquals("身份证姓名和营业执照法人代表不一致", Robo.toast());
        // Neither refusal changes the account on the server.
        assertEquals(-1, server.account(MOBILE).isShopPass);
        assertNull(server.account(MOBILE).cardNum);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resultScreensLeadToLoginOrClose() {
        // An account added with 1 as its last argument makes login land on the fail screen.
        server.addAccount("13900000001", "abc123456", 1);
        Activity fail = Robo.login("13900000001", "abc123456");
        assertEquals(InfoCommitFailActivity.class, fail.getClass());
        Robo.click(fail, R.id.finish_btn);
        assertEquals(LoginActivity.class, Robo.next().getClass());
        assertTrue(fail.isFinishing());
        // Started directly, the result screens' back buttons only finish them and open nothing.
        Activity fail2 = Robo.start(InfoCommitFailActivity.class);
        Robo.click(fail2, R.id.back_btn);
        assertTrue(fail2.isFinishing());
        Activity success = Robo.start(InfoCommitSuccessActivity.class);
        Robo.click(success, R.id.back_btn);
        assertTrue(success.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serviceRecordUploadIsHeldWithItsCode() {
        // Tab 2 holds the service-record upload entry.
        Activity main = Robo.loginApproved();
        ((com.ashokvarma.bottomnavigation.BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        assertTrue(Robo.until(() -> main.findViewById(R.id.service_info_upload_layout) != null));
        Robo.click(main, R.id.service_info_upload_layout);
        Activity up = Robo.next();
        assertEquals(ServiceInfoUploadActivity.class, up.getClass());
        String code = text(up, R.id.open_lock_code_edit);
        // The record code comes prefilled: the prefix, six digits, then five digits.
        assertTrue(code, code.matches("KS1001\\d{6}\\d{5}"));
        // The contact phone is prefilled with the logged-in business's number.
        assertEquals("13800138000", text(up, R.id.mobile_text));

        Robo.click(up, R.id.lockset_layout);
        ShadowActivity.IntentForResult pick = forResult(up);
        // Robolectric doesn't launch activities started for a result, so the test opens the type
        // list from the recorded intent.
        Activity types = Robo.open(pick.intent);
        assertEquals(ServiceTypeActivity.class, types.getClass());
        // Closing with nothing ticked is refused and the list stays open.
        Robo.click(types, R.id.close);
        assertEquals("请至少选择一种服务类别", Robo.toast());
        assertFalse(types.isFinishing());
        RecyclerView rv = types.findViewById(R.id.service_type_rv);
        rv.getChildAt(0).findViewById(R.id.text).performClick();
        rv.getChildAt(2).findViewById(R.id.text).performClick();
        // A second list is started between the ticks and the close; the first still returns only
        // its own two ticks.
        Robo.start(ServiceTypeActivity.class); // another list of types keeps its own ticks
        Robo.click(types, R.id.close);
        assertTrue(types.isFinishing());
        // The list's result is handed back by hand; the chosen types arrive joined by a comma, in
        // list order.
        shadowOf(up).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("门窗锁,指纹锁", text(up, R.id.lockset_type_text));

        Robo.click(up, R.id.open_lock_time_layout);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 and 5 show as "09:05", each part padded to two digits.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:05", text(up, R.id.open_lock_time_text));

        fillRecord(up);
        Robo.click(up, R.id.commit_info_btn);
        Activity success = Robo.next();
        assertEquals(ServiceInfoUploadSuccessActivity.class, success.getClass());
        assertTrue(Robo.texts(success).contains("您的服务信息已上传成功"));
        // A successful upload opens the success screen and closes the upload screen.
        assertTrue(up.isFinishing());
        // The server files the record under 1001, the same number that opens the record code.
        List<JsonObject> records = server.records(1001);
        assertEquals(1, records.size());
        JsonObject r = records.get(0);
        assertEquals(code, r.get("openRecordCode").getAsString());
        assertEquals("门窗锁,指纹锁", r.get("locksetType").getAsString());
        assertEquals("09:05", r.get("time").getAsString());
        // The typed "120.50" reaches the server as the number 120.5.
        assertEquals(120.5, r.get("openPrice").getAsDouble(), 0);
        assertEquals("13700001111", r.get("clientTelephone").getAsString());
    }

    @Test
    public void serviceRecordRefusesMissingFieldOrBadPhone() {
        Robo.loginApproved();
        // The screen is started directly after login, and the fields its pickers usually fill are
        // typed in.
        Activity up = Robo.start(ServiceInfoUploadActivity.class);
        fillRecord(up);
        Robo.type(up, R.id.lockset_type_text, "门窗锁");
        Robo.type(up, R.id.open_lock_time_text, "09:05");
        // Each fault is cleared in turn so the next check can be reached: worker name, time,
        // contact phone, client phone, price.
        Robo.type(up, R.id.locker_name_edit, "");
        Robo.click(up, R.id.commit_info_btn);
        assertEquals("师傅姓名未填写", Robo.toast());
        Robo.type(up, R.id.locker_name_edit, "张师傅");
        Robo.type(up, R.id.open_lock_time_text, "");
        Robo.click(up, R.id.commit_info_btn);
        assertEquals("开锁时间未填写", Robo.toast());
        Robo.type(up, R.id.open_lock_time_text, "09:05");
        // A five-digit contact phone is refused.
        Robo.type(up, R.id.mobile_text, "12345");
        Robo.click(up, R.id.commit_info_btn);
        assertEquals("联系电话不合法", Robo.toast());
        Robo.type(up, R.id.mobile_text, "13800138000");
        // A ten-digit client phone is refused.
        Robo.type(up, R.id.object_mobile_edit, "1370000111");
        Robo.click(up, R.id.commit_info_btn);
        assertEquals("服务对象联系电话不合法", Robo.toast());
        Robo.type(up, R.id.object_mobile_edit, "13700001111");
        // A lone dot is refused as a price.
        Robo.type(up, R.id.open_lock_price_edit, ".");
        Robo.click(up, R.id.commit_info_btn);
        assertEquals("开锁总价不合法", Robo.toast());
        // No refused submit reaches the server, and the screen stays open.
        assertTrue(server.records(1001).isEmpty());
        assertFalse(up.isFinishing());
    }

    /** Registers mobile on the phone registration screen with the code the server sent; returns the next screen. */
    private Activity register(String mobile) {
        Activity reg = Robo.start(StoreRegisterActivity.class);
        Robo.type(reg, R.id.user_phone_num, mobile);
        Robo.click(reg, R.id.get_check_code);
        // The code request is asynchronous, so the test waits for the server to hold a code and
        // then types that code back.
        assertTrue(Robo.until(() -> server.lastCode(mobile, 0) != null));
        Robo.type(reg, R.id.check_code, server.lastCode(mobile, 0));
        Robo.click(reg, R.id.next_step_btn);
        return Robo.next();
    }

    private Activity storeDetail() {
        Activity info = register(MOBILE);
        // The shop intro's button leads to the store detail screen.
        Robo.click(info, R.id.prepared_ok_btn);
        return Robo.next();
    }

    /** Store name, real name and address typed, the preselected area confirmed in the picker. */
    private static void fillStore(Activity detail, String name) {
        Robo.type(detail, R.id.store_name_edit, name);
        Robo.type(detail, R.id.real_name_edit, "王大锤");
        Robo.type(detail, R.id.store_address_edit, "解放大道100号");
        Robo.click(detail, R.id.store_address_layout);
        // The picker dialog appears asynchronously after the tap; the test waits until it is an
        // AlertDialog that is showing.
        assertTrue(Robo.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog picker = ShadowDialog.getLatestDialog();
        // wheels leaves a trailing space after each value, which trim removes.
        assertEquals("湖北省 武汉市 新洲区", wheels(picker.getWindow().getDecorView()).trim());
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming writes the chosen area into the screen's address text.
        assertEquals("湖北省 武汉市 新洲区", text(detail, R.id.store_address_text));
    }

    /** The store details submitted with both photos: the qualification screen they lead to. */
    private Activity qualification() throws Exception {
        Activity detail = storeDetail();
        fillStore(detail, "安心开锁");
        photo(detail, R.id.store_img_upload_btn, 1, true);
        // Both store photos come from the camera here; the qualification photos mix camera and
        // gallery.
        photo(detail, R.id.store_logo_upload_btn, 2, true);
        Robo.click(detail, R.id.commit);
        Activity q = Robo.next();
        photo(q, R.id.front_face_img_upload_btn, 3, true);
        photo(q, R.id.back_face_img_upload_btn, 4, false);
        photo(q, R.id.hand_front_img_upload_btn, 5, true);
        photo(q, R.id.license_img_upload_btn, 6, false);
        return q;
    }

    private static void fillQualification(Activity q, String idNum, String representative) {
        // On this screen store_name_edit holds the name on the ID, which the server stores as
        // realName.
        Robo.type(q, R.id.store_name_edit, "王大锤");
        Robo.type(q, R.id.id_num_edit, idNum);
        Robo.type(q, R.id.unit_name_edit, "武汉安心开锁有限公司");
        Robo.type(q, R.id.register_num_edit, "420100123456");
        Robo.type(q, R.id.register_address_edit, "武汉市新洲区解放大道100号");
        Robo.type(q, R.id.corporation_edit, representative);
    }

    private static void fillRecord(Activity up) {
        // Every field except the picker-set type and time and the prefilled code and contact
        // phone.
        Robo.type(up, R.id.locker_name_edit, "张师傅");
        Robo.type(up, R.id.registe_code_edit, "DJ2024001");
        Robo.type(up, R.id.open_lock_address_edit, "朝阳区建国路88号");
        Robo.type(up, R.id.open_lock_price_edit, "120.50");
        Robo.type(up, R.id.remarks_edit, "防盗门");
        Robo.type(up, R.id.object_name_edit, "李先生");
        Robo.type(up, R.id.home_address_edit, "朝阳区建国路88号");
        Robo.type(up, R.id.object_mobile_edit, "13700001111");
    }

    /**
     * Taps the upload button, takes a photo with the camera or picks one from the gallery, lets the crop app write
     * its picture, then waits until the server holds the upload of that type and the screen shows it.
     */
    private void photo(Activity a, int button, int type, boolean camera) throws IOException {
        Robo.click(a, button);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.popup_take_picture : R.id.popup_select_from_gallery).performClick();
        ShadowActivity.IntentForResult source = forResult(a);
        Uri picture;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.intent.getAction());
            // The camera path writes a 40×30 PNG to the EXTRA_OUTPUT URI the app supplied and
            // returns RESULT_OK with no data, as a camera does.
            picture = source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Robo.png(file(picture), 40, 30);
            shadowOf(a).receiveResult(source.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, source.intent.getAction());
            // The gallery path leaves its picture in the cache folder and returns it as the
            // result's data URI.
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            Robo.png(picked, 40, 30);
            picture = Uri.fromFile(picked);
            shadowOf(a).receiveResult(source.intent, Activity.RESULT_OK, new Intent().setData(picture));
        }
        // Either way the app next starts a crop on the same picture; the test writes the cropped
        // file at the crop's EXTRA_OUTPUT.
        ShadowActivity.IntentForResult crop = forResult(a);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        Robo.png(file((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 40, 30);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload is asynchronous, so the wait ends only once the server holds a picture of
        // this type.
        assertTrue(Robo.until(() -> server.account(MOBILE).pics.containsKey(type)));
        ImageView view = a.findViewById(button);
        // the loaded picture, cropped to fill the view (the placeholder keeps its own size)
        assertTrue("image shown", Robo.until(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == view.getWidth()
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == view.getHeight()));
    }

    /** The activity just started for a result (taken off both of the recorder's lists). */
    private static ShadowActivity.IntentForResult forResult(Activity a) {
        // Robolectric records a start-for-result both on the application and on the activity;
        // taking it off both keeps the later assertNull checks on started activities from seeing
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // A negative request code would make the start an ordinary start with no result, so it is
        // refused here.
        assertTrue(r != null && r.requestCode >= 0);
        return r;
    }

    /** The file behind a file: URI or a content: URI of the app's FileProvider (external storage or the app's files there). */
    private static File file(Uri uri) {
        // A file: URI maps straight to its path.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // In a content: URI the first path segment names the provider's root: /external_files/
        // maps to the app's external files folder, and any other root maps to external storage.
        File root = uri.getPath().startsWith("/external_files/") ? RuntimeEnvironment.getApplication().getExternalFilesDir(null)
                : Environment.getExternalStorageDirectory();
        // The root segment is dropped, so /external_files/Pictures/temp.jpg becomes
        // Pictures/temp.jpg under the app's external files folder.
        return new File(root, uri.getPath().replaceFirst("^/[^/]+/", ""));
    }

    /** The values the number pickers (wheels) under v show, in order. */
    private static String wheels(View v) {
        if (v instanceof NumberPicker) {
            NumberPicker n = (NumberPicker) v;
            // The value the wheel shows, followed by a space as a separator.
            return n.getDisplayedValues()[n.getValue()] + " ";
        }
        StringBuilder sb = new StringBuilder();
        // Views that are neither pickers nor groups add nothing; groups add their children's
        // values in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(wheels(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
