/*
 * Supplies the bubble text for a section index derived from the handle position.
 */
package paradise.fastscroll;

public interface SectionTextProvider {
    String getSectionText(int position);
}
