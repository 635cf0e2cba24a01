/*
 * Turns a picture into a cross-stitch pattern: it is fitted to a target size, colour-corrected,
 * reduced to floss colours and written out as a pattern document of full stitches. One
 * MutableStateFlow holds every setting, the current stage and the progress; it is filled from app
 * preferences on creation and written back to them in onCleared. updatePalette fills
 * paletteEntries and the darkest and brightest entries, and init runs it so those lateinit fields
 * exist before correctImage or convertImage use them. convertImage calls processImage, which
 * narrows selectedEntries stage by stage and hands them to applyDithering, setting a status in the
 * state before each stage.
 */
package paradise.imageimport

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.data.floss.ColorPalette
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import paradise.color.ColorDistanceMethod
import paradise.color.ColorMapper
import paradise.color.ColorReplacer
import paradise.color.DistanceSettings
import paradise.color.DitherKernels
import paradise.color.DitheringMethod
import paradise.color.PixelReplacer
import paradise.color.ImageOps
import paradise.color.PaletteItem
import paradise.color.PixelDrawable
import paradise.color.rescaleSource
import paradise.util.ColorUtils
import paradise.util.StorageHelper
import paradise.util.ImageImportLogger
import paradise.config2.AppPreferences
import com.garrorel.crossstitch.data.floss.Material
import paradise.pattern.PatternDocument
import paradise.stitch2.PartStitch
import paradise.stitch2.StitchType
import paradise.color2.PaletteRegistry

class ImageImportViewModel : ViewModel() {
    @JvmField val logger = ImageImportLogger.instance
    private val logTag = ""

    var previewBitmap: PixelDrawable = PixelDrawable(1, 1)
    var sourceBitmap: PixelDrawable = PixelDrawable(1, 1)

    internal val maxImageSize = 1000

    /**
     * Palette colours marked for the converter, keyed by their ARGB colour; each updatePalette
     * call rebuilds this map.
     */
    val paletteEntries = mutableMapOf<Int, PaletteItem>()
    /**
     * Colours chosen for the current conversion. Insertion order is kept, so the first colour
     * found stays first in the array passed to applyDithering.
     */
    @JvmField val selectedEntries = LinkedHashMap<Int, PaletteItem>()

    /**
     * Arguments are positional and follow the constructor of ImageImportUiState. A stored
     * dithering index of -1 means no kernel (null), which matches what onCleared writes for a null
     * method. Any other index picks from DitherKernels.KERNELS, and DEFAULT's index is used when
     * nothing is stored. Only palettes that are active and are not custom, blends or special are
     * offered.
     */
    @JvmField val stateFlow = MutableStateFlow(ImageImportUiState(
        Uri.fromFile(File("")),
        ImageImportPage.PAGE_CROP,
        null,
        null,
        AppPreferences.prefs.getFloat("pref_image_brightness", 0f),
        AppPreferences.prefs.getFloat("pref_image_saturation", 0f),
        AppPreferences.prefs.getFloat("pref_image_shadows", 0f),
        AppPreferences.prefs.getFloat("pref_image_whites", 0f),
        AppPreferences.getBoolean("pref_image_need_resize", true),
        AppPreferences.getBoolean("pref_image_resize_sharpening", false),
        AppPreferences.prefs.getInt("pref_image_max_colors", 30),
        AppPreferences.prefs.getInt("pref_image_target_width", 300),
        AppPreferences.prefs.getInt("pref_image_target_height", 300),
        AppPreferences.getBoolean("pref_image_use_blends", false),
        AppPreferences.getBoolean("pref_image_remove_singles", true),
        if (AppPreferences.prefs.getInt("pref_image_dithering", DitherKernels.KERNELS.indexOf(DitherKernels.DEFAULT)) == -1)
            null
        else
            DitherKernels.KERNELS[AppPreferences.prefs.getInt("pref_image_dithering", DitherKernels.KERNELS.indexOf(DitherKernels.DEFAULT))] as DitheringMethod,
        AppPreferences.prefs.getFloat("pref_image_color_mix", 0.5f),
        AppPreferences.prefs.getInt("pref_image_min_count", 10),
        AppPreferences.prefs.getInt("pref_image_single_radius", 50),
        AppPreferences.prefs.getInt("pref_image_canvas_count", 18),
        (PaletteRegistry.palettes as List<ColorPalette>).filter { it.isActive() && !it.isCustom() && !it.isBlends() && !it.isSpecial() }.toTypedArray(),
        PaletteRegistry.getPaletteOrDefault(AppPreferences.prefs.getInt("pref_image_palette", 0)),
        100,
        100,
        Color.BLACK,
        Color.WHITE,
        0,
        0,
        null,
        ProcessingStatus.READY,
        false,
        0,
        0,
        0
    ))
    /**
     * Read-only view for observers; every write goes through stateFlow.
     */
    val stateHolder: StateFlow<ImageImportUiState> = stateFlow.asStateFlow()

