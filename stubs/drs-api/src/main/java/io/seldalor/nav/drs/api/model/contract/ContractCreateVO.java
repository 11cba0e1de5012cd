// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model.contract;

import io.seldalor.nav.drs.api.model.BaseTxVO;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class ContractCreateVO extends BaseTxVO {
    private String fromAddr;
    private String name;
    private String symbol;
    private String contractAddress;
    private String contractor;
    private String sourceCode;
    private String[] initArgs;
}
