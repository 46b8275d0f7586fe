/*
 * Runs the rebind-phone screen: a new phone number plus a 6-character verification code. The code
 * button validates the phone and asks the presenter to send a code. When showSubmitLoading is
 * called back, a 60-second countdown starts on that button. Confirm validates both fields and
 * submits them through the presenter. On success, a BindPhoneMessage is posted over EventBus if
 * the number changed, and CheckPhoneActivity is closed along with this screen. The two error
 * callbacks route server codes either to the phone field or to the code field.
 */
package com.zalvator.sms.mine;

import android.text.TextUtils;
import android.view.View;

import com.zalvator.baselibrary.manager.ActivityStack;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BindPhoneMessage;
import com.zalvator.sms.databinding.ActivityModifyPhoneBinding;
import com.zalvator.sms.login.widget.CodeCountDownTimer;
import com.zalvator.sms.mine.contract.FeedbackView;
import com.zalvator.sms.mine.presenter.PasswordPresenter;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends BaseMvpActivity<ActivityModifyPhoneBinding, PasswordPresenter> implements FeedbackView {
    /**
     * Created in initView and bound to the code button. It is started only from showSubmitLoading.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Comes from the "phone_num" intent extra and stays null if the extra is absent. It is used
     * only to decide whether a change event is posted.
     */
    private String phoneNumber;

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBarBuilder = new TitleBar.TitleBarBuilder(this);
        titleBarBuilder.setTitle("换绑手机");
        titleBarBuilder.build();
        // 顶部栏
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.constraint_root_title))
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
        // A 60000 ms total with a 1000 ms interval gives one tick per second for a minute.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000, binding.btnCode);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        phoneNumber = getIntent().getStringExtra("phone_num");
    }

    @Override
    protected ActivityModifyPhoneBinding createBinding() {
        return ActivityModifyPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        binding.etPhone.setOnTextChangedListener(new CustomPhoneView.PhoneChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.phoneError.getText())) {
                    binding.phoneError.setText("");
                }
                updateConfirmButton();
            }
        });

        binding.etCode.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.codeError.getText())) {
                    binding.codeError.setText("");
                }
                updateConfirmButton();
            }
        });

        binding.btnCode.setOnClickListener(view -> {
            sendVerifyCode();
        });

        binding.btnConfirm.setOnClickListener(view -> {
            initPresenter();
        });
    }

    /**
     * The button is enabled only when the phone is 11 characters starting with "1" and the trimmed
     * code is exactly 6 characters.
     */
    private void updateConfirmButton() {
        boolean enable = isPhoneValid() && isCodeValid();
        if (enable) {
            binding.btnConfirm.setEnabled(true);
            binding.btnConfirm.setAlpha(1.0f);
        } else {
            binding.btnConfirm.setEnabled(false);
            binding.btnConfirm.setAlpha(0.4f);
        }
    }

    @Override
    protected PasswordPresenter initScreenObserver() {
        return new PasswordPresenter();
    }

    /**
     * The code is checked before the phone, so when both fail, focus ends on the phone field.
     */
    private void initPresenter() {
        binding.phoneError.setText("");
        binding.codeError.setText("");
        boolean cancel = false;
        View focusView = null;
        String phone = binding.etPhone.getText();
        String code = binding.etCode.getText();
        if (!isCodeValid()) {
            binding.codeError.setText("请输入正确的验证码");
            cancel = true;
            focusView = binding.etCode;
            binding.etCode.setErrorBackground();
        }

        if (!isPhoneValid()) {
            binding.phoneError.setText("请输入正确的手机号");
            cancel = true;
            focusView = binding.etPhone;
            binding.etPhone.setErrorBackground();
        }

        if (cancel) {
            // There was an error; don't attempt submission and focus on the last form field with an
            // error.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            submitPhoneChange(phone, code);
        }
    }

    private void submitPhoneChange(String phone, String code) {
        KeyboardUtils.hideSoftInput(binding.etCode);
        getPresenter().changePassword(phone, code);
    }

    /**
     * The null check guards a call that arrives before initView has created the timer.
     */
    @Override
    public void showSubmitLoading() {
        if (countDownTimer != null) countDownTimer.start();
    }

    @Override
    public void showSubmitResult(String phoneNum) {
        ToastUtils.show("换绑成功!");
        // If phoneNumber is null, equals returns false, so the message is posted whenever the
        // extra was missing.
        if (!phoneNum.equals(phoneNumber)) {
            EventBus.getDefault().post(new BindPhoneMessage(phoneNum));
        }
        // CheckPhoneActivity is also finished through the activity stack, so leaving this screen
        // does not return to it.
        ActivityStack.getInstance().finishActivity(CheckPhoneActivity.class);
        finish();
    }

    /**
     * Only the four phone-related codes are shown inline; any other code becomes a toast.
     */
    @Override
    public void showSubmitError(ApiException apiException) {
        if (apiException == null) {
            return;
        }
        switch (apiException.code) {
            case 30028:
            case 30033:
            case 30036:
            case 30038:
                binding.etPhone.setErrorBackground();
                binding.phoneError.setText(apiException.message);
                break;
            default:
                ToastUtils.show(apiException.message);
                break;

        }
    }

    /**
     * This callback also handles 30039, 30009, 30010 and 30011, which are shown on the code field.
     * Other codes become a toast.
     */
    @Override
    public void showFeedbackLoadError(ApiException apiException) {
        if (apiException == null) {
            return;
        }
        switch (apiException.code) {
            case 30028:
            case 30033:
            case 30036:
            case 30038:
                binding.etPhone.setErrorBackground();
                binding.phoneError.setText(apiException.message);
                break;
            case 30039:
            case 30009:
            case 30010:
            case 30011:
                binding.etCode.setErrorBackground();
                binding.codeError.setText(apiException.message);
                break;
            default:
                ToastUtils.show(apiException.message);
                break;

        }
    }

    /**
     * The length is measured after trimming: " 123456" passes, but "12345 " trims to 5 characters
     * and fails.
     */
    private boolean isCodeValid() {
        return !TextUtils.isEmpty(binding.etCode.getText()) &&
                binding.etCode.getText().toString().trim().length() == 6;
    }

    /**
     * Only the length and the first character are checked. For example, "13800000000" passes,
     * while a 10-character number or one starting with "2" fails.
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(binding.etPhone.getText()) &&
                binding.etPhone.getText().length() == 11 && binding.etPhone.getText().startsWith("1");
    }

    /**
     * Both labels are cleared first. An invalid phone is flagged and focused, and no request is
     * made. Otherwise the presenter is asked to send a code for this number.
     */
    private void sendVerifyCode() {
        binding.phoneError.setText("");
        binding.codeError.setText("");
        if (!isPhoneValid()) {
            binding.etPhone.requestFocus();
            binding.phoneError.setText(getString(R.string.tips_phone));
            binding.etPhone.setErrorBackground();
        } else {
            getPresenter().submitPasswordCheck(binding.etPhone.getText());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
