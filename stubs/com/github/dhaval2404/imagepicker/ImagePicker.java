// Stand-in for Dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker, not served here): the
// builder starts the system's plain image pick for ImagePicker.REQUEST_CODE, and the picked image
// comes back to the activity's onActivityResult as is: no crop or compression is done here, so the
// crop, size and result-size settings have nothing to act on.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSize) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int reqCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}
