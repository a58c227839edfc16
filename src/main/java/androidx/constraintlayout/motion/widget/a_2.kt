package androidx.constraintlayout.motion.widget

import com.zaltavio.chat.ui.fragment.StarLatestFrag

/**
 * Kind 9, the only kind built: adds a page of newest members to StarLatestFrag's list, posted so
 * it runs after the list was cleared.
 */
class a_2(val target: Any, val items: List<Any>, val kind: Int) : Runnable {
    override fun run() {
        (target as StarLatestFrag).adapter.addAll(items)
    }
}
