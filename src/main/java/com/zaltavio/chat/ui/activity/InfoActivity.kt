/*
 * Drives the profile form. onCreate reads the mode flag, wires each action view to
 * InfoActionClickListener, and then either loads the stored profile through getOldData or shows a
 * default avatar. Tag rows come from a CommonConfig that is read from DataStoreUtil and then
 * cached; fillTags rebuilds both tag holders and recounts the picks. Helper callbacks in this
 * package reach into the internal members, so binding, viewModel, the tag lists, the pick counters
 * and loadingPopup are shared state. A submit ends in commitReal, which uploads through the view
 * model, dismisses loadingPopup, and either opens MainActivity or flags the profile as updated.
 */
package com.zaltavio.chat.ui.activity

import android.content.ContentResolver
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import binding2.ActivityInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.IdValue
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.AutoLinefeedLayout
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.InfoViewModel
import com.zaltavio.chat.ui.viewmodel.getCitys
import com.zaltavio.chat.ui.viewmodel.getOldData
import com.zaltavio.chat.util.ImageCropEngine
import com.zaltavio.chat.util.LinkTextUtil
import com.zaltavio.chat.util.LoadingLiveData
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.runBlocking

/**
 * Profile form with two modes, chosen by the "need_fill" extra held in viewModel.greeted. When
 * true, the form is prefilled from getOldData and the code row and the sex and birthday pickers are
 * hidden. When false, a new profile starts from the default avatar.
 */
class InfoActivity: BaseActivity<ActivityInfoBinding>() {

    /**
     * Created lazily on first access and scoped to this activity, so the values stored here
     * survive a configuration change even though onCreate runs again.
     */
    internal val viewModel: InfoViewModel by viewModels()
    /**
     * primaryTags fills meHolder and becomes viewModel.hobbies. Which config list it holds
     * depends on gender; see fillTags.
     */
    internal var primaryTags: List<IdValue>? = ArrayList()
    /**
     * secondaryTags fills likeHolder and becomes viewModel.labels.
     */
    internal var secondaryTags: List<IdValue>? = ArrayList()
    /**
     * Kept in step with the IdValue.picked flags by TagPickClickListener, and reset and recounted
     * by fillTags. The cap of 3 picks reads these counters instead of rescanning the lists.
     */
    internal var pickedTagCount = 0
    /**
     * Counts picked entries of secondaryTags, the way pickedTagCount counts primaryTags.
     */
    internal var pickedLikeCount = 0
    /**
     * CommitResultCallback sets this just before an upload, and commitReal's result lambda
     * dismisses it; the safe call covers the case where it was never set.
     */
    internal var loadingPopup: BasePopupView? = null

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Bundled default avatars as android.resource URIs under the package name. Index 0 is the
     * new-profile placeholder; picking a sex swaps in the matching one.
     */
    internal val avatarUris = arrayOf(
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                "com.zaltavio.chat" + "/raw/" + "boy",
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                "com.zaltavio.chat" + "/raw/" + "girl"
    )

