package io.seldalor.nav.dapp.transfer.dao.po;

import java.io.Serializable;

/**
 * The Serializable base of the POs; T is the PO itself.
 */
public class BaseEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;
}
