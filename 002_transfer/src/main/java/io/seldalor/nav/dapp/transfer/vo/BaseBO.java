/*
 * A Serializable base with no fields of its own.
 */
package io.seldalor.nav.dapp.transfer.vo;

import java.io.Serializable;

public class BaseBO implements Serializable {
    private static final long serialVersionUID = 1L;
}
