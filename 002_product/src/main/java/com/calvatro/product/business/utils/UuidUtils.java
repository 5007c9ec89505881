/*
 * Fetches a numeric id from SEQUtil. On any failure it logs the exception through both
 * OdyExceptionFactory and the class logger, then rethrows it as a business exception with error
 * code 100017.
 */
package com.calvatro.product.business.utils;

import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UuidUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(UuidUtils.class);

    private UuidUtils() {
    }

    public static Long getUuid(){
        try {
            return SEQUtil.getUUID();
        }catch (Exception e){
            OdyExceptionFactory.log(e);
            LOGGER.error("get UUID error", e);
            throw OdyExceptionFactory.businessException(e, "100017");
        }
    }
}
