/*
 * Connects an EditGoalDialog to its inflated layout. Each view is looked up in source by id
 * through c_2, with a label naming the field or method it serves, and stored on the dialog's
 * package-private fields. Clickable views get a listener that forwards to the matching dialog
 * method. References to the five clicked views are kept so unbind can detach them. unbind may run
 * once; it clears the dialog's fields and those listeners and drops target.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class EditGoalDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
     */
    public EditGoalDialog target;

    public View autoFinishView;
    public View finishView;
    public View resumeView;
    public View cancelView;
    public View saveView;

    public EditGoalDialog_ViewBinding(final EditGoalDialog target, View source) {
        this.target = target;

        View view;
        target.etGoalName = c_2.a(c_2.b(source, "field 'etGoalName'", R.id.etGoalName), R.id.etGoalName, "field 'etGoalName'", EditText.class);
        target.etGoalStitches = c_2.a(c_2.b(source, "field 'etGoalStitches'", R.id.etGoalStitches), R.id.etGoalStitches, "field 'etGoalStitches'", EditText.class);
        target.cbCreateNext = c_2.a(c_2.b(source, "field 'cbCreateNext'", R.id.cbCreateNext), R.id.cbCreateNext, "field 'cbCreateNext'", CheckBox.class);
        target.cbMarathonCount = c_2.a(c_2.b(source, "field 'cbMarathonCount'", R.id.cbMarathonCount), R.id.cbMarathonCount, "field 'cbMarathonCount'", CheckBox.class);
        target.tvMarathonRules = c_2.a(c_2.b(source, "field 'tvMarathonRules'", R.id.tvMarathonRules), R.id.tvMarathonRules, "field 'tvMarathonRules'", TextView.class);
        // cbAutoFinish is both a field and a click source, so a single lookup serves both the
        // field assignment and the listener.
        view = c_2.b(source, "field 'cbAutoFinish' and method 'cbAutoFinishClick'", R.id.cbAutoFinish);
        target.cbAutoFinish = c_2.a(view, R.id.cbAutoFinish, "field 'cbAutoFinish'", CheckBox.class);
        autoFinishView = view;
        view.setOnClickListener(new AutoFinishClickListener(target));
        // btnFinish and btnResume are stored as plain Views, so no c_2.a call is made for them.
        view = c_2.b(source, "field 'btnFinish' and method 'btnFinish'", R.id.btnFinish);
        target.btnFinish = view;
        finishView = view;
        view.setOnClickListener(new FinishClickListener(target));
        view = c_2.b(source, "field 'btnResume' and method 'btnResume'", R.id.btnResume);
        target.btnResume = view;
        resumeView = view;
        view.setOnClickListener(new ResumeClickListener(target));
        // Cancel and Save have no field on the dialog; only their click listeners are bound.
        view = c_2.b(source, "method 'btnCancel'", R.id.btnCancel);
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(target));
        view = c_2.b(source, "method 'btnSave'", R.id.btnSave);
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target));
    }

    @Override
    public final void unbind() {
        EditGoalDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws instead of running again.
        this.target = null;

        target.etGoalName = null;
        target.etGoalStitches = null;
        target.cbCreateNext = null;
        target.cbMarathonCount = null;
        target.tvMarathonRules = null;
        target.cbAutoFinish = null;
        target.btnFinish = null;
        target.btnResume = null;

        // Each click view loses its forwarder, which releases that listener's reference to the
        // dialog.
        autoFinishView.setOnClickListener(null);
        autoFinishView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        resumeView.setOnClickListener(null);
        resumeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
