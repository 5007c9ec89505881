/*
 * Fetches a Long id from the sequence client, and on any failure logs it and rethrows it as a
 * business exception with code "105230".
 */
package com.calvatro.product.business.utils;

import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UuidUtils {
    private final static Logger LOGGER = LoggerFactory.getLogger(UuidUtils.class);

    private UuidUtils() {
    }

    public static Long getUuid() {
        try {
            return SEQUtil.getUUID();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            LOGGER.error("get UUID error", e);
            throw OdyExceptionFactory.businessException(e, "105230");
        }
    }

}
