package com.calvatro.product.stock;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * Manual stock assignment tasks: the assignment detail of a store product reads its store's and
 * channel's rows as its parents, and a task that ends (by its creator, or by the job once nothing is
 * left to assign) drops the store products' assigned stock.
 */
class StockAssignTest extends ProgramTest {

    /** The detail of a store product, then its task ended by its creator. */
    @Test
    void assignmentDetailShowsTheParentsAndEndingTheTaskDropsTheAssignedStock() throws Exception {
        long task = task(10), product = newId();
        // the channel takes 50% of the task's 20, the store 40% of the channel's 10, the product 50% of the store's 4
        detail(task, 2, 1, null, null, 50, 10);
        detail(task, 1, 2, 2001L, null, 40, 4);
        detail(task, 3, 3, 2001L, product, 50, 2);
        long assigned = assignedStock(task, product);

        JsonNode rows = post("/manual/assign/stock/store/product/assign/detail", map("taskId", task, "storeId", 2001, "productId", product)).get("data");
        assertThat(rows).hasSize(3);
        assertThat(rows.get(1).get("assignableStockNum").decimalValue()).isEqualByComparingTo("10");
        assertThat(rows.get(2).get("assignableStockNum").decimalValue()).isEqualByComparingTo("4");

        JsonNode ended = post("/channel/stock/assign/task/status/update?taskId=" + task + "&taskStatus=2", null);
        assertThat(ended.get("code").asText()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM manual_assign_store_product_stock WHERE id = ?", Integer.class, assigned)).isEqualTo(1);
    }

    /** Each store's rows are held to that store's remainder, not to the first store's. */
    @Test
    void productAddIsHeldToEachStoresRemainder() throws Exception {
        long task = task(20), first = newId(), second = newId();
        detail(task, 1, 2, 2001L, null, 50, 10);
        detail(task, 1, 2, 2002L, null, 50, 1);
        for (long product : new long[] {first, second}) {
            jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, code, type_of_product) VALUES (?, ?, 0, 3, 1001, ?, 0)",
                    product, COMPANY_ID, "pa-" + product);
        }

        JsonNode answer = post("/manual/assign/stock/store/product/add", Arrays.asList(
                map("taskId", task, "storeId", 2001, "productId", first, "assignStockNum", 2),
                map("taskId", task, "storeId", 2002, "productId", second, "assignStockNum", 5)));

        assertThat(answer.path("code").asText()).isEqualTo("-1");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM channel_stock_assign_task_detail WHERE task_id = ? AND assign_level = 3", Integer.class, task)).isZero();
    }

    /** The stop job ends the tasks in progress that have nothing left to assign. */
    @Test
    void stopJobEndsTheTaskWithNothingToAssign() throws Exception {
        long task = task(0);
        long assigned = assignedStock(task, newId());

        assertThat(post("/job/manualAssignStockTaskStopJob", "").get("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForObject("SELECT task_status FROM channel_stock_assign_task WHERE id = ?", Integer.class, task)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM manual_assign_store_product_stock WHERE id = ?", Integer.class, assigned)).isEqualTo(1);
    }

    /** A task in progress, made by the signed-in employee, of a fresh third code, and the in-transit warehouse its end reads. */
    private long task(int assignable) {
        long task = newId();
        jdbc.update("INSERT INTO channel_stock_assign_task (id, company_id, create_userid, create_username, task_status, third_product_code,"
                + " assignable_stock_num) VALUES (?, ?, 1001, 'admin', 1, ?, ?)", task, COMPANY_ID, "tp-" + task, assignable);
        if (jdbc.queryForObject("SELECT COUNT(*) FROM im_warehouse WHERE warehouse_code = 'ZTCK'", Integer.class) == 0) {
            jdbc.update("INSERT INTO im_warehouse (id, company_id, is_deleted, warehouse_code, warehouse_name, warehouse_type) VALUES (?, ?, 0, 'ZTCK', 'in transit', 2)",
                    newId(), COMPANY_ID);
        }
        return task;
    }

    private void detail(long task, int mode, int level, Long store, Long product, int percent, int stock) {
        jdbc.update("INSERT INTO channel_stock_assign_task_detail (id, company_id, is_deleted, task_id, channel_code, store_id, product_id, assign_mode,"
                + " assign_level, assign_type, assign_value, assign_stock_num, third_product_code) VALUES (?, ?, 0, ?, '110001', ?, ?, ?, ?, 1, ?, ?, ?)",
                newId(), COMPANY_ID, task, store, product, mode, level, percent, stock, "tp-" + task);
    }

    private long assignedStock(long task, long product) {
        long id = newId();
        jdbc.update("INSERT INTO manual_assign_store_product_stock (id, company_id, is_deleted, task_id, product_id, store_id, third_product_code, stock_num)"
                + " VALUES (?, ?, 0, ?, ?, 2001, ?, 2)", id, COMPANY_ID, task, product, "tp-" + task);
        return id;
    }
}
