/*
 * Edits store details on the server through a BusinessInfoLoader. uploadImage sends one image as a
 * multipart form and returns its URL to the view. updateStoreInfo posts a map as JSON through
 * registerWithData, the same loader call that QualificationPresenter.submitInfo uses. Both check
 * connectivity first, show loading and add their subscription to the CompositeSubscription created
 * in the constructor, and both map failure codes to view calls the same way.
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
import com.telteza.business.view.IStoreDetailView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class StoreDetailPresenter extends BasePresenter<IStoreDetailView> {

    private BusinessInfoLoader businessInfoLoader;

    public StoreDetailPresenter(IStoreDetailView view) {
        this.view = new WeakReference<>(view);
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * Builds a form with a text part named type and a file part named uploaded_file, whose content
     * type is set to image/jpeg for every file. Offline, only the unavailable-network message is
     * shown.
     */
    public void uploadImage(File file, int type){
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
                            // Success needs a fileUrl string in the response. It is passed to the
                            // view together with the same type that was sent in the form.
                            view.get().onImageUploaded(fileUrl, type);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Code 0 shows nothing, 19 calls showAuthorError and other codes show
                            // the server message. hideLoading runs after each failure, while
                            // success hands control to onImageUploaded.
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

    /**
     * Serializes the map with JsonUtils into a UTF-8 JSON body. The offline message here is a
     * literal string, not the network_unvalaible resource that uploadImage uses.
     */
    public void updateStoreInfo(Map<String, Object> storeInfo) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, JsonUtils.toJson(storeInfo));

            Subscription subscription = businessInfoLoader.registerWithData(requestBody)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jb) {
                            view.get().onStoreSubmitted();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Same mapping as the upload: 0 is silent, 19 goes to showAuthorError
                            // and anything else to showMessage, followed by hideLoading.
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
            view.get().showMessage("网络未连接");
        }
    }
}
