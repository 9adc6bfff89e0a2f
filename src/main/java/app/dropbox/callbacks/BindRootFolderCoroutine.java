/*
 * Kotlin suspend lambda that, when run, resets the Dropbox fragment's current folder to a
 * synthetic root entry. invoke builds a fresh copy through create, bound to the same fragment and
 * the new continuation, and runs its body at once with Unit. The body never suspends, so each run
 * completes synchronously and returns Unit.
 */
package app.dropbox.callbacks;

import com.melvalio.example.presentation.dropbox.DropBoxFragment;

import com.dropbox.core.v2.files.FolderMetadata;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.melvalio.example.presentation.dropbox.DropBoxFragment$bindViews$10", f = "DropBoxFragment.kt", l = {}, m = "invokeSuspend")
public final class BindRootFolderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DropBoxFragment instance;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation works on a new instance, so the lambda can be started more than once.
        return ((BindRootFolderCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any folder change.
        ResultKt.throwOnFailure(result);
        // Name "root" and id "1" with empty path fields; the remaining optional metadata is left
        // null.
        FolderMetadata rootFolder = new FolderMetadata("root", "1", "", "", null, null, null, null, null);
        this.instance.setCurrentFolder(rootFolder);
        return Unit.INSTANCE;
    }

    public BindRootFolderCoroutine(DropBoxFragment dropBoxFragment, Continuation<? super BindRootFolderCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, (Continuation) continuation);
        this.instance = dropBoxFragment;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BindRootFolderCoroutine(instance, (Continuation) continuation);
    }
}
