/*
 * Turns a LicenseCreatorParam into a signed license file with the TrueLicense LicenseManager. A
 * keystore parameter locates the private key, a cipher parameter built from the store password
 * protects the file, and a LicenseContent carries validity dates, consumer limits and the hardware
 * model. Any exception is logged and reported as false rather than thrown.
 */
package com.melrelia.framework.license.controller;

import com.melrelia.framework.license.entity.LicenseCreatorParam;

import de.schlichtherle.license.*;

import java.io.*;
import java.util.prefs.Preferences;

import javax.security.auth.x500.X500Principal;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AllArgsConstructor
public class LicenseCreator {

    private static final Logger log = LoggerFactory.getLogger(LicenseCreator.class);

    private final LicenseCreatorParam param;

    public boolean generateLicense() {
        try {
            KeyStoreParam privateStoreParam = new DefaultKeyStoreParam(getClass(), param.getPrivateKeysStorePath(),
                    param.getPrivateAlias(), param.getStorePass(), param.getKeyPass()) {
                // Opens the keystore from the filesystem path rather than through the class's
                // resource lookup.
                @Override
                public InputStream getStream() throws IOException {
                    return new FileInputStream(param.getPrivateKeysStorePath());
                }
            };
            LicenseManager licenseManager = new LicenseManager(new DefaultLicenseParam(param.getSubject(),
                    Preferences.userNodeForPackage(getClass()), privateStoreParam, new DefaultCipherParam(param.getStorePass())));
            // Holder and issuer share one fixed name that does not depend on the param.
            X500Principal holderAndIssuer = new X500Principal("CN=localhost");
            LicenseContent licenseContent = new LicenseContent();
            licenseContent.setHolder(holderAndIssuer);
            licenseContent.setIssuer(holderAndIssuer);
            licenseContent.setSubject(param.getSubject());
            licenseContent.setIssued(param.getIssuedTime());
            // The license is valid from the moment it is issued.
            licenseContent.setNotBefore(param.getIssuedTime());
            licenseContent.setNotAfter(param.getExpiryTime());
            licenseContent.setConsumerType(param.getConsumerType());
            licenseContent.setConsumerAmount(param.getConsumerAmount());
            licenseContent.setInfo(param.getDescription());
            // The hardware model is embedded as extra data.
            licenseContent.setExtra(param.getLicenseCheckModel());
            licenseManager.store(licenseContent, new File(param.getLicensePath()));
            return true;
        } catch (Exception e) {
            log.error("证书生成失败", e);
            return false;
        }
    }
}
