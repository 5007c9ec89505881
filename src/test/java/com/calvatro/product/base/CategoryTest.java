package com.calvatro.product.base;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

/** Categories as the back office and the open API write them, and what is read back. */
class CategoryTest extends ProgramTest {

    /** A root and a child saved through the back office make the back-end tree of the configured root, with their names. */
    @Test
    void backendTreeNamesTheRootAndItsChild() throws Exception {
        String name = "tree-" + newId();
        long root = addRoot(name);
        post("/back/mp/category/addCategoryChild", map("name", "child-" + name, "categoryCode", "child-" + name, "parentId", root));
        post("/back/config/add", map("configKey", "BACKEND_CATEGORY_ID", "configValue", "" + root, "status", 1));
        long config = jdbc.queryForObject("SELECT MAX(id) FROM config WHERE config_key = 'BACKEND_CATEGORY_ID'", Long.class);
        post("/back/config/edit", map("id", config, "configKey", "BACKEND_CATEGORY_ID", "configValue", "" + root, "status", 1));

        JsonNode tree = new ObjectMapper().readTree(http.getForObject("/back/mp/category/backendCategoryTree", String.class)).path("data");

        assertThat(tree.path("name").asText()).isEqualTo(name);
        assertThat(tree.path("children").findValuesAsText("name")).containsExactly("child-" + name);
    }

    /** Categories synced through the open API stand under the parent that their code names. */
    @Test
    void syncedCategoriesStandUnderTheirParent() throws Exception {
        String name = "sync-" + newId();
        long root = addRoot(name);
        post("/openApi/categorySync", list(map("categoryCode", "synced-" + name, "code", name, "name", "synced", "type", 2, "level", 1)));

        JsonNode children = post("/back/mp/category/queryCategoryListByParent", map("parentId", root, "type", 2));

        assertThat(children.path("data").findValuesAsText("categoryCode")).containsExactly("synced-" + name);
    }

    /** A root and its child synced together through the open API are both saved, the child under the root. */
    @Test
    void syncedRootIsSavedWithItsChild() throws Exception {
        String name = "root-" + newId();
        post("/openApi/categorySync", Arrays.asList(map("categoryCode", name, "code", "0", "name", "root", "type", 2, "level", 0),
                map("categoryCode", "child-" + name, "code", name, "name", "child", "type", 2, "level", 1)));

        assertThat(jdbc.queryForList("SELECT c.category_code FROM category c JOIN category p ON p.id = c.parent_id"
                + " WHERE p.category_code = ? AND p.type = 2 AND p.is_deleted = 0 AND c.is_deleted = 0", String.class, name)).containsExactly("child-" + name);
    }

    /** Renaming a synced category through the open API renames it in the name path of its child too. */
    @Test
    void syncedRenameReachesTheChildPath() throws Exception {
        String name = "rename-" + newId();
        post("/openApi/categorySync", Arrays.asList(map("categoryCode", name, "code", "0", "name", "old", "type", 2, "level", 0),
                map("categoryCode", "child-" + name, "code", name, "name", "child", "type", 2, "level", 1)));
        post("/openApi/categorySync", list(map("categoryCode", name, "code", "0", "name", "new", "type", 2, "level", 0)));

        assertThat(jdbc.queryForObject("SELECT full_name_path FROM category WHERE category_code = ?", String.class, "child-" + name)).isEqualTo("new>child");
    }

    /** Renaming a category in the back office leaves the name path of a sibling whose name begins with the old name. */
    @Test
    void renameLeavesTheSiblingWithALongerName() throws Exception {
        String name = "sibling-" + newId();
        long root = addRoot(name);
        post("/back/mp/category/addCategoryChild", map("name", "fruit", "categoryCode", "a-" + name, "parentId", root));
        post("/back/mp/category/addCategoryChild", map("name", "fruits", "categoryCode", "b-" + name, "parentId", root));
        long fruit = jdbc.queryForObject("SELECT id FROM category WHERE category_code = ?", Long.class, "a-" + name);

        post("/back/mp/category/updateCategory", map("id", fruit, "name", "veg"));

        assertThat(jdbc.queryForObject("SELECT full_name_path FROM category WHERE category_code = ?", String.class, "a-" + name)).isEqualTo(name + ">veg");
        assertThat(jdbc.queryForObject("SELECT full_name_path FROM category WHERE category_code = ?", String.class, "b-" + name)).isEqualTo(name + ">fruits");
    }

    /** Sending a category to a store leaves a record with its outcome and store count; a store's category qualifications are replaced. */
    @Test
    void storeRecordsAndQualifications() throws Exception {
        String name = "store-" + newId();
        long root = addRoot(name);
        post("/store/category/batchSubmitStoreCategory", map("categoryId", root, "storeCodeList", list("S2001")));
        await(() -> jdbc.queryForList("SELECT id FROM store_category_operate_record WHERE category_id = ? AND status <> 0", root));
        long store = newId();
        post("/back/mp/storeCategoryQualification/saveStoreCategory", map("storeId", store, "merchantId", 1001, "categoryIds", Arrays.asList(11, 12)));
        post("/back/mp/storeCategoryQualification/saveStoreCategory", map("storeId", store, "merchantId", 1001, "categoryIds", Arrays.asList(12, 13)));

        JsonNode records = post("/store/category/getStoreCategoryOperateList", map("currentPage", 1, "itemsPerPage", 50)).path("data").path("listObj");
        JsonNode record = null;
        for (JsonNode r : records) {
            record = r.path("categoryId").asLong() == root ? r : record;
        }
        assertThat(record.path("status").asInt()).isEqualTo(1);
        assertThat(record.path("storeCount").asInt()).isEqualTo(1);
        assertThat(record.path("categoryName").asText()).isEqualTo(name);
        assertThat(jdbc.queryForList("SELECT category_id FROM store_category_qualification WHERE store_id = ? AND is_deleted = 0 ORDER BY category_id", Long.class, store))
                .containsExactly(12L, 13L);
    }

    /** An update sent while another is in progress is refused and leaves the store's categories valid. */
    @Test
    void updateRefusedWhileAnotherRunsKeepsStoreCategories() throws Exception {
        long root = addRoot("busy-" + newId()), storeCategory = newId(), running = newId();
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, is_visible, parent_id, name, level, type, list_sort, store_id)"
                + " VALUES (?, ?, 0, 1, 0, 'store', 1, 2, 0, 2003)", storeCategory, COMPANY_ID);
        jdbc.update("INSERT INTO store_category_operate_record (id, company_id, batch_no, category_id, is_deleted, status, store_count)"
                + " VALUES (?, ?, 'running', ?, 0, 0, 1)", running, COMPANY_ID, root);
        try {
            JsonNode answer = post("/store/category/batchUpdateStoreCategory", map("categoryId", root, "storeCodeList", list("S2003")));

            assertThat(answer.path("code").asText()).isEqualTo("150000");
            assertThat(jdbc.queryForObject("SELECT is_deleted FROM category WHERE id = ?", Integer.class, storeCategory)).isZero();
        } finally {
            jdbc.update("UPDATE store_category_operate_record SET status = 1 WHERE id = ?", running);
        }
    }

    /** Adds a front (type 2) root category of that name and code through the back office and answers its id. */
    private long addRoot(String name) throws Exception {
        post("/back/mp/category/addCategoryRoot", map("name", name, "categoryCode", name, "type", 2));
        return jdbc.queryForObject("SELECT id FROM category WHERE category_code = ?", Long.class, name);
    }
}
