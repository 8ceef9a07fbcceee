/*
 * Hardware identity of a machine; the address lists start empty, so collectors can append without
 * null checks.
 */
package com.melrelia.framework.license.entity;

import java.util.*;

import lombok.Data;

@Data
public class LicenseCheckModel {

    private List<String> ipAddress = new ArrayList<>();
    private List<String> macAddress = new ArrayList<>();
    private String cpuSerial;
    private String mainBoardSerial;
}
