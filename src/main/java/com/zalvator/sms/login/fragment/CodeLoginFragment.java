/*
 * Drives phone-and-SMS-code login. Typing updates the login button, which is enabled only for an
 * 11-character phone starting with "1" and a 6-character code. The code button validates the phone
 * and asks SmsLoginPresenter to send a code, and onCodeSent starts a 60-second countdown on that
 * button. Login validates both fields, then calls the presenter. On success, showLogin caches the
 * session, keeps mobile and isConfig, and fetches server config. Both showServerConfig and
 * showServerConfigError then call navigateAfterLogin. Server errors from login and from sending
 * the code are routed by code to the phone field, the code field or a toast.
 */
package com.zalvator.sms.login.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.api.ServerUrlProvider;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.databinding.FragmentCodeLoginBinding;
import com.zalvator.sms.login.BindPhoneActivity;
import com.zalvator.sms.login.SelectSchoolActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.SmsLoginView;
import com.zalvator.sms.login.presenter.SmsLoginPresenter;
import com.zalvator.sms.login.widget.CodeCountDownTimer;
import com.zalvator.sms.util.DeviceUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;

import com.hjq.toast.ToastUtils;

public class CodeLoginFragment extends BaseMvpFragment<FragmentCodeLoginBinding, SmsLoginPresenter> implements SmsLoginView {
    /**
     * Built in initData and started only from onCodeSent, that is, after the server accepts the
     * send request rather than on click.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Filled by showLogin from the server response and read by navigateAfterLogin. They default to
     * 0 and null, which leads to school selection.
     */
    private int isConfig;
    private String mobile;

    /**
     * Only the phone is needed to request a code. Both error labels are cleared so an old code
     * error does not stay visible.
     */
    private void requestCode() {
        binding.phoneError.setText("");
        binding.codeError.setText("");
        if (isPhoneValid()) {
            getPresenter().sendCode(binding.etPhone.getText());
        } else {
            binding.etPhone.requestFocus();
            binding.etPhone.setErrorBackground();
            binding.phoneError.setText(getString(R.string.login_error_phone_wrong));
        }
    }

    private boolean isCodeValid() {
        // The code must be exactly six characters, so five or seven both fail.
        return !TextUtils.isEmpty(binding.etCode.getText()) && binding.etCode.getText().length() == 6;
    }

    private boolean isPhoneValid() {
        // Checks only length and first character, not that every character is a digit. For
        // example, "1" followed by ten characters passes, ten characters fail, and an 11-character
        // value starting with "2" fails.
        return !TextUtils.isEmpty(binding.etPhone.getText()) && binding.etPhone.getText().length() == 11 && binding.etPhone.getText().startsWith("1");
    }

    // Unconfigured users pick a school first; configured users without a phone must bind one
    private void navigateAfterLogin() {
        if (1 != isConfig) {
            startActivity(new Intent(hostActivity, SelectSchoolActivity.class));
        } else if (TextUtils.isEmpty(mobile)) {
            startActivity(new Intent(hostActivity, BindPhoneActivity.class));
        } else {
            startActivity(new Intent(hostActivity, MainActivity.class));
        }
        hostActivity.finish();
    }

    private void attemptLogin() {
        binding.phoneError.setText("");
        binding.codeError.setText("");
        // This local mobile holds the typed number and shadows the field of the same name, which
        // is only set from the login response.
        String mobile = binding.etPhone.getText();
        String code = binding.etCode.getText();
        boolean isCode_valid = isCodeValid();
        boolean isPhone_valid = isPhoneValid();
        View focusView = null;
        boolean cancel = false;
        // Code is checked before phone, so when both fail the last assignment leaves focus on the
        // phone input.
        if (!isCode_valid) {
            binding.codeError.setText(getString(R.string.login_error_code_wrong));
            binding.etCode.setErrorBackground();
            focusView = binding.etCode;
            cancel = true;
        }
        if (!isPhone_valid) {
            binding.phoneError.setText(getString(R.string.login_error_phone_wrong));
            binding.etPhone.setErrorBackground();
            focusView = binding.etPhone;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            submitLogin(mobile, code);
        }
    }

