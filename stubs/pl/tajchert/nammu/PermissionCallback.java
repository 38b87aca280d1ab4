/*
 * Stand-in for the Nammu permission library, which no registry here serves: see README.
 */
package pl.tajchert.nammu;

/**
 * Answers one permission request: granted when every permission asked for is held.
 */
public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
