/*
 * Click handler that moves a SwitcherButton's value down by its step when direction is 0, and up
 * by its step for any other direction. It then passes the new value to the button's value
 * listener, but only if the value now differs from previousValue.
 */
package paradise.controls;

import android.view.View;

import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

public final class SwitcherClickListener implements View.OnClickListener {
    public final SwitcherButton button;
    /**
     * 0 means decrease; every other value means increase.
     */
    public final int direction;

    public SwitcherClickListener(SwitcherButton switcherButton, int direction) {
        this.direction = direction;
        this.button = switcherButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int direction = this.direction;
        SwitcherButton switcherButton = this.button;
        switch (direction) {
            case 0:
                switcherButton.setValue(switcherButton.value - switcherButton.step);
                // A click that leaves value equal to previousValue after setValue fires no event.
                if (switcherButton.previousValue != switcherButton.value) {
                    switcherButton.valueListener.invoke(Float.valueOf(switcherButton.value));
                    break;
                }
                break;
            default:
                switcherButton.setValue(switcherButton.value + switcherButton.step);
                if (switcherButton.previousValue != switcherButton.value) {
                    switcherButton.valueListener.invoke(Float.valueOf(switcherButton.value));
                    break;
                }
                break;
        }
    }
}
