/*
 * Collects helpers for popup menus, storage path labels, dp conversion, file-type checks, colour
 * tests, sharing and toasts, plus a key hash for account-locked pattern files. Most file checks go
 * through getLowerExtension, so they compare the lower-cased text after the last dot of the name.
 * The object holds two pieces of state. One is a single-entry cache of the last key and its hash,
 * used by getKeyHash. The other is the last toast and its resource id, which showToast uses to
 * cancel and de-duplicate messages.
 */
package paradise.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.garrorel.crossstitch.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt
import com.garrorel.crossstitch.MyApp
import paradise.config2.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import paradise.toast.ToastUtils

object AppUtils {

    /**
     * showToast cancels this toast before showing a new one and compares new requests against the
     * stored resource id.
     */
    var toast: Toast? = null
    var lastToastResId: Int = 0
    /**
     * This is a single-entry cache for getKeyHash, keyed by the raw key string as it is passed in.
     */
    var cachedKey: String? = null
    var cachedKeyHash: ByteArray? = null

    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * isValidFileName rejects any name containing one of these characters, such as "a:b".
     */
    val INVALID_FILENAME_CHARS = charArrayOf(
        '/', // слеш
        '\n', // перевод строки
        '\r', // возврат каретки
        '\t', // табуляция
        '\u0000', // нулевой байт
        '\u000C', // форм фид
        '`', // обратная кавычка
        '?', // вопросительный знак
        '*', // звездочка
        '\\', // обратный слеш
        '<', // меньше чем
        '>', // больше чем
        '|', // вертикальная черта
        '"', // двойные кавычки
        ':'  // двоеточие
    )

    fun showPopupMenu(
        anchor: View,
        title: String? = null,
        menuId: Int,
        onMenuCreated: ((Menu) -> Unit)? = null,
        onItemClick: PopupMenu.OnMenuItemClickListener?
    ) {
        val themedContext = anchor.context
        val popup = PopupMenu(themedContext, anchor)
        val inflater = SupportMenuInflater(themedContext)
        inflater.inflate(menuId, popup.menu)
        // Only a menu resource with an item R.id.menu_title gets the caller's title; other menus
        // are shown as inflated.
        val titleItem = popup.menu.findItem(R.id.menu_title)
        if (titleItem != null) {
            titleItem.title = title
            titleItem.setOnMenuItemClickListener(MenuClickListener())
        }
        (popup.menu as? androidx.appcompat.view.menu.MenuBuilder)?.setOptionalIconsVisible(true)
        popup.menu.setGroupDividerEnabled(true)
        popup.setOnMenuItemClickListener(onItemClick)
        popup.gravity = Gravity.RIGHT
        // Runs after inflation and listener setup but before show, so the caller can edit items of
        // the finished menu.
        onMenuCreated?.invoke(popup.menu)
        popup.show()
    }

    /**
     * The tests use the path without trailing slashes. For example,
     * "/storage/emulated/0/Download/a.pxsd" becomes "Download/a.pxsd". A volume name of nine
     * characters with a hyphen fifth, such as "1A2B-3C4D", has its prefix replaced by the sd_card
     * string. Other paths come back unchanged.
     */
    fun String.mapStoragePath(): String {
        val path = trimEnd('/')
        if (path == "/storage/emulated/0" ||
            path.startsWith("/storage/emulated/0/")
        ) {
            return replace("/storage/emulated/0/", "")
        }
        if (path.startsWith("/storage/")) {
            val storageName =
                path.substringAfter("/storage/")
                    .substringBefore('/')
            if (storageName.length == 9 && storageName[4] == '-') {
                return replace(
                    "/storage/$storageName",
                    MyApp.instance.getString(com.garrorel.crossstitch.R.string.sd_card)
                )
            }
        }
        return this
    }

    /**
     * Both conversions use the system display density rather than a context's. At density 2.75, 10
     * dp is 27.5 px, which dpToPxInt rounds to 28.
     */
    fun dpToPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    fun dpToPxInt(dp: Int): Int {
        return Resources.getSystem().displayMetrics.density
            .times(dp)
            .roundToInt()
    }

