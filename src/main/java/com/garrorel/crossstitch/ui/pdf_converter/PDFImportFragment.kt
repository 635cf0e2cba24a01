/*
 * Drives a three-tab PDF import screen from a view model shared with the host activity. Text
 * fields, checkboxes, the palette spinner and the tab bar write their values into that model. A
 * coroutine tied to the view's lifecycle collects the model's state and passes each state to
 * render. render pushes the values back into the same views, switches the tab layouts and buttons,
 * and shows errors or a password prompt. It compares before it writes the tab, the number fields
 * and both lists, so an unchanged value does not start another round. Saving is gated on PRO
 * access; the other public methods open the page viewer, a page menu, the material editor, or the
 * saved pattern.
 */
package com.garrorel.crossstitch.ui.pdf_converter

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.ui.material_edit.MaterialEditDialog
import com.google.android.material.tabs.TabLayout
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paradise.billing.BillingActivity
import paradise.billing2.TempProState
import paradise.chartpdf.PdfParserSettings
import paradise.pattern.PatternDocument
import paradise.pattern2.PatternHolder
import paradise.pdfconvert.ImportPage
import paradise.pdfconvert.MaterialAdapter
import paradise.pdfconvert.MaterialCallback
import paradise.pdfconvert.PageAdapter
import paradise.pdfconvert.PageMenuHandler
import paradise.pdfconvert.PagesUiState
import paradise.pdfconvert.PdfImportState
import paradise.pdfconvert.PdfImportViewModel
import paradise.pdfconvert.openDocument
import paradise.pdfpreview.BitmapCache
import paradise.pdfpreview.PdfPageViewerDialog
import paradise.pdfconvert.saveResultFile
import paradise.pdfconvert.startProcessing

/**
 * The import screen (written from its callers): the pages tab (chart and palette page ranges, the
 * page list: pdfconvert.PageAdapter, each page's viewer and menu), the settings tab and the result
 * tab (progress, preview, the materials: pdfconvert.MaterialAdapter, to select, edit or delete;
 * start, stop and save), drawn from the view model's state.
 */
class PDFImportFragment : Fragment(R.layout.fragment_pdf_import) {

    /**
     * activityViewModels gives one instance per host activity, so the import state outlives this
     * fragment's view and is shared with any fragment of that activity that asks for the same
     * type.
     */
    val viewModel: PdfImportViewModel by activityViewModels()

