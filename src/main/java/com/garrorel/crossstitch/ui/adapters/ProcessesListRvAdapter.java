/*
 * Shows pattern files in a RecyclerView list, each row giving a numbered file name and its
 * progress percentage, and reports the tapped row's file to an OnPatternSelectedListener. When a
 * current file is given, an extra first row offers to add it as a new file, every stored file
 * moves down one position, and tapping that row reports null. onBindViewHolder maps the adapter
 * position to an array index. The ViewHolder's bind fills the texts and remembers the pattern that
 * onClick later passes on.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.List;

public final class ProcessesListRvAdapter extends RecyclerView.Adapter<ProcessesListRvAdapter.ViewHolder> {

    /**
     * Drops trailing zeros and keeps at most two decimals, so 40.0 shows as "40" and 12.5 as
     * "12.5".
     */
    public final static DecimalFormat PROGRESS_FORMAT = new DecimalFormat("0.##");
    public final LayoutInflater inflater;
    public final Context context;
    public final OnPatternSelectedListener listener;
    public final PatternFileInfo currentFile;
    public final PatternFileInfo[] files;

    public ProcessesListRvAdapter(Context context, PatternFileInfo currentFile, OnPatternSelectedListener listener, List<PatternFileInfo> files) {
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Snapshot of the list taken here; later changes to the list do not reach the adapter.
        this.files = files.toArray(new PatternFileInfo[0]);
        this.listener = listener;
        this.currentFile = currentFile;
    }

    @Override
    public int getItemCount() {
        // For example, three files plus a current file give four rows.
        return currentFile == null ? files.length : files.length + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (currentFile == null) {
            holder.bind(files[position], position);

        } else {
            // With a current file, position 2 shows files[1], because position 0 is the add row.
            if (position > 0) {
                holder.bind(files[position - 1], position);

            } else {
                holder.bind(null, position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_backup, parent, false);
        return new ViewHolder(view, context);
    }

    public interface OnPatternSelectedListener {
        void onSelected(PatternFileInfo pattern);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvProgress)
        TextView tvProgress;

        public final Context context;
        /**
         * Pattern reported on click; bind sets it on every rebind, and it is null for the add row.
         */
        public PatternFileInfo pattern;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind(PatternFileInfo item, int pos) {
            if (currentFile == null) {
                pattern = item;
                // Numbering starts at 1 here. With a current file, the add row is numbered 0 and
                // the stored files start at 1.
                tvDate.setText((pos + 1) + ". " + item.fileName);
                tvProgress.setText(PROGRESS_FORMAT.format(item.getProgress()) + "%");

            } else {
                // with a current file, the first row offers to add it as a new file
                if ((pos == 0) || (item == null)) {
                    tvDate.setText(pos + ". " + context.getString(R.string.add_as_new_file, currentFile.fileName));
                    tvProgress.setText(PROGRESS_FORMAT.format(currentFile.getProgress()) + "%");
                    pattern = null;

                } else {
                    pattern = item;
                    tvDate.setText(pos + ". " + item.fileName);
                    tvProgress.setText(PROGRESS_FORMAT.format(item.getProgress()) + "%");
                }
            }

        }

        @OnClick(R.id.rvItem)
        public void onClick(View v) {
            listener.onSelected(pattern);
        }

        @OnLongClick(R.id.rvItem)
        public void onLongClick(View v) {
        }
    }
}
