/*
 * Member-less marker annotation, with the default class-file retention since no @Retention is
 * given.
 */
package paradise.annotations;

public @interface PreserveMarker {}