    /**
     * Darkest and brightest converter colours by luminance. updatePalette assigns them, and they
     * build the ColorMapper of previews.
     */
    lateinit var mostDarkPalette: PaletteItem
    lateinit var mostBrightPalette: PaletteItem

    init {
        logger.log("init", logTag)
        // Must run here so the lateinit extremes are set before any correction or conversion.
        updatePalette(stateFlow.value.selectedPalette)
    }

    /**
     * The cropped picture (previewBitmap, set by the crop) becomes the source through the first
     * commit's rescaleSource: kept as is when it fits (or needResize is off) and within the 1000 px
     * limit, else resampled, and sharpened when resizeSharpening is on. Each fit starts from the
     * cropped picture, so a larger size can be set again after a smaller one. The target size then
     * follows the source size.
     */
    suspend fun fitSourceImage(maxWidth: Int, maxHeight: Int) {
        // The rescale runs on Default. The state update below waits for it, so it reads the new
        // source size.
        withContext(Dispatchers.Default) {
            rescaleSource(maxWidth, maxHeight)
        }
        stateFlow.update {
            it.copy(
                targetWidth = sourceBitmap.width,
                targetHeight = sourceBitmap.height
            )
        }
    }

    fun correctImage(
        brightValue: Float = stateHolder.value.brightness,
        saturation: Float = stateHolder.value.saturation,
        shadows: Float = stateHolder.value.shadows,
        whites: Float = stateHolder.value.whites
    ): PixelDrawable {
        val startTime = System.currentTimeMillis()
        val result = sourceBitmap.copy()
        // runBlocking makes this function wait on the calling thread until sampleRect finishes, so
        // the returned drawable already holds the corrected pixels.
        runBlocking {
            result.sampleRect(brightValue, saturation, shadows, whites)
        }
        logger.log("correct time", System.currentTimeMillis() - startTime)

        // The result gets a mapper built from the current palette's darkest and brightest colours,
        // the same pair updatePalette puts on the cropped image.
        result.isCorrected = true
        result.useColorMapper = true
        result.colors = ColorMapper(mostDarkPalette.color, mostBrightPalette.color)

        return result
    }

    override fun onCleared() {
        val state = stateHolder.value
        // Saves the settings so the next instance starts from them, and apply() writes in the
        // background. Dithering is stored as the kernel's index in DitherKernels.KERNELS, or -1
        // for none, and the palette is stored by code and read back through getPaletteOrDefault.
        val editor = AppPreferences.prefs.edit()

        editor.putInt("pref_image_max_colors", state.maxColors)
        editor.putInt("pref_image_target_width", state.targetWidth)
        editor.putInt("pref_image_target_height", state.targetHeight)

        editor.putBoolean("pref_image_use_blends", state.useBlends)
        editor.putBoolean("pref_image_remove_singles", state.removeSingles)
        editor.putInt("pref_image_single_radius", state.singleRadius)
        editor.putInt("pref_image_min_count", state.minCount)

        // Settings correct
        editor.putFloat("pref_image_whites", state.whites)
        editor.putFloat("pref_image_shadows", state.shadows)
        editor.putFloat("pref_image_saturation", state.saturation)
        editor.putFloat("pref_image_brightness", state.brightness)

        editor.putBoolean("pref_image_need_resize", state.needResize)
        editor.putBoolean("pref_image_resize_sharpening", state.resizeSharpening)

        // Settings stitch
        editor.putInt("pref_image_canvas_count", state.canvasCount)

        // Settings dithering
        editor.putInt("pref_image_dithering", state.ditheringMethod?.let { DitherKernels.KERNELS.indexOf(it) } ?: -1)
        editor.putFloat("pref_image_color_mix", state.colorMix)

        // Settings palette
        editor.putInt("pref_image_palette", state.selectedPalette.code)

        editor.apply()
    }

