// Stand-in for the Yandex Auth SDK's sign-in screen. One "Sign in" button; only when the user presses
// it does it hand back the token the cloud stand-in (CloudDiskServer) accepts, taken from the system
// property "cloud.auth.token". Back cancels.
package paradise.cloud.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public final class SignInActivity extends Activity {
    public Button signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            // The token comes from the "cloud.auth.token" system property rather than a real
            // Yandex OAuth sign-in.
            setResult(RESULT_OK, new Intent().putExtra(SignInContract.EXTRA_TOKEN, System.getProperty("cloud.auth.token", "")));
            finish();
        });
        setContentView(signIn);
    }
}
