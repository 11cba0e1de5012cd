// Stand-in for the maker's crypto library, which no registry serves; it hands on to web3j's secp256k1.
package io.seldalor.nav.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * A secp256k1 key pair.
 */
public class SeldalorECKey {
    private final ECKeyPair keyPair;

    /**
     * A new random key.
     */
    public SeldalorECKey() {
        try {
            keyPair = Keys.createEcKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("can't create a key", e);
        }
    }

    public SeldalorECKey(String privateKeyHex) {
        keyPair = ECKeyPair.create(Numeric.toBigInt(privateKeyHex));
    }

    /**
     * The address: 40 lowercase hex characters, without 0x.
     */
    public String getHexAddress() {
        return Keys.getAddress(keyPair);
    }

    /**
     * Signs the UTF-8 bytes of message and returns r, s and v in hex.
     */
    public String signMessage(String message) {
        Sign.SignatureData data = Sign.signMessage(message.getBytes(StandardCharsets.UTF_8), keyPair);
        return Numeric.toHexStringNoPrefix(data.getR()) + Numeric.toHexStringNoPrefix(data.getS())
                + Numeric.toHexStringNoPrefix(data.getV());
    }
}
