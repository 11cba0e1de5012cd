/*
 * Lifecycle statuses stored as strings on publish, contract and KYC records, plus a lookup that
 * maps a stored string back to its constant.
 */
package io.seldalor.nav.dapp.transfer.enums;

import org.apache.commons.lang3.StringUtils;

public enum  CommonStatusEnum {
    PROCESS("PROCESS"),
    SUCCESS("SUCCESS"),
    FAIL("FAIL");

    private String code;

    CommonStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches case-insensitively, so "success" yields SUCCESS; null, empty or unknown codes yield
     * null rather than throwing.
     */
    public static CommonStatusEnum fromCode(String code){
        if(StringUtils.isEmpty(code)){
            return null;
        }
        for(CommonStatusEnum status:CommonStatusEnum.values()){
            if(StringUtils.equalsIgnoreCase(code,status.getCode())){
                return status;
            }
        }
        return null;
    }
}
