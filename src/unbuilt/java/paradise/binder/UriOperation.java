/*
 * Adapts FileStore operations to AsyncFunction, and kind picks one of four behaviours. Kind 0
 * returns the store's pendingFuture, read under the store's lock. Kinds 1 and 2 read from or write
 * to the URI held in the store's uriFuture. Any other kind puts a leftover backup file back in
 * place. Results come back as futures that are already complete, and in the backup case an
 * IOException becomes a failed future instead of being thrown.
 */
package paradise.binder;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

import paradise.concurrent.AsyncFunction;
import paradise.concurrent.CompletedFuture;
import paradise.concurrent.FutureSupport;
import paradise.storage.UnsupportedStorageOperationException;

public final class UriOperation implements AsyncFunction {
    // Selects which file operation apply() performs
    public final int kind;

    public final FileStore store;

    public UriOperation(FileStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override // paradise.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                FileStore lockedStore = this.store;
                synchronized (lockedStore.lock) {
                    return (ListenableFuture) lockedStore.pendingFuture;
                }
            case 1:
                FileStore readStore = this.store;
                Void unused = (Void) obj;
                // getDone expects uriFuture to have finished already; obj is ignored here, and an
                // IOException from read leaves apply directly instead of becoming a failed future.
                return FutureSupport.immediateFuture(readStore.read((Uri) FutureSupport.getDone((ListenableFuture) readStore.uriFuture)));
            case 2:
                FileStore writeStore = this.store;
                // Here obj is the value that gets written, and the returned future holds null.
                writeStore.write((Uri) FutureSupport.getDone((ListenableFuture) writeStore.uriFuture), obj);
                return CompletedFuture.NULL;
            default:
                // Restores a leftover ".bak" backup over the file, if one exists
                FileStore backupStore = this.store;
                Uri uri = (Uri) obj;
                // The backup sits beside the file under the same path plus ".bak", so "/data/x.pb"
                // maps to "/data/x.pb.bak".
                String path = String.valueOf(uri.getPath());
                Uri backupUri = uri.buildUpon().path(path.concat(".bak")).build();
                try {
                    FileStorage storage = (FileStorage) backupStore.storage;
                    ResolvedFile backup = storage.resolve(backupUri);
                    // When no backup exists, nothing changes and the file is left as it is.
                    if (backup.sink.exists(backup.uri)) {
                        ResolvedFile source = storage.resolve(backupUri);
                        ResolvedFile target = storage.resolve(uri);
                        StorageBackend backend = source.sink;
                        // The rename happens only when both URIs resolve to the same backend
                        // object.
                        if (backend == target.sink) {
                            backend.rename(source.uri, target.uri);
                        } else {
                            throw new UnsupportedStorageOperationException("Cannot rename file across backends");
                        }
                    }
                    return CompletedFuture.NULL;
                } catch (IOException e) {
                    // IOExceptions from resolve, exists or rename are returned as a failed future
                    // and are not thrown.
                    return FutureSupport.immediateFailedFuture(e);
                }
        }
    }
}
