/*
 * Creates one of three view models from a single stored argument, chosen by type: 0 builds
 * ImportProgressViewModel from a String, 1 builds FileViewModel from a File at that String path,
 * and any other value builds BackupViewModel from a PatternInfo. The requested class is not
 * consulted.
 */
package paradise.importui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import paradise.sd.FileViewModel;
import paradise.backuphistory.BackupViewModel;

public final class ImportViewModelFactory implements ViewModelProvider.Factory {
    public final int type;
    public final Object arg;

    public ImportViewModelFactory(Object arg, int type) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final ViewModel create(Class cls) {
        switch (type) {
            case 0:
                return new ImportProgressViewModel((String) this.arg);
            case 1:
                return new FileViewModel(new File((String) this.arg));
            default:
                return new BackupViewModel((PatternInfo) this.arg);
        }
    }
}
