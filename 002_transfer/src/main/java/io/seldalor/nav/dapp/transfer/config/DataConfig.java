/*
 * Binds the properties under dapp: the owner address, the transfer methods, the contract template
 * and the users. DataConfigManager turns the users into keys at startup.
 */
package io.seldalor.nav.dapp.transfer.config;

import io.seldalor.nav.dapp.transfer.vo.ContractVO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The settings under dapp.
 */
@Getter
@Setter
@Component
@ConfigurationProperties(prefix = "dapp")
public class DataConfig {
    /**
     * The tests expect queryDetail to return this address and /address/list to put it first.
     */
    private String ownerAddress;
    private List<TransferMethod> methods;
    /**
     * The template of the assets contract.
     */
    private ContractVO contract;
    /**
     * DataConfigManager.init turns each user's privateKey into a key, and this list's order
     * becomes the order of getUsers.
     */
    private List<User> users;

    @Getter
    @Setter
    public static class User {
        /**
         * In hex.
         */
        private String privateKey;
        private String desc;
    }
}
