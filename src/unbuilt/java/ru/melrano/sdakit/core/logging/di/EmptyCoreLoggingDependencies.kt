/*
 * Implements CoreLoggingDependencies with nothing supplied: each of the five properties is a
 * getter that returns null on every read. The class is internal, so code outside its module gets
 * one through CoreLoggingDependencies.empty().
 */
package ru.melrano.sdakit.core.logging.di

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

internal class EmptyCoreLoggingDependencies : CoreLoggingDependencies {

    @OverrideDependency
    override val coreLogger: CoreLogger? get() = null

    @OverrideDependency
    override val logMode: LoggerFactory.LogMode? get() = null

    @OverrideDependency
    override val logPrefix: LoggerFactory.LogPrefix? get() = null

    @OverrideDependency
    override val logRepoMode: LoggerFactory.LogRepoMode? get() = null

    @OverrideDependency
    override val logWriterMode: LoggerFactory.LogWriterMode? get() = null
}
