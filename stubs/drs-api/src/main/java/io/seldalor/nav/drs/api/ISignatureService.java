// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api;

public interface ISignatureService {

    /**
     * The text of vo that the submitter's key signs.
     */
    String generateSignature(Object vo);
}
