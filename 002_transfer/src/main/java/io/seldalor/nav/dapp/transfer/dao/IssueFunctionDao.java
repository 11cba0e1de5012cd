/*
 * MyBatis mapper for issued-function rows. Unlike the other txId lookups, one transaction can
 * return several rows.
 */
package io.seldalor.nav.dapp.transfer.dao;

import io.seldalor.nav.dapp.transfer.dao.po.IssueFunctionPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IssueFunctionDao extends BaseDao<IssueFunctionPO> {

    List<IssueFunctionPO> queryByTxId(@Param("txId") String txId);

}
