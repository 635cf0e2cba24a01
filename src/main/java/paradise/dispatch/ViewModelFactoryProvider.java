/*
 * Builds on demand either a ViewModelProvider.Factory or a SharedPreferences object, with the
 * branch picked by caseIndex and the meaning of owner and source set by that branch. In factory
 * branches, source is a kotlin.Lazy that yields the ViewModelStoreOwner, and owner is the fragment
 * or dialog whose own default factory is the fallback. The Lazy is read only inside invoke, so the
 * store owner is resolved on the first call rather than at construction.
 */
package paradise.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;
import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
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
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

// Deferred values chosen by caseIndex; the view model factory cases prefer the store owner's own default factory
public final class ViewModelFactoryProvider
  extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
  /**
   * Picks the branch in invoke; values without their own case, such as 2, 4 or 16, go to the
   * default branch.
   */
  public final int caseIndex;
  /**
   * In factory branches, the fragment or dialog type that branch casts to; in case 1, a Context.
   * The factory branches cast it only on the fallback path, so a mismatched type throws
   * ClassCastException only when the store has no factory.
   */
  public final Object owner;
  /**
   * In factory branches, a kotlin.Lazy that yields the ViewModelStoreOwner; in case 1, the name of
   * the preferences file.
   */
  public final Object source;
  
  public ViewModelFactoryProvider(Object owner, Object source, int caseIndex)
  {
    // Arity 0 matches Function0: invoke takes no arguments, so every input comes from the three
    // fields.
    super(0);
    this.caseIndex = caseIndex;
    this.owner = owner;
    this.source = source;
  }
  
  @Override
  public final Object invoke()
  {
    // Each factory branch does the same lookup: read the store owner from the Lazy, return its
    // default factory when it has a non-null one, and otherwise return owner's. Example: caseIndex
    // 12 with a store that does not implement HasDefaultViewModelProviderFactory returns
    // OrganizerFragment's factory.
    switch (caseIndex) {
      default: 
      {
        // Reached by every index without its own case, so a new case needs a number not used
        // below; the fallback owner here must be an ImageImportFragment.
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        // instanceof is false for null, so a Lazy that yields null also falls through to owner's
        // factory.
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          // A store that returns a null factory is treated the same as one with no default
          // factory.
          if (factory != null) {
            return factory;
          }
        }
        // The cast happens only on this path, so a wrong owner type shows up only when the store
        // gives no factory.
        factory = ((ImageImportFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 22: the same lookup, with a ColorsReplaceDialog as the fallback owner.
      case 22: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((ColorsReplaceDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 20: the fallback owner is a UsageSettingsDialog.
      case 20: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((UsageSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 18: the fallback owner is a SyncSettingsDialog.
      case 18: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((SyncSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 17: the fallback owner is a HighlightSettingsDialog.
      case 17: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((HighlightSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 15: the fallback owner is a RulersSettingsDialog.
      case 15: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((RulersSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 14: the fallback owner is a PurchasesDialog.
      case 14: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((PurchasesDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 13: the fallback owner is a PrintOrganizersDialog.
      case 13: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((PrintOrganizersDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 12: the fallback owner is an OrganizerFragment, as in the worked example above.
      case 12: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((OrganizerFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 11: the fallback owner is a PaletteDialog.
      case 11: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((PaletteDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 10: the fallback owner is a PDFImportFragment.
      case 10: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((PDFImportFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 9: the fallback owner is a GridSettingsDialog.
      case 9: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((GridSettingsDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 8: the fallback owner is a PatternViewFragment.
      case 8: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((PatternViewFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 7: the fallback owner is a GoalsListDialog.
      case 7: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((GoalsListDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 5: the fallback owner is an EditGoalDialog.
      case 5: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((EditGoalDialog)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 3: the fallback owner is a FavoritesTabFragment. Case order in a switch has no
      // effect, so case 6 coming next is only placement.
      case 3: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((FavoritesTabFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      // Case 6: the fallback owner is a FilesFragment.
      case 6: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
          factory = factoryOwner.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }
        factory = ((FilesFragment)owner).getDefaultViewModelProviderFactory();
        return factory;
      }
      case 1: 
      {
        // The only branch that returns no factory and reads no Lazy: owner is cast to Context and
        // source to String on every call. Mode 0 is Context.MODE_PRIVATE, so only this app can
        // read the file; it is created if missing, and the same name gives the same instance
        // within the process.
        SharedPreferences preferences = ((Context)owner).getSharedPreferences((String)source, 0);
        return preferences;
      }
      // Case 0: the fallback owner is a MainFragment.
      case 0: 
      {
        ViewModelStoreOwner store = (ViewModelStoreOwner)((kotlin.Lazy)source).getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (store instanceof HasDefaultViewModelProviderFactory) {
          factoryOwner = (HasDefaultViewModelProviderFactory)store;
        } else {
          factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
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
