/*
 * Holds the Android Context given at construction as the CorePlatformDependencies context
 * property.
 */
package ru.melrano.sdakit.core.platform.di

import android.content.Context
import androidx.annotation.Keep

@Keep
public class DefaultCorePlatformDependencies(
    override val context: Context
) : CorePlatformDependencies
