/*
 * Shows one course's content for a chosen chapter, split into tabs by content type. One tab type
 * lists the chapter's tests, which the presenter loads; every other type shows resources taken
 * from the chapter's resource map, keyed by content type id. initData asks for the content types
 * and registers on EventBus. showContentTypes builds the tabs, and a CourseBean posted on the bus
 * picks the starting chapter; refreshContent then fills the list, and it runs again whenever a tab
 * or a chapter changes. The fields chapter, resourceMap, contentType, selectedTab and testMode are
 * set by those paths and read by onItemClick, which opens an exercise screen or a viewer for the
 * clicked row and records study progress through the presenter.
 */
package com.zalvator.sms.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.CourseChapterBean;
import com.zalvator.sms.bean.CourseContentTypeBean;
import com.zalvator.sms.bean.CourseResRecordMessage;
import com.zalvator.sms.bean.CourseTestBean;
import com.zalvator.sms.bean.ExerciseRefreshMessage;
import com.zalvator.sms.bean.FileDownloadMessage;
import com.zalvator.sms.bean.RecentStudyBean;
import com.zalvator.sms.databinding.FragementCourseContentBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.dao.TextBookDownloadDao;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.exercise.DoExerciseActivity;
import com.zalvator.sms.exercise.ExerciseAnalysisActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.RecentStudyView;
import com.zalvator.sms.mine.other.CourseChapterAdapter;
import com.zalvator.sms.mine.other.CourseResAdapter;
import com.zalvator.sms.mine.other.CourseTestAdapter;
import com.zalvator.sms.mine.presenter.CourseTestPresenter;
import com.zalvator.sms.preview.SingleImagePreviewActivity;
import com.zalvator.sms.unity.Unity3dPlayerActivity;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.ResourceLinkUtils;
import com.zalvator.sms.util.ResourceTypeUtils;
import com.zalvator.sms.util.ResourceUrlUtil;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.video.AudioPlayActivity;
import com.zalvator.sms.video.SimplePlayerActivity;
import com.zalvator.sms.webview.PPTWebActivity;
import com.zalvator.sms.webview.PdfViewActivity;
import com.zalvator.sms.webview.TxtViewActivity;
import com.zalvator.sms.webview.WebViewActivity;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseContentFragment extends BaseMvpFragment<FragementCourseContentBinding,
        CourseTestPresenter> implements RecentStudyView, ItemClickListener {
    /**
     * Starts as an empty list so the chapter dialog can build its adapter before any course
     * arrives; getCourse replaces it with the course's own chapter list.
     */
    private List<CourseChapterBean> chapters = new ArrayList<>();
    /**
     * Last list passed to showTests; in test mode onItemClick indexes it by adapter position.
     */
    private List<CourseTestBean> tests;
    private CourseChapterAdapter chapterAdapter;
    /**
     * Built in initData and handed to every CourseChapterAdapter created here, so a chapter picked
     * in the dialog always reaches this fragment.
     */
    private OnChapterSelectListener chapterListener;
    private ImageView closeButton;
    private ListView dialogListView;
    private CourseTestAdapter testAdapter;
    private CourseBean course;
    /**
     * Chapter whose content is shown; null until getCourse finds a match or the user picks one,
     * and dereferenced by onItemClick, recordResourceStudy and the error retry.
     */
    private CourseChapterBean chapter;
    /**
     * userId, tenantId and token come from the cached LoginBean in initView and stay null when no
     * login data is cached.
     */
    private String userId;
    private String tenantId;
    private String token;
    /**
     * Either "10" or "20", derived from the mode argument in initView and passed through to the
     * test query.
     */
    private String courseMode;
    /**
     * Rows currently shown in resource mode; onItemClick reads it by position and handleDownload
     * swaps entries in it.
     */
    private List<BookDetailSectionBean.ResourceBean> resources;
    /**
     * The current chapter's resources grouped by content type id; refreshContent looks up the
     * selected type's id here.
     */
    private Map<Long, List<BookDetailSectionBean.ResourceBean>> resourceMap;
    /**
     * Content types in tab order, so selectedTab is a direct index into this list.
     */
    private List<CourseContentTypeBean> contentTypes;
    /**
     * Chapter or section id from the latest recent-study record; getCourse prefers it over the
     * first leaf chapter when choosing where to start.
     */
    private String targetId;
    private CourseContentTypeBean contentType;
    private CourseResAdapter resAdapter;
    /**
     * True after refreshContent chose the tests tab; it decides which list onItemClick reads and
     * stops onResume from reloading recent study.
     */
    private boolean testMode = false;
    /**
     * Index of the selected tab, read back from the tab view's tag in onTabSelected.
     */
    private int selectedTab = 0;
    private String textbookId, courseId;

    /**
     * Callback a chapter adapter uses to report the chapter the user picked.
     */
    public interface OnChapterSelectListener {
        void onChapterSelected(CourseChapterBean chapter);
    }

    /**
     * Only notifies an adapter that already exists, and that adapter still holds the list it was
     * built with.
     */
    private void refreshChapters() {
        if (chapterAdapter != null) {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the chapter list as a bottom dialog. Its views are bound in convertView, which builds
     * the adapter only if getCourse has not made one yet. Row clicks go to the adapter together
     * with the dialog, and the current chapter is highlighted when one is set.
     */
    private void showChapterDialog() {
        Dialogs instance = Dialogs.newInstance();

        instance.setLayoutId(R.layout.dialog_chapter_list_layout);
        instance.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                closeButton = holder.getView(R.id.iv_close);
                closeButton.setOnClickListener(v -> dialog.dismiss());
                dialogListView = holder.getView(R.id.lv_chapter_list);
                if (chapterAdapter == null) {
                    chapterAdapter = new CourseChapterAdapter(hostActivity, chapters, chapterListener);
                }
                dialogListView.setAdapter(chapterAdapter);
                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        chapterAdapter.onChapterClick(position, dialog);
                    }
                });
                // Highlights the chapter now shown so the list opens on it; with no chapter yet
                // nothing is marked.
                if (chapter != null)
                    chapterAdapter.selectChapter(chapter.getId());
            }
        });
        instance.setShowBottom(true);
        instance.setOutCancel(true);
        instance.setHeight(554);
        instance.show(getChildFragmentManager());
    }

    /**
     * Adds a row to the local textbook table for this user and textbook only when the existence
     * query returns 0, so repeat clicks never create duplicates. It runs synchronously on the
     * calling thread and needs course to be set for the cover and name.
     */
    private void saveTextbookRecord() {
        TextBookDownloadDao downloadDao = AppDataBase.getInstance().getTextBookDownloadDao();
        int s = downloadDao.existsByUserIdAndBookId(userId, textbookId);
        if (s == 0) {
            TextBookDownloadEntity downloadEntity = new TextBookDownloadEntity();
            downloadEntity.userId = userId;
            downloadEntity.textbookId = textbookId;
            downloadEntity.textbookImg = course.getCoverPhoto();
            downloadEntity.textbookName = course.getResourceName();
            downloadDao.insert(downloadEntity);
        }
    }

    /**
     * Redraws the list for the selected tab and does nothing until content types exist. The tests
     * branch swaps in testAdapter and asks the presenter, whose result arrives in showTests; with
     * no chapter it only shows the empty view, but testMode is set in both cases. The resource
     * branch looks up the type id in resourceMap and reattaches resAdapter, since an earlier tests
     * tab may have replaced it. Visibility 4 is View.INVISIBLE, which hides the list but keeps its
     * space.
     */
    public void refreshContent() {
        if (contentTypes == null || contentTypes.size() == 0) return;
        contentType = contentTypes.get(selectedTab);
        // "99995" is the classification that lists the chapter's tests
        if ("99995".equals(contentType.getClassificationCode())) {
            if (chapter != null) {
                binding.rvContentList.setAdapter(testAdapter);
                showLoading();
                getPresenter().loadCourseTests(textbookId, chapter.getId(), courseId,
                        course.getCreatedBy(), courseMode);
            } else {
                binding.llEmpty.setVisibility(android.view.View.VISIBLE);
            }
            testMode = true;
        } else {
            if (resourceMap != null) {
                resources = resourceMap.get(contentType.getId());
                if (resources == null || resources.size() == 0) {
                    binding.llEmpty.setVisibility(android.view.View.VISIBLE);
                    binding.llError.setVisibility(android.view.View.GONE);
                    binding.rvContentList.setVisibility(4);
                } else {
                    resAdapter.setData(resources);
                    binding.rvContentList.setAdapter(resAdapter);
                    resAdapter.notifyDataSetChanged();
                    binding.llEmpty.setVisibility(android.view.View.GONE);
                    binding.llError.setVisibility(android.view.View.GONE);
                    binding.rvContentList.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                // An empty list rather than null keeps later reads of resources in onItemClick and
                // handleDownload from failing.
                resources = new ArrayList<>();
                binding.llEmpty.setVisibility(android.view.View.VISIBLE);
                binding.llError.setVisibility(android.view.View.GONE);
                binding.rvContentList.setVisibility(4);
            }
            testMode = false;
        }
    }

    /**
     * Receives the course on the main thread and picks the starting chapter. With targetId set it
     * takes the chapter whose id equals it; otherwise it takes the first chapter whose isLeaf is
     * "1". For example, chapters A(isLeaf "0"), B("1"), C("1") with no target give B. If the
     * target matches nothing, chapter stays as it was and no refresh happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourse(CourseBean course) {
        this.course = course;
        this.chapters = course.getChapterList();
        CourseChapterBean tempChapter;
        for (CourseChapterBean chapter : chapters) {
            if (targetId != null) {
                if (targetId.equals(chapter.getId())) {
                    tempChapter = chapter;
                    this.chapter = tempChapter;
                    resourceMap = this.chapter.getResMap();
                    refreshContent();
                    break;
                }
            } else {
                if ("1".equals(chapter.getIsLeaf())) {
                    tempChapter = chapter;
                    this.chapter = tempChapter;
                    resourceMap = this.chapter.getResMap();
                    refreshContent();
                    break;
                }
            }
        }
        // The old adapter is notified first and a new one is then built over the new chapter list;
        // the dialog picks up the new one the next time it opens.
        refreshChapters();
        chapterAdapter = new CourseChapterAdapter(hostActivity, chapters, chapterListener);
    }

    /**
     * Applies a download update to the matching row. It walks the adapter data, skips rows whose
     * subtype is not downloadable or that have no download info, and compares resource ids as
     * strings. On the first match it stores the new info and redraws only that index. This relies
     * on resources and the adapter data being in the same order, which holds when refreshContent
     * has passed resources to setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownload(FileDownloadMessage msg) {
        FileDownloadInfoEntity downInfo = msg.getDownInfo();
        if (resAdapter == null) return;
        for (int i = 0; i < resAdapter.getData().size(); i++) {
            Object obj = resAdapter.getData().get(i);
            if (obj instanceof BookDetailSectionBean.ResourceBean) {
                BookDetailSectionBean.ResourceBean resourceBean = (BookDetailSectionBean.ResourceBean) obj;
                if (ResourceTypeUtils.isDownloadable(resourceBean.getResourceSubType())) {
                    FileDownloadInfoEntity info = resourceBean.getDownloadInfo();
                    if (info != null) {
                        String infoId = String.valueOf(info.resourceId);
                        if (!TextUtils.isEmpty(infoId)) {
                            if (infoId.equals(String.valueOf(downInfo.resourceId))) {
                                // Removing and re-adding the same bean at index i keeps its
                                // position in resources while the download info on it is replaced.
                                resources.remove(resourceBean);
                                resourceBean.setDownloadInfo(downInfo);
                                resources.add(i, resourceBean);
                                resAdapter.notifyItemChanged(i);
                                break;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Reruns refreshContent so that, on the tests tab, the tests are fetched again and show their
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExercise(ExerciseRefreshMessage message) {
        refreshContent();
    }

    /**
     * Forwards the ids carried by the message straight to the progress call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resCompleteRecord(CourseResRecordMessage message) {
        recordStudyProgress(message.getChapterId(), message.getResId(), message.getCourseId());
    }

    /**
     * Adds one tab per content type, each with a custom view tagged with its index. The selection
     * listener reads that tag into selectedTab, restyles the title and calls refreshContent. The
     * listener is attached only after all tabs are added, so adding tabs here never triggers it.
     */
    @Override
    public void showContentTypes(List<CourseContentTypeBean> contentTypes) {
        this.contentTypes = contentTypes;
        if (contentTypes.size() > 0) {
            View tabView;
            for (int i = 0; i < contentTypes.size(); i++) {
                binding.tabType.addTab(binding.tabType.newTab());
                TabLayout.Tab tab = binding.tabType.getTabAt(i);
                tab.view.setBackgroundColor(ContextCompat.getColor(hostActivity,
                        R.color.color_F9F9F9));
                tabView = createTabView(i);
                tab.setCustomView(tabView);
            }
            binding.tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    selectedTab = (int) view.getTag();
                    TextView titleName = view.findViewById(R.id.tv_telegram_title);
                    titleName.setBackgroundResource(R.drawable.rectangle_bg_41a7fd_41a7fd_30);
                    titleName.setTextColor(getResources().getColor(R.color.white));
                    refreshContent();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    TextView titleName = view.findViewById(R.id.tv_telegram_title);
                    titleName.setBackgroundResource(R.drawable.rectangle_bg_f9f9f9_f9f9f9_30);
                    titleName.setTextColor(getResources().getColor(R.color.color_949494));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // When the course arrived before the types, resourceMap is already set, so resAdapter is
        // given the first type's resources at once.
        if (contentTypes.isEmpty()) return;
        contentType = contentTypes.get(selectedTab);
        if (resourceMap != null) {
            resources = resourceMap.get(contentTypes.get(0).getId());
            resAdapter.setData(resources);
        }
    }

    /**
     * Inflates a tab header without a parent and tags it with its index, which onTabSelected later
     * reads back. Its style follows whether pos equals selectedTab, so the tab selected at build
     * time is highlighted from the start.
     */
    private View createTabView(int pos) {
        View tabView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.telegram_type_header_layout, null);
        tabView.setTag(pos);
        TextView titleName = tabView.findViewById(R.id.tv_telegram_title);
        titleName.setText(contentTypes.get(pos).getClassificationName());
        if (pos == selectedTab) {
            titleName.setBackgroundResource(R.drawable.rectangle_bg_41a7fd_41a7fd_30);
            titleName.setTextColor(getResources().getColor(R.color.white));
        } else {
            titleName.setBackgroundResource(R.drawable.rectangle_bg_f9f9f9_f9f9f9_30);
            titleName.setTextColor(getResources().getColor(R.color.color_949494));
        }
        return tabView;
    }

    /**
     * Stops the spinner as well as hiding it, so the repeating animation does not keep running.
     */
    public void hideLoading() {
        binding.ivLoading.setVisibility(android.view.View.GONE);
        binding.ivLoading.clearAnimation();
    }

    /**
     * Hides the empty and error views (4 is View.INVISIBLE) and spins the loading image about its
     * centre, one turn every 1000 ms. The repeat count of Integer.MAX_VALUE keeps it turning until
     * hideLoading clears it.
     */
    public void showLoading() {
        binding.llEmpty.setVisibility(4);
        binding.llError.setVisibility(4);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        binding.ivLoading.setVisibility(android.view.View.VISIBLE);
        binding.ivLoading.startAnimation(rotateAnimation);
    }

    /**
     * Applies the result only if the selected type is still the tests type, so a late reply cannot
     * replace a resource list the user has since switched to. A null or empty list shows the empty
     * view instead.
     */
    @Override
    public void showTests(List<CourseTestBean> tests) {
        hideLoading();
        this.tests = tests;
        if ("99995".equals(contentType.getClassificationCode())) {
            if (tests == null || tests.size() == 0) {
                binding.llError.setVisibility(android.view.View.GONE);
                binding.llEmpty.setVisibility(android.view.View.VISIBLE);
                binding.rvContentList.setVisibility(android.view.View.GONE);
                return;
            }
            binding.llEmpty.setVisibility(android.view.View.GONE);
            binding.llError.setVisibility(android.view.View.GONE);
            binding.rvContentList.setVisibility(android.view.View.VISIBLE);
            testAdapter.setData(this.tests);
        }
    }

    @Override
    public void showTypeError(ApiException err) {

    }

    /**
     * Shows the error view and makes it tappable; a tap shows the spinner and asks again for the
     * current chapter's tests with the same arguments refreshContent uses.
     */
    @Override
    public void showStudyError(ApiException err) {
        hideLoading();
        binding.llError.setVisibility(android.view.View.VISIBLE);
        binding.llEmpty.setVisibility(android.view.View.GONE);
        binding.rvContentList.setVisibility(android.view.View.GONE);
        binding.llError.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                showLoading();
                getPresenter().loadCourseTests(textbookId, chapter.getId(),
                        courseId, course.getCreatedBy(), courseMode);
            }
        });
    }

    /**
     * initData registers on EventBus, so the fragment unregisters here when it is still
     * registered. The PermissionHelper singleton is released after the base teardown.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        PermissionHelper.getInstance().release();
    }

    /**
     * Starts the content-type request, registers for bus events and sets up both adapters and the
     * chapter callback. Turning off change animations lets the frequent notifyItemChanged calls
     * from handleDownload redraw a row in place without a cross-fade.
     */
    @Override
    protected void initData() {
        getPresenter().loadContentTypes(courseId);
        EventBus.getDefault().register(this);
        binding.btnMenu.setOnClickListener(v -> showChapterDialog());
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(hostActivity,
                RecyclerView.VERTICAL, false));
        resAdapter = new CourseResAdapter();
        if (binding.rvContentList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rvContentList.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        binding.rvContentList.setAdapter(resAdapter);
        // A resource tap stores the textbook locally and then redraws that row; the same tap also
        // reaches onItemClick through the base listener set just below.
        resAdapter.setOnResItemClickListener(new CourseResAdapter.OnResItemClickListener() {
            @Override
            public void onResItemClick(int position) {
                saveTextbookRecord();
                resAdapter.notifyItemChanged(position);
            }
        });

        testAdapter = new CourseTestAdapter();
        // Both adapters send row clicks to onItemClick, which uses testMode to tell which list the
        // position belongs to.
        resAdapter.setBaseOnItemClickListener(this);
        testAdapter.setBaseOnItemClickListener(this);
        // A chapter picked in the dialog becomes the current chapter, takes over its resource map
        // and redraws the selected tab.
        chapterListener = new OnChapterSelectListener() {
            @Override
            public void onChapterSelected(CourseChapterBean chapter) {
                CourseContentFragment.this.chapter = chapter;
                resourceMap = CourseContentFragment.this.chapter.getResMap();
                refreshContent();
            }
        };
    }

    /**
     * Packs the textbook id, course id and mode into the arguments; the ids are read back in
     * onCreate and the mode in initView.
     */
    public static CourseContentFragment newInstance(String bookId, String courseId, int mode) {
        CourseContentFragment fragment = new CourseContentFragment();
        Bundle args = new Bundle();
        args.putString("bundle_key_param_textbook_id", bookId);
        args.putString("bundle_key_param_course_id", courseId);
        args.putInt("bundle_key_param_mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            textbookId = getArguments().getString("bundle_key_param_textbook_id");
            courseId = getArguments().getString("bundle_key_param_course_id");
        }
    }

    @Override
    protected FragementCourseContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragementCourseContentBinding.inflate(inflater, container, false);
    }

    @Override
    protected CourseTestPresenter createPresenter() {
        return new CourseTestPresenter();
    }

    /**
     * Reads the cached login data and maps the mode argument to courseMode: 0 gives "10" and any
     * other value gives "20". With no arguments the mode is 0, so "10".
     */
    @Override
    protected void initView() {
        super.initView();
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            userId = loginBean.getData().getUserId();
            tenantId = loginBean.getData().getTenantId();
            token = loginBean.getToken();
        }
        int param = getArguments() != null ? getArguments().getInt("bundle_key_param_mode", 0) : 0;
        courseMode = param == 0 ? "10" : "20";
        showLoadSuccess();
    }

    /**
     * Asks for the recent-study record on every resume, except while the tests tab is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!testMode)
            getPresenter().loadRecentStudy(textbookId);
    }

    /**
     * In test mode the row's type chooses the path. Type "1" reads the task finish type, with null
     * counted as 1: 0 or 1 opens the exercise with the task id, any other value opens analysis
     * with 2. Other types read the test finish type, again with null as 1: only 1 opens the
     * exercise with an empty task id, anything else opens analysis with 1. For example, type "1"
     * with task finish type 2 opens analysis.
     */
    @Override
    public void onItemClick(int position) {
        int resType;
        if (testMode) {
            CourseTestBean testBean = tests.get(position);
            if ("1".equals(testBean.getType())) {
                Integer finish = testBean.getTaskFinishType();
                int finishType = finish != null ? finish : 1;
                String taskId = testBean.getTaskId(),
                        basicId = testBean.getResBasicId(),
                        testLogId = testBean.getTestLogId(),
                        teacherId = testBean.getTeacherId();
                if (finishType == 0 || finishType == 1) {
                    DoExerciseActivity.launch(hostActivity, textbookId, taskId,
                            basicId, chapter.getId(), teacherId);
                } else {
                    ExerciseAnalysisActivity.startAnalysis(hostActivity, testLogId, teacherId, 2);
                }
            } else {
                Integer finish = testBean.getTestFinishType();
                int finishType = finish != null ? finish : 1;
                String basicId = testBean.getResBasicId(),
                        testLogId = testBean.getTestLogId(),
                        teacherId = testBean.getTeacherId();
                if (1 == finishType) {
                    DoExerciseActivity.launch(hostActivity, textbookId, "",
                            basicId, chapter.getId(), teacherId);
                } else {
                    ExerciseAnalysisActivity.startAnalysis(hostActivity, testLogId, teacherId, 1);
                }
            }
        } else {
            // In resource mode the type string is mapped to a code from 0 to 12; any other string
            // becomes -1 and ends in the default branch, which shows a toast.
            BookDetailSectionBean.ResourceBean resourceBean = resources.get(position);
            String resSubType = resourceBean.getResTypeStr();
            switch (resSubType) {
                case "audio":
                    resType = 0;
                    break;
                case "video":
                    resType = 1;
                    break;
                case "picture":
                    resType = 2;
                    break;
                case "pdf":
                    resType = 3;
                    break;
                case "word":
                    resType = 4;
                    break;
                case "excel":
                    resType = 5;
                    break;
                case "ppt":
                    resType = 6;
                    break;
                case "gpt":
                    resType = 7;
                    break;
                case "link":
                    resType = 8;
                    break;
                case "ar":
                    resType = 9;
                    break;
                case "testQuestion":
                    resType = 10;
                    break;
                case "testPaper":
                    resType = 11;
                    break;
                case "txt":
                    resType = 12;
                    break;
                default:
                    resType = -1;
                    break;
            }
            switch (resType) {
                case 0:
                    // Audio and video pass false, so only the study record is saved; the other
                    // types go through markResourceViewed, which also submits progress.
                    recordResourceStudy(resourceBean, false);
                    Intent audioIntent = new Intent(hostActivity, AudioPlayActivity.class);
                    audioIntent.putExtra("audio_name", resourceBean.getResourceName());
                    // An empty size becomes "0KB". Otherwise the text is cut at its first '.'
                    // before formatting, so "2048.5" is formatted as "2048".
                    audioIntent.putExtra("audio_size", TextUtils.isEmpty(resourceBean.getSkillSize()) ? "0KB" :
                            resourceBean.getSkillSize().contains(".") ?
                                    PathUtils.formatSize(resourceBean.getSkillSize()
                                            .substring(0, resourceBean.getSkillSize()
                                                    .indexOf(".")))
                                    : PathUtils.formatSize(resourceBean.getSkillSize()));
                    audioIntent.putExtra("audio_url",
                            ResourceUrlUtil.getFileUrl(resourceBean.getResMultipleBasicFile()));
                    audioIntent.putExtra("textbook_id", textbookId);
                    audioIntent.putExtra("res_basic_id", resourceBean.getId());
                    audioIntent.putExtra("selected_chapter", chapter.getId());
                    startActivity(audioIntent);
                    break;
                case 1:
                    recordResourceStudy(resourceBean, false);
                    Intent simplePlayer = new Intent(hostActivity, SimplePlayerActivity.class);
                    simplePlayer.putExtra("video_url",
                            ResourceUrlUtil.getFileUrl(resourceBean.getResMultipleBasicFile()));
                    simplePlayer.putExtra("title_name", resourceBean.getResourceName());
                    simplePlayer.putExtra("textbook_id", textbookId);
                    simplePlayer.putExtra("res_basic_id", resourceBean.getId());
                    simplePlayer.putExtra("selected_chapter", chapter.getId());
                    startActivity(simplePlayer);
                    break;
                case 2:
                    markResourceViewed(resourceBean);
                    Intent imageIntent = new Intent(hostActivity, SingleImagePreviewActivity.class);
                    imageIntent.putExtra("url", ResourceUrlUtil
                            .getFileUrl(resourceBean.getResMultipleBasicFile()));
                    hostActivity.startActivity(imageIntent);
                    // Turns off the transition animation for the image preview.
                    getActivity().overridePendingTransition(0, 0);
                    break;
                case 3:
                    markResourceViewed(resourceBean);
                    Intent pdfIntent = new Intent(hostActivity, PdfViewActivity.class);
                    pdfIntent.putExtra("pdf_url",
                            ResourceUrlUtil.getFileUrl(resourceBean.getResMultipleBasicFile()));
                    pdfIntent.putExtra("pdf_title", resourceBean.getResourceName());
                    // The PDF viewer is started with FLAG_ACTIVITY_NEW_TASK; the text viewer below
                    // does the same.
                    pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostActivity.startActivity(pdfIntent);
                    break;
                case 4:
                    markResourceViewed(resourceBean);
                    // Word and Excel files are opened in the web view through a URL that
                    // ResourceLinkUtils builds from the file id.
                    String officeUrl = ResourceUrlUtil.getFileId(resourceBean);
                    officeUrl = ResourceLinkUtils.getWordUrl(officeUrl);
                    WebViewActivity.openWebViewActivity(hostActivity, officeUrl, false, false,
                            resourceBean.getResourceName());
                    break;
                case 5:
                    markResourceViewed(resourceBean);
                    officeUrl = ResourceUrlUtil.getFileId(resourceBean);
                    officeUrl = ResourceLinkUtils.getExcelUrl(officeUrl);
                    WebViewActivity.openWebViewActivity(hostActivity, officeUrl, false, false,
                            resourceBean.getResourceName());
                    break;
                case 6:
                // The "ppt" and "gpt" codes share the same PPT web viewer.
                case 7:
                    markResourceViewed(resourceBean);
                    String pptUrl = ResourceUrlUtil.getFileId(resourceBean);
                    pptUrl = ResourceLinkUtils.getPptUrl(pptUrl);
                    PPTWebActivity.openWebViewActivity(hostActivity, pptUrl,
                            resourceBean.getResourceName());
                    break;
                case 8:
                    markResourceViewed(resourceBean);
                    // For links, the raw URL stored under type "40" is opened directly in the web
                    // view.
                    String linkUrl = ResourceUrlUtil.getRawUrlByType(resourceBean.getResMultipleBasicFile(), "40");
                    WebViewActivity.openWebViewActivity(hostActivity, linkUrl, false, false,
                            resourceBean.getResourceName());
                    break;
                case 9:
                    // When the download state is 5, a "new_version" marker leads to the update
                    // prompt; otherwise the downloaded package is opened. Any other state passes
                    // the click to the adapter's download handling.
                    if (resourceBean.getDownloadInfo().state == 5) {
                        if ("new_version".equals(resourceBean.getDownloadInfo().version)) {
                            showNewVersionDialog(resourceBean.getDownloadInfo());
                        } else {
                            markResourceViewed(resourceBean);
                            openDownloadedUnity(resourceBean.getDownloadInfo());
                        }
                    } else {
                        resAdapter.handleDownloadClick(position);
                    }
                    break;
                case 10:
                    markResourceViewed(resourceBean);
                    // Question and paper resources open the same exam page, differing only in
                    // type=1 or type=2, with both web view flags set to true and no title.
                    String testQuestionUrl = "https://school.example/exam/newExam?resBasicId="
                            + ResourceUrlUtil.getFileId(resourceBean) + "&type=1";
                    WebViewActivity.openWebViewActivity(hostActivity, testQuestionUrl, true, true,
                            null);
                    break;
                case 11:
                    markResourceViewed(resourceBean);
                    String testQuestionUrl1 = "https://school.example/exam/newExam?resBasicId="
                            + ResourceUrlUtil.getFileId(resourceBean) + "&type=2";
                    WebViewActivity.openWebViewActivity(hostActivity, testQuestionUrl1, true, true,
                            null);
                    break;
                case 12:
                    markResourceViewed(resourceBean);
                    Intent txtIntent = new Intent(hostActivity, TxtViewActivity.class);
                    txtIntent.putExtra("pdf_url",
                            ResourceUrlUtil.getFileUrl(resourceBean.getResMultipleBasicFile()));
                    txtIntent.putExtra("pdf_title", resourceBean.getResourceName());
                    txtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostActivity.startActivity(txtIntent);
                    break;
                default:
                    ToastUtils.show("暂不支持该类资源播放");
                    break;
            }
        }
    }

    /**
     * Records the study and also submits progress, because it passes true.
     */
    public void markResourceViewed(BookDetailSectionBean.ResourceBean resourceBean) {
        recordResourceStudy(resourceBean, true);
    }

    /**
     * Asks whether to update a downloaded package and cannot be dismissed by tapping outside.
     * Confirming restarts the download of the same entity through the adapter; both buttons
     * dismiss and destroy the dialog.
     */
    private void showNewVersionDialog(FileDownloadInfoEntity entity) {
        Dialogs instance = Dialogs.newInstance();
        instance.setLayoutId(R.layout.dialog_main_notice_cont);
        instance.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs confirmDialog) {
                TextView content = holder.getView(R.id.content);
                content.setText(getString(R.string.new_version_notice));
                TextView positive = holder.getView(R.id.moveToExaminationRoom);
                positive.setText(getString(R.string.update_now));
                TextView negative = holder.getView(R.id.skipAsk);
                negative.setText(getString(R.string.give_up_now));
                positive.setOnClickListener(v -> {
                    if (resAdapter != null) {
                        resAdapter.startDownload(entity);
                    }
                    confirmDialog.dismiss();
                    confirmDialog.onDestroy();
                });
                negative.setOnClickListener(v -> {
                    confirmDialog.dismiss();
                    confirmDialog.onDestroy();
                });
            }
        });
        instance.setOutCancel(false);
        instance.setDimAmount(0.5f);
        instance.setWidth(300);
        instance.show(getChildFragmentManager());
    }

    /**
     * Saves a study record with the root chapter id that chapterAdapter looks up, the chapter and
     * resource ids, the resource type and the current classification code. chapterAdapter, chapter
     * and contentType must all be set first. When isVisited is true, progress is submitted too,
     * with textbookId in the course-id position.
     */
    public void recordResourceStudy(BookDetailSectionBean.ResourceBean resourceBean, boolean isVisited) {
        getPresenter().saveTestRecord(textbookId, chapterAdapter.findRootChapterId(chapter.getId()),
                chapter.getId(), resourceBean.getId(), resourceBean.getResourceType(),
                contentType.getClassificationCode());
        if (isVisited)
            recordStudyProgress(chapter.getId(), resourceBean.getId(), textbookId);
    }

    /**
     * Adds the cached tenant id and forwards the ids to the presenter.
     */
    public void recordStudyProgress(String chapterId, String resId, String courseId) {
        getPresenter().submitTestAnswers(chapterId, resId, courseId, tenantId);
    }

    /**
     * Selects the tab whose classification code equals the record's label type, which calls
     * refreshContent when the tab changes; if several match, the last one stays selected. targetId
     * becomes the chapter id when sectionId is "0" and the section id otherwise; sectionId "0"
     * with chapterId "c7" gives "c7". The next getCourse uses it, while the adapters highlight the
     * section and mark the recent resource.
     */
    @Override
    public void showRecentStudy(RecentStudyBean recentStudyRecord) {
        if (contentTypes != null) {
            for (int i = 0; i < contentTypes.size(); i++) {
                if (contentTypes.get(i).getClassificationCode()
                        .equals(recentStudyRecord.getLabelType())) {
                    binding.tabType.getTabAt(i).select();
                }
            }
        }
        if ("0".equals(recentStudyRecord.getSectionId())) {
            targetId = recentStudyRecord.getChapterId();
        } else {
            targetId = recentStudyRecord.getSectionId();
        }
        if (chapterAdapter != null) {
            chapterAdapter.selectChapter(recentStudyRecord.getSectionId());
        }
        if (resAdapter != null) {
            resAdapter.markRecent(recentStudyRecord.getResourceId());
            resAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the downloaded package from its unzip path, passing the resource id, tenant id, an
     * empty string and the login token.
     */
    private void openDownloadedUnity(FileDownloadInfoEntity entity) {
        Unity3dPlayerActivity.openWithDown(hostActivity, entity.fileName, entity.unzipFilePath,
                entity.resourceId, tenantId, "", token);
    }
}
