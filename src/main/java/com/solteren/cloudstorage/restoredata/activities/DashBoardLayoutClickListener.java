package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the six dashboard menu layouts so one listener can pass all of them, plus the clicked
 * view, to DashBoardActivity.onLayoutsClickAlt.
 */
public final class DashBoardLayoutClickListener implements View.OnClickListener {
    public final DashBoardActivity dashBoard;
    public final ConstraintLayout menuLayout1;
    public final ConstraintLayout menuLayout2;
    public final ConstraintLayout menuLayout3;
    public final ConstraintLayout menuLayout4;
    public final ConstraintLayout menuLayout5;
    public final ConstraintLayout menuLayout6;

    public DashBoardLayoutClickListener(ConstraintLayout menuLayout1, ConstraintLayout menuLayout2, ConstraintLayout menuLayout3, ConstraintLayout menuLayout4, ConstraintLayout menuLayout5, ConstraintLayout menuLayout6, DashBoardActivity activity) {
        this.dashBoard = activity;
        this.menuLayout1 = menuLayout1;
        this.menuLayout2 = menuLayout2;
        this.menuLayout3 = menuLayout3;
        this.menuLayout4 = menuLayout4;
        this.menuLayout5 = menuLayout5;
        this.menuLayout6 = menuLayout6;
    }

    @Override
    public final void onClick(View view) {
        // The argument order differs from the constructor: the first layout comes before the
        // activity.
        DashBoardActivity.onLayoutsClickAlt(this.menuLayout1, this.dashBoard, this.menuLayout2, this.menuLayout3, this.menuLayout4, this.menuLayout5, this.menuLayout6, view);
    }
}
