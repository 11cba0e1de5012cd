/*
 * MyBatis mapper for transfer records. It adds a lookup by transaction id and an update built from
 * a populated TransferRecordPO.
 */
package io.seldalor.nav.dapp.transfer.dao;

import io.seldalor.nav.dapp.transfer.dao.po.TransferRecordPO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TransferRecordDao extends BaseDao<TransferRecordPO> {

    TransferRecordPO queryByTxId(@Param("txId") String txId);

    int updateByCondition(TransferRecordPO transferRecord);
}
