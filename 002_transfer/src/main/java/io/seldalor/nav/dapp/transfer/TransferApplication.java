package io.seldalor.nav.dapp.transfer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Scans io.seldalor.nav.dapp, so that 001_core's configuration is picked up too.
 */
@SpringBootApplication(scanBasePackages = "io.seldalor.nav.dapp")
public class TransferApplication {

    public static void main(String[] args) {
        SpringApplication.run(TransferApplication.class, args);
    }
}
