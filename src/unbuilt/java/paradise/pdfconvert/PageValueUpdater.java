/*
 * Writes an incoming string into a field of the fragment's PDF import view model, and this code is
 * a two-argument suspend lambda. create builds a fresh instance that carries the input. invoke
 * calls create and then runs invokeSuspend directly. invokeSuspend fetches the view model on each
 * call, compares and assigns the field, and on a change launches a CoroutineTask on the view
 * model's scope.
 */
package paradise.pdfconvert;

import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import paradise.files.CoroutineTask;
import paradise.cg.Function2;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sf.Continuation;
import paradise.uf.SuspendLambda;

/**
 * Pushes a new string into the view model: kind 0 sets cacheKeyPrefix, any other kind sets
 * password.
 */
public final class PageValueUpdater extends SuspendLambda implements Function2 {
    /**
     * Set only by create and read back as a String in invokeSuspend, so each invocation works on
     * its own instance.
     */
    public Object input;
    /**
     * Zero selects the cacheKeyPrefix branch, and any other value selects the password branch in
     * every method.
     */
    public final int kind;
    public final PDFImportFragment fragment;

    public PageValueUpdater(PDFImportFragment pDFImportFragment, Continuation continuation, int i) {
        // Arity two matches invoke's pair of a value and a continuation.
        super(2, continuation);
        this.kind = i;
        this.fragment = pDFImportFragment;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // Any nonzero kind is copied as 1, so kind 5 becomes 1 and stays on the password branch.
        switch (this.kind) {
            case 0: {
                PageValueUpdater pageValueUpdater = new PageValueUpdater(this.fragment, continuation, 0);
                pageValueUpdater.input = input;
                return pageValueUpdater;
            }
            default: {
                PageValueUpdater pageValueUpdater2 = new PageValueUpdater(this.fragment, continuation, 1);
                pageValueUpdater2.input = input;
                return pageValueUpdater2;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // A first argument that is not a String throws ClassCastException before any view model
        // state changes.
        String str = (String) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0: {
                PageValueUpdater pageValueUpdater = (PageValueUpdater) create(str, continuation);
                // The body never suspends, so running it directly and returning Unit gives the
                // same result.
                pageValueUpdater.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                PageValueUpdater pageValueUpdater2 = (PageValueUpdater) create(str, continuation);
                pageValueUpdater2.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit value = Unit.INSTANCE;
        PDFImportFragment pDFImportFragment = this.fragment;
        switch (i) {
            case 0: {
                String str = (String) this.input;
                paradise.of.a.f(obj);
                PdfImportViewModel viewModel = pDFImportFragment.getViewModel();
                Intrinsics.g(str, "value");
                // Equal values are ignored, so repeated emissions of one string start no
                // background work; only a real change launches the task on the view model's scope.
                if (!Intrinsics.c(viewModel.cacheKeyPrefix, str)) {
                    viewModel.cacheKeyPrefix = str;
                    // The field is assigned before the launch, so the task, which receives the
                    // view model itself, reads the new value rather than the old one.
                    c0.s(u0.g(viewModel), paradise.wg.d.e, null, new CoroutineTask(viewModel, null, 4), 2);
                }
                return value;
            }
            default: {
                String str2 = (String) this.input;
                paradise.of.a.f(obj);
                PdfImportViewModel viewModel2 = pDFImportFragment.getViewModel();
                Intrinsics.g(str2, "value");
                // Setting "abc" twice in a row stores it and launches the task only on the first
                // call.
                if (!Intrinsics.c(viewModel2.password, str2)) {
                    viewModel2.password = str2;
                    c0.s(u0.g(viewModel2), paradise.wg.d.e, null, new CoroutineTask(viewModel2, null, 4), 2);
                }
                // Unit is returned whether or not the task was launched.
                return value;
            }
        }
    }
}
