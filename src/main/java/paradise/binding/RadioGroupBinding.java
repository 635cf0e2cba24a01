/*
 * Binds a radio-choice row: a root, two radio options and a check box, all kept as plain View. Two
 * constructors fill the same four fields.
 */
package paradise.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import paradise.markers.Marker;

public final class RadioGroupBinding implements Marker {
    public final View root;
    public final View radioOne;
    public final View radioTwo;
    public final View checkBox;

    public RadioGroupBinding(ViewGroup root, View radioOne, View radioTwo, View checkBox) {
        this.root = root;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.checkBox = checkBox;
    }

    /**
     * The check box is the third argument here. The three radio buttons fill root, radioOne and
     * radioTwo in the order given.
     */
    public RadioGroupBinding(LinearLayout layout, RadioButton firstRadio, CheckBox checkBox, RadioButton secondRadio, RadioButton thirdRadio) {
        this.root = firstRadio;
        this.checkBox = checkBox;
        this.radioOne = secondRadio;
        this.radioTwo = thirdRadio;
    }

}
