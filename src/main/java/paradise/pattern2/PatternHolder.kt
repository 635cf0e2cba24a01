/*
 * Process-wide holder of the open pattern, its file path, its reload and change flags, and an undo
 * stack. canUndo pops the newest action and applies it, so actions are undone in the reverse order
 * they were pushed.
 */
package paradise.pattern2

import paradise.pattern.PatternDocument
import paradise.undo.UndoAction

/** The pattern open in the viewer, kept across the viewer's activity and its view models, and its undo history. */
object PatternHolder {
    @JvmField var pattern: PatternDocument? = null
    @JvmField var filePath: String? = null
    @JvmField var needToReload: Boolean = false
    /** Set when a restore replaced the progress of the held pattern. */
    @JvmField var changed: Boolean = false
    @JvmField val history: ArrayList<UndoAction> = ArrayList()

    /** Undoes the last step; false when there is nothing to undo. */
    @JvmStatic
    fun canUndo(): Boolean {
        if (history.isEmpty()) return false
        history.removeAt(history.size - 1).apply()
        return true
    }
}
