/*
 * Holds one row of the favourites grid, either a pattern card or a group header, depending on
 * which binding the constructor receives. Each constructor sends its views' clicks to
 * ItemClickListener instances that carry the adapter and a fixed index. bind records the row as
 * currentItem and fills whichever binding is present; a state whose kind has no matching binding
 * is left unshown. When a pattern row has no preview yet, bind asks the adapter's previewLoader
 * and passes onPreviewReceived as the callback. That callback rebinds only if the holder still
 * shows the same file, because the holder may have been recycled in the meantime.
 */
package paradise.favorites;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import java.io.File;

import kotlin.Unit;
import paradise.binding.FavoritePatternBinding;
import paradise.binding.PlaceholderBinding;
import paradise.ui.Formats;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final FavoritesAdapter adapter;

    /**
     * Exactly one of patternBinding and groupBinding is set, by whichever constructor is used; the
     * other stays null, which bind checks before touching it.
     */
    public FavoritePatternBinding patternBinding;
    public PlaceholderBinding groupBinding;

    /**
     * The row last passed to bind; the context-click handler and onPreviewReceived read it to tell
     * whether a late event still belongs to this row.
     */
    public FavoriteUiState currentItem;

    public FavoriteViewHolder(FavoritesAdapter adapter, FavoritePatternBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.patternBinding = binding;
        this.patternBinding.card.setOnClickListener(new ItemClickListener(this, adapter, 0));
        this.patternBinding.btnMenu.setOnClickListener(new ItemClickListener(this, adapter, 1));
        ((ImageButton) this.patternBinding.btnDestinationWarning).setOnClickListener(new ItemClickListener(this, adapter, 2));
        // the context click's kind of the merged listener (files/ItemContextClickListener): a pattern row's menu
        this.itemView.setOnContextClickListener(v -> {
            if (currentItem instanceof FavoritePatternUiState) {
                adapter.onPatternMenuClick.invoke(v, ((FavoritePatternUiState) currentItem).patternInfo);
            }
            // Returns true for every row, so the context click counts as handled even on group
            // rows, where nothing is invoked.
            return true;
        });
    }

    public FavoriteViewHolder(FavoritesAdapter adapter, PlaceholderBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.groupBinding = binding;
        ((ConstraintLayout) this.groupBinding.container).setOnClickListener(new ItemClickListener(this, adapter, 3));
        ((ImageButton) this.groupBinding.content).setOnClickListener(new ItemClickListener(this, adapter, 4));
    }

    public final void bind(FavoriteUiState item) {
        currentItem = item;

        if (item instanceof FavoritePatternUiState) {
            if (patternBinding != null) {
                Context context = adapter.context;
                FavoritePatternUiState cfg = (FavoritePatternUiState) item;

                ImageButton btnDestinationWarning = (ImageButton) patternBinding.btnDestinationWarning;
                PatternIconView patternView = patternBinding.patternView;
                TextView tvTitle = patternBinding.tvTitle;
                TextView tvInfo = patternBinding.tvInfo;
                TextView tvProgress = patternBinding.tvProgress;
                btnDestinationWarning.setVisibility(cfg.showDestinationWarning ? android.view.View.VISIBLE : android.view.View.GONE);

                // pattern view
                patternView.setPreview(null);
                patternView.setPatternSize(cfg.width, cfg.height);

                // pattern title
                tvTitle.setText(cfg.title);

                // pattern info
                tvInfo.setVisibility(android.view.View.VISIBLE);
                String text = context.getString(R.string.pattern_info_text);
                // The format string receives width, height and total stitches in that order, for
                // example 40, 30 and 1200.
                tvInfo.setText(String.format(text, cfg.width, cfg.height, cfg.totalStitches));

                // pattern progress
                if (cfg.progress == 0) {
                    tvProgress.setVisibility(android.view.View.GONE);
                } else {
                    tvProgress.setVisibility(android.view.View.VISIBLE);
                    tvProgress.setText(Formats.percentWithSuffix.format(cfg.progress) + " \uD83D\uDCC8");
                }

                // pattern preview
                if (cfg.showFileError) {
                    String errorText = context.getString(R.string.file_not_found_error);
                    // The error text is written straight into the view's field, so postInvalidate
                    // is needed to make the view redraw with it.
                    patternView.loadingText = errorText;
                    patternView.postInvalidate();
                } else {
                    boolean previewLoaded = cfg.preview != null;
                    if (previewLoaded) {
                        patternView.setPreview(cfg.preview);
                    } else {
                        // The loader may answer later, after this holder has been rebound to
                        // another row, so the callback goes through onPreviewReceived instead of
                        // binding directly.
                        adapter.previewLoader.invoke(cfg, (file, loaded) -> {
                            onPreviewReceived(file, loaded);
                            return Unit.INSTANCE;
                        });
                    }
                }
            }
        } else if (item instanceof FavoriteGroupUiState) {
            if (groupBinding != null) {
                FavoriteGroupUiState cfg = (FavoriteGroupUiState) item;
                ((TextView) groupBinding.footer).setText(cfg.title);
                groupBinding.title.setText(String.valueOf(cfg.itemsCount));
                // Expanded groups show the collapse arrow and collapsed groups show the expand
                // arrow.
                int imageId = cfg.expanded ? R.drawable.baseline_expand_less_24 : R.drawable.baseline_expand_more_24;
                ((ImageView) groupBinding.progress).setImageResource(imageId);
            }
        }
    }

    /** A preview came back: shown only while this holder still shows the same file. */
    public final void onPreviewReceived(File file, FavoritePatternUiState item) {
        // Requiring a non-null preview also stops the rebind from calling previewLoader again,
        // because bind then takes the setPreview branch. A holder now showing a different file, or
        // a group row, is left alone.
        if (item.preview != null && (currentItem instanceof FavoritePatternUiState) && ((FavoritePatternUiState) currentItem).file.equals(file)) {
            bind(item);
        }
    }
}
