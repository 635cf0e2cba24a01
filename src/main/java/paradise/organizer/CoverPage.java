/*
 * Abstract sheet builder that adds nothing itself and passes its parameters and settings straight
 * to PdfSheetBuilder.
 */
package paradise.organizer;

public abstract class CoverPage extends PdfSheetBuilder {
    public CoverPage(OrganizerParams organizerParams, OrganizerSettings organizerSettings) {
        super(organizerParams, organizerSettings);
    }
}
