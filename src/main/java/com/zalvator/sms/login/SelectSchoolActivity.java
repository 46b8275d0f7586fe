/*
 * Lets the logged-in user pick an organization and, optionally, an education stage and a major,
 * then saves the choice and moves on. initIntent reads the user and warehouse ids from the cached
 * LoginBean. initView asks for the previously saved selection; showOrganMajor and showLabels use
 * it to fill the three fields. Each dropdown loads its data lazily: while its list is null it
 * sends a request and returns, and the matching view callback stores the list and calls the show
 * method again. The selectedOrgan, selectedEdu and selectedMajor fields are shared by all three
 * popups, and picking a different parent clears its children. Commit passes the choice to the
 * presenter, and showSaveResult updates the cache and opens the next screen.
 */
package com.zalvator.sms.login;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.EducationStageAdapter;
import com.zalvator.sms.adapter.MajorAdapter;
import com.zalvator.sms.adapter.SchoolAdapter;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.databinding.ActivitySelectSchoolBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.OrganView;
import com.zalvator.sms.login.presenter.OrganPresenter;
import com.zalvator.sms.util.SpannableUtils;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构选择界面
 */

public class SelectSchoolActivity extends BaseMvpActivity<ActivitySelectSchoolBinding, OrganPresenter> implements OrganView {

    /**
     * Read from the cache in initIntent; showSaveResult changes its data in place and writes the
     * same object back.
     */
    private LoginBean loginBean;

    private PopupWindow organPopup;
    private SchoolAdapter schoolAdapter;
    private RecyclerView organRecycler;
    /**
     * Null means the list has not been loaded yet. showOrgans stores an empty list in place of
     * null, so later opens show the popup instead of sending the request again.
     */
    private List<OrganBean> organList;

    private PopupWindow eduPopup;
    private EducationStageAdapter eduAdapter;
    private RecyclerView eduRecycler;
    /**
     * Null means the stages must be fetched for the current organization's warehouse id. It is
     * reset to null whenever a different organization is picked. The default placeholder is
     * inserted into this same list at index 0.
     */
    private List<EduAndMajorBean> eduList;

    private PopupWindow majorPopup;
    private RecyclerView majorRecycler;
    private MajorAdapter majorAdapter;
    /**
     * Holds the selected stage's child list itself, not a copy, so inserting the placeholder here
     * also changes that stage's children inside eduList.
     */
    private List<EduAndMajorBean.MajorBean> majorList;

    /**
     * These can also be built from saved data in showOrganMajor and showLabels. In that case only
     * the id and name are set.
     */
    private OrganBean selectedOrgan;
    private EduAndMajorBean selectedEdu;
    private EduAndMajorBean.MajorBean selectedMajor;

    /**
     * defaultLabel names the placeholder entry with an empty id at the top of the stage and major
     * lists. It is also shown when a saved label cannot be resolved. otherLabel marks the
     * synthetic entry that selects a parent major.
     */
    private String defaultLabel, otherLabel;
    //用户ID
    private String userId;
    /**
     * Used for the restored organization and for label lookups in showOrganMajor.
     */
    private String warehouseId;

