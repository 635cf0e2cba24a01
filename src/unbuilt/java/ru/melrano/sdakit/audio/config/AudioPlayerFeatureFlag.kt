package ru.melrano.sdakit.audio.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Interface for feature flags related to audio playback.
 *
 * Provides properties and methods to retrieve feature-specific configuration values,
 * such as the audio buffering duration used by the player.
 */

interface AudioPlayerFeatureFlag : FeatureFlag {
    /**
     * Returns the audio buffering duration.
     */
    fun getAudioBufferingDuration(): Int
}
