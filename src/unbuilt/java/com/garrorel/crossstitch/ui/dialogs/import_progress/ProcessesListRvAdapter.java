/*
 * Fills a RecyclerView with pattern files, each row showing a numbered name and a progress
 * percentage, and reports the tapped file to a FileSelectListener. When newFile is given, an extra
 * first row offers adding it as a new file, and every existing file moves down one position.
 * onBindViewHolder maps a position to a file, and the inner ViewHolder's bind writes the texts and
 * remembers the file so its onClick can pass it on.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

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

public final class ProcessesListRvAdapter extends RecyclerView.Adapter {

	/**
	 * Null means no extra row; non-null adds row 0, and clicking that row reports null to the
	 * listener.
	 */
	public final PatternFileInfo newFile;
	public final PatternFileInfo[] files;
	public final Context context;
	public final LayoutInflater inflater;
	public final FileSelectListener listener;
	/**
	 * At most two decimals with no trailing zeros: 12.5 shows as 12.5, 33.333 as 33.33, 40.0 as
	 * 40.
	 */
	public static final DecimalFormat progressFormat = new DecimalFormat("0.##");

	public interface FileSelectListener {
		void onFileSelected(PatternFileInfo file);
	}

	public ProcessesListRvAdapter(Context context, PatternFileInfo newFile, FileSelectListener listener, List<PatternFileInfo> fileList) {
		DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.files = fileList.toArray(new PatternFileInfo[0]);
		this.listener = listener;
		this.newFile = newFile;
	}

	@Override
	public int getItemCount() {
		// Example: three files give three rows, or four when newFile is set.
		return newFile == null ? files.length : files.length + 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder h = (ViewHolder) holder;
		if (newFile == null) {
			h.bind(files[position], position);
		} else {
			// The first row offers importing as a new file
			if (position > 0) {
				// Row 3 with newFile set shows files[2], since row 0 belongs to the new file.
				h.bind(files[position - 1], position);
			} else {
				h.bind(null, position);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.rv_item_backup, parent, false);
		return new ViewHolder(view, context);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView
		TextView tvDate;
		@BindView
		TextView tvProgress;
		public final Context context;
		public PatternFileInfo file;

		public ViewHolder(View view, Context context) {
			super(view);
			ButterKnife.a(view, this);
			this.context = context;
		}

		public void bind(PatternFileInfo patternFileInfo, int position) {
			if (newFile == null) {
				file = patternFileInfo;
				tvDate.setText((position + 1) + ". " + patternFileInfo.fileName);
				tvProgress.setText(progressFormat.format(patternFileInfo.getProgress()) + "%");
			} else {
				if (position == 0 || patternFileInfo == null) {
					tvDate.setText(position + ". " + context.getString(R.string.add_as_new_file, newFile.fileName));
					tvProgress.setText(progressFormat.format(newFile.getProgress()) + "%");
					file = null;
				} else {
					file = patternFileInfo;
					tvDate.setText(position + ". " + patternFileInfo.fileName);
					tvProgress.setText(progressFormat.format(patternFileInfo.getProgress()) + "%");
				}
			}
		}

		@OnClick
		public void onClick(View view) {
			// Reports the file stored by the last bind, which is null for the new-file row.
			listener.onFileSelected(file);
		}

		@OnLongClick
		public void onLongClick(View view) {
		}

	}
}
