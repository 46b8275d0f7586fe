package com.zalvator.sms.fragment;

import android.widget.TextView;

import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.sms.R;

class ARFragmentClosure3 extends ADialogsConvertListener {
    @Override
    protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
        TextView ok = holder.getView(R.id.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.onDestroy();
        });
    }
}
