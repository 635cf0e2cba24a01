/*
 * Turns a set of LibraryVersion entries into one space-separated "name/version" line and keeps it
 * together with the shared Multiplexer. The line is computed once, in the constructor.
 */
package paradise.libversion;

import java.util.Iterator;
import java.util.Set;

public final class VersionInfoHolder {
    public final Multiplexer helper;
    public final String versionString;

    public VersionInfoHolder(Set set, Multiplexer multiplexer) {
        this.versionString = buildVersionString(set);
        this.helper = multiplexer;
    }

    /**
     * Entries appear in the set's iteration order, and a space is added only between entries. For
     * example, {a 1.0, b 2.0} gives "a/1.0 b/2.0", and an empty set gives "". Any element that is
     * not a LibraryVersion throws ClassCastException.
     */
    public static String buildVersionString(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
