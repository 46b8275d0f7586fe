/*
 * Lists task groups in a RecyclerView, each group header followed by its task rows, and lets a
 * header click insert or remove that group's rows. initView reads the arguments that newInstance
 * stored, and initData registers for EventBus, builds the multi-type adapter and starts the first
 * load. Pull-to-refresh, reloadData and an ExerciseRefreshMessage all go through loadTasks, which
 * empties the shared items list before asking the presenter. The presenter answers through
 * showMineTasks or onError. Tapping a task row opens either the exercise screen or its analysis,
 * depending on the row's finish status.
 */
package com.zalvator.sms.exercise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.ExerciseRefreshMessage;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.databinding.FragmentBookContentBinding;
import com.zalvator.sms.exercise.DoExerciseActivity;
import com.zalvator.sms.exercise.ExerciseAnalysisActivity;
import com.zalvator.sms.exercise.adapter.MineTaskAdapter;
import com.zalvator.sms.exercise.adapter.MineTaskAdapter2;
import com.zalvator.sms.exercise.bean.MineTaskBean;
import com.zalvator.sms.exercise.presenter.MineTaskPresenter;
import com.zalvator.sms.exercise.view.MineTaskView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTaskFragment extends BaseMvpFragment<FragmentBookContentBinding, MineTaskPresenter> implements MineTaskView {
    private MineTaskAdapter mineTaskAdapter;
    private MultiTypeAdapter adapter;
    private MineTaskAdapter2 taskItemAdapter;
    /**
     * Flat list behind the adapter: each MineTaskBean header is followed, while it is open, by its
     * TaskBean rows. Both click handlers index into this list by adapter position, so it must
     * always match what is on screen.
     */
    private ArrayList<Object> items;
    /**
     * Passed to the presenter with warehouseId and tenantId on every load; it stays 0 when the
     * fragment has no arguments.
     */
    private int taskType;
    /**
     * Empty until initView copies it from the arguments; Bundle.getString returns null if the key
     * is absent.
     */
    private String warehouseId = "";
    private String tenantId = "";

    /**
     * Headers render through mineTaskAdapter and task rows through taskItemAdapter, both over the
     * same items list, so any change to items must be followed by a notify on adapter. Load-more
     * is switched off because every load replaces the whole list.
     */
    private void initPresenter() {
        binding.refreshLayout.setEnableLoadMore(false);
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        mineTaskAdapter = new MineTaskAdapter();
        taskItemAdapter = new MineTaskAdapter2(hostActivity);
        adapter.register(MineTaskBean.class, mineTaskAdapter);
        adapter.register(MineTaskBean.TaskBean.class, taskItemAdapter);
        adapter.setItems(items);
        binding.rv.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Clears and notifies before the request so stale rows vanish while loading; the presenter
     * later calls showMineTasks or onError.
     */
    private void loadTasks() {
        items.clear();
        adapter.notifyDataSetChanged();
        getPresenter().loadMineTasks(warehouseId, taskType, tenantId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so a destroyed fragment stops receiving refresh
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments the fields keep their defaults: empty strings and task type 0.
        if (getArguments() != null) {
            warehouseId = getArguments().getString("key_warehouse_id");
            taskType = getArguments().getInt("key_task_type");
            tenantId = getArguments().getString("key_tenant_id");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTasks();
            }
        });
        // 展开收起
        mineTaskAdapter.setOnItemClickListener(new MineTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is an index into items, so it has to be the clicked header's
                // adapter position.
                Object o = items.get(position);
                if (o instanceof MineTaskBean) {
                    MineTaskBean taskBean = (MineTaskBean) o;
                    List<MineTaskBean.TaskBean> tasks = taskBean.getTaskList();
                    // The header's open flag is taken as the state to apply. Example: a header at
                    // 0 with 3 tasks; opening inserts them at 1 to 3, and closing removes those 3
                    // objects and reports a removed range of size 3 starting at 1.
                    if (taskBean.isOpen()) {
                        items.addAll(position + 1, tasks);
                        adapter.notifyDataSetChanged();
                    } else {
                        // removeAll drops every element equal to one of this group's tasks,
                        // wherever it sits in items.
                        items.removeAll(tasks);
                        adapter.notifyItemRangeRemoved(position + 1, tasks.size());
                    }
                }
            }
        });
        taskItemAdapter.setOnItemClickListener(new MineTaskAdapter2.MineTaskItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Object o = items.get(position);
                if (o instanceof MineTaskBean.TaskBean) {
                    MineTaskBean.TaskBean taskBean = (MineTaskBean.TaskBean) o;

                    // Integer.valueOf requires the finish type to be a decimal integer string; a
                    // null or non-numeric value throws NumberFormatException.
                    int status = Integer.valueOf(taskBean.getTaskFinishType());
                    String taskId = taskBean.getTaskId();
                    String resBasicId = taskBean.getResBasicId();
                    String logId = taskBean.getTestLogId();
                    String courseId = taskBean.getCourseId();
                    // 状态 0、1 进入答题，其余进入解析
                    if (status == 0 || status == 1) {
                        DoExerciseActivity.launch(hostActivity, courseId, taskId, resBasicId, "", "");
                    } else { // 解析
                        ExerciseAnalysisActivity.startAnalysis(hostActivity, logId, "", 2);
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload can touch the list and views directly; every
     * ExerciseRefreshMessage causes a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExercise(ExerciseRefreshMessage message) {
        reloadData();
    }

    @Override
    protected void reloadData() {
        loadTasks();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The adapters and items list must exist before loadTasks, which clears items and notifies
        // adapter.
        initPresenter();
        loadTasks();
    }

    @Override
    protected MineTaskPresenter createPresenter() {
        return new MineTaskPresenter();
    }

    /**
     * Stores the three values under the same keys that initView reads back; both sides must use
     * identical keys.
     */
    public static MineTaskFragment newInstance(String warehouseId, int taskType, String tenantId) {
        MineTaskFragment fragment = new MineTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_warehouse_id", warehouseId);
        bundle.putInt("key_task_type", taskType);
        bundle.putString("key_tenant_id", tenantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentBookContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBookContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showMineTasks(List<MineTaskBean> data) {
        // Ends the refresh indicator for both the empty case and the filled case.
        binding.refreshLayout.finishRefresh();
        // A null or empty result shows the empty page and leaves items as loadTasks cleared it.
        if (data == null || data.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        showLoadSuccess();
        items.clear();
        // Flattens the groups into items. Example: two groups with 2 and 1 tasks give H1, T1a,
        // T1b, H2, T2a. H2 is marked last, T1a and T2a are marked first, and only T2a is marked
        // totalLast.
        for (int i = 0; i < data.size(); i++) {
            MineTaskBean bean = data.get(i);
            bean.setLast(i == data.size() - 1);
            List<MineTaskBean.TaskBean> taskList = bean.getTaskList();
            if (taskList != null && taskList.size() > 0) {
                for (int j = 0; j < taskList.size(); j++) {
                    MineTaskBean.TaskBean taskBean = taskList.get(j);
                    taskBean.setFirst(j == 0);
                    // Every header that has at least one task is opened here, so such groups start
                    // expanded; headers with no tasks are not changed.
                    bean.setOpen(true);
                    taskBean.setTotalLast(bean.isLast() && j == taskList.size() - 1);
                }
            }
            items.add(bean);
            if (bean.isOpen()) {
                items.addAll(taskList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiException error) {
        // finishRefresh(false) ends the refresh as unsuccessful, and the error page then replaces
        // the list.
        binding.refreshLayout.finishRefresh(false);
        adapter.notifyDataSetChanged();
        loadService.showCallback(ErrorCallback.class);
    }
}
