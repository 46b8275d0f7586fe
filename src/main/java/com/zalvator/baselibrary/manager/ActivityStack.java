/*
 * Keeps a list of live activities, oldest to newest, which BaseActivity adds to on create and
 * removes from on destroy. The finish methods take activities off the list at once and then call
 * finish, so the later removal in onDestroy finds nothing. Lookups compare exact classes, so
 * subclasses never match. List changes are synchronized on the singleton.
 */
package com.zalvator.baselibrary.manager;

import android.app.Activity;
import android.content.Intent;

import com.zalvator.sms.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：Activity栈管理，BaseActivity创建时入栈、销毁时出栈
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭指定类的Activity
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removing from activities inside the loop does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭除指定类以外的所有Activity
     */
    public synchronized void finishOthers(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 回到指定类的Activity：关闭它上面的所有Activity；栈中没有时打开它
     */
    public synchronized void backToActivity(Class<?> cls) {
        // Searches from the newest entry, so when cls appears twice the upper one is kept.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                // Example: with stack A, B, C, D and cls B, C and D are finished, while A and B
                // stay.
                for (Activity activity : new ArrayList<>(activities.subList(i + 1, activities.size()))) {
                    activities.remove(activity);
                    activity.finish();
                }
                return;
            }
        }
        // If cls is not in the stack, a new instance is started on top instead.
        startActivity(cls);
    }

    /**
     * 从栈顶的Activity打开指定的Activity，栈为空时从应用新建任务打开
     */
    public synchronized void startActivity(Class<?> cls) {
        if (activities.isEmpty()) {
            Intent intent = new Intent(AppConfig.getAppContext(), cls);
            // NEW_TASK is required when starting an activity from an application context instead
            // of from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppConfig.getAppContext().startActivity(intent);
        } else {
            // The newest entry is used as the launching activity.
            Activity top = activities.get(activities.size() - 1);
            top.startActivity(new Intent(top, cls));
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        finishAll();
        // finish only requests teardown, so killing the process right after means onDestroy may
        // not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
