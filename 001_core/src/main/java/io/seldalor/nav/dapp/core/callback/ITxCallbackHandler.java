/*
 * Contract for code that processes one transaction record per call.
 */
package io.seldalor.nav.dapp.core.callback;

import io.seldalor.nav.drs.api.model.TransactionPO;

public interface ITxCallbackHandler {

    void handle(TransactionPO tx);
}
