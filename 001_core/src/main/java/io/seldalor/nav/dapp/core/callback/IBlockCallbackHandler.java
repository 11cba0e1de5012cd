/*
 * Contract for reacting to a block number passed in as a boxed Long.
 */
package io.seldalor.nav.dapp.core.callback;

public interface IBlockCallbackHandler {

    void handle(Long blockNumber);
}
