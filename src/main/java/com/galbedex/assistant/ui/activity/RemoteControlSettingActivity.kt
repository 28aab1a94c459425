/*
 * Shows and edits a list of remote-control channel settings, each holding a mapping, min, mid, max
 * and reverse flag, and exchanges them with a serial device as hex frames. On resume, or from the
 * read menu item, it sends a query frame. The reply comes into received, and readParam decodes it
 * into mDatas, which the adapter then shows. Row edits change the items in mDatas in place, and
 * writeParam encodes the whole list into a frame ending in a BCC byte. The same list can be saved
 * to, loaded from, renamed or deleted as JSON files in a folder on external storage, or loaded
 * from JSON files bundled in the app assets.
 */
package com.galbedex.assistant.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.galbedex.assistant.R
import com.galbedex.assistant.bean.RemoteControlSettingItem
import com.galbedex.assistant.databinding.ActivityRemoteControlSettingBinding
import com.galbedex.assistant.ui.adapter.RemoteControlSettingAdapter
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
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOUtils
import org.json.JSONArray
import org.json.JSONObject

class RemoteControlSettingActivity : BaseSocketSerialActivity() {
    private lateinit var mBind: ActivityRemoteControlSettingBinding
    /**
     * Holds the menu passed to onCreateOptionsMenu; nothing else in this class reads it.
     */
    private var menu: Menu? = null
    /**
     * Current channel items shared by the adapter, the device frames and the JSON files; it is
     * replaced as a whole after a read or load, so the adapter must get setData each time.
     */
    private var mDatas = ArrayList<RemoteControlSettingItem>()
    private var adapter: RemoteControlSettingAdapter? = null
    /**
     * These run at construction, so both codes are already set before the base class's onCreate
     * executes.
     */
    init {
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(
            this,
            R.layout.activity_remote_control_setting
        )
        initView()
    }

    private fun initView() {
        mBind.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with the list object mDatas holds at this moment; later replacements
        // reach it only through setData.
        adapter = RemoteControlSettingAdapter(mDatas)
        adapter?.setDelegate(object :RemoteControlSettingAdapter.Delegate{
            override fun onReverseListener(obj: Any, position: Int) {
                if (obj is RemoteControlSettingItem){
                    // Flips the flag on the shared item itself, so the next writeParam or save
                    // picks it up without any copying.
                    obj.reverse = !obj.reverse
                    adapter?.notifyItemChanged(position)
                }
            }

            override fun onItemSelectedListener(obj: Any, position: Int, selectPosition: Int) {

            }

            override fun onEditMidListener(obj: Any, position: Int, text: String?) {
            }

            override fun onEditMinListener(obj: Any, position: Int, text: String?) {
                // Integer division keeps the stored value at a tenth of what was typed, for
                // example 95 becomes 9.
                val num = text.toString().toInt()
                if (obj is RemoteControlSettingItem){
                    obj.min = num/10
                }
            }

            override fun onEditMaxListener(obj: Any, position: Int, text: String?) {
                val num = text.toString().toInt()
                if (obj is RemoteControlSettingItem){
                    obj.max = num/10
                }
            }

        })
        mBind.recyclerView.adapter = adapter
    }

