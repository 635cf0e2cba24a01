/*
 * Runs one of six image-import coroutine steps on a PixelDrawable grid, chosen by label: labels 0,
 * 3 and 5 publish conversion progress to the view model's state flow, label 1 drops palette colors
 * used by too few pixels and repaints those pixels, label 2 replaces isolated pixels with the
 * nearest neighbouring color, and label 4 quantizes the grid's pixels. create makes a copy with
 * the same label, and invoke runs that copy's invokeSuspend at once. Only label 4 hands back the
 * step's result; the others return Unit. Labels 1 and 2 change the grid's pixels in place, and
 * label 1 also changes the view model's selectedEntries.
 */
package paradise.imageimport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import paradise.color.ColorQuantizer;
import paradise.color.DistanceSettings;
import paradise.color.PaletteItem;
import paradise.color.PixelDrawable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.helpers.ColorMatcher;

public final class MosaicRefiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged suspend blocks this instance runs.
    public final int label;
    public final PixelDrawable grid;
    /**
     * Meaning depends on label: a processed-pixel count for labels 0, 3 and 5, a minimum pixel
     * count for label 1, a neighbourhood radius for label 2 and the second argument to
     * ColorQuantizer.quantize for label 4.
     */
    public int step;
    public final ImageImportViewModel viewModel;

    /**
     * Always fixes label at 4, the quantize step.
     */
    public MosaicRefiner(PixelDrawable pd, int i, ImageImportViewModel imageImportViewModel, Continuation continuation) {
        super(2, continuation);
        this.label = 4;
        this.grid = pd;
        this.step = i;
        this.viewModel = imageImportViewModel;
    }

    public MosaicRefiner(ImageImportViewModel imageImportViewModel, PixelDrawable pd, int i, Continuation continuation, int i2) {
        super(2, continuation);
        this.label = i2;
        this.viewModel = imageImportViewModel;
        this.grid = pd;
        this.step = i;
    }

    /**
     * Leaves step at 0; create sets it from the invoke argument for labels 0, 3 and 5.
     */
    public MosaicRefiner(ImageImportViewModel imageImportViewModel, PixelDrawable pd, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.viewModel = imageImportViewModel;
        this.grid = pd;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Labels 0, 3 and the default branch read step from obj as a Number, so obj must be
        // numeric there; labels 1, 2 and 4 carry step over and ignore obj. Any label outside 0 to
        // 4 yields a copy with label 5.
        switch (this.label) {
            case 0: {
                MosaicRefiner mosaicRefiner = new MosaicRefiner(this.viewModel, this.grid, continuation, 0);
                mosaicRefiner.step = ((Number) obj).intValue();
                return mosaicRefiner;
            }
            case 1:
                return new MosaicRefiner(this.viewModel, this.grid, this.step, continuation, 1);
            case 2:
                return new MosaicRefiner(this.viewModel, this.grid, this.step, continuation, 2);
            case 3: {
                MosaicRefiner mosaicRefiner2 = new MosaicRefiner(this.viewModel, this.grid, continuation, 3);
                mosaicRefiner2.step = ((Number) obj).intValue();
                return mosaicRefiner2;
            }
            case 4:
                return new MosaicRefiner(this.grid, this.step, this.viewModel, continuation);
            default: {
                MosaicRefiner mosaicRefiner3 = new MosaicRefiner(this.viewModel, this.grid, continuation, 5);
                mosaicRefiner3.step = ((Number) obj).intValue();
                return mosaicRefiner3;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each branch builds a fresh copy through create and runs it; every branch except 4 drops
        // what invokeSuspend returns and reports Unit.
        switch (this.label) {
            case 0: {
                int intValue = ((Number) obj).intValue();
                Continuation cont = (Continuation) continuation;
                MosaicRefiner refiner = (MosaicRefiner) create(intValue, cont);
                Unit unit = Unit.INSTANCE;
                refiner.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                MosaicRefiner refiner = (MosaicRefiner) create((CoroutineScope) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                refiner.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                MosaicRefiner refiner = (MosaicRefiner) create((CoroutineScope) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                refiner.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                int intValue = ((Number) obj).intValue();
                Continuation cont = (Continuation) continuation;
                MosaicRefiner refiner = (MosaicRefiner) create(intValue, cont);
                Unit unit = Unit.INSTANCE;
                refiner.invokeSuspend(unit);
                return unit;
            }
            case 4:
                return ((MosaicRefiner) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default: {
                int intValue = ((Number) obj).intValue();
                Continuation cont = (Continuation) continuation;
                MosaicRefiner refiner = (MosaicRefiner) create(intValue, cont);
                Unit unit = Unit.INSTANCE;
                refiner.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0: {
                int progress = this.step;
                ResultKt.throwOnFailure(obj);
                MutableStateFlow stateFlow = this.viewModel.stateFlow;
                Object current;
                ImageImportUiState uiState;
                int percent;
                // Retries with the latest state until compareAndSet succeeds, so a concurrent
                // change to other fields between read and write is not overwritten.
                do {
                    current = stateFlow.getValue();
                    uiState = (ImageImportUiState) current;
                    PixelDrawable pixelDrawable = this.grid;
                    // Percent is progress over the grid's pixel count times 100, rounded; for
                    // example 500 pixels done on a 20 by 50 grid gives 500 / 1000 * 100 = 50.
                    percent = MathKt.roundToInt((float) progress / (pixelDrawable.width * pixelDrawable.height) * 100);
                } while (!stateFlow.compareAndSet(current, ImageImportUiState.copy$default(uiState, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, progress, percent, null, null, false, 0, 0, 0, -201326593, 3)));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                int minCount = this.step;
                ImageImportViewModel imageImportViewModel = this.viewModel;
                PixelDrawable pixelDrawable = this.grid;
                // Counts below 1 become 1, so minCount 0 removes only colors with no pixels at
                // all; with minCount 5 a color found on 3 pixels is dropped.
                int threshold = Math.max(1, minCount);
                ArrayList<PaletteItem> rareItems = new ArrayList<>();
                LinkedHashMap linkedHashMap = imageImportViewModel.selectedEntries;
                Iterator it = linkedHashMap.entrySet().iterator();
                // Collect palette entries used by fewer pixels than the threshold.
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    int[] pixels = pixelDrawable.pixels;
                    int occurrences = 0;
                    // Scans every pixel once per selected entry, so the cost grows with entries
                    // times pixels.
                    for (int pixel : pixels) {
                        if (pixel == ((PaletteItem) entry.getValue()).color) {
                            occurrences++;
                        }
                    }
                    if (occurrences < threshold) {
                        rareItems.add((PaletteItem) entry.getValue());
                    }
                }
                // If every color falls below the threshold, none is dropped, since no color would
                // be left to replace them with.
                if (rareItems.size() == linkedHashMap.size()) {
                    rareItems.clear();
                }
                for (PaletteItem item : rareItems) {
                    // Removes from the view model's selectedEntries, keyed by color, so the shared
                    // selection itself loses these colors.
                    linkedHashMap.remove(Integer.valueOf(item.color));
                }
                Iterable iterable = (Iterable) linkedHashMap.values();
                ArrayList<Integer> remainingColors = new ArrayList<>(linkedHashMap.size());
                for (PaletteItem item : (Iterable<PaletteItem>) iterable) {
                    remainingColors.add(Integer.valueOf(item.color));
                }
                // The palette holds only the surviving colors. It is empty only when no color was
                // selected, and then no color is replaced below.
                int[] palette = CollectionsKt.toIntArray(remainingColors);
                DistanceSettings settings = imageImportViewModel.buildDitherParams();
                ColorMatcher typedHelper = new ColorMatcher(settings, 10);
                // Replace each removed color with its closest remaining color.
                for (PaletteItem item : rareItems) {
                    int removedColor = item.color;
                    int closestIndex;
                    // A fully transparent removed color skips the search and takes the first
                    // surviving color.
                    if (android.graphics.Color.alpha(removedColor) != 0) {
                        double bestDistance = Double.MAX_VALUE;
                        closestIndex = 0;
                        for (int k = 0; k < palette.length; k++) {
                            // Passes the best distance so far into colorDistance; only a strictly
                            // smaller distance wins, so on a tie the earlier palette entry stays,
                            // and an exact match ends the search.
                            double distance = typedHelper.colorDistance(removedColor, palette[k], bestDistance);
                            if (distance < bestDistance) {
                                closestIndex = k;
                                bestDistance = distance;
                            }
                            if (bestDistance == 0.0d) {
                                break;
                            }
                        }
                    } else {
                        closestIndex = 0;
                    }
                    // palette cannot be empty here: rareItems keeps entries only when at least one
                    // entry survived, so closestIndex always points into palette.
                    int replacement = palette[closestIndex];
                    int[] snapshot = pixelDrawable.pixels;
                    int index = 0;
                    // Loops over the length of the pixel array but reads pixels again at each step
                    // to write into it; only pixels still holding the removed color change.
                    for (int pixel : snapshot) {
                        int nextIndex = index + 1;
                        int[] current = pixelDrawable.pixels;
                        if (current[index] == item.color) {
                            current[index] = replacement;
                        }
                        index = nextIndex;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                int radius = this.step;
                ImageImportViewModel imageImportViewModel = this.viewModel;
                PixelDrawable pixelDrawable = this.grid;
                int width = pixelDrawable.width;
                int height = pixelDrawable.height;
                // Walks columns and then rows and writes each replacement at once, so pixels
                // visited later see neighbours that have already changed; a different loop order
                // gives a different result.
                for (int x = 0; x < width; x++) {
                    pixelLoop:
                    for (int y = 0; y < height; y++) {
                        int color = pixelDrawable.getPixel(x, y);
                        // Integer half of the radius sets the same-color search square; a radius
                        // of 1 or 0 gives half 0, so only the pixel itself lies in it and is
                        // skipped.
                        int half = radius / 2;
                        int nx = x - half;
                        int maxX = x + half;
                        // A pixel with a same-colored neighbour within the radius is left alone.
                        if (nx <= maxX) {
                            while (true) {
                                int ny = y - half;
                                int maxY = y + half;
                                if (ny <= maxY) {
                                    while (true) {
                                        if (nx >= 0 && ny >= 0 && nx < width && ny < height && (nx != x || ny != y)
                                                && pixelDrawable.getPixel(nx, ny) == color) {
                                            double dx = x - nx;
                                            double dy = y - ny;
                                            // Inside the square, a same-colored pixel counts only
                                            // within Euclidean distance radius; with radius 2 and
                                            // half 1, a diagonal neighbour at about 1.41 counts.
                                            if (Math.sqrt((dy * dy) + (dx * dx)) <= radius) {
                                                continue pixelLoop;
                                            }
                                        }
                                        if (ny == maxY) {
                                            break;
                                        }
                                        ny++;
                                    }
                                }
                                if (nx == maxX) {
                                    break;
                                }
                                nx++;
                            }
                        }
                        // LinkedHashSet keeps candidate colors in scan order, left column first
                        // and top to bottom within it, without duplicates; that order settles ties
                        // and the transparent case.
                        Set<Integer> linkedHashSet = new LinkedHashSet<>();
                        // The candidate window reaches radius minus 1 on each side: radius 2 gives
                        // a 3 by 3 block and radius 3 a 5 by 5 block, while any radius of 1 or
                        // less leaves no candidates, so no pixel changes.
                        int endX = x + radius;
                        for (int sx = x - radius + 1; sx < endX; sx++) {
                            int endY = y + radius;
                            for (int sy = y - radius + 1; sy < endY; sy++) {
                                if (sx >= 0 && sy >= 0 && sx < width && sy < height && (sx != x || sy != y)) {
                                    int neighbourColor = pixelDrawable.getPixel(sx, sy);
                                    if (neighbourColor != color) {
                                        linkedHashSet.add(neighbourColor);
                                    }
                                }
                            }
                        }
                        int[] candidates = CollectionsKt.toIntArray(linkedHashSet);
                        if (candidates.length != 0) {
                            DistanceSettings settings = imageImportViewModel.buildDitherParams();
                            ColorMatcher typedHelper = new ColorMatcher(settings, 10);
                            int closestIndex;
                            // A transparent pixel takes the first candidate in scan order without
                            // measuring distance.
                            if (android.graphics.Color.alpha(color) != 0) {
                                double bestDistance = Double.MAX_VALUE;
                                closestIndex = 0;
                                for (int k = 0; k < candidates.length; k++) {
                                    double distance = typedHelper.colorDistance(color, candidates[k], bestDistance);
                                    if (distance < bestDistance) {
                                        closestIndex = k;
                                        bestDistance = distance;
                                    }
                                    if (bestDistance == 0.0d) {
                                        break;
                                    }
                                }
                            } else {
                                closestIndex = 0;
                            }
                            // A pixel changes only when it has no same-colored neighbour in range
                            // and at least one neighbour of another color.
                            pixelDrawable.setPixel(x, y, candidates[closestIndex]);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int progress = this.step;
                ResultKt.throwOnFailure(obj);
                MutableStateFlow stateFlow = this.viewModel.stateFlow;
                Object current;
                ImageImportUiState uiState;
                int percent;
                do {
                    current = stateFlow.getValue();
                    uiState = (ImageImportUiState) current;
                    PixelDrawable pixelDrawable = this.grid;
                    // Same update as label 0, but divides in double instead of float before
                    // rounding.
                    percent = MathKt.roundToInt((double) progress / (pixelDrawable.width * pixelDrawable.height) * 100);
                } while (!stateFlow.compareAndSet(current, ImageImportUiState.copy$default(uiState, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, progress, percent, null, null, false, 0, 0, 0, -201326593, 3)));
                return Unit.INSTANCE;
            }
            case 4:
                ResultKt.throwOnFailure(obj);
                // Quantizes the grid's pixel array with step and the view model's current dither
                // parameters; this result is what invoke returns for label 4.
                return ColorQuantizer.quantize(this.grid.pixels, this.step, this.viewModel.buildDitherParams());
            default: {
                // Label 5 repeats the label 0 progress update.
                int progress = this.step;
                ResultKt.throwOnFailure(obj);
                MutableStateFlow stateFlow = this.viewModel.stateFlow;
                Object current;
                ImageImportUiState uiState;
                int percent;
                do {
                    current = stateFlow.getValue();
                    uiState = (ImageImportUiState) current;
                    PixelDrawable pixelDrawable = this.grid;
                    percent = MathKt.roundToInt((float) progress / (pixelDrawable.width * pixelDrawable.height) * 100);
                } while (!stateFlow.compareAndSet(current, ImageImportUiState.copy$default(uiState, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, progress, percent, null, null, false, 0, 0, 0, -201326593, 3)));
                return Unit.INSTANCE;
            }
        }
    }
}
