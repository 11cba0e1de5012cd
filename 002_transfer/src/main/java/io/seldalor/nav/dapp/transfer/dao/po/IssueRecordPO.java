package io.seldalor.nav.dapp.transfer.dao.po;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Row for an assets publish. status, errorMsg and blockHeight are set later through
 * IssueRecordDao.updateResult.
 */
@Getter
@Setter
public class IssueRecordPO extends BaseEntity<IssueRecordPO> {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String txId;
    private String bdCode;
    private String assetsType;
    private String status;
    private String errorMsg;
    private Long blockHeight;
    private Date createTime;
    private Date updateTime;
}
