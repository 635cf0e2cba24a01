/*
 * A SourceLocation with fixed placeholder class and method names, line number 0 and a null file
 * name.
 */
package paradise.binder;

public final class UnknownStackFrame extends SourceLocation {
    @Override // paradise.binder.SourceLocation
    public final String getClassName() {
        return "<unknown class>";
    }

    @Override // paradise.binder.SourceLocation
    public final String getMethodName() {
        return "<unknown method>";
    }

    @Override // paradise.binder.SourceLocation
    public final int getLineNumber() {
        return 0;
    }

    @Override // paradise.binder.SourceLocation
    public final String getFileName() {
        // Callers get null here rather than a placeholder string, so they must handle a missing
        // file name.
        return null;
    }
}
