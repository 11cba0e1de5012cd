// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The chain's result of one transaction. actionType is an ActionTypeEnum code; status is "SUCCESS"
 * or "FAIL".
 */
@Getter
@Setter
@ToString
public class TransactionPO {
    private String txId;
    private String actionType;
    private String status;
    private String errorMsg;
    private Long blockHeight;
}
