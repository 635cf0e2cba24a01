package paradise.subtitle;

import java.util.ArrayList;

/**
 * Parsed script info with style, event and extra line lists, all null until set.
 */
public final class XsdSpecialStitch {
    public String title;
    public String scriptType;
    public String wrapStyle;
    public int playResX, playResY;
    public int timer;

    public int fontSize;
    public int marginLeft, marginRight, marginVertical;

    public ArrayList styles, events, extraLines;
}
