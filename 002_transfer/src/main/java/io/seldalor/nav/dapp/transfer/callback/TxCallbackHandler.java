/*
 * Takes each transaction result the chain reports and writes it back to the record of the action
 * that submitted it. handle only queues the work on callbackThreadPool and returns at once, so the
 * update happens later on a pool thread and the caller never sees its outcome. The raw status is
 * first mapped through CommonStatusEnum.fromCode; a status it does not know is logged and dropped.
 * The action type then picks the target. Publish and contract-creation rows are updated directly
 * through their DAOs, with the block height and error message. Contract invokes go to
 * TransferService and KYC or permission settings go to IdentityService, and neither of these is
 * given the block height.
 */
package io.seldalor.nav.dapp.transfer.callback;

import io.seldalor.nav.dapp.core.callback.ITxCallbackHandler;
import io.seldalor.nav.dapp.transfer.dao.IssueContractRecordDao;
import io.seldalor.nav.dapp.transfer.dao.IssueRecordDao;
import io.seldalor.nav.dapp.transfer.enums.CommonStatusEnum;
import io.seldalor.nav.dapp.transfer.service.IdentityService;
import io.seldalor.nav.dapp.transfer.service.TransferService;
import io.seldalor.nav.drs.api.enums.ActionTypeEnum;
import io.seldalor.nav.drs.api.model.TransactionPO;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Hands the chain's result of each transaction on to the record that submitted it.
 */
@Component
public class TxCallbackHandler implements ITxCallbackHandler {

    private static final Logger log = LoggerFactory.getLogger(TxCallbackHandler.class);

    /**
     * The executor bean named callbackThreadPool; every callback runs on it rather than on the
     * thread that called handle.
     */
    @Autowired
    @Qualifier("callbackThreadPool")
    private ThreadPoolExecutor callbackThreadPool;
    @Autowired
    private IssueRecordDao issueRecordDao;
    @Autowired
    private IssueContractRecordDao issueContractRecordDao;
    @Autowired
    private TransferService transferService;
    @Autowired
    private IdentityService identityService;

    @Override
    public void handle(TransactionPO tx) {
        // Because of execute, readers such as the tests must poll for the new status. An exception
        // thrown inside the lambda goes to the pool thread, not to the caller of handle.
        callbackThreadPool.execute(() -> {
            log.info("tx callback:{}", tx);
            // Only the mapped code, status.getCode(), is stored, never tx.getStatus() itself; for
            // example, a "FAIL" result is stored as "FAIL".
            CommonStatusEnum status = CommonStatusEnum.fromCode(tx.getStatus());
            if (status == null) {
                log.warn("unknown status, txId:{} status:{}", tx.getTxId(), tx.getStatus());
                return;
            }
            String type = tx.getActionType();
            // The enum code is the receiver of equals, so a null action type reaches the final
            // warning instead of throwing.
            if (ActionTypeEnum.BD_PUBLISH.getCode().equals(type)) {
                issueRecordDao.updateResult(tx.getTxId(), tx.getBlockHeight(), status.getCode(), tx.getErrorMsg());
            } else if (ActionTypeEnum.CONTRACT_CREATION.getCode().equals(type)) {
                issueContractRecordDao.updateResult(tx.getTxId(), tx.getBlockHeight(), status.getCode(), tx.getErrorMsg());
            } else if (ActionTypeEnum.CONTRACT_INVOKE.getCode().equals(type)) {
                transferService.modifyStatus(type, tx.getTxId(), status.getCode(), tx.getErrorMsg());
            } else if (ActionTypeEnum.KYC_SETTING.getCode().equals(type) || ActionTypeEnum.AUTH_PERMISSION.getCode().equals(type)) {
                // Both KYC_SETTING and AUTH_PERMISSION reach this one method, so the type is
                // passed along with the result.
                identityService.modifyStatus(type, tx.getTxId(), status.getCode(), tx.getErrorMsg());
            } else {
                log.warn("unknown action type, txId:{} type:{}", tx.getTxId(), type);
            }
        });
    }
}
