/*
 * View that ScrimController places in the host. On a configuration change it rereads the host's
 * background color, which is 0 unless the background is a ColorDrawable. When that color differs
 * from the controller's stored color, it saves the new color and passes it to every control group
 * through updateColor.
 */
package paradise.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final
class ScrimView extends View {

    public final ScrimController owner;

    public final ViewGroup host;

    public ScrimView(ScrimController owner, Context context, ViewGroup host) {
        super(context);
        this.owner = owner;
        this.host  = host;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Drawable background = host.getBackground();
        int color = background instanceof ColorDrawable ? ((ColorDrawable)background).getColor() : 0;
        ScrimController controller = owner;
        // The comparison skips the walk over control groups when the color is unchanged.
        if (controller.color != color) {
            controller.color = color;
            ArrayList controllers = controller.controlGroups;
            for (int i = controllers.size() - 1; i >= 0; i--) {
                ControlGroup struct = (ControlGroup) controllers.get(i);
                struct.updateColor(color);
            }
        }
    }
}
