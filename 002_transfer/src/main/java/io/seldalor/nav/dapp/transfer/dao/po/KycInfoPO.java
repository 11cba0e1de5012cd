/*
 * KYC row for one address. It keeps a separate transaction id, status and error message for the
 * identity step and for the permission step.
 */
package io.seldalor.nav.dapp.transfer.dao.po;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KycInfoPO extends BaseEntity<KycInfoPO> {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String address;
    /**
     * Lombok names this field's accessors getKYC and setKYC.
     */
    private String KYC;
    private String txIdIdentity;
    private String txIdPermission;
    private String identityStatus;
    private String permissionStatus;
    private Date createTime;
    private Date updateTime;
    private String identityErrorMsg;
    private String permissionErrorMsg;
    private String userDesc;

}