    fun renameToXsd(filename: String): String {
        val file = File(filename)
        var name = file.name
        // Strips every trailing extension, so "/d/rose.tar.pxsd" becomes "/d/rose.xsd". The file
        // is then renamed on disk and the new path is returned.
        val p = Pattern.compile("(\\.[^.]+)+$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        name = p.matcher(name).replaceAll("")
        val newFilename = File(file.parent ?: "", "$name.xsd").path
        file.renameTo(File(newFilename))
        return newFilename
    }

    @JvmStatic
    fun getLowerExtension(fileName: String, lowerCase: Boolean): String {
        // File.extension is the text after the last dot of the name, or empty when there is none.
        // For example, "A.PXSD" gives "pxsd" when lowerCase is true.
        val ext = File(fileName).extension
        return if (lowerCase) ext.lowercase(Locale.ROOT)
        else ext
    }

    fun getExtension(filepath: String): String {
        return File(filepath).extension
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws. For PNG the quality argument has
     * no effect.
     */
    fun getAppIconBytes(): ByteArray {
        val d = ContextCompat.getDrawable(MyApp.instance, com.garrorel.crossstitch.R.drawable.ic_launcher)
        val bitmap = (d as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    fun getGplayQrBytes(): ByteArray {
        val d = ContextCompat.getDrawable(MyApp.instance, com.garrorel.crossstitch.R.drawable.gplay_qr_code)
        val bitmap = (d as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    @JvmStatic
    fun getAccountName(): String? {
        return AppPreferences.prefs.getString("account_name", null)
    }

    @JvmStatic
    fun getLicenseKeyForFile(file: File): ByteArray? {
        val ext = getLowerExtension(file.path, true)
        // Only pxsd and dize files get a key, and only when an account name is stored; every other
        // case gives null.
        return when (true) {
            ((ext != "pxsd" && ext != "dize") || getAccountName() == null) -> null
            else -> getKeyHash(getAccountName())
        }
    }

    @JvmStatic
    fun getKeyHash(key: String?): ByteArray? {
        if (key.isNullOrBlank()) return null
        if (cachedKeyHash == null || cachedKey != key) {
            // The hash is recomputed only for a new key. The key is lower-cased, trimmed of
            // characters at or below space, stripped of dots and doubled, then hashed with MD5
            // over UTF-8 into 16 bytes. For example, " Ab.C " becomes "abcabc".
            val clean = key
                .lowercase()
                .let { s ->
                    s.subSequence(
                        s.indexOfFirst { ch -> ch > ' ' },
                        s.indexOfLast { ch -> ch > ' ' } + 1
                    ).toString()
                }
            val filtered = clean.replace(".", "")

            val keyString = filtered + filtered

            try {
                val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                with(messageDigest) {
                    digest(keyString.toByteArray(Charset.forName("UTF-8")))
                }.apply {
                    cachedKeyHash = this
                    cachedKey = key
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return cachedKeyHash
    }

    /**
     * These read the colour as an ARGB int. For 0xFF336699, getRed gives 51 and getGreen gives
     * 102.
     */
    fun getRed(color: Int): Int = color.shr(16).and(0xFF)

    fun getGreen(color: Int): Int = color.shr(8).and(0xFF)

    fun isDarkColor(color: Int): Boolean {
        // Darkness is one minus the weighted luminance over 255, and 0.45 or more counts as dark.
        // White gives 0, pure red gives 0.701 and grey 128 gives about 0.498, so the last two are
        // dark.
        val darkness = 1 -
                (0.299 * Color.red(color) +
                        0.587 * Color.green(color) +
                        0.114 * Color.blue(color)) / 255
        return if (darkness < 0.45) {
            return false
        } else {
            return true
        }
    }

    @JvmStatic
    fun isImageFile(filePath: String): Boolean {
        val ext = getLowerExtension(filePath, true)
        return ext == "jpg" || ext == "jpeg" || ext == "png"
    }

    /**
     * This set differs from isSupportedPatternFile, which adds xsd, xsp, oxs and hks, leaves out
     * scc, and rejects directories.
     */
    fun isPatternFile(filePath: String): Boolean {
        val ext = getLowerExtension(filePath, true)
        return ext == "pxsd" || ext == "dize" || ext == "zip" || ext == "saga" || ext == "css" || ext == "pat" || ext == "scc"
    }

    /** A Pro pattern: a .pxsd file, which only Pro users may open. */
    @JvmStatic
    fun isProPattern(filePath: String): Boolean {
        return getLowerExtension(filePath, true) == "pxsd"
    }

    /** A pattern locked to the account: its key comes from the account name (see getLicenseKeyForFile). */
    @JvmStatic
    fun isAccountPattern(filePath: String): Boolean {
        val ext = getLowerExtension(filePath, true)
        return ext == "pxsd" || ext == "dize"
    }

    fun isPdfFile(filePath: String): Boolean {
        return getLowerExtension(filePath, true) == "pdf"
    }

    fun isProgressFile(filePath: String): Boolean {
        return getLowerExtension(filePath, true) == "progress"
    }

    fun isSpFile(filePath: String): Boolean {
        return getLowerExtension(filePath, true) == "sp"
    }

    fun isXmlFile(file: File): Boolean {
        // Only .xml names are considered, and a name containing "xsd" in any case is accepted
        // without reading the file.
        if (getLowerExtension(file.name, true) != "xml") return false
        val isXsd = file.name.lowercase().contains("xsd")
        if (isXsd) return true
        try {
            file.inputStream().use { stream ->
                val buffer = ByteArray(5)
                // For an empty file, read returns -1, so copyOf throws and the catch returns
                // false.
                val n = stream.read(buffer)
                return String(buffer.copyOf(n)) != "<?xml"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun isSupportedFile(file: File): Boolean {
        return isSupportedPatternFile(file) ||
                isPdfFile(file.name) ||
                isHvnFile(file.name) ||
                isImageFile(file.name) ||
                isProgressFile(file.name) ||
                isSpFile(file.name)
    }

    fun isHvnFile(filePath: String): Boolean {
        return getLowerExtension(filePath, true) == "hvn"
    }

    fun isValidFileName(name: CharSequence): Boolean {
        return name.isNotEmpty() && name.none { it in INVALID_FILENAME_CHARS }
    }

    @JvmStatic
    fun isSupportedPatternFile(pattern: File): Boolean {
        if (pattern.isDirectory) return false
        return when (pattern.extension.lowercase(Locale.ROOT)) {
            "pxsd", "dize", "saga", "zip", "css", "xsd", "xsp", "oxs", "pat", "hks" -> true
            else -> false
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            // A failure to start the activity, such as no app handling the URL, is printed and
            // otherwise ignored.
            context.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareFile(context: Context, f: File) {
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // its configured paths, or getUriForFile throws.
        val path: Uri = FileProvider.getUriForFile(
            context,
            "com.garrorel.crossstitch.provider",
            f
        )
        val filesIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, path)
            // The ClipData and the read grant let the chosen app open the content URI. The MIME
            // type is always PDF, whatever the file is.
            clipData = ClipData.newUri(context.contentResolver, "file", path)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(
            Intent.createChooser(
                filesIntent,
                context.getString(com.garrorel.crossstitch.R.string.share_with)
            )
        )
    }

    /** The file's path, then its size in Kb and its date; the path alone when there is no such file. */
    fun describeFile(path: String): String {
        val file = File(path)
        if (!file.exists()) return path
        // For example, a 2560-byte file gives "2.5Kb, " followed by the medium date and short time
        // of its last change.
        return path + "\n" + java.text.DecimalFormat("0.##").format(file.length() / 1024.0) + "Kb, " +
            java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(file.lastModified())
    }

    fun showToast(context: Context, resId: Int, force: Boolean) {
        // A hint is skipped when it repeats the last shown resource id or when hints are off in
        // preferences. force bypasses both checks.
        val shouldShow = force || (lastToastResId != resId && AppPreferences.INSTANCE.getShowHints())
        if (shouldShow) {
            lastToastResId = resId
            // The previous toast is cancelled first, so the new one replaces it rather than
            // queueing behind it.
            toast?.cancel()
            toast = ToastUtils.makeToast(context, context.getString(resId), Toast.LENGTH_LONG, 5)
            toast?.show()
        }
    }
}