    /**
     * Set before the password dialog opens, so later states that still report requirePass do not
     * stack a second dialog. Reset on OK, so a document that still needs a password after
     * reopening is asked for again.
     */
    private var passwordAsked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)!!
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position indexes ImportPage.values(), so the layout's tabs must keep the
                // enum's order. render selects a tab only when it differs, which keeps this
                // listener and render from calling each other again and again.
                viewModel.setTab(ImportPage.values()[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Each number field writes one value of the page state through the copy call beside it.
        // pageInput ignores text that is not a whole number and refreshes the page selection after
        // each accepted value.
        pageInput(view, R.id.etFirstChartPage) { p, n -> PagesUiState.copy(p, n, 0, 0, 0, 0, 0, false, null, null, 0, 1022) }
        pageInput(view, R.id.etLastChartPage) { p, n -> PagesUiState.copy(p, 0, n, 0, 0, 0, 0, false, null, null, 0, 1021) }
        pageInput(view, R.id.etFirstPalettePage) { p, n -> PagesUiState.copy(p, 0, 0, n, 0, 0, 0, false, null, null, 0, 1019) }
        pageInput(view, R.id.etLastPalettePage) { p, n -> PagesUiState.copy(p, 0, 0, 0, n, 0, 0, false, null, null, 0, 1015) }
        pageInput(view, R.id.etOverlap) { p, n -> PagesUiState.copy(p, 0, 0, 0, 0, n, 0, false, null, null, 0, 1007) }
        pageInput(view, R.id.etPagesInRow) { p, n -> PagesUiState.copy(p, 0, 0, 0, 0, 0, n, false, null, null, 0, 991) }
        view.findViewById<RecyclerView>(R.id.rvPages)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter receives the view model and this fragment; render later sets its items
            // from pagesUiState.
            adapter = PageAdapter(viewModel, this@PDFImportFragment)
        }
        // Select, delete and edit a result material (dispatch.SwitchDispatcher case 10).
        view.findViewById<RecyclerView>(R.id.rvMaterials)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = MaterialAdapter(requireContext(), MaterialCallback(this@PDFImportFragment, 0),
                MaterialCallback(this@PDFImportFragment, 1), MaterialCallback(this@PDFImportFragment, 2))
        }

        // render reads the same string array to turn the stored palette name back into a spinner
        // position, so both lookups depend on this one resource.
        val palettes = resources.getStringArray(R.array.pdf_palettes)
        val spPalette = view.findViewById<Spinner>(R.id.spPalette)!!
        spPalette.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, palettes)
        spPalette.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // The palette is stored by name, not by position: choosing position 2 stores
                // palettes[2], and render looks that name up again.
                viewModel.updateSettings { s -> (s as PdfParserSettings).copySetting { it.paletteName = palettes[position] } }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // A checkbox reports only a real change of its checked state, so render setting it to the
        // value already stored does not call updateSettings again.
        settingBox(view, R.id.cbDetectBlends) { s, b -> s.detectBlends = b }
        settingBox(view, R.id.cbDetectHalfStitches) { s, b -> s.detectHalfStitches = b }
        settingBox(view, R.id.cbIgnoreWhite) { s, b -> s.ignoreWhite = b }
        settingBox(view, R.id.cbSortByCodes) { s, b -> s.sortByCodes = b }

        view.findViewById<Button>(R.id.btnStart)!!.setOnClickListener { startProcessing(viewModel) }
        view.findViewById<Button>(R.id.btnStop)!!.setOnClickListener { viewModel.cancelParsing() }
        view.findViewById<Button>(R.id.btnSave)!!.setOnClickListener {
            // Saving needs a finished parsing result; without one the click does nothing. The
            // result's rowAverages is cast to PatternDocument.
            val result = viewModel.parsingResult
            if (result != null) saveResult(result.rowAverages as PatternDocument)
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateHolder.collect { render(it as PdfImportState) }
        }
    }

    /** Saving is for PRO users (or a temporary PRO access); others get the PRO notice. */
    fun saveResult(pattern: PatternDocument) {
        // The host must be a BillingActivity. Either permanent PRO or the temporary PRO flag lets
        // the file be written.
        val activity = requireActivity() as BillingActivity
        if (activity.isPro() || TempProState.stateFlow.value as Boolean) {
            saveResultFile(this, pattern)
        } else {
            AlertDialog.Builder(activity)
                .setMessage(R.string.pro_users_pdf)
                .setPositiveButton(R.string.buy_pro) { _, _ -> activity.purchasePro() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * After a save (pdfconvert.PdfImportFlow kind 1): shows the path, closes the import, opens the
     * saved pattern in the viewer, then shows an ad to users without PRO.
     */
    fun onFileSaved(filePath: String) {
        Toast.makeText(requireContext(), getString(R.string.was_saved_as, filePath), Toast.LENGTH_LONG).show()
        val activity = requireActivity() as BillingActivity
        // finish only marks the activity to close, so the nav controller looked up next can still
        // navigate to the pattern viewer within this call.
        activity.finish()
        val navController = NavHostFragment.findNavController(this)
        val args = Bundle()
        args.putString("arg:filepath", filePath)
        // Navigation is skipped unless the current destination defines this action, because
        // navigate with an action the destination lacks throws IllegalArgumentException.
        if (navController.currentDestination?.getAction(R.id.action_pdf_converter_to_pattern_view_activity) != null) {
            navController.navigate(R.id.action_pdf_converter_to_pattern_view_activity, args)
        }
        // The interstitial depends only on permanent PRO; the temporary flag checked in saveResult
        // is not consulted here.
        if (!activity.isPro()) {
            activity.getAdsManager().showInterstitial(activity, null)
        }
    }

    private fun render(state: PdfImportState) {
        // view is null once onDestroyView has run, and a state that arrives then is dropped.
        val view = view ?: return
        if (state.requirePass && !passwordAsked) {
            passwordAsked = true
            askPassword()
        }
        val tabs = view.findViewById<TabLayout>(R.id.tabs)!!
        val tabIndex = state.selectedTab.ordinal
        // Selecting only a differing tab avoids firing onTabSelected, and so setTab, again with
        // the same page.
        if (tabs.selectedTabPosition != tabIndex) tabs.getTabAt(tabIndex)?.select()
        val layouts = listOf(R.id.firstTabLayout, R.id.secondTabLayout, R.id.thirdTabLayout)
        // The three layouts follow tab order: an ordinal of 1 shows secondTabLayout and sets the
        // other two to GONE.
        layouts.forEachIndexed { i, id -> view.findViewById<View>(id)!!.visibility = if (i == tabIndex) View.VISIBLE else View.GONE }

        val pages = state.pagesUiState
        // showNumber leaves a focused field alone, so what the user is typing is not replaced by
        // the stored number.
        showNumber(view, R.id.etFirstChartPage, pages.firstChartPage)
        showNumber(view, R.id.etLastChartPage, pages.lastChartPage)
        showNumber(view, R.id.etFirstPalettePage, pages.firstPalettePage)
        showNumber(view, R.id.etLastPalettePage, pages.lastPalettePage)
        showNumber(view, R.id.etOverlap, pages.overlap)
        showNumber(view, R.id.etPagesInRow, pages.pagesInRow)
        val pageAdapter = view.findViewById<RecyclerView>(R.id.rvPages)!!.adapter as PageAdapter
        // The page lists are compared by equality, so a new but equal list does not reset the
        // adapter.
        if (pageAdapter.items != pages.pages) {
            pageAdapter.items = pages.pages
            pageAdapter.notifyDataSetChanged()
        }

        val settings = state.settingsUiState
        view.findViewById<CheckBox>(R.id.cbDetectBlends)!!.isChecked = settings.detectBlends
        view.findViewById<CheckBox>(R.id.cbDetectHalfStitches)!!.isChecked = settings.detectHalfStitches
        view.findViewById<CheckBox>(R.id.cbIgnoreWhite)!!.isChecked = settings.ignoreWhite
        view.findViewById<CheckBox>(R.id.cbSortByCodes)!!.isChecked = settings.sortByCodes
        val palettes = resources.getStringArray(R.array.pdf_palettes)
        // indexOf gives -1 for a name missing from the array, and maxOf turns that into 0, the
        // first palette. Passing false sets the position without animation.
        view.findViewById<Spinner>(R.id.spPalette)!!.setSelection(maxOf(0, palettes.indexOf(settings.paletteName)), false)

        val result = state.resultUiState
        if (result.error != null) {
            AlertDialog.Builder(requireContext()).setMessage(result.error).setPositiveButton(R.string.ok, null).show()
            // The error is cleared right after its dialog opens, so the next state carries none
            // and one error produces one dialog.
            viewModel.setError(null)
        }
        val progress = view.findViewById<ProgressBar>(R.id.progress)!!
        progress.visibility = if (result.processing) View.VISIBLE else View.GONE
        progress.progress = result.progress
        view.findViewById<TextView>(R.id.tvMode)!!.apply {
            text = result.pdfModeDescription
            visibility = if (result.processing) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.tvResultInfo)!!.text = result.pageCountText
        // Start and stop follow the processing flag in opposite ways, so exactly one of them is
        // visible. Save follows hasNextPage instead.
        view.findViewById<View>(R.id.btnStart)!!.visibility = if (result.processing) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.btnStop)!!.visibility = if (result.processing) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btnSave)!!.visibility = if (result.hasNextPage) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.ivPreview)!!.apply {
            alpha = result.previewAlpha
            // One pixel a cell: drawn without smoothing.
            setImageDrawable(result.bitmap?.let { android.graphics.drawable.BitmapDrawable(resources, it).apply { isFilterBitmap = false } })
        }
        // Materials change in place while parsing, so a new list is always redrawn.
        val materialAdapter = view.findViewById<RecyclerView>(R.id.rvMaterials)!!.adapter as MaterialAdapter
        if (materialAdapter.materials !== result.items) {
            materialAdapter.materials = result.items
            materialAdapter.notifyDataSetChanged()
        }
    }

    /** A password for a protected PDF: the document is opened again with it; cancel leaves. */
    private fun askPassword() {
        // No parent is needed here, because setView attaches the inflated view to the dialog.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.input_pdf_pass_dialog, null, false)
        val input = dialogView.findViewById<EditText>(R.id.input)!!
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.input_pdf_password)
            .setView(dialogView)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.password = input.text.toString()
                // The password is put into the view model, which is the object openDocument
                // receives.
                passwordAsked = false
                // The reopen runs on the IO dispatcher in the view lifecycle scope, so it is
                // cancelled if the view goes away first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { openDocument(viewModel) }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> requireActivity().finish() }
            .show()
    }

    private fun pageInput(view: View, id: Int, change: (PagesUiState, Int) -> PagesUiState) {
        view.findViewById<EditText>(id)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Blank or non-numeric text is ignored, such as the empty field left while
                // clearing it or "12a". Clearing a field therefore never stores 0.
                val n = s.toString().toIntOrNull() ?: return
                // Also the first value shown: the page flags follow the ranges from the start.
                viewModel.stateFlow.update { PdfImportState.copy(it as PdfImportState, null, change(it.pagesUiState, n), null, null, false, null, 125) }
                // This runs after the update, so the selection is worked out from the new range
                // values.
                viewModel.updatePageSelection()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun settingBox(view: View, id: Int, set: (PdfParserSettings, Boolean) -> Unit) {
        // Each box writes through updateSettings with a copy changed by its own setter, so one
        // handler serves every checkbox.
        view.findViewById<CheckBox>(id)!!.setOnCheckedChangeListener { _, checked ->
            viewModel.updateSettings { s -> (s as PdfParserSettings).copySetting { set(it, checked) } }
        }
    }

    private fun showNumber(view: View, id: Int, value: Int) {
        val field = view.findViewById<EditText>(id)!!
        // The text is compared first because setText would fire this field's watcher and reset the
        // cursor. For example, "05" against a stored 5 differs, so an unfocused field is rewritten
        // as "5".
        if (!field.hasFocus() && field.text.toString() != value.toString()) field.setText(value.toString())
    }

    /** A copy of the settings with one setting changed (the state keeps its settings unchanged). */
    private fun PdfParserSettings.copySetting(change: (PdfParserSettings) -> Unit): PdfParserSettings {
        // The change lambda runs on the value returned by copy, and that value, not the receiver,
        // is what comes back.
        val copy = PdfParserSettings.`copy$default`(this, null, 0, 0, 0, 0, 0, 0, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, null, false, null, false, false,
            false, false, false, false, false, -1, -1)
        change(copy)
        return copy
    }

    /** A page tapped (PdfImportFlow's onPageClicked): the page viewer, from its preview first. */
    fun onPageClicked(pageIndex: Int, bitmap: Bitmap?) {
        // A weak reference does not keep the preview bitmap alive, so it may already be collected
        // by the time the viewer looks.
        BitmapCache.bitmapRef = java.lang.ref.WeakReference(bitmap)
        val dialog = PdfPageViewerDialog()
        dialog.arguments = Bundle().apply {
            putInt("arg:pageNo", pageIndex)
            // The argument named arg:filePath carries cacheKeyPrefix; the stored password goes
            // along with the page number.
            putString("arg:filePath", viewModel.cacheKeyPrefix)
            putString("arg:pass", viewModel.password)
        }
        // Shown through the child fragment manager, the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "PdfPageViewerDialog")
    }

    /** The page menu of a page (its set-page button or a long press): the page as a range's first or last page. */
    fun showPageMenu(anchor: View, pageIndex: Int) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.inflate(R.menu.pdf_page_menu)
        // The handler is built with the page index, so a menu choice applies to the page whose
        // menu was opened.
        menu.setOnMenuItemClickListener(PageMenuHandler(this, pageIndex))
        menu.show()
    }

    /** A result material to edit (PdfImportFlow's onMaterialEdit): the material editor on the parsed pattern. */
    fun onMaterialEdit(material: Material) {
        // With no parsing result, the method returns before opening any dialog. Otherwise the
        // parsed pattern is placed in PatternHolder before the editor is shown, and only the
        // material id goes in its arguments.
        PatternHolder.pattern = viewModel.parsingResult?.rowAverages as PatternDocument? ?: return
        val dialog = MaterialEditDialog()
        dialog.arguments = Bundle().apply { putInt("MaterialId", material.id) }
        dialog.show(childFragmentManager, "MaterialEditDialog")
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
