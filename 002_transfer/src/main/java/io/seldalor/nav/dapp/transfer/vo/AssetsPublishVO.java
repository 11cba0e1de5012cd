/*
 * Describes an asset publish as a transaction id, bdCode, asset type, status and a list of
 * AssetsPublishFuncVO entries.
 */
package io.seldalor.nav.dapp.transfer.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AssetsPublishVO {
    private String txId;
    private String bdCode;
    private String assetsType;
    private List<AssetsPublishFuncVO> datas;
    private String status;
}
