package com.solteren.cloudstorage.restoredata.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteRouter implements OnCompleteListener {
    public final int id;
    public final Object target;

    /**
     * The id value must match the target's runtime type, or the cast throws.
     */
    @Override
    public final void onComplete(Task task) {
        switch(this.id) {
            case 0:
                Signin_new.onFacebookSignInComplete((Signin_new)this.target, task);
                return;
            // Any other id served only Firebase Messaging's own pending requests, so it does
            // nothing here.
            default:
                return;
        }
    }

    public TaskCompleteRouter(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
