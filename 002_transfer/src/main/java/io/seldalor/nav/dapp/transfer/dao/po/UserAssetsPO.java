package io.seldalor.nav.dapp.transfer.dao.po;

/**
 * Named only by UserAssetsDao; nothing reads it.
 */
public class UserAssetsPO extends BaseEntity<UserAssetsPO> {
    private static final long serialVersionUID = 1L;
}
