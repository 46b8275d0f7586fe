/*
 * Drives account-and-password login. Each keystroke re-checks both fields and enables the login
 * button only while both hold at least six characters. A click on login validates again, marks bad
 * fields or asks LoginPresenter to log in. On success showLogin caches the session, keeps mobile
 * and isConfig, and requests server config. Whether that config arrives or fails,
 * navigateAfterLogin uses the kept values to open the next screen and finish the host activity.
 * Server login errors are routed by code to the matching field or to a toast.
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
import com.zalvator.sms.databinding.FragmentAccountLoginBinding;
import com.zalvator.sms.login.BindPhoneActivity;
import com.zalvator.sms.login.ForgetPasswordActivity;
import com.zalvator.sms.login.SelectSchoolActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.LoginView;
import com.zalvator.sms.login.presenter.LoginPresenter;
import com.zalvator.sms.util.DeviceUtils;
import com.zalvator.sms.widget.CustomInputView;

import com.hjq.toast.ToastUtils;

public class AccountLoginFragment extends BaseMvpFragment<FragmentAccountLoginBinding, LoginPresenter> implements LoginView, View.OnClickListener {
    /**
     * Set by showLogin before the config request is sent and read later by navigateAfterLogin. If
     * the response has no data, they keep their earlier values, which are 0 and null on first use,
     * so navigation goes to school selection.
     */
    private int isConfig;
    private String mobile;

    /**
     * The empty check comes before the length check, so null or blank text fails safely. For
     * example, five characters fail and six pass.
     */
    private boolean isAccountValid() {
        return !TextUtils.isEmpty(binding.inputAccount.getText()) && binding.inputAccount.getText().length() >= 6;
    }

    private boolean isPasswordValid() {
        return !TextUtils.isEmpty(binding.inputPwd.getText()) && binding.inputPwd.getText().length() >= 6;
    }

    // Unconfigured users pick a school first; configured users without a phone must bind one
    private void navigateAfterLogin() {
        // Only exactly 1 counts as configured. The mobile check is reached only for configured
        // users.
        if (1 != isConfig) {
            startActivity(new Intent(hostActivity, SelectSchoolActivity.class));
        } else if (TextUtils.isEmpty(mobile)) {
            startActivity(new Intent(hostActivity, BindPhoneActivity.class));
        } else {
            startActivity(new Intent(hostActivity, MainActivity.class));
        }
        // Finishing the host removes the login screen from the back stack whichever destination
        // was chosen.
        hostActivity.finish();
    }

    private void attemptLogin() {
        // Clears both messages first so errors from an earlier attempt or from the server do not
        // linger.
        binding.accountError.setText("");
        binding.pswError.setText("");
        String account = binding.inputAccount.getText();
        String password = binding.inputPwd.getText();
        boolean isPassword_valid = isPasswordValid();
        boolean isAccount_valid = isAccountValid();
        View focusView = null;
        boolean cancel = false;
        // Password is checked before account, so when both fail the last assignment leaves focus
        // on the account input.
        if (!isPassword_valid) {
            binding.pswError.setText(getString(R.string.login_error_password_wrong));
            focusView = binding.inputPwd;
            binding.inputPwd.setErrorBackground();
            cancel = true;
        }
        if (!isAccount_valid) {
            binding.accountError.setText(getString(R.string.login_error_account_wrong));
            focusView = binding.inputAccount;
            binding.inputAccount.setErrorBackground();
            cancel = true;
        }
        // focusView is non-null here because cancel is only set alongside it.
        if (cancel) {
            focusView.requestFocus();
        } else {
            submitLogin(account, password);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.forgetPsw.getId()) {
            startActivity(new Intent(getContext(), ForgetPasswordActivity.class));
        } else if (view.getId() == binding.btnLogin.getId()) {
            attemptLogin();
        }
    }

    /**
     * Uses the same validity rules as attemptLogin. A disabled button is dimmed to 40% opacity.
     */
    private void updateLoginButton() {
        if (isAccountValid() && isPasswordValid()) {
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
        binding.forgetPsw.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
    }

    @Override
    public void showServerConfigError(ApiException e) {
        navigateAfterLogin();
    }

    @Override
    protected void initData() {
        binding.inputAccount.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                // Clears a shown error as soon as the user edits the field, and only touches the
                // view when a message is present.
                if (!TextUtils.isEmpty(binding.accountError.getText())) {
                    binding.accountError.setText("");
                }
                updateLoginButton();
            }
        });
        binding.inputPwd.setOnTextChangedListener(new CustomInputView.InputChangedListener() {
            @Override
            public void onChanged() {
                if (!TextUtils.isEmpty(binding.pswError.getText())) {
                    binding.pswError.setText("");
                }
                updateLoginButton();
            }
        });
        showLoadSuccess();
    }

    private void submitLogin(String loginName, String password) {
        getPresenter().login(loginName, password);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private void saveLoginSession(LoginBean loginBean) {
        // The network client is re-initialised here, before showLogin issues the config request
        // that follows.
        AppConfig.setLoggedIn(true);
        CacheManager.getInstance().save(loginBean);
        BaseNetworkApi.init(new ServerUrlProvider(AppConfig.getAppContext()));
    }

    @Override
    protected FragmentAccountLoginBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAccountLoginBinding.inflate(inflater, container, false);
    }

    @Override
    public void showLoginError(ApiException e) {
        if (e == null) {
            return;
        }
        // Codes 30029 and 30030 mark the account field, while 30031, 30032 and 30040 mark the
        // password field. Any other code, or a null-free error with an unlisted code, only shows a
        // toast.
        switch (e.code) {
            case 30029:
            case 30030:
                binding.inputAccount.setErrorBackground();
                binding.accountError.setText(e.message);
                break;
            case 30031:
            case 30032:
            case 30040:
                binding.inputPwd.setErrorBackground();
                binding.pswError.setText(e.message);
                break;
            default:
                ToastUtils.show(e.message);
                break;

        }
    }

    @Override
    public void showLogin(LoginBean data) {
        saveLoginSession(data);
        // The ids default to empty strings, so the config request is still sent when the response
        // or its data is null.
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

    // Stores any changed server addresses; the network client is re-initialised when the API server changes
    @Override
    public void showServerConfig(ServerConfigBean bean) {
        if (bean != null) {
            // A server value replaces the stored one only when it is non-empty and differs. Only
            // an API server change re-initialises the network client. For example, if the received
            // API server equals the stored one, nothing is written and the client is left as is.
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
        // Navigation runs even when the bean is null, in which case no address changes.
        navigateAfterLogin();
    }
}
