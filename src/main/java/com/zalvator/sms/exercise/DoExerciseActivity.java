/*
 * Shows a question paper as one flat scrolling list and collects the user's answers so they can be
 * submitted for grading or saved as a draft. initIntent reads the login cache and launch extras
 * and picks one of three modes, and initView sets up the buttons and list and then asks
 * PaperPresenter for the paper. showPaperDetail hands the result to bindPaperDetail, which turns
 * each question into a header row, media rows and option rows, and puts any earlier answers back
 * into answerMap. The option listeners keep answerMap up to date per question. confirmSubmit and
 * confirmExit copy answerMap into userQuestions before submitPaper or saveDraft sends it through
 * the presenter, whose callbacks then decide where the page goes next.
 */
package com.zalvator.sms.exercise;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.base.ClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.ExerciseRefreshMessage;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityDoExerciseBinding;
import com.zalvator.sms.exercise.adapter.ExerciseImageAdapter;
import com.zalvator.sms.exercise.adapter.ExerciseItemBinder;
import com.zalvator.sms.exercise.adapter.ExerciseMediaAdapter;
import com.zalvator.sms.exercise.adapter.FillOptionAdapter;
import com.zalvator.sms.exercise.adapter.JudgeOptionAdapter;
import com.zalvator.sms.exercise.adapter.MultiOptionAdapter;
import com.zalvator.sms.exercise.adapter.ShortAnswerAdapter;
import com.zalvator.sms.exercise.adapter.SingleOptionAdapter;
import com.zalvator.sms.exercise.bean.CommitResultBean;
import com.zalvator.sms.exercise.bean.ExerciseBean;
import com.zalvator.sms.exercise.bean.ExerciseCommitBean;
import com.zalvator.sms.exercise.bean.ExerciseImageBean;
import com.zalvator.sms.exercise.bean.ExerciseMediaBean;
import com.zalvator.sms.exercise.bean.FillOptionBean;
import com.zalvator.sms.exercise.bean.JudgeOptionBean;
import com.zalvator.sms.exercise.bean.MultiOptionBean;
import com.zalvator.sms.exercise.bean.PaperDetailBean;
import com.zalvator.sms.exercise.bean.ShortAnswerBean;
import com.zalvator.sms.exercise.bean.SingleOptionBean;
import com.zalvator.sms.exercise.bean.TaskEndTimeBean;
import com.zalvator.sms.exercise.presenter.PaperPresenter;
import com.zalvator.sms.exercise.view.ExerciseSubmitView;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.scan.ImageEngineProvider;
import com.zalvator.sms.util.AnswerChecker;
import com.zalvator.sms.util.DateUtils;
import com.zalvator.sms.util.KeyboardUtils;
import com.zalvator.sms.widget.ScrollTopLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.orhanobut.logger.Logger;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the ExerciseSubmitView for PaperPresenter. The presenter reports back through
 * showPaperDetail, showTaskEndTime and the upload, commit and error callbacks, and the activity
 * keeps all answer state between those calls.
 */
public class DoExerciseActivity extends BaseMvpActivity<ActivityDoExerciseBinding, PaperPresenter> implements ExerciseSubmitView {

    /**
     * Extra keys that launch writes and initIntent reads. Both sides must use the same strings or
     * the values arrive as null.
     */
    private static final String KEY_TEXTBOOK = "textbook_id";
    private static final String KEY_BUSINESS = "business_id";
    private static final String KEY_EXERCISE = "res_basic_id";
    private static final String KEY_SECTION = "section_id";
    private static final String KEY_TEACHER_ID = "teacher_id";

    /**
     * Mode values, chosen in initIntent from which of the business and section extras are empty,
     * and stored in mode.
     */
    private static final int MODE_FREE = 1;
    private static final int MODE_TASK = 2;
    private static final int MODE_TEST = 3;

    /**
     * Sent as the course id in every commit bean and as the first argument to getPaperDetail.
     */
    private String textbookId;

    private String resBasicId;

    private String sectionId;

    /**
     * Set from the paper detail id in bindPaperDetail. Commit beans only get it when it is
     * non-empty, so a paper without an id is sent with no id set.
     */
    private String paperId;

    private String teacherId;

    private String businessId;

    /**
     * Answer start time in epoch milliseconds. It comes from the server's start time when present,
     * or from the moment the paper was bound.
     */
    private long startTime;

    /**
     * Starts as an empty string so that, without a cached login, the isEmpty checks skip parsing
     * it and getPaperDetail gets "" rather than null.
     */
    private String tenantId = "";

    private String warehouseId = "";

    /**
     * Backed by items. Each bean class is registered to one binder, so every object placed in
     * items must be one of those registered classes.
     */
    private MultiTypeAdapter adapter;

    /**
     * Header row binder for ExerciseBean. It is built with false in test mode and with no argument
     * otherwise.
     */
    private ExerciseItemBinder exerciseBinder;

    private SingleOptionAdapter singleOptionBinder;

    private MultiOptionAdapter multiOptionBinder;

    private JudgeOptionAdapter judgeOptionBinder;

    private FillOptionAdapter fillOptionBinder;

    private ShortAnswerAdapter shortAnswerBinder;

    private ExerciseImageAdapter imageBinder;
    private ExerciseMediaAdapter mediaBinder;
    /**
     * Also used by the scroll listener to find the visible range of rows.
     */
    private ScrollTopLayoutManager layoutManager;

    /**
     * MODE_FREE、MODE_TASK 或 MODE_TEST
     */
    private int mode;

    /**
     * Number of questions in the last bound paper. confirmSubmit compares the number of answerMap
     * entries with it to decide whether to warn about unanswered questions.
     */
    private int questionCount;

    /**
     * Flat row list. Each question adds one header ExerciseBean, then its media and image rows,
     * then its option rows at consecutive positions. The option listeners depend on that order to
     * find a question's other options from a clicked position.
     */
    private ArrayList<Object> items;
    /**
     * Rebuilt from answerMap just before each submit or draft save, so it only mirrors answerMap
     * at that moment.
     */
    private List<ExerciseCommitBean.UserQuestion> userQuestions;
    /**
     * At most one answer record per question. put replaces an earlier answer for the same key, and
     * a question whose answer is emptied is removed, so the size counts answered questions.
     */
    private ArrayMap<String, ExerciseCommitBean.UserQuestion> answerMap;

    /**
     * True between onPause and onResume. It stops configuration changes being passed to the media
     * binder while the page is in the background.
     */
    private boolean paused;
    /**
     * Shows loading, empty and error states over binding.rv. It stays null until initView
     * registers it, which is why each use is null-checked.
     */
    private LoadService loadService;

