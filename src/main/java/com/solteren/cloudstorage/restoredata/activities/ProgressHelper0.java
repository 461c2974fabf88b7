package com.solteren.cloudstorage.restoredata.activities;

import android.widget.ProgressBar;

public final class ProgressHelper0 {
    public static void setProgress0(ProgressBar bar) {
        bar.setProgress(0, true);
    }
}
