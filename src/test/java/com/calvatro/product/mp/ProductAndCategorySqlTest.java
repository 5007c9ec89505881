package com.calvatro.product.mp;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The statements of MerchantProductMapper and CategoryMapper, as their callers run them. */
class ProductAndCategorySqlTest extends ProgramTest {

    @Autowired
    private MpInfoManage mpInfoManage;

    /** A merchant's product by code is its merchant-level row, with its info row, not a store's copy. */
    @Test
    void merchantProductByCodeIsTheMerchantLevelRowWithItsInfo() {
        long infoId = newId(), merchantRow = newId();
        String code = "code-" + infoId;
        jdbc.update("INSERT INTO product_info (id, company_id, chinese_name) VALUES (?, ?, 'Vitamin C tablets')", infoId, COMPANY_ID);
        // as the writers keep them: the store's copy in product, the merchant's row with store -1
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, merchant_id, code, ref_id, data_type, store_id) VALUES (?, ?, 0, 1001, ?, ?, 3, 2001)",
                newId(), COMPANY_ID, code, infoId);
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, merchant_id, code, ref_id, data_type, store_id) VALUES (?, ?, 0, 1001, ?, ?, 2, -1)",
                merchantRow, COMPANY_ID, code, infoId);

        MerchantProductVO query = new MerchantProductVO();
        query.setMerchantId(1001L);
        query.setCode(code);
        MerchantProductVO found = mpInfoManage.queryMerchantProductByCode(query);

        assertThat(found.getId()).isEqualTo(merchantRow);
        assertThat(found.getStoreId()).isEqualTo(-1L);
        assertThat(found.getChineseName()).isEqualTo("Vitamin C tablets");
    }

    /**
     * The category action's children (CategoryDTO rows): all of them two levels down when visibility
     * 2 (any) is asked; none when the parent's visibility differs from the one asked.
     */
    @Test
    void categoryActionListsChildrenByTheParentsVisibility() throws Exception {
        long root = newId(), child = newId(), hidden = newId(), grandchild = newId();
        String sql = "INSERT INTO category (id, company_id, is_deleted, is_visible, parent_id, name, level, type, list_sort) VALUES (?, ?, 0, ?, ?, ?, ?, 1, ?)";
        jdbc.update(sql, root, COMPANY_ID, 1, 0L, "root", 1, 0);
        jdbc.update(sql, child, COMPANY_ID, 1, root, "child", 2, 2);
        jdbc.update(sql, hidden, COMPANY_ID, 0, root, "hidden", 2, 1);
        jdbc.update(sql, grandchild, COMPANY_ID, 1, hidden, "grandchild", 3, 0);

        JsonNode all = post("/back/category/listChildrenCategory", map("parentId", root, "treeHigh", 2, "isVisible", 2));
        JsonNode visibleUnderHidden = post("/back/category/listChildrenCategory", map("parentId", hidden, "isVisible", 1));

        assertThat(all.path("code").asText()).isEqualTo("0");
        assertThat(all.path("data").findValuesAsText("name")).containsExactly("child", "hidden", "grandchild");
        assertThat(all.path("data").get(2).path("parentId").asLong()).isEqualTo(hidden);
        assertThat(visibleUnderHidden.path("data")).isEmpty();
    }
}
