/*
 * Marker annotation with no elements, using the default class-file retention.
 */
package paradise.h9;

public @interface Tag {
}
