// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.enums;

/**
 * One action type for each ISubmitterService method.
 */
public enum ActionTypeEnum {
    BD_PUBLISH("BD_PUBLISH"),
    CONTRACT_CREATION("CONTRACT_CREATION"),
    CONTRACT_INVOKE("CONTRACT_INVOKE"),
    KYC_SETTING("KYC_SETTING"),
    AUTH_PERMISSION("AUTH_PERMISSION");

    private final String code;

    ActionTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
