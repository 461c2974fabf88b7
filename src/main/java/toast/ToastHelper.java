package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Each method returns the Toast and leaves showing it to the caller.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast create(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return create(context, message);
    }

    public static Toast makeText(Context context, CharSequence message) {
        return create(context, message);
    }

    public static Toast makeToast(Context context, CharSequence message) {
        return create(context, message);
    }

    public static Toast toast(Context context, CharSequence message) {
        return create(context, message);
    }

    public static Toast toastError(Context context, CharSequence message) {
        return create(context, message);
    }
}
