package paradise.pattern2

/** TEMPORARY minimal piece (viewer owns PatternHolder): the reload flag the restore sets. */
object PatternHolder {
    /** The pattern open in the viewer (the viewer sets it when a pattern is loaded). */
    @JvmField
    var pattern: paradise.pattern.PatternDocument? = null

    @JvmField
    var changed: Boolean = false
}
