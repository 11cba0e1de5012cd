/*
 * Groups an asset's publish and issue transaction ids and owner address with the nested publish
 * and issue data.
 */
package io.seldalor.nav.dapp.transfer.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AssetsDetailVO {
    private String publshTxId;
    private String issueTxId;
    private String ownerAddress;
    private AssetsPublishVO publishData;
    private AssetsIssueVO issueData;

}