    /**
     * Applies the same rules as attemptLogin and dims the disabled button to 40% opacity.
     */
    private void updateLoginButton() {
        if (isPhoneValid() && isCodeValid()) {
            binding.btnLogin.setEnabled(true);
            binding.btnLogin.setAlpha(1f);
        } else {
            binding.btnLogin.setEnabled(false);
            binding.btnLogin.setAlpha(0.4f);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.etPhone.setOnTextChangedListener(new CustomPhoneView.PhoneChangedListener() {
            @Override
            public void onChanged() {
                // Editing a field clears its shown error and re-evaluates the button.
                if (!TextUtils.isEmpty(binding.phoneError.getText())) {
                    binding.phoneError.setText("");
                }
                updateLoginButton();
            }
        });
        binding.etCode.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.codeError.getText())) {
                    binding.codeError.setText("");
                }
                updateLoginButton();
            }
        });
        binding.btnCode.setOnClickListener(v -> requestCode());
        binding.btnLogin.setOnClickListener(v -> attemptLogin());
    }

    /**
     * A failed config request still navigates, using the values kept by showLogin.
     */
    @Override
    public void showServerConfigError(ApiException e) {
        navigateAfterLogin();
    }

    @Override
    protected void initData() {
        // 60000 ms in total with a 1000 ms tick, bound to the code button. It must exist before
        // onCodeSent runs, or that callback does nothing.
        countDownTimer = new CodeCountDownTimer(hostActivity, 60000L, 1000L, binding.btnCode);
        showLoadSuccess();
    }

    @Override
    protected SmsLoginPresenter createPresenter() {
        return new SmsLoginPresenter();
    }

    private void submitLogin(String mobile, String code) {
        getPresenter().login(mobile, code);
    }

    @Override
    protected FragmentCodeLoginBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCodeLoginBinding.inflate(inflater, container, false);
    }

    @Override
    public void showLoginError(ApiException e) {
        if (e == null) {
            return;
        }
        // Codes 30009, 30010, 30011 and 30039 mark the code field, while 30028, 30033, 30036 and
        // 30038 mark the phone field. Any other code only shows a toast.
        switch (e.code) {
            case 30009:
            case 30010:
            case 30011:
            case 30039:
                binding.etCode.setErrorBackground();
                binding.codeError.setText(e.message);
                break;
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
    public void showCodeError(ApiException e) {
        if (e == null) {
            return;
        }
        // When sending the code, only the phone codes are mapped to the field, so a code-field
        // error from this request appears as a toast.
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
    public void showLogin(LoginBean data) {
        saveLoginSession(data);
        // The ids default to empty strings when the response or its data is null, and the config
        // request is still sent.
        String userId = "";
        String tenantId = "";
        if (data != null && data.getData() != null) {
            userId = data.getData().getUserId();
            tenantId = data.getData().getTenantId();
            this.mobile = data.getData().getMobile();
            this.isConfig = data.getData().getIsConfig();
        }
        getPresenter().fetchServerConfig(tenantId, userId, DeviceUtils.getDeviceInfo());
    }

    /**
     * Sets the logged-in flag, caches the response, then re-initialises the network client before
     * the config request in showLogin is issued.
     */
    public void saveLoginSession(LoginBean loginBean) {
        AppConfig.setLoggedIn(true);
        CacheManager.getInstance().save(loginBean);
        BaseNetworkApi.init(new ServerUrlProvider(AppConfig.getAppContext()));
    }

    @Override
    public void onCodeSent() {
        // The null check covers a callback arriving before initData has created the timer.
        if(countDownTimer!=null) {
            countDownTimer.start();
        }
    }

    // Stores any changed server addresses; the network client is re-initialised when the API server changes
    @Override
    public void showServerConfig(ServerConfigBean data) {
        ServerConfigBean bean = data;
        if (bean != null) {
            // An address is stored only when it is non-empty and differs from the current one.
            // Only an API server change re-initialises the network client.
            if (!TextUtils.isEmpty(bean.getApiServer()) && !AppConfig.getApiServer().equals(bean.getApiServer())) {
                AppConfig.setApiServer(bean.getApiServer());
                BaseNetworkApi.init(new ServerUrlProvider(AppConfig.getAppContext()));
            }
            if (!TextUtils.isEmpty(bean.getImageServer()) && !AppConfig.getImageServer().equals(bean.getImageServer())) {
                AppConfig.setImageServer(bean.getImageServer());
            }
            if (!TextUtils.isEmpty(bean.getOwaServer()) && !AppConfig.getOwaServer().equals(bean.getOwaServer())) {
                AppConfig.setOwaServer(bean.getOwaServer());
            }
        }
        // Runs whether or not a config bean arrived, so login always ends on one of the three
        // screens.
        navigateAfterLogin();
    }
}
