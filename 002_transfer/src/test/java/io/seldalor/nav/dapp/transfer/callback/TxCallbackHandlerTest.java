/*
 * Runs full flows through MockMvc: publish, issue and two transfers, then identity with
 * permission, then a FAIL result handed straight to handle. Results reach the records only after
 * the submitter's callback runs on TxCallbackHandler's pool, so every check goes through await,
 * which polls for up to 10 seconds. submitterService is a spy on the real bean, so submissions
 * still go through while the test can capture the contractInvoke arguments. The tests pick
 * configured users by index from DataConfigManager.
 */
package io.seldalor.nav.dapp.transfer.callback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;
import com.jayway.jsonpath.JsonPath;

import io.seldalor.nav.dapp.transfer.config.DataConfigManager;
import io.seldalor.nav.dapp.transfer.dao.IssueRecordDao;
import io.seldalor.nav.dapp.transfer.dao.po.IssueRecordPO;
import io.seldalor.nav.drs.api.ISubmitterService;
import io.seldalor.nav.drs.api.enums.ActionTypeEnum;
import io.seldalor.nav.drs.api.model.TransactionPO;
import io.seldalor.nav.drs.api.model.contract.ContractInvokeVO;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The chain's results, sealed by the host stand-in about a second or two after each submission.
 */
@SpringBootTest
@AutoConfigureMockMvc
class TxCallbackHandlerTest {

    @Autowired
    MockMvc mvc;
    @SpyBean
    ISubmitterService submitterService;
    @Autowired
    TxCallbackHandler txCallbackHandler;
    @Autowired
    IssueRecordDao issueRecordDao;
    @Autowired
    DataConfigManager dataConfigManager;

