/*
 * Tags each favourites row as pattern or group. ITEM_TYPES is a fixed-size list of all values in
 * ordinal order.
 */
package paradise.favorites;

import java.util.Arrays;
import java.util.List;

/** Kind of a favourites list row; its ordinal is the adapter's view type (0 pattern, 1 group). */
public enum FavoriteItemType {
    PATTERN,
    GROUP;

    public static final List<FavoriteItemType> ITEM_TYPES = Arrays.asList(values());
}
