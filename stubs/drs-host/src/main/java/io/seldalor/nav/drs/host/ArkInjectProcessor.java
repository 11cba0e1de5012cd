// Stand-in for the DRS host that loads the DApp, which can't be had here: it does the host's part and no more.
package io.seldalor.nav.drs.host;

import com.alipay.sofa.ark.spi.service.ArkInject;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.util.ReflectionUtils;

/**
 * Fills every @ArkInject field of the DApp's beans with the host's service of the field's type,
 * before the beans are initialized or proxied.
 */
public class ArkInjectProcessor implements BeanPostProcessor, BeanFactoryAware {
    private BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) {
        ReflectionUtils.doWithFields(bean.getClass(), field -> {
            ReflectionUtils.makeAccessible(field);
            ReflectionUtils.setField(field, bean, beanFactory.getBean(field.getType()));
        }, field -> field.isAnnotationPresent(ArkInject.class));
        return bean;
    }
}
