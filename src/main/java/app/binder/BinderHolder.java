/*
 * Wraps an IBinder so it can be handed to code expecting an IInterface; asBinder returns that same
 * binder.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public final IBinder binder;

    public BinderHolder(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
