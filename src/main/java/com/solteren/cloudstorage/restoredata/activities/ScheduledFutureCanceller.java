/*
 * Task completion listener with two roles keyed by id. Id 0 hands the finished task to
 * Signin_new's Google sign-in handler; any other id cancels the ScheduledFuture in target whatever
 * the task's outcome. Target must match the class that id expects.
 */
package com.solteren.cloudstorage.restoredata.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureCanceller implements OnCompleteListener {
    public final int id;
    public final Object target;

    @Override
    public final void onComplete(Task task) {
        switch (id) {
            case 0:
                Signin_new.onGoogleSignInComplete((Signin_new)target, task);
                return;
            // Any other id cancels the scheduled future; false lets an already running task
            // finish uninterrupted.
            default:
                ((ScheduledFuture)target).cancel(false);
                return;
        }
    }

    public ScheduledFutureCanceller(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
