/*
 * Feeds a RecyclerView file browser from a list of FileUiState rows. update swaps in a new list
 * and lets DiffUtil rebind only the rows that changed. getItemViewType turns each row's viewType
 * into its ordinal, and onCreateViewHolder inflates the matching row layout from that number.
 * onBindViewHolder then hands the row's state to its FileViewHolder. Each holder is built with a
 * reference to this adapter, so it can reach the callbacks and inflater held here. getSectionText
 * serves fast-scroll labels from the same items list.
 */
package paradise.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.DirectoryItemBinding;
import paradise.binding.FabricPopupBinding;
import paradise.binding.PatternCardBinding;

/**
 * Every holder this adapter creates is a FileViewHolder, and onBindViewHolder relies on that when
 * it casts.
 */
public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final GridLayoutManager layoutManager;
    /** A row's click (the fragment's onItemClicked). */
    public final Function1<File, Unit> fileClickAction;
    /** A row's menu (the fragment's onItemMenuClicked). */
    public final Function2<View, File, Unit> fastAction;
    /** The heart of a pattern card (the view model's addToFavorites). */
    public final Function1<File, Unit> favoriteClickAction;
    /** A row's missing info (the view model's requestItemInfo), handed back to the holder. */
    public final Function2<FileUiState, Function1<FileUiState, Unit>, Unit> folderMenuAction;
    /** A holder rebound to another file (the view model's stopInfoTask for the old one). */
    public final Function1<File, Unit> patternClickAction;
    /**
     * Built once from the context and reused for every row that is inflated.
     */
    public final LayoutInflater inflater;
    /**
     * update replaces this as a whole. It starts as an empty list, so getItemCount returns 0
     * before the first update.
     */
    public List<FileUiState> items;

    public FileListAdapter(Context context, GridLayoutManager layoutManager, Function1<File, Unit> actionDispatcher2, Function2<View, File, Unit> clickFunctionRef, Function1<File, Unit> actionDispatcher22, Function2<FileUiState, Function1<FileUiState, Unit>, Unit> clickFunctionRef2, Function1<File, Unit> actionDispatcher23) {
        // layoutManager is the only constructor argument checked for null, so a missing layout
        // manager fails at construction time.
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.context = context;
        this.layoutManager = layoutManager;
        this.fileClickAction = actionDispatcher2;
        this.fastAction = clickFunctionRef;
        this.favoriteClickAction = actionDispatcher22;
        this.folderMenuAction = clickFunctionRef2;
        this.patternClickAction = actionDispatcher23;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        this.inflater = layoutInflaterFrom;
        this.items = Collections.emptyList();
    }

    /** The rows of a new state, with only the changed ones rebound (FileDiffCallback mode 0). */
    public final void update(List<FileUiState> newItems) {
        // The diff is computed while items still holds the old list, because FileDiffCallback
        // compares the old rows against the new ones.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new FileDiffCallback(0, this.items, newItems));
        // items must point at the new list before dispatch, because the change notifications can
        // trigger binds that read items by position.
        this.items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    /** The fast-scroll label of a row: its title's first letter. */
    public final String getSectionText(int i) {
        // The caller must pass a non-negative i. An empty list, or an i past the last row, gives
        // an empty label instead of an exception.
        if (!this.items.isEmpty() && i <= this.items.size() - 1) {
            String title = this.items.get(i).title;
            // Example: the title "nebula" gives "N", and an empty title gives "" rather than
            // letting charAt throw. Locale.ROOT keeps the upper-casing the same whatever the
            // device language.
            return title.isEmpty() ? "" : String.valueOf(title.charAt(0)).toUpperCase(Locale.ROOT);
        }
        return "";
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The ordinal becomes the RecyclerView view type, so rows of one kind share recycled
        // holders and onCreateViewHolder receives this same number back.
        return this.items.get(i).viewType.ordinal();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every branch of onCreateViewHolder returns a FileViewHolder, and this cast depends on
        // that.
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(fileViewHolder, "holder");
        fileViewHolder.bind(this.items.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The element at index i of values() has ordinal i, so this equals i. A view type outside
        // the enum's range throws here, before any layout is inflated.
        int ordinal = ItemKind.values()[i].ordinal();
        LayoutInflater layoutInflater = this.inflater;
        if (ordinal == 0) {
            // The view is inflated with no parent and not attached, and RecyclerView adds it
            // later. With a null parent, the root's XML layout_ attributes are not turned into
            // LayoutParams at this point.
            View viewInflate = layoutInflater.inflate(R.layout.rv_item_pattern_file, null, false);
            // i3 is set to each id just before that id is looked up. When a lookup returns null,
            // the exception below therefore names the view that was missing.
            int i3 = R.id.btnAddToFavorites;
            ImageButton imageButton = viewInflate.findViewById(R.id.btnAddToFavorites);
            if (imageButton != null) {
                i3 = R.id.btnMenu;
                ImageButton imageButton2 = (ImageButton) viewInflate.findViewById(R.id.btnMenu);
                if (imageButton2 != null) {
                    i3 = R.id.ivPersonal;
                    ImageView imageView = (ImageView) viewInflate.findViewById(R.id.ivPersonal);
                    if (imageView != null) {
                        i3 = R.id.patternView;
                        PatternIconView patternIconView = (PatternIconView) viewInflate.findViewById(R.id.patternView);
                        if (patternIconView != null) {
                            // The root ConstraintLayout is passed twice to the binding: once as
                            // its root and once for its own view slot.
                            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                            i3 = R.id.textFilename;
                            TextView textView = (TextView) viewInflate.findViewById(R.id.textFilename);
                            if (textView != null) {
                                i3 = R.id.textInfo;
                                TextView textView2 = (TextView) viewInflate.findViewById(R.id.textInfo);
                                if (textView2 != null) {
                                    i3 = R.id.textType;
                                    TextView textView3 = (TextView) viewInflate.findViewById(R.id.textType);
                                    if (textView3 != null) {
                                        return new FileViewHolder(this, new PatternCardBinding(constraintLayout, imageButton, imageButton2, imageView, patternIconView, constraintLayout, textView, textView2, textView3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a required view is absent. getResourceName turns the
            // recorded id into a readable name for the message.
            String resourceName = viewInflate.getResources().getResourceName(i3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (ordinal == 1) {
            // i4 starts as imageIcon, the first id checked, and an else branch overwrites it only
            // when a later lookup fails.
            int i4 = R.id.imageIcon;
            View viewInflate2 = layoutInflater.inflate(R.layout.rv_item_directory, null, false);
            ImageView imageView2 = (ImageView) viewInflate2.findViewById(R.id.imageIcon);
            if (imageView2 != null) {
                // As with the pattern card, the root RelativeLayout fills both the binding's root
                // and its own view slot.
                RelativeLayout relativeLayout = (RelativeLayout) viewInflate2;
                TextView textView4 = (TextView) viewInflate2.findViewById(R.id.textFilename);
                if (textView4 != null) {
                    TextView textView5 = (TextView) viewInflate2.findViewById(R.id.textInfo);
                    if (textView5 != null) {
                        return new FileViewHolder(this, new DirectoryItemBinding(relativeLayout, imageView2, relativeLayout, textView4, textView5));
                    } else {
                        i4 = R.id.textInfo;
                    }
                } else {
                    i4 = R.id.textFilename;
                }
            }
            String resourceName2 = viewInflate2.getResources().getResourceName(i4);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        if (ordinal == 2) {
            // i5 starts as btnMenu, the first lookup, and each else branch replaces it with the id
            // that failed.
            int i5 = R.id.btnMenu;
            View viewInflate3 = layoutInflater.inflate(R.layout.rv_item_known_file, null, false);
            ImageButton imageButton3 = (ImageButton) viewInflate3.findViewById(R.id.btnMenu);
            if (imageButton3 != null) {
                ImageView imageView3 = (ImageView) viewInflate3.findViewById(R.id.imageIcon);
                if (imageView3 != null) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) viewInflate3;
                    TextView textView6 = (TextView) viewInflate3.findViewById(R.id.textFilename);
                    if (textView6 != null) {
                        TextView textView7 = (TextView) viewInflate3.findViewById(R.id.textInfo);
                        if (textView7 != null) {
                            TextView textView8 = (TextView) viewInflate3.findViewById(R.id.textType);
                            if (textView8 != null) {
                                return new FileViewHolder(this, new FabricPopupBinding(relativeLayout2, imageButton3, imageView3, relativeLayout2, textView6, textView7, textView8));
                            } else {
                                i5 = R.id.textType;
                            }
                        } else {
                            i5 = R.id.textInfo;
                        }
                    } else {
                        i5 = R.id.textFilename;
                    }
                } else {
                    i5 = R.id.imageIcon;
                }
            }
            String resourceName3 = viewInflate3.getResources().getResourceName(i5);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        if (ordinal == 3) {
            // Ordinal 3 builds a holder with no view binding, unlike the three inflated kinds
            // above.
            return new FileViewHolder(this);
        }
        // Any other ordinal ends here, with the offending view type in the message.
        throw new IllegalStateException("no row layout for view type " + i);
    }
}
