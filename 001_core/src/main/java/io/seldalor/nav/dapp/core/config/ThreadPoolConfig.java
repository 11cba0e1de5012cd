/*
 * Spring configuration that exposes one named executor bean for callback tasks.
 */
package io.seldalor.nav.dapp.core.config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {

    @Bean("callbackThreadPool")
    public ThreadPoolExecutor callbackThreadPool() {
        // One core thread runs tasks; once 10 are queued, up to 16 threads run, then new tasks are
        // rejected; extra threads stop after 5 idle seconds.
        return new ThreadPoolExecutor(1, 16, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(10));
    }
}
