/*
 * ResultFuture subtype that ByteResponseRequest completes with the decoded response text.
 */
package paradise.ads3;

import paradise.ads4.ResultFuture;

public final class ResponseListener extends ResultFuture {}