    /**
     * Builds a final submission with isCommit 1 from the fields and userQuestions, so
     * userQuestions must be filled first, as confirmSubmit does. The log type depends on the mode.
     * Free mode always sends 2 and test mode always sends 3. Only task mode uses the caller's
     * logType, and only task mode adds the business and teacher ids.
     */
    private void submitPaper(int logType) {
        ExerciseCommitBean exerciseCommitBean = new ExerciseCommitBean();
        exerciseCommitBean.setBkcourseId(textbookId);
        if (!TextUtils.isEmpty(paperId)) {
            exerciseCommitBean.setId(paperId);
        }
        if (!TextUtils.isEmpty(tenantId)) {
            // The tenant id is parsed to a long only when a login supplied one.
            exerciseCommitBean.setTenantId(Long.parseLong(tenantId));
        }
        exerciseCommitBean.setResWarehouseId(warehouseId);
        exerciseCommitBean.setIsCommit(1);
        if (MODE_FREE == mode) {
            exerciseCommitBean.setLogType(2);
        } else if (MODE_TEST == mode) {
            exerciseCommitBean.setLogType(3);
        } else {
            exerciseCommitBean.setLogType(logType);
            exerciseCommitBean.setBusinessId(businessId);
            exerciseCommitBean.setTeacherId(teacherId);
        }
        exerciseCommitBean.setBksectionId(sectionId);
        exerciseCommitBean.setResBasicId(resBasicId);
        exerciseCommitBean.setStartAnswerTime(startTime);
        exerciseCommitBean.setUserQuestionList(userQuestions);
        // true marks a final submission. saveDraft makes the same call with false.
        getPresenter().commitExercise(exerciseCommitBean, true);
    }

