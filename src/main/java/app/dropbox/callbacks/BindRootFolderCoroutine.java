package app.dropbox.callbacks;

import com.melvalio.example.presentation.dropbox.DropBoxFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Sets the fragment's current folder to a new root entry. It never suspends, so it finishes in a
 * single call.
 */
@cj.e_2(c = "com.melvalio.example.presentation.dropbox.DropBoxFragment$bindViews$10", f = "DropBoxFragment.kt", l = {}, m = "invokeSuspend")
public final class BindRootFolderCoroutine extends cj.j implements Function2 {

    public final DropBoxFragment instance;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BindRootFolderCoroutine) (Object) create((sj.e0_2) scope, (aj.d_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        bj.a_2 suspended = bj.a_2.COROUTINE_SUSPENDED;
        yi.i_2.b(result);
        // A new object is built on every run, replacing whatever folder currentFolder held before.
        tc.r rootFolder = new tc.r("root", "1", "", "", null, null, null, null, null);
        this.instance.currentFolder = rootFolder;
        return Unit.a;
    }

    public BindRootFolderCoroutine(DropBoxFragment dropBoxFragment, aj.d_2<? super BindRootFolderCoroutine> continuation) {
        super(2, (aj.d_2) continuation);
        this.instance = dropBoxFragment;
    }

    @Override
    @NotNull
    public final aj.d_2<Unit> create(Object value, @NotNull aj.d_2<?> continuation) {
        // The scope value is ignored; only the captured fragment is carried into the copy.
        return (aj.d_2<Unit>) (aj.d_2) new BindRootFolderCoroutine(instance, (aj.d_2) continuation);
    }
}
