/*
 * One gesture listener type serves two targets, chosen by kind. With kind 0 the target is a
 * FontView: a single tap is mapped to a symbol cell, and a hit writes the font and symbol code
 * into the material being edited and publishes the new selection to the edit view model's state.
 * With kind 1 the target is a ZoomAttacher: long presses go to its long-click listener and flings
 * are reported as unhandled. Any other kind falls back to the default gesture handling.
 */
package paradise.fonts;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.material_edit.FontView;
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog;

import paradise.flow.MutableStateFlow;
import paradise.internal.Intrinsics;
import paradise.listeners.SortChangeListener;
import paradise.logging.Logger;
import paradise.materials.MaterialHelper;
import paradise.zoom.ZoomAttacher;

public final class FontTapListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;
    public FontTapListener(Object target, int kind) {
        super();

        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(motionEvent, "e");

                FontView fontView = (FontView) target;
                Logger logger = fontView.getLogger();
                fontView.getTAG();
                logger.getClass();
                float xp = motionEvent.getX();
                float yp = motionEvent.getY();
                // symbols start at the first printable character
                int id = 33;
                // Cells are walked row by row in id order, with columns cells per row, each
                // cellSize square. With columns 16 and cellSize 10, a tap at (25, 12) is in column
                // 2 of row 1, giving id 33 + 16 + 2 = 51. Bounds are inclusive, so a tap on a
                // shared border picks the lower id.
                int x = 0;
                int y = 0;
                while (true) {
                    if (id < 256) {
                        float cellSize = fontView.cellSize;
                        float cellStartX = x * cellSize;
                        x += 1;
                        if (xp <= x * cellSize && cellStartX <= xp && (yp <= (y + 1) * cellSize && y * cellSize <= yp)) {
                            break;
                        }

                        if (x == fontView.columns) {
                            y += 1;
                            x = 0;
                        }

                        id++;
                    } else {
                        // No cell for ids 33 to 255 holds the tap, so id 0 marks a miss and
                        // nothing is changed.
                        id = 0;
                        break;
                    }

                }

                if (id > 0 && fontView.getOnSymbolSelectedListener() != null) {
                    MaterialEditListener secondSortChangeListener = fontView.getOnSymbolSelectedListener();
                    Intrinsics.checkNotNull(secondSortChangeListener);
                    String fontName = fontView.fontName;
                    // The listener's owner has to be the MaterialEditDialog, or this cast throws.
                    MaterialEditDialog dialog = (MaterialEditDialog) ((SortChangeListener) secondSortChangeListener).owner;
                    Intrinsics.checkNotNullParameter(fontName, "fontName");
                    MaterialEditViewModel viewModel = dialog.getViewModel();
                    Material material = viewModel.material;
                    material.fontName = fontName;
                    // the soft hyphen (173) is stored as 256
                    material.symbol.code = id != 173 ? id : 256;
                    MaterialHelper.refresh(material);
                    MutableStateFlow state = viewModel.state;
                    Object current;
                    MaterialEditState currentState;
                    FontSymbol symbol;
                    // Compare-and-set loop: if another writer changed the state between the read
                    // and the write, the copy is rebuilt from the newer value so that change is
                    // kept. The mask passed to copy decides which fields stay from currentState.
                    do {
                        current = state.getValue();
                        currentState = (MaterialEditState) current;
                        // The state keeps the tapped id unchanged, so a soft-hyphen tap records
                        // 173 here while the material holds 256.
                        symbol = new FontSymbol(fontName, id);
                    } while (!state.compareAndSet(current,
                            MaterialEditState.copy(currentState, 0, viewModel.material, null, null, null, null, false, false, false, symbol, null, false, false,
                            false, false, null, null, null, null, false, 0, 16776189)));
                }

                // The tap counts as handled only when a cell was hit.
                return id > 0;
            }
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        switch (kind) {
            case 0:
                return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
            case 1:
                ((ZoomAttacher) target).getClass();
                // Flings on the zoom target are always left unhandled.
                return false;
        }
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (kind) {
            case 1: {
                ZoomAttacher attacher = (ZoomAttacher) target;
                View.OnLongClickListener onLongClickListener = attacher.longClickListener;
                // Without a long-click listener the press is ignored.
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(attacher.view);
                }
                return;
            }
            default:
                super.onLongPress(motionEvent);
        }
    }
}
