package androidx.camera.core.processing

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.core.os.CancellationSignal
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition

import com.zaltavio.chat.ui.activity.ReportActivity
import com.lxj.xpopup.interfaces.OnSelectListener

import binding2.ActivityReportBinding

import kotlin.jvm.internal.Ref

/**
 * The meaning of owner, first and second depends on which interface method is called.
 */
class j_2(
    val owner: Any,
    val first: Any,
    val second: Any
) : SurfaceRequest.TransformationInfoListener,
    CancellationSignal.OnCancelListener,
    OnSelectListener {
    
    override fun onCancel() {
        FragmentTransitionSupport.a(owner as Runnable, first as Transition, second as Runnable)
    }
    
    /**
     * Position indexes both lists in parallel, so they must match in length and order; an
     * out-of-range position throws, and toInt drops any fractional part of the id.
     */
    override fun onSelect(position: Int, text: String?) {
        val activity = owner as ReportActivity
        val typeList = first as Ref.ObjectRef<*>
        val pageTypeList = second as Ref.ObjectRef<*>
        
        (activity.getBinding() as ActivityReportBinding).typeText.setText(text)
        activity.getViewModel().typeId = ((typeList.element as List<*>)[position] as Number).toInt()
        val viewModel = activity.getViewModel()
        viewModel.typeName = (pageTypeList.element as List<*>)[position] as String
    }
    
    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        SurfaceProcessorNode.b(
            owner as SurfaceOutput,
            first as SettableSurface,
            second as SettableSurface,
            transformationInfo
        )
    }
}
