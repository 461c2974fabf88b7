package com.solteren.cloudstorage.restoredata.activities;

import android.widget.ProgressBar;

public final class ProgressHelper100 {
    public static void setProgress100(ProgressBar bar) {
        bar.setProgress(100, true);
    }
}
