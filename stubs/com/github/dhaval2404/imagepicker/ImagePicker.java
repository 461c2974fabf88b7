// Stand-in for Dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker, not served here): the
// builder starts the system's plain image pick for ImagePicker.REQUEST_CODE, and the picked image
// comes back to the activity's onActivityResult as is. The crop, size and result-size settings
// travel as extras of the pick intent; no crop or compression is done here.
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
        private boolean crop;
        private long maxSize;
        private int maxWidth;
        private int maxHeight;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        /** The largest file size of the result, in KB. */
        public Builder compress(int maxSize) {
            this.maxSize = maxSize * 1024L;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int reqCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra("extra.crop", crop)
                    .putExtra("extra.image_max_size", maxSize)
                    .putExtra("extra.max_width", maxWidth)
                    .putExtra("extra.max_height", maxHeight);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}
