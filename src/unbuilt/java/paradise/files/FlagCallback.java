/*
 * Takes a Boolean result and asks the FilesFragment's view model to refresh when it is true, does
 * nothing when it is false, and returns Unit in both cases.
 */
package paradise.files;

import paradise.functions.Function1;
import paradise.lang.Unit;

public final class FlagCallback implements Function1 {
    public final int kind;
    public final FilesFragment fragment;

    public FlagCallback(FilesFragment filesFragment, int kind) {
        this.kind = kind;
        this.fragment = filesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind, including any value other than 0 and 1, runs the same code, so the kind
        // field does not change behaviour.
        switch (this.kind) {
            case 0:
                // Unboxing needs a non-null Boolean: null fails with NullPointerException, and any
                // other type fails with ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FilesFragment this$0 = this.fragment;
                if (booleanValue) {
                    FilesViewModel viewModel = this$0.getViewModel();
                    viewModel.refresh();
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                FilesFragment this$02 = this.fragment;
                if (booleanValue2) {
                    FilesViewModel viewModel2 = this$02.getViewModel();
                    viewModel2.refresh();
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                FilesFragment this$03 = this.fragment;
                if (booleanValue3) {
                    FilesViewModel viewModel3 = this$03.getViewModel();
                    viewModel3.refresh();
                }
                return Unit.INSTANCE;
        }
    }
}
