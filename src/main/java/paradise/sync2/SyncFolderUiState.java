/*
 * Immutable row state for one sync folder entry. It pairs a local folder, a cloud folder and a
 * favorite group with their display names and item counts, plus cloud loading flags, a sync status
 * and whether the row is the default one. SyncFoldersAdapter reads it to fill a table row, and
 * SyncFolderAction uses its file and group to decide what to run. The two static copy helpers
 * build a new instance with only the loading flag, or the flag and status, changed; every other
 * field carries over.
 */
package paradise.sync2;

import com.garrorel.crossstitch.db.FavoriteGroup;

import java.io.File;

import paradise.billing.ArraysUtils;
import paradise.cloud.YandexDiskFolder;
import paradise.fragments.SpecialEffectsUtils;
import paradise.hash.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.ads4.LayoutInflater2;

public final class SyncFolderUiState {
   /**
    * folderName, cloudFolderName and groupName must be non-null, because equals and hashCode call
    * methods on them directly.
    */
   public final String folderName;
   public final int filesCount;
   public final String cloudFolderName;
   public final int cloudFilesCount;
   public final String groupName;
   public final int groupItemsCount;
   /**
    * file, cloudFolder and group may be null. The adapter blanks the matching cells when they are,
    * and equals and hashCode treat a null in these fields as a valid value.
    */
   public final File file;
   public final YandexDiskFolder cloudFolder;
   /**
    * When cloudFolder is null, this flag, cloudFoldersLoading and isDefault decide the cloud cell
    * text in SyncFoldersAdapter.onBindViewHolder.
    */
   public final boolean cloudFoldersLoaded;
   public final boolean cloudFoldersLoading;
   public final FavoriteGroup group;
   /**
    * status must be non-null: equals compares it by reference, hashCode calls it, and the adapter
    * maps its ordinal to an icon.
    */
   public final SyncStatus status;
   public final boolean isDefault;

   public SyncFolderUiState(String folderName, int filesCount, String cloudFolderName, int cloudFilesCount, String groupName, int groupItemsCount, File file, YandexDiskFolder cloudFolder, boolean cloudFoldersLoaded, boolean cloudFoldersLoading, FavoriteGroup group, SyncStatus status, boolean isDefault) {
      this.folderName = folderName;
      this.filesCount = filesCount;
      this.cloudFolderName = cloudFolderName;
      this.cloudFilesCount = cloudFilesCount;
      this.groupName = groupName;
      this.groupItemsCount = groupItemsCount;
      this.file = file;
      this.cloudFolder = cloudFolder;
      this.cloudFoldersLoaded = cloudFoldersLoaded;
      this.cloudFoldersLoading = cloudFoldersLoading;
      this.group = group;
      this.status = status;
      this.isDefault = isDefault;
   }

   /**
    * Returns a new state equal to the given one except for cloudFoldersLoading, and leaves the
    * original unchanged.
    */
   public static SyncFolderUiState copyWithCloudFoldersLoading(SyncFolderUiState state, boolean cloudFoldersLoading) {
      String folderName = state.folderName;
      int filesCount = state.filesCount;
      String cloudFolderName = state.cloudFolderName;
      int cloudFilesCount = state.cloudFilesCount;
      String groupName = state.groupName;
      int groupItemsCount = state.groupItemsCount;
      File file = state.file;
      YandexDiskFolder cloudFolder = state.cloudFolder;
      boolean cloudFoldersLoaded = state.cloudFoldersLoaded;
      FavoriteGroup group = state.group;
      SyncStatus status = state.status;
      boolean isDefault = state.isDefault;
      return new SyncFolderUiState(folderName, filesCount, cloudFolderName, cloudFilesCount, groupName, groupItemsCount, file, cloudFolder, cloudFoldersLoaded, cloudFoldersLoading, group, status, isDefault);
   }

   /** Copies every field except cloudFoldersLoading and status, which are replaced. */
   public static SyncFolderUiState copyWithStatus(SyncFolderUiState state, boolean cloudFoldersLoading, SyncStatus status) {
      // The arguments must follow the constructor's parameter order exactly. Several neighbouring
      // parameters share a type, so a swap would still compile.
      return new SyncFolderUiState(state.folderName, state.filesCount, state.cloudFolderName, state.cloudFilesCount, state.groupName, state.groupItemsCount, state.file, state.cloudFolder, state.cloudFoldersLoaded, cloudFoldersLoading, state.group, status, state.isDefault);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SyncFolderUiState)) {
            return false;
         } else {
            SyncFolderUiState state = (SyncFolderUiState)other;
            // Fields are compared in declaration order, and the first mismatch ends the check.
            if (!this.folderName.equals(state.folderName) || this.filesCount != state.filesCount || !this.cloudFolderName.equals(state.cloudFolderName) || this.cloudFilesCount != state.cloudFilesCount || !this.groupName.equals(state.groupName) || this.groupItemsCount != state.groupItemsCount || !Intrinsics.areEqual(this.file, state.file) || !Intrinsics.areEqual(this.cloudFolder, state.cloudFolder) || this.cloudFoldersLoaded != state.cloudFoldersLoaded || this.cloudFoldersLoading != state.cloudFoldersLoading || !Intrinsics.areEqual(this.group, state.group) || this.status != state.status || this.isDefault != state.isDefault) {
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
      // Each field is folded into the running hash in declaration order with multiplier 31, partly
      // through helper calls. A null file, cloudFolder or group adds 0.
      int result = this.folderName.hashCode() * 31;
      int withCloudName = LayoutInflater2.hashString(HashUtils.hashInt(this.filesCount, result, 31), 31, this.cloudFolderName);
      int withGroupName = LayoutInflater2.hashString(HashUtils.hashInt(this.cloudFilesCount, withCloudName, 31), 31, this.groupName);
      int withGroupCount = HashUtils.hashInt(this.groupItemsCount, withGroupName, 31);
      File file = this.file;
      int withFile = (withGroupCount + (file == null ? 0 : file.hashCode())) * 31;
      YandexDiskFolder cloudFolder = this.cloudFolder;
      int withFlags = HashUtils.combineBoolean(HashUtils.combineBoolean((withFile + (cloudFolder == null ? 0 : cloudFolder.hashCode())) * 31, 31, this.cloudFoldersLoaded), 31, this.cloudFoldersLoading);
      FavoriteGroup group = this.group;
      int withGroup = (withFlags + (group != null ? group.hashCode() : 0)) * 31;
      int withStatus = (this.status.hashCode() + withGroup) * 31;
      return Boolean.hashCode(this.isDefault) + withStatus;
   }

   @Override
   public final String toString() {
      // Labels the fields in declaration order, partly through helper calls, and closes with ')'.
      StringBuilder builder = ArraysUtils.startBuilder(this.filesCount, "SyncFolderUiState(folderName=", this.folderName, ", filesCount=", ", cloudFolderName=");
      builder.append(this.cloudFolderName);
      builder.append(", cloudFilesCount=");
      builder.append(this.cloudFilesCount);
      builder.append(", groupName=");
      builder.append(this.groupName);
      builder.append(", groupItemsCount=");
      builder.append(this.groupItemsCount);
      builder.append(", file=");
      builder.append(this.file);
      builder.append(", cloudFolder=");
      builder.append(this.cloudFolder);
      builder.append(", cloudFoldersLoaded=");
      ArraysUtils.appendBooleans(builder, this.cloudFoldersLoaded, ", cloudFoldersLoading=", this.cloudFoldersLoading, ", group=");
      builder.append(this.group);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", isDefault=");
      return SpecialEffectsUtils.appendBool(builder, this.isDefault, ")");
   }
}
