package callbacks

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.recyclerview.widget.RecyclerView

import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.luck.picture.lib.adapter.holder.PreviewGalleryAdapter
import com.tencent.qcloud.tuikit.deskcommon.component.PopupInputCard
import com.tencent.qcloud.tuikit.deskcontact.minimalistui.widget.FriendProfileLayout

import io.opentelemetry.internal.shaded.jctools.queues.MessagePassingQueue

import java.util.function.Consumer

import kotlin.jvm.functions.Function2

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/*
 * Shared callback for many targets; [kind] picks the call where one
 * interface method serves several targets.
 */
class SwitchDelegate(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>,
    EventListener.Factory,
    AccessibilityViewCommand,
    Interpolator,
    MessagePassingQueue.Consumer<Any?>,
    com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard.OnClickListener,
    PreviewGalleryAdapter.OnItemLongClickListener,
    PopupInputCard.OnClickListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    CanvasCompat.CanvasOperation {
    
    /**
     * Methods that ignore kind cast target straight away, so an instance only works through the
     * interfaces that fit its target; calling any other method throws ClassCastException.
     */
    override fun accept(item: Any?) {
        (target as Consumer<Any?>).accept(item)
    }
    
    override fun apply(input: Any?): Any? =
        ProcessCameraProvider.d(target as Context, input as CameraX)
    
    /**
     * Kind 1 to 5 select a named target type; every other value, including 0, falls through to
     * YuvToJpegProcessor, so a kind that does not match the target's type throws
     * ClassCastException here.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        when (kind) {
            1 -> WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart, completer)
            2 -> CameraRepository.b(target as CameraRepository, completer)
            3 -> DeferrableSurface.a(target as DeferrableSurface, completer)
            4 -> LiveDataObservable.a(target as LiveDataObservable<Any?>, completer)
            5 -> Futures.a(target as ListenableFuture<Any?>, completer)
            else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer)
        }
    
    /**
     * Target is cast to EventListener, not to a factory, and Util.a builds the returned listener
     * for each call.
     */
    override fun create(call: Call): EventListener =
        Util.a(target as EventListener, call)
    
    override fun getInterpolation(input: Float): Float =
        Transition.d(target as String, input)
    
    override fun perform(view: View?, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    
    /**
     * Both PopupInputCard listener types share this method: 14 and 15 choose the deskcontact and
     * classicui layouts, and any other kind goes to the minimalistui layout.
     */
    override fun onClick(text: String?) {
        when (kind) {
            14 -> FriendProfileLayout.a(target as FriendProfileLayout, text)
            15 -> com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout.a(
                target as com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout, text)
            
            else -> com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout.f(
                target as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout, text)
        }
    }
    
    /**
     * Target must be a two-argument function; requestKey and result pass through unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(target as Function2<String?, Bundle?, Unit>, requestKey, result)
    }
    
    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }
    
    /**
     * Only kind 12 reaches MaskableFrameLayout; every other kind treats target as a
     * NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            12 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }
    
    /**
     * Position and view are not used; the drag starts from the holder alone.
     */
    override fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, view: View?) {
        val picker = target as GridPhotoPicker
        // items of view type 1 are not draggable
        if (holder.itemViewType != 1) {
            picker.itemTouchHelper.startDrag(holder)
        }
    }
}
