// Stand-in for the maker's crypto library, which no registry serves; it hands on to web3j's secp256k1.
package io.seldalor.nav.crypto.utils;

import java.nio.charset.StandardCharsets;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class IdGenerator {

    /**
     * The SHA-256 of seed as 64 hex characters.
     */
    public static String generate64TxId(String seed) {
        return Numeric.toHexStringNoPrefix(Hash.sha256(seed.getBytes(StandardCharsets.UTF_8)));
    }
}
