/*
 * Row describing one contract method tied to an issue transaction, with its signature, permission,
 * policy and KYC flag. Several rows can share a txId.
 */
package io.seldalor.nav.dapp.transfer.dao.po;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IssueFunctionPO extends BaseEntity<IssueFunctionPO> {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String txId;
    private String methodName;
    private String methodSign;
    private String permission;
    private String policyId;
    private String allowKyc;
    private Date createTime;
    private Date updateTime;
}
