/*
 * Carries out the background steps of the PDF import screen on a PdfImportViewModel: opening the
 * document, detecting its design, rendering page previews, parsing the chart, and previewing and
 * saving the result. openDocument must run first, since it sets the document and renderers that
 * detection and page previews read. Each step reports back either by replacing the immutable
 * PdfImportState in the view model's state flow through copy calls, whose last argument marks
 * which fields keep their old value, or through the view model's setters. Work runs on the IO
 * dispatcher, and the toasts switch to the main thread.
 */
package paradise.pdfconvert

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.ads4.PdfPatternReader
import paradise.chartpdf.EmbeddedPattern
import paradise.chartpdf.PageTextExtractor
import paradise.chartpdf.PdfChartParser
import paradise.chartpdf.PdfParserSettings
import paradise.color2.PaletteRegistry
import paradise.config2.PdfPrefs
import paradise.pattern.PatternDocument

/*
 * The PDF import steps the view model and the screen start. Each is the role of one kind of an
 * R8-merged task class that stays in src/unbuilt with the other kinds it was merged with.
 */

/**
 * Design detection (billing2.CoroutineTask kind 15, detectDesign): the design reader (the PDF
 * role of the merged ads4.ColorMapper, built as PdfPatternReader) lists the pattern files embedded in the PDF; with none, it reads the
 * chart's design from the page texts. A design found is reported and presets the page ranges and
 * the settings; embedded files, a failed read or no known design report an unknown design and
 * keep the user's settings.
 */
fun detectTemplate(viewModel: PdfImportViewModel): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
    // Stays null when an IOException is caught or embedded files are found, and either case takes
    // the unknown-design path below.
    var design: PdfParserSettings? = null
    try {
        val reader = PdfPatternReader(viewModel.document, PageTextExtractor(), 15)
        val images = reader.embeddedFiles as List<EmbeddedPattern>
        if (images.isEmpty()) {
            // Reached only when the PDF embeds no pattern files.
            design = reader.detectPatternFromDocument()
        } else {
            // Mask 95 replaces only embeddedFileNames.
            viewModel.stateFlow.update { PdfImportState.copy(it as PdfImportState, null, null, null, null, false, images.map { image -> image.name }, 95) }
        }
    } catch (e: java.io.IOException) {
        // The failure is only printed; the user sees the unknown-design message.
        e.printStackTrace()
    }
    if (design == null) {
        // Mask 959 replaces only templateDetecting; mask 61 replaces the pages state and sets
        // unknownTemplate.
        viewModel.stateFlow.update {
            val state = it as PdfImportState
            PdfImportState.copy(state, null,
                PagesUiState.copy(state.pagesUiState, 0, 0, 0, 0, 0, 0, false, null, null, 0, 959),
                null, null, false, null, 61)
        }
        // return@launch ends the coroutine, so none of the detected-design updates run.
        showMessage(MyApp.context.getString(R.string.unknown_design))
        return@launch
    }
    showMessage(MyApp.context.getString(R.string.desing_detected_as, design.preset))
    // Mask 768 replaces the page ranges, templateDetecting and templateName; mask 121 replaces the
    // pages state and the settings.
    viewModel.stateFlow.update {
        val state = it as PdfImportState
        PdfImportState.copy(state, null,
            PagesUiState.copy(state.pagesUiState, design.firstChartPage, design.lastChartPage, design.firstPalettePage,
                design.lastPalettePage, design.overlap, design.pagesInRow, false, design.preset, null, 0, 768),
            design, null, false, null, 121)
    }
    // Runs after the new ranges are in the state, so the selection is built from them.
    viewModel.updatePageSelection()
}

/**
 * Toasts are shown from the main thread, so the IO coroutines switch to it and wait for the call.
 */
private suspend fun showMessage(text: String) = withContext(Dispatchers.Main) {
    android.widget.Toast.makeText(MyApp.context, text, android.widget.Toast.LENGTH_LONG).show()
}

/**
 * Result preview with one material highlighted (dispatch.ExportJob kind 3): one pixel per cell in
 * the material colour; with a material chosen, the cells of the other materials are faded.
 */
fun showResultPreview(pattern: PatternDocument, material: Material?, viewModel: PdfImportViewModel): Job =
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        // An empty grid returns before createBitmap, which rejects a zero width or height.
        if (pattern.width <= 0 || pattern.height <= 0) return@launch
        val bitmap = Bitmap.createBitmap(pattern.width, pattern.height, Bitmap.Config.ARGB_8888)
        // -1 is opaque white, so cells without a part stitch stay white; back stitches, knots and
        // beads are not drawn.
        bitmap.eraseColor(-1)
        for (stitch in pattern.stitches) {
            // Stitches outside the grid are skipped, since setPixel would throw for them.
            if (stitch.x !in 0 until pattern.width || stitch.y !in 0 until pattern.height) continue
            // Forces full alpha: a stored 0x00FF0000 becomes 0xFFFF0000.
            val color = stitch.material.color or -0x1000000
            // Other materials keep their RGB at alpha 0x40, so 0xFFFF0000 is drawn as 0x40FF0000
            // over the white. The chosen material is matched by reference, not by id.
            val shown = if (material == null || stitch.material === material) color else (color and 0xFFFFFF) or 0x40000000
            bitmap.setPixel(stitch.x, stitch.y, shown)
        }
        viewModel.setPreview(bitmap)
    }

