/*
 * Spring Boot integration tests for LicenseService, covering hardware collection, license
 * generation and description filtering. Each test instance draws a random run tag that is appended
 * to descriptions, so the counts only see records written by this run.
 */
package com.melrelia.framework.license;

import static org.junit.jupiter.api.Assertions.*;

import com.melrelia.framework.license.entity.*;
import com.melrelia.framework.license.service.LicenseService;

import java.io.File;
import java.util.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
@SpringBootApplication
class LicenseServiceTest {

    @Autowired
    private LicenseService licenseService;

    private final String run = UUID.randomUUID().toString();

    @Test
    void getServerInfosReadsAddresses() {
        LicenseCheckModel model = licenseService.getServerInfos("linux");
        assertFalse(model.getMacAddress().isEmpty() || model.getIpAddress().isEmpty()
                || model.getIpAddress().contains("127.0.0.1"));
    }

    @Test
    void generateLicenseRecordsUnexpiredOnly() {
        // Removing any earlier file lets the existence check prove that this call wrote it.
        new File("license.lic").delete();
        assertEquals("ok", generate("ok" + run, 1));
        assertTrue(new File("license.lic").exists());
        // A day-old expiry must yield "error" and store nothing, which leaves one tagged record.
        assertEquals("error", generate("old" + run, -1));
        assertEquals(1, count(run));
    }

    @Test
    void getLicenseFiltersByDescription() {
        generate("a" + run, 1);
        assertEquals(1, count(run));
        assertEquals(0, count("b" + run));
        // An empty filter is expected to match every record, including the one just created.
        assertNotEquals(0, count(""));
    }

    private Object generate(String description, int days) {
        LicenseCreatorParam param = new LicenseCreatorParam();
        param.setDescription(description);
        param.setIssuedTime(new Date());
        // 86400000 ms is one day, and the long literal keeps the multiplication in long
        // arithmetic, so -1 gives the current time minus one day.
        param.setExpiryTime(new Date(System.currentTimeMillis() + days * 86400000L));
        param.setLicenseCheckModel(new LicenseCheckModel());
        return licenseService.generateLicense(param).get("result");
    }

    private int count(String description) {
        LicenseCreatorParamVo vo = new LicenseCreatorParamVo();
        vo.setDescription(description);
        return licenseService.getLicense(vo).size();
    }
}
