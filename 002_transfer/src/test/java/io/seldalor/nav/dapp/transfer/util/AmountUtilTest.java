/*
 * Covers the bounds of isLegal and the scaling of amounts. Eight decimals pass and nine fail, and
 * null, empty, exponent, zero and negative text are all refused. An amount is scaled by
 * 10^decimals, so 1.50000001 with 8 decimals becomes 150000001.
 */
package io.seldalor.nav.dapp.transfer.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class AmountUtilTest {

    @Test
    void legalAmounts() {
        assertTrue(AmountUtil.isLegal("100000"));
        assertTrue(AmountUtil.isLegal("0.00000001"));
        // "0" and "0.00" fit the pattern but fail signum() > 0; "-1" and "1e5" fail the pattern,
        // and null and "" fail isEmpty.
        for (String illegal : new String[]{null, "", "abc", "1e5", "0", "0.00", "-1", "0.000000001"}) {
            assertFalse(AmountUtil.isLegal(illegal), illegal);
        }
    }

    @Test
    void contractAmountScalesByDecimals() {
        assertEquals(new BigInteger("10000000000000"), AmountUtil.transRSAmount2ContractAmount(new BigDecimal("100000"), 8));
        assertEquals(new BigInteger("150000001"), AmountUtil.transRSAmount2ContractAmount(new BigDecimal("1.50000001"), 8));
    }
}
