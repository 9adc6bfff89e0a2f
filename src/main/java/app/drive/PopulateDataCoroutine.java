/*
 * Applies a list of items and drive files to the fragment's screen as a two-argument suspend
 * lambda. invokeSuspend gives both lists to the fragment's adapter, refreshes the list controller
 * with the fragment's listState, then shows or hides the empty-state layout according to the drive
 * files alone. No call in it suspends.
 */
package app.drive;

import app.activity.ViewUtilsKt;
import app.binding.GoogleDriveBinding;
import app.model.DriveFile;
import ui.adapter.ListItem;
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
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.melvalio.example.presentation.googledrive.GoogleDriveFragment$populateData$4",
   f = "GoogleDriveFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PopulateDataCoroutine extends SuspendLambda implements Function2 {
   public final GoogleDriveFragment fragment;
   public final List<ListItem> items;
   public final List<DriveFile> entries;

   public PopulateDataCoroutine(GoogleDriveFragment fragment, List<ListItem> items, List<DriveFile> entries, Continuation<? super PopulateDataCoroutine> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.items = items;
      this.entries = entries;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      List<ListItem> currentItems = this.items;
      List<DriveFile> currentEntries = this.entries;
      // value, the scope, is dropped; the new instance gets the same fragment and list references,
      // which its constructor stores without copying.
      return (Continuation<Unit>) (Continuation) (new PopulateDataCoroutine(this.fragment, currentItems, currentEntries, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PopulateDataCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in result is thrown before the fragment is touched.
      ResultKt.throwOnFailure(result);
      GoogleDriveFragment currentFragment = this.fragment;
      DriveListAdapter adapter = currentFragment.adapter;
      List<DriveFile> files = this.entries;
      // With no adapter set, only this update is skipped; the controller refresh and the
      // empty-state toggle below still run.
      if (adapter != null) {
         adapter.updateItems(this.items, files);
      }

      // The controller is refreshed with the fragment's own listState, which this lambda never
      // changes.
      currentFragment.getListController().update(currentFragment.listState);
      // Only entries decides emptiness: three items with zero drive files still show the empty
      // layout.
      boolean empty = files.isEmpty();
      // unit stays null when binding or emptyLayout is null, so the lambda then returns null
      // instead of Unit.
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
