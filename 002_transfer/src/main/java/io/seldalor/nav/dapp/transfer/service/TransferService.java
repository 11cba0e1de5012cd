/*
 * Handles asset transfers by invoking a token contract. transferSave checks and parses the amount,
 * picks a large or normal contract method by comparing it with LARGE_AMOUNT, finds an issued
 * contract for the asset code, builds and signs the call through buildVo, stores a PROCESS
 * transfer record under the call's txId and then submits the call. modifyStatus later finds that
 * record by txId and writes the new status. The other methods return transfer or issued-contract
 * records from the two DAOs, either as they are or cut down to code and name pairs.
 */
package io.seldalor.nav.dapp.transfer.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sofa.ark.spi.service.ArkInject;

import io.seldalor.nav.crypto.SeldalorECKey;
import io.seldalor.nav.crypto.utils.IdGenerator;
import io.seldalor.nav.dapp.transfer.config.DataConfigManager;
import io.seldalor.nav.dapp.transfer.config.TransferMethod;
import io.seldalor.nav.dapp.transfer.constant.Constants;
import io.seldalor.nav.dapp.transfer.dao.IssueContractRecordDao;
import io.seldalor.nav.dapp.transfer.dao.TransferRecordDao;
import io.seldalor.nav.dapp.transfer.dao.po.IssueContractRecordPO;
import io.seldalor.nav.dapp.transfer.dao.po.TransferRecordPO;
import io.seldalor.nav.dapp.transfer.enums.CommonStatusEnum;
import io.seldalor.nav.dapp.transfer.util.AmountUtil;
import io.seldalor.nav.dapp.transfer.util.BeanConvertor;
import io.seldalor.nav.dapp.transfer.vo.QueryTransferReqVO;
import io.seldalor.nav.dapp.transfer.vo.TransferVO;
import io.seldalor.nav.drs.api.ISignatureService;
import io.seldalor.nav.drs.api.ISubmitterService;
import io.seldalor.nav.drs.api.model.RespData;
import io.seldalor.nav.drs.api.model.contract.ContractInvokeVO;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TransferService {
    private static final Logger log = LoggerFactory.getLogger(TransferService.class);

    /**
     * Both services are injected through SOFAArk's ArkInject rather than Spring, so they come from
     * the Ark container.
     */
    @ArkInject
    private ISubmitterService iSubmitterService;
    @ArkInject
    private ISignatureService iSignatureService;
    /**
     * With required = false, the service can start even if no bean of this DAO type exists.
     */
    @Autowired(required = false)
    private IssueContractRecordDao issueContractRecordDao;

    @Autowired(required = false)
    private TransferRecordDao transferRecordDao;

    /**
     * The boundary is inclusive: 100000 picks the LARGE method, while 99999.99999999 picks NORMAL.
     */
    BigDecimal LARGE_AMOUNT = new BigDecimal("100000.00000000");
    @Autowired
    private DataConfigManager dataConfigManager;

    public RespData transferSave(TransferVO vo) {
        // The amount must pass AmountUtil.isLegal before new BigDecimal parses it below, so
        // strings that this check rejects never reach the parser.
        if (!AmountUtil.isLegal(vo.getAmount())) {
            log.warn("验证失败vo：{}", vo);
            return RespData.fail("999999", "amount is legal");
        }
        BigDecimal amount = new BigDecimal(vo.getAmount());
        // 大额、小额选择

        TransferRecordPO po = BeanConvertor.convertBean(vo, TransferRecordPO.class);
        TransferMethod method;
        if (amount.compareTo(LARGE_AMOUNT) >= 0) {
            method = dataConfigManager.getMethod(Constants.LARGE);
        } else {
            method = dataConfigManager.getMethod(Constants.NORMAL);
        }
        SeldalorECKey seldalorECKey = dataConfigManager.getByAddress(vo.getFromAddress());
        // The asset must have an issue record with SUCCESS status, otherwise nothing is stored or
        // submitted.
        Optional<IssueContractRecordPO> contract = getContractAddress(vo.getAssetsCode());
        if (!contract.isPresent()) {
            log.warn("assets not exist or available：{}", vo.getAssetsCode());
            return RespData.fail("999999", "assets not exist or available");
        }
        // The decimal amount becomes the BigInteger passed to the contract, and 8 is the scale
        // argument AmountUtil uses for that conversion.
        BigInteger bigInteger = AmountUtil.transRSAmount2ContractAmount(amount, 8);
        Object[] args = new Object[]{vo.getToAddress(), bigInteger};
        ContractInvokeVO invokeVO = buildVo(seldalorECKey,
                contract.get().getBdCode(), contract.get().getContractAddress(), method.getMethodSign(), args);
        // The record starts as PROCESS and takes the txId that buildVo generated, so modifyStatus
        // can later find it by that id.
        po.setStatus(CommonStatusEnum.PROCESS.getCode());
        po.setCreateTime(new Date());
        po.setTxId(invokeVO.getTxId());
        // The amount field is overwritten with the parsed BigDecimal, replacing whatever the bean
        // copy took from the string in vo.
        po.setAmount(amount);
        // The record is saved before the invocation is submitted, so a status update for this txId
        // already has a row to find.
        transferRecordDao.add(po);
        iSubmitterService.contractInvoke(invokeVO);
        return RespData.success(po);
    }

    public RespData transferList() {
        List<TransferRecordPO> list = transferRecordDao.queryByList(new TransferRecordPO());
        return RespData.success(list);
    }

    public RespData assetsList(QueryTransferReqVO vo) {
        List<TransferRecordPO> transferRecordPOS = transferRecordDao.queryByList(new TransferRecordPO());
        return RespData.success(transferRecordPOS);
    }

    /**
     * The same key supplies both the from and submitter addresses, and it also produces the final
     * signature.
     */
    public ContractInvokeVO buildVo(SeldalorECKey seldalorECKey, String bdCode, String contractAddress, String method, Object[] args) {
        ContractInvokeVO vo = new ContractInvokeVO();
        vo.setFrom(seldalorECKey.getHexAddress());
        vo.setMethodSignature(method);
        vo.setArgs(args);
        vo.setTo(contractAddress);
        vo.setFunctionName("transfer");
        vo.setSubmitter(seldalorECKey.getHexAddress());
        vo.setBdCode(bdCode);
        // The txId hashes the JSON of the fields set so far together with the current millisecond,
        // so two identical requests made at different times get different ids.
        vo.setTxId(IdGenerator.generate64TxId(JSON.toJSONString(vo) + System.currentTimeMillis()));
        // The signature is produced after the txId is set, and submitterSign is set last, so the
        // data given to generateSignature includes the txId but not the signature.
        vo.setSubmitterSign(seldalorECKey.signMessage(iSignatureService.generateSignature(vo)));
        return vo;
    }

    /**
     * The result is the first record in DAO order whose status equals the SUCCESS code, or empty
     * if no record for the asset code has that status.
     */
    private Optional<IssueContractRecordPO> getContractAddress(String assetCode) {
        IssueContractRecordPO condition = new IssueContractRecordPO();
        condition.setAssetsCode(assetCode);
        List<IssueContractRecordPO> pos = issueContractRecordDao.queryByList(condition);
        return pos.stream().filter(po -> po.getStatus().equals(CommonStatusEnum.SUCCESS.getCode())).findFirst();
    }

    /**
     * If no record matches the txId, the method logs and returns without writing anything.
     */
    public void modifyStatus(String type, String txId, String status, String errorMsg) {
        TransferRecordPO transferRecordPO = transferRecordDao.queryByTxId(txId);
        if (transferRecordPO == null) {
            log.warn("can't find po txId:{}", txId);
            return;
        }
        // Only the id, status and updateTime are set on the update object, and errorMsg appears
        // only in the log.
        TransferRecordPO po = new TransferRecordPO();
        po.setId(transferRecordPO.getId());
        po.setStatus(status);
        po.setUpdateTime(new Date());
        log.info("update txId:{} status:{}, errorMsg:{}", txId, status, errorMsg);
        transferRecordDao.updateByCondition(po);
    }

    /**
     * Every issue record is included whatever its status, each reduced to a JSON object holding
     * only assetsCode and assetsName.
     */
    public RespData assetCodeList() {
        List<IssueContractRecordPO> list = issueContractRecordDao.queryByList(new IssueContractRecordPO());
        List rs = list.stream().map(item -> {
            JSONObject json = new JSONObject();
            json.put("assetsCode", item.getAssetsCode());
            json.put("assetsName", item.getAssetsName());
            return json;
        }).collect(Collectors.toList());
        return RespData.success(rs);
    }

    public RespData issueList() {
        List list = issueContractRecordDao.queryByList(new IssueContractRecordPO());
        return RespData.success(list);
    }
}
