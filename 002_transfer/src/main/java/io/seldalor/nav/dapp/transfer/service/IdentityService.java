/*
 * Registers user identities on the chain and tracks their on-chain KYC and permission status in a
 * local table. saveIdentity signs and submits one KYC setting per identity, plus a permission
 * grant when the identity asks for one, and stores each returned transaction ID with PROCESS
 * status. modifyStatus later finds the row by one of those IDs and writes the reported status and
 * error message. buildKYC and buildAuthPermissionVO assemble and sign these chain requests with
 * the given key. listIdentity returns every row together with its configured user description.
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
import io.seldalor.nav.dapp.transfer.dao.KycInfoDao;
import io.seldalor.nav.dapp.transfer.dao.po.KycInfoPO;
import io.seldalor.nav.dapp.transfer.enums.CommonStatusEnum;
import io.seldalor.nav.dapp.transfer.util.BeanConvertor;
import io.seldalor.nav.dapp.transfer.vo.IdentityReqVO;
import io.seldalor.nav.dapp.transfer.vo.KycInfoVO;
import io.seldalor.nav.drs.api.ISignatureService;
import io.seldalor.nav.drs.api.ISubmitterService;
import io.seldalor.nav.drs.api.enums.ActionTypeEnum;
import io.seldalor.nav.drs.api.model.PageInfo;
import io.seldalor.nav.drs.api.model.RespData;
import io.seldalor.nav.drs.api.model.identity.KYCSettingVO;
import io.seldalor.nav.drs.api.model.permission.AuthPermissionVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class IdentityService {

    private static final Logger log = LoggerFactory.getLogger(IdentityService.class);

    @Autowired
    private KycInfoDao kycInfoDao;
    @ArkInject
    private ISubmitterService iSubmitterService;
    @ArkInject
    private ISignatureService iSignatureService;
    @Autowired
    private DataConfigManager dataConfigManager;

    /**
     * Runs in one Spring transaction, so a runtime exception on any identity rolls back every row
     * inserted in this call, while chain submissions made for earlier identities have already been
     * sent.
     */
    @Transactional
    public RespData saveIdentity(IdentityReqVO vo) {
        // The request's userAddress picks the signing key for every identity in the batch; each
        // identity's own address is only the subject of the requests.
        SeldalorECKey seldalorECKey = dataConfigManager.getByAddress(vo.getUserAddress());
        // The execPermission of the LARGE method is the single permission granted to each identity
        // that asks for one.
        TransferMethod large = dataConfigManager.getMethod(Constants.LARGE);
        vo.getIdentities().stream().forEach(item -> {
            log.info("item:{}", item);
            KycInfoPO po = BeanConvertor.convertBean(item, KycInfoPO.class);
            po.setAddress(item.getAddress());
            //kyc
            JSONObject kycJson = new JSONObject();
            kycJson.put("gender", item.getGender());
            kycJson.put("country", item.getCountry());
            kycJson.put("residence", item.getResidence());
            po.setKYC(kycJson.toJSONString());
            po.setCreateTime(new Date());
            // 解析kyc
            KYCSettingVO setting = buildKYC(item, seldalorECKey);
            log.info("send identity kyc to chain:{}", setting);
            iSubmitterService.settingKYC(setting);
            // Transaction IDs are saved so that modifyStatus can later match status updates to
            // this row.
            po.setTxIdIdentity(setting.getTxId());
            po.setIdentityStatus(CommonStatusEnum.PROCESS.getCode());
            if(item.getHasPermission()){
                //解析权限
                AuthPermissionVO authPermissionVO = buildAuthPermissionVO(item, seldalorECKey, new String[]{large.getExecPermission()});
                po.setTxIdPermission(authPermissionVO.getTxId());
                po.setPermissionStatus(CommonStatusEnum.PROCESS.getCode());
                log.info("send identity permission to chain:{}", authPermissionVO);
                iSubmitterService.authPermission(authPermissionVO);
            }
            log.info("kycInfoDao add:{}", po);
            kycInfoDao.add(po);
        });

        return RespData.success();
    }

    public RespData listIdentity() {
        // Addresses missing from the configured description map get a null userDesc.
        Map<String, String> users = dataConfigManager.getUserDesc();
        List<KycInfoPO> list = kycInfoDao.queryByList(new KycInfoPO());
        list.stream().forEach(item -> {
            item.setUserDesc(users.get(item.getAddress()));
        });
        PageInfo pageInfo = new PageInfo();
        pageInfo.setList(list);
        pageInfo.setTotal(list.size());
        return RespData.success(list);
    }

    /**
     * The txId comes from IdGenerator applied to the JSON of the fields set so far plus the
     * current millis, and it is set before the signature value is computed; submitterSign is set
     * last.
     */
    public KYCSettingVO buildKYC(KycInfoVO infoVO , SeldalorECKey seldalorECKey){
        KYCSettingVO vo = new KYCSettingVO();
        JSONObject kycJson = new JSONObject();
        kycJson.put("gender", infoVO.getGender());
        kycJson.put("country", infoVO.getCountry());
        kycJson.put("residence", infoVO.getResidence());
        vo.setKYC(kycJson.toJSONString());
        vo.setIdentityAddress(infoVO.getAddress());
        vo.setIdentityType("user");
        vo.setSubmitter(seldalorECKey.getHexAddress());
        vo.setBdCode("SystemBD");
        vo.setTxId(IdGenerator.generate64TxId(JSON.toJSONString(vo) + System.currentTimeMillis()));
        String signValue = iSignatureService.generateSignature(vo);
        vo.setSubmitterSign(seldalorECKey.signMessage(signValue));
        return vo;
    }

    /**
     * Built the same way as buildKYC: the txId is derived from the other fields and the current
     * millis and set before signing, and the signature is attached last.
     */
    public AuthPermissionVO buildAuthPermissionVO(KycInfoVO infoVO , SeldalorECKey seldalorECKey ,String[] permissions){
        AuthPermissionVO vo = new AuthPermissionVO();
        vo.setIdentityAddress(infoVO.getAddress());
        vo.setIdentityType("user");
        vo.setPermissionNames(permissions);
        vo.setBdCode("SystemBD");
        vo.setSubmitter(seldalorECKey.getHexAddress());
        vo.setTxId(IdGenerator.generate64TxId(JSON.toJSONString(vo) + System.currentTimeMillis()));
        String signValue = iSignatureService.generateSignature(vo);
        vo.setSubmitterSign(seldalorECKey.signMessage(signValue));
        return vo;
    }

    /**
     * A type equal to the KYC_SETTING code updates the identity status; any other type, null
     * included, is handled as a permission update. An unknown txId only logs a warning and
     * returns.
     */
    public void modifyStatus(String type, String txId, String status, String errorMsg) {
        if (ActionTypeEnum.KYC_SETTING.getCode().equals(type)) {
            KycInfoPO po = new KycInfoPO();
            po.setTxIdIdentity(txId);
            List<KycInfoPO> list = kycInfoDao.queryByList(po);
            if(list.size()==0){
                log.warn("can't find kyc txId:{}",txId);
                return;
            }
            // Only the first matching row's address is copied into the update object, which also
            // still carries the txId it was queried with.
            po.setAddress(list.get(0).getAddress());
            po.setUpdateTime(new Date());
            po.setIdentityErrorMsg(errorMsg);
            po.setIdentityStatus(status);
            kycInfoDao.updateByCondition(po);
        } else {
            KycInfoPO po = new KycInfoPO();
            po.setTxIdPermission(txId);
            List<KycInfoPO> list = kycInfoDao.queryByList(po);
            if(list.size()==0){
                log.warn("can't find permission txId:{}",txId);
                return;
            }
            // Mirrors the KYC branch, but the row is matched by the permission txId and only the
            // permission status and error fields are written.
            po.setAddress(list.get(0).getAddress());
            po.setUpdateTime(new Date());
            po.setPermissionErrorMsg(errorMsg);
            po.setPermissionStatus(status);
            kycInfoDao.updateByCondition(po);
        }
    }
}
