/*
 * Wraps a Storage Access Framework document Uri as a ContextKeys entry. The two-argument
 * constructor sets mode 1 with a context and Uri, which supports listing children, creating files,
 * existence checks and names. The no-argument constructor sets mode 0, where listing and creating
 * throw UnsupportedOperationException and the other calls use the MyApp overloads. Children and
 * created files are returned as new mode 1 wrappers sharing this context.
 */
package paradise.saf;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import com.garrorel.crossstitch.MyApp;

import java.util.ArrayList;

import paradise.billing.ArraysUtils;
import paradise.bytes.ByteArrayUtils;
import paradise.storage.ContextKeys;

public final class SafDocumentFile extends ContextKeys {
    public final int mode;
    /**
     * Left null in mode 0 unless set afterwards; mode 0 calls cast it to MyApp.
     */
    public ContextWrapper context;
    public Uri uri;

    public SafDocumentFile() {
        this.mode = 0;
    }

    public SafDocumentFile(ContextWrapper context, Uri uri) {
        this.mode = 1;
        this.context = context;
        this.uri = uri;
    }

    @Override // paradise.storage.ContextKeys
    public final Uri getUri() {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
        return this.uri;
    }

    @Override // paradise.storage.ContextKeys
    public final ContextKeys[] listFiles() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                ContentResolver resolver = this.context.getContentResolver();
                Uri docUri = this.uri;
                // The children Uri is built from the tree Uri and this document's id, so uri must
                // be a tree-based document Uri.
                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docUri, DocumentsContract.getDocumentId(docUri));
                ArrayList<Uri> results = new ArrayList<>();
                Cursor c = null;
                try {
                    try {
                        c = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                        while (c.moveToNext()) {
                            // Each child's document id becomes a document Uri under the same tree.
                            results.add(DocumentsContract.buildDocumentUriUsingTree(docUri, c.getString(0)));
                        }
                    } catch (Exception e) {
                        // A failed query, or a null cursor failing on moveToNext, is only logged,
                        // so the result holds whatever children were gathered so far, possibly
                        // none.
                        Log.w("DocumentFile", "Failed query: " + e);
                    }
                } finally {
                    // Close quietly: runtime failures propagate, checked ones are ignored
                    if (c != null) {
                        try {
                            ArraysUtils.close((Cursor) c);
                        } catch (RuntimeException rethrown) {
                            throw rethrown;
                        } catch (Exception ignored) {
                        }
                    }
                }
                Uri[] result = (Uri[]) results.toArray(new Uri[results.size()]);
                // An empty listing gives an empty array, never null.
                ContextKeys[] resultFiles = new ContextKeys[result.length];
                for (int i = 0; i < result.length; i++) {
                    resultFiles[i] = new SafDocumentFile(this.context, result[i]);
                }
                return resultFiles;
        }
    }

    @Override // paradise.storage.ContextKeys
    public final boolean exists() {
        switch (this.mode) {
            case 0:
                // In mode 0 the context must be a MyApp instance or null for this cast to succeed.
                return ByteArrayUtils.exists((MyApp) this.context, this.uri);
            default:
                return ByteArrayUtils.exists(this.context, this.uri);
        }
    }

    @Override // paradise.storage.ContextKeys
    public final ContextKeys createFile(String displayName) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                Uri result = null;
                try {
                    // Creates a binary document with the given display name inside this one; any
                    // exception is swallowed and the method returns null.
                    result = DocumentsContract.createDocument(this.context.getContentResolver(), this.uri, "application/octet-stream", displayName);
                } catch (Exception e) {
                }
                if (result != null) {
                    return new SafDocumentFile(this.context, result);
                }
                return null;
        }
    }

    @Override // paradise.storage.ContextKeys
    public final String getName() {
        switch (this.mode) {
            case 0:
                // Reads the provider's _display_name column, which holds the document's
                // user-visible name.
                return ByteArrayUtils.queryForString((MyApp) this.context, this.uri, "_display_name");
            default:
                return ByteArrayUtils.queryForString(this.context, this.uri, "_display_name");
        }
    }
}
