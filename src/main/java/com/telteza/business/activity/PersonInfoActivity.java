/*
 * Shows the business profile and lets the user replace its picture. initViews fills the name,
 * mobile, area and picture from App.business when it is set, and the popup on the picture row
 * calls back into onTakePicture or onSelectFromGallery. A camera shot passes the permission check
 * and is then captured into user.jpg (request 5), while a gallery pick returns a content URI
 * (request 6). Both go to the system crop screen (request 7), which writes temp.jpg, and that file
 * is then shown in storeImg. The two File fields carry paths between these asynchronous steps.
 */
package com.telteza.business.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.PersonInfoPresenter;
import com.telteza.business.utils.FileUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IPersonInfoView;
import com.telteza.business.widget.MyDialog;
import com.telteza.business.widget.SelectPicturePopupWindow;

import java.io.File;

public class PersonInfoActivity extends MVPBaseActivity implements IPersonInfoView, SelectPicturePopupWindow.PictureCallBack
{
  @BindView(R.id.enterprise)
  TextView enterpriseText;
  @BindView(R.id.address)
  TextView addressText;
  @BindView(R.id.store_img)
  ImageView storeImg;
  @BindView(R.id.store_name)
  TextView storeName;
  @BindView(R.id.mobile)
  TextView storeMobile;
  @BindView(R.id.header_title)
  TextView titleText;

  private SelectPicturePopupWindow picturePopupWindow;

  /**
   * captureImage sets cameraImageFile; cropImage sets cropImageFile, which is read back when the
   * crop result (request 7) arrives.
   */
  private File cameraImageFile;
  private File cropImageFile;

  /**
   * Passed to FileProvider.getUriForFile, which fails unless this matches a provider authority
   * declared for the app.
   */
  private String authority = "com.telteza.business";
  private String userImageName = "user.jpg";
  private String tempImageName = "temp.jpg";

  @Override
  protected BasePresenter createPresenter()
  {
    return createPersonInfoPresenter();
  }

  @OnClick({R.id.back_btn,
          R.id.save,
          R.id.user_pic_layout,
          R.id.enterprise_layout,
          R.id.address_layout})
  public void click(View view)
  {
    // The picture row shows or hides the popup anchored on the window's decor view; the enterprise
    // and address rows each open their own screen.
    switch (view.getId())
    {
      case R.id.back_btn:
        finish();
        break;
      case R.id.save:
        break;
      case R.id.user_pic_layout:
        picturePopupWindow.toggle(getWindow().getDecorView());
        break;
      case R.id.enterprise_layout:
        openActivity(OwnedEnterpriseActivity.class);
        break;
      case R.id.address_layout:
        openActivity(AddressDetailActivity.class);
        break;
    }
  }

  public void openActivity(Class target)
  {
    startActivity(new Intent(PersonInfoActivity.this, target));
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_person_info;
  }

  @Override
  protected void initViews()
  {
    titleText.setText(R.string.business_info);
    // When App.business is null, the fields keep their layout text and no picture is loaded.
    if (App.business != null)
    {
      storeName.setText(App.business.getBusinessName());
      storeMobile.setText(App.business.getMobile());
      addressText.setText(App.business.getArea());
      Glide.with(this).load(App.business.getHeadPic()).apply(App.glideOptions).into(storeImg);
    }
    picturePopupWindow = new SelectPicturePopupWindow(this, this);
  }

  protected PersonInfoPresenter createPersonInfoPresenter()
  {
    return new PersonInfoPresenter(this);
  }

  @Override
  public void showMessage(String msg)
  {
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void onTakePicture()
  {
    // Without the camera permission, the request goes out with code 32, and capture resumes in
    // onRequestPermissionsResult once it is granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
    {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 32);
    }
    else
    {
      captureImage();
    }
  }

