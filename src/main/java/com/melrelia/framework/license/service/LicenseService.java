/*
 * Contract for the license service: describe a server's hardware by OS name, generate and record a
 * license file, and list recorded licenses by description.
 */
package com.melrelia.framework.license.service;

import com.melrelia.framework.license.entity.LicenseCheckModel;
import com.melrelia.framework.license.entity.LicenseCreatorParam;
import com.melrelia.framework.license.entity.LicenseCreatorParamVo;
import com.melrelia.framework.license.entity.SysLicenseParam;

import java.util.List;
import java.util.Map;

public interface LicenseService {

    LicenseCheckModel getServerInfos(String osName);

    Map<String, Object> generateLicense(LicenseCreatorParam param);

    List<SysLicenseParam> getLicense(LicenseCreatorParamVo param);

}
