/*
 * Immutable column description, a non-null title and a width, with value equality.
 */
package paradise.organizer;

import paradise.dg.Intrinsics;

public final class TableColumn {
    public final float width;
    public final String title;

    public TableColumn(String title, float width) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.width = width;
    }

    /**
     * Titles compare with equals and widths with Float.compare, so NaN widths match each other.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableColumn)) {
            return false;
        }
        TableColumn tableColumn = (TableColumn) obj;
        if (!Intrinsics.areEqual(this.title, tableColumn.title)) {
            return false;
        }
        return Float.compare(this.width, tableColumn.width) == 0;
    }

    /**
     * The hash is 31 times the title hash plus the width hash.
     */
    public final int hashCode() {
        return Float.hashCode(this.width) + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return "TableColumn(title=" + this.title + ", width=" + this.width + ')';
    }
}
