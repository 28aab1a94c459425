/*
 * Shows the app's home menu: each button opens another activity, and the advanced-parameters
 * button is guarded by a password dialog. On creation it inflates the data-binding layout, wires
 * the buttons, asks for location and storage permissions and starts a version check. If the check
 * finds a newer "h16tool" build, it hands the download URL, title and brief to UpdateAppUtils.
 * Destroying this activity closes the shared SocketHelper socket.
 */
package com.galbedex.assistant.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.bean.event.Start2VideoActivityEvent
import com.galbedex.assistant.databinding.ActivityHomeBinding
import com.galbedex.assistant.ui.dialog.InputPasswdDialog
import com.galbedex.assistant.utils.SocketHelper
import com.galbedex.basekit.base.BaseActivity
import com.galbedex.basekit.bean.AppVersionInfo
import com.galbedex.basekit.utils.AppUtils
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.ToastShow
import org.greenrobot.eventbus.EventBus
import update.UpdateAppUtils

class HomeActivity : BaseActivity() {

    /**
     * Stays null until onCreate inflates the layout, so every listener reaches the views through
     * safe calls.
     */
    private var mBind: ActivityHomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBind = DataBindingUtil.setContentView(this, R.layout.activity_home)

        // Must run after setContentView, because initView reads the views through mBind; called
        // earlier, every safe call would skip and no button would respond.
        initView()

        // Asks for all three permissions in one request with request code 0; the user's answers
        // are not checked anywhere in this activity.
        requestPermissions()
        checkUpdateVersion()
    }

    private fun requestPermissions() {
        //Request permission || 请求权限
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 0
        )
    }

    private fun initView() {
        //Change mode || 模式更改
        mBind?.btnChangeMode?.setOnClickListener {
            ChangeModeActivity.start(mContext)
        }

        //Channel check || 通道检查
        mBind?.btnChannelCheck?.setOnClickListener {
            ChannelCheckActivity.start(mContext)
        }

        //Video view || 视频画面
        mBind?.btnVideoView?.setOnClickListener {
            // The event is posted before VideoViewActivity is started, so any subscriber already
            // registered gets it first.
            EventBus.getDefault().post(Start2VideoActivityEvent())
            VideoViewActivity.start(mContext)
        }

        //Contraband || 违禁物品
        mBind?.btnContraband?.setOnClickListener {
            ContrabandActivity.start(mContext)
        }

        //Advanced parameters || 高级参数
        mBind?.btnAdvancedParameters?.setOnClickListener {
            // Advanced parameters open only after showDialog accepts the password.
            showDialog()
        }
    }

    /**
     * 检测版本更新
     */
    private fun checkUpdateVersion() {
        //Check software upgrade || 检查软件升级
        BusinessUtils.checkUpdateVersion {
            // The callback result is cast to a list without a check; any other type would throw
            // ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            for (info in it as List<AppVersionInfo>) {
                // A null versionCode counts as 0, so it can never beat a positive installed
                // version. For example, versionCode 12 against installed 10 triggers the update,
                // and 10 against 10 does not.
                if (info.appName == "h16tool" && (info.versionCode
                        ?: 0) > AppUtils.getVersion(mContext)
                ) {

                    showUpdate(info)
                    // Stops at the first matching entry, so at most one update prompt is shown.
                    break
                }
            }
        }
    }

    /**
     * 升级
     */
    private fun showUpdate(it: AppVersionInfo) {
        val updateAppUtils = UpdateAppUtils.getInstance()
        // Missing fields are passed as empty strings, because the builder is given non-null
        // values.
        updateAppUtils.apkUrl(it.updateApkUrl ?: "")
            .updateTitle(it.updateTitle ?: "")
            .updateContent(it.brief ?: "")
            .update()
    }

    private fun showDialog() {
        val dialog = InputPasswdDialog(mContext)
        dialog.setDelegate(object : InputPasswdDialog.Delegate {
            override fun cancel() {
                dialog.dismiss()
            }

            override fun confirm() {
                val passwd = dialog.getPasswd()
                // An empty entry and a wrong one get the same toast, and the dialog stays open so
                // the user can retry.
                if (TextUtils.isEmpty(passwd)) {
                    ToastShow.showMsg(getString(R.string.password_error))
                    return
                }
                if (passwd != "999") {
                    ToastShow.showMsg(getString(R.string.password_error))
                    return
                }

                // The dialog is dismissed only after the next activity has been started.
                AdvancedParametersActivity.start(mContext)
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ties the socket's lifetime to this activity, so screens opened from it lose the
        // connection once it is destroyed.
        SocketHelper.closeSocket()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
