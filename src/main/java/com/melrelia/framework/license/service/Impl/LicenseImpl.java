/*
 * Spring service that collects hardware details for the host operating system, issues license
 * files and lists issued license records. generateLicense fills fixed signing settings and
 * configured paths into the caller's parameter object, which it changes in place. It passes that
 * object to LicenseCreator, and only when the file is written does it store a SysLicenseParam row
 * through LicenseMapper. getLicense reads those rows back, optionally filtered by description.
 */
package com.melrelia.framework.license.service.Impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.framework.license.conf.AbstractServerInfos;
import com.melrelia.framework.license.conf.LinuxServerInfos;
import com.melrelia.framework.license.conf.WindowsServerInfos;
import com.melrelia.framework.license.controller.LicenseCreator;
import com.melrelia.framework.license.entity.LicenseCheckModel;
import com.melrelia.framework.license.entity.LicenseCreatorParam;
import com.melrelia.framework.license.entity.LicenseCreatorParamVo;
import com.melrelia.framework.license.entity.SysLicenseParam;
import com.melrelia.framework.license.mapper.LicenseMapper;
import com.melrelia.framework.license.service.LicenseService;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class LicenseImpl implements LicenseService {

    private static final Logger log = LoggerFactory.getLogger(LicenseImpl.class);

    /**
     * Path is read from configuration; it is appended to the working directory only when the
     * caller gives no license path.
     */
    @Value("${license.licensePath}")
    private  String licensePath;

    @Value("${license.privateKeysStorePath}")
    private   String privateKeysStorePath;

    @Autowired
    private LicenseMapper licenseMapper;

    @Override
    public LicenseCheckModel getServerInfos(String osName){
        // A blank argument falls back to the JVM's own OS name, so callers may pass null to
        // describe the local machine.
        if(StringUtils.isBlank(osName)){  //操作系统类型
            osName = System.getProperty("os.name");
        }
        // Lowercasing lets values such as "Windows 10" match the "windows" prefix.
        osName = osName.toLowerCase();
        AbstractServerInfos abstractServerInfos = null;
        if(osName.startsWith("windows")){    //根据不同操作系统类型选择不同的数据获取方法
            abstractServerInfos = new WindowsServerInfos();
        }else if(osName.startsWith("linux")){
            abstractServerInfos = new LinuxServerInfos();
        }else{//其他服务器类型
            // Any other OS, for example "mac os x", uses the Linux collector as well.
            abstractServerInfos = new LinuxServerInfos();
        }
        return abstractServerInfos.getServerInfos();
    }


    @Override
    public Map<String, Object> generateLicense(LicenseCreatorParam param) {
        // Capacity 2 matches the two keys written on either branch, "result" and "msg".
        Map<String, Object> resultMap = new HashMap<>(2);
        //默认配置
        param.setSubject("license_lc");
        param.setPrivateAlias("privateKey");
        param.setKeyPass("CHANGE_ME_PASSWORD1");
        param.setStorePass("CHANGE_ME_PASSWORD1");
        param.setConsumerType("user");
        param.setConsumerAmount(1);
        // The absolute path of an empty File is the current working directory; with "/opt/app" and
        // "/keys/private.keystore" the result is "/opt/app/keys/private.keystore", since no
        // separator is inserted.
        String file = new File("").getAbsolutePath();
        // 配置中的路径以当前工作目录为前缀
        param.setPrivateKeysStorePath(file + privateKeysStorePath);
        if (StringUtils.isBlank(param.getLicensePath())){
            param.setLicensePath(file + licensePath );
        }

        LicenseCreator licenseCreator = new LicenseCreator(param);
        boolean result = licenseCreator.generateLicense();
        if (result) {
            //保存到数据库
            SysLicenseParam sysLicenseParam = new SysLicenseParam();
            sysLicenseParam.setLicensePath(param.getLicensePath());
            sysLicenseParam.setSubject(param.getSubject());
            sysLicenseParam.setStorePass(param.getStorePass());
            sysLicenseParam.setPrivateKeysStorePath(param.getPrivateKeysStorePath());
            sysLicenseParam.setPrivateAlias(param.getPrivateAlias());
            sysLicenseParam.setConsumerAmount(param.getConsumerAmount());
            sysLicenseParam.setDescription(param.getDescription());
            // The license check model must be set; if it is null this throws after the file has
            // already been generated, and no row is saved.
            sysLicenseParam.setLicenseCheckModel(param.getLicenseCheckModel().toString());
            sysLicenseParam.setKeyPass(param.getKeyPass());
            sysLicenseParam.setConsumerType(param.getConsumerType());
            sysLicenseParam.setIssuedTime(param.getIssuedTime());
            sysLicenseParam.setExpiryTime(param.getExpiryTime());
            // Bill time records when the row was saved, separate from the issued and expiry times.
            sysLicenseParam.setBillTime(new Date());
            licenseMapper.insert(sysLicenseParam);

            resultMap.put("result", "ok");
            // On success "msg" holds the filled-in parameter object; on failure it holds a text
            // message.
            resultMap.put("msg", param);
        } else {
            resultMap.put("result", "error");
            resultMap.put("msg", "证书文件生成失败！");
        }
        return resultMap;
    }

    @Override
    public List<SysLicenseParam> getLicense(LicenseCreatorParamVo param) {
        String description = param.getDescription();
        List<SysLicenseParam> sysLicenseParams;
        // isNotEmpty treats a description of only spaces as a filter, so it is matched with LIKE
        // rather than listing all rows.
        if (StringUtils.isNotEmpty(description)) {

            sysLicenseParams = licenseMapper.selectList(
                    new LambdaQueryWrapper<SysLicenseParam>()
                            .like(SysLicenseParam::getDescription, description));
        } else {
            // An empty wrapper has no conditions and returns every stored license row.
            sysLicenseParams= licenseMapper.selectList(new LambdaQueryWrapper<>());
        }
        return sysLicenseParams;
    }
}