    /**
     * Rebuilds both holders from scratch, zeroing the counters and emptying the holders first, so
     * a second call never duplicates rows. Because commonConfig is cached, the same IdValue
     * objects are reused across calls, which is why each picked flag is cleared before the profile
     * is matched again.
     */
    internal fun fillTags(profile: MemberProfile?) {
        pickedTagCount = 0
        pickedLikeCount = 0
        binding.llTags.visibility = View.VISIBLE
        binding.meHolder.removeAllViews()
        binding.likeHolder.removeAllViews()
        // Must run before the list choice below. If no config could be read, both lists become
        // null, the forEach calls are skipped and the holders stay empty.
        loadCommonConfig()

        primaryTags = commonConfig?.maleTags
        secondaryTags = commonConfig?.femaleTags
        // Only gender 2 swaps the lists; any other value, including an unset one, keeps male tags
        // as primary. Example: gender 2 puts femaleTags into meHolder and maleTags into
        // likeHolder.
        if (viewModel.gender == 2) {
            primaryTags = commonConfig?.femaleTags
            secondaryTags = commonConfig?.maleTags
        }
        primaryTags?.forEach { it ->
            it.picked = false
            val rowView = layoutInflater.inflate(Layout.item_like, null)
            val tagView = rowView.findViewById<TextView>(Id.tvTag)
            tagView.text = it.value
            tagView.setOnClickListener(TagPickClickListener(this, it, 1))
            // Picks and backgrounds are applied only when editing with a profile; for a new
            // profile every row keeps the item_like layout's own background and starts unpicked.
            if (viewModel.greeted && profile != null) {
                // Matches by id, not by text, and a null personalities list compares as not true,
                // so the tag stays unpicked. Example: personalities with ids 3 and 7 mark exactly
                // those rows and raise pickedTagCount by 2.
                if (profile.personalities?.let { list ->
                    list.any { p -> it.id == p.id }
                } == true) {
                    it.picked = true
                    pickedTagCount += 1
                    tagView.setBackgroundResource(DrawableRes.bg_tag_picked) // 已选
                }
                else {
                    tagView.setBackgroundResource(DrawableRes.bg_tag_normal) // 未选
                }
            }
            binding.meHolder.addView(rowView)
        }
        secondaryTags?.forEach { it ->
            it.picked = false
            val rowView = layoutInflater.inflate(Layout.item_like, null)
            val tagView = rowView.findViewById<TextView>(Id.tvTag)
            tagView.text = it.value
            tagView.setOnClickListener(TagPickClickListener(this, it, 0))
            if (viewModel.greeted && profile != null) {
                // Same id matching as above, this time against profile.likes, counted in
                // pickedLikeCount.
                if (profile.likes?.let { list ->
                    list.any { p -> it.id == p.id }
                } == true) {
                    it.picked = true
                    pickedLikeCount += 1
                    tagView.setBackgroundResource(DrawableRes.bg_tag_picked) // 已选
                }
                else {
                    tagView.setBackgroundResource(DrawableRes.bg_tag_normal) // 未选
                }
            }
            binding.likeHolder.addView(rowView)
        }
    }

    /**
     * Null until loadCommonConfig finds and parses stored JSON; once it is set, loadCommonConfig
     * does not read the store again.
     */
    internal var commonConfig: CommonConfig? = null
    /**
     * Returns at once when a config is cached. A missing or unparsable entry leaves commonConfig
     * null, so the next call reads the store again. The read runs inside runBlocking, so the
     * calling thread waits until it finishes.
     */
    internal fun loadCommonConfig() {
        if (commonConfig != null) {
            return
        }
        // Throws rather than silently rendering no tags when the store instance is absent.
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        commonConfig = runBlocking {
            val json = dataStore.getString("common_config", "")
            if (json.isNotEmpty()) {
                try {
                    return@runBlocking dataStore.gson.fromJson(json, CommonConfig::class.java)
                } catch (e: Exception) {
                    // an unreadable config is treated as missing
                }
            }
            // Reached for an empty stored value or after a parse exception; either way the result
            // is null.
            null
        }
    }

