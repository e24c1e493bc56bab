/*
 * Collects a store's details (store name, real name, area, street address, storefront photo and
 * logo), checks them, and sends them through StoreDetailPresenter. Each image slot follows one
 * chain: upload records uploadType and opens the picture popup, and the popup calls back into
 * onTakePicture (after a camera permission check, request 32) or onSelectFromGallery.
 * onActivityResult takes the camera (5) or gallery (6) result, starts a crop (7), and passes the
 * cropped file with uploadType to the presenter. The presenter's onImageUploaded shows the image
 * and marks that slot done, and submitStore refuses to send until both slots are marked. After
 * onStoreSubmitted, the Business, BusinessAddress and BusinessPic built on submit are forwarded to
 * QualificationActivity.
 */
package com.telteza.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.model.Business;
import com.telteza.business.model.BusinessAddress;
import com.telteza.business.model.BusinessPic;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.StoreDetailPresenter;
import com.telteza.business.utils.FileUtils;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IStoreDetailView;
import com.telteza.business.widget.ExamplePopupWindow;
import com.telteza.business.widget.MyDialog;
import com.telteza.business.widget.SelectPicturePopupWindow;
import com.telteza.business.widget.addresspicker.AddressPickTask;
import com.telteza.business.widget.addresspicker.bean.City;
import com.telteza.business.widget.addresspicker.bean.County;
import com.telteza.business.widget.addresspicker.bean.Province;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StoreDetailActivity extends MVPBaseActivity implements IStoreDetailView, SelectPicturePopupWindow.PictureCallBack {

    @BindView(R.id.header_title)
    TextView titleText;

    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.store_name_edit)
    EditText storeNameEdit;

    @BindView(R.id.real_name_edit)
    TextView realNameEdit;

    @BindView(R.id.store_address_text)
    TextView storeAreaText;

    @BindView(R.id.store_address_edit)
    EditText storeAddressEdit;

    @BindView(R.id.mobile_text)
    TextView mobileText;

    @BindView(R.id.store_img_upload_btn)
    ImageView storeImg;

    @BindView(R.id.store_logo_upload_btn)
    ImageView storeLogo;

    private ExamplePopupWindow examplePopup;
    private SelectPicturePopupWindow picturePopup;
    /**
     * Stays -1 until an upload button is tapped. The value present when the crop result arrives is
     * the one sent with the file, so it must not change between choosing a picture and finishing
     * the crop.
     */
    private int uploadType = -1; // 上传类型(1:门脸照;2:门店logo)
    /**
     * Taken from the "mobile" extra in initViews, with App.business as fallback. This value, not
     * the text in mobileText, is what submitStore puts on Business.
     */
    private String mobile;
    /**
     * These three stay null until a submit passes every check, and they are kept so
     * onStoreSubmitted can forward the same objects.
     */
    private Business business;
    private BusinessAddress businessAddress;
    private BusinessPic businessPic;
    private File cameraFile;
    /**
     * Set by startCrop as the crop output target and read back when request 7 returns.
     */
    private File cropFile;
    /**
     * Fixed names mean every photo and every crop reuse the same path in the external storage
     * root.
     */
    private String cameraFileName = "user.jpg"; // 拍照文件名称
    private String cropFileName = "temp.jpg"; // 裁切文件名称
    /**
     * Must equal the authority of the FileProvider declared for the app, or getUriForFile fails on
     * API 24 and up.
     */
    private String fileProviderAuthority = "com.telteza.business"; // FileProvider#authorities

    /**
     * Only onImageUploaded sets these, after the presenter reports an upload. submitStore refuses to
     * go on while either is false.
     */
    private boolean storeImgUploaded = false;
    private boolean storeLogoUploaded = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so presenter is a StoreDetailPresenter, which the casts in
        // submitStore and onActivityResult rely on.
        return newPresenter();
    }

    @OnClick({R.id.store_img_upload_btn, R.id.store_logo_upload_btn})
    public void upload(View v) {
        // Records the target slot before the popup opens. An unmatched id leaves the previous
        // uploadType in place.
        switch (v.getId()) {
            case R.id.store_img_upload_btn:
                uploadType = 1;
                break;
            case R.id.store_logo_upload_btn:
                uploadType = 2;
                break;
        }
        picturePopup.toggle(getWindow().getDecorView());
    }

    @OnClick({R.id.back_btn, R.id.close, R.id.store_address_layout, R.id.commit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.close:
                // initViews hides close, so this branch runs only if the view is made visible
                // again.
                startActivity(new Intent(this, StoreRegisterActivity.class));
                finish();
                break;
            case R.id.store_address_layout:
                // 选择门店地址
                showAddressPicker();
                break;
            case R.id.commit:
                // 提交门店资料
                submitStore();
                break;
        }
    }

    /**
     * 选择门店地区
     * 默认选中湖北省武汉市新洲区
     */
    private void showAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        // Both flags false keeps the province and county columns visible alongside the city.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShortToast(getString(R.string.data_init_fail));
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the three names with single spaces; for example A, B and C become "A B C".
                // submitStore only checks that this text is non-empty.
                storeAreaText.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
            }

        });
        task.execute("湖北", "武汉", "新洲");
    }

    /**
     * 提交门店资料
     */
    private void submitStore() {
        String storeName = storeNameEdit.getText().toString();
        String name = realNameEdit.getText().toString();
        String area = storeAreaText.getText().toString();
        String address = storeAddressEdit.getText().toString();

        // Only the ASCII space is stripped, so "张 三" becomes "张三" while other whitespace stays.
        // replace and replaceAll give the same result for a plain space.
        storeName = storeName.replace(" ", "");
        name = name.replace(" ", "");
        address = address.replaceAll(" ", "");

        // 门店名称验证
        if (!InputUtils.isLongChineseName(storeName)) {
            ToastUtils.showShortToast("店铺名称填写长度为不超过20个汉字");
            return;
        }
        // 真实姓名验证
        if (!InputUtils.isChineseName(name)) {
            ToastUtils.showShortToast("真实姓名填写长度为2到5个汉字");
            return;
        }
        // 门店地区
        if (TextUtils.isEmpty(area)) {
            ToastUtils.showShortToast("请先选择门店地址");
            return;
        }
        // 详细地址
        if (!InputUtils.isValidRemark(address)) {
            ToastUtils.showShortToast("详细地址填写长度不超过40个汉字或80个字符，一个汉字占两个字符");
            return;
        }
        // 门面照
        if (!storeImgUploaded) {
            ToastUtils.showShortToast("请先上传门脸照");
            return;
        }
        // 门店logo
        if (!storeLogoUploaded) {
            ToastUtils.showShortToast("请先上传门店logo");
            return;
        }

        // New objects are built on every valid submit, replacing any from an earlier one.
        business = new Business();
        business.setBusinessName(storeName);
        business.setName(name);
        business.setMobile(mobile);

        businessAddress = new BusinessAddress();
        businessAddress.setArea(area);
        businessAddress.setAddress(address);

        businessPic = new BusinessPic();
        // The presenter receives the three models under these keys.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("business", business);
        paramMap.put("businessAddress", businessAddress);
        paramMap.put("businessPic", businessPic);

        ((StoreDetailPresenter) presenter).updateStoreInfo(paramMap);
    }

    /**
     * 显示门脸照或门店logo示意图
     */
    @SuppressLint("ResourceType")
    @OnClick({R.id.store_face_example, R.id.store_logo_example})
    public void example(View v) {
        // title and content stay empty and the storefront image is shown if an unmatched id
        // arrives.
        String title = "";
        String content = "";
        int image = R.mipmap.store_face_example;
        switch (v.getId()) {
            case R.id.store_face_example: // 门脸照示意图
                title = "门脸照示意图";
                content = "门脸照需拍出完整门匾，门框，需在餐厅开门营业状态下完成拍摄（建议正对门店2米处拍摄）";
                break;
            case R.id.store_logo_example: // 门店logo示意图
                title = "门店logo示意图";
                content = "门店logo示意图说明";
                image = R.mipmap.store_logo_example;
                break;
        }
        // The popup drops down below the header title.
        examplePopup.setExampleImage(image)
                .setTitle(title)
                .setContent(content)
                .showAsDropDown(titleText);
    }

    @Override
    protected void initViews() {
        titleText.setText("门店信息");
        // With close gone, the user leaves only through back or by submitting.
        close.setVisibility(View.GONE);

        // 设置真实姓名
        realNameEdit.setText(App.business.getRealName());
        // 设置手机号码
        mobileText.setText(App.business.getMobile());
        // mobileText always shows App.business's number, while the "mobile" extra from
        // StoreInfoActivity, when present, is what gets submitted.
        mobile = getIntent().getStringExtra("mobile");
        if (mobile == null) {
            mobile = App.business.getMobile();
        }

        // 门脸照示意图
        examplePopup = new ExamplePopupWindow(this);
        // 选择图片
        picturePopup = new SelectPicturePopupWindow(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    protected StoreDetailPresenter newPresenter() {
        return new StoreDetailPresenter(this);
    }

    /**
     * 裁切照片
     *
     * @param sourceFile 拍照或者相册图片
     */
    private void startCrop(Uri sourceFile) {
        // 裁切图片文件
        cropFile = FileUtils.createFile(Environment.getExternalStorageDirectory().getPath(), cropFileName);
        // If the output file can't be created, no crop starts, so nothing is uploaded.
        if (cropFile == null) {
            ToastUtils.showShortToast("文件创建失败");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 24 and up, sourceFile may be a content URI that the crop app can open only with
        // these grants.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入Uri权限
        }

        // 设置数据源
        Uri destinationFile = Uri.fromFile(cropFile);
        // Asks for a 1:1 crop scaled to 200×200 pixels, written as JPEG to cropFile rather than
        // returned inside the result intent.
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1); // X方向的比例
        intent.putExtra("aspectY", 1); // Y方向的比例
        intent.putExtra("outputX", 200); // 裁剪框X方向像素
        intent.putExtra("outputY", 200); // 裁剪框Y方向像素
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false); // 不直接返回图片数据
        if (sourceFile != null) intent.setDataAndType(sourceFile, "image/*"); // 设置图片资源路径
        if (destinationFile != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationFile); // 设置图片保存路径
        intent.putExtra("noFaceDetection", true); // 取消人脸识别
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Request 7 is handled in onActivityResult, which uploads cropFile.
        startActivityForResult(intent, 7);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored, so a cancelled camera, picker or crop uploads nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) { // 相册
                if (data != null && data.getData() != null) {
                    startCrop(data.getData());
                }
            } else if (requestCode == 5) { // 拍照
                // The photo is looked up again by its fixed name. A missing file means the camera
                // wrote nothing, and the flow stops with a toast.
                File cf = new File(Environment.getExternalStorageDirectory().getPath(), cameraFileName);
                if (!cf.exists()) {
                    ToastUtils.showShortToast(getString(R.string.take_pic_exception));
                    return;
                }
                Uri cropUri;
                // Same rule as openCamera: a FileProvider content URI on API 24 and up, a file URI
                // below.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    cropUri = FileProvider.getUriForFile(this, fileProviderAuthority, cf);
                } else {
                    cropUri = Uri.fromFile(cf);
                }
                startCrop(cropUri);
            } else if (requestCode == 7) { // 裁切回调
                // The file is sent together with the current uploadType, which the presenter's
                // onImageUploaded callback uses to pick the slot.
                if (cropFile != null) {
                    ((StoreDetailPresenter) presenter).uploadImage(cropFile, uploadType);
                }
            }
        }
        // super still runs for every request code, including 200 from openAppSettings, which has
        // no branch here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 32: // 相机权限申请回调
                // An empty grantResults (request interrupted) is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // The listener acts only on confirm, which opens this app's settings page so
                    // the camera permission can be granted by hand.
                    new MyDialog(this, R.style.dialog, StringUtils.getString(R.string.camera_permission_forbide), (dialog, confirm) -> {
                        if (confirm) {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    })
                            .setTitleText(StringUtils.getString(R.string.tips))
                            .show();
                }
                break;
        }
    }

    private void openAppSettings() {
        Intent appSettings = new Intent();
        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettings.setData(Uri.fromParts("package", getPackageName(), null));
        // Coming back from settings does nothing by itself. The next onTakePicture checks the
        // permission again.
        startActivityForResult(appSettings, 200);
    }

    @Override
    public void onTakePicture() {
        // Request 32 leads to onRequestPermissionsResult, which opens the camera once permission
        // is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 32);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 照相功能
        // The camera writes to this file through EXTRA_OUTPUT, and request 5 then finds it by
        // cameraFileName.
        cameraFile = FileUtils.createFile(Environment.getExternalStorageDirectory().getPath(), cameraFileName);
        if (cameraFile == null) {
            ToastUtils.showShortToast(getString(R.string.create_file_error));
            return;
        }
        Uri cameraUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入Uri权限
            cameraUri = FileProvider.getUriForFile(this, fileProviderAuthority, cameraFile);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onSelectFromGallery() {
        // 相册
        Intent photoPicker = new Intent(Intent.ACTION_PICK, null);
        // The result comes back as request 6, whose data URI goes straight to startCrop.
        photoPicker.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPicker, 6);
    }

    @Override
    public void onImageUploaded(String imgUrl, int uploadType) {
        // Only types 1 and 2 are handled; others are ignored. This class never clears the flags
        // once they are set.
        switch (uploadType) {
            case 1: // 门脸照
                storeImgUploaded = true;
                Glide.with(this).load(imgUrl).apply(App.glideOptions).into(storeImg);
                break;
            case 2: // 门店logo
                storeLogoUploaded = true;
                Glide.with(this).load(imgUrl).apply(App.glideOptions).into(storeLogo);
                break;
        }
    }

    @Override
    public void onStoreSubmitted() {
        // Store data saved: opens the qualification screen with it on top of this one; this
        // activity is not finished.
        Intent intent = new Intent(this, QualificationActivity.class);
        intent.putExtra("business", business);
        intent.putExtra("businessAddress", businessAddress);
        intent.putExtra("businessPic", businessPic);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showAuthorError() {
        // An authorization error ends the session through logout.
        logout();
    }
}
