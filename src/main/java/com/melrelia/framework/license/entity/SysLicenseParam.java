/*
 * Database row form of the license parameters, adding an id and billTime; the hardware model is
 * held as a String rather than an object.
 */
package com.melrelia.framework.license.entity;

import java.util.Date;

import lombok.Data;

@Data
public class SysLicenseParam {

    private Long id;
    private String subject;
    private String privateAlias;
    private String keyPass;
    private String storePass;
    private String licensePath;
    private String privateKeysStorePath;
    private Date issuedTime;
    private Date expiryTime;
    private String consumerType;
    private Integer consumerAmount;
    private String description;
    private String licenseCheckModel;
    private Date billTime;
}
