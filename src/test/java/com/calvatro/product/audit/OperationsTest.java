package com.calvatro.product.audit;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Collections;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

/**
 * Operations: service shops and special channel settings; the store product task list;
 * and product reads other systems make through requests of the SOA contract.
 */
class OperationsTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A service shop is stored with its name, address, city and hours, and read back. */
    @Test
    void serviceShopIsAddedAndRead() throws Exception {
        String shopCode = "shop-" + newId();
        long id = post("/serviceShopInfo/add", map("shopCode", shopCode, "shopName", "Harbour", "cityCode", 3101, "cityName", "Shanghai",
                "detailAddress", "1 Bund Road", "longitude", "121.49", "businessStartTime", "09:30")).path("data").asLong();

        JsonNode shop = JSON.readTree(http.getForObject("/serviceShopInfo/getById?id=" + id, String.class)).path("data");
        assertThat(shop.path("shopName").asText()).isEqualTo("Harbour");
        assertThat(shop.path("detailAddress").asText()).isEqualTo("1 Bund Road");
        assertThat(shop.path("cityName").asText()).isEqualTo("Shanghai");
        assertThat(shop.path("businessStartTime").asText()).isEqualTo("09:30");
    }

    /** A shop keeps its own shop code on update, but cannot take the one that another shop holds. */
    @Test
    void serviceShopUpdateToAnotherShopsCodeIsRefused() throws Exception {
        String taken = "shop-" + newId(), own = "shop-" + newId();
        post("/serviceShopInfo/add", map("shopCode", taken, "shopName", "Harbour"));
        long other = post("/serviceShopInfo/add", map("shopCode", own, "shopName", "Bund")).path("data").asLong();

        assertThat(post("/serviceShopInfo/update", map("id", other, "shopCode", own, "shopName", "Bund 2")).path("code").asText()).isEqualTo("0");
        JsonNode answer = post("/serviceShopInfo/update", map("id", other, "shopCode", taken, "shopName", "Bund"));

        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("209999");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM service_shop_info WHERE shop_code = ?", Integer.class, taken)).isEqualTo(1);
    }

    /** The channels an edit sets on a module are the ones its page and module read show. */
    @Test
    void specialChannelEditIsRead() throws Exception {
        long id = newId();
        int moduleType = (int) (id % 1_000_000_000L) + 10;
        jdbc.update("INSERT INTO special_channel_config (id, company_id, module_type, module_channel_code, is_deleted) VALUES (?, ?, ?, '[]', 0)",
                id, COMPANY_ID, moduleType);

        post("/back/special/channel/config/edit", map("id", id, "moduleType", moduleType,
                "moduleChannelCode", "[{\"channelName\":\"Partner\",\"channelCode\":\"210011\"}]"));

        JsonNode page = post("/back/special/channel/config/page", map("currentPage", 1, "itemsPerPage", 10, "moduleType", moduleType)).path("data").get(0);
        assertThat(page.path("moduleChannelCode").asText()).isEqualTo("210011");
        JsonNode module = post("/back/special/channel/config/getByModuleType", moduleType).path("data").get(0);
        assertThat(module.path("moduleChannelName").asText()).isEqualTo("Partner");
    }

    /** The store product task list pages by the caller's page and filters by status. */
    @Test
    void storeProductTasksAreListed() throws Exception {
        long taskId = newId();
        jdbc.update("INSERT INTO import_task_info (id, source, task_type, status, fail_data_flag, create_time) VALUES (?, 929, 'STORE_PRODUCT_PRICE', 3, 0, NOW())", taskId);

        JsonNode tasks = post("/operation/store/product/list", map("currentPage", 1, "itemsPerPage", 10, "source", "929", "statusList", list(3)));
        assertThat(tasks.path("data").path("listObj").findValuesAsText("taskId")).contains(String.valueOf(taskId));
    }

    /** The SOA reads take the product, the price list and the combine groups that their requests name. */
    @Test
    void soaReadsTakeTheirRequestsMembers() throws Exception {
        long productId = newId(), infoId = newId();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, code, ref_id, channel_code, type_of_product)"
                + " VALUES (?, ?, 0, 3, 1001, 2001, ?, ?, '210011', 0)", productId, COMPANY_ID, "soa-" + productId, infoId);
        jdbc.update("INSERT INTO product_info (id, company_id, is_deleted, type) VALUES (?, ?, 0, 1)", infoId, COMPANY_ID);

        JsonNode product = soa("MerchantProductReadService", "mdtQueryMerchantProductById", map("mpId", productId));
        assertThat(product.path("data").path("code").asText()).isEqualTo("soa-" + productId);
        JsonNode prices = soa("MerchantProductReadService", "listMerchantProductPriceByChannelCode", map("dataType", 3, "channelCode", "210011",
                "merchantProductList", list(map("merchantProductId", productId, "dataType", 3))));
        assertThat(prices.path("code").asText()).isEqualTo("0");
        assertThat(prices.path("data").get(0).path("merchantProductId").asLong()).isEqualTo(productId);
        JsonNode combine = soa("MerchantProductReadService", "validateMpChargingAndCombineRule", map("storeMpId", productId, "typeOfProduct", 4,
                "mpCombineGroups", list(map("mpCombines", Collections.emptyList()))));
        assertThat(combine.path("code").asText()).isEqualTo("105097");
    }
}
