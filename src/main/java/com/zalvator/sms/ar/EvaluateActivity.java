/*
 * Screen for writing a star rating and up to 200 characters of text about a resource, then sending
 * both through BookResourcePresenter. initIntent fills the fields from the cached login data and
 * from intent extras. initView relies on those values to show a prefilled rating and text, and
 * wires listeners that keep starNum in step with the rating bar and the character counter in step
 * with the text box. The right title-bar action checks the input and submits it, and the presenter
 * answers through onEvaluateSuccess or onEvaluateFailed. The left action closes at once when
 * nothing was entered, and otherwise asks for confirmation first.
 */
package com.zalvator.sms.ar;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.ar.contract.EvaluateView;
import com.zalvator.sms.ar.presenter.BookResourcePresenter;
import com.zalvator.sms.bean.EvaluateMessage;
import com.zalvator.sms.databinding.ActivityEvaluateBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.zalvator.sms.R;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价页面
 */
public class EvaluateActivity extends BaseMvpActivity<ActivityEvaluateBinding, BookResourcePresenter> implements EvaluateView {
    /**
     * Resource id from the "textbook_id" extra, sent as the first submission argument; it stays
     * null when the extra is absent.
     */
    private String textbookId;
    /**
     * Current rating in whole stars. 0 means no rating was chosen: that blocks submission and lets
     * the back action close without a dialog.
     */
    private int starNum = 0;
    /**
     * Taken from the "evaluate_id" extra and passed through unchanged in the submission.
     */
    private String evaluateId;
    /**
     * Starts as the "evaluate_content" extra. It is overwritten from the text box with trimmed
     * text on an exit attempt and with untrimmed text on submit.
     */
    private String content;
    /**
     * Defaults to the logged-in user's warehouse and is replaced by the "res_warehouse_id" extra
     * when present.
     */
    private String warehouseId;
    private String resCreateBy;

