/*
 * Declares an implementation of po1 with no fields and no methods of its own.
 */
package paradise.dispatch2;

import yads.po1;

public final class EmptyHolder implements po1 {
}
