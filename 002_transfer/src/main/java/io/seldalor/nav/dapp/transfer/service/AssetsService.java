/*
 * Publishes asset business definitions and instantiates asset contracts on the chain, records each
 * step in local tables and answers lookups over those tables. publish turns the requested method
 * names into configured TransferMethods and signs a BusinessDefine with the owner key. In one
 * transaction it stores a publish record with its function rows and submits the definition. issue
 * accepts a publish record only when its status reads SUCCESS; it then signs and submits a
 * contract creation and stores an issue-contract record. The query methods read records back by
 * transaction ID, and queryDetail joins an issue-contract record to its publish record through
 * their shared bdCode.
 */
package io.seldalor.nav.dapp.transfer.service;

import com.alibaba.fastjson.JSON;
import com.alipay.sofa.ark.spi.service.ArkInject;
import com.google.common.collect.Lists;

import io.seldalor.nav.crypto.SeldalorECKey;
import io.seldalor.nav.dapp.transfer.config.DataConfigManager;
import io.seldalor.nav.dapp.transfer.config.TransferMethod;
import io.seldalor.nav.dapp.transfer.dao.IssueContractRecordDao;
import io.seldalor.nav.dapp.transfer.dao.IssueFunctionDao;
import io.seldalor.nav.dapp.transfer.dao.IssueRecordDao;
import io.seldalor.nav.dapp.transfer.dao.po.IssueContractRecordPO;
import io.seldalor.nav.dapp.transfer.dao.po.IssueFunctionPO;
import io.seldalor.nav.dapp.transfer.dao.po.IssueRecordPO;
import io.seldalor.nav.dapp.transfer.enums.BDTypeEnum;
import io.seldalor.nav.dapp.transfer.enums.CommonStatusEnum;
import io.seldalor.nav.dapp.transfer.enums.ErrorEnums;
import io.seldalor.nav.dapp.transfer.util.BeanConvertor;
import io.seldalor.nav.dapp.transfer.vo.AssetsDetailVO;
import io.seldalor.nav.dapp.transfer.vo.AssetsIssueVO;
import io.seldalor.nav.dapp.transfer.vo.AssetsPublishFuncVO;
import io.seldalor.nav.dapp.transfer.vo.AssetsPublishVO;
import io.seldalor.nav.dapp.transfer.vo.ContractVO;
import io.seldalor.nav.drs.api.ISignatureService;
import io.seldalor.nav.drs.api.ISubmitterService;
import io.seldalor.nav.drs.api.exception.DappError;
import io.seldalor.nav.drs.api.exception.DappException;
import io.seldalor.nav.drs.api.model.RespData;
import io.seldalor.nav.drs.api.model.bd.BusinessDefine;
import io.seldalor.nav.drs.api.model.bd.FunctionDefine;
import io.seldalor.nav.drs.api.model.contract.ContractCreateVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionTemplate;

@Service
public class AssetsService {

    private static final Logger log = LoggerFactory.getLogger(AssetsService.class);

    /**
     * Fixed for every published definition: the system BD code it is filed under, and its initial
     * permission and policy names.
     */
    private static final String BD_CODE_SYSTEM = "SystemBD";
    private static final String PERMISSION_DEFAULT = "DEFAULT";
    private static final String POLICY_DEFAULT = "BD_PUBLISH";

    @ArkInject
    ISubmitterService submitterService;
    @ArkInject
    ISignatureService signatureService;
    /**
     * Used to run inserts and chain submission in one callback, so a runtime exception thrown
     * inside the callback rolls back the inserted rows.
     */
    @Autowired
    TransactionTemplate txRequired;
    @Autowired
    IssueRecordDao issueRecordDao;
    @Autowired
    IssueFunctionDao issueFunctionDao;
    @Autowired
    IssueContractRecordDao issueContractRecordDao;
    @Autowired
    DataConfigManager dataConfigManager;


