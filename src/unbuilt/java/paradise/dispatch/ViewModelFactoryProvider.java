package paradise.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;
import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;
import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import paradise.favorites.FavoritesTabFragment;
import paradise.files.FilesFragment;
import paradise.organizer2.OrganizerFragment;
import paradise.backup2.PurchasesDialog;
import paradise.q1.c1;
import paradise.q1.g1;

// Deferred values chosen by caseIndex; the view model factory cases prefer the store owner's own default factory
public final class ViewModelFactoryProvider
  extends paradise.dg.l implements paradise.cg.a
{
  /**
   * Selects the branch in invoke(); values without their own case fall to the default branch,
   * which expects an ImageImportFragment owner.
   */
  public final int caseIndex;
  /**
   * Its runtime type depends on caseIndex: a fragment or dialog for the factory cases, a
   * MotionEvent for case 21, a Context for cases 1 and 4.
   */
  public final Object owner;
  /**
   * Its runtime type also depends on caseIndex: a lazy holder of the store owner for the factory
   * cases, a paradise.za.g for case 21, a paradise.c1.a for case 4, and a String preference file
   * name for case 1.
   */
  public final Object source;
  
  public ViewModelFactoryProvider(Object owner, Object source, int caseIndex)
  {
    // The superclass receives 0, which matches invoke() taking no arguments.
    super(0);
    this.caseIndex = caseIndex;
    this.owner = owner;
    this.source = source;
  }
  
  /**
   * Every branch casts owner and source without checking them, so a wrong pairing with caseIndex
   * fails here with a ClassCastException instead of at construction.
   */
  @Override
  public final Object invoke()
  {
    switch (caseIndex) {
      default: 
      {
        // Calling getValue() resolves the lazy store owner at this point, so it has to be ready
        // before the first factory lookup.
        g1 store = (g1)((paradise.of.f)source).getValue();
        paradise.q1.l factoryOwner;
        // A store owner that does not also supply a default factory skips straight to the
        // fragment's own factory.
        if (store instanceof paradise.q1.l) {
          factoryOwner = (paradise.q1.l)store;
        } else {
          factoryOwner = null;
        }
        c1 factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          // A null factory from the store owner counts as missing, and the fragment's factory is
          // used in its place.
          if (factory != null) {
            return factory;
          }
        }
        // This fallback handles every caseIndex without a case of its own, not only the value
        // meant for ImageImportFragment.
        factory = ((ImageImportFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 22: 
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
        factory = ((ColorsReplaceDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 21: 
      {
        // The vertical touch position is read once, and the same value goes to both handler calls,
        // g first and then f.
        float y = ((MotionEvent)owner).getY();
        paradise.za.g handler = (paradise.za.g)source;
        paradise.za.g.g(handler, y);
        paradise.za.g.f(handler, y);
        // This case returns a fixed marker object instead of a factory, because it is run for its
        // effect.
        return paradise.of.w.a;
      }
      case 20: 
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
        factory = ((UsageSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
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
      case 18: 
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
        factory = ((SyncSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 17: 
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
        factory = ((HighlightSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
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
      case 15: 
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
        factory = ((RulersSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 14: 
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
        factory = ((PurchasesDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 13: 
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
        factory = ((PrintOrganizersDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 12: 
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
        factory = ((OrganizerFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 11: 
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
        factory = ((PaletteDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 10: 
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
        factory = ((PDFImportFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 9: 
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
        factory = ((GridSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 8: 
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
        factory = ((PatternViewFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 7: 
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
        factory = ((GoalsListDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 6: 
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
        factory = ((FilesFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 5: 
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
        factory = ((EditGoalDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 4: 
      {
        // This case does not use the store-owner lookup: it opens a file named after the source's
        // field b.
        Context context = (Context)owner;
        String name = ((paradise.c1.a)source).b;
        // The fixed suffix is appended to the name, so "user" becomes "user.preferences_pb".
        return paradise.a.a.n(context, name.concat(".preferences_pb"));
      }
      case 3: 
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
        factory = ((FavoritesTabFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 2: 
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
        factory = ((FabricSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 1: 
      {
        // Mode 0 opens a private preference file named by source; source must be a String here, or
        // the cast fails.
        SharedPreferences preferences = ((Context)owner).getSharedPreferences((String)source, 0);
        return preferences;
      }
      case 0: 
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
        factory = ((MainFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
    }
  }
}
