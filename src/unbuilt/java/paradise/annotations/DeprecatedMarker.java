/*
 * Marker annotation with no members; lacking @Retention, it gets class-file retention.
 */
package paradise.annotations;

public @interface DeprecatedMarker {}
