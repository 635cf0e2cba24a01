/*
 * Three constructors each fix a mode and fill the shared count, target and argument fields with
 * different types. Modes 0 and 1 forward the input, with the stored values, to dt0.a or rf1.a.
 * Mode 2 prepares the stored SQL on the given SQLiteConnection, binds the stored strings and a
 * trailing 5, and returns an Integer. That Integer stays 0 unless Y returns true, in which case it
 * becomes getLong(0). Any throwable, checked or not, leaves through rethrow unchanged.
 */
package paradise.dispatch2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.v2.SQLiteConnection;
import paradise.v2.SQLiteStatement;

import yads.dt0;
import yads.rf1;
import yads.vf1;
import yads.xo0;

public final class JsonRowFunction implements Function1 {

    public final int mode;
    public final Object argument;
    public final Object target;

    public final int count;

    /**
     * Sets mode 2. The string is the SQL to prepare, the list holds the strings to bind, and count
     * decides where the final value goes.
     */
    public JsonRowFunction(int i, String str, List list) {
        this.mode = 2;
        this.argument = str;
        this.target = list;
        this.count = i;
    }

    /**
     * Sets mode 0. Target holds the xo0 source and argument the SQL string, and invoke expects a
     * JSONArray input.
     */
    public JsonRowFunction(int i, xo0 source, String str) {
        this.mode = 0;
        this.count = i;
        this.target = source;
        this.argument = str;
    }

    /**
     * Sets mode 1. Target is a list of connections and argument the vf1 params, and invoke expects
     * a String input.
     */
    public JsonRowFunction(ArrayList arrayList, int i, vf1 params) {
        this.mode = 1;
        this.target = arrayList;
        this.count = i;
        this.argument = params;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    int i = this.count;
                    xo0 source = (xo0) this.target;
                    String sql = (String) this.argument;
                    JSONArray json = (JSONArray) obj;
                    return dt0.a(i, source, sql, json);
                case 1:
                    ArrayList connections = (ArrayList) this.target;
                    int i2 = this.count;
                    vf1 params2 = (vf1) this.argument;
                    String query = (String) obj;
                    return rf1.a(connections, i2, params2, query);
                default:
                    String statementSql = (String) this.argument;
                    List list = (List) this.target;
                    int i3 = this.count;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement s2 = _connection.c0(statementSql);
                    int result = 0;
                    try {
                        // binds each list item from index 1, then the value 5 at count + 1
                        Iterator it = list.iterator();
                        int i4 = 0;
                        while (it.hasNext()) {
                            i4++;
                            s2.A(i4, (String) it.next());
                        }
                        // The 5 goes to index count + 1. For example, three list items bound at 1
                        // to 3 with count 3 put the 5 at index 4.
                        s2.c(i3 + 1, 5);
                        if (s2.Y()) {
                            // The long is narrowed to int, so a value outside the int range wraps.
                            result = (int) s2.getLong(0);
                        }
                        return Integer.valueOf(result);
                    } finally {
                        // Closing in finally releases the statement whether binding, stepping or
                        // reading throws.
                        s2.close();
                    }
            }
        } catch (Throwable error) {
            // Checked exceptions from the SQL calls or the delegates are rethrown as they are, not
            // wrapped, even though invoke declares none.
            throw rethrow(error);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
