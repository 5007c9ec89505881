/*
 * Tests that merchant and store product prices land on the right rows. Each test seeds product,
 * price or audit rows with jdbc, then changes prices either directly through NormalPriceManage or
 * through the SOA update and dispatch services. It then reads the result back through getPrice,
 * PriceReadService or plain SQL on merchant_product_price and mp_price_audit. Helpers such as
 * newId, soa, map, list, dispatchedToStore and merchantProductOfTheForm come from ProgramTest;
 * price and pendingPriceAudit build the rows this class needs.
 */
package com.calvatro.product.price;

import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.fasterxml.jackson.databind.JsonNode;
import ody.soa.product.enums.SceneEnum;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Merchant and store product prices (the statements of MerchantProductPriceMapper): written through the price
 * manage as the price audits write them, read back through PriceReadService as other systems read
 * them.
 */
class StorePriceTest extends ProgramTest {

    /**
     * The store shared by the first, third and fourth tests; the O2O test uses store 2003 instead.
     */
    private static final long STORE_ID = 2001L;

    /**
     * Writes prices directly, without going through the SOA services, so the first test can seed
     * and change them in its own transactions.
     */
    @Autowired
    private NormalPriceManage normalPriceManage;

    /** A merchant price change stays on the merchant row; a store price change lands on that store product's row. */
    @Test
    void priceChangesLandOnTheRowOfTheProductChanged() throws Exception {
        // One merchant product and two store products that both point at it through
        // merchant_product_id.
        long merchantProduct = newId(), following = newId(), ownPrice = newId();
        // The two store rows differ only in the last parameter, price_level: 1 for following and 2
        // for ownPrice.
        String sql = "INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, merchant_product_id, store_id, code, price_level) VALUES (?, ?, 0, 3, 1001, ?, ?, ?, ?)";
        jdbc.update(sql, following, COMPANY_ID, merchantProduct, STORE_ID, "code-" + following, 1);
        jdbc.update(sql, ownPrice, COMPANY_ID, merchantProduct, STORE_ID, "code-" + ownPrice, 2);
        // All three start at 10. The merchant row passes a null store id, so price gives it
        // dataType 2.
        normalPriceManage.savePriceWithTx(price(merchantProduct, null, 10));
        normalPriceManage.savePriceWithTx(price(following, STORE_ID, 10));
        normalPriceManage.savePriceWithTx(price(ownPrice, STORE_ID, 10));

        // Only the merchant and ownPrice are changed. following is left untouched, so its expected
        // 10 shows that the merchant change to 20 does not spread to store rows.
        normalPriceManage.updatePriceWithTx(price(merchantProduct, null, 20), SceneEnum.updateMerchantProductPrice, null);
        normalPriceManage.updatePriceWithTx(price(ownPrice, STORE_ID, 15), SceneEnum.updateStoreProductPrice, null);

        MerchantProductPriceVO query = new MerchantProductPriceVO();
        query.setMerchantProductId(merchantProduct);
        assertThat(normalPriceManage.getPrice(query).getSalePriceWithTax()).isEqualByComparingTo("20");
        // The read asks by merchant product id and store, and answers one row per store product,
        // keyed by itemId.
        JsonNode answer = soa("PriceReadService", "listStoreMpPriceByMpIds", map("mpIds", list(merchantProduct), "storeId", STORE_ID));
        Map<Long, BigDecimal> storePrices = new HashMap<>();
        answer.path("data").forEach(row -> storePrices.put(row.path("itemId").asLong(), row.path("salePriceWithTax").decimalValue()));
        // Rows are keyed by itemId, so two rows with the same item would collapse and fail this
        // size check.
        assertThat(storePrices).hasSize(2);
        assertThat(storePrices.get(following)).isEqualByComparingTo("10");
        assertThat(storePrices.get(ownPrice)).isEqualByComparingTo("15");
    }

