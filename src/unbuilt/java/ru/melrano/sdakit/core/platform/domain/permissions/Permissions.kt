package ru.melrano.sdakit.core.platform.domain.permissions

import androidx.annotation.Keep
import permission.PermissionState

/**
 * Contract of a Provider that deals with standard app permissions.
 *
 * Provides some API to check or request permissions as well as a callback
 * method to receive permission request results.
 */
@Keep
public interface Permissions {

    /**
     * Returns whether you have been granted a particular [permission].
     */
    public fun isGranted(permission: String): Boolean

    /**
     * Indicate to the provider that a result for a permission request has been received.
     */
    public fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )

    /**
     * Init a request for a specific set of [permissions].
     */
    public fun request(vararg permissions: String)

    /**
     * Update state of passed [permission]
     * @param permission name of permission
     * @param rationaleShouldSuggested true if rationale should be suggested
     * */
    public fun updatePermissionState(
        permission: String,
        rationaleShouldSuggested: Boolean
    ): PermissionState
}
