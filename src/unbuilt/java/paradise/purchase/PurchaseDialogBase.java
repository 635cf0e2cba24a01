/*
 * Declares a final subclass of a1 that adds no members of its own.
 */
package paradise.purchase;

import paradise.q1.a1;

public final class PurchaseDialogBase extends a1 {
}
