package paradise.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.recyclerview.widget.RecyclerView;

import paradise.markers.Marker;

/**
 * Holds a list screen built on a RecyclerView (the fast-scroll bar's library is not a dependency), with three toolbar buttons, the toolbar
 * layout and a progress bar, each stored as passed.
 */
public final class FastScrollListBinding implements Marker {
    public final FrameLayout root;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    public final AppCompatImageButton thirdButton;
    public final LinearLayout toolbar;
    public final RecyclerView list;
    public final ProgressBar progress;

    public FastScrollListBinding(FrameLayout root, AppCompatImageButton firstButton, AppCompatImageButton secondButton, AppCompatImageButton thirdButton, LinearLayout toolbar,
                                  RecyclerView list, ProgressBar progress) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.list = list;
        this.progress = progress;
    }

}
