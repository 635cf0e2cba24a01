package paradise.color

import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Класс для замены цветов в Bitmap.
 */
class ColorMapper() {
    /**
     * Both weights stay 0.0 when the no-argument constructor is used.
     */
    var weightA = 0.0
    var weightB = 0.0

    /**
     * @param originalRGB Исходный цвет.
     * @param newRGB Новый цвет.
     */
    constructor(originalRGB: Int, newRGB: Int) : this() {
        // Luminance of the original and replacement colours, computed once per mapper.
        weightA = ImageOps.luminance(originalRGB)
        weightB = ImageOps.luminance(newRGB)
    }

    /**
     * Заменяет цвета в копии массива пикселей.
     *
     * @param pixels Массив пикселей [IntArray].
     * @return Копия массива [IntArray] с замененными цветами.
     */
    suspend fun replaceColors(pixels: IntArray): IntArray {
        // Works on a clone so the caller's pixel array is never modified.
        val modifiedPixels = pixels.clone()
        // coroutineScope waits for the launched recolouring job before the copy is returned.
        coroutineScope {
            // Pixels at or below weightA turn yellow, at or above weightB cyan (the merged
            // task's body, SuspendTask in src/unbuilt); transparent pixels stay.
            launch(Dispatchers.Default) {
                for (i in modifiedPixels.indices) {
                    if (modifiedPixels[i] ushr 24 == 0) continue
                    val brightness = ImageOps.luminance(modifiedPixels[i])
                    if (brightness <= weightA) modifiedPixels[i] = Color.YELLOW
                    else if (brightness >= weightB) modifiedPixels[i] = Color.CYAN
                }
            }
        }
        return modifiedPixels
    }


}
