// Robolectric stand-in for android.net.LocalSocket, which needs native code that Robolectric does
// not have: datagram sockets named by their abstract address, carried in memory. A socket bound to
// a name receives what is sent to that name; reading blocks until a datagram comes, and closing
// ends the read. The MCU stand-in (Mcu) answers at "uart3endpoint".
package com.galbedex.stubs;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    static final Map<String, BlockingQueue<byte[]>> BOUND = new ConcurrentHashMap<>();
    private static final byte[] CLOSED = new byte[0];

    private final BlockingQueue<byte[]> inbox = new LinkedBlockingQueue<>();
    private String name;
    private String peer;
    private volatile boolean closed;

    /** Hands a datagram to the socket bound to name; false when nothing is bound there. */
    public static boolean deliver(String name, byte[] datagram) {
        BlockingQueue<byte[]> queue = BOUND.get(name);
        return queue != null && queue.offer(datagram);
    }

    @Implementation
    protected void __constructor__(int sockType) {
    }

    @Implementation
    protected void bind(LocalSocketAddress address) {
        name = address.getName();
        BOUND.put(name, inbox);
    }

    @Implementation
    protected void connect(LocalSocketAddress address) {
        peer = address.getName();
    }

    @Implementation
    protected boolean isConnected() {
        return peer != null && !closed && (Mcu.NAME.equals(peer) || BOUND.containsKey(peer));
    }

    @Implementation
    protected InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                throw new UnsupportedOperationException("datagram socket");
            }

            @Override
            public int read(byte[] buffer) {
                try {
                    byte[] datagram = null;
                    while (!closed && datagram == null) datagram = inbox.poll(50, TimeUnit.MILLISECONDS);
                    if (datagram == null || datagram == CLOSED) return -1;
                    int length = Math.min(datagram.length, buffer.length);
                    System.arraycopy(datagram, 0, buffer, 0, length);
                    return length;
                } catch (InterruptedException e) {
                    return -1;
                }
            }
        };
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                byte[] datagram = Arrays.copyOfRange(b, off, off + len);
                if (Mcu.NAME.equals(peer)) Mcu.receive(datagram, name);
                else deliver(peer, datagram);
            }
        };
    }

    @Implementation
    protected void shutdownInput() {
        closed = true;
        inbox.offer(CLOSED);
    }

    @Implementation
    protected void shutdownOutput() {
    }

    @Implementation
    protected void close() {
        closed = true;
        inbox.offer(CLOSED);
        if (name != null) BOUND.remove(name, inbox);
    }
}
