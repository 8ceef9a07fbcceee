/*
 * MyBatis-Plus mapper giving the inherited CRUD operations on SysLicenseParam rows, with no custom
 * queries.
 */
package com.melrelia.framework.license.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.framework.license.entity.SysLicenseParam;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LicenseMapper extends BaseMapper<SysLicenseParam> {
}
