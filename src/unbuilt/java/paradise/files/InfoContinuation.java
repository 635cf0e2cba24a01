/*
 * Keeps the pattern record, last result and resume label of
 * PatternFilesUseCase.removeFromFavorites while it is suspended. When resumed it stores the
 * result, sets the label's high bit and calls removeFromFavorites again with itself as the
 * continuation.
 */
package paradise.files;

import com.garrorel.crossstitch.db.PatternInfo;

import paradise.coroutines.BaseContinuation;

public final class InfoContinuation extends BaseContinuation {
    public PatternInfo patternInfo;
    public final PatternFilesUseCase owner;
    public Object result;
    public int label;

    public InfoContinuation(PatternFilesUseCase patternFilesUseCase, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = patternFilesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeFromFavorites(null, this);
    }
}
