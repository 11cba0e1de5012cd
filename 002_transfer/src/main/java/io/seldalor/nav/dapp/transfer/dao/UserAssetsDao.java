/*
 * MyBatis mapper for UserAssetsPO that uses only the inherited BaseDao operations.
 */
package io.seldalor.nav.dapp.transfer.dao;

import io.seldalor.nav.dapp.transfer.dao.po.UserAssetsPO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserAssetsDao extends BaseDao<UserAssetsPO> {
}
