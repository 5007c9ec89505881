package com.calvatro.product.mp;

import static org.assertj.core.api.Assertions.assertThat;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.openapi.StandardProductSoftDeletedRecordService;
import com.calvatro.product.model.vo.ProductResultVO;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Products made through the program's own routes, as ProductManageImpl writes them: a platform
 * product (data type 1) is a product_info row, a merchant product (2) a merchant_product row with
 * store -1 and its price in merchant_product_prices, a store product (3) a product row with its
 * price in merchant_product_price; the statements that read them follow.
 */
class MerchantProductTest extends ProgramTest {

    private static final long MERCHANT_ID = 1001L;

    private static final long STORE_ID = 2001L;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private StandardProductSoftDeletedRecordService softDeletedRecordService;

    @BeforeEach
    void seedBaseRows() {
        seedProductFormRows();
    }

    /** A merchant product made through the form is listed with its name, and keeps its description. */
    @Test
    void createdMerchantProductIsListedWithItsDescription() throws Exception {
        String code = "mp-" + newId();
        long id = createProduct(2, code);

        JsonNode page = post("/back/mp/product/listMerchantProductInfoByPage", map("currentPage", 1, "itemsPerPage", 10, "filters", map("code", code)));

        assertThat(page.path("data").findValuesAsText("chineseName")).containsExactly("Vitamin C " + code);
        assertThat(jdbc.queryForObject("SELECT store_id FROM merchant_product WHERE id = ?", Long.class, id)).isEqualTo(-1L);
        assertThat(jdbc.queryForList("SELECT content FROM merchant_prod_describe WHERE is_deleted = 0 AND merchant_product_id = ?", String.class, id))
                .contains("<p>" + code + "</p>");
    }

    /** A merchant product dispatched to a store is listed by the store list, with the store price. */
    @Test
    void dispatchedStoreProductIsListedByStoreWithItsPrice() throws Exception {
        String code = "sp-" + newId();
        long storeProduct = dispatchedToStore(createProduct(2, code), STORE_ID);

        JsonNode page = post("/back/mp/product/listStoreProductInfoByPage", map("currentPage", 1, "itemsPerPage", 10, "filters", map("storeId", list(STORE_ID), "code", code)));

        assertThat(page.path("code").asText()).isEqualTo("0");
        assertThat(page.path("data").findValues("id").stream().map(JsonNode::asLong)).containsExactly(storeProduct);
        assertThat(page.path("data").get(0).path("salePriceWithTax").decimalValue()).isEqualByComparingTo("12.5");
    }

    /** The store products of two merchant products, made with their codes alone, go on sale together. */
    @Test
    void storeProductsOfTwoMerchantProductsGoOnSale() throws Exception {
        long first = dispatchedToStore(createProduct(2, "cs-" + newId()), STORE_ID);
        long second = dispatchedToStore(createProduct(2, "cs-" + newId()), STORE_ID);

        JsonNode answer = post("/back/mp/product/storeMpCanSale", map("mpIdList", java.util.Arrays.asList(first, second), "canSale", 1));

        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        assertThat(jdbc.queryForList("SELECT can_sale FROM product WHERE id IN (?, ?)", Integer.class, first, second)).containsExactly(1, 1);
    }

