// Stand-in for the DRS host that loads the DApp, which can't be had here: it does the host's part and no more.
package io.seldalor.nav.drs.host;

import com.alibaba.fastjson.JSON;

import io.seldalor.nav.drs.api.ISignatureService;

public class SignatureServiceStandIn implements ISignatureService {

    /**
     * The VO's JSON; fastjson writes a bean's fields in name order.
     */
    @Override
    public String generateSignature(Object vo) {
        return JSON.toJSONString(vo);
    }
}
