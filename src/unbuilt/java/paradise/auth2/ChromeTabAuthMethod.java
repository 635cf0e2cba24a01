/*
 * Login method that runs in a browser tab. It reports CHROME_TAB as its type and hands out a
 * ChromeTabLoginContract built with kind 0 for its package name.
 */
package paradise.auth2;

import java.util.Set;

import paradise.serial2.ResultContract;
import paradise.shape.RemoteFlag;
import paradise.util3.ContextKeys;

public final class ChromeTabAuthMethod extends ContextKeys {

    /**
     * Fixed set of browser package names that this method works with.
     */
    public static final Set SUPPORTED_BROWSERS = paradise.pf.k.z0(new String[]{"com.yandex.browser", "com.yandex.browser.beta", "com.yandex.browser.alpha", "com.android.chrome", "com.android.chrome.beta", "com.android.chrome.dev", "com.huawei.browser", "com.sec.android.app.sbrowser"});

    public final String packageName;

    public final ChromeTabLoginContract contract;

    public ChromeTabAuthMethod(String packageName) {
        this.packageName = packageName;
        // Kind 0 makes the contract's createIntent take the browser-tab branch, which reads
        // packageName from this owner.
        this.contract = new ChromeTabLoginContract(this, new RemoteFlag(8), 0);
    }

    @Override
    public final AuthType getDataSource() {
        return AuthType.CHROME_TAB;
    }

    @Override
    public final ResultContract getColorSpace() {
        return this.contract;
    }
}
