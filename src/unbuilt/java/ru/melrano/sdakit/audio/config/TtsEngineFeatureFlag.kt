package ru.melrano.sdakit.audio.config

import decoder.Decoder

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Interface for feature flags related to the TTS (Text-to-Speech) engine.
 *
 * Provides access to the audio decoder
 * used by the TTS engine for audio decoding.
 */
interface TtsEngineFeatureFlag : FeatureFlag {
    /**
     * Returns the decoder used by the TTS engine.
     */
    val decoder: Decoder
}
