package io.seldalor.nav.dapp.transfer.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class AmountUtil {

    /**
     * A plain decimal number with at most 8 decimal places.
     */
    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d{1,8})?");

    /**
     * True only for a positive decimal number with at most 8 decimal places.
     */
    public static boolean isLegal(String amount) {
        if (StringUtils.isEmpty(amount) || !AMOUNT.matcher(amount).matches()) {
            return false;
        }
        return new BigDecimal(amount).signum() > 0;
    }

    /**
     * amount times 10^decimals, the contract's integer amount.
     */
    public static BigInteger transRSAmount2ContractAmount(BigDecimal amount, int decimals) {
        return amount.movePointRight(decimals).toBigInteger();
    }
}
