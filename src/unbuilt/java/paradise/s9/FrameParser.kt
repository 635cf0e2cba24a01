/*
 * Each instance answers several unrelated single-method interfaces and picks its behaviour in each
 * method from the kind fixed at construction. The container hook routes to one of several
 * registrar calls. The apply hook turns a session event or a report into UTF-8 bytes. The JSON
 * hook reads a binary image record. The insets hook copies system bar sizes into view margins, and
 * the pair predicate forwards to the bloom filter helper.
 */
package paradise.s9

import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.IOException
import java.nio.charset.Charset
import org.apache.commons.collections4.bloomfilter.BloomFilter
import org.apache.commons.collections4.bloomfilter.LongBiPredicate
import paradise.ads2.n
import paradise.p0.c2
import paradise.p0.t
import paradise.r9.u2
import paradise.r9.x0
import paradise.s4.d
import paradise.ta.j0
import paradise.ta.k0
import paradise.ta.l

// Groups several small callbacks; kind selects which one an instance performs.
class FrameParser(@JvmField val kind: Int) : b, d, paradise.i9.f, LongBiPredicate, paradise.s4.f, paradise.vc.f, t {

    /**
     * The owner argument is not stored, and kind is fixed at 2, so apply encodes a session event
     * and j sets only the bottom margin.
     */
    constructor(owner: l) : this(2)

    /**
     * Kinds 4, 5, 10 and 11 each name a call, and every other kind, including 0 and 2, falls to
     * TransportRegistrar.a.
     */
    override fun a(container: n): Any? {
        return when (kind) {
            4 -> FirebaseSessionsRegistrar.b(container)
            5 -> FirebaseSessionsRegistrar.a(container)
            10 -> TransportRegistrar.c(container)
            11 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    /**
     * Only kind 2 casts its input to j0, and every other kind casts to u2, so input of the wrong
     * type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            2 -> {
                val event = o as j0
                val encoded = k0.b.l(event)
                // The logged type is the same for any event passed in.
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                return encoded.toByteArray(Charsets.UTF_8)
            }
            else -> {
                val report = o as u2
                return c.a_2.l(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Left empty, so the callback does nothing.
     */
    override fun b(i: Int) {
    }

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        // Only kind 0 parses inline, and every other kind hands the reader to c.a.
        when (kind) {
            0 -> {
                // Reads a binary image entry; bit 1 marks baseAddress, bit 2 marks size.
                reader.beginObject()
                // The name may be null so that its absence can be seen, while baseAddress and size
                // default to 0, so flag bits tell a missing value apart from a real zero.
                var name: String? = null
                var uuid: String? = null
                var baseAddress = 0L
                var size = 0L
                var setFlags = 0
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "size" -> {
                            size = reader.nextLong()
                            setFlags = setFlags or 2
                        }
                        "uuid" -> {
                            // The uuid is optional and sets no flag, so it may stay null.
                            val bytes = Base64.decode(reader.nextString(), 2)
                            uuid = String(bytes, u2.a)
                        }
                        "baseAddress" -> {
                            baseAddress = reader.nextLong()
                            setFlags = setFlags or 1
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // A value of 3 needs both bits, so an object with name and baseAddress but no size
                // leaves setFlags at 1 and throws.
                if (setFlags == 3 && name != null) {
                    return x0(baseAddress, size, name, uuid)
                }
                // Each missing field is added with a leading space, so missing baseAddress and
                // size yields " baseAddress size".
                val builder = StringBuilder()
                if ((setFlags and 1) == 0) {
                    builder.append(" baseAddress")
                }
                if ((setFlags and 2) == 0) {
                    builder.append(" size")
                }
                if (name == null) {
                    builder.append(" name")
                }
                throw IllegalStateException(paradise.m6.k.l(builder, "Missing required properties:"))
            }
            else -> return c.a(reader)
        }
    }

    /**
     * Failures passed here are ignored.
     */
    override fun d(e: Exception) {}

    override fun j(view: View, insets: c2): c2 {
        when (kind) {
            13 -> {
                // Only the left, right and top margins change, and the bottom margin keeps its old
                // value.
                val bars = insets.a.h(519)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = bars.a_2
                params.rightMargin = bars.c
                params.topMargin = bars.b
                // Assigning the params again lets the view pick up the new margins.
                view.layoutParams = params
                return c2.b
            }
            else -> {
                // Only the bottom margin is set, from the d side of the insets.
                val bars = insets.a.h(2)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bars.d
                view.layoutParams = params
                return c2.b
            }
        }
    }

    /**
     * Both values are passed on unchanged.
     */
    override fun test(x: Long, y: Long): Boolean {
        return BloomFilter.d(x, y)
    }
}
