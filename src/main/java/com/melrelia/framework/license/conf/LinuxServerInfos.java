/*
 * Linux serial lookup through dmidecode output.
 */
package com.melrelia.framework.license.conf;

public class LinuxServerInfos extends AbstractServerInfos {

    @Override
    protected String getCPUSerial() {
        // Keeps the rest of the line after the first standalone "ID:", or an empty string when
        // there is none.
        return executeCommand("dmidecode", "-t", "processor").replaceAll("(?s).*?\\bID:\\s*([^\\n]*).*|.*", "$1").trim();
    }

    @Override
    protected String getMainBoardSerial() {
        return executeCommand("dmidecode", "-s", "baseboard-serial-number");
    }
}