    suspend fun applyDithering(image: PixelDrawable, palette: IntArray): PixelDrawable {
        val ditheringMethod = stateHolder.value.ditheringMethod
        // With no dithering method, PixelReplacer handles each pixel and progress is the share of
        // processed pixels as a percent: 5000 of a 200 x 100 image gives 5000 * 100 / 20000 = 25.
        // With a method, ColorReplacer does the work and its callback value is stored as progress
        // without scaling.
        return if (ditheringMethod == null) {
            val replacer = PixelReplacer(palette, buildDitherParams()) { processed ->
                stateFlow.update { it.copy(progress = processed * 100 / (image.width * image.height)) }
            }
            replacer.replace(
                image.copy()
            )
        } else {
            val dither = ColorReplacer(palette, ditheringMethod, buildDitherParams())
            dither.process(image.copy()) { processed ->
                stateFlow.update { it.copy(progress = processed) }
            }
        }
    }

    /**
     * colorMix goes in as a Double, together with the first ColorDistanceMethod constant. Both
     * replacers build their settings here, so they always see the current colorMix.
     */
    fun buildDitherParams() = DistanceSettings(stateHolder.value.colorMix.toDouble(), ColorDistanceMethod.values()[0], 28)

    suspend fun processImage(
        correctedBitmap: PixelDrawable,
        darkPaletteSize: Int,
        paletteColors: IntArray,
        dither: Boolean,
        addBlends: Boolean,
        removeSingles: Boolean,
        singleRadius: Int,
        minCount: Int
    ): PixelDrawable {
        // Stages run in a fixed order, each setting its status first: optional replacement with
        // the full palette, colour reduction, palette lookup, optional blends, dithering, optional
        // single removal, then removal by minimum count. On IOException the trace is printed and a
        // 1 x 1 drawable is returned.
        try {
            // Fixed colors list
            val processedBitmap = if (dither) {
                stateFlow.update { state -> state.copy(status = ProcessingStatus.COLOR_REPLACING) }
                val replacer = PixelReplacer(paletteColors, buildDitherParams()) { processed ->
                    stateFlow.update { it.copy(progress = processed * 100 / (correctedBitmap.width * correctedBitmap.height)) }
                }
                replacer.replace(
                    correctedBitmap
                )
            } else {
                correctedBitmap.copy()
            }

            // Reduce colors
            stateFlow.update { state -> state.copy(status = ProcessingStatus.COLOR_REDUCING) }
            // Runs on Default; darkPaletteSize carries maxColors when called from convertImage.
            val quantizedPixels: IntArray = withContext(Dispatchers.Default) {
                MosaicRefiner(processedBitmap, darkPaletteSize, this@ImageImportViewModel, null).invoke(this, null) as IntArray
            }
            // The selection is cleared only after reduction has returned.
            selectedEntries.clear()

            stateFlow.update { state -> state.copy(status = ProcessingStatus.PALETTE_LOOKUP) }
            withContext(Dispatchers.Default) {
                // Each reduced colour maps to its nearest palette colour. Keys are palette
                // colours, so two reduced colours with the same nearest floss give one entry, and
                // a nearest colour missing from paletteEntries adds nothing.
                for (color in quantizedPixels) {
                    val closest = ColorUtils.findClosestColor(paletteColors, color)
                    paletteEntries[closest]?.let { selectedEntries[closest] = it }
                }
            }

            // add blends
            if (addBlends) {
                stateFlow.update { state -> state.copy(status = ProcessingStatus.BLENDS_GENERATION) }
                // Blend candidates come from the primaries of the selected flosses. The corrected
                // image is then matched against all of the candidates.
                val allowedItems = ImageOps.instanceA.collectResults(selectedEntries.values.map { it.primary }.toTypedArray())
                val allowedColors = allowedItems.map { it.color }.toIntArray()

                // replace to allowed colors
                val quantizer = PixelReplacer(allowedColors, buildDitherParams()) { processed ->
                    stateFlow.update { it.copy(progress = processed * 100 / (correctedBitmap.width * correctedBitmap.height)) }
                }
                val blended = quantizer.replace(correctedBitmap)

                // Keep the most used of the allowed colors
                withContext(Dispatchers.Default) {
                    // Only candidates among the darkPaletteSize most used colours of the blended
                    // image are kept. allowedColors and allowedItems share indexes, so the index
                    // links each colour to its item.
                    val usedColors = ImageOps.topColors(blended, darkPaletteSize)
                    selectedEntries.clear()
                    allowedItems.forEachIndexed { index, item ->
                        if (allowedColors[index] in usedColors) {
                            selectedEntries[item.color] = item
                        }
                    }
                }
            }

            // apply dithering
            stateFlow.update { it.copy(status = ProcessingStatus.DITHERING) }

            // Dithering starts again from correctedBitmap and uses only the selected colours, in
            // map order.
            val result = applyDithering(correctedBitmap, selectedEntries.map { it.value.color }.toIntArray())

            // Both refiner passes receive result and their invoke results are discarded; result
            // itself is what gets returned.
            if (removeSingles) {
                stateFlow.update {
                    it.copy(status = ProcessingStatus.SINGLES_REMOVING)
                }
                withContext(Dispatchers.Default) {
                    MosaicRefiner(this@ImageImportViewModel, result, singleRadius, null, 2).invoke(this, null)
                }
            }
            // Remove colors with too few stitches
            stateFlow.update {
                it.copy(status = ProcessingStatus.MIN_COLORS_REMOVING)
            }
            withContext(Dispatchers.Default) {
                MosaicRefiner(this@ImageImportViewModel, result, minCount, null, 1).invoke(this, null)
            }

            // READY and a progress of 0 are set together once every stage is done.
            stateFlow.update { it.copy(status = ProcessingStatus.READY, progress = 0) }
            return result
        } catch (e: IOException) {
            e.printStackTrace()
            return PixelDrawable(1, 1)
        }
    }

