package androidx.constraintlayout.core.state

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.zaltavio.chat.util.luban.CompressionPredicate

/**
 * One object for three small callbacks; [kind] tells which one a caller built: 8 Luban's
 * compression predicate, 15 an item view type listener, 24 PictureSelector's sandbox file engine.
 */
class a_2(val kind: Int) : CompressionPredicate,
    BaseMultiItemAdapter.OnItemViewTypeListener<Any>,
    UriToFileTransformEngine {

    /**
     * Kind 8: compresses every non-empty path except GIFs.
     */
    override fun accept(filePath: String?): Boolean =
        !filePath.isNullOrEmpty() && !filePath.lowercase().endsWith(".gif")

    /**
     * Kind 15: the list has a single item type, 0.
     */
    override fun onItemViewType(position: Int, list: List<Any>): Int = 0

    /**
     * Kind 24: copies the picked file into the app's sandbox and answers with its new path.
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
