/*
 * Names the toolbar panel that is open, with NONE meaning that no panel is open.
 */
package paradise.patternview;

public enum PanelType {
    NONE,
    VIEW_SETTINGS,
    SETTINGS
}
