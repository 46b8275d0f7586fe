/*
 * Confirms the user's current phone number with a verification code before moving to
 * ModifyPhoneActivity. The number comes from the intent, is shown masked, and goes to
 * AccountPresenter twice: sendVerifyCode when btnCode is tapped, and checkVerifyCode with the
 * entered code when btnNext is tapped. The view callbacks carry the flow: showLoading starts the
 * 60-second resend countdown, hideLoading opens the next screen, and showFailure places
 * code-related errors under the input.
 */
package com.zalvator.sms.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityCheckPhoneBinding;
import com.zalvator.sms.login.widget.CodeCountDownTimer;
import com.zalvator.sms.mine.contract.CourseContentView;
import com.zalvator.sms.mine.presenter.AccountPresenter;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

public class CheckPhoneActivity extends BaseMvpActivity<ActivityCheckPhoneBinding, AccountPresenter> implements CourseContentView {

    /**
     * Created in initView on btnCode, running for 60 seconds in 1-second ticks; showLoading starts
     * it.
     */
    private CodeCountDownTimer countDownTimer;
    private String phoneNum;

    /**
     * Handles the next button. It clears any earlier error; if isCodeValid fails, it shows the
     * fixed error text under the input and focuses it, and otherwise it sends the number and code
     * for verification. viewFocus is set whenever isFocus is true, so requestFocus always has a
     * target.
     */
    private void initPresenter() {
        binding.codeError.setText("");
        String code = binding.etCode.getText();
        View viewFocus = null;
        boolean isFocus = false;
        if (!isCodeValid()) {
            binding.codeError.setText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
            isFocus = true;
            viewFocus = binding.codeError;
        }
        if (isFocus) viewFocus.requestFocus();
        else verifyCode(phoneNum, code);
    }

    private void verifyCode(String phone, String code) {
        getPresenter().checkVerifyCode(phone, code);
    }

    /**
     * Keeps the next button disabled at 40% opacity until isCodeValid holds, and fully opaque and
     * enabled after that.
     */
    private void updateNextButton() {
        if (isCodeValid()) {
            binding.btnNext.setEnabled(true);
            binding.btnNext.setAlpha(1.0F);
        } else {
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.4F);
        }
    }

    private void requestCode() {
        binding.codeError.setText("");
        getPresenter().sendVerifyCode(phoneNum);
    }

    private boolean isCodeValid() {
        // The input must be non-empty and exactly 6 characters after trimming, e.g. 123456 passes
        // while 12345 or 1234567 fail.
        return !TextUtils.isEmpty(binding.etCode.getText()) &&
                (binding.etCode.getText().toString().trim().length() == 6);
    }

    @Override
    protected void initIntent() {
        // initView relies on this value being non-null.
        phoneNum = getIntent().getStringExtra("phone_num");
    }

    @Override
    protected AccountPresenter initScreenObserver() {
        return new AccountPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBuilder = new TitleBar.TitleBarBuilder(this);
        titleBuilder.setTitle("\u6362\u7ed1\u624b\u673a");
        titleBuilder.build();
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.title_bar))
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        // Masks the middle four digits of the current number.
        String phoneEnd = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        // phoneNum must have at least 11 characters or substring throws. For example, 13812345678
        // becomes 138****5678 and is inserted into the format string.
        binding.phone.setText(String.format(getResources().getString(R.string.modify_phone_current), phoneEnd));
        countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L, binding.btnCode);
    }

    @Override
    protected ActivityCheckPhoneBinding createBinding() {
        return ActivityCheckPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.etCode.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                // Any edit clears an error already on show and rechecks whether next may be
                // enabled.
                if (!TextUtils.isEmpty(binding.codeError.getText())) {
                    binding.codeError.setText("");
                }
                updateNextButton();
            }
        });
        binding.btnCode.setOnClickListener(v -> requestCode());
        binding.btnNext.setOnClickListener(v -> initPresenter());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard before the screen closes.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void showLoading() {
        // Starts the resend countdown, which keeps btnCode disabled until it ends.
        if (countDownTimer != null) countDownTimer.start();
    }

    @Override
    public void hideLoading() {
        // Opens ModifyPhoneActivity with the same number under phone_num; finish is not called, so
        // this screen stays on the back stack.
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        intent.putExtra("phone_num", phoneNum);
        startActivity(intent);
    }

    @Override
    public void showError(ApiException exception) {
        // A null exception is ignored; otherwise its message is shown in a toast.
        if (exception == null) return;
        ToastUtils.show(exception.message);
    }

    @Override
    public void showFailure(ApiException exception) {
        if (exception == null) return;

        // These codes concern the entered verification code and are shown under the input.
        int code = exception.code;
        if ((code == 30039)
                || (code == 30009)
                || (code == 30010)
                || (code == 30011)) {
            // Matching codes also give the input its error background; every other code goes to a
            // toast.
            binding.etCode.setErrorBackground();
            binding.codeError.setText(exception.message);
        } else {
            ToastUtils.show(exception.message);
        }

    }
}
