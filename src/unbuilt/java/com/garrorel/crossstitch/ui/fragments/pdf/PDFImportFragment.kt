/*
 * Drives the PDF import screen: it inflates the import layout, gathers its views into a hand-built
 * FragmentPdfImportBinding, and moves settings between a PdfSettings object and the on-screen
 * controls. onViewCreated reads the file path and password from the fragment arguments, shows the
 * pages tab, attaches the shared click listeners and tab observer, and creates the detection task,
 * the result tab and the settings tab. It then copies the settings into the views and starts
 * LoadPdfCoroutine on the IO dispatcher. The binding exists only between onCreateView and
 * onDestroyView, and settingsTab and resultTab exist only once onViewCreated has assigned them, so
 * every binding!! access and every call into the tabs must happen inside that window.
 * applySettingsToViews and readSettingsFromViews mirror each other: one fills the controls from
 * PdfSettings and the other writes the controls back into the same settings instance.
 */
package com.garrorel.crossstitch.ui.fragments.pdf

import actions.StartProcessingListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import databinding.FragmentPdfImportBinding
import databinding.PagesTabBinding
import databinding.SettingsTabBinding
import handlers.StopProcessingListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.SaveDizeListener
import logging.Logger
import n8.f_2
import pdfimport.LoadPdfCoroutine
import pdfimport.PdfDetectionTask
import pdfimport.PdfImportClickListener
import pdfimport.ResultObserver
import pdfimport.ResultTab
import pdfparser.PdfReader
import pdfparser.PdfSettings
import settingsui.SettingsTab
import kotlin.math.max

/**
 * Fragment that owns the import state, meaning the settings, the password and the reader, and
 * hands itself to the listeners and helper objects so they can reach that state and the binding.
 */
class PDFImportFragment : BaseFragment() {