    fun setBrightness(value: Float) {
        // Each setter launches on Default and returns at once. The four setters differ only in the
        // first argument, 0 to 3, given to SizeTransitionLambda with the value.
        viewModelScope.launch(Dispatchers.Default) { SizeTransitionLambda(0, this@ImageImportViewModel, value).invoke(this) }
    }

    fun setSaturation(value: Float) {
        viewModelScope.launch(Dispatchers.Default) { SizeTransitionLambda(1, this@ImageImportViewModel, value).invoke(this) }
    }

    fun setShadows(value: Float) {
        viewModelScope.launch(Dispatchers.Default) { SizeTransitionLambda(2, this@ImageImportViewModel, value).invoke(this) }
    }

    fun setWhites(value: Float) {
        viewModelScope.launch(Dispatchers.Default) { SizeTransitionLambda(3, this@ImageImportViewModel, value).invoke(this) }
    }

    fun updatePalette(colorPalette: ColorPalette) {
        // Cleared first so flosses of the previous palette don't remain in the map.
        paletteEntries.clear()

        colorPalette.getColors().filter { it.useInConverter }.forEach {
            paletteEntries[it.color] = PaletteItem(it.color, it, null)
        }
        // Needs at least one colour with useInConverter: on an empty map minByOrNull gives null
        // and !! throws NullPointerException.
        mostDarkPalette = paletteEntries.entries.minByOrNull { ColorUtils.luminance(it.value.color) }!!.value
        mostBrightPalette = paletteEntries.entries.maxByOrNull { ColorUtils.luminance(it.value.color) }!!.value

        // Update colors of preview
        stateFlow.value.croppedImage?.let {
            val mapper = ColorMapper(mostDarkPalette.color, mostBrightPalette.color)
            it.useColorMapper = true
            it.colors = mapper
        }

        // darkLimit and whiteLimit follow the new extremes.
        stateFlow.update {
            it.copy(
                selectedPalette = colorPalette,
                darkLimit = mostDarkPalette.color,
                whiteLimit = mostBrightPalette.color
            )
        }

        StorageHelper.logInfo("ImageImportViewModel", "Initial palette size", paletteEntries.size)
    }

