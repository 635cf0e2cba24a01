/*
 * Runs one of nine coroutine bodies, picked by index. They copy a bundled pattern asset into
 * storage, deliver crop and image-load results to a crop view, render a one-material preview,
 * launch color-replacement and pattern-loading jobs, write a pattern file with an optional title
 * watermark, build color list items from palettes, and map image colors to palette items. The
 * coroutine machinery calls create to get a fresh instance bound to a completion, then
 * invokeSuspend, which reads the captured values in scope, first and second; invoke does both in
 * one step. What each field holds depends on index, so create and invokeSuspend must agree for
 * every index. Several branches hand work to other dispatchers through BuildersKt.launch and
 * return without waiting for it.
 */
package paradise.dispatch;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.selection.Selection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import paradise.async.BuildersKt;
import paradise.async.CoroutineScope;
import paradise.async.Dispatchers;
import paradise.billing.BillingFlowHandler;
import paradise.billing.CellStyle;
import paradise.chunks.ChunkFormat;
import paradise.chunks.MaterialsCodec;
import paradise.chunks.PatternChunk;
import paradise.chunks.PatternFileReader;
import paradise.chunks.PatternHeaderCodec;
import paradise.chunks.SectionCodec;
import paradise.collections.ArrayUtils;
import paradise.collections.CollectionsKt;
import paradise.collections.EmptyList;
import paradise.collections.ListUtils;
import paradise.color.ColorMapper;
import paradise.color.DistanceSettings;
import paradise.color.PaletteItem;
import paradise.color2.Color2;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.helpers.TypedHelper;
import paradise.colorsreplace.ColorListUiItem;
import paradise.coroutines.Continuation;
import paradise.coroutines.CoroutineContext;
import paradise.cropper.CropListener;
import paradise.cropper.CropLoadResult;
import paradise.cropper.CropResult;
import paradise.cropper.CropResultListener;
import paradise.cropper.CropViewHolder;
import paradise.cropper.CropViewRef;
import paradise.favorites.CoroutineTask;
import paradise.favorites.ReplaceColorsTask;
import paradise.functions.SuspendFunction;
import paradise.graphics.ColorHelper;
import paradise.imageimport.ImageImportViewModel;
import paradise.internal.ContinuationImpl;
import paradise.io.CloseableUtils;
import paradise.jvm.Intrinsics;
import paradise.lang.ResultKt;
import paradise.lang.Unit;
import paradise.load.LoadCallback;
import paradise.mainthread.MainDispatcherLoader;
import paradise.matching.PaletteMatcher;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternLoader;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.render.PatternRenderer;
import paradise.scheduling.DefaultIoScheduler;
import paradise.scheduling.DefaultScheduler;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.storage.App;
import paradise.text.Charsets;
import paradise.text.StringUtil;
import paradise.trust.ArrayUtils2;
import paradise.util.StorageHelper;

/**
 * Coroutine body shared by several suspend lambdas; {@code index} selects which one runs.
 */
public final class ExportJob extends ContinuationImpl implements SuspendFunction {
    /**
     * Chosen branch, 0 to 8. create, invoke and invokeSuspend all treat any value above 7 like 8.
     */
    public final int index;

    /**
     * For indices 0, 1, 2, 4, 6 and 7, create fills this with the CoroutineScope it receives. For
     * 3 and 5 it holds the captured PatternDocument, and for 8 the captured palette int array,
     * both set by the five-argument constructor.
     */
    public Object scope;
    /**
     * Captured arguments whose types depend on index; for 5, for example, they are the target File
     * and the optional key bytes. create passes them on to each instance it makes.
     */
    public final Object first;
    public final Object second;

    /**
     * Leaves scope null until create stores the coroutine scope in it.
     */
    public ExportJob(Object arg_6291, Object arg_6292, Continuation cont, int arg_6293) {
        super(2, cont);
        this.index = arg_6293;
        this.first = arg_6291;
        this.second = arg_6292;
    }

