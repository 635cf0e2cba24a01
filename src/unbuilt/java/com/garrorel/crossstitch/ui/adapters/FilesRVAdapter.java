/*
 * Backs a RecyclerView that browses the file system. loadDirectory lists a folder on a background
 * executor, then on the main thread sorts the result, puts an "up" entry or a synthetic VOLUMES
 * entry in front, and refreshes the list. When rootDir is the VOLUMES entry, the rows are instead
 * the storage roots passed to the constructor. onBindViewHolder fills each row by its kind and
 * starts background tasks for folder counts, pattern info and PDF thumbnails. Each task's callback
 * updates the holder only if it still shows the same file.
 */
package com.garrorel.crossstitch.ui.adapters;

import listeners.FilesFragmentListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import paradise.cache.PreviewCache;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.fragments.FilesFragment;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import fileutil.FileUtils;
import fileutil.StorageUtils;

import helpers.AppExecutors;
import com.garrorel.crossstitch.Prefs;

import logging.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tasks.Callback;
import tasks.FileComparator;
import tasks.FolderCountTask;
import tasks.PatternInfoTask;
import tasks.PdfThumbnailTask;

public final class FilesRVAdapter extends RecyclerView.Adapter
{
	/**
	 * Passed to patternInfoCallback and thumbnailCallback; file tells which row the result belongs
	 * to, and info or bitmap may be null.
	 */
	public static final class FileLoadResult
	{
		public File file;
		public PatternFileInfo info;
		public Bitmap bitmap;
		public boolean personal;

		public FileLoadResult(File f, PatternFileInfo i, Bitmap bmp, boolean p)
		{
			file = f;
			info = i;
			bitmap = bmp;
			personal = p;
		}
	}

	/**
	 * Counts for one folder row, looked up in folderCountCache; a crossstitchCount above zero
	 * switches the row to the cross-stitch folder icon.
	 */
	public final class FolderCountResult
	{
		public File folder;
		public int fileCount;
		public int crossstitchCount;

		public FolderCountResult(File f, int fc, int cc)
		{
			folder = f;
			fileCount = fc;
			crossstitchCount = cc;
		}
	}

	public SharedPreferences prefs = Prefs.getPrefs();
	public Context context;
	public File rootDir; // current
	/**
	 * The folder shown before the latest loadDirectory, used to scroll back to the entry just
	 * left; on the first load it equals the new folder.
	 */
	public File previousRootDir;
	/**
	 * Rows in display order; index 0 may hold the parent folder or the VOLUMES entry, so positions
	 * are not those of the raw listing.
	 */
	public File[] files = new File[0];
	public final List<StorageUtils.Volume> roots;
	/**
	 * Stitch-count labels keyed by absolute path, filled in by patternInfoCallback.
	 */
	public HashMap<String, String> labelCache = new HashMap<>();
	public HashMap<File, FolderCountResult> folderCountCache = new HashMap<>();
	/**
	 * Carries listing results back to the UI thread, where files and the RecyclerView are updated.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());
	public RecyclerView recyclerView;
	public ItemActionListener itemListener;
	public LayoutInflater inflater;
	/**
	 * Compared against lower-cased file names; null or empty disables filtering.
	 */
	public String filterText;

	/**
	 * Re-read from preferences at each loadDirectory and consulted by both filters.
	 */
	public boolean showPdf = false;
	public boolean showHvn = false;


	/**
	 * Sizes in kilobytes with up to two decimals, e.g. 1536 bytes gives 1536/1024.0 = 1.5, shown
	 * as "1.5".
	 */
	public static DecimalFormat sizeFormat = new DecimalFormat("0.##");
	public DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

