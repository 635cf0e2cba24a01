/*
 * Names the two tabs of the organizer print screen: the settings tab and the result tab.
 */
package paradise.printorganizer;

public enum PrintOrganizersTab {
    SETTINGS,
    RESULT;

    PrintOrganizersTab() {
    }
}
