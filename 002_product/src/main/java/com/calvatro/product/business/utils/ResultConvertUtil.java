/*
 * Maps a BasicResult to an OutputDTO. Null stays null, the exact code "0" becomes success carrying
 * the data, and any other code becomes failure carrying the message.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.model.common.BasicResult;
import com.calvatro.soa.OutputDTO;

public class ResultConvertUtil {

    public final static <T> OutputDTO<T> convertToSoaResult(BasicResult<T> source) {
        if (source == null) {
            return null;
        }
        if (source.getCode().equals("0")) {
            return OutputUtil.success(source.getData());
        }
        return OutputUtil.fail(source.getMessage());
    }
}
