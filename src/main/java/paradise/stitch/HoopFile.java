/*
 * Mutable value naming a file with a row and column position; equals and hashCode both cover all
 * three fields, so changing a field after the object is stored in a hash-based collection breaks
 * lookups.
 */
package paradise.stitch;

import java.util.Objects;

public final class HoopFile {

    public String fileName;
    public int row;
    public int column;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HoopFile)) {
            return false;
        }
        HoopFile compare = (HoopFile) other;
        if (Objects.equals(this.fileName, compare.fileName)) {
            return this.row == compare.row && this.column == compare.column;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as (name hash * 31 + row) * 31 + column, e.g. name hash 2, row 3, column 4
        // gives (62 + 3) * 31 + 4 = 2019; a null fileName throws NullPointerException here.
        return Integer.hashCode(this.column) + ((this.fileName.hashCode() * 31) + this.row) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HoopFile(fileName=");
        sb.append(this.fileName);
        sb.append(", row=");
        sb.append(this.row);
        sb.append(", col=");
        sb.append(this.column);
        sb.append(")");
        return sb.toString();
    }
}
