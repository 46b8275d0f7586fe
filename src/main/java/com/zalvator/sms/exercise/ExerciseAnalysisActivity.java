/*
 * Shows the graded result of an exercise paper as one scrolling list built from the paper loaded
 * by PaperAnalysisPresenter, and lets the user switch between all questions and only the wrong
 * ones. The list is set up and the load started in initView; the presenter then calls
 * showPaperAnalysis or onError. bindPaperAnalysis turns the paper into three row lists: allItems,
 * wrongItems and displayItems, the last being the one the adapter shows. A popup opened from the
 * change row calls filterItems, which copies one of the first two lists into displayItems. The
 * analysisType and fromRecord values read in initIntent decide which bottom and header buttons
 * appear, and lifecycle callbacks keep the shared GSYVideoManager player paused, released or
 * rotated.
 */
package com.zalvator.sms.exercise;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.base.ClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityExerciseAnalysisBinding;
import com.zalvator.sms.exercise.adapter.ExerciseAnalysisChangeItemBinder;
import com.zalvator.sms.exercise.adapter.ExerciseAnalysisHeadAdapter;
import com.zalvator.sms.exercise.adapter.ExerciseAnalysisItemBinder;
import com.zalvator.sms.exercise.adapter.ExerciseImageAdapter;
import com.zalvator.sms.exercise.adapter.ExerciseItemBinder;
import com.zalvator.sms.exercise.adapter.ExerciseMediaAdapter;
import com.zalvator.sms.exercise.adapter.FillOptionAdapter;
import com.zalvator.sms.exercise.adapter.JudgeOptionAdapter;
import com.zalvator.sms.exercise.adapter.MultiOptionAdapter;
import com.zalvator.sms.exercise.adapter.ShortAnswerAdapter;
import com.zalvator.sms.exercise.adapter.SingleOptionAdapter;
import com.zalvator.sms.exercise.bean.ExerciseAnalysisBean;
import com.zalvator.sms.exercise.bean.ExerciseAnalysisChangeBean;
import com.zalvator.sms.exercise.bean.ExerciseAnalysisHeadBean;
import com.zalvator.sms.exercise.bean.ExerciseBean;
import com.zalvator.sms.exercise.bean.ExerciseImageBean;
import com.zalvator.sms.exercise.bean.ExerciseMediaBean;
import com.zalvator.sms.exercise.bean.FillOptionBean;
import com.zalvator.sms.exercise.bean.JudgeOptionBean;
import com.zalvator.sms.exercise.bean.MultiOptionBean;
import com.zalvator.sms.exercise.bean.PaperAnalysisBean;
import com.zalvator.sms.exercise.bean.ShortAnswerBean;
import com.zalvator.sms.exercise.bean.SingleOptionBean;
import com.zalvator.sms.exercise.presenter.PaperAnalysisPresenter;
import com.zalvator.sms.exercise.view.PaperAnalysisView;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.util.AnswerChecker;
import com.zalvator.sms.widget.ScrollTopLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zalvator.sms.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 练习试卷分析
 */
public class ExerciseAnalysisActivity extends BaseMvpActivity<ActivityExerciseAnalysisBinding, PaperAnalysisPresenter> implements PaperAnalysisView {

    /**
     * Course, business, section and resource ids are copied from the loaded paper in
     * bindPaperAnalysis and passed on by the test-again and view-record buttons. teacherId comes
     * from the intent instead. Until a paper loads they stay empty strings.
     */
    private String courseId = "", businessId = "", sectionId = "", resBasicId = "", teacherId = "";
    //分析id
    private String analysisId;
    //当前展示的列表数据
    private ArrayList<Object> displayItems;
    //试卷类型
    private int analysisType;
    /**
     * One adapter serves every row kind; each bean class is mapped to its binder in
     * initRecyclerView.
     */
    private MultiTypeAdapter adapter;
    private ExerciseItemBinder exerciseBinder;
    private ExerciseImageAdapter exerciseImageBinder;
    private ExerciseMediaAdapter exerciseMediaBinder;
    private SingleOptionAdapter singleOptionBinder;
    private MultiOptionAdapter multiOptionBinder;
    private ShortAnswerAdapter shortAnswerBinder;
    private ExerciseAnalysisItemBinder analysisBinder;
    private ExerciseAnalysisHeadAdapter analysisHeadBinder;
    private ExerciseAnalysisChangeItemBinder analysisChangeBinder;
    /**
     * allItems and wrongItems are rebuilt on each load and only copied into displayItems, never
     * shown directly. Both share the same bean objects, so a state change made on a row in one
     * view also shows in the other.
     */
    private ArrayList<Object> allItems;
    private ArrayList<Object> wrongItems;

