// Stand-in for the DRS host that loads the DApp, which can't be had here: it does the host's part and no more.
// A plain stand-in for the chain node too: it confirms every transaction and runs no contract.
package io.seldalor.nav.drs.host;

import io.seldalor.nav.dapp.core.callback.IBlockCallbackHandler;
import io.seldalor.nav.dapp.core.callback.ITxCallbackHandler;
import io.seldalor.nav.drs.api.ISubmitterService;
import io.seldalor.nav.drs.api.enums.ActionTypeEnum;
import io.seldalor.nav.drs.api.model.BaseTxVO;
import io.seldalor.nav.drs.api.model.TransactionPO;
import io.seldalor.nav.drs.api.model.bd.BusinessDefine;
import io.seldalor.nav.drs.api.model.contract.ContractCreateVO;
import io.seldalor.nav.drs.api.model.contract.ContractInvokeVO;
import io.seldalor.nav.drs.api.model.identity.KYCSettingVO;
import io.seldalor.nav.drs.api.model.permission.AuthPermissionVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.SmartLifecycle;

/**
 * Keeps each submitted VO as a transaction, and seals a block every second once the DApp has
 * started.
 */
public class SubmitterServiceStandIn implements ISubmitterService, SmartLifecycle {
    private static final Logger log = LoggerFactory.getLogger(SubmitterServiceStandIn.class);

    private final ListableBeanFactory beanFactory;
    private List<TransactionPO> submitted = new ArrayList<>();
    private List<TransactionPO> sealed = new ArrayList<>();
    private long blockHeight;
    private ScheduledExecutorService sealer;

    public SubmitterServiceStandIn(ListableBeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Override
    public void publishBD(BusinessDefine businessDefine) {
        submit(businessDefine, ActionTypeEnum.BD_PUBLISH);
    }

    @Override
    public void contractPublish(ContractCreateVO vo) {
        submit(vo, ActionTypeEnum.CONTRACT_CREATION);
    }

    @Override
    public void contractInvoke(ContractInvokeVO vo) {
        submit(vo, ActionTypeEnum.CONTRACT_INVOKE);
    }

    @Override
    public void settingKYC(KYCSettingVO vo) {
        submit(vo, ActionTypeEnum.KYC_SETTING);
    }

    @Override
    public void authPermission(AuthPermissionVO vo) {
        submit(vo, ActionTypeEnum.AUTH_PERMISSION);
    }

    private synchronized void submit(BaseTxVO vo, ActionTypeEnum type) {
        log.info("submitted {}:{}", type, vo);
        TransactionPO tx = new TransactionPO();
        tx.setTxId(vo.getTxId());
        tx.setActionType(type.getCode());
        submitted.add(tx);
    }

    /**
     * Raises the block height, calls each block handler with it, then confirms to each tx handler
     * the transactions submitted before the previous seal, whose submitters have committed by now.
     */
    private void seal() {
        List<TransactionPO> confirmed;
        long height;
        synchronized (this) {
            height = ++blockHeight;
            confirmed = sealed;
            sealed = submitted;
            submitted = new ArrayList<>();
        }
        beanFactory.getBeansOfType(IBlockCallbackHandler.class).values().forEach(h -> call(() -> h.handle(height)));
        Collection<ITxCallbackHandler> txHandlers = beanFactory.getBeansOfType(ITxCallbackHandler.class).values();
        for (TransactionPO tx : confirmed) {
            tx.setStatus("SUCCESS");
            tx.setBlockHeight(height);
            txHandlers.forEach(h -> call(() -> h.handle(tx)));
        }
    }

    private void call(Runnable handler) {
        try {
            handler.run();
        } catch (RuntimeException e) {
            log.error("callback handler failed", e);
        }
    }

    @Override
    public synchronized void start() {
        sealer = Executors.newSingleThreadScheduledExecutor();
        sealer.scheduleAtFixedRate(this::seal, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public synchronized void stop() {
        sealer.shutdownNow();
    }

    @Override
    public synchronized boolean isRunning() {
        return sealer != null && !sealer.isShutdown();
    }
}
