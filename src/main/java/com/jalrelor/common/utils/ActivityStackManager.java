/*
 * Keeps a process-wide, lazily created singleton stack of Activity objects. Callers push into it
 * with addActivity and take entries out through the finish, pop and remove methods. The bottom of
 * the Stack holds the earliest added Activity, and lastElement is treated as the top. The finish
 * methods take the Activity off the stack and call finish on it, while removeActivity only drops
 * the reference. Lookups match either by exact Class or by the end of the fully qualified class
 * name; only finishActivityByClass, finishActivityByName and popUntilName hold the instance lock.
 */
package com.jalrelor.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity管理类，用于 APP 的 Activity 管理
 */
public class ActivityStackManager {

    /**
     * Written once under the class lock in getInstance; volatile lets other threads see the fully
     * built instance without taking the lock.
     */
    private volatile static ActivityStackManager instance;
    /**
     * 存放activity的堆栈
     */
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 比较两个Bundle中的参数是否一致
     */
    private boolean isBundleEqual(Bundle b1, Bundle b2) {
        // Walks only b1's keys, so the result is true when every key of b1 exists in b2 with a
        // matching value; an empty b1 yields true.
        for (String key : b1.keySet()) {
            if (!b2.keySet().contains(key)) {
                return false;
            }
            Object o1 = b1.get(key);
            Object o2 = b2.get(key);
            boolean n1 = o1 == null;
            boolean n2 = o2 == null;
            // Both values null counts as a match; exactly one null counts as a difference.
            if (n1 & n2) {
                continue;
            }
            if (n1 & !n2) {
                return false;
            }
            if (!n1 & n2) {
                return false;
            }
            // String, Integer, Float and Short values are compared with equals, so two Integer 5
            // values match.
            if (o1 instanceof String & o2 instanceof String) {
                if (!o1.equals(o2)) {
                    return false;
                }
                continue;
            }
            if (o1 instanceof Integer & o2 instanceof Integer) {
                if (!o1.equals(o2)) {
                    return false;
                }
                continue;
            }
            if (o1 instanceof Boolean & o2 instanceof Boolean) {
                if (o1 != o2) {
                    return false;
                }
                continue;
            }
            if (o1 instanceof Byte & o2 instanceof Byte) {
                if (o1 != o2) {
                    return false;
                }
                continue;
            }
            if (o1 instanceof CharSequence & o2 instanceof Character) {
                if (o1 != o2) {
                    return false;
                }
                continue;
            }
            if (o1 instanceof Float & o2 instanceof Float) {
                if (!o1.equals(o2)) {
                    return false;
                }
                continue;
            }
            if (o1 instanceof Short & o2 instanceof Short) {
                if (!o1.equals(o2)) {
                    return false;
                }
                continue;
            }
            // Any value type not handled above, such as a Long or a nested Bundle, makes the
            // bundles unequal.
            return false;
        }
        return true;
    }