    /**
     * Runs on the main thread so the toasts and adapter updates below can touch the UI directly.
     */
    override suspend fun received(datas: ByteArray) = withContext(Dispatchers.Main) {
        if (datas == null) return@withContext
        val hexdata = String2ByteArrayUtils.bytes2Hex(datas)
        LogUtils.test("读到的数据"+hexdata)
        if (TextUtils.isEmpty(hexdata)) return@withContext
        // The frame is first checked as a hex string: replies containing the error marker, or
        // lacking the package header, are dropped before any byte is indexed.
        if (hexdata!!.contains(Constants.RECEIVER_ERROR)) return@withContext
        if (!hexdata.contains(Constants.PACKAGE_HEADER)) return@withContext

        // Turns the header's hex-character count into a byte count, giving the index of the
        // command byte; a header of four hex characters puts the key at byte 2. This assumes the
        // header sits at the start of the frame.
        val keyIndex = Constants.PACKAGE_HEADER.length / 2
        if (datas.size <= keyIndex) return@withContext
        val key = String2ByteArrayUtils.byte2Hex(datas[keyIndex])
        when (key) {
            "E2" -> readParam(datas)
            "E3" -> {
                // The two status bytes sit at keyIndex+2 and keyIndex+3, so the frame needs at
                // least keyIndex+4 bytes before the copy.
                if (datas.size < keyIndex + 4) return@withContext
                val temp = ByteArray(2)
                System.arraycopy(datas, keyIndex + 2, temp, 0, 2)
                // The two bytes are read as text, so the save result is known only when they read
                // "OK" or "NO"; any other pair shows no toast.
                val tempString = String(temp)
                if (TextUtils.isEmpty(tempString)) return@withContext
                if (tempString.contains("OK")) {
                    ToastShow.showMsg(getString(R.string.save_successful))
                } else if (tempString.contains("NO")) {
                    ToastShow.showMsg(getString(R.string.save_failed))
                }
            }
        }
    }
    /**
     * Decodes a parameter reply: the byte after the command key gives the payload length, and
     * five-byte records follow it, one per channel.
     */
    protected fun readParam(datas: ByteArray) {
        // Header bytes plus one key byte give the index of the length byte.
        val index = (Constants.PACKAGE_HEADER.length + 2) / 2
        if (datas.size <= index) return
        val length = datas[index].toInt()
        // Caps the record count at what the frame really holds; for example, a length byte of 20
        // with only 17 bytes after it gives min(4, 3) = 3 records, so slice never runs past the
        // array.
        val available = (datas.size - index - 1) / 5
        val group = minOf(length / 5, available)
        val jsonArray = JSONArray()
        val item = ArrayList<RemoteControlSettingItem>()
        repeat(group){
            val start = index+1+it*5
            val data = datas.slice(start..(start+4))
            val jsonObject = JSONObject()
            jsonObject.put("index", it+1)
            jsonObject.put("mapping", String2ByteArrayUtils.byteToInt(data[0]))
            jsonObject.put("min", String2ByteArrayUtils.byteToInt(data[1]))
            jsonObject.put("mid", String2ByteArrayUtils.byteToInt(data[2]))
            jsonObject.put("max", String2ByteArrayUtils.byteToInt(data[3]))
            // A zero byte means reversed; writeParam encodes reversed items as 0, so a read
            // followed by a write keeps the flag.
            jsonObject.put("reverse", String2ByteArrayUtils.byteToInt(data[4]) == 0)
            jsonArray.put(jsonObject)
            val dataForObj = RemoteControlSettingItem()
            dataForObj.index = it + 1
            dataForObj.mapping = String2ByteArrayUtils.byteToInt(data[0])
            dataForObj.min = String2ByteArrayUtils.byteToInt(data[1])
            dataForObj.mid = String2ByteArrayUtils.byteToInt(data[2])
            dataForObj.max = String2ByteArrayUtils.byteToInt(data[3])
            dataForObj.reverse = String2ByteArrayUtils.byteToInt(data[4]) == 0
            item.add(dataForObj)
        }
        // A new list replaces the old one, so any rows not in this reply are gone; the JSON built
        // above is used only for the log line.
        mDatas = item
        adapter?.setData(mDatas)
        ToastShow.showMsg(getString(R.string.read_successful))
        LogUtils.test("收到的数据："+jsonArray)

    }
    /**
     * 发送查询代码 自己根据实际需要   发送查询数据
     */
    private fun sendReadParam() {
        // Builds the query frame from the A2 header, the byte 2, the hex of "R", the byte 1 and a
        // fixed trailing "CB"; readParam() builds the same frame.
        val buffer = StringBuilder()
        buffer.append(Constants.PACKAGE_HEADER_A2)
        buffer.append(String2ByteArrayUtils.byte2Hex(2.toByte()))
        buffer.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))
        buffer.append(String2ByteArrayUtils.byte2Hex(1.toByte()))
        buffer.append("CB")
        send(buffer.toString())
    }
    companion object{
        fun start(context: Context){
            val intent = Intent(context, RemoteControlSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the device for its current parameters each time the screen comes back to the
        // foreground, which refreshes the list.
        sendReadParam()
    }

    override fun onSerialConnectError(e: Exception) {

    }
    /**
     * 创建菜单
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_params, menu)
        this.menu = menu
        return true
    }

    /**
     * 菜单选项选中状态改变时调用
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only save gives its result after an action that returns nothing; the other handlers
        // return true themselves.
        when (item.itemId) {
            R.id.item_write -> return writeParam()
            R.id.item_read -> return readParam()
            R.id.item_connect -> return connectParam()
            R.id.item_load_cfg -> return loadConfiguration(item)
            R.id.item_save_cfg -> {
                doSave()
                return (true)
            }
        }
        when (item.itemId) {
            R.id.item_rename_cfg -> return renameParam(item)
            R.id.item_delete_cfg -> return deleteParam(item)
            R.id.item_load_def_cfg -> return defaultConfiguration(item.title.toString())
        }
        // Ids not handled above fall through to the default menu handling.
        return super.onOptionsItemSelected(item)
    }
    private fun connectParam():Boolean{
        // isConnect and connectDevice belong to the base class; here they only decide between a
        // toast and a connect attempt.
        if (isConnect) {
            ToastShow.showMsg(getString(R.string.device_connected))
        } else {
            connectDevice()
        }
        return true
    }
    private fun readParam(): Boolean {
        val buffer = StringBuilder()
        buffer.append(Constants.PACKAGE_HEADER_A2)
        buffer.append(String2ByteArrayUtils.byte2Hex(2.toByte()))
        buffer.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))
        buffer.append(String2ByteArrayUtils.byte2Hex(1.toByte()))
        buffer.append("CB")
        send(buffer.toString())
        return (true)
    }
    private fun writeParam(): Boolean {
        //带头
        if (mDatas.isNotEmpty()){
            val buffer = StringBuilder()
            buffer.append(Constants.PACKAGE_HEADER)
            buffer.append("E3")
            // The length byte is five bytes per item; toByte keeps only the low eight bits, so 3
            // items give 0F but 52 items (260) would give 04.
            buffer.append(String2ByteArrayUtils.byte2Hex((mDatas.size*5).toByte()))
            mDatas.forEach {
                buffer.append(String2ByteArrayUtils.byte2Hex(it.mapping.toByte()))
                buffer.append(String2ByteArrayUtils.byte2Hex(it.min.toByte()))
                buffer.append(String2ByteArrayUtils.byte2Hex(it.mid.toByte()))
                buffer.append(String2ByteArrayUtils.byte2Hex(it.max.toByte()))
                // Reversed items are written as 0 and normal ones as 1, which matches the decoding
                // in readParam.
                buffer.append(String2ByteArrayUtils.byte2Hex(if (!it.reverse) 1.toByte() else 0.toByte()))
            }
            val bBuffer = String2ByteArrayUtils.hex2Bytes(buffer.toString())
            // The checksum covers the header, key, length and all records built so far, and its
            // byte is appended last.
            val bcc = BusinessUtils.getBCCLength(bBuffer!!)
            buffer.append(String2ByteArrayUtils.byte2Hex(bcc))
            send(buffer.toString())
        }
        return true
    }

    private fun loadConfiguration(item: MenuItem): Boolean {
        val myFile = File(getConfigPath())
        val extensions = arrayOf("json")
        // Lists only .json files directly inside the folder, without subfolders; the dialog index
        // maps back to a file because listNames and files.toTypedArray() keep the same order.
        val files = FileUtils.listFiles(myFile, extensions, false)
        if (files.size == 0) {
            Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            return (true)
        }
        val listNames =
            files.map { FilenameUtils.removeExtension(it.name) }.toTypedArray()
        // The positive button carries the cancel label with no listener, so it only closes the
        // dialog; choosing an entry loads it at once.
        val chooseFileDialog = AlertDialog.Builder(this).setTitle(item.title)
            .setPositiveButton(android.R.string.cancel, null).setSingleChoiceItems(
                listNames, -1
            ) { dialog, which ->
                val file: File = files.toTypedArray()[which]
                if (readFromFile(file)) {
                    Toast.makeText(
                        mContext, getString(R.string.load_config_ok) + " " + listNames[which],
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(mContext, R.string.load_config_failed, Toast.LENGTH_LONG).show()
                }
                dialog.dismiss()
            }.create()
        chooseFileDialog.show()
        return (true)
    }

    /**
     * Lists the .json files in the assets folder named by params_folder and loads the chosen one;
     * skip is only used as the dialog title. Any exception here is swallowed, and the method
     * always returns true so the menu event counts as handled.
     */
    private fun defaultConfiguration(skip: String?): Boolean {
        val chooseFileDialog: AlertDialog
        try {
            val dirName = getString(R.string.params_folder)
            val files = assets.list(dirName.toString())
            if (files != null && files.isNotEmpty()) {
                val names: MutableList<CharSequence> = ArrayList()
                for (file in files) {
                    // Non-JSON asset names are dropped, so if the folder holds only other files
                    // the dialog opens with an empty list.
                    if (!file.endsWith(".json")) {
                        continue
                    }
                    names.add(FilenameUtils.removeExtension(file))
                }
                val listNames = names.toTypedArray()
                chooseFileDialog = AlertDialog.Builder(this).setTitle(skip)
                    .setPositiveButton(android.R.string.cancel, null)
                    .setSingleChoiceItems(listNames, -1) { dialog, which ->
                        if (readFromAsset(listNames[which].toString() + ".json")) {
                            Toast.makeText(
                                mContext, getString(R.string.load_config_ok) + " " + listNames[which],
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                mContext, R.string.load_config_failed,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        dialog.dismiss()
                    }.create()
                chooseFileDialog.show()
            } else {
                Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
        }
        return (true)
    }

    private fun readFromAsset(path: String): Boolean {
        return try {
            // The asset path is the folder name, a slash, then the file name, and use closes the
            // stream even if reading fails.
            val json = assets.open(getString(R.string.params_folder) + "/" + path).use {
                IOUtils.toString(it, Charsets.UTF_8)
            }
            jsonStringToParams(json)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Converts JSON into a list of items; mDatas is replaced only when the result is a non-empty
     * list, so an empty or unreadable file leaves the current data and returns false.
     */
    private fun jsonStringToParams(params: String): Boolean {
        val value = object : TypeToken<ArrayList<RemoteControlSettingItem>>() {}.type
        val list = GsonUtils.covertTypeResultByInterface<Any>(params, value, "")
        if (list != null && list is ArrayList<*>){
            if(list.isNotEmpty()){
                // The cast is not checked at runtime; the element type comes from the TypeToken
                // given to GsonUtils.
                mDatas = list as ArrayList<RemoteControlSettingItem>
                adapter?.setData(mDatas)
                return true
            }
        }
        return false
    }
    private fun doSave() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_input, null)
        val input = view.findViewById<EditText>(R.id.input)
        AlertDialog.Builder(this)
            .setTitle(R.string.save_config)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                val newFileName = input.text.toString()
                // An empty name shows a toast and opens a fresh save dialog, so the user is asked
                // again instead of the file being written.
                if (newFileName.isEmpty()) {
                    Toast.makeText(mContext, R.string.enter_filename_please, Toast.LENGTH_LONG).show()
                    doSave()
                    return@setPositiveButton
                }
                // Slashes are removed so the file always lands directly in the config folder; for
                // example "a/b" becomes "ab.json".
                var filename = newFileName.replace("/", "")
                if (!filename.endsWith(".json")) {
                    filename = "$filename.json"
                }
                val filePath = "${getConfigPath()}/$filename"
                if (saveToFile(File(filePath))) {
                    Toast.makeText(
                        mContext,
                        getString(R.string.save_config_ok) + " " + FilenameUtils.removeExtension(
                            filename
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(mContext, (R.string.save_config_failed), Toast.LENGTH_LONG).show()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    }
    /**
     * Picks a saved configuration and then asks for its new name in a second dialog; the first
     * dialog closes as soon as the second opens.
     */
    private fun renameParam(item: MenuItem): Boolean {
        val myFile = File(getConfigPath())
        val extensions = arrayOf("json")
        val files = FileUtils.listFiles(myFile, extensions, false)
        if (files.size == 0) {
            Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            return (true)
        }
        val listNames =
            files.map { FilenameUtils.removeExtension(it.name) }.toTypedArray()
        val chooseFileDialog = AlertDialog.Builder(this).setTitle(item.title)
            .setPositiveButton(android.R.string.cancel, null).setSingleChoiceItems(
                listNames, -1
            ) { dialog, which ->
                val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null)
                val input = view.findViewById<EditText>(R.id.input)
                AlertDialog.Builder(mContext)
                    .setTitle(item.title)
                    .setView(view)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        val newFileName = input.text.toString()
                        if (newFileName.isNullOrEmpty()) {
                            Toast.makeText(mContext, R.string.enter_filename_please, Toast.LENGTH_LONG)
                                .show()
                            return@setPositiveButton
                        }
                        val file = files.toTypedArray()[which]
                        // The new name gets ".json" added and stays in the same folder; when
                        // renameTo returns false no message is shown.
                        if (file.renameTo(File(file.parent.toString() + "/" + newFileName + ".json"))) {
                            Toast.makeText(
                                mContext,
                                String.format(getString(R.string.rename_config_ok), listNames[which]),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show()
                dialog.dismiss()
            }.create()
        chooseFileDialog.show()
        return (true)
    }

    /**
     * Picks a saved configuration and deletes it only after a confirm dialog; the outer position
     * chooses the file, while the inner which is the button id and is not used.
     */
    private fun deleteParam(item: MenuItem): Boolean {
        val myFile = File(getConfigPath())
        val extensions = arrayOf("json")
        val files = FileUtils.listFiles(myFile, extensions, false)
        if (files.size == 0) {
            Toast.makeText(this, R.string.config_no_found, Toast.LENGTH_LONG).show()
            return (true)
        }
        val listNames =
            files.map { FilenameUtils.removeExtension(it.name) }.toTypedArray()
        val chooseFileDialog = AlertDialog.Builder(this).setTitle(item.title)
            .setPositiveButton(android.R.string.cancel, null).setSingleChoiceItems(
                listNames, -1
            ) { dialog, position ->
                AlertDialog.Builder(mContext)
                    .setTitle(item.title)
                    .setMessage(
                        String.format(
                            getString(R.string.delete_config_prompt),
                            listNames[position]
                        )
                    )
                    .setPositiveButton(android.R.string.yes) { dialog, which ->
                        val file = files.toTypedArray()[position]
                        // A failed delete gives no message, and the file stays listed the next
                        // time the menu is opened.
                        if (file.delete()) {
                            Toast.makeText(
                                mContext,
                                getString(R.string.delete_config) + " " + listNames[position],
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show()
                dialog.dismiss()
            }.create()
        chooseFileDialog.show()
        return (true)
    }

    private fun getConfigPath(): String {
        // The folder sits under external storage and is created when missing, so callers that list
        // or write files can rely on the path, though the mkdirs result is not checked.
        val path = "${Environment.getExternalStorageDirectory().absolutePath}/FUAV/Assistant"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    private fun saveToFile(file: File): Boolean {
        return try {
            // Writes paramsToJsonString with UTF-8, replacing any file of that name; any exception
            // ends up as a false return and a stack trace.
            FileUtils.writeStringToFile(file, paramsToJsonString(), Charsets.UTF_8)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Writes index, mapping, min, mid, max and reverse for each item under the same keys
     * jsonStringToParams reads back; with no items the result is an empty string.
     */
    private fun paramsToJsonString(): String {
        if (mDatas.isNotEmpty()) {
            val jsonArray = JSONArray()
            mDatas.forEach {
                val jsonObject = JSONObject()
                jsonObject.put("index",it.index)
                jsonObject.put("mapping",it.mapping)
                jsonObject.put("min", it.min)
                jsonObject.put("mid", it.mid)
                jsonObject.put("max", it.max)
                jsonObject.put("reverse", it.reverse)
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        }
        return ""
    }

    /**
     * Reads the whole file as UTF-8 text and passes it to jsonStringToParams; read errors are
     * caught and give false.
     */
    private fun readFromFile(file: File): Boolean {
        return try {
            jsonStringToParams(
                FileUtils.readFileToString(
                    file,
                    Charsets.UTF_8
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
