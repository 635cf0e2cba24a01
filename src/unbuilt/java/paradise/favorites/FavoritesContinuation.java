/*
 * Continuation that resumes FavoriteGroupsModel.loadFavoriteGroups: it stores the value it was
 * resumed with, marks the state as resumed and calls the method again with itself.
 */
package paradise.favorites;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoritesContinuation extends ContinuationImpl {
    public final FavoriteGroupsModel owner;
    public Object result;
    public int resumeLabel;

    public FavoritesContinuation(FavoriteGroupsModel favoriteGroupsModel, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.owner = favoriteGroupsModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the state number in the low bits; for example, label 1
        // becomes Integer.MIN_VALUE | 1.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.loadFavoriteGroups(this);
    }
}
