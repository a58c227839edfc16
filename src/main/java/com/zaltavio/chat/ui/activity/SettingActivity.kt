/*
 * Builds the settings screen by binding its layout by hand, then wires each row to an int-coded
 * click listener. createBinding looks up every required child and fails with the missing view's
 * resource name, and onCreate casts binding to ActivitySettingBinding throughout. The four
 * protocol rows share one config holder read from DataStoreUtil. onResume reloads certification
 * status and the stored kid flag.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.ActivitySettingBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.SettingViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class SettingActivity : BaseActivity<ViewBinding>() {

  /**
   * Kept public because the logout, deletion and cache-result action classes call it through the
   * activity.
   */
  val viewModel: SettingViewModel by viewModels()

  override fun createBinding(): ViewBinding {
    val view = layoutInflater.inflate(Layout.activity_setting, null, false)
    // Id of the view being looked up; reported if it is missing
    var id = Id.btnLogout
    // A lookup that returns null exits the run block with id still naming that view, so if llCache
    // is absent the exception reports Id.llCache's resource name.
    run {
      val btnLogout = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
      id = Id.llAbout
      val llAbout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llCache
      val llCache = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llDel
      val llDel = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llHelp
      val llHelp = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llKid
      val llKid = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llPay
      val llPay = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llPrivacy
      val llPrivacy = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llReal
      val llReal = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llSafe
      val llSafe = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llSocial
      val llSocial = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      id = Id.llUser
      val llUser = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
      // Casting assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      val root = view as LinearLayout
      id = Id.toolbar
      // The toolbar is only checked for presence; it is not passed into the binding.
      ViewBindings.findChildViewById<CustomToolbar>(view, id) ?: return@run
      id = Id.tvCache
      val tvCache = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
      id = Id.tvKid
      val tvKid = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
      // This return leaves createBinding itself, so the code after run executes only when a lookup
      // failed.
      return ActivitySettingBinding(
        root, btnLogout, llAbout, llCache, llDel, llHelp, llKid, llPay, llPrivacy,
        llReal, llSafe, llSocial, llUser, tvCache, tvKid
      )
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR

  override fun onCreate(savedInstanceState: Bundle?) {
    // Each row below gets its own int code for SettingItemClickListener: 0 llDel, 1 btnLogout, 2
    // llCache, 3 llReal, 4 llHelp, 5 llAbout, 6 llSafe, 7 llKid.
    super.onCreate(savedInstanceState)

    (binding as ActivitySettingBinding).llReal.setOnClickListener(SettingItemClickListener(this, 3))
    (binding as ActivitySettingBinding).btnLogout.setOnClickListener(SettingItemClickListener(this, 1))
    // Fills tvCache once at creation, and ClearCacheResultAction repeats this call after a
    // successful clear.
    viewModel.calculateCacheSize(this) { size ->
      (binding as ActivitySettingBinding).tvCache.text = size
    }
    (binding as ActivitySettingBinding).llCache.setOnClickListener(SettingItemClickListener(this, 2))
    (binding as ActivitySettingBinding).llKid.setOnClickListener(SettingItemClickListener(this, 7))
    // All four ProtocolLinkClickListener instances get this same holder, with codes 0 privacy, 1
    // user, 2 pay and 3 social, so they share whatever config it holds.
    val configRef = Ref.ObjectRef<CommonConfig?>()
    val dataStore = DataStoreUtil.instance
      ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    // runBlocking blocks the main thread until the stored common_config object is read, and the
    // result is nullable, so the holder can contain null.
    configRef.element = runBlocking { dataStore.getObject<CommonConfig>("common_config") }
    (binding as ActivitySettingBinding).llPrivacy.setOnClickListener(ProtocolLinkClickListener(configRef, this, 0))
    (binding as ActivitySettingBinding).llUser.setOnClickListener(ProtocolLinkClickListener(configRef, this, 1))
    (binding as ActivitySettingBinding).llPay.setOnClickListener(ProtocolLinkClickListener(configRef, this, 2))
    (binding as ActivitySettingBinding).llSocial.setOnClickListener(ProtocolLinkClickListener(configRef, this, 3))
    (binding as ActivitySettingBinding).llHelp.setOnClickListener(SettingItemClickListener(this, 4))
    (binding as ActivitySettingBinding).llAbout.setOnClickListener(SettingItemClickListener(this, 5))
    (binding as ActivitySettingBinding).llDel.setOnClickListener(SettingItemClickListener(this, 0))
    (binding as ActivitySettingBinding).llSafe.setOnClickListener(SettingItemClickListener(this, 6))
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so certification status is reloaded each time the screen returns to
    // the foreground.
    viewModel.loadCertStatus()
    // 动态更新儿少保护开关状态显示
    val dataStore = DataStoreUtil.instance
      ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    // Read on each resume so a change made on another screen shows up on return.
    val enabled = dataStore.getBoolean("kid_status")
    val b = binding as ActivitySettingBinding
    b.tvKid.text = if (enabled) "已开启" else "未开启"
  }
}
