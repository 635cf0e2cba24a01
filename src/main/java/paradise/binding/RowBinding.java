package paradise.binding;

import android.view.View;

/** View binding of a list row: its root and two child views (rv_item_page_preview: the page image and its progress bar). */
public final class RowBinding {
    public final View root;
    public final View image;
    public final View progress;

    public RowBinding(View root, View image, View progress) {
        this.root = root;
        this.image = image;
        this.progress = progress;
    }
}
