/*
 * One holder serves two view shapes: the three-argument constructor fills root, image and
 * progress, the four-argument one fills root, two buttons and list, and the fields of the other
 * shape are always null.
 */
package paradise.binding;

import android.view.View;

/**
 * View binding of a list row: its root and two child views (rv_item_page_preview: the page image
 * and its progress bar); also of dialog_purchases (its two RuStore buttons and the list).
 */
public final class RowBinding {
    public final View root;
    public final View image;
    public final View progress;
    public final View firstButton, secondButton, list;

    public RowBinding(View root, View image, View progress) {
        this.root = root;
        this.image = image;
        this.progress = progress;
        this.firstButton = null;
        this.secondButton = null;
        this.list = null;
    }

    /**
     * Only root is shared by both shapes, so callers must read only the fields of the constructor
     * they used.
     */
    public RowBinding(View root, View firstButton, View secondButton, View list) {
        this.root = root;
        this.image = null;
        this.progress = null;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.list = list;
    }
}
