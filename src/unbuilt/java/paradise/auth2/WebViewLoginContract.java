/*
 * Builds the intent that starts WebViewLoginActivity, passing the login options, the per-login
 * options and the state string from the LoginInput. Parsing the result is left to
 * AuthResultContract and the parser given to the constructor.
 */
package paradise.auth2;

import android.content.Context;
import android.content.Intent;

import com.yandex.authsdk.internal.WebViewLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import paradise.authsdk.AuthOptions;
import paradise.authsdk.LoginOptions;
import paradise.tasks.LoginInput;

public final class WebViewLoginContract extends AuthResultContract {
    public WebViewLoginContract(AuthResultParser authResultParser) {
        super(authResultParser);
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        LoginInput loginInput = (LoginInput) input;
        // Rejects a null input before its fields are read; unlike the browser-tab branch of
        // ChromeTabLoginContract, no package name is added.
        Intrinsics.checkNotNullParameter(loginInput, "input");
        Intent intent = new Intent(context, (Class<?>) WebViewLoginActivity.class);
        AuthOptions options = loginInput.options;
        LoginOptions loginOptions = loginInput.loginOptions;
        String str = loginInput.state;
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", options);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
        intent.putExtra("com.yandex.authsdk.EXTRA_STATE", str);
        return intent;
    }
}