    /**
     * Returns the media rotation to portrait first. If the video player is in full-window mode,
     * backFromWindowFull returns true and only leaves full window, so the page stays open.
     * Otherwise it calls super.onBackPressed directly, which skips this class's onBackPressed and
     * so does not show the exit dialog again.
     */
    private void finishPage() {
        stopMedia();
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the loading state and hides the bottom bar until a result arrives. It is also the
     * reload action for the error and empty states.
     */
    private void loadPaper() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
            binding.layoutBottom.setVisibility(View.GONE);
        }
        // The request differs by mode. Task mode sends both section and business. Free mode sends
        // the section with an empty business. Test mode sends empty values for both.
        if (MODE_TASK == mode) {
            getPresenter().getPaperDetail(textbookId, resBasicId, warehouseId, sectionId, businessId, tenantId);
        } else if (MODE_FREE == mode) {
            getPresenter().getPaperDetail(textbookId, resBasicId, warehouseId, sectionId, "", tenantId);
        } else {
            getPresenter().getPaperDetail(textbookId, resBasicId, warehouseId, "", "", tenantId);
        }
    }

    @Override
    protected PaperPresenter initScreenObserver() {
        // Gives the base class a new presenter for each activity instance.
        return new PaperPresenter();
    }

    @Override
    protected ActivityDoExerciseBinding createBinding() {
        return ActivityDoExerciseBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads the launch extras and chooses mode. initBottomButtons, initRecyclerView and loadPaper
     * all read mode, so this must run before them.
     */
    @Override
    protected void initIntent() {
        super.initIntent();

        // Sets up the status bar on the toolbar with dark icons, a black navigation bar and
        // keyboard-aware resizing.
        ImmersionBar.with(this).titleBar(com.zalvator.sms.R.id.toolbar).statusBarDarkFont(true).navigationBarColor(R.color.black).keyboardEnable(true).init();

        // Tenant and warehouse ids come from the cached login. Without one they keep their empty
        // defaults.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        // Each extra is copied only when present. launch always puts all five, so a null value
        // passed to launch arrives here as null.
        if (getIntent().hasExtra(KEY_TEXTBOOK)) {
            textbookId = getIntent().getStringExtra(KEY_TEXTBOOK);
        }
        if (getIntent().hasExtra(KEY_BUSINESS)) {
            businessId = getIntent().getStringExtra(KEY_BUSINESS);
        }

        if (getIntent().hasExtra(KEY_EXERCISE)) {
            resBasicId = getIntent().getStringExtra(KEY_EXERCISE);
        }

        if (getIntent().hasExtra(KEY_SECTION)) {
            sectionId = getIntent().getStringExtra(KEY_SECTION);
        }

        if (getIntent().hasExtra(KEY_TEACHER_ID)) {
            teacherId = getIntent().getStringExtra(KEY_TEACHER_ID);
        }

        // TextUtils.isEmpty treats null and "" alike. For example, businessId null and sectionId
        // "s1" gives MODE_FREE. businessId "b1" gives MODE_TASK whatever the section is. Both
        // empty gives MODE_TEST.
        if (TextUtils.isEmpty(businessId)&&TextUtils.isEmpty(sectionId)) {
            mode = MODE_TEST;
        } else {
            if (TextUtils.isEmpty(businessId)) {
                mode = MODE_FREE;
            } else {
                mode = MODE_TASK;
            }
        }

        // Created here rather than in initView so they exist before any answer callback can run.
        userQuestions = new ArrayList<>();
        answerMap = new ArrayMap<>();
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers the three state layouts on the list. Tapping the error or empty layout reloads
        // through loadPaper.
        loadService = new LoadSir.Builder().addCallback(new EmptyCallback()).addCallback(new ErrorCallback()).addCallback(new LoadingCallback()).build().register(binding.rv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadPaper();
            }
        });
        // Buttons and the list must be set up before loadPaper, because the paper callback writes
        // into items and adapter.
        initBottomButtons();
        initRecyclerView();
        loadPaper();
    }

    /**
     * Task mode shows only the submit-to-teacher button. The other modes show only the self-test
     * button. Test mode also relabels that button, sets a fixed title and shows the entry to the
     * record list.
     */
    private void initBottomButtons() {
        if (MODE_TASK == mode) {
            binding.selfTest.setVisibility(View.GONE);
            binding.submitTeacher.setVisibility(View.VISIBLE);
        } else {
            binding.selfTest.setVisibility(View.VISIBLE);
            binding.submitTeacher.setVisibility(View.GONE);
            if (MODE_TEST == mode) {
                binding.selfTest.setText(getString(R.string.commit_for_result));
                binding.title.setText(getString(R.string.free_exercise));
                binding.record.setVisibility(View.VISIBLE);
                binding.record.setOnClickListener(new ClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        FreeExerciseRecordActivity.startRecordActivity(DoExerciseActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Creates one binder per row bean class and registers each with the MultiTypeAdapter, which
     * picks a binder by the class of each item. The listeners that addListeners attaches to these
     * binders are what fill answerMap.
     */
    private void initRecyclerView() {
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        if (MODE_TEST == mode) {
            exerciseBinder = new ExerciseItemBinder(false);
        } else {
            exerciseBinder = new ExerciseItemBinder();
        }

        imageBinder = new ExerciseImageAdapter(this);
        mediaBinder = new ExerciseMediaAdapter(this);
        singleOptionBinder = new SingleOptionAdapter(this);
        multiOptionBinder = new MultiOptionAdapter(this);
        judgeOptionBinder = new JudgeOptionAdapter(this);
        fillOptionBinder = new FillOptionAdapter(this);
        shortAnswerBinder = new ShortAnswerAdapter(this);

        adapter.register(ExerciseBean.class, exerciseBinder);
        adapter.register(ExerciseImageBean.class, imageBinder);
        adapter.register(ExerciseMediaBean.class, mediaBinder);
        adapter.register(SingleOptionBean.class, singleOptionBinder);
        adapter.register(MultiOptionBean.class, multiOptionBinder);
        adapter.register(JudgeOptionBean.class, judgeOptionBinder);
        adapter.register(FillOptionBean.class, fillOptionBinder);
        adapter.register(ShortAnswerBean.class, shortAnswerBinder);

        adapter.setItems(items);
        layoutManager = new ScrollTopLayoutManager(this, RecyclerView.VERTICAL, false);
        // Turning off change animations lets notifyItemChanged and notifyItemRangeChanged redraw
        // option rows in place without RecyclerView's cross-fade.
        if (binding.rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        // Goes through onBackPressed so the exit dialog still applies in non-test modes.
        binding.back.setOnClickListener(v -> onBackPressed());

        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are the first and last adapter positions currently on screen, used to tell
                // whether the playing row has scrolled away.
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (!GSYVideoManager.isFullState(DoExerciseActivity.this) && GSYVideoManager.instance().getPlayTag().equals("EXERCISE" + ":" + position)) {
                        if ((position < firstItem || position > lastItem)) {
                            //非全屏时，播放项滑出可见范围则释放播放
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });

        // pos is the clicked row, currentIndex its index inside the question and total the option
        // count. For example, pos 7, currentIndex 2 and total 4 give start 5 and end 9, so rows 5
        // to 8 are updated and only row 7 ends up selected. Clicking an option that is already
        // selected changes nothing.
        singleOptionBinder.setListener((pos, currentIndex, total) -> {
            SingleOptionBean recent = (SingleOptionBean) items.get(pos);
            if (!recent.isSelect()) {
                int start = pos - currentIndex;
                int end = start + total;
                for (int i = start; i < end; i++) {
                    SingleOptionBean item = (SingleOptionBean) items.get(i);
                    item.setSelect(i == pos);
                }
                // Refreshes only that question's option rows, not the whole list.
                adapter.notifyItemRangeChanged(start, total);

                // The answer record is built from the clicked option alone. Its isAnswer flag
                // decides the score: the question's full score if AnswerChecker accepts it,
                // otherwise "0".
                ExerciseCommitBean.UserQuestion userQuestion = new ExerciseCommitBean.UserQuestion();
                userQuestion.setId(recent.getRecordId());
                userQuestion.setQuestionType(recent.getExerciseType());
                userQuestion.setResBasicId(recent.getExerciseResId());
                userQuestion.setIsAnswer(recent.getIsAnswer());
                if (AnswerChecker.isCorrect(recent.getIsAnswer())) {
                    userQuestion.setScore(recent.getExerciseScore());
                } else {
                    userQuestion.setScore("0");
                }

                List<ExerciseCommitBean.UserQuestionItem> itemList = new ArrayList<>();
                ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                userQuestionItem.setId(recent.getId());
                userQuestionItem.setItemAnswer(recent.getItemAnswer());
                itemList.add(userQuestionItem);
                userQuestion.setUserQuestionItemList(itemList);

                // Keyed by the option's exercise id, so picking another option of the same
                // question replaces the earlier record.
                answerMap.put(recent.getExerciseId(), userQuestion);
            }
        });

        // Toggles the clicked option, then looks at every option of the same question, using the
        // same start and end arithmetic as the single-choice listener, to rebuild the whole
        // answer.
        multiOptionBinder.setListener((pos, currentIndex, total) -> {
            MultiOptionBean recent = (MultiOptionBean) items.get(pos);
            recent.setSelect(!recent.isSelect());
            adapter.notifyItemChanged(pos);
            int start = pos - currentIndex;
            int end = start + total;
            List<ExerciseCommitBean.UserQuestionItem> userQuestionItemList = new ArrayList<>();
            // Starts at "10" and is set to "20" when a selected option is not marked correct or an
            // unselected option is marked correct. For example, with A and B correct and C not,
            // choosing only A leaves B unselected and gives "20", while choosing A and B keeps
            // "10".
            String isAnswer = "10";
            for (int i = start; i < end; i++) {
                MultiOptionBean item = (MultiOptionBean) items.get(i);
                if (item.isSelect()) {
                    ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                    userQuestionItem.setId(item.getId());
                    userQuestionItem.setItemAnswer(item.getItemAnswer());
                    userQuestionItemList.add(userQuestionItem);
                    if (!AnswerChecker.isCorrect(item.getIsAnswer())) {
                        isAnswer = "20";
                    }

                } else {
                    if (AnswerChecker.isCorrect(item.getIsAnswer())) {
                        isAnswer = "20";
                    }
                }

            }

            // When nothing is selected the question's entry is removed, so it counts as unanswered
            // in confirmSubmit.
            if (userQuestionItemList.size() == 0) {
                answerMap.remove(recent.getExerciseId());
            } else {
                ExerciseCommitBean.UserQuestion userQuestion = new ExerciseCommitBean.UserQuestion();
                userQuestion.setId(recent.getRecordId());
                userQuestion.setQuestionType(recent.getExerciseType());
                userQuestion.setResBasicId(recent.getExerciseResId());
                userQuestion.setIsAnswer(isAnswer);
                if (AnswerChecker.isCorrect(isAnswer)) {
                    userQuestion.setScore(recent.getExerciseScore());
                } else {
                    userQuestion.setScore("0");
                }
                userQuestion.setUserQuestionItemList(userQuestionItemList);
                answerMap.put(recent.getExerciseId(), userQuestion);
            }
        });

        // Works like the single-choice listener, but takes the option index and count from the
        // bean instead of the callback. The item answer sent is the option name.
        judgeOptionBinder.setOnOptionClickListener(pos -> {
            JudgeOptionBean recent = (JudgeOptionBean) items.get(pos);
            if (!recent.isSelect()) {
                //获取该选中题的第一个选项位置
                int start = pos - recent.getCurrentIndex();
                //改题的最后一个选项位置
                int end = start + recent.getTotalOption();
                for (int i = start; i < end; i++) {
                    JudgeOptionBean item = (JudgeOptionBean) items.get(i);
                    item.setSelect(i == pos);
                }
                //这里不需要刷新所有选项。只需要刷新该题下面的选项
                adapter.notifyItemRangeChanged(start, recent.getTotalOption());

                ExerciseCommitBean.UserQuestion userQuestion = new ExerciseCommitBean.UserQuestion();
                userQuestion.setId(recent.getRecordId());
                userQuestion.setQuestionType(recent.getExerciseType());
                userQuestion.setResBasicId(recent.getExerciseResId());
                userQuestion.setIsAnswer(recent.getIsAnswer());
                if (AnswerChecker.isCorrect(recent.getIsAnswer())) {
                    userQuestion.setScore(recent.getExerciseScore());
                } else {
                    userQuestion.setScore("0");
                }

                List<ExerciseCommitBean.UserQuestionItem> itemList = new ArrayList<>();
                ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                userQuestionItem.setId(recent.getId());
                userQuestionItem.setItemAnswer(recent.getName());
                itemList.add(userQuestionItem);
                userQuestion.setUserQuestionItemList(itemList);

                answerMap.put(recent.getExerciseId(), userQuestion);
            }
        });

        // Stores the typed text on its blank, then checks every blank of the same question. Any
        // empty blank, or any blank whose text is not exactly equal to its stored answer, sets
        // "20". Only non-empty blanks are sent. For example, with two blanks where one is filled
        // correctly and one is empty, the result is "20" with one item.
        fillOptionBinder.setOnTextChangedListener((pos, content) -> {
            FillOptionBean recent = (FillOptionBean) items.get(pos);
            recent.setContent(content);
            int start = pos - recent.getIndex();
            //获取当前选项的最后一个选项位置
            int end = start + recent.getTotal();
            List<ExerciseCommitBean.UserQuestionItem> userQuestionItemList = new ArrayList<>();
            String isAnswer = "10";
            for (int i = start; i < end; i++) {
                // Logs the blank range on each pass of the loop.
                Logger.t("DoExerciseActivity").d("first = " + start + ",end = " + end);
                FillOptionBean fillOptionItem = (FillOptionBean) items.get(i);
                String answer = fillOptionItem.getContent();
                if (TextUtils.isEmpty(answer)) {
                    isAnswer = "20";
                } else {
                    if (!answer.equals(fillOptionItem.getAnswer())) {
                        isAnswer = "20";
                    }
                    ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                    userQuestionItem.setId(fillOptionItem.getId());
                    userQuestionItem.setItemAnswer(fillOptionItem.getContent());
                    userQuestionItemList.add(userQuestionItem);
                }
            }
            // If every blank is empty the question's entry is removed.
            if (userQuestionItemList.size() == 0) {
                answerMap.remove(recent.getExerciseId());
            } else {
                ExerciseCommitBean.UserQuestion userQuestion = new ExerciseCommitBean.UserQuestion();
                userQuestion.setId(recent.getRecordId());
                userQuestion.setQuestionType(recent.getExerciseType());
                userQuestion.setResBasicId(recent.getExerciseResId());
                userQuestion.setIsAnswer(isAnswer);
                if (AnswerChecker.isCorrect(isAnswer)) {
                    userQuestion.setScore(recent.getExerciseScore());
                } else {
                    userQuestion.setScore("0");
                }
                userQuestion.setUserQuestionItemList(userQuestionItemList);
                answerMap.put(recent.getExerciseId(), userQuestion);
            }
        });

        // Tapping the answer row opens the photo choice dialog for that position. Typing stores
        // the text on the bean and refreshes its entry in answerMap.
        shortAnswerBinder.setOnClickListener(new ShortAnswerAdapter.ShortAnswerChangeListener() {
            @Override
            public void onItemClick(int pos) {
                showPhotoChoiceDialog(pos);
            }

            @Override
            public void onTextChanged(int pos, String content) {
                ShortAnswerBean recent = (ShortAnswerBean) items.get(pos);
                recent.setContent(content);
                updateShortAnswer(recent);
            }
        });

        // This button only shows outside task mode, where submitPaper picks the log type from the
        // mode, so the 2 passed here is not sent.
        binding.selfTest.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmSubmit(2);
            }
        });

        // Checks the task's end state before submitting. showTaskEndTime decides whether
        // confirmSubmit(1) runs.
        binding.submitTeacher.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().getTaskEndTime(businessId, false);
            }
        });

    }

    /**
     * Removes the question's entry when both the image url and the text are empty. Otherwise it
     * replaces the entry with one that holds the url and text. Unlike the option questions, this
     * record gets no isAnswer or score.
     */
    private void updateShortAnswer(ShortAnswerBean bean) {
        if (TextUtils.isEmpty(bean.getImage()) && TextUtils.isEmpty(bean.getContent())) {
            answerMap.remove(bean.getExerciseId());
        } else {
            ExerciseCommitBean.UserQuestion userQuestion = new ExerciseCommitBean.UserQuestion();
            userQuestion.setId(bean.getRecordId());
            userQuestion.setShortQuestionUrl(bean.getImage());
            userQuestion.setResBasicId(bean.getExerciseResId());
            userQuestion.setQuestionType(bean.getExerciseType());
            userQuestion.setShortQuestionAnswer(bean.getContent());
            answerMap.put(bean.getExerciseId(), userQuestion);
        }
    }

    /**
     * Rebuilds items and answerMap from the server paper. It keeps the existing title in test
     * mode, sets paperId and startTime, and returns after clearing if the paper has no questions.
     * Each question adds its header, file rows and option rows in that order, and any matching
     * earlier answer is put back as selection state and as an answerMap entry.
     */
    private void bindPaperDetail(PaperDetailBean paperDetailBean) {
        if (MODE_TEST != mode) {
            binding.title.setText(paperDetailBean.getTaskName());
        }
        paperId = paperDetailBean.getId();
        items.clear();
        answerMap.clear();
        String startTimeStr = paperDetailBean.getStartAnswerTime();
        if (TextUtils.isEmpty(startTimeStr)) {
            startTime = System.currentTimeMillis();
        } else {
            // The server time string is converted to epoch milliseconds by DateUtils.
            startTime = DateUtils.parseDateTimeToMillis(startTimeStr);
        }
        List<PaperDetailBean.PaperQuestionListBean> paperQuestionListBeanList = paperDetailBean.getPaperQuestionList();
        if (paperQuestionListBeanList == null || paperQuestionListBeanList.size() == 0) {
            return;
        }
        questionCount = paperQuestionListBeanList.size();
        for (int i = 0; i < paperQuestionListBeanList.size(); i++) {
            PaperDetailBean.PaperQuestionListBean paperQuestionListBean = paperQuestionListBeanList.get(i);
            ExerciseBean headerBean = new ExerciseBean();
            // Headers are numbered from 1, so the first question becomes "1、" followed by its
            // name.
            headerBean.setName((i + 1) + "、" + paperQuestionListBean.getQuestionName());
            headerBean.setId(paperQuestionListBean.getId());
            headerBean.setType(paperQuestionListBean.getQuestionType());
            headerBean.setScore(paperQuestionListBean.getTestScores());
            items.add(headerBean);

            // Looks for an earlier answer whose resBasicId matches this question's. The first
            // match wins, and a null or empty id never matches.
            PaperDetailBean.UserCommitRecord userCommitRecord = null;
            List<PaperDetailBean.UserCommitRecord> getTestQuestionRes = paperDetailBean.getGetTestQuestionRes();
            if (getTestQuestionRes != null && getTestQuestionRes.size() > 0) {
                for (PaperDetailBean.UserCommitRecord item : getTestQuestionRes) {
                    String resBasicId = item.getResBasicId();
                    if (!TextUtils.isEmpty(resBasicId) && resBasicId.equals(paperQuestionListBean.getResBasicId())) {
                        userCommitRecord = item;
                        break;
                    }
                }
            }

            // File rows go straight after the header. Types "140" and "150" become media rows,
            // "160" becomes an image row, and any other type is skipped.
            List<PaperDetailBean.PaperQuestionListBean.ResMultipleBasicFileBean> files = paperQuestionListBean.getResMultipleBasicFile();
            if (files != null && files.size() > 0) {
                for (PaperDetailBean.PaperQuestionListBean.ResMultipleBasicFileBean item : files) {
                    String fileType = item.getFileType();
                    switch (fileType) {
                        case "140":
                        case "150":
                            ExerciseMediaBean mediaBean = new ExerciseMediaBean();
                            mediaBean.setFileMedia(item.getUrl());
                            mediaBean.setTitle(item.getFileName());
                            items.add(mediaBean);
                            break;
                        case "160":
                            ExerciseImageBean imageBean = new ExerciseImageBean();
                            imageBean.setFileImage(item.getUrl());
                            items.add(imageBean);
                            break;
                        default:
                            break;
                    }
                }
            }


            // Question types "1" to "4" become single-choice, multi-choice, judge and fill-in
            // rows. "5" and "6" share one short-answer row. Any other type gets only its header
            // and file rows.
            switch (paperQuestionListBean.getQuestionType()) {
                case "1":
                    List<PaperDetailBean.PaperQuestionListBean.QuestionItemListBean> questionItemList = paperQuestionListBean.getQuestionItemList();
                    ExerciseCommitBean.UserQuestion userQuestion = null;
                    List<ExerciseCommitBean.UserQuestionItem> itemList = null;
                    // The restore record and its item list only exist when an earlier answer was
                    // found, and every restore step below is guarded by that same check.
                    if (userCommitRecord != null) {
                        userQuestion = new ExerciseCommitBean.UserQuestion();
                        itemList = new ArrayList<>();
                    }

                    if (questionItemList != null && questionItemList.size() > 0) {
                        for (int j = 0; j < questionItemList.size(); j++) {
                            PaperDetailBean.PaperQuestionListBean.QuestionItemListBean itemListBean = questionItemList.get(j);
                            SingleOptionBean singleOptionBean = new SingleOptionBean();
                            // Index and total are what the click listener later uses to find the
                            // first and last option row of this question.
                            singleOptionBean.setCurrentIndex(j);
                            singleOptionBean.setUrl(itemListBean.getUrl());
                            singleOptionBean.setTotalOption(questionItemList.size());
                            singleOptionBean.setId(itemListBean.getId());
                            singleOptionBean.setIsAnswer(itemListBean.getIsAnswer());
                            singleOptionBean.setExerciseResId(paperQuestionListBean.getResBasicId());
                            singleOptionBean.setExerciseId(itemListBean.getResBasicQuestionId());
                            singleOptionBean.setItemAnswer(itemListBean.getQuestionItemContent());
                            singleOptionBean.setExerciseScore(paperQuestionListBean.getTestScores());
                            singleOptionBean.setExerciseType(paperQuestionListBean.getQuestionType());
                            // The record's id, type, flags and score are written again on each
                            // option pass, with the same values each time. An option whose id
                            // appears in the saved answer list is marked selected and added to the
                            // restored items.
                            if (userCommitRecord != null) {
                                singleOptionBean.setRecordId(userCommitRecord.getId());
                                userQuestion.setId(userCommitRecord.getId());
                                userQuestion.setQuestionType(paperQuestionListBean.getQuestionType());
                                userQuestion.setResBasicId(userCommitRecord.getResBasicId());
                                userQuestion.setIsAnswer(userCommitRecord.getIsAnswer());
                                if (AnswerChecker.isCorrect(userCommitRecord.getIsAnswer())) {
                                    userQuestion.setScore(paperQuestionListBean.getTestScores());
                                } else {
                                    userQuestion.setScore("0");
                                }
                                List<PaperDetailBean.UserCommitRecord.RecordOption> answerList = userCommitRecord.getAnswer();
                                if (answerList != null && answerList.size() > 0) {
                                    for (PaperDetailBean.UserCommitRecord.RecordOption item : answerList) {
                                        if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(itemListBean.getId())) {
                                            singleOptionBean.setSelect(true);
                                            ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                                            userQuestionItem.setId(item.getId());
                                            userQuestionItem.setItemAnswer(item.getItemAnswer());
                                            itemList.add(userQuestionItem);
                                        }
                                    }
                                }

                            }
                            // 65 is the character code of 'A', so j 0 gives "A." and j 3 gives
                            // "D." in front of the option text.
                            singleOptionBean.setName((char) (65 + j) + "." + itemListBean.getQuestionItemContent());
                            items.add(singleOptionBean);
                        }
                        // The restored entry is keyed by the question id, and it is only added
                        // when the question has options.
                        if (userQuestion != null) {
                            userQuestion.setUserQuestionItemList(itemList);
                            answerMap.put(paperQuestionListBean.getId(), userQuestion);
                        }
                    }

                    break;
                // Same build and restore steps as single choice, but a restored multi-choice
                // answer can select several options.
                case "2":
                    List<PaperDetailBean.PaperQuestionListBean.QuestionItemListBean> questionItemList1 = paperQuestionListBean.getQuestionItemList();
                    ExerciseCommitBean.UserQuestion userQuestion1 = null;
                    List<ExerciseCommitBean.UserQuestionItem> itemList1 = null;
                    if (userCommitRecord != null) {
                        userQuestion1 = new ExerciseCommitBean.UserQuestion();
                        itemList1 = new ArrayList<>();
                    }

                    if (questionItemList1 != null && questionItemList1.size() > 0) {
                        for (int j = 0; j < questionItemList1.size(); j++) {
                            PaperDetailBean.PaperQuestionListBean.QuestionItemListBean itemListBean = questionItemList1.get(j);
                            MultiOptionBean multiOptionBean = new MultiOptionBean();
                            multiOptionBean.setCurrentIndex(j);
                            multiOptionBean.setTotalOption(questionItemList1.size());
                            multiOptionBean.setId(itemListBean.getId());
                            multiOptionBean.setUrl(itemListBean.getUrl());
                            multiOptionBean.setIsAnswer(itemListBean.getIsAnswer());
                            multiOptionBean.setExerciseId(itemListBean.getResBasicQuestionId());
                            multiOptionBean.setExerciseResId(paperQuestionListBean.getResBasicId());
                            multiOptionBean.setName((char) (65 + j) + "." + itemListBean.getQuestionItemContent());
                            multiOptionBean.setItemAnswer(itemListBean.getQuestionItemContent());
                            multiOptionBean.setExerciseScore(paperQuestionListBean.getTestScores());
                            multiOptionBean.setExerciseType(paperQuestionListBean.getQuestionType());
                            if (userCommitRecord != null) {
                                multiOptionBean.setRecordId(userCommitRecord.getId());
                                userQuestion1.setId(userCommitRecord.getId());
                                userQuestion1.setQuestionType(paperQuestionListBean.getQuestionType());
                                userQuestion1.setResBasicId(userCommitRecord.getResBasicId());
                                userQuestion1.setIsAnswer(userCommitRecord.getIsAnswer());
                                userQuestion1.setScore(paperQuestionListBean.getTestScores());
                                if (AnswerChecker.isCorrect(userCommitRecord.getIsAnswer())) {
                                    userQuestion1.setScore(paperQuestionListBean.getTestScores());
                                } else {
                                    userQuestion1.setScore("0");
                                }
                                List<PaperDetailBean.UserCommitRecord.RecordOption> answerList = userCommitRecord.getAnswer();
                                if (answerList != null && answerList.size() > 0) {
                                    for (PaperDetailBean.UserCommitRecord.RecordOption item : answerList) {
                                        if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(itemListBean.getId())) {
                                            multiOptionBean.setSelect(true);
                                            ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                                            userQuestionItem.setId(item.getId());
                                            userQuestionItem.setItemAnswer(item.getItemAnswer());
                                            itemList1.add(userQuestionItem);
                                        }
                                    }
                                }

                            }
                            items.add(multiOptionBean);
                        }
                        if (userQuestion1 != null) {
                            userQuestion1.setUserQuestionItemList(itemList1);
                            answerMap.put(paperQuestionListBean.getId(), userQuestion1);
                        }
                    }

                    break;
                // Judge options are shown by name without a letter prefix.
                case "3":
                    List<PaperDetailBean.PaperQuestionListBean.QuestionItemListBean> questionItemList2 = paperQuestionListBean.getQuestionItemList();
                    ExerciseCommitBean.UserQuestion userQuestion2 = null;
                    List<ExerciseCommitBean.UserQuestionItem> itemList2 = null;
                    if (userCommitRecord != null) {
                        userQuestion2 = new ExerciseCommitBean.UserQuestion();
                        itemList2 = new ArrayList<>();
                    }
                    if (questionItemList2 != null && questionItemList2.size() > 0) {
                        for (int j = 0; j < questionItemList2.size(); j++) {
                            PaperDetailBean.PaperQuestionListBean.QuestionItemListBean itemListBean = questionItemList2.get(j);
                            JudgeOptionBean judgeOptionBean = new JudgeOptionBean();
                            judgeOptionBean.setName(itemListBean.getQuestionItemContent());
                            judgeOptionBean.setId(itemListBean.getId());
                            judgeOptionBean.setExerciseId(itemListBean.getResBasicQuestionId());
                            judgeOptionBean.setExerciseResId(paperQuestionListBean.getResBasicId());
                            judgeOptionBean.setIsAnswer(itemListBean.getIsAnswer());
                            judgeOptionBean.setCurrentIndex(j);
                            judgeOptionBean.setTotalOption(questionItemList2.size());
                            judgeOptionBean.setExerciseScore(paperQuestionListBean.getTestScores());
                            judgeOptionBean.setExerciseType(paperQuestionListBean.getQuestionType());
                            if (userCommitRecord != null) {
                                judgeOptionBean.setRecordId(userCommitRecord.getId());
                                userQuestion2.setId(userCommitRecord.getId());
                                userQuestion2.setQuestionType(paperQuestionListBean.getQuestionType());
                                userQuestion2.setResBasicId(userCommitRecord.getResBasicId());
                                userQuestion2.setIsAnswer(userCommitRecord.getIsAnswer());
                                if (AnswerChecker.isCorrect(userCommitRecord.getIsAnswer())) {
                                    userQuestion2.setScore(paperQuestionListBean.getTestScores());
                                } else {
                                    userQuestion2.setScore("0");
                                }
                                List<PaperDetailBean.UserCommitRecord.RecordOption> answerList = userCommitRecord.getAnswer();
                                if (answerList != null && answerList.size() > 0) {
                                    for (PaperDetailBean.UserCommitRecord.RecordOption item : answerList) {
                                        if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(itemListBean.getId())) {
                                            judgeOptionBean.setSelect(true);
                                            ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                                            userQuestionItem.setId(item.getId());
                                            userQuestionItem.setItemAnswer(item.getItemAnswer());
                                            itemList2.add(userQuestionItem);
                                        }
                                    }
                                }

                            }
                            items.add(judgeOptionBean);
                        }
                        if (userQuestion2 != null) {
                            userQuestion2.setUserQuestionItemList(itemList2);
                            answerMap.put(paperQuestionListBean.getId(), userQuestion2);
                        }
                    }
                    break;
                // Each blank stores the option content as its expected answer. A restored blank
                // also gets its earlier text back, which the fill listener later compares with
                // that answer.
                case "4":
                    List<PaperDetailBean.PaperQuestionListBean.QuestionItemListBean> questionItemList3 = paperQuestionListBean.getQuestionItemList();
                    ExerciseCommitBean.UserQuestion userQuestion3 = null;
                    List<ExerciseCommitBean.UserQuestionItem> itemList3 = null;
                    if (userCommitRecord != null) {
                        userQuestion3 = new ExerciseCommitBean.UserQuestion();
                        itemList3 = new ArrayList<>();
                    }
                    if (questionItemList3 != null && questionItemList3.size() > 0) {
                        for (int j = 0; j < questionItemList3.size(); j++) {
                            PaperDetailBean.PaperQuestionListBean.QuestionItemListBean itemListBean = questionItemList3.get(j);
                            FillOptionBean fillOptionBean = new FillOptionBean();
                            fillOptionBean.setExerciseId(itemListBean.getResBasicQuestionId());
                            fillOptionBean.setExerciseResId(paperQuestionListBean.getResBasicId());
                            fillOptionBean.setAnswer(itemListBean.getQuestionItemContent());
                            fillOptionBean.setId(itemListBean.getId());
                            fillOptionBean.setIndex(j);
                            fillOptionBean.setTotal(questionItemList3.size());
                            fillOptionBean.setExerciseScore(paperQuestionListBean.getTestScores());
                            fillOptionBean.setExerciseType(paperQuestionListBean.getQuestionType());
                            if (userCommitRecord != null) {
                                fillOptionBean.setRecordId(userCommitRecord.getId());
                                userQuestion3.setId(userCommitRecord.getId());
                                userQuestion3.setQuestionType(paperQuestionListBean.getQuestionType());
                                userQuestion3.setResBasicId(userCommitRecord.getResBasicId());
                                userQuestion3.setIsAnswer(userCommitRecord.getIsAnswer());
                                if (AnswerChecker.isCorrect(userCommitRecord.getIsAnswer())) {
                                    userQuestion3.setScore(paperQuestionListBean.getTestScores());
                                } else {
                                    userQuestion3.setScore("0");
                                }
                                List<PaperDetailBean.UserCommitRecord.RecordOption> answerList = userCommitRecord.getAnswer();
                                if (answerList != null && answerList.size() > 0) {
                                    for (PaperDetailBean.UserCommitRecord.RecordOption item : answerList) {
                                        if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(itemListBean.getId())) {
                                            fillOptionBean.setContent(item.getItemAnswer());
                                            fillOptionBean.setSelect(true);
                                            ExerciseCommitBean.UserQuestionItem userQuestionItem = new ExerciseCommitBean.UserQuestionItem();
                                            userQuestionItem.setId(item.getId());
                                            userQuestionItem.setItemAnswer(item.getItemAnswer());
                                            itemList3.add(userQuestionItem);
                                        }
                                    }
                                }

                            }
                            items.add(fillOptionBean);
                        }
                        if (userQuestion3 != null) {
                            userQuestion3.setUserQuestionItemList(itemList3);
                            answerMap.put(paperQuestionListBean.getId(), userQuestion3);
                        }
                    }
                    break;
                // Short answers use the question id as both row id and exercise id. A restored
                // answer puts back its text and image, and updateShortAnswer adds an entry only if
                // at least one of them is non-empty.
                case "5":
                case "6":
                    ShortAnswerBean shortAnswerBean = new ShortAnswerBean();
                    shortAnswerBean.setExerciseId(paperQuestionListBean.getId());
                    shortAnswerBean.setExerciseResId(paperQuestionListBean.getResBasicId());
                    shortAnswerBean.setId(paperQuestionListBean.getId());
                    shortAnswerBean.setExerciseScore(paperQuestionListBean.getTestScores());
                    shortAnswerBean.setExerciseType(paperQuestionListBean.getQuestionType());
                    if (userCommitRecord != null) {
                        shortAnswerBean.setRecordId(userCommitRecord.getId());
                        shortAnswerBean.setContent(userCommitRecord.getShortAnswer());
                        shortAnswerBean.setImage(userCommitRecord.getShortQuestionUrl());
                        updateShortAnswer(shortAnswerBean);
                    }
                    items.add(shortAnswerBean);
                    break;
                default:
                    break;
            }
        }
        // One full refresh once every question has been added.
        adapter.notifyDataSetChanged();
    }

    /**
     * position is the row that takePhoto or pickImageFromGallery passed to uploadImage. The url is
     * only applied if that row is still a short-answer row, and its answerMap entry is then
     * rebuilt.
     */
    @Override
    public void onUploadSuccess(UploadResBean bean, int position) {
        Object item = items.get(position);
        if (item instanceof ShortAnswerBean) {
            ShortAnswerBean shortAnswerBean = (ShortAnswerBean) item;
            shortAnswerBean.setImage(bean.getUrl());
            adapter.notifyItemChanged(position);
            updateShortAnswer(shortAnswerBean);
        }
    }

    /**
     * Opens the analysis page only when toAnalysis is true. Every mode except test posts a refresh
     * message, and the page then closes through finishPage.
     */
    @Override
    public void onCommitSuccess(CommitResultBean commitResultBean, boolean toAnalysis) {
        if (toAnalysis) {
            ExerciseAnalysisActivity.startAnalysis(this, commitResultBean.getId(), teacherId, mode);
        }
        if (MODE_TEST != mode) {
            EventBus.getDefault().post(new ExerciseRefreshMessage());
        }
        finishPage();
    }

    /**
     * Only shows the message. It does not change the loading state or the bottom bar.
     */
    @Override
    public void onPaperDetailError(ApiException e) {
        String message = e.message;
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * Shows the error layout, where tapping reloads the paper, and hides the bottom bar.
     */
    @Override
    public void onError(ApiException e) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
            binding.layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadError(ApiException e) {
        String message = e.message;
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onCommitError(ApiException e) {
        // Uses the default failure text when the exception is null or its message is empty.
        String message = e == null ? null : e.message;
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.commit_exercise_failed);
        }
        ToastUtils.show(message);
    }

    /**
     * Puts all five extras, including null ones. initIntent's mode choice depends on which of
     * businessId and sectionId are empty.
     */
    public static void launch(Activity activity, String textbookId, String businessId, String resBasicId, String sectionId, String teacherId) {
        Intent intent = new Intent(activity, DoExerciseActivity.class);
        intent.putExtra(KEY_TEXTBOOK, textbookId);
        intent.putExtra(KEY_BUSINESS, businessId);
        intent.putExtra(KEY_EXERCISE, resBasicId);
        intent.putExtra(KEY_SECTION, sectionId);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        activity.startActivity(intent);
    }

    /**
     * A non-null paper is bound before the success state appears. showSuccess is posted through a
     * Handler with no delay, so it runs once the current message has finished. A null paper shows
     * the empty state and hides the bottom bar.
     */
    @Override
    public void showPaperDetail(PaperDetailBean paperDetailBean) {
        if (paperDetailBean != null) {
            bindPaperDetail(paperDetailBean);
            if (loadService != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                    }
                }, 0);
            }
            binding.layoutBottom.setVisibility(View.VISIBLE);
        } else {
            if (loadService != null) {
                binding.layoutBottom.setVisibility(View.GONE);
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    /**
     * End type 0 goes on to confirmSubmit with log type 1. End type 1 shows the task-ended toast.
     * Any other value does nothing.
     */
    @Override
    public void showTaskEndTime(TaskEndTimeBean taskEndTimeBean, boolean toAnalysis) {
        if (taskEndTimeBean.getTaskEndType() == 0) {
            confirmSubmit(1);
        } else if (taskEndTimeBean.getTaskEndType() == 1) {
            ToastUtils.show(R.string.tip_task_end);
        }
    }

    /**
     * Copies the current answers into userQuestions first, because submitPaper sends that list.
     * For example, with five questions and three entries, 3 < 5 shows the incomplete warning.
     * Confirming still submits the partial answers, and cancelling leaves the page as it was.
     */
    private void confirmSubmit(int logType) {
        userQuestions.clear();
        userQuestions.addAll(answerMap.values());
        if (userQuestions.size() < questionCount) {
            Dialogs instance = Dialogs.newInstance();
            instance.setLayoutId(R.layout.dialog_common_notification);
            instance.setConvertListener(new ADialogsConvertListener() {
                @Override
                protected void convertView(DialogViewHolder h, final ADialogs d) {
                    ((TextView) h.getView(com.zalvator.sms.R.id.content)).setText(getString(R.string.exercise_incomplete));
                    TextView confirm = (TextView) h.getView(R.id.confirm);
                    TextView cancel = (TextView) h.getView(R.id.cancel);
                    confirm.setOnClickListener((v) -> {
                        submitPaper(logType);
                        d.dismiss();
                        d.onDestroy();
                    });
                    cancel.setOnClickListener((v) -> {
                        d.dismiss();
                        d.onDestroy();
                    });

                }
            });
            // A tap outside does not close this dialog, so the user must pick one of its buttons.
            instance.setOutCancel(false);
            instance.setDimAmount(0.5f);
            instance.setWidth(300);
            instance.show(getSupportFragmentManager());
        } else {
            submitPaper(logType);
        }
    }

    /**
     * Copies the answers into userQuestions first, because saveDraft sends that list. With at
     * least one answer a dialog offers two choices: confirm, relabeled to continue, saves a draft,
     * and cancel, relabeled to exit, leaves without saving. With no answers the page closes at
     * once.
     */
    private void confirmExit() {
        userQuestions.clear();
        userQuestions.addAll(answerMap.values());
        if (userQuestions.size() > 0) {
            Dialogs instance = Dialogs.newInstance();
            instance.setLayoutId(R.layout.dialog_common_notification);
            instance.setConvertListener(new ADialogsConvertListener() {
                @Override
                protected void convertView(DialogViewHolder h, final ADialogs d) {
                    ((TextView) h.getView(com.zalvator.sms.R.id.content)).setText(getString(R.string.exit_write_exercise_1));
                    TextView confirm = (TextView) h.getView(R.id.confirm);
                    confirm.setText(getString(R.string.keep_on_exercise));
                    TextView cancel = (TextView) h.getView(R.id.cancel);
                    cancel.setText(getString(R.string.exit_write_exercise));
                    confirm.setOnClickListener((v) -> {
                        saveDraft();
                        d.dismiss();
                        d.onDestroy();
                    });
                    cancel.setOnClickListener((v) -> {
                        finishPage();
                        d.dismiss();
                        d.onDestroy();
                    });

                }
            });
            // A tap outside closes this dialog and leaves the page open.
            instance.setOutCancel(true);
            instance.setDimAmount(0.5f);
            instance.setWidth(300);
            instance.show(getSupportFragmentManager());
        } else {
            finishPage();
        }
    }

    /**
     * Builds the same bean as submitPaper but with isCommit 0. Task mode sends log type 1 along
     * with the business and teacher ids. Every other mode sends log type 2.
     */
    private void saveDraft() {
        ExerciseCommitBean exerciseCommitBean = new ExerciseCommitBean();
        exerciseCommitBean.setBkcourseId(textbookId);
        if (!TextUtils.isEmpty(paperId)) {
            exerciseCommitBean.setId(paperId);
        }
        if (!TextUtils.isEmpty(tenantId)) {
            exerciseCommitBean.setTenantId(Long.parseLong(tenantId));
        }
        exerciseCommitBean.setResWarehouseId(warehouseId);
        if (MODE_TASK == mode) {
            exerciseCommitBean.setBusinessId(businessId);
            exerciseCommitBean.setTeacherId(teacherId);
            exerciseCommitBean.setLogType(1);
        } else {
            exerciseCommitBean.setLogType(2);
        }
        exerciseCommitBean.setIsCommit(0);
        exerciseCommitBean.setResBasicId(resBasicId);
        exerciseCommitBean.setBksectionId(sectionId);
        exerciseCommitBean.setStartAnswerTime(startTime);
        exerciseCommitBean.setUserQuestionList(userQuestions);
        getPresenter().commitExercise(exerciseCommitBean, false);
    }

    /**
     * Test mode leaves directly. The other modes go through confirmExit, which may save a draft.
     */
    @Override
    public void onBackPressed() {
        if (MODE_TEST != mode) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the picker style on first use and reuses it after that. It opens a single-image
     * gallery with compression and no camera tile. The first result's compressed file is uploaded
     * with the row position, and a cancel does nothing.
     */
    private void pickImageFromGallery(final int position) {
        if (pictureStyle == null) {
            pictureStyle = buildPictureStyle();
        }
        PictureSelector.create(DoExerciseActivity.this).openGallery(PictureMimeType.ofImage()).isWeChatStyle(true).imageEngine(ImageEngineProvider.getInstance()).setPictureStyle(pictureStyle).imageSpanCount(4).isCompress(true).selectionMode(PictureConfig.SINGLE).isCamera(false).isZoomAnim(true).forResult(new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    String compressPath = result.get(0).getCompressPath();
                    getPresenter().uploadImage(new File(compressPath), position);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Opens the camera with compression and uploads the first result's compressed file with the
     * same row position. A cancel does nothing.
     */
    private void takePhoto(final int position) {
        PictureSelector.create(DoExerciseActivity.this).openCamera(PictureMimeType.ofImage()).imageEngine(ImageEngineProvider.getInstance()).isCompress(true).forResult(new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    String compressPath = result.get(0).getCompressPath();
                    getPresenter().uploadImage(new File(compressPath), position);
                }

            }

            @Override
            public void onCancel() {
            }
        });


    }

    /**
     * Shows a bottom dialog that a tap outside cannot close. Each choice closes it, and the camera
     * and gallery choices pass the row position on.
     */
    private void showPhotoChoiceDialog(final int position) {
        Dialogs instance = Dialogs.newInstance();

        instance.setLayoutId(R.layout.dialog_photo_choice);
        instance.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder h, final ADialogs d) {

                h.getView(R.id.cancel).setOnClickListener((v) -> {
                    d.dismiss();
                    d.onDestroy();
                });

                h.getView(R.id.take_photo).setOnClickListener((v) -> {

                    takePhoto(position);

                    d.dismiss();
                    d.onDestroy();

                });

                h.getView(R.id.choose_photo).setOnClickListener((v) -> {
                    pickImageFromGallery(position);
                    d.dismiss();
                    d.onDestroy();
                });
            }
        });
        instance.setShowBottom(true);
        instance.setOutCancel(false);
        instance.show(getSupportFragmentManager());
    }

    /**
     * Cached by pickImageFromGallery so buildPictureStyle runs at most once per activity.
     */
    private PictureParameterStyle pictureStyle;

    /**
     * Builds the gallery colors and drawables from app and picker resources. It uses this
     * activity's context, so it must run on a live activity.
     */
    private PictureParameterStyle buildPictureStyle() {
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = ContextCompat.getColor(this, R.color.common_bg);
        mPictureParameterStyle.pictureTitleBarBackgroundColor = ContextCompat.getColor(this, R.color.common_bg);
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.common_bg);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = com.luck.picture.lib.R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.close_light_svg;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.common_text);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.common_hint_color);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.common_bg);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_green_bg;
        mPictureParameterStyle.pictureCheckedStyle = com.luck.picture.lib.R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.wechat_selector_red;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.close_light_svg;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.bg_recycleritem);
        mPictureParameterStyle.pictureCheckNumBgStyle = com.luck.picture.lib.R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.white_h);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.common_second_text);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.white_h);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.common_hint_color);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.bg_bottom_prevew);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = com.luck.picture.lib.R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;

        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        mPictureParameterStyle.pictureNavBarColor = ContextCompat.getColor(this, R.color.black);

        return mPictureParameterStyle;
    }

    /**
     * Only turns the rotation back to portrait when the media binder allows rotation.
     */
    private void stopMedia() {
        if (mediaBinder != null) {
            if (mediaBinder.isRotateEnabled()) {
                mediaBinder.returnToPortrait();
            }
        }
    }

    /**
     * Passes the new configuration to the media binder only when rotation is enabled and the page
     * is in the foreground.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if ((mediaBinder != null && mediaBinder.isRotateEnabled()) && !paused) {
            mediaBinder.onConfigurationChanged(this, newConfig);
        }
    }


    /**
     * Hides the keyboard while the activity is still alive, then frees all video players and the
     * media binder's own player.
     */
    @Override
    public void onDestroy() {
        KeyboardUtils.hideSoftInput(DoExerciseActivity.this);
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (mediaBinder != null) {
            mediaBinder.releasePlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses video playback and marks the page as in the background for onConfigurationChanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        paused = true;
    }

    /**
     * Resumes video playback and clears the background flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        paused = false;
    }
}
