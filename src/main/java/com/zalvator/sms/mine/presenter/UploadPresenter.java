/*
 * Handles feedback attachments and submission: it opens the PictureSelector gallery or camera for
 * up to three images, uploads a chosen file, and submits the feedback text with attachment URLs.
 * The picker methods start a screen for a result, so chosen images come back through the caller's
 * result handling, under request code 188 for the gallery and 909 for the camera. The upload and
 * submit requests bind to the view's lifecycle and register in the shared subscription holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.mine.api.FeedbackRepo;
import com.zalvator.sms.mine.contract.UploadView;
import com.zalvator.sms.scan.ImageEngineProvider;
import com.zalvator.sms.util.LifecycleTransformer;
import com.zalvator.sms.util.PathUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import rx.Subscription;

/**
 * 上传文件
 */
public class UploadPresenter extends BasePresenter<UploadView, FeedbackRepo> {
    /**
     * Image-only MIME filter, computed once in the constructor and used by both pickers.
     */
    private final int imageMimeType;

    public UploadPresenter() {
        this.imageMimeType = PictureMimeType.ofImage();
    }

    /**
     * Opens the gallery as if no images were attached yet, which allows up to three.
     */
    public void openAlbum(PictureSelector selector, List<LocalMedia> selectionData) {
        openGalleryPickerWithCount(selector, selectionData, 0);
    }

    public void openCamera(PictureSelector selector, List<LocalMedia> selectionData) {
        openCameraPickerWithCount(selector, selectionData, 0);
    }

    /**
     * existingCount lowers the limit from three: with one image attached, the picker allows two
     * more. existingCount must stay below 3 for the maximum to be positive, since the minimum
     * stays 1. Images are compressed into PathUtils.getCompressDir() with cropping off and GIFs
     * excluded, and selectionData is preselected.
     */
    public void openGalleryPickerWithCount(PictureSelector selector, List<LocalMedia> selectionData, int existingCount) {
        selector.openGallery(this.imageMimeType).theme(2131952400).maxSelectNum(3 - existingCount).minSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.MULTIPLE).loadImageEngine(ImageEngineProvider.getInstance()).previewImage(true).isCamera(true).isZoomAnim(true).enableCrop(false).compressSavePath(PathUtils.getCompressDir()).compress(true).synOrAsy(true).hideBottomControls(false).isGif(false).freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false).openClickSound(false).selectionMedia(selectionData).minimumCompressSize(100).forResult(188);
    }

    /**
     * Uses the same settings as the gallery picker, but opens the camera, sets no image engine,
     * and returns under request code 909.
     */
    public void openCameraPickerWithCount(PictureSelector selector, List<LocalMedia> selectionData, int existingCount) {
        selector.openCamera(this.imageMimeType).theme(2131952400).maxSelectNum(3 - existingCount).minSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(true).isZoomAnim(true).enableCrop(false).compressSavePath(PathUtils.getCompressDir()).compress(true).synOrAsy(true).hideBottomControls(false).isGif(false).freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false).openClickSound(false).selectionMedia(selectionData).minimumCompressSize(100).forResult(909);
    }

    /**
     * Uploads one file tagged with medium and passes the UploadResBean to the view; nothing here
     * collects results across several uploads.
     */
    public void uploadFile(File file, String medium) {
        Subscription request = getModel().uploadFeedbackFile(file, medium)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<UploadResBean>() {
                    @Override
                    public void onSuccess(UploadResBean uploadResBean) {
                        super.onSuccess(uploadResBean);
                        getProxyView().showUploadResult(uploadResBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showUploadError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 提交反馈内容
     * @param userId        用户ID
     * @param md5           MD5值
     * @param issueText     反馈内容
     * @param userPhone     手机号码
     * @param urls          附件
     */
    public void submitUploadInfo(String userId, String md5, String issueText, String userPhone, String urls) {
        // All five values go to submitFeedback unchanged. urls is one string, so the caller
        // combines the attachment addresses before calling.
        Subscription request = getModel().submitFeedback(userId, md5, issueText, userPhone, urls)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The server's reply string is shown to the user as the message.
                        getProxyView().showMessage(s);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSubmitError(e);
                    }
                });

        subscription.add(request);
    }
}
