/*
 * Stand-in for com.bifan.txtreaderlib.main.TxtReaderView of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * Shows a txt file's text in a scrolling text view: loadTxtFile reads the file (UTF-8) off the main thread, shows it and tells the listener; style, text size, sliders and page-switch mode are kept.
 */
package com.bifan.txtreaderlib.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bifan.txtreaderlib.bean.Slider;
import com.bifan.txtreaderlib.bean.TxtMsg;
import com.bifan.txtreaderlib.interfaces.ILoadListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TxtReaderView extends ScrollView {

    /** 翻页方式：平移 */
    private static final int PAGE_SWITCH_TRANSLATE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView textView;
    private Slider leftSlider;
    private Slider rightSlider;
    private int pageSwitchMode;

    public TxtReaderView(Context context) {
        this(context, null);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextIsSelectable(true);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 读取文件并显示 */
    public void loadTxtFile(String filePath, ILoadListener listener) {
        new Thread(() -> {
            File file = new File(filePath);
            if (!file.isFile()) {
                mainHandler.post(() -> listener.onFail(new TxtMsg("文件不存在: " + filePath)));
                return;
            }
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                mainHandler.post(() -> {
                    textView.setText(text);
                    listener.onSuccess();
                });
            } catch (IOException e) {
                mainHandler.post(() -> listener.onFail(new TxtMsg("文件读取失败: " + e.getMessage())));
            }
        }).start();
    }

    public void setStyle(int backgroundColor, int textColor) {
        setBackgroundColor(backgroundColor);
        textView.setTextColor(textColor);
    }

    /** 字号（像素） */
    public void setTextSize(int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setLeftSlider(Slider slider) {
        leftSlider = slider;
    }

    public void setRightSlider(Slider slider) {
        rightSlider = slider;
    }

    public void setPageSwitchByTranslate() {
        pageSwitchMode = PAGE_SWITCH_TRANSLATE;
    }
}
