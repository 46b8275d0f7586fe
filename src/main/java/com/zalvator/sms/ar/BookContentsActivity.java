/*
 * Hosts a textbook's three tabs in a ViewPager2 and offers either a read button or an add-to-shelf
 * button. Book data and flags arrive as intent extras in initIntent and are kept in public fields,
 * which BookContentFragment reads when it opens the detail page. Adding to the shelf goes through
 * the presenter. On success, onResActionDone swaps the buttons, posts an EventBus message and
 * offers to start reading, and a later back press returns RESULT_OK. Opening the detail page
 * depends on hasPermission; without it, a prompt dialog appears.
 */
package com.zalvator.sms.ar;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.ar.contract.ResActionView;
import com.zalvator.sms.ar.presenter.CourseStatusPresenter;
import com.zalvator.sms.bean.BookShelfMessage;
import com.zalvator.sms.databinding.ActivityBookContentsBinding;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.zalvator.sms.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the contents, AR and resource tabs of a textbook; the tab fragments are
 * created in {@link BookContentsFragmentAdapter}.
 * <p>
 * With {@link #hasPermission} the user may open {@link BookDetailActivity},
 * otherwise a prompt dialog is shown.
 */
public class BookContentsActivity extends BaseMvpActivity<ActivityBookContentsBinding, CourseStatusPresenter> implements ResActionView {

    /**
     * Public so the tab fragments can pass these values on to BookDetailActivity.
     */
    public String textbookName;
    public String textbookId;
    public String tenantId;
    public boolean hasPermission;
    public String textbookPhoto;
    public String textbookAuthor;

    /**
     * Sent with the add-to-shelf request.
     */
    public String resWarehouseId;

    /**
     * Whether the book is already on the shelf.
     */
    private boolean hasAdd;
    /**
     * Built in initIntent and handed to the pager adapter in initView; their order decides which
     * fragment each position gets.
     */
    private ArrayList<BookContentsFragmentAdapter.TabItem> tabs;

    @Override
    protected ActivityBookContentsBinding createBinding() {
        return ActivityBookContentsBinding.inflate(getLayoutInflater());
    }


    /**
     * Each extra is read only if present, so missing strings stay null and missing flags stay
     * false. The tabs are created here because they need textbookId, which is known only once the
     * extras are read.
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        if (getIntent().hasExtra("textbook_name")) {
            textbookName = getIntent().getStringExtra("textbook_name");
        }
        if (getIntent().hasExtra("textbook_id")) {
            textbookId = getIntent().getStringExtra("textbook_id");
        }

        if (getIntent().hasExtra("tenant_id")) {
            tenantId = getIntent().getStringExtra("tenant_id");
        }

        if (getIntent().hasExtra("has_permission")) {
            hasPermission = getIntent().getBooleanExtra("has_permission", false);
        }
        if (getIntent().hasExtra("has_add")) {
            hasAdd = getIntent().getBooleanExtra("has_add", false);
        }


        if (getIntent().hasExtra("textbook_photo")) {
            textbookPhoto = getIntent().getStringExtra("textbook_photo");
        }
        if (getIntent().hasExtra("textbook_author")) {
            textbookAuthor = getIntent().getStringExtra("textbook_author");
        }
        if (getIntent().hasExtra("res_warehouse_id")) {
            resWarehouseId = getIntent().getStringExtra("res_warehouse_id");
        }

        tabs = new ArrayList<>();
        BookContentsFragmentAdapter.TabItem tab1 = new BookContentsFragmentAdapter.TabItem();
        tab1.title = "目录";
        tab1.bookId = textbookId;
        BookContentsFragmentAdapter.TabItem tab2 = new BookContentsFragmentAdapter.TabItem();
        tab2.title = "AR";
        tab2.bookId = textbookId;
        BookContentsFragmentAdapter.TabItem tab3 = new BookContentsFragmentAdapter.TabItem();
        tab3.title = "资源";
        tab3.bookId = textbookId;
        tabs.add(tab1);
        tabs.add(tab2);
        tabs.add(tab3);
    }

    @Override
    protected CourseStatusPresenter initScreenObserver() {
        return new CourseStatusPresenter();
    }


    /**
     * Set once the book has been added, so back navigation reports RESULT_OK to the caller.
     */
    private boolean resultChanged;

    /**
     * Runs after the add-to-shelf request succeeds. The read button replaces the add button, and a
     * BookShelfMessage is posted so subscribers can refresh the shelf.
     */
    @Override
    public void onResActionDone() {
        showConfirmDialog();
        this.resultChanged = true;
        // change view
        binding.startRead.setVisibility(View.VISIBLE);
        binding.addShelf.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new BookShelfMessage());
    }

    @Override
    public void onResActionFailed(ApiException e) {
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so it is in place when the activity
        // finishes.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }


    @Override
    protected void addListeners() {
        super.addListeners();

        binding.startRead.setOnClickListener(v -> openDetail());
        // The outcome of this request comes back through onResActionDone or onResActionFailed.
        binding.addShelf.setOnClickListener(v -> {
            // add current book to the shelf
            getPresenter().updateCourseStatus(tenantId, textbookId, AppConfig.getSecretKey(), resWarehouseId);
        });


    }


    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBuilder = new TitleBar.TitleBarBuilder(this);
        titleBuilder.setTitle(textbookName);
        titleBuilder.setLeftClickListener(v -> onBackPressed());
        titleBuilder.build();

        ImmersionBar.with(this).titleBar(findViewById(R.id.include_title)).statusBarColor(2131099759).navigationBarColor(2131099721)
                .statusBarDarkFont(true).init();


        BookContentsFragmentAdapter adapter = new BookContentsFragmentAdapter(this);
        binding.viewpager.setAdapter(adapter);
        // The mediator is attached before setTabs, while getTabs() is still null. getItemCount
        // returns 0 at that point, so the title lambda does not run until setTabs fills the list
        // and notifies.
        new TabLayoutMediator(binding.tab, binding.viewpager, true,
                (tab, position) -> tab.setText(adapter.getTabs().get(position).title)
        ).attach();
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge effect when swiping past the first or last tab.
        View childAt = binding.viewpager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }

        adapter.setTabs(tabs);

        // INVISIBLE rather than GONE keeps both buttons' space reserved, so the layout does not
        // shift when onResActionDone swaps them.
        if (hasAdd) {
            binding.startRead.setVisibility(View.VISIBLE);
            binding.addShelf.setVisibility(View.INVISIBLE);
        } else {
            binding.startRead.setVisibility(View.INVISIBLE);
            binding.addShelf.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shown after adding to the shelf. The left button only closes the dialog; the right one
     * closes it and calls openDetail, which still checks permission.
     */
    private void showConfirmDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558498);
        dialogs.setConvertListener(new ADialogsConvertListener() {

            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView left = holder.getView(R.id.left);
                TextView right = holder.getView(R.id.right);

                left.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
                right.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    openDetail();
                });
            }

        });
        //配置参数
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        dialogs.setCancelable(true);
        dialogs.show(getSupportFragmentManager());
    }


    /**
     * Unlike the fragment's version, this adds no scroll extras, so the detail page opens without
     * a section or resource target.
     */
    private void openDetail() {
        if (hasPermission) {
            Intent intent = new Intent(this, BookDetailActivity.class);
            intent.putExtra("textbook_id", textbookId);
            intent.putExtra("textbook_name", textbookName);
            intent.putExtra("textbook_author", textbookAuthor);
            intent.putExtra("textbook_photo", textbookPhoto);
            startActivity(intent);
        } else {
            initPresenter();
        }
    }

    // shown when the user may not open the book
    public void initPresenter() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(2131558507);
        dialogs.setConvertListener(new ADialogsConvertListener() {

            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView ok = holder.getView(R.id.ok);

                // The single button only closes the dialog.
                ok.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }

        });
        //配置参数
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        dialogs.setCancelable(true);
        dialogs.show(getSupportFragmentManager());
    }

}
