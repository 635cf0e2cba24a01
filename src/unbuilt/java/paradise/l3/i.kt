/*
 * A single class implements many unrelated callback and helper interfaces, and every method reads
 * the one shared field b_2 by casting it to the type that method needs. The constructor or caller
 * that filled b_2 therefore decides which methods can run; the others fail on their cast. The
 * roles are: a name/value header list (k, x, p); a product-list builder (y then o); webview init
 * results with counted retries (t, G); web-message handling of startSession and finishSession;
 * RecyclerView edge helpers; latch release; profile-installer result logging; retried counter
 * bumps; and row-by-row sampling and pointwise multiply-accumulate over arrays of 256
 * coefficients.
 */
package paradise.l3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.InvocationHandler
import java.util.Objects
import java.util.concurrent.CountDownLatch
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import paradise.billing.i0
import paradise.h.a0
import paradise.config.l4
import paradise.config.r2
import paradise.config.r4
import paradise.config.u0
import paradise.m2.y1
import paradise.n.b1
import paradise.n.n2
import paradise.work.k0
import paradise.q0.p
import paradise.sg.n0
import paradise.ads4.a11
import paradise.ads4.es0
import paradise.ads4.ii0
import paradise.ads4.jt
import paradise.ads4.rt0
import paradise.ads4.y61
import paradise.ads4.yk
import paradise.ads4.yl
import paradise.ads4.zr0

