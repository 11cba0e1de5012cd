package io.seldalor.nav.dapp.transfer.config;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A configured transfer function of the assets contract, such as LARGE or NORMAL.
 */
@Getter
@Setter
@ToString
public class TransferMethod {
    private String code;
    private String methodSign;
    private String execPermission;
    private String execPolicy;
}
