// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api;

import io.seldalor.nav.drs.api.model.bd.BusinessDefine;
import io.seldalor.nav.drs.api.model.contract.ContractCreateVO;
import io.seldalor.nav.drs.api.model.contract.ContractInvokeVO;
import io.seldalor.nav.drs.api.model.identity.KYCSettingVO;
import io.seldalor.nav.drs.api.model.permission.AuthPermissionVO;

/**
 * Submits signed transactions to the chain; their results come back later through the DApp's
 * callback handlers.
 */
public interface ISubmitterService {

    void publishBD(BusinessDefine businessDefine);

    void contractPublish(ContractCreateVO vo);

    void contractInvoke(ContractInvokeVO vo);

    void settingKYC(KYCSettingVO vo);

    void authPermission(AuthPermissionVO vo);
}
