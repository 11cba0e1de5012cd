/*
 * Holds one user's KYC details, namely address, gender, country and residence, all required, along
 * with identity and permission transaction ids, statuses, error messages and timestamps.
 */
package io.seldalor.nav.dapp.transfer.vo;

import io.seldalor.nav.drs.api.model.BaseTxVO;

import java.util.Date;

import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotEmpty;

@Getter
@Setter
public class KycInfoVO extends BaseTxVO {
    /**
     * Every instance reports the fixed function name KYC_SETTING, whatever the base class would
     * otherwise return.
     */
    @Override
    public String getFunctionName() {
        return "KYC_SETTING";
    }

    /**
     * The address must be non-empty and at most 40 characters long.
     */
    @NotEmpty
    @Size(max = 40)
    private String address;
    @NotEmpty
    private String gender;
    @NotEmpty
    private String country;
    @NotEmpty
    private String residence;
    private String txIdIdentity;
    private String txIdPermission;
    private String identityStatus;
    private Boolean hasPermission;
    private String permissionStatus;
    private String identityErrorMsg;
    private String permissionErrorMsg;
    private Date createTime;
    private Date updateTime;
}
