/*
 * Row of an issue-contract record, keyed by id and also found by txId, which holds the asset
 * details, contract code and init call, and the outcome as status, error message and block height.
 * Lombok generates an accessor for each field.
 */
package io.seldalor.nav.dapp.transfer.dao.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IssueContractRecordPO extends BaseEntity<IssueContractRecordPO> {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String txId;
    private String bdCode;
    private String assetsType;
    private String assetsName;
    private String assetsCode;
    /**
     * BigDecimal keeps the amount exact, with no binary rounding.
     */
    private BigDecimal amount;
    private String contractAddress;
    private String contractInitMethod;
    private String contractInitArgs;
    private String contractCode;
    private String status;
    private String errorMsg;
    private Long blockHeight;
    private Date createTime;
    private Date updateTime;
}