    /**
     * Converts the corrected image with the state's settings and publishes the preview and the
     * pattern: one full stitch per cell, one material per floss (or blend) left in the result.
     * Transparent cells stay empty. A result of at most 100 x 100 stitches and 30 colours may be
     * saved with Pro alone (canSaveAsPro).
     */
    suspend fun convertImage(corrected: PixelDrawable, state: ImageImportUiState): PatternDocument {
        val result = processImage(
            corrected, state.maxColors, paletteEntries.keys.toIntArray(), false,
            state.useBlends, state.removeSingles, state.singleRadius, state.minCount
        )
        val pattern = PatternDocument("")
        pattern.width = result.width
        pattern.height = result.height
        // Title is the URI's last segment without its final extension, so 'photo.final.jpg' gives
        // 'photo.final'.
        pattern.title = state.imageUri.lastPathSegment?.substringBeforeLast('.') ?: ""
        val materials = LinkedHashMap<Int, Material>()
        val stitches = ArrayList<PartStitch>()
        for (y in 0 until result.height) {
            for (x in 0 until result.width) {
                val color = result.getPixel(x, y)
                // Alpha is the top byte. A zero alpha means a transparent cell, which gets no
                // stitch.
                if (color ushr 24 == 0) continue
                // A material is made once per distinct colour, and later cells with that colour
                // reuse it.
                val material = materials.getOrPut(color) {
                    // Lookup tries the selection, then the whole palette. Failing both, it makes a
                    // new item whose floss is the nearest palette colour's primary but whose
                    // colour is the pixel's own.
                    val item = selectedEntries[color] ?: paletteEntries[color]
                        ?: PaletteItem(color, paletteEntries.getValue(ColorUtils.findClosestColor(paletteEntries.keys.toIntArray(), color)).primary, null)
                    Material(0, 0, 4194303).also {
                        // Numbering comes from the map size before insertion: the first colour
                        // gets id 0, index 0 and symbol code 33, the second gets 1, 1 and 34.
                        it.id = materials.size
                        it.index = materials.size
                        it.symbols.symbolCode = materials.size + 33
                        it.fontName = "Cross Stitch 2"
                        // An item with a secondary floss becomes a blend of primary and secondary;
                        // otherwise it becomes a single floss.
                        if (item.secondary != null) it.setBlend(item.primary, item.secondary, 1, 1, true) else it.setFloss(item.primary)
                        // Set after the floss or blend, so the material carries the pixel colour.
                        it.color = color
                    }
                }
                val stitch = PartStitch(StitchType.Full, x, y, material)
                stitches.add(stitch)
                // Each stitch goes into the stitch list, the pattern counter and its material's
                // own count.
                pattern.counter.add(stitch)
                material.countStitch(stitch)
            }
        }
        pattern.materials = materials.values.toTypedArray()
        pattern.stitches = stitches.toTypedArray()
        // For example, 100 x 80 stitches with 30 materials allows saving with Pro, while 101 x 80,
        // or 31 materials, does not.
        stateFlow.update {
            it.copy(
                resultImage = result,
                resultPattern = pattern,
                canSaveAsPro = result.width <= 100 && result.height <= 100 && materials.size <= 30
            )
        }
        return pattern
    }

    fun setMaxColors(value: Int) {
        stateFlow.update {
            // Clamped to 1..300, so 0 becomes 1 and 500 becomes 300.
            it.copy(maxColors = max(1, min(300, value)))
        }
    }

    fun setCropMode(value: ImageImportPage) {
        stateFlow.update {
            // Only the page shown changes; every other setting stays.
            it.copy(showPageNo = value)
        }
    }
}
