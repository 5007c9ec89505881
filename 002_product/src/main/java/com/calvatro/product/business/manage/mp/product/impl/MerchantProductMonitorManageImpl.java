/*
 * Writes merchant product monitor results through JdbcTemplate, one DTO at a time, as an UPDATE
 * keyed on merchant id and code followed by an INSERT when nothing matched. An empty list writes
 * nothing.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.calvatro.product.business.manage.mp.product.MerchantProductMonitorManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.monitor.MerchantProductMonitorDTO;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * One monitor row for each merchant and code: a later report of the same product replaces its
 * status, product id and failure reason.
 */
@Service
public class MerchantProductMonitorManageImpl implements MerchantProductMonitorManage {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public void saveOrUpdate(List<MerchantProductMonitorDTO> detail) {
        for (MerchantProductMonitorDTO dto : detail) {
            // One timestamp per DTO is used both as update_time and, on insert, as create_time, so
            // a new row starts with the two equal.
            Timestamp now = new Timestamp(System.currentTimeMillis());
            // The UPDATE runs first, and its affected-row count shows whether a row for this
            // merchant and code already exists; if several rows share that key, every one of them
            // is updated.
            int updated = jdbcTemplate.update("UPDATE merchant_product_monitor SET status = ?, merchant_product_id = ?, error_desc = ?, update_time = ?"
                            + " WHERE merchant_id = ? AND code = ?",
                    dto.getStatus(), dto.getMerchantProductId(), dto.getFailedMessage(), now, dto.getMerchantId(), dto.getCode());
            // A count of zero means there was no match, so a row is inserted with a fresh UUID as
            // its id; any non-zero count skips the insert.
            if (updated == 0) {
                jdbcTemplate.update("INSERT INTO merchant_product_monitor (id, code, status, merchant_product_id, merchant_id, error_desc, create_time, update_time)"
                                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        UuidUtils.getUuid(), dto.getCode(), dto.getStatus(), dto.getMerchantProductId(), dto.getMerchantId(), dto.getFailedMessage(), now, now);
            }
        }
    }
}
