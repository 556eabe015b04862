/*
 * Finds devices on a local subnet from a background thread. It sends an empty UDP datagram to each
 * host address prefix+1 through prefix+254 so the system fills its ARP table. It waits one second,
 * then parses /proc/net/arp. The listener gets a map from IP address to MAC address.
 */
package com.garnelin.simulator.deviceid;

import com.garnelin.simulator.SimulatorLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * 局域网设备扫描：向网段 prefix（如 "192.168.1."）的每个地址发一个 UDP 包，再从 ARP 表读出应答设备的 IP 与 MAC
 */
public class IpScanner {

    public interface OnScanListener {
        void scan(Map<String, String> devices);
    }

    /**
     * Returns at once; the work runs on a new thread, and the listener is called on that thread,
     * not the caller's. The scanner argument is not read.
     */
    public static void scanIp(IpScanner scanner, String prefix, OnScanListener listener) {
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] data = new byte[0];
                for (int i = 1; i < 255; i++) {
                    // The packets carry no payload; their only use is to make the kernel resolve
                    // each address.
                    socket.send(new DatagramPacket(data, 0, InetAddress.getByName(prefix + i), 137));
                }
                // Gives ARP replies time to arrive before the table is read.
                Thread.sleep(1000);
            } catch (Exception e) {
                // A send failure does not stop the scan; whatever ARP entries exist are still
                // read.
                SimulatorLogger.logError(e);
            }
            Map<String, String> devices = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // ARP lines hold IP, hardware type, flags, MAC, mask and device. The header
                    // line starts with "IP", which fails the prefix test.
                    String[] fields = line.trim().split("\\s+");
                    // An all-zero MAC marks an entry that never resolved, so it is dropped.
                    if (fields.length >= 4 && fields[0].startsWith(prefix) && !fields[3].equals("00:00:00:00:00:00")) {
                        devices.put(fields[0], fields[3]);
                    }
                }
            } catch (Exception e) {
                SimulatorLogger.logError(e);
            }
            // Called even after errors, possibly with an empty map.
            listener.scan(devices);
        }).start();
    }
}
