/*
 * The transfer request: from, to, asset code and amount text. @NotEmpty rejects a null or empty
 * field before any amount check.
 */
package io.seldalor.nav.dapp.transfer.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.hibernate.validator.constraints.NotEmpty;

@Getter
@Setter
@ToString
public class TransferVO {
    @NotEmpty
    private String fromAddress;
    @NotEmpty
    private String toAddress;
    @NotEmpty
    private String assetsCode;
    /**
     * A decimal text, checked by AmountUtil.isLegal.
     */
    @NotEmpty
    private String amount;
}
