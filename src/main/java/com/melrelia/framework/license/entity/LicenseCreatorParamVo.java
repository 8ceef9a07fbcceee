/*
 * Search filter for license lookups, carrying only a description.
 */
package com.melrelia.framework.license.entity;

import lombok.Data;

@Data
public class LicenseCreatorParamVo {

    private String description;
}