	public FilesRVAdapter(Context context, RecyclerView recyclerView, ArrayList<StorageUtils.Volume> roots, FilesFragmentListener listener)
	{
		this.context = context;
		this.itemListener = listener;
		this.recyclerView = recyclerView;
		this.roots = roots;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The VOLUMES entry is filled at once from roots. Any other folder is listed on listExecutor
	 * and applied through mainHandler.
	 */
	public void loadDirectory(File dir)
	{
		showPdf = prefs.getBoolean("pref_show_pdf_files", true);
		showHvn = prefs.getBoolean("pref_show_hvn_files", false);

		// On the first call rootDir is null, so previousRootDir becomes dir itself.
		previousRootDir = rootDir == null ? dir : rootDir;
		rootDir = dir;
		Logger.log(Log.INFO, "FilesRVAdapter","Set root " + rootDir.getPath());
		Logger.log(Log.INFO, "FilesRVAdapter","Prev root " + previousRootDir.getPath());
		if (isVolumesEntry(rootDir))
		{
			// One row per storage root, in the order of roots; onBindViewHolder relies on this
			// when it reads roots.get(position).
			files = new File[roots.size()];
			for (int i=0;i<roots.size();i++ )
			{
				files[i] = roots.get(i).root;
			}
			notifyDataSetChanged();
		}
		else
		{
			AppExecutors.listExecutor.execute(new Runnable()
			{
				@Override
				public void run()
				{
					// listFiles returns null when the folder cannot be listed; files then keeps
					// its old rows, but the list is still refreshed below.
					final File[] listed = rootDir.listFiles(fileFilter);
					mainHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// A reference comparison: if a later loadDirectory has changed rootDir
							// in the meantime, this listing is dropped so it cannot replace the
							// newer folder's rows.
							if (rootDir != dir) return;
							if (listed != null)
							{
								files = listed;
								// Sorting happens before the synthetic entries are added, so those
								// stay at index 0.
								Arrays.sort(files, new FileComparator());

								boolean foundRoot = false;
								boolean addedParent = false;
								// Requiring a readable parent avoids offering an "up" entry into a
								// folder that could not be listed.
								if (rootDir.getParentFile() != null && rootDir.getParentFile().canRead())
								{
									File curDir = rootDir;
									for (int i=0;i<roots.size();i++)
									{
										if (curDir.equals(roots.get(i).root))
										{
											foundRoot = true;
											break;
										}
									}
									// a storage root gets no "up" entry
									if (!foundRoot)
									{
										// Example: a listing [a, b] under /x/y becomes [/x, a, b].
										File[] extFiles = new File[files.length + 1];
										File parent = rootDir.getParentFile();
										System.arraycopy(files, 0, extFiles, 1, files.length);
										extFiles[0] = parent;
										files = extFiles;
										addedParent = true;
									}
								}

								// the volumes entry is only offered where there is no "up" entry
								if (!addedParent && roots.size() > 1)
								{
									// With at least two storage roots and no "up" entry, [a, b]
									// becomes [VOLUMES, a, b]. The File named VOLUMES is
									// recognised only by its path, through isVolumesEntry.
									File[] extFiles = new File[files.length + 1];
									File volumes = new File("VOLUMES");
									System.arraycopy(files, 0, extFiles, 1, files.length);
									extFiles[0] = volumes;
									files = extFiles;
								}
							}
							notifyDataSetChanged();
							recyclerView.scheduleLayoutAnimation();
							// Entering a child (whose parent is the folder just left) starts at
							// the top. Otherwise the list scrolls to the row of the folder just
							// left, e.g. going from /x/y up to /x shows the y row. indexOfFile
							// yields -1 when that folder is not listed.
							if (rootDir.getParentFile() != null && rootDir.getParentFile().equals(previousRootDir))
							{
								Logger.log(Log.INFO, "FilesRVAdapter","Scroll to 0");
								recyclerView.scrollToPosition(0);
							}
							else
							{
								recyclerView.scrollToPosition(indexOfFile(previousRootDir));
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Drops hidden entries. A file must be a supported type under showPdf and showHvn and, when
	 * filterText is set, have it in its lower-cased name. Directories pass whatever filterText is.
	 */
	public FileFilter fileFilter = new FileFilter()
	{
		@Override
		public boolean accept(File f)
		{
			if (f.isHidden()) return false;
			if (!f.isDirectory())
			{
				if (!FileUtils.isSupportedFile(f, showPdf, showHvn)){
					return false;
				}
			}
			if (!TextUtils.isEmpty(filterText) && !f.isDirectory())
			{
				return f.getName().toLowerCase().contains(filterText);
			}
			return true;
		}
	};

	/**
	 * Unlike fileFilter, it applies the type check to every entry, ignores hidden status and
	 * always passes false for hvn files.
	 */
	public FileFilter folderFilter = new FileFilter()
	{
		@Override
		public boolean accept(File f)
		{
			if (!FileUtils.isSupportedFile(f, showPdf, false)){
				return false;
			}
			if (TextUtils.isEmpty(filterText)){
				return true;
			}
			return f.getName().toLowerCase().contains(filterText);
		}
	};

	/**
	 * Size in Kb and last-modified date and time on two lines, e.g. 2048 bytes gives "2Kb"
	 * followed by the date.
	 */
	public static String describeFile(FilesRVAdapter adapter, File f)
	{
		return sizeFormat.format(f.length() / 1024.0) + "Kb\n" + adapter.dateFormat.format(f.lastModified());
	}

	/**
	 * Including lastModified makes a changed file miss its old entry in PreviewCache, e.g. path
	 * /p/a.xsd with lastModified 1000 gives "/p/a.xsd_1000".
	 */
	public static String cacheKey(File file)
	{
		return file.getAbsolutePath() + "_" + file.lastModified();
	}

	/**
	 * Compares absolute paths without regard to case and returns -1 when no row matches. Used for
	 * scrolling and for refreshing a row after a favorite is added.
	 */
	public int indexOfFile(File f)
	{
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].getAbsolutePath().equalsIgnoreCase(f.getAbsolutePath())) return i;
		}
		return -1;
	}

	@Override
	public int getItemCount()
	{
		return files.length;
	}

	/**
	 * Type 1 is a pattern or pdf file, type 2 a progress or hvn entry, and type 0 anything else.
	 * onCreateViewHolder picks the row layout from it.
	 */
	@Override
	public int getItemViewType(int position)
	{
		if (!files[position].isDirectory() && (FileUtils.isPatternFile(files[position].getName()) || FileUtils.getExtension(files[position].getName(), true).equals("pdf")))
		{
			return 1;
		}
		else if ((FileUtils.getExtension(files[position].getName(), true).equals("progress") || FileUtils.getExtension(files[position].getName(), true).equals("hvn")))
		{
			return 2;
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Logger.logValue("FilesRVAdapter","onCreateViewHolder viewType", viewType);
		// Each type inflates its own layout; views that a layout lacks stay null in the holder,
		// which is why several holder fields are @Nullable.
		if (viewType == 1)
		{
			return new ViewHolder(inflater.inflate(R.layout.rv_item_pattern_file, null), itemListener);
		}
		else if (viewType == 2){
			return new ViewHolder(inflater.inflate(R.layout.rv_item_known_file, null), itemListener);
		}
		return new ViewHolder(inflater.inflate(R.layout.rv_item_file, null), itemListener);
	}

	/**
	 * Loads the folder and stores its path under pref_last_dir, so the listing and the saved
	 * preference always change together.
	 */
	public void openDirectory(File file)
	{
		loadDirectory(file);
		prefs.edit().putString("pref_last_dir", file.getAbsolutePath()).apply();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final ViewHolder vh = (ViewHolder) holder;
		final File f = files[position];
		vh.file = f;
		// In the volumes view every row is a storage root, so position indexes roots directly; a
		// root type other than 1, 2 or 3 sets no text or icon here.
		if (isVolumesEntry(rootDir))
		{
			final StorageUtils.Volume storageRoot = roots.get(position);
			if (storageRoot.type == 1)
			{
				vh.tvFilename.setText(R.string.internal_storage);
				vh.ivIcon.setImageResource(R.drawable.ic_action_phone);
				vh.tvInfo.setText(storageRoot.root.getAbsolutePath());
			}
			else if (storageRoot.type == 2)
			{
				vh.tvFilename.setText(R.string.sd_card);
				vh.ivIcon.setImageResource(R.drawable.ic_action_sdcard);
				vh.tvInfo.setText(storageRoot.root.getAbsolutePath());
			}
			else if (storageRoot.type == 3)
			{
				vh.tvFilename.setText(R.string.usb_storage);
				vh.ivIcon.setImageResource(R.drawable.ic_action_usb);
				vh.tvInfo.setText(storageRoot.root.getAbsolutePath());
			}
		}
		else
		{
			if (isVolumesEntry(vh.file))
			{
				vh.tvFilename.setText(R.string.volumes);
				vh.ivIcon.setImageResource(R.drawable.ic_baseline_arrow_upward_24);
				vh.tvInfo.setText(R.string.up);
			}
			else if (f.isDirectory())
			{
				vh.ivIcon.setImageResource(R.drawable.ic_action_folder);
				// A zero count is shown until the cached count, or the count from the background
				// task, arrives through folderCountCallback.
				vh.tvInfo.setText(context.getString(R.string.files_count, 0));
				boolean parentFolder = false;
				// The "up" entry shows the parent's full path instead of a name and starts no
				// count.
				if (f.equals(rootDir.getParentFile()))
				{
					vh.tvFilename.setText(rootDir.getParentFile().getAbsolutePath());
					vh.ivIcon.setImageResource(R.drawable.ic_baseline_arrow_upward_24);
					vh.tvInfo.setText(R.string.up);
					parentFolder = true;
				}
				if (!parentFolder)
				{
					vh.tvFilename.setText(f.getName());
					// a known count is shown at once, otherwise the folder is counted in the background
					FolderCountResult cached = folderCountCache.get(f);
					if (cached != null)
					{
						vh.folderCountCallback.onResult(cached);
					}
					else
					{
						// The task reports to this holder's callback, which ignores the result if
						// the holder has since been bound to another file.
						AppExecutors.infoExecutor.execute(new FolderCountTask(this, f, vh.folderCountCallback));
					}
				}
			}
			else
			{
				vh.tvFilename.setText(vh.file.getName());
				vh.tvInfo.setText(sizeFormat.format(vh.file.length() / 1024.0) + "Kb");
				if (FileUtils.isPatternFile(f.getName()))
				{
					// Resets what a reused holder may still show from an earlier pattern file
					// before the new info arrives.
					vh.ivPersonal.setVisibility(View.GONE);
					vh.btnAddToFavorites.setImageResource(R.drawable.ic_baseline_favorite_border_24);
					vh.patternView.setPreview(null);
					vh.tvExt.setText(FileUtils.getExtension(f.getName(), true));
					// A cached preview is shown immediately, and the task is told whether the
					// preview was missing from the cache.
					Bitmap bmp = PreviewCache.getInstance().getMemoryCache().get(cacheKey(f));
					if (bmp != null){
						vh.showPreview(bmp);
					}
					vh.btnAddToFavorites.setVisibility(View.VISIBLE);
					AppExecutors.infoExecutor.execute(new PatternInfoTask(vh.patternInfoCallback, f, bmp == null));
				}
				else if (FileUtils.getExtension(f.getName(), true).equalsIgnoreCase("pdf"))
				{
					vh.patternView.setPreview(null);
					Bitmap bmp = PreviewCache.getInstance().getMemoryCache().get(cacheKey(f));
					if (bmp != null)
					{
						vh.showPreview(bmp);
					}
					vh.tvExt.setText(FileUtils.getExtension(f.getName(), true));
					// Same cache-then-task path as pattern files, but on pdfExecutor and with the
					// favorite button hidden.
					AppExecutors.pdfExecutor.execute(new PdfThumbnailTask(vh.thumbnailCallback, f, bmp == null));
					vh.btnAddToFavorites.setVisibility(View.GONE);
				}
				else if (FileUtils.getExtension(f.getName(), true).equalsIgnoreCase("hvn"))
				{
					vh.ivIcon.setImageResource(R.drawable.ic_action_save);
					vh.tvExt.setText(R.string.hvn_file);
					vh.tvInfo.setText(describeFile(this, vh.file));
				}
				else if (FileUtils.getExtension(f.getName(), true).equalsIgnoreCase("progress"))
				{
					vh.ivIcon.setImageResource(R.drawable.ic_progress);
					vh.tvExt.setText(R.string.progress_file);
					vh.tvInfo.setText(describeFile(this, vh.file));
				}
				else
				{
					vh.ivIcon.setImageResource(R.drawable.ic_baseline_question_mark_24);
				}
			}
		}
	}

	// implemented by FilesFragmentListener, which the item handlers cast back to
	public interface ItemActionListener
	{
	}

	/**
	 * file is reassigned on every bind, and each callback compares it with the result's file so
	 * that late results for an earlier binding are ignored.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tvFilename)
		public TextView tvFilename;
		@BindView(R.id.tvInfo)
		public TextView tvInfo;
		@Nullable
		@BindView(R.id.ivIcon)
		public ImageView ivIcon;
		@Nullable
		@BindView(R.id.tvExt)
		public TextView tvExt;
		@Nullable
		@BindView(R.id.patternView)
		public PatternIconView patternView;
		@Nullable
		@BindView(R.id.btnAddToFavorites)
		public ImageButton btnAddToFavorites;
		@Nullable
		@BindView(R.id.ivPersonal)
		public View ivPersonal;

		public File file;
		public ItemActionListener itemListener;

		/**
		 * Callbacks are fields, so every task started for this holder reports to the same
		 * instances and sees its current file.
		 */
		public Callback folderCountCallback = new Callback()
		{
			@Override
			public void onResult(Object result)
			{
				FolderCountResult r = (FolderCountResult) result;
				if (file.equals(r.folder))
				{
					tvInfo.setText(context.getString(R.string.files_count, r.fileCount));
					if (r.crossstitchCount > 0){
						ivIcon.setImageResource(R.drawable.ic_crosstitch_folder);
					}
				}
			}
		};

		public final Callback patternInfoCallback = new Callback()
		{
			@Override
			public void onResult(Object result)
			{
				FileLoadResult r = (FileLoadResult) result;
				if (file.equals(r.file))
				{
					if (r.info != null)
					{
						if (AppDatabase.getInstance().favoritePatternDao().isFavorite(r.file.getAbsolutePath())) btnAddToFavorites.setImageResource(R.drawable.ic_baseline_favorite_24);
						// Example: 100 full, 10 half and 5 back stitches on a 40 by 30 pattern
						// give 115, so the label is the stitches text followed by " 115", then "40
						// x 30" on the next line.
						int count = r.info.fullStitches + r.info.halfStitches + r.info.petiteStitches + r.info.quarterStitches + r.info.backStitches;
						String label = String.format(Locale.ROOT, context.getString(R.string.stitches) + " %d\n%d x %d", count, r.info.width, r.info.height);
						labelCache.put(r.file.getAbsolutePath(), label);
						tvInfo.setText(label);
						if (r.bitmap != null)
						{
							showPreview(r.bitmap);
						}
					}
					else
					{
						// A null info means loading failed: the preview area shows the error text
						// and the info line shows the loading error.
						patternView.loadingText = patternView.getContext().getString(R.string.error);
						patternView.postInvalidate();
						tvInfo.setText(R.string.loading_error);
					}
					// This only ever makes the mark visible; onBindViewHolder hides it for each
					// pattern row beforehand.
					if (r.personal) ivPersonal.setVisibility(View.VISIBLE);
				}
			}
		};

		public final Callback thumbnailCallback = new Callback()
		{
			@Override
			public void onResult(Object result)
			{
				FileLoadResult r = (FileLoadResult) result;
				if (file.equals(r.file))
				{
					if (r.bitmap != null)
					{
						showPreview(r.bitmap);
					}
				}
			}
		};

		public ViewHolder(View itemView, ItemActionListener listener)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemListener = listener;
		}

		/**
		 * Sets the pattern size before the bitmap so the icon view has the dimensions when the
		 * preview arrives; the row layout must contain patternView.
		 */
		public void showPreview(Bitmap bmp)
		{
			patternView.setPatternSize(bmp.getWidth(), bmp.getHeight());
			patternView.setPreview(bmp);
		}

		@OnClick(R.id.rvItem)
		public void onClick(View v)
		{
			// Folders and the VOLUMES entry are opened inside the list, and their path is also
			// shown in the fragment; files are opened through MainActivity.
			if (file.isDirectory() || isVolumesEntry(file)) {
				((FilesFragmentListener) itemListener).fragment.tvDirPath.setText(file.getAbsolutePath());
				openDirectory(file);
			}
			else
			{
				FilesFragmentListener listener = (FilesFragmentListener) itemListener;
				if (file.exists())
				{
					FileUtils.getExtension(file.getName(), true);
					try
					{
						((MainActivity) listener.fragment.requireActivity()).openFile(file.getAbsolutePath());
					}
					catch (Exception e)
					{
						// Any exception while opening is reported as a loading error instead of
						// propagating.
						Toast.makeText(listener.fragment.requireContext(), R.string.loading_error, Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				else
				{
					Toast.makeText(listener.fragment.requireContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@OnLongClick(R.id.rvItem)
		public boolean onLongClick(View v)
		{
			if (file.equals(rootDir.getParentFile()))
			{
				// no long-press action for the "up" entry
			}
			else if (file.isDirectory())
			{
				// no long-press action for folders
			}
			else
			{
				((FilesFragmentListener) itemListener).showMenu(file, v);
			}
			// Returning true consumes the long press even where no action is taken.
			return true;
		}

		@Optional
		@OnClick(R.id.btnMenu)
		public void btnMenu(View v)
		{
			((FilesFragmentListener) itemListener).showMenu(file, v);
		}

		@Optional
		@OnClick(R.id.btnAddToFavorites)
		public void btnAddToFavorites(View v)
		{
			// The file is captured in added, so the row that gets refreshed after the favorite is
			// stored is this file's row even if the holder has been bound to another file by then.
			FilesFragmentListener listener = (FilesFragmentListener) itemListener;
			FilesRVAdapter adapter = listener.fragment.adapter;
			File added = file;
			FilesFragment.addToFavorites(added, () -> adapter.notifyItemChanged(adapter.indexOfFile(added)));
		}

	}

	/**
	 * Matches the synthetic entry that loadDirectory creates, by its exact path VOLUMES.
	 */
	public static boolean isVolumesEntry(File file)
	{
		return file.getPath().equals("VOLUMES");
	}
}