  private void captureImage()
  {
    // The camera app writes the full-size photo to the EXTRA_OUTPUT URI, and the result comes back
    // to onActivityResult with request code 5.
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    String imageDir = Environment.getExternalStorageDirectory().getPath();
    // Every shot targets the same path, external storage plus user.jpg.
    cameraImageFile = FileUtils.createFile(imageDir, userImageName);
    if (cameraImageFile == null)
    {
      ToastUtils.showShortToast("创建文件失败");
      return;
    }

    Uri uri;
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
    {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

      uri = FileProvider.getUriForFile(this, authority, cameraImageFile);
    }
    else
    {
      uri = Uri.fromFile(cameraImageFile);
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

    startActivityForResult(intent, 5);
  }

  @Override
  public void onSelectFromGallery()
  {
    // Offers any image from shared media; the chosen URI comes back in data.getData() under
    // request code 6.
    Intent intent = new Intent(Intent.ACTION_PICK, null);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    startActivityForResult(intent, 6);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 32)
    {
      // An empty grantResults array counts as refused, just like a denial. In that case a dialog
      // offers to open the app's settings page, where the permission can be turned on by hand.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
      {
        captureImage();
      }
      else
      {
        MyDialog addDialog = new MyDialog(this, R.style.dialog, StringUtils.getString(R.string.camera_permission_forbide), ((dialog, confirm) ->
        {
          if (confirm)
          {
            dialog.dismiss();
            openAppSettings();
          }
        }));
        addDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
      }
    }
  }

  private void openAppSettings()
  {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The package: URI points the details screen at this app.
    intent.setData(Uri.fromParts("package", getPackageName(), null));
    startActivityForResult(intent, 200);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Cancelled or failed results are ignored for every request, but each code still reaches the
    // superclass below.
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == 6)
      {
        if (data != null && data.getData() != null)
        {
          cropImage(data.getData());
        }
      }
      else if (requestCode == 5)
      {
        // Rebuilt from the same directory and name used in captureImage, so this is the path the
        // camera was told to write to; if the file is missing, the camera saved nothing.
        String imageDir = Environment.getExternalStorageDirectory().getPath();
        File file = new File(imageDir, userImageName);
        if (!file.exists())
        {
          ToastUtils.showShortToast("照片拍摄异常");
          return;
        }

        Uri src;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
        {
          src = FileProvider.getUriForFile(this, authority, file);
        }
        else
        {
          src = Uri.fromFile(file);
        }

        cropImage(src);
      }
      else if (requestCode == 7)
      {
        // Decoded directly: every crop reuses temp.jpg, so a path-keyed image cache would show
        // the previous one.
        storeImg.setImageBitmap(BitmapFactory.decodeFile(cropImageFile.getPath()));
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void cropImage(Uri src)
  {
    // Each crop targets temp.jpg in external storage; if that file cannot be created, the flow
    // stops with a toast and nothing is shown.
    cropImageFile = FileUtils.createFile(Environment.getExternalStorageDirectory().getPath(), tempImageName);
    if (cropImageFile == null)
    {
      ToastUtils.showShortToast("文件创建失败");
      return;
    }

    Intent intent = new Intent("com.android.camera.action.CROP");
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
    {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    Uri dst = Uri.fromFile(cropImageFile);

    // These extras follow the system crop convention: a 1:1 frame scaled to 120×120 pixels, JPEG
    // output, and return-data false so the result is written to the output file rather than sent
    // back as a bitmap in the intent.
    intent.putExtra("crop", true);

    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 120);
    intent.putExtra("outputY", 120);

    intent.putExtra("scale", true);

    intent.putExtra("return-data", false);
    intent.putExtra("noFaceDetection", true);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

    if (src != null)
    {
      intent.setDataAndType(src, "image/*");
    }
    if (dst != null)
    {
      intent.putExtra(MediaStore.EXTRA_OUTPUT, dst);
    }

    startActivityForResult(intent, 7);
  }

  @Override
  public void showAuthorError()
  {
    // An authorization error reported to this view ends the session through logout.
    logout();
  }
}
