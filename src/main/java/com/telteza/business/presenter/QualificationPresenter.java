/*
 * Sends qualification data to the server through a BusinessInfoLoader, either as a JSON body built
 * from a map or as a multipart image upload. Each method first checks connectivity, shows the
 * loading indicator and then subscribes with a BaseObserver, whose callbacks turn server error
 * codes into view calls. Every subscription goes into the CompositeSubscription created in the
 * constructor. The view is reached through a WeakReference, so both inherited fields must be set
 * before any request method runs.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IQualificationInfoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class QualificationPresenter extends BasePresenter<IQualificationInfoView> {

    private BusinessInfoLoader businessInfoLoader;

    /**
     * Sets the inherited view and subscriptions fields that both request methods use, and creates
     * one loader for the life of the presenter.
     */
    public QualificationPresenter(IQualificationInfoView view) {
        this.view = new WeakReference<>(view);
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * Serializes the whole map with JsonUtils into a UTF-8 JSON body and posts it through
     * registerWithData. With no network only a literal message is shown, and no loading indicator
     * appears.
     */
    public void submitInfo(Map<String, Object> map){
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, JsonUtils.toJson(map));

            Subscription subscription = businessInfoLoader.registerWithData(body)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jb) {
                            view.get().showUploadSuccess();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Code 0 shows nothing, 19 goes to showAuthorError, 25 goes to
                            // showUploadFailure and any other code shows the server message. After
                            // any of these, hideLoading runs.
                            switch (errorCode){
                                case 0:
                                    break;
                                case 19:
                                    view.get().showAuthorError();
                                    break;
                                case 25:
                                    view.get().showUploadFailure();
                                    break;
                                default:
                                    view.get().showMessage(msg);
                                    break;
                            }
                            view.get().hideLoading();
                        }
                    }));
            subscriptions.add(subscription);

        } else {
            view.get().showMessage("网络未连接");
        }
    }

    /**
     * Uploads one file as a multipart form with two parts: the numeric type as a text field, and
     * the file under the part name uploaded_file. The file part is labeled image/jpeg whatever the
     * file holds.
     */
    public void uploadFile(File file, int type){
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            // 创建上传请求体
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", String.valueOf(type))
                    .addFormDataPart("uploaded_file", file.getName(), requestBody)
                    .build();

            Subscription subscription = businessInfoLoader.uploadFile(body)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jb) {
                            // 返回文件地址
                            String fileUrl = jb.get("fileUrl").getAsString();
                            // The success JSON must contain a fileUrl string; if the key is
                            // absent, Gson's get returns null and getAsString throws. The URL goes
                            // back to the view together with the same type that was sent in the
                            // form.
                            view.get().showUploadResult(fileUrl, type);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Unlike submitInfo, code 25 has no case of its own here and falls
                            // through to showMessage.
                            switch (errorCode){
                                case 0:
                                    break;
                                case 19:
                                    view.get().showAuthorError();
                                    break;
                                default:
                                    view.get().showMessage(msg);
                                    break;
                            }
                            view.get().hideLoading();
                        }
                    }));
            subscriptions.add(subscription);

        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
