/*
 * Binds a small input form: three buttons, three text inputs, a label and a few option views. Two
 * constructors accept different concrete widgets for the same fields. The fields use broad types
 * such as View, Button and TextView so that both sets fit. Each constructor assigns every field
 * once and stores each argument as given.
 */
package paradise.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import paradise.markers.Marker;

public final class InputFormBinding implements Marker {
    /**
     * Declared as View so that this field can hold a RadioButton from the first constructor or a
     * ConstraintLayout from the second. Code that needs more than View must check the type and
     * cast.
     */
    public final View panel;
    public final View optionsView;
    public final Button okButton;
    public final Button cancelButton;
    public final Button resetButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final TextView label;
    public final View switchOne;
    public final View switchTwo;

    /**
     * A CheckBox is both a Button and a TextView, so check boxes can fill the button fields and
     * the label here.
     */
    public InputFormBinding(ScrollView scrollView, CheckBox okButton, CheckBox cancelButton, CheckBox resetButton, CheckBox label, RadioButton optionsView, RadioButton panel, EditText firstInput,
                             EditText secondInput, EditText thirdInput, Group switchOne, TextView switchTwo) {
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.label = label;
        this.optionsView = optionsView;
        this.panel = panel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
    }

    /**
     * Here the label is an EditText, which is also a TextView, and both switches are
     * SwitcherButton views.
     */
    public InputFormBinding(Button okButton, AppCompatButton cancelButton, Button resetButton, EditText firstInput, EditText secondInput, EditText thirdInput, EditText label, RecyclerView optionsView,
                             ConstraintLayout panel, SwitcherButton switchOne, SwitcherButton switchTwo) {
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.label = label;
        this.optionsView = optionsView;
        this.panel = panel;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
    }

}
