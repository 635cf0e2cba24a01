package paradise.pattern2

/** Shared state of the open pattern (missing class, written from its callers): a restore marks it changed. */
object PatternHolder {
    @JvmField
    var changed: Boolean = false
}
