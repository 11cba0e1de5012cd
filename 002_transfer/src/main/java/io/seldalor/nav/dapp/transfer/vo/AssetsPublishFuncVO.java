/*
 * One function of a publish; the tests expect LARGE with methodSign
 * largeTransfer(address,uint256).
 */
package io.seldalor.nav.dapp.transfer.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AssetsPublishFuncVO {
    private String methodName;
    private String methodSign;
    private String permission;
    private String policyId;
}
