package com.garrorel.crossstitch.ui.snack;

/**
 * Contains style information that can be applied to the minimal kinda snack bar.
 */
public class MinimalKSnackStyle {

    /**
     * Style codes 0 to 4 are distinct ints, compared by value.
     */
    public static final int STYLE_DEFAULT  = 0;
    public static final int STYLE_INFO     = 1;
    public static final int STYLE_SUCCESS  = 2;
    public static final int STYLE_ERROR    = 3;
    public static final int STYLE_WARNING  = 4;
}
