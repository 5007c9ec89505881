/*
 * Wraps the sequence client's UUID call so that callers get a Long identifier or a business
 * exception.
 */
package com.calvatro.product.util;

import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UuidUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(UuidUtils.class);

	private UuidUtils() {
	}

	public static Long getUuid() {
		Long uuid;
		// Any failure from the sequence client is logged and rethrown as a business exception with
		// code 105230.
		try {
			uuid = SEQUtil.getUUID();
		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			LOGGER.error("get UUID error", e);
			throw OdyExceptionFactory.businessException(e, "105230");
		}
		return uuid;
	}
}
