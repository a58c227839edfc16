package app.photopicker

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.zaltavio.chat.util.luban.CompressionPredicate

/**
 * Two small callbacks for picked photos: Luban's compression predicate (the avatar picker) and
 * PictureSelector's sandbox file engine (the photo grid's gallery).
 */
class PickedPhotoCallbacks : CompressionPredicate, UriToFileTransformEngine {

    /**
     * Compresses every non-empty path except GIFs.
     */
    override fun accept(filePath: String?): Boolean =
        !filePath.isNullOrEmpty() && !filePath.lowercase().endsWith(".gif")

    /**
     * Copies the picked file into the app's sandbox and answers with its new path.
     */
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener?
    ) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