    /** Another system changes a store price of the O2O channel (210011, mode "O+O") where the store sets the price. */
    @Test
    void o2oChannelStorePriceIsChangedByAnotherSystem() throws Exception {
        long merchantProduct = newId(), storeProduct = newId();
        // The store product's code, "o2o-" plus its id, is what the update below sends as skuId.
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, merchant_product_id, store_id, code, channel_code, price_level)"
                + " VALUES (?, ?, 0, 3, 1001, ?, 2003, ?, '210011', 2)", storeProduct, COMPANY_ID, merchantProduct, "o2o-" + storeProduct);
        // Seeds 13 so the expected 19.9 can only come from the update.
        normalPriceManage.savePriceWithTx(price(storeProduct, 2003L, 13));

        JsonNode answer = soa("PriceUpdateService", "updateStoreProductPrice", map("merchantId", 1001, "storeId", 2003, "serialNo", "1",
                "dataList", list(map("skuId", "o2o-" + storeProduct, "price", 19.9))));

        // An empty failList means every entry in dataList was accepted.
        assertThat(answer.path("data").path("failList")).isEmpty();
        JsonNode prices = soa("PriceReadService", "listStoreMpPriceByMpIds", map("mpIds", list(merchantProduct), "storeId", 2003));
        // Only the first row is read, because this merchant product has a single store product in
        // store 2003.
        assertThat(prices.path("data").get(0).path("salePriceWithTax").decimalValue()).isEqualByComparingTo("19.9");
    }

    /** A merchant price change that its store products follow closes their pending price audits as passed. */
    @Test
    void merchantPriceChangeClosesPendingAuditsOfFollowingStoreProducts() throws Exception {
        String code = "pa-" + newId();
        // The barcode is "69" followed by the code. The same code becomes the skuId and serialNo
        // of the update.
        long storeProduct = dispatchedToStore(merchantProductOfTheForm(code, "69" + code), STORE_ID);
        long audit = pendingPriceAudit(storeProduct);

        JsonNode answer = soa("PriceUpdateService", "updateMerchantProductPrice", map("merchantId", 1001, "serialNo", code,
                "dataList", list(map("skuId", code, "price", 13))));

        assertThat(answer.path("data").path("failList")).as(answer.toString()).isEmpty();
        // A store product's price row carries the store product's own id in merchant_product_id,
        // just as price sets merchantProductId to the store product id.
        assertThat(jdbc.queryForObject("SELECT sale_price_with_tax FROM merchant_product_price WHERE merchant_product_id = ?", BigDecimal.class, storeProduct))
                .isEqualByComparingTo("13");
        // The audit was inserted with status 0 and must now read 1.
        assertThat(jdbc.queryForObject("SELECT status FROM mp_price_audit WHERE id = ?", Integer.class, audit)).isEqualTo(1);
    }

    /** A store price change that the dispatch writes at once closes the store product's pending price audits as passed. */
    @Test
    void dispatchedStorePriceChangeClosesPendingAudits() throws Exception {
        String code = "dp-" + newId();
        long storeProduct = dispatchedToStore(merchantProductOfTheForm(code, "69" + code), STORE_ID);
        long audit = pendingPriceAudit(storeProduct);
        // Gives STORE_ID an active warehouse relation with assign_value 100 before the dispatch.
        jdbc.update("INSERT INTO im_warehouse_store_relation (id, company_id, warehouse_id, store_id, assign_value, status, is_deleted) VALUES (?, ?, ?, ?, 100, 1, 0)",
                newId(), COMPANY_ID, newId(), STORE_ID);

        // eager 1 makes the dispatch write the price at once, and allowUpdate 1 lets it update the
        // existing store product.
        JsonNode answer = soa("StoreProductDispatchService", "dispatch", map("allowUpdate", 1, "eager", 1,
                "dispatchDTOList", list(map("code", code, "storeId", STORE_ID, "merchantId", 1001, "salePriceWithTax", 15))));

        // The dispatch reports failures under failDataList, not failList.
        assertThat(answer.path("data").path("failDataList")).as(answer.toString()).isEmpty();
        assertThat(jdbc.queryForObject("SELECT sale_price_with_tax FROM merchant_product_price WHERE merchant_product_id = ?", BigDecimal.class, storeProduct))
                .isEqualByComparingTo("15");
        assertThat(jdbc.queryForObject("SELECT status FROM mp_price_audit WHERE id = ?", Integer.class, audit)).isEqualTo(1);
    }

    /** Adds a pending price audit of the store product and answers its id. */
    private long pendingPriceAudit(long storeProduct) {
        long audit = newId();
        // Status 0 is pending; the tests expect 1 once the price change closes the audit.
        jdbc.update("INSERT INTO mp_price_audit (id, company_id, is_deleted, merchant_id, merchant_product_id, store_id, status) VALUES (?, ?, 0, 1001, ?, ?, 0)",
                audit, COMPANY_ID, storeProduct, STORE_ID);
        return audit;
    }

    /**
     * Builds a price for merchant 1001. A null storeId means a merchant price (dataType 2),
     * anything else a store price (dataType 3). For example, price(id, null, 10) gives dataType 2
     * and 10 with scale 0; the assertions use isEqualByComparingTo, so scale does not matter.
     */
    private static MerchantProductPriceVO price(long productId, Long storeId, int salePrice) {
        MerchantProductPriceVO price = new MerchantProductPriceVO();
        price.setCompanyId(COMPANY_ID);
        price.setMerchantId(1001L);
        price.setMerchantProductId(productId);
        price.setStoreId(storeId);
        price.setDataType(storeId == null ? 2 : 3);
        price.setSalePriceWithTax(BigDecimal.valueOf(salePrice));
        return price;
    }
}
