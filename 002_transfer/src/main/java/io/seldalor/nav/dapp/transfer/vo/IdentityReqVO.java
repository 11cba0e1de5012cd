/*
 * Validated request for one user address, which must not be empty, and its identity entries,
 * adding these to BaseBO's fields.
 */
package io.seldalor.nav.dapp.transfer.vo;

import java.util.List;

import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotEmpty;

@Getter
@Setter
public class IdentityReqVO extends BaseBO {

    @NotEmpty
    private String userAddress;
    @Size(min = 1)
    private List<KycInfoVO> identities;
}