    /**
     * Returns the generated publish transaction ID; the record is stored with PROCESS status, and
     * issue accepts it only once its status reads SUCCESS.
     */
    public RespData<?> publish(AssetsPublishVO vo) {
        //发布资产
        //1.生成事务ID
        String txId = "tx_id_assets_publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID();
        log.info("publish start txId:{}", txId);
        log.info("publish start vo:{}", vo);
        //2.生成BusinessDefine
        BusinessDefine businessDefine = new BusinessDefine();
        // The same txId, built from a fixed prefix, the current epoch millis and a random UUID, is
        // shared by the definition, the publish record and every function row.
        businessDefine.setTxId(txId);
        // The submitter is the configured owner address, and its key is looked up again by that
        // address below for signing, so the config must hold a key for it.
        businessDefine.setSubmitter(dataConfigManager.getDataConfig().getOwnerAddress());
        businessDefine.setBdCode(BD_CODE_SYSTEM);
        businessDefine.setCode(vo.getBdCode());
        businessDefine.setName(vo.getAssetsType());
        businessDefine.setBdType(BDTypeEnum.CONTRACT.getCode());
        businessDefine.setDesc("assets publish bd");
        businessDefine.setInitPermission(PERMISSION_DEFAULT);
        businessDefine.setInitPolicy(POLICY_DEFAULT);
        businessDefine.setBdVersion("1");
        // makeFuncs throws on an empty request list and drops names with no configured method, so
        // functionDefines can be shorter than vo.getDatas().
        List<TransferMethod> methods = makeFuncs(vo.getDatas());
        List<FunctionDefine> functionDefines = Lists.newArrayList();
        methods.forEach(v -> {
            FunctionDefine f = BeanConvertor.convertBean(v, FunctionDefine.class);
            functionDefines.add(f);
        });
        businessDefine.setFunctions(functionDefines);
        //3.生成签名数据
        String signValue = signatureService.generateSignature(businessDefine);
        log.info("signValue:{}", signValue);
        SeldalorECKey submitterKey = dataConfigManager.getByAddress(businessDefine.getSubmitter());
        String signature = submitterKey.signMessage(signValue);
        log.info("signature:{}", signature);
        businessDefine.setSubmitterSign(signature);
        //4.存储数据
        IssueRecordPO issueRecord = BeanConvertor.convertBean(vo, IssueRecordPO.class);
        issueRecord.setTxId(txId);
        issueRecord.setStatus(CommonStatusEnum.PROCESS.getCode());
        issueRecord.setCreateTime(new Date());
        // Function rows are built from the matched configured methods, not from the request, so
        // they hold the configured signatures, permissions and policies.
        List<IssueFunctionPO> issueFunctionPOS = Lists.newArrayList();
        methods.forEach(v -> {
            IssueFunctionPO po = new IssueFunctionPO();
            po.setTxId(txId);
            po.setMethodName(v.getCode());
            po.setMethodSign(v.getMethodSign());
            po.setPermission(v.getExecPermission());
            po.setPolicyId(v.getExecPolicy());
            po.setCreateTime(new Date());
            issueFunctionPOS.add(po);
        });

        //事务处理
        txRequired.execute(transactionStatus -> {
            //5.更新单据
            issueRecordDao.add(issueRecord);
            //6.更新单据明细
            issueFunctionPOS.forEach(v -> {
                // All inserts run before publishBD in the same callback, so an exception from
                // publishBD rolls them back and reaches the caller.
                issueFunctionDao.add(v);
            });
            //7.发布bd
            submitterService.publishBD(businessDefine);
            return null;
        });
        log.info("publish end txId:{}", txId);
        return RespData.success(txId);
    }

