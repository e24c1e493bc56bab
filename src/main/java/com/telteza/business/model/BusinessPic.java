/*
 * Write-only licence data holder with company name, code, registered address and a validity-type
 * byte, set through setters and read only through serialisation, since it has no getters.
 */
package com.telteza.business.model;

import java.io.Serializable;

/**
 * 营业执照信息
 */
public class BusinessPic implements Serializable {
    private String companyName;
    private String code;
    private String registeAddress;
    //营业执照有效期类型：0 长期，1 固定期限
    private byte validateType;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRegisteAddress(String registeAddress) {
        this.registeAddress = registeAddress;
    }

    /**
     * Left unset, validateType stays 0.
     */
    public void setValidateType(byte validateType) {
        this.validateType = validateType;
    }
}
