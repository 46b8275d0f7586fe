/*
 * Centered, cancelable notice dialog that shows a given message and a confirm button. Tapping
 * confirm calls the optional listener and then dismisses the dialog. The view is inflated and set
 * up once, from the constructor.
 */
package com.zalvator.sms.unity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.R;

public class NormalNoticeDialog extends Dialog
{
    private Context mContext;
    private String mContent;
    private OnDialogClickListener mListener;

    public NormalNoticeDialog(Context context, String content, OnDialogClickListener listener)
    {
        super(context, 2131952396);
        mContext = context;
        mContent = content;
        mListener = listener;
        init();
    }

    private void init()
    {
        View view = LayoutInflater.from(mContext).inflate(2131558508, null);
        Window window = this.getWindow();
        ((TextView)view.findViewById(R.id.content)).setText(mContent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The content is fixed at 280dp wide, converted to pixels, and is as tall as the text
        // needs.
        setContentView(view, new LinearLayout.LayoutParams(SpannableUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back press and outside taps close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            // A null listener is allowed, and the dialog is then simply dismissed.
            if (null != mListener) {
                mListener.confirm();
            }
            dismiss();
        });
    }

    public interface OnDialogClickListener{
        void confirm();
    }
}
