/*
 * Undo step grouping the stitches marked or unmarked in one action. Undo flips each element's
 * completion back and reverses its statistics through SessionsManager. index counts the stored
 * elements and can stay below the array length.
 */
package com.garrorel.crossstitch.data.undo;

import com.garrorel.crossstitch.data.stitch.PatternElement;
import com.garrorel.crossstitch.format.SessionsManager;

import org.apache.commons.lang3.ArrayUtils;

public class UndoSession implements UndoAction {
    public PatternElement[] elements;
    public boolean actionComplete;

    int index = 0;

    public UndoSession(int size, boolean actionComplete) {
        elements = new PatternElement[size];
        this.actionComplete = actionComplete;
    }

    public UndoSession(PatternElement element, boolean actionComplete) {
        elements = new PatternElement[1];
        elements[index++] = element;
        this.actionComplete = actionComplete;
    }

    /**
     * Past the preset size the array grows by one per element; for example, size 2 plus a third
     * element gives length 3 and index 3.
     */
    public void addElement(PatternElement element) {
        if (elements.length == index) {
            elements = ArrayUtils.add(elements, element);
            index++;
        } else {
            elements[index++] = element;
        }
    }

    @Override
    public void undo() {
        for (int i = 0; i < index; i++) {
            elements[i].setCompleted(!actionComplete);
            SessionsManager.get().addToStats(elements[i], !actionComplete);
        }
    }

    public int getSize() {
        return index;
    }
}
