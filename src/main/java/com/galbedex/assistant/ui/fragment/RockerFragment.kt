/*
 * Turns taps on three buttons and up or down moves of an on-screen rocker into short text
 * commands, each sent as one UDP datagram to port 13552 on the loopback address. onCreateView
 * connects the socket before wiring any listener. Every send runs as a task on the shared executor
 * instead of the UI thread, and onDestroy closes the socket. The rocker is reduced to two
 * commands, up and down, and sideways directions send nothing.
 */
package com.galbedex.assistant.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galbedex.assistant.R
import com.galbedex.assistant.ui.widget.RockerView
import com.galbedex.basekit.utils.ExecutorsHelper
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class RockerFragment : Fragment() {

    /**
     * One socket per fragment instance: it is set in connect13552, used by send from executor
     * tasks and closed in onDestroy.
     */
    private var datagramSocket: DatagramSocket? =null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_rocker, container, false)
        // Connecting first means the socket exists before any click or rocker listener can call
        // send.
        connect13552()
        initView(view)

        return view
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }
    private fun initView(view: View) {
        // The three buttons send fixed -P values of 180, 90 and 0; each tap queues its own task,
        // so quick repeated taps queue several packets.
        view.findViewById<View>(R.id.floating_action_up).setOnClickListener {
            ExecutorsHelper.getInstance().execute {
                send("AT+ANGLE -P180\r\n".toByteArray())
            }
        }

        view.findViewById<View>(R.id.floating_action_front).setOnClickListener {
            ExecutorsHelper.getInstance().execute {
                send("AT+ANGLE -P90\r\n".toByteArray())
            }
        }
        view.findViewById<View>(R.id.floating_action_down).setOnClickListener {
            ExecutorsHelper.getInstance().execute {
                send("AT+ANGLE -P0\r\n".toByteArray())
            }
        }
        view.findViewById<RockerView>(R.id.rockerView)?.let {
            it.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE)
            it.setOnShakeListener(
                RockerView.DirectionMode.DIRECTION_8, object : RockerView.OnShakeListener {
                    override fun onStart() {}
                    override fun direction(direction: RockerView.Direction?) {
                        // Every downward direction sends -X0 and every upward one sends -X1; any
                        // other direction, including null, sends nothing but is still logged
                        // below.
                        when (direction) {
                            RockerView.Direction.DIRECTION_DOWN, RockerView.Direction.DIRECTION_DOWN_LEFT, RockerView.Direction.DIRECTION_DOWN_RIGHT -> {
                                LogUtils.test("connect：" + datagramSocket?.isConnected)
                                ExecutorsHelper.getInstance().execute {
                                    send("AT+ANGLE -X0\r\n".toByteArray())
                                }
                            }
                            RockerView.Direction.DIRECTION_UP, RockerView.Direction.DIRECTION_UP_LEFT, RockerView.Direction.DIRECTION_UP_RIGHT -> {
                                LogUtils.test("connect：" + datagramSocket?.isConnected)
                                ExecutorsHelper.getInstance().execute {
                                    send("AT+ANGLE -X1\r\n".toByteArray())
                                }
                            }
                            else -> {}
                        }
                        LogUtils.test("摇动方向 : " + getDirection(direction))
                    }

                    override fun onFinish() {}
                })
        }
    }
    /**
     * Gives one label for the three downward directions, another for the three upward ones and
     * null for the rest, the same grouping the rocker commands use.
     */
    private fun getDirection(direction: RockerView.Direction?): String? {
        var directionStr: String? = null
        when (direction) {
            RockerView.Direction.DIRECTION_DOWN -> directionStr = "下"
            RockerView.Direction.DIRECTION_DOWN_LEFT -> directionStr = "下"
            RockerView.Direction.DIRECTION_DOWN_RIGHT -> directionStr = "下"
            RockerView.Direction.DIRECTION_UP -> directionStr = "上"
            RockerView.Direction.DIRECTION_UP_LEFT -> directionStr = "上"
            RockerView.Direction.DIRECTION_UP_RIGHT -> directionStr = "上"
            else -> directionStr = null
        }
        return directionStr
    }
    private fun connect13552() {
        try {
            // Binds any free local port, so 13552 stays free for the receiver. If this throws,
            // datagramSocket stays null and later sends do nothing.
            datagramSocket = DatagramSocket()
            // Connecting a UDP socket only fixes the destination, so packets need no address of
            // their own; no handshake happens, so this succeeds whether or not anything listens on
            // 13552.
            datagramSocket?.connect(InetAddress.getByName("127.0.0.1"),13552)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun send(bytes: ByteArray) {
        try {
            // The 256-byte buffer is replaced: setting data makes the packet use bytes with offset
            // 0 and length bytes.size, e.g. 16 bytes for AT+ANGLE -P180 plus CR LF.
            val packet = DatagramPacket(ByteArray(256), 256)
            packet.data = bytes
            datagramSocket?.send(packet)
            LogUtils.test("发送：" + String2ByteArrayUtils.bytes2Hex(packet.data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // A send task still queued after this meets a closed socket, and its exception is caught
        // and printed in send.
        datagramSocket?.disconnect()
        datagramSocket?.close()
    }
}