    /**
     * Builds ActivityInfoBinding by hand. If any required view is missing, it throws NullPointerException
     * naming the first missing id. The root must be a FrameLayout, or the cast throws.
     */
    override fun createBinding(): ActivityInfoBinding {
        val rootView = layoutInflater.inflate(Layout.activity_info, null, false)
        // missingId always holds the id being looked up. A failed lookup leaves the run block
        // through return@run with that id still set, and the code after the block names it. When
        // every lookup succeeds, createBinding returns from inside the block and never reaches the
        // throw.
        var missingId = Id.btnCommit
        run {
            val btnCommit = ViewBindings.findChildViewById<Button>(rootView, missingId) ?: return@run
            missingId = Id.btnLogin
            val btnLogin = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.etCode
            val etCode = ViewBindings.findChildViewById<EditText>(rootView, missingId) ?: return@run
            missingId = Id.etName
            val etName = ViewBindings.findChildViewById<EditText>(rootView, missingId) ?: return@run
            missingId = Id.etTall
            val etTall = ViewBindings.findChildViewById<EditText>(rootView, missingId) ?: return@run
            missingId = Id.etWeight
            val etWeight = ViewBindings.findChildViewById<EditText>(rootView, missingId) ?: return@run
            missingId = Id.ivBirthday
            val ivBirthday = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.ivEdu
            val ivEdu = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.ivHead
            val ivHead = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.ivIncome
            val ivIncome = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.ivJob
            val ivJob = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.ivLive
            val ivLive = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.ivSex
            val ivSex = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = Id.likeHolder
            val likeHolder = ViewBindings.findChildViewById<AutoLinefeedLayout>(rootView, missingId) ?: return@run
            missingId = Id.llCode
            val llCode = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = Id.llTags
            val llTags = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            // The cast runs before meHolder's lookup, so a wrong root type throws
            // ClassCastException even if later views are also missing.
            val root = rootView as FrameLayout
            missingId = Id.meHolder
            val meHolder = ViewBindings.findChildViewById<AutoLinefeedLayout>(rootView, missingId) ?: return@run
            missingId = Id.option_hint
            val optionHint = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.toolbar
            // The toolbar must exist but is not passed to ActivityInfoBinding.
            ViewBindings.findChildViewById<CustomToolbar>(rootView, missingId) ?: return@run
            missingId = Id.tvBirthday
            val tvBirthday = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.tvEdu
            val tvEdu = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.tvIncome
            val tvIncome = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.tvJob
            val tvJob = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.tvLive
            val tvLive = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.tvSex
            val tvSex = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = Id.tvTip
            val tvTip = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            return ActivityInfoBinding(
                root, btnCommit, btnLogin, etCode, etName, etTall, etWeight, ivBirthday, ivEdu,
                ivHead, ivIncome, ivJob, ivLive, ivSex, likeHolder, llCode, llTags, meHolder,
                optionHint, tvBirthday, tvEdu, tvIncome, tvJob, tvLive, tvSex, tvTip
            )
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    /**
     * The upload result lambda dismisses the loading popup whether or not the upload succeeded. On
     * success the activity finishes first; a new profile then opens MainActivity, while an edit
     * publishes true on LoadingLiveData.profileUpdated. On failure the form stays open and
     * errorInfo is toasted.
     */
    internal fun commitReal(avatarPath: String) {
        viewModel.uploadImg(this, avatarPath) { isOk, errorInfo ->
            loadingPopup?.dismiss()
            if (isOk) {
                this.finish()
                if (!viewModel.greeted) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    LoadingLiveData.profileUpdated.value = true
                }
            } else {
                showShortToast(this, errorInfo)
            }
        }
    }

    /**
     * Opens the image gallery with a crop engine. The sandbox engine copies the chosen file into
     * app storage through SandboxTransformUtils and reports the copy together with the source
     * path, but only when a callback is supplied. The result goes to AvatarPickCallback.
     */
    internal fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDirectReturnSingle(true)
            .setSelectionMode(1)
            .setCropEngine(ImageCropEngine())
            .setSandboxFileEngine(
                UriToFileTransformEngine { context, srcPath, mineType, call ->
                    call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
                })
            .setImageEngine(LinkTextUtil.defaultHandler)
            .forResult(AvatarPickCallback(this, 1))
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, as registerForActivityResult requires.
     */
    internal val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because the branch below, fillTags and commitReal all depend on it; a missing
        // extra means a new profile.
        viewModel.greeted = intent.getBooleanExtra("need_fill", false)
        binding.btnLogin.setOnClickListener(InfoActionClickListener(this, 2))
        binding.ivBirthday.setOnClickListener(InfoActionClickListener(this, 0))
        binding.ivSex.setOnClickListener(InfoActionClickListener(this, 3))
        binding.ivLive.setOnClickListener(InfoActionClickListener(this, 4))
        binding.ivJob.setOnClickListener(InfoActionClickListener(this, 5))
        binding.ivEdu.setOnClickListener(InfoActionClickListener(this, 6))
        binding.ivIncome.setOnClickListener(InfoActionClickListener(this, 7))
        binding.btnCommit.setOnClickListener(InfoActionClickListener(this, 1))
        viewModel.getCitys()
        // Editing mode hides the code row and the sex and birthday pickers, and gives the sex and
        // birthday texts a 20dp right margin instead.
        if (viewModel.greeted) { // need fill
            binding.llCode.visibility = View.GONE
            binding.ivSex.visibility = View.GONE
            binding.ivBirthday.visibility = View.GONE
            // 20dp is converted with the system display density and rounded to the nearest pixel.
            // Density 2.75 gives 55 + 0.5 = 55.5, truncated to 55; density 1.33 gives 26.6 + 0.5 =
            // 27.1, so 27.
            var params = binding.tvSex.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                0,
                0,
                (Resources.getSystem().displayMetrics.density * 20f + 0.5f).toInt(),
                0
            ) //substitute parameters for left, top, right, bottom
            binding.tvSex.layoutParams = params
            params = binding.tvBirthday.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                0,
                0,
                (20f * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                0
            ) //substitute parameters for left, top, right, bottom
            binding.tvBirthday.layoutParams = params
            binding.btnCommit.text = "提交"
            viewModel.getOldData { oldData ->
                Glide.with(this@InfoActivity)
                    .load(oldData.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .override(AppUtil.dpToPx(48f), AppUtil.dpToPx(48f))
                    .into(binding.ivHead)
                viewModel.avatar = oldData.avatarPath
                viewModel.signature = oldData.avatar
                binding.etName.setText(oldData.nickname)
                viewModel.nickname = oldData.nickname
                // The stored yyyy-MM-dd value is shown in the yyyy年M月d日 form without zero padding,
                // so 1995-03-08 shows as 1995年3月8日.
                binding.tvBirthday.text = AppUtil.convertTimeFormat(
                    oldData.birthday,
                    "yyyy-MM-dd",
                    "yyyy年M月d日"
                )
                viewModel.birthday = oldData.birthday
                binding.tvSex.text = oldData.gender
                // Only the exact string 男 maps to 1; any other value, including an empty one, maps
                // to 2. This must happen before fillTags, which picks the tag order from gender.
                viewModel.gender = if (oldData.gender == "男") {
                    1
                } else {
                    2
                }
                fillTags(oldData)
                // Zero means unset here and in the three checks below, so those fields keep their
                // view model defaults and their labels keep the layout text.
                if (oldData.province > 0) {
                    viewModel.province = oldData.province
                    viewModel.city = oldData.city
                    viewModel.district = oldData.district
                    binding.tvLive.text = oldData.provinceName + " " + oldData.cityName + " " + oldData.districtName
                }
                if (oldData.occupation > 0) {
                    viewModel.occupation = oldData.occupation
                    binding.tvJob.text = oldData.occupationDesc
                }
                if (oldData.education > 0) {
                    viewModel.education = oldData.education
                    binding.tvEdu.text = oldData.educationDesc
                }
                if (oldData.income > 0) {
                    viewModel.income = oldData.income
                    binding.tvIncome.text = oldData.incomeDesc
                }
                // Both parses share one try. Example: "175cm" becomes "175" and then 175. A height
                // like 175.5cm throws and skips the weight too; etTall already shows the text by
                // then, but viewModel.height keeps its earlier value.
                try {
                    if (!oldData.height.isNullOrEmpty()) {
                        val height = oldData.height!!.removeSuffix("cm")
                        binding.etTall.setText(height)
                        viewModel.height = height.toInt()
                    }
                    if (!oldData.weight.isNullOrEmpty()) {
                        val weight = oldData.weight!!.removeSuffix("kg")
                        binding.etWeight.setText(weight)
                        viewModel.weight = weight.toInt()
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        else {
            // The hint appears only for a new profile. The placeholder URI is also stored as
            // hometown, so CommitResultCallback finds it non-empty and passes it to commitReal.
            binding.optionHint.visibility = View.VISIBLE
            // The 48dp size is converted to pixels the same way as the margins above, with the
            // system density and a + 0.5 round.
            Glide.with(this)
                .load(avatarUris[ZERO_INDEX])
                .apply(RequestOptions.circleCropTransform())
                .override(
                    (Resources.getSystem().displayMetrics.density * 48f + 0.5f).toInt(),
                    (48f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                )
                .into(binding.ivHead)
            viewModel.hometown = avatarUris[ZERO_INDEX]
        }
    }
}
