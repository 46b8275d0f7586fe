/*
 * Shows the user's bookshelf as a three-column grid loaded from BookshelfPresenter, with an extra
 * "add" tile after each batch that opens the AR book list. The presenter answers through the
 * BookshelfView callbacks, which settle the refresh layout and fill the adapter. Edit mode,
 * switched by edit() and done(), turns taps into selection toggles counted in selectedCount.
 * remove() sends the selected ids through a confirmation dialog to the presenter, and showTags
 * drops the given ids from the grid. A BookShelfMessage posted on EventBus triggers a full reload.
 */
package com.zalvator.sms.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.BookShelfAdapter;
import com.zalvator.sms.ar.ARListActivity;
import com.zalvator.sms.ar.BookDetailActivity;
import com.zalvator.sms.ar.BookDownloadListActivity;
import com.zalvator.sms.ar.BookInfoActivity;
import com.zalvator.sms.bean.BookShelfMessage;
import com.zalvator.sms.bean.BookshelfBean;
import com.zalvator.sms.contract.BookshelfView;
import com.zalvator.sms.databinding.FragmentArBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.presenter.BookshelfPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ARFragment extends BaseMvpFragment<FragmentArBinding, BookshelfPresenter> implements BookshelfView, ItemClickListener {

    /**
     * Page requested from the presenter, starting at 1. A reload resets it, load-more increments
     * it, and a failed later page decrements it, so the callbacks can tell a first page from a
     * later one.
     */
    private int pageNo = 1;
    private BookShelfAdapter shelfAdapter;
    private String tenantId;
    private String warehouseId;
    /**
     * Count of books marked selected in edit mode, kept by hand alongside each item's select flag.
     * It drives the remove button's label and decides whether selectAll selects or clears, so
     * every path that changes selections must update or reset it.
     */
    private int selectedCount;

    @Override
    protected void initView() {
        super.initView();
        selectedCount = 0;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Pull-to-refresh reloads from page 1; load-more fetches the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        binding.ivEdit.setOnClickListener(v -> edit());
        binding.tvEdit.setOnClickListener(v -> edit());
        binding.done.setOnClickListener(v -> done());
        binding.tvCache.setOnClickListener(v -> startActivity(new Intent(hostActivity, BookDownloadListActivity.class)));
        binding.ivCache.setOnClickListener(v -> startActivity(new Intent(hostActivity, BookDownloadListActivity.class)));
        binding.selectAll.setOnClickListener(v -> selectAll());
        binding.remove.setOnClickListener(v -> remove());
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        initAdapters();
        loadData(true);
        showLoadSuccess();
        // Registers for BookShelfMessage events after the first load starts; onDestroy
        // unregisters, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    private void initAdapters() {
        // Pull-up loading is switched off, so the layout offers only refresh; onLoadMore stays
        // wired but is not offered while this is false.
        binding.refreshLayout.setEnableLoadMore(false);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.rv.getItemAnimator())).setSupportsChangeAnimations(false);
        shelfAdapter = new BookShelfAdapter();
        binding.rv.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        binding.rv.setAdapter(shelfAdapter);
        shelfAdapter.setOnItemClickListener(this);
    }

    /**
     * Resets page and selection on reload, or advances the page, then reads tenant and warehouse
     * ids from the cached login and requests 15 items. With no cached login the ids keep their
     * previous values, which are null before any read.
     */
    public void loadData(boolean reload) {
        if (reload) {
            selectedCount = 0;
            pageNo = 1;
            binding.refreshLayout.resetNoMoreData();
            binding.remove.setText(getString(R.string.n_remove));
        } else {
            pageNo++;
        }

        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }

        // The page size 15 must match the threshold showBookshelf uses to detect the last page.
        getPresenter().loadBookshelf(pageNo, 15, AppConfig.getSecretKey(), tenantId, warehouseId);
    }

    @Override
    protected BookshelfPresenter createPresenter() {
        return new BookshelfPresenter();
    }

    @Override
    protected FragmentArBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentArBinding.inflate(inflater, parent, false);
    }

    @Override
    public void showBookshelf(List<BookshelfBean> bookshelfBeans) {
        // Each non-empty batch gets one add tile appended before it reaches the adapter. A short
        // batch, for example 9 items when 15 were asked for, marks the end of the data.
        if (!bookshelfBeans.isEmpty()) {
            if (pageNo != 1) {
                if (bookshelfBeans.size() < 15) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                BookshelfBean add = new BookshelfBean();
                add.setAdd(true);
                bookshelfBeans.add(add);
                // Later pages are appended, so each loaded page leaves its own add tile in the
                // grid.
                shelfAdapter.addData(bookshelfBeans);
            } else {
                if (bookshelfBeans.size() < 15) {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
                BookshelfBean add = new BookshelfBean();
                add.setAdd(true);
                bookshelfBeans.add(add);
                shelfAdapter.setData(bookshelfBeans);
            }
        } else {
            // An empty response still shows a single add tile, so the book list stays reachable
            // from an empty shelf.
            ArrayList<BookshelfBean> bookshelfBeans1 = new ArrayList<>();
            BookshelfBean add1 = new BookshelfBean();
            add1.setAdd(true);
            bookshelfBeans1.add(add1);
            if (pageNo != 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                shelfAdapter.addData(bookshelfBeans1);
            } else {
                binding.refreshLayout.finishRefreshWithNoMoreData();
                shelfAdapter.setData(bookshelfBeans1);
            }
        }
    }

    @Override
    public void showBookshelfError(ApiException e) {
        // A failed later page steps pageNo back, so the next load-more asks for the same page
        // again. A failed first page empties the grid, leaving no add tile.
        if (pageNo != 1) {
            binding.refreshLayout.finishLoadMore(false);
            pageNo--;
        } else {
            binding.refreshLayout.finishRefresh(false);
            shelfAdapter.setData(new ArrayList<>());
        }
    }

    @Override
    public void showBookshelfLoadError(ApiException e) {
        String msg = "";
        // Falls back to a fixed text when the exception or its message is missing.
        if (e != null && !TextUtils.isEmpty(e.message)) {
            msg = e.message;
        } else {
            msg = "移出失败";
        }
        ToastUtils.show(msg);
    }

    @Override
    public void showTags(List<String> ids) {
        // Resets the count and label as for a cleared selection, then drops the tiles whose ids
        // are given.
        binding.remove.setText(getString(R.string.n_remove));
        selectedCount = 0;
        shelfAdapter.removeByIds(ids);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because loadData touches views. Any BookShelfMessage, whatever it
     * holds, forces a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BookShelfMessage bookShelfMessage) {
        loadData(true);
    }

    @Override
    public void onItemClick(int pos) {
        // Guards against a click arriving before initAdapters has created the adapter.
        if (shelfAdapter == null) {
            return;
        }
        int editMode = shelfAdapter.getEditMode();
        BookshelfBean bookshelfBean = shelfAdapter.getData().get(pos);
        // Edit mode 0 is normal browsing; any other value toggles selection.
        if (editMode == 0) {
            if (bookshelfBean.isAdd()) {
                startActivity(new Intent(hostActivity, ARListActivity.class));
            } else {
                Intent intent = null;
                // Competence 1 opens the detail screen with id, name, author and cover. Any other
                // value opens the info screen with only name and id.
                if (1 == bookshelfBean.getCompetence()) {
                    intent = new Intent(hostActivity, BookDetailActivity.class);
                    intent.putExtra("textbook_id", bookshelfBean.getCourseId());
                    intent.putExtra("textbook_name", bookshelfBean.getResName());
                    intent.putExtra("textbook_author", bookshelfBean.getRightCopyrightGroup());
                    intent.putExtra("textbook_photo", bookshelfBean.getResCoverPhoto());
                } else {
                    intent = new Intent(hostActivity, BookInfoActivity.class);
                    intent.putExtra("textbook_name", bookshelfBean.getResName());
                    intent.putExtra("textbook_id", bookshelfBean.getCourseId());
                }
                startActivity(intent);
            }
        } else {
            // Flips the tile's flag and moves the count in step. For example, selecting a third
            // book takes selectedCount from 2 to 3, and the button shows the selected-count text
            // with 3.
            if (bookshelfBean.isSelect()) {
                bookshelfBean.setSelect(false);
                selectedCount--;
            } else {
                bookshelfBean.setSelect(true);
                selectedCount++;
            }
            shelfAdapter.notifyItemChanged(pos);
            if (selectedCount <= 0) {
                binding.remove.setText(getString(R.string.n_remove));
            } else {
                binding.remove.setText(String.format(getString(R.string.n_selected), selectedCount));
            }
        }
    }

    /**
     * Shows the check and remove groups, hides the normal group and sets adapter mode 1, so
     * onItemClick toggles selection instead of navigating.
     */
    private void edit() {
        binding.groupCheck.setVisibility(View.VISIBLE);
        binding.groupRemove.setVisibility(View.VISIBLE);
        binding.groupUncheck.setVisibility(View.GONE);
        if (shelfAdapter != null) {
            //编辑模式
            shelfAdapter.setEditMode(1);
        }
        ((MainActivity) hostActivity).initPresenter();
    }

    /**
     * Leaves edit mode: it zeroes the count, resets the button text, restores the normal group,
     * sets mode 0 and asks MainActivity to show its bottom bar.
     */
    private void done() {
        selectedCount = 0;
        binding.remove.setText(getString(R.string.n_remove));
        binding.groupCheck.setVisibility(View.GONE);
        binding.groupRemove.setVisibility(View.GONE);
        binding.groupUncheck.setVisibility(View.VISIBLE);
        if (shelfAdapter != null) {
            //普通模式
            shelfAdapter.setEditMode(0);
        }
        ((MainActivity) hostActivity).showBottomBar();
    }

    /**
     * Selects or clears every item except the last, which is treated as the trailing add tile.
     * Example: four books plus the add tile give size 5. With 2 selected, 2 < 4, so indices 0 to 3
     * are selected and the count becomes 4. On the next press 4 is not < 4, so all are cleared and
     * the count returns to 0.
     */
    private void selectAll() {
        if (shelfAdapter == null) {
            return;
        }
        if (selectedCount < shelfAdapter.getData().size() - 1) {
            int cnt = 0;
            for (int i = 0; i < shelfAdapter.getData().size() - 1; i++) {
                BookshelfBean bookshelfBean = shelfAdapter.getData().get(i);
                bookshelfBean.setSelect(true);
                // Only non-add items count toward the total, though the flag is set on every item
                // in the range.
                if (!bookshelfBean.isAdd()) {
                    cnt++;
                }
            }
            selectedCount = cnt;
            binding.remove.setText(String.format(getString(R.string.n_selected), selectedCount));
        } else {
            for (int i = 0; i < shelfAdapter.getData().size() - 1; i++) {
                BookshelfBean bookshelfBean = shelfAdapter.getData().get(i);
                bookshelfBean.setSelect(false);
            }
            selectedCount = 0;
            binding.remove.setText(getString(R.string.n_remove));
        }
        shelfAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of selected non-add items, skipping the last item, and asks for
     * confirmation before calling the presenter. With nothing selected it only shows a hint.
     */
    private void remove() {
        ArrayList<String> books = new ArrayList<>();
        for (int i = 0; i < shelfAdapter.getData().size() - 1; i++) {
            BookshelfBean bookshelfBean = shelfAdapter.getData().get(i);
            if (bookshelfBean.isSelect() && !bookshelfBean.isAdd()) {
                books.add(bookshelfBean.getId());
            }
        }
        if (books.isEmpty()) {
            ToastUtils.show(R.string.least_one_tip);
            return;
        }
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog_layout_tip);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView tv = holder.getView(R.id.content);
                tv.setText(getString(R.string.remove_tip));
                TextView ok = holder.getView(R.id.yes);
                TextView no = holder.getView(R.id.no);
                ok.setOnClickListener(v -> {
                    // Sends the collected ids with the app key and tenant id. The grid is not
                    // changed here; it changes later through showTags.
                    getPresenter().loadCourseInfo(books, AppConfig.getSecretKey(), tenantId);
                    dialog.dismiss();
                    dialog.onDestroy();
                });
                no.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getChildFragmentManager());
    }

    /**
     * Dialog binder whose single button, with id ok, dismisses and destroys the dialog.
     */
    static class OkDialogConvertListener extends ADialogsConvertListener {
        @Override
        protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
            TextView ok = holder.getView(R.id.ok);
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                dialog.onDestroy();
            });
        }
    }
}
