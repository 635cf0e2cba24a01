package paradise.dispatch

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.github.chrisbanes.photoview.PhotoView
import com.jaredrummler.android.colorpicker.ColorPanelView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.ColorPalette
import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView
import com.garrorel.crossstitch.ui.common.views.SwitcherButton
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog
import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog
import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog
import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog
import com.garrorel.crossstitch.ui.dialogs.import_progress.ImportProgressDialog
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog
import com.garrorel.crossstitch.ui.dialogs.rename_files.RenameFileDialog
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog
import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog
import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import paradise.app.AppContext
import paradise.backups.BackupsDialog
import paradise.backups.BackupsState
import paradise.billing.Purchases
import paradise.billing.PurchasesState
import paradise.cells.CellType
import paradise.cells.IconCell
import paradise.binding.MainTabsBinding
import paradise.databinding.SharedViewsBinding
import paradise.events.FabricInfoEvent
import paradise.events.FabricRedrawEvent
import paradise.events.PropsChangedEvent
import paradise.extensions.hide
import paradise.extensions.show
import paradise.extensions.updateChecked
import paradise.extensions.updateNumber
import paradise.extensions.updateSelectedItem
import paradise.extensions.updateText
import paradise.extensions.visibleOrGone
import paradise.fabric.FabricAdapter
import paradise.fabric.FabricListState
import paradise.fabric.FabricSettingsState
import paradise.fabric.PageHolder
import paradise.features.Feature
import paradise.files.FilesFragment
import paradise.files.FilesState
import paradise.formats.DateFormats
import paradise.gallery.GalleryFragment
import paradise.gallery.GalleryState
import paradise.gallery.ItemAction
import paradise.goaledit.EditGoalState
import paradise.goals.GoalsListState
import paradise.grid.GridSettingsState
import paradise.handlers.ClickHandler
import paradise.highlight.HighlightSettingsState
import paradise.history.BackupHistoryState
import paradise.importprogress.ImportProgressState
import paradise.dispatch2.DialogClickListener
import paradise.manager.BackupManagerState
import paradise.material.MaterialEditState
import paradise.materials.MaterialsListFragment
import paradise.materials.MaterialsListState
import paradise.options.OptionsState
import paradise.organizers.PrintOrganizersState
import paradise.organizers.Tab
import paradise.organizersettings.OrganizerSettingsState
import paradise.pdf.ListItemsAdapter
import paradise.pdfconvert.PdfImportState
import paradise.pdfconvert.PdfImportViewModel
import paradise.pdf.ResultAdapter
import paradise.prefs.AppPrefs
import paradise.organizer.OrganizerKind
import paradise.organizer.Orientation
import paradise.rename.RenameFileState
import paradise.rendering.RenderState
import paradise.rendering.StateRenderer
import paradise.rendering.UpdateReason
import paradise.rulers.RulersState
import paradise.sessions.SessionsState
import paradise.stitch2.StitchType
import paradise.sync.SyncSettingsState
import paradise.sync.SyncViewModel
import paradise.threads.ThreadsFragment
import paradise.threads.ThreadsState
import paradise.titlebar.TitleBinding
import paradise.toasts.Toaster
import paradise.usage.UsageListFragment
import paradise.usage.UsageListState
import paradise.usagesettings.UsageSettingsState

/**
 * A flow collector that applies each emitted state to the views of [owner].
 * [kind] selects which owner and which state type are handled.
 */
