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

/**
 * Shows one BackupFile per row. It keeps the caller's list itself, so the rows change only after
 * the adapter is notified of edits to that list.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private final ArrayList<BackupFile> contact_list;
    private Context context;

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView file_date;
        private final TextView file_name;

        /**
         * Views are looked up once per holder. The layout must hold file_name and file_date as
         * TextViews, or the casts throw.
         */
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

    public HistoryAdapter(Context context2, ArrayList<BackupFile> arrayList) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(arrayList, "data");
        this.contact_list = arrayList;
        this.context = context2;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.contact_list.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder historyViewHolder, @SuppressLint("RecyclerView") int i) {
        Intrinsics.checkNotNullParameter(historyViewHolder, "holder");
        // Name and date are both read from the entry at position i, so the list must not change
        // between these two lines.
        historyViewHolder.getFile_name().setText(this.contact_list.get(i).getName());
        historyViewHolder.getFile_date().setText(this.contact_list.get(i).getDate());
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself. Attaching it here
        // as well would fail when the row is added.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_items, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026ory_items, parent, false)");
        return new HistoryViewHolder(inflate);
    }

    public final void setContext(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "<set-?>");
        this.context = context2;
    }
}
