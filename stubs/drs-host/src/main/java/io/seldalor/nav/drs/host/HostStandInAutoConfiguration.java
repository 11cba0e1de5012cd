// Stand-in for the DRS host that loads the DApp, which can't be had here: it does the host's part and no more.
package io.seldalor.nav.drs.host;

import io.seldalor.nav.drs.api.ISignatureService;
import io.seldalor.nav.drs.api.ISubmitterService;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The host's services, and the hand-in of them into the DApp's @ArkInject fields.
 */
@Configuration
public class HostStandInAutoConfiguration {

    @Bean
    public static ArkInjectProcessor arkInjectProcessor() {
        return new ArkInjectProcessor();
    }

    @Bean
    public ISignatureService signatureService() {
        return new SignatureServiceStandIn();
    }

    @Bean
    public ISubmitterService submitterService(ListableBeanFactory beanFactory) {
        return new SubmitterServiceStandIn(beanFactory);
    }
}
