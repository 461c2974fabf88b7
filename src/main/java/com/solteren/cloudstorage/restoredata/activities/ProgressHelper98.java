package com.solteren.cloudstorage.restoredata.activities;

import android.widget.ProgressBar;

public final class ProgressHelper98 {
    public static void setProgress98(ProgressBar bar) {
        // setProgress(int, boolean) exists only from API 24; true animates the move to 98.
        bar.setProgress(98, true);
    }
}
