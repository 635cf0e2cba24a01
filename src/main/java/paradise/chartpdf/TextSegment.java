/*
 * Mutable pair of a text string and an untyped list of fragments.
 */
package paradise.chartpdf;

import java.util.ArrayList;

public final class TextSegment {

	public String text;

	public ArrayList fragments;

}
