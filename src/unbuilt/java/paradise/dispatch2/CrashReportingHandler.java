/*
 * Bundles many unrelated single-method callbacks into one class, and the int kind given to the
 * constructor decides what each interface method does. Its methods turn a Bundle into an ou, test
 * a boxed value or a list, supply an hz1 array or an object, parse one JSON object into a value
 * type, and react to a finished Task that carried a report. No method writes any field, so an
 * instance keeps the same behavior for its whole life. A kind that a method does not list takes
 * that method's default branch, so no method rejects any kind.
 */
package paradise.dispatch2;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.List;

import paradise.r9.a1;
import paradise.s9.b;
import paradise.s9.c;

import yads.c03;
import yads.hz1;
import yads.mz1;
import yads.nu;
import yads.ou;
import yads.wp0;
import yads.ww0;
import yads.x21;
import yads.xj1;
import yads.y33;
import yads.yd;
import yads.yd2;
import yads.z21;
import yads.z81;
import yads.z95;
import yads.zx0;

public final class CrashReportingHandler implements z95, c03, nu, mz1, paradise.nf.a, paradise.o8.z, paradise.m7.a,
        paradise.m7.g, paradise.p0.u, b {
    /**
     * Branch selector read by every switch below. Each method handles its own subset, such as 4
     * and 12 in a(Bundle), 26 to 28 in c and 17 in get.
     */
    public final int kind;

    public CrashReportingHandler(int i) {
        this.kind = i;
    }

    /**
     * Kinds 4 and 12 choose yads.x5 and yads.y5. Every other kind, including those the other
     * methods use, gets yd2.b.
     */
    @Override
    public ou a(Bundle bundle) {
        switch (this.kind) {
            case 4:
                return yads.x5.a(bundle);
            case 12:
                return yads.y5.a(bundle);
            default:
                return yd2.b(bundle);
        }
    }

    /**
     * Fixes kind at 21, which none of the switches names, so every method takes its default
     * branch. For example, a(Bundle) calls yd2.b, a(Object) calls zx0.a, a(List) calls xj1.b, b
     * calls yd.a, and c parses the name, importance and frames object.
     */
    public CrashReportingHandler(paradise.u9.b ignored) {
        this.kind = 21;
    }

    /**
     * Casts the argument to the boxed type its branch expects (Long, Double or String) before
     * testing it. Another type throws ClassCastException, and a null throws NullPointerException
     * in the branches that unbox.
     */
    @Override
    public boolean a(Object obj) {
        switch (this.kind) {
            case 0:
                return wp0.a(((Long) obj).longValue());
            case 1:
                return wp0.b(((Long) obj).longValue());
            case 2:
                return ww0.a((Long) obj);
            case 5:
                return xj1.a(((Double) obj).doubleValue());
            case 6:
                return xj1.a(((Long) obj).longValue());
            case 8:
                return xj1.b(((Long) obj).longValue());
            case 9:
                return xj1.c(((Long) obj).longValue());
            case 15:
                return z21.a((String) obj);
            case 16:
                return z21.b((String) obj);
            default:
                return zx0.a((Long) obj);
        }
    }

    /**
     * Kind 3 delegates to x21 and kind 7 to xj1.a. Every other kind, including those used for the
     * value tests, falls to xj1.b.
     */
    @Override
    public boolean a(List list) {
        switch (this.kind) {
            case 3:
                return x21.a(list);
            case 7:
                return xj1.a(list);
            default:
                return xj1.b(list);
        }
    }

    /**
     * Kind 11 takes its array from y33, and all other kinds take it from yd.
     */
    @Override
    public hz1[] b() {
        switch (this.kind) {
            case 11:
                return y33.a();
            default:
                return yd.a();
        }
    }

    /**
     * Parses one JSON object, so the reader must be positioned at its opening brace. Each branch
     * loops over the names, reads the keys it knows and skips unknown ones with skipValue, so
     * extra fields are tolerated. It then consumes the closing brace and either builds the value
     * or throws IllegalStateException listing every required property that was absent.
     */
    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            // Expects the string properties libraryName, arch and buildId, and all three are
            // required.
            case 26: {
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            // A JSON null here makes nextString throw IllegalStateException,
                            // because it accepts only string and number tokens.
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // For {"arch":"x","libraryName":"y"} this test fails, and the buffer below ends up
                // holding only " buildId", so the exception names just that property.
                if (arch != null && libraryName != null && buildId != null) {
                    return new paradise.r9.g0(arch, libraryName, buildId);
                }
                // Appends each absent name with a leading space, in the fixed order arch,
                // libraryName, buildId. All gaps are therefore reported at once instead of only
                // the first.
                StringBuilder missing = new StringBuilder();
                if (arch == null) {
                    missing.append(" arch");
                }
                if (libraryName == null) {
                    missing.append(" libraryName");
                }
                if (buildId == null) {
                    missing.append(" buildId");
                }
                throw new IllegalStateException(paradise.m6.k.l(missing, "Missing required properties:"));
            }
            case 27: {
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    if (!key.equals("filename")) {
                        if (!key.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // Flag 2 is Base64.NO_WRAP. The text becomes raw bytes, and malformed
                            // Base64 makes decode throw IllegalArgumentException.
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                if (filename != null && contents != null) {
                    return new paradise.r9.j0(filename, contents);
                }
                StringBuilder missing = new StringBuilder();
                if (filename == null) {
                    missing.append(" filename");
                }
                if (contents == null) {
                    missing.append(" contents");
                }
                throw new IllegalStateException(paradise.m6.k.l(missing, "Missing required properties:"));
            }
            // Fills a paradise.r9.i1 builder as keys arrive and returns rolloutBuilder.a() after
            // the closing brace. Apart from the nested rolloutVariant object, this branch runs no
            // missing-property check of its own.
            case 28: {
                paradise.r9.i1 rolloutBuilder = new paradise.r9.i1();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "parameterKey": {
                            String parameterKey = jsonReader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            rolloutBuilder.b = parameterKey;
                            break;
                        }
                        case "templateVersion":
                            // A long has no null to mark absence, so bit 0 of rolloutBuilder.e
                            // records that templateVersion was actually read.
                            rolloutBuilder.d = jsonReader.nextLong();
                            rolloutBuilder.e |= 1;
                            break;
                        // Parses the nested rolloutVariant object in place with its own loop. It
                        // needs both rolloutId and variantId, and only when both are present does
                        // the break skip the throw below.
                        case "rolloutVariant": {
                            jsonReader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (jsonReader.hasNext()) {
                                String variantKey = jsonReader.nextName();
                                if (!variantKey.equals("variantId")) {
                                    if (!variantKey.equals("rolloutId")) {
                                        jsonReader.skipValue();
                                    } else {
                                        rolloutId = jsonReader.nextString();
                                        if (rolloutId == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                    }
                                } else {
                                    variantId = jsonReader.nextString();
                                    if (variantId == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                }
                            }
                            jsonReader.endObject();
                            if (rolloutId != null && variantId != null) {
                                rolloutBuilder.a = new paradise.r9.k1(rolloutId, variantId);
                                break;
                            }
                            StringBuilder missing = new StringBuilder();
                            if (rolloutId == null) {
                                missing.append(" rolloutId");
                            }
                            if (variantId == null) {
                                missing.append(" variantId");
                            }
                            throw new IllegalStateException(paradise.m6.k.l(missing, "Missing required properties:"));
                        }
                        case "parameterValue": {
                            String parameterValue = jsonReader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            rolloutBuilder.c = parameterValue;
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return rolloutBuilder.a();
            }
            // Any other kind parses an object with name, importance and frames, and all three are
            // required. The frames value is read as a List by c.d, which is given a
            // paradise.s9.a(1).
            default: {
                jsonReader.beginObject();
                String name = null;
                List frames = null;
                // Importance is a primitive int that defaults to 0, so bit 0 of setFlags records
                // whether it was read. Input {"name":"n","frames":[]} leaves setFlags at 0, so the
                // check below fails and the error lists importance as missing.
                byte setFlags = 0;
                int importance = 0;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "frames":
                            frames = c.d(jsonReader, new paradise.s9.a(1));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            setFlags |= 1;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (setFlags == 1 && name != null && frames != null) {
                    return new a1(importance, name, frames);
                }
                StringBuilder missing = new StringBuilder();
                if (name == null) {
                    missing.append(" name");
                }
                if ((setFlags & 1) == 0) {
                    missing.append(" importance");
                }
                if (frames == null) {
                    missing.append(" frames");
                }
                throw new IllegalStateException(paradise.m6.k.l(missing, "Missing required properties:"));
            }
        }
    }

    /**
     * Ignores its argument and returns paradise.b4.a.k(null) for every kind.
     */
    @Override
    public paradise.m7.n g(Object obj) {
        return paradise.b4.a.k(null);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 17:
                return z81.b();
            default:
                return z81.a();
        }
    }

    /**
     * When task.j() is true, casts task.h() to paradise.o9.a, logs its b field and deletes the
     * file held in its c field. Otherwise it logs task.g() as a warning under the
     * FirebaseCrashlytics tag. The returned Boolean is true exactly when task.j() was true,
     * whatever happened to the file.
     */
    @Override
    public Object h(Task task) {
        boolean enqueued = true;
        if (task.j()) {
            paradise.o9.a report = (paradise.o9.a) task.h();
            paradise.l9.c logger = paradise.l9.c.a;
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.b);
            File file = report.c;
            // File.delete reports failure by returning false rather than throwing. An undeletable
            // file is therefore only logged through logger.f, and the result stays true.
            if (file.delete()) {
                logger.b("Deleted report file: " + file.getPath());
            } else {
                logger.f("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
            enqueued = false;
        }
        return Boolean.valueOf(enqueued);
    }

    /**
     * Passes the content through unchanged for every kind.
     */
    @Override
    public paradise.p0.f onReceiveContent(paradise.p0.f content) {
        return content;
    }
}
