/*
 * Adapts one untyped delegate to several roles, and each method casts it to the type that method
 * needs: a File for reading cached settings as JSON, a database helper for open, a
 * MutableStateFlow of State for reading and updating state, and a Provider for get. Build the
 * adapter with the delegate that matches the methods you will call, because a delegate of the
 * wrong type fails with ClassCastException. Kind 9 seeds a flow at UnInitialized, and any other
 * kind leaves the delegate null.
 */
package paradise.log;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

import paradise.dg.Intrinsics;
import paradise.sg.MutableStateFlow;
import paradise.sg.StateFlowFactory;
import paradise.ta.Component;
import paradise.ta.ComponentWrapper;
import paradise.z0.Final;
import paradise.z0.ReadException;
import paradise.z0.State;
import paradise.z0.UnInitialized;

public final class Adapter implements paradise.va.EventHandler, paradise.v2.Driver {
   public Object delegate;

   public Adapter(int kind) {
      switch (kind) {
         case 9:
            this.delegate = StateFlowFactory.create(UnInitialized.INSTANCE);
            return;
         default:
            this.delegate = null;
      }
   }

   public Adapter(Object delegate) {
      this.delegate = delegate;
   }

   public Adapter() {
   }

   /**
    * Returns null both when the file is absent and when reading or parsing fails, so callers can't
    * tell these cases apart. The finally block runs on every path, including the early return
    * while the stream is still null.
    */
   public JSONObject readCachedSettings() {
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
         Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable) null);
      }

      FileInputStream stream = null;
      try {
         File file = (File) this.delegate;
         if (!file.exists()) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
               Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable) null);
            }
            return null;
         }

         stream = new FileInputStream(file);
         String content = paradise.o9.IoUtils.streamToString(stream);
         return new JSONObject(content);
      } catch (Exception e) {
         Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
         return null;
      } finally {
         paradise.o9.IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
      }
   }

   @Override
   public paradise.v2.Connection open(String fileName) {
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      paradise.w2.StreamWrapper helper = (paradise.w2.StreamWrapper) this.delegate;
      String databaseName = helper.getDatabaseName();
      // A null database name means the driver is in-memory, so only the name ":memory:" is
      // accepted.
      if (databaseName == null) {
         if (!fileName.equals(":memory:")) {
            String message = paradise.fragments.SpecialEffectsUtils.concat3("This driver is configured to open an in-memory database but a file-based named '", fileName, "' was requested.");
            throw new IllegalArgumentException(message.toString());
         }
      } else if (!databaseName.equals(fileName) && !paradise.mg.StringUtil.substringAfterLast(databaseName, '/', databaseName).equals(paradise.mg.StringUtil.substringAfterLast(fileName, '/', fileName))) {
         StringBuilder builder = new StringBuilder("This driver is configured to open a database named '");
         builder.append(helper.getDatabaseName());
         builder.append("' but '");
         builder.append(fileName);
         builder.append("' was requested.");
         String message = builder.toString();
         throw new IllegalArgumentException(message.toString());
      }

      return new paradise.y2.DatabaseConnection(helper.getWritableDatabase());
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   public State currentState() {
      return (State) ((MutableStateFlow) this.delegate).getValue();
   }

   /**
    * Repeats the read-and-write step until compareAndSet succeeds, so a concurrent writer between
    * the read and the write forces another pass.
    */
   public void updateState(State newState) {
      Intrinsics.checkNotNullParameter(newState, "newState");

      MutableStateFlow flow = (MutableStateFlow) this.delegate;
      Object current;
      State updated;
      do {
         current = flow.getValue();
         updated = (State) current;
         // Uninitialized and failed states are always replaced; data only by a newer version; a final state stays
         if (!(updated instanceof ReadException) && !Intrinsics.areEqual(updated, UnInitialized.INSTANCE)) {
            if (!(updated instanceof paradise.z0.Data)) {
               if (!(updated instanceof Final)) {
                  throw new paradise.a3.ColorSpaceException((byte) 0, 7);
               }
               // Here continue jumps to the loop test with updated still equal to current, so
               // compareAndSet writes the same state back and the loop ends.
               continue;
            }
            // Only a strictly newer version wins: a current version 3 is kept against a new
            // version 3 and replaced by a new version 4.
            if (newState.version <= updated.version) {
               continue;
            }
         }
         updated = newState;
      } while (!flow.compareAndSet(current, updated));
   }

   @Override
   public Object get() {
      Component component = (Component) ((paradise.va.Provider) this.delegate).get();
      return new ComponentWrapper(component);
   }
}
