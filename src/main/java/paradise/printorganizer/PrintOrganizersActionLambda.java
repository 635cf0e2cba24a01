/*
 * No-argument action chosen by actionIndex for PrintOrganizersDialog. Index 0 selects the palette
 * list, and 2 and 3 set the needle orientation to portrait or landscape. Index 1 builds a
 * PagePreviewAdapter whose page taps go to onPageClicked. Every other index selects the organizer
 * list. All indexes except 1 return Unit.
 */
package paradise.printorganizer;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import paradise.organizer.OrganizerKind;
import paradise.organizer.Orientation;

public final class PrintOrganizersActionLambda implements Function0 {
    public final int actionIndex;
    public final PrintOrganizersDialog dialog;

    public PrintOrganizersActionLambda(PrintOrganizersDialog printOrganizersDialog0, int v) {
        this.actionIndex = v;
        this.dialog = printOrganizersDialog0;
    }

    @Override  // paradise.cg.Function0
    public final Object invoke() {
        switch(this.actionIndex) {
            case 0: {
                this.dialog.getPrintViewModel().updateSettings(OrganizerKind.PALETTE);
                return Unit.INSTANCE;
            }
            case 1: {
                // Each invocation builds a new adapter, so a caller that needs one shared instance
                // has to keep the result.
                return new PagePreviewAdapter((Function1) page -> {
                    this.dialog.onPageClicked((PagePreviewUiState) page);
                    return Unit.INSTANCE;
                });
            }
            case 2: {
                this.dialog.getPrintViewModel().setNeedleOrientation(Orientation.PORTRAIT);
                return Unit.INSTANCE;
            }
            case 3: {
                this.dialog.getPrintViewModel().setNeedleOrientation(Orientation.LANDSCAPE);
                return Unit.INSTANCE;
            }
            default: {
                this.dialog.getPrintViewModel().updateSettings(OrganizerKind.ORGANIZER);
                return Unit.INSTANCE;
            }
        }
    }
}
