/*
 * Tab listener whose kind sets both the type of target and how method a handles a tab's d
 * position. Kind 0 sets the PDF import tab, kinds 1 and 2 move a ViewPager or ViewPager2 to that
 * position, kind 3 sets the print organizers tab, and any other kind sets the image import page.
 * Methods b and c do nothing for kinds 1 and 2; for other kinds they only pass the tab to
 * Intrinsics.g.
 */
package paradise.pdfconvert;

import androidx.viewpager2.widget.ViewPager2;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import paradise.dg.Intrinsics;
import paradise.g3.ViewPager;
import paradise.printorganizer.PrintOrganizersTab;
import paradise.imageimport.ImageImportPage;

public final class TabSelectionListener implements paradise.n8.d {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in method a throws ClassCastException.
     */
    public final Object target;

    public TabSelectionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private void ignoreTab(paradise.n8.g tab) {
    }

    private void skipTab(paradise.n8.g tab) {
    }

    private void passTab(paradise.n8.g tab) {
    }

    private void dropTab(paradise.n8.g tab) {
    }

    @Override
    public final void c(paradise.n8.g tab) {
        // For kinds 1 and 2 the tab is not touched at all.
        switch (this.kind) {
            case 1:
            case 2:
                break;
            default:
                Intrinsics.g(tab, "tab");
                break;
        }
    }

    @Override
    public final void a(paradise.n8.g tab) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PDFImportFragment pDFImportFragment = (PDFImportFragment) obj;
                Intrinsics.g(tab, "tab");
                // Positions 0, 1 and 2 map to Pages, Settings and Result; any other position
                // changes nothing.
                int i2 = tab.d;
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 == 2) {
                            pDFImportFragment.getViewModel().setTab(ImportPage.Result);
                            return;
                        }
                        return;
                    }
                    pDFImportFragment.getViewModel().setTab(ImportPage.Settings);
                    return;
                }
                pDFImportFragment.getViewModel().setTab(ImportPage.Pages);
                return;
            case 1:
                ((ViewPager) obj).setCurrentItem(tab.d);
                return;
            case 2:
                ((ViewPager2) obj).e(tab.d, true);
                return;
            case 3:
                PrintOrganizersDialog printOrganizersDialog = (PrintOrganizersDialog) obj;
                Intrinsics.g(tab, "tab");
                // Only positions 0 and 1 are handled: 0 selects SETTINGS and 1 selects RESULT; any
                // other position is ignored.
                int i3 = tab.d;
                if (i3 == 0) {
                    printOrganizersDialog.getPrintViewModel().selectTab(PrintOrganizersTab.SETTINGS);
                    return;
                } else {
                    if (i3 == 1) {
                        printOrganizersDialog.getPrintViewModel().selectTab(PrintOrganizersTab.RESULT);
                        return;
                    }
                    return;
                }
            default:
                // Kind 4 and every other kind not listed above end here, so the target must be an
                // ImageImportFragment. Positions 0, 1 and 2 map to the crop, setting and result
                // pages.
                ImageImportFragment imageImportFragment = (ImageImportFragment) obj;
                Intrinsics.g(tab, "tab");
                int i4 = tab.d;
                if (i4 != 0) {
                    if (i4 != 1) {
                        if (i4 == 2) {
                            imageImportFragment.getViewModel().setPage(ImageImportPage.PAGE_RESULT);
                            return;
                        }
                        return;
                    }
                    imageImportFragment.getViewModel().setPage(ImageImportPage.PAGE_SETTING);
                    return;
                }
                imageImportFragment.getViewModel().setPage(ImageImportPage.PAGE_CROP);
                return;
        }
    }

    @Override
    public final void b(paradise.n8.g tab) {
        switch (this.kind) {
            case 1:
            case 2:
                break;
            default:
                Intrinsics.g(tab, "tab");
                break;
        }
    }
}
