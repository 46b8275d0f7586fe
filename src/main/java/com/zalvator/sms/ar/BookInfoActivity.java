/*
 * Shows one book's detail screen. It reads the book id and name from the launching Intent and
 * tenant, token, user and warehouse from the cached login, then asks the presenter for the header
 * info and the first page of evaluations. Presenter callbacks fill the views and switch two
 * LoadSir overlays: one over the whole screen for the header, one over the score layout for
 * evaluations. The header sets hasPermission and hasAdd, which gate the read, AR, detail and shelf
 * buttons. Evaluations load ten per page as the list scrolls to its end, and any screen started
 * with request code 100 that returns RESULT_OK triggers a delayed full reload.
 */
package com.zalvator.sms.ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.BookInfoEvaluationAdapter;
import com.zalvator.sms.ar.contract.BookInfoView;
import com.zalvator.sms.ar.presenter.BookInfoPresenter;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.BookShelfMessage;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.callback.NoEvaluationCallback;
import com.zalvator.sms.databinding.ActivityBookInfoBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.util.RatingStarUtils;
import com.zalvator.sms.util.UnityScanTask;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BookInfoActivity extends BaseMvpActivity<ActivityBookInfoBinding, BookInfoPresenter> implements BookInfoView {
    //是否有使用权限
    private boolean hasPermission;
    //是否已添加 已加入
    private boolean hasAdd;

    /**
     * Covers the whole activity content and is only assigned in initView, so every use checks for
     * null first.
     */
    private LoadService infoLoadService;
    /**
     * Wraps only binding.bookScoreLayout, so evaluation loading, errors and the no-evaluation
     * state never hide the header.
     */
    private LoadService scoreLoadService;

    private BookInfoEvaluationAdapter evaluationAdapter;

    /**
     * bookName and bookId stay empty strings when the Intent lacks the matching extra.
     */
    private String bookName = "";
    private String bookId = "";
    private String createdBy = "";
    private String tenantId;


    /**
     * These stay null when no LoginBean is cached; author and coverPhoto are filled by
     * showBookInfoHead and passed on to other screens.
     */
    private String token;
    private String userId;
    private String warehouseId;
    private String author;
    private String coverPhoto;

    /**
     * Built in initIntent and cleared in onDestroy after its download is cancelled.
     */
    private UnityScanTask arManager;
    /**
     * Paging state for evaluations. loadingMore blocks a second request while one is in flight,
     * and dataLoaded decides whether the next scroll moves to a new page or retries the same one.
     */
    private boolean dataLoaded;
    private boolean loadingMore;
    private boolean hasMore = true;
    private int pageNum = 1;

    @Override
    protected ActivityBookInfoBinding createBinding() {
        return ActivityBookInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BookInfoPresenter initScreenObserver() {
        return new BookInfoPresenter();
    }

    /**
     * Resets pageNum to 1 before requesting so that the evaluation response replaces the adapter
     * data instead of appending to it, then requests page 1 of size 10 together with the header.
     */
    private void loadData() {
        if (infoLoadService != null) {
            infoLoadService.showCallback(LoadingCallback.class);
        }
        pageNum = 1;
        getPresenter().loadBookEvaluation(bookId, warehouseId, pageNum, 10);
        getPresenter().loadBookInfoHead(bookId, AppConfig.getSecretKey(), tenantId,(warehouseId));
    }


    /**
     * arManager is constructed from the ids read here, so it keeps whatever values were available
     * at this point.
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        if (getIntent().hasExtra("textbook_name")) {
            bookName = getIntent().getStringExtra("textbook_name");
        }
        if (getIntent().hasExtra("textbook_id")) {
            bookId = getIntent().getStringExtra("textbook_id");
        }
        // The cached login supplies tenant, token, user and warehouse ids for every later
        // presenter call.
        LoginBean loginAccount = CacheManager.getInstance().get(LoginBean.class);
        if (null != loginAccount) {
            tenantId = loginAccount.getData().getTenantId();
            token = loginAccount.getToken();
            userId = loginAccount.getData().getUserId();
            warehouseId = loginAccount.getData().getWarehouseId();
        }
        arManager = new UnityScanTask(tenantId, token, userId, bookId, this);
    }

    /**
     * The list is set up before the overlays are registered, and loadData runs last so that both
     * LoadService fields exist when it shows the loading state.
     */
    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBar = new TitleBar.TitleBarBuilder(this);
        titleBar.setTitle(bookName);
        titleBar.build();
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.title_bar))
                .statusBarColor(2131099759)
                .navigationBarColor(2131099721)
                .statusBarDarkFont(true).init();
        setupEvaluationList();

        // Registered on the activity itself; reloading from the error state reruns the full
        // loadData.
        infoLoadService = new LoadSir.Builder().addCallback(new ErrorCallback()).addCallback(new LoadingCallback()).build().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        // Reloading this area re-requests the current pageNum rather than page 1.
        scoreLoadService = new LoadSir.Builder().addCallback(new ErrorCallback()).addCallback(new NoEvaluationCallback()).addCallback(new LoadingCallback()).build().register(binding.bookScoreLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                scoreLoadService.showCallback(LoadingCallback.class);
                getPresenter().loadBookEvaluation(bookId, warehouseId, pageNum, 10);
            }
        });
        loadData();
    }



    /**
     * Uses request code 100 so that a RESULT_OK return reloads the screen.
     */
    private void openEvaluate() {
        Intent i = new Intent(this, EvaluateActivity.class);
        i.putExtra("textbook_id", bookId);
        i.putExtra("res_create_by", createdBy);
        startActivityForResult(i, 100);
    }

    /**
     * Builds the vertical evaluation list, its owner-only click handling and its end-of-list
     * paging.
     */
    private void setupEvaluationList() {
        evaluationAdapter = new BookInfoEvaluationAdapter();
        binding.rvEvaluation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvEvaluation.setAdapter(evaluationAdapter);
        evaluationAdapter.setBaseOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the author of an evaluation gets the edit dialog: the cached user id must
                // be non-empty and equal the item's createdBy.
                LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
                if (loginBean == null || loginBean.getData() == null) {
                    return;
                }
                String userId = loginBean.getData().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                BookInfoEvaluationBean data = evaluationAdapter.getData().get(position);
                if (data == null) {
                    return;
                }
                String createdBy = data.getCreatedBy();
                if (!userId.equals(createdBy)) {
                    return;
                }
                // The score must parse as an int; a non-numeric score prints the stack trace and
                // no dialog appears.
                try {
                    showEvaluateDialog(data.getId(), data.getContent(), Integer.parseInt(data.getScore()), createdBy);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Triggers when the last item is completely visible, e.g. 10 items with item 9 fully
        // shown. An empty list also matches, because the layout manager reports -1 and -1 equals 0
        // - 1; hasMore being false after an empty page stops that case.
        binding.rvEvaluation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    if (!hasMore || loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    // pageNum advances only after a successful load. After a failure dataLoaded is
                    // false, so the same page number is requested again.
                    if (dataLoaded) {
                        pageNum++;
                    }
                    getPresenter().loadBookEvaluation(bookId, warehouseId, pageNum, 10);
                }
            }
        });
    }

    /**
     * Waits 1000 ms, then runs loadData on a Handler bound to the calling thread's looper.
     */
    private void reloadDataDelayed() {
        new Handler().postDelayed(() -> loadData(), 1000L);

    }

    /**
     * Its confirm button closes the activity, and because setOutCancel is false, tapping outside
     * does not dismiss it.
     */
    private void showExitDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558509);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView expire = (TextView) holder.getView(R.id.action_confirm);
                expire.setOnClickListener(v -> {
                    finish();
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
     * Its confirm button only dismisses the dialog; it can also be dismissed by tapping outside.
     */
    private void showNoAuthDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558507);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView expire = (TextView) holder.getView(R.id.action_confirm);
                expire.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        dialogs.setOutCancel(true);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * The left button just closes; the right button closes and then calls openBookDetail, which
     * checks hasPermission again.
     */
    private void showDeleteConfirmDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558498);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView cancel = (TextView) holder.getView(R.id.left);
                TextView expire = (TextView) holder.getView(R.id.right);
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
                expire.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    openBookDetail();
                });
            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        dialogs.setOutCancel(true);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * The AR, detail and read actions all require hasPermission and show the no-permission dialog
     * otherwise; the shelf button sends a sync request without that check.
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        binding.toEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEvaluate();
            }
        });
        binding.read.setOnClickListener(v -> openBookDetail());
        binding.ar.setOnClickListener(v -> {
            if (hasPermission) {
                if (null != arManager) {
                    arManager.startScanOrShowStatus();
                }
            } else {
                showNoAuthDialog();
            }


        });
        binding.shelf.setOnClickListener(v -> getPresenter().requestBookSync(tenantId, bookId, AppConfig.getSecretKey(), (warehouseId)));
        // Passes the header-derived state to BookContentsActivity and uses request code 100 so
        // that a RESULT_OK return reloads this screen.
        binding.detail.setOnClickListener(v -> {
            if (!hasPermission) {
                showNoAuthDialog();
                return;
            }
            Intent i = new Intent(this, BookContentsActivity.class);
            i.putExtra("textbook_id", bookId);
            i.putExtra("textbook_name", bookName);
            i.putExtra("tenant_id", tenantId);
            i.putExtra("has_add", hasAdd);
            i.putExtra("has_permission", hasPermission);
            i.putExtra("textbook_author", author);
            i.putExtra("textbook_photo", coverPhoto);
            i.putExtra("res_warehouse_id", warehouseId);
            startActivityForResult(i, 100);
        });
    }

    /**
     * Opens the reader with the book's id, name, author and cover, or shows the no-permission
     * dialog when hasPermission is false.
     */
    private void openBookDetail() {
        if (hasPermission) {
            Intent i = new Intent(this, BookDetailActivity.class);
            i.putExtra("textbook_id", bookId);
            i.putExtra("textbook_name", bookName);
            i.putExtra("textbook_author", author);
            i.putExtra("textbook_photo", coverPhoto);
            startActivity(i);
        } else {
            showNoAuthDialog();
        }
    }

    /**
     * Only request code 100 with RESULT_OK reloads; a cancelled return leaves the current data as
     * it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                reloadDataDelayed();
            }
        }
    }

    /**
     * Updates the read and shelf buttons and hasAdd locally without reloading the header, and
     * posts a BookShelfMessage on the default EventBus for its subscribers.
     */
    @Override
    public void refreshBookInfo() {
        showDeleteConfirmDialog();
        binding.read.setVisibility(View.VISIBLE);
        binding.shelf.setVisibility(View.GONE);
        hasAdd = true;
        EventBus.getDefault().post(new BookShelfMessage());
    }

    /**
     * Shows a toast, then reloads after a delay so that the header counts and the evaluation list
     * are fetched again.
     */
    @Override
    public void clearBookInfo() {
        ToastUtils.show("删除成功");
        reloadDataDelayed();
    }

    /**
     * A null bean shows the error overlay. Otherwise every field is filled, even when the exit
     * dialog has been shown because the release status is not "20".
     */
    @Override
    public void showBookInfoHead(BookInfoHeadBean bookInfo) {
        if (null != bookInfo) {
            String release = bookInfo.getReleaseStatus();
            //发布状态不是20时提示并退出
            if (!"20".equals(release)) {
                showExitDialog();
            }
            if (null != arManager) {
                // Hands the header's basic file info to arManager before any AR scan can start.
                arManager.checkScanConfig(bookInfo.getResMultipleBasicFile());
            }
            createdBy = bookInfo.getCreatedBy();
            coverPhoto = bookInfo.getCoverPhoto();
            // Loads the cover from a full URL built from the relative path, using the same
            // fallback image for placeholder and error; an empty path sets that image directly.
            if (!TextUtils.isEmpty(coverPhoto)) {
                ImageRequest imageRequest = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(coverPhoto));
                imageRequest.error(2131231130);
                imageRequest.placeholder(2131231130);
                imageRequest.into(binding.photo);

            } else {
                binding.photo.setImageResource(2131231130);
            }
            // A missing score becomes "0.0" and feeds both the score text and the star images.
            String score = bookInfo.getEvaluateScore();
            score = TextUtils.isEmpty(score) ? "0.0" : score;
            binding.score.setText(score);

            String desc = bookInfo.getResourceDescription();
            desc = TextUtils.isEmpty(desc) ? "" : desc;
            binding.dsc.setText(desc);
            // The listener reports whether the text needs an expand control. When it does, each
            // tap swaps the label and icon to the opposite state and toggles the expansion.
            binding.dsc.addOnChangeStateListener(newStatus -> {
                if (newStatus) {
                    binding.expand.setVisibility(View.VISIBLE);
                    binding.expand.setOnClickListener(v -> {
                        boolean expand = binding.dsc.isExpand();
                        if (expand) {
                            binding.tvExpand.setText(getString(R.string.expand));
                            binding.ivExpand.setImageResource(2131230824);
                        } else {
                            binding.tvExpand.setText(getString(R.string.all));
                            binding.ivExpand.setImageResource(2131230825);
                        }
                        binding.dsc.setExpand(!expand);
                    });
                } else {
                    binding.expand.setVisibility(View.GONE);
                }
            });

            // When the author is empty, the view keeps whatever text it already had.
            author = bookInfo.getRightCopyrightGroup();
            if (!TextUtils.isEmpty(author)) {
                binding.author.setText(String.format(getString(R.string.author), author));
            }
            binding.name.setText(bookName);
            // Each missing count becomes "0" before being formatted into the res_count string,
            // e.g. "12", "0", "3".
            String sections = bookInfo.getSectionCount();
            String ars = bookInfo.getArResourceCount();
            String media = bookInfo.getSmsResourceCount();
            sections = TextUtils.isEmpty(sections) ? "0" : sections;
            ars = TextUtils.isEmpty(ars) ? "0" : ars;
            media = TextUtils.isEmpty(media) ? "0" : media;

            binding.count.setText(String.format(getString(R.string.res_count), sections, ars, media));

            // Only a competence value of 1 grants permission; any other value denies it.
            hasPermission = (bookInfo.getCompetence() == 1);

            // An evaluted value of 1 hides the evaluate button, presumably because the user has
            // already evaluated.
            binding.toEvaluation.setVisibility(bookInfo.getEvaluted() == 1 ? View.GONE : View.VISIBLE);

            // A compliments value of 1 marks the book as added, which shows the read button and
            // hides the shelf button.
            hasAdd = (bookInfo.getCompliments() == 1);
            if (hasAdd) {
                binding.read.setVisibility(View.VISIBLE);
                binding.shelf.setVisibility(View.GONE);
            } else {
                binding.read.setVisibility(View.GONE);
                binding.shelf.setVisibility(View.VISIBLE);
            }

            binding.score.setText(score);
            RatingStarUtils.setStarImages(binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive, 2131231349, 2131231351, 2131231351, score);

            String num = bookInfo.getEvaluateCount();
            num = TextUtils.isEmpty(num) ? "0" : num;
            binding.num.setText(String.format(getResources().getString(R.string.evaluation_num), num));


            // A zero delay still posts the call, so showSuccess runs after the current message
            // finishes.
            if (infoLoadService != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        infoLoadService.showSuccess();
                    }
                }, 0);
            }
        } else {
            if (infoLoadService != null) {
                infoLoadService.showCallback(ErrorCallback.class);
            }
        }

    }

    /**
     * Uses the exception's message when it is non-empty, and a fixed fallback text otherwise.
     */
    @Override
    public void onBookInfoOtherFailed(ApiException exception) {
        String errorMssage = "加入失败";
        if (null != exception && !TextUtils.isEmpty(exception.message)) {
            errorMssage = exception.message;
        }
        ToastUtils.show(errorMssage);
    }

    /**
     * Shows the full-screen error overlay, whose reload reruns loadData.
     */
    @Override
    public void onBookInfoHeadFailed(ApiException exception) {
        if (infoLoadService != null) {
            infoLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Same fallback rule as onBookInfoOtherFailed, with a different default text.
     */
    @Override
    public void onBookInfoFailed(ApiException exception) {
        String errorMssage = "删除失败";
        if (null != exception && !TextUtils.isEmpty(exception.message)) {
            errorMssage = exception.message;
        }
        ToastUtils.show(errorMssage);
    }

    /**
     * Example: page 1 with 10 items sets hasMore true and replaces the data; page 2 with 4 items
     * sets hasMore false and appends them. An empty page 1 clears the list and shows the
     * no-evaluation state; an empty later page only stops further paging.
     */
    @Override
    public void showBookInfoEvaluations(List<BookInfoEvaluationBean> beans) {
        dataLoaded = true;
        loadingMore = false;
        if (beans != null && beans.size() > 0) {
            if (beans.size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (pageNum == 1) {
                evaluationAdapter.setData(beans);
            } else {
                evaluationAdapter.addData(beans);
            }
            if (scoreLoadService != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        scoreLoadService.showSuccess();
                    }
                }, 0);
            }
        } else {
            hasMore = false;
            if (pageNum == 1) {
                evaluationAdapter.setData(new ArrayList<>());
                if (scoreLoadService != null) {
                    // The Transport wires a view inside the no-evaluation layout to open the
                    // evaluate screen.
                    scoreLoadService.setCallBack(NoEvaluationCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            ((TextView) view.findViewById(2131362845)).setOnClickListener(v -> openEvaluate());
                        }
                    });
                    scoreLoadService.showCallback(NoEvaluationCallback.class);
                }
            }
        }
    }

    /**
     * Resets the paging flags so that the next scroll retries the same pageNum; the list is
     * cleared and the error overlay shown only when the failed request was page 1.
     */
    @Override
    public void onBookInfoEvaluationFailed(ApiException exception) {
        dataLoaded = false;
        loadingMore = false;
        if (pageNum == 1) {
            if (scoreLoadService != null) {
                evaluationAdapter.setData(new ArrayList<>());
                scoreLoadService.showCallback(ErrorCallback.class);
            }
        }
    }

    /**
     * Update opens EvaluateActivity prefilled with the content, star count and evaluation id under
     * request code 100; delete sends the evaluation id to requestBookStatus.
     */
    private void showEvaluateDialog(String id, String content, int num, String ownerId) {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558506);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView update = (TextView) holder.getView(R.id.update_evaluate);
                TextView delete = (TextView) holder.getView(R.id.delete_evaluate);
                update.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    Intent i = new Intent(BookInfoActivity.this, EvaluateActivity.class);
                    i.putExtra("textbook_id", bookId);
                    i.putExtra("evaluate_content", content);
                    i.putExtra("star_num", num);
                    i.putExtra("evaluate_id", id);
                    i.putExtra("res_create_by", createdBy);
                    startActivityForResult(i, 100);
                });
                delete.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    getPresenter().requestBookStatus(bookId, id, warehouseId);
                });
            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(227);
        dialogs.setOutCancel(true);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * Cancels any AR download and drops the reference before the base class tears the activity
     * down.
     */
    @Override
    public void onDestroy() {
        if (null != arManager) {
            arManager.cancelDownload();
            arManager = null;
        }
        super.onDestroy();
    }

}
