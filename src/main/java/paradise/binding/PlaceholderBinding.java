/*
 * Binds six views of one of several placeholder-style layouts. Four constructors take different
 * widget types in different orders, and the fields use common supertypes so that all of them fit.
 * Java picks a constructor by the static types of its arguments. Passing an untyped null where the
 * overloads differ can therefore make a call ambiguous and fail to compile.
 */
package paradise.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.ReplaceListHeaderView;

import paradise.markers.Marker;

public final class PlaceholderBinding implements Marker {
    public final ViewGroup root;
    public final View content;
    public final View progress;
    public final TextView title;
    public final View container;
    public final View footer;

    /**
     * In this overload, container and footer are TextViews and content is an EditText.
     */
    public PlaceholderBinding(FrameLayout root, EditText content, ProgressBar progress, TextView title, TextView container, TextView footer) {
        this.root = root;
        this.content = content;
        this.progress = progress;
        this.title = title;
        this.container = container;
        this.footer = footer;
    }

    /**
     * In this overload, container comes before title, unlike the first one.
     */
    public PlaceholderBinding(ConstraintLayout root, ImageButton content, ImageView progress, ConstraintLayout container, TextView title, TextView footer) {
        this.root = root;
        this.content = content;
        this.progress = progress;
        this.container = container;
        this.title = title;
        this.footer = footer;
    }

    /**
     * Here progress is a RelativeLayout and comes second, ahead of content.
     */
    public PlaceholderBinding(RelativeLayout root, RelativeLayout progress, ImageButton content, ImageView container, ConstraintLayout footer, TextView title) {
        this.root = root;
        this.progress = progress;
        this.content = content;
        this.container = container;
        this.footer = footer;
        this.title = title;
    }

    /**
     * Here container is a RecyclerView and footer is a table header view, which is why those two
     * fields are plain View.
     */
    public PlaceholderBinding(FrameLayout root, ImageButton content, ProgressBar progress, RecyclerView container, ReplaceListHeaderView footer, TextView title) {
        this.root = root;
        this.content = content;
        this.progress = progress;
        this.container = container;
        this.footer = footer;
        this.title = title;
    }

}
