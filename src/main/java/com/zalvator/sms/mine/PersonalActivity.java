/*
 * Shows the user's profile and lets the nickname and sex be edited. initIntent reads tenantId from
 * the cached LoginBean, and initView then asks the presenter to load the user info. showUserInfo
 * fills the labels and keeps userId, sex and nickName for later edits. Tapping the nickname or sex
 * row opens a bottom dialog whose submit sends a single key/value update. showInfoUpdated then
 * applies the new value locally and posts a PersonalEditMessage over EventBus.
 */
package com.zalvator.sms.mine;

import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.manager.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.PersonalEditMessage;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.databinding.ActivityPersonalBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.UserInfoView;
import com.zalvator.sms.mine.presenter.UserInfoPresenter;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PersonalActivity extends BaseMvpActivity<ActivityPersonalBinding, UserInfoPresenter> implements UserInfoView {
    /**
     * Stays null until showUserInfo runs. It is passed with every update request.
     */
    private String userId;
    private String tenantId;
    /**
     * Holds the code string last loaded or confirmed. It preselects the radio in the sex dialog
     * and suppresses updates that would not change anything.
     */
    private String sex;
    private String nickName;

    @Override
    protected void initIntent() {
        super.initIntent();
        // tenantId stays null when no login is cached or the cached bean has no data. loadData and
        // the update calls then pass null.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBarBuilder = new TitleBar.TitleBarBuilder(this);
        titleBarBuilder.setTitle("个人信息");
        titleBarBuilder.build();
        // 顶部栏
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.constraint_root_title))
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
        // The load depends on tenantId, which is set only in initIntent.
        loadData();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.nickName.setOnClickListener(view -> {
            initPresenter();
        });

        binding.sex.setOnClickListener(view -> {
            showSexDialog();
        });
    }

    @Override
    protected ActivityPersonalBinding createBinding() {
        return ActivityPersonalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserInfoPresenter initScreenObserver() {
        return new UserInfoPresenter();
    }

    /**
     * There is no null check here, unlike in the other screens.
     */
    @Override
    public void showUpdateError(ApiException apiException) {
        ToastUtils.show(apiException.message);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            userId = userInfoBean.getId();
            sex = userInfoBean.getSex();
            nickName = userInfoBean.getNickName();
            // An empty nickname falls back to the real name for display, but the field keeps the
            // empty value. As a result, the edit dialog opens without prefilled text.
            if (!TextUtils.isEmpty(nickName)) {
                binding.nickName.setText(nickName);
            } else {
                binding.nickName.setText(userInfoBean.getRealName());
            }

            // "10" = male, "20" = female, "30" = not disclosed
            if ("10".equals(sex)) {
                binding.sex.setText("男");
            } else if ("20".equals(sex)) {
                binding.sex.setText("女");
            } else if ("30".equals(sex)) {
                binding.sex.setText("保密");
            }
            // Account and real-name labels change only for non-empty values; otherwise the
            // layout's existing text remains.
            String loginName = userInfoBean.getLoginName();
            if (!TextUtils.isEmpty(loginName)) {
                binding.account.setText(loginName);
            }
            String realName = userInfoBean.getRealName();
            if (!TextUtils.isEmpty(realName)) {
                binding.realName.setText(realName);
            }
        }
    }

    /**
     * The key strings must match those sent by updateNickName and updateSex; any other key only
     * shows the toast.
     */
    @Override
    public void showInfoUpdated(String key, String value) {
        ToastUtils.show("修改成功!");
        if ("sex".equals(key)) {
            // sex is assigned before the checks below, so comparing sex or value gives the same
            // result.
            this.sex = value;
            if ("10".equals(value)) {
                binding.sex.setText("男");
            } else if ("20".equals(sex)) {
                binding.sex.setText("女");
            } else if ("30".equals(sex)) {
                binding.sex.setText("保密");
            }
            // The field that did not change is sent as null. For example, a sex change to "20"
            // posts (null, "20").
            EventBus.getDefault().post(new PersonalEditMessage(null, sex));
        } else if ("nickName".equals(key)) {
            nickName = value;
            binding.nickName.setText(value);
            EventBus.getDefault().post(new PersonalEditMessage(nickName, null));
        }
    }

    @Override
    public void showUserInfoError(ApiException apiException) {
        ToastUtils.show(apiException.message);
    }


    private void loadData() {
        getPresenter().loadUserInfo(tenantId);
    }

    /**
     * Opens the nickname dialog prefilled with the current nickname, with the cursor at its end.
     * Cancel hides the keyboard and closes the dialog.
     */
    private void initPresenter() {
        Dialogs r = Dialogs.newInstance();
        r.setLayoutId(R.layout.dialog_change_nickname);
        r.setConvertListener(
                new ADialogsConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                        final CustomInputView input = holder.getView(R.id.et_nickname);
                        if (!TextUtils.isEmpty(nickName)) {
                            input.getEdit().setText(nickName);
                            input.getEdit().setSelection(nickName.length());
                        }

                        holder.getView(R.id.tv_cancel).setOnClickListener(view -> {
                            KeyboardUtils.hideSoftInput(input.getEdit());
                            dialog.dismiss();
                            dialog.onDestroy();
                        });
                        holder.getView(R.id.tv_submit).setOnClickListener(view -> {
                            final String newName = input.getText();
                            // An invalid name leaves the dialog open, showing only the toast from
                            // isNameValid. A valid name is sent first and the dialog closes right
                            // away, without waiting for the result.
                            if (isNameValid(newName)) {
                                updateNickName(newName);
                                KeyboardUtils.hideSoftInput(input.getEdit());
                                dialog.dismiss();
                                dialog.onDestroy();
                            }
                        });
                    }
                });
        r.setShowBottom(true);
        r.setOutCancel(false);
        r.show(getSupportFragmentManager());
    }

    /**
     * An empty name and a one-character name get different toasts. "A" fails, while "Al" passes;
     * no upper length is checked here.
     */
    private boolean isNameValid(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getString(R.string.tips_empty_personal_name));
            return false;
        } else if (name.length() < 2) {
            ToastUtils.show(getString(R.string.tips_personal_name));
            return false;
        } else {
            return true;
        }
    }

    private void showSexDialog() {
        Dialogs r = Dialogs.newInstance();
        r.setLayoutId(R.layout.dialog_change_role);
        r.setConvertListener(
                new ADialogsConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                        final TextView submit = holder.getView(R.id.tv_submit);
                        final RadioGroup regroup = holder.getView(R.id.rg_group);
                        // Null is mapped to "" because a switch on a null String throws
                        // NullPointerException. An unknown or missing code clears the radio
                        // selection.
                        switch (sex == null ? "" : sex) {
                            case "10":
                                regroup.check(R.id.rb_male);
                                break;
                            case "20":
                                regroup.check(R.id.rb_female);
                                break;
                            case "30":
                                regroup.check(R.id.rb_secret);
                                break;
                            default:
                                regroup.clearCheck();
                                break;
                        }
                        holder.getView(R.id.tv_cancel).setOnClickListener(view -> {
                            dialog.dismiss();
                            dialog.onDestroy();
                        });
                        submit.setOnClickListener(view -> {
                            // With no radio selected the id matches none of the buttons, so newSex
                            // stays "" and nothing is sent. Picking the already-stored value is
                            // also skipped. The dialog closes in every case.
                            int id = regroup.getCheckedRadioButtonId();
                            String newSex = "";
                            if (id == R.id.rb_male) {
                                newSex = "10";
                            } else if (id == R.id.rb_female) {
                                newSex = "20";
                            } else if (id == R.id.rb_secret) {
                                newSex = "30";
                            }
                            if (!TextUtils.isEmpty(newSex) && !newSex.equals(sex)) {
                                updateSex(newSex);
                            }
                            dialog.dismiss();
                            dialog.onDestroy();
                        });
                    }
                });
        r.setShowBottom(true);
        r.setOutCancel(false);
        r.show(getSupportFragmentManager());
    }

    /**
     * The key string "nickName" is the one showInfoUpdated checks when applying the result.
     */
    private void updateNickName(String newName) {
        getPresenter().updateUserInfo(userId, tenantId, "nickName", newName);
    }

    private void updateSex(String newSex) {
        getPresenter().updateUserInfo(userId, tenantId, "sex", newSex);
    }

}
