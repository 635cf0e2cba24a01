package paradise.startup;

import com.garrorel.crossstitch.MyApp;

import paradise.pg.c0;
import paradise.q1.g;
import paradise.q1.x;

/**
 * Lifecycle callback that starts the startup coroutine in the app scope when the owner reaches
 * this state.
 */
public final class AppLauncher implements g {
   public final MyApp app;

   public AppLauncher(MyApp app) {
      this.app = app;
   }

   @Override
   public final void D(x owner) {
      MyApp myApp = this.app;
      // The trailing 2 marks the second argument as defaulted, so only the dispatcher and block
      // are passed through.
      c0.s(myApp.appScope, paradise.wg.d.e, null, new StartupCoroutine(myApp, null, 1), 2);
   }
}
