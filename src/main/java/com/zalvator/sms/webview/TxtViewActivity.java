/*
 * Downloads the file named by the "pdf_url" extra once storage permissions are granted, shows
 * percent and megabyte progress, and then opens the downloaded file in a text reader view.
 * initIntent fills the URL and title fields, and initView sets the title bar and starts the
 * permission request. The grant callback starts a DownloadManager task whose listener sends
 * progress to the screen through runOnUiThread. On completion it calls loadTxtFile, whose success
 * callback applies the reader's colours, sliders, text size and page switching.
 */
package com.zalvator.sms.webview;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bifan.txtreaderlib.bean.MuiRightSlider;
import com.bifan.txtreaderlib.bean.TxtMsg;
import com.bifan.txtreaderlib.interfaces.ILoadListener;
import com.bifan.txtreaderlib.main.TxtConfig;
import com.hjq.toast.ToastUtils;
import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityTxtViewBinding;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import com.orhanobut.logger.Logger;

import java.io.File;

public class TxtViewActivity extends BaseActivity<ActivityTxtViewBinding> {
    /**
     * Stays null when the "pdf_url" extra is absent; the file it points to is loaded into the text
     * reader, not rendered as a PDF.
     */
    private String pdfUrl;//pdf下载地址
    /**
     * Shown in the title bar; stays null when the "pdf_title" extra is absent.
     */
    private String pdfTitle;//pdf文件名称

    @Override
    protected void initView() {
        super.initView();
        Logger.t("TxtViewActivity").d((Object) ("mPdfUrl:" + pdfUrl));
        TitleBar.TitleBarBuilder builder = new TitleBar.TitleBarBuilder(this);
        builder.setTitle(pdfTitle);
        builder.build();
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.lay_toolbar))
                .statusBarColor(R.color.bg_dialog)
                .navigationBarColor(R.color.tab_color)
                .statusBarDarkFont(true)
                .init();
        // TextUtils.isEmpty is true for both null and "", so a missing extra shows the message and
        // never requests permissions or downloads.
        if (TextUtils.isEmpty(pdfUrl)) {
            binding.txtPercent.setText("文件地址不存在");
            binding.txtSize.setText("");
        } else {
            //先申请存储权限，下载文件有一定大小采取先下载后显示的思路
            PermissionHelper.getInstance().requestPermissions(TxtViewActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getResources().getString(R.string.permission_msg), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onDenied() {
                        }

                        @Override
                        public void onGranted() {
                            //存储权限已获取
                            DownloadListener1 mDownloadListener1 = new DownloadListener1() {
                                @Override
                                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                                }

                                @Override
                                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                                }

                                @Override
                                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                                    Logger.t("TxtViewActivity").d((Object) ("下载中 == progress::" + currentOffset + ",total::" + totalLength));
                                    // The product is computed in long before the cast, so large
                                    // files don't overflow int; for example 2,500,000 of
                                    // 10,000,000 bytes gives 100*2500000/10000000 = 25. A
                                    // totalLength of zero or less, meaning the length is unknown,
                                    // shows 0.
                                    int currentOffset1 = totalLength > 0 ? (int) (100 * currentOffset / totalLength) : 0;
                                    // Both byte counts are converted with PathUtils.toMegabytes,
                                    // passing 3, and are only used in the size text.
                                    double currentOffset2 = PathUtils.toMegabytes(currentOffset, 3);
                                    double totalLength2 = PathUtils.toMegabytes(totalLength, 3);
                                    // The views are updated inside runOnUiThread, as every UI
                                    // change in this listener is.
                                    runOnUiThread(() -> {
                                        //更新UI线程
                                        binding.txtProgressLayout.setVisibility(View.VISIBLE);
                                        binding.txtProgress.setVisibility(View.VISIBLE);
                                        binding.txtPercent.setText(String.format(TxtViewActivity.this.getResources().getString(R.string.download_progress), currentOffset1));
                                        binding.txtSize.setText(String.format(TxtViewActivity.this.getResources().getString(R.string.download_size), String.valueOf(currentOffset2), String.valueOf(totalLength2)));
                                    });
                                }

                                @Override
                                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                                    task.setTag(null);
                                    if (cause == EndCause.COMPLETED) {
                                        Logger.t("TxtViewActivity").d((Object) ("下载完成 == " + task.getFilename()));
                                        // Stores false for vertical page mode before the file is
                                        // loaded, so the reader reads that setting for this file.
                                        TxtConfig.saveIsOnVerticalPageMode(TxtViewActivity.this, false);
                                        // task.getFile() is the downloaded file; its absolute path
                                        // is handed to the reader.
                                        loadTxtFile(task.getFile());
                                        runOnUiThread(() -> binding.txtProgressLayout.setVisibility(View.GONE));
                                    } else {
                                        Logger.t("TxtViewActivity").d((Object) ("下载失败 == " + realCause));
                                        runOnUiThread(() -> {
                                            //更新UI线程
                                            binding.txtProgress.setVisibility(View.GONE);
                                            binding.txtPercent.setText("下载失败");
                                            binding.txtSize.setText("");
                                        });
                                    }

                                }

                                @Override
                                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                                }
                            };
                            //开始下载
                            DownloadManager.getInstance().startDownloadNoName(pdfUrl, PathUtils.getDownloadDir(), mDownloadListener1);
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        // Only delegates; nothing here cancels a download that is still running.
        super.onDestroy();
    }

    /**
     * Styles the reader, not the screen: background and font colours, left and right sliders, 14dp
     * text converted to pixels, and page switching by translation. It is called only from
     * loadTxtFile's onSuccess.
     */
    private void initScreenObserver() {
        binding.txtView.setStyle(getResources().getColor(R.color.bg_dialog),
                getResources().getColor(R.color.base_font_color));
        binding.txtView.setLeftSlider(new com.bifan.txtreaderlib.bean.MuiLeftSlider());
        binding.txtView.setRightSlider(new MuiRightSlider());
        binding.txtView.setTextSize(SpannableUtils.dpToPx(14.0F));
        binding.txtView.setPageSwitchByTranslate();
    }

    @Override
    protected ActivityTxtViewBinding createBinding() {
        return ActivityTxtViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The hasExtra checks leave each field null when its extra is missing, and initView then
        // handles a null URL as empty.
        if (getIntent().hasExtra("pdf_url")) {
            pdfUrl = getIntent().getStringExtra("pdf_url");
        }
        if (getIntent().hasExtra("pdf_title")) {
            pdfTitle = getIntent().getStringExtra("pdf_title");
        }

    }

    private void loadTxtFile(File file) {
        // onSuccess applies the reader styling, and onFail shows the reader's TxtMsg in a toast;
        // onMessage ignores streamed content.
        binding.txtView.loadTxtFile(file.getAbsolutePath(), new ILoadListener() {
            @Override
            public void onMessage(String txtContent) {
            }

            @Override
            public void onSuccess() {
                initScreenObserver();
            }

            @Override
            public void onFail(TxtMsg errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
