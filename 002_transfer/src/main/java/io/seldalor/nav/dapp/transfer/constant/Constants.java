/*
 * String labels that class a transaction amount as large or normal.
 */
package io.seldalor.nav.dapp.transfer.constant;

public class Constants {
    //交易金额大小
    public static final String LARGE = "LARGE";//大额
    public static final String NORMAL = "NORMAL";//小额
}
