/*
 * Collects a feedback text, an optional contact and up to 3 images, then submits them through
 * UploadPresenter together with a device description and a platform string. When images are
 * selected, each compressed file is uploaded separately. showUploadResult gathers the returned
 * results, and once their count equals the number of selected images it submits the feedback with
 * their URLs joined by commas. With no images, the feedback is submitted directly.
 * updateSubmitState enables or dims the submit button according to whether the feedback box has
 * text, and showMessage clears the inputs and closes the screen after a successful submission.
 */
package com.zalvator.sms.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.databinding.ActivityFeedbackBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.UploadView;
import com.zalvator.sms.mine.other.SelectImageAdapter;
import com.zalvator.sms.mine.other.SelectImgLayoutManager;
import com.zalvator.sms.mine.presenter.UploadPresenter;
import com.zalvator.sms.util.DeviceUtils;
import com.zalvator.sms.widget.TitleBar.TitleBarBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseMvpActivity<ActivityFeedbackBinding, UploadPresenter> implements UploadView {
    private String content;
    private String contact;
    /**
     * Holds the current picks; onActivityResult replaces it with the picker's result, and it is
     * passed to the adapter and to the picker calls.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<String> pickOptions;//拍照、相册
    private SelectImageAdapter imageAdapter;
    /**
     * Filled by showUploadResult during one submission and cleared when a submission with images
     * starts.
     */
    private List<UploadResBean> uploadedResults;//已经上传的图片列表
    private String warehouseId;
    private String deviceInfo;
    /**
     * Starts as the bare platform name; loadDeviceInfo adds a version suffix when it can read the
     * package info.
     */
    private String platform = "Android";

    /**
     * 操作图片事件
     */
    private SelectImageAdapter.OnAddClickListener imageActionListener = new SelectImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {

            // Opens a bottom dialog that a tap outside cannot dismiss. Each button closes and
            // destroys the dialog, and the album and camera buttons also pass a PictureSelector
            // for this activity and the current selection to the presenter.
            Dialogs dialogs = Dialogs.newInstance();
            dialogs.setLayoutId(R.layout.choice_device_photo_layout);
            dialogs.setConvertListener(new ADialogsConvertListener() {
                @Override
                protected void convertView(DialogViewHolder holder, ADialogs adialog) {
                    holder.getView(R.id.cancel).setOnClickListener((v) -> {
                        adialog.dismiss();
                        adialog.onDestroy();
                    });
                    holder.getView(R.id.tv_add_pic).setOnClickListener((v) -> {
                        getPresenter().openAlbum(PictureSelector.create(FeedbackActivity.this), selectedMedia);
                        adialog.dismiss();
                        adialog.onDestroy();
                    });
                    holder.getView(R.id.tv_photo).setOnClickListener((v) -> {
                        getPresenter().openCamera(PictureSelector.create(FeedbackActivity.this), selectedMedia);
                        adialog.dismiss();
                        adialog.onDestroy();
                    });
                }
            });
            dialogs.setShowBottom(true);
            dialogs.setOutCancel(false);
            dialogs.show(getSupportFragmentManager());
        }
    };

    private void updateSubmitState() {
        // The button is at full opacity when enabled and at 0.4 opacity when disabled.
        if (hasFeedbackText()) {
            binding.submitOpinion.setEnabled(true);
            binding.submitOpinion.setAlpha(1.0f);
        } else {
            binding.submitOpinion.setEnabled(false);
            binding.submitOpinion.setAlpha(0.4f);
        }
    }

    /**
     * 加载设备信息
     */
    private void loadDeviceInfo() {
        String deviceName = DeviceUtils.getModel();
        String androidVersion = DeviceUtils.getOsVersion();
        // Sent with every submission as a readable line of manufacturer, model and OS version.
        deviceInfo = "手机厂商:" + DeviceUtils.getManufacturer() + ",手机型号:" + deviceName + ",手机系统版本:" + androidVersion;
        //获取版本名
        try {
            platform = "Android_" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听文本框输入
     */
    private void addTextWatchers() {
        binding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text beyond 500 characters is cut back to 500. The setText call fires this
                // watcher again, but the shortened text is no longer over the limit.
                if (s.toString().length() > 500) {
                    ToastUtils.show("限制500个字符以内哦!");
                    binding.etFeedback.setText(s.toString().substring(0, 500));
                }
                // Re-checked on every change so the button follows the feedback box's content.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same cut-back rule with a 50-character limit; the contact field does not affect
                // the submit button.
                if (s.toString().length() > 50) {
                    ToastUtils.show("限制50个字符以内哦!");
                    binding.etContact.setText(s.toString().substring(0, 50));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupPictureList() {
        // Both lists are created only if missing, so existing lists survive a repeated call.
        if (pickOptions == null) {
            pickOptions = new ArrayList<>();
            pickOptions.add("相册");
            pickOptions.add("拍照");
        }

        if (uploadedResults == null) {
            uploadedResults = new ArrayList<>();
        }

        SelectImgLayoutManager gridLayoutManager = new SelectImgLayoutManager(this, 3, 1, false);
        binding.rvPic.setLayoutManager(gridLayoutManager);
        imageAdapter = new SelectImageAdapter(this, imageActionListener);
        // The adapter receives the same list object as selectedMedia until onActivityResult swaps
        // it, and is given a maximum of 3.
        imageAdapter.setSelectedMedia(selectedMedia);
        imageAdapter.setMaxCount(3);
        binding.rvPic.setAdapter(imageAdapter);
    }

    /**
     * 判断输入框是否存在输入
     */
    private boolean hasFeedbackText() {
        // Null and zero-length text count as empty here, while whitespace counts as text;
        // submitFeedback trims before it checks.
        return !TextUtils.isEmpty(binding.etFeedback.getText());
    }

    /**
     * 提交用户反馈
     */
    private void submitFeedback() {
        // Both values are trimmed and kept in fields because the upload callback and showMessage
        // read them later.
        content = binding.etFeedback.getText().toString().trim();
        contact = binding.etContact.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请描述您遇到的问题或建议");
            return;
        }
        if (selectedMedia.size() > 0) {
            // The button stays disabled while uploads run, until an error callback re-evaluates it
            // through updateSubmitState.
            binding.submitOpinion.setEnabled(false);
            // Results from an earlier attempt are dropped so the count checked in showUploadResult
            // starts at zero.
            uploadedResults.clear();
            for (LocalMedia med : selectedMedia) {
                // Each image's compressed path is uploaded in its own call, together with the
                // warehouse id.
                File file = new File(med.getCompressPath());
                getPresenter().uploadFile(file, warehouseId);
            }
        } else {
            // With no images, the image-URL argument is null.
            getPresenter().submitUploadInfo(contact, null, content, platform, deviceInfo);
        }
    }

    @Override
    public void showUploadError(ApiException exception) {
        ToastUtils.show(exception.message);
        updateSubmitState();
    }

    @Override
    public void showSubmitError(ApiException exception) {
        ToastUtils.show(exception.message);
        updateSubmitState();
    }

    @Override
    public void showMessage(String msg) {
        // The server message msg is not shown; a fixed success toast appears instead, then the
        // inputs and collected results are cleared before the screen closes.
        ToastUtils.show("提交成功!");
        if (!TextUtils.isEmpty(content)) {
            binding.etFeedback.setText(null);
        }
        if (!TextUtils.isEmpty(contact)) {
            binding.etContact.setText(null);
        }

        if (uploadedResults.size() > 0) {
            uploadedResults.clear();
        }
        finish();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.submitOpinion.setOnClickListener(v -> {
            submitFeedback();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this);
        titleBarBuilder.setTitle(getString(R.string.my_opinion_back));
        titleBarBuilder.build();

        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.layout_titlebar))
                .statusBarColor(R.color.color_FFFFFF)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        setupPictureList();
        addTextWatchers();
        loadDeviceInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled. Request code 909 and PictureSelector's CHOOSE_REQUEST
        // are treated alike: each replaces the selection and points the adapter at the new list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setSelectedMedia(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setSelectedMedia(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // The warehouse id from the cached login is sent with each image upload.
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean != null && bean.getData() != null) {
            warehouseId = bean.getData().getWarehouseId();
        }
    }

    @Override
    protected UploadPresenter initScreenObserver() {
        return new UploadPresenter();
    }

    @Override
    public void showUploadResult(UploadResBean result) {
        // A null result is not counted, so after such an upload the count stays below the number
        // of selected images and no submission follows.
        if (result != null) uploadedResults.add(result);
        // The submission runs when the counts match, e.g. with 3 images, after the third result
        // the URLs a, b and c are joined in arrival order as "a,b,c" with no trailing comma.
        if (uploadedResults.size() == selectedMedia.size()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadedResults.size(); i++) {
                sb.append(uploadedResults.get(i).getUrl());
                if (i != uploadedResults.size() - 1) {
                    sb.append(",");
                }
            }
            getPresenter().submitUploadInfo(contact, sb.toString(), content, platform, deviceInfo);
        }
    }

    @Override
    protected ActivityFeedbackBinding createBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }
}
