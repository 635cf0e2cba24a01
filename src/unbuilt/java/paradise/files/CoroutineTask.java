/*
 * Runs one of thirteen bodies chosen by kind, each working on the input object given to the
 * constructor. invoke builds a fresh instance through create and runs invokeSuspend on it at once,
 * and create copies input and kind while ignoring the value it is passed. The bodies set screen
 * titles, read backup and progress files, compute thread usage and skein counts, propose color
 * blends, load a PDF, update favorite state and set up the pattern screen. Several bodies publish
 * a result by repeating a read-then-replace loop on a state object until the replacement goes in.
 * A throwable raised inside any body leaves unchanged through rethrow.
 */
package paradise.files;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.ui.image_converter.ImageImportActivity;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

import paradise.app.App;
import paradise.backup.BackupHistoryManager;
import paradise.backuphistory.BackupViewModel;
import paradise.billing2.BillingRepository;
import paradise.billing2.PurchaseState;
import paradise.billing2.TempProState;
import paradise.billing3.PurchaseOption;
import paradise.binding.PatternViewBinding;
import paradise.color.BestBlend;
import paradise.color.ColorDistance;
import paradise.color.ImageOps;
import paradise.color.PaletteItem;
import paradise.color2.Color2;
import paradise.color2.ElementCounter;
import paradise.color2.ElementStats;
import paradise.color2.Floss;
import paradise.color2.MeasureUnits;
import paradise.color2.PaletteRegistry;
import paradise.config2.UsageSettings;
import paradise.db.BaseActivity;
import paradise.importui.SagaPattern;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.layout.GoalsPanel;
import paradise.layout.PatternScreenController;
import paradise.layout.SettingsPanel;
import paradise.layout.ViewPanel;
import paradise.mathutil.MathUtils;
import paradise.pattern.PatternDocument;
import paradise.pattern.SortComparator;
import paradise.pattern2.KeyedFileReader;
import paradise.patterndb.FavoritesRepository;
import paradise.patternutils.PatternUtils;
import paradise.patternview.AnchorPosition;
import paradise.patternview.PatternViewCallback;
import paradise.patternview.PatternViewModel;
import paradise.patternview.PatternViewTask;
import paradise.patternview.PatternViewUiState;
import paradise.patternview.ToolbarUiState;
import paradise.pdfconvert.ImportStateHolder;
import paradise.pdfconvert.PdfImportPurchaseState;
import paradise.pdfconvert.PdfImportState;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.stitch.ProgressInfo;
import paradise.stitch.SagaProgressLoader;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchGroup;
import paradise.tasks.Tasks;
import paradise.text.HashUtils;
import paradise.usage.ColorUsageInfo;
import paradise.usage.UsageUiState;
import paradise.usage.UsageViewModel;
import paradise.util.AppLog;
import paradise.util.AppUtils;
import paradise.viewstate.ViewState;

// Suspend lambda shared by several screens; kind selects which body runs.
public final class CoroutineTask extends paradise.uf.i implements paradise.cg.p {
	/**
	 * Holds the object each body works on. Its real type depends on kind, and create and
	 * invokeSuspend cast it to that type, so a mismatched pair fails with ClassCastException.
	 */
	public final Object input;
	/**
	 * Values 1 to 12 pick a named case, and any other value falls to the default file-preview
	 * case.
	 */
	public final int kind;

	public CoroutineTask(Object input, paradise.sf.c $completion, int kind) {
		super(2, $completion);
		this.kind = kind;
		this.input = input;
	}