    /**
     * Nullable because it exists only while the view does: onCreateView assigns it and
     * onDestroyView clears it, so each binding!! below throws a NullPointerException outside that
     * span.
     */
    var binding: FragmentPdfImportBinding? = null
    /**
     * Assigned in onViewCreated, and it must be set before applySettingsToViews or
     * readSettingsFromViews run, because both read its binding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsTab: SettingsTab
    /**
     * Also assigned in onViewCreated; releaseResources reads it, so that call requires
     * onViewCreated to have reached the assignment.
     */
    lateinit var resultTab: ResultTab
    /**
     * Stays null until it is set from outside this file; releaseResources closes its reader
     * through safe calls, so a null reader or a null inner reader is skipped.
     */
    var pdfReader: PdfReader? = null
    /**
     * One instance lives for the whole fragment; onViewCreated fills in its file path and
     * password, and readSettingsFromViews overwrites its fields in place rather than replacing the
     * object.
     */
    var settings: PdfSettings = PdfSettings(0)
    /**
     * Copy of the password taken from the arguments in onViewCreated, and it is what gets passed
     * to PdfDetectionTask.
     */
    var pass: String = ""
    /**
     * The listeners are built once per fragment instance and hold a reference to it, so the same
     * objects are attached again each time the view is recreated.
     */
    val onNextClickListener = PdfImportClickListener(this)
    val onStartClickListener = StartProcessingListener(1, this)
    val onStopClickListener = StopProcessingListener(this, 2)
    val onSaveDizeClickListener = SaveDizeListener(1, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment system attaches the returned view; the resulting
        // root is what gets cast to ConstraintLayout for the binding.
        val view = inflater.inflate(R.layout.fragment_pdf_import, container, false)

        // Each required lookup fails fast, throwing with the resource name of the missing ID, so a
        // layout edit that drops a view crashes here rather than later at first use.
        val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnNext)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnNext))
        val btnSaveDize = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnSaveDize)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSaveDize))
        val btnStartProcessing = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnStartProcessing)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnStartProcessing))
        val btnStopProcessing = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnStopProcessing)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnStopProcessing))
        val ivResultPattern = ViewBindings.findChildViewById<PhotoView>(view, R.id.ivResultPattern)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivResultPattern))
        // pages is the container of the pages tab, and the lookups that follow search inside it,
        // not the whole root, so those IDs only need to be unique within that subtree.
        val pages = ViewBindings.findChildViewById<View>(view, R.id.pages)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pages))
        val btnEndChartPage = ViewBindings.findChildViewById<Button>(pages, R.id.btnEndChartPage)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.btnEndChartPage))
        val btnSinglePagePalette = ViewBindings.findChildViewById<Button>(pages, R.id.btnSinglePagePalette)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.btnSinglePagePalette))
        val cbAutoPages = ViewBindings.findChildViewById<CheckBox>(pages, R.id.cbAutoPages)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.cbAutoPages))
        val cbDebug = ViewBindings.findChildViewById<CheckBox>(pages, R.id.cbDebug)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.cbDebug))
        // optional view, no null check
        val controls = ViewBindings.findChildViewById<ConstraintLayout>(pages, R.id.controls)
        // The page range fields are read by readSettingsFromViews with toInt, so their text has to
        // parse as an integer by the time settings are read.
        val etFirstPage = ViewBindings.findChildViewById<EditText>(pages, R.id.etFirstPage)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.etFirstPage))
        val etFirstPalette = ViewBindings.findChildViewById<EditText>(pages, R.id.etFirstPalette)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.etFirstPalette))
        val etLastPage = ViewBindings.findChildViewById<EditText>(pages, R.id.etLastPage)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.etLastPage))
        val etLastPalette = ViewBindings.findChildViewById<EditText>(pages, R.id.etLastPalette)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.etLastPalette))
        val etPagesInRow = ViewBindings.findChildViewById<EditText>(pages, R.id.etPagesInRow)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.etPagesInRow))
        // Several views looked up from here on, such as this progress bar and the chart and
        // palette labels, are still required to exist even though they are not passed into
        // PagesTabBinding.
        val pbDesignDetection = ViewBindings.findChildViewById<ProgressBar>(pages, R.id.pbDesignDetection)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.pbDesignDetection))
        val rvPages = ViewBindings.findChildViewById<RecyclerView>(pages, R.id.rvPages)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.rvPages))
        val sbOverlapping = ViewBindings.findChildViewById<SeekBar>(pages, R.id.sbOverlapping)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.sbOverlapping))
        val settingsDetectionProgress = ViewBindings.findChildViewById<ConstraintLayout>(pages, R.id.settingsDetectionProgress)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.settingsDetectionProgress))
        val textView = ViewBindings.findChildViewById<TextView>(pages, R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.textView))
        val tvChartPages = ViewBindings.findChildViewById<TextView>(pages, R.id.tvChartPages)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.tvChartPages))
        val tvChartTo = ViewBindings.findChildViewById<TextView>(pages, R.id.tvChartTo)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.tvChartTo))
        val tvPalettePages = ViewBindings.findChildViewById<TextView>(pages, R.id.tvPalettePages)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.tvPalettePages))
        val tvPaletteTo = ViewBindings.findChildViewById<TextView>(pages, R.id.tvPaletteTo)
            ?: throw NullPointerException("Missing required view with ID: " + pages.resources.getResourceName(R.id.tvPaletteTo))
        val pbProcess = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbProcess)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pbProcess))
        val rvMaterials = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMaterials)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvMaterials))
        // Inside onCreateView this local named settings shadows the PdfSettings property, so every
        // use of settings below this point in the method means the included settings view.
        val settings = ViewBindings.findChildViewById<View>(view, R.id.settings)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.settings))
        val cbAlternativeFonts = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbAlternativeFonts)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbAlternativeFonts))
        val cbBlends = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbBlends)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbBlends))
        val cbDMC032isKreinik = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbDMC032isKreinik)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbDMC032isKreinik))
        val cbDetectBackStitches = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbDetectBackStitches)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbDetectBackStitches))
        val cbDetectDiagonalStitches = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbDetectDiagonalStitches)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbDetectDiagonalStitches))
        val cbDetectHalfStitches = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbDetectHalfStitches)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbDetectHalfStitches))
        val cbFilterGridLines = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbFilterGridLines)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbFilterGridLines))
        val cbFilterSmallDiagonalLines = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbFilterSmallDiagonalLines)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbFilterSmallDiagonalLines))
        val cbIgnore2charDMC = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbIgnore2charDMC)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbIgnore2charDMC))
        val cbIgnoreBrackets = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbIgnoreBrackets)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbIgnoreBrackets))
        val cbIgnoreDifferentCrossStitchFonts = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbIgnoreDifferentCrossStitchFonts)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbIgnoreDifferentCrossStitchFonts))
        val cbIgnoreSymbolColors = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbIgnoreSymbolColors)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbIgnoreSymbolColors))
        val cbIgnoreWhite = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbIgnoreWhite)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbIgnoreWhite))
        val cbNextBlend = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbNextBlend)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbNextBlend))
        val cbOnlySinglePaletteSymbols = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbOnlySinglePaletteSymbols)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbOnlySinglePaletteSymbols))
        val cbPrevBlend = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbPrevBlend)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbPrevBlend))
        val cbRoundX = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbRoundX)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbRoundX))
        val cbRoundY = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbRoundY)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbRoundY))
        val cbSeparateWords = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbSeparateWords)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbSeparateWords))
        val cbSortByCode = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbSortByCode)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbSortByCode))
        val cbUseCharCodes = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbUseCharCodes)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbUseCharCodes))
        val cbUseRects = ViewBindings.findChildViewById<CheckBox>(settings, R.id.cbUseRects)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.cbUseRects))
        // The password field is written by applySettingsToViews from settings.pass and read back
        // by readSettingsFromViews.
        val etPass = ViewBindings.findChildViewById<EditText>(settings, R.id.etPass)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.etPass))
        // The spinner position is treated as an index into the pdf_palettes string array in both
        // directions, so its entries and that array have to stay in the same order.
        val spPalette = ViewBindings.findChildViewById<Spinner>(settings, R.id.spPalette)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.spPalette))
        val tvAdvanced = ViewBindings.findChildViewById<TextView>(settings, R.id.tvAdvanced)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.tvAdvanced))
        val tvColors = ViewBindings.findChildViewById<TextView>(settings, R.id.tvColors)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.tvColors))
        val tvPalette = ViewBindings.findChildViewById<TextView>(settings, R.id.tvPalette)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.tvPalette))
        val tvPdfPass = ViewBindings.findChildViewById<TextView>(settings, R.id.tvPdfPass)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.tvPdfPass))
        val tvStitches = ViewBindings.findChildViewById<TextView>(settings, R.id.tvStitches)
            ?: throw NullPointerException("Missing required view with ID: " + settings.resources.getResourceName(R.id.tvStitches))
        // The tab containers and the tab layout come from the root view, not from the included
        // pages or settings views.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
        val tabPages = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.tabPages)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabPages))
        val tabResult = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.tabResult)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabResult))
        val tabSettings = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.tabSettings)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabSettings))
        val tvProcessingStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvProcessingStatus)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvProcessingStatus))

        // The binding constructors take their arguments by position, so this order has to match
        // their parameter lists; the cast throws ClassCastException if the layout root is not a
        // ConstraintLayout.
        binding = FragmentPdfImportBinding(
            view as ConstraintLayout,
            btnNext,
            btnSaveDize,
            btnStartProcessing,
            btnStopProcessing,
            ivResultPattern,
            PagesTabBinding(
                btnEndChartPage,
                btnSinglePagePalette,
                cbAutoPages,
                cbDebug,
                etFirstPage,
                etFirstPalette,
                etLastPage,
                etLastPalette,
                etPagesInRow,
                rvPages,
                sbOverlapping,
                settingsDetectionProgress,
            ),
            pbProcess,
            rvMaterials,
            SettingsTabBinding(
                cbAlternativeFonts,
                cbBlends,
                cbDMC032isKreinik,
                cbDetectBackStitches,
                cbDetectDiagonalStitches,
                cbDetectHalfStitches,
                cbFilterGridLines,
                cbFilterSmallDiagonalLines,
                cbIgnore2charDMC,
                cbIgnoreBrackets,
                cbIgnoreDifferentCrossStitchFonts,
                cbIgnoreSymbolColors,
                cbIgnoreWhite,
                cbNextBlend,
                cbOnlySinglePaletteSymbols,
                cbPrevBlend,
                cbSeparateWords,
                cbSortByCode,
                cbUseCharCodes,
                cbUseRects,
                etPass,
                spPalette,
            ),
            tabLayout,
            tabPages,
            tabResult,
            tabSettings,
            tvProcessingStatus,
        )
        // The same inflated view is both stored in the binding as its root and returned to the
        // fragment system.
        return view
    }

    /**
     * The view is released before the binding is cleared; after this point any binding!! access,
     * including ones from coroutines still running, throws a NullPointerException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        binding = null
    }

    /**
     * Points at the same layout that onCreateView inflates explicitly.
     */
    override val layoutId = R.layout.fragment_pdf_import
    /**
     * Nothing is restored from saved state; the file path and password come from the arguments
     * again each time onViewCreated runs.
     */
    override fun restoreState(savedState: Bundle) {
    }

    /**
     * Nothing is saved, so edits made in the controls are not written into the bundle.
     */
    override fun saveState(outState: Bundle) {
    }

    /**
     * Order matters here: arguments first, then listeners, then the tab objects, and only then
     * applySettingsToViews, since it reads settingsTab.binding, and last the PDF load.
     */
    override fun onViewCreated() {
        if (activity == null) {
            requireActivity().finish()
            return
        }

        // requireArguments throws IllegalStateException when there is no arguments bundle, and the
        // !! throws when the key is missing, so both ARG_FILEPATH and ARG_PASSWORD have to be
        // supplied.
        settings.filePath = requireArguments().getString(ARG_FILEPATH)!!
        settings.pass = requireArguments().getString(ARG_PASSWORD)!!
        // Captured here, before the settings view can change settings.pass, so later edits in
        // etPass do not affect this field.
        pass = settings.pass
        Logger.log(3, "PDFImportFragment", "Load PDF", settings.filePath)
        f_2.a().b("Load PDF filepath = ${settings.filePath}")
        // Starts in the pages tab state: only the pages container and the Next button are visible.
        showProcessingVisibility()

        // The observer is handed the fragment so it can react to tab changes using the fragment's
        // state.
        binding!!.tabLayout.addOnTabSelectedListener(ResultObserver(this@PDFImportFragment))

        // set button click listeners
        binding!!.btnNext.setOnClickListener(onNextClickListener)
        // The buttons share the fragment-level listener instances declared above rather than
        // creating new ones per view.
        binding!!.btnSaveDize.setOnClickListener(onSaveDizeClickListener)
        binding!!.btnStartProcessing.setOnClickListener(onStartClickListener)
        binding!!.btnStopProcessing.setOnClickListener(onStopClickListener)

        // init pdf detection task
        PdfDetectionTask(
            requireContext(),
            settings.filePath,
            pass,
            binding!!,
            lifecycleScope
        )

        // init result tab and settings tab
        resultTab = ResultTab(requireContext(), binding!!, lifecycleScope)
        // Must come before applySettingsToViews on the next line, which reads this object's
        // binding.
        settingsTab = SettingsTab(binding!!)

        // At this point settings holds only the file path and password from the arguments plus
        // whatever PdfSettings(0) sets, so the controls show those values.
        applySettingsToViews(settings)
        // Copied to a local so that the coroutine captures the path string as it is now, not the
        // settings object.
        val filePath = settings.filePath

        // The detection progress container is shown before the load starts on a background thread.
        binding!!.pages.settingsDetectionProgress.visibility = View.VISIBLE
        // Runs on Dispatchers.IO inside lifecycleScope, so the work is cancelled when the
        // fragment's lifecycle is destroyed; LoadPdfCoroutine gets the fragment and the captured
        // path.
        lifecycleScope.launch(Dispatchers.IO) { LoadPdfCoroutine(this@PDFImportFragment, filePath) }
    }

    /**
     * Asks a running processor, if there is one, to stop through its stopRequested flag, then
     * closes the PDF reader if one was set.
     */
    override fun releaseResources() {
        resultTab.processor?.let {
            it.stopRequested = true
        }
        pdfReader?.reader?.close()
    }

    companion object {

        const val DEFAULT_MODE = 0

        /**
         * Argument keys read by onViewCreated; whoever creates this fragment must put both strings
         * under these keys.
         */
        private const val ARG_FILEPATH = "arg:filepath"
        private const val ARG_PASSWORD = "arg:pass"
    }

    /**
     * Writes every field of the given settings into the controls; example: with firstPage 3 and
     * all other range values 1, the check is true, so the four range fields show 3, 1, 1 and 1.
     */
    fun applySettingsToViews(settings: PdfSettings) {
        // Throws if called after onDestroyView, because binding is null then.
        val b = binding!!
        // The page and palette range fields are only overwritten when at least one of the four
        // values differs from 1; when all four equal 1, the fields keep whatever text they already
        // hold.
        if (settings.firstPage != 1 || settings.lastPage != 1 || settings.firstPalette != 1 || settings.lastPalette != 1) {
            b.pages.etFirstPage.setText(settings.firstPage.toString())
            b.pages.etLastPage.setText(settings.lastPage.toString())
            b.pages.etFirstPalette.setText(settings.firstPalette.toString())
            b.pages.etLastPalette.setText(settings.lastPalette.toString())
        }

        // Every write below goes through settingsTab.binding, so settingsTab must already be
        // initialized.
        val s = this.settingsTab.binding
        // A pagesInRow of 0 stands for automatic detection, which ticks the checkbox; etPagesInRow
        // still receives the number, so it shows "0" in that case.
        s.pages.cbAutoPages.isChecked = settings.pagesInRow == 0
        s.pages.etPagesInRow.setText(settings.pagesInRow.toString())
        s.pages.sbOverlapping.progress = settings.overlapping
        s.settings.cbBlends.isChecked = settings.blends
        s.settings.cbPrevBlend.isChecked = settings.prevBlend
        s.settings.cbNextBlend.isChecked = settings.nextBlend
        s.settings.cbIgnoreBrackets.isChecked = settings.ignoreBrackets
        s.settings.cbIgnore2charDMC.isChecked = settings.ignore2charDmc
        s.settings.cbIgnoreWhite.isChecked = settings.ignoreWhite
        s.settings.cbDetectHalfStitches.isChecked = settings.detectHalfStitches
        s.settings.cbDMC032isKreinik.isChecked = settings.dmc032IsKreinik
        s.settings.cbUseCharCodes.isChecked = settings.useCharCodes
        s.settings.cbSeparateWords.isChecked = settings.separateWords
        s.settings.cbSortByCode.isChecked = settings.sortByCode
        s.settings.cbUseRects.isChecked = settings.useRects
        s.settings.cbIgnoreSymbolColors.isChecked = settings.ignoreSymbolColors

        val palettes =
            MyApp.getContext().resources.getStringArray(R.array.pdf_palettes).toList()
        // indexOf returns -1 for a palette missing from the array, and max raises that to 0;
        // example: an unknown name selects the first entry and an exact match at index 2 selects
        // 2.
        val selected = max(0, palettes.indexOf(settings.palette))
        s.settings.spPalette.setSelection(selected)
        // Shows the current settings.pass, which on first use is the password from the arguments.
        s.settings.etPass.setText(settings.pass)
        s.settings.cbDetectDiagonalStitches.isChecked = settings.detectDiagonalStitches
        s.settings.cbDetectBackStitches.isChecked = settings.detectBackStitches
        s.settings.cbFilterGridLines.isChecked = settings.filterGridLines
        s.settings.cbFilterSmallDiagonalLines.isChecked = settings.filterSmallDiagonalLines
        s.settings.cbIgnoreDifferentCrossStitchFonts.isChecked = settings.ignoreDifferentFonts
        s.settings.cbOnlySinglePaletteSymbols.isChecked = settings.onlySinglePaletteSymbols
        s.settings.cbAlternativeFonts.isChecked = settings.alternativeFonts
    }

    /**
     * Reverse of applySettingsToViews, copying control state into the fragment's settings in
     * place; each toInt throws NumberFormatException on empty or non-numeric text.
     */
    fun readSettingsFromViews() {
        val b = binding!!
        // Local alias to the same settings object, so every assignment below changes the property
        // directly.
        val settings = this.settings
        b.pages.apply {
            // Values of zero or less become 0; example: "-2" gives 0 and "5" gives 5. lastPage and
            // lastPalette are stored as parsed, with no such clamp.
            settings.firstPage = etFirstPage.text.toString().toInt().takeIf { it > 0 } ?: 0
            settings.lastPage = etLastPage.text.toString().toInt()
            settings.firstPalette = etFirstPalette.text.toString().toInt().takeIf { it > 0 } ?: 0
            settings.lastPalette = etLastPalette.text.toString().toInt()
        }

        // Reads through settingsTab.binding, so settingsTab must be initialized, just as it must
        // for applySettingsToViews.
        val s = this.settingsTab.binding
        settings.apply {
            // 0 means the number of pages in a row is detected automatically
            settings.pagesInRow =
                if (!s.pages.cbAutoPages.isChecked) s.pages.etPagesInRow.text.toString().toInt() else 0
            // The seek bar progress is stored as is, which is the same value applySettingsToViews
            // writes back.
            settings.overlapping = s.pages.sbOverlapping.progress
            settings.blends = s.settings.cbBlends.isChecked
            settings.prevBlend = s.settings.cbPrevBlend.isChecked
            settings.nextBlend = s.settings.cbNextBlend.isChecked
            settings.ignoreBrackets = s.settings.cbIgnoreBrackets.isChecked
            settings.ignore2charDmc = s.settings.cbIgnore2charDMC.isChecked
            settings.ignoreWhite = s.settings.cbIgnoreWhite.isChecked
            settings.detectHalfStitches = s.settings.cbDetectHalfStitches.isChecked
            settings.dmc032IsKreinik = s.settings.cbDMC032isKreinik.isChecked
            settings.useCharCodes = s.settings.cbUseCharCodes.isChecked
            settings.separateWords = s.settings.cbSeparateWords.isChecked
            settings.sortByCode = s.settings.cbSortByCode.isChecked
            settings.useRects = s.settings.cbUseRects.isChecked
            settings.ignoreSymbolColors = s.settings.cbIgnoreSymbolColors.isChecked
            val palettes =
                MyApp.getContext().resources.getStringArray(R.array.pdf_palettes).toList()
            // The spinner position indexes straight into the same pdf_palettes array that
            // applySettingsToViews searches, so the stored palette is that array's string at the
            // selected position.
            settings.palette = palettes[s.settings.spPalette.selectedItemPosition]
            // Only settings.pass is updated here; the fragment's pass field keeps the value taken
            // from the arguments.
            settings.pass = s.settings.etPass.text.toString()
            settings.detectDiagonalStitches = s.settings.cbDetectDiagonalStitches.isChecked
            settings.detectBackStitches = s.settings.cbDetectBackStitches.isChecked
            settings.filterGridLines = s.settings.cbFilterGridLines.isChecked
            settings.filterSmallDiagonalLines = s.settings.cbFilterSmallDiagonalLines.isChecked
            settings.ignoreDifferentFonts =
                s.settings.cbIgnoreDifferentCrossStitchFonts.isChecked
            settings.onlySinglePaletteSymbols = s.settings.cbOnlySinglePaletteSymbols.isChecked
            settings.alternativeFonts = s.settings.cbAlternativeFonts.isChecked
        }

    }

    /**
     * Puts the screen in the pages tab state by hiding the result and settings containers and all
     * buttons except Next; it reads binding!!, so it only works while the view exists.
     */
    fun showProcessingVisibility() {
        binding!!.apply {
            tabResult.visibility = android.view.View.GONE
            tabSettings.visibility = android.view.View.GONE
            tabPages.visibility = android.view.View.VISIBLE
            btnNext.visibility = View.VISIBLE
            btnSaveDize.visibility = View.GONE
            btnStartProcessing.visibility = View.GONE
            btnStopProcessing.visibility = View.GONE
        }
    }
}
