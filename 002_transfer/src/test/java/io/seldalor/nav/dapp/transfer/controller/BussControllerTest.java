/*
 * Checks the identity, dictionary, address and record-list endpoints and the order of the checks
 * in /transfer/save. Users are picked by index from DataConfigManager, and the one at index 1 is
 * expected to carry the desc Alice.
 */
package io.seldalor.nav.dapp.transfer.controller;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.seldalor.nav.dapp.transfer.config.DataConfigManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class BussControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    DataConfigManager dataConfigManager;

    ResultActions postJson(String path, String body) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void identitySaveStoresRowsAsProcess() throws Exception {
        String alice = dataConfigManager.getUsers().get(1);
        postJson("/identity/save", "{\"userAddress\":\"" + alice + "\",\"identities\":[{\"address\":\"" + alice
                + "\",\"gender\":\"F\",\"country\":\"France\",\"residence\":\"Paris\",\"hasPermission\":true}]}")
                .andExpect(jsonPath("$.code").value("000000"));
        // Read at once after the save, so both statuses are still PROCESS, and userDesc comes from
        // DataConfigManager's map.
        mvc.perform(post("/identity/list"))
                .andExpect(jsonPath("$.data[?(@.address == '" + alice + "')].identityStatus").value(hasItem("PROCESS")))
                .andExpect(jsonPath("$.data[?(@.address == '" + alice + "')].permissionStatus").value(hasItem("PROCESS")))
                .andExpect(jsonPath("$.data[?(@.address == '" + alice + "')].userDesc").value(hasItem("Alice")));
    }

    @Test
    void identitySaveWithoutUserAddressIsRejected() throws Exception {
        // The missing userAddress is rejected with HTTP 400, not with a 999999 code in the body.
        postJson("/identity/save", "{\"identities\":[]}").andExpect(status().isBadRequest());
    }

    @Test
    void dictAndAddressLists() throws Exception {
        mvc.perform(post("/dict/list")).andExpect(jsonPath("$.data.China").value("中国"));
        // Three entries, with the configured owner address first.
        mvc.perform(post("/address/list"))
                .andExpect(jsonPath("$.data.length()").value(3))
                .andExpect(jsonPath("$.data[0]").value(dataConfigManager.getDataConfig().getOwnerAddress()));
    }

    @Test
    void recordListsAnswer() throws Exception {
        // Each list answers with the success code and an array, even when the array is empty.
        for (String path : new String[]{"/transfer/list", "/issue/list", "/assetCode/list"}) {
            mvc.perform(post(path)).andExpect(jsonPath("$.code").value("000000")).andExpect(jsonPath("$.data").isArray());
        }
        // /assets/list needs a JSON body, but {} is enough since none of it is read.
        postJson("/assets/list", "{}").andExpect(jsonPath("$.data").isArray());
    }

    @Test
    void transferWithIllegalAmountOrUnknownAssetFails() throws Exception {
        String from = dataConfigManager.getUsers().get(1);
        String to = dataConfigManager.getUsers().get(2);
        String body = "{\"fromAddress\":\"" + from + "\",\"toAddress\":\"" + to + "\",\"assetsCode\":\"%s\",\"amount\":\"%s\"}";
        // 1.000000001 has nine decimals, so isLegal fails. The amount message comes back even
        // though NONE is also unknown, which shows the amount is checked before the asset. The
        // legal amount 1 then reaches the asset check.
        postJson("/transfer/save", String.format(body, "NONE", "1.000000001"))
                .andExpect(jsonPath("$.code").value("999999")).andExpect(jsonPath("$.msg").value("amount is legal"));
        postJson("/transfer/save", String.format(body, "NONE", "1"))
                .andExpect(jsonPath("$.code").value("999999")).andExpect(jsonPath("$.msg").value("assets not exist or available"));
    }
}
