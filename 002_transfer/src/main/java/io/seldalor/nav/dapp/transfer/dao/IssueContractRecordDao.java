/*
 * MyBatis mapper for issue-contract records. It adds a lookup by transaction id.
 */
package io.seldalor.nav.dapp.transfer.dao;

import io.seldalor.nav.dapp.transfer.dao.po.IssueContractRecordPO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IssueContractRecordDao extends BaseDao<IssueContractRecordPO> {

    IssueContractRecordPO queryByTxId(@Param("txId") String txId);

    /**
     * Sets block height, status and message on the row with this txId, and returns the affected
     * row count.
     */
    int updateResult(@Param("txId") String txId, @Param("blockHeight") Long blockHeight, @Param("status") String status, @Param("msg") String msg);
}
