/*
 * Continuation for ImageImportViewModel.resizeSource: on resume it stores the result in value,
 * sets the highest bit of labels and calls resizeSource again with zero arguments and itself as
 * the continuation.
 */
package paradise.imageimport;

public final class StepContinuation extends paradise.uf.c {
    public Object value;
    public int labels;
    public final ImageImportViewModel owner;
    public paradise.dg.r scope;

    public StepContinuation(ImageImportViewModel imageImportViewModel, paradise.uf.c continuation) {
        super(continuation);
        this.owner = imageImportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labels |= Integer.MIN_VALUE;
        return ImageImportViewModel.resizeSource(this.owner, 0, 0, this);
    }
}
