/*
 * Lets the fragment's refresh run wherever a no-argument callback is expected.
 */
package app.fragment.callbacks

import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment

class CloudRefreshAction(val fragment: CopyMoveCloudFragment) : () -> Unit {
  public override fun invoke() {
    fragment.refresh()
  }
}
