/*
 * A deque in which only the newest item counts: offer pushes each item to the front, and take
 * returns that front item and discards everything older still queued.
 */
package com.garrorel.crossstitch.renderer;

import com.nostra13.universalimageloader.core.assist.deque.LinkedBlockingDeque;

public class RenderQueue<T> extends LinkedBlockingDeque<T> {

    private static final long serialVersionUID = 8822446919862231863L;
    private static final String TAG = "RenderQueue";

    @Override
    public boolean offer(T object) {
        return super.offerFirst(object);
    }

    @Override
    public T take() throws InterruptedException {
        T t = super.takeFirst();
        super.clear();
        return t;
    }
}