/**
 * The start button of the result tab (helpers.ClickListener kind 5): shows the result tab, keeps
 * the page ranges in the preferences and parses with the file path and password of the screen.
 */
fun startProcessing(viewModel: PdfImportViewModel): Job {
    // Switches to the result tab at once, before the parse is launched.
    viewModel.setTab(ImportPage.Result)
    val state = viewModel.stateHolder.value as PdfImportState
    val pages = state.pagesUiState
    // The ranges are saved before parsing, so they are kept even if the parse fails.
    PdfPrefs.firstChartPage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[0], pages.firstChartPage)
    PdfPrefs.lastChartPage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[1], pages.lastChartPage)
    PdfPrefs.firstPalettePage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[2], pages.firstPalettePage)
    PdfPrefs.lastPalettePage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[3], pages.lastPalettePage)
    PdfPrefs.pagesInRow.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[5], pages.pagesInRow)
    PdfPrefs.overlap.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[4], pages.overlap)
    // The masks keep every setting except the file path, the page ranges, pagesInRow, overlap and
    // the password.
    val settings = PdfParserSettings.`copy$default`(state.settingsUiState, viewModel.cacheKeyPrefix,
        pages.firstChartPage, pages.lastChartPage, pages.firstPalettePage, pages.lastPalettePage,
        pages.pagesInRow, pages.overlap, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, viewModel.password, false, null, false, false,
        false, false, false, false, false, -67108992, 16777215)
    // The settings are built on the calling thread from one snapshot of the state; only the parse
    // runs on IO.
    return viewModel.viewModelScope.launch(Dispatchers.IO) { parseChart(settings, viewModel) }
}

/**
 * Parses the chart pages and the palette (tasks.SuspendTask case 8) with the palette the settings
 * name; a chart of zero width or height is reported as an error.
 */
fun parseChart(settings: PdfParserSettings, viewModel: PdfImportViewModel) {
    val palette = when (settings.paletteName) {
        "Luka-S" -> PaletteRegistry.getPaletteOrDefault(152)
        "DMC" -> PaletteRegistry.getPaletteOrDefault(0)
        "PNK" -> PaletteRegistry.getPaletteOrDefault(143)
        "Gamma" -> PaletteRegistry.getPaletteOrDefault(92)
        "Anchor" -> PaletteRegistry.getPaletteOrDefault(1)
        // Any palette name not listed falls back to palette 0, the same one used for "DMC".
        else -> PaletteRegistry.getPaletteOrDefault(0)
    }
    // The previous parser is flagged as cancelled before it is replaced, so only the newest
    // settings produce a result.
    viewModel.parseJob?.cancelled = true
    // The parser gets only the palette's colours, not the palette itself.
    val parser = PdfChartParser(settings, viewModel.parsingCallback, palette.getColors())
    viewModel.parseJob = parser
    try {
        // A null result ends quietly and leaves the previous error and result as they were.
        val result = parser.parse2() ?: return
        val pattern = result.rowAverages as PatternDocument
        if (pattern.width > 0 && pattern.height > 0) {
            viewModel.setError(null)
            PdfImportViewModel.setParsingResult(viewModel, result)
        } else {
            // A zero-size chart keeps the previous parsing result, since setParsingResult is not
            // called.
            viewModel.setError(MyApp.context.getString(R.string.pattern_zero_size_error))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception with no message falls back to its toString() so the error text is never
        // null.
        viewModel.setError(e.message ?: e.toString())
    }
}

/**
 * Opens the PDF with the screen's password (files.CoroutineTask kind 4): the pages are listed and
 * the template detection starts; a wrong or missing password sets requirePass.
 */
fun openDocument(viewModel: PdfImportViewModel) {
    try {
        // cacheKeyPrefix is used as the path of the PDF file.
        val file = java.io.File(viewModel.cacheKeyPrefix)
        // A missing or wrong password throws InvalidPasswordException here, before any state
        // changes.
        viewModel.document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file, viewModel.password)
        // Mask 111 replaces only requirePass.
        viewModel.stateFlow.update { PdfImportState.copy(it as PdfImportState, null, null, null, null, false, null, 111) }
        // An empty password uses the platform renderer; otherwise PDFBox renders, since the
        // platform one cannot open protected files.
        try {
            if (viewModel.password.isEmpty()) {
                val fd = android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
                viewModel.pdfRenderer = android.graphics.pdf.PdfRenderer(fd)
            } else {
                viewModel.pdfBoxRenderer = com.tom_roush.pdfbox.rendering.PDFRenderer(viewModel.document)
            }
        } catch (e: Throwable) {
            // If the platform renderer cannot open the file, PDFBox renders it instead.
            viewModel.pdfBoxRenderer = com.tom_roush.pdfbox.rendering.PDFRenderer(viewModel.document)
        }
        // Runs once the document and a renderer are both in place.
        PdfImportViewModel.buildPageList(viewModel)
        PdfImportViewModel.resetPagesState(viewModel)
    } catch (e: com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException) {
        // This catch comes before the IOException one because InvalidPasswordException is an
        // IOException in PDFBox.
        viewModel.stateFlow.update { PdfImportState.copy(it as PdfImportState, null, null, null, null, true, null, 111) }
    } catch (e: java.io.IOException) {
        e.printStackTrace()
        viewModel.setError(e.message ?: e.toString())
    }
}

