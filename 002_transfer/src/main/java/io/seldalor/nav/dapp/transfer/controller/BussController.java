/*
 * REST endpoints at the root path that serve identity records, a country-name dictionary, user
 * addresses, transfers, issue records and issued asset codes. Apart from the dictionary, which
 * this class serves itself, each handler logs and then delegates to IdentityService,
 * TransferService or DataConfigManager. None of these handlers catches exceptions, so failures
 * propagate to Spring instead of becoming a failed RespData. Bodies marked @Valid are checked
 * before the handler runs.
 */
package io.seldalor.nav.dapp.transfer.controller;

import io.seldalor.nav.dapp.transfer.config.DataConfigManager;
import io.seldalor.nav.dapp.transfer.service.IdentityService;
import io.seldalor.nav.dapp.transfer.service.TransferService;
import io.seldalor.nav.dapp.transfer.vo.IdentityReqVO;
import io.seldalor.nav.dapp.transfer.vo.QueryTransferReqVO;
import io.seldalor.nav.dapp.transfer.vo.TransferVO;
import io.seldalor.nav.drs.api.model.RespData;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/")
@RestController
public class BussController {
    private static final Logger log = LoggerFactory.getLogger(BussController.class);

    @Autowired
    IdentityService identityService;
    /**
     * appName and port come from configuration and are read only for identityList's log line.
     */
    @Value("${spring.application.name}")
    private String appName;
    @Value("${server.port}")
    private int port;
    @Autowired
    DataConfigManager dataConfigManager;
    @Autowired
    TransferService transferService;

    /**
     * Maps English country names to Chinese names. It is filled once in the static block and only
     * read afterwards. HashMap keeps no insertion order, so the entries may come back in an order
     * that differs from the puts.
     */
    private static Map<String, String> dictMap = new HashMap<>();

    static {
        dictMap.put("China", "中国");
        dictMap.put("Argentina", "阿根廷");
        dictMap.put("Canada", "加拿大");
        dictMap.put("France", "法国");
        dictMap.put("India", "印度");
        dictMap.put("Japan", "日本");
        dictMap.put("New Zealand", "新西兰");
        dictMap.put("Singapore", "新加坡");
        dictMap.put("Thailand", "泰国");
        dictMap.put("United States", "美国");
        dictMap.put("United Kingdom", "英国");
    }

    //身份设置
    @RequestMapping(value = "/identity/save", method = RequestMethod.POST)
    public RespData<?> identitySave(@RequestBody @Valid IdentityReqVO identityReqVO) {
        log.info("identitySave identityReqVO:{}", identityReqVO);
        return identityService.saveIdentity(identityReqVO);
    }

    @PostMapping("/identity/list")
    public RespData identityList() {
        log.info("appName:{}, port:{}", appName, port);
        return identityService.listIdentity();
    }

    @RequestMapping(value = "/dict/list", method = RequestMethod.POST)
    public RespData<?> dictList() {
        // Returns the same shared map on every call.
        return RespData.success(dictMap);
    }

    //地址列表
    @PostMapping("/address/list")
    public RespData<?> listAddress() {
        log.info("listAddress called");
        return RespData.success(dataConfigManager.getUsers());
    }

    //转账
    @PostMapping("/transfer/save")
    public RespData<?> transferSave(@RequestBody @Valid TransferVO vo) {
        log.info("transferSave called:{}", vo);
        return transferService.transferSave(vo);
    }


    @PostMapping("/transfer/list")
    public RespData<?> transferList() {
        log.info("transferList called:{}");
        return transferService.transferList();
    }

    @PostMapping("/assets/list")
    public RespData<?> assetsList(@RequestBody @Valid QueryTransferReqVO vo) {
        log.info("transferList called:{}",vo);
        return transferService.assetsList(vo);
    }

    //发行记录列表
    @PostMapping("/issue/list")
    public RespData<?> issueList() {
        log.info("issueList issueList:{}");
        return transferService.issueList();
    }

    //发行资产列表
    @PostMapping("/assetCode/list")
    public RespData<?> assetCodeList() {
        log.info("assetCodeList assetCodeList:{}");
        return transferService.assetCodeList();
    }

}
