/*
 * The toast is built and shown inside the posted block, so both steps run on the handler's thread,
 * and only duration affects the toast.
 */
package paradise.ui

import android.widget.Toast
import com.garrorel.crossstitch.MyApp

/** Shows the text to the user from any thread (kind: 1 done, 3 error; duration 0 short, else long). */
fun String.showMessage(kind: Int, duration: Int) {
    val text = this
    MyApp.instance.handler.post {
        Toast.makeText(MyApp.instance, text, if (duration == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
