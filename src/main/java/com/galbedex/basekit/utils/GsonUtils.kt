/*
 * Converts between objects and JSON with Gson. Serialisation goes through toJson or object2Json,
 * and toJsonArray builds on toJson by reparsing each element as an org.json object. Parsing in
 * covertTypeResultByInterface uses a Gson instance whose Map<String, Any> type is routed to
 * MapTypeAdapter, which walks the token stream recursively and builds plain lists, sorted maps,
 * strings, numbers, booleans and nulls. Failures are passed to LogUtils.exceptionCatch instead of
 * being thrown.
 */
package com.galbedex.basekit.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.TreeMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * gson 转换工具集合
 */
object GsonUtils {

    fun toJson(`object`: Any?, typeOfSrc: Type?): String {
        val gson = Gson()
        return gson.toJson(`object`, typeOfSrc)
    }

    /**
     * Elements whose JSON is not an object, such as null, a string or a number, make the
     * JSONObject constructor throw and are skipped, so the result can hold fewer entries than
     * datas.
     */
    fun toJsonArray(datas: List<Any?>, typeOfSrc: Type?): JSONArray {
        val jsonArray = JSONArray()
        var `object`: Any?
        for (i in datas.indices) {
            `object` = datas[i]
            try {
                val jsonObject = JSONObject(toJson(`object`, typeOfSrc))
                jsonArray.put(jsonObject)
            } catch (e: JSONException) {
                LogUtils.exceptionCatch(e)
            }

        }
        return jsonArray
    }

    fun object2Json(`object`:Any?):String{
        val gson = Gson()
        return gson.toJson(`object`)
    }

    /**
     * 按给定类型解析json，Map类型使用MapTypeAdapter解析
     * @param interfaceName
     * @return 解析失败或json为空时返回null
     */
    fun <T> covertTypeResultByInterface(jsonStr: String?, type: Type?, interfaceName: String?): T? {
        var mapResult: T? = null
        // Null or empty input returns null before any Gson is built; any parse exception is logged
        // and also yields null. The cast to T is unchecked.
        if (TextUtils.isEmpty(jsonStr)) {
            return null
        }
        // The adapter is bound to exactly the Map<String, Any> type, so only that requested type,
        // or fields declared with it, are read through MapTypeAdapter.
        val gson = GsonBuilder()
                .registerTypeAdapter(object : TypeToken<Map<String, Any>>() {

                }.type, MapTypeAdapter())
                .create()
        try {
            mapResult = gson.fromJson<T>(jsonStr, type)
        } catch (e: Exception) {
            LogUtils.exceptionCatch(e)
        }

        return mapResult
    }

    class MapTypeAdapter : TypeAdapter<Any>() {

        override fun write(out: JsonWriter, value: Any?) {
            // 空实现
        }

        /**
         * Called at a value position; nested arrays and objects recurse back into read, so every
         * level inside becomes an ArrayList or a TreeMap.
         */
        override fun read(`in`: JsonReader): Any? {
            val token = `in`.peek()
            when (token) {
                JsonToken.BEGIN_ARRAY -> {
                    val list = ArrayList<Any?>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        list.add(read(`in`))
                    }
                    `in`.endArray()
                    return list
                }

                JsonToken.BEGIN_OBJECT -> {
                    // TreeMap orders keys by natural string order, and a key repeated in the JSON
                    // keeps the last value read.
                    val map = TreeMap<String, Any?>()
                    `in`.beginObject()
                    while (`in`.hasNext()) {
                        map[`in`.nextName()] = read(`in`)
                    }
                    `in`.endObject()
                    return map
                }

                JsonToken.STRING -> return `in`.nextString()

                JsonToken.NUMBER -> {
                    // A whole number that fits a Long is read as one, keeping all its digits.
                    // Otherwise it is read as a double: 3.0 becomes Long 3, 3.5 stays Double 3.5,
                    // and anything above Long.MAX_VALUE stays Double.
                    val numStr = `in`.nextString()
                    numStr.toLongOrNull()?.let { return it }
                    val dbNum = numStr.toDouble()

                    // 数字超过long的最大值，返回浮点类型
                    if (dbNum > java.lang.Long.MAX_VALUE) {
                        return dbNum
                    }
                    // 判断数字是否为整数值
                    val lngNum = dbNum.toLong()
                    return if (NumberUtil.isDoubleEqual(dbNum, lngNum.toDouble())) {
                        lngNum
                    } else dbNum

                }

                JsonToken.BOOLEAN -> return `in`.nextBoolean()
                JsonToken.NULL -> {
                    `in`.nextNull()
                    return null
                }
                else -> {}
            }
            // Reached for tokens that cannot start a value, such as END_OBJECT or END_DOCUMENT.
            throw IllegalStateException()
        }
    }
}
