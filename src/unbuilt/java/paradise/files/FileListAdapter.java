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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternIconView;

import java.util.List;
import java.util.Locale;

import paradise.binding.DirectoryItemBinding;
import paradise.binding.FabricPopupBinding;
import paradise.binding.PatternCardBinding;
import paradise.dispatch.ActionDispatcher2;
import paradise.dg.Intrinsics;
import paradise.favorites.ClickFunctionRef;
import paradise.r9.a2;

/**
 * Adapter for the file list. Each row's view type comes from its FileUiState, and every click or
 * menu action is passed to the callbacks given in the constructor.
 */
public final class FileListAdapter extends RecyclerView.Adapter implements paradise.za.c {

    public final Context context;
    public final GridLayoutManager layoutManager;
    public final ActionDispatcher2 fileClickAction;
    public final ClickFunctionRef fileMenuAction;
    public final ActionDispatcher2 folderClickAction;
    public final ClickFunctionRef folderMenuAction;
    public final ActionDispatcher2 patternClickAction;
    public final LayoutInflater inflater;
    /**
     * The index-based methods below read this list directly, so any position they receive must be
     * within the current list.
     */
    public List items;

    public FileListAdapter(Context context, paradise.q1.s fragmentContext, GridLayoutManager layoutManager, ActionDispatcher2 actionDispatcher2, ClickFunctionRef clickFunctionRef, ActionDispatcher2 actionDispatcher22, ClickFunctionRef clickFunctionRef2, ActionDispatcher2 actionDispatcher23) {
        Intrinsics.g(layoutManager, "layoutManager");
        this.context = context;
        this.layoutManager = layoutManager;
        this.fileClickAction = actionDispatcher2;
        this.fileMenuAction = clickFunctionRef;
        this.folderClickAction = actionDispatcher22;
        this.folderMenuAction = clickFunctionRef2;
        this.patternClickAction = actionDispatcher23;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        Intrinsics.f(layoutInflaterFrom, "from(...)");
        this.inflater = layoutInflaterFrom;
        this.items = paradise.pf.t.b;
    }

    @Override // paradise.za.c
    public final String f(int i) {
        // Empty list or a position past the last index gives "" rather than throwing.
        if (!this.items.isEmpty() && i <= paradise.pf.m.S(this.items)) {
            // Locale.ROOT keeps the label the same whatever the device locale is.
            return String.valueOf(paradise.mg.m.A0(((FileUiState) this.items.get(i)).title)).toUpperCase(Locale.ROOT);
        }
        return "";
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // This ordinal is later used as an index into ItemKind.entries, so both orderings must
        // line up.
        return ((FileUiState) this.items.get(i)).viewType.ordinal();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        Intrinsics.g(fileViewHolder, "holder");
        fileViewHolder.bind((FileUiState) this.items.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.g(viewGroup, "parent");
        int ordinal = ((ItemKind) ItemKind.entries.get(i)).ordinal();
        LayoutInflater layoutInflater = this.inflater;
        if (ordinal == 0) {
            // Inflated without a parent and not attached; RecyclerView attaches the row itself.
            View viewInflate = layoutInflater.inflate(R.layout.rv_item_pattern_file, null, false);
            // i3 always holds the id of the view being looked up, so the exception below names the
            // first one missing from the layout.
            int i3 = R.id.btnAddToFavorites;
            ImageButton imageButton = (ImageButton) a2.z(viewInflate, R.id.btnAddToFavorites);
            if (imageButton != null) {
                i3 = R.id.btnMenu;
                ImageButton imageButton2 = (ImageButton) a2.z(viewInflate, R.id.btnMenu);
                if (imageButton2 != null) {
                    i3 = R.id.ivPersonal;
                    ImageView imageView = (ImageView) a2.z(viewInflate, R.id.ivPersonal);
                    if (imageView != null) {
                        i3 = R.id.patternView;
                        PatternIconView patternIconView = (PatternIconView) a2.z(viewInflate, R.id.patternView);
                        if (patternIconView != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                            i3 = R.id.textFilename;
                            TextView textView = (TextView) a2.z(viewInflate, R.id.textFilename);
                            if (textView != null) {
                                i3 = R.id.textInfo;
                                TextView textView2 = (TextView) a2.z(viewInflate, R.id.textInfo);
                                if (textView2 != null) {
                                    i3 = R.id.textType;
                                    TextView textView3 = (TextView) a2.z(viewInflate, R.id.textType);
                                    if (textView3 != null) {
                                        // The root ConstraintLayout is passed twice, as the
                                        // binding root and as one of its named views.
                                        return new FileViewHolder(this, new PatternCardBinding(constraintLayout, imageButton, imageButton2, imageView, patternIconView, constraintLayout, textView, textView2, textView3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child view is missing from the layout; the resource
            // name makes the failure identifiable.
            String resourceName = viewInflate.getResources().getResourceName(i3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (ordinal == 1) {
            // i4 defaults to imageIcon and is reassigned on each later miss, so the message names
            // the view that failed.
            int i4 = R.id.imageIcon;
            View viewInflate2 = layoutInflater.inflate(R.layout.rv_item_directory, null, false);
            ImageView imageView2 = (ImageView) a2.z(viewInflate2, R.id.imageIcon);
            if (imageView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) viewInflate2;
                TextView textView4 = (TextView) a2.z(viewInflate2, R.id.textFilename);
                if (textView4 != null) {
                    TextView textView5 = (TextView) a2.z(viewInflate2, R.id.textInfo);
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
            // Same scheme as above: i5 ends up holding the id of the first missing view.
            int i5 = R.id.btnMenu;
            View viewInflate3 = layoutInflater.inflate(R.layout.rv_item_known_file, null, false);
            ImageButton imageButton3 = (ImageButton) a2.z(viewInflate3, R.id.btnMenu);
            if (imageButton3 != null) {
                ImageView imageView3 = (ImageView) a2.z(viewInflate3, R.id.imageIcon);
                if (imageView3 != null) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) viewInflate3;
                    TextView textView6 = (TextView) a2.z(viewInflate3, R.id.textFilename);
                    if (textView6 != null) {
                        TextView textView7 = (TextView) a2.z(viewInflate3, R.id.textInfo);
                        if (textView7 != null) {
                            TextView textView8 = (TextView) a2.z(viewInflate3, R.id.textType);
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
            // Kind 3 builds its holder without inflating any layout.
            return new FileViewHolder(this);
        }
        // Any other ordinal has no layout and fails here.
        throw new paradise.a3.c((byte) 0, 7);
    }
}
