/*
 * Defers a value behind a no-argument function whose behaviour depends on kind. Listed kinds call
 * target and cast the result to ViewModelStoreOwner, kind 3 calls it for a list, and kind 10 calls
 * it for a File and checks its extension. Any other kind returns target itself without calling it.
 */
package paradise.dispatch

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
class ProviderFunction(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * A bare block gets kind 3, so its result must be a List.
     */
    constructor(block: () -> Any?) : this(block, 3)

    override fun invoke(): Any? {
        return when (kind) {
            // For these kinds the target must be a function returning a ViewModelStoreOwner; any other result
            // throws ClassCastException.
            1, 4, 6, 7, 9, 11, 12, 13, 14, 16, 18, 20, 21, 22, 23, 24, 26, 27, 28 ->
                (target as () -> Any?).invoke() as ViewModelStoreOwner

            3 -> {
                try {
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            10 -> {
                val file = (target as () -> Any?).invoke() as File
                // For example, "settings.preferences_pb" passes while "settings.pb" throws.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: " + file +
                            " does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }

            else -> target
        }
    }
}
