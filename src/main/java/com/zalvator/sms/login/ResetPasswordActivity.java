/*
 * Sets a new password for the phone number handed over in the "phone_num" extra. Both fields must
 * hold 8 to 20 characters and match before the presenter receives the phone, the password and its
 * confirmation. The Done button is enabled on length alone; the match is checked only when it is
 * tapped. On success, the keyboard is hidden, a tip is shown just above the new-password field and
 * ForgetPasswordActivity is finished. Two seconds later the screen goes back. Server errors with
 * known codes appear under the relevant field; any other code becomes a toast.
 */
package com.zalvator.sms.login;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zalvator.baselibrary.manager.ActivityStack;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityResetPasswordBinding;
import com.zalvator.sms.login.contract.ResetPasswordView;
import com.zalvator.sms.login.presenter.ResetPasswordPresenter;
import com.zalvator.sms.util.DeviceUtils;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.util.TipUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

public class ResetPasswordActivity
    extends BaseMvpActivity<ActivityResetPasswordBinding, ResetPasswordPresenter>
    implements ResetPasswordView {

    /**
     * Set from the intent extra in initIntent and stays null when the extra is absent.
     */
    private String phoneNumber;

    /**
     * Bounds are inclusive: 8 and 20 characters pass, while 7 and 21 fail. The password must be
     * non-null.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 8 && password.length() <= 20;
    }

    private void onDoneClicked() {
        binding.newError.setText("");
        binding.againError.setText("");

        String newP = binding.newPswEt.getText();
        String again = binding.pwdAgainEt.getText();
        boolean cancel = false;
        View focusView = null;

        if (!isPasswordValid(newP)) {
            binding.newError.setText(getString(R.string.login_string027));
            focusView = binding.newPswEt;
            binding.newPswEt.setErrorBackground();
            cancel = true;
        }

        // The confirmation field is checked for length and then for a match.
        if (!isPasswordValid(again)) {
            binding.againError.setText(getString(R.string.login_string027));
            focusView = binding.pwdAgainEt;
            binding.pwdAgainEt.setErrorBackground();
            cancel = true;
        }

        // A mismatch overwrites any length message on the confirmation field. If any confirmation
        // check fails, focus ends there rather than on the first field.
        if (!again.equals(newP)) {
            binding.againError.setText(getString(R.string.login_string040));
            focusView = binding.pwdAgainEt;
            binding.pwdAgainEt.setErrorBackground();
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Reached only when both passwords have a valid length and are equal.
            resetPassword(newP, again);
        }
    }

    private void resetPassword(String password, String confirm) {
        getPresenter().resetPassword(phoneNumber, password, confirm);
    }

    private void updateDoneButton() {
        String newP = binding.newPswEt.getText();
        String again = binding.pwdAgainEt.getText();

        // Equality is not required here, so Done can be enabled while the passwords differ;
        // onDoneClicked catches the mismatch.
        if (isPasswordValid(newP) && isPasswordValid(again)) {
            binding.btnDone.setEnabled(true);
            binding.btnDone.setAlpha(1f);
        } else {
            binding.btnDone.setEnabled(false);
            binding.btnDone.setAlpha(0.4f);
        }
    }

    @Override
    public void showResetError(ApiException exception) {
        if (exception == null) return;
        // Code 30034 is shown under the new-password field, codes 30035 and 30040 under the
        // confirmation field, and any other code as a toast.
        switch (exception.code) {
            case 30034:
                binding.newPswEt.setErrorBackground();
                binding.newError.setText(exception.message);
                break;
            case 30035:
            case 30040:
                binding.pwdAgainEt.setErrorBackground();
                binding.againError.setText(exception.message);
                break;
            default:
                ToastUtils.show(exception.message);
                break;
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.newPswEt.setOnTextChangedListener(
            new CustomInputView.InputChangedListener() {
                @Override
                public void onChanged() {
                    if (!TextUtils.isEmpty(binding.newError.getText())) {
                        binding.newError.setText("");
                    }
                    updateDoneButton();
                }
            });
        binding.pwdAgainEt.setOnTextChangedListener(
            new CustomInputView.InputChangedListener() {
                @Override
                public void onChanged() {
                    if (!TextUtils.isEmpty(binding.againError.getText())) {
                        binding.againError.setText("");
                    }
                    updateDoneButton();
                }
            });

        binding.btnDone.setOnClickListener(view -> onDoneClicked());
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
    }

    @Override
    public void onPasswordReset() {
        KeyboardUtils.hideSoftInput(this);
        // location[1] is the field's top on screen in pixels. For example, a top of 400, a 58dp
        // offset of 116 px and a status bar of 48 place the tip at 236.
        int[] location = new int[2];
        binding.newPswEt.getLocationOnScreen(location);
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        TipUtils.showAt(
            "密码设置成功",
            location[1] - SpannableUtils.dpToPx(58) - statusBarHeight);
        // Finishing the code-verification screen means the delayed back press leaves the whole
        // password flow.
        ActivityStack.getInstance().finishActivity(ForgetPasswordActivity.class);
        // The Handler is created on the calling thread, so run fires there after 2000 ms.
        new Handler()
            .postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                },
                2000);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the superclass back handling and before the explicit
        // finish.
        super.onBackPressed();
        KeyboardUtils.hideSoftInput(binding.newPswEt);
        finish();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (getIntent().hasExtra("phone_num")) {
            phoneNumber = getIntent().getStringExtra("phone_num");
        }
    }

    @Override
    protected ResetPasswordPresenter initScreenObserver() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected ActivityResetPasswordBinding createBinding() {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }
}
