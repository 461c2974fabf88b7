package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. create returns the Toast and leaves showing it to the caller.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast create(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
