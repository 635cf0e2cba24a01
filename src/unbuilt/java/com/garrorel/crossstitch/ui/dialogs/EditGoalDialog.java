/*
 * Edits an existing Goal or creates a new one from a name field, a stitch-count field and three
 * check boxes, then writes the result through the shared SessionRepository. The dialog is in edit
 * mode when a goal is passed in, and in create mode when the two-argument constructor leaves goal
 * null. setupViews wires the rules that link the fields before filling them, so filling the fields
 * already triggers those rules. removeListeners detaches the text watcher. Save, Finish and Resume
 * each save the repository, call Callback.onDone and dismiss, while Cancel only dismisses.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import session.SessionRepository;

public class EditGoalDialog extends BaseDialog {


    /**
     * Called after a change has been saved by Save, Finish or Resume, and never on Cancel.
     */
    public interface Callback {
        void onDone();
    }

    /**
     * getStitchesCount returns one less than this (-1) when the field can't be parsed, a value
     * that every "> 0" check rejects.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView
    EditText etGoalName;
    @BindView
    EditText etGoalStitches;
    @BindView
    CheckBox cbCreateNext;
    @BindView
    CheckBox cbMarathonCount;
    @BindView
    TextView tvMarathonRules;
    @BindView
    CheckBox cbAutoFinish;
    @BindView
    View btnFinish;
    @BindView
    View btnResume;


    public final Callback listener;

    /**
     * Null means create mode; btnFinish and btnResume dereference it, and their buttons are made
     * visible only when it is non-null.
     */
    public Goal goal;

    public EditGoalDialog(Context context, Goal goal, Callback listener) {
        super(context);
        this.listener = listener;
        this.goal = goal;
    }

    public EditGoalDialog(Context context, Callback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_edit_goal;
    }

    @Override
    public final void setupViews() {
        // Both buttons start hidden; only the existing-goal branch below shows exactly one of
        // them, Finish for an active goal and Resume otherwise.
        btnFinish.setVisibility(View.GONE);
        btnResume.setVisibility(View.GONE);

        // Enables create-next only while the stitch field holds a positive count, otherwise
        // disabling and unchecking it; the new checked state itself is not read.
        cbAutoFinish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getStitchesCount() > 0) {
                cbCreateNext.setEnabled(true);
            } else {
                cbCreateNext.setEnabled(false);
                cbCreateNext.setChecked(false);
            }
        });

        // Registered before the fields are filled, so the setText calls below already run the
        // watcher, e.g. "" parses to -1, which disables and unchecks auto-finish.
        etGoalStitches.addTextChangedListener(stitchesWatcher);

        // fill the fields
        if (goal != null) {
            // A zero or negative target is shown as an empty field rather than "0". It is filled
            // first, so the auto-finish listener sees it and keeps create-next.
            etGoalStitches.setText(goal.stitches > 0 ? String.valueOf(goal.stitches) : "");
            cbCreateNext.setChecked(goal.createNext);
            // The marathon flag is stored as an int, 1 when checked and 0 otherwise, matching
            // btnSave.
            cbMarathonCount.setChecked(goal.marathonCount == 1);
            cbAutoFinish.setChecked(goal.autoFinish);
            etGoalName.setText(goal.name);

            if (goal.isActive()) {
                btnFinish.setVisibility(View.VISIBLE);
            } else {
                btnResume.setVisibility(View.VISIBLE);
            }
        } else {
            etGoalStitches.setText("");
        }

        tvMarathonRules.setText(getContext().getString(R.string.marathon_rules, 2.5F));
    }

    @Override
    public final void removeListeners() {
        // Detaches the watcher added in setupViews, so later edits to the stitch field no longer
        // change cbAutoFinish; the check-box listener stays attached.
        etGoalStitches.removeTextChangedListener(stitchesWatcher);
    }

    @OnClick
    public void btnCancel() {
        dismiss();
    }

    @OnClick
    public void btnFinish() {
        SessionRepository repository = SessionRepository.instance;
        // Goal is assignable to StitchingSession, so finishing stamps the goal's own endTime with
        // the current time before saving.
        StitchingSession session = goal;
        session.endTime = System.currentTimeMillis();
        repository.save();
        listener.onDone();
        dismiss();
    }

    @OnClick
    public void btnResume() {
        SessionRepository repository = SessionRepository.instance;
        // Clearing endTime to 0 and saving reverses a finish for this goal.
        goal.endTime = 0L;
        repository.save();
        listener.onDone();
        dismiss();
    }

    @OnClick
    public void btnSave() {
        // Edit mode updates the passed-in goal in place, while create mode builds a fresh Goal
        // that is added to the list only below.
        Goal gh = goal;
        boolean isEditMode = goal != null;
        if (!isEditMode) {
            gh = new Goal();
        }
        gh.createNext = cbCreateNext.isChecked();
        gh.marathonCount = cbMarathonCount.isChecked() ? 1 : 0;
        gh.autoFinish = cbAutoFinish.isChecked();
        gh.name = etGoalName.getText().toString().trim();
        // Non-positive or unparsable input is stored as 0, e.g. "abc" gives -1 and then 0, "-5"
        // gives -5 and then 0, and "120" stays 120.
        int stitches = getStitchesCount();
        if (stitches > 0) {
            gh.stitches = stitches;
        } else {
            gh.stitches = 0;
        }

        // An edited goal is changed in place; a new goal is added to the list. Either way the
        // repository is saved.
        SessionRepository repository = SessionRepository.instance;
        if (!isEditMode) {
            repository.data.goals.add(gh);
        }
        repository.save();

        listener.onDone();
        dismiss();
    }

    @OnClick
    public void cbAutoFinishClick() {

    }

    /**
     * Parses the trimmed text; empty, non-numeric or out-of-int-range text throws
     * NumberFormatException and yields -1, e.g. " 42 " gives 42 and "" gives -1, while "-3" parses
     * to -3.
     */
    public final int getStitchesCount() {
        try {
            return Integer.parseInt(etGoalStitches.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        return DEFAULT_VALUE - 1;
    }

    public final TextWatcher stitchesWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Auto-finish is allowed only with a positive target; if it was checked, unchecking it
            // here fires the cbAutoFinish listener, which then also disables and unchecks
            // create-next, since the count is not positive.
            if (getStitchesCount() > 0) {
                cbAutoFinish.setEnabled(true);
            } else {
                cbAutoFinish.setEnabled(false);
                cbAutoFinish.setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
