/*
 * Relays UDP datagrams over loopback. A socket bound to port 13551 and connected to 13552 receives
 * packets, and each one is sent on through a second socket bound to 13558 and connected to 13559.
 * initSocket opens both in executor tasks, and the first task then stays in the receive loop.
 * closeSocket closes and clears both shared sockets, which ends the loop.
 */
package com.galbedex.assistant.utils

import com.galbedex.basekit.utils.ExecutorsHelper
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

object SocketHelper {
    private var datagramSocket: DatagramSocket? = null
    private var forwardSocket: DatagramSocket? = null
    private const val CACHE_ARRAY_SIZE = 1024

    /**
     * Only acts while datagramSocket is still null, so repeat calls open nothing new.
     */
    fun initSocket() {
        if (datagramSocket == null && !(datagramSocket != null && datagramSocket?.isConnected == true)) {
            ExecutorsHelper.getInstance().execute {
                try {
                    datagramSocket = DatagramSocket(13551)
                    datagramSocket?.connect(InetAddress.getByName("127.0.0.1"), 13552)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Blocks this executor task for as long as the loop runs.
                read13551()
            }
            ExecutorsHelper.getInstance().execute {
                try {
                    forwardSocket = DatagramSocket(13558)
                    forwardSocket?.connect(InetAddress.getByName("127.0.0.1"), 13559)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    fun read13551() {
        try {
            // A close during receive throws instead, and the catch ends the loop.
            while (datagramSocket != null) {
                val buffer = ByteArray(CACHE_ARRAY_SIZE)
                val data = DatagramPacket(buffer, buffer.size)
                datagramSocket?.receive(data)
                // data.data is still the whole 1024-byte buffer, so a 7-byte datagram is copied
                // into a 7-byte array.
                val buff = ByteArray(data.length)
                System.arraycopy(data.data, 0, buff, 0, data.length)
                LogUtils.test("收到：" + String2ByteArrayUtils.bytes2Hex(buff))
                send13559(buff)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun send13559(datas: ByteArray) {
        try {
            val packet = DatagramPacket(ByteArray(CACHE_ARRAY_SIZE), CACHE_ARRAY_SIZE)
            // setData resets offset to 0 and length to datas.size; with no address set, the
            // connected peer is used.
            packet.data = datas
            // Nothing is sent while forwardSocket is null.
            forwardSocket?.send(packet)
            LogUtils.test("发送：" + String2ByteArrayUtils.bytes2Hex(packet.data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun send13552(datas: ByteArray) {
        try {
            val packet = DatagramPacket(ByteArray(CACHE_ARRAY_SIZE), CACHE_ARRAY_SIZE)
            packet.data = datas
            datagramSocket?.send(packet)
            LogUtils.test("发送：" + String2ByteArrayUtils.bytes2Hex(packet.data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeSocket() {
        ExecutorsHelper.getInstance().execute {
            if (datagramSocket != null) {
                datagramSocket?.close()
                datagramSocket = null
            }
            if (forwardSocket != null) {
                forwardSocket?.close()
                forwardSocket = null
            }
        }

    }
}
