// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model.contract;

import io.seldalor.nav.drs.api.model.BaseTxVO;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class ContractInvokeVO extends BaseTxVO {
    private String from;
    private String to;
    private String methodSignature;
    private Object[] args;
}
