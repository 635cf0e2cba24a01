/*
 * Holds three separate suspend routines. replaceRow maps one block of a row to palette colours and
 * spreads each colour error into neighbouring source pixels. replaceAll drains one row's flow and
 * closes the shared runner after the last task. loadBackups publishes backup records to the view
 * model state and then schedules one file task per backup.
 */
package paradise.color

import paradise.backup.BackupHistoryManager
import paradise.backupui.BackupListState
import paradise.backup3.BackupManagerViewModel
import paradise.backup3.BackupRecordUiState
import paradise.cache.CacheLock
import paradise.channel.TaskRunner
import paradise.flow.ViewModelArray
import paradise.flowcollect.IndexedCollector
import paradise.graphics.ColorUtil
import paradise.tasks.SuspendTask
import paradise.palette.PaletteMatcher
import paradise.files.FileTaskScheduler
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class ColorReplaceWorker {


    /**
     * Columns startX up to min(startX + 30, width) - 1 are replaced. Each opaque pixel gets the
     * palette colour at its nearest-match index on target, and its error is written back into
     * source, so later blocks and rows read the changed pixels.
     */
    suspend fun replaceRow(
        cache: CacheLock,
        source: PixelDrawable,
        target: PixelDrawable,
        row: Int,
        startX: Int) {

        val kernel = cache.kernel as ColorKernel
        val kH = kernel.matrix.size
        val kW = kernel.matrix[0].size
        val bitmapH = source.height
        val bitmapW = source.width

        val BLOCK_SIZE = 30

        if (row < bitmapH) {
            val startXFool = startX
            // For example, startX 60 with width 80 gives endX 80, so only columns 60..79 are
            // handled.
            val endX = minOf(startXFool + BLOCK_SIZE, bitmapW)

            var cellX = startXFool
            while (cellX < endX &&
                cellX < bitmapW) {
                // Negative columns are skipped but still use up part of the 30-wide block.
                if (cellX >= 0) {
                    val fore = source.getPixel(cellX, row)

                    if (ColorUtil.alpha(fore) != 0) {
                        val oldColorIndex = (cache.colorMatcher as PaletteMatcher).nearestIndex(fore)

                        val newColor = (cache.palette as IntArray)[oldColorIndex]
                        target.setPixel(cellX, row, newColor) // onto TARGET

                        // разница цветов распределяется по ядру на соседние пиксели источника
                        for (kx in (-kW / 2)..(kW - kW / 2 - 1)) {
                            for (ky in 0..kH - 1) {
                                // For kW 3, kx runs -1..1, and for kW 4 it runs -2..1, so kx +
                                // kW/2 always spans 0..kW-1. ky starts at 0, so the kernel covers
                                // this row and the kH-1 rows below.
                                val kernelValue = kernel.matrix[ky][kx + kW / 2]
                                val targetX = cellX + kx
                                // Neighbours outside the bitmap, zero weights and transparent
                                // neighbours are left untouched.
                                if (targetX < 0 || targetX > bitmapW - 1 ||
                                    ky + row > bitmapH - 1 || kernelValue == 0.0f) continue

                                var neuron = source.getPixel(targetX, ky + row)
                                if (ColorUtil.alpha(neuron) == 0) continue
                                for (o in 0..2) {
                                    // Per channel, fore minus newColor is scaled by the weight,
                                    // truncated toward zero and clamped. For example, 200 - 180 =
                                    // 20 with weight 0.5 adds 10, and a neighbour at 250 ends at
                                    // 255.
                                    val channelA = ColorUtil.channel(fore, o) - ColorUtil.channel(newColor, o)
                                    val channelB = ColorUtil.channel(neuron, o)
                                    val value = (channelB + (channelA * kernelValue).toInt()).coerceIn(0, 255)
                                    // Index 0 writes bits 16–23, index 1 writes bits 8–15, and
                                    // index 2 writes bits 0–7; the top byte is kept.
                                    neuron = when (o) {
                                        0 -> (neuron and 0xFF00FFFF.toInt()) or (value shl 16)
                                        1 -> (neuron and 0xFFFF00FF.toInt()) or (value shl 8)
                                        else -> (neuron and 0xFF.inv()) or value
                                    }
                                }
                                source.setPixel(targetX, ky + row, neuron)
                            }
                        }
                    }
                }
                cellX++
            }
        }
    }



    /**
     * The finally block decrements the counter even if collecting fails or is cancelled. Only the
     * call that brings it to zero closes the runner, so the counter must start at the number of
     * rows.
     */
    suspend fun replaceAll(
        tasks: Array<ViewModelArray>,
        row: Int,
        totalTasks: AtomicInteger,
        scope: TaskRunner) {
        try {
            tasks[row]
                .collect(IndexedCollector(scope, row))
        } finally {
            // Если это последняя задача (счетчик обнулился) — закрываем входящий канал
            if (totalTasks.decrementAndGet() == 0) {
                scope.close(null)
            }
        }
    }
    suspend fun BackupManagerViewModel.loadBackups() {
        val entries = BackupHistoryManager.loadBackupList()
        // An empty history gives rating 0.0 and time 0, so such backups sort last.
        val backups = entries.map { consumerBackup ->
            BackupRecordUiState(
                backup = consumerBackup.backupFile,
                name = consumerBackup.backupFile.name,
                path = consumerBackup.patternFile.path,
                rating = consumerBackup.history.firstOrNull()?.rating ?: 0.0,
                updateCount = consumerBackup.history.size,
                lastCheckDate = Date(consumerBackup.history.firstOrNull()?.time ?: 0L),
                isMissingPattern = !consumerBackup.patternFile.exists(),
                isMissingBackup = !consumerBackup.backupFile.exists(),
                null,
                null
            )
        }.sortedByDescending { it.lastCheckDate }
        // Compare-and-set loop that rereads and retries if another writer changed the state
        // between read and swap.
        while (true) {
            val current = _state.current() as BackupListState
            if (_state.compareAndSet(current, current.copy(
                backups = backups,
                isLoading = false))) break
        }
        // Tasks are scheduled only after the new list is published.
        for (consumerBackup in entries) {
            FileTaskScheduler.schedule(
                consumerBackup.backupFile,
                300,
                false,
                SuspendTask(this@loadBackups)
            )
        }
    }

}
