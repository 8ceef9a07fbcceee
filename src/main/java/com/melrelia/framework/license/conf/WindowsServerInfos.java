/*
 * Windows serial lookup through wmic.
 */
package com.melrelia.framework.license.conf;

public class WindowsServerInfos extends AbstractServerInfos {

    @Override
    protected String getCPUSerial() {
        // Drops the header word and the whitespace after it, then everything from the next line
        // break, keeping the first value.
        return executeCommand("wmic", "cpu", "get", "processorid").replaceAll("(?s)^\\S+\\s*|\\s*\\n.*", "");
    }

    @Override
    protected String getMainBoardSerial() {
        return executeCommand("wmic", "baseboard", "get", "serialnumber").replaceAll("(?s)^\\S+\\s*|\\s*\\n.*", "");
    }
}
