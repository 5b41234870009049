/*
 * Settings screen: it wires every settings row to one click handler, shows the installed version
 * name, and asks the server whether the price-setting row should appear. Clicks are routed by view
 * id in onClick. Most open another screen or route. Others clear caches, check for an update,
 * switch the backend environment and restart, or confirm and log out. Both server calls send an
 * empty parameter map through RequestBodyBuilder.buildEncryptedBody and observe the returned
 * LiveData with this activity as lifecycle owner, so their callbacks run on the main thread while
 * the screen is active.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.applog.tracker.Tracker
import com.hjq.permissions.XXPermissions
import com.imuxuan.floatingview.FloatingView
import com.alritec.module_base.room.AppContext
import com.alritec.module_base.room.RoomManager
import com.alritec.module_base.room.SessionState
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.UserPriceCheckBean
import com.alritec.module_base.base_api.res_data.VersionBean
import com.alritec.module_base.base_api.service.ApiServiceProvider
import com.alritec.module_base.base_dialog.ConfirmDialog
import com.alritec.module_base.base_im.common.ToastUtils
import com.alritec.module_base.base_util.AppUtil
import com.alritec.module_base.base_util.ClickUtil
import com.alritec.module_base.base_util.ImageLoader
import com.alritec.module_base.base_util.RouteUtils
import com.alritec.module_base.base_util.UpdateHelper
import com.alritec.module_base.constants.EmojiResources
import com.alritec.module_base.account.AccountManager
import com.alritec.module_mine.R
import com.alritec.module_network.DeviceIdentity
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.api1.livedata.ResponseCallback
import com.alritec.module_network.codec.AppInfoHelper
import com.alritec.module_network.codec.RequestBodyBuilder
import com.alritec.module_web.WebCacheHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * Registers itself as the View.OnClickListener for all rows, so adding a row means setting its
 * listener in initView and adding a matching branch in onClick.
 */
