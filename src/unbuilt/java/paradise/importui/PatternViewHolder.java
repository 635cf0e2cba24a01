/*
 * Wraps a RadioGroupBinding whose root is a ConstraintLayout, which is passed to the superclass.
 * The constructor wires a click on that root to FabricClickHandler with this holder, the adapter
 * and code 3, and builds an ActionMenu with code 11; pattern is not set here.
 */
package paradise.importui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.q;

import com.garrorel.crossstitch.db.PatternInfo;

import paradise.fabric.FabricClickHandler;
import paradise.pdfconvert.PageAdapter;
import paradise.na.ActionMenu;
import paradise.binding.RadioGroupBinding;

public final class PatternViewHolder extends q {
    public final PageAdapter adapter;
    public final ActionMenu actionMenu;
    public final RadioGroupBinding binding;
    public PatternInfo pattern;

    public PatternViewHolder(PageAdapter adapter, RadioGroupBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) binding.root).setOnClickListener(new FabricClickHandler(this, adapter, 3));
        this.actionMenu = new ActionMenu(this, 11);
    }
}