    @Override
    protected void initView() {
        super.initView();
        // 标题栏
        TitleBar.TitleBarBuilder builder = new TitleBar.TitleBarBuilder(this);
        builder.setTitle("评价");
        builder.setRightText("发表");
        builder.showRightText();
        builder.setRightPadding(SpannableUtils.dpToPx(10.0F));
        builder.setLeftClickListener(v -> showExitConfirmDialog());
        builder.setRightClickListener(v -> submitEvaluate());
        builder.build();
        //初始化沉浸式
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.toolbar))
                .statusBarColor(android.R.color.white)
                .navigationBarColor(2131099721)
                .statusBarDarkFont(true)
                .init();
        // Restores a rating passed in through the intent; 0 leaves the bar empty.
        if (starNum == 0) {
            binding.ratingBar.setRating(0);
        } else {
            binding.ratingBar.setRating(starNum);
        }
        // Prefilled text puts the cursor at its end and shows the remaining allowance, so a
        // 50-character text shows 150.
        if (TextUtils.isEmpty(content)) {
            binding.et.setText(null);
            binding.num.setText("200");
        } else {
            binding.et.setText(content);
            binding.et.setSelection(content.length());
            binding.num.setText(String.valueOf(200 - content.length()));
        }
        // The cast drops any fraction, so a rating of 3.5 is stored as 3.
        binding.ratingBar.setOnRatingChangeListener((ratingBar, rating, isTouch) -> starNum = (int) rating);
        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 200 characters, for example a 210-character paste, gets a toast and is
                // cut to its first 200 characters with the cursor at the end. The setText call
                // fires this watcher again with exactly 200 characters, which passes the check, so
                // it does not loop.
                if (s.toString().length() > 200) {
                    ToastUtils.show("限制200个字符以内哦!");
                    binding.et.setText(s.toString().substring(0, 200));
                    binding.et.setSelection(200);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over-limit text is cut in onTextChanged, so no count is shown for it here.
                if (s.toString().length() > 200) {
                    return;
                }
                // Characters left, for example 120 typed gives 80.
                int num = 200 - s.toString().length();//剩余字符数
                binding.num.setText("" + num);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * showExitConfirmDialog 展示退出确认对话
     */
    private void showExitConfirmDialog() {
        // The text is trimmed, so whitespace alone counts as empty. With no rating either, the
        // screen closes without asking.
        content = binding.et.getText().toString().trim();
        if (TextUtils.isEmpty(content) && starNum == 0) {
            onBackPressed();
        } else {
            // Confirmation dialog: quit finishes the activity and closes the dialog, while cancel
            // only closes the dialog and keeps the draft.
            Dialogs dialogs = Dialogs.newInstance();
            dialogs.setLayoutId(2131558504);
            dialogs.setConvertListener(new ADialogsConvertListener() {
                @Override
                protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                    TextView content = (TextView) holder.getView(R.id.content);
                    content.setText("确定退出正在编辑?");
                    TextView quit = (TextView) holder.getView(R.id.quit);
                    TextView cancel = (TextView) holder.getView(R.id.cancel);
                    quit.setOnClickListener(v -> {
                        EvaluateActivity.this.finish();
                        dialog.dismiss();
                        dialog.onDestroy();
                    });
                    cancel.setOnClickListener(v -> {
                        dialog.dismiss();
                        dialog.onDestroy();
                    });
                }
            });
            dialogs.setOutCancel(false);
            dialogs.setDimAmount(0.5f);
            dialogs.setWidth(300);
            dialogs.show(getSupportFragmentManager());
        }
    }

    /**
     * submitEvaluate 准备提交
     */
    private void submitEvaluate() {
        // Hides the keyboard before any toast appears.
        KeyboardUtils.hideSoftInput(this);
        content = binding.et.getText().toString();
        // Checks the rating first, then that the text is non-empty; either failure shows a toast
        // and sends nothing.
        if (starNum == 0) {
            ToastUtils.show("请点击星星进行评价!");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.evaluate_notice));
            return;
        }
        // The outcome comes back through onEvaluateSuccess or onEvaluateFailed.
        getPresenter().submitEvaluation(textbookId, content, starNum, evaluateId, resCreateBy, warehouseId);
    }

    /**
     * showSubmitDialog 弹出提交评价后的dialog
     */
    private void showSubmitDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558510);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
            }
        });
        dialogs.setWidth(120);
        dialogs.setOutCancel(true);
        dialogs.show(getSupportFragmentManager());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Fallback warehouse from the cached login; a missing login or missing data leaves
        // warehouseId null.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (null != loginBean && null != loginBean.getData()) {
            warehouseId = loginBean.getData().getWarehouseId();
        }
        // Each extra is read only when present, so absent keys keep the earlier value or the
        // default (null, or 0 for starNum).
        if (getIntent().hasExtra("res_warehouse_id")) {
            warehouseId = getIntent().getStringExtra("res_warehouse_id");
        }
        if (getIntent().hasExtra("evaluate_content")) {
            content = getIntent().getStringExtra("evaluate_content");
        }
        if (getIntent().hasExtra("evaluate_id")) {
            evaluateId = getIntent().getStringExtra("evaluate_id");
        }
        if (getIntent().hasExtra("star_num")) {
            starNum = getIntent().getIntExtra("star_num", 0);
        }
        if (getIntent().hasExtra("textbook_id")) {
            textbookId = getIntent().getStringExtra("textbook_id");
        }
        if (getIntent().hasExtra("res_create_by")) {
            resCreateBy = getIntent().getStringExtra("res_create_by");
        }
    }

    @Override
    protected BookResourcePresenter initScreenObserver() {
        return new BookResourcePresenter();
    }

    @Override
    protected ActivityEvaluateBinding createBinding() {
        return ActivityEvaluateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvaluateSuccess() {
        // Sets RESULT_OK and posts EvaluateMessage so the caller and any EventBus subscribers can
        // refresh. The 2000 ms delay keeps the submit dialog visible before onBackPressed closes
        // the screen.
        showSubmitDialog();
        setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new EvaluateMessage());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 2000);
    }

    @Override
    public void onEvaluateFailed(ApiException e) {
        // Falls back to a generic message when the exception is null or its message is empty.
        ToastUtils.show(null == e || TextUtils.isEmpty(e.message) ? "评价失败" : e.message);
    }
}