    @Override
    protected ActivitySelectSchoolBinding createBinding() {
        return ActivitySelectSchoolBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // When nothing is cached, userId and warehouseId stay null and are sent as such in later
        // requests.
        loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null) {
            if (loginBean.getData() != null) {
                userId = loginBean.getData().getUserId();
                warehouseId = loginBean.getData().getWarehouseId();
            }
        }
        defaultLabel = getString(R.string.label_default);
        otherLabel = getString(R.string.other);
        // Starts as an empty list because showMajorPopup calls isEmpty() on it and the
        // organization click handler calls clear() on it before any stage is chosen.
        majorList = new ArrayList<>();
    }

    @Override
    protected OrganPresenter initScreenObserver() {
        return new OrganPresenter();
    }

    @Override
    protected void initView() {
        // After the status bar is set up, the saved selection is requested, so the fields are
        // filled in asynchronously when showOrganMajor runs.
        super.initView();
        //状态栏处理
        ImmersionBar.with(this)
                .statusBarView(binding.statusView)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        //检查之前是否已经选择过机构和专业
        loadUserSelection();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Only the organization field drives the commit button; stage and major are optional.
        // Restoring the organization text in showOrganMajor also fires this watcher, which enables
        // the button.
        binding.itemOrgan.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });

        //点击机构
        binding.itemOrgan.setInputClickListener(v -> {
            showOrganPopup();
        });

        //点击教育阶段
        binding.itemEdu.setInputClickListener(v -> {
            //判断是否选择机构
            if (selectedOrgan == null) {
                ToastUtils.show(R.string.pls_input_organ);
                return;
            }
            // A stage needs an organization first, because the stage list is fetched with the
            // selected organization's warehouse id.
            showEduPopup();
        });

        //点击专业分类
        binding.itemMajor.setInputClickListener(v -> {
            //判断是否选择机构
            if (selectedOrgan == null) {
                ToastUtils.show(R.string.pls_input_organ);
                return;
            }
            //判断是否选择了教育阶段
            if (selectedEdu == null) {
                ToastUtils.show(R.string.pls_input_edu);
                return;
            }
            // showMajorPopup looks up majors by selectedEdu's id, so a stage must be chosen first.
            showMajorPopup();
        });

        binding.commit.setOnClickListener(v -> {
            submitSelection();
        });
    }

    /**
     * 提交选择数据
     */
    private void submitSelection() {
        // Only the organization is required. An unset stage or major is sent as empty id and name
        // strings.
        if (null == selectedOrgan) {
            ToastUtils.show(R.string.pls_input_organ);
            return;
        }
        String id = selectedOrgan.getId();
        String organName = selectedOrgan.getName();
        // A checked default box is sent as 1, an unchecked one as 0.
        int isDefault = binding.cbDefault.isChecked() ? 1 : 0;
        String eduId = "", eduName = "";
        if (selectedEdu != null) {
            eduId = selectedEdu.getId();
            eduName = selectedEdu.getLabelName();
        }
        String majorId = "", majorName = "";
        if (selectedMajor != null) {
            majorId = selectedMajor.getId();
            majorName = selectedMajor.getLabelName();
        }
        // The outcome arrives in showSaveResult on success or in showSaveError on failure.
        getPresenter().saveSelection(userId, isDefault, id, eduId, majorId, organName, eduName, majorName);
    }

    /**
     * 加载用户的历史选择
     */
    private void loadUserSelection() {
        // The answer is handled in showOrganMajor, and its error case in showOrganMajorError.
        getPresenter().getOrganAndMajor();
    }

    /**
     * 更新提交按钮的状态
     */
    private void updateCommitButton() {
        // This checks the field text, not selectedOrgan, so text restored from saved data is
        // enough to enable submit.
        CharSequence organName = binding.itemOrgan.getInputView().getText();
        if (!TextUtils.isEmpty(organName)) { //机构不为空时才可以提交
            binding.commit.setEnabled(true);
            binding.commit.setAlpha(1f);
        } else {
            binding.commit.setEnabled(false);
            binding.commit.setAlpha(0.4f);
        }
    }

    /**
     * 显示教育阶段弹框
     */
    private void showEduPopup() {
        // Type 0 tells showEduMajors to call this method again once eduList is stored.
        if (null == eduList) {
            getPresenter().getEduAndMajors(selectedOrgan.getWarehouseId(), 0);
            return;
        }
        // This adds the placeholder once. For example, [A, B] becomes [default, A, B]; on the next
        // open the first label already equals defaultLabel, so nothing is added.
        if (eduList.isEmpty() || !defaultLabel.equals(eduList.get(0).getLabelName())) {
            EduAndMajorBean bean = new EduAndMajorBean();
            bean.setId("");
            bean.setLabelName(defaultLabel);
            eduList.add(0, bean);
        }
        // The popup and adapter are built on first use and reused afterwards. Later opens only
        // reload the current eduList and scroll to the top.
        if (null == eduPopup) {
            View contentView = View.inflate(this, R.layout.popup_recycler, null);
            eduRecycler = contentView.findViewById(R.id.popup_recycler);
            eduRecycler.setLayoutManager(new LinearLayoutManager(this));
            eduAdapter = new EducationStageAdapter();
            eduRecycler.setAdapter(eduAdapter);
            eduAdapter.setData(eduList);
            eduAdapter.setBaseOnItemClickListener(position -> {
                EduAndMajorBean eduBean = eduAdapter.getData().get(position);
                // Only a different stage id triggers a reset. Clicking the current stage again
                // just closes the popup and keeps the chosen major.
                if (selectedEdu == null || !selectedEdu.getId().equals(eduBean.getId())) {
                    //清空专业分类数据
                    majorList = new ArrayList<>();
                    // Any earlier major belonged to the old stage, so the major text, list and
                    // selection are cleared before the new stage is applied.
                    binding.itemMajor.getInputView().setText("");
                    selectedMajor = null;
                    selectedEdu = null;
                    //选择了不同的教育阶段
                    binding.itemEdu.getInputView().setText(eduBean.getLabelName());
                    // Picking the placeholder (empty id) leaves selectedEdu null, so the major
                    // field asks for a stage again.
                    if (!TextUtils.isEmpty(eduBean.getId())) {
                        List<EduAndMajorBean.MajorBean> child = eduBean.getChild();
                        if (null == child) {
                            child = new ArrayList<>();
                        }
                        majorList = child;
                        selectedEdu = eduBean;
                        binding.itemMajor.getInputView().setHint(R.string.pls_input_major);
                    } else {
                        binding.itemMajor.getInputView().setHint(R.string.pls_select);
                    }

                }
                eduPopup.dismiss();
            });
            // Fixed size of 292 by 160 dp. The constructor's last argument makes the popup
            // focusable.
            eduPopup = new PopupWindow(contentView, SpannableUtils.dpToPx(292f), SpannableUtils.dpToPx(160f), true);
            // Combined with setOutsideTouchable, a background drawable lets a tap outside the
            // popup dismiss it.
            eduPopup.setBackgroundDrawable(new BitmapDrawable());
            eduPopup.setFocusable(true);
            eduPopup.setOutsideTouchable(true);
        } else {
            eduAdapter.setData(eduList);
            eduRecycler.scrollToPosition(0);
        }
        //如果之前正在显示，则消失
        if(eduPopup.isShowing()){
            eduPopup.dismiss();
        }
        // 设置软键盘模式
        eduPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        eduPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        int[] location = new int[2];
        binding.itemEdu.getInputView().getLocationOnScreen(location);
        int offsetX = SpannableUtils.dpToPx(12f); // X轴偏移
        int offsetY = -SpannableUtils.dpToPx(5f); // Y轴偏移
        // Drops down under the input, aligned to its end edge, shifted 12 dp right and 5 dp up.
        eduPopup.showAsDropDown(binding.itemEdu.getInputView(), offsetX, offsetY, Gravity.END);
        // The arrow turns to 90 degrees while the popup is open. The dismiss listener set just
        // below turns it back to 0.
        expandArrow(binding.itemEdu.getArrow());
        eduPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                collapseArrow(binding.itemEdu.getArrow());
            }
        });
    }

    /**
     * 显示专业分类弹框
     */
    private void showMajorPopup() {
        //判断是否存在数据
        if (null == eduList) {
            // eduList can still be null here when the stage was restored from saved data rather
            // than picked. Type 1 makes showEduMajors find that stage's children and reopen this
            // popup.
            getPresenter().getEduAndMajors(selectedOrgan.getWarehouseId(), 1);
            return;
        }
        // The stage's children are loaded only if majorList is still empty, for example after a
        // stage restored from saved data.
        if (majorList.isEmpty()) {
            for (EduAndMajorBean eduBean : eduList) {
                if (selectedEdu.getId().equals(eduBean.getId()) && eduBean.getChild() != null) {
                    majorList = eduBean.getChild();
                }
            }
        }
        // The placeholder gets parentId "0" so that a click treats it as a top-level major with no
        // children. Its empty id keeps selectedMajor null.
        if (majorList.isEmpty() || !defaultLabel.equals(majorList.get(0).getLabelName())) {
            EduAndMajorBean.MajorBean bean = new EduAndMajorBean.MajorBean();
            bean.setId("");
            bean.setParentId("0");
            bean.setLabelName(defaultLabel);
            majorList.add(0, bean);
        }

        if (null == majorPopup) {
            View contentView = View.inflate(this, R.layout.popup_recycler, null);
            majorRecycler = contentView.findViewById(R.id.popup_recycler);
            majorRecycler.setLayoutManager(new LinearLayoutManager(this));
            majorAdapter = new MajorAdapter();
            majorRecycler.setAdapter(majorAdapter);
            majorAdapter.setData(majorList);
            majorAdapter.setBaseOnItemClickListener(position -> {
                EduAndMajorBean.MajorBean majorBean = majorAdapter.getData().get(position);
                // Cleared before every click, so drilling into a parent also drops the earlier
                // major even though the field text stays.
                selectedMajor = null;
                // A top-level major (parentId "0") with children does not close the popup. The
                // adapter switches to the child list, giving a two-level picker inside one popup.
                if ("0".equals(majorBean.getParentId()) && majorBean.getChild() != null && !majorBean.getChild().isEmpty()) {
                    //检查child的第一条数据无匹配项，如果没有，手动添加
                    List<EduAndMajorBean.MajorBean> child = majorBean.getChild();
                    // If the first child is already the "other" entry, nothing is added, so
                    // drilling into the same parent again does not duplicate it.
                    if (child.get(0) != null && otherLabel.equals(child.get(0).getLabelName())) { //如果存在其它的选项，则不需要添加

                    } else { //不存在，手动添加
                        // The "other" entry carries the parent's id, and its parentId field holds
                        // the parent's label name. For a parent "Arts" with id "12", the entry
                        // gets id "12" and parentId "Arts".
                        EduAndMajorBean.MajorBean otherBean = new EduAndMajorBean.MajorBean();
                        otherBean.setLabelName(otherLabel);
                        otherBean.setId(majorBean.getId());
                        otherBean.setParentId(majorBean.getLabelName());
                        child.add(0, otherBean);
                    }
                    // Only the adapter's view changes; majorList keeps the top level, so the next
                    // showMajorPopup starts at the top again.
                    majorAdapter.setData(child);
                } else {
                    // A top-level leaf becomes the selection only when its id is non-empty, so
                    // picking the placeholder shows its label but selects nothing.
                    if ("0".equals(majorBean.getParentId())) { //没有子项的一级专业
                        binding.itemMajor.getInputView().setText(majorBean.getLabelName());
                        if (!TextUtils.isEmpty(majorBean.getId())) {
                            selectedMajor = majorBean;
                        }
                    } else  {
                        // Picking "other" selects the parent itself. With the example above, the
                        // field shows "Arts" and selectedMajor gets id "12" and label "Arts".
                        if (otherLabel.equals(majorBean.getLabelName())) { //点击的是其它选项，则显示父级内容
                            binding.itemMajor.getInputView().setText(majorBean.getParentId());
                            EduAndMajorBean.MajorBean otherBean = new EduAndMajorBean.MajorBean();
                            otherBean.setId(majorBean.getId());
                            otherBean.setLabelName(majorBean.getParentId());
                            selectedMajor = otherBean; //设置父级
                        } else {
                            binding.itemMajor.getInputView().setText(majorBean.getLabelName());
                            selectedMajor = majorBean;
                        }
                    }
                    // Reached only on a final choice; the drill-in branch above leaves the popup
                    // open.
                    majorPopup.dismiss();
                }
            });
            majorPopup = new PopupWindow(contentView, SpannableUtils.dpToPx(292f), SpannableUtils.dpToPx(160f), true);
            majorPopup.setBackgroundDrawable(new BitmapDrawable());
            majorPopup.setFocusable(true);
            majorPopup.setOutsideTouchable(true);
        } else {
            majorAdapter.setData(majorList);
            majorRecycler.scrollToPosition(0);
        }
        //如果之前正在显示，则消失
        if(majorPopup.isShowing()){
            majorPopup.dismiss();
        }
        // 设置软键盘模式
        majorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        majorPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        int[] location = new int[2];
        binding.itemMajor.getInputView().getLocationOnScreen(location);
        int offsetX = SpannableUtils.dpToPx(12f); // X轴偏移
        int offsetY = -SpannableUtils.dpToPx(5f); // Y轴偏移
        majorPopup.showAsDropDown(binding.itemMajor.getInputView(), offsetX, offsetY, Gravity.END);
        expandArrow(binding.itemMajor.getArrow());
        majorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                collapseArrow(binding.itemMajor.getArrow());
            }
        });
    }

    /**
     * 显示机构选择弹框
     */
    private void showOrganPopup() {
        if (null == organList) {
            // showOrgans stores the result and calls this method again.
            getPresenter().getOrgans(userId);
            return;
        }
        if (null == organPopup) {
            View contentView = View.inflate(this, R.layout.popup_recycler, null);
            organRecycler = contentView.findViewById(R.id.popup_recycler);
            organRecycler.setLayoutManager(new LinearLayoutManager(this));
            schoolAdapter = new SchoolAdapter();
            organRecycler.setAdapter(schoolAdapter);
            schoolAdapter.setData(organList);
            schoolAdapter.setBaseOnItemClickListener(position -> {
                OrganBean item = schoolAdapter.getData().get(position);
                // Only a different organization id resets the dependent fields. Clicking the
                // current one just closes the popup.
                if (selectedOrgan == null || !selectedOrgan.getId().equals(item.getId())) {
                    //清空教育阶段和专业分类数据
                    eduList = null;
                    majorList.clear();
                    selectedMajor = null;
                    selectedEdu = null;
                    binding.itemEdu.getInputView().setText("");
                    binding.itemMajor.getInputView().setText("");
                    //选择了不同的机构
                    binding.itemOrgan.getInputView().setText(item.getName());
                    selectedOrgan = item;
                }
                organPopup.dismiss();
            });
            organPopup = new PopupWindow(contentView, SpannableUtils.dpToPx(292f), SpannableUtils.dpToPx(160f), true);
            organPopup.setBackgroundDrawable(new BitmapDrawable());
            organPopup.setFocusable(true);
            organPopup.setOutsideTouchable(true);
        } else {
            schoolAdapter.setData(organList);
            organRecycler.scrollToPosition(0);
        }
        //如果之前正在显示，则消失
        if(organPopup.isShowing()){
            organPopup.dismiss();
        }
        // 设置软键盘模式
        organPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        organPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        int[] location = new int[2];
        binding.itemOrgan.getInputView().getLocationOnScreen(location);
        int offsetX = SpannableUtils.dpToPx(12f); // X轴偏移
        int offsetY = -SpannableUtils.dpToPx(5f); // Y轴偏移
        organPopup.showAsDropDown(binding.itemOrgan.getInputView(), offsetX, offsetY, Gravity.END);
        expandArrow(binding.itemOrgan.getArrow());
        organPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                collapseArrow(binding.itemOrgan.getArrow());
            }
        });
    }

    /**
     * 收起下拉箭头动画
     *
     * @param arrowImageView 需要收起的箭头图片控件
     */
    private void collapseArrow(ImageView arrowImageView) {
        // Animates from the current angle back to 0 degrees over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImageView, "rotation", 0f);
        animator.setDuration(300); // 设置动画持续时间
        animator.start();
    }

    /**
     * 展开下拉箭头动画
     *
     * @param arrowImageView 需要展开的箭头图片控件
     */
    private void expandArrow(ImageView arrowImageView) {
        // Animates from the current angle to 90 degrees over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImageView, "rotation", 90f);
        animator.setDuration(300); // 设置动画持续时间
        animator.start();
    }

    @Override
    public void showOrgans(List<OrganBean> OrganBeans) {
        // Storing an empty list instead of null keeps showOrganPopup from requesting again, so an
        // empty popup is shown.
        organList = OrganBeans;
        if (null == organList) {
            organList = new ArrayList<>();
        }
        showOrganPopup();
    }

    @Override
    public void showOrganError(ApiException e) {

    }

    @Override
    public void showSaveError(ApiException e) {
        // Shows the error's message text as a toast.
        ToastUtils.show(e.message);
    }

    @Override
    public void showOrganMajor(SelectOrganAndMajorBean bean) {
        // A null result restores nothing, and all three fields stay empty.
        if (null == bean) {
            return;
        }
        String organ = bean.getTenantName();
        String edu = bean.getEducationStage();
        String major = bean.getMajorClassId();
        // The restored organization has only a name and an id from the saved data. Its warehouse
        // id comes from the login data, not from the organization list.
        if (!TextUtils.isEmpty(organ)) {
            binding.itemOrgan.getInputView().setText(organ);
            selectedOrgan = new OrganBean();
            selectedOrgan.setName(organ);
            selectedOrgan.setId(bean.getUcTenantId());
            selectedOrgan.setWarehouseId(warehouseId);
        }
        if (!TextUtils.isEmpty(edu)) {
            // Saved stage and major ids are turned into display names. Type 1 is the stage and
            // type 2 the major, and showLabels and showLabelError receive the same type back.
            getPresenter().getLabelDetail(warehouseId, edu, 1);
        }
        if (!TextUtils.isEmpty(major)) {
            getPresenter().getLabelDetail(warehouseId, major, 2);
        }

    }

    @Override
    public void showOrganMajorError(ApiException e) {

    }

    @Override
    public void showEduMajors(List<EduAndMajorBean> list, int type) {
        // The list is stored for either type, so later opens of both popups skip the request.
        if (null == list) {
            list = new ArrayList<>();
        }
        eduList = list;
        // Type 1 came from the major field. The major popup opens only if some stage id matches
        // selectedEdu's id; otherwise nothing is shown.
        if (type == 1) { //点击专业分类获取数据
            if (!eduList.isEmpty()) {
                //遍历直属教育阶段，查找匹配的ID
                for (EduAndMajorBean eduBean : eduList) {
                    String id = eduBean.getId();
                    if (!TextUtils.isEmpty(id) && id.equals(selectedEdu.getId())) {
                        List<EduAndMajorBean.MajorBean> child = eduBean.getChild();
                        if (null == child) {
                            child = new ArrayList<>();
                        }
                        majorList = child;
                        // eduList is now set, so showMajorPopup uses the data instead of
                        // requesting it again.
                        showMajorPopup();
                    }
                }
            }
        } else {
            // Type 0 came from the stage field, so the stage popup opens with the loaded list.
            showEduPopup();
        }

    }

    @Override
    public void showEduMajorError(ApiException e) {

    }

    @Override
    public void showSaveResult(String ucTenantId, String tenantName, String eduStageId, String eduStageName, String eduMajorId, String eduMajorName, String warehouseId, int isConfig) {
        // The saved organization is written into the cached login data so that later screens see
        // it. The warehouse id is replaced only when a non-empty one comes back.
        loginBean.getData().setTenantId(ucTenantId);
        loginBean.getData().setTenantName(tenantName);
        loginBean.getData().setIsConfig(isConfig);
        if (!TextUtils.isEmpty(warehouseId)) {
            loginBean.getData().setWarehouseId(warehouseId);
        }
        CacheManager.getInstance().save(loginBean);
        //绑定过手机号，则跳转主页，否则跳转绑定手机
        String mobile = loginBean.getData().getMobile();
        // Users without a mobile number go to phone binding, the rest go to the main screen.
        // finish() then closes this screen in both cases.
        if (TextUtils.isEmpty(mobile)) {// 手机号为空未绑定
            startActivity(new Intent(this, BindPhoneActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void showLabels(int type, String id, List<LabelDetailBean> list) {
        // id is the label id that was requested. A restored stage has only an id and a name, so
        // its majors are loaded later through the eduList request in showMajorPopup.
        switch (type) {
            case 1:  //获取选中的标签，即教育阶段
                // With no label found, the default label is shown and the selection stays unset,
                // so a save sends an empty stage.
                if (null == list || list.isEmpty()) {
                    binding.itemEdu.getInputView().setText(defaultLabel);
                } else {
                    LabelDetailBean labelDetailBean = list.get(0);
                    binding.itemEdu.getInputView().setText(labelDetailBean.getLabelName());
                    selectedEdu = new EduAndMajorBean();
                    selectedEdu.setLabelName(labelDetailBean.getLabelName());
                    selectedEdu.setId(id);
                }
                break;
            case 2: //获取专业分类标签
                // As with the stage, a missing label shows the default text and leaves
                // selectedMajor unset.
                if (null == list || list.isEmpty()) {
                    binding.itemMajor.getInputView().setText(defaultLabel);
                } else {
                    LabelDetailBean labelDetailBean = list.get(0);
                    binding.itemMajor.getInputView().setText(labelDetailBean.getLabelName());
                    EduAndMajorBean.MajorBean bean = new EduAndMajorBean.MajorBean();
                    bean.setLabelName(labelDetailBean.getLabelName());
                    bean.setId(id);
                    selectedMajor = bean;
                }
                break;
        }
    }

    @Override
    public void showLabelError(int type, String labelId, ApiException e) {
        // On failure the matching field shows the default label, and the current selection is left
        // as it was.
        switch (type) {
            case 1: //获取教育阶段
                binding.itemEdu.getInputView().setText(defaultLabel);
                break;
            case 2: //获取专业分类
                binding.itemMajor.getInputView().setText(defaultLabel);
                break;
        }
    }
}