    /** Price changes land on the merchant price and on the store price, and queue the third-party sync. */
    @Test
    void merchantAndStorePriceChangesAreApplied() throws Exception {
        long merchantProduct = createProduct(2, "pr-" + newId());
        long storeProduct = dispatchedToStore(merchantProduct, STORE_ID);
        long otherMerchantProduct = createProduct(2, "pr-" + newId());

        // the price page reads the merchant price row, then sends it back with the new sale price
        JsonNode price = post("/back/price/merchantProductPrice/queryMerchantProductPriceInfo", map("mpIds", list(otherMerchantProduct), "typeOfProduct", 0)).path("data").get(0);
        JsonNode merchantChange = post("/back/price/merchantProductPrice/updateMerchantProductPrice",
                list(map("id", price.path("id").asLong(), "merchantProductId", otherMerchantProduct, "salePriceWithTax", 20)));
        JsonNode storeChange = post("/back/price/merchantProductPrice/updateMerchantProductPrice", list(map("merchantProductId", storeProduct, "salePriceWithTax", 18)));

        assertThat(merchantChange.path("code").asText()).isEqualTo("0");
        assertThat(storeChange.path("code").asText()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT sale_price_with_tax FROM merchant_product_prices WHERE merchant_product_id = ?", java.math.BigDecimal.class, otherMerchantProduct))
                .isEqualByComparingTo("20");
        assertThat(jdbc.queryForObject("SELECT sale_price_with_tax FROM merchant_product_price WHERE merchant_product_id = ?", java.math.BigDecimal.class, storeProduct))
                .isEqualByComparingTo("18");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM third_mp_sync WHERE product_id = ?", Integer.class, storeProduct)).isPositive();
    }

    /** Another system adds a merchant product of a platform code; adding it again updates it, making no second one. */
    @Test
    void syncedMerchantProductIsAddedOnce() throws Exception {
        String code = "sy-" + newId();
        long platform = createProduct(1, code);
        Map<String, Object> request = map("merchantId", MERCHANT_ID, "serialNo", code, "dataList", list(map("skuId", code, "price", 15, "stock", 5)));

        soa("SyncProductInfoService", "addMerchantProduct", request);
        Thread.sleep(250); // the method's limiter lets one call through every 200 ms
        request.put("dataList", list(map("skuId", code, "price", 16, "stock", 5)));
        JsonNode again = soa("SyncProductInfoService", "addMerchantProduct", request);

        assertThat(again.path("code").asText()).as(again.toString()).isEqualTo("0");
        assertThat(again.path("data").path("failList")).isEmpty();
        List<Long> ids = jdbc.queryForList("SELECT id FROM merchant_product WHERE merchant_id = ? AND code = ? AND is_deleted = 0", Long.class, MERCHANT_ID, code);
        assertThat(ids).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT ref_id FROM merchant_product WHERE id = ?", Long.class, ids.get(0))).isEqualTo(platform);
        assertThat(jdbc.queryForObject("SELECT sale_price_with_tax FROM merchant_product_prices WHERE merchant_product_id = ?", java.math.BigDecimal.class, ids.get(0)))
                .isEqualByComparingTo("16");
    }

    /** Pictures synced for a platform code hang off that platform product. */
    @Test
    void syncedPicturesHangOffThePlatformProductOfTheirCode() throws Exception {
        String code = "md-" + newId();
        long platform = createProduct(1, code);

        post("/openApi/syncProductMedia", java.util.Arrays.asList(picture(code, 1), picture(code, 2), picture(code, 3)));

        assertThat(jdbc.queryForList("SELECT merchant_prod_id FROM merchant_prod_media WHERE sku_id = ? AND is_deleted = 0", Long.class, code))
                .hasSize(3).containsOnly(platform);
    }

    /** The pictures of a platform product reach the merchant product made of it, which has none. */
    @Test
    void platformPicturesReachItsMerchantProduct() throws Exception {
        String code = "ms-" + newId();
        long platform = createProduct(1, code);
        post("/back/mp/product/platformMerchantProductDispatch", map("merchantIdList", list(MERCHANT_ID), "mpIdList", list(platform)));
        post("/job/platformLowerHairProductJob", "");
        long merchantProduct = jdbc.queryForObject("SELECT id FROM merchant_product WHERE ref_id = ?", Long.class, platform);

        JsonNode answer = post("/openApi/merchantProductMediaSync", list(map("skuId", code)));

        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        assertThat(jdbc.queryForList("SELECT picture_url FROM merchant_prod_media WHERE merchant_prod_id = ? AND is_deleted = 0", String.class, merchantProduct))
                .containsExactly("http://files/" + code + ".jpg");
    }

    /** A new platform product is dispatched by itself to the signed-in merchants granted its category. */
    @Test
    void newPlatformProductIsDispatchedToMerchantsOfItsCategory() throws Exception {
        long category = newId();
        jdbc.update("INSERT INTO category_apply (id, company_id, category_id, merchant_id, status) VALUES (?, ?, ?, ?, 2)", newId(), COMPANY_ID, category, MERCHANT_ID);

        long platform = createProduct(1, "ad-" + newId(), "categoryFullIdPath", "0>" + category);

        String sql = "SELECT merchant_id FROM mp_platform_lower_hair_product_log WHERE platform_mp_id = ?";
        for (int i = 0; i < 50 && jdbc.queryForList(sql, Long.class, platform).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForList(sql, Long.class, platform)).containsExactly(MERCHANT_ID);
    }

    /**
     * The merchant's view of a platform product and of its merchant product by code: listed as
     * created once dispatched to the merchant, and found (with no forbidden flag) for a sale change.
     */
    @Test
    void merchantProductOfAPlatformProductIsFoundAfterDispatch() throws Exception {
        String code = "pf-" + newId();
        long platform = createProduct(1, code);
        Map<String, Object> query = map("currentPage", 1, "itemsPerPage", 100, "filters", map("merchantId", MERCHANT_ID, "code", code));
        assertThat(post("/back/mp/createProductBasedOnStandardProduct/listPlatformProductInfoByPage", query).path("data").findValuesAsText("isCreate")).containsExactly("0");

        post("/back/mp/product/platformMerchantProductDispatch", map("merchantIdList", list(MERCHANT_ID), "mpIdList", list(platform)));
        post("/job/platformLowerHairProductJob", "");

        assertThat(post("/back/mp/createProductBasedOnStandardProduct/listPlatformProductInfoByPage", query).path("data").findValuesAsText("isCreate")).containsExactly("1");
        JsonNode canSale = soa("MdtProductInfoService", "updateMerchantProductCanSale", map("merchantId", MERCHANT_ID, "serialNo", code, "dataList", list(map("skuId", code, "canSale", 0))));
        assertThat(canSale.path("code").asText()).as(canSale.toString()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT can_sale FROM merchant_product WHERE ref_id = ?", Integer.class, platform)).isEqualTo(0);
    }

    /** Taking a merchant product off sale by the store system keeps its first shelf time. */
    @Test
    void offSaleKeepsTheFirstShelfTime() throws Exception {
        String code = "fs-" + newId();
        createProduct(2, code);
        for (int canSale : new int[] {0, 1, 0}) {
            JsonNode answer = soa("MdtProductInfoService", "updateMerchantProductCanSale",
                    map("merchantId", MERCHANT_ID, "serialNo", code + canSale, "dataList", list(map("skuId", code, "canSale", canSale))));
            Thread.sleep(300);
            assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        }

        assertThat(jdbc.queryForObject("SELECT first_shelf_time FROM merchant_product WHERE code = ? AND merchant_id = ?", Timestamp.class, code, MERCHANT_ID)).isNotNull();
    }

    /** A whole merchant stock written with a fractional zero is not refused as a decimal. */
    @Test
    void wholeStockWithAFractionalZeroIsNotADecimal() throws Exception {
        String code = "sk-" + newId();
        long merchantProduct = createProduct(2, code);
        // the merchant-level row of the code in the product table that the stock sync reads
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, code, merchant_product_id) VALUES (?, ?, 0, 2, ?, ?, ?)",
                newId(), COMPANY_ID, MERCHANT_ID, code, merchantProduct);

        JsonNode answer = soa("MdtProductInfoService", "updateMerchantProductStock",
                map("merchantId", MERCHANT_ID, "serialNo", code, "dataList", list(map("skuId", code, "stock", "5.0"))));

        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        assertThat(answer.path("data").path("failList").findValuesAsText("reason")).as(answer.toString()).doesNotContain("商品库存为小数");
    }

