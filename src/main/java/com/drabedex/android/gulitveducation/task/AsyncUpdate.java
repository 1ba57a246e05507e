/*
 * Callback that tasks report to, taking a task type and one of the status codes below.
 */
package com.drabedex.android.gulitveducation.task;

public interface AsyncUpdate {
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;
    public static final int NO_MESSAGE = 3;
    public static final int NO_NETWORK = 4;

    void updateViews(int taskType, int code);
}
