/*
 * Describes an asset issue by adding a transaction id, name, code, bdCode and status to
 * ContractVO's contract fields.
 */
package io.seldalor.nav.dapp.transfer.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public  class AssetsIssueVO extends ContractVO{
    private String txId;
    private String assetsName;
    private String assetsCode;
    private String bdCode;
    private String status;
}
