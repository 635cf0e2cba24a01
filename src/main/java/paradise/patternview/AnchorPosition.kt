/*
 * Maps each toolbar placement to the string stored for it in the preferences. fromKey reverses the
 * lookup by comparing the stored string with each key.
 */
package paradise.patternview

/** Where the pattern screen's toolbar sits; saved under the preference "toolbar_placement". */
enum class AnchorPosition(@JvmField val key: String) {
    TOP_RIGHT("top_right"),
    TOP_LEFT("top_left"),
    TOP("top");

    companion object {
        /** An unknown or missing key gives the default placement, TOP_RIGHT. */
        @JvmStatic
        fun fromKey(key: String?): AnchorPosition = entries.firstOrNull { it.key == key } ?: TOP_RIGHT
    }
}
