/*
 * Three sort states: ascending, descending, and DEFAULT for no explicit order.
 */
package paradise.itemview;

public enum SortOrder {
    ASC,
    DESC,
    DEFAULT
}
