package com.zaltavio.base.net

import android.widget.Toast
import com.zaltavio.base.util.AppUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx3.a

// kind 0 shows the error as a toast, kind 1 shows nothing, any other kind hands the ref to the rx scheduler
class ToastErrorTask(val kind : Int,
    val errorInfo : Ref.ObjectRef<out Any>
) : Runnable{
    override fun run() {
        when(kind){
            0-> {
                // Throws when AppUtil.app is null, so this task must only run after it has been
                // set.
                val app = AppUtil.app ?: throw IllegalStateException("ApplicationProvider not initialized")
                // The cast throws ClassCastException unless element holds a String.
                Toast.makeText(app, errorInfo.element as String, Toast.LENGTH_SHORT).show()
            }
            1-> {
            }
            else->{
                a(errorInfo)
            }
        }
    }

}
