/*
 * TaskRunner is a Runnable that passes its stored item to target.handle when run. The mode is
 * stored, but every value takes the same branch.
 */
package paradise.tasks2;

import paradise.handlers.ItemHandler;
import paradise.items.StitchItem;

public final class TaskRunner implements Runnable {

    public final int mode;
    public final ItemHandler target;
    public final StitchItem item;
    
    public TaskRunner(ItemHandler target, StitchItem item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            default:
                target.handle(item);
                break;
        }
    }
}
