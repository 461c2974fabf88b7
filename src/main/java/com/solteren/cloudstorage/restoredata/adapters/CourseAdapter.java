/*
 * Shows a list of CourseModel names in a RecyclerView, one radio button per row, and keeps a
 * single selected index in mSelectedItem. onBindViewHolder checks a row's radio button only when
 * its position equals that index, so the selection lives in the adapter and not in the recycled
 * views. Each view holder attaches click listeners to its row and radio button. The public static
 * methods toggleRadio and selectItem lead into the radio-toggle and row-selection logic.
 * filterList swaps in a new list and rebinds every row.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.activities.ScreenClickListener;
import com.solteren.cloudstorage.restoredata.activities.ContactClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import languages.CourseModel;
import listeners.CourseItemListener;

public final class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    public static final CourseAdapterCompanion Companion = new CourseAdapterCompanion((DefaultConstructorMarker) null);
    private static RadioButton lastChecked;
    private static int lastCheckedPos;
    /**
     * Backing list for all rows; filterList replaces it wholesale, so the item count and binding
     * always read the current list.
     */
    private ArrayList<CourseModel> courseModalArrayList;
    private final Context context;
    /**
     * Receives the course name of the row chosen in applyRowSelection.
     */
    private final CourseItemListener listener;
    /**
     * Index of the checked row in the current list; -1 from the default-argument constructor
     * matches no position, so no radio button starts checked.
     */
    private int mSelectedItem;

    /**
     * Holds the course name text and the radio button of one row, both found by id in the inflated
     * language_item layout.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        private final TextView courseNameTV;
        private final RadioButton radio_btn;

        // Static so that its static click entry points compile; the adapter comes in as an argument.
        public CourseViewHolder(CourseAdapter courseAdapter, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.idTVCourseName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.idTVCourseName)");
            this.courseNameTV = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.radio_button);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.radio_button)");
            this.radio_btn = (RadioButton) findViewById2;
            this.radio_btn.setOnClickListener(new ScreenClickListener(5, this));
            // One listener instance is shared by the row and its radio button, so tapping either
            // one runs the same handler.
            ContactClickListener clickListener = new ContactClickListener(2, courseAdapter, this);
            view.setOnClickListener(clickListener);
            this.radio_btn.setOnClickListener(clickListener);
        }

        /**
         * Toggles on the radio button's selected flag, not on its checked state: an unselected
         * button becomes checked and selected, and a selected one has both cleared.
         */
        private static final void applyRadioToggle(CourseViewHolder courseViewHolder, View view) {
            Intrinsics.checkNotNullParameter(courseViewHolder, "this$0");
            if (!courseViewHolder.radio_btn.isSelected()) {
                courseViewHolder.radio_btn.setChecked(true);
                courseViewHolder.radio_btn.setSelected(true);
                return;
            }
            courseViewHolder.radio_btn.setChecked(false);
            courseViewHolder.radio_btn.setSelected(false);
        }

        /**
         * Stores the holder's adapter position as mSelectedItem, notifies every row in the current
         * list so each radio button is rebound against the new index, and then passes the course
         * name at the holder's position to the listener.
         */
        private static final void applyRowSelection(CourseAdapter courseAdapter, CourseViewHolder courseViewHolder, View view) {
            Intrinsics.checkNotNullParameter(courseAdapter, "this$0");
            Intrinsics.checkNotNullParameter(courseViewHolder, "this$1");
            courseAdapter.setMSelectedItem(courseViewHolder.getAdapterPosition());
            // With 5 courses this notifies rows 0 to 4, so the row that was checked redraws
            // unchecked and the tapped row redraws checked.
            courseAdapter.notifyItemRangeChanged(0, courseAdapter.courseModalArrayList.size());
            Log.d("clickedd", "click");
            courseAdapter.listener.onItemClick(courseAdapter.courseModalArrayList.get(courseViewHolder.getPosition()).getCourseName());
            courseAdapter.notifyDataSetChanged();
        }

        /**
         * This method and selectItem below are public so that listeners outside this class can
         * reach the private handlers.
         */
        public static void toggleRadio(CourseViewHolder courseViewHolder, View view) {
            applyRadioToggle(courseViewHolder, view);
        }

        public static void selectItem(CourseAdapter courseAdapter, CourseViewHolder courseViewHolder, View view) {
            applyRowSelection(courseAdapter, courseViewHolder, view);
        }

        public final TextView getCourseNameTV() {
            return this.courseNameTV;
        }

        public final RadioButton getRadio_btn() {
            return this.radio_btn;
        }
    }

    public static final class CourseAdapterCompanion {
        private CourseAdapterCompanion() {
        }

        public CourseAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Keeps the caller's list by reference, so later edits to it appear after the next notify
     * call; selectedItem is the row to check on the first bind.
     */
    public CourseAdapter(ArrayList<CourseModel> courseModalArrayList, Context context, CourseItemListener listener, int selectedItem) {
        Intrinsics.checkNotNullParameter(courseModalArrayList, "courseModalArrayList");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.courseModalArrayList = courseModalArrayList;
        this.context = context;
        this.listener = listener;
        this.mSelectedItem = selectedItem;
    }

    // Default-argument form: without bit 8 in the mask the selected item is taken as given, else -1
    public CourseAdapter(ArrayList courseModalArrayList, Context context, CourseItemListener listener, int selectedItem, int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 with selectedItem 3 gives -1, and mask 0 with selectedItem 3 keeps 3.
        this(courseModalArrayList, context, listener, (mask & 8) != 0 ? -1 : selectedItem);
    }

    /**
     * Only the list changes; mSelectedItem stays a plain index, so if it was 2 before filtering,
     * row 2 of the filtered list is now drawn as checked.
     */
    public final void filterList(ArrayList<CourseModel> filteredList) {
        Intrinsics.checkNotNullParameter(filteredList, "filterllist");
        this.courseModalArrayList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.courseModalArrayList.size();
    }

    public final int getMSelectedItem() {
        return this.mSelectedItem;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CourseModel courseModel = this.courseModalArrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(courseModel, "courseModalArrayList[position]");
        holder.getCourseNameTV().setText(courseModel.getCourseName());
        // Every bind sets the checked state explicitly, true or false, so a recycled view never
        // keeps a check left over from an earlier row.
        holder.getRadio_btn().setChecked(position == this.mSelectedItem);
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CourseViewHolder(this, view);
    }

    /**
     * Only stores the index; callers must notify the adapter for the radio buttons to redraw, as
     * applyRowSelection does.
     */
    public final void setMSelectedItem(int selectedItem) {
        this.mSelectedItem = selectedItem;
    }
}
