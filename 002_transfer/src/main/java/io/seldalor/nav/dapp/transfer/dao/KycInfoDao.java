/*
 * MyBatis mapper for KYC rows, plus an update driven by a populated KycInfoPO.
 */
package io.seldalor.nav.dapp.transfer.dao;

import io.seldalor.nav.dapp.transfer.dao.po.KycInfoPO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface KycInfoDao extends BaseDao<KycInfoPO> {

    int updateByCondition(KycInfoPO kycInfo);
}
