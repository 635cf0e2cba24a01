/*
 * Keeps the state of PatternFilesUseCase.setAsProcess across suspensions: the file, the pattern
 * and favorite records, counters, flags, the last result and the resume label. When resumed it
 * stores the result, sets the label's high bit and calls setAsProcess again, passing itself as the
 * continuation.
 */
package paradise.files;

import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import paradise.coroutines.BaseContinuation;

public final class FileContinuation extends BaseContinuation {
    public File file;
    public PatternInfo patternInfo;
    public FavoritePattern favoritePattern;
    public int mode;
    public int count;
    public int index;
    public boolean isCached;
    public boolean isFavorite;
    public boolean isLoaded;
    public Object result;
    public int label;
    public final PatternFilesUseCase owner;

    public FileContinuation(PatternFilesUseCase patternFilesUseCase, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = patternFilesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setAsProcess(null, 0, false, false, this);
    }
}
