// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model.permission;

import io.seldalor.nav.drs.api.model.BaseTxVO;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class AuthPermissionVO extends BaseTxVO {
    private String identityAddress;
    private String identityType;
    private String[] permissionNames;
}
