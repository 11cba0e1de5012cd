/*
 * A single BD type, CONTRACT, whose code is its own name.
 */
package io.seldalor.nav.dapp.transfer.enums;

public enum BDTypeEnum {
    CONTRACT("CONTRACT");

    private String code;

    BDTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
