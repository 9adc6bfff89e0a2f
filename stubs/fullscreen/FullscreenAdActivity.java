/* Stand-in for a mediated ad network's full-screen ad activity, which this build can't reach: see README. */
package fullscreen;

import android.app.Activity;

/** The activity a mediated network shows its full-screen ads in; the stand-in never shows one. */
public class FullscreenAdActivity extends Activity {
}
