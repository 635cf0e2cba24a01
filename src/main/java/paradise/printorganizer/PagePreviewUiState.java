/*
 * Immutable state of one page preview: its number, an optional bitmap and a loading flag, with
 * value-style equals, hashCode and toString over those three fields.
 */
package paradise.printorganizer;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import paradise.fragments.SpecialEffectsUtils;

public final class PagePreviewUiState {
    public final int pageNo;
    public final Bitmap preview;
    public final boolean loading;

    /**
     * Placeholder for a page still loading: no bitmap, and loading set to true.
     */
    public PagePreviewUiState(int v) {
        this(v, null, true);
    }

    public PagePreviewUiState(int v, Bitmap bitmap0, boolean z) {
        this.pageNo = v;
        this.preview = bitmap0;
        this.loading = z;
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof PagePreviewUiState)) {
            return false;
        }
        if(this.pageNo != ((PagePreviewUiState)object0).pageNo) {
            return false;
        }
        return Intrinsics.areEqual(this.preview, ((PagePreviewUiState)object0).preview) ? this.loading == ((PagePreviewUiState)object0).loading : false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (hash(pageNo)*31 + hash(preview))*31 + hash(loading), with a null
        // preview counting as 0; for page 2, no bitmap and loading true: (2*31+0)*31 + 1231 =
        // 3153.
        int v = Integer.hashCode(this.pageNo) * 31;
        Bitmap bitmap0 = this.preview;
        int v1 = (v + (bitmap0 == null ? 0 : bitmap0.hashCode())) * 31;
        return Boolean.hashCode(this.loading) + v1;
    }

    @Override
    public final String toString() {
        return SpecialEffectsUtils.appendBool(new StringBuilder("PagePreviewUiState(pageNo=").append(this.pageNo).append(", preview=")
                .append(this.preview).append(", loading="), this.loading, ")");
    }
}
