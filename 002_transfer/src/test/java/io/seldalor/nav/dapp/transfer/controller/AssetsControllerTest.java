/*
 * Calls the assets endpoints through MockMvc against the real beans. It checks that a publish is
 * stored as PROCESS with its functions resolved from config, that an empty function list fails
 * with the common code 999999, and that queryContractInfo gives a new address on each call. It
 * also checks that an unknown publish, an issue on a publish not yet SUCCESS, and an unknown issue
 * give 220001, 220002 and 220003 in turn. Each status is read straight after the call, while the
 * chain's result is still pending.
 */
package io.seldalor.nav.dapp.transfer.controller;

import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import io.seldalor.nav.dapp.transfer.service.AssetsService;
import io.seldalor.nav.dapp.transfer.vo.ContractVO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class AssetsControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    AssetsService assetsService;

    /**
     * Returns $.data of the publish response, which is its txId.
     */
    String publish(String body) throws Exception {
        String resp = mvc.perform(post("/assets/publish").contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(resp, "$.data");
    }

    @Test
    void publishStoresRecordAndFunctionsAsProcess() throws Exception {
        // "large" is stored as LARGE and UNKNOWN is dropped, so two functions remain. Their
        // methodSign and permission come from the configured methods.
        String txId = publish("{\"bdCode\":\"BD_PUBLISH_TEST\",\"assetsType\":\"PUB\","
                + "\"datas\":[{\"methodName\":\"large\"},{\"methodName\":\"UNKNOWN\"},{\"methodName\":\"NORMAL\"}]}");
        mvc.perform(get("/assets/queryPublish").param("txId", txId))
                .andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data.status").value("PROCESS"))
                .andExpect(jsonPath("$.data.bdCode").value("BD_PUBLISH_TEST"))
                .andExpect(jsonPath("$.data.datas.length()").value(2))
                .andExpect(jsonPath("$.data.datas[0].methodName").value("LARGE"))
                .andExpect(jsonPath("$.data.datas[0].methodSign").value("largeTransfer(address,uint256)"))
                .andExpect(jsonPath("$.data.datas[1].permission").value("NORMAL_TRANSFER"));
    }

    @Test
    void publishWithoutFunctionsFails() throws Exception {
        // With no function at all, the publish is refused with DAPP_COMMON_ERROR's code.
        mvc.perform(post("/assets/publish").contentType(MediaType.APPLICATION_JSON).content("{\"bdCode\":\"BD_EMPTY\",\"datas\":[]}"))
                .andExpect(jsonPath("$.code").value("999999"));
    }

    @Test
    void queryContractInfoGivesANewAddressOnTheTemplate() throws Exception {
        // The address is 40 lowercase hex characters with no 0x. The init method and amount come
        // from the configured template.
        mvc.perform(get("/assets/queryContractInfo"))
                .andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data.contractAddress").value(matchesPattern("[0-9a-f]{40}")))
                .andExpect(jsonPath("$.data.contractInitMethod").value("init(string,string,uint256)"))
                .andExpect(jsonPath("$.data.amount").value("100000000"));
        // Each caller keeps its own address; the configured template is not written to.
        ContractVO first = assetsService.queryContractInfo().getData();
        ContractVO second = assetsService.queryContractInfo().getData();
        // The two calls differ, so each one makes a new address rather than reusing the last.
        assertNotEquals(first.getContractAddress(), second.getContractAddress());
    }

    @Test
    void unknownOrUnpublishedAssetsFail() throws Exception {
        mvc.perform(get("/assets/queryPublish").param("txId", "unknown"))
                .andExpect(jsonPath("$.code").value("220001"));
        String txId = publish("{\"bdCode\":\"BD_NOT_YET\",\"datas\":[{\"methodName\":\"LARGE\"}]}");
        // The issue is asked for just after the publish, before its SUCCESS has come back, so it
        // is refused with 220002.
        mvc.perform(post("/assets/issue").contentType(MediaType.APPLICATION_JSON).content("{\"txId\":\"" + txId + "\"}"))
                .andExpect(jsonPath("$.code").value("220002"));
        mvc.perform(get("/assets/queryIssue").param("txId", "unknown"))
                .andExpect(jsonPath("$.code").value("220003"));
    }
}
