/*
 * Asset error codes reported through the shared ErrorInfo contract, each built from three
 * two-digit segments and a short message key.
 */
package io.seldalor.nav.dapp.transfer.enums;

import io.seldalor.nav.drs.api.exception.ErrorInfo;

public enum ErrorEnums implements ErrorInfo {

    // Error codes
    ASSETS_NOT_EXISTS("22", "00", "01", "assets_not_exists"),
    ASSETS_NOT_PUBLISH("22", "00", "02", "assets_not_publish"),
    ASSETS_CONTRACT_NOT_EXISTS("22", "00", "03", "assets_contract_not_exists");


    private final String majorCode;   // Two-digit major error code
    private final String minorCode;   // Two-digit minor error code
    private final String errorCode;   // Two-digit error code
    private final String message;

    ErrorEnums(String majorCode, String minorCode, String errorCode, String message) {
        this.majorCode = majorCode;
        this.minorCode = minorCode;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getCode() {
        // Joins the segments in declaration order, so ASSETS_NOT_PUBLISH gives "220002"; the code
        // stays six characters only while each segment has two digits.
        return majorCode + minorCode + errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