    /**
     * Sends the request as JSON and returns the raw body whatever the HTTP status; it asserts
     * nothing.
     */
    String body(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON)).andReturn().getResponse().getContentAsString();
    }

    /**
     * The condition is checked before each 100 ms sleep, so one that is already true returns at
     * once. After 10 000 ms the next false result fails with "timed out", and an exception from
     * the condition ends the wait at once.
     */
    void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(100);
        }
    }

    /**
     * A JsonPath filter returns a list of every matching row, which may be empty; the result is
     * true if any of those rows has the status.
     */
    boolean hasStatus(String resp, String path, String status) {
        List<String> statuses = JsonPath.read(resp, path);
        return statuses.contains(status);
    }

    @Test
    void publishIssueAndTransferReachSuccess() throws Exception {
        // $.data of the publish response is the publish txId that the later steps refer to.
        String publishTx = JsonPath.read(body(post("/assets/publish").content(
                "{\"bdCode\":\"BD_FLOW\",\"assetsType\":\"FLW\",\"datas\":[{\"methodName\":\"LARGE\"},{\"methodName\":\"NORMAL\"}]}")), "$.data");
        // A second publish of the same bdCode, as on a retry, leaves queryDetail working.
        body(post("/assets/publish").content("{\"bdCode\":\"BD_FLOW\",\"datas\":[{\"methodName\":\"LARGE\"}]}"));
        // Waits until the chain's result has marked the publish SUCCESS.
        await(() -> body(get("/assets/queryPublish").param("txId", publishTx)).contains("\"status\":\"SUCCESS\""));
        // The block height from the callback is stored along with the status.
        assertTrue(issueRecordDao.queryByTxId(publishTx).getBlockHeight() > 0);

        // The contract template with a fresh address; the test adds the publish txId, a name and
        // the code, then posts the whole object as the issue body.
        JSONObject issue = JSONObject.parseObject(body(get("/assets/queryContractInfo"))).getJSONObject("data");
        issue.put("txId", publishTx);
        issue.put("assetsName", "Flow Assets");
        issue.put("assetsCode", "FLW");
        String issueTx = JsonPath.read(body(post("/assets/issue").content(issue.toJSONString())), "$.data");
        await(() -> body(get("/assets/queryIssue").param("txId", issueTx)).contains("\"status\":\"SUCCESS\""));
        // datas.length() must be 2, the first publish's functions, which shows that the
        // one-function retry did not replace them.
        mvc.perform(get("/assets/queryDetail").param("txId", issueTx))
                .andExpect(jsonPath("$.data.publshTxId").value(publishTx))
                .andExpect(jsonPath("$.data.publishData.datas.length()").value(2))
                .andExpect(jsonPath("$.data.issueData.contractAddress").value(issue.getString("contractAddress")))
                .andExpect(jsonPath("$.data.ownerAddress").value(dataConfigManager.getDataConfig().getOwnerAddress()));

        // A transfer from the first configured user to the second, with %s filled in with the
        // amount.
        String transfer = "{\"fromAddress\":\"" + dataConfigManager.getUsers().get(0) + "\",\"toAddress\":\""
                + dataConfigManager.getUsers().get(1) + "\",\"assetsCode\":\"FLW\",\"amount\":\"%s\"}";
        // These two amounts sit on either side of the split that the captured signatures check:
        // 100000 goes through largeTransfer and 99999.99999999 through normalTransfer.
        String largeTx = JsonPath.read(body(post("/transfer/save").content(String.format(transfer, "100000"))), "$.data.txId");
        String normalTx = JsonPath.read(body(post("/transfer/save").content(String.format(transfer, "99999.99999999"))), "$.data.txId");
        for (String txId : new String[]{largeTx, normalTx}) {
            await(() -> hasStatus(body(post("/transfer/list")), "$.data[?(@.txId == '" + txId + "')].status", "SUCCESS"));
        }
        ArgumentCaptor<ContractInvokeVO> invokes = ArgumentCaptor.forClass(ContractInvokeVO.class);
        // Captures are in call order, and the saves run one after the other, so index 0 is the
        // 100000 transfer.
        verify(submitterService, times(2)).contractInvoke(invokes.capture());
        assertEquals("largeTransfer(address,uint256)", invokes.getAllValues().get(0).getMethodSignature());
        assertEquals("normalTransfer(address,uint256)", invokes.getAllValues().get(1).getMethodSignature());
    }

    @Test
    void identityAndPermissionReachSuccess() throws Exception {
        // The third configured user. A single save carries an identity with hasPermission true, so
        // both a KYC result and a permission result must come back.
        String bob = dataConfigManager.getUsers().get(2);
        body(post("/identity/save").content("{\"userAddress\":\"" + bob + "\",\"identities\":[{\"address\":\"" + bob
                + "\",\"gender\":\"M\",\"country\":\"Japan\",\"residence\":\"Tokyo\",\"hasPermission\":true}]}"));
        String bobRow = "$.data[?(@.address == '" + bob + "')].";
        // Both columns are read from the same list body, so both results must have arrived by one
        // poll.
        await(() -> {
            String list = body(post("/identity/list"));
            return hasStatus(list, bobRow + "identityStatus", "SUCCESS") && hasStatus(list, bobRow + "permissionStatus", "SUCCESS");
        });
    }

    @Test
    void failResultIsStoredWithItsMessage() throws Exception {
        // The PROCESS row is inserted directly, so nothing is submitted. handle is then given the
        // FAIL result that a chain callback would carry.
        IssueRecordPO record = new IssueRecordPO();
        record.setTxId("tx_id_assets_publish_fail");
        record.setStatus("PROCESS");
        issueRecordDao.add(record);
        TransactionPO tx = new TransactionPO();
        tx.setTxId(record.getTxId());
        tx.setActionType(ActionTypeEnum.BD_PUBLISH.getCode());
        tx.setStatus("FAIL");
        tx.setErrorMsg("bd exists");
        tx.setBlockHeight(7L);
        txCallbackHandler.handle(tx);
        // handle returns before the row is updated, hence the poll.
        await(() -> "FAIL".equals(issueRecordDao.queryByTxId(record.getTxId()).getStatus()));
        assertEquals("bd exists", issueRecordDao.queryByTxId(record.getTxId()).getErrorMsg());
    }
}
