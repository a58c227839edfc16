package app.intimacy.callback

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.intimacy.popup.IntimacyBottomPopup
import app.intimacy.popup.RulerCenterPopup
import com.lxj.xpopup.XPopup
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ChatSetting
import com.zaltavio.base.net.ConformLoveRequest
import kotlinx.coroutines.launch

/**
 * The chat screen's intimacy sheet with one member: [show] loads the chat setting
 * (GET api/im/setting) and opens IntimacyBottomPopup with this as its listener. A confirmed level
 * goes to POST api/im/intimacy/confirm, then the sheet is filled again from a fresh setting; the
 * ruler link opens RulerCenterPopup.
 */
class ChatIntimacyListener(
    private val activity: AppCompatActivity,
    private val memberId: Long
) : IntimacyListener {
    private var popup: IntimacyBottomPopup? = null
    private var chatSetting: ChatSetting? = null

    fun show() {
        loadSetting {
            val sheet = IntimacyBottomPopup(activity)
            sheet.setData(it)
            sheet.listener = this
            popup = sheet
            XPopup.Builder(activity).asCustom(sheet).show()
        }
    }

    override fun onConfirm(i: Int) {
        activity.lifecycleScope.launch {
            ApiCaller.apiCall({ ApiCaller.getApi().confirmIntimacy(ConformLoveRequest(memberId, i)) }, { message ->
                message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
                loadSetting {
                    popup?.setData(it)
                    popup?.bindViews()
                }
            })
        }
    }

    override fun onClickRuler() {
        val ruler = RulerCenterPopup(activity)
        ruler.setData(chatSetting)
        XPopup.Builder(activity).asCustom(ruler).show()
    }

    private fun loadSetting(then: (ChatSetting) -> Unit) {
        activity.lifecycleScope.launch {
            ApiCaller.apiCall({ ApiCaller.getApi().getChatSetting(mapOf("memberId" to memberId.toString())) }, {
                it?.let { setting ->
                    chatSetting = setting
                    then(setting)
                }
            })
        }
    }
}
