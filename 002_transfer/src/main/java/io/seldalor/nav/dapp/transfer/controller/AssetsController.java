/*
 * REST endpoints under /assets that publish and issue assets and query their records, each a thin
 * wrapper over AssetsService. Every handler catches a DappException, logs it and returns it as a
 * failed RespData. Any other Throwable becomes DAPP_COMMON_ERROR, so no exception leaves these
 * methods. publish, issue and queryContractInfo pass the service's RespData through unchanged,
 * while the three txId queries wrap the service's plain result in RespData.success.
 */
package io.seldalor.nav.dapp.transfer.controller;

import io.seldalor.nav.dapp.transfer.service.AssetsService;
import io.seldalor.nav.dapp.transfer.vo.AssetsDetailVO;
import io.seldalor.nav.dapp.transfer.vo.AssetsIssueVO;
import io.seldalor.nav.dapp.transfer.vo.AssetsPublishVO;
import io.seldalor.nav.dapp.transfer.vo.ContractVO;
import io.seldalor.nav.drs.api.exception.DappError;
import io.seldalor.nav.drs.api.exception.DappException;
import io.seldalor.nav.drs.api.model.RespData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/assets")
@RestController
public class AssetsController {
    private static final Logger log = LoggerFactory.getLogger(AssetsController.class);

    @Autowired
    AssetsService assetsService;

    @PostMapping("/publish")
    public RespData<?> publish(@RequestBody AssetsPublishVO vo) {
        try {
            return assetsService.publish(vo);
        } catch (DappException e) {
            log.error("publish has error", e);
            return RespData.fail(e);
        } catch (Throwable e) {
            log.error("publish has unknown error", e);
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }
    }

    @GetMapping("/queryPublish")
    public RespData<AssetsPublishVO> queryPublish(String txId) {
        try {
            return RespData.success(assetsService.queryPublish(txId));
        } catch (DappException e) {
            log.error("queryPublish has error", e);
            return RespData.fail(e);
        } catch (Throwable e) {
            log.error("queryPublish has unknown error", e);
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }
    }

    @GetMapping("/queryContractInfo")
    public RespData<ContractVO> queryContractInfo() {
        try {
            return assetsService.queryContractInfo();
        } catch (DappException e) {
            log.error("queryContractInfo has error", e);
            return RespData.fail(e);
        } catch (Throwable e) {
            log.error("queryContractInfo has unknown error", e);
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }
    }

    @PostMapping("/issue")
    public RespData<?> issue(@RequestBody AssetsIssueVO vo) {
        try {
            return assetsService.issue(vo);
        } catch (DappException e) {
            log.error("issue has error", e);
            return RespData.fail(e);
        } catch (Throwable e) {
            log.error("issue has unknown error", e);
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }
    }

    @GetMapping("/queryIssue")
    public RespData<AssetsIssueVO> queryIssue(String txId) {
        try {
            return RespData.success(assetsService.queryIssue(txId));
        } catch (DappException e) {
            log.error("queryIssue has error", e);
            return RespData.fail(e);
        } catch (Throwable e) {
            log.error("queryIssue has unknown error", e);
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }
    }

    @GetMapping("/queryDetail")
    public RespData<AssetsDetailVO> queryDetail(String txId) {
        try {
            return RespData.success(assetsService.queryDetail(txId));
        } catch (DappException e) {
            log.error("queryDetail has error", e);
            return RespData.fail(e);
        } catch (Throwable e) {
            log.error("queryDetail has unknown error", e);
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }
    }



}
