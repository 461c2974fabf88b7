package com.solteren.cloudstorage.restoredata.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.n0_2;
import com.google.firebase.messaging.o0_2;

public final class TaskCompleteRouter implements OnCompleteListener {
    public final int field;
    public final Object target;

    /**
     * The field value must match the target's runtime type, or the cast throws.
     */
    @Override
    public final void onComplete(Task task) {
        switch(this.field) {
            case 0:
                Signin_new.onFacebookSignInComplete((Signin_new)this.target, task);
                return;
            // Any field other than 0 expects target to be an o0_2.a_2; the task argument is not
            // read here.
            default:
                {
                    o0_2.a_2 request = (o0_2.a_2) this.target;
                    int unused = n0_2.b;
                    // Completes the request's pending task.
                    request.b.trySetResult(null);
                    return;
                }
        }
    }

    public TaskCompleteRouter(int type, Object obj) {
        this.field = type;
        this.target = obj;
    }
}
