package com.calvatro.product.soa;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/** The business layer's SOA services (002, 003, 004), called through the SOA stand-in as other systems call them. */
class SoaServicesTest extends ProgramTest {

    /** 002: a dictionary's entries, by its name. */
    @Test
    void dictServiceAnswersTheEntriesOfTheNamedDictionary() throws Exception {
        long dictId = newId();
        String name = "dict-" + dictId;
        jdbc.update("INSERT INTO sku_dict (id, company_id, name) VALUES (?, ?, ?)", dictId, COMPANY_ID, name);
        jdbc.update("INSERT INTO sku_dict_detail (id, company_id, dict_id, lable, value) VALUES (?, ?, ?, 'Tablet', '1'), (?, ?, ?, 'Capsule', '2')",
                newId(), COMPANY_ID, dictId, newId(), COMPANY_ID, dictId);

        JsonNode answer = soa("DictService", "getByName", name);

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(answer.path("data").findValuesAsText("lable")).containsExactly("Tablet", "Capsule");
        assertThat(answer.path("data").findValuesAsText("value")).containsExactly("1", "2");
    }

    /** 004: per merchant and SKU, the merchant's channels split into sellable, unsellable and closed. */
    @Test
    void merchantProductChannelInfoSplitsTheMerchantsChannels() throws Exception {
        String sku = "sku-" + newId();
        // merchant 1001 opens channels 110001 and 210011 (stubs/src/main/resources/stub-data/merchant.json)
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, data_type, store_id, merchant_id, code, channel_code, can_sale) VALUES (?, ?, 0, 2, -1, 1001, ?, '110001', 0)",
                newId(), COMPANY_ID, sku);

        JsonNode answer = soa("QueryMerchantProductChannelInfoService", "queryMerchantProductChannelInfo",
                list(map("merchantId", 1001, "skuId", sku)));

        JsonNode info = answer.path("data").get(0);
        assertThat(info.path("skuId").asText()).isEqualTo(sku);
        assertThat(texts(info.path("openedChannelCode").get(0).path("cannotSaleChannelCodeList"))).containsExactly("110001");
        assertThat(texts(info.path("openedChannelCode").get(0).path("canSaleChannelCodeList"))).isEmpty();
        assertThat(texts(info.path("closedChannelCode"))).containsExactly("210011");
    }

    /** 003: the visible children of a category, two levels down; hidden ones are left out. */
    @Test
    void categoryReadServiceListsVisibleChildrenTwoLevelsDown() throws Exception {
        long root = newId(), child = newId(), hidden = newId(), grandchild = newId();
        String sql = "INSERT INTO category (id, company_id, is_deleted, is_visible, parent_id, name, level, type, list_sort) VALUES (?, ?, 0, ?, ?, ?, ?, 1, 0)";
        jdbc.update(sql, root, COMPANY_ID, 1, 0L, "root", 1);
        jdbc.update(sql, child, COMPANY_ID, 1, root, "child", 2);
        jdbc.update(sql, hidden, COMPANY_ID, 0, root, "hidden", 2);
        jdbc.update(sql, grandchild, COMPANY_ID, 1, child, "grandchild", 3);

        JsonNode answer = soa("CategoryReadService", "listChildrenCategory", map("parentId", root, "treeHigh", 2));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(answer.path("data").findValuesAsText("name")).containsExactly("child", "grandchild");
    }

    /** 003: a store product of the product form answers the barcodes given there, one row each, is found by one of them, and in the store product page asked with a result switch and a barcode. */
    @Test
    void storeProductOfTheFormAnswersItsBarcodes() throws Exception {
        String code = "bc" + newId();
        long storeProduct = dispatchedToStore(merchantProductOfTheForm(code, "69" + code, "68" + code), 2001);
        Map<String, Object> noExtras = map();
        for (String part : ("DescribeInfo Category Brand Price Dismount Media Calc ServiceClass FrontCategory ProductLimit Stock StoreInfo Spu SubPrice"
                + " ExtInfo CustomMedia ReferenceSettlementPrice CanSale CombineInfo").split(" ")) {
            noExtras.put("query" + part, false);
        }

        JsonNode rows = soa("MpBarCodeReadService", "getMerchantProductBarCode", map("type", 2, "dataType", 3, "mpId", storeProduct));
        JsonNode found = soa("MpBarCodeReadService", "getMerchantProductBarCode", map("type", 1, "barCode", "68" + code, "merchantId", 1001, "storeId", 2001));
        JsonNode page = soa("MerchantProductReadService", "listMerchantProductByPage", map("currentPage", 1, "itemsPerPage", 10, "dataType", 3,
                "storeIds", list(2001), "codes", list(code), "barCode", "68" + code, "resultSwitch", noExtras));

        assertThat(rows.path("data").findValuesAsText("barCode")).containsExactly("69" + code, "68" + code);
        assertThat(found.path("data").findValuesAsText("code")).containsExactly(code);
        assertThat(page.path("data").path("data").findValuesAsText("barCode")).containsExactly("69" + code + ",68" + code);
    }

    /** A request the service refuses answers the service's error code, not a server error. */
    @Test
    void refusedRequestAnswersItsBusinessCode() throws Exception {
        JsonNode answer = soa("CategoryAddService", "categoryAddByProduct", map("mpIdList", Collections.emptyList()));

        assertThat(answer.path("code").asText()).isEqualTo("150000");
        assertThat(answer.path("flag").asBoolean()).isFalse();
    }

    /** 002: an error inside a logged service reaches its caller instead of an empty success. */
    @Test
    void loggedServiceAnswersItsError() throws Exception {
        JsonNode answer = soa("StoreProductDeleteService", "delete", map("productIdList", Collections.emptyList()));

        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("791001");
    }

    private static List<String> texts(JsonNode array) {
        List<String> texts = new ArrayList<>();
        array.forEach(node -> texts.add(node.asText()));
        return texts;
    }

    /** 002: changing the delivery code of a store product that does not exist answers a failure, not success. */
    @Test
    void chanageThirdCodeOfAnUnknownStoreProductAnswersAFailure() throws Exception {
        JsonNode answer = soa("StoreStockWriteService", "chanageThirdCode",
                map("storeProductId", newId(), "warehouseId", -1, "thirdProductCode", "T" + newId()));

        assertThat(answer.path("code").asText()).as(answer.toString()).isNotEqualTo("0");
    }
}
