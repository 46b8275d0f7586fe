/*
 * Shows a remote PDF named by the "pdf_url" and "pdf_title" extras. initIntent reads the extras,
 * and initView sets up the title and status bars. If a URL is present, initView asks for storage
 * permission and then downloads the file into the download directory through DownloadManager.
 * Download progress updates a percent label and a size label on the UI thread. When the download
 * completes, loadPdf shows the file in the PDFView; any other end shows a failure message. If
 * permission is denied nothing further happens, and onDestroy recycles the PDFView.
 */
package com.zalvator.sms.webview;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityPdfViewBinding;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import com.orhanobut.logger.Logger;

import java.io.File;

public class PdfViewActivity extends BaseActivity<ActivityPdfViewBinding> {

    /**
     * Stays null when the extra is missing, which initView reports as a missing file address.
     */
    private String pdfUrl;
    private String pdfTitle;

    @Override
    protected void initView() {
        super.initView();
        Logger.t("PdfViewActivity").d((Object) ("mPdfUrl:" + pdfUrl));
        TitleBar.TitleBarBuilder builder = new TitleBar.TitleBarBuilder(this);
        builder.setTitle(pdfTitle);
        builder.build();
        ImmersionBar.with(this).titleBar(findViewById(R.id.title_bar))
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.colorForeground)
                .statusBarDarkFont(true)
                .init();

        // A null or empty URL skips the permission request and the download and only shows the
        // message.
        if (TextUtils.isEmpty(pdfUrl)) {
            binding.pdfPercent.setText("文件地址不存在");
            binding.pdfSize.setText("");
        } else {
            // Both read and write storage permission are requested; the download starts only from
            // onGranted.
            PermissionHelper.getInstance().requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, getResources().getString(R.string.base_perm_storage_re_message),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            //下载PDF
                            DownloadManager.getInstance().startDownloadNoName(pdfUrl, PathUtils.getDownloadDir(), new DownloadListener1() {
                                @Override
                                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

                                }

                                @Override
                                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                                }

                                @Override
                                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                                    Logger.t("PdfViewActivity").d((Object) ("下载中 == progress::" + currentOffset + ",total::" + totalLength));
                                    // The product is taken in long to avoid int overflow. For
                                    // example, 2621440 bytes of 10485760 gives 262144000/10485760
                                    // = 25 percent. An unknown total (0 or less) shows 0 instead
                                    // of dividing by zero.
                                    int percent = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
                                    // Both the downloaded and the total sizes are shown as the
                                    // values returned by PathUtils.toMegabytes.
                                    double length = PathUtils.toMegabytes(currentOffset, 3);
                                    double total = PathUtils.toMegabytes(totalLength, 3);
                                    runOnUiThread(() -> {
                                        binding.pdfProgressLayout.setVisibility(View.VISIBLE);
                                        binding.pdfProgress.setVisibility(View.VISIBLE);
                                        binding.pdfPercent.setText(String.format(getResources().getString(R.string.download_percent), percent));
                                        binding.pdfSize.setText(String.format(getResources().getString(R.string.download_size), String.valueOf(length), String.valueOf(total)));
                                    });
                                }

                                @Override
                                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                                }

                                @Override
                                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                                    task.setTag(null);
                                    // Only EndCause.COMPLETED loads the file; every other cause
                                    // shows the failure text and hides the progress bar. loadPdf
                                    // is called directly here, outside runOnUiThread.
                                    if (cause == EndCause.COMPLETED) {
                                        Logger.t("PdfViewActivity").d((Object) ("下载完成 == " + task.getFilename()));
                                        loadPdf(task.getFile());
                                        runOnUiThread(() -> {
                                            binding.pdfProgressLayout.setVisibility(View.GONE);
                                        });
                                    } else {
                                        Logger.t("PdfViewActivity").d((Object) ("下载失败 == " + realCause));
                                        runOnUiThread(() -> {
                                            binding.pdfProgress.setVisibility(View.GONE);
                                            binding.pdfPercent.setText("下载失败");
                                            binding.pdfSize.setText("");
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // The PDFView is recycled after the base class runs its own teardown.
        super.onDestroy();
        binding.pdfView.recycle();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Each field is set only when its extra is present; otherwise it stays null.
        if (getIntent().hasExtra("pdf_url")) {
            pdfUrl = getIntent().getStringExtra("pdf_url");
        }
        if (getIntent().hasExtra("pdf_title")) {
            pdfTitle = getIntent().getStringExtra("pdf_title");
        }
    }

    // 配置并加载PDF文件
    private void loadPdf(File pdfFile) {
        // Scrolls vertically with swiping, zooms on double tap, opens at the first page without
        // annotations, password or scroll handle, draws with antialiasing and no gap between
        // pages, and load() starts rendering.
        PDFView.Configurator cfgBuilder = binding.pdfView.fromFile(pdfFile);
        cfgBuilder.enableSwipe(true);
        cfgBuilder.swipeHorizontal(false);
        cfgBuilder.enableDoubletap(true);
        cfgBuilder.defaultPage(0);
        cfgBuilder.enableAnnotationRendering(false);
        cfgBuilder.password((String)null);
        cfgBuilder.scrollHandle((com.github.barteksc.pdfviewer.scroll.ScrollHandle) null);//设置滚动句柄
        cfgBuilder.enableAntialiasing(true);
        cfgBuilder.spacing(0);
        cfgBuilder.load();
    }

    @Override
    protected ActivityPdfViewBinding createBinding() {
        // Inflates the view binding that the base class exposes as binding.
        return ActivityPdfViewBinding.inflate(getLayoutInflater());
    }
}
