/*
 * Defers one of two calls into GridImageSynthesizer so it can run later as a Runnable: each
 * constructor records which call, plus the key and payload to hand over, and run dispatches on
 * that choice.
 */
package ui.gridimage;

import android.graphics.Bitmap;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.recents.gridimage.GridImageSynthesizer;

public final class GridImageTask implements Runnable {
    // 0: bitmap task, 1: grid image data task
    public final int kind;
    public final GridImageSynthesizer synthesizer;
    public final String key;
    public final Object payload;

    public GridImageTask(GridImageSynthesizer synthesizer, String key, Bitmap bitmap) {
        this.kind = 0;
        this.synthesizer = synthesizer;
        this.key = key;
        this.payload = bitmap;
    }

    /**
     * Told apart from the Bitmap constructor only by parameter types and order.
     */
    public GridImageTask(String key, GridImageSynthesizer synthesizer, GridImageSynthesizer.GridImageData data) {
        this.kind = 1;
        this.key = key;
        this.synthesizer = synthesizer;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The cast holds because kind is 0 only when the Bitmap constructor stored the
                // payload.
                GridImageSynthesizer.a(this.synthesizer, this.key, (Bitmap) this.payload);
            }
            break;
            // Every kind other than 0 lands here.
            default: {
                GridImageSynthesizer.b(this.key, this.synthesizer, (GridImageSynthesizer.GridImageData) this.payload);
            }
        }
    }
}
