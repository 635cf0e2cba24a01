/*
 * Immutable wrapper around a session id string whose equality and hash come from that string
 * alone, so two instances with the same id act as one map key.
 */
package paradise.session;

import paradise.dg.Intrinsics;
import paradise.text.HashUtils;

public final class SessionDetails {
    public final String sessionId;
    public SessionDetails(String sessionId) {
        Intrinsics.g(sessionId, "sessionId");
        this.sessionId = sessionId;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof SessionDetails)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.sessionId, ((SessionDetails)o).sessionId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }
    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }
  
    @Override
    public final String toString() {
        // Starts the text with the class name and field label, then passes the id and a closing
        // parenthesis to the helper to finish it.
        return HashUtils.appendAndClose(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
