/*
 * Reads a QR code or other barcode from a gallery image instead of a camera. Tapping the text
 * opens PictureSelector for one image, which is decoded to pixels and passed to ZXing. The decoded
 * text either opens ScanResultWebActivity when it is a web URL, or is shown in the same text view.
 * When started by the AR overload, the extras are kept so back can reopen the Unity AR scan with
 * the same tenant, token, user, book and file path.
 */
package com.zalvator.sms.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.URLUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.databinding.ActivityScanResultBinding;
import com.zalvator.sms.unity.Unity3dPlayerActivity;
import com.zalvator.sms.webview.ScanResultWebActivity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 普通扫一扫：识别二维码，网址用扫码结果网页打开，其它内容直接显示。
 * 这里没有摄像头，识别的画面是从相册选择的图片。
 */
public class NormalScanActivity extends BaseActivity<ActivityScanResultBinding> {
    /**从AR场景进入时带来的参数，返回时回到AR扫描*/
    private boolean fromAr;
    /**
     * These are stored only to be handed back to Unity3dPlayerActivity.openScan when leaving.
     */
    private String tenantId;
    private String token;
    private String userId;
    private String bookId;
    private String filePath;

    /**
     * The plain entry point adds no extras, so fromAr stays false.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NormalScanActivity.class));
    }

    /**
     * AR场景二次扫码
     */
    public static void start(Activity activity, String tenantId, String token, String userId, String bookId, String filePath) {
        // The keys must match those read in initIntent.
        Intent intent = new Intent(activity, NormalScanActivity.class);
        intent.putExtra("tenant_id", tenantId);
        intent.putExtra("user_token", token);
        intent.putExtra("user_id", userId);
        intent.putExtra("textbook_id", bookId);
        intent.putExtra("ar_file_path", filePath);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityScanResultBinding createBinding() {
        return ActivityScanResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Only the presence of the key matters. The AR overload always puts it, even when bookId
        // is null, so any AR start sets fromAr.
        fromAr = getIntent().hasExtra("textbook_id");
        tenantId = getIntent().getStringExtra("tenant_id");
        token = getIntent().getStringExtra("user_token");
        userId = getIntent().getStringExtra("user_id");
        bookId = getIntent().getStringExtra("textbook_id");
        filePath = getIntent().getStringExtra("ar_file_path");
    }

    @Override
    protected void initView() {
        super.initView();
        // Until an image is picked, the result view doubles as the button.
        binding.tvScanResult.setText("点击选择二维码图片");
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.tvScanResult.setOnClickListener(v -> openGallery());
    }

    /**
     * 从相册选择一张图片识别
     */
    private void openGallery() {
        // Single selection, images only, no camera entry, using the shared Glide engine.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used; an empty or null result leaves the
                        // screen as it is.
                        if (result != null && !result.isEmpty()) {
                            // decodeFile returns null for an unreadable file, which decode turns
                            // into the "not recognized" message.
                            decode(BitmapFactory.decodeFile(result.get(0).getRealPath()));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 识别一帧画面中的二维码
     */
    private void decode(Bitmap bitmap) {
        // A null bitmap gets the same message as a failed decode.
        if (bitmap == null) {
            binding.tvScanResult.setText("未识别到二维码，请换一张图片");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, e.g. 1000x800 needs 800,000 entries. The stride passed next equals
        // the width, so rows pack with no gaps.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The ARGB pixels become luminance, then HybridBinarizer splits them into black and white
        // for the readers.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy, and the UTF-8 hint decides how the code's bytes
        // become text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // MultiFormatReader tries each supported format. A failure surfaces only as
            // NotFoundException, which is the one exception caught.
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            onScanResult(result.getText());
        } catch (NotFoundException e) {
            binding.tvScanResult.setText("未识别到二维码，请换一张图片");
        }
    }

    /**
     * 扫码结果：网址打开扫码结果网页，其它内容直接显示
     */
    private void onScanResult(String text) {
        if (URLUtil.isNetworkUrl(text)) {
            ScanResultWebActivity.openWebViewActivity(this, text);
            // Finished so back from the web page does not return to this screen.
            finish();
        } else {
            binding.tvScanResult.setText(text);
        }
    }

    @Override
    public void onBackPressed() {
        // The AR scan is reopened first, then super finishes this activity as usual.
        if (fromAr) {
            //回到AR扫描
            Unity3dPlayerActivity.openScan(this, tenantId, token, userId, bookId, filePath);
        }
        super.onBackPressed();
    }
}
