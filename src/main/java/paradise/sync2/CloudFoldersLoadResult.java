/*
 * Holds a list of cloud folders together with whether loading finished, and is compared and hashed
 * by both fields.
 */
package paradise.sync2;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CloudFoldersLoadResult {
   public final List folders;
   public final boolean loaded;

   public CloudFoldersLoadResult(List folders, boolean loaded) {
      // folders is not null-checked here, but hashCode calls a method on it, so callers must pass
      // a non-null list.
      this.folders = folders;
      this.loaded = loaded;
   }

   /**
    * Default state before any load: an empty list and loaded false.
    */
   public CloudFoldersLoadResult() {
      this(EmptyList.INSTANCE, false);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof CloudFoldersLoadResult)) {
            return false;
         } else {
            CloudFoldersLoadResult result = (CloudFoldersLoadResult)other;
            if (!Intrinsics.areEqual(this.folders, result.folders) || this.loaded != result.loaded) {
               return false;
            }

            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int result = this.folders.hashCode() * 31;
      // For an empty list (hash 1) and loaded true, this gives 1*31 + 1231 = 1262.
      return Boolean.hashCode(this.loaded) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("CloudFoldersLoadResult(folders=")).append(this.folders);
      builder.append(", loaded=");
      builder.append(this.loaded);
      builder.append(")");
      return builder.toString();
   }
}
