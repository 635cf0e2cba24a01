/*
 * Reads string values by key from two stores reached through getter, and forwards background
 * changes to the client held by connections. Both a() and b(key) ask getter.c first and call
 * getter.a with the key and cache.c() only on a first-store hit. They then fall back to getter.d,
 * and finally call j.c with the key and a type name. c(background) writes the flag under the
 * connections and client.r locks. d is a static helper with no shared state.
 */
package paradise.oa;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paradise.render.o;
import paradise.transport.i;
import paradise.transport.j;
import paradise.transport.l;

public final class a {
    public final paradise.c9.c a;
    public final Executor b;
    public final paradise.pa.e c;
    public final paradise.pa.e d;
    public final i e;
    public final j f;
    public final o g;
    public final paradise.a7.a h;

    // The third cache is accepted but not kept.
    public a(paradise.c9.c source, Executor executor, paradise.pa.e firstCache, paradise.pa.e secondCache, paradise.pa.e thirdCache, i handler, j getter, o connections, paradise.a7.a subscriptions) {
        this.a = source;
        this.b = executor;
        this.c = firstCache;
        this.d = secondCache;
        this.e = handler;
        this.f = getter;
        this.g = connections;
        this.h = subscriptions;
    }

    // Turns each object of the array into a map of its string values.
    public static ArrayList d(JSONArray array) throws JSONException {
        // The list keeps array order, and an empty array gives an empty list. A non-object element
        // makes getJSONObject throw JSONException. Each map is a HashMap, so the JSON key order is
        // lost.
        ArrayList list = new ArrayList();
        for (int index = 0; index < array.length(); index++) {
            HashMap map = new HashMap();
            JSONObject object = array.getJSONObject(index);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    /**
     * A value counts only if it matches truePattern or falsePattern. A getter.c value that matches
     * neither falls through to getter.d rather than returning. With no match in either store, the
     * result is false after j.c reports the key with type Boolean.
     */
    public final boolean a() {
        Pattern truePattern = j.e;
        Pattern falsePattern = j.f;
        j getter = this.f;
        paradise.pa.e cache = getter.c;
        String value = j.b(cache, "TempProAccess");
        if (value != null) {
            if (truePattern.matcher(value).matches()) {
                getter.a("TempProAccess", cache.c());
                return true;
            }
            if (falsePattern.matcher(value).matches()) {
                getter.a("TempProAccess", cache.c());
                return false;
            }
        }
        // A hit in the fallback store returns without calling getter.a.
        String fallbackValue = j.b(getter.d, "TempProAccess");
        if (fallbackValue != null) {
            if (truePattern.matcher(fallbackValue).matches()) {
                return true;
            }
            if (falsePattern.matcher(fallbackValue).matches()) {
                return false;
            }
        }
        j.c("TempProAccess", "Boolean");
        return false;
    }

    /**
     * Unlike a(), this returns any non-null value as is. When both stores miss, it yields "" after
     * j.c with type String.
     */
    public final String b(String key) {
        j getter = this.f;
        paradise.pa.e cache = getter.c;
        String value = j.b(cache, key);
        if (value != null) {
            getter.a(key, cache.c());
            return value;
        }
        String fallbackValue = j.b(getter.d, key);
        if (fallbackValue != null) {
            return fallbackValue;
        }
        j.c(key, "String");
        return "";
    }

    public final void c(boolean background) {
        o connections = this.g;
        synchronized (connections) {
            l client = (l) connections.d_2;
            // The connections monitor is already held here, so client.r is always taken after it.
            synchronized (client.r) {
                client.e = background;
                paradise.pa.c stream = client.g;
                if (stream != null) {
                    stream.b = background;
                }
                // Going to the background also drops any open HttpURLConnection on client.f; going
                // to the foreground leaves it alone.
                if (background) {
                    HttpURLConnection connection = client.f;
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            // Back in the foreground: start again at once if anyone is listening.
            if (!background) {
                // Java monitors are re-entrant and this thread already holds connections, so this
                // does not block.
                synchronized (connections) {
                    if (!((LinkedHashSet) connections.c_2).isEmpty()) {
                        ((l) connections.d_2).e(0L);
                    }
                }
            }
        }
    }
}
