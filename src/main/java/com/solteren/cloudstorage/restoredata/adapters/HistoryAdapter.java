/*
 * Binds a list of BackupFile entries to RecyclerView rows inflated from history_items, showing
 * each file's name and date in two text views. The holder looks up both views once when it is
 * built. onBindViewHolder only sets their text, so recycled rows are simply overwritten. The row
 * count always follows the size of the list given to the constructor.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solteren.cloudstorage.restoredata.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import models.BackupFile;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Kept by reference from the constructor and never copied, so changes to the caller's list
     * need a notify call before the rows update.
     */
    private final ArrayList<BackupFile> backupFiles;
    private Context context;

    /**
     * Caches the two text views of one history row so that binding does not search the view tree
     * each time.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView file_date;
        private final TextView file_name;

        public HistoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.file_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.file_name)");
            this.file_name = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.file_date);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.file_date)");
            this.file_date = (TextView) findViewById2;
        }

        public final TextView getFile_date() {
            return this.file_date;
        }

        public final TextView getFile_name() {
            return this.file_name;
        }
    }

    public HistoryAdapter(Context context, ArrayList<BackupFile> backupFiles) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(backupFiles, "data");
        this.backupFiles = backupFiles;
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return this.backupFiles.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Name and date are both read from the entry at position, so the list must not change
        // between these two lines.
        holder.getFile_name().setText(this.backupFiles.get(position).getName());
        holder.getFile_date().setText(this.backupFiles.get(position).getDate());
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_items, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026ory_items, parent, false)");
        return new HistoryViewHolder(view);
    }

    /**
     * The Kotlin intrinsics check rejects null before the context is replaced.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }
}