/**
 * The result is saved as .dize in the "PDF Imports" folder of the app folder (tasks.SuspendTask
 * case 7), under the name the user gives (the PDF's name to begin with).
 */
fun saveResultFile(fragment: com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment, pattern: PatternDocument) {
    val folder = MyApp.getStoragePath() + "PDF Imports/"
    // mkdirs creates the folder and any missing parents; an existing folder is left as it is.
    java.io.File(folder).mkdirs()
    // The proposed name is the PDF's file name without its extension: Roses.pdf gives Roses.
    val fileName = java.io.File(fragment.viewModel.cacheKeyPrefix).nameWithoutExtension
    // The fragment learns the saved path through onFileSaved when the dialog saves.
    paradise.dialogs.SavePatternDialog(pattern, folder, fileName, null) { path -> fragment.onFileSaved(path) }
        .show(fragment.parentFragmentManager, "Save pattern")
}

/** Queues a page's preview once on the page loader (PdfPageLoadTask). */
fun queuePagePreview(pageIndex: Int, viewModel: PdfImportViewModel) {
    // The page index, as a string, is the key on the loader.
    viewModel.pageLoader.submit(pageIndex.toString()) { renderPagePreview(pageIndex, viewModel) }
}

/**
 * A page preview 300 px high (pdfconvert.PdfRenderTask; its file stays in src/unbuilt with the
 * DataStore migration internals it was merged with), put into the page's state.
 */
fun renderPagePreview(pageIndex: Int, viewModel: PdfImportViewModel) {
    var bitmap: Bitmap? = null
    // The platform renderer is preferred; PDFBox is used only when no platform renderer was
    // opened.
    val pdfRenderer = viewModel.pdfRenderer
    if (pdfRenderer != null) {
        try {
            // The platform renderer opens one page at a time.
            synchronized(pdfRenderer) {
                val page = pdfRenderer.openPage(pageIndex)
                try {
                    // Scales to a fixed height of 300 px: a 600 x 400 page gives a 300 x 200 bitmap.
                    val scale = 300f / page.height
                    val matrix = android.graphics.Matrix()
                    matrix.setScale(scale, scale)
                    val rendered = Bitmap.createBitmap(Math.round(page.width * scale), Math.round(page.height * scale), Bitmap.Config.ARGB_8888)
                    // Filled with white first, since rendering only draws the page content.
                    rendered.eraseColor(-1)
                    page.render(rendered, null, matrix, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap = rendered
                } finally {
                    // Closed also when rendering fails, or the renderer opens no further page.
                    page.close()
                }
            }
        } catch (e: Exception) {
            // A failed render leaves the page without a preview.
            e.printStackTrace()
        }
    } else {
        val renderer = viewModel.pdfBoxRenderer
        if (renderer != null) {
            // Gives the same 300 px height from the page box: a box 792 high gives a scale of
            // about 0.38.
            val scale = 300 / viewModel.document.getPage(pageIndex).bBox.height
            // Locks the renderer so parallel page loads do not render through it at the same time.
            bitmap = synchronized(renderer) { renderer.renderImage(pageIndex, scale) }
        }
    }
    // Without a bitmap the state is left untouched.
    val preview = bitmap ?: return
    viewModel.stateFlow.update {
        val state = it as PdfImportState
        // Only the page with this index gets the new bitmap; every other page is kept as it is.
        val pages = (state.pagesUiState.pages as List<*>).map { page ->
            page as PdfPageUiState
            // Mask 12 keeps both flags and replaces the preview.
            if (page.pageIndex == pageIndex) PdfPageUiState.copy(page, preview, false, false, 12) else page
        }
        PdfImportState.copy(state, null,
            PagesUiState.copy(state.pagesUiState, 0, 0, 0, 0, 0, 0, false, null, pages, 0, 767),
            null, null, false, null, 125)
    }
}
