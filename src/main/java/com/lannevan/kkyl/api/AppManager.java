package com.lannevan.kkyl.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, newest on top. Activities register in onCreate and leave in
 * onDestroy.
 */
public class AppManager {

    private final Stack<Activity> activityStack = new Stack<>();

    //添加Activity到堆栈
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    //当前(最后加入的)Activity
    public Activity currentActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so this and
        // finishActivity() need at least one registered activity.
        return activityStack.lastElement();
    }

    //结束当前Activity
    public void finishActivity() {
        finishActivity(activityStack.lastElement());
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing (as it is
     * when this is called from its own onDestroy).
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    //结束所有Activity
    public void finishAllActivity() {
        // The loop runs over a copy, so removals from the stack while it runs cannot break the
        // iteration. The stack is cleared afterwards in any case.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
