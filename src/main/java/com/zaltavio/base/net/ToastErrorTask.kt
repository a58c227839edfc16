package com.zaltavio.base.net

import android.widget.Toast
import com.zaltavio.base.util.AppUtil

// kind 0 shows the error as a toast, kind 1 shows nothing
class ToastErrorTask(val kind : Int,
    val errorInfo : String
) : Runnable{
    override fun run() {
        when(kind){
            0-> {
                // Throws when AppUtil.app is null, so this task must only run after it has been
                // set.
                val app = AppUtil.app ?: throw IllegalStateException("ApplicationProvider not initialized")
                Toast.makeText(app, errorInfo, Toast.LENGTH_SHORT).show()
            }
            1-> {
            }
        }
    }

}
