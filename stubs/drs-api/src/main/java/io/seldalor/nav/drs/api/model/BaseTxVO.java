// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The fields that every submitted transaction carries.
 */
@Getter
@Setter
@ToString
public class BaseTxVO {
    private String txId;
    private String bdCode;
    private String functionName;
    private String submitter;
    private String submitterSign;
}
