package io.seldalor.nav.dapp.transfer.util;

import org.springframework.beans.BeanUtils;

public class BeanConvertor {

    /**
     * A new T with the source's properties copied by name. A property whose type differs is left
     * alone.
     */
    public static <T> T convertBean(Object source, Class<T> type) {
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
