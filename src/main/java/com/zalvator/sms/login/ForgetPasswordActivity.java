/*
 * Lets the user recover a password by proving ownership of a phone number through an SMS code,
 * then opens ResetPasswordActivity with that number. Text changes in the phone and code fields
 * clear the matching inline error and re-evaluate whether Next is enabled. The send-code and Next
 * buttons check the fields locally first and only then call the presenter. The presenter reports
 * back through onCodeSent, onCodeVerified or the two error callbacks. A successful send starts the
 * countdown timer built in initView. Server errors with known codes become inline field errors;
 * any other code becomes a toast.
 */
package com.zalvator.sms.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityForgetPasswordBinding;
import com.zalvator.sms.login.contract.VerifyCodeView;
import com.zalvator.sms.login.presenter.VerifyCodePresenter;
import com.zalvator.sms.login.widget.CodeCountDownTimer;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

public class ForgetPasswordActivity
    extends BaseMvpActivity<ActivityForgetPasswordBinding, VerifyCodePresenter>
    implements VerifyCodeView {

    /**
     * Created in initView and started only from onCodeSent, after the presenter confirms the code
     * was sent.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Only the phone is checked here because sending a code does not need one. For example,
     * "13800000000" passes, while "23800000000" gets an inline error and focus.
     */
    private void sendCode() {
        binding.phoneError.setText("");
        binding.codeError.setText("");
        if (isPhoneValid()) {
            getPresenter().sendCode(binding.etPhone.getText());
        } else {
            binding.etPhone.requestFocus();
            binding.phoneError.setText(getString(R.string.string027));
            binding.etPhone.setErrorBackground();
        }
    }

    private void onNextClicked() {
        binding.phoneError.setText("");
        binding.codeError.setText("");

        String phone = binding.etPhone.getText();
        String code = binding.etCode.getText();
        boolean cancel = false;
        View focusView = null;

        // The code is checked before the phone, so when both fail focusView ends on the phone
        // field and the phone gets focus.
        if (!isCodeValid()) {
            binding.codeError.setText("请输入正确的验证码");
            focusView = binding.etCode;
            binding.etCode.setErrorBackground();
            cancel = true;
        }

        if (!isPhoneValid()) {
            binding.phoneError.setText("请输入正确的手机号");
            focusView = binding.etPhone;
            binding.etPhone.setErrorBackground();
            cancel = true;
        }

        // focusView is non-null here whenever cancel is true, because every branch that sets
        // cancel also sets focusView.
        if (cancel) {
            focusView.requestFocus();
        } else {
            verifyPhoneCode(phone, code);
        }
    }

    private void verifyPhoneCode(String phone, String code) { getPresenter().verifyCode(phone, code); }

    /**
     * Valid means non-empty, exactly 11 characters and starting with "1".
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(binding.etPhone.getText())
            && binding.etPhone.getText().length() == 11
            && binding.etPhone.getText().startsWith("1");
    }

    /**
     * Dims the Next button to 40% opacity while it is disabled, so it looks inactive as well as
     * ignoring taps.
     */
    private void updateNextButton() {
        if (isPhoneValid() && isCodeValid()) {
            binding.btnNext.setEnabled(true);
            binding.btnNext.setAlpha(1f);
        } else {
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.4f);
        }
    }

    /**
     * Leading and trailing whitespace is ignored for the length check, so "123456 " counts as six
     * characters.
     */
    private boolean isCodeValid() {
        return !TextUtils.isEmpty(binding.etCode.getText())
            && binding.etCode.getText().toString().trim().length() == 6;
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.etPhone.setOnTextChangedListener(new CustomPhoneView.PhoneChangedListener() {
            @Override
            public void onChanged() {
                // Clears the error only when one is shown, then recomputes the Next button so it
                // reflects the edited text.
                if (!TextUtils.isEmpty(binding.phoneError.getText())) {
                    binding.phoneError.setText("");
                }
                updateNextButton();
            }
        });

        binding.etCode.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.codeError.getText())) binding.codeError.setText("");
                updateNextButton();
            }
        });

        binding.btnCode.setOnClickListener(view -> sendCode());
        binding.btnNext.setOnClickListener(view -> onNextClicked());
    }

    @Override
    public void showSendCodeError(ApiException exception) {
        // A null exception is ignored and nothing is shown.
        if (exception == null) return;
        // These codes are shown inline under the phone field with its error background; every
        // other code becomes a toast.
        switch (exception.code) {
            case 30028:
            case 30033:
            case 30036:
            case 30038:
                binding.etPhone.setErrorBackground();
                binding.phoneError.setText(exception.message);
                break;
            default:
                ToastUtils.show(exception.message);
                break;
        }
    }

    @Override
    public void showVerifyError(ApiException exception) {
        if (exception == null) return;
        // These codes are shown inline under the code field; every other code becomes a toast.
        switch (exception.code) {
            case 30010:
            case 30009:
            case 30011:
            case 30039:
                binding.etCode.setErrorBackground();
                binding.codeError.setText(exception.message);
                break;
            default:
                ToastUtils.show(exception.message);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder tb = new TitleBar.TitleBarBuilder(this);
        tb.setLeftIcon(R.drawable.back);
        tb.build();
        ImmersionBar
            .with(this)
            .titleBar(findViewById(R.id.title_bar_layout))
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.c_333333)
            .statusBarDarkFont(true)
            .init();
        // Counts down 60000 ms in 1000 ms steps, which is 60 ticks, and is bound to the send-code
        // button.
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000, binding.btnCode);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected VerifyCodePresenter initScreenObserver() {
        return new VerifyCodePresenter();
    }

    @Override
    protected ActivityForgetPasswordBinding createBinding() {
        return ActivityForgetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCodeSent() {
        // The null check covers a callback that arrives before initView has created the timer.
        if (countDownTimer != null) countDownTimer.start();
    }

    @Override
    public void onCodeVerified(String phone) {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        // The key "phone_num" must match the one ResetPasswordActivity.initIntent reads, or the
        // next screen gets no phone number.
        intent.putExtra("phone_num", phone);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
    }
}
