/*
 * Shows, in a three-column grid, the scan resources that belong to one textbook, whose id comes
 * from the arguments set by newInstance. initView reads that id and the cached warehouse. initData
 * builds the grid and asks the presenter for the resources, and reloadData repeats that request.
 * Results land in showBookResArList or onBookResArFailed, which switch the load state. A tap opens
 * BookDetailActivity with the host activity's textbook fields and the tapped resource id, but only
 * when the host reports permission.
 */
package com.zalvator.sms.ar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.adapter.BookResARAdapter;
import com.zalvator.sms.ar.contract.BookResArView;
import com.zalvator.sms.ar.presenter.BookResPresenter;
import com.zalvator.sms.bean.BookResARBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.databinding.FragmentBookContentBinding;
import com.zalvator.sms.login.bean.LoginBean;

import java.util.List;

/**
 * desc:课本配套的扫描资源片段
 */
public class BookARFragment extends
        BaseMvpFragment<FragmentBookContentBinding, BookResPresenter> implements BookResArView {


    /**
     * Empty until initView fills them from the arguments and the cached login.
     */
    private String bookId = "";
    private String warehouseId = "";
    private BookResARAdapter adapter;

    /**
     * Stores the id and name in the fragment's arguments, which the framework keeps if it
     * recreates the fragment.
     */
    public static BookARFragment newInstance(String bookId, String bookName) {
        BookARFragment fragment = new BookARFragment();
        Bundle args = new Bundle();
        args.putString("bundle_key_param_id", bookId);
        args.putString("bundle_key_param_name", bookName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the grid adapter. initListeners dereferences adapter, so this must have run by then.
     */
    private void initPresenter() {
        adapter = new BookResARAdapter();
        binding.rv.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected BookResPresenter createPresenter() {
        return new BookResPresenter();
    }

    @Override
    protected FragmentBookContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBookContentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            bookId = getArguments().getString("bundle_key_param_id");
        }
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            warehouseId = loginBean.getData().getWarehouseId();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setBaseOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Assumes the host is a BookContentsActivity. Any other host makes this cast
                // throw.
                @SuppressWarnings("ConstantConditions")
                BookContentsActivity parent = (BookContentsActivity) hostActivity;
                // Without permission, the host's initPresenter runs again and no detail screen
                // opens.
                if (!parent.hasPermission) {
                    //无权限
                    parent.initPresenter();
                    return;
                }
                BookResARBean bean = adapter.getData().get(position);
                Intent intent = new Intent(hostActivity, BookDetailActivity.class);
                intent.putExtra("textbook_id", parent.textbookId);
                intent.putExtra("textbook_name", parent.textbookName);
                intent.putExtra("textbook_author", parent.textbookAuthor);
                intent.putExtra("textbook_photo", parent.textbookPhoto);
                intent.putExtra("textbook_scroll_res", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void reloadData() {
        // Sends the same request as initData, using the id and warehouse already read.
        getPresenter().loadBookResources(bookId, warehouseId);
    }

    @Override
    protected void initData() {
        initPresenter();
        getPresenter().loadBookResources(bookId, warehouseId);
    }

    @Override
    public void onBookResArFailed(ApiException e) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showBookResArList(List<BookResARBean> list) {
        // A null or empty list shows the empty state. Otherwise the content state is shown and the
        // grid data is replaced.
        if (list == null || list.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            showLoadSuccess();
            adapter.setData(list);
        }
    }
}