    /**
     * 全部题目，只看错题筛选
     */
    private void filterItems(String type) {
        // The type strings must match the ones set on the change beans in bindPaperAnalysis. Any
        // other value leaves displayItems as it is but still notifies the adapter. displayItems is
        // cleared and refilled in place rather than reassigned, because it is the list handed to
        // adapter.setItems.
        if ("全部题目".equals(type)) {
            displayItems.clear();
            displayItems.addAll(allItems);
        } else if ("只看错题".equals(type)) {
            displayItems.clear();
            displayItems.addAll(wrongItems);
        }
        // A full refresh is used because the row count and row kinds can both change between the
        // two lists.
        adapter.notifyDataSetChanged();
    }

    /**
     * judgeOptionBinder and fillOptionBinder are created and registered in initRecyclerView
     * together with the binders above.
     */
    private JudgeOptionAdapter judgeOptionBinder;
    private FillOptionAdapter fillOptionBinder;
    /**
     * tenantId and warehouseId come from the cached login in initIntent and stay empty when no
     * login is cached. Both are sent with every load request.
     */
    private String tenantId = "";
    private String warehouseId = "";
    private LoadService loadService;
    /**
     * Set in onPause and cleared in onResume, so onConfigurationChanged ignores rotations that
     * arrive while the screen is in the background.
     */
    private boolean paused;
    /**
     * When true, a type 1 analysis shows the test-again button instead of the bottom bar; see
     * refreshViewVisibility.
     */
    private boolean fromRecord = false;//是否从记录页进入
    private ScrollTopLayoutManager layoutManager;

