/*
 * Undo step that keeps the material selected before a change and selects it again on the pattern
 * view when undone.
 */
package com.garrorel.crossstitch.data.undo;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.PatternView;

public class UndoMaterialSelection implements UndoAction {
    PatternView patternView;
    Material prevMaterial;

    public UndoMaterialSelection(PatternView patternView, Material prevMaterial) {
        this.patternView = patternView;
        this.prevMaterial = prevMaterial;
    }

    @Override
    public void undo() {
        patternView.selectMaterial(prevMaterial, false);
    }
}
