// Waiting part of ViewModelFactoryProvider: the factory kinds of screens not in the build (2 FabricSettingsDialog and 19
// BackupManagerDialog: the classes are missing; 6 the Gen B paradise/files/FilesFragment, 16 the Gen B sessions dialog
// ui.dialogs.sessions_list.SessionsDialog, missing), kind 4 (a DataStore preferences file, `paradise.a.a.n`, a library
// internal) and kind 21 (a touch handler, `paradise.za.g`, a library internal). Each joins ViewModelFactoryProvider when
// its class builds.
import android.content.Context;
import android.view.MotionEvent;
import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog;
import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import paradise.files.FilesFragment;
import paradise.q1.c1;
import paradise.q1.g1;

      /**
       * Case 2 prefers the default factory of the store held by source, and falls back to the
       * FabricSettingsDialog owner's own default factory.
       */
      case 2: 
      {
        // A value that is not a g1 fails this cast with ClassCastException.
        g1 store = (g1)((paradise.of.f)source).getValue();
        paradise.q1.l factoryOwner;
        // A store that is not a paradise.q1.l leaves factoryOwner null, which skips straight to
        // the dialog fallback.
        if (store instanceof paradise.q1.l) {
          factoryOwner = (paradise.q1.l)store;
        } else {
          factoryOwner = null;
        }
        c1 factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          // A non-null factory from the store wins; a null one falls through, and the owner's
          // factory is then returned as is, even if it is null too.
          if (factory != null) {
            return factory;
          }
        }
        factory = ((FabricSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 4: 
      {
        // This case does not use the store-owner lookup: it opens a file named after the source's
        // field b.
        Context context = (Context)owner;
        // A null b makes concat throw NullPointerException before anything is opened.
        String name = ((paradise.c1.a)source).b;
        // The fixed suffix is appended to the name, so "user" becomes "user.preferences_pb".
        return paradise.a.a.n(context, name.concat(".preferences_pb"));
      }
      /**
       * Same lookup as case 2, with SessionsDialog as the fallback owner.
       */
      case 16: 
      {
        g1 store = (g1)((paradise.of.f)source).getValue();
        paradise.q1.l factoryOwner;
        if (store instanceof paradise.q1.l) {
          factoryOwner = (paradise.q1.l)store;
        } else {
          factoryOwner = null;
        }
        c1 factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((SessionsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      /**
       * Same lookup again, with BackupManagerDialog as the fallback owner; an owner of another
       * class fails the fallback cast.
       */
      case 19: 
      {
        g1 store = (g1)((paradise.of.f)source).getValue();
        paradise.q1.l factoryOwner;
        if (store instanceof paradise.q1.l) {
          factoryOwner = (paradise.q1.l)store;
        } else {
          factoryOwner = null;
        }
        c1 factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((BackupManagerDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 21: 
      {
        // The vertical touch position is read once, and the same value goes to both handler calls,
        // g first and then f.
        float y = ((MotionEvent)owner).getY();
        // In this case source must be a paradise.za.g and owner a MotionEvent, or the casts throw
        // ClassCastException.
        paradise.za.g handler = (paradise.za.g)source;
        paradise.za.g.g(handler, y);
        paradise.za.g.f(handler, y);
        // This case returns a fixed marker object instead of a factory, because it is run for its
        // effect.
        return paradise.of.w.a;
      }