    /** A store product's stock is answered with its merchant product; the merchant count of store products leaves merchant products out. */
    @Test
    void storeProductReadsKeepToStoreProducts() throws Exception {
        String code = "st-" + newId();
        long merchantProduct = createProduct(2, code);
        long storeProduct = dispatchedToStore(merchantProduct, STORE_ID);
        // a merchant-level row of the same code in the product table, as older data holds them
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, code) VALUES (?, ?, 0, 2, ?, ?)", newId(), COMPANY_ID, MERCHANT_ID, code);

        JsonNode stock = soa("StockReadService", "listStoreMpStockByItemIds", map("type", "1", "itemIds", list(storeProduct)));
        JsonNode count = post("/back/merchantProduct/merchantCountStoreProduct", map("dataType", 3, "merchantId", MERCHANT_ID, "code", code));

        assertThat(stock.path("data").findValues("merchantProductId").stream().map(JsonNode::asLong)).containsExactly(merchantProduct);
        assertThat(count.path("data").asLong())
                .isEqualTo(jdbc.queryForObject("SELECT COUNT(*) FROM product WHERE code = ? AND data_type = 3", Long.class, code)).isPositive();
    }

    /** A store product of the form gives the barcode given there to the POS item list and to its detail. */
    @Test
    void storeProductReadsGiveTheBarcodeOfTheForm() throws Exception {
        String code = "bc-" + newId();
        long storeProduct = dispatchedToStore(createProduct(2, code), STORE_ID);

        JsonNode items = post("/back/mp/pos/listItemInfoByPage", map("merchantId", MERCHANT_ID, "storeId", STORE_ID, "itemsPerPage", 200));
        JsonNode detail = post("/back/merchantProduct/getMerchantProductBaseInfoById", map("mpId", storeProduct));

        assertThat(items.path("data").path("listObj")).filteredOn(item -> item.path("itemId").asLong() == storeProduct)
                .extracting(item -> item.path("barcode").asText()).containsExactly("69" + code);
        assertThat(detail.path("data").path("barCode").asText()).isEqualTo("69" + code);
    }

    /** The detail of a store product found by its merchant product and store, with no mpId, is answered with its share URL. */
    @Test
    void detailByProductAndStoreIsAnswered() throws Exception {
        long merchantProduct = createProduct(2, "pd" + newId());
        long storeProduct = dispatchedToStore(merchantProduct, STORE_ID);

        JsonNode detail = post("/back/merchantProduct/getMerchantProductBaseInfoById", map("productId", merchantProduct, "storeId", STORE_ID));

        assertThat(detail.path("data").path("id").asLong()).as(detail.toString()).isEqualTo(storeProduct);
        assertThat(detail.path("data").path("shareUrl").asText()).endsWith("/goods/" + storeProduct + ".html");
    }

    /** A barcode given in the product form finds its merchant and store products: in the lists filtered by it, and by the POS scan; the form's detail gives them back. */
    @Test
    void aBarcodeOfTheFormFindsItsProducts() throws Exception {
        String code = "fb" + newId();
        long merchantProduct = merchantProductOfTheForm(code, "69" + code, "68" + code);
        long storeProduct = dispatchedToStore(merchantProduct, STORE_ID);

        JsonNode merchantPage = post("/back/merchantProduct/listMerchantProductByPage", map("currentPage", 1, "itemsPerPage", 10, "dataType", 2, "barCode", "68" + code));
        JsonNode storePage = post("/back/merchantProduct/listMerchantProductByPage", map("currentPage", 1, "itemsPerPage", 10, "dataType", 3, "storeIds", list(STORE_ID), "barCode", "68" + code));
        JsonNode modal = post("/back/mp/merchantProduct/listMerchantProductByPageOnModal", map("currentPage", 1, "itemsPerPage", 10, "barCode", "68" + code));
        JsonNode scanned = post("/back/merchantProduct/getMerchantProductByBarcode", map("storeId", STORE_ID, "barCode", "68" + code));
        JsonNode detail = post("/back/mp/product/getProductDetail", merchantProduct);

        assertThat(merchantPage.path("data").path("listObj").findValuesAsText("barCode")).containsExactly("69" + code + ",68" + code);
        assertThat(storePage.path("data").path("listObj").findValues("id").stream().map(JsonNode::asLong)).containsExactly(storeProduct);
        assertThat(modal.path("data").path("listObj").findValues("id").stream().map(JsonNode::asLong)).containsExactly(merchantProduct);
        assertThat(scanned.path("data").path("id").asLong()).isEqualTo(storeProduct);
        assertThat(detail.path("data").path("barcodePriceVOS").get(0).path("barcodes").findValuesAsText("barcode")).containsExactly("69" + code, "68" + code);
    }

    /** The platform products read by their codes answer the barcode given in the product form. */
    @Test
    void platformProductsByCodeAnswerTheBarcodeOfTheForm() throws Exception {
        String code = "fp" + newId();
        createProduct(1, code);

        JsonNode platform = soa("MerchantProductReadService", "listPlatformProduct", map("codeList", list(code)));

        assertThat(platform.path("data").findValuesAsText("barCode")).containsExactly("69" + code);
    }

    /** A saved order start number shows in the list; a merchant sees its own guarantees, not the platform's. */
    @Test
    void purchaseControlAndGuaranteesReadWhatIsWritten() throws Exception {
        long id = createProduct(2, "pc-" + newId());

        post("/back/mp/orderStartNum/save", list(map("merchantProductId", id, "merchantId", MERCHANT_ID, "storeId", -1, "dataType", 2, "orderStartNum", 3, "orderMultipleNum", 2)));
        JsonNode page = post("/back/mp/orderStartNum/list", map("currentPage", 1, "itemsPerPage", 100, "merchantId", MERCHANT_ID, "tabType", 1));

        assertThat(page.path("data").path("listObj").findValues("merchantProductId").stream().map(JsonNode::asLong)).contains(id);
        String title = "guarantee-" + newId();
        String sql = "INSERT INTO merchant_prod_security (id, company_id, is_deleted, is_available, merchant_id, title) VALUES (?, ?, 0, 1, ?, ?)";
        jdbc.update(sql, newId(), COMPANY_ID, -1L, title);
        jdbc.update(sql, newId(), COMPANY_ID, MERCHANT_ID, title);
        JsonNode securities = post("/back/mp/merchantProdSecurity/queryMerchantProdSecurityList", map("title", title));
        assertThat(securities.path("data").findValuesAsText("merchantId")).containsExactly(String.valueOf(MERCHANT_ID));
    }

    /** The merchant product export gives each product's brand, category path and price. */
    @Test
    void merchantProductExportGivesBrandCategoryAndPrice() throws Exception {
        String code = "ex-" + newId();
        long brand = newId();
        jdbc.update("INSERT INTO brand (id, company_id, is_deleted, name) VALUES (?, ?, 0, ?)", brand, COMPANY_ID, "brand-" + code);
        long id = createProduct(2, code);
        jdbc.update("UPDATE product_info SET brand_id = ? WHERE id = ?", brand, id);

        List<Map<String, Object>> rows = productMapper.merchantProductExport(map("code", code));

        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsEntry("brandName", "brand-" + code).containsEntry("categoryFullNamePath", "drugs");
        assertThat(rows.get(0).get("salePriceWithTax").toString()).startsWith("12.5");
    }

    /** A code soft-deleted into another copies the merchant's product to the new code and retires the old product's warehouse stock. */
    @Test
    void softDeletedCodeRetiresTheWarehouseStockOfTheOldProduct() throws Exception {
        String oldCode = "bd-" + newId(), newCode = "bd-" + newId();
        long oldProduct = createProduct(2, oldCode);
        createProduct(1, newCode);
        long stock = newId();
        jdbc.update("INSERT INTO im_warehouse_real_stock (id, company_id, is_deleted, warehouse_id, merchant_id, merchant_product_id, real_stock_num)"
                + " VALUES (?, ?, 0, 3001, ?, ?, 10)", stock, COMPANY_ID, MERCHANT_ID, oldProduct);

        publish("platform_bo_is_deleted", list(map("code", oldCode, "duplicateSku", newCode)));

        assertThat(await(() -> jdbc.queryForList("SELECT id FROM merchant_product WHERE code = ? AND is_deleted = 1", Long.class, oldCode))).containsExactly(oldProduct);
        assertThat(jdbc.queryForList("SELECT id FROM merchant_product WHERE code = ? AND merchant_id = ?", Long.class, newCode, MERCHANT_ID)).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM im_warehouse_real_stock WHERE id = ?", Integer.class, stock)).isEqualTo(1);
    }

    /** A code soft-deleted into one that the merchant sells in two stores of a channel passes the old code's store product. */
    @Test
    void softDeleteIntoACodeOfTwoStoresOfOneChannelPassesTheStoreProduct() {
        String oldCode = "sd-" + newId(), newCode = "sd-" + newId();
        long oldProduct = newId();
        String sql = "INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, code, channel_code)"
                + " VALUES (?, ?, 0, 3, 0, ?, ?, ?, '110001')";
        jdbc.update(sql, newId(), COMPANY_ID, MERCHANT_ID, STORE_ID, newCode);
        jdbc.update(sql, newId(), COMPANY_ID, MERCHANT_ID, 2002L, newCode);
        jdbc.update(sql, oldProduct, COMPANY_ID, MERCHANT_ID, STORE_ID, oldCode);
        List<ProductResultVO> passed = new ArrayList<>(), failed = new ArrayList<>();

        softDeletedRecordService.procSoftDeletePriceRecords(newCode, oldCode, passed, failed);

        assertThat(passed).extracting(ProductResultVO::getId).containsExactly(oldProduct);
        assertThat(failed).isEmpty();
    }

    /** A store product that the delete service refuses (no store given) is answered with its code. */
    @Test
    void refusedStoreProductDeleteIsAnsweredWithItsCode() throws Exception {
        String code = "del-" + newId();
        jdbc.update("DELETE FROM config WHERE config_key = 'DELETE_SP_CHANNEL'");
        jdbc.update("INSERT INTO config (id, company_id, config_key, config_value, status, is_deleted) VALUES (?, ?, 'DELETE_SP_CHANNEL', '[\"110001\"]', 1, 0)",
                newId(), COMPANY_ID);

        JsonNode answer = post("/back/mp/product/batchDeleteStoreProduct", list(map("code", code, "channelCode", "110001")));

        assertThat(answer.path("data").path("productList").findValuesAsText("code")).containsExactly(code);
    }

    /** Creates a platform (1) or merchant (2) product of a code through the product form, with more info fields if given; answers its id. */
    private long createProduct(int dataType, String code, Object... infoFields) throws Exception {
        Map<String, Object> info = map("chineseName", "Vitamin C " + code, "type", 1, "categoryId", 900001L, "mainUnitCode", "box");
        info.putAll(map(infoFields));
        Map<String, Object> form = map("dataType", dataType, "isAdd", true,
                "productVO", map("merchantId", dataType == 1 ? -1L : MERCHANT_ID, "code", code, "typeOfProduct", 0, "canSale", 1),
                "productInfoVO", info,
                "controlPO", map("canSale", 1),
                "mediaList", list(map("type", 0, "pictureUrl", "http://files/" + code + ".jpg", "isMainPicture", 1, "sortValue", 1)),
                "describePOS", list(map("type", 1, "content", "<p>" + code + "</p>")),
                "barcodePriceVOS", list(map("salePrice", 12.5, "barcodes", list(map("barcode", "69" + code)))));
        JsonNode answer = post("/back/mp/product/saveOrUpdateProductInfo", form);
        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        return answer.path("data").asLong();
    }

    private static Map<String, Object> picture(String code, int picType) {
        return map("skuId", code, "type", 0, "mediaId", code + "-" + picType, "sortValue", picType, "picType", picType,
                "isMainPicture", picType == 1 ? 1 : 0, "pictureUrl", "http://files/" + code + "-" + picType + ".jpg");
    }
}
