/*
 * Single entry point for batch product creation: it takes one import request and returns its
 * outcome.
 */
package com.calvatro.product.business.manage.mp.batchimport.common;

import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpOutDTO;

/**
 * 批量新建商品
 */
public interface ImportCreateMp {

    ImportCreateMpOutDTO handle(ImportCreateMpInDTO importCreateMpInDTO);

}
