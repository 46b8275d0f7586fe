/*
 * Supplies ViewPager2 with one MineTaskFragment per task item. Each fragment is built from the
 * item's warehouse id, status and tenant id. Fragments are kept in a map keyed by title and
 * position, and the same instance is returned when the pager asks for that position again.
 */
package com.zalvator.sms.exercise;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalvator.sms.exercise.fragment.MineTaskFragment;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe: 我的任务viewpage适配器
 */
public class MineTaskFragmentAdapter extends FragmentStateAdapter {

    /**
     * The key is the title, a colon and the position; for example, title X at position 0 gives
     * "X:0". Two items with the same title at different positions still get separate fragments.
     */
    private final HashMap<String, Fragment> fragmentCache = new HashMap<>();
    private ArrayList<MineTaskItem> tasks;

    public MineTaskFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The list is kept by reference, not copied. The full-change notice makes the pager and the
     * mediator refresh.
     */
    public void setTasks(ArrayList<MineTaskItem> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Logger.t("MineTaskFragmentAdapter").d((Object) ("createFragment pos = " + position));
        String key = tasks.get(position).title + ":" + position;
        Fragment fragment = fragmentCache.get(key);
        if (fragment != null) {
            return fragment;
        } else {
            MineTaskFragment mineTaskFragment = MineTaskFragment.newInstance(tasks.get(position).warehouseId, tasks.get(position).status, tasks.get(position).tenantId);
            fragmentCache.put(key, mineTaskFragment);
            return mineTaskFragment;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 pages, so the pager has no position for which to call
        // createFragment before setTasks.
        return (tasks != null && tasks.size() > 0) ? tasks.size() : 0;
    }

    public ArrayList<MineTaskItem> getTasks() {
        return tasks;
    }

    /**
     * Plain holder for one page: the title labels the tab, and the other fields go to the
     * fragment.
     */
    public static class MineTaskItem {
        public String warehouseId;
        public int status;
        public String tenantId;
        public String title;
    }
}
