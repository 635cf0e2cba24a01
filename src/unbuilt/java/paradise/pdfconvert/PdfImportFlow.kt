/*
 * Wires the PDF import fragment's views to its view models and starts collecting its state flows
 * in the given scope. It also handles the step after a file is saved. runImportFlow builds an
 * ActionHandler and a ClientSettings, and fills an ImportStateHolder that is shared by the
 * material adapter and the Save and Cancel buttons. It then stores that holder on the fragment and
 * launches the collectors. onFileSaved shows the saved path, calls finish() on P(), navigates to
 * the pattern viewer with the path, and shows an ad to non-premium users.
 */
package paradise.pdfconvert

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment
import paradise.billing.t0
import paradise.a5.ActionHandler
import paradise.dispatch.SuspendTask
import paradise.favorites.ClickFunctionRef
import paradise.db.BaseActivity
import paradise.gridsettings.ActionRouter
import paradise.trust.showDelayedToast
import paradise.pdfconvert.ImportStateHolder
import paradise.pg.a0
import paradise.q1.u0
import paradise.sg.j0
import paradise.ads4.ClientSettings

suspend fun PDFImportFragment.runImportFlow(scope: a0) {
    val state = viewModel

    this.binding.tabs.setOnTabSelectedListener(TabSelectionListener(this, 0))

    val context = this.R()
    val binding = binding
    val viewModel = pdfViewModel
    // Binds onPageClicked(Int, Bitmap) as the callback the handler gets for page clicks.
    actionHandler = ActionHandler(context, binding, viewModel, ClickFunctionRef(2, this, PDFImportFragment::class.java, "onPageClicked", "onPageClicked(ILandroid/graphics/Bitmap;)V", 0, 7))
    val settingsBinding = this.binding
    val settingsViewModel = this.pdfViewModel
    clientSettings = ClientSettings(settingsBinding, settingsViewModel)
    val context2 = this.R()
    val binding2 = this.binding
    val viewModel2 = this.pdfViewModel
    val editCallback = ActionRouter(1, this, PDFImportFragment::class.java, "onMaterialEdit", "onMaterialEdit(Lcom/garrorel/crossstitch/data/floss/Material;)V", 0, 2)
    val saveCallback = ActionRouter(1, this, PDFImportFragment::class.java, "saveResultFile", "saveResultFile(Lcom/garrorel/crossstitch/data/CrossStitchPattern;)V", 0, 3)
    val holder = ImportStateHolder()
    holder.context = context2
    holder.binding = binding2
    holder.viewModel = viewModel2
    holder.editListener = editCallback
    holder.saveListener = saveCallback
    // The adapter is lazy, so it is only built at adapter.value below, after every holder field
    // has been assigned.
    val adapter = lazy { MaterialAdapter(holder) }
    holder.adapter = adapter
    val content = binding2.content
    (content.preview as PhotoView).maximumScale = 5.0f
    val recyclerView = content.list as RecyclerView
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapter.value
    (content.buttonSave as AppCompatButton).setOnClickListener(ActionClickListener(holder, 0))
    (content.buttonCancel as AppCompatButton).setOnClickListener(ActionClickListener(holder, 1))
    stateHolder = holder
    // Two collectors run in the given scope, one for textFlow and one for titleFlow, and they stop
    // when that scope is cancelled.
    j0.l(paradise.sg.n(state.value.textFlow, PageValueUpdater(this, null, 0)), scope)
    j0.l(paradise.sg.n(state.value.titleFlow, PageValueUpdater(this, null, 1)), scope)
    // Starts a SuspendTask of kind 7 for this fragment through u0.i.
    u0.i(this, SuspendTask(this, null, 7))
}

suspend fun PDFImportFragment.onFileSaved(filePath: String) {
    val text = this.n(R.string.was_saved_as, filePath)
    showDelayedToast(text, 4, 0)
    this.P().finish()
    val navController = t0.t(this)
    val args = Bundle()
    // The destination receives the saved path under the key arg:filepath.
    args.putString("arg:filepath", filePath)
    val destination = navController.b.f()
    if (destination != null) {
        val action = destination.d(R.id.action_pdf_converter_to_pattern_view_activity)
        if (action != null) {
            val destinationId = action.a
            val graph = if (destination is paradise.w1.v) destination else destination.d_2
            // navigate only when the action's target exists in the current graph
            if (destinationId != 0 && graph != null && graph.l(destinationId) != null) {
                navController.b(R.id.action_pdf_converter_to_pattern_view_activity, args)
            }
        }
    }
    val baseActivity = this.f() as BaseActivity
    // The ad is shown only when isPremium() is false.
    if (!BaseActivity.isPremium()) {
        baseActivity.getAdHelper().show(baseActivity)
    }
}
