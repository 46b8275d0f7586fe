/*
 * Builds styled SpannableStrings for text views. Most helpers join two strings and style the first
 * part, the second part or the whole text with size, bold, colour or a first-line indent. Two
 * others run regular expressions to make keyword matches clickable or to resize matches. Indents
 * are converted from dp to pixels with the application context's display density.
 */
package com.zalvator.sms.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalvator.sms.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtils {

    public static Context getAppContext(){
        return AppConfig.getAppContext();
    }

    public static SpannableString createSizedSpan(String firstString, String secondString, int textSize2sp) {
        String finalStr = firstString + secondString;
        SpannableString sp = new SpannableString(finalStr);

        // AbsoluteSizeSpan with dip false treats the size as pixels, and only the characters of
        // firstString get it.
        sp.setSpan(new AbsoluteSizeSpan(textSize2sp, false), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    public static SpannableString createBoldColoredSpan(String firstString, String secondString, int colorId) {
        String finalStr = firstString + secondString;
        SpannableString sp = new SpannableString(finalStr);

        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colour runs from the end of firstString to the end of the text, that is over
        // secondString, and colorId is used directly as the colour value.
        sp.setSpan(new ForegroundColorSpan(colorId), firstString.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    public static SpannableString createIndentColoredSpan(String firstString, String secondString, int colorId) {
        String finalStr = firstString + secondString;
        SpannableString sp = new SpannableString(finalStr);

        // Each term is rounded separately; e.g. at density 3.0 this is 102 + 6 = 108 pixels.
        int cMarginSite = dpToPx(34) + dpToPx(2);
        // Standard(first, rest) indents only the first line of the paragraph and leaves later
        // lines flush.
        sp.setSpan(new LeadingMarginSpan.Standard(cMarginSite, 0),
                0, secondString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(colorId), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    //把dp转换为px
    public static int dpToPx(float dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; e.g. 34 dp at density 2.75 is
        // 93.5 + 0.5, giving 94.
        return (int) (dp * density + 0.5f);
    }

    //把px转换为dp
    public static int pxToDp(int px) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Same rounding in reverse; e.g. 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33.
        return (int) (px / density + 0.5);
    }

    public static SpannableString createClickableSpans(String text, String[] Keywords, int color, ClickListener listener) {
        SpannableString spannableString;
        // With no keywords the text is returned without spans.
        if (Keywords.length == 0) return SpannableString.valueOf(text);
        spannableString = new SpannableString(text);
        String Keyword;
        String regexStr;
        for (int i = 0; i < Keywords.length; i++) {
            Keyword = Keywords[i];//取出一个关键词
            regexStr = Keyword;//正则表达式后面调用它
            // Each keyword is compiled as a regular expression, so characters such as . or ( act
            // as pattern syntax and must be escaped to match literally.
            Pattern pattern = Pattern.compile(regexStr);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Copies the loop index into an effectively final local, so each span reports the
                // position of the keyword that produced it.
                int index = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (null != listener) listener.onItemClick(index);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default link look: no underline, and the given colour.
                        ds.setUnderlineText(false);
                        ds.setColor(color);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 更改某些字更改字体大小
     */
    public static SpannableString createSizedRegexSpan(String text, String regexStr, int textSize) {
        if (TextUtils.isEmpty(text)) {
            return SpannableString.valueOf(text);
        }
        SpannableString spannableString;
        spannableString = new SpannableString(text);
        Pattern compile = Pattern.compile(regexStr);
        Matcher matcher = compile.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Unlike createSizedSpan, dip true makes textSize a dp value.
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 前面加粗后面不变
     */
    public static SpannableString createBoldSpan(String firstString, String secondString) {
        SpannableString sp = new SpannableString(firstString + secondString);

        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }
    public static SpannableString createSizedColoredSpan(String firstString, String secondString, int textSize2sp,int colorId) {
        String finalStr = firstString + secondString;
        SpannableString sp = new SpannableString(finalStr);
        // Size in pixels and colour both cover only firstString; secondString keeps the view's own
        // styling.
        sp.setSpan(new AbsoluteSizeSpan(textSize2sp, false), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(colorId), 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
    /**
     * 段落缩进
     */
    public static SpannableString createIndentSpan(String text) {
        SpannableString sp = new SpannableString(text);
        int cMarginSite = dpToPx(34) + dpToPx(2);
        // Unlike createIndentColoredSpan, this span covers the whole text.
        sp.setSpan(new LeadingMarginSpan.Standard(cMarginSite, 0),
                0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
