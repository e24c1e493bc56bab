/*
 * Collects a store's identity and business-license details, uploads four photos one at a time, and
 * submits everything through a QualificationPresenter. Tapping one of the four image buttons
 * records which photo slot (3 to 6) is being filled and opens a picture-source popup. The camera
 * or gallery image then goes to a crop activity, and the cropped file is uploaded with that slot
 * number. The presenter answers through the view callbacks: showUploadResult marks a slot done and
 * shows its image, and submitInfo leads to a success or failure screen. Business, BusinessAddress
 * and BusinessPic arrive as intent extras and are filled in and sent by commitInfo.
 */
package com.telteza.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.model.Business;
import com.telteza.business.model.BusinessAddress;
import com.telteza.business.model.BusinessPic;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.QualificationPresenter;
import com.telteza.business.utils.FileUtils;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IQualificationInfoView;
import com.telteza.business.widget.ExamplePopupWindow;
import com.telteza.business.widget.MyDialog;
import com.telteza.business.widget.SelectPicturePopupWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QualificationActivity extends MVPBaseActivity implements IQualificationInfoView, SelectPicturePopupWindow.PictureCallBack {

    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.store_name_edit)
    EditText storeNameEdit;
    @BindView(R.id.id_num_edit)
    EditText idNumEdit;
    @BindView(R.id.unit_name_edit)
    EditText unitNameEdit;
    @BindView(R.id.register_num_edit)
    EditText registerNumEdit;
    @BindView(R.id.register_address_edit)
    EditText registerAddressEdit;
    @BindView(R.id.corporation_edit)
    EditText corporationEdit;
    @BindView(R.id.front_face_img_upload_btn)
    ImageView frontFaceImg;
    @BindView(R.id.back_face_img_upload_btn)
    ImageView backFaceImg;
    @BindView(R.id.hand_front_img_upload_btn)
    ImageView handFrontImg;
    @BindView(R.id.license_img_upload_btn)
    ImageView licenseImg;
    @BindView(R.id.close)
    TextView close;

    /**
     * Read from the starting intent in initViews. commitInfo writes into business and businessPic
     * and puts all three in the submitted map, so they must be present by the time the user
     * commits.
     */
    private Business business;
    private BusinessAddress businessAddress;
    private BusinessPic businessPic;
    /**
     * Built with this activity as its PictureCallBack, so its two choices come back as
     * onTakePicture and onSelectFromGallery.
     */
    private SelectPicturePopupWindow picturePopup;
    private ExamplePopupWindow examplePopup;
    /**
     * Set by capturePhoto and by cropImage respectively. cropFile is what gets uploaded once the
     * crop activity returns.
     */
    private File captureFile;
    private File cropFile;
    //营业执照有效期类型：0 长期，1 固定期限
    private byte validateType = 0;
    /**
     * The captured photo and the cropped image both sit in the app's own picture folder under fixed
     * names, so each new capture or crop overwrites the previous one. onDestroy deletes them.
     */
    private String photoFileName = "user.jpg";
    private String cropFileName = "temp.jpg";
    /**
     * Must match a FileProvider authority declared for the app. Otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException on the API levels that use it
     * below.
     */
    private String authority = "com.telteza.business";
    //3 正面照，4 反面照，5 手持正面照，6 营业执照
    private int picType = -1;
    /**
     * Set to true only in showUploadResult and never cleared. commitInfo will not submit until
     * every one of them is true.
     */
    private boolean frontFaceUploaded = false;
    private boolean backFaceUploaded = false;
    private boolean handFrontUploaded = false;
    private boolean licenseUploaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createQualificationPresenter();
    }

    @Override
    protected void initViews() {
        titleText.setText("资质信息");
        close.setVisibility(View.GONE);
        // Created once and reused by showExample, which only swaps its title and text.
        examplePopup = new ExamplePopupWindow(this);
        Intent intent = getIntent();
        // If the extras are missing, the three model fields stay null.
        if (intent != null) {
            business = (Business) intent.getSerializableExtra("business");
            businessAddress = (BusinessAddress) intent.getSerializableExtra("businessAddress");
            businessPic = (BusinessPic) intent.getSerializableExtra("businessPic");
        }
        // Passes this twice: once as the context and once as the callback that receives the camera
        // or gallery choice.
        picturePopup = new SelectPicturePopupWindow(this, this);
    }

    protected QualificationPresenter createQualificationPresenter() {
        return new QualificationPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showUploadSuccess() {
        startActivity(new Intent(this, InfoCommitSuccessActivity.class));
    }

    @Override
    public void showUploadFailure() {
        startActivity(new Intent(this, InfoCommitFailActivity.class));
    }

    @Override
    public void showUploadResult(String path, int type) {
        // The type values mirror the picType numbers set in upload. Any other type is ignored, so
        // no flag is set and no image is loaded.
        switch (type) {
            case 3:
                frontFaceUploaded = true;
                Glide.with(this).load(path).apply(App.glideOptions).into(frontFaceImg);
                break;
            case 4:
                backFaceUploaded = true;
                Glide.with(this).load(path).apply(App.glideOptions).into(backFaceImg);
                break;
            case 5:
                handFrontUploaded = true;
                Glide.with(this).load(path).apply(App.glideOptions).into(handFrontImg);
                break;
            case 6:
                licenseUploaded = true;
                Glide.with(this).load(path).apply(App.glideOptions).into(licenseImg);
                break;
        }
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
    public void onTakePicture() {
        // Request code 32 is answered in onRequestPermissionsResult, which calls capturePhoto once
        // the permission is granted. Either way the photo is taken only with CAMERA granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    32);
        } else {
            capturePhoto();
        }
    }

    private void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file sits in the app-specific pictures directory under a fixed name, so each new
        // capture reuses the same path.
        captureFile = FileUtils.createFile(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), photoFileName);
        if (captureFile == null) {
            ToastUtils.showShortToast(getString(R.string.create_file_error));
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, authority, captureFile);
        } else {
            uri = Uri.fromFile(captureFile);
        }
        // With EXTRA_OUTPUT set, the camera writes the full image into captureFile rather than
        // into the result intent. That is why request 5 in onActivityResult reads the file from
        // disk.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onSelectFromGallery() {
        // The picked image comes back as data.getData() under request code 6.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 6);
    }

    /**
     * Asks for a square crop of 200 by 200 pixels, saved as JPEG. Because "return-data" is false,
     * the image is written to cropFile rather than returned as a bitmap, and request code 7 then
     * uploads that file.
     */
    private void cropImage(Uri uri) {
        cropFile = FileUtils.createFile(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), cropFileName);
        if (cropFile == null) {
            ToastUtils.showShortToast("文件创建失败");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Uri cropUri = Uri.fromFile(cropFile);
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        // A null source URI leaves the intent without data, and only the output is set.
        if (uri != null) {
            intent.setDataAndType(uri, "image/*");
        }
        if (cropUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        }
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, 7);

    }

    //6 相册，5 拍照，7 裁剪
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results (anything other than RESULT_OK) are ignored for every
        // request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                }
            } else if (requestCode == 5) {
                // The captured image is looked for at its fixed path, since the camera wrote there
                // and not into data. If the file is absent, an error toast is shown. Otherwise it
                // is cropped, with the URI scheme chosen the same way as in capturePhoto.
                File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), photoFileName);
                if (!f.exists()) {
                    ToastUtils.showShortToast(getString(R.string.take_pic_exception));
                    return;
                } else {
                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(this, authority, f);
                    } else {
                        uri = Uri.fromFile(f);
                    }
                    cropImage(uri);
                }
            } else if (requestCode == 7) {
                // Uploads the cropped file with the slot chosen in upload. The presenter is
                // expected to report back through showUploadResult with that same type.
                if (cropFile != null) {
                    ((QualificationPresenter) presenter).uploadFile(cropFile, picType);
                }
            }
        }
        // The base class sees every result, including ones this method handled or skipped.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 32) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturePhoto();
            } else {
                // On denial, a dialog explains the problem. Confirming it opens this app's
                // settings page so the user can grant the camera permission there. Closing it
                // without confirming does nothing further.
                new MyDialog(this, R.style.dialog, StringUtils.getString(R.string.camera_permission_forbide), new MyDialog.OnCloseListener() {
                    @Override
                    public void onDialogClose(Dialog dialog, boolean submitted) {
                        if (submitted) {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    }
                } ).setTitleText(StringUtils.getString(R.string.tips)).show();
            }
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI names this app, so the settings screen opens on this app's details
        // page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onDestroy() {
        // The identity photos are not left on the device once the screen is gone.
        if (captureFile != null) {
            // Both files live under fixed names in the app's pictures directory. Deleting them
            // here also clears the last upload's images.
            captureFile.delete();
        }
        if (cropFile != null) {
            cropFile.delete();
        }
        super.onDestroy();
    }

    @Override
    public void showAuthorError() {
        // An authorization error from the presenter ends the session through the base class's
        // logout.
        logout();
    }

    //上传照片
    @OnClick({R.id.front_face_img_upload_btn, R.id.back_face_img_upload_btn, R.id.hand_front_img_upload_btn, R.id.license_img_upload_btn})
    public void upload(View v) {
        // The slot number is recorded before the popup opens, because the whole camera or gallery
        // round trip and the crop finish later in onActivityResult.
        switch (v.getId()) {
            case R.id.front_face_img_upload_btn:
                picType = 3;
                break;
            case R.id.back_face_img_upload_btn:
                picType = 4;
                break;
            case R.id.hand_front_img_upload_btn:
                picType = 5;
                break;
            case R.id.license_img_upload_btn:
                picType = 6;
                break;
        }
        // The popup is toggled against the window's root view, so a second tap closes it.
        picturePopup.toggle(getWindow().getDecorView());
    }

    //确定、完善
    @SuppressLint("ResourceType")
    @OnClick({R.id.back_btn, R.id.commit, R.id.close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.close:
                // The close view is hidden in initViews, so this branch runs only if that view is
                // made visible again.
                startActivity(new Intent(this, StoreRegisterActivity.class));
                finish();
                break;
            case R.id.commit:
                commitInfo();
                break;
        }
    }

    //提交信息
    private void commitInfo() {
        // Every space is stripped from each field before validation. replace and replaceAll give
        // the same result here because a single space has no special meaning as a regex.
        String realName = storeNameEdit.getText().toString().replace(" ", "");
        String cardNum = idNumEdit.getText().toString().replace(" ", "");
        String companyName = unitNameEdit.getText().toString().replaceAll(" ", "");
        String registerCode = registerNumEdit.getText().toString().replace(" ", "");
        String registerAddress = registerAddressEdit.getText().toString().replace(" ", "");
        String legalPerson = corporationEdit.getText().toString().replaceAll(" ", "");
        // The checks run in the order the form presents them: the three store photos, then name
        // and ID number, then the license photo and license fields. The first failing check shows
        // its toast and stops the submit.
        if (!frontFaceUploaded) {
            ToastUtils.showShortToast("请上传正面照");
            return;
        }
        if (!backFaceUploaded) {
            ToastUtils.showShortToast("请上传反面照");
            return;
        }
        if (!handFrontUploaded) {
            ToastUtils.showShortToast("请上传手持正面照");
            return;
        }
        if (!InputUtils.isChineseName(realName)) {
            ToastUtils.showShortToast("真实姓名填写长度为2到5个汉字");
            return;
        }
        if (!InputUtils.isIdCard(cardNum)) {
            ToastUtils.showShortToast("身份证号码不符合规则");
            return;
        }
        if (!licenseUploaded) {
            ToastUtils.showShortToast("请上传营业执照照片");
            return;
        }
        if (!InputUtils.isChineseText(companyName)) {
            ToastUtils.showShortToast("单位名称填写长度为2到20个汉字");
            return;
        }
        if (!InputUtils.isAllDigits(registerCode)) {
            ToastUtils.showShortToast("营业执照注册号不符合规范");
            return;
        }
        if (!InputUtils.isValidRemark(registerAddress)) {
            ToastUtils.showShortToast("注册地址填写长度为40个汉字或80个字符，一个汉字占2个字符");
            return;
        }
        if (!InputUtils.isChineseName(legalPerson)) {
            ToastUtils.showShortToast("营业执照法人填写长度为2到5个汉字");
            return;
        }
        // The legal person must match the real name after spaces are stripped. So a name typed
        // with an inner space in one field and without it in the other still passes.
        if((!legalPerson.equals(realName))){
            ToastUtils.showShortToast("身份证姓名和营业执照法人代表不一致");
            return;
        }
        // Only the real name and card number go onto business. Company name, registration code,
        // address and validity type go onto businessPic. The legal person is used only for the
        // comparison above and is not stored.
        Map<String, Object> infoMap = new HashMap<>();
        business.setRealName(realName);
        business.setCardNum(cardNum);
        businessPic.setCompanyName(companyName);
        businessPic.setCode(registerCode);
        businessPic.setRegisteAddress(registerAddress);
        businessPic.setValidateType(validateType);
        infoMap.put("business", business);
        infoMap.put("businessAddress", businessAddress);
        infoMap.put("businessPic", businessPic);
        ((QualificationPresenter) presenter).submitInfo(infoMap);
    }

    //选择营业执照有效时间
    @OnCheckedChanged({R.id.long_time, R.id.fixed_time})
    public void onChecked(RadioButton button, boolean checked) {
        // Events where a button is unchecked are ignored. Switching between the two radio buttons
        // also fires a checked event on the other button, and that event sets the new value.
        switch (button.getId()) {
            case R.id.long_time:
                if (checked) {
                    validateType = 0;
                }
                break;
            case R.id.fixed_time:
                if (checked) {
                    validateType = 1;
                }
                break;
        }
    }

    @SuppressLint("ResourceType")
    @OnClick({R.id.store_front_face_example, R.id.store_back_face_example, R.id.store_hand_face_example, R.id.license_pic_example})
    public void showExample(View v) {
        // An unrecognised id leaves the title and content empty. All four entries show the same
        // example image.
        String title = "";
        String content = "";
        switch (v.getId()) {
            case R.id.store_front_face_example:
                title = "正面照示意图";
                content = "脸照需拍出完整门匾，门框，需在餐厅开门营业状态下完成拍摄（建议正对门店2米处拍摄）";
                break;
            case R.id.store_back_face_example:
                title = "反面照示意图";
                content = "反面照示意图说明";
                break;
            case R.id.store_hand_face_example:
                title = "手持正面照示意图";
                content = "手持正面照示意图说明";
                break;
            case R.id.license_pic_example:
                title = "营业执照示意图";
                content = "营业执照示意图说明";
                break;
        }
        // The setters chain, and the popup drops down below the header title.
        examplePopup.setExampleImage(R.mipmap.store_face_example)
                .setTitle(title)
                .setContent(content)
                .showAsDropDown(titleText);
    }
}
