// Stand-in for the Yandex Auth SDK's sign-in launcher contract (YandexAuthSdkContract), which the SDK
// (not on Maven Central) provides: it opens the stand-in sign-in screen and reads back the OAuth token.
package paradise.cloud.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/** Result: the account's OAuth token once the user signed in, null when the sign-in was cancelled. */
public final class SignInContract extends ActivityResultContract<Object, String> {
    public static final String EXTRA_TOKEN = "com.yandex.authsdk.EXTRA_TOKEN";

    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getStringExtra(EXTRA_TOKEN) : null;
    }
}
