// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.exception;

import lombok.Getter;

@Getter
public class DappException extends RuntimeException {
    private final ErrorInfo errorInfo;

    public DappException(ErrorInfo errorInfo) {
        super(errorInfo.getCode() + ":" + errorInfo.getMessage());
        this.errorInfo = errorInfo;
    }
}
