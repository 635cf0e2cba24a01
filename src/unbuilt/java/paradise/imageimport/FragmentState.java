/*
 * Immutable value of the selected page and the image width and height, with value equality over
 * all three fields.
 */
package paradise.imageimport;

import paradise.hashing.Hashes;
import paradise.strings.StringBuilders;

public final class FragmentState {
    public final int imageHeight;
    public final int imageWidth;
    public final int selectedPage;

    /**
     * Argument order is page, width, height.
     */
    public FragmentState(int i, int i2, int i3) {
        this.selectedPage = i;
        this.imageWidth = i2;
        this.imageHeight = i3;
    }

    /**
     * Each set bit of the mask keeps the existing field: 1 page, 2 width, 4 height. For example,
     * copy$default(s, 2, 0, 0, 6) gives page 2 with the width and height of s. The getClass call
     * only forces a null check on the source.
     */
    public static FragmentState copy$default(FragmentState fragmentState, int i, int i2, int i3, int i4) {
        if ((i4 & 1) != 0) {
            i = fragmentState.selectedPage;
        }
        if ((i4 & 2) != 0) {
            i2 = fragmentState.imageWidth;
        }
        if ((i4 & 4) != 0) {
            i3 = fragmentState.imageHeight;
        }
        fragmentState.getClass();
        return new FragmentState(i, i2, i3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentState)) {
            return false;
        }
        FragmentState fragmentState = (FragmentState) obj;
        if (this.selectedPage != fragmentState.selectedPage) {
            return false;
        }
        if (this.imageWidth != fragmentState.imageWidth) {
            return false;
        }
        return this.imageHeight == fragmentState.imageHeight;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the three fields equals compares, in the order page, width, height, so
        // equal states hash equally.
        return Integer.hashCode(this.imageHeight) + Hashes.addHash(this.imageWidth, Integer.hashCode(this.selectedPage) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder n = StringBuilders.start("FragmentState(selectedPage=", this.selectedPage, ", imageWidth=", this.imageWidth, ", imageHeight=");
        n.append(this.imageHeight);
        n.append(")");
        return n.toString();
    }
}
