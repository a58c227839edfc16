package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

public final class c implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;

    /**
     * Fixes kind 4 but puts the manager in c and the request in b, the reverse of the
     * three-argument constructor. Case 4 reads them in this layout.
     */
    public c(TakePictureManager takePictureManager, ProcessingRequest processingRequest) {
        this.a = 4;
        this.c = takePictureManager;
        this.b = processingRequest;
    }

    /**
     * First goes to b and second to c. Nothing is cast until run, so a mismatched type fails there
     * with ClassCastException.
     */
    public c(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects which deferred call runs with the stored arguments
        switch (this.a) {
            case 0:
                ProcessingNode.e((ProcessingRequest) this.b, (ImageCaptureException) this.c);
                return;
            case 1:
                ProcessingNode.b((ProcessingRequest) this.b, (ImageProxy) this.c);
                return;
            case 2:
                ProcessingNode.c((ProcessingRequest) this.b, (ImageCapture.OutputFileResults) this.c);
                return;
            case 3:
                ProcessingNode.d((ProcessingNode) this.b, (ProcessingNode.InputPacket) this.c);
                return;
            case 4:
                TakePictureManager.a((TakePictureManager) this.c, (ProcessingRequest) this.b);
                return;
            case 5:
                TakePictureRequest.c((TakePictureRequest) this.b, (ImageProxy) this.c);
                return;
            case 6:
                TakePictureRequest.b((TakePictureRequest) this.b, (ImageCapture.OutputFileResults) this.c);
                return;
            // Any kind outside 0 to 6 lands here, with c read as an ImageCaptureException.
            default:
                TakePictureRequest.a((TakePictureRequest) this.b, (ImageCaptureException) this.c);
                return;
        }
    }
}
