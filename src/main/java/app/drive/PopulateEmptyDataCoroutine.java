/*
 * Refreshes the fragment's drive list with no list items, as a two-argument suspend lambda.
 * invokeSuspend gives the adapter an empty item list plus the drive files, refreshes the list
 * controller with the fragment's listState, and toggles the empty-state layout from the drive
 * files.
 */
package app.drive;

import app.activity.ViewUtilsKt;
import app.binding.GoogleDriveBinding;
import app.model.DriveFile;
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.melvalio.example.presentation.googledrive.GoogleDriveFragment$populateData$5",
   f = "GoogleDriveFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PopulateEmptyDataCoroutine extends SuspendLambda implements Function2 {
   public final GoogleDriveFragment fragment;
   public final List<DriveFile> entries;

   public PopulateEmptyDataCoroutine(GoogleDriveFragment fragment, List<DriveFile> entries, Continuation<? super PopulateEmptyDataCoroutine> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.entries = entries;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // value, the scope, is ignored; the new instance that invoke runs shares the fragment and
      // the same entries reference.
      return (Continuation<Unit>) (Continuation) (new PopulateEmptyDataCoroutine(this.fragment, this.entries, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PopulateEmptyDataCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure in result is thrown here, so nothing in the fragment changes.
      ResultKt.throwOnFailure(result);
      GoogleDriveFragment currentFragment = this.fragment;
      DriveListAdapter adapter = currentFragment.adapter;
      List<DriveFile> files = this.entries;
      if (adapter != null) {
         // Items are always emptyList(), so the drive files are the only content; a null adapter
         // skips just this step.
         adapter.updateItems(CollectionsKt.emptyList(), files);
      }

      // Runs whether or not an adapter exists, using the fragment's current listState.
      currentFragment.getListController().update(currentFragment.listState);
      // Emptiness depends on entries only: two drive files hide the layout even though no items
      // were passed.
      boolean empty = files.isEmpty();
      // unit stays null when binding or emptyLayout is null, making the lambda return null rather
      // than Unit.
      Unit unit = null;
      // The empty-state layout is shown only when there are no drive files.
      if (empty) {
         GoogleDriveBinding binding = (GoogleDriveBinding) currentFragment.binding;
         if (binding != null) {
            LinearLayout emptyLayout = binding.emptyLayout;
            if (emptyLayout != null) {
               ViewUtilsKt.makeVisible(emptyLayout);
               unit = Unit.INSTANCE;
            }
         }
      } else {
         GoogleDriveBinding binding = (GoogleDriveBinding) currentFragment.binding;
         if (binding != null) {
            LinearLayout emptyLayout = binding.emptyLayout;
            if (emptyLayout != null) {
               ViewUtilsKt.makeGone(emptyLayout);
               unit = Unit.INSTANCE;
            }
         }
      }

      return unit;
   }
}
