/*
 * Login method shown in a web view. It reports WEBVIEW as its type and hands out a
 * WebViewLoginContract whose result parser is a FlagProvider built with 8.
 */
package paradise.auth2;

import paradise.serial2.ResultContract;
import paradise.u3.FlagProvider;
import paradise.util3.ContextKeys;

public final class WebViewAuthMethod extends ContextKeys {

    public final WebViewLoginContract contract = new WebViewLoginContract(new FlagProvider(8));

    @Override
    public final AuthType getDataSource() {
        return AuthType.WEBVIEW;
    }

    @Override
    public final ResultContract getColorSpace() {
        return this.contract;
    }
}
