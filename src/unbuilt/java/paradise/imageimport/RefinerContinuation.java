/*
 * Holds the suspended locals of ImageImportViewModel.processImage between resumptions. On resume,
 * invokeSuspend stores the result in value, sets the highest bit of indices and calls processImage
 * again with null, zero and false arguments and itself as the continuation.
 */
package paradise.imageimport;

import paradise.color.PixelDrawable;

public final class RefinerContinuation extends paradise.uf.c {
    public Object value;
    public PixelDrawable input;
    public int[] pixels;
    public Object saved;
    public int[] colors;
    public int indices;
    public int index;
    public int count;
    public int limit;
    public boolean found;
    public boolean skipped;
    public boolean changed;
    public final ImageImportViewModel owner;

    public RefinerContinuation(ImageImportViewModel imageImportViewModel, paradise.uf.c continuation) {
        super(continuation);
        this.owner = imageImportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.indices |= Integer.MIN_VALUE;
        return this.owner.processImage(null, 0, null, false, false, false, 0, 0, this);
    }
}
