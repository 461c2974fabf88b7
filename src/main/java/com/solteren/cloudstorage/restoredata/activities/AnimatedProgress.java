package com.solteren.cloudstorage.restoredata.activities;

import android.widget.ProgressBar;

/**
 * Moves a progress bar to 0, 100 or 98 with the animated setProgress.
 */
public final class AnimatedProgress {
    public static void setProgress0(ProgressBar bar) {
        bar.setProgress(0, true);
    }

    public static void setProgress100(ProgressBar bar) {
        bar.setProgress(100, true);
    }

    public static void setProgress98(ProgressBar bar) {
        // setProgress(int, boolean) exists only from API 24; true animates the move to 98.
        bar.setProgress(98, true);
    }
}
