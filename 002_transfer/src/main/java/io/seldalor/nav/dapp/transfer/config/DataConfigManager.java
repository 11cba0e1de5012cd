/*
 * At startup, derives a key pair from each configured user's hex private key and indexes both the
 * key and the user's desc by the derived address. LinkedHashMap keeps the config order, which is
 * what makes getUsers().get(0), get(1) and so on stable for callers. Methods are not cached: each
 * getMethod call searches DataConfig's list again. Spring runs init after dataConfig is injected
 * and before other beans can use this one.
 */
package io.seldalor.nav.dapp.transfer.config;

import io.seldalor.nav.crypto.SeldalorECKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The configured users' keys by address, and the configured methods by code.
 */
@Component
public class DataConfigManager {

    @Autowired
    private DataConfig dataConfig;

    private final Map<String, SeldalorECKey> keys = new LinkedHashMap<>();
    private final Map<String, String> userDesc = new LinkedHashMap<>();

    @PostConstruct
    public void init() {
        // If dapp.users is not set, getUsers() is null and startup fails here. Two users with the
        // same key share one address, so the later user's key and desc replace the earlier one's.
        dataConfig.getUsers().forEach(user -> {
            SeldalorECKey key = new SeldalorECKey(user.getPrivateKey());
            keys.put(key.getHexAddress(), key);
            userDesc.put(key.getHexAddress(), user.getDesc());
        });
    }

    public DataConfig getDataConfig() {
        return dataConfig;
    }

    /**
     * The key of the configured user with that address, or null.
     */
    public SeldalorECKey getByAddress(String address) {
        return keys.get(address);
    }

    /**
     * The configured users' addresses, in order.
     */
    public List<String> getUsers() {
        // A copy, so callers can change the list without touching keys.
        return new ArrayList<>(keys.keySet());
    }

    public Map<String, String> getUserDesc() {
        return userDesc;
    }

    /**
     * The first method whose code matches exactly, case included, or null if none does.
     * StringUtils.equals is null-safe, so a null code matches a method with no code.
     */
    public TransferMethod getMethod(String code) {
        return dataConfig.getMethods().stream()
                .filter(m -> StringUtils.equals(m.getCode(), code)).findFirst().orElse(null);
    }
}