    /**
     * For each requested name, takes the first configured method whose code matches
     * case-insensitively; unmatched names are skipped and a name requested twice adds the same
     * method twice. A null or empty request list throws DAPP_COMMON_ERROR.
     */
    private List<TransferMethod> makeFuncs(List<AssetsPublishFuncVO> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            log.error("makeFuncs has error,functions is empty");
            throw new DappException(DappError.DAPP_COMMON_ERROR);
        }
        List<TransferMethod> methods = dataConfigManager.getDataConfig().getMethods();
        List<TransferMethod> list = Lists.newArrayList();
        datas.forEach(v -> {
            for (TransferMethod m : methods) {
                if (StringUtils.equalsIgnoreCase(m.getCode(), v.getMethodName())) {
                    list.add(m);
                    break;
                }
            }
        });
        return list;
    }

    /**
     * Throws ASSETS_NOT_EXISTS for an unknown txId, whereas issue reports the same case as a
     * failure response.
     */
    public AssetsPublishVO queryPublish(String txId) {
        IssueRecordPO recordPO = issueRecordDao.queryByTxId(txId);
        if (recordPO == null) {
            log.error("query issue record is fail,txId:{}", txId);
            throw new DappException(ErrorEnums.ASSETS_NOT_EXISTS);
        }
        return convertIssueRecordPO(recordPO);
    }

    /**
     * Copies the record by property name, then attaches the function rows stored under the same
     * txId as datas; with no rows, datas keeps whatever the bean copy produced.
     */
    private AssetsPublishVO convertIssueRecordPO(IssueRecordPO recordPO) {
        AssetsPublishVO vo = BeanConvertor.convertBean(recordPO, AssetsPublishVO.class);
        List<IssueFunctionPO> functionPOS = issueFunctionDao.queryByTxId(recordPO.getTxId());
        if (CollectionUtils.isNotEmpty(functionPOS)) {
            List<AssetsPublishFuncVO> assetsPublishFuncVOList = Lists.newArrayList();
            functionPOS.forEach(v -> {
                assetsPublishFuncVOList.add(BeanConvertor.convertBean(v, AssetsPublishFuncVO.class));
            });
            vo.setDatas(assetsPublishFuncVOList);
        }
        return vo;
    }

    /**
     * Converts the configured contract section to a ContractVO and fills its address from a newly
     * constructed SeldalorECKey; with no contract section it answers success with no data.
     */
    public RespData<ContractVO> queryContractInfo() {
        ContractVO vo = dataConfigManager.getDataConfig().getContract();
        if (vo == null) {
            log.error("contract info is empty");
            return RespData.success();
        }
        vo = BeanConvertor.convertBean(vo, ContractVO.class);
        vo.setContractAddress(new SeldalorECKey().getHexAddress());
        return RespData.success(vo);
    }

    /**
     * Instantiates a contract for a previously published BD. A missing record, a record not in
     * SUCCESS status or a missing contract section in the data config is returned as a failure
     * response, not thrown.
     */
    public RespData<?> issue(AssetsIssueVO vo) {
        //合约实例化
        log.info("issue-contract start vo:{}", JSON.toJSONString(vo));
        //1.查询issue-record记录
        IssueRecordPO issueRecordPO = issueRecordDao.queryByTxId(vo.getTxId());
        if (issueRecordPO == null) {
            log.error("[issue]query issue-record is fail,txId:{}", vo.getTxId());
            return RespData.fail(ErrorEnums.ASSETS_NOT_EXISTS);
        }
        //2.检查状态，发布成功状态才可以发起实例化操作
        if (CommonStatusEnum.fromCode(issueRecordPO.getStatus()) != CommonStatusEnum.SUCCESS) {
            log.error("[issue]assets is not publish,txId:{}", vo.getTxId());
            return RespData.fail(ErrorEnums.ASSETS_NOT_PUBLISH);
        }
        // The contract section must exist because its amount is read when the record is built.
        if (dataConfigManager.getDataConfig().getContract() == null) {
            log.error("[issue]contract info is empty,txId:{}", vo.getTxId());
            return RespData.fail(DappError.DAPP_COMMON_ERROR);
        }

        //3.生成txId
        String txId = "tx_id_assets_issue_" + System.currentTimeMillis() + "_" + UUID.randomUUID();
        log.info("issue-contract start issue.contract.txId:{}", txId);

        //4.生成ContractCreateVO
        ContractCreateVO contractCreateVO = new ContractCreateVO();
        contractCreateVO.setTxId(txId);
        contractCreateVO.setSubmitter(dataConfigManager.getDataConfig().getOwnerAddress());
        contractCreateVO.setBdCode(issueRecordPO.getBdCode());
        // The from address equals the submitter, which is the configured owner address.
        contractCreateVO.setFromAddr(contractCreateVO.getSubmitter());
        contractCreateVO.setName(vo.getAssetsName());
        contractCreateVO.setSymbol(vo.getAssetsCode());
        contractCreateVO.setContractAddress(vo.getContractAddress());
        contractCreateVO.setContractor(vo.getContractInitMethod());
        contractCreateVO.setSourceCode(vo.getContractCode());
        // Init args arrive as one comma-separated string; split drops trailing empty entries, so
        // "a,b," becomes [a, b] while "a,,b" keeps the empty middle entry.
        contractCreateVO.setInitArgs(vo.getContractInitArgs().split(","));

        //5.生成签名
        String signValue = signatureService.generateSignature(contractCreateVO);
        log.info("signValue:{}", signValue);
        SeldalorECKey submitterKey = dataConfigManager.getByAddress(contractCreateVO.getSubmitter());
        String signature = submitterKey.signMessage(signValue);
        log.info("signature:{}", signature);
        contractCreateVO.setSubmitterSign(signature);

        //6.存储记录数据
        IssueContractRecordPO recordPO = new IssueContractRecordPO();
        recordPO.setTxId(txId);
        recordPO.setBdCode(issueRecordPO.getBdCode());
        recordPO.setAssetsName(vo.getAssetsName());
        recordPO.setAssetsCode(vo.getAssetsCode());
        recordPO.setAssetsType(issueRecordPO.getAssetsType());
        // The amount comes from the configured contract section, not the request, and must parse
        // as a decimal, or BigDecimal throws before anything is stored or submitted.
        recordPO.setAmount(new BigDecimal(dataConfigManager.getDataConfig().getContract().getAmount()));
        recordPO.setContractAddress(vo.getContractAddress());
        recordPO.setContractInitMethod(vo.getContractInitMethod());
        recordPO.setContractInitArgs(vo.getContractInitArgs());
        recordPO.setContractCode(vo.getContractCode());
        recordPO.setStatus(CommonStatusEnum.PROCESS.getCode());

        //7.持久化与实例化
        txRequired.execute(transactionStatus -> {
            // The record is inserted before contractPublish in one transaction, so a throwing
            // submission leaves no issue-contract record.
            issueContractRecordDao.add(recordPO);
            submitterService.contractPublish(contractCreateVO);
            return null;
        });
        log.info("issue-contract end txId:{}", txId);

        // Returns the new contract transaction ID, which differs from the publish txId passed in.
        return RespData.success(txId);
    }

    /**
     * Throws ASSETS_CONTRACT_NOT_EXISTS when no issue-contract record has this txId.
     */
    public AssetsIssueVO queryIssue(String txId) {
        IssueContractRecordPO recordPO = issueContractRecordDao.queryByTxId(txId);
        if (recordPO == null) {
            log.error("[queryIssue] record is not exists txId:{}", txId);
            throw new DappException(ErrorEnums.ASSETS_CONTRACT_NOT_EXISTS);
        }
        AssetsIssueVO vo = BeanConvertor.convertBean(recordPO, AssetsIssueVO.class);
        log.info("queryIssue.result:{}", vo);
        return vo;
    }

    public AssetsDetailVO queryDetail(String txId) {
        log.info("[queryDetail]txId:{}", txId);
        AssetsIssueVO issueVO = queryIssue(txId);

        // The publish record is found by the bdCode stored on the issue-contract record, not by
        // txId; queryIssue has already thrown if the issue-contract record is missing.
        IssueRecordPO issueRecordPO = issueRecordDao.queryByBdCode(issueVO.getBdCode());
        if (issueRecordPO == null) {
            log.error("[queryDetail]issue record is not exists,txId:{},bdCode:{}", txId, issueVO.getBdCode());
            throw new DappException(ErrorEnums.ASSETS_NOT_EXISTS);
        }
        AssetsPublishVO publishVO = convertIssueRecordPO(issueRecordPO);
        AssetsDetailVO vo = new AssetsDetailVO();
        vo.setPublishData(publishVO);
        vo.setIssueData(issueVO);
        // Both IDs are returned: the publish txId from the located record and the issue txId
        // passed in.
        vo.setPublshTxId(issueRecordPO.getTxId());
        vo.setIssueTxId(txId);
        vo.setOwnerAddress(dataConfigManager.getDataConfig().getOwnerAddress());
        log.info("[queryDetail]result:{}",vo);
        return vo;
    }
}
