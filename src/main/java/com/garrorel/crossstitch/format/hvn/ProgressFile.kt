package com.garrorel.crossstitch.format.hvn

/**
 * TEMPORARY minimal piece (formats owns the G3 progress file): the reader the cloud worker calls
 * after downloading a progress file. Until formats' ProgressFile lands it reads nothing, so the
 * downloaded file stays in place and no progress is imported into the pattern list.
 */
class ProgressFile(val stats: Stats) {
    class Stats(val percent: Double)

    companion object {
        @JvmStatic
        fun read(path: String): ProgressFile? = null
    }
}
