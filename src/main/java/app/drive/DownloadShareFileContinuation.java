/*
 * Holds the suspended state of GoogleDriveFragment.downloadShareFile between its suspension
 * points. result receives the value it is resumed with, label tracks progress, and
 * currentFragment, file and callback keep values across suspensions. Resuming runs invokeSuspend,
 * which re-enters downloadShareFile with this object.
 */
package app.drive;

import app.ui.base.FileItem;
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.melvalio.example.presentation.googledrive.GoogleDriveFragment",
   f = "GoogleDriveFragment.kt",
   l = {1873, 1876},
   m = "downloadShareFile"
)
public final class DownloadShareFileContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final GoogleDriveFragment fragment;
   public GoogleDriveFragment currentFragment;
   public File file;
   public FileItem callback;

   public DownloadShareFileContinuation(GoogleDriveFragment fragment, Continuation<? super DownloadShareFileContinuation> completion) {
      super((Continuation) completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Setting the sign bit turns, for example, label 1 into -2147483647; the file and item
      // passed back are null, so these fields are the only place this object carries them.
      this.label |= -2147483648;
      return GoogleDriveFragment.downloadShareFile(this.fragment, (File) null, (FileItem) null, this);
   }
}
