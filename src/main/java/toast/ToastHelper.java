package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The methods that return the Toast leave showing it to the caller; toast and
 * toastError show it at once.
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

    public static void toast(Context context, CharSequence message) {
        create(context, message).show();
    }

    public static void toastError(Context context, CharSequence message) {
        create(context, message).show();
    }
}
