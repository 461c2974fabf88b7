// Stand-in for Google's UMP SDK FormError (not served here). The consent stand-in never fails, so
// none is made; the type is what the listeners take.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