    /**
     * Starts or restarts a load. It is called from initView and from the LoadSir reload callback.
     * The loading view replaces the list and the bottom bar is hidden until showPaperAnalysis runs
     * refreshViewVisibility again.
     */
    private void initPresenter() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
            binding.layoutBottom.setVisibility(View.GONE);
        }
        getPresenter().loadPaperAnalysis(analysisId, warehouseId, tenantId);
    }

    @Override
    protected PaperAnalysisPresenter initScreenObserver() {
        return new PaperAnalysisPresenter();
    }

    /**
     * Entry point for callers outside the record page; it always passes fromRecord as false.
     */
    public static void startAnalysis(Activity activity, String analysisPaperId, String teacherId, int analysisType) {
        startAnalysisFromRecord(activity, analysisPaperId, teacherId, analysisType, false);
    }

    /**
     * 底部布局的控制
     */
    private void refreshViewVisibility() {
        // Both optional buttons start hidden, so only the branch for the current type turns them
        // back on. Cases: type 2 hides the bottom bar. Type 1 from the record page shows the
        // test-again label and hides the bottom bar. Type 1 otherwise shows the bottom bar. Any
        // other type hides the bottom bar, and type 3 adds the report title, the record button and
        // a free-exercise-again button.
        binding.layoutFreeExercise.setVisibility(View.GONE);
        binding.record.setVisibility(View.GONE);
        if (2 == analysisType) {
            binding.layoutBottom.setVisibility(View.GONE);
        } else if (1 == analysisType) {
            if (fromRecord) {
                binding.layoutFreeExercise.setVisibility(View.VISIBLE);
                binding.layoutFreeExercise.setText(getString(R.string.test_again));
                binding.layoutBottom.setVisibility(View.GONE);
            } else {
                binding.layoutFreeExercise.setVisibility(View.GONE);
                binding.layoutBottom.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutBottom.setVisibility(View.GONE);
            if (3 == analysisType) {
                // This title replaces the task name set in bindPaperAnalysis. That is why
                // showPaperAnalysis calls this method again after binding.
                binding.title.setText(getString(R.string.exercise_report));
                binding.record.setVisibility(View.VISIBLE);
                binding.record.setOnClickListener(new ClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        FreeExerciseRecordActivity.startRecordActivity(ExerciseAnalysisActivity.this);
                    }
                });
                binding.layoutFreeExercise.setText(getString(R.string.free_exercise_again));
                binding.layoutFreeExercise.setVisibility(View.VISIBLE);
                binding.layoutFreeExercise.setOnClickListener(new ClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Opens a new exercise setup and finishes this screen, so going back from
                        // the setup does not return to this old report.
                        Intent intent = new Intent(ExerciseAnalysisActivity.this, ExerciseSettingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Must run after initIntent, because the head binder is built with the type 3 flag. It must
     * also run before addListeners, which attaches a listener to analysisChangeBinder.
     */
    private void initRecyclerView() {
        displayItems = new ArrayList<>();
        allItems = new ArrayList<>();
        wrongItems = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        exerciseBinder = new ExerciseItemBinder();
        exerciseImageBinder = new ExerciseImageAdapter(this);
        exerciseMediaBinder = new ExerciseMediaAdapter(this);
        // Every option and short-answer binder gets this screen as context and the same value 20.
        singleOptionBinder = new SingleOptionAdapter(this, 20);
        multiOptionBinder = new MultiOptionAdapter(this, 20);
        judgeOptionBinder = new JudgeOptionAdapter(this, 20);
        fillOptionBinder = new FillOptionAdapter(this, 20);
        shortAnswerBinder = new ShortAnswerAdapter(this, 20);
        analysisBinder = new ExerciseAnalysisItemBinder();
        analysisHeadBinder = new ExerciseAnalysisHeadAdapter(3 == analysisType);
        analysisChangeBinder = new ExerciseAnalysisChangeItemBinder();
        adapter.register(ExerciseBean.class, exerciseBinder);
        adapter.register(ExerciseImageBean.class, exerciseImageBinder);
        adapter.register(ExerciseMediaBean.class, exerciseMediaBinder);
        adapter.register(SingleOptionBean.class, singleOptionBinder);
        adapter.register(MultiOptionBean.class, multiOptionBinder);
        adapter.register(JudgeOptionBean.class, judgeOptionBinder);
        adapter.register(FillOptionBean.class, fillOptionBinder);
        adapter.register(ShortAnswerBean.class, shortAnswerBinder);
        adapter.register(ExerciseAnalysisBean.class, analysisBinder);
        adapter.register(ExerciseAnalysisHeadBean.class, analysisHeadBinder);
        adapter.register(ExerciseAnalysisChangeBean.class, analysisChangeBinder);
        adapter.setItems(displayItems);
        layoutManager = new ScrollTopLayoutManager(this, RecyclerView.VERTICAL, false);
        // Turning off change animations stops the default cross-fade when a single row is updated,
        // which would otherwise flicker the row.
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(2131099721)
                .keyboardEnable(true)
                .init();
        LoginBean cacheLoginBean = CacheManager.getInstance().get(LoginBean.class);
        if (null != cacheLoginBean && cacheLoginBean.getData() != null) {
            tenantId = cacheLoginBean.getData().getTenantId();
            warehouseId = cacheLoginBean.getData().getWarehouseId();
        }
        // Each extra is read only when present, so a missing one keeps the field default. For
        // analysis_type that default is 0, not the 1 passed to getIntExtra, since getIntExtra is
        // only reached when the extra exists.
        if (getIntent().hasExtra("analysis_id")) {
            analysisId = getIntent().getStringExtra("analysis_id");
        }
        if (getIntent().hasExtra("teacher_id")) {
            teacherId = getIntent().getStringExtra("teacher_id");
        }
        if (getIntent().hasExtra("analysis_type")) {
            analysisType = getIntent().getIntExtra("analysis_type", 1);
        }
        if (getIntent().hasExtra("from_record")) {
            fromRecord = getIntent().getBooleanExtra("from_record", false);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.back.setOnClickListener(view -> onBackPressed());
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Releases an inline video once its row scrolls fully out of view. Example: a
                // video playing at position 4 with rows 7 to 12 visible is released. One playing
                // at 9 keeps playing.
                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Full-screen playback is left alone, since its row being off-screen does not
                    // mean the user stopped watching.
                    if (!GSYVideoManager.isFullState(ExerciseAnalysisActivity.this)) {
                        //当前有正在播放的视频
                        if (GSYVideoManager.instance().getPlayTag().equals("EXERCISE" + ":" + position)) {
                            if (position < firstVisiblePos || position > lastVisiblePos) {
                                //播放的滑动的不可见区域
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                    }
                }
            }
        });
        binding.testAgain.setOnClickListener(view -> {
            // Both buttons use ids that bindPaperAnalysis filled in, and then leave this screen
            // with onBackPressed.
            DoExerciseActivity.launch(ExerciseAnalysisActivity.this, courseId, businessId, resBasicId, sectionId,teacherId);
            onBackPressed();
        });
        binding.viewRecord.setOnClickListener(view -> {
            //查看答题记录
            ExerciseRecordActivity.start(ExerciseAnalysisActivity.this, courseId, businessId, resBasicId, sectionId);
            onBackPressed();
        });
        // The change row reports its current type and its own view. That view becomes the popup
        // anchor.
        analysisChangeBinder.setOnChangeTypeListener((s, v) -> {
            showTypePopup(s, v);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // LoadSir wraps the RecyclerView, so the empty, error and loading views take its place. A
        // tap on the error or empty view calls onReload, which reloads the paper.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(binding.rv, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initPresenter();
                    }
                });
        // The buttons are set once from the intent values here, then set again after data arrives.
        refreshViewVisibility();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void onBackPressed() {
        // The media binder first returns to portrait if it supports rotation. Then, if
        // GSYVideoManager is leaving a full-window player, that back press is consumed and the
        // activity stays open.
        stopMediaIfPlaying();
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded only when the media binder supports it and the screen is in the
        // foreground.
        if (null != exerciseMediaBinder && exerciseMediaBinder.isRotateEnabled() && !paused) {
            exerciseMediaBinder.onConfigurationChanged(this, newConfig);
        }
    }

    /**
     * In spite of its name, this only asks the media binder to return to portrait when rotation is
     * enabled. Playback itself is stopped elsewhere.
     */
    private void stopMediaIfPlaying() {
        if (null != exerciseMediaBinder && exerciseMediaBinder.isRotateEnabled()) {
            exerciseMediaBinder.returnToPortrait();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the global video player and the media binder's own player, so playback does not
        // continue after the screen is gone.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (null != exerciseMediaBinder) {
            exerciseMediaBinder.releasePlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The paused flag mirrors the player's pause and resume, for use by
        // onConfigurationChanged.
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
     * The extra keys here must match the ones read in initIntent; a renamed key would silently
     * fall back to the field defaults.
     */
    public static void startAnalysisFromRecord(Activity activity
            , String analysisPaperId, String teacherId, int analysisType, boolean fromRecord) {
        Intent intent = new Intent(activity, ExerciseAnalysisActivity.class);
        intent.putExtra("analysis_id", analysisPaperId);
        intent.putExtra("teacher_id", teacherId);
        intent.putExtra("analysis_type", analysisType);
        intent.putExtra("from_record", fromRecord);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityExerciseAnalysisBinding createBinding() {
        return ActivityExerciseAnalysisBinding.inflate(getLayoutInflater());
    }

    /**
     * Rebuilds all three row lists from one paper. Each list starts with the shared head bean and
     * one change row. The change row reads "全部题目" in displayItems and allItems and "只看错题" in
     * wrongItems, so the popup sees which view is active. Then each question adds its title row,
     * its media and image rows, and the rows for its type. Rows of wrongly answered questions go
     * into wrongItems too. displayItems always starts as the full view.
     */
    private void bindPaperAnalysis(PaperAnalysisBean paper) {
        binding.title.setText(paper.getTaskName());
        displayItems.clear();
        allItems.clear();
        wrongItems.clear();
        this.courseId = paper.getBkcourseId();
        this.sectionId = paper.getBksectionId();
        this.businessId = paper.getBusinessId();
        this.resBasicId = paper.getResBasicId();

        ExerciseAnalysisHeadBean headBean = new ExerciseAnalysisHeadBean();
        headBean.setCorrectRate(paper.getTrueRate());
        // Counts are turned into strings with + "", so the head binder receives text such as "7"
        // and "10".
        headBean.setRightCount(paper.getTrueNum() + "");
        headBean.setTotalCount(paper.getSumNum() + "");
        headBean.setSubmitTime(paper.getCommitTime());
        headBean.setScore(paper.getScore());
        headBean.setTeacherRemark(paper.getComment());
        displayItems.add(headBean);
        allItems.add(headBean);
        wrongItems.add(headBean);

        ExerciseAnalysisChangeBean changeBean1 = new ExerciseAnalysisChangeBean();
        changeBean1.setType("全部题目");
        displayItems.add(changeBean1);
        allItems.add(changeBean1);

        ExerciseAnalysisChangeBean changeBean2 = new ExerciseAnalysisChangeBean();
        changeBean2.setType("只看错题");
        wrongItems.add(changeBean2);

        List<PaperAnalysisBean.PaperQuestionListBean> questionBeans = paper.getPaperQuestionList();
        // With no questions only the head and change rows remain. The method returns before the
        // adapter refresh at its end.
        if (questionBeans == null || questionBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < questionBeans.size(); i++) {
            PaperAnalysisBean.PaperQuestionListBean questionListBean = questionBeans.get(i);
            ExerciseBean exerciseBean = new ExerciseBean();
            // Because + is evaluated left to right, i + 1 is added as a number first: i = 2 and a
            // name Q give "3、Q".
            exerciseBean.setName(i + 1 + "、" + questionListBean.getQuestionName());
            exerciseBean.setId(questionListBean.getId());
            exerciseBean.setType(questionListBean.getQuestionType());
            exerciseBean.setScore(questionListBean.getTestScores());

            displayItems.add(exerciseBean);
            // A question counts as wrong only when getIsAnswer() is "20" and it is not type 5 or
            // 6. Types 5 and 6 therefore never enter the wrong-only list, and neither do their
            // rows below.
            boolean isRight = true;
            if ("20".equals(questionListBean.getIsAnswer()) && !"5".equals(questionListBean.getQuestionType())
                    && !"6".equals(questionListBean.getQuestionType())) {
                wrongItems.add(exerciseBean);
                isRight = false;
            }
            allItems.add(exerciseBean);
            List<PaperAnalysisBean.PaperQuestionListBean.ResMultipleBasicFileBean> resBasicFiles = questionListBean.getResMultipleBasicFile();
            if (resBasicFiles != null && resBasicFiles.size() > 0) {
                for (PaperAnalysisBean.PaperQuestionListBean.ResMultipleBasicFileBean fileBean : resBasicFiles) {
                    // File types 140 and 150 both become a media row and 160 an image row. Any
                    // other type adds no row.
                    switch (fileBean.getFileType()) {
                        case "140":
                        case "150":
                            //视频/音频
                            ExerciseMediaBean mediaBean = new ExerciseMediaBean();
                            mediaBean.setFileMedia(fileBean.getUrl());
                            mediaBean.setTitle(fileBean.getFileName());
                            displayItems.add(mediaBean);
                            if (!isRight) {
                                wrongItems.add(mediaBean);
                            }
                            allItems.add(mediaBean);
                            break;
                        case "160":
                            //图片
                            ExerciseImageBean imageBean = new ExerciseImageBean();
                            imageBean.setFileImage(fileBean.getUrl());
                            displayItems.add(imageBean);
                            if (!isRight) {
                                wrongItems.add(imageBean);
                            }
                            allItems.add(imageBean);
                            break;
                    }
                }
            }
            // The builder collects the correct answer text for the analysis row that ends each
            // option type. Each type formats it in its own way.
            StringBuilder sb = new StringBuilder();
            switch (questionListBean.getQuestionType()) {
                case "1":
                    //单选
                    List<PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean> options = questionListBean.getQuestionItemList();
                    if (options != null && options.size() > 0) {
                        for (int j = 0; j < options.size(); j++) {
                            PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean itemListBean = options.get(j);
                            SingleOptionBean optionBean = new SingleOptionBean();
                            optionBean.setCurrentIndex(j);
                            optionBean.setTotalOption(options.size());
                            optionBean.setId(itemListBean.getId());
                            optionBean.setUrl(itemListBean.getUrl());
                            optionBean.setIsAnswer(itemListBean.getIsAnswer());
                            optionBean.setExerciseId(questionListBean.getId());
                            // Letters come from j + 65, so options 0, 1 and 2 are labelled A, B
                            // and C. Past 26 options the labels run into the characters after Z.
                            optionBean.setName((char) (j + 65) + "." + itemListBean.getQuestionItemContent());
                            List<PaperAnalysisBean.PaperQuestionListBean.UserAnswer> userAnswers = questionListBean.getUserAnswer();
                            if (userAnswers != null && userAnswers.size() > 0) {
                                // An option counts as selected when some user answer has the same
                                // non-empty id. Only the first match is used. Its rightness comes
                                // from the option's own answer flag, so a selected correct option
                                // shows as right.
                                for (PaperAnalysisBean.PaperQuestionListBean.UserAnswer userAnswer : userAnswers) {
                                    if (!TextUtils.isEmpty(userAnswer.getId())
                                            && userAnswer.getId().equals(itemListBean.getId())) {
                                        optionBean.setSelect(true);
                                        optionBean.setRight(AnswerChecker.isCorrect(itemListBean.getIsAnswer()));
                                        break;
                                    }
                                }
                            }
                            if (AnswerChecker.isCorrect(itemListBean.getIsAnswer())) {
                                // The letters are joined with no separator. A single correct
                                // option C gives "C". If the data marks several options correct,
                                // they run together, for example "AC".
                                sb.append((char) (j + 65));
                            }
                            displayItems.add(optionBean);
                            if (!isRight) {
                                wrongItems.add(optionBean);
                            }
                            allItems.add(optionBean);
                        }
                    }
                    ExerciseAnalysisBean analysisBean = new ExerciseAnalysisBean();
                    analysisBean.setAnswer(sb.toString());
                    analysisBean.setAnalysis(questionListBean.getQuestionAnalysis());
                    displayItems.add(analysisBean);
                    if (!isRight) {
                        wrongItems.add(analysisBean);
                    }
                    allItems.add(analysisBean);
                    break;
                case "2":
                    //多选
                    List<PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean> options2 = questionListBean.getQuestionItemList();
                    if (options2 != null && options2.size() > 0) {
                        for (int j = 0; j < options2.size(); j++) {
                            PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean itemListBean2 = options2.get(j);
                            MultiOptionBean optionBean2 = new MultiOptionBean();
                            optionBean2.setCurrentIndex(j);
                            optionBean2.setTotalOption(options2.size());
                            optionBean2.setId(itemListBean2.getId());
                            optionBean2.setUrl(itemListBean2.getUrl());
                            optionBean2.setExerciseId(questionListBean.getId());
                            optionBean2.setName((char) (j + 65) + "." + itemListBean2.getQuestionItemContent());
                            List<PaperAnalysisBean.PaperQuestionListBean.UserAnswer> userAnswers = questionListBean.getUserAnswer();
                            if (userAnswers != null && userAnswers.size() > 0) {
                                for (PaperAnalysisBean.PaperQuestionListBean.UserAnswer userAnswer : userAnswers) {
                                    if (!TextUtils.isEmpty(userAnswer.getId())
                                            && userAnswer.getId().equals(itemListBean2.getId())) {
                                        optionBean2.setSelect(true);
                                        optionBean2.setRight(AnswerChecker.isCorrect(itemListBean2.getIsAnswer()));
                                        break;
                                    }
                                }
                            }
                            if (AnswerChecker.isCorrect(itemListBean2.getIsAnswer())) {
                                // For multiple choice the letters are joined with "、": correct
                                // options A and C give "A、C".
                                if (sb.length() > 0) {
                                    sb.append("、");
                                }
                                sb.append((char) (j + 65));
                            }
                            displayItems.add(optionBean2);
                            if (!isRight) {
                                wrongItems.add(optionBean2);
                            }
                            allItems.add(optionBean2);
                        }
                    }
                    ExerciseAnalysisBean analysisBean2 = new ExerciseAnalysisBean();
                    analysisBean2.setAnswer(sb.toString());
                    analysisBean2.setAnalysis(questionListBean.getQuestionAnalysis());
                    displayItems.add(analysisBean2);
                    if (!isRight) {
                        wrongItems.add(analysisBean2);
                    }
                    allItems.add(analysisBean2);
                    break;
                case "3":
                    //判断
                    ExerciseAnalysisBean analysisBean3;
                    List<PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean> options3 = questionListBean.getQuestionItemList();
                    if (options3 != null && options3.size() > 0) {
                        for (int j = 0; j < options3.size(); j++) {
                            PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean itemListBean3 = options3.get(j);
                            JudgeOptionBean optionBean3 = new JudgeOptionBean();
                            // Judge options have no letter prefix, and the correct answer shown is
                            // the text of the correct option itself.
                            optionBean3.setName(itemListBean3.getQuestionItemContent());
                            optionBean3.setId(itemListBean3.getId());
                            optionBean3.setExerciseId(questionListBean.getId());
                            optionBean3.setIsAnswer(itemListBean3.getIsAnswer());
                            List<PaperAnalysisBean.PaperQuestionListBean.UserAnswer> userAnswers = questionListBean.getUserAnswer();
                            if (userAnswers != null && userAnswers.size() > 0) {
                                for (PaperAnalysisBean.PaperQuestionListBean.UserAnswer userAnswer : userAnswers) {
                                    if (!TextUtils.isEmpty(userAnswer.getId())
                                            && userAnswer.getId().equals(itemListBean3.getId())) {
                                        optionBean3.setSelect(true);
                                        optionBean3.setRight(AnswerChecker.isCorrect(itemListBean3.getIsAnswer()));
                                        break;
                                    }
                                }
                            }
                            if (AnswerChecker.isCorrect(itemListBean3.getIsAnswer())) {
                                sb.append(itemListBean3.getQuestionItemContent());
                            }
                            displayItems.add(optionBean3);
                            if (!isRight) {
                                wrongItems.add(optionBean3);
                            }
                            allItems.add(optionBean3);
                        }
                    }
                    analysisBean3 = new ExerciseAnalysisBean();
                    analysisBean3.setAnswer(sb.toString());
                    analysisBean3.setAnalysis(questionListBean.getQuestionAnalysis());
                    displayItems.add(analysisBean3);
                    if (!isRight) {
                        wrongItems.add(analysisBean3);
                    }
                    allItems.add(analysisBean3);
                    break;
                case "4":
                    //填空
                    List<PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean> options4 = questionListBean.getQuestionItemList();
                    // When the paper's getNotSequence flag is accepted by AnswerChecker, each
                    // blank's rightness comes from the server's mark on the user answer. Otherwise
                    // the user text must equal the blank's reference content exactly.
                    boolean sequence = AnswerChecker.isCorrect(questionListBean.getNotSequence());
                    if (options4 != null && options4.size() > 0) {
                        for (int j = 0; j < options4.size(); j++) {
                            PaperAnalysisBean.PaperQuestionListBean.QuestionItemListBean itemListBean4 = options4.get(j);
                            FillOptionBean optionBean4 = new FillOptionBean();
                            optionBean4.setExerciseId(questionListBean.getId());
                            optionBean4.setAnswer(itemListBean4.getQuestionItemContent());
                            optionBean4.setId(itemListBean4.getId());
                            optionBean4.setIndex(j);
                            optionBean4.setTotal(options4.size());
                            // The reference answer lists every blank in order, whatever the user
                            // wrote. Blanks "x" and "y" give "x、y".
                            if (sb.length() > 0) {
                                sb.append("、");
                            }
                            sb.append(itemListBean4.getQuestionItemContent());
                            List<PaperAnalysisBean.PaperQuestionListBean.UserAnswer> userAnswers = questionListBean.getUserAnswer();
                            if (userAnswers != null && userAnswers.size() > 0) {
                                for (PaperAnalysisBean.PaperQuestionListBean.UserAnswer userAnswer : userAnswers) {
                                    if (!TextUtils.isEmpty(userAnswer.getId())
                                            && userAnswer.getId().equals(itemListBean4.getId())) {
                                        // A null user answer becomes empty text, so the comparison
                                        // below cannot throw and counts the blank as wrong unless
                                        // its reference content is also empty.
                                        String answer = userAnswer.getItemAnswer() == null ? "" : userAnswer.getItemAnswer();
                                        optionBean4.setContent(answer);
                                        optionBean4.setSelect(true);
                                        if (sequence) {
                                            optionBean4.setRight(AnswerChecker.isCorrect(userAnswer.getIsAnswer()));
                                        } else {
                                            optionBean4.setRight(answer.equals(itemListBean4.getQuestionItemContent()));
                                        }
                                        break;
                                    }
                                }
                            }
                            displayItems.add(optionBean4);
                            if (!isRight) {
                                wrongItems.add(optionBean4);
                            }
                            allItems.add(optionBean4);
                        }
                    }
                    ExerciseAnalysisBean analysisBean4 = new ExerciseAnalysisBean();
                    analysisBean4.setAnswer(sb.toString());
                    analysisBean4.setAnalysis(questionListBean.getQuestionAnalysis());
                    displayItems.add(analysisBean4);
                    if (!isRight) {
                        wrongItems.add(analysisBean4);
                    }
                    allItems.add(analysisBean4);
                    break;
                case "5":
                case "6":
                    //简答
                    ShortAnswerBean answerBean = new ShortAnswerBean();
                    answerBean.setExerciseId(questionListBean.getId());
                    answerBean.setId(questionListBean.getId());
                    answerBean.setImage(questionListBean.getShortQuestionUrl());
                    answerBean.setContent(questionListBean.getShortQuestionAnswer());
                    displayItems.add(answerBean);
                    allItems.add(answerBean);
                    String testAnalysis = questionListBean.getQuestionAnalysis();
                    String score = questionListBean.getScore();
                    String remark = questionListBean.getRemark();
                    String testReferenceAnswer = questionListBean.getTestReferenceAnswer();
                    // The analysis row is added only when at least one of the four fields has
                    // text. A short answer with no analysis, score, remark or reference answer
                    // shows just the user's answer.
                    if (!TextUtils.isEmpty(testAnalysis)
                            || !TextUtils.isEmpty(score)
                            || !TextUtils.isEmpty(remark)
                            || !TextUtils.isEmpty(testReferenceAnswer)) {
                        ExerciseAnalysisBean analysisBean5 = new ExerciseAnalysisBean();
                        analysisBean5.setAnswer(testReferenceAnswer);
                        analysisBean5.setAnalysis(testAnalysis);
                        analysisBean5.setTeacherReview(score);
                        analysisBean5.setTeacherNote(remark);
                        displayItems.add(analysisBean5);
                        allItems.add(analysisBean5);
                    }
                    break;
            }
        }
        // One full refresh after every row is built, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPaperAnalysis(PaperAnalysisBean paperAnalysis) {
        if (paperAnalysis != null) {
            bindPaperAnalysis(paperAnalysis);
            if (loadService != null) {
                // showSuccess is posted to the main thread's message queue, so it runs after this
                // callback returns rather than during the binding that just changed the adapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                    }
                }, 0);
            }
            refreshViewVisibility();
        } else {
            if (loadService != null) {
                binding.layoutBottom.setVisibility(View.GONE);
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Override
    public void onError(ApiException throwable) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
            binding.layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dropdown under the change row each time it is called. Choosing the type already
     * shown only closes the popup. Choosing the other one calls filterItems, which swaps
     * displayItems and, with it, the change row the user sees next.
     */
    private void showTypePopup(String currentType, View anchor) {
        View popView = View.inflate(this, 2131558692, null);
        PopupWindow popWnd = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set, and the popup is focusable and touchable outside, so a tap
        // outside it or the back key closes it.
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);
        View one = popView.findViewById(R.id.one);
        View two = popView.findViewById(R.id.two);
        one.setOnClickListener(view -> {
            Logger.t("changePopup").d((Object) ("click all," + "currentType = " + currentType));
            if (!"全部题目".equals(currentType)) {
                filterItems("全部题目");
            }
            popWnd.dismiss();
        });
        two.setOnClickListener(view -> {
            Logger.t("changePopup").d((Object) ("click error," + "currentType = " + currentType));
            if (!"只看错题".equals(currentType)) {
                filterItems("只看错题");
            }
            popWnd.dismiss();
        });

        if (popWnd.isShowing()) {
            popWnd.dismiss();
        }
        // The popup's input mode setting pans the window for the soft keyboard rather than
        // resizing it.
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWnd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWnd.showAsDropDown(anchor);
    }
}
