package paradise.pattern2

/** TEMPORARY minimal piece (viewer owns PatternHolder): the reload flag the restore sets. */
object PatternHolder {
    @JvmField
    var changed: Boolean = false
}
