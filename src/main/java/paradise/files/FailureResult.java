/*
 * Browser state of a failed file job, holding its exception; toString prints Failure(error=...)
 * with the exception's own text.
 */
package paradise.files;

/**
 * Browser state of a file job that failed, with the error that stopped it (the copy/move of
 * PatternFilesUseCase reports it).
 */
public final class FailureResult extends BrowserState {
    public final Exception error;

    public FailureResult(Exception error) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return "Failure(error=" + this.error + ")";
    }
}
