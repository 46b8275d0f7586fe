/*
 * About screen. initView sets the title bar and status bar styling, shows a fixed version label
 * and underlines two link labels. addListeners makes each label open WebViewActivity on a fixed
 * page, and back navigation closes the screen.
 */
package com.zalvator.sms.mine;

import android.graphics.Paint;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityAboutUsBinding;
import com.zalvator.sms.webview.WebViewActivity;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    protected void addListeners() {
        super.addListeners();
        // Both labels pass the same trailing arguments to openWebViewActivity and differ only in
        // the page they open.
        binding.tvUserAgreement.setOnClickListener(v -> WebViewActivity.openWebViewActivity(
                AboutUsActivity.this, "https://app.example/exam/rules",
                false, false, null
        ));

        binding.tvPrivacyPolicy.setOnClickListener(v -> WebViewActivity.openWebViewActivity(
                AboutUsActivity.this, "https://app.example/exam/privacyPolicy",
                false, false, null
        ));
    }

    @Override
    protected void initView() {
        TitleBar.TitleBarBuilder titleBuilder = new TitleBar.TitleBarBuilder(this);
        titleBuilder.setTitle(getString(R.string.about_us));
        titleBuilder.build();
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.title_bar))
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();

        binding.tvVersion.setText("sms_3.2.0_220108_release");
        // Underlines both link labels so they read as tappable links.
        binding.tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected ActivityAboutUsBinding createBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the activity after the default back handling runs.
        finish();
    }
}
