// Stand-in for the DRS host that loads the DApp, which can't be had here: it does the host's part and no more.
package io.seldalor.nav.drs.host;

import io.seldalor.nav.drs.api.ISubmitterService;
import io.seldalor.nav.drs.api.model.BaseTxVO;
import io.seldalor.nav.drs.api.model.bd.BusinessDefine;
import io.seldalor.nav.drs.api.model.contract.ContractCreateVO;
import io.seldalor.nav.drs.api.model.contract.ContractInvokeVO;
import io.seldalor.nav.drs.api.model.identity.KYCSettingVO;
import io.seldalor.nav.drs.api.model.permission.AuthPermissionVO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs each submitted VO and keeps it as submitted.
 */
public class SubmitterServiceStandIn implements ISubmitterService {
    private static final Logger log = LoggerFactory.getLogger(SubmitterServiceStandIn.class);

    private final List<BaseTxVO> submitted = new CopyOnWriteArrayList<>();

    @Override
    public void publishBD(BusinessDefine businessDefine) {
        submit(businessDefine);
    }

    @Override
    public void contractPublish(ContractCreateVO vo) {
        submit(vo);
    }

    @Override
    public void contractInvoke(ContractInvokeVO vo) {
        submit(vo);
    }

    @Override
    public void settingKYC(KYCSettingVO vo) {
        submit(vo);
    }

    @Override
    public void authPermission(AuthPermissionVO vo) {
        submit(vo);
    }

    private void submit(BaseTxVO vo) {
        log.info("submitted:{}", vo);
        submitted.add(vo);
    }
}
