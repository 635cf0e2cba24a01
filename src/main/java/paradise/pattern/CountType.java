/*
 * Three count kinds a tally can report: completed, total and remained.
 */
package paradise.pattern;

public enum CountType {
    Completed,
    Total,
    Remained;

    CountType() {
    }
}
