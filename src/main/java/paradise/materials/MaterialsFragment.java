/*
 * Hosts the palette's colour list. It lazily creates its view model, adapter and PaletteViewState,
 * builds the view binding on first use, and starts MaterialsSuspendAction in the view lifecycle
 * scope once the views exist. Row clicks come back through onShowNotesClick and onEditClick; the
 * view model handles selection.
 */
package paradise.materials;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.MaterialsListHeaderView;
import com.garrorel.crossstitch.ui.common.table.MaterialsListRowView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import paradise.binding.MaterialsListBinding;
import paradise.dialog.BaseFragment;
import paradise.patternview.PaletteViewState;

/**
 * The palette dialog's colours tab: the pattern's materials with their stitch counts; a click
 * selects a material, the edit cell opens the material editor, the notes cell shows its notes.
 */
public final class MaterialsFragment extends BaseFragment {
    /**
     * Cached binding. getBinding fills it from the current view, and initViews clears it so a
     * recreated view is never reached through references to the old one.
     */
    private MaterialsListBinding binding;
    public final Lazy<PaletteViewState> paletteViewState = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaletteViewState.class), new ViewModelOwnerLambda(this, 0), new ViewModelOwnerLambda(this, 2), new ViewModelOwnerLambda(this, 1));
    /**
     * ViewModelProvider returns the instance already stored for this fragment when there is one,
     * so the factory from MaterialsProvider kind 0 only runs on first creation.
     */
    public final Lazy<MaterialsViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(this, (MaterialsViewModelFactory) new MaterialsProvider(this, 0).invoke()).get(MaterialsViewModel.class));
    public final Lazy<MaterialsAdapter> adapter = LazyKt.lazy(() -> (MaterialsAdapter) new MaterialsProvider(this, 1).invoke());

    public MaterialsFragment() {
        super(R.layout.tab_fragment_palette);
    }

    public final MaterialsListBinding getBinding() {
        // requireView throws IllegalStateException when the fragment has no view, so this may only
        // be called between view creation and view destruction.
        if (binding == null) {
            View view = requireView();
            binding = new MaterialsListBinding((FrameLayout) view, (RecyclerView) ViewBindings.findChildViewById(view, R.id.list),
                    (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress),
                    (MaterialsListHeaderView) ViewBindings.findChildViewById(view, R.id.header),
                    (MaterialsListRowView) ViewBindings.findChildViewById(view, R.id.row));
        }
        return binding;
    }

    public final MaterialsViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public final boolean canProceed() {
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        binding = null;
        // The view owner's lifecycle scope, not the fragment's, so the collection is cancelled
        // when the view is destroyed and started again with the next view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MaterialsSuspendAction(this, null, 1));
    }

    public final void onShowNotesClick(Material material) {
        // A null positive listener still closes the dialog, because AlertDialog dismisses after
        // any button click.
        new AlertDialog.Builder(requireContext()).setTitle(R.string.notes).setMessage(material.notes.formatNotes()).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Opens the material editor for the material (MaterialId). */
    public final void onEditClick(Material material) {
        Bundle args = new Bundle();
        args.putInt("MaterialId", material.id);
        androidx.navigation.NavController nav = NavHostFragment.findNavController(this);
        // The editor opens only where the graph has its action.
        if (nav.getCurrentDestination() != null && nav.getCurrentDestination().getAction(R.id.action_paletteDialog_to_materialEditDialog) != null) {
            // Reached only when the action resolves; otherwise navigate would throw
            // IllegalArgumentException, for example on a second tap after the first tap has
            // already left the palette dialog.
            nav.navigate(R.id.action_paletteDialog_to_materialEditDialog, args);
        }
    }
}
