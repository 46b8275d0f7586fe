/*
 * Binds a phone number to the logged-in account in two steps: the presenter sends an SMS code,
 * then verifies the phone and code together. Local checks accept an 11-character number starting
 * with 1 and a 6-character code, and the commit button is enabled only while both pass. Server
 * errors are routed by code to the phone field or the code field, or shown as a toast. On success
 * the cached login data takes the new number, a BindPhoneMessage is posted on EventBus, and the
 * screen then either opens MainActivity or just closes. The from_login extra, which defaults to
 * true, chooses between the two.
 */
package com.zalvator.sms.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BindPhoneMessage;
import com.zalvator.sms.databinding.ActivityBindPhoneBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.ResetCodeView;
import com.zalvator.sms.login.presenter.ResetCodePresenter;
import com.zalvator.sms.login.widget.CodeCountDownTimer;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：绑定手机号（登录后未绑定手机号时进入，或从设置页进入 from_login=false）
 */
public class BindPhoneActivity extends BaseMvpActivity<ActivityBindPhoneBinding, ResetCodePresenter> implements ResetCodeView {

    /**
     * Countdown on the send-code button: 60 seconds, ticking once a second. It is started only
     * once the server confirms the send, and cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    //是否从登录流程进入，登录流程绑定成功后进入首页，否则返回上一页
    private boolean fromLogin = true;

    @Override
    protected ActivityBindPhoneBinding createBinding() {
        return ActivityBindPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra counts as the login flow.
        fromLogin = getIntent().getBooleanExtra("from_login", true);
    }

    @Override
    protected ResetCodePresenter initScreenObserver() {
        return new ResetCodePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000, binding.btnCode);
        // Applies the button state for whatever the fields hold when the screen opens.
        updateCommitButton();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.etPhone.setOnTextChangedListener(new CustomPhoneView.PhoneChangedListener() {
            @Override
            public void onChanged() {
                // Editing clears a stale phone error, and every change rechecks whether commit may
                // be enabled.
                if (!TextUtils.isEmpty(binding.phoneError.getText())) {
                    binding.phoneError.setText("");
                }
                updateCommitButton();
            }
        });

        binding.etCode.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                // Same handling for the code field and its error text.
                if (!TextUtils.isEmpty(binding.codeError.getText())) {
                    binding.codeError.setText("");
                }
                updateCommitButton();
            }
        });

        binding.btnCode.setOnClickListener(view -> sendCode());
        binding.btnCommit.setOnClickListener(view -> attemptBind());
    }

    //发送验证码
    private void sendCode() {
        // Old errors are cleared first so only this attempt's outcome is shown.
        binding.phoneError.setText("");
        binding.codeError.setText("");
        // Only the phone is checked before sending, and the code field may still be empty.
        if (isPhoneValid()) {
            getPresenter().sendCode(binding.etPhone.getText());
        } else {
            binding.etPhone.requestFocus();
            binding.phoneError.setText(getString(R.string.tips_phone));
            binding.etPhone.setErrorBackground();
        }
    }

    //绑定手机号
    private void attemptBind() {
        binding.phoneError.setText("");
        binding.codeError.setText("");
        boolean cancel = false;
        View focusView = null;

        // The code is checked before the phone so that, when both fail, the phone check overwrites
        // focusView and the phone field takes focus.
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

        if (cancel) {
            // focusView is non-null here because every branch that sets cancel also sets it.
            focusView.requestFocus();
        } else {
            // The keyboard is hidden before the request. The phone and code are sent untrimmed.
            KeyboardUtils.hideSoftInput(binding.etCode);
            getPresenter().verifyCode(binding.etPhone.getText(), binding.etCode.getText());
        }
    }

    private void updateCommitButton() {
        // Both local checks must pass. Otherwise the button is disabled and dimmed to 40 percent
        // opacity.
        if (isPhoneValid() && isCodeValid()) {
            binding.btnCommit.setEnabled(true);
            binding.btnCommit.setAlpha(1f);
        } else {
            binding.btnCommit.setEnabled(false);
            binding.btnCommit.setAlpha(0.4f);
        }
    }

    private boolean isPhoneValid() {
        // Only the length and the leading 1 are checked. An 11-character string starting with 1
        // passes, while 10 characters or a leading 2 fail.
        return !TextUtils.isEmpty(binding.etPhone.getText())
                && binding.etPhone.getText().length() == 11
                && binding.etPhone.getText().startsWith("1");
    }

    private boolean isCodeValid() {
        // Trimmed before counting, so " 123456 " passes as six characters.
        return !TextUtils.isEmpty(binding.etCode.getText())
                && binding.etCode.getText().trim().length() == 6;
    }

    @Override
    public void onCodeSent() {
        // The countdown begins only after the server confirms the send, not on the button press.
        if (countDownTimer != null) countDownTimer.start();
    }

    @Override
    public void showSendCodeError(ApiException e) {
        if (e == null) return;
        // These four codes are shown under the phone field. Any other code, or a missing one, goes
        // to a toast.
        switch (e.code) {
            case 30028:
            case 30033:
            case 30036:
            case 30038:
                binding.etPhone.setErrorBackground();
                binding.phoneError.setText(e.message);
                break;
            default:
                ToastUtils.show(e.message);
                break;
        }
    }

    @Override
    public void onCodeVerified(String phone) {
        ToastUtils.show("绑定成功!");
        //更新缓存的登录信息中的手机号
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            loginBean.getData().setMobile(phone);
            // Saved back so later reads of LoginBean from the cache see the new number.
            CacheManager.getInstance().save(loginBean);
        }
        // Posted before the screen finishes, carrying the verified number.
        EventBus.getDefault().post(new BindPhoneMessage(phone));
        // The login flow continues to the home screen, while the settings entry simply returns to
        // the previous page.
        if (fromLogin) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void showVerifyError(ApiException e) {
        if (e == null) return;
        // The phone-field codes match showSendCodeError, and a second group of four is shown under
        // the code field.
        switch (e.code) {
            case 30028:
            case 30033:
            case 30036:
            case 30038:
                binding.etPhone.setErrorBackground();
                binding.phoneError.setText(e.message);
                break;
            case 30009:
            case 30010:
            case 30011:
            case 30039:
                binding.etCode.setErrorBackground();
                binding.codeError.setText(e.message);
                break;
            default:
                ToastUtils.show(e.message);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled together with the screen.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
