// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model.bd;

import io.seldalor.nav.drs.api.model.BaseTxVO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class BusinessDefine extends BaseTxVO {
    private String code;
    private String name;
    private String bdType;
    private String desc;
    private String initPermission;
    private String initPolicy;
    private String bdVersion;
    private List<FunctionDefine> functions;
}
