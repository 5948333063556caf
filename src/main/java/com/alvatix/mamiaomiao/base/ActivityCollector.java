/*
 * Holds one shared list of activities. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, and the finish methods walk that list.
 */
package com.alvatix.mamiaomiao.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的 Activity, 用于一次关闭全部或关闭某一类页面.
 */
public class ActivityCollector {

    private static final ActivityCollector instance = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Skips activities already on their way out, so finish is not called on them a second
            // time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** 关闭指定类的所有页面 */
    public void finishAnyOne(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, so subclasses of cls are left open. Iterating over a
            // copy lets the removal below happen without breaking the loop.
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