    /**
     * 查找与act同类且参数一致的Activity，并结束从该位置起的所有Activity
     */
    private void finishDuplicateActivities(Activity act) {
        // Activities whose class name ends with HomeActivity are never finished by this method.
        if (act.getClass().getName().endsWith("HomeActivity")) {
            return;
        }
        int index = -1;
        // Scans from the bottom over same-class entries: extras on only one side stop the search
        // with no match, both absent or equal extras record the position, and differing extras let
        // the scan continue.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().getName().equals(act.getClass().getName())) {
                Bundle b1 = act.getIntent().getExtras();
                Bundle b2 = activity.getIntent().getExtras();
                if ((b1 == null & b2 != null) | (b1 != null & b2 == null)) {
                    break;
                }
                if (b1 == null & b2 == null) {
                    index = i;
                    break;
                }
                if (isBundleEqual(b1, b2)) {
                    index = i;
                    break;
                }
            }
        }
        // Only a match above the bottom entry finishes anything, so a match at position 0 leaves
        // the stack untouched; with stack [A, B, C] and a match at 1, B and C are finished.
        if (index > 0) {
            // The range is copied into a separate list and finished from there; the stack entries
            // themselves are not removed here.
            List<Activity> activities = new ArrayList<>();
            for (int i = index; i < activityStack.size(); i++) {
                activities.add(activityStack.get(i));
            }
            for (Activity activity : activities) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        LogUtils.logInfo(" addActivity ");
        // Recreates the stack if it is null; duplicates are not checked, so adding the same
        // Activity twice stores it twice.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // Finishes and clears the stack, then kills the current process; System.exit runs only if
        // killProcess returns, and any exception is swallowed.
        try {
            finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
        }
    }

    /**
     * 结束指定的Activity
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        LogUtils.logInfo(" finishActivity ");
        if (activity != null) {
            // Stack.remove drops only the first equal entry.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public synchronized void finishActivityByClass(Class<?> cls) {
        LogUtils.logInfo(" finishActivity ");

        try {
            if (activityStack == null) {
                return;
            }
            // The iterator's own remove deletes during the walk without breaking iteration; only
            // the first, lowest match is finished.
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(cls)) {
                    activity.finish();
                    it.remove();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过名称关闭Activity
     *
     * @param cls
     */
    public synchronized void finishActivityByName(String cls) {
        LogUtils.logInfo(" finishActivity ");

        try {
            if (activityStack == null) {
                return;
            }
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                // Suffix match on the fully qualified name: "MainActivity" matches
                // com.x.MainActivity and also com.x.OtherMainActivity.
                if (activity.getClass().getName().endsWith(cls)) {
                    activity.finish();
                    it.remove();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 一直关闭到指定类的Activity
     *
     * @param cls
     */
    public void popUntilClass(Class<? extends Activity> cls) {
        // Finishes and removes from the top until the top is exactly cls; if cls is absent the
        // whole stack is emptied. Each pass shrinks the stack through finishActivity, which is
        // what ends the loop.
        while (!activityStack.empty()) {
            Activity top = getTopActivity();
            if (top.getClass().equals(cls)) {
                break;
            }
            finishActivity(top);
        }
    }

    /**
     * 一直关闭到类名以指定名称结尾的Activity
     *
     * @param cls
     */
    public synchronized void popUntilName(String cls) {
        // Same walk as popUntilClass, but it stops at a class-name suffix match and runs under the
        // instance lock.
        while (!activityStack.empty()) {
            Activity top = getTopActivity();
            String className = top.getClass().getName();
            if (className.endsWith(cls)) {
                break;
            }
            finishActivity(top);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        // Finishes from bottom to top by index, skipping null entries, then drops all references
        // in one clear.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        LogUtils.logInfo(" finishTopActivity ");
        // lastElement throws NoSuchElementException on an empty stack, unlike getTopActivity,
        // which returns null.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 获取指定的Activity
     *
     * @param cls
     * @return
     */
    public Activity getActivity(Class<?> cls) {
        LogUtils.logInfo(" getActivity ");
        if (activityStack == null) {
            return null;
        }
        // Returns the bottom-most exact class match, or null.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取堆栈中最后一个压入的Activity
     *
     * @return
     */
    public Activity getTopActivity() {
        if (activityStack.empty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 获取正在运行的任务中的顶层Activity
     *
     * @return
     */
    public String getRunningTopActivity(Activity activity) {

        if (activity == null) {
            return null;
        }

        // Asks the system for at most one running task and returns its top activity's component
        // name as a string; null when the list is null.
        ActivityManager am = (ActivityManager) activity
                .getSystemService(Activity.ACTIVITY_SERVICE);

        // 获取系统正在运行的Task List
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);

        if (tasksInfo != null) {
            return tasksInfo.get(0).topActivity.toString();
        }

        return null;

    }

    /**
     * 从堆栈中移除一个Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前的Activity堆栈
     *
     * @return Activity堆栈
     */
    public Stack<Activity> getActivityStack() {
        // Returns the live stack, not a copy, so changes made by callers affect this manager.
        return activityStack;
    }


}
