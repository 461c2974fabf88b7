package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds seven tile layouts and passes all of them, with the clicked view, to
 * DashBoardActivity.onTileClick.
 */
public final class DashBoardTileClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout firstTile;
    public final ConstraintLayout secondTile;
    public final ConstraintLayout thirdTile;
    public final ConstraintLayout fourthTile;
    public final ConstraintLayout fifthTile;
    public final ConstraintLayout sixthTile;
    public final ConstraintLayout seventhTile;

    /**
     * The activity is the last parameter here but the second argument in onClick, so check both
     * orders when changing either one.
     */
    public DashBoardTileClickListener(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
        this.firstTile = constraintLayout;
        this.secondTile = constraintLayout2;
        this.thirdTile = constraintLayout3;
        this.fourthTile = constraintLayout4;
        this.fifthTile = constraintLayout5;
        this.sixthTile = constraintLayout6;
        this.seventhTile = constraintLayout7;
    }

    @Override
    public final void onClick(View view) {
        // The first tile comes first, then the activity, then the other six tiles. Keep this order
        // in step with onTileClick.
        DashBoardActivity.onTileClick(this.firstTile, this.activity, this.secondTile, this.thirdTile, this.fourthTile, this.fifthTile, this.sixthTile, this.seventhTile, view);
    }
}
