/*
 * Builds the login intent for two methods, chosen by kind. Kind 0 targets ChromeTabLoginActivity
 * with the owner's package name, the login options and the state. Any other kind reuses the intent
 * held by a NativeAuthMethod owner and adds the client id and environment flags. Result parsing is
 * inherited from AuthResultContract.
 */
package paradise.auth2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yandex.authsdk.internal.ChromeTabLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import paradise.authsdk.AuthOptions;
import paradise.authsdk.LoginOptions;
import paradise.tasks.LoginInput;
import paradise.util3.ContextKeys;

public final class ChromeTabLoginContract extends AuthResultContract {

    public final int kind;

    /**
     * Cast to ChromeTabAuthMethod for kind 0 and to NativeAuthMethod otherwise, so an owner of the
     * other class fails with ClassCastException in createIntent.
     */
    public final ContextKeys owner;

    public ChromeTabLoginContract(ContextKeys owner, AuthResultParser parser, int kind) {
        super(parser);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        switch (this.kind) {
            case 0:
                LoginInput loginInput = (LoginInput) input;
                Intrinsics.checkNotNullParameter(loginInput, "input");
                Intent intent = new Intent(context, (Class<?>) ChromeTabLoginActivity.class);
                intent.putExtra("com.yandex.authsdk.internal.EXTRA_PACKAGE_NAME", ((ChromeTabAuthMethod) this.owner).packageName);
                AuthOptions options = loginInput.options;
                LoginOptions loginOptions = loginInput.loginOptions;
                String str = loginInput.state;
                intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", options);
                intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
                intent.putExtra("com.yandex.authsdk.EXTRA_STATE", str);
                return intent;
            default:
                LoginInput loginInput2 = (LoginInput) input;
                Intrinsics.checkNotNullParameter(loginInput2, "input");
                // The owner's stored intent is filled and returned rather than copied, so each
                // call writes its extras onto the same object, replacing earlier values under the
                // same keys.
                Intent intent2 = ((NativeAuthMethod) this.owner).intent;
                AuthOptions options2 = loginInput2.options;
                intent2.putExtra("com.yandex.auth.CLIENT_ID", options2.clientId);
                // The testing flag is true for any host other than the fixed production host,
                // including a null host.
                intent2.putExtra("com.yandex.auth.USE_TESTING_ENV", !TextUtils.equals(options2.host, "oauth.yandex.ru"));
                intent2.putExtra("com.yandex.auth.FORCE_CONFIRM", true);
                return intent2;
        }
    }
}