	@Override
	public final paradise.sf.c create(Object value, paradise.sf.c completion) {
		// Casts input to the type this kind expects before copying it into the new task, so a
		// wrong input type fails here rather than inside the body.
		switch (kind) {
			case 12: return new CoroutineTask((ImageImportActivity)input, completion, kind);
			case 11: return new CoroutineTask((BackupViewModel)input, completion, kind);
			case 10: return new CoroutineTask((ViewState)input, completion, kind);
			case 9: return new CoroutineTask((GoalsPanel)input, completion, kind);
			case 8: return new CoroutineTask((UsageViewModel)input, completion, kind);
			case 7: return new CoroutineTask((PatternInfo)input, completion, kind);
			case 6: return new CoroutineTask((SagaPattern)input, completion, kind);
			case 5: return new CoroutineTask((Floss[])input, completion, kind);
			case 4: return new CoroutineTask((PdfImportViewModel)input, completion, kind);
			case 3: return new CoroutineTask((PDFImportActivity)input, completion, kind);
			case 2: return new CoroutineTask((PatternViewModel)input, completion, kind);
			case 1: return new CoroutineTask((PatternViewFragment)input, completion, kind);
			default: return new CoroutineTask((File)input, completion, kind);
		}
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Cases 12, 8, 4, 3, 2, 1 and the default run the body for its side effects and return
		// unit whatever it returns. Cases 11, 10, 9, 7, 6 and 5 return the body's own result, such
		// as a ProgressFile, a File, a number or a map.
		switch (kind) {
			case 12: {
				// scope is cast to PurchaseState here and in case 3, to ViewState in case 10 and
				// to paradise.pg.a0 elsewhere, and create never reads it.
				CoroutineTask task = (CoroutineTask)create(((PurchaseState)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
			case 11: return ((CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion))).invokeSuspend(paradise.of.w.a);
			case 10: return ((CoroutineTask)create(((ViewState)scope), ((paradise.sf.c)completion))).invokeSuspend(paradise.of.w.a);
			case 9: return ((CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion))).invokeSuspend(paradise.of.w.a);
			case 8: {
				CoroutineTask task = (CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
			case 7: return ((CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion))).invokeSuspend(paradise.of.w.a);
			case 6: return ((CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion))).invokeSuspend(paradise.of.w.a);
			case 5: return ((CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion))).invokeSuspend(paradise.of.w.a);
			case 4: {
				CoroutineTask task = (CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
			case 3: {
				CoroutineTask task = (CoroutineTask)create(((PurchaseState)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
			case 2: {
				CoroutineTask task = (CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
			case 1: {
				CoroutineTask task = (CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
			default: {
				CoroutineTask task = (CoroutineTask)create(((paradise.pg.a0)scope), ((paradise.sf.c)completion));
				paradise.of.w unit = paradise.of.w.a;
				task.invokeSuspend(unit);
				return unit;
			}
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		MyApp app;
		File preview;

		try {
			paradise.of.w unit = paradise.of.w.a;
			switch (kind) {
				case 12: {
					paradise.of.a.f(result);
					ImageImportActivity activity = (ImageImportActivity) input;

					// A pro user who has bought the image converter gets the purchase title and
					// the body returns early. Everyone else gets the import title, prefixed with
					// [PRO] only when isPro is true.
					if (BaseActivity.isPro()) {
						PurchaseState purchaseState = (PurchaseState)BillingRepository.productsFlow.b.d0();
						if (BillingRepository.checkPurchased(PurchaseOption.IMAGE_CONVERTER, true)) {
							activity.setTitle(activity.getString(R.string.image_purchase_title));
							return unit;
						}
					}

					if (BaseActivity.isPro()) {
						activity.setTitle("[PRO] " + activity.getString(R.string.import_image_title));
					} else {
						activity.setTitle(R.string.import_image_title);
					}
					return unit;
				}
				case 11: {
					paradise.of.a.f(result);
					// A null read is replaced with an empty ProgressFile, so this case never
					// returns null.
					ProgressFile progressFile = Tasks.readProgressFile(PatternUtils.getFilePath(((BackupViewModel)input).patternInfo.file));
					return progressFile != null ? progressFile : new ProgressFile();
				}
				case 10: {
					paradise.of.a.f(result);
					return (ViewState)input;
				}
				case 9: {
					paradise.of.a.f(result);
					GoalsPanel panel = (GoalsPanel)input;
					// The double is boxed to Double when it is returned as Object.
					double f32 = PatternUtils.calculateProgress(panel.pattern);
					return f32;
				}
				case 8: {
					paradise.of.a.f(result);
					UsageSettings settings = UsageSettings.INSTANCE;

					// Extra percentages become multipliers: a setting of 20 gives 1.2, and 0 gives
					// 1.0, which leaves lengths unchanged.
					double value2 = settings.getStitchesExtra2() / 100.0 + 1;
					double value3 = settings.getBackStitchesExtra2() / 100.0 + 1;
					boolean separate = settings.getSeparateBlends2();

					ArrayList<ElementCounter> allStitches = new ArrayList<ElementCounter>();

					boolean separateBlends = (Boolean)UsageSettings.separateBlends.getValue(settings, UsageSettings.delegatedProperties[8]);
					UsageViewModel vm = (UsageViewModel)input;
					paradise.sg.f0 uiState = vm.uiState;
					PatternDocument pattern = vm.pattern;
					// These five loops over the pattern's element lists are the only writes to
					// allStitches, made through addElements with both blend flags.
					for (PartStitch s: pattern.stitches) {
						UsageViewModel.addElements(vm, allStitches, s, separate, separateBlends);
					}
					for (LineStitch l: pattern.backStitches) {
						UsageViewModel.addElements(vm, allStitches, l, separate, separateBlends);
					}
					for (Ellipse q: pattern.beads) {
						UsageViewModel.addElements(vm, allStitches, q, separate, separateBlends);
					}
					for (Ellipse h: pattern.frenchKnots) {
						UsageViewModel.addElements(vm, allStitches, h, separate, separateBlends);
					}
					for (StitchGroup g: pattern.specialStitches) {
						UsageViewModel.addElements(vm, allStitches, g, separate, separateBlends);
					}

					// fill size
					for (ElementCounter ec: allStitches) {
						double scaleA = pattern.settings.fabricCount;
						// size scales stitch lengths to fabric count relative to 14: 14-count
						// fabric gives 1.0 and 28-count gives 0.5, while a fabricCount of 0 makes
						// size infinite.
						double size = 14.0F / scaleA;
						// Each counter has 12 stats slots, and null slots are skipped here and in
						// every later loop.
						for (int i = 0; i < 12; ++i) {
							ElementStats stats = ec.stats[i];
							if (stats == null) {
								continue;
							}
							double w_cm = 0;
							// Worked example: at 14 count with a 20 percent extra, one full stitch
							// adds 1.016 × 1.0 × 1.2 = 1.2192, a half or petite stitch half that
							// and a quarter stitch a quarter. Knots ignore fabric size.
							w_cm += stats.fullCount * 1.016 * size * value2;
							w_cm += stats.halfCount * 0.508 * size * value2;
							w_cm += stats.quarterCount * 0.254 * size * value2;
							w_cm += stats.petiteCount * 0.508 * size * value2;
							w_cm += stats.knotCount * 0.0051 * value2; // for each knot

							// Length is divided by fabric count and multiplied by 2.54, so 14 on
							// 14-count fabric adds 2.54. backLength accumulates this amount
							// without the extra multiplier.
							double backAdded = stats.backStitchLength / scaleA * 2.54 * 1.0;
							stats.backLength += backAdded;
							// value3 is applied once, in totalLength, as for back stitch
							// length.
							double lineAdded = stats.lineStitchLength / scaleA * 2.54 * 1.0;
							stats.lineLength += lineAdded;
							// totalLength is assigned from this slot's stitch, back and line
							// amounts, with value3 applied to the back and line parts only.
							stats.totalLength = lineAdded * value3 + (backAdded * value3 + w_cm);
						}
					}

					UsageSettings settings2 = UsageSettings.INSTANCE;

					boolean roundSkeins = (Boolean)UsageSettings.roundSkeins.getValue(settings2, UsageSettings.delegatedProperties[5]);
					// The int settings are widened to double, so the divisions below are not
					// integer divisions.
					double skeinLen = ((Number)UsageSettings.skeinLength.getValue(settings2, UsageSettings.delegatedProperties[3])).intValue();
					double strands2 = ((Number)UsageSettings.strandsPerSkein.getValue(settings2, UsageSettings.delegatedProperties[6])).intValue();
					double minimalCutLength = ((Number)UsageSettings.minimalCutLength.getValue(settings2, UsageSettings.delegatedProperties[4])).intValue();
					ArrayList<ColorUsageInfo> units = new ArrayList<ColorUsageInfo>(paradise.pf.n.Z(allStitches, 10));
					for (ElementCounter stitchUnit: allStitches) {
						ArrayList pi = PaletteRegistry.palettes;
						Color2 sm = stitchUnit.material;
						ElementStats[] sm2 = stitchUnit.stats;
						// The label joins the palette name and the color name with a newline.
						String sm4 = HashUtils.join(PaletteRegistry.getPaletteName(sm.brandCode, false), "\n", stitchUnit.material.colorName);
						ArrayList<ColorUsageInfo> data = units;
						double maxCount = 0;
						for (int i = 0; i < 12; ++i) {
							ElementStats stats = sm2[i];
							if (stats == null) {
								continue;
							}
							// Slot i is weighted by i + 1, so 600 in slot 1 counts as 1200. The
							// sum is then divided by strands per skein, giving 200 with 6 strands,
							// and raised to at least minimalCutLength.
							maxCount += (i + 1) * stats.totalLength;
						}
						maxCount = Math.max(minimalCutLength, maxCount / strands2);

						double skeins;
						if (roundSkeins) {
							// Rounding adds 0.5 before MathUtils.round, so 200 against a skein
							// length of 800 passes 0.75. Without rounding, the 0.01 floor applies
							// only when skeinLen is positive.
							skeins = MathUtils.round(maxCount / skeinLen + 0.5);
						} else {
							skeins = maxCount / skeinLen;
							if (skeinLen > 0) {
								skeins = Math.max(0.01, skeins);
							}
						}
						double totalCm = 0;
						for (int i = 0; i < 12; ++i) {
							ElementStats stats = sm2[i];
							if (stats == null) {
								continue;
							}
							// totalCm sums only back and line lengths, without stitch lengths or
							// value3.
							totalCm += stats.backLength + stats.lineLength;
						}
						Color2 material = stitchUnit.material;
						// Both lengths are converted by the current MeasureUnits factor when the
						// row is built.
						double maxLength = maxCount * MeasureUnits.current().factor;
						double totalLength = totalCm * MeasureUnits.current().factor;
						int specialSum = 0;
						for (int i = 0; i < 12; ++i) {
							ElementStats stats = sm2[i];
							if (stats != null) {
								specialSum += stats.specialCount;
							}
						}
						// hasSpecial and specialTotal come from the same sum of specialCount over
						// the non-null slots.
						boolean hasSpecial = specialSum > 0;
						int specialTotal = 0;
						for (int i = 0; i < 12; ++i) {
							ElementStats stats = sm2[i];
							if (stats != null) {
								specialTotal += stats.specialCount;
							}
						}

						// The last flag is true only when the counter reports sameLength and
						// separateBlends is on.
						data.add(new ColorUsageInfo(material, skeins, maxLength, totalLength, roundSkeins, hasSpecial, specialTotal, sm4, ((stitchUnit.sameLength && separateBlends))));
					}
					UsageViewModel vm2 = vm;
					// usageList first holds the rows in build order, then is replaced by the
					// result of F0 with a SortComparator built from the column and order in the
					// current UI state.
					vm2.usageList = units;
					ColumnId columnId = ((UsageUiState)uiState.b.d0()).sortCellId;
					SortOrder sortOrder = ((UsageUiState)uiState.b.d0()).sortOrder;
					SortComparator comparator2 = new SortComparator(sortOrder, columnId, 1);
					vm2.usageList = paradise.pf.l.F0((Iterable)units, comparator2);
					return unit;
				}
				case 7: {
					paradise.of.a.f(result);
					BackupHistoryManager manager = BackupHistoryManager.INSTANCE;
					// Returns null when the backup folder is missing. A null listFiles result is
					// treated as an empty folder.
					File backupFolder = BackupHistoryManager.getPatternBackupDir((PatternInfo)input, false);
					if (!backupFolder.exists()) {
						return null;
					}

					File[] files = backupFolder.listFiles();
					if (files == null) {
						files = new File[0];
					}
					ArrayList<File> al = new ArrayList<File>();
					for (File fixed: files) {
						byte[] keyHash = AppUtils.cachedKeyHash;
						// Only files for which isSupportedPatternFile returns false stay as
						// candidates.
						boolean invokeResult = AppUtils.isSupportedPatternFile(fixed);
						if (!invokeResult) {
							al.add(fixed);
						}
					}

					// most recently modified of the remaining files
					Iterator<File> iterator = al.iterator();
					// No candidate gives null. On equal timestamps the earlier file in listing
					// order wins, because only a strictly later time replaces it.
					if (!iterator.hasNext()) {
						return null;
					}
					File newest = iterator.next();
					if (iterator.hasNext()) {
						long maxValue = newest.lastModified();
						do {
							File candidate = iterator.next();
							long candidateValue = candidate.lastModified();
							if (maxValue < candidateValue) {
								newest = candidate;
								maxValue = candidateValue;
							}
						} while (iterator.hasNext());
					}
					return newest;
				}
				case 6: {
					paradise.of.a.f(result);
					SimpleDateFormat SDF_FULL_DATE = SagaProgressLoader.DATE_FORMAT;
					String sagaProgressFile = ((SagaPattern)input).sagaProgressFile;
					KeyedFileReader reader = new KeyedFileReader(sagaProgressFile);

					float progress2;
					int width;
					int height;
					try {
						// The header starts with an unsigned little-endian offset and a progress
						// fraction scaled to percent, so 0.25 becomes 25.0. Width and height are
						// read as unsigned shorts after seeking to offset + 4 and skipping one
						// unsigned int.
						long offset = reader.readUnsignedIntLE();
						progress2 = reader.readFloatLE() * 100.0F;
						reader.seek(offset + 4);
						reader.readUnsignedIntLE();
						width = reader.readUnsignedShortLE();
						height = reader.readUnsignedShortLE();
					} finally {
						reader.close();
					}
					return new ProgressInfo(width, height, progress2);
				}
				case 5: {
					paradise.of.a.f(result);
					LinkedHashMap<Integer, BestBlend> proposedMap = new LinkedHashMap<>();
					// Every ordered pair is tried, including a floss with itself. That pair has a
					// deltaE of 0 and fails the lower bound.
					for (Floss ff1: (Floss[])input) {
						for (Floss ff2: (Floss[])input) {
							double de = ColorDistance.deltaE(ff1.color, ff2.color);
							double lum1 = ImageOps.luminance(ff1.color);
							double lum2 = ImageOps.luminance(ff2.color);
							double lumDiff = Math.abs(lum1 - lum2);
							// A pair qualifies when deltaE is above 2 and below 9, or below 12
							// when both luminances are under 0.4. So two dark flosses 10 apart
							// qualify while two light ones do not.
							if (de > 2.0 && de < 9 + (lum1 < 0.4 && lum2 < 0.4 ? 3 : 0)) {
								int newColor = MathUtils.mixColors(ff1.color, ff2.color);
								// Entries are keyed by the mixed color. A later pair with the same
								// mix replaces the entry only with a strictly smaller deltaE, and
								// the LinkedHashMap keeps the key where it was first inserted.
								if (proposedMap.get(newColor) == null) {
									proposedMap.put(newColor, new BestBlend(new PaletteItem(newColor, ff1, ff2), de));
								} else {
									BestBlend v = proposedMap.get(newColor);
									if (v.distance > de) {
										proposedMap.put(newColor, new BestBlend(new PaletteItem(newColor, ff1, ff2), de));
									}
								}
							}
						}
					}
					return proposedMap;
				}
				case 4: {
					final PdfImportViewModel viewModel = (PdfImportViewModel)input;
					final paradise.sg.n0 _state = viewModel.stateFlow;

					paradise.of.a.f(result);
					try {
						File file = new File(viewModel.cacheKeyPrefix);
						// The document is loaded from cacheKeyPrefix with the stored password. A
						// wrong password sends control to the InvalidPasswordException branch.
						PDDocument document = PDDocument.load(file, viewModel.password);
						viewModel.document = document;
						Object value;
						boolean updated;
						// Reads the current value with d0, builds a copy with false in the flag
						// slot and repeats until c0 returns true. The wrong-password branch writes
						// true into the same slot.
						do {
							value = _state.d0();
							updated = _state.c0(value, PdfImportState.copy((PdfImportState)value, null, null, null, null, false, null, 111));
						} while (!updated);

						// An empty password opens the file with Android's PdfRenderer through a
						// read-only descriptor. Otherwise the PDFBox document loaded above is
						// rendered with PDFRenderer.
						if (viewModel.password.length() == 0) {
							File file2 = new File(viewModel.cacheKeyPrefix);
							ParcelFileDescriptor fd = ParcelFileDescriptor.open(file2, ParcelFileDescriptor.MODE_READ_ONLY);
							viewModel.pdfRenderer = new PdfRenderer(fd);
						} else {
							PDDocument doc = viewModel.getDocument();
							viewModel.pdfBoxRenderer = new PDFRenderer(doc);
						}

						// The page list is built and reset only after the document and one
						// renderer have been assigned.
						PdfImportViewModel.buildPageList(viewModel);
						PdfImportViewModel.resetPagesState(viewModel);
					} catch (InvalidPasswordException e) {
						// Wrong password
						Object value;
						do {
							value = _state.d0();
						} while (!_state.c0(value, PdfImportState.copy((PdfImportState)value, null, null, null, null, true, null, 111)));
					} catch (IOException ee) {
						// Other IO failures go to setError with the message, or with toString when
						// the message is null. InvalidPasswordException is caught first because it
						// is a subclass of IOException.
						ee.printStackTrace();
						viewModel.setError(ee.getMessage() != null ? ee.getMessage() : ee.toString());
					}
					return unit;
				}
				case 3: {
					paradise.of.a.f(result);
					PDFImportActivity activity = (PDFImportActivity)input;
					activity.setTitle(R.string.import_pdf_title);
					BaseActivity.isPro();
					ImportStateHolder holder = (ImportStateHolder)activity.stateHolder.getValue();
					// pro also counts an active TempProState, but the offer below checks isPro
					// alone, so it still appears when only TempProState is active.
					boolean pro = BaseActivity.isPro() || TempProState.isActive();
					paradise.sg.n0 purchaseState = holder.purchaseState;
					Object current;
					do {
						current = purchaseState.d0();
					} while (!purchaseState.c0(current, new PdfImportPurchaseState(pro)));

					boolean invokeResult = BaseActivity.isPro();
					if (!invokeResult) {
						// not pro
						activity.showProOffer();
					}
					return unit;
				}
				case 2: {
					paradise.of.a.f(result);
					FavoritesRepository repository = AppDatabase.Companion.getInstance().favoritesRepository();
					PatternViewModel viewModel = (PatternViewModel)input;
					String filePath = viewModel.pattern.filePath;
					// The favorites query for this file path is cast to Boolean and passed into
					// the toolbar state copy.
					boolean booleanValue = (Boolean)paradise.h.a.T(repository.db, true, false, new PatternQuery(filePath, 3));
					paradise.sg.n0 state = viewModel.mutableState;
					Object current;
					PatternViewUiState uiState;
					// Each retry rebuilds the copy from the latest value read by d0.
					do {
						current = state.d0();
						uiState = (PatternViewUiState)current;
					} while (!state.c0(current,
							PatternViewUiState.copy(uiState, ToolbarUiState.copy(uiState.toolbarState, 0.0F, false, booleanValue, null, null, 27),
							null, 5)));
					// refreshState runs only after the new toolbar state has been written.
					viewModel.refreshState();
					return unit;
				}
				case 1: {
					paradise.of.a.f(result);
					PatternViewFragment fragment = (PatternViewFragment)input;
					paradise.kg.i[] properties = PatternViewFragment.delegatedProperties;
					// The toolbar placement is applied to both the toolbar view and the pattern
					// view before any panel is built.
					AnchorPosition placement = ((PatternViewUiState)fragment.getViewModel().uiState.b.d0()).toolbarState.placement;
					fragment.getBinding().toolbarView.applyPlacement(placement);
					fragment.getBinding().patternView.setPlacement(placement);
					PatternViewBinding binding = fragment.getBinding();
					PatternViewModel viewModel = fragment.getViewModel();
					paradise.w1.x navController = paradise.a4.t0.t(fragment);
					// Both panels are stored on the fragment first, because the controller below
					// reads them from fragment.viewPanel and fragment.settingsPanel.
					fragment.viewPanel = new ViewPanel(binding, viewModel, navController);
					PatternViewBinding binding2 = fragment.getBinding();
					PatternViewModel viewModel2 = fragment.getViewModel();
					paradise.w1.x navController2 = paradise.a4.t0.t(fragment);
					paradise.q1.s lifecycleScope = paradise.q1.u0.e(fragment);
					fragment.settingsPanel = new SettingsPanel(viewModel2, lifecycleScope, binding2, navController2);
					PatternViewBinding binding3 = fragment.getBinding();
					PatternViewModel viewModel3 = fragment.getViewModel();
					ViewPanel viewPanel = fragment.viewPanel;
					SettingsPanel settingsPanel = fragment.settingsPanel;
					paradise.w1.x navController3 = paradise.a4.t0.t(fragment);
					PatternScreenController controller = new PatternScreenController(binding3, viewModel3, viewPanel, settingsPanel, navController3);
					controller.listener = new PatternViewCallback(fragment, 1);
					View rootView = controller.rootView;
					// Visibility is set only when it differs from the target value.
					if (rootView.getVisibility() != View.VISIBLE) {
						rootView.setVisibility(View.VISIBLE);
					}
					controller.getBinding().previewView.setPattern(controller.pattern);
					controller.getBinding().previewView.setMaterial(controller.materialPanel.getSelectedMaterial());
					fragment.screenController = controller;
					View loadingView = fragment.getBinding().loadingView;
					if (loadingView.getVisibility() != View.GONE) {
						loadingView.setVisibility(View.GONE);
					}
					AppLog.debug("PatternViewFragment", "startLifecycle");
					// PatternViewTask is launched on the same value used as lifecycleScope above,
					// and lifecycleStarted is set only after the launch call returns.
					paradise.pg.c0.s(paradise.q1.u0.e(fragment), null, null, new PatternViewTask(fragment, null, 2), 3);
					fragment.lifecycleStarted = true;
					return unit;
				}
				default: {
					paradise.of.a.f(result);
					app = MyApp.instance;
					preview = (File)input;
					// Shows a short toast with the absolute path of the input file.
					Toast.makeText(App.getContext(), "Preview ERROR: " + preview.getAbsolutePath(), Toast.LENGTH_SHORT).show();
					return unit;
				}
			}
		} catch (Throwable throwable) {
			// Every throwable, checked or not, leaves through rethrow. The throw keyword only
			// satisfies the compiler, since rethrow never returns normally.
			throw rethrow(throwable);
		}
	}

	// Rethrows checked exceptions from the Kotlin code without declaring them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so no check happens at run time and the original
		// throwable is thrown as it is.
		throw (T) thrown;
	}
}
