// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR is on Google's Maven only).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
