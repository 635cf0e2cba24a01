package paradise.pattern2

/** Shared state of the open pattern (missing class, written from its callers): a restore marks it changed. */
object PatternHolder {
    /** The pattern open in the viewer (the viewer sets it when a pattern is loaded). */
    @JvmField
    var pattern: paradise.pattern.PatternDocument? = null

    @JvmField
    var changed: Boolean = false
}
