/*
 * Shows the signed-in user's profile (display name, avatar, school) and lets the user replace the
 * avatar from the camera or gallery or change their school, education stage and major in a bottom
 * dialog. initView reads ids from the cached LoginBean, and initData then asks MinePresenter for
 * user and tenant data; results come back through the UserInfoView callbacks below. The school,
 * stage and major dropdowns load their lists lazily: a popup whose list is null asks the presenter
 * to load it, and the matching callback stores the list and reopens the popup. The pending picks
 * organ, eduStage and major are shared by the dialog, the three popups and the save callback. They
 * are cleared on cancel, on dismiss and after a successful save. The save path rewrites the cached
 * login data and posts a RefreshDataMessage.
 */
package com.zalvator.sms.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.EducationStageAdapter;
import com.zalvator.sms.adapter.MajorAdapter;
import com.zalvator.sms.adapter.SchoolAdapter;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.PersonalEditMessage;
import com.zalvator.sms.bean.RefreshDataMessage;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.contract.UserInfoView;
import com.zalvator.sms.databinding.FragmentMineBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.AboutUsActivity;
import com.zalvator.sms.mine.FeedbackActivity;
import com.zalvator.sms.mine.PersonalActivity;
import com.zalvator.sms.mine.SettingsActivity;
import com.zalvator.sms.presenter.MinePresenter;
import com.zalvator.sms.scan.ImageEngineProvider;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.widget.CustomItemOrgan;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class MineFragment extends BaseMvpFragment<FragmentMineBinding, MinePresenter> implements UserInfoView {

    /**
     * Cached login record read in initView; showProfileDialog writes the new school into it and
     * saves it back, so it must be non-null by the time a save succeeds.
     */
    private LoginBean loginBean;
    /**
     * photoPath holds the current avatar path, and while it is empty the avatar falls back to a
     * drawable chosen by gender. userId and tenantId are sent with avatar uploads, and tenantId
     * and warehouseId are replaced after a new school is saved.
     */
    private String photoPath, userId, sex, warehouseId, tenantId;
    /**
     * Built on the first gallery open and reused afterwards.
     */
    private PictureParameterStyle pictureStyle;
    /**
     * Last saved school/stage/major as reported by the presenter; the dialog prefills from it, and
     * showLabelDetails fills its label names in afterwards.
     */
    private SelectOrganAndMajorBean selectedOrganAndMajor;
    /**
     * Pending school pick in the open dialog; until it is set, the stage and major pickers refuse
     * to open.
     */
    private OrganBean organ;
    /**
     * Schools for the dropdown; null means not loaded yet, which makes showSchoolPopup request
     * them instead of showing a popup.
     */
    private List<OrganBean> organList;
    /**
     * Pending stage pick; stays null when the empty row is chosen, which keeps the major picker
     * blocked.
     */
    private EduAndMajorBean eduStage;
    /**
     * Stages of the picked school, each carrying its majors as children; null means not loaded,
     * and it is reset whenever a different school is picked.
     */
    private List<EduAndMajorBean> eduStageList;
    /**
     * Pending major pick; for a whole first-level major this is a new bean built from the parent's
     * id and label.
     */
    private EduAndMajorBean.MajorBean major;
    /**
     * Majors of the picked stage, usually the same list object as that stage's child list; created
     * empty in initView so clear() and isEmpty() are safe before any load.
     */
    private List<EduAndMajorBean.MajorBean> majorList;
    /**
     * Placeholder labels from string resources. emptyLabelText is also the label of the "none" row
     * put first in the stage and major lists, and emptyMajorLabelText marks the "whole first-level
     * major" row put first in a child list.
     */
    private String emptyLabelText, emptyMajorLabelText;
    /**
     * Item views of the currently built dialog, assigned in convertView; null until the organ
     * dialog is first shown, hence the null checks in the popups.
     */
    private CustomItemOrgan organItem, eduStageItem, majorItem;

    /**
     * Builds the picker theme from app and picker-library resources; colours are resolved through
     * hostActivity, so this needs the fragment to be attached.
     */
    private PictureParameterStyle createPictureStyle() {
        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        pictureParameterStyle.isChangeStatusBarFontColor = true;
        pictureParameterStyle.isOpenCompletedNumStyle = false;
        pictureParameterStyle.isOpenCheckNumStyle = true;
        pictureParameterStyle.pictureStatusBarColor = ContextCompat.getColor(hostActivity, R.color.white);
        pictureParameterStyle.pictureTitleBarBackgroundColor = ContextCompat.getColor(hostActivity, R.color.white);
        pictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(hostActivity, R.color.white);
        pictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        pictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        pictureParameterStyle.pictureFolderCheckedDotStyle = com.luck.picture.lib.R.drawable.picture_orange_oval;
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        pictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(hostActivity, R.color.black);
        pictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(hostActivity, R.color.gray_6);
        pictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(hostActivity, R.color.white);
        pictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_bg_orange;
        pictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_complete_orange_bg;
        pictureParameterStyle.pictureCheckedStyle = com.luck.picture.lib.R.drawable.picture_wechat_num_selector;
        pictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_wechat_title_bg;
        pictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        pictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_close;
        pictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(hostActivity, R.color.white_f4);
        pictureParameterStyle.pictureCheckNumBgStyle = com.luck.picture.lib.R.drawable.picture_num_oval;
        pictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(hostActivity, R.color.white_fa);
        pictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(hostActivity, R.color.half_white);
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(hostActivity, R.color.white_fa);
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(hostActivity, R.color.gray_6);
        pictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(hostActivity, R.color.action_bar_bg);
        pictureParameterStyle.pictureExternalPreviewDeleteStyle = com.luck.picture.lib.R.drawable.picture_icon_delete;
        pictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        pictureParameterStyle.pictureNavBarColor = ContextCompat.getColor(hostActivity, R.color.black_2b);
        return pictureParameterStyle;
    }

    private void openGallery() {
        // Lazy creation means the style is built once per fragment instance and reused by later
        // gallery opens.
        if (pictureStyle == null) pictureStyle = createPictureStyle();
        // 跳转相册选择图片
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .imageEngine(ImageEngineProvider.getInstance())
                .setPictureStyle(pictureStyle)// 主题样式
                .imageSpanCount(4)// 每行显示个数
                .isCompress(true)// 是否压缩
                .selectionMode(1)// 单选
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item is used because selectionMode(1) allows a single
                        // pick; an empty or null result uploads nothing.
                        LocalMedia media = null;
                        if (result != null && !result.isEmpty()) {
                            media = result.get(0);
                            // The compressed copy is uploaded, which relies on isCompress(true)
                            // above producing it.
                            String path = media.getCompressPath();
                            // The upload runs in the presenter with the ids captured in initView;
                            // after a school change tenantId holds the new tenant id.
                            getPresenter().uploadAvatar(userId, tenantId, new File(path));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }

                });
    }

    private void openCamera() {
        // Same upload path as openGallery, but captures a new photo directly and without the
        // custom gallery style.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getInstance())
                .isCompress(true)// 是否压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia media = null;
                        if (result != null && !result.isEmpty()) {
                            media = result.get(0);
                            String path = media.getCompressPath();
                            getPresenter().uploadAvatar(userId, tenantId, new File(path));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }

                });
    }

    private void showOrganDialog() {
        // Requests the saved selection before building the dialog so showSelectedOrganMajor can
        // refresh selectedOrganAndMajor; convertView reads whatever that field holds when the
        // dialog builds its view.
        getPresenter().loadSelectedOrganAndMajor();
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog_organ);
        dialogs.setConvertListener(new ADialogsConvertListener() {

                    @Override
                    protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                        // Kept in fields so the popups can clear the stage and major texts when an
                        // earlier choice changes.
                        organItem = (CustomItemOrgan) holder.getView(R.id.civ_organ_name);
                        eduStageItem = (CustomItemOrgan) holder.getView(R.id.civ_edu_stage);
                        majorItem = (CustomItemOrgan) holder.getView(R.id.civ_major);
                        // Without a saved selection an empty bean is used, so all three names
                        // below come back empty and nothing is prefilled.
                        if (selectedOrganAndMajor == null) selectedOrganAndMajor = new SelectOrganAndMajorBean();
                        String organName = selectedOrganAndMajor.getTenantName(), labelName = selectedOrganAndMajor.getEduLabelName(), majorLabelName = selectedOrganAndMajor.getMajorLabelName();
                        // The saved school is rebuilt as a pending pick with the current
                        // warehouseId, because the stage popup loads its list by the school's
                        // warehouse id.
                        if (!TextUtils.isEmpty(organName)) {
                            organItem.getInputView().setText(organName);
                            organ = new OrganBean();
                            organ.setName(organName);
                            organ.setId(selectedOrganAndMajor.getUcTenantId());
                            organ.setWarehouseId(warehouseId);
                        }

                        // An empty saved stage shows the placeholder and leaves eduStage null; a
                        // saved one becomes the pending pick with its id.
                        if (TextUtils.isEmpty(labelName)) {
                            eduStageItem.getInputView().setText(emptyLabelText);
                        } else {
                            eduStageItem.getInputView().setText(labelName);
                            eduStage = new EduAndMajorBean();
                            eduStage.setLabelName(labelName);
                            eduStage.setId(selectedOrganAndMajor.getEducationStage());
                        }

                        // The major row uses emptyLabelText as its placeholder; a saved major
                        // becomes the pending pick with its class id.
                        if (TextUtils.isEmpty(majorLabelName)) {
                            majorItem.getInputView().setText(emptyLabelText);
                        } else {
                            majorItem.getInputView().setText(majorLabelName);
                            major = new EduAndMajorBean.MajorBean();
                            major.setLabelName(majorLabelName);
                            major.setId(selectedOrganAndMajor.getMajorClassId());
                        }

                        // 选择学校
                        organItem.setInputClickListener(v -> showSchoolPopup(organItem.getInputView(), organItem.getArrow()));
                        // 选择学段
                        eduStageItem.setInputClickListener(v -> {
                            // The stage list is loaded by the picked school's warehouse id, so the
                            // popup cannot open without a school.
                            if (organ == null) {
                                ToastUtils.show(R.string.please_select_school);
                                return;
                            }
                            showEduStagePopup(eduStageItem.getInputView(), eduStageItem.getArrow());

                        });

                        // 选择专业
                        majorItem.setInputClickListener(v -> {
                            // Majors come from the picked stage's children, so both a school and a
                            // stage must be chosen first.
                            if (organ == null) {
                                ToastUtils.show(R.string.please_select_school);
                                return;
                            }

                            if (eduStage == null) {
                                ToastUtils.show(R.string.please_select_edu_stage);
                                return;
                            }
                            showMajorPopup(majorItem.getInputView(), majorItem.getArrow());

                        });

                        // Cancel drops the pending picks so the next open starts again from the
                        // saved selection.
                        holder.getView(R.id.tv_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                            dialog.onDestroy();

                            // 清空已选的学校、学段和专业
                            if (organ != null) organ = null;
                            if (eduStage != null) eduStage = null;
                            if (major != null) major = null;

                        });

                        // Only the school is required; an unpicked stage or major is sent as empty
                        // id and label strings.
                        holder.getView(R.id.tv_finished).setOnClickListener(v -> {
                            if (organ == null) {
                                ToastUtils.show(R.string.please_select_school);
                                return;
                            }

                            // For example, school {id "t1", name "A"}, stage {id "e2", label "B"}
                            // and no major send ("t1", "e2", "", "A", "B", "").
                            String ucTenantId = organ.getId(), tenantName = organ.getName(), educationStage = "", eduLabelName = "";
                            if (eduStage != null) {
                                educationStage = eduStage.getId();
                                eduLabelName = eduStage.getLabelName();
                            }

                            String majorClassId = "", selectedMajorLabelName = "";
                            if (major != null) {
                                majorClassId = major.getId();
                                selectedMajorLabelName = major.getLabelName();
                            }
                            // The dialog is handed to the presenter so the success callback
                            // showProfileDialog can close it.
                            getPresenter().saveOrganAndMajor(dialog, userId, ucTenantId, educationStage, majorClassId, tenantName, eduLabelName, selectedMajorLabelName);
                        });

                        ((Dialogs) dialog).setOnDismissListener(() -> {
                            Logger.t("Dialog").d((Object) "dismiss");
                            // Resets picks and the cached school and stage lists, so the next
                            // dialog reloads them from the presenter.
                            initPresenter();
                        });
                    }
                });
        // Shown anchored to the bottom; a tap outside cancels it.
        dialogs.setShowBottom(true);
        dialogs.setOutCancel(true);
        dialogs.show(getChildFragmentManager());
    }

    private void openAboutUs() {
        startActivity(new Intent(hostActivity, AboutUsActivity.class));
    }

    private void openFeedback() {
        startActivity(new Intent(hostActivity, FeedbackActivity.class));
    }

    private void openPersonalInfo() {
        startActivity(new Intent(hostActivity, PersonalActivity.class));
    }

    private void openSettings() {
        startActivity(new Intent(hostActivity, SettingsActivity.class));
    }

    /**
     * Clears the pending picks and sets organList and eduStageList to null so the popups reload.
     * majorList is left as it is and is replaced when a stage is picked.
     */
    private void initPresenter() {
        if (organ != null) organ = null;
        if (eduStage != null) eduStage = null;
        if (major != null) major = null;
        if (organList != null) organList = null;
        if (eduStageList != null) eduStageList = null;
    }

    private void loadUserData() {
        getPresenter().loadUserInfo();
    }

    @Override
    public void showUserError(ApiException exception) {
        // Shows the exception's message directly, with no fallback text.
        ToastUtils.show(exception.message);
    }

    @Override
    public void onDestroy() {
        // Unregisters what initData registered, so no EventBus message reaches a destroyed
        // fragment.
        super.onDestroy();
        // 反注册eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showOrganLoadError(ApiException exception) {
        // The fixed fallback text is used when the exception or its message is missing.
        String error = "更换失败";
        if (exception != null && !TextUtils.isEmpty(exception.message)) {
            error = exception.message;
        }
        ToastUtils.show(error);
    }

    @Override
    public void showOrganSaveError(int type, String tag, ApiException e) {

    }

    @Override
    public void showSaveError(ApiException exception) {

    }

    @Override
    public void showMajorLoadError(ApiException exception) {

    }

    @Override
    public void showEduError(ApiException exception) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Without a cached login the id fields stay null and are passed as null to the presenter
        // calls.
        loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null) {
            userId = loginBean.getData().getUserId();
            loginBean.getData().getTenantName();
            sex = loginBean.getData().getSex();
            warehouseId = loginBean.getData().getWarehouseId();
            tenantId = loginBean.getData().getTenantId();
        }
        // The placeholders are loaded here because the dialog and popups compare list labels
        // against them.
        emptyLabelText = getString(R.string.edu_stage);
        emptyMajorLabelText = getString(R.string.major);
        // Starts empty so the popups can call isEmpty() and clear() before any majors are loaded.
        majorList = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // 进入个人详情页面
        binding.more.setOnClickListener(v -> openPersonalInfo());
        // The more arrow and the name both open the same personal-details screen.
        binding.name.setOnClickListener(v -> openPersonalInfo());
        // The avatar opens the photo-source chooser instead of the details screen.
        binding.cvHead.setOnClickListener(v -> {
            showAvatarDialog();
        });
        // Opens the school/stage/major dialog.
        binding.changeOrgan.setOnClickListener(v -> showOrganDialog());
        binding.feedback.setOnClickListener(v -> openFeedback());
        binding.aboutUs.setOnClickListener(v -> openAboutUs());
        binding.setting.setOnClickListener(v -> openSettings());
    }

    @Override
    protected void initData() {
        // Shows the content state right away; the profile fields fill in as the presenter
        // callbacks arrive.
        showLoadSuccess();
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarDarkFont(true)
                .init();
        // Registered before the loads so any PersonalEditMessage posted afterwards reaches
        // personalEditMsg.
        EventBus.getDefault().register(this);
        loadUserData();
        // Loads tenant data for the tenantId read from the cached login in initView.
        getPresenter().loadTenantData(tenantId);
    }

    /**
     * Delivered on the main thread because it updates views; only non-empty fields of the message
     * are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personalEditMsg(PersonalEditMessage msg) {
        if (!TextUtils.isEmpty(msg.getNickname())) {
            binding.name.setText(msg.getNickname());
        }

        // A gender change only swaps the default avatar; an uploaded photo (non-empty photoPath)
        // stays.
        if (!TextUtils.isEmpty(msg.getGender())) {
            // 没有获取到个人头像
            if (TextUtils.isEmpty(photoPath)) {
                // "20" picks the woman drawable; any other value picks the man drawable.
                if ("20".equals(msg.getGender()))
                    binding.photo.setImageResource(R.drawable.woman);
                else
                    binding.photo.setImageResource(R.drawable.man);
            }
        }
    }

    private void showAvatarDialog() {
        // Bottom chooser with three actions; each action starts its picker, if any, and then
        // closes the chooser.
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog_avatar);
        dialogs.setConvertListener(new ADialogsConvertListener() {

                    @Override
                    protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                        holder.getView(R.id.tv_avatar_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                            dialog.onDestroy();
                        });

                        holder.getView(R.id.tv_take_photo).setOnClickListener(v -> {
                            openCamera();
                            dialog.dismiss();
                            dialog.onDestroy();
                        });

                        holder.getView(R.id.tv_album).setOnClickListener(v -> {
                            openGallery();
                            dialog.dismiss();
                            dialog.onDestroy();
                        });
                    }
                });
        dialogs.setShowBottom(true);
        // Not cancellable by tapping outside, so it closes only through one of its three buttons.
        dialogs.setOutCancel(false);
        dialogs.show(getChildFragmentManager());
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void showUpdateError(ApiException exception) {
        // The fixed fallback text is used when the exception or its message is missing.
        String error = "获取个人信息失败";
        if (exception != null && !TextUtils.isEmpty(exception.message)) {
            error = exception.message;
        }
        ToastUtils.show(error);

    }

    /**
     * If no stage list exists, which happens when the stage came from the saved selection, it is
     * loaded first with type 1. showEduAndMajors then finds the picked stage's children, stores
     * them as majorList and calls this method again.
     */
    private void showMajorPopup(TextView inputView, ImageView arrow) {
        if (eduStageList == null) {
            getPresenter().loadEduAndMajors(organ.getWarehouseId(), inputView, arrow, 1);
            return;
        }

        // Puts the "none" row first only when it is not already there, so reopening does not add
        // it twice. For example, [A, B] becomes [none, A, B], and the next open sees "none" first
        // and leaves the list alone.
        if (majorList.isEmpty() || !emptyLabelText.equals(majorList.get(0).getLabelName())) {
            // 添加空选项
            EduAndMajorBean.MajorBean empty = new EduAndMajorBean.MajorBean();
            // An empty id with parentId "0" makes the row count as top-level; picking it shows its
            // label but leaves major null.
            empty.setId("");
            empty.setParentId("0");
            empty.setLabelName(emptyLabelText);
            majorList.add(0, empty);
        }

        View popupView = View.inflate(hostActivity, R.layout.popup_dropdown, null);
        RecyclerView recycleView = popupView.findViewById(R.id.rv_dropdown);
        recycleView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // 设置适配器
        MajorAdapter adapter = new MajorAdapter();
        recycleView.setAdapter(adapter);
        adapter.setData(majorList);
        // 设置宽度和高度
        PopupWindow popupWindow = new PopupWindow(popupView, SpannableUtils.dpToPx(292), SpannableUtils.dpToPx(160), true);// 分别是宽度和高度

        // The list has two levels. Tapping a first-level major that has children replaces the rows
        // with those children and keeps the popup open. Any other tap picks a major and closes it.
        adapter.setBaseOnItemClickListener(position -> {
            EduAndMajorBean.MajorBean majorBean = adapter.getData().get(position);
            // Reset first, so a top-level row with an empty id ends with no major picked.
            major = null;
            if ("0".equals(majorBean.getParentId()) && majorBean.getChild() != null && !majorBean.getChild().isEmpty()) {
                // 一级专业有子专业时展开子专业列表, 首项代表整个一级专业
                List<EduAndMajorBean.MajorBean> children = majorBean.getChild();
                // The child list is changed in place and stays inside its parent bean, so the
                // "whole" row is added only once per parent.
                if (children.get(0) == null || !emptyMajorLabelText.equals(children.get(0).getLabelName())) {
                    // For example, parent {id "m1", label "Sci"} with children [Phys] becomes
                    // [whole {label emptyMajorLabelText, id "m1", parentId "Sci"}, Phys].
                    EduAndMajorBean.MajorBean whole = new EduAndMajorBean.MajorBean();
                    whole.setLabelName(emptyMajorLabelText);
                    whole.setId(majorBean.getId());
                    whole.setParentId(majorBean.getLabelName());
                    children.add(0, whole);
                }
                adapter.setData(children);
            } else {
                // A leaf row with parentId "0" is a first-level major without children; it is kept
                // only when it has an id.
                if ("0".equals(majorBean.getParentId())) {
                    inputView.setText(majorBean.getLabelName());
                    if (!TextUtils.isEmpty(majorBean.getId())) {
                        major = majorBean;
                    }
                } else if (emptyMajorLabelText.equals(majorBean.getLabelName())) {
                    // 选中整个一级专业, parentId 中保存的是一级专业名称
                    inputView.setText(majorBean.getParentId());
                    // The "whole" row stores the parent's label in parentId, so the pick is
                    // rebuilt as {id "m1", label "Sci"} rather than keeping the placeholder label.
                    EduAndMajorBean.MajorBean parent = new EduAndMajorBean.MajorBean();
                    parent.setId(majorBean.getId());
                    parent.setLabelName(majorBean.getParentId());
                    major = parent;
                } else {
                    inputView.setText(majorBean.getLabelName());
                    major = majorBean;
                }
                // The popup closes only on a final pick, not while drilling into children.
                popupWindow.dismiss();
            }
        });

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss(); // 关闭
        }

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        int[] location = new int[2];
        inputView.getLocationOnScreen(location);

        // Anchored below the input and aligned to its end, shifted 12dp right and 5dp up.
        popupWindow.showAsDropDown(inputView, SpannableUtils.dpToPx(12), -SpannableUtils.dpToPx(5), Gravity.END);

        // 设置箭头向上
        rotateArrowUp(arrow);

        // Whether a row is picked or the user taps outside, dismissing turns the arrow back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复箭头位置
                rotateArrowDown(arrow);
            }
        });

    }

    @Override
    protected FragmentMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the base fragment adds the root to the container.
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // A null result leaves the current name, avatar and school as they are.
        if (userInfo != null) {
            // 获取个人信息
            if (TextUtils.isEmpty(userInfo.getNickName())) {
                // The real name is shown when there is no nickname.
                binding.name.setText(userInfo.getRealName());
            } else {
                binding.name.setText(userInfo.getNickName());
            }

            // Kept so personalEditMsg knows whether an uploaded avatar exists before swapping in a
            // default one.
            photoPath = userInfo.getPhoto();
            if (TextUtils.isEmpty(photoPath)) {
                // 根据性别显示默认头像
                if ("20".equals(sex))
                    binding.photo.setImageResource(R.drawable.woman);
                else
                    binding.photo.setImageResource(R.drawable.man);
            } else {
                // The stored photo path is turned into a full URL before loading.
                ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(photoPath)).into(binding.photo);
            }

            // 获取所属学校
            binding.organ.setText(userInfo.getTenantName());
        }
    }

    /**
     * With no school list yet it asks the presenter to load one; showOrgans stores it and calls
     * this method again.
     */
    private void showSchoolPopup(TextView inputView, ImageView arrow) {
        if (organList == null) {
            getPresenter().loadOrgans(userId, inputView, arrow);
            return;
        }

        View popupView = View.inflate(hostActivity, R.layout.popup_dropdown, null);
        RecyclerView recycleView = popupView.findViewById(R.id.rv_dropdown);
        recycleView.setLayoutManager(new LinearLayoutManager(hostActivity));

        // 设置适配器
        SchoolAdapter adapter = new SchoolAdapter();
        recycleView.setAdapter(adapter);
        adapter.setData(organList);
        // 设置宽度和高度
        PopupWindow popupWindow = new PopupWindow(popupView, SpannableUtils.dpToPx(292), SpannableUtils.dpToPx(160), true);// 分别是宽度和高度

        // Picking the same school again only closes the popup. A different school clears the stage
        // and major lists, picks and texts, because stages depend on the school.
        adapter.setBaseOnItemClickListener(position -> {
            OrganBean organBean = adapter.getData().get(position);
            // 选择为不同学校的时候
            if (organ == null || !organ.getId().equals(organBean.getId())) {
                // 清空学段和专业列表
                eduStageList = null;
                // The stage list is nulled so the stage popup reloads for the new school's
                // warehouse id.
                majorList.clear();
                // 清空学段
                if (eduStageItem != null) {
                    eduStageItem.getInputView().setText("");
                }

                // 清空专业
                if (majorItem != null) majorItem.getInputView().setText("");
                inputView.setText(organBean.getName());
                major = null;
                eduStage = null;
                organ = organBean;
            }

            // Closes the popup whether or not the choice changed.
            popupWindow.dismiss();

        });

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss(); // 关闭
        }

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        int[] location = new int[2];
        inputView.getLocationOnScreen(location);

        popupWindow.showAsDropDown(inputView, SpannableUtils.dpToPx(12), -SpannableUtils.dpToPx(5), Gravity.END);

        // 设置箭头向上
        rotateArrowUp(arrow);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复箭头位置
                rotateArrowDown(arrow);
            }
        });

    }

    @Override
    public void showSelectedOrganMajor(SelectOrganAndMajorBean organAndMajorBean) {
        // A null result leaves an empty bean, so the dialog opens with nothing prefilled.
        if (organAndMajorBean != null) {
            selectedOrganAndMajor = organAndMajorBean;
            // 每次调用该方法后, 都获取学段和专业的标签名
            String educationStage = organAndMajorBean.getEducationStage();
            // The saved bean carries ids; the label names arrive later in showLabelDetails, type 1
            // for the stage and type 2 for the major.
            if (!TextUtils.isEmpty(educationStage))
                getPresenter().loadLabelDetail(warehouseId, educationStage, 1);

            String majorClassId = organAndMajorBean.getMajorClassId();
            if (!TextUtils.isEmpty(majorClassId))
                getPresenter().loadLabelDetail(warehouseId, majorClassId, 2);

        } else {
            selectedOrganAndMajor = new SelectOrganAndMajorBean();
        }
    }

    @Override
    public void showOrgans(List<OrganBean> organArray, TextView inputView, ImageView arrow) {
        // Stores the loaded schools and reopens the popup that asked for them.
        this.organList = organArray;
        showSchoolPopup(inputView, arrow);

    }

    @Override
    public void showEduAndMajors(List<EduAndMajorBean> eduAndMajorList, TextView inputView, ImageView arrow, int type) {
        // A null list becomes empty, so the stage popup shows only its "none" row instead of
        // asking to load again.
        if (eduAndMajorList == null) eduAndMajorList = new ArrayList<>();
        this.eduStageList = eduAndMajorList;
        // Type 1 comes from showMajorPopup and any other value from showEduStagePopup; both store
        // the full stage list first.
        if (type == 1) {
            if (!eduAndMajorList.isEmpty()) {
                // 选择专业
                for (EduAndMajorBean item : this.eduStageList) {
                    String eduStageId = item.getId();
                    // Rows without an id, such as an earlier "none" row, are skipped.
                    if (TextUtils.isEmpty(eduStageId)) continue;
                    // 找到当前选中的学段
                    if (eduStageId.equals(eduStage.getId())) {
                        // 拿到专业
                        List<EduAndMajorBean.MajorBean> majors = item.getChild();
                        if (majors == null) majors = new ArrayList<>();
                        // The matched stage's children become majorList and the major popup opens;
                        // if no stage matches, no popup opens.
                        majorList = majors;
                        showMajorPopup(inputView, arrow);
                    }
                }
            }
        } else {
            // Opens the stage popup now that eduStageList is set.
            showEduStagePopup(inputView, arrow);
        }


    }

    @Override
    public void showProfileDialog(ADialogs dialog, String ucTenantId, String tenantName, String educationStage, String eduLabelName, String majorClassId, String majorLabelName, String warehouseId) {
        // Runs after a successful save and reloads tenant data for the new school before closing
        // the dialog.
        getPresenter().loadTenantData(ucTenantId);
        // 关闭弹窗
        dialog.dismiss();
        dialog.onDestroy();
        // 更新已选的学校、学段和专业
        if (selectedOrganAndMajor != null) {
            // Copies the saved values so the next dialog prefills with them without waiting for a
            // reload.
            selectedOrganAndMajor.setUcTenantId(ucTenantId);
            selectedOrganAndMajor.setTenantName(tenantName);
            selectedOrganAndMajor.setEducationStage(educationStage);
            selectedOrganAndMajor.setEduLabelName(eduLabelName);
            selectedOrganAndMajor.setMajorClassId(majorClassId);
            selectedOrganAndMajor.setMajorLabelName(majorLabelName);
        }

        // 清空弹窗中的临时选择
        if (organ != null) organ = null;
        if (eduStage != null) eduStage = null;
        if (major != null) major = null;

        // Later avatar uploads use the new tenant id.
        this.tenantId = ucTenantId;

        // 更新并缓存登录信息, 然后通知刷新数据
        loginBean.getData().setTenantId(ucTenantId);
        loginBean.getData().setTenantName(tenantName);
        loginBean.getData().setWarehouseId(warehouseId);
        this.warehouseId = warehouseId;
        CacheManager.getInstance().save(loginBean);
        // Posted after the cache is saved, so receivers see the new tenant data.
        EventBus.getDefault().post(new RefreshDataMessage());
    }

    @Override
    public void showUserMessage(String message) {
        // The message is joined to the image-server base to form the URL, and is kept in photoPath
        // so later gender edits do not replace it.
        photoPath = AppConfig.getImageServer() + message;
        ImageLoaderManager.getInstance().newRequest(photoPath).into(binding.photo);
    }

    @Override
    public void showLabelDetails(int type, String response, List<LabelDetailBean> labelDetails) {
        // Only the first label detail is used; type 1 sets the stage name and type 2 the major
        // name, and other types change nothing.
        switch (type) {
            case 1:
                if (labelDetails != null && !labelDetails.isEmpty()) {
                    LabelDetailBean details = labelDetails.get(0);
                    selectedOrganAndMajor.setEduLabelName(details.getLabelName());
                }
                break;
            case 2:
                if (labelDetails != null && !labelDetails.isEmpty()) {
                    LabelDetailBean details = labelDetails.get(0);
                    selectedOrganAndMajor.setMajorLabelName(details.getLabelName());
                }
                break;
        }
    }

    /**
     * Same lazy load as the major popup but with type 0, which makes showEduAndMajors come back
     * here.
     */
    private void showEduStagePopup(TextView inputView, ImageView arrow) {
        if (eduStageList == null) {
            getPresenter().loadEduAndMajors(organ.getWarehouseId(), inputView, arrow, 0);
            return;
        }

        // Puts the "none" row first once, with an empty id, as in the major popup.
        if (eduStageList.isEmpty() || !emptyLabelText.equals(eduStageList.get(0).getLabelName())) {
            // 添加空选项
            EduAndMajorBean empty = new EduAndMajorBean();
            empty.setId("");
            empty.setLabelName(emptyLabelText);
            eduStageList.add(0, empty);
        }

        View popupView = View.inflate(hostActivity, R.layout.popup_dropdown, null);
        RecyclerView recycleView = popupView.findViewById(R.id.rv_dropdown);
        recycleView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // 设置适配器
        EducationStageAdapter adapter = new EducationStageAdapter();
        recycleView.setAdapter(adapter);
        adapter.setData(eduStageList);
        // 设置宽度和高度
        PopupWindow popupWindow = new PopupWindow(popupView, SpannableUtils.dpToPx(292), SpannableUtils.dpToPx(160), true);// 分别是宽度和高度

        // Picking the already chosen stage just closes the popup.
        adapter.setBaseOnItemClickListener(position -> {
            EduAndMajorBean eduAndMajorBean = adapter.getData().get(position);
            // A new stage clears the major pick and text. The "none" row leaves eduStage null and
            // shows the no-stage hint. A real stage stores itself and its children as majorList.
            if (eduStage == null || !eduStage.getId().equals(eduAndMajorBean.getId())) {
                // 清空专业列表
                majorList.clear();
                // 清空专业
                if (majorItem != null) majorItem.getInputView().setText("");
                major = null;
                eduStage = null;
                inputView.setText(eduAndMajorBean.getLabelName());
                if (TextUtils.isEmpty(eduAndMajorBean.getId())) {
                    majorItem.getInputView().setHint(R.string.empty_edu_stage);

                } else {
                    // A stage without children gets an empty major list, so the major popup shows
                    // only its "none" row.
                    List<EduAndMajorBean.MajorBean> majors = eduAndMajorBean.getChild();
                    if (majors == null) {
                        majors = new ArrayList<>();
                    }
                    majorList = majors;
                    eduStage = eduAndMajorBean;
                    majorItem.getInputView().setHint(R.string.please_select_major);
                }

            }

            popupWindow.dismiss();

        });

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss(); // 关闭
        }

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        int[] location = new int[2];
        inputView.getLocationOnScreen(location);

        popupWindow.showAsDropDown(inputView, SpannableUtils.dpToPx(12), -SpannableUtils.dpToPx(5), Gravity.END);

        // 设置箭头向上
        rotateArrowUp(arrow);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复箭头位置
                rotateArrowDown(arrow);
            }
        });

    }

    /**
     * 添加箭头向上旋转的动画  当下拉框弹出时箭头向上
     */
    private void rotateArrowUp(ImageView arrow) {
        // The target angle is absolute, so repeated opens stay at 90 degrees instead of adding up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 90f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 添加箭头恢复原位的动画  当下拉框收起时箭头恢复
     */
    private void rotateArrowDown(ImageView arrow) {
        // Animates from the current angle back to 0 over 300 ms, matching rotateArrowUp.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 0f);
        animator.setDuration(300);
        animator.start();
    }
}
