/*
 * Hosts two login fragments, one for account login and one for code login, in a single container
 * and switches between them through two tab labels. Each fragment is created lazily and added to
 * the container only once. After that, switching just hides every other fragment in the fragments
 * list and shows the chosen one. Fragment references are saved in onSaveInstanceState and restored
 * in initData, so after recreation they are back in the list. Both entering this screen and
 * pressing back clear any logged-in state, the cache and the network setup. The screen is scaled
 * against a 667dp design height.
 */
package com.zalvator.sms.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.baselibrary.manager.ActivityStack;
import com.zalvator.baselibrary.manager.CacheManager;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.api.ServerUrlProvider;
import com.zalvator.sms.databinding.ActivityLoginBinding;
import com.zalvator.sms.login.fragment.AccountLoginFragment;
import com.zalvator.sms.login.fragment.CodeLoginFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements CustomAdapt {

    /**
     * Tracks every fragment placed in the container so hideOthersAndShow can hide all but one.
     * Entries are added only by addFragment after a real add, or by registerFragment after a
     * restore.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private AccountLoginFragment accountFragment;
    private CodeLoginFragment codeFragment;

    /**
     * Fragments are compared by identity. commitAllowingStateLoss lets a tab switch commit even
     * after the state has been saved, without throwing.
     */
    private void hideOthersAndShow(Fragment to) {
        for (Fragment f : fragments) {
            if (f != to) {
                getSupportFragmentManager().beginTransaction().hide(f).commitAllowingStateLoss();
            }
        }
        getSupportFragmentManager().beginTransaction().show(to).commitAllowingStateLoss();
    }

    /**
     * The selected tab is shown at 18 and the other at 16, and only the selected tab's divider is
     * visible. showCodeTab mirrors this.
     */
    private void showAccountTab() {
        binding.loginByCode.setSelected(false);
        binding.loginByCode.setTextSize(16);
        binding.loginByAccount.setSelected(true);
        binding.loginByAccount.setTextSize(18);
        binding.loginCodeDivider.setVisibility(View.GONE);
        binding.loginAccountDivider.setVisibility(View.VISIBLE);
        // A fragment restored in initData is reused here instead of being created again.
        if (accountFragment == null) {
            accountFragment = new AccountLoginFragment();
        }
        addFragment(accountFragment);
        hideOthersAndShow(accountFragment);
    }

    private void showCodeTab() {
        binding.loginByCode.setSelected(true);
        binding.loginByCode.setTextSize(18);
        binding.loginByAccount.setSelected(false);
        binding.loginByAccount.setTextSize(16);
        binding.loginCodeDivider.setVisibility(View.VISIBLE);
        binding.loginAccountDivider.setVisibility(View.GONE);
        if (codeFragment == null) {
            codeFragment = new CodeLoginFragment();
        }
        addFragment(codeFragment);
        hideOthersAndShow(codeFragment);
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getFragment yields null for a key that was not saved, and registerFragment skips null,
        // so only fragments that existed before recreation are tracked.
        if (savedInstanceState != null) {
            accountFragment =
                (AccountLoginFragment)
                    getSupportFragmentManager()
                        .getFragment(savedInstanceState, "account_fragment_key");
            codeFragment =
                (CodeLoginFragment)
                    getSupportFragmentManager()
                        .getFragment(savedInstanceState, "code_fragment_key");
            registerFragment(accountFragment);
            registerFragment(codeFragment);
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Makes this screen the only activity left before any logout clean-up runs.
        ActivityStack.getInstance().finishOthers(LoginActivity.class);
        // 如果已经登录，退出登录，清除数据缓存
        if (AppConfig.getLoggedIn()) {
            AppConfig.setLoggedIn(false);
            CacheManager.getInstance().clear();
            // The network API is initialised again with a fresh URL provider after the cache is
            // cleared.
            BaseNetworkApi.init(new ServerUrlProvider(AppConfig.getAppContext()));
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.loginByAccount.setOnClickListener(view -> showAccountTab());

        binding.loginByCode.setOnClickListener(view -> showCodeTab());
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar
            .with(this)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .init();
        // The account tab is the default each time the view is initialised.
        showAccountTab();
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning false, the 667dp value is used as the design height for
        // screen scaling.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back performs the same logout clean-up as initIntent, then finishes every
                // activity on the stack and this one.
                if (AppConfig.getLoggedIn()) {
                    AppConfig.setLoggedIn(false);
                    CacheManager.getInstance().clear();
                    BaseNetworkApi.init(new ServerUrlProvider(AppConfig.getAppContext()));
                }
                ActivityStack.getInstance().finishAll();
                finish();
                break;
            default:
                break;
        }
        // The event is still passed on to the superclass after the activity has been finished.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only fragments that were created are saved. A tab that was never opened has no key, so
        // initData restores null for it.
        if (accountFragment != null) {
            getSupportFragmentManager()
                .putFragment(outState, "account_fragment_key", accountFragment);
        }
        if (codeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "code_fragment_key", codeFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    private void registerFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    private void addFragment(Fragment fragment) {
        // The isAdded guard stops a second add of the same fragment and a second list entry when a
        // tab is selected again.
        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.login_layout, fragment)
                .commitAllowingStateLoss();
            fragments.add(fragment);
        }
    }
}
