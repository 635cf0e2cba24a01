/*
 * Starts the app's startup work on each ON_START lifecycle event by launching StartupCoroutine
 * with argument 1 on the IO dispatcher inside the app's appScope; all other events are ignored.
 */
package paradise.startup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garrorel.crossstitch.MyApp;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class AppLauncher implements LifecycleEventObserver {
   public final MyApp app;

   public AppLauncher(MyApp app) {
      this.app = app;
   }

   @Override
   public final void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
      if (event != Lifecycle.Event.ON_START) {
         return;
      }
      MyApp myApp = this.app;
      // A new coroutine is launched on every ON_START, so the work repeats each time the owner
      // starts again.
      BuildersKt.launch(myApp.appScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
              (scope, continuation) -> new StartupCoroutine(myApp, 1).run(continuation));
   }
}