class i(@JvmField var b_2: Any?) :
    WebMessageListenerBoundaryInterface,
    paradise.z0.c,
    y61,
    n2,
    b1,
    paradise.m.k,
    p,
    r4,
    u0,
    paradise.k2.c,
    paradise.k3.a,
    y1,
    paradise.m7.e,
    paradise.m7.d,
    paradise.m7.b,
    rt0,
    paradise.l6.i {

    /**
     * Leaves b_2 null, which suits the product-list flow: y must assign b_2 before o reads it.
     */
    constructor() : this(null)

    /**
     * Only variant 25 yields a CountDownLatch with count 1, which onSuccess, onFailure and i
     * release. Any other value gives an empty list with capacity 20 for k, x and p. flag is not
     * used.
     */
    constructor(variant: Int, flag: Boolean) : this(
        if (variant == 25)
            CountDownLatch(1)
        else
            ArrayList<String>(20)
    )

    /**
     * Creates params.b row vectors, each built from the same params; r fills them and w reads them
     * as the rows of b_2.
     */
    constructor(params: paradise.am.a) : this(
        Array(params.b) { paradise.qe.b(params) }
    )

    /**
     * Passes the completer to the function stored in b_2 and returns that function's result as is.
     */
    override fun a(completer: paradise.z0.b): Any? {
        @Suppress("UNCHECKED_CAST")
        return (b_2 as (paradise.z0.b) -> Any?).invoke(completer)
    }

    /**
     * Names and values alternate, with the name at an even index and its value at the next odd
     * one. Only the value is trimmed, so a name keeps any surrounding spaces.
     */
    fun k(name: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = b_2 as ArrayList<String>
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    /**
     * Checks only even indices, so a value that happens to equal name is never matched.
     */
    fun x(name: String) {
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = b_2 as ArrayList<String>
        var index = 0
        while (index < namesAndValues.size) {
            if (name.equals(namesAndValues[index], ignoreCase = true)) {
                // Removing twice at the same index drops the name and then the value that slid
                // into its place. Stepping back by 2 cancels the coming += 2, so the pair now at
                // this index is checked too. Example: [a,1,A,2,b,3] with name "a" ends as [b,3].
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                index -= 2
            }
            index += 2
        }
    }

    fun p(): paradise.ai.q {
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = b_2 as ArrayList<String>
        // toTypedArray makes a new array, so later k or x calls don't change what was passed here.
        return paradise.ai.q(namesAndValues.toTypedArray())
    }

    /**
     * Runs after the webview setup succeeds. When yk.eb is on, it reports "sgs" with the current
     * attempt number from E and sets D, which makes G stop scheduling retries.
     */
    override fun t(result: Any?) {
        result as paradise.a6.r
        paradise.t5.k.a("Initialized webview successfully for SDKCore.")
        if (paradise.o5.r.e.c.a(yk.eb) as Boolean) {
            val generator = b_2 as paradise.a6.j
            paradise.b4.a.M(
                generator.m,
                "sgs",
                arrayOf(
                    Pair("se", "query_g"),
                    Pair("ad_format", "BANNER"),
                    Pair("rtype", Integer.toString(0x6)),
                    Pair("scar", "true"),
                    Pair("sgi_rn", Integer.toString(generator.E.get())),
                ),
            )
            generator.D.set(true)
        }
    }

    override fun G(error: Throwable) {
        paradise.n5.j.C.h.d("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val generator = b_2 as paradise.a6.j
        // The "sgf" report with the error message is sent on every failure, before any flag is
        // checked.
        val pairs = arrayOf(
            Pair("sgf_reason", error.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(generator.E.get())),
        )
        paradise.b4.a.M(generator.m, "sgf", pairs)
        paradise.t5.k.d("Failed to initialize webview for loading SDKCore. ", error)
        val config = paradise.o5.r.e
        if (config.c.a(yk.eb) as Boolean && !generator.D.get()) {
            // getAndIncrement returns the value before the increment. If E starts at 0 and yk.fb
            // is 3, failures 1 to 3 call u4 and the fourth failure stops; a success that set D
            // stops retries at once.
            val attempt = generator.E.getAndIncrement()
            // Retries the initialization until the configured limit is reached
            if (attempt < (config.c.a(yk.fb) as Int)) {
                generator.u4()
            }
        }
    }

    fun u() {
        // A null view does nothing; otherwise the keyboard is hidden for that view's window token.
        val view = b_2 as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Entries of type "play_pass_subs" are left out of the type check. For example, types [x,
     * play_pass_subs, x] pass, while [x, z] throws. Only a list that passes is stored in b_2
     * through paradise.d7.t.n.
     */
    fun y(list: List<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        } else {
            val set = HashSet<String>()

            @Suppress("UNCHECKED_CAST")
            for (product in list as List<paradise.a4.t>) {
                if ("play_pass_subs" != product.b) {
                    set.add(product.b)
                }
            }

            val size = set.size
            if (size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            } else {
                this.b_2 = paradise.d7.t.n(list)
            }
        }
    }

    /**
     * Throws until y has stored a list; the returned object is built from this builder itself.
     */
    fun o(): paradise.a2.a {
        val productDetailsList = this.b_2 as paradise.d7.t?
        if (productDetailsList == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        } else {
            return paradise.a2.a(this)
        }
    }

    /**
     * When actionBar.b.a_2.o() is true, the panel is reported closed and the method returns.
     * Otherwise onMenuOpened is called only if onPreparePanel accepts the menu.
     */
    override fun j(menu: paradise.m.m) {
        val actionBar = b_2 as a0
        val callback: Window.Callback = actionBar.c
        if (actionBar.b.a_2.o()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Always returns false, so no item selection is handled here.
     */
    override fun l(menu: paradise.m.m, item: MenuItem): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun s(context: Context, request: paradise.h5.f, callback: paradise.d6.a) {
            yk.a(context)
            if (yl.j.r() as Boolean) {
                if (paradise.o5.r.e.c.a(yk.Cc) as Boolean) {
                    paradise.t5.c.b.execute(
                        i0(
                            context,
                            9,
                            request,
                            callback,
                        ),
                    )
                    return
                }
            }

            jt(context, request.a, 0).B(callback)
        }
    }

    override fun I(event: Int, startMillis: Long) {
        // Duration is wall-clock time since startMillis; for example, a start of 1000 read at 1250
        // reports 250.
        val elapsed = System.currentTimeMillis() - startMillis
        (b_2 as paradise.n5.e).i.b(event, elapsed)
    }

    override fun z(event: Int, startMillis: Long, message: String?) {
        val elapsed = System.currentTimeMillis() - startMillis
        (b_2 as paradise.n5.e).i.e(event, elapsed, null, null, message)
    }

    override fun W(origin: String?, bundle: Bundle?, name: String?) {
        val service = b_2 as r2
        // TextUtils.isEmpty treats null as empty, so only a null or empty origin gets past this
        // check; name is not used.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        service.C("auto", bundle, "_err")
    }

    override fun g(url: String?, code: Int, error: Throwable?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        (b_2 as l4).B(url, code, error, body, headers)
    }

    /**
     * Always returns true. The page moves back by one only while owner.s is true, and the target
     * is computed from the pager argument: current item 3 gives 2.
     */
    override fun b(view: View): Boolean {
        val pager = view as ViewPager2
        val accessibility = b_2 as paradise.a7.a
        val target = pager.currentItem - 1
        val owner = accessibility.f_2 as ViewPager2
        if (owner.s) {
            owner.f(target, true)
        }
        return true
    }

    /**
     * c, n, f and h give a child's outer left and right edges and the layout's inner left and
     * right bounds.
     */
    override fun m(index: Int): View? {
        return (b_2 as androidx.recyclerview.widget.i).getChildAt(index)
    }

    override fun n(view: View): Int {
        // The right edge includes decorations plus the right margin; c subtracts the left margin
        // the same way.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as androidx.recyclerview.widget.j
        return (b_2 as androidx.recyclerview.widget.i).getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun f(): Int {
        return (b_2 as androidx.recyclerview.widget.i).paddingLeft
    }

    override fun h(): Int {
        val layoutManager = b_2 as androidx.recyclerview.widget.i
        // Example: width 1080 and paddingRight 16 give 1064.
        return layoutManager.width - layoutManager.paddingRight
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER",
        )
    }

    override fun c(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as androidx.recyclerview.widget.j
        return (b_2 as androidx.recyclerview.widget.i).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        // Each incoming port is wrapped in a new paradise.a2.a before the payload is read.
        val webMessage = paradise.kn.b.e(
            WebMessageBoundaryInterface::class.java, message,
        ) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        val messagePorts = arrayOfNulls<paradise.a2.a>(ports.size)
        for (index in ports.indices) {
            val port = paradise.a2.a(18, false)
            port.c = paradise.kn.b.e(
                WebMessagePortBoundaryInterface::class.java, ports[index],
            ) as WebMessagePortBoundaryInterface
            messagePorts[index] = port
        }

        val payload: paradise.bc.l?
        if (l.a.b()) {
            val payloadInterface = paradise.kn.b.e(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload,
            ) as WebMessagePayloadBoundaryInterface
            val type = payloadInterface.type
            if (type != 0) {
                if (type != 1) {
                    payload = null
                } else {
                    val arrayBuffer = payloadInterface.asArrayBuffer
                    payload = paradise.bc.l()
                    Objects.requireNonNull(arrayBuffer)
                    payload.c = null
                    payload.b = 1
                }
            } else {
                payload = paradise.bc.l(payloadInterface.asString)
            }
        } else {
            payload = paradise.bc.l(webMessage.data)
        }

        if (payload != null) {
            val replyInterface: IsomorphicObjectBoundaryInterface = paradise.kn.b.e(
                JsReplyProxyBoundaryInterface::class.java, replyProxy,
            ) as JsReplyProxyBoundaryInterface
            val peer = replyInterface.getOrCreatePeer(paradise.bj.x(replyInterface, 3)) as f

            val sessionService = (b_2 as ii0).c as es0
            val dataType = payload.b
            // Only string payloads (b = 0) continue; an array-buffer payload throws
            // IllegalStateException.
            if (dataType != 0) {
                val typeName = if (dataType != 0) (if (dataType != 1) "Unknown" else "ArrayBuffer") else "String"
                throw IllegalStateException(
                    paradise.a4.c0.s(
                        StringBuilder("Wrong data accessor type detected. "),
                        typeName,
                        " expected, but got ",
                        "String",
                    ),
                )
            }
            val json = payload.c
            // Both method and data.adSessionId must be present. A missing key raises
            // JSONException, which is logged and ends the call. A finishSession for an unknown id,
            // or any other method name, does nothing.
            try {
                val jsonObject = JSONObject(json)
                val method = jsonObject.getString("method")
                val adSessionId = jsonObject.getJSONObject("data").getString("adSessionId")
                if (method == "startSession") {
                    sessionService.a(adSessionId)
                    return
                }
                if (method == "finishSession") {
                    val sessions = sessionService.d
                    val session = sessions.get(adSessionId) as zr0?
                    if (session != null) {
                        session.c()
                        // The session is removed from d only after c() has run on it.
                        sessions.remove(adSessionId)
                        return
                    }
                }
            } catch (e: JSONException) {
                a11.h("Error parsing JS message in JavaScriptSessionService.", e)
                return
            }
        }
    }

    /**
     * Writes the interface token, then a presence flag (0 or 1) followed by the parcelable when
     * present. It sends transaction 1 with flag 1, IBinder.FLAG_ONEWAY, and no reply parcel. The
     * parcel is recycled even if transact throws, and the task completes with null only after a
     * send that didn't throw.
     */
    override fun accept(client: Any?, completion: Any?) {
        val apiClient = client as paradise.o6.c
        val taskSource = completion as paradise.m7.h
        val service = apiClient.t() as paradise.o6.a
        val data = b_2 as paradise.m6.n?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.d)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            service.c.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.a(null)
    }

    /**
     * onSuccess, onFailure and i all count down the latch from the variant-25 constructor, so a
     * waiting thread resumes on success and on failure alike.
     */
    override fun onSuccess(result: Any?) {
        (this.b_2 as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (this.b_2 as CountDownLatch).countDown()
    }

    override fun i() {
        (this.b_2 as CountDownLatch).countDown()
    }

    override fun e(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are logged as errors with data as the throwable; other codes are logged
        // at debug level, and 9 or unknown codes with an empty message. The code is stored on the
        // receiver every time.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (b_2 as ProfileInstallReceiver).resultCode = code
    }

    override fun d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Hands the collector to c on the array holder in b_2; as a suspend function it needs a
     * coroutine.
     */
    suspend fun q(collector: k0) {
        @Suppress("UNCHECKED_CAST")
        val versions = b_2 as n0<IntArray>
        versions.c(collector)
    }

    /**
     * Increments the counters at the given indices, retrying until the update is accepted.
     */
    fun v(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val versions = b_2 as n0<IntArray>
            // Each pass builds a new array from a fresh snapshot and repeats whenever c0 rejects
            // the old/new pair. Example: current [4,7,2] with ids {0,2} becomes [5,7,3]; ids
            // outside the array have no effect.
            do {
                val current = versions.d0()
                val updated = IntArray(current.size) { id ->
                    if (tableIds.contains(id)) current[id] + 1 else current[id]
                }
            } while (!versions.c0(current, updated))
        }
    }

    /**
     * Fills every polynomial of every row with coefficients sampled from the seeded XOF output.
     */
    fun r(seed: ByteArray) {
        @Suppress("UNCHECKED_CAST")
        val rows = b_2 as Array<paradise.qe.b>
        for (row in rows.indices) {
            val rowVector = rows[row]
            // The nonce is row * 256 + column, sent low byte first: row 1, column 2 gives 258,
            // sent as bytes 2 then 1.
            val base = row shl 8
            @Suppress("UNCHECKED_CAST")
            val polys = rowVector.c_2 as Array<paradise.x6.e>
            for (column in polys.indices) {
                val poly = polys[column]
                val nonce = (base + column).toShort()
                val symmetric = poly.e_2 as jt
                val shake = symmetric.c as paradise.vk.g
                val buffer = ByteArray(842)
                // The stream absorbs the seed and then the two nonce bytes, and 840 bytes are
                // squeezed into the 842-byte buffer. u stores up to 256 coefficients starting at
                // count and returns how many it added.
                shake.j()
                val nonceBytes = byteArrayOf(nonce.toByte(), (nonce.toInt() shr 8).toByte())
                shake.update(seed, 0, seed.size)
                shake.update(nonceBytes, 0, 2)
                var bufferLength = 840
                shake.m(buffer, 0, 840)
                var count = paradise.x6.e.u(poly, 0, 256, buffer, 840)
                while (count < 256) {
                    // Keeps the unused tail bytes in front of the next squeezed block
                    val leftover = bufferLength % 3
                    for (k in 0 until leftover) {
                        buffer[k] = buffer[bufferLength - leftover + k]
                    }
                    shake.m(buffer, leftover, 168)
                    bufferLength = 168 + leftover
                    count += paradise.x6.e.u(poly, count, 256 - count, buffer, bufferLength)
                }
            }
        }
    }

    /**
     * Multiplies each row with the vector pointwise and accumulates the products into the target.
     */
    fun w(target: paradise.na.d, vector: paradise.qe.b) {
        @Suppress("UNCHECKED_CAST")
        val vectorPolys = vector.c_2 as Array<paradise.x6.e>
        @Suppress("UNCHECKED_CAST")
        val rows = b_2 as Array<paradise.qe.b>
        for (row in rows.indices) {
            @Suppress("UNCHECKED_CAST")
            val result = (target.c_2 as Array<paradise.x6.e>)[row]
            val rowVector = rows[row]
            val params = result.d_2 as paradise.am.a
            // tmp is reused for every column of every row and overwritten in full each time.
            val tmp = IntArray(256)
            @Suppress("UNCHECKED_CAST")
            val rowPolys = rowVector.c_2 as Array<paradise.x6.e>
            val first = rowPolys[0]
            val firstVector = vectorPolys[0]
            // Column 0 overwrites result, so any earlier content is lost. Columns 1 to params.c -
            // 1 are then added on top. Each 64-bit product goes through paradise.am.f.a before it
            // is stored, while the sums at the accumulation step are added directly.
            for (k in 0 until 256) {
                (result.c_2 as IntArray)[k] =
                    paradise.am.f.a((first.c_2 as IntArray)[k].toLong() * (firstVector.c_2 as IntArray)[k])
            }
            for (column in 1 until params.c) {
                val rowPoly = rowPolys[column]
                val vectorPoly = vectorPolys[column]
                for (k in 0 until 256) {
                    tmp[k] = paradise.am.f.a((rowPoly.c_2 as IntArray)[k].toLong() * (vectorPoly.c_2 as IntArray)[k])
                }
                for (k in 0 until 256) {
                    (result.c_2 as IntArray)[k] += tmp[k]
                }
            }
        }
    }

}
