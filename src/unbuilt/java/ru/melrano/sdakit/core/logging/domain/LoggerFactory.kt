/*
 * Defines how Logger instances are obtained by name, either at once through get or deferred
 * through lazy, and the setting types that CoreLoggingDependencies can override.
 */
package ru.melrano.sdakit.core.logging.domain

import androidx.annotation.Keep
import lazy.Lazy
import logger.Logger

@Keep
public interface LoggerFactory {
    public class LogPrefix

    @Keep
    public abstract class LogWriterMode private constructor() {}

    @Keep
    public enum class LogRepoMode {
        ENABLED, DISABLED
    }

    @Keep
    public enum class LogMode {
        LOG_ALWAYS, LOG_DEBUG_ONLY, LOG_NEVER
    }

    public fun lazy(name: String): Lazy<Logger>

    public fun get(name: String): Logger

    public companion object
}
