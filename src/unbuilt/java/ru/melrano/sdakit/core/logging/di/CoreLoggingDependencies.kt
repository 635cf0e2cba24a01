/*
 * Lists the logging values a caller can hand in: a CoreLogger and four LoggerFactory settings,
 * each nullable and tagged @OverrideDependency.
 */
package ru.melrano.sdakit.core.logging.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

@Keep
public interface CoreLoggingDependencies {

    @OverrideDependency
    public val coreLogger: CoreLogger?

    public companion object {

        // Builds a new EmptyCoreLoggingDependencies on every call, so all five properties of the
        // result return null.
        @Keep
        public fun empty(): CoreLoggingDependencies = EmptyCoreLoggingDependencies()
    }

    @OverrideDependency
    public val logMode: LoggerFactory.LogMode?

    @OverrideDependency
    public val logPrefix: LoggerFactory.LogPrefix?

    @OverrideDependency
    public val logRepoMode: LoggerFactory.LogRepoMode?

    @OverrideDependency
    public val logWriterMode: LoggerFactory.LogWriterMode?
}
