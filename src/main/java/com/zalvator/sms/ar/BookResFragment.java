/*
 * Lists a book's resources inside a host BookContentsActivity. initView reads the book id from the
 * arguments and tenant and warehouse from the cached login; initData then builds the adapter and
 * asks the presenter for the list. The presenter answers through showBookResList or
 * onBookResFailed, which switch the base class loadService between content, empty and error
 * states. Tapping a row opens the reader at that resource when the host has permission, and
 * otherwise calls the host's initPresenter.
 */
package com.zalvator.sms.ar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.adapter.BookResAdapter;
import com.zalvator.sms.ar.contract.BookResView;
import com.zalvator.sms.ar.presenter.BookResPresenter2;
import com.zalvator.sms.bean.BookResBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.databinding.FragmentBookContentBinding;
import com.zalvator.sms.login.bean.LoginBean;

import java.util.List;

public class BookResFragment extends BaseMvpFragment<FragmentBookContentBinding, BookResPresenter2> implements BookResView {
    /**
     * Argument keys shared between newInstance and initView.
     */
    private static final String KEY_PARAM_ID = "bundle_key_param_id";
    private static final String KEY_PARAM_NAME = "bundle_key_param_name";

    private BookResAdapter bookResAdapter;

    private String bookId = "";
    private String tenantId;
    private String requestSign;
    private String warehouseId;

    @Override
    protected FragmentBookContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBookContentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BookResPresenter2 createPresenter() {
        return new BookResPresenter2();
    }

    /**
     * Repeats the initial request with the values captured in initView.
     */
    @Override
    protected void reloadData() {
        getPresenter().loadBookResources(requestSign, bookId,tenantId,warehouseId);
    }

    private void initAdapter() {
        bookResAdapter = new BookResAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.rv.setAdapter(bookResAdapter);
    }

    /**
     * bookId becomes null if the arguments exist but lack the id key, because Bundle.getString
     * returns null for a missing key.
     */
    @Override
    protected void initView() {
        super.initView();
        if (null != getArguments()) {
            bookId = getArguments().getString(KEY_PARAM_ID);
        }
        LoginBean loginAccount = CacheManager.getInstance().get(LoginBean.class);
        if (null != loginAccount && null != loginAccount.getData()) {
            tenantId = loginAccount.getData().getTenantId();
            warehouseId = loginAccount.getData().getWarehouseId();
        }
        requestSign =AppConfig.getSecretKey();
    }


    /**
     * The adapter is created here, so initListeners, which dereferences bookResAdapter, must run
     * after this method.
     */
    @Override
    protected void initData() {
        initAdapter();
        getPresenter().loadBookResources(requestSign, bookId,tenantId,warehouseId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Permission and the textbook fields come from the host activity, which is assumed to be a
        // BookContentsActivity; the tapped row adds only its resource id as textbook_scroll_res.
        bookResAdapter.setBaseOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BookContentsActivity parentActivity = (BookContentsActivity) hostActivity;
                if (!parentActivity.hasPermission) {
                    parentActivity.initPresenter();
                } else {
                    BookResBean dataBean =bookResAdapter.getData().get(position);
                    Intent i = new Intent(hostActivity, BookDetailActivity.class);
                    i.putExtra("textbook_id", parentActivity.textbookId);
                    i.putExtra("textbook_name", parentActivity.textbookName);
                    i.putExtra("textbook_author", parentActivity.textbookAuthor);
                    i.putExtra("textbook_photo", parentActivity.textbookPhoto);
                    i.putExtra("textbook_scroll_res", dataBean.getId());
                    startActivity(i);
                }
            }
        });
    }

    /**
     * A null or empty list shows the empty state; otherwise the content is shown and the adapter's
     * data is replaced.
     */
    @Override
    public void showBookResList(List<BookResBean> books) {
        if (null != books && !books.isEmpty()) {
            showLoadSuccess();
            bookResAdapter.setData(books);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Stores the id and name in the arguments so that they survive fragment recreation.
     */
    public static BookResFragment newInstance(String bookId, String name) {
        BookResFragment bookResFragment = new BookResFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAM_ID, bookId);
        args.putString(KEY_PARAM_NAME, name);
        bookResFragment.setArguments(args);
        return bookResFragment;
    }

    /**
     * Any failure switches the fragment to its error state.
     */
    @Override
    public void onBookResFailed(ApiException exception) {
        loadService.showCallback(ErrorCallback.class);
    }

}
