/*
 * Downloads an APK over HTTP into a folder on external storage, then hands it to the system
 * installer. download shows a non-cancelable horizontal progress dialog and starts a worker
 * thread; that thread runs downloadFile, which streams the response to disk and feeds byte counts
 * to the dialog, then waits two seconds and calls installApk. Any failure is only printed and
 * closes the dialog, so the caller gets no result or error back. On Android 7.0 and later the file
 * is shared as a FileProvider content Uri; earlier versions get a plain file Uri.
 */
package com.telteza.business.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述: app Apk 下载管理
 */

public class AppInnerDownLoder {

    private static final String TAG = "AppInnerDownLoder";

    /**
     * Computed once at class load; files land at downloadDir + name + ".apk", so name "v2" gives
     * .../lock/v2.apk, and an existing file with that name is overwritten.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory() + "/lock/";
    //下载功能

    public static void download(final Context context, final String path, final String name) {

       //显示进度条
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);//点击空白或者按返回键Dialog不消失,取消进度条
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的形式

        // Shown before the thread starts, so download has to be called from the main thread; this
        // dialog is the only progress or completion signal.
        pd.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    // The whole transfer blocks this worker thread, never the caller's.
                    File file = downloadFile(path, name, pd);
                    //睡眠2秒后再安装
                    sleep(2000);
                    // Reached only after a complete transfer; if downloadFile throws, the catch
                    // skips installation.
                    installApk(context, file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss(); //结束掉进度条对话框
                }
            }
        }.start();

    }

    //下载安装包

    private static File downloadFile(String path, String name, ProgressDialog pd) throws Exception{

        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            URL url = new URL(path);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Limits only the connect phase to 5 seconds.
            conn.setConnectTimeout(5000);
            //获取到文件的大小

            pd.setMax(conn.getContentLength());

            // getContentLength above has already connected and returns -1 when the server sends no
            // length, so the dialog then has no usable maximum.
            InputStream is = conn.getInputStream();

            String fileName = downloadDir + name + ".apk";

            File file = new File(fileName);

            // mkdirs creates any missing parents; its result is not checked, so a failure shows up
            // when the output stream opens.
            if (!file.getParentFile().exists()) {
                 // 判断上层文件目录是否存在,不存在就创建
                file.getParentFile().mkdirs();
            }

            // The streams are closed and the connection released even when the transfer fails.
            try (FileOutputStream fos = new FileOutputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(is)) {

                byte[] buffer = new byte[1024];

                int len ;

                // Running byte count; after three full 1024-byte reads it is 3072, which becomes
                // the dialog's progress against the maximum set from the content length.
                int total=0;

                while ((len =bis.read(buffer))!=-1) {

                    fos.write(buffer, 0, len);

                    total+=len;

                    //获取当前下载量
                    pd.setProgress(total);
                }
            } finally {
                // Runs after try-with-resources has already closed both streams, whether the copy
                // finished or threw.
                conn.disconnect();
            }
            return file;
        }else{
            // Thrown when external storage is not mounted; the message says no SD card was found,
            // and download's catch turns it into a plain dismiss.
            throw  new IOException("未发现有SD卡");
        }

    }

    /**
     * 安装APK, 7.0及以上版本通过FileProvider提供Uri
     *
     * @param context
     * @param file
     */
    private static void installApk(Context context, File file) {
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when starting an activity from a non-Activity context, which this
        // method may receive.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // The authority must match a FileProvider declared in the app manifest, and the file
            // must sit under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.telteza.business", file);
            // Without this grant the installer cannot read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // From Android 7.0 on, handing a raw file Uri to another app throws
            // FileUriExposedException, which the branch above avoids.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
