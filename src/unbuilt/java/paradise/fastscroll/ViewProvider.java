/*
 * Supplies parts of the owning scrollbar on demand, chosen by kind: 0 the bubble, 1 the handle, 2
 * the scrollbar view, 3 the end padding in pixels as a Float, and any other kind the track. Each
 * call looks the view up again, and findViewById returns null when the id is absent.
 */
package paradise.fastscroll;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrorel.crossstitch.R;

import paradise.functions.Supplier2;
import paradise.jvm.Lambda;

public final class ViewProvider extends Lambda implements Supplier2 {
    public final int kind;
    public final GestureHandler owner;

    public ViewProvider(GestureHandler finalScrollbar, int i) {
        super(0);
        this.kind = i;
        this.owner = finalScrollbar;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (TextView) this.owner.findViewById(R.id.fastscroll_bubble);
            case 1:
                return (ImageView) this.owner.findViewById(R.id.fastscroll_handle);
            case 2:
                return this.owner.findViewById(R.id.fastscroll_scrollbar);
            case 3:
                return Float.valueOf((float) this.owner.getResources().getDimensionPixelSize(R.dimen.fastscroll_scrollbar_padding_end));
            default:
                return (ImageView) this.owner.findViewById(R.id.fastscroll_track);
        }
    }
}
