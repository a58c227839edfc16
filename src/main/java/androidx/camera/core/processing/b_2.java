package androidx.camera.core.processing;

import android.util.Size;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class b_2 implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // a selects which deferred call attaches the completer
        switch (this.a) {
            case 0:
                return DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.b, (ShaderProvider) this.c, completer);
            case 1: {
                InternalImageProcessor processor = (InternalImageProcessor) this.b;
                // The request from c is passed first and the processor from b second, the reverse
                // of field order.
                return InternalImageProcessor.b((ImageProcessor.Request) this.c, processor, completer);
            }
            // Every kind other than 0 and 1 reaches here, with c read as a Size.
            default:
                return SettableSurface.d((SettableSurface) this.b, (Size) this.c, completer);
        }
    }
}
