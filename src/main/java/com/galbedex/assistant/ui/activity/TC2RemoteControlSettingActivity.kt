/*
 * Lets the user view and edit per-channel remote-control settings (mapping, min, mid, max,
 * reverse) for a device reached through the base class's socket/serial link, and keep those
 * settings as JSON files. Each onResume sends a read request, and received() sorts replies by
 * their command byte: E2 replies are decoded by readParam(ByteArray) into mDatas, and E3 replies
 * report whether a write was stored. The list shows only the first four channels, held in tc2Datas
 * as the same objects that sit in mDatas, so edits made through the adapter change what writeParam
 * later encodes and sends with a BCC byte. Menu actions load, save, rename and delete JSON files
 * in a folder on external storage, or load bundled asset files. Every load goes through
 * jsonStringToParams, which rejects any list with fewer than four items.
 */
package com.galbedex.assistant.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.reflect.TypeToken
import com.galbedex.assistant.R
import com.galbedex.assistant.bean.RemoteControlSettingItem
import com.galbedex.assistant.databinding.ActivityRemoteControlSettingBinding
import com.galbedex.assistant.ui.adapter.TC2RemoteControlSettingAdapter
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.GsonUtils
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.io.Charsets
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOUtils
import org.json.JSONArray
import org.json.JSONObject

class TC2RemoteControlSettingActivity : BaseSocketSerialActivity() {
    private var menu: Menu? = null
    /**
     * Every channel from the last successful device read or file load. This is the list that
     * writeParam and paramsToJsonString work on.
     */
    private var mDatas  = arrayListOf<RemoteControlSettingItem>()
    private lateinit var mBind : ActivityRemoteControlSettingBinding
    private var adapter: TC2RemoteControlSettingAdapter? = null
    /**
     * Backing list for the RecyclerView, holding the first four elements of mDatas (the same
     * instances, not copies).
     */
    private val tc2Datas = arrayListOf<RemoteControlSettingItem>()

