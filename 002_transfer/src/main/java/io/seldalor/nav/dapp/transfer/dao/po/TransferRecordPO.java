/*
 * One transfer of amount of assetsCode between two addresses. txId links the row to the
 * CONTRACT_INVOKE result that TxCallbackHandler hands to TransferService.
 */
package io.seldalor.nav.dapp.transfer.dao.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TransferRecordPO extends BaseEntity<TransferRecordPO> {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String txId;
    private String fromAddress;
    private String toAddress;
    private String assetsCode;
    private BigDecimal amount;
    private String status;
    private Date createTime;
    private Date updateTime;
}
