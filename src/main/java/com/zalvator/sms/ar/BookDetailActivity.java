/*
 * Shows one textbook's detail screen: a main list that mixes section headers with their resources,
 * and a side drawer that lists chapters and, for an expanded chapter, its sections. initIntent
 * reads the launch extras and the cached login, initView builds both lists and the load-state
 * wrapper, and then asks for storage permission. Once permission is granted, the presenter loads
 * resource status, sections and chapter info, and its results come back through the show* and
 * on*Failed callbacks. Scrolling the main list keeps a sticky header in step and releases a video
 * that has left the screen. Taps in the drawer scroll the main list, and download events posted on
 * EventBus update resource rows in place.
 */
package com.zalvator.sms.ar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.BookDetailResAdapter;
import com.zalvator.sms.adapter.BookDetailSectionAdapter;
import com.zalvator.sms.adapter.BookSectionAdapter;
import com.zalvator.sms.adapter.ChapterAdapter;
import com.zalvator.sms.ar.contract.BookDetailView;
import com.zalvator.sms.ar.presenter.BookDetailPresenter;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
import com.zalvator.sms.bean.BookInfoChapterBean;
import com.zalvator.sms.bean.FileDownloadMessage;
import com.zalvator.sms.bean.ResStatusBean;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityBookDetailBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.dao.TextBookDownloadDao;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.unity.Unity3dPlayerActivity;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.ResourceTypeUtils;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.util.UnityScanTask;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.widget.ScrollTopLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseMvpActivity<ActivityBookDetailBinding, BookDetailPresenter> implements BookDetailView {
    /**
     * Copy of the last section list passed to showBookDetailSections.
     */
    private List<BookDetailSectionBean> sections;
    /**
     * The textbook fields start as empty text and are replaced only when the launching intent
     * carries the matching extra.
     */
    private String textbookName = "";
    private String textbookId = "";
    private String userId = "";
    private String tenantId = "";
    private String warehouseId = "";
    private String token = "";
    private String textbookPhoto = "";
    private String textbookAuthor = "";
    /**
     * Optional scroll targets from the intent. They stay null when absent and are applied once,
     * when sections are first shown.
     */
    private String scrollSectionId;
    private String scrollResId;

    /**
     * The main adapter picks a binder by item class, so mainItems may hold only
     * BookDetailSectionBean and BookDetailSectionBean.ResourceBean objects.
     */
    private MultiTypeAdapter mainAdapter;
    /**
     * The adapter renders this same list object, so every change to it must be followed by a
     * notify call on mainAdapter.
     */
    private ArrayList<Object> mainItems;
    /**
     * Flat drawer list: each chapter, followed directly by its sections when that chapter is open.
     */
    private ArrayList<Object> leftItems;
    private BookDetailSectionAdapter sectionAdapter;
    private BookDetailResAdapter resAdapter;
    private BookSectionAdapter chapterSectionAdapter;
    private ChapterAdapter chapterAdapter;
    private MultiTypeAdapter leftAdapter;
    private ScrollTopLayoutManager layoutManager;
    /**
     * Created in initIntent and set to null in onDestroy, which is why every use checks it for
     * null first.
     */
    private UnityScanTask downloadHelper;
    /**
     * Set when a resource row reports a refresh. On destroy it causes the textbook to be recorded
     * in the local download table.
     */
    private boolean needsRefresh;
    /**
     * Source data for the drawer. refreshChapterList rebuilds leftItems from it.
     */
    private List<BookInfoChapterBean> chapters;
    /**
     * True between onPause and onResume. While true, configuration changes are not forwarded to a
     * playing video.
     */
    private boolean paused;
    /**
     * Id of the chapter or section that the sticky header shows last. The btnShow button opens the
     * drawer on it.
     */
    private String currentSectionId;
    /**
     * Remembers the last id handed to selectChapter, so selecting the same id again skips
     * rebuilding the drawer.
     */
    private String lastSelectedChapterId;
    private LoadService loadService;
    /**
     * Chapter whose sections were last expanded through the drawer toggle. It is collapsed when
     * another chapter opens.
     */
    private BookInfoChapterBean openChapter;

    /**
     * Each extra is read only when present, so a missing extra keeps the field's default instead
     * of overwriting it with null.
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        if (getIntent().hasExtra("textbook_name"))
            textbookName = getIntent().getStringExtra("textbook_name");
        if (getIntent().hasExtra("textbook_id"))
            textbookId = getIntent().getStringExtra("textbook_id");
        if (getIntent().hasExtra("textbook_photo"))
            textbookPhoto = getIntent().getStringExtra("textbook_photo");
        if (getIntent().hasExtra("textbook_author"))
            textbookAuthor = getIntent().getStringExtra("textbook_author");
        if (getIntent().hasExtra("textbook_scroll_section")) {
            scrollSectionId = getIntent().getStringExtra("textbook_scroll_section");
        }
        if (getIntent().hasExtra("textbook_scroll_res")) {
            scrollResId = getIntent().getStringExtra("textbook_scroll_res");
        }
        // With no cached login, or login without data, the user, tenant, warehouse and token
        // values stay empty.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            userId = loginBean.getData().getUserId();
            tenantId = loginBean.getData().getTenantId();
            token = loginBean.getToken();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        // This must follow the login block, because the helper receives tenantId, token and userId
        // as they stand at construction.
        downloadHelper = new UnityScanTask(tenantId, token, userId, textbookId, this);
    }

    /**
     * Builds the main list. Section headers and resource rows share one adapter, and the layout
     * manager is kept in a field for the scroll and position lookups used elsewhere.
     */
    private void initMainList() {
        mainItems = new ArrayList<>();
        mainAdapter = new MultiTypeAdapter();
        sectionAdapter = new BookDetailSectionAdapter();
        resAdapter = new BookDetailResAdapter(this);
        mainAdapter.register(BookDetailSectionBean.class, sectionAdapter);
        mainAdapter.register(BookDetailSectionBean.ResourceBean.class, resAdapter);
        mainAdapter.setItems(mainItems);
        layoutManager = new ScrollTopLayoutManager(this, RecyclerView.VERTICAL, false);
        // Turning off change animations makes the frequent notifyItemChanged calls from download
        // progress redraw rows in place instead of cross-fading them.
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(mainAdapter);
    }

    /**
     * Builds the drawer list. Chapter rows and section rows are bound by class, and both backing
     * lists start empty until chapter info arrives.
     */
    private void initLeftList() {
        chapters = new ArrayList<>();
        leftItems = new ArrayList<>();
        leftAdapter = new MultiTypeAdapter();
        chapterAdapter = new ChapterAdapter(this);
        chapterSectionAdapter = new BookSectionAdapter(this);
        leftAdapter.register(BookInfoChapterBean.class, chapterAdapter);
        leftAdapter.register(BookInfoChapterBean.SectionBean.class, chapterSectionAdapter);
        leftAdapter.setItems(leftItems);
        binding.rvLeft.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvLeft.setAdapter(leftAdapter);

    }

    /**
     * Fills the drawer header. The cover falls back to the default drawable when there is no photo
     * path, and also while loading or on a load error. The author line is set only when an author
     * is known.
     */
    private void bindTextbookInfo() {
        binding.nameLeft.setText(textbookName);
        if (TextUtils.isEmpty(textbookPhoto)) {
            binding.photoLeft.setImageResource(R.drawable.skin_default_cover);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(textbookPhoto));
            request.error(R.drawable.skin_default_cover);
            request.placeholder(R.drawable.skin_default_cover);
            request.into(binding.photoLeft);
        }
        if (!TextUtils.isEmpty(textbookAuthor)) {
            binding.authorLeft.setText(String.format(getString(R.string.author), textbookAuthor));
        }
        // The drawer list is created here, so it exists before any chapter callback calls
        // refreshChapterList.
        initLeftList();
    }

    /**
     * The order matters: both lists and their backing collections are created before the
     * permission request, because the presenter callbacks it triggers write into mainItems,
     * chapters and the adapters.
     */
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .titleBar(com.zalvator.sms.R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        binding.title.setText(textbookName);
        initMainList();
        bindTextbookInfo();
        // LoadSir wraps the activity's content. A reload shows the loading state and goes through
        // the permission request again, which reissues all three loads.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                requestStoragePermission();
            }
        });
        requestStoragePermission();
        EventBus.getDefault().register(this);
    }

    /**
     * Leaves fullscreen for a resource video only when one is playing, so it does nothing
     * otherwise.
     */
    private void stopResVideo() {
        if (resAdapter != null && resAdapter.isVideoPlaying()) {
            resAdapter.exitFullscreenVideo();
        }
    }

    /**
     * Records this textbook for the current user in the local download table. The existence check
     * keeps repeated calls from inserting duplicate rows.
     */
    private void saveTextbookDownload() {
        AppDataBase instance = AppDataBase.getInstance();
        TextBookDownloadDao textBookDownloadDao = instance.getTextBookDownloadDao();
        int bookDownload = textBookDownloadDao.existsByUserIdAndBookId(userId, textbookId);
        if (bookDownload == 0) {
            TextBookDownloadEntity textBookDownloadEntity = new TextBookDownloadEntity();
            textBookDownloadEntity.userId = userId;
            textBookDownloadEntity.textbookId = textbookId;
            textBookDownloadEntity.textbookImg = textbookPhoto;
            textBookDownloadEntity.textbookName = textbookName;
            textBookDownloadDao.insert(textBookDownloadEntity);
        }
    }

    /**
     * Denial closes the screen. Granting fires the three presenter loads one after another without
     * waiting, so their callbacks can arrive in any order.
     */
    private void requestStoragePermission() {
        PermissionHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getResources().getString(R.string.permission_fail), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        finish();
                    }

                    @Override
                    public void onGranted() {
                        getPresenter().loadResStatus(textbookId, AppConfig.getSecretKey(), tenantId, warehouseId);
                        getPresenter().loadBookSections(textbookId, warehouseId);
                        getPresenter().loadChapterInfo(textbookId);
                    }
                });
    }

    // Updates the download state of the matching downloadable resource in the main list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownload(FileDownloadMessage message) {
        // Runs on the main thread. It stops at the first downloadable resource whose stored
        // download info has the event's resourceId; an event for resourceId 42 matching the row at
        // index 5 updates only position 5. Rows without download info are skipped, and an event
        // with no match changes nothing.
        FileDownloadInfoEntity downloadInfoEntity = message.getDownInfo();
        if (mainAdapter == null || mainItems == null || mainItems.size() == 0)
            return;
        for (int i = 0; i < mainItems.size(); i++) {
            Object object = mainItems.get(i);
            if (object instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean resource = (BookDetailSectionBean.ResourceBean) object;
                String resourceSubType = resource.getResourceSubType();
                if (!ResourceTypeUtils.isDownloadable(resourceSubType))
                    continue;
                FileDownloadInfoEntity entityInfo = resource.getDownloadInfo();
                if (entityInfo == null)
                    continue;
                String id = String.valueOf(entityInfo.resourceId);
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (id.equals(String.valueOf(downloadInfoEntity.resourceId))) {
                    // Removing and reinserting at the same index keeps list order unchanged, so
                    // notifyItemChanged(i) points at the updated row.
                    mainItems.remove(resource);
                    resource.setDownloadInfo(downloadInfoEntity);
                    mainItems.add(i, resource);
                    mainAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * A non-null list is handed, together with mainItems, to the presenter for flattening. A null
     * list only clears the loading state.
     */
    @Override
    public void showBookDetailSectionsMore(List<BookDetailSectionBean> bookDetailSectionBeans) {
        if (bookDetailSectionBeans != null) {
            getPresenter().loadFlattenedSections(userId, textbookId, bookDetailSectionBeans, mainItems);
        } else {
            // A zero-delay post runs showSuccess on a later pass of the main loop rather than
            // inside this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadService.showSuccess();
                }
            }, 0L);
        }
    }

    /**
     * A null bean is ignored. Any state other than "20" opens the blocking exit dialog.
     */
    @Override
    public void showResStatus(ResStatusBean bean) {
        if (bean != null && !"20".equals(bean.getResState())) {
            showExitDialog();
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Its back button goes through
     * onBackPressed, so the video handling there still applies, and then the dialog is dismissed.
     */
    private void showExitDialog() {
        Dialogs dialog = Dialogs.newInstance();
        dialog.setLayoutId(R.layout.dialog_no_permission);
        dialog.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView tv_back = holder.getView(R.id.tv_back);
                tv_back.setOnClickListener(v -> {
                    BookDetailActivity.this.onBackPressed();
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialog.setDimAmount(0.5f);
        dialog.setWidth(270);
        dialog.setOutCancel(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Copies the sections, redraws the whole main list and resets the sticky header to the first
     * row. The section target is applied before the resource target, so when both were passed in
     * the intent the resource scroll runs last and decides the final position.
     */
    @Override
    public void showBookDetailSections(List<BookDetailSectionBean> bookDetailSectionBeans) {
        sections = new ArrayList<>();
        sections.addAll(bookDetailSectionBeans);
        mainAdapter.notifyDataSetChanged();
        updateStickyHeader(0);
        if (!TextUtils.isEmpty(scrollSectionId)) {
            scrollToSection(scrollSectionId);
        }
        if (!TextUtils.isEmpty(scrollResId)) {
            scrollToResource(scrollResId);
        }
        // The success state is posted with zero delay, so it is shown after the scroll calls above
        // have been queued.
        if (loadService != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadService.showSuccess();
                }
            }, 0L);
        }
    }

    /**
     * Scan config is checked whether or not data arrived; null is passed when it did not. The
     * drawer is rebuilt with a null id, which leaves every chapter unselected and collapsed.
     */
    @Override
    public void showBookDetailChapter(BookInfoChapterBaseBean bookInfoChapterBaseBean) {
        if (bookInfoChapterBaseBean != null) {
            if (downloadHelper != null) {
                downloadHelper.checkScanConfig(bookInfoChapterBaseBean.getResMultipleBasicFile());
            }
            chapters.clear();
            chapters.addAll(bookInfoChapterBaseBean.getCourseSectionList());
            refreshChapterList(null);
        } else {
            if (downloadHelper != null) {
                downloadHelper.checkScanConfig(null);
            }
        }
    }

    @Override
    protected ActivityBookDetailBinding createBinding() {
        return ActivityBookDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Resource video fullscreen is closed first. If the player then leaves its own full-window
     * mode, that consumes the back press and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        stopResVideo();
        if (GSYVideoManager.backFromWindowFull(this))
            return;
        super.onBackPressed();
    }

    /**
     * Forwarded to the resource adapter only while a video is playing and the activity is not
     * paused.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (resAdapter != null && resAdapter.isVideoPlaying()) {
            if (!paused) {
                resAdapter.onConfigurationChanged(this, newConfig);
            }
        }
    }

    /**
     * The download record is written before super.onDestroy. The helper's download is cancelled
     * and the field cleared, so null-guarded uses after this point do nothing, and EventBus is
     * unregistered last.
     */
    @Override
    public void onDestroy() {
        if (needsRefresh)
            saveTextbookDownload();
        super.onDestroy();
        if (downloadHelper != null) {
            downloadHelper.cancelDownload();
            downloadHelper = null;
        }
        GSYVideoManager.releaseAllVideos();
        if (resAdapter != null) {
            resAdapter.releaseVideo();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        paused = false;
    }

    /**
     * Indexes outside mainItems hide the header; this includes -1, which the layout manager
     * reports when nothing is visible. For a resource row, the header shows the section whose
     * resource list contains it: with mainItems [S1, R1, R2, S2] and first visible index 2, R2 is
     * found in S1, so the header reads S1. Any other item type leaves the header as it was.
     */
    private void updateStickyHeader(int firstVisibleItem) {
        if (mainItems == null || firstVisibleItem < 0 || mainItems.size() <= firstVisibleItem) {
            binding.stickyLayout.setVisibility(View.GONE);
            return;
        }
        Object item = mainItems.get(firstVisibleItem);
        if (item instanceof BookInfoChapterBean) {
            BookInfoChapterBean chapter = (BookInfoChapterBean) item;
            binding.stickyName.setText(chapter.getName());
            binding.stickyLayout.setVisibility(View.VISIBLE);
            currentSectionId = chapter.getId();
            // Each visible header update replaces the click listener, so a tap always opens the
            // drawer on the currently shown id.
            binding.stickyLayout.setOnClickListener(v -> selectChapter(chapter.getId()));
        } else if (item instanceof BookDetailSectionBean) {
            BookDetailSectionBean section = (BookDetailSectionBean) item;
            binding.stickyName.setText(section.getName());
            binding.stickyLayout.setVisibility(View.VISIBLE);
            currentSectionId = section.getId();
            binding.stickyLayout.setOnClickListener(v -> selectChapter(section.getId()));
        } else if (item instanceof BookDetailSectionBean.ResourceBean) {
            // Show the section that contains this resource
            for (Object obj : mainItems) {
                if (obj instanceof BookDetailSectionBean) {
                    BookDetailSectionBean section = (BookDetailSectionBean) obj;
                    if (section.getResourceList() == null || section.getResourceList().isEmpty())
                        continue;
                    // contains relies on equals of the resource type to find the owning section.
                    if (section.getResourceList().contains(item)) {
                        binding.stickyName.setText(section.getName());
                        binding.stickyLayout.setVisibility(View.VISIBLE);
                        currentSectionId = section.getId();
                        binding.stickyLayout.setOnClickListener(v -> selectChapter(section.getId()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches the drawer resource id against getResBasicId of main-list resources. Only the first
     * match is used, and an unknown id leaves the list where it is.
     */
    private void scrollToResource(String resourceId) {
        if (TextUtils.isEmpty(resourceId) || mainItems == null)
            return;
        for (int i = 0; i < mainItems.size(); i++) {
            Object item = mainItems.get(i);
            if (item instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean res = (BookDetailSectionBean.ResourceBean) item;
                if (resourceId.equals(res.getResBasicId())) {
                    closeDrawer();
                    if (layoutManager != null) {
                        // The 45dp offset places the resource that far below the top edge of the
                        // list instead of flush with it.
                        int spaceOffsetPx = SpannableUtils.dpToPx(45.0f);
                        layoutManager.scrollToPositionWithOffset(i, spaceOffsetPx);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Scrolls the first section row with the given id flush to the top. An unknown id changes
     * nothing.
     */
    private void scrollToSection(String sectionId) {
        if (TextUtils.isEmpty(sectionId) || mainItems == null)
            return;
        for (int i = 0; i < mainItems.size(); i++) {
            Object item = mainItems.get(i);
            if (item instanceof BookDetailSectionBean) {
                BookDetailSectionBean sec = (BookDetailSectionBean) item;
                if (sectionId.equals(sec.getId())) {
                    closeDrawer();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
        }
    }

    private void closeDrawer() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START);
        }
    }

    @SuppressLint("WrongConstant")
    private void openDrawer() {
        binding.drawer.openDrawer(GravityCompat.START);
    }

    /**
     * The drawer is rebuilt only when the id differs from the previous call. Selecting the same id
     * twice just reopens the drawer and keeps any expansion the user made in between.
     */
    public void selectChapter(String chapterId) {
        if (!TextUtils.equals(chapterId, lastSelectedChapterId)) {
            refreshChapterList(chapterId);
            lastSelectedChapterId = chapterId;
        }
        openDrawer();
    }

    /**
     * Rebuilds leftItems from scratch. A chapter becomes selected and open when its own id or one
     * of its section ids equals section_id. Positions are 1-based, and the last chapter's sections
     * get the parentLast flag. With chapters A(a1, a2) and B(b1) and id "b1", the result is [A, B,
     * b1]; a null id selects nothing and collapses everything.
     */
    private void refreshChapterList(String section_id) {
        leftItems.clear();
        if (chapters == null)
            return;
        for (int i = 0; i < chapters.size(); i++) {
            BookInfoChapterBean chapterBean = chapters.get(i);
            chapterBean.setIndex(i + 1);
            List<BookInfoChapterBean.SectionBean> sectionBeans = chapterBean.getBookSectionList();

            // Chapter selection is reset here, but a matching section further down can set it back
            // to selected and open.
            if (chapterBean.getId().equals(section_id)) {
                chapterBean.setSelected(true);
                chapterBean.setOpen(true);
            } else {
                chapterBean.setSelected(false);
                chapterBean.setOpen(false);
            }
            if (sectionBeans != null && sectionBeans.size() > 0) {
                chapterBean.setTaskNum(sectionBeans.size());
                for (int j = 0; j < sectionBeans.size(); j++) {
                    BookInfoChapterBean.SectionBean sectionBean = sectionBeans.get(j);
                    sectionBean.setIndex(j + 1);
                    if (i == chapters.size() - 1) {
                        sectionBean.setParentLast(true);
                    } else {
                        sectionBean.setParentLast(false);
                    }
                    if (sectionBean.getId().equals(section_id)) {
                        sectionBean.setSelected(true);
                        chapterBean.setSelected(true);
                        chapterBean.setOpen(true);
                    } else {
                        sectionBean.setSelected(false);
                    }

                    List<BookInfoChapterBean.SectionBean.ResourceBean> resourceBeans = sectionBean.getBookResourceList();
                    if (resourceBeans != null && resourceBeans.size() > 0) {
                        for (int k = 0; k < resourceBeans.size(); k++) {
                            BookInfoChapterBean.SectionBean.ResourceBean resourceBean = resourceBeans.get(k);
                        }
                    }
                    if (j == sectionBeans.size() - 1) {
                        sectionBean.setLast(true);
                    }
                }
            }
            if (i == chapters.size() - 1) {
                chapterBean.setLast(true);
            }
            leftItems.add(chapterBean);

            // Expansion is checked only after the section loop, so a match on a section also shows
            // its parent's sections.
            if (chapterBean.isOpen()) {
                List<BookInfoChapterBean.SectionBean> sections = chapterBean.getBookSectionList();
                if (sections != null && sections.size() > 0) {
                    for (int j = 0; j < sections.size(); j++) {
                        BookInfoChapterBean.SectionBean sectionBean = sections.get(j);
                        sectionBean.setIndex(j + 1);
                        leftItems.add(sectionBean);
                    }
                }
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Relies on resAdapter, chapterAdapter, chapterSectionAdapter and sectionAdapter having
     * already been created by initMainList and initLeftList.
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        binding.back.setOnClickListener(v -> finish());
        // Uses the id last shown by the sticky header. Before any header is shown it is null,
        // which opens the drawer with every chapter collapsed.
        binding.btnShow.setOnClickListener(v ->
                selectChapter(currentSectionId));
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step recomputes the sticky header from the first visible row.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                Logger.t("BookDetailActivity").d((Object) ("firstVisibleItem = " + firstVisibleItem));
                updateStickyHeader(firstVisibleItem);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Release the playing video once its item has scrolled out of view
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // A video is released only when it is not fullscreen, its play tag matches
                    // this list's prefix for that position, and the position lies outside the
                    // visible range. For example, a video playing at position 3 while rows 5 to 9
                    // are visible gets released.
                    if (!GSYVideoManager.isFullState(BookDetailActivity.this) &&
                            GSYVideoManager.instance().getPlayTag()
                                    .equals("BookContentsVideoAdapter:" + playPosition) &&
                            (playPosition < firstVisibleItem ||
                                    playPosition > lastVisibleItemPosition)) {
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            }
        });
        resAdapter.setOnResItemClickListener(new BookDetailResAdapter.OnResItemClickListener() {
            @Override
            public void onResourceClick(BookDetailSectionBean.ResourceBean resourceBean) {
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onItemRefresh(int position) {
                needsRefresh = true;
                mainAdapter.notifyItemChanged(position);
            }

            @Override
            public void onDownloadRequested(FileDownloadInfoEntity infoEntity) {
                if ("new_version".equals(infoEntity.version)) {
                    showNewVersionDialog(infoEntity);
                } else {
                    openResource(infoEntity);
                }
            }
        });
        chapterAdapter.setOnItemClickListener(new ChapterAdapter.ChapterClickListener() {
            @Override
            public void onSectionToggle(int id) {
                Object obj = leftItems.get(id);
                if (obj instanceof BookInfoChapterBean) {
                    BookInfoChapterBean chapter = (BookInfoChapterBean) obj;
                    List<BookInfoChapterBean.SectionBean> sections = chapter.getBookSectionList();
                    if (chapter.isOpen()) {
                        for (int i = 0; i < sections.size(); i++) {
                            BookInfoChapterBean.SectionBean subSection = sections.get(i);
                            subSection.setIndex(i + 1);
                        }
                        leftItems.addAll(id + 1, sections);
                        // Collapse the previously opened chapter
                        if (null != openChapter && openChapter.isOpen() && !openChapter.getId().equals(chapter.getId())) {
                            // The old chapter row stays in the list; only its open flag changes,
                            // and its section rows are removed right after.
                            int listIndex = leftItems.indexOf(openChapter);
                            openChapter.setOpen(false);
                            leftItems.remove(listIndex);
                            leftItems.add(listIndex, openChapter);
                            List<BookInfoChapterBean.SectionBean> openedChapterSections = openChapter.getBookSectionList();
                            if (openedChapterSections != null && openedChapterSections.size() > 0) {
                                leftItems.removeAll(openedChapterSections);
                            }
                        }
                        openChapter = chapter;
                        leftAdapter.notifyDataSetChanged();

                    } else {
                        leftItems.removeAll(sections);
                        openChapter = null;
                        leftAdapter.notifyItemRangeRemoved(id + 1, sections.size());
                    }
                }
            }

            @Override
            public void onChapterClick(int id) {
                Object obj = leftItems.get(id);
                if (obj instanceof BookInfoChapterBean) {
                    BookInfoChapterBean chapter = (BookInfoChapterBean) obj;
                    String sectionId = chapter.getId();
                    if (TextUtils.isEmpty(sectionId))
                        return;
                    scrollToSection(sectionId);
                    closeDrawer();
                    for (Object item : leftItems) {
                        if (item instanceof BookInfoChapterBean)
                            ((BookInfoChapterBean) item).setSelected(false);
                        else if (item instanceof BookInfoChapterBean.SectionBean) {
                            BookInfoChapterBean.SectionBean sectionBean = (BookInfoChapterBean.SectionBean) item;
                            sectionBean.setSelected(false);
                            if (sectionBean.getBookResourceList() != null && sectionBean.getBookResourceList().size() > 0) {
                                for (BookInfoChapterBean.SectionBean.ResourceBean resourceBean : sectionBean.getBookResourceList()) {
                                    resourceBean.setSelected(false);
                                }
                            }
                        }
                    }
                    chapter.setSelected(true);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
        chapterSectionAdapter.setOnItemClickListener(new BookSectionAdapter.BookSectionClickListener() {
            @Override
            public void onSectionClick(int id, boolean selected) {
                Object obj = leftItems.get(id);
                if (obj instanceof BookInfoChapterBean.SectionBean) {
                    BookInfoChapterBean.SectionBean section = (BookInfoChapterBean.SectionBean) obj;
                    String sectionId = section.getId();
                    if (TextUtils.isEmpty(sectionId))
                        return;
                    scrollToSection(sectionId);
                    closeDrawer();
                    for (Object item : leftItems) {
                        if (item instanceof BookInfoChapterBean)
                            ((BookInfoChapterBean) item).setSelected(false);
                        else if (item instanceof BookInfoChapterBean.SectionBean) {
                            BookInfoChapterBean.SectionBean sectionBean = (BookInfoChapterBean.SectionBean) item;
                            sectionBean.setSelected(false);
                            if (sectionBean.getBookResourceList() != null && sectionBean.getBookResourceList().size() > 0) {
                                for (BookInfoChapterBean.SectionBean.ResourceBean resourceBean : sectionBean.getBookResourceList()) {
                                    resourceBean.setSelected(false);
                                }
                            }
                        }
                    }
                    section.setSelected(true);
                    leftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResourceClick(BookInfoChapterBean.SectionBean.ResourceBean resourceBean, boolean selected) {
                if (resourceBean == null)
                    return;
                String resourceId = resourceBean.getId();
                if (TextUtils.isEmpty(resourceId))
                    return;
                scrollToResource(resourceId);
                closeDrawer();
                for (Object item : leftItems) {
                    if (item instanceof BookInfoChapterBean)
                        ((BookInfoChapterBean) item).setSelected(false);
                    else if (item instanceof BookInfoChapterBean.SectionBean) {
                        BookInfoChapterBean.SectionBean sectionBean = (BookInfoChapterBean.SectionBean) item;
                        sectionBean.setSelected(false);
                        if (sectionBean.getBookResourceList() != null && sectionBean.getBookResourceList().size() > 0) {
                            for (BookInfoChapterBean.SectionBean.ResourceBean resource : sectionBean.getBookResourceList()) {
                                resource.setSelected(false);
                            }
                        }
                    }
                }
                resourceBean.setSelected(true);
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a section header in the main list opens the drawer with that section, and its
        // chapter, selected and expanded.
        sectionAdapter.setOnItemClickListener(new BookDetailSectionAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(BookDetailSectionBean bean) {
                selectChapter(bean.getId());
            }
        });
        // The scan button does nothing after the helper has been cleared in onDestroy.
        binding.scan.setOnClickListener(v -> {
            if (downloadHelper != null)
                downloadHelper.startScanOrShowStatus();
        });
    }

    /**
     * Confirming starts the download again through the resource adapter. Cancelling only closes
     * the dialog, and touches outside it do not close it.
     */
    private void showNewVersionDialog(FileDownloadInfoEntity downloadInfoEntity) {
        Dialogs dialog = Dialogs.newInstance();
        dialog.setLayoutId(R.layout.dialog_confirm);
        dialog.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView content = holder.getView(com.zalvator.sms.R.id.content);
                content.setText(getString(R.string.resource_update_tip));
                TextView ok = holder.getView(R.id.ok);
                ok.setText(getString(R.string.confirm));
                TextView cancel = holder.getView(R.id.cancel);
                cancel.setText(getString(R.string.no));
                ok.setOnClickListener(v -> {
                    if (resAdapter != null) {
                        resAdapter.startDownload(downloadInfoEntity);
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
        dialog.setOutCancel(false);
        dialog.setDimAmount(0.5f);
        dialog.setWidth(300);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Opens the downloaded resource in the Unity player, using its file name and unzip path
     * together with the session's tenant, textbook and token.
     */
    private void openResource(FileDownloadInfoEntity downloadInfoEntity) {
        Unity3dPlayerActivity.openWithDown(this,
                downloadInfoEntity.fileName,
                downloadInfoEntity.unzipFilePath,
                downloadInfoEntity.resourceId,
                tenantId,
                textbookId,
                token);
    }

    @Override
    protected BookDetailPresenter initScreenObserver() {
        return new BookDetailPresenter();
    }

    /**
     * Shows the error state. Its reload goes back through the permission request and repeats all
     * three loads.
     */
    @Override
    public void onBookDetailSectionsFailed(ApiException apiException) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onBookDetailFailed(ApiException apiException) {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * A failed status check leaves the screen usable, with no exit dialog.
     */
    @Override
    public void onResStatusFailed(ApiException apiException) {
    }

    /**
     * A failed chapter load leaves the drawer empty and does not show the error state.
     */
    @Override
    public void onBookDetailChapterFailed(ApiException apiException) {
    }
}
