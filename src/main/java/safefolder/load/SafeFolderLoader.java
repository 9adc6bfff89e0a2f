/*
 * Suspend lambda that, when invoked with a scope, reads the repository's item flow from the view
 * model, wraps it in an ItemsFlowAdapter and hands it to FlowUtils.collectIn together with that
 * scope. Each list the flow emits goes to the nested ItemsCollector, which passes it to the view
 * model's updateItems. Both lambdas share one pattern: create builds a new instance with the given
 * completion and stores the incoming argument in a field, and invoke calls create and then
 * invokeSuspend. Neither body suspends, and both finish by returning Unit.
 */
package safefolder.load;

import adapters.ItemsFlowAdapter;
import com.melvalio.example.presentation.safefolder.SafeFolderViewModel;
import aj.Continuation2;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda2;
import flows.CollectingFlow;
import flows.FlowAdapter;
import flows.FlowUtils;
import app.coroutines.CoroutineSingletons;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.FolderItem;
import org.jetbrains.annotations.NotNull;
import results.ResultKt;
import scopes.CoroutineScope;

/**
 * Collects the safe folder items in the launching scope and hands each list to the view model.
 */
@DebugMetadata(
   c = "com.melvalio.example.presentation.safefolder.SafeFolderViewModel$get$1",
   f = "SafeFolderViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SafeFolderLoader extends SuspendLambda2 implements Function2 {
   // Holds the CoroutineScope given as the first argument to create; invokeSuspend casts it back.
   public Object scope;
   public final SafeFolderViewModel viewModel;

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Builds a fresh instance bound to p1 and the completion p2, then runs it with Unit as the
      // resumed result.
      return ((SafeFolderLoader) (Object) this.create(p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the result carries a failure; on first entry it is Unit, so the body
      // continues.
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope) this.scope;
      FlowAdapter<List<FolderItem>> source = this.viewModel.repository.items.get();
      ItemsFlowAdapter flow = new ItemsFlowAdapter(source);
      // The collector is passed with a null completion; its create supplies the real one each time
      // it is invoked with a list.
      FlowUtils.collectIn(new CollectingFlow(flow, new ItemsCollector(this.viewModel, null)), coroutineScope);
      return Unit.INSTANCE;
   }

   public SafeFolderLoader(SafeFolderViewModel viewModel, Continuation2<? super SafeFolderLoader> completion) {
      // Arity 2 matches Function2: the incoming value plus the continuation.
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   @NotNull
   public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> completion) {
      SafeFolderLoader loader = new SafeFolderLoader(this.viewModel, completion);
      // The scope is stored on the new instance rather than on this one, so each invocation works
      // on its own state.
      loader.scope = value;
      return (Continuation2)loader;
   }

   @DebugMetadata(
      c = "com.melvalio.example.presentation.safefolder.SafeFolderViewModel$get$1$1",
      f = "SafeFolderViewModel.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class ItemsCollector extends SuspendLambda2 implements Function2 {
      // Holds the list delivered by the collected flow; create sets it before invokeSuspend reads
      // it.
      public Object items;
      public final SafeFolderViewModel viewModel;

      @Override
      public final Object invoke(Object p1, Object p2) {
         return ((ItemsCollector) (Object) this.create(p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(@NotNull Object result) {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         List items = (List)this.items;
         // Each emitted list is forwarded unchanged to the view model.
         this.viewModel.updateItems(items);
         return Unit.INSTANCE;
      }

      public ItemsCollector(SafeFolderViewModel viewModel, Continuation2<? super ItemsCollector> completion) {
         super(2, completion);
         this.viewModel = viewModel;
      }

      @Override
      @NotNull
      public final Continuation2<Unit> create(Object value, @NotNull Continuation2<?> completion) {
         SafeFolderLoader.ItemsCollector collector = new SafeFolderLoader.ItemsCollector(this.viewModel, completion);
         collector.items = value;
         return (Continuation2)collector;
      }
   }
}
