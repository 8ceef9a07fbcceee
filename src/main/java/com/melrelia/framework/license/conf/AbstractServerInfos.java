/*
 * Collects a machine's hardware identity into a LicenseCheckModel. Network MAC and IP addresses
 * come from the JDK interface list, while CPU and mainboard serials come from subclass hooks,
 * which shell out through executeCommand. An interface error is logged and keeps whatever was
 * gathered so far, and the serial hooks still run afterwards.
 */
package com.melrelia.framework.license.conf;

import com.melrelia.framework.license.entity.LicenseCheckModel;

import java.net.NetworkInterface;
import java.util.*;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractServerInfos {

    private static final Logger log = LoggerFactory.getLogger(AbstractServerInfos.class);

    public LicenseCheckModel getServerInfos() {
        LicenseCheckModel result = new LicenseCheckModel();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Skips loopback interfaces and any without a hardware address; bytes 0x0A,0x1B
                // become "0a-1b", since HexFormat writes lowercase.
                if (!networkInterface.isLoopback() && mac != null) {
                    result.getMacAddress().add(HexFormat.ofDelimiter("-").formatHex(mac));
                    networkInterface.inetAddresses().forEach(ip -> result.getIpAddress().add(ip.getHostAddress()));
                }
            }
        } catch (Exception e) {
            log.error("获取网卡信息失败", e);
        }
        result.setCpuSerial(getCPUSerial());
        result.setMainBoardSerial(getMainBoardSerial());
        return result;
    }

    protected abstract String getCPUSerial();

    protected abstract String getMainBoardSerial();

    protected String executeCommand(String... command) {
        try {
            // Reads only stdout, trimmed; any failure yields an empty string.
            return new String(new ProcessBuilder(command).start().getInputStream().readAllBytes()).trim();
        } catch (Exception e) {
            log.error("执行命令失败", e);
            return "";
        }
    }
}