class SettingAc : BaseAc(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingAc::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_setting
    }

    override fun initView() {
        super.initView()
        // findViewById casts to the requested type, so each id must have that widget type in
        // ac_setting (tvTeenAgers included, which is requested as a LinearLayout) or the cast
        // fails at startup.
        findViewById<LinearLayout>(R.id.llAbout).setOnClickListener(this@SettingAc)
        findViewById<TextView>(R.id.tvLogOut).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llAccountLogoff).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.tvTeenAgers).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llPriceSetting).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llClear).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llCheck).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llAbout1).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llCheckUpdate).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llLockSetting).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llBlackList).setOnClickListener(this@SettingAc)
        findViewById<LinearLayout>(R.id.llAppSetting).setOnClickListener(this@SettingAc)

        // Shows the installed versionName with a V prefix, for example "2.3.1" becomes "V2.3.1".
        findViewById<TextView>(R.id.tvVersion).text =
                "V" + packageManager.getPackageInfo(packageName, 0).versionName
        // llCheck still gets a listener above, but with the row gone its environment-switch branch
        // in onClick only runs if the row is made visible again.
        findViewById<LinearLayout>(R.id.llCheck).visibility = View.GONE
        // Runs on every initView, so the price row keeps its layout visibility until this response
        // arrives.
        getUserRoleConfig()
    }

    private fun getUserRoleConfig() {
        // The request carries no parameters of its own; the empty map is still passed through
        // buildEncryptedBody like every other request here.
        val map: MutableMap<String, Any> = ArrayMap()
        ApiServiceProvider.getSettingService().checkUserPrice(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, CommonBaseObserver(object : ResponseCallback<ApiResponse<UserPriceCheckBean>>() {
                    override fun onSuccess(data: ApiResponse<UserPriceCheckBean>) {
                        // Only the server flag decides visibility: true shows the price-setting
                        // row, false removes it from layout with GONE.
                        if (data.data.isCanSetting) {
                            findViewById<LinearLayout>(R.id.llPriceSetting).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.llPriceSetting).visibility = View.GONE
                        }
                    }

                    override fun showErrorMsg(): Boolean {
                        return false
                    }

                }
                ))
    }


    private fun checkVersion() {
        val map: MutableMap<String, Any> = ArrayMap()
        ApiServiceProvider.getSettingService().getLatestVersion(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, CommonBaseObserver(object : ResponseCallback<ApiResponse<VersionBean>>() {
                    override fun onSuccess(data: ApiResponse<VersionBean>) {
                        // the remote version is compared as a number with its dots removed
                        val updateVersion = data.data.version.replace(".", "").toInt()
                        // The update dialog opens only when the local version code is strictly
                        // lower; an equal or higher code shows the already-latest toast.
                        if (AppInfoHelper.getVersionCode(this@SettingAc) < updateVersion) {
                            UpdateHelper.showUpdateDialog(data.data)
                        } else {
                            ToastUtils.show(this@SettingAc, "当前已是最新版本～")
                        }
                    }

                    override fun showErrorMsg(): Boolean {
                        return false
                    }

                }
                ))
    }

    override fun onClick(v: View) {
        // Records the click with the tracker before dispatching, so every row click is logged,
        // including ones that return early below.
        Tracker.onClick(v)
        when (v.id) {
            R.id.llAbout -> {
                RouteUtils.navigate(EmojiResources.ABOUT_URL)
            }
            R.id.llAbout1 -> {
                RouteUtils.navigate(EmojiResources.ABOUT_DETAIL_URL)
            }
            R.id.llCheckUpdate -> {
                checkVersion()
            }
            R.id.llBlackList -> {
                BlackListAc.launch(this)
            }
            R.id.llAppSetting->{
                XXPermissions.startPermissionActivity(this)
            }

            R.id.llLockSetting -> {
                LockSettingAc.launch(this)
            }
            R.id.llClear -> {
                // Clears the web cache and the image cache in sequence, then always shows the
                // success toast, since neither call's result is checked.
                WebCacheHelper.clearCache()
                ImageLoader.getInstance().clearCache()
                ToastUtils.show(this@SettingAc, "清除成功")
            }
            R.id.llPriceSetting -> {
                PriceSettingAc.launch(this)
            }

            R.id.llAccountLogoff -> {
                // Only this branch and tvLogOut guard against rapid repeated taps, which keeps
                // duplicate screens or dialogs from opening.
                if (ClickUtil.isFastClick()) return
                AccountManagerAc.launch(this)
            }
            R.id.tvTeenAgers -> {
                TeenAgersAc.launch(this, true)
            }
            R.id.llCheck -> {
                // The prompt reflects the current environment and offers the opposite one.
                val content = if (AppUtil.isTestEnv()) {
                    "当前测试环境，是否切换为正式环境"
                } else {
                    "当前正式环境，是否切换为测试环境"
                }
                val dialog = ConfirmDialog(this)
                dialog.setTitleText("切换环境")
                dialog.setContentText(content)
                dialog.setCancelableOutside(false)
                dialog.setConfirmButton("是") {
                    dialog.dismiss()
                    // Reads the flag again at confirm time and flips it, so the stored environment
                    // always ends up opposite to the one shown in the prompt.
                    if (AppUtil.isTestEnv()) {
                        AppUtil.setTestEnv(false)
                        ToastUtils.show(this, "切换为正式环境")
                    } else {
                        AppUtil.setTestEnv(true)
                        ToastUtils.show(this, "切换为测试环境")
                    }
                    // tear down the current session before restarting in the other environment
                    FloatingView.get().remove()
                    NIMClient.getService(AuthService::class.java).logout()
                    AccountManager.getInstance().clear()
                    DeviceIdentity.getInstance().reset()
                    SessionState.getInstance().reset()
                    // Handler() binds to the current thread's looper, so on the main thread the
                    // restart runs about 1000 ms later, after the toast has appeared.
                    Handler().postDelayed({
                        AppContext.restart(this@SettingAc)
                    }, 1000)
                }
                dialog.setCancelButton("否") {
                    dialog.dismiss()
                }
                dialog.show()
            }
            R.id.tvLogOut -> {
                if (ClickUtil.isFastClick()) return
                val dialog = ConfirmDialog(this)
                dialog.setTitleText(getString(R.string.mine_tip))
                dialog.setContentText(getString(R.string.sure_logout))
                dialog.setConfirmButton(getString(R.string.sure)) {
                    // When room info is present, the user first leaves the room and logout runs in
                    // the leave callback; otherwise logout runs at once.
                    if (RoomManager.getInstance().getRoomInfo() != null) {
                        RoomManager.getInstance().leaveRoomWithoutLive(RoomManager.getInstance().roomId) { logout() }
                    } else {
                        logout()
                    }
                    // The dialog is dismissed right after the leave request starts, so logout can
                    // run after the dialog is already gone.
                    dialog.dismiss()
                }
                dialog.setCancelButton(getString(R.string.cancel)) {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }
}
