/*
 * Empty final subclass of a1 declaring nothing of its own.
 */
package paradise.billing2;

import paradise.q1.a1;

public final class BillingDialogFragment extends a1 {
}