class StateCollector(

    @JvmField val owner: Any,

    /** Selects the owner and state handled by [emit]. */
    @JvmField val kind: Int,

    ) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {

            0 -> {
                val uiState = value as BrowserState
                val fragment = owner as MainFragment
                val binding = fragment.binding
                val currentItem = binding.pager.currentItem
                val currentTab = uiState.currentTab
                // The pager is moved only when the tab differs, so swipes that already updated the
                // state do not restart the animation.
                if (currentItem != currentTab) {
                    binding.pager.setCurrentItem(currentTab, true)
                }
                val proBadge = binding.proBadge
                if (uiState.isPro) {
                    if (proBadge.visibility != View.VISIBLE) {
                        proBadge.visibility = View.VISIBLE
                    }
                } else if (proBadge.visibility != View.GONE) {
                    proBadge.visibility = View.GONE
                }
            }

            1 -> {
                // The emitted purchases state is only checked for type; the pro flag is read from
                // Purchases itself and copied into the browser state.
                value as PurchasesState
                (owner as BrowserViewModel).state.update {
                    it.copy(isPro = Purchases.hasFeature(Feature.PRO_FEATURES, true))
                }
            }

            2 -> {
                val uiState = value as FabricSettingsState
                val dialog = owner as FabricSettingsDialog
                val binding = dialog.binding!!
                (binding.topView as ColorPanelView).setColor(uiState.color)
                // indexOf returns -1 when the fabric is not in the list, and that value is passed
                // on to setSelection unchanged.
                val index = dialog.viewModel.state.value.fabrics.indexOf(uiState.fabric)
                val spinner = binding.middleView as Spinner
                // Selection is written only when it differs, so the spinner's listener is not
                // triggered by its own state.
                if (spinner.selectedItemPosition != index) {
                    spinner.setSelection(index)
                }
                (binding.footerView as TextView).text =
                    dialog.getString(R.string.size_info, uiState.sizeInches, uiState.sizeCentimeters)
                (binding.infoView as TextView).text =
                    (dialog.getString(R.string.color) + ": " + uiState.colorName + "\n" + uiState.colorDescription).trim()
                // Both events are posted after every state, so anything redrawing the fabric sees
                // the values already shown here.
                EventBus.getDefault().post(FabricRedrawEvent())
                EventBus.getDefault().post(FabricInfoEvent())
            }

            3 -> {
                val uiState = value as FabricListState
                val holder = owner as PageHolder
                (holder.binding as TitleBinding?)!!
                ((holder.content as Lazy<*>).value as FabricAdapter).update(uiState.values)
            }

            4 -> {
                val uiState = value as GalleryState
                val fragment = owner as GalleryFragment
                val binding = fragment.binding
                fragment.adapter.update(uiState.items)
                val layoutManager = fragment.layoutManager
                val spanCount = uiState.spanCount
                // Decorations are invalidated only when the span count changes, since their
                // spacing depends on the column count.
                if (layoutManager.spanCount != spanCount) {
                    layoutManager.spanCount = spanCount
                    binding.list.invalidateItemDecorations()
                }
                val progress = binding.progress
                if (uiState.loading) {
                    if (progress.visibility != View.VISIBLE) {
                        progress.visibility = View.VISIBLE
                    }
                } else if (progress.visibility != View.GONE) {
                    progress.visibility = View.GONE
                }
            }

            5 -> {
                val uiState = value as EditGoalState
                val dialog = owner as EditGoalDialog
                val binding = dialog.binding!!
                val remainedRadio = binding.firstChoice as RadioButton
                val totalRadio = binding.secondChoice as RadioButton
                val limitsGroup = binding.firstControl as Group
                val secondOption = binding.secondOption as CheckBox
                val firstOption = binding.firstOption as CheckBox
                val ofTotal = uiState.ofTotal
                val limitsChecked = uiState.limitsChecked
                binding.firstInput.updateText(uiState.name)
                val stitchesInput = binding.secondInput
                val stitches = uiState.stitchCount
                // Zero or negative counts show an empty field instead of "0".
                stitchesInput.updateText(if (stitches > 0) stitches.toString() else "")
                val days = uiState.dayCount
                binding.thirdInput.updateText(if (days > 0) days.toString() else "")
                stitchesInput.isEnabled = uiState.stitchesEnabled
                firstOption.isChecked = uiState.firstOptionChecked
                firstOption.isEnabled = uiState.firstOptionEnabled
                secondOption.isChecked = uiState.secondOptionChecked
                secondOption.isEnabled = uiState.secondOptionEnabled
                (binding.fourthOption as CheckBox).isChecked = uiState.thirdOptionChecked
                (binding.thirdOption as CheckBox).isChecked = limitsChecked
                if (limitsChecked) {
                    limitsGroup.show()
                } else {
                    limitsGroup.hide()
                }
                totalRadio.isChecked = ofTotal
                totalRadio.text = dialog.getString(R.string.of_total_stitches, uiState.totalStitches)
                // The two radios are always set as opposites from ofTotal.
                remainedRadio.isChecked = !ofTotal
                remainedRadio.text = dialog.getString(R.string.of_remained_stitches, uiState.remainedStitches)
            }

            6 -> {
                val uiState = value as FilesState
                val fragment = owner as FilesFragment
                val binding = fragment.binding
                val position = uiState.scrollPosition
                fragment.adapter.update(uiState.files)
                // -1 means no scroll is pending.
                if (position != -1) {
                    val recyclerView = binding.list
                    val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                    if (layoutManager == null) {
                        recyclerView.scrollToPosition(position)
                    } else {
                        // With a grid layout the scroll is posted so it runs after the adapter
                        // update above has been laid out; scrolling at once could target a
                        // position the grid has not measured yet.
                        recyclerView.post { layoutManager.scrollToPosition(position) }
                    }
                    // The scroll request is one-shot: resetting scrollPosition to -1 keeps the
                    // next emission from jumping the list back to the same item.
                    fragment.viewModel.state.update { it.copy(scrollPosition = -1) }
                }
                binding.title.text = uiState.title
                val layoutManager = fragment.layoutManager
                val spanCount = uiState.spanCount
                if (layoutManager.spanCount != spanCount) {
                    layoutManager.spanCount = spanCount
                    binding.list.invalidateItemDecorations()
                }
                val progress = binding.progress
                if (uiState.loading) {
                    if (progress.visibility != View.VISIBLE) {
                        progress.visibility = View.VISIBLE
                    }
                } else if (progress.visibility != View.GONE) {
                    progress.visibility = View.GONE
                }
            }

            7 -> {
                val uiState = value as GoalsListState
                val dialog = owner as GoalsListDialog
                val binding = dialog.binding!!
                val headerView = binding.goalsHeader as GoalsListHeaderView
                val adapter = dialog.adapter
                // The counter is set before the goals so rows are built with the current counter.
                adapter.counter = uiState.counter
                adapter.updateGoals(uiState.goals)
                headerView.bindCounter(uiState.counter, false, false)
                headerView.setSort(adapter.sortCellId, adapter.sortOrder)
            }

            8 -> {
                val uiState = value as GridSettingsState
                val binding = (owner as GridSettingsDialog).binding!!
                binding.firstColorPanel.setColor(uiState.firstColor)
                binding.firstWidthSwitcher.setValue(uiState.firstWidth)
                binding.secondColorPanel.setColor(uiState.secondColor)
                binding.secondWidthSwitcher.setValue(uiState.secondWidth)
                binding.thirdColorPanel.setColor(uiState.thirdColor)
                binding.thirdWidthSwitcher.setValue(uiState.thirdWidth)
                binding.fourthColorPanel.setColor(uiState.fourthColor)
                binding.fourthWidthSwitcher.setValue(uiState.fourthWidth)
                binding.fifthColorPanel.setColor(uiState.fifthColor)
                binding.fifthWidthSwitcher.setValue(uiState.fifthWidth)
                // Steps are whole numbers, converted to float for the switcher.
                binding.firstStepSwitcher.setValue(uiState.firstStep.toFloat())
                binding.secondStepSwitcher.setValue(uiState.secondStep.toFloat())
            }

            9 -> {
                val pdfState = value as PdfImportState
                val fragment = owner as PDFImportFragment
                val embeddedFiles = pdfState.embeddedFiles

                // A password request takes priority: while it is pending, the embedded-file
                // chooser, tabs and results are not touched for this state.
                if (pdfState.askPassword) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setTitle(R.string.input_pdf_password)
                    val view = LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.input_pdf_pass_dialog, null, false)
                    val editText = view.findViewById<View>(R.id.input) as EditText
                    builder.setView(view)
                    builder.setPositiveButton(R.string.ok, ButtonAction(editText, fragment, 3))
                    builder.setNegativeButton(R.string.cancel, ClickHandler(fragment, 4))
                    builder.show()
                } else {
                    // The chooser appears whenever embeddedFiles is non-empty, so the list must be
                    // cleared after a choice or the dialog shows again on the next emission.
                    if (!embeddedFiles.isEmpty()) {
                        val activity = fragment.requireActivity()
                        val title = fragment.getString(R.string.pdf_embedded_file_title)
                        val options = embeddedFiles.toTypedArray()
                        val onCancel = FragmentAction(fragment, 9)
                        val onSelect = ItemAction(fragment, 3)
                        val chooser = AlertDialog.Builder(activity)
                        chooser.setTitle(title)
                        chooser.setItems(options, ClickHandler(onSelect, 8))
                        chooser.setNegativeButton(R.string.cancel, DialogClickListener(1, onCancel))
                        chooser.show()
                    }

                    // Each tab ordinal selects its tab and shows only its own layout, hiding the
                    // other two; an ordinal beyond 2 throws NoWhenBranchMatchedException.
                    when (pdfState.tab.ordinal) {
                        0 -> {
                            val binding = fragment.binding
                            binding.tabs.getTabAt(0)?.select()
                            for (view in listOf(binding.secondTabLayout, binding.thirdTabLayout)) {
                                if (view.visibility != View.GONE) {
                                    view.visibility = View.GONE
                                }
                            }
                            val shown = binding.firstTabLayout
                            if (shown.visibility != View.VISIBLE) {
                                shown.visibility = View.VISIBLE
                            }
                        }
                        1 -> {
                            val binding = fragment.binding
                            binding.tabs.getTabAt(1)?.select()
                            for (view in listOf(binding.firstTabLayout, binding.thirdTabLayout)) {
                                if (view.visibility != View.GONE) {
                                    view.visibility = View.GONE
                                }
                            }
                            val shown = binding.secondTabLayout
                            if (shown.visibility != View.VISIBLE) {
                                shown.visibility = View.VISIBLE
                            }
                        }
                        2 -> {
                            val binding = fragment.binding
                            binding.tabs.getTabAt(2)?.select()
                            for (view in listOf(binding.firstTabLayout, binding.secondTabLayout)) {
                                if (view.visibility != View.GONE) {
                                    view.visibility = View.GONE
                                }
                            }
                            val shown = binding.thirdTabLayout
                            if (shown.visibility != View.VISIBLE) {
                                shown.visibility = View.VISIBLE
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val tabPages = fragment.pagesTab
                    val pageState = pdfState.pages
                    with((tabPages.binding as MainTabsBinding).pagesContent) {
                        firstInput.updateNumber(pageState.firstChartPage)
                        thirdInput.updateNumber(pageState.lastChartPage)
                        secondInput.updateNumber(pageState.firstPalettePage)
                        (fourthOption as EditText).updateNumber(pageState.overlap)
                        (firstControl as SwitcherButton).setValue(pageState.pagesInRow)
                        val templatePage = secondControl as SwitcherButton
                        templatePage.setValue(pageState.templatePage)
                        templatePage.setMaxNumber(pageState.maxPage)
                        (tabPages.adapter as ListItemsAdapter).items = pageState.pages
                        (secondChoice as ConstraintLayout).visibleOrGone(pageState.showTemplatePage)
                    }

                    val tabSettings = fragment.settingsTab
                    val importData = pdfState.settings
                    val checkboxes = (tabSettings.binding as MainTabsBinding).settingsContent
                    val paletteName = importData.paletteName
                    val palettes = AppContext.get().resources.getStringArray(R.array.pdf_palettes)
                    // An unknown palette name gives indexOf -1, which is clamped to 0 so the
                    // spinner falls back to the first palette.
                    checkboxes.spinnerPalette.updateSelectedItem(maxOf(0, palettes.indexOf(paletteName)))
                    checkboxes.symbolsOnStitches.updateChecked(importData.symbolsOnStitches)
                    checkboxes.symbolsNearStitches.updateChecked(importData.symbolsNearStitches)
                    checkboxes.symbolsUnderStitches.updateChecked(importData.symbolsUnderStitches)
                    checkboxes.symbolsTransposed.updateChecked(importData.symbolsTransposed)
                    checkboxes.symbolsCenteredAx.updateChecked(importData.symbolsCenteredAx)
                    checkboxes.symbolsCrossed.updateChecked(importData.symbolsCrossed)
                    checkboxes.symbolsLine.updateChecked(importData.symbolsLine)
                    checkboxes.symbolsCenteredOs.updateChecked(importData.symbolsCenteredOs)
                    checkboxes.symbolsOs.updateChecked(importData.symbolsOs)
                    checkboxes.symbolsLeftAx.updateChecked(importData.symbolsLeftAx)
                    checkboxes.symbolsCp.updateChecked(importData.symbolsCp)
                    checkboxes.symbolsRightAx.updateChecked(importData.symbolsRightAx)
                    checkboxes.symbolsOneQuarter.updateChecked(importData.symbolsOneQuarter)
                    checkboxes.autoTablets.updateChecked(importData.autoTablets)
                    checkboxes.symbolsWx.updateChecked(importData.symbolsWx)
                    checkboxes.symbolsAx.updateChecked(importData.symbolsAx)
                    checkboxes.symbolBorders.updateChecked(importData.symbolBorders)
                    checkboxes.extendedPalette.updateChecked(importData.extendedPalette)
                    checkboxes.fullRowsPalette.updateChecked(importData.fullRowsPalette)
                    checkboxes.ignoreBackstitches.updateChecked(importData.ignoreBackstitches)
                    checkboxes.fullRowsPattern.updateChecked(importData.fullRowsPattern)
                    checkboxes.simpleBackstitches.updateChecked(importData.simpleBackstitches)
                    checkboxes.changeMirror.updateChecked(importData.changeMirror)

                    val tabResult = fragment.resultTab
                    val bgState = pdfState.result
                    val processing = bgState.processing
                    val resultBinding = (tabResult.binding as MainTabsBinding).resultContent
                    val parseProgress = resultBinding.middleView as ProgressBar
                    val error = bgState.error
                    // An error is shown once and then cleared through setError(null); without
                    // clearing, every later emission would open another dialog. While an error is
                    // present, the result views keep their previous content.
                    if (error != null) {
                        val context = tabResult.context as Context
                        val activity = context as Activity
                        val string = context.getString(R.string.conversion_error, error)
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.parsing_results_title)
                        builder.setMessage(string)
                        builder.setPositiveButton(R.string.ok, null)
                        builder.show()
                        (tabResult.viewModel as PdfImportViewModel).setError(null)
                    } else {
                        val pdfModeState = resultBinding.infoView as TextView
                        val previewBitmap = resultBinding.mainView as PhotoView
                        parseProgress.visibleOrGone(processing)
                        // The progress change is animated, which needs API 24 or later.
                        parseProgress.setProgress(bgState.progress, true)
                        pdfModeState.text = bgState.pdfModeDescription
                        pdfModeState.visibleOrGone(processing)
                        (resultBinding.footerView as TextView).text = bgState.pageCountText
                        ((tabResult.adapter as Lazy<*>).value as ResultAdapter).items = bgState.items
                        (resultBinding.startButton as AppCompatButton).visibleOrGone(processing)
                        (resultBinding.endButton as AppCompatButton).visibleOrGone(bgState.hasNextPage)

                        // keep the current zoom and position while the bitmap is replaced
                        val matrix = android.graphics.Matrix()
                        previewBitmap.alpha = bgState.previewAlpha
                        // The supplementary matrix holds the user's zoom and pan; reading it
                        // before setImageBitmap and writing it back after keeps the view from
                        // snapping back to its default fit whenever a new preview bitmap arrives.
                        previewBitmap.getSuppMatrix(matrix)
                        previewBitmap.setImageBitmap(bgState.bitmap)
                        // This must follow setImageBitmap, because replacing the drawable resets
                        // the matrix inside PhotoView.
                        previewBitmap.setSuppMatrix(matrix)
                    }
                }
            }

            10 -> {
                val uiState = value as ImportProgressState
                val dialog = owner as ImportProgressDialog
                val binding = dialog.binding!!
                val progress = binding.progress as ProgressBar
                val keepCheck = binding.keepCheck as CheckBox
                // On a file error a message is shown and the dialog closes; none of the other
                // views are updated.
                if (uiState.fileError) {
                    Toaster.show(R.string.progress_file_error, 3, 0)
                    dialog.dismiss()
                } else {
                    dialog.adapter.update(uiState.items)
                    (binding.deleteCheck as CheckBox).text = dialog.requireContext()
                        .getString(R.string.delete_progress_file_after_the_restore, uiState.fileName)
                    keepCheck.isChecked = uiState.keepChecked
                    binding.info.text = dialog.getString(
                        R.string.pattern_progress_info, uiState.patternName, uiState.completedStitches,
                        uiState.totalStitches, DateFormats.dateTime.format(uiState.date)
                    )
                    if (uiState.loading) {
                        if (progress.visibility != View.VISIBLE) {
                            progress.visibility = View.VISIBLE
                        }
                    } else if (progress.visibility != View.GONE) {
                        progress.visibility = View.GONE
                    }
                    // The saga branch only hides views and sets a title; nothing restores them for
                    // a later non-saga state, so the dialog is expected to stay in one mode.
                    if (uiState.isSaga) {
                        val title = dialog.getString(R.string.import_saga_progress)
                        (dialog.titleController.binding as TitleBinding?)!!.title.text = title
                        if (keepCheck.visibility != View.GONE) {
                            keepCheck.visibility = View.GONE
                        }
                        val optionsGroup = binding.optionsGroup as Group
                        if (optionsGroup.visibility != View.GONE) {
                            optionsGroup.visibility = View.GONE
                        }
                    }
                    val preview = uiState.preview
                    // A null preview leaves the previous image in place.
                    if (preview != null) {
                        (binding.previewImage as ImageView).setImageBitmap(preview)
                    }
                }
            }

            11 -> {
                val uiState = value as MaterialEditState
                val dialog = owner as MaterialEditDialog
                val binding = dialog.binding!!
                val blendFlossAdapter = dialog.blendFlossAdapter
                val flossAdapter = dialog.flossAdapter
                val paletteAdapter = dialog.paletteAdapter
                val preview = binding.previewImage
                val blendGroup = binding.blendGroup
                val detailsGroup = binding.detailsGroup
                val detailsToggle = binding.detailsToggle
                val blendSection = binding.blendSection
                val singleSection = binding.singleSection
                val blendToggle = binding.blendToggle
                val flossSpinner = binding.flossSpinner
                val flossInput = binding.flossInput
                val fontList = binding.fontList
                val blendCheck = binding.blendCheck
                val blendSpinner = binding.blendSpinner
                val blendInput = binding.blendInput
                val detailsExpanded = uiState.detailsExpanded
                val fontsExpanded = uiState.fontsExpanded
                val blendExpanded = uiState.blendExpanded
                val blendFloss = uiState.blendFloss
                val flossList = uiState.flossList
                val floss = uiState.floss
                val manualInput = uiState.manualInput
                val font = uiState.font
                val bitmap = uiState.preview
                val isBlend = uiState.isBlend
                val stitchType = uiState.stitchType
                val info = uiState.info
                // Dismissal does not stop the rest of the branch, so the views are still bound for
                // this final state.
                if (uiState.dismiss) {
                    dialog.dismiss()
                }
                paletteAdapter.update(uiState.palettes)
                val paletteSpinner = binding.paletteSpinner
                val palette = uiState.palette
                // indexOfFirst matches palettes by code rather than identity, so an equal palette
                // from a new list still keeps its position; no match yields -1.
                val paletteIndex = paletteAdapter.items.indexOfFirst { (it as ColorPalette).code == palette.code }
                if (paletteSpinner.selectedItemPosition != paletteIndex) {
                    paletteSpinner.setSelection(paletteIndex)
                }
                binding.materialView.setMaterial(uiState.material)
                blendCheck.isChecked = isBlend
                dialog.fontListAdapter.updateUsedSymbols(uiState.usedSymbols)
                dialog.fontListAdapter.updateFont(font)
                // scrollToFont is a one-shot request that is cleared at the end of this branch;
                // only the first state after it is set scrolls the font list.
                if (dialog.scrollToFont) {
                    fontList.scrollToPosition(dialog.fontListAdapter.indexOfFont(font.fontName))
                }
                binding.favoriteButton.isSelected = uiState.favorite
                if (manualInput) {
                    if (flossInput.visibility != View.VISIBLE) {
                        flossInput.visibility = View.VISIBLE
                    }
                    if (flossSpinner.visibility != View.GONE) {
                        flossSpinner.visibility = View.GONE
                    }
                    // The text is replaced only when it differs, so the cursor is not reset while
                    // the user is typing.
                    if (flossInput.text.toString() != floss) {
                        flossInput.setText(floss)
                    }
                } else {
                    if (flossInput.visibility != View.GONE) {
                        flossInput.visibility = View.GONE
                    }
                    if (flossSpinner.visibility != View.VISIBLE) {
                        flossSpinner.visibility = View.VISIBLE
                    }
                    flossAdapter.update(flossList)
                    val position = flossAdapter.positionOf(floss)
                    if (flossSpinner.selectedItemPosition != position) {
                        flossSpinner.setSelection(position)
                    }
                }
                if (uiState.hideBlend) {
                    if (blendCheck.visibility != View.GONE) {
                        blendCheck.visibility = View.GONE
                    }
                    if (blendToggle.visibility != View.GONE) {
                        blendToggle.visibility = View.GONE
                    }
                } else {
                    blendCheck.show()
                    blendToggle.show()
                    if (isBlend) {
                        if (manualInput) {
                            blendInput.show()
                            blendSpinner.hide()
                            blendInput.updateText(blendFloss)
                        } else {
                            blendInput.hide()
                            blendSpinner.show()
                            blendFlossAdapter.update(flossList)
                            blendSpinner.updateSelectedItem(blendFlossAdapter.positionOf(blendFloss))
                        }
                    } else {
                        blendInput.hide()
                        blendSpinner.hide()
                    }
                }
                // With the section collapsed, both the single and the blend rows are hidden;
                // expanded, exactly one of them is shown, depending on isBlend.
                if (blendExpanded) {
                    if (isBlend) {
                        if (singleSection.visibility != View.GONE) {
                            singleSection.visibility = View.GONE
                        }
                        if (blendSection.visibility != View.VISIBLE) {
                            blendSection.visibility = View.VISIBLE
                        }
                    } else {
                        if (singleSection.visibility != View.VISIBLE) {
                            singleSection.visibility = View.VISIBLE
                        }
                        if (blendSection.visibility != View.GONE) {
                            blendSection.visibility = View.GONE
                        }
                    }
                } else {
                    if (blendSection.visibility != View.GONE) {
                        blendSection.visibility = View.GONE
                    }
                    if (singleSection.visibility != View.GONE) {
                        singleSection.visibility = View.GONE
                    }
                }
                if (fontsExpanded) {
                    if (fontList.visibility != View.VISIBLE) {
                        fontList.visibility = View.VISIBLE
                    }
                } else if (fontList.visibility != View.GONE) {
                    fontList.visibility = View.GONE
                }
                // The details toggle is hidden for an unknown stitch type.
                detailsToggle.visibleOrGone(stitchType != StitchType.Unknown)
                if (detailsExpanded) {
                    detailsGroup.show()
                } else {
                    detailsGroup.hide()
                }
                blendToggle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (blendExpanded) R.drawable.baseline_expand_less_24 else R.drawable.baseline_expand_more_24, 0
                )
                binding.fontToggle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (fontsExpanded) R.drawable.baseline_expand_less_24 else R.drawable.baseline_expand_more_24, 0
                )
                detailsToggle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (detailsExpanded) R.drawable.baseline_expand_less_24 else R.drawable.baseline_expand_more_24, 0
                )
                val strands = uiState.strands
                MaterialEditDialog.bindRow(binding.firstRow, strands.firstEnabled, binding.firstRowValue, binding.firstRowLabel, strands.firstCount)
                MaterialEditDialog.bindRow(binding.secondRow, strands.secondEnabled, binding.secondRowValue, binding.secondRowLabel, strands.secondCount)
                MaterialEditDialog.bindRow(binding.thirdRow, strands.thirdEnabled, binding.thirdRowValue, binding.thirdRowLabel, strands.thirdCount)
                MaterialEditDialog.bindRow(binding.fourthRow, strands.fourthEnabled, binding.fourthRowValue, binding.fourthRowLabel, strands.fourthCount)
                MaterialEditDialog.bindRow(binding.fifthRow, strands.fifthEnabled, binding.fifthRowValue, binding.fifthRowLabel, strands.fifthCount)
                MaterialEditDialog.bindRow(binding.sixthRow, strands.sixthEnabled, binding.sixthRowValue, binding.sixthRowLabel, strands.sixthCount)
                val blendStrands = uiState.blendStrands
                val enabled = blendStrands.enabled
                val counts = blendStrands.counts
                // Both blend rows share blendGroup; enabled and counts need at least two entries
                // each.
                MaterialEditDialog.bindRow(blendGroup, enabled[0], binding.firstBlendValue, binding.firstBlendLabel, counts[0])
                MaterialEditDialog.bindRow(blendGroup, enabled[1], binding.secondBlendValue, binding.secondBlendLabel, counts[1])
                binding.fullButton.isSelected = stitchType == StitchType.Full
                binding.halfBottomButton.isSelected = stitchType == StitchType.HalfBottom
                binding.halfTopButton.isSelected = stitchType == StitchType.HalfTop
                binding.firstInfoButton.isSelected = !info.firstInfo.isBlank()
                binding.secondInfoButton.isSelected = !info.secondInfo.isBlank()
                // The fourth button also lights up for sixth info, so either field alone selects
                // it.
                binding.fourthInfoButton.isSelected = !info.fourthInfo.isBlank() || !info.sixthInfo.isBlank()
                binding.fifthInfoButton.isSelected = !info.fifthInfo.isBlank()
                binding.seventhInfoButton.isSelected = !info.seventhInfo.isBlank()
                binding.thirdInfoButton.isSelected = !info.thirdInfo.isBlank()
                preview.setImageBitmap(bitmap)
                // A null bitmap hides both the preview and its frame.
                preview.visibleOrGone(bitmap != null)
                binding.previewFrame.visibleOrGone(bitmap != null)
                binding.statusView.visibleOrGone(uiState.showStatus)
                // Cleared last, after the scroll above has already used it.
                dialog.scrollToFont = false
            }

            12 -> {
                val uiState = value as OptionsState
                val binding = ((owner as PageHolder).content as SharedViewsBinding?)!!
                val secondButton = binding.topView as Button
                val firstButton = binding.startButton as Button
                (binding.middleView as CheckBox).isChecked = uiState.firstChecked
                (binding.infoView as CheckBox).isChecked = uiState.secondChecked
                (binding.footerView as CheckBox).isChecked = uiState.thirdChecked
                // Both buttons are shown or hidden together.
                if (uiState.showButtons) {
                    if (firstButton.visibility != View.VISIBLE) {
                        firstButton.visibility = View.VISIBLE
                    }
                    if (secondButton.visibility != View.VISIBLE) {
                        secondButton.visibility = View.VISIBLE
                    }
                } else {
                    if (firstButton.visibility != View.GONE) {
                        firstButton.visibility = View.GONE
                    }
                    if (secondButton.visibility != View.GONE) {
                        secondButton.visibility = View.GONE
                    }
                }
            }

            13 -> {
                val uiState = value as ThreadsState
                val fragment = owner as ThreadsFragment
                val binding = fragment.binding
                fragment.adapter.update(uiState.items)
                fragment.decoration.highlight = uiState.highlight
                binding.emptyView.visibleOrGone(uiState.showEmpty)
                binding.progress.visibleOrGone(uiState.loading)
            }

            14 -> {
                val uiState = value as MaterialsListState
                val fragment = owner as MaterialsListFragment

                val binding = fragment.binding
                val materialsHeaderView = binding.materialsHeaderView
                val totalRow = binding.totalRow
                val recyclerView = binding.rvList

                // The visible cell count is read before the header is rebound, so a change caused
                // by this state can be detected further down.
                val visibleCellsCount = materialsHeaderView.getVisibleCellsCount()

                val counter = uiState.counter
                val showBlends = uiState.showBlends
                fragment.adapter.update(uiState.items, counter, showBlends)

                materialsHeaderView.setSort(uiState.sortCellId, uiState.sortOrder)
                materialsHeaderView.bindCounter(counter, true, showBlends)

                val gridView = fragment.binding.scroll
                if (gridView.visibility != View.GONE) {
                    gridView.visibility = View.GONE
                }

                val position = uiState.scrollToPosition
                if (position != -1) {
                    recyclerView.scrollToPosition(position)
                    // Same one-shot rule as the files list: -1 means no pending scroll, and
                    // clearing it prevents the position from being reapplied on every later state.
                    fragment.viewModel.state.update { it.copy(scrollToPosition = -1) }
                }

                val total = uiState.total
                val totalCount = uiState.items.size
                val hidden = uiState.hiddenCount
                val totalHighlightBg = fragment.binding.totalRow
                // The total row is styled as not selectable, and its message adds the hidden count
                // only when it is above zero; for example 40 items with 3 hidden shows the total
                // text followed by the hidden text.
                totalHighlightBg.setBackgroundColor(totalHighlightBg.context.getColor(R.color.total_highlight))
                totalHighlightBg.setData(total)
                val message = totalHighlightBg.context.getString(R.string.total, totalCount) +
                    if (hidden > 0) totalHighlightBg.context.getString(R.string.hidden, hidden) else ""

                totalHighlightBg.setCellText(CellType.Info, message)
                totalHighlightBg.setSelectable(false)

                totalRow.bindCounter(counter, true, showBlends)

                // When the number of visible columns changes, the rows already laid out have the
                // old cell set; relayout and reassigning the adapter make every row rebind with
                // the new columns.
                if (visibleCellsCount != materialsHeaderView.getVisibleCellsCount()) { // reinit grid view
                    materialsHeaderView.requestLayout()
                    totalRow.requestLayout()
                    recyclerView.adapter = fragment.adapter
                }
            }

            15 -> {
                val uiState = value as UsageListState
                val fragment = owner as UsageListFragment
                val binding = fragment.binding

                binding.fabricInfo.text = uiState.fabricInfo
                binding.sizeInfo.text = uiState.sizeInfo

                fragment.adapter.update(uiState.countersList)

                binding.headerView.setSort(uiState.sortCellId, uiState.sortOrder)

                val progress = fragment.binding.usageFragmentProgress
                if (uiState.loading) {
                    if (progress.visibility != View.VISIBLE) {
                        progress.visibility = View.VISIBLE
                    }
                } else if (progress.visibility != View.GONE) {
                    progress.visibility = View.GONE
                }
            }

            16 -> {

                // tabs
                val uiState = value as PrintOrganizersState
                val dialog = (owner as PrintOrganizersDialog)
                val binding = dialog.binding!!

                // The button text follows the button type ordinal; a new type without a string
                // here throws NoWhenBranchMatchedException.
                dialog.positiveButton?.text = when (uiState.buttonType.ordinal) {
                    0 -> dialog.getString(R.string.create)
                    1 -> dialog.getString(R.string.save_as_pdf)
                    2 -> dialog.getString(R.string.purchase)
                    else -> throw NoWhenBranchMatchedException()
                }

                val currentTab = uiState.currentTab
                val needleLand = uiState.needleLandConfig
                val customOrganizer = uiState.customConfig
                binding.resultLayout.visibleOrGone(currentTab == Tab.RESULT)
                binding.settingsLayout.visibleOrGone(currentTab == Tab.SETTINGS)
                // Only the first two tabs are mapped; a third tab ordinal throws.
                binding.tabLayout.selectTab(
                    when (currentTab.ordinal) {
                        0 -> dialog.binding!!.tabLayout.getTabAt(0)
                        1 -> dialog.binding!!.tabLayout.getTabAt(1)
                        else -> throw NoWhenBranchMatchedException()
                    },
                    true
                )

                // result
                dialog.pagesAdapter.items = uiState.pages
                binding.btnNewPage.updateChecked(uiState.addNeedle)

                // settings
                val orientation = needleLand.orientation
                // Portrait checks the album radio and landscape the book radio; the size summary
                // below uses the text for the same orientation.
                binding.radioAlbum.updateChecked(orientation == Orientation.PORTRAIT)
                binding.radioBook.updateChecked(orientation == Orientation.LANDSCAPE)
                binding.tvNeedleSettings.text = dialog.buildSettingsSummary(
                    needleLand,
                    if (orientation == Orientation.PORTRAIT) uiState.portraitSizeText else uiState.landscapeSizeText
                )

                binding.btnAddPako50.updateChecked(uiState.addPako50)
                binding.btnAddPako30.updateChecked(uiState.addPako30)
                binding.btnAddDubko.updateChecked(uiState.addDubko)
                binding.btnAddCustom.updateChecked(uiState.addCustom)

                binding.etChartName.updateText(customOrganizer.chartTitle)
                val kind = customOrganizer.kind
                binding.radioOrganizer.updateChecked(kind == OrganizerKind.ORGANIZER)
                binding.radioPalette.updateChecked(kind == OrganizerKind.PALETTE)
                binding.tvCustomSettings.text = dialog.buildSettingsSummary(customOrganizer, uiState.customSizeText)
            }

            17 -> {
                val uiState = value as OrganizerSettingsState
                val dialog = owner as OrganizerSettingsDialog
                val binding = dialog.binding!!
                val config = uiState.config
                binding.thirdFlagCheck.updateChecked(config.thirdFlag)
                binding.firstFlagCheck.updateChecked(config.firstFlag)
                binding.secondFlagCheck.updateChecked(config.secondFlag)
                binding.fourthFlagCheck.updateChecked(config.fourthFlag)
                binding.layoutSpinner.updateSelectedItem(dialog.layoutAdapter.positionOf(config.layout))
                binding.borderSpinner.updateSelectedItem(dialog.borderAdapter.positionOf(config.border))
                binding.colorModeSpinner.updateSelectedItem(dialog.colorModeAdapter.positionOf(config.colorMode))
                val sizes = uiState.sizes
                binding.columnsSwitcher.setValue(sizes.columns.toFloat())
                binding.rowsSwitcher.setValue(sizes.rows.toFloat())
                val widthInput = binding.widthInput
                val width = sizes.width
                val parsedWidth = widthInput.text.toString().toFloatOrNull()
                // The text is replaced only if it does not parse or differs as a number, so input
                // such as "12.0" for width 12 is left alone while the user types.
                if (parsedWidth == null || parsedWidth != width) {
                    widthInput.setText(width.toString())
                }
                val heightInput = binding.heightInput
                val height = sizes.height
                val parsedHeight = heightInput.text.toString().toFloatOrNull()
                if (parsedHeight == null || parsedHeight != height) {
                    heightInput.setText(height.toString())
                }
                binding.fifthFlagCheck.updateChecked(config.fifthFlag)
            }

            18 -> {
                val uiState = value as BackupsState
                val dialog = owner as BackupsDialog
                val binding = dialog.binding!!
                val actionButton = binding.actionButton as AppCompatButton
                val secondButton = binding.loadingProgress as AppCompatButton
                // Both buttons are hidden on every state regardless of its contents.
                if (secondButton.visibility != View.GONE) {
                    secondButton.visibility = View.GONE
                }
                if (actionButton.visibility != View.GONE) {
                    actionButton.visibility = View.GONE
                }
                dialog.adapter.items = uiState.items
            }

            19 -> {

                val uiState = value as RenameFileState
                val dialog = (owner as RenameFileDialog)

                with(dialog.binding!!) {
                    val nameInput = etName as EditText
                    nameInput.updateText(uiState.fileName)
                    tvExt.text = ".${uiState.fileExt}"
                    (tvOldFileName as TextView).text = uiState.oldFileName
                    (tvOldFileSize as TextView).text = uiState.oldFileSize
                    with(nameInput) {
                        when {
                            // Illegal symbols are reported before an existing name; with both set,
                            // only the symbol error shows.
                            uiState.hasIllegalSymbols -> {
                                error = dialog.context?.getString(R.string.illegal_symbols)
                            }
                            uiState.fileNameExists -> {
                                error = dialog.context?.getString(R.string.error_exists)
                            }
                            else -> {
                                error = null
                            }
                        }
                    }
                    // The positive button is enabled only with neither error present.
                    dialog.positiveButton?.isEnabled = !uiState.hasIllegalSymbols && !uiState.fileNameExists
                }
                (dialog.binding!!.pbLoadingFiles as ProgressBar).visibleOrGone(uiState.loadingFiles)
                // Auto-dismissal happens after the views are bound, and the change event is still
                // posted afterwards.
                if (uiState.autodismiss) {
                    dialog.dismiss()
                }
                EventBus.getDefault().post(PropsChangedEvent(false))
            }

            20 -> {

                val uiState = value as RenderState
                val renderer = (owner as StateRenderer)

                renderer.uiState = uiState

                // The status update runs only for the first state this renderer receives.
                if (renderer.isFirstState) {
                    renderer.isFirstState = false
                    renderer.updateStatus()
                }

                // Every state triggers a full render with the general reason.
                renderer.render(uiState.content.value, UpdateReason.GENERAL)
            }

            21 -> {

                val uiState = value as RulersState
                val dialog = (owner as RulersSettingsDialog)
                val binding = dialog.binding!!

                binding.btnTop.isSelected = uiState.drawTop
                binding.btnLeft.isSelected = uiState.drawLeft
                binding.btnBottom.isSelected = uiState.drawBottom
                binding.btnRight.isSelected = uiState.drawRight
                (binding.chkDrawBackground as CheckBox).isChecked = uiState.drawBackground
                (binding.chkAppbarRulers as CheckBox).isChecked = uiState.drawUnderStatusBar
                (binding.cpBackground as ColorPanelView).setColor(uiState.backgroundColor)
                (binding.settinsTextSize as SwitcherButton).setValue(uiState.textSize)

                // Only dividers 1, 5 and 10 select a radio; any other value leaves the current
                // selection as it is.
                when (uiState.minRulerDivider) {
                    1 -> (binding.rbMm as RadioButton).isChecked = true
                    5 -> (binding.rbSantimeters as RadioButton).isChecked = true
                    10 -> (binding.rbFiveSantimeters as RadioButton).isChecked = true
                    else -> {}
                }

                EventBus.getDefault().post(PropsChangedEvent(false))
            }

            22 -> {
                val uiState = value as SessionsState
                val dialog = (owner as SessionsDialog)

                val binding = dialog.binding!!
                val progress = binding.mainView as ProgressBar
                val headerView = binding.infoView as SessionsListHeaderView
                System.currentTimeMillis()
                val adapter = dialog.adapter
                val counter = uiState.counter
                val sessions = uiState.rows

                // Rows are rebuilt from the counter and sessions on every state; 1000 is passed
                // through unchanged, as it also is to setSession below.
                adapter.update(counter, sessions, 1000)
                // The click handler is reassigned on each emission so the adapter always points at
                // the current view model.
                adapter.onSessionClick = dialog.viewModel::selectSession

                // The tab index mirrors the period ordinal one to one; adding a period without a
                // tab here throws NoWhenBranchMatchedException.
                when (uiState.period.ordinal) {
                    0 -> dialog.selectTab(0)
                    1 -> dialog.selectTab(1)
                    2 -> dialog.selectTab(2)
                    3 -> dialog.selectTab(3)
                    else -> throw NoWhenBranchMatchedException()
                }

                if (uiState.loading) {
                    if (progress.visibility != View.VISIBLE) {
                        progress.visibility = View.VISIBLE
                    }
                } else if (progress.visibility != View.GONE) {
                    progress.visibility = View.GONE
                }

                headerView.bindCounter(counter, false, false)

                val avg = uiState.average
                val predicted = uiState.predictedSessions
                val avgView = dialog.binding!!.middleView as SessionsListRowView
                avgView.bindCounter(counter, false, false)
                avgView.setBackgroundColor(avgView.context.getColor(R.color.cell_highlight))
                avgView.setSession(avg, 1000)
                avgView.setCellText(CellType.Position, null)
                if (predicted > 0f) {
                    val average = avgView.context.getString(R.string.average)
                    val context = avgView.context
                    // The predicted count is rounded, and anything below 1 is shown as 1; for
                    // example 0.4 rounds to 0 but is displayed as 1. Values of 0 or less skip the
                    // prediction line entirely.
                    val sessionsCount = predicted.roundToInt()
                    avgView.setCellText(
                        CellType.Date,
                        average + "\n" + context.getString(
                            R.string.predicted_sessions, if (sessionsCount >= 1) sessionsCount else 1
                        )
                    )
                } else {
                    avgView.setCellText(CellType.Date, avgView.context.getString(R.string.average))
                }

                val totalValues = uiState.total
                val sessionCount = uiState.sessionCount
                // A sessionCount of zero or less falls back to the number of rows; for example 0
                // with 12 rows shows a total of 12.
                val total = if (sessionCount <= 0) sessions.size else sessionCount
                val totalView = dialog.binding!!.footerView as SessionsListRowView
                totalView.bindCounter(counter, false, false)
                totalView.setBackgroundColor(totalView.context.getColor(R.color.total_highlight))
                totalView.setSession(totalValues, 1000)
                totalView.setCellText(CellType.Position, null)
                totalView.setCellText(CellType.Date, totalView.context.getString(R.string.total, total))
                totalView.setCellText(CellType.Speed, "")

                // The sort marker is read from the adapter after update, so it reflects the sort
                // the adapter actually applied.
                headerView.setSort(adapter.sortCellId, adapter.sortOrder)

                val iconId = if (AppPrefs.isFastMode()) R.drawable.ic_marathon_fast else R.drawable.ic_marathon
                val marathonCell = headerView.findCell(CellType.Marathon)
                // The icon is set only when the marathon cell is an IconCell; a missing or
                // different cell is ignored.
                if (marathonCell is IconCell) {
                    marathonCell.icon = VectorDrawableCompat.create(headerView.resources, iconId, null)
                }
            }

            23 -> {

                val uiState = value as HighlightSettingsState

                val binding = (owner as HighlightSettingsDialog).binding!!
                with(binding) {

                    cpDarkBg.setColor(uiState.backgroundDarkColor)
                    cpLightBg.setColor(uiState.backgroundLightColor)
                    cpSelected.setColor(uiState.selectedStitchColor)
                    cpColored.setColor(uiState.completeStitchColor)
                    cpBackstitches.setColor(uiState.parkingMarkColor)
                    this.sbSeekbarSymbolsAlpha.progress = uiState.backstitchModeSymbolsTransparency
                    this.sbSeekbarStitchesAlpha.progress = uiState.backstitchModeFinishStitchTransparency
                    this.settinsSymbolsOutline.setValue(uiState.symbolsOutlineWidth)

                    val blendsColors = uiState.strandsColor
                    // Index 0 of strandsColor is never read; panels 1 to 6 map to indices 1 to 6,
                    // so the array needs at least seven entries.
                    cpBlend1.setColor(blendsColors[1])
                    cpBlend2.setColor(blendsColors[2])
                    cpBlend3.setColor(blendsColors[3])
                    cpBlend4.setColor(blendsColors[4])
                    cpBlend5.setColor(blendsColors[5])
                    cpBlend6.setColor(blendsColors[6])

                }

                EventBus.getDefault().post(PropsChangedEvent(false))
            }

            24 -> {

                val uiState = value as BackupHistoryState
                val dialog = (owner as BackupHistoryDialog)
                val binding = dialog.binding!!

                val listview = binding.listview as RecyclerView
                val tvTitle = binding.tvTitle
                val tvFilename = binding.tvFilename as TextView
                val progress = binding.pbSync as ProgressBar
                val items = uiState.backups
                if (uiState.loading) {
                    if (progress.visibility != View.VISIBLE) {
                        progress.visibility = View.VISIBLE
                    }
                } else if (progress.visibility != View.GONE) {
                    progress.visibility = View.GONE
                }

                dialog.adapter.update(items)

                val current = uiState.progress
                // A null progress shows the no-current-file text in place of a date.
                if (current == null) {
                    tvFilename.text = dialog.getString(R.string.current_file, dialog.getString(R.string.no_current_file))
                } else {
                    tvFilename.text = dialog.getString(R.string.current_file, DateFormats.dateTime.format(current.date))
                }

                // An empty list is reported as not found only once loading is over; while loading,
                // the list stays visible with the restore title.
                if (items.isEmpty() && !uiState.loading) {
                    tvTitle.setText(R.string.backups_not_found)
                    if (listview.visibility != View.GONE) {
                        listview.visibility = View.GONE
                    }
                } else {
                    tvTitle.setText(R.string.select_to_restore)
                    if (listview.visibility != View.VISIBLE) {
                        listview.visibility = View.VISIBLE
                    }
                }
            }

            25 -> {

                val syncSettingsUiState = value as SyncSettingsState
                val dialog = owner as SyncSettingsDialog
                val binding = dialog.binding!!

                val cbSync = binding.cbSync as AppCompatCheckBox
                val tvChangeProcess = binding.tvChangeProcess as AppCompatButton
                val pbSync = binding.pbSync as ProgressBar
                val isProgress = syncSettingsUiState.loading
                val isIndeterminate = syncSettingsUiState.isIndeterminate
                var totalProgress = syncSettingsUiState.totalProgress

                binding.btnAction.visibleOrGone(isProgress)
                val tvPrice = binding.tvPrice as AppCompatTextView
                val price = syncSettingsUiState.price
                tvPrice.text = price
                // An empty price hides the price view.
                tvPrice.visibleOrGone(price.length > 0)
                (binding.btnCancel as AppCompatImageButton).visibleOrGone(isIndeterminate)

                pbSync.visibleOrGone(isProgress || isIndeterminate || totalProgress > 0)
                // The sync progress is shown while indeterminate, or after loading ends with a
                // positive total; otherwise the download progress is shown on a 0..100 scale.
                val showProgress = isIndeterminate || (!isProgress && totalProgress > 0)
                // The bar spins only when the process is indeterminate and no total is known yet;
                // once a total arrives, the same bar switches to determinate.
                pbSync.isIndeterminate = isIndeterminate && totalProgress == 0
                if (showProgress) {
                    // A total of zero or less would give the bar a max of 0, so it is raised to 1;
                    // for example a total of 0 with progress 0 shows an empty bar instead of an
                    // undefined ratio.
                    if (totalProgress < 1) {
                        totalProgress = 1
                    }
                } else {
                    // Download progress is treated as a percentage, so the max is fixed at 100.
                    totalProgress = 100
                }
                // The max is set before the progress so the new progress value is clamped against
                // the new range, not the previous one.
                pbSync.max = totalProgress
                pbSync.progress = if (showProgress) syncSettingsUiState.syncProgress else syncSettingsUiState.downloadProgress

                for (view in listOf(binding.tvProcess as AppCompatButton, tvChangeProcess, cbSync, binding.rvOptions as RecyclerView)) {
                    // While a sync is loading, every control that could start or change a sync is
                    // disabled.
                    view.isEnabled = !isProgress
                }

                dialog.adapter.update(syncSettingsUiState.items)

                val switchValue = syncSettingsUiState.switchValue
                // Writing isChecked only when it differs avoids firing the checkbox listener for a
                // value the state already holds.
                if (cbSync.isChecked != switchValue) {
                    cbSync.isChecked = switchValue
                }

                // The order of checks matters: a missing purchase is reported before a missing
                // account, and only with both present is the change-account text shown.
                tvChangeProcess.text = when {
                    !syncSettingsUiState.isProPurchased -> dialog.getString(R.string.buy_cloud_sync)
                    !syncSettingsUiState.isAccountChosen -> dialog.getString(R.string.connect_cloud)
                    else -> dialog.getString(R.string.change_cloud_account)
                }
            }

            26 -> {
                // As with the browser branch, the value is only type-checked and the cloud-sync
                // flag comes from Purchases.
                value as PurchasesState
                (owner as SyncViewModel).state.update {
                    it.copy(isProPurchased = Purchases.hasFeature(Feature.CLOUD_SYNC, true))
                }
            }

            27 -> {

                val uiState = value as BackupManagerState
                val dialog = (owner as BackupManagerDialog)
                val binding = dialog.binding!!

                val progress = binding.loadingProgress as ProgressBar
                if (uiState.loading) {
                    if (progress.visibility != View.VISIBLE) {
                        progress.visibility = View.VISIBLE
                    }
                } else if (progress.visibility != View.GONE) {
                    progress.visibility = View.GONE
                }

                dialog.adapter.update(uiState.backups)
            }

            28 -> {

                val uiState = value as UsageSettingsState
                val dialog = owner as UsageSettingsDialog
                val binding = dialog.binding!!

                binding.chkShowUsage.isChecked = uiState.calcRemained
                binding.chkRoundUpSkeinCount.isChecked = uiState.roundUpSkeinCount
                binding.chkSeparateBlends.isChecked = uiState.separateBlends

                (binding.spnCount.adapter as UsageSettingsDialog.SimpleTextValuesAdapter).setItems(uiState.countTexts)
                (binding.spnExtra.adapter as UsageSettingsDialog.SimpleTextValuesAdapter).setItems(uiState.extraStitchesTexts)
                (binding.spnUsageUnit.adapter as UsageSettingsDialog.SimpleTextValuesAdapter).setItems(uiState.usageUnitTexts)
                (binding.spnStrandsPerSkein.adapter as UsageSettingsDialog.SimpleTextValuesAdapter).setItems(uiState.strandsPerSkeinTexts)
                (binding.spnExtraBackstitches.adapter as UsageSettingsDialog.SimpleTextValuesAdapter).setItems(uiState.extraBackStitchesText)

                binding.spnCount.updateSelectedItem(uiState.selectedCount)
                binding.spnExtra.updateSelectedItem(uiState.selectedExtraStitches)
                binding.spnUsageUnit.updateSelectedItem(uiState.selectedUsageUnit)
                binding.spnStrandsPerSkein.updateSelectedItem(uiState.selectedStrandsPerSkein)
                binding.spnExtraBackstitches.updateSelectedItem(uiState.selectedExtraBackStitches)

                // Invalid skein length both shows an error and disables confirmation; a valid
                // value clears both.
                if (uiState.skeinLengthInvalidInput) {
                    binding.etSkeinLength.error = dialog.requireContext().getString(R.string.invalid_value)
                    dialog.positiveButton?.isEnabled = false
                } else {
                    binding.etSkeinLength.error = null
                    dialog.positiveButton?.isEnabled = true
                }

                binding.etSkeinLength.updateText(uiState.skeinLengthValueText)
                binding.tvResultValue.text = uiState.resultSize
                binding.tvDefaultValue.text = uiState.defaultSize
                binding.tvSkeinLengthUnit.text = uiState.defaultSize
                binding.tvMinCutValue.updateText(uiState.minimalCutLengthText)
            }

            else -> {
                // Any kind not listed above expects a Unit value; the cast throws
                // ClassCastException for anything else, so new kinds must get their own branch
                // before this one.
                value as Unit
                val store = owner as paradise.z0.y
                // The call on store is made only when the result of h.c() is not an i0 instance;
                // an i0 result leaves the store untouched for this emission.
                if (store.h.c() !is paradise.z0.i0) {
                    paradise.z0.y.e(store, true)
                }
            }
        }
    }
}
