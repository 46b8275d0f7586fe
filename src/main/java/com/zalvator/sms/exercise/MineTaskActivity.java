/*
 * Shows a title bar and a tab strip bound to a ViewPager2, with one page per task status, built
 * from the cached login data. initIntent builds the four task items, and initView then attaches
 * the adapter and a TabLayoutMediator and hands the items to the adapter. initView then calls
 * initScreenObserver, which replaces the plain tabs with custom label views. The tab listener from
 * addListeners keeps each label's bold state in step as the user switches tabs. The tasks list is
 * shared by these steps and must be filled before initView runs, since initView reads its size.
 */
package com.zalvator.sms.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityMineTaskBinding;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class MineTaskActivity extends BaseActivity<ActivityMineTaskBinding> {

    /**
     * Page descriptors in tab order. The list is null until initIntent fills it, and initView and
     * initScreenObserver both read it.
     */
    private ArrayList<MineTaskFragmentAdapter.MineTaskItem> tasks;

    /**
     * Setting the offscreen limit to the page count keeps every page alive: with 4 items the limit
     * is 4. removeAllTabs drops the tabs the mediator built. Each new tab is then fetched again by
     * index so a custom view can be set on it. Only index 0 starts bold, matching the first page
     * shown at start.
     */
    private void initScreenObserver() {
        binding.viewpager.setOffscreenPageLimit(tasks.size());
        binding.tab.removeAllTabs();
        for (int i = 0; i < tasks.size(); i++) {
            binding.tab.addTab(binding.tab.newTab().setText(tasks.get(i).title));
            TabLayout.Tab tab = binding.tab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(tasks.get(i).title, i == 0));
            }
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // If there is no cached login, or it has no data, both ids stay as empty strings rather
        // than null.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        String tenantId = "";
        String warehouseId = "";
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }

        // The add order below is the tab and page order. All four items share the same tenant and
        // warehouse ids and differ only in title and in the status value passed to their fragment.
        tasks = new ArrayList<>();
        MineTaskFragmentAdapter.MineTaskItem item1 = new MineTaskFragmentAdapter.MineTaskItem();
        item1.title = "未提交";
        item1.tenantId = tenantId;
        item1.warehouseId = warehouseId;
        item1.status = 1;

        MineTaskFragmentAdapter.MineTaskItem item2 = new MineTaskFragmentAdapter.MineTaskItem();
        item2.title = "待批改";
        item2.tenantId = tenantId;
        item2.warehouseId = warehouseId;
        item2.status = 3;

        MineTaskFragmentAdapter.MineTaskItem item3 = new MineTaskFragmentAdapter.MineTaskItem();
        item3.title = "已批改";
        item3.tenantId = tenantId;
        item3.warehouseId = warehouseId;
        item3.status = 4;

        MineTaskFragmentAdapter.MineTaskItem item4 = new MineTaskFragmentAdapter.MineTaskItem();
        item4.title = "已过期";
        item4.tenantId = tenantId;
        item4.warehouseId = warehouseId;
        item4.status = 0;

        tasks.add(item1);
        tasks.add(item2);
        tasks.add(item3);
        tasks.add(item4);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Both handlers change fake bold on the custom label's paint. A tab without a custom view
        // is left alone. invalidate is called because the paint is changed directly rather than
        // through a TextView setter.
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.text);
                    textView.getPaint().setFakeBoldText(true);
                    textView.invalidate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.text);
                    textView.getPaint().setFakeBoldText(false);
                    textView.invalidate();
                }
            }

            // Reselecting a tab leaves its style as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder builder = new TitleBar.TitleBarBuilder(this);
        builder.setTitle(getString(R.string.title_mine_task));
        builder.setLeftClickListener(v -> onBackPressed());
        builder.build();

        ImmersionBar.with(this).titleBar(findViewById(R.id.title_bar)).statusBarColor(R.color.white).
                navigationBarColor(R.color.common_white_navigation_black_bar).statusBarDarkFont(true).init();

        // The adapter starts with no tasks, so it reports 0 pages until setTasks. The mediator's
        // callback reads each tab's title from adapter.getTasks() by position.
        MineTaskFragmentAdapter adapter = new MineTaskFragmentAdapter(this);
        binding.viewpager.setAdapter(adapter);
        new TabLayoutMediator(binding.tab, binding.viewpager, true, (tab, position) -> tab.setText(adapter.getTasks().get(position).title)).attach();
        // The first child of ViewPager2 is its internal RecyclerView. Turning its overscroll off
        // removes the edge glow at the first and last page.
        View child = binding.viewpager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // setTasks notifies a data change, and the mediator, created with auto refresh on,
        // rebuilds its tabs. initScreenObserver runs after that so its custom tabs are the ones
        // left in place.
        adapter.setTasks(tasks);
        initScreenObserver();
    }

    @Override
    protected ActivityMineTaskBinding createBinding() {
        return ActivityMineTaskBinding.inflate(getLayoutInflater());
    }

    /**
     * Inflates item_tab with no parent, so the root's layout params from the XML are not applied.
     * isSelected only sets the starting bold state; later changes come from the tab listener.
     */
    private View createTabView(String tabName, boolean isSelected) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = view.findViewById(R.id.text);
        tv.getPaint().setFakeBoldText(isSelected);
        tv.setText(tabName);//此处的两个参数就是我们自定义的布局控件里面需要设置的值
        return view;
    }
}
