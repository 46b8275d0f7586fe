/*
 * Shows a textbook's chapters and downloadable resources in one RecyclerView and lets the user
 * open, download, pause or delete cached resources. initIntent reads the book and the cached
 * login, and initView builds the list and asks BookSectionPresenter for the sections and for the
 * book's shelf and permission status. The BookStatusView callbacks then fill the list or switch
 * the LoadSir page to empty or error. The items list backs the adapter and is what every bulk
 * action walks, while download progress arrives as FileDownloadMessage events on the main thread.
 * Edit mode uses selectedCount, selectedDownloads and allSelected to pick completed resources for
 * deletion, and on leaving, the completed count is written to the book's download row and the
 * off-shelf flag is returned to the caller.
 */
package com.zalvator.sms.ar;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.adapter.BookDetailTitleAdapter;
import com.zalvator.sms.adapter.BookDownloadDetailChildAdapter;
import com.zalvator.sms.ar.contract.BookStatusView;
import com.zalvator.sms.ar.presenter.BookSectionPresenter;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.FileDownloadMessage;
import com.zalvator.sms.bean.ResStatusBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityBookDownloadDetailBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.unity.Unity3dPlayerActivity;
import com.zalvator.sms.util.FileUtils;
import com.zalvator.sms.util.ResourceTypeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalvator.sms.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import com.zalvator.network.exception.ApiException;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDownloadDetailActivity extends BaseMvpActivity<ActivityBookDownloadDetailBinding, BookSectionPresenter> implements BookStatusView {

    private String textbookName;
    private String textbookId;
    private String warehouseId;
    /**
     * 0 is normal mode, where a tap opens a finished resource, and 1 is edit mode, where a tap
     * toggles its selection for deletion; toggleEditMode flips it and pushes it to childAdapter.
     */
    private int editMode = 0;

    private BookDetailTitleAdapter sectionAdapter;
    private MultiTypeAdapter adapter;
    private List<Object> items;
    /**
     * Completed (state 5) download records gathered on entering edit mode or by select-all; its
     * size is compared with selectedCount to decide whether everything is selected.
     */
    private List<FileDownloadInfoEntity> selectedDownloads;

    /**
     * 已经选中的资源数量
     */
    private int selectedCount = 0;

    /**
     * 课本目录
     */
    private List<BookDetailSectionBean> sections;
    private BookDownloadDetailChildAdapter childAdapter;
    /**
     * Drives the select-all button: false means the next press checks every completed resource,
     * true means it unchecks them.
     */
    private boolean allSelected;
    private String userId;
    private String tenantId;
    private String token;
    /**
     * Only ever set to true, when showBookStatus sees competence 1; it gates downloadAll, the
     * per-row action and the update dialog's confirm.
     */
    private boolean hasPermission;
    private LoadService loadService;

    /**
     * true-课本已下架
     */
    private boolean offShelf;

    @Override
    protected void initView() {
        super.initView();

        // The bar is white, so dark status bar text keeps it readable; the toolbar is passed so
        // ImmersionBar pads it below the status bar.
        ImmersionBar.with(this)
                .titleBar(findViewById(com.zalvator.sms.R.id.toolbar))
                .statusBarColor(android.R.color.white)
                .navigationBarColor(2131099721)
                .statusBarDarkFont(true)
                .init();
        binding.title.setText(textbookName);
        // true means normal (non-edit) controls, matching editMode's initial value of 0.
        setEditMode(true);
        // Registered here and unregistered in onDestroy; hanleDownload returns early until
        // setupRecyclerView has created items and adapter.
        EventBus.getDefault().register(this);

        setupRecyclerView();

        // LoadSir wraps the RecyclerView so the loading, empty and error pages replace it; a tap
        // on a status page shows loading again and reruns both requests.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback()) //添加各种状态页
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(binding.rv, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        getPresenter().loadSections(textbookId, warehouseId);
                        getPresenter().loadResStatus(textbookId, AppConfig.getSecretKey(), tenantId, warehouseId);
                    }
                });
        loadService.showCallback(LoadingCallback.class);
        // The bottom bar stays hidden until showBookStatusSectionList makes it visible. Both
        // requests start together: the section list drives the content, and the status result sets
        // hasPermission and may raise the off-shelf dialog.
        binding.bottomLayout.setVisibility(View.GONE);
        getPresenter().loadSections(textbookId, warehouseId);
        getPresenter().loadResStatus(textbookId, AppConfig.getSecretKey(), tenantId, warehouseId);
    }

    @Override
    public void onBackPressed() {
        // Persist the completed count from items before finishing; the result tells the launching
        // screen which book this was and whether it was found off shelf.
        saveDownloadCount();
        Intent intent = new Intent();
        intent.putExtra("res_off_shelf", offShelf);
        intent.putExtra("textbook_id", textbookId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press triggers onBackPressed, so holding the key does not
        // finish twice; returning true for every key code consumes all keys here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Each extra is read only if present, so a missing one leaves its field null.
        if (getIntent().hasExtra("textbook_name"))
            textbookName = getIntent().getStringExtra("textbook_name");
        if (getIntent().hasExtra("textbook_id"))
            textbookId = getIntent().getStringExtra("textbook_id");

        // 登录用户信息
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean != null && bean.getData() != null) {
            userId = bean.getData().getUserId();
            tenantId = bean.getData().getTenantId();
            token = bean.getToken();
            warehouseId = bean.getData().getWarehouseId();
        }


        // Lists are created only when still null, so a repeated call keeps their existing
        // contents.
        if (sections == null) {
            sections = new ArrayList<>();
        }

        if (selectedDownloads == null) {
            selectedDownloads = new ArrayList<>();
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Needs childAdapter, which setupRecyclerView creates in initView; if called before that,
        // this line throws a NullPointerException.
        childAdapter.setOnItemClickListener(new BookDownloadDetailChildAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes items directly, so items must stay in the same order as the
                // adapter's data.
                Object object = items.get(position);
                if (object instanceof BookDetailSectionBean.ResourceBean) {
                    BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                    // Normal mode: only a finished download (state 5) opens, and an info whose
                    // version is "new_version" first asks whether to update.
                    if (editMode == 0) {
                        if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                            FileDownloadInfoEntity info = item.getDownloadInfo();
                            if (info == null) return;
                            // 下载完成，去打开
                            if (info.state == 5) {
                                if ("new_version".equals(info.version)) {
                                    // 资源需要更新
                                    showUpdateDialog(info);
                                } else {
                                    // 立即预览
                                    openResource(info);
                                }
                            } else {
                                ToastUtils.show("该资源未缓存，无法预览");
                            }
                        }
                    } else {
                        // Edit mode: only state 5 records toggle. Example: with 4 completed
                        // resources, checking the fourth brings selectedCount to 4, equal to
                        // selectedDownloads.size(), so the button shows its cancel label and
                        // allSelected becomes true; unchecking one drops it back to select-all.
                        if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                            FileDownloadInfoEntity info = item.getDownloadInfo();
                            if (info == null) return;
                            // 只有 已经下载的 支持选中进行 删除操作
                            if (info.state == 5) {
                                info.isChecked = !info.isChecked;

                                if (info.isChecked) {
                                    selectedCount++;
                                } else {
                                    selectedCount--;
                                }
                                binding.remove.setText(String.format(getString(R.string.remove_cache_count), selectedCount));

                                if (selectedDownloads.size() == selectedCount) {
                                    binding.tvAll.setText("取消");
                                    allSelected = true;
                                } else {
                                    binding.tvAll.setText("全选");
                                    allSelected = false;
                                }

                                // 如果进入编辑模式 选中/取消
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onActionClick(int position) {
                // With permission, this callback only redraws the row at position.
                if (!hasPermission) {
                    showNoPermissionDialog();
                } else {
                    adapter.notifyItemChanged(position);
                }
            }
        });
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Edit and done both call toggleEditMode, which flips whichever mode is current.
        binding.tvEdit.setOnClickListener(v -> toggleEditMode());
        binding.tvDone.setOnClickListener(v -> toggleEditMode());
        binding.remove.setOnClickListener(v -> confirmRemove());
        binding.pauseAll.setOnClickListener(v -> pauseAll());
        binding.downAll.setOnClickListener(v -> downloadAll());
        binding.tvAll.setOnClickListener(v -> toggleSelectAll());
    }

    @Override
    protected ActivityBookDownloadDetailBinding createBinding() {
        return ActivityBookDownloadDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BookSectionPresenter initScreenObserver() {
        return new BookSectionPresenter();
    }

    /**
     * 展示课本目录数据
     */
    @Override
    public void showBookStatusSectionList(List<BookDetailSectionBean> data) {
        // A new list replaces sections, and removeSelected walks this tree; the rows themselves
        // come from items, which this method only refreshes.
        sections = new ArrayList<>();
        sections.addAll(data);

        adapter.notifyDataSetChanged();

        binding.bottomLayout.setVisibility(View.VISIBLE);
        if (loadService != null) {
            // Posting with zero delay defers showSuccess to a later pass of the current thread's
            // looper instead of running it inside this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadService.showSuccess();
                }
            }, 0);
        }
    }

    /**
     * 展示课本的上下架状态
     */
    @Override
    public void showBookStatus( ResStatusBean resStatusBean) {
       // A null result changes nothing: permission stays false and the book is treated as on
       // shelf.
       if (resStatusBean != null) {
           if (1 == resStatusBean.getCompetence()) {
               hasPermission =true;
               childAdapter.setEditable(true);
           }

           // Any resState other than "20", null included, marks the book off shelf and shows a
           // dialog whose confirm leaves the screen.
           if (!"20".equals(resStatusBean.getResState())) {
               offShelf = true;
               showOffShelfDialog();
           }
       }
    }

    /**
     * isNormal true shows back, edit and download controls; false shows select-all, done and
     * remove. The sense is the opposite of editMode, where 1 means edit.
     */
    private void setEditMode(boolean isNormal) {
        binding.ivBack.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        binding.tvAll.setVisibility(isNormal ? View.GONE : View.VISIBLE);

        binding.tvEdit.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        binding.tvDone.setVisibility(isNormal ? View.GONE : View.VISIBLE);

        binding.down.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        binding.remove.setVisibility(isNormal ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on the main thread for each download update: it finds the downloadable row whose info
     * has the same resourceId, compared as strings, swaps in the new info and redraws only that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanleDownload(FileDownloadMessage message) {
        FileDownloadInfoEntity info = message.getDownInfo();
        if (adapter == null || items == null || items.size() == 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                    FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                    if (downloadInfo == null) return;
                    String valueOfId = String.valueOf(downloadInfo.resourceId);
                    if (TextUtils.isEmpty(valueOfId)) {
                        return;
                    }
                    if (valueOfId.equals( String.valueOf(info.resourceId) )) {
                        // The item is removed and reinserted at i so it keeps its position and
                        // notifyItemChanged(i) targets the right row.
                        items.remove(item);
                        item.setDownloadInfo(info);
                        items.add(i, item);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 打开下载的资源
     */
    private void openResource(FileDownloadInfoEntity item) {
        // Hands the file name, unpacked folder and resource id, plus tenant, book id and login
        // token, to the Unity player.
        Unity3dPlayerActivity.openWithDown(this,
                item.fileName,
                item.unzipFilePath,
                item.resourceId,
                tenantId,
                textbookId,
                token);
    }



    private void toggleEditMode() {
        // 切换编辑模式
        editMode = (editMode == 1) ? 0 : 1;

        if (editMode == 1) {
            // 进入编辑模式
            setEditMode(false);

            // 进入编辑模式时清除选中状态，并收集已下载的资源
            collectCompletedDownloads();
        } else {
            // 退出编辑模式
            setEditMode(true);

            // 重置选中状态并更新 UI
            clearSelection();
        }

        // 通知适配器更新 UI
        childAdapter.setMode(editMode);
    }

    /**
     * 重置选中状态并更新 UI
     */
    private void clearSelection() {
        // On an empty list nothing is reset, so selectedCount and the labels are left as they are.
        if (items == null || items.size() == 0) {
            return;
        }

        allSelected = false;

        binding.tvAll.setText("全选");

        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                    FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                    if (downloadInfo == null) return;
                    downloadInfo.isChecked = false;
                }
            }
        }

        // The count and the remove label are reset together so the label never shows a stale
        // number.
        selectedCount = 0;
        binding.remove.setText(getString(R.string.remove_cache));

        // 通知适配器更新 UI
        adapter.notifyDataSetChanged();
    }

    private void collectCompletedDownloads() {
        if (items == null || items.size() == 0) {
            return;
        }

        // Rebuilt from scratch each time so that removed or newly finished downloads are
        // reflected.
        selectedDownloads.clear();

        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);

            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                    FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                    if (downloadInfo == null) return;

                    // 清除之前的选中状态
                    downloadInfo.isChecked = false;

                    //下载完成的需要显示选择勾选按钮
                    if (downloadInfo.state == 5) {
                        selectedDownloads.add(downloadInfo);
                    }
                }
            }
        }
    }

    /**
     * 删除已选课本资源，清空UI数据
     */
    private void confirmRemove() {
        // Shows a toast and stops when nothing is checked; otherwise a dialog asks before
        // removeSelected runs.
        if (selectedCount == 0) {
            ToastUtils.show(R.string.remove_empty_notice);
            return;
        }

        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558504);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView content = (TextView) holder.getView(R.id.content);
                content.setText(getString(R.string.remove_notice));

                TextView confirm = (TextView) holder.getView(2131362036);
                TextView cancel = (TextView) holder.getView(2131361992);

                confirm.setOnClickListener(v -> {
                    removeSelected();
                    dialog.dismiss();
                    dialog.onDestroy();
                });

                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        // A tap outside does not dismiss it, so only confirm or cancel closes it, and both also
        // call onDestroy on the dialog.
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * The order matters here: decreaseDownloadCount receives selectedCount before it is reset to
     * 0. Example: downloadNum 7 with 3 checked stores 4.
     */
    private void removeSelected() {
        //实际删除操作
        // 1. 数据库
        // 2. 重置课本资源文件夹
        if (sections.size() > 0) {
            // Walks the sections tree rather than items, so it reaches a checked resource only if
            // sections holds the same download info objects whose flags the item rows flip.
            resetCheckedDownloads(sections);
        }
        //递减下载数量
        decreaseDownloadCount(selectedCount);

        selectedCount = 0;
        binding.remove.setText(getString(R.string.remove_cache));

        //刷新列表，清楚UI数据
        if (selectedDownloads.size() - selectedCount == 0) {
            binding.remove.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 将选中下载的重置为 "未下载"
     */
    private void resetCheckedDownloads(List<BookDetailSectionBean> bookEntities) {
        // Depth first: each section's own resources are reset before its child sections are
        // visited.
        if (bookEntities == null || bookEntities.size() <= 0) return;

        for (BookDetailSectionBean book : bookEntities) {
            List<BookDetailSectionBean.ResourceBean> resourceList = book.getResourceList();
            if (resourceList != null && resourceList.size() > 0) {
                for (BookDetailSectionBean.ResourceBean resourceItem : resourceList) {
                    if (resourceItem.getDownloadInfo() != null) {
                        FileDownloadInfoEntity downInfo = resourceItem.getDownloadInfo();
                        //将选中的状态改为 未下载
                        if (downInfo.isChecked) {
                            downInfo.state = 0;
                            downInfo.readLength = 0;
                            //删除下载的文件
                            FileUtils.deleteFile(downInfo.unzipFilePath, true);
                            downInfo.unzipFilePath = "";
                            //更新数据库，downInfo
                            AppDataBase.getInstance().getFileDownloadInfoDao().update(downInfo);
                        }
                    }
                }
            }

            //递归遍历下载
            List<BookDetailSectionBean> child = book.getChild();
            if (child != null && child.size() > 0) {
                resetCheckedDownloads(child);
            }
        }
    }

    private void downloadAll() {
        // Without permission only the dialog shows and nothing is queued.
        if (!hasPermission) {
            showNoPermissionDialog();
            return;
        }
        if (items == null || items.size() == 0) return;
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                    FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                    if (downloadInfo == null) return;

                    // 未下载、已暂停等状态的资源重新进入下载
                    if (downloadInfo.state == 0 || downloadInfo.state == 2 || downloadInfo.state == 6) {
                        if (downloadInfo.totalLength != 0 && downloadInfo.readLength >= downloadInfo.totalLength) {
                            // 已经下载完成:设置状态为下载完成后，更新到数据库
                            downloadInfo.state = 5;
                        } else {
                            // 未下载完成: 设置状态为下载中，并开始下载
                            downloadInfo.state = 3;
                            DownloadManager.getInstance().downloadEntity(downloadInfo);
                        }
                        AppDataBase.getInstance().getFileDownloadInfoDao().update(downloadInfo);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pauseAll() {
        // States 1 and 3 become 2 and are saved; cancelDownload is then called for every
        // downloadable record whatever its state.
        if (items == null || items.size() == 0) return;
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                    FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                    if (downloadInfo == null) return;
                    // 只处理处于等待下载或者下载中的文件
                    if (downloadInfo.state == 1
                            ||
                            downloadInfo.state == 3
                    ) {
                        // 更新数据库，然后跟下载队列断掉
                        downloadInfo.state = 2;
                        AppDataBase.getInstance().getFileDownloadInfoDao().update(downloadInfo);
                    }
                    DownloadManager.getInstance().cancelDownload(downloadInfo);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        // items is assigned only here and handed to the adapter; all code in this class changes
        // this same list in place, which keeps click positions and adapter rows in step.
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter();

        sectionAdapter = new BookDetailTitleAdapter();
        childAdapter = new BookDownloadDetailChildAdapter(this);

        // Section headers and resources share one list and are dispatched to their binder by
        // class.
        adapter.register(BookDetailSectionBean.class, sectionAdapter);
        adapter.register(BookDetailSectionBean.ResourceBean.class, childAdapter);
        adapter.setItems(items);

        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turning off change animations stops the cross-fade that each notifyItemChanged from
        // progress events would otherwise run.
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.setAdapter(adapter);
    }

    private void toggleSelectAll() {
        if (adapter == null || items == null || items.size() == 0) return;
        // Select-all checks every state 5 record and sets selectedCount to how many were found;
        // for example, 3 finished resources out of 5 gives 3, and the remove label shows 3.
        if (!allSelected) {
            selectedDownloads.clear();
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof BookDetailSectionBean.ResourceBean) {
                    BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                    if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                        FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                        if (downloadInfo == null) return;
                        // 只能选中已下载的资源
                        if (downloadInfo.state == 5) {
                            downloadInfo.isChecked = true;
                            selectedDownloads.add(downloadInfo);
                        }
                    }
                }
            }
            selectedCount = selectedDownloads.size();
            binding.remove.setText(String.format(getString(R.string.remove_cache_count), selectedCount));
            binding.tvAll.setText("取消");
            allSelected = true;
        } else {
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof BookDetailSectionBean.ResourceBean) {
                    BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                    if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                        FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                        if (downloadInfo == null) return;
                        // 只处理已下载的资源
                        if (downloadInfo.state == 5) {
                            downloadInfo.isChecked = false;
                        }
                    }
                }
            }
            selectedCount = 0;
            binding.remove.setText(getString(R.string.remove_cache));
            binding.tvAll.setText("全选");
            allSelected = false;
        }

        // 通知适配器更新选中状态
        adapter.notifyDataSetChanged();
    }

    /**
     * 统计已下载的资源数量并保存
     */
    private void saveDownloadCount() {
        // Counts state 5 records in items and overwrites downloadNum with that number; with no
        // stored row for this user and book, or with an empty list, nothing is written.
        TextBookDownloadEntity textBookDownloadEntity = AppDataBase.getInstance().getTextBookDownloadDao().findByUserIdAndBookId(userId, textbookId);
        if (textBookDownloadEntity == null || items == null || items.size() == 0) return;
        int downloadCount = 0;
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean item = ((BookDetailSectionBean.ResourceBean) object);
                if (ResourceTypeUtils.isDownloadable(item.getResourceSubType())) {
                    FileDownloadInfoEntity downloadInfo = item.getDownloadInfo();
                    if (downloadInfo == null) continue;
                    if (downloadInfo.state == 5) {
                        downloadCount++;
                    }
                }
            }
        }

        textBookDownloadEntity.downloadNum = downloadCount;
        AppDataBase.getInstance().getTextBookDownloadDao().update(textBookDownloadEntity);
    }

    private void decreaseDownloadCount(int selectedCount) {
        TextBookDownloadEntity textBookDownloadEntity = AppDataBase.getInstance().getTextBookDownloadDao().findByUserIdAndBookId(userId, textbookId);

        if (textBookDownloadEntity != null) {
            // Clamped at zero: downloadNum 2 minus 5 selected stores 0, not -3.
            int downloadCount = textBookDownloadEntity.downloadNum - selectedCount;
            textBookDownloadEntity.downloadNum = downloadCount < 0 ? 0 : downloadCount;
            AppDataBase.getInstance().getTextBookDownloadDao().update(textBookDownloadEntity);
        }
    }

    /**
     * 显示课本已下架 提示信息
     */
    private void showOffShelfDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        // A tap outside does not close it, so confirm is the only way out, and it leaves the
        // screen through onBackPressed with the off-shelf result.
        dialogs.setLayoutId(2131558509);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView confirm = (TextView) holder.getView(2131361975);
                confirm.setOnClickListener(v -> {
                    BookDownloadDetailActivity.this.onBackPressed();
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        dialogs.setOutCancel(false);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * 无权限使用 弹窗提示
     */
    private void showNoPermissionDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558507);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView confirm = (TextView) holder.getView(2131361975);
                confirm.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        // Unlike the other dialogs, this one is dismissed by a tap outside.
        dialogs.setOutCancel(true);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * 显示课本更新资源弹窗
     */
    private void showUpdateDialog(FileDownloadInfoEntity info) {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558504);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView content = (TextView) holder.getView(R.id.content);
                content.setText(getString(R.string.res_update_notice));

                TextView confirm = (TextView) holder.getView(2131362036);
                confirm.setText(getString(R.string.update));
                TextView cancel = (TextView) holder.getView(2131361992);
                cancel.setText(getString(R.string.cancel));

                confirm.setOnClickListener(v -> {
                    // Without permission, the no-permission dialog opens on top and this dialog
                    // stays open.
                    if (!hasPermission) {
                        showNoPermissionDialog();
                        return;
                    }

                    if (childAdapter != null) {
                        // The update download for this record is handed to childAdapter.
                        childAdapter.download(info);
                    }

                    dialog.dismiss();
                    dialog.onDestroy();
                });

                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getSupportFragmentManager());
    }

    @Override
    public void showBookStatusSections(List<BookDetailSectionBean> bookDetailSectionBeans) {
        // A null or empty section list shows the empty page and skips loading download info.
        if (bookDetailSectionBeans == null || bookDetailSectionBeans.size() == 0) {
            if (loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }
            return;
        }

        // Passes the sections together with the same items list that backs the adapter.
        getPresenter().loadDownloadInfo(userId, textbookId, bookDetailSectionBeans, items);
    }

    @Override
    public void onBookStatusSectionFailed(ApiException exception) {
        // 不处理
    }

    @Override
    public void onBookStatusSectionsFailed(ApiException exception) {
        // A failed section or status request switches to the error page, and a tap there reruns
        // both requests.
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onBookStatusFailed(ApiException exception) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