    /**
     * Used for branches 3, 5 and 8, where scope carries a captured value instead of a coroutine
     * scope.
     */
    public ExportJob(Object arg_6286, Object arg_6287, Object arg_6288, Continuation cont, int arg_6289) {
        super(2, cont);
        this.index = arg_6289;
        this.scope = arg_6286;
        this.first = arg_6287;
        this.second = arg_6288;
    }

    /**
     * Builds a fresh instance for one run, carrying over index and the captured values and binding
     * it to completion. In branches 3, 5 and 8 value is dropped, because scope already holds
     * captured data.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        ExportJob exportjob;
        int i = this.index;
        if (i == 0) {
            exportjob = new ExportJob((AssetManager) this.first, (ExportListener) this.second, completion, 0);
            exportjob.scope = value;
            return exportjob;
        } else if (i == 1) {
            exportjob = new ExportJob((CropViewRef) this.first, (CropResult) this.second, completion, 1);
            exportjob.scope = value;
            return exportjob;
        } else if (i == 2) {
            exportjob = new ExportJob((CropViewHolder) this.first, (CropLoadResult) this.second, completion, 2);
            exportjob.scope = value;
            return exportjob;
        } else if (i == 3) {
            return new ExportJob((PatternDocument) this.scope, (Material) this.first, (PdfImportViewModel) this.second, completion, 3);
        } else {
            if (i == 4) {
                exportjob = new ExportJob((int[]) this.first, (ColorMapper) this.second, completion, 4);
                exportjob.scope = value;
                return exportjob;
            } else if (i == 5) {
                return new ExportJob((PatternDocument) this.scope, (File) this.first, (byte[]) this.second, completion, 5);
            } else if (i == 6) {
                exportjob = new ExportJob((File) this.first, (LoadCallback) this.second, completion, 6);
                exportjob.scope = value;
                return exportjob;
            } else if (i == 7) {
                exportjob = new ExportJob((List) this.first, (PatternDocument) this.second, completion, 7);
                exportjob.scope = value;
                return exportjob;
            } else {
                return new ExportJob((int[]) this.scope, (ImageImportViewModel) this.first, (int[]) this.second, completion, 8);
            }
        }
    }

    /**
     * Creates a bound instance and runs its body once with Unit as input. Branches 4 to 7 return
     * what the body returns: a launched job, the item array, or null from branch 5 when the title
     * is blank. The other branches return Unit whatever the body returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        if (i == 0) {
            ExportJob invoke = (ExportJob) create((CoroutineScope) obj, (Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            invoke.invokeSuspend(unit);
            return unit;
        } else if (i == 1) {
            ExportJob invoke2 = (ExportJob) create((CoroutineScope) obj, (Continuation) obj2);
            Unit unit2 = Unit.INSTANCE;
            invoke2.invokeSuspend(unit2);
            return unit2;
        } else if (i == 2) {
            ExportJob invoke3 = (ExportJob) create((CoroutineScope) obj, (Continuation) obj2);
            Unit unit3 = Unit.INSTANCE;
            invoke3.invokeSuspend(unit3);
            return unit3;
        } else if (i == 3) {
            ExportJob invoke4 = (ExportJob) create((CoroutineScope) obj, (Continuation) obj2);
            Unit unit4 = Unit.INSTANCE;
            invoke4.invokeSuspend(unit4);
            return unit4;
        } else if (i == 4) {
            return ((ExportJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        } else {
            if (i == 5) {
                return ((ExportJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            if (i == 6) {
                return ((ExportJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            if (i == 7) {
                return ((ExportJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            ExportJob invoke5 = (ExportJob) create((CoroutineScope) obj, (Continuation) obj2);
            Unit unit5 = Unit.INSTANCE;
            invoke5.invokeSuspend(unit5);
            return unit5;
        }
    }

    /**
     * Each branch calls throwOnFailure near its start, so a failed resume input is rethrown before
     * any work. Any throwable from a branch reaches sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int i = this.index;
            Unit unit = Unit.INSTANCE;
            if (i == 0) {
                // Copies the bundled demo pattern to storage when the stored copy differs in size
                CoroutineScope launchScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                InputStream is;
                // If the asset cannot be opened, the error is printed and the branch ends without
                // touching storage.
                try {
                    is = ((AssetManager) this.first).open("patterns/Paradise Demo.xsd");
                } catch (IOException e) {
                    e.printStackTrace();
                    return unit;
                }
                try {
                    try {
                        MyApp myApp = MyApp.instance;
                        File out = new File(App.getPatternsDir(), "Paradise Demo.xsd");
                        // The copy runs only when the stored file's length differs from the count
                        // the stream reports as available. A missing file has length 0, so it is
                        // written whenever that count is nonzero.
                        if (out.length() != is.available()) {
                            // FileOutputStream truncates an existing file, so the copy replaces it
                            // rather than appending.
                            FileOutputStream os = new FileOutputStream(out);
                            try {
                                // Copies in 1024-byte chunks. read returns -1 at end of stream and
                                // may fill less than the buffer, so only length bytes are written
                                // each time.
                                byte[] data = new byte[1024];
                                while (true) {
                                    int length = is.read(data);
                                    if (length == -1) {
                                        break;
                                    }
                                    os.write(data, 0, length);
                                }
                                os.flush();
                            } catch (Throwable th) {
                                CloseableUtils.closeFinally(os, th);
                                throw th;
                            }
                            os.close();
                            DefaultScheduler defaultDispatcher = Dispatchers.Default;
                            // Started on the main dispatcher only after the file is written and
                            // closed, and only when a copy took place. This branch does not wait
                            // for it.
                            BuildersKt.launch(launchScope, MainDispatcherLoader.dispatcher, null, new SuspendTask(out, null, 0), 2);
                        }
                    } catch (Throwable th2) {
                        CloseableUtils.closeFinally(is, th2);
                        throw th2;
                    }
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return unit;
            } else if (i == 1) {
                CropResult cropResult = (CropResult) this.second;
                CoroutineScope launchScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                // The result is delivered only if the scope is still active and the referenced
                // view still exists. Otherwise control falls through to recycle the bitmap, since
                // nothing will take it.
                if (BuildersKt.isActive(launchScope)) {
                    CropViewRef viewRef = (CropViewRef) this.first;
                    CropImageView view = (CropImageView) viewRef.view.get();
                    if (view != null) {
                        Intrinsics.checkNotNullParameter(cropResult, "result");
                        view.M = null;
                        view.i();
                        CropResultListener listener = view.C;
                        // With no listener the result is simply dropped. The return after this
                        // block skips the recycling below, so the bitmap is left for the view.
                        if (listener != null) {
                            Uri uri = cropResult.uri;
                            Exception error = cropResult.error;
                            float[] cropPoints = view.getCropPoints();
                            view.getCropRect();
                            view.getWholeImageRect();
                            view.getRotatedDegrees();
                            int sampleSize = cropResult.sampleSize;
                            Intrinsics.checkNotNullParameter(cropPoints, "cropPoints");
                            ((CropImageActivity) listener).s(uri, error, sampleSize);
                        }
                        return unit;
                    }
                }
                // Reached only when the scope is inactive or the view is gone.
                Bitmap bitmap = cropResult.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
                return unit;
            } else if (i == 2) {
                CropLoadResult loadResult = (CropLoadResult) this.second;
                Uri loadedUri = loadResult.uri;
                CoroutineScope launchScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                if (BuildersKt.isActive(launchScope)) {
                    CropViewHolder viewRef2 = (CropViewHolder) this.first;
                    CropImageView view2 = (CropImageView) viewRef2.view.get();
                    if (view2 != null) {
                        view2.L = null;
                        view2.i();
                        Exception error = loadResult.error;
                        // Rotation and flips are applied, and the bitmap is set, only for a
                        // successful load. The listener below is told about both outcomes, with
                        // error null on success.
                        if (error == null) {
                            // degrees is stored on the view and also passed to g together with the
                            // bitmap, URI and sample size.
                            int degrees = view2.k_2 = loadResult.degrees;
                            view2.m = loadResult.flipHorizontally;
                            view2.n = loadResult.flipVertically;
                            view2.g(loadResult.bitmap, 0, loadedUri, loadResult.sampleSize, degrees);
                        }
                        CropListener listener = view2.B;
                        if (listener != null) {
                            listener.onCropComplete(view2, loadedUri, error);
                        }
                        return unit;
                    }
                }
                // Reached only when the scope is inactive or the view is gone.
                Bitmap bitmap2 = loadResult.bitmap;
                if (bitmap2 != null) {
                    bitmap2.recycle();
                }
                return unit;
            } else if (i == 3) {
                ResultKt.throwOnFailure(result);
                PatternDocument pattern = (PatternDocument) this.scope;
                // Uses a new Selection rather than any existing one, so the preview shows only the
                // given material, or nothing selected when the material is null.
                Selection selection = new Selection(pattern);
                Material material = (Material) this.first;
                selection.clear();
                if (material != null) {
                    material.isSelected = true;
                    selection.materials.add(material);
                }
                // The last renderBitmap flag is true only when the material exists and its total
                // count is above zero.
                boolean z = material != null && material.total.get() > 0;
                Bitmap bmp = ArrayUtils2.renderBitmap(new PatternRenderer(pattern, selection, 5.0f, 120), 2000, false, selection, true, z);
                ((PdfImportViewModel) this.second).setPreview(bmp);
                return unit;
            } else if (i == 4) {
                CoroutineScope launchScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                DefaultScheduler defaultDispatcher = Dispatchers.Default;
                int[] colors = (int[]) this.first;
                ColorMapper mapper = (ColorMapper) this.second;
                // Returns the launched job at once; the color replacement runs on the default
                // dispatcher.
                return BuildersKt.launch(launchScope, defaultDispatcher, null, new ReplaceColorsTask(colors, mapper, null, 11), 2);
            } else if (i == 5) {
                ResultKt.throwOnFailure(result);
                PatternDocument pattern = (PatternDocument) this.scope;
                // xmlWriter holds the pattern and the key settings that writeChunk uses below.
                PatternFileReader xmlWriter = new PatternFileReader(pattern);
                BillingFlowHandler watermark;
                // A watermark object exists whenever the title is not blank, even when no stitches
                // get added. The applyTo call at the end depends only on that.
                if (!StringUtil.isBlank(pattern.title)) {
                    watermark = new BillingFlowHandler(6);
                    String str = pattern.title;
                    Intrinsics.checkNotNullParameter(str, "<set-?>");
                    watermark.watermark = str;
                    // Stitches are added only with at least three materials, because the corner
                    // marker uses materials 0, 1 and 2.
                    if (!StringUtil.isBlank(str) && pattern.materials.length >= 3) {
                        // The title is stored as extra stitch rows below the pattern
                        String str2 = (String) watermark.watermark;
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = str2.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        // Rows added below the pattern: the encoded title plus two leading cells,
                        // divided by width, plus one. For a 10-byte title and width 5, (10 + 2) /
                        // 5 + 1 = 3, so height grows by 3. This count uses the byte length before
                        // any cut to 255 bytes.
                        int rows = watermark.count = (bytes.length + 2) / pattern.width + 1;
                        pattern.height += rows;
                        StorageHelper.logInfo("Added watermark", (String) watermark.watermark);
                        byte[] rawValue = ((String) watermark.watermark).getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(rawValue, "getBytes(...)");
                        // Titles longer than 255 bytes are cut to their first 255 bytes. This
                        // keeps the length written at column 1 in the same 0 to 255 range as the
                        // byte values.
                        if (rawValue.length > 255) {
                            StorageHelper.logInfo("Crop watermark to size 255");
                            List truncated;
                            ArrayList copy;
                            if (255 < rawValue.length) {
                                copy = new ArrayList<>(255);
                                truncated = copy;
                                int size = rawValue.length;
                                int taken = 0;
                                // Copies bytes one at a time and stops after the 255th.
                                for (int k = 0; k < size; k++) {
                                    copy.add(Byte.valueOf(rawValue[k]));
                                    taken++;
                                    if (taken == 255) {
                                        break;
                                    }
                                }
                            } else {
                                int size = rawValue.length;
                                if (size != 0) {
                                    if (size != 1) {
                                        copy = new ArrayList<>(rawValue.length);
                                        truncated = copy;
                                        int count = rawValue.length;
                                        for (int k = 0; k < count; k++) {
                                            copy.add(Byte.valueOf(rawValue[k]));
                                        }
                                    } else {
                                        truncated = CellStyle.singleton(rawValue[0]);
                                    }
                                } else {
                                    truncated = EmptyList.INSTANCE;
                                }
                            }
                            rawValue = ListUtils.toByteArray((Collection) truncated);
                        }
                        // Marker in column 0 of the new bottom row: three petite stitches, at top
                        // right, bottom left and bottom right, in the first three materials.
                        PartStitch[] corner = new PartStitch[3];
                        // Writing starts on the last row, since height was already increased, and
                        // moves upward.
                        int row = pattern.height - 1;
                        int width = pattern.width;
                        ArrayList stitchGroups = new ArrayList<>();
                        Material material = pattern.materials[0];
                        StitchType topRight = StitchType.PetiteTR;
                        corner[0] = new PartStitch(topRight, 0, row, material);
                        Material material1 = pattern.materials[1];
                        StitchType bottomLeft = StitchType.PetiteBL;
                        corner[1] = new PartStitch(bottomLeft, 0, row, material1);
                        Material material2 = pattern.materials[2];
                        StitchType bottomRight = StitchType.PetiteBR;
                        corner[2] = new PartStitch(bottomRight, 0, row, material2);
                        stitchGroups.add(corner);
                        // Column 1 holds the byte count after any cut; the title bytes follow from
                        // column 2.
                        stitchGroups.add(watermark.createStitches(pattern.materials, rawValue.length, 1, row));
                        int length = rawValue.length;
                        int column = 2;
                        for (int k = 0; k < length; k++) {
                            int value = rawValue[k];
                            Material[] materials = pattern.materials;
                            // Java bytes are signed, so values are shifted into 0 to 255; for
                            // example, -61 becomes 195.
                            if (value < 0) {
                                value += 256;
                            }
                            stitchGroups.add(watermark.createStitches(materials, value, column, row));
                            // When a row fills, writing wraps to column 0 of the row above. With
                            // width 5, the byte at column 4 is followed by column 0 of row - 1.
                            if (++column == width) {
                                row--;
                                column = 0;
                            }
                        }
                        // Each group is appended to the stitch array and also added to the grid
                        // and to its material's stitch list, so all three hold the same stitches
                        // before refresh.
                        for (PartStitch[] newStitches : (PartStitch[][]) stitchGroups.toArray(new PartStitch[0][])) {
                            Intrinsics.checkNotNullParameter(newStitches, "newStitches");
                            pattern.stitches = (PartStitch[]) ArrayUtils.plus(pattern.stitches, newStitches);
                            int count = newStitches.length;
                            for (int k = 0; k < count; k++) {
                                Stitch stitch = newStitches[k];
                                pattern.grid.add(stitch);
                                stitch.material.addStitch(stitch);
                            }
                        }
                        pattern.refresh();
                    }
                } else {
                    watermark = null;
                }
                File file = (File) this.first;
                byte[] key = (byte[]) this.second;
                Intrinsics.checkNotNullParameter(file, "file");
                // A caller-supplied key is marked as type 1. Without one, type 2 is recorded and a
                // fixed built-in key is used. The type goes into the file header.
                if (key != null) {
                    xmlWriter.key = key;
                    xmlWriter.keyType = 1;
                } else {
                    xmlWriter.keyType = 2;
                    byte[] defaultKey = "CrossStitchParadise".getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(defaultKey, "getBytes(...)");
                    xmlWriter.key = defaultKey;
                }
                // The file is opened read-write and then truncated to zero, so no bytes from a
                // longer previous file remain after the new content.
                RandomAccessFile output = new RandomAccessFile(file, "rw");
                output.setLength(0L);
                // Header: the format's magic bytes, then the number 3 and the key type, each as a
                // 16-bit value.
                output.write(ChunkFormat.MAGIC);
                output.writeShort(3);
                output.writeShort(xmlWriter.keyType);
                PatternDocument document = xmlWriter.pattern;
                // Chunks are written in this fixed sequence, which sets the file's byte layout.
                // The order is header, sections 1 and 2, materials, pattern chunks 4, 0, 2 and 3,
                // materials again with the true flag, then pattern chunk 1.
                xmlWriter.writeChunk(output, new PatternHeaderCodec(xmlWriter, document), unit);
                xmlWriter.writeChunk(output, new SectionCodec(1), document.primarySection);
                xmlWriter.writeChunk(output, new SectionCodec(2), document.secondarySection);
                xmlWriter.writeChunk(output, new MaterialsCodec(document, false), unit);
                xmlWriter.writeChunk(output, new PatternChunk(document, 4), unit);
                xmlWriter.writeChunk(output, new PatternChunk(document, 0), unit);
                xmlWriter.writeChunk(output, new PatternChunk(document, 2), unit);
                xmlWriter.writeChunk(output, new PatternChunk(document, 3), unit);
                xmlWriter.writeChunk(output, new MaterialsCodec(document, true), unit);
                xmlWriter.writeChunk(output, new PatternChunk(document, 1), unit);
                output.close();
                // applyTo runs after the file is closed, and only when a watermark object was
                // made. Without one the branch returns null instead of Unit.
                if (watermark != null) {
                    watermark.applyTo(pattern);
                } else {
                    unit = null;
                }
                return unit;
            } else if (i == 6) {
                CoroutineScope launchScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                // The launching scope's context is handed to PatternLoader, which itself runs on
                // the IO dispatcher. The job is returned without waiting.
                CoroutineContext context = launchScope.getCoroutineContext();
                DefaultScheduler defaultDispatcher = Dispatchers.Default;
                DefaultIoScheduler ioDispatcher = DefaultIoScheduler.INSTANCE;
                File file = (File) this.first;
                LoadCallback callback = (LoadCallback) this.second;
                return BuildersKt.launch(launchScope, ioDispatcher, null, new PatternLoader(file, context, callback, null), 2);
            } else if (i == 7) {
                PatternDocument pattern = (PatternDocument) this.second;
                CoroutineScope launchScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                // Flosses from all given palettes are gathered in list order, duplicates included.
                Iterable palettes = (Iterable) (List) this.first;
                ArrayList allFloss = new ArrayList<>();
                for (ColorPalette palette : (Iterable<ColorPalette>) palettes) {
                    CollectionsKt.addAll(allFloss, (Iterable) ArrayUtils.asList(palette.getFlosses()));
                }
                Floss[] flossArray = (Floss[]) allFloss.toArray(new Floss[0]);
                ColorListUiItem[] items;
                // With no flosses, no items are built and no background task starts; the empty
                // array is returned.
                if (flossArray.length == 0) {
                    items = new ColorListUiItem[0];
                } else {
                    int length = flossArray.length;
                    ArrayList colors = new ArrayList<>(length);
                    for (Floss floss : flossArray) {
                        int color = floss.color;
                        colors.add(new Integer(color));
                    }
                    int[] colorArray = ListUtils.toIntArray(colors);
                    // This matcher over all gathered floss colors is passed, with the items and
                    // flosses, to the task launched below.
                    PaletteMatcher matcher = new PaletteMatcher(colorArray, new DistanceSettings(1.0, null, 22));
                    int count = pattern.patternColors.length;
                    items = new ColorListUiItem[count];
                    for (int k = 0; k < count; k++) {
                        ArrayList registered = PaletteRegistry.palettes;
                        Color2 patternColor = pattern.patternColors[k];
                        Floss found = PaletteRegistry.findFloss(patternColor.color, patternColor.code);
                        ColorListUiItem item;
                        // Known floss from an enabled (or unknown) palette is used as is, else a custom one
                        resolve: {
                            if (found != null) {
                                ColorPalette palette = PaletteRegistry.findPalette(found.paletteId);
                                if (palette == null || palette.isEnabled()) {
                                    item = new ColorListUiItem(found, null, null, null, 0);
                                    break resolve;
                                }
                            }
                            Color2 source = pattern.patternColors[k];
                            String code = source.code;
                            int color = source.color;
                            // The custom floss keeps only the pattern color's value and code.
                            Floss custom = new Floss(color, null, code, null, 0, false, 2042);
                            item = new ColorListUiItem(custom, null, null, null, 0);
                        }
                        items[k] = item;
                    }
                    DefaultScheduler defaultDispatcher = Dispatchers.Default;
                    // The items are returned at once, while this task runs on the IO dispatcher
                    // with the same array.
                    BuildersKt.launch(launchScope, DefaultIoScheduler.INSTANCE, null, new CoroutineTask(items, matcher, flossArray, null, 9), 2);
                }
                return items;
            } else {
                ResultKt.throwOnFailure(result);
                int[] palette = (int[]) this.scope;
                ImageImportViewModel viewModel = (ImageImportViewModel) this.first;
                DistanceSettings settings = viewModel.getDistanceSettings();
                Map selected = viewModel.selectedColors;
                LinkedHashMap available = viewModel.colorItems;
                Intrinsics.checkNotNullParameter(palette, "palette");
                // Distances between colors follow the view model's current distance settings.
                TypedHelper distance = new TypedHelper(settings, 10);
                int[] colors = (int[]) this.second;
                int length = colors.length;
                for (int k = 0; k < length; k++) {
                    int color = colors[k];
                    // A color that already has an item is selected directly, keyed by the item's
                    // own color.
                    if (available.get(new Integer(color)) != null) {
                        int key = colors[k];
                        PaletteItem item = (PaletteItem) available.get(new Integer(key));
                        if (item != null) {
                            int itemColor = item.color;
                            selected.put(new Integer(itemColor), item);
                        }
                    } else {
                        int target = colors[k];
                        int best;
                        // Transparent colors map to the first item, others to the nearest palette color
                        if (ColorHelper.alpha(target) != 0) {
                            // Linear search for the nearest palette entry that stops early on an
                            // exact match. With an empty palette, best stays 0.
                            int paletteSize = palette.length;
                            double bestDistance = Double.MAX_VALUE;
                            best = 0;
                            for (int p = 0; p < paletteSize; p++) {
                                double current = distance.distance(target, palette[p], bestDistance);
                                if (current < bestDistance) {
                                    best = p;
                                    bestDistance = current;
                                }
                                if (bestDistance == 0.0) {
                                    break;
                                }
                            }
                        } else {
                            best = 0;
                        }
                        // The palette index is used as a position in colorItems' values, in
                        // insertion order, so palette and colorItems must list colors in the same
                        // order. An index past the end throws IndexOutOfBoundsException. For
                        // example, a best of 1 picks the second item added.
                        PaletteItem item = (PaletteItem) ListUtils.toList((Iterable) available.values()).get(best);
                        int itemColor = item.color;
                        // selected is keyed by the item's color, so several source colors that map
                        // to one item leave a single entry.
                        selected.put(new Integer(itemColor), item);
                    }
                }
                return unit;
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so the compiler asks for no throws clause.
     * The cast is erased at runtime, so the given throwable is the one thrown. The declared return
     * type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
