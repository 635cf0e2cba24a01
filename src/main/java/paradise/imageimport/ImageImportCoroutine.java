/*
 * Suspend lambda with two jobs selected by mode. Mode 0 takes a picked image Uri, logs its path,
 * moves the UI state to the crop page and stores the Uri. Mode 1 takes a saved file path, shows a
 * long toast naming it and navigates to the pattern view with the path as argument. create clones
 * the lambda with the same fragment and mode and stores the incoming value in argument, and invoke
 * runs create before invokeSuspend, so argument is set before the body reads it.
 */
package paradise.imageimport;

import android.net.Uri;
import android.os.Bundle;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import android.widget.Toast;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;
import toast.Toaster;

public final class ImageImportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value the body consumes: a Uri in mode 0, a String path otherwise; it is set only by create.
     */
    public Object argument;
    public final ImageImportFragment fragment;
    public final int mode;

    public ImageImportCoroutine(ImageImportFragment imageImportFragment, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = imageImportFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any mode other than 0 becomes 1 in the copy.
        switch (this.mode) {
            case 0:
                ImageImportCoroutine imageImportCoroutine = new ImageImportCoroutine(this.fragment, continuation, 0);
                imageImportCoroutine.argument = obj;
                return imageImportCoroutine;
            default:
                ImageImportCoroutine imageImportCoroutine2 = new ImageImportCoroutine(this.fragment, continuation, 1);
                imageImportCoroutine2.argument = obj;
                return imageImportCoroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The cast picks the expected argument type per mode; a value of the other type
                // fails here with ClassCastException.
                return ((ImageImportCoroutine) create((Uri) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ImageImportCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode2 = this.mode;
        Unit unit = Unit.INSTANCE;
        ImageImportFragment imageImportFragment = this.fragment;
        switch (mode2) {
            case 0:
                Uri uri = (Uri) this.argument;
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure(obj);
                KProperty[] kPropertyArr = ImageImportFragment.delegatedProperties;
                ImageImportViewModel viewModel = imageImportFragment.getViewModel();
                // A null Uri throws here, before anything is logged or stored.
                Intrinsics.checkNotNull(uri);
                viewModel.logger.log(new Object[]{"setImageUri", uri.getPath()});
                MutableStateFlow mutableStateFlow = viewModel.stateFlow;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ImageImportUiState.copy$default((ImageImportUiState) value, null, ImageImportPage.PAGE_CROP, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -3, 3)));
                Object value2;
                do {
                    value2 = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value2, ImageImportUiState.copy$default((ImageImportUiState) value2, uri, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, 0, 0, 0, 0, 0, 0, null, null, false, 0, 0, 0, -2, 3)));
                return unit;
            default:
                String str = (String) this.argument;
                ResultKt.throwOnFailure(obj);
                String n = imageImportFragment.getString(R.string.was_saved_as, str);
                Intrinsics.checkNotNullExpressionValue(n, "getString(...)");
                Toaster.make(imageImportFragment.requireContext(), n, Toast.LENGTH_LONG, 4).show();
                NavController t = NavHostFragment.findNavController(imageImportFragment);
                Bundle bundle = new Bundle();
                // The destination reads the saved path under the key "arg:filepath".
                bundle.putString("arg:filepath", str);
                Intrinsics.checkNotNullParameter(t, "navController");
                NavDestination f = t.getCurrentDestination();
                // Navigation happens only when all of these hold: the current destination exists,
                // it declares the action, and the action targets a nonzero id. That id must also
                // resolve in the graph holding the current destination, which is the destination
                // itself if it is a graph and its parent otherwise. If any check fails, the toast
                // is the only result.
                if (f != null) {
                    NavAction d = f.getAction(R.id.action_image_converter_to_pattern_view_activity);
                    if (d != null) {
                        int i = d.getDestinationId();
                        NavGraph navGraph;
                        if (f instanceof NavGraph) {
                            navGraph = (NavGraph) f;
                        } else {
                            navGraph = f.getParent();
                        }
                        if (!(i == 0 || navGraph == null || navGraph.findNode(i) == null)) {
                            t.navigate(R.id.action_image_converter_to_pattern_view_activity, bundle);
                        }
                    }
                }
                return unit;
        }
    }
}
