package io.seldalor.nav.dapp.transfer.vo;

/**
 * The body of /assets/list; the service lists every transfer and reads none of it.
 */
public class QueryTransferReqVO {
}
