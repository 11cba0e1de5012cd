package io.seldalor.nav.dapp.transfer.dao;

import io.seldalor.nav.dapp.transfer.dao.po.IssueRecordPO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IssueRecordDao extends BaseDao<IssueRecordPO> {

    IssueRecordPO queryByTxId(@Param("txId") String txId);

    /**
     * The SUCCESS record of that bdCode, the first if there are several; a bdCode may be
     * published more than once, as on a retry.
     */
    IssueRecordPO queryByBdCode(@Param("bdCode") String bdCode);

    /**
     * Returns the rows updated. 0 means no record has that txId.
     */
    int updateResult(@Param("txId") String txId, @Param("blockHeight") Long blockHeight, @Param("status") String status, @Param("msg") String msg);
}
