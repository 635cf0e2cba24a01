/*
 * Names the three ways a login can be carried out.
 */
package paradise.auth2;

public enum AuthType {
    NATIVE,
    CHROME_TAB,
    WEBVIEW
}
