package app.drive;

import android.view.View;

import com.melvalio.example.presentation.googledrive.GoogleDriveFragment;

/**
 * Holds no fields, so one instance can serve any number of views.
 */
public final class FragmentClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      // Only reads a static field of the fragment; the click has no other effect.
      int value = GoogleDriveFragment.CLASS_INIT_TRIGGER;
   }
}
