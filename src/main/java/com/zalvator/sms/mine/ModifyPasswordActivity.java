/*
 * Runs the change-password screen with three inputs: current password, new password and a repeat
 * of the new password. Every edit clears that field's error label and re-evaluates whether the
 * confirm button is enabled. Tapping confirm runs the full local checks, then either focuses a
 * failing field or hides the keyboard and hands all three strings to the presenter. Results come
 * back through the view callbacks. hideTestLoading is treated as success: it shows a toast and
 * closes the screen. showTestError routes known server codes to the matching field's error label.
 */
package com.zalvator.sms.mine;

import android.text.TextUtils;
import android.view.View;

import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityModifyPasswordBinding;
import com.zalvator.sms.mine.contract.TestResultView;
import com.zalvator.sms.mine.presenter.FeedbackPresenter;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

public class ModifyPasswordActivity extends BaseMvpActivity<ActivityModifyPasswordBinding, FeedbackPresenter> implements TestResultView {
    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBarBuilder = new TitleBar.TitleBarBuilder(this);
        titleBarBuilder.setTitle("修改密码");
        titleBarBuilder.build();
        // 顶部栏
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.constraint_root_title))
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected ActivityModifyPasswordBinding createBinding() {
        return ActivityModifyPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        // An edit clears only this field's stale error label, then re-checks the button state so
        // it follows the current text. The other two listeners below do the same for their own
        // fields.
        binding.oldPwdEt.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.oldError.getText())) {
                    binding.oldError.setText("");
                }
                updateConfirmButton();
            }
        });

        binding.newPswEt.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.newError.getText())) {
                    binding.newError.setText("");
                }
                updateConfirmButton();
            }
        });

        binding.pwdAgainEt.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.againError.getText())) {
                    binding.againError.setText("");
                }
                updateConfirmButton();
            }
        });

        binding.btnConfirm.setOnClickListener(view -> {
            initPresenter();
        });
    }

    /**
     * The button is enabled only when the current password is 6–20 characters and both
     * new-password fields are 8–20 characters. The two new entries are not compared here, so
     * "abc123", "abcd1234" and "abcd1235" enable the button. The mismatch is caught only on
     * submit.
     */
    private void updateConfirmButton() {
        String oldPwd = binding.oldPwdEt.getText();
        String newPsw = binding.newPswEt.getText();
        String pwdAgain = binding.pwdAgainEt.getText();
        boolean enable = isOldPasswordValid(oldPwd) && isNewPasswordValid(newPsw)
                && isNewPasswordValid(pwdAgain);
        if (enable) {
            binding.btnConfirm.setEnabled(true);
            binding.btnConfirm.setAlpha(1.0f);
        } else {
            binding.btnConfirm.setEnabled(false);
            binding.btnConfirm.setAlpha(0.4f);
        }
    }

    @Override
    protected FeedbackPresenter initScreenObserver() {
        return new FeedbackPresenter();
    }

    /**
     * All three labels are cleared first, so only problems from this attempt are shown. Each later
     * failing check overwrites focusView, so focus lands on the last invalid field in form order.
     */
    private void initPresenter() {
        binding.oldError.setText("");
        binding.newError.setText("");
        binding.againError.setText("");
        boolean cancel = false;
        View focusView = null;
        String oldPwd = binding.oldPwdEt.getText();
        String newPsw = binding.newPswEt.getText();
        String pwdAgain = binding.pwdAgainEt.getText();
        if (!isOldPasswordValid(oldPwd)) {
            binding.oldError.setText(getString(R.string.tips_further_password));
            cancel = true;
            focusView = binding.oldPwdEt;
            binding.oldPwdEt.setErrorBackground();
        }
        if (!isNewPasswordValid(newPsw)) {
            binding.newError.setText(getString(R.string.tips_further_password));
            cancel = true;
            focusView = binding.newPswEt;
            binding.newPswEt.setErrorBackground();
        }
        if (!isNewPasswordValid(pwdAgain)) {
            binding.againError.setText(getString(R.string.tips_further_password));
            cancel = true;
            focusView = binding.pwdAgainEt;
            binding.pwdAgainEt.setErrorBackground();
        }
        // Runs after the repeat field's length check and overwrites its label. For new "abcd1234"
        // and repeat "abc", both checks fail and the mismatch message is the one shown.
        if (!pwdAgain.equals(newPsw)) {
            binding.againError.setText(getString(R.string.tips_modify_psw_again));
            cancel = true;
            focusView = binding.pwdAgainEt;
            binding.pwdAgainEt.setErrorBackground();
        }
        if (cancel) {
            // There was an error; don't attempt submission and focus on the last form field with an
            // error.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            submitPasswordChange(oldPwd, newPsw, pwdAgain);
        }
    }

    /**
     * The limits are inclusive: 7 characters fail, while 8 and 20 pass.
     */
    private boolean isNewPasswordValid(String password) {
        return password.length() >= 8 && password.length() <= 20;
    }

    /**
     * The current password allows a shorter minimum than a new one: 6 characters pass here but
     * would fail isNewPasswordValid.
     */
    private boolean isOldPasswordValid(String password) {
        return password.length() >= 6 && password.length() <= 20;
    }

    /**
     * The repeat entry is forwarded as the third argument. The keyboard is hidden through the
     * repeat field, which is the last input.
     */
    private void submitPasswordChange(String oldPassword, String newPassword, String configPassword) {
        KeyboardUtils.hideSoftInput(binding.pwdAgainEt);
        getPresenter().submitFeedback(oldPassword, newPassword, configPassword);
    }

    @Override
    public void hideTestLoading() {
        // Used as the success callback: a toast is shown and the activity finishes.
        ToastUtils.show("密码设置成功;");
        finish();
    }

    @Override
    public void showTestError(ApiException apiException) {
        // A null exception is ignored, so no message appears.
        if (apiException == null) {
            return;
        }
        // Codes 30001, 30034 and 30035 mark the old, new and repeat fields respectively. Any other
        // code falls through to a toast with the server message.
        switch (apiException.code) {
            case 30001:
                binding.oldPwdEt.setErrorBackground();
                binding.oldError.setText(apiException.message);
                break;
            case 30034:
                binding.newPswEt.setErrorBackground();
                binding.newError.setText(apiException.message);
                break;
            case 30035:
                binding.pwdAgainEt.setErrorBackground();
                binding.againError.setText(apiException.message);
                break;
            default:
                ToastUtils.show(apiException.message);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
