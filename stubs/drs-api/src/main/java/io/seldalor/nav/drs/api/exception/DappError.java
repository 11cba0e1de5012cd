// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.exception;

public enum DappError implements ErrorInfo {
    DAPP_COMMON_ERROR("999999", "dapp_common_error");

    private final String code;
    private final String message;

    DappError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
