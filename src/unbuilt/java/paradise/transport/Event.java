/*
 * Immutable carrier that holds an integer code, a file-content payload and a text label, each set
 * once in the constructor.
 */
package paradise.transport;

public final class Event {
    public final int code;
    public final FileContent payload;
    public final String label;

    public Event(int i, FileContent fileContent, String str) {
        this.code = i;
        this.payload = fileContent;
        this.label = str;
    }
}
