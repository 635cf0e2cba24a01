/*
 * Lists a pattern's materials, either its current or its saved set, as table rows with
 * per-stitch-type counts and progress, followed by one totals row. refresh chooses and optionally
 * filters the list, then sums the counts on BackgroundExecutor and posts the result to the main
 * thread. There the result replaces total only if materials still holds the same array.
 * onBindViewHolder fills a row from materials or, for the last position, from total. Taps on a row
 * emit a ColorSelectedEvent for that material, or -1 for the totals row, and may close the palette
 * dialog.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flossdata.ColorFormat;
import flossdata.BlendComponent;

import columns.ColumnType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.ColorsListRowView;

import callbacks.RefreshCallback;
import callbacks.EditClickListener;
import callbacks.NotesClickListener;

import events.ColorSelectedEvent;

import utils.NumberParser;

import model.Pattern;

import settings.Prefs;

import concurrent.BackgroundExecutor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public final class ColorsListRVAdapter extends RecyclerView.Adapter {

	public final Context context;
	public final LayoutInflater inflater;
	public final Pattern palette;
	/**
	 * Replaced on each refresh; the background sum compares against this exact array to detect a
	 * newer refresh.
	 */
	public Material[] materials;
	public final boolean showSavedColors;
	public final SelectionListener listener;

	/**
	 * Summed counts for the totals row; it starts empty and refresh swaps in a new object rather
	 * than updating this one.
	 */
	public Material total = new Material();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ColumnType sortField = ColumnType.ID;
	public int sortOrder = 1;

	/**
	 * Declares no methods; the field holds a PaletteTabFragment$SelectionHandler that onClick
	 * casts back to.
	 */
	public interface SelectionListener {
	}

	/**
	 * Reads the stored sort column and order, then runs refresh so materials is set before the
	 * adapter is asked for its size.
	 */
	public ColorsListRVAdapter(Context context, Pattern palette, boolean showSavedColors, PaletteTabFragment$SelectionHandler listener) {
		this.palette = palette;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.showSavedColors = showSavedColors;
		this.listener = listener;
		SharedPreferences preferences = Prefs.preferences;
		// ColumnType.valueOf throws IllegalArgumentException if the stored text names no constant;
		// a missing entry falls back to ID.
		sortField = ColumnType.valueOf(preferences.getString("palette_dialog_sort_cell", "ID"));
		sortOrder = NumberParser.parse(preferences.getString("palette_dialog_sort_order", "ASC"));
		refresh();
	}

	public void refresh() {
		// showSavedColors fixes which of the pattern's two lists this adapter shows.
		materials = showSavedColors ? palette.savedMaterials : palette.materials;
		if (Prefs.getBoolean("pref_hide_finished_materials", false)) {
			ArrayList<Material> unfinished = new ArrayList<>();
			for (Material material : materials) {
				// A material is dropped once its done total equals its stitch total: 10 of 10 done
				// hides it, 4 of 10 keeps it.
				if (material.stitches.getTotal() != material.doneStitches.getTotal()) {
					unfinished.add(material);
				}
			}
			materials = unfinished.toArray(new Material[0]);
		}
		// Sums up the counts of all listed materials for the total row
		final Material[] listed = materials;
		// The task reads listed, the array chosen by this call, so its sum matches that array even
		// if materials changes before the task runs.
		BackgroundExecutor.executor.submit(() -> {
			// A fresh Material replaces total on the main thread, so rows bound before the posted
			// RefreshCallback still show the previous sums.
			Material[] materials = listed;
			Material total = new Material();
			for (int i = 0; i < materials.length; i++) {
				total.stitches.full += materials[i].stitches.full;
				total.stitches.half += materials[i].stitches.half;
				total.stitches.back += materials[i].stitches.back;
				total.stitches.backExtra += materials[i].stitches.backExtra;
				total.stitches.frenchKnot += materials[i].stitches.frenchKnot;
				total.stitches.petite += materials[i].stitches.petite;
				total.stitches.quarter += materials[i].stitches.quarter;
				total.stitches.special += materials[i].stitches.special;
				total.stitches.bead += materials[i].stitches.bead;
				total.stitches.split += materials[i].stitches.split;
				total.stitches.diagonal += materials[i].stitches.diagonal;
				total.doneStitches.full += materials[i].doneStitches.full;
				total.doneStitches.half += materials[i].doneStitches.half;
				total.doneStitches.back += materials[i].doneStitches.back;
				total.doneStitches.backExtra += materials[i].doneStitches.backExtra;
				total.doneStitches.frenchKnot += materials[i].doneStitches.frenchKnot;
				total.doneStitches.petite += materials[i].doneStitches.petite;
				total.doneStitches.quarter += materials[i].doneStitches.quarter;
				total.doneStitches.special += materials[i].doneStitches.special;
				total.doneStitches.bead += materials[i].doneStitches.bead;
				total.doneStitches.split += materials[i].doneStitches.split;
				total.doneStitches.diagonal += materials[i].doneStitches.diagonal;
			}
			mainHandler.post(() -> {
				// If another refresh has replaced materials meanwhile, this older sum is discarded
				// and only the newer task sets total.
				if (this.materials == materials) {
					this.total = total;
					new RefreshCallback(this).run();
				}
			});
		});
	}

	@Override
	public int getItemCount() {
		// One extra row for the totals, so an empty list still shows one row.
		return materials.length + 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder h = (ViewHolder) holder;
		int length = materials.length;
		if (position < length) {
			Material m = materials[position];
			h.material = m;
			if (palette.state.highlightedMaterials.contains(m.id)) {
				// Keeps the material's RGB and sets alpha to 0x70: color 0xFF336699 becomes
				// 0x70336699, a translucent tint.
				h.tableRow.setBackgroundColor((m.color & 0xFFFFFF) | 0x70000000);
			} else {
				// Unhighlighted rows alternate: even positions are transparent, odd ones get
				// cell_highlight.
				if (position % 2 == 0) {
					h.tableRow.setBackgroundColor(0);
				} else {
					h.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
				}
			}
			// IDs are shown 1-based from the material's index.
			h.tableRow.setCellText(ColumnType.ID, String.valueOf(m.index + 1));
			h.tableRow.setCellText(ColumnType.FullStitch, h.formatCell(m.stitches.full, m.doneStitches.full));
			h.tableRow.setCellText(ColumnType.HalfStitch, h.formatCell(m.stitches.half, m.doneStitches.half));
			// Back stitch counts add backExtra to back, for both total and done.
			h.tableRow.setCellText(ColumnType.BackStitch, h.formatCell(m.stitches.back + m.stitches.backExtra, m.doneStitches.back + m.doneStitches.backExtra));
			h.tableRow.setCellText(ColumnType.FrenchKnot, h.formatCell(m.stitches.frenchKnot, m.doneStitches.frenchKnot));
			h.tableRow.setCellText(ColumnType.Petite, h.formatCell(m.stitches.petite, m.doneStitches.petite));
			h.tableRow.setCellText(ColumnType.Quarter, h.formatCell(m.stitches.quarter, m.doneStitches.quarter));
			h.tableRow.setCellText(ColumnType.Special, h.formatCell(m.stitches.special, m.doneStitches.special));
			h.tableRow.setCellText(ColumnType.Bead, h.formatCell(m.stitches.bead, m.doneStitches.bead));
			h.tableRow.setCellText(ColumnType.Split, h.formatCell(m.stitches.split, m.doneStitches.split));
			h.tableRow.setCellText(ColumnType.Diagonal, h.formatCell(m.stitches.diagonal, m.doneStitches.diagonal));
			StringBuilder sb = new StringBuilder();
			// Info text: a blend lists each component's code and name; otherwise code and name,
			// preceded by customName when that is not blank.
			if (m.isBlend()) {
				sb.append(context.getString(R.string.blend));
				for (BlendComponent c : m.blendComponents) {
					sb.append("\n").append(ColorFormat.formatCode(c.code, false)).append(" ").append(c.name);
				}
			} else if (m.customName.trim().isEmpty()) {
				sb.append(ColorFormat.formatCode(m.code, false)).append('\n').append(m.name);
			} else {
				sb.append(m.customName).append('\n').append(ColorFormat.formatCode(m.code, false)).append(" ").append(m.name);
			}
			// Size is appended only for non-blend materials that have one, as WIDTHxHEIGHT.
			if (m.hasSize && !m.isBlend()) {
				sb.append("\n").append(m.width + "x" + m.height);
			}
			h.tableRow.setCellText(ColumnType.Info, sb.toString());
			h.tableRow.setMaterial(m, palette);
			h.tableRow.setCellText(ColumnType.Notes, m.notes.getText());
		} else {
			// Last row shows the totals
			h.material = null;
			// The null material set just before marks this as the totals row for onClick and
			// onLongClick.
			h.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));
			h.tableRow.setCellText(ColumnType.ID, null);
			h.tableRow.setCellText(ColumnType.FullStitch, h.formatCell(total.stitches.full, total.doneStitches.full));
			h.tableRow.setCellText(ColumnType.HalfStitch, h.formatCell(total.stitches.half, total.doneStitches.half));
			h.tableRow.setCellText(ColumnType.BackStitch, h.formatCell(total.stitches.back + total.stitches.backExtra, total.doneStitches.back + total.doneStitches.backExtra));
			h.tableRow.setCellText(ColumnType.FrenchKnot, h.formatCell(total.stitches.frenchKnot, total.doneStitches.frenchKnot));
			h.tableRow.setCellText(ColumnType.Petite, h.formatCell(total.stitches.petite, total.doneStitches.petite));
			h.tableRow.setCellText(ColumnType.Quarter, h.formatCell(total.stitches.quarter, total.doneStitches.quarter));
			h.tableRow.setCellText(ColumnType.Special, h.formatCell(total.stitches.special, total.doneStitches.special));
			h.tableRow.setCellText(ColumnType.Bead, h.formatCell(total.stitches.bead, total.doneStitches.bead));
			h.tableRow.setCellText(ColumnType.Split, h.formatCell(total.stitches.split, total.doneStitches.split));
			h.tableRow.setCellText(ColumnType.Diagonal, h.formatCell(total.stitches.diagonal, total.doneStitches.diagonal));
			// The count is the number of listed rows, so hidden finished materials are excluded.
			h.tableRow.setCellText(ColumnType.Info, context.getString(R.string.total, materials.length));
			h.tableRow.setMaterial(null, palette);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.rv_item_material_color, parent, false);
		return new ViewHolder(view, context);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView
		ColorsListRowView tableRow;
		public Material material;
		public final Context context;
		/**
		 * One formatter per holder, with one decimal: a ratio of 0.25 becomes 25.0%.
		 */
		public final DecimalFormat percentFormat = new DecimalFormat("0.0");

		public ViewHolder(View view, Context context) {
			super(view);
			ButterKnife.a(view, this);
			this.context = context;
			// Column settings and the notes flag are read once when the holder is created; holders
			// already made keep them.
			tableRow.setColumns(palette.columnSettings);
			tableRow.setEditable(true);
			tableRow.setHasNotes(Arrays.stream(palette.materials).anyMatch(m -> !yf.j_2.Y(m.notes.getText())));
			tableRow.setCellClickListener(new EditClickListener(this), ColumnType.Edit);
			tableRow.setCellClickListener(new NotesClickListener(this), ColumnType.Notes);
		}

		/**
		 * Worked examples: (0, 0) gives empty text, (12, 0) gives 12, and (12, 3) gives three
		 * lines: 9 remaining, 3/12 and 25.0%.
		 */
		public String formatCell(int value, int done) {
			if (value == 0 && done == 0) {
				return "";
			} else if (done == 0) {
				return String.valueOf(value);
			} else {
				float percent = (float) done / (float) value;
				String s = percentFormat.format(percent * 100f) + "%";
				return (value - done) + "\n" + done + "/" + value + "\n" + s;
			}
		}

		/**
		 * Every tap notifies a full data change and emits a ColorSelectedEvent: the material's id
		 * for a material row, -1 for the totals row.
		 */
		@OnClick
		public void onClick(View view) {
			if (material != null) {
				notifyDataSetChanged();
				dk.b_2.b().e(new ColorSelectedEvent(material.id));
				Material selected = material;
				// The listener was built from a PaletteTabFragment$SelectionHandler, so this cast
				// reaches that handler's palette dialog.
				PaletteTabFragment$SelectionHandler handler = (PaletteTabFragment$SelectionHandler) ColorsListRVAdapter.this.listener;
				// Closes the palette dialog after a selection when the setting is on
				if (selected != null && Prefs.getBoolean("pref_close_palette_after_selection", false)) {
					j1.j_2 dialog = handler.this$0.paletteDialog;
					// Without a dialog reference nothing is closed, but the event above has
					// already been sent.
					if (dialog != null) {
						dialog.j0(false, false);
					}
				}
			} else {
				notifyDataSetChanged();
				dk.b_2.b().e(new ColorSelectedEvent(-1));
			}
		}

		/**
		 * Mirrors onClick but sends the two-argument ColorSelectedEvent for material rows and
		 * never closes the dialog; returning true marks the press consumed.
		 */
		@OnLongClick
		public boolean onLongClick(View view) {
			if (material != null) {
				notifyDataSetChanged();
				dk.b_2.b().e(new ColorSelectedEvent(material.id, 0));
			} else {
				notifyDataSetChanged();
				dk.b_2.b().e(new ColorSelectedEvent(-1));
			}
			return true;
		}

	}
}
