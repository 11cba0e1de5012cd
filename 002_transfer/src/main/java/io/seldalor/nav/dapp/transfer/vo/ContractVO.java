/*
 * Lombok-backed holder for a contract's address, init method and arguments, code and amount, each
 * kept as a String.
 */
package io.seldalor.nav.dapp.transfer.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ContractVO {

    private String contractAddress;

    private String contractInitMethod;

    private String contractInitArgs;

    private String contractCode;

    private String amount;
}
