/*
 * Resolves the storage directories the library uses, and measures, sizes and clears what is in
 * them. Most path getters start from the app cache directory, the external storage root or the
 * data root chosen by myAppPath. Reading a getter creates its directory with mkdirs and returns
 * the path with a trailing separator, so a file name can be appended directly. Several members
 * dereference LibKit.context with !!, so that context must be set before they are read.
 */
package com.galbedex.basekit.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.io.IOException
import java.text.DecimalFormat

/**
 * 存储路径工具类
 */
object SDCardUtils {
    private const val EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"

    private fun SDCardUtils() {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    /**
     * 判断SDCard是否可用
     *
     * @return
     */
    val isSDCardEnable: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * 获取SD卡路径
     *
     * @return
     */
    val sDCardPath: String
        get() = Environment.getExternalStorageDirectory().absolutePath + File.separator

    /**
     * 获取SD卡的完整空间大小
     */
    val sDCardAllSize: Long
        get() {
            // StatFs is queried only while the storage is mounted; otherwise the total is reported
            // as 0.
            if (isSDCardEnable) {
                val stat: StatFs = StatFs(sDCardPath)
                // 全部Block的数量乘以每个Block的大小
                return stat.blockCountLong * stat.blockSizeLong
            }
            return 0
        }

    /**
     * Chooses the volume by prefix: a path under sDCardPath is measured on external storage, and
     * any other path on the data partition. The result is (available blocks − 4) × block size, so
     * 100 free blocks of 4096 bytes give 96 × 4096 = 393216 bytes.
     */
    fun getFreeBytes(filePath: String): Long {
        // 如果是sd卡的下的路径，则获取sd卡可用容量
        val newPath =
            if (filePath.startsWith(sDCardPath))
                sDCardPath
            // 如果是内部存储的路径，则获取内存存储的可用容量
            else
                Environment.getDataDirectory().absolutePath
        val stat = StatFs(newPath)
        // 获取可以供程序使用的Block的数量
        val availableBlocks =
            (stat.availableBlocks.toLong()) - 4 // 获取可以供程序使用的Block的数量
        return availableBlocks * stat.blockSize //返回当前路径所指向的区域可以获得存储容量
    }

    /**
     * 获取系统存储路径
     *
     * @return
     */
    val rootDirectoryPath: String
        get() = Environment.getRootDirectory().absolutePath

    /**
     * Deletes only plain files directly inside the image cache, keeping any file named "journal".
     * It then deletes plain files directly inside appCachePath. Subdirectories are left in place,
     * so the image folder, which sits inside appCachePath, survives the second pass.
     */
    fun deleteSubCacheImages() {
        val fileCacheDir = File(appImageCachePath)
        if (fileCacheDir.isDirectory) {
            val fileArray = fileCacheDir.listFiles()
            if (fileArray != null && fileArray.size > 0) {
                for (file in fileArray) {
                    if ("journal" == file.name) {
                        continue
                    }
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
        }
        val fileUpLoadDir = File(appCachePath)
        if (fileUpLoadDir.isDirectory) {
            val upFileArray = fileUpLoadDir.listFiles()
            if (upFileArray != null && upFileArray.size > 0) {
                for (file in upFileArray) {
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * 获取缓存文件大小
     */
    val cacheFileSize: String
        get() {
            // Sums everything under appCachePath, recursing into subdirectories through
            // getFileSize. A failure inside one subdirectory is logged, and that subdirectory adds
            // nothing. If the directory cannot be listed, the text "0KB" is returned.
            val initFilePath = appCachePath
            val fileDir = File(initFilePath)
            val files = fileDir.listFiles() ?: return "0KB"
            var len = 0L
            var i = 0
            while (i <= files.size - 1) {
                if (files[i].isDirectory) {
                    try {
                        len = len + getFileSize(files[i])
                    } catch (e: Exception) {
                        LogUtils.exceptionCatch(e)
                    }
                } else {
                    len = len + files[i].length()
                }
                i++
            }
            return FormetFileSize(len)
        }

    /**
     *
     * //取得文件夹大小
     * @param f
     * @return
     */
    @Throws(Exception::class)
    fun getFileSize(f: File): Long {
        // listFiles() is dereferenced directly, so f must be a listable directory; the declared
        // Exception lets cacheFileSize catch that failure.
        var size: Long = 0
        val flist = f.listFiles()
        var i = 0
        while (i <= flist.size - 1) {
            if (flist[i].isDirectory) {
                size = size + getFileSize(flist[i])
            } else {
                size += flist[i].length()
            }
            i++
        }
        return size
    }

    /**
     * 转换文件大小
     * @param fileS
     * @return
     */
    fun FormetFileSize(fileS: Long): String {
        // Picks the largest 1024-based unit the value reaches and prints two decimals: 512 gives
        // "512.00B", 1536 / 1024 gives "1.50K", and 1073741824 or more is shown in "G".
        val df = DecimalFormat("0.00")
        val fileSizeString = when {
            fileS < 1024 -> {
                df.format(fileS.toDouble()) + "B"
            }
            fileS < 1048576 -> {
                df.format(fileS.toDouble() / 1024) + "K"
            }
            fileS < 1073741824 -> {
                df.format(fileS.toDouble() / 1048576) + "M"
            }
            else -> {
                df.format(fileS.toDouble() / 1073741824) + "G"
            }
        }
        return fileSizeString
    }

    /**
     *
     * @param f
     * @return 文件夹内的文件个数
     */
    fun getlist(f: File): Long {
        // Counts non-directory entries in the whole tree. Each subdirectory is first counted as an
        // entry and then replaced by its own recursive count, hence the decrement. Two files plus
        // a subfolder holding three files give 3 + 3 − 1 = 5.
        var size: Long = 0
        val flist = f.listFiles()
        size = flist.size.toLong()
        var i = 0
        while (i <= flist.size - 1) {
            if (flist[i].isDirectory) {
                size = size + getlist(flist[i])
                size--
            }
            i++
        }
        return size
    }

    private fun hasExternalStoragePermission(context: Context?): Boolean {
        // The !! makes a null context throw instead of reporting no permission.
        val perm: Int = context!!.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION)
        return perm == PackageManager.PERMISSION_GRANTED
    }

    fun getFilesDir(context: Context): String {
        // Prefers the external cache directory and falls back to the internal one when it is null.
        val file = context.externalCacheDir?.path ?: context.cacheDir.path ?: context.filesDir.absolutePath
        return file
    }

    //应用数据根目录，有外部存储权限时使用SD卡下以包名命名的目录
    val myAppPath: String?
        get() {
            // With storage mounted and write permission granted, uses a folder named after the
            // package at the storage root. Mounted without permission, it uses the external cache
            // directory, or the internal cache directory if that is null. When not mounted, it
            // uses the internal cache directory. The result carries no trailing separator.
            val file: String? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) { //有SD卡
                if (hasExternalStoragePermission(LibKit.context)) {
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + LibKit.context!!.packageName
                } else if (LibKit.context!!.externalCacheDir == null) {
                    LibKit.context?.cacheDir?.path
                } else {
                    LibKit.context!!.externalCacheDir?.path
                }
            } else {
                LibKit.context!!.cacheDir.path
            }


            return file
        }

    val appCachePath: String
        get() {
            // Always <cacheDir>/cache/, independent of external storage; the image, upload,
            // textImage and compress folders are built on it.
            val dir = LibKit.context!!.cacheDir.path + File.separator +"cache"+ File.separator
            val destDir = File(dir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            return dir
        }

    val appLogPath: String
        get() {
            // Built on myAppPath, so logs land on external storage or in a cache directory
            // according to that choice.
            val dir = myAppPath+File.separator+"fclog" + File.separator
            val destDir = File(dir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            return dir
        }

    val appImageCachePath: String
        get() {
            var dir = appCachePath
            dir += "image" + File.separator
            val destDir = File(dir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            return dir
        }

    val fileUploadCachePath: String
        get() {
            var dir = appCachePath
            dir += "upload" + File.separator
            val destDir = File(dir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            return dir
        }

    val downloadPath: String
        get() {
            // The public Downloads folder, with a trailing separator; unlike the other getters, it
            // is not created here.
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator
            return path
        }

    fun getTextImage(imgName: String): String {
        var dir = appCachePath
        dir += "textImage" + File.separator
        val destDir = File(dir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // Returns a path without creating the file and drops the extension, so "note.png" becomes
        // "<cacheDir>/cache/textImage/note".
        return dir + getFileNotSuffix(imgName)
    }

    val compressPath: String
        get() {
            var dir = appCachePath
            dir += "CompressImage" + File.separator
            val destDir = File(dir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            return dir
        }

    val uploadCompressPath: String
        get() {
            var dir = appCachePath
            dir += "CompressUploadImage" + File.separator
            val destDir = File(dir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            return dir
        }

    val tempImgName: String
        get() = getTempImgNameByIndex(0)

    fun getTempImgNameByIndex(index: Int): String {
        val fileDir = appCachePath
        if (!File(fileDir).exists()) {
            File(fileDir).mkdirs()
        }
        // Index 2 gives "<cacheDir>/cache/temp_2.jpg", so the same index reuses the same file. An
        // existing file is not emptied, and a failed create is only logged.
        val imgName = "temp_$index.jpg"
        val childFile = File(fileDir + imgName)
        if (!childFile.exists()) {
            try {
                childFile.createNewFile()
            } catch (e: IOException) {
                LogUtils.exceptionCatch(e)
            }
        }
        return fileDir + imgName
    }


    fun getFileSuffix(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ".jpg"
        }
        var suffix = ".jpg"
        // Takes everything from the last dot, including the dot: "img/a.png" gives ".png", and a
        // path with no dot keeps ".jpg".
        if (path.lastIndexOf(".") >= 0) suffix = path.substring(path.lastIndexOf("."), path.length)
        return suffix
    }

    fun getFileNotSuffix(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        var str = path
        // Cuts at the last dot, so "a.b.jpg" becomes "a.b".
        if (path.contains(".")) str = path.substring(0, path.lastIndexOf("."))
        return str
    }

    /**
     * The name is appended to path without a separator, so path must end with one, as the
     * directory getters here return.
     */
    fun getLubanCompressImgName(path: String, key: String): String {
        val imgName = "luban_compress_$key"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        val imgFile = File(path + imgName)
        if (!imgFile.exists()) {
            try {
                imgFile.createNewFile()
            } catch (e: IOException) {
                LogUtils.exceptionCatch(e)
            }
        }
        return path + imgName
    }

    val tempCropImgName: String
        get() = getTempCropImgByName("0")

    fun getTempCropImgByName(name: String?): String {
        val fileDir = appCachePath
        if (!File(fileDir).exists()) {
            File(fileDir).mkdirs()
        }
        // A null name is formatted as "null"; the name "0" gives
        // "<cacheDir>/cache/temp_crop_0.jpg".
        val imgName = String.format("%stemp_crop_%s.jpg", fileDir, name)
        val childFile = File(imgName)
        if (!childFile.exists()) {
            try {
                childFile.createNewFile()
            } catch (e: IOException) {
                LogUtils.exceptionCatch(e)
            }
        }
        return imgName
    }

    fun getTextLogName(name: String): String {
        val fileDir = appLogPath
        if (!File(fileDir).exists()) {
            File(fileDir).mkdirs()
        }
        val imgName = fileDir + name
        val childFile = File(imgName)
        if (!childFile.exists()) {
            try {
                childFile.createNewFile()
            } catch (e: IOException) {
                LogUtils.exceptionCatch(e)
            }
        }
        return imgName
    }

    val imageDiskCacheDirFile: File
        get() {
            // Rooted at myAppPath; when that falls back to the internal cache directory, this is
            // the same folder as appImageCachePath.
            val dir = File(myAppPath.toString() + "/cache/" +
                    "image/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

    val audioDiskCacheDirFile: File
        get() {
            val dir = File(myAppPath.toString() + "/cache/" +
                    "audio/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }


    /**
     * 获取应用程序的指定路径
     * @param dirName
     */
    fun getAppSpecifiedPath(context: Context,dirName: String): String {
        // Follows getFilesDir's external-cache-first choice, so dirName "logs" gives
        // "<externalCacheDir>/logs/" when that directory exists.
        val dir = getFilesDir(context)+ File.separator + dirName + File.separator
        val destDir = File(dir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        return dir
    }
}
