/*
 * Login method through an app on the device, reporting NATIVE as its type. Its contract uses kind
 * 1, so createIntent fills the intent given here, and results are read by a TokenResultParser that
 * puts the client id into the token.
 */
package paradise.auth2;

import android.content.Intent;

import paradise.serial2.ResultContract;
import paradise.util3.ContextKeys;

public final class NativeAuthMethod extends ContextKeys {

    public final Intent intent;

    public final ChromeTabLoginContract contract;

    public NativeAuthMethod(Intent intent, String clientId) {
        this.intent = intent;
        this.contract = new ChromeTabLoginContract(this, new TokenResultParser(clientId, 0), 1);
    }

    @Override
    public final AuthType getDataSource() {
        return AuthType.NATIVE;
    }

    @Override
    public final ResultContract getColorSpace() {
        return this.contract;
    }
}
