/*
 * Declares one method through which implementers receive a GoogleDriveFragment instance.
 */
package app.drive;

import com.melvalio.example.presentation.googledrive.GoogleDriveFragment;

public interface DriveFragmentCallback {
   void onDriveFragmentAttached(GoogleDriveFragment fragment);
}
