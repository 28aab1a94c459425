// Stand-in for the controller's MCU (a device, not rebuilt): it answers, at "uart3endpoint", the
// frames the screens send (header "vendorheader:", command, length, payload, BCC), keeps what each
// write stored and returns it on the matching read; it acts as the boot loader for a firmware
// transfer; and it sends the B1 channel frames ("DEVICEHUB:") that arrive at "uart0app".
package com.galbedex.stubs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Mcu {
    public static final String NAME = "uart3endpoint";
    static final byte[] HEADER = "vendorheader:".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] OK = {0x4F, 0x4B};
    private static final byte[] NO = {0x4E, 0x4F};

    public static byte[] handMode;
    public static byte[] coach;
    public static byte keyTone;
    public static byte[] keyLock;
    public static byte[] sn;
    public static byte[] channels;
    public static String productName = "H16";
    public static byte[] version = {1, 0};
    /** Firmware bytes received in the last transfer, and whether it ended. */
    public static ByteArrayOutputStream firmware;
    public static boolean upgraded;

    private static ByteArrayOutputStream frame;
    private static int frames;
    private static int received;

    private Mcu() {
    }

    public static synchronized void reset() {
        handMode = new byte[] {1, 0};
        coach = new byte[] {'P', 9};
        keyTone = 1;
        keyLock = new byte[7];
        sn = null;
        channels = new byte[16 * 5];
        for (int i = 0; i < 16; i++) {
            channels[i * 5] = (byte) (i + 1);
            channels[i * 5 + 1] = 100;
            channels[i * 5 + 2] = (byte) 150;
            channels[i * 5 + 3] = (byte) 200;
            channels[i * 5 + 4] = 1;
        }
        firmware = null;
        frame = null;
        upgraded = false;
    }

    /** Sends one B1 frame with the given 16 raw channel values to "uart0app". */
    public static void sendChannels(int... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("DEVICEHUB:".getBytes(StandardCharsets.US_ASCII));
        out.write(0xB1);
        out.write(values.length * 2);
        for (int value : values) {
            out.write(value >> 8);
            out.write(value);
        }
        ShadowLocalSocket.deliver("uart0app", out.toByteArray());
    }

    static synchronized void receive(byte[] data, String from) {
        if (frame != null) {
            transfer(data, from);
            return;
        }
        String hex = hex(data);
        if (hex.equals("5F0000F5")) {
            reply(from, new byte[] {(byte) 0xE5});
            return;
        }
        if (data.length == 5 && data[0] == 0x5E && data[4] == (byte) 0xE5) {
            int length = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
            frames = (data[3] & 0xFF) + (length % 2048 == 0 ? 0 : 1);
            received = 0;
            firmware = new ByteArrayOutputStream();
            frame = new ByteArrayOutputStream();
            reply(from, new byte[] {(byte) 0xC5});
            return;
        }
        if (data.length < HEADER.length + 2 || !Arrays.equals(Arrays.copyOf(data, HEADER.length), HEADER)) return;
        int command = data[HEADER.length] & 0xFF;
        int length = data[HEADER.length + 1] & 0xFF;
        byte[] payload = Arrays.copyOfRange(data, HEADER.length + 2, Math.min(data.length, HEADER.length + 2 + length));
        boolean read = payload.length == 2 && payload[0] == 'R' && payload[1] == 1;
        switch (command) {
            case 0xA1:
                byte[] name = productName.getBytes(StandardCharsets.US_ASCII);
                byte[] info = new byte[2 + name.length];
                info[0] = version[0];
                info[1] = version[1];
                System.arraycopy(name, 0, info, 2, name.length);
                send(from, 0xA1, info);
                break;
            case 0xA9:
                if (!read) handMode = payload;
                send(from, 0xA9, read ? handMode : OK);
                break;
            case 0xB8:
                if (!read) coach = payload;
                send(from, 0xB8, read ? coach : OK);
                break;
            case 0xC4:
                if (!read) keyTone = payload[1];
                send(from, 0xC4, read ? new byte[] {keyTone, 0} : OK);
                break;
            case 0xB9:
                if (!read) keyLock = payload;
                send(from, 0xB9, read ? keyLock : OK);
                break;
            case 0xB4:
                send(from, 0xB4, sn == null ? NO : sn);
                break;
            case 0xB5:
                sn = payload;
                send(from, 0xB5, OK);
                break;
            case 0xA2:
                send(from, 0xE2, channels);
                break;
            case 0xE3:
                channels = payload;
                send(from, 0xE3, OK);
                break;
            case 0xA5:
                send(from, 0xA5, OK);
                break;
            default:
                break;
        }
    }

    /** Boot loader: collects 2048-byte frames with their BCC; C5 per good frame, 55 for a bad one, AA after the last. */
    private static void transfer(byte[] data, String from) {
        frame.writeBytes(data);
        if (frame.size() < 2049) return;
        byte[] bytes = frame.toByteArray();
        frame = new ByteArrayOutputStream();
        byte bcc = 0;
        for (int i = 0; i < 2048; i++) bcc ^= bytes[i];
        if (bcc != bytes[2048]) {
            reply(from, new byte[] {0x55});
            return;
        }
        firmware.write(bytes, 0, 2048);
        if (++received < frames) {
            reply(from, new byte[] {(byte) 0xC5});
        } else {
            frame = null;
            upgraded = true;
            reply(from, new byte[] {(byte) 0xAA});
        }
    }

    private static void send(String to, int command, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(HEADER);
        out.write(command);
        out.write(payload.length);
        out.writeBytes(payload);
        byte bcc = 0;
        for (byte b : out.toByteArray()) bcc ^= b;
        out.write(bcc);
        reply(to, out.toByteArray());
    }

    private static void reply(String to, byte[] datagram) {
        ShadowLocalSocket.deliver(to, datagram);
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
