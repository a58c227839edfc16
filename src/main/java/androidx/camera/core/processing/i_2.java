package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class i_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The target goes to b and the payload to c. Both stay untyped until run casts them.
     */
    public i_2(Object target, Object payload, int kind) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects which deferred call runs with the stored arguments
        switch (this.a) {
            case 0:
                // Here c holds an AtomicReference, so the called method can read or set what it
                // holds rather than a fixed value.
                SurfaceOutputImpl.b((SurfaceOutputImpl) this.b, (AtomicReference) this.c);
                return;
            case 1:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.b, (SurfaceOutput) this.c);
                return;
            case 2:
                DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.b, (SurfaceRequest) this.c);
                return;
            case 3:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.b, (SurfaceRequest) this.c);
                return;
            // Any kind other than 0 to 3 reaches here, with c read as a SurfaceOutput.
            default:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.b, (SurfaceOutput) this.c);
                return;
        }
    }
}
