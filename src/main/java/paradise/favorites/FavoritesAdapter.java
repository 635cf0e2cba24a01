/*
 * Feeds the favourites grid from an array of row states, using each row's kind ordinal as the view
 * type and building a FavoriteViewHolder with the matching binding for it. The click, menu,
 * warning and preview callbacks passed to the constructor are stored as public fields, and the
 * holders read them to report user actions and request previews. update swaps in a new array and
 * lets DiffUtil work out the inserts, removals and changes. getSectionText gives the upper-case
 * first letter of a row's title.
 */
package paradise.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import java.util.Locale;

import androidx.recyclerview.widget.DiffUtil;

import com.garrorel.crossstitch.db.PatternInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.binding.FavoritePatternBinding;
import paradise.binding.PlaceholderBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final GridLayoutManager layoutManager;

    /** Asks for a row's preview: (pattern row, callback(file, row with the preview)). */
    public final Function2<FavoritePatternUiState, Function2<java.io.File, FavoritePatternUiState, Unit>, Unit> previewLoader;
    public final Function1<PatternInfo, Unit> onPatternClick;
    public final Function2<View, PatternInfo, Unit> onPatternMenuClick;
    public final Function1<FavoriteGroupUiState, Unit> onGroupClick;
    public final Function2<View, FavoriteGroupUiState, Unit> onGroupMenuClick;
    /** The destination warning's OK: copies the pattern to a safe place. */
    public final Function1<PatternInfo, Unit> patternCallback;

    /**
     * Replaced as a whole by update and never changed in place; changing it in place would leave
     * the diff comparing the new contents with themselves. It starts empty, so the grid shows no
     * rows until the first update.
     */
    public FavoriteUiState[] items;

    public FavoritesAdapter(Context context, GridLayoutManager layoutManager, Function1<PatternInfo, Unit> onPatternClick, Function2<View, PatternInfo, Unit> onPatternMenuClick, Function1<FavoriteGroupUiState, Unit> onGroupClick, Function2<View, FavoriteGroupUiState, Unit> onGroupMenuClick, Function1<PatternInfo, Unit> patternCallback, Function2<FavoritePatternUiState, Function2<java.io.File, FavoritePatternUiState, Unit>, Unit> previewLoader) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.onPatternClick = onPatternClick;
        this.onGroupClick = onGroupClick;
        this.onPatternMenuClick = onPatternMenuClick;
        this.onGroupMenuClick = onGroupMenuClick;
        this.patternCallback = patternCallback;
        this.previewLoader = previewLoader;
        // The inflater is created once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.items = new FavoriteUiState[0];
    }

    /** Replaces the rows, telling the list only what changed. */
    public final void update(FavoriteUiState[] newItems) {
        // The diff is computed against the old array before it is replaced and dispatched only
        // after the swap, so the notifications arrive when getItemCount already reports the new
        // size.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemDiffCallback(items, newItems));
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    public String getSectionText(int position) {
        // Returns "" when the list is empty, the position is past the end, or there is no first letter of
        // the title.
        if (items.length != 0 && position <= items.length - 1) {
            FavoriteUiState item = items[position];
            if (item instanceof FavoritePatternUiState) {
                FavoritePatternUiState pattern = (FavoritePatternUiState) item;
                // A title such as "rose" yields 'r', which is upper-cased to "R"; an empty title
                // yields null and falls through to the empty result.
                Character firstLetter = StringsKt.firstOrNull(pattern.title);
                if (firstLetter != null) {
                    String letter = String.valueOf(firstLetter);
                    if (letter != null) {
                        // Locale.ROOT keeps the case mapping the same on every device, whatever
                        // the user's language setting.
                        String upperCase = letter.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        return upperCase;
                    }
                }
            } else if (item instanceof FavoriteGroupUiState) {
                FavoriteGroupUiState group = (FavoriteGroupUiState) item;
                Character firstLetter = StringsKt.firstOrNull(group.title);
                if (firstLetter != null) {
                    String letter = String.valueOf(firstLetter);
                    if (letter != null) {
                        String upperCase = letter.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        return upperCase;
                    }
                }
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is turned back into a type in onCreateViewHolder through
        // FavoriteItemType.ITEM_TYPES, so the right layout is chosen only while that list holds
        // the kinds in enum order.
        return items[position].kind.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only FavoriteViewHolder instances.
        FavoriteViewHolder vh = (FavoriteViewHolder) holder;
        FavoriteUiState item = items[position];
        vh.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Ordinal 0 builds a pattern card and ordinal 1 a group header; any other value throws
        // below.
        int ordinal = FavoriteItemType.ITEM_TYPES.get(viewType).ordinal();
        if (ordinal == 0) {
            // Inflated with no parent, so the root's layout parameters from the XML are not kept;
            // the RecyclerView attaches the view itself.
            View view = inflater.inflate(R.layout.rv_item_favorite_pattern, null, false);
            // i always holds the ID currently being looked up, so the exception after the chain
            // names the first child that was missing.
            int i = R.id.btnDestinationWarning;
            ImageButton btnDestinationWarning = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnDestinationWarning);
            if (btnDestinationWarning != null) {
                i = R.id.btnMenu;
                Button btnMenu = (Button) ViewBindings.findChildViewById(view, R.id.btnMenu);
                if (btnMenu != null) {
                    i = R.id.patternView;
                    PatternIconView patternView = (PatternIconView) ViewBindings.findChildViewById(view, R.id.patternView);
                    if (patternView != null) {
                        // The root itself is the card, so it is passed to the binding twice, once
                        // as root and once as card.
                        ConstraintLayout card = (ConstraintLayout) view;
                        i = R.id.tvInfo;
                        TextView tvInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tvInfo);
                        if (tvInfo != null) {
                            i = R.id.tvProgress;
                            TextView tvProgress = (TextView) ViewBindings.findChildViewById(view, R.id.tvProgress);
                            if (tvProgress != null) {
                                i = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                if (tvTitle != null) {
                                    FavoritePatternBinding binding = new FavoritePatternBinding(card, btnDestinationWarning, btnMenu, patternView, card, tvInfo, tvProgress, tvTitle);
                                    return new FavoriteViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; for example, a layout without tvInfo fails
            // with that resource's name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        } else if (ordinal == 1) {
            View view = inflater.inflate(R.layout.rv_item_favorite_group, null, false);
            int i = R.id.btnMenu;
            ImageButton btnMenu = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnMenu);
            if (btnMenu != null) {
                i = R.id.imageExpand;
                ImageView imageExpand = (ImageView) ViewBindings.findChildViewById(view, R.id.imageExpand);
                if (imageExpand != null) {
                    // As in the pattern branch, the root layout also serves as the container in
                    // the binding.
                    ConstraintLayout container = (ConstraintLayout) view;
                    i = R.id.textCount;
                    TextView textCount = (TextView) ViewBindings.findChildViewById(view, R.id.textCount);
                    if (textCount != null) {
                        i = R.id.textTitle;
                        TextView textTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textTitle);
                        if (textTitle != null) {
                            PlaceholderBinding binding = new PlaceholderBinding(container, btnMenu, imageExpand, container, textCount, textTitle);
                            return new FavoriteViewHolder(this, binding);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        } else {
            // Any view type whose mapped ordinal is neither 0 nor 1 ends here.
            throw new IllegalStateException("Unknown favourites row type: " + viewType);
        }
    }
}
