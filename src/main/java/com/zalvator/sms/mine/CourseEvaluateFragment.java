/*
 * Shows a course's rating summary and a paged list of evaluations, and lets the signed-in author
 * edit or delete their own entries. The textbook and warehouse ids come from the fragment
 * arguments. initData shows a default 5.0 header, sets up the adapter and requests page 1. Each
 * loadEvaluations call asks the presenter for the header and one page of 10. The BookInfoView
 * callbacks then fill the header, replace or append list data and finish the refresh layout.
 * pageIndex is shared between requests and callbacks to tell a refresh from a load-more. A delete
 * or an EvaluateMessage triggers a refresh one second later.
 */
package com.zalvator.sms.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.BookInfoEvaluationAdapter;
import com.zalvator.sms.ar.EvaluateActivity;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.EvaluateMessage;
import com.zalvator.sms.databinding.FragementCourseEvaluateBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.BookInfoView;
import com.zalvator.sms.mine.presenter.BookInfoPresenter;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.RatingStarUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseEvaluateFragment extends BaseMvpFragment<FragementCourseEvaluateBinding, BookInfoPresenter> implements BookInfoView {
    public CourseEvaluateFragment() {
    }

    private String textbookId;
    private String resWarehouseId;
    private BookInfoEvaluationAdapter evaluateAdapter;
    /**
     * 1-based page number: reset on refresh, incremented before load-more, and decremented when a
     * load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Stays empty unless a login is cached; sent as res_create_by when opening a new evaluation.
     */
    private String userId = "";

    @Override
    protected BookInfoPresenter createPresenter() {
        return new BookInfoPresenter();
    }

    @Override
    protected FragementCourseEvaluateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragementCourseEvaluateBinding.inflate(inflater, container, false);
    }

    /**
     * The bundle keys here must match those read back in onCreate.
     */
    public static CourseEvaluateFragment newInstance(String bookInfoId, String resWarehouseId) {
        CourseEvaluateFragment bookInfoEvaluationFragment = new CourseEvaluateFragment();
        Bundle args = new Bundle();
        args.putString("textbook_id", bookInfoId);
        args.putString("res_warehouse_id", resWarehouseId);
        bookInfoEvaluationFragment.setArguments(args);
        return bookInfoEvaluationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            textbookId = getArguments().getString("textbook_id");
            resWarehouseId = getArguments().getString("res_warehouse_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the conditional register in initView, which keeps a recreated view from
        // registering twice.
        EventBus.getDefault().unregister(this);
        PermissionHelper.getInstance().release();
    }

    @Override
    protected void initView() {
        super.initView();
        showLoadSuccess();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadEvaluations(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadEvaluations(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Placeholder header shown until showBookInfoHead replaces it with server values.
        binding.score.setText("5.0");
        RatingStarUtils.setStarImages(binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive,
                R.mipmap.star_bright, R.mipmap.star_weakbright, R.mipmap.star_weakbright, "5");
        binding.num.setText(String.format(getResources().getString(R.string.ar_evaluate_num), "0"));
        binding.toEvaluation.setOnClickListener(view -> {
            initPresenter();
        });
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null) {
            userId = loginBean.getData().getUserId();
        }
        initAdapter();
        loadEvaluations(true);
    }

    /**
     * Opens EvaluateActivity to write a new evaluation, with request code 200; the edit path in
     * showEditDialog uses the same code.
     */
    public void initPresenter() {
        Intent intent = new Intent(getActivity(), EvaluateActivity.class);
        intent.putExtra("res_warehouse_id", resWarehouseId);
        intent.putExtra("textbook_id", textbookId);
        intent.putExtra("res_create_by", userId);
        startActivityForResult(intent, 200);
    }

    private void initAdapter() {
        evaluateAdapter = new BookInfoEvaluationAdapter();
        binding.rvEvaluation.setLayoutManager(new LinearLayoutManager(AppConfig.getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvEvaluation.setAdapter(evaluateAdapter);
        evaluateAdapter.setBaseOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the login again at click time rather than using the userId field.
                LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
                if (loginBean != null && loginBean.getData() != null) {
                    String userId = loginBean.getData().getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        BookInfoEvaluationBean bookInfoEvaluationBean = evaluateAdapter.getData().get(position);
                        if (bookInfoEvaluationBean != null) {
                            String resCreateBy = bookInfoEvaluationBean.getCreatedBy();
                            // Only the author of an evaluation may edit or delete it
                            if (userId.equals(resCreateBy)) {
                                // The score string becomes the star count. A non-numeric score is
                                // only logged and no dialog opens.
                                try {
                                    showEditDialog(bookInfoEvaluationBean.getId(), bookInfoEvaluationBean.getContent(), Integer.parseInt(bookInfoEvaluationBean.getScore()),
                                            resCreateBy);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * For example, a refresh sets page 1, and two load-mores then request pages 2 and 3. The
     * header is requested again with every page.
     */
    public void loadEvaluations(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
            binding.refreshLayout.resetNoMoreData();
        } else {
            pageIndex += 1;
        }
        getPresenter().loadBookHead(textbookId, resWarehouseId);
        getPresenter().loadEvaluations(textbookId, resWarehouseId, pageIndex, 10);
    }

    @Override
    public void showBookInfoHead(BookInfoHeadBean bookInfoHeadBean) {
        binding.score.setText(bookInfoHeadBean.getEvaluateScore());
        RatingStarUtils.setStarImages(binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive,
                R.mipmap.star_bright, R.mipmap.star_weakbright, R.mipmap.star_weakbright, bookInfoHeadBean.getEvaluateScore());
        binding.num.setText(String.format(getResources().getString(R.string.ar_evaluate_num), bookInfoHeadBean.getEvaluateCount()));
        if (bookInfoHeadBean.getEvaluted() == 1) {
            binding.toEvaluation.setVisibility(View.GONE);
        } else {
            binding.toEvaluation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHeadError(ApiException exception) {

    }

    @Override
    public void showEvaluations(List<BookInfoEvaluationBean> bookInfoEvaluationBeanList) {
        // A page of fewer than 10 items is taken as the last one. For example, 7 items on page 2
        // are appended and load-more is then closed.
        if (bookInfoEvaluationBeanList != null && bookInfoEvaluationBeanList.size() > 0) {
            if (pageIndex != 1) {
                evaluateAdapter.addData(bookInfoEvaluationBeanList);
                if (bookInfoEvaluationBeanList.size() < 10) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                evaluateAdapter.setData(bookInfoEvaluationBeanList);
                if (bookInfoEvaluationBeanList.size() < 10) {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }
            binding.llEmpty.setVisibility(View.GONE);
            binding.llError.setVisibility(View.GONE);
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // only closes load-more, and pageIndex stays advanced.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefreshWithNoMoreData();
                evaluateAdapter.setData(new ArrayList<>());
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.llError.setVisibility(View.GONE);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showNoEvaluations() {
        ToastUtils.show("删除成功");
        refreshDelayed();
    }

    /**
     * The Handler posts to the calling thread's looper. The one-second delay runs before the
     * refresh that reloads page 1.
     */
    private void refreshDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadEvaluations(true);
            }
        }, 1000);
    }

    /**
     * Fired on the main thread when an EvaluateMessage is posted; refreshes the list after the
     * same one-second delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvaluateSuccess(EvaluateMessage message) {
        refreshDelayed();
    }

    @Override
    public void showEvaluationsLoadError(ApiException exception) {
        // Rolling pageIndex back makes the next load-more request the same page again. A failed
        // first page instead clears the list and shows the error view.
        if (pageIndex != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageIndex -= 1;
        } else {
            binding.refreshLayout.finishRefresh(false);
            evaluateAdapter.setData(new ArrayList<>());
            binding.llEmpty.setVisibility(View.GONE);
            binding.llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEvaluationError(ApiException exception) {
        // Falls back to a fixed text when the exception or its message is missing.
        ToastUtils.show(exception == null || TextUtils.isEmpty(exception.message) ? "删除失败" : exception.message);
    }

    /**
     * Only reached for the current user's own evaluation. Edit reopens EvaluateActivity with the
     * existing content, stars and id and an empty res_create_by, using request code 200. Delete
     * passes the evaluation id to the presenter's submitEvaluation. Both buttons dismiss and
     * destroy the dialog before acting.
     */
    private void showEditDialog(String evaluateId, String content, int starNum, String resCreateBy) {
        final Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog_evaluate_other);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView edit = (TextView) holder.getView(R.id.edit);
                TextView delete = (TextView) holder.getView(R.id.delete);
                edit.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                    intent.putExtra("textbook_id", textbookId);
                    intent.putExtra("evaluate_content", content);
                    intent.putExtra("star_num", starNum);
                    intent.putExtra("evaluate_id", evaluateId);
                    intent.putExtra("res_create_by", "");
                    int REQUEST_CODE = 200;
                    startActivityForResult(intent, REQUEST_CODE);
                });
                delete.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    getPresenter().submitEvaluation(textbookId, evaluateId, resWarehouseId);
                });
            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(227);
        dialogs.setOutCancel(true);
        dialogs.show(getChildFragmentManager());
    }
}