    companion object {
        // Launches this screen. It adds no extras, so the screen needs no input.
        fun start(context: Context) {
            val starter = Intent(context, TC2RemoteControlSettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Runs in the constructor, so these codes are set before any lifecycle callback of the base
     * class runs.
     */
    init {
        bindCode =  "uart3app"
        connectCode = "uart3endpoint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_remote_control_setting)
        initView()
    }

    private fun initView(){
        mBind.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter gets tc2Datas itself, so later clear/add calls on that list change what the
        // adapter holds.
        adapter = TC2RemoteControlSettingAdapter(tc2Datas)
        adapter?.setDelegate(object :TC2RemoteControlSettingAdapter.Delegate{
            override fun onEditMinListener(obj: Any, position: Int, text: String?) {
               // The typed number is divided by 10 before it is stored, so entering 150 stores 15.
               // Text that is not an integer makes toInt throw NumberFormatException.
               val value = text.toString().toInt()
                (obj as? RemoteControlSettingItem)?.min = value/10
            }

            override fun onEditMidListener(obj: Any, position: Int, text: String?) {
            }

            override fun onEditMaxListener(obj: Any, position: Int, text: String?) {
                val value = text.toString().toInt()
                (obj as? RemoteControlSettingItem)?.max = value/10
            }

            override fun onItemSelectedListener(obj: Any, position: Int, selectPosition: Int) {

            }

            // Flips the item's flag in place and redraws only that row.
            override fun onReverseListener(obj: Any?, position: Int) {
               (obj as? RemoteControlSettingItem)?.apply {
                   reverse = !reverse
                   adapter?.notifyItemChanged(position)
               }
            }
        })
        mBind.recyclerView.adapter = adapter
    }

    /**
     * Handles raw replies from the link and switches to the main thread, because the branches show
     * toasts and update the list adapter.
     */
    override suspend fun received(datas: ByteArray) {
        withContext(Dispatchers.Main) {
            datas ?: return@withContext
            val receiverString = String2ByteArrayUtils.bytes2Hex(datas)
            LogUtils.test("读到的数据${receiverString}")
            if (TextUtils.isEmpty(receiverString)) return@withContext
            // Replies carrying the error marker, or lacking the packet header, are dropped before
            // any byte is indexed.
            if (receiverString!!.contains(Constants.RECEIVER_ERROR)) return@withContext
            if (!receiverString.contains(Constants.PACKAGE_HEADER)) return@withContext
            // PACKAGE_HEADER is hex text at two characters per byte, so halving its length gives
            // its byte count. A four-character header, for example, gives 2, so the command byte
            // is read at index 2.
            val headerLength = Constants.PACKAGE_HEADER.length / 2
            // Makes sure the command byte at index headerLength exists.
            if (datas.size <= headerLength) return@withContext
            val code = String2ByteArrayUtils.byte2Hex(datas[headerLength])
            when (code) {
                "E2" -> {
                    readParam(datas)
                }
                "E3" -> {
                    // The E3 status is two bytes at headerLength+2 and +3, so the packet needs at
                    // least headerLength+4 bytes.
                    if (datas.size < headerLength + 4) return@withContext
                    val okByte = ByteArray(2)
                    System.arraycopy(datas, headerLength + 2, okByte, 0, 2)
                    // The two bytes are read as text. "OK" shows a success toast, "NO" a failure
                    // toast, and anything else shows nothing.
                    val okString = String(okByte)
                    if (!TextUtils.isEmpty(okString)) {
                        if (okString.contains("OK")) {
                            ToastShow.showMsg(getString(R.string.save_successful))
                        } else {
                            if (okString.contains("NO")) {
                                ToastShow.showMsg(getString(R.string.save_failed))
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Decodes an E2 reply into channel items. This needs at least four channels, or the current
     * data and list are left as they were.
     */
    protected fun readParam(datas: ByteArray) {
        // The extra 2 hex characters count the command byte, so headerLength here is the index of
        // the length byte. With a four-character header it is (4+2)/2 = 3.
        val headerLength = (Constants.PACKAGE_HEADER.length + 2) / 2
        if (datas.size <= headerLength) return
        // A Byte divided by an Int gives an Int in Kotlin, so byteLength/5 below is the channel
        // count the device announces.
        val byteLength = datas[headerLength]
        val jsonArray = JSONArray()
        val settingItems = arrayListOf<RemoteControlSettingItem>()

        // Each channel takes 5 bytes: mapping, min, mid, max, reverse
        val number = minOf(byteLength / 5, (datas.size - headerLength - 1) / 5)
        if (number > 0) {
            for (i in 0 until number) {
                // Channel i occupies bytes dataIndex+1 through dataIndex+5, an inclusive range of
                // five. With headerLength 3, channel 0 uses bytes 4..8 and channel 1 uses bytes
                // 9..13. A 24-byte packet whose length byte is 20 gives min(4, (24-3-1)/5) = 4
                // channels.
                val dataIndex = headerLength + i * 5
                val byteArray = datas.slice(dataIndex + 1..dataIndex + 5)
                val jsonObject = JSONObject()
                jsonObject.put("index", i + 1)
                jsonObject.put("mapping", String2ByteArrayUtils.byteToInt(byteArray[0]))
                jsonObject.put("min", String2ByteArrayUtils.byteToInt(byteArray[1]))
                jsonObject.put("mid", String2ByteArrayUtils.byteToInt(byteArray[2]))
                jsonObject.put("max", String2ByteArrayUtils.byteToInt(byteArray[3]))
                // A raw byte of 0 means reversed. writeParam encodes it the same way in reverse,
                // writing 0 for true.
                jsonObject.put("reverse", String2ByteArrayUtils.byteToInt(byteArray[4]) == 0)
                jsonArray.put(jsonObject)

                val settingItem = RemoteControlSettingItem()
                settingItem.index = i+1
                settingItem.mapping = String2ByteArrayUtils.byteToInt(byteArray[0])
                settingItem.min = String2ByteArrayUtils.byteToInt(byteArray[1])
                settingItem.mid = String2ByteArrayUtils.byteToInt(byteArray[2])
                settingItem.max = String2ByteArrayUtils.byteToInt(byteArray[3])
                settingItem.reverse = String2ByteArrayUtils.byteToInt(byteArray[4]) == 0
                settingItems.add(settingItem)
            }
        }
        // The screen always shows exactly four rows, so any reply with fewer channels is ignored.
        if (settingItems.size < 4) return
        mDatas = settingItems
        tc2Datas.clear()
        tc2Datas.add(settingItems[0])
        tc2Datas.add(settingItems[1])
        tc2Datas.add(settingItems[2])
        tc2Datas.add(settingItems[3])
        // tc2Datas is handed back to the adapter so it refreshes with the four new items.
        adapter?.setData(tc2Datas)
        ToastShow.showMsg(getString(R.string.read_successful))
        LogUtils.test("收到的数据：" + jsonArray)
    }

    private fun sendReadParam(){
        // The request frame is the A2 header, a count byte of 2, the byte for "R", a byte of 1,
        // then the fixed "CB" tail. readParam() sends the same frame.
        val sendData = Constants.PACKAGE_HEADER_A2 + String2ByteArrayUtils.byte2Hex(2) + String2ByteArrayUtils.bytes2Hex("R".toByteArray()) + String2ByteArrayUtils.byte2Hex(1)
        send(sendData+"CB")
    }

    override fun onResume() {
        super.onResume()
        // Asks the device for its settings each time the screen comes to the front, so the list
        // reloads after a return from another screen.
        sendReadParam()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_params, menu)
        this.menu = menu
        return true
    }

    /**
     * Each handled item returns true to consume the event. Unknown items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_connect -> connectParam()
            R.id.item_delete_cfg -> deleteParam(item)
            R.id.item_load_cfg -> loadConfiguration(item)
            R.id.item_load_def_cfg -> defaultConfiguration(item.title.toString())
            R.id.item_read -> readParam()
            R.id.item_rename_cfg -> renameParam(item)
            R.id.item_save_cfg -> {
                doSave()
                true
            }
            R.id.item_write -> writeParam()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun connectParam(): Boolean {
        // When already connected this only shows a toast and starts no new connection.
        if (isConnect) {
            ToastShow.showMsg(getString(R.string.device_connected))
            return true
        }
        connectDevice()
        return true
    }

    private fun readParam(): Boolean {
        val sendData = Constants.PACKAGE_HEADER_A2 + String2ByteArrayUtils.byte2Hex(2) + String2ByteArrayUtils.bytes2Hex("R".toByteArray()) + String2ByteArrayUtils.byte2Hex(1)
        send(sendData+"CB")
        return true
    }

    /**
     * Does nothing until mDatas has been filled by a device read or a file load.
     */
    private fun writeParam(): Boolean {
        if(mDatas.isNotEmpty()){
            val sb = StringBuilder()
            // Five bytes per channel. With four channels the length byte is 20, and counts above
            // 255 wrap when cast with toByte().
            val number = mDatas.size * 5
            sb.append(Constants.PACKAGE_HEADER + "E3")
            sb.append(String2ByteArrayUtils.byte2Hex(number.toByte()))
            for (value in mDatas) {
                sb.append(String2ByteArrayUtils.byte2Hex(value.mapping.toByte()))
                sb.append(String2ByteArrayUtils.byte2Hex(value.min.toByte()))
                sb.append(String2ByteArrayUtils.byte2Hex(value.mid.toByte()))
                sb.append(String2ByteArrayUtils.byte2Hex(value.max.toByte()))
                // Reverse is written as 0 when true and 1 when false, which matches how readParam
                // decodes it.
                sb.append(String2ByteArrayUtils.byte2Hex((if (!value.reverse) 1 else 0).toByte()))
            }
            // The check byte is computed over every byte built so far, header included, after the
            // hex text is turned back into bytes.
            sb.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(String2ByteArrayUtils.hex2Bytes(sb.toString())!!)))
            send.invoke(sb.toString())
            return true
        }
        return true
    }

    /**
     * Offers the JSON files in the config folder, without recursion, and loads the one the user
     * picks.
     */
    private fun loadConfiguration(item: MenuItem): Boolean {
        val temp = File(getConfigPath())
        val extension = arrayOf("json")
        val files = FileUtils.listFiles(temp, extension, false)
        if (files.size == 0) {
            Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            return true
        }

        var i = 0
        // Display names are built in the same order the collection iterates, so the index "which"
        // picks the matching File from files.toTypedArray().
        val files_names: Array<CharSequence?> = arrayOfNulls(files.size)
        for (f in files) {

            files_names[i] = FilenameUtils.removeExtension(f.name)
            i++
        }
        AlertDialog.Builder(this)
            .setTitle(item.title)
            .setPositiveButton(
                android.R.string.cancel,
                null
            )
            .setSingleChoiceItems(files_names, -1, DialogInterface.OnClickListener { dialog, which ->
                val cfg = files.toTypedArray()[which]
                // Success depends on the file parsing into at least four items (see
                // jsonStringToParams).
                val configResult = this.readFromFile(cfg)
                if (configResult) {
                    Toast.makeText(mContext, getString(R.string.load_config_ok) + ' ' + files_names[which], Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(mContext, R.string.load_config_failed, Toast.LENGTH_LONG).show()

                }
                dialog.dismiss()
            })
            .create()
            .show()
        return true
    }

    /**
     * Same selection flow as loadConfiguration, but it reads JSON files bundled in the app assets.
     * Any exception during listing or dialog setup is swallowed, and the method still reports the
     * menu event as handled.
     */
    private fun defaultConfiguration(title: String): Boolean {
        try {
            val files = assets.list(getString(R.string.params_folder))
            if (files == null || files.size == 0) {
                Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
                return true
            }
            val files_names = ArrayList<String>()
            for (f in files) {
                // Only .json assets are listed. Their extension is removed for display and added
                // back when the file is read.
                if (f.endsWith(".json"))
                    files_names.add(FilenameUtils.removeExtension(f))
            }
            val files_names_arr = arrayOfNulls<CharSequence>(files_names.size)
            files_names.toArray(files_names_arr)
            AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton(
                    android.R.string.cancel,
                    null
                )
                .setSingleChoiceItems(
                    files_names_arr,
                    -1,
                    DialogInterface.OnClickListener { dialog, which ->
                        val configResult = this.readFromAsset(files_names_arr[which].toString() + ".json")
                        if (configResult) {
                            Toast.makeText(mContext, getString(R.string.load_config_ok) + ' ' + files_names_arr[which], Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(mContext, R.string.load_config_failed, Toast.LENGTH_LONG).show()
                        }
                        dialog.dismiss()
                    })
                .create()
                .show()
        } catch (ignore: Exception) {
        }

        return true
    }

    /**
     * Reads one asset from the params folder as UTF-8 text. Any I/O or parse exception returns
     * false instead of propagating.
     */
    private fun readFromAsset(asset: String): Boolean {
        try {
            val targetFile = getString(R.string.params_folder) + "/" + asset
            val json = assets.open(targetFile).use { IOUtils.toString(it, Charsets.toCharset("UTF-8")) }
            return jsonStringToParams(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
    /**
     * Turns a JSON array into RemoteControlSettingItem objects through Gson. A null result or
     * fewer than four entries returns false and leaves mDatas and the list untouched.
     */
    private fun jsonStringToParams(jsonString: String): Boolean {
        val toBeTyped = object : TypeToken<ArrayList<RemoteControlSettingItem>>() {}.type
        val result =  GsonUtils.covertTypeResultByInterface<ArrayList<RemoteControlSettingItem>>(jsonString,toBeTyped,"")
        if (result==null|| result.size < 4){
            return false
        }
        // mDatas keeps the whole parsed list, but only its first four items go into the displayed
        // list.
        mDatas = result
        tc2Datas.clear()
        tc2Datas.add(result[0])
        tc2Datas.add(result[1])
        tc2Datas.add(result[2])
        tc2Datas.add(result[3])
        adapter?.setData(tc2Datas)
        return true
    }
    /**
     * Asks for a filename and writes the current mDatas to the config folder as JSON.
     */
    private fun doSave() {
        val inflater = LayoutInflater.from(this)
        val namePrompt = inflater.inflate(R.layout.dialog_input, null)
        val filename = namePrompt.findViewById<EditText>(R.id.input)

        val input = AlertDialog.Builder(this)
            .setTitle(R.string.save_config)
            .setView(namePrompt)
            .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialog, whichButton ->
                var filenameString = filename.text.toString()
                if (filenameString.length == 0) {
                    Toast.makeText(mContext, R.string.enter_filename_please, Toast.LENGTH_LONG).show()
                    // An empty name reopens this prompt after the toast, so the user gets another
                    // chance.
                    doSave()
                    return@OnClickListener
                }
                // Slashes are removed so the name cannot point outside the config folder. A
                // ".json" suffix is added only if it is missing.
                filenameString = filenameString.replace("/", "")
                if (!filenameString.endsWith(".json")) filenameString += ".json"
                val path = getConfigPath() + "/" + filenameString
                val result = saveToFile(File(path))
                if (result) {
                    Toast.makeText(mContext, getString(R.string.save_config_ok) + ' ' + FilenameUtils.removeExtension(filenameString), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(mContext, R.string.save_config_failed, Toast.LENGTH_LONG).show()
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        input.show()
    }

    /**
     * A two-step dialog: pick an existing file, then type a new base name. The renamed file stays
     * in the same folder.
     */
    private fun renameParam(item: MenuItem): Boolean {
        val temp = File(getConfigPath())
        val extension = arrayOf("json")
        val files = FileUtils.listFiles(temp, extension, false)
        if (files.size == 0) {
            Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            return true
        }

        var i = 0
        val files_names: Array<CharSequence?> = arrayOfNulls(files.size)
        for (f in files) {
            files_names[i] = FilenameUtils.removeExtension(f.name)
            i++
        }

        AlertDialog.Builder(this)
            .setTitle(item.title)
            .setPositiveButton(
                android.R.string.cancel,
                null
            )
            .setSingleChoiceItems(files_names, -1, DialogInterface.OnClickListener { dialog, which ->

                val inflater = LayoutInflater.from(mContext)
                val namePrompt = inflater.inflate(R.layout.dialog_input, null)
                val filename = namePrompt.findViewById<EditText>(R.id.input)

                AlertDialog.Builder(mContext)
                    .setTitle(item.title)
                    .setView(namePrompt)
                    .setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { dialog, whichButton ->
                        val filenameString = filename.text.toString()
                        if (filenameString.length == 0) {
                            Toast.makeText(mContext, R.string.enter_filename_please, Toast.LENGTH_LONG).show()
                            // An empty name returns here without renaming, and the dialog closes
                            // without asking again.
                            return@OnClickListener
                        }

                        val old = files.toTypedArray()[which]
                        // ".json" is always appended to the typed base name.
                        val new = File(old.parent + "/" + filenameString + ".json")
                        val result = old.renameTo(new)
                        // The toast names the old file. If rename fails, nothing is shown.
                        if (result) {
                            Toast.makeText(mContext, String.format(getString(R.string.rename_config_ok), files_names[which]), Toast.LENGTH_LONG).show()
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show()
                dialog.dismiss()
            })
            .create().show()
        return true
    }

    /**
     * Pick a file, then confirm in a second dialog before the file is deleted.
     */
    private fun deleteParam(item: MenuItem): Boolean {
        val temp = File(getConfigPath())
        val extension = arrayOf("json")
        val files = FileUtils.listFiles(temp, extension, false)
        if (files.size == 0) {
            Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            return true
        }

        var i = 0
        val files_names: Array<CharSequence?> = arrayOfNulls(files.size)
        for (f in files) {
            files_names[i] = FilenameUtils.removeExtension(f.name)
            i++
        }

        AlertDialog.Builder(this)
            .setTitle(item.title)
            .setPositiveButton(
                android.R.string.cancel,
                null
            )
            .setSingleChoiceItems(files_names, -1, DialogInterface.OnClickListener { dialog, which ->
                android.app.AlertDialog.Builder(mContext)
                    .setTitle(item.title)
                    .setMessage(String.format(getString(R.string.delete_config_prompt), files_names[which].toString()))
                    .setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { dialog, whichButton ->

                        val cfg = files.toTypedArray()[which]
                        // The file is chosen with the same index-to-name mapping used in
                        // loadConfiguration.
                        val result = cfg.delete()
                        if (result) {
                            Toast.makeText(mContext, getString(R.string.delete_config) + ' ' + files_names[which], Toast.LENGTH_LONG).show()
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show()
                dialog.dismiss()
            })
            .create().show()
        return true
    }

    /**
     * Returns the fixed config folder under the external storage root and creates the directories
     * on first use. Every file action calls this first.
     */
    private fun getConfigPath(): String {
        val root = Environment.getExternalStorageDirectory()
        var path = root.absolutePath
        path += "/FUAV/Assistant"
        val ps = File(path)
        if (!ps.exists())
            ps.mkdirs()
        return path
    }
    /**
     * Writes the current settings as UTF-8 and overwrites any existing file. Exceptions are
     * printed and turned into false.
     */
    private fun saveToFile(file: File): Boolean {
        try {
            FileUtils.writeStringToFile(file, paramsToJsonString(), Charsets.toCharset("UTF-8"))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Writes each channel as an object with index, mapping, min, mid, max and reverse. An empty
     * mDatas returns an empty string, so the saved file is empty.
     */
    private fun paramsToJsonString(): String {
        if (mDatas.isNotEmpty()) {
            val jsonArray = JSONArray()
            for (i in mDatas.indices) {
                val temp = JSONObject()
                temp.put("index", mDatas[i].index)
                temp.put("mapping", mDatas[i].mapping)
                temp.put("min", mDatas[i].min)
                temp.put("mid", mDatas[i].mid)
                temp.put("max", mDatas[i].max)
                temp.put("reverse", mDatas[i].reverse)
                jsonArray.put(temp)
            }
            return jsonArray.toString()
        } else {
            return ""
        }
    }
    /**
     * Reads a config file as UTF-8 and applies it through jsonStringToParams. A read failure
     * returns false, as a failed parse does.
     */
    private fun readFromFile(file: File): Boolean {
        try {
            val json = FileUtils.readFileToString(file, Charsets.toCharset("UTF-8"))
            return jsonStringToParams(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onSerialConnectError(e: Exception) {

    }
}
