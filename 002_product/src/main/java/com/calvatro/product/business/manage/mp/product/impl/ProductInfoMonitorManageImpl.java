/*
 * Keeps product_info_monitor in step with reported statuses by issuing, for each DTO in turn, an
 * UPDATE by code and, when that touches nothing, an INSERT. An empty list writes nothing.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.calvatro.product.business.manage.mp.product.ProductInfoMonitorManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.monitor.ProductInfoMonitorDTO;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * One monitor row for each standard product code: a later report of the same code replaces its
 * status and failure reason.
 */
@Service
public class ProductInfoMonitorManageImpl implements ProductInfoMonitorManage {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public void saveOrUpdate(List<ProductInfoMonitorDTO> detail) {
        for (ProductInfoMonitorDTO dto : detail) {
            // One timestamp serves as update_time, and on insert as create_time as well.
            Timestamp now = new Timestamp(System.currentTimeMillis());
            // The match is on code alone, so every row that shares a code gets the same status,
            // error text and time.
            int updated = jdbcTemplate.update("UPDATE product_info_monitor SET status = ?, error_desc = ?, update_time = ? WHERE code = ?",
                    dto.getStatus(), dto.getFailedMessage(), now, dto.getCode());
            // Zero rows updated means the code is new, so a row is inserted with a fresh UUID and
            // the same timestamp for both times.
            if (updated == 0) {
                jdbcTemplate.update("INSERT INTO product_info_monitor (id, code, status, error_desc, create_time, update_time) VALUES (?, ?, ?, ?, ?, ?)",
                        UuidUtils.getUuid(), dto.getCode(), dto.getStatus(), dto.getFailedMessage(), now, now);
            }
        }
    }
}
