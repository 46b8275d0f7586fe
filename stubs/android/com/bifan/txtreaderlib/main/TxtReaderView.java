/*
 * Stand-in for com.bifan.txtreaderlib.main.TxtReaderView of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * Shows a txt file's text in a scrolling text view: loadTxtFile reads the file (UTF-8) off the main thread, shows it
 * and tells the listener; style and text size are applied, the sliders and page-switch mode do nothing here.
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TxtReaderView extends ScrollView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView textView;

    public TxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 读取文件并显示 */
    public void loadTxtFile(String filePath, ILoadListener listener) {
        new Thread(() -> {
            try {
                String text = new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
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

    /**
     * Ignored here; HwTxtReader uses the given handle for text selection.
     */
    public void setLeftSlider(Slider slider) {
    }

    public void setRightSlider(Slider slider) {
    }

    public void setPageSwitchByTranslate() {
    }
}
