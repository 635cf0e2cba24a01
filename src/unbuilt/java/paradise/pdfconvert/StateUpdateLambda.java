/*
 * Turns a value from a control into a state update on the PdfImportViewModel held in
 * controller.viewModel, with caseIndex choosing how. Case 0 reads an Integer and submits a kind-0
 * ColorLookup, whose invoke copies PdfParserSettings with the palette at that index. Every other
 * case reads a Boolean and submits a FlagUpdate that pairs it with a fixed code. A fresh update
 * object is built on each call and handed to updateState, and invoke returns Unit.
 */
package paradise.pdfconvert;

import paradise.cg.Function1;
import paradise.of.Unit;
import paradise.ads4.ClientSettings;

public final class StateUpdateLambda implements Function1 {
    /**
     * Picks the branch: 0 for the palette index, 1 through 22 for specific FlagUpdate codes, and
     * every other value, negatives included, for code 18.
     */
    public final int caseIndex;
    /**
     * Read on every invoke. Its viewModel field is cast to PdfImportViewModel at that point, so a
     * different type stored there fails with ClassCastException on the first call.
     */
    public final ClientSettings controller;

    public StateUpdateLambda(ClientSettings clientSettings,
                             int i) {
        this.caseIndex = i;
        this.controller = clientSettings;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.caseIndex) {
            case 0:
                // Unboxing fails with NullPointerException for a null value and with
                // ClassCastException for a non-Integer. The Boolean unboxing in the other cases
                // behaves the same way.
                int level = (Integer)value;
                // The two-argument ColorLookup constructor ignores controller and fixes kind 0, so
                // level becomes the palette index the copy looks up.
                ClientSettings controller = this.controller;
                ((PdfImportViewModel)controller.viewModel)
                        .updateState(new ColorLookup(controller, level));
                break;
            case 1:
                // caseIndex and FlagUpdate code do not line up one to one: case 1 sends code 13
                // while case 13 sends code 1. This table, not the index, decides which code goes
                // out, so reordering cases changes behaviour.
                boolean flag15 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag15, 13));
                break;
            case 2:
                boolean flag16 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag16, 4));
                break;
            case 3:
                boolean flag17 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag17, 14));
                break;
            case 4:
                boolean flag18 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag18, 11));
                break;
            case 5:
                boolean flag19 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag19, 15));
                break;
            case 6:
                boolean flag20 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag20, 3));
                break;
            case 7:
                boolean flag21 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag21, 12));
                break;
            case 8:
                boolean flag22 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag22, 7));
                break;
            case 9:
                boolean flag23 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag23, 19));
                break;
            case 10:
                boolean flag24 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag24, 0));
                break;
            case 11:
                boolean flag25 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag25, 5));
                break;
            case 12:
                boolean flag26 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag26, 20));
                break;
            case 13:
                boolean flag13 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag13, 1));
                break;
            case 14:
                boolean flag14 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag14, 10));
                break;
            case 15:
                boolean flag11 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag11, 17));
                break;
            case 16:
                boolean flag12 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag12, 8));
                break;
            case 17:
                boolean flag9 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag9, 9));
                break;
            case 18:
                boolean flag10 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag10, 21));
                break;
            case 19:
                boolean flag7 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag7, 22));
                break;
            case 20:
                boolean flag8 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag8, 6));
                break;
            case 21:
                boolean flag5 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag5, 2));
                break;
            case 22:
                boolean flag6 = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(flag6, 16));
                break;
            default:
                // Catches every index outside 0 to 22 and sends code 18, so an unexpected
                // caseIndex still submits an update instead of failing.
                boolean skip = (Boolean)value;
                ((PdfImportViewModel)this.controller.viewModel)
                        .updateState(new FlagUpdate(skip, 18));
        }

        // Every branch returns the same Unit, so the caller cannot tell from the result which
        // update ran.
        return Unit.INSTANCE;
    }
}
