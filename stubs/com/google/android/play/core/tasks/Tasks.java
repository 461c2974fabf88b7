// Stand-in for Play Core's old Tasks: makes the completed tasks the review and app-update
// stand-ins return.
package com.google.android.play.core.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
