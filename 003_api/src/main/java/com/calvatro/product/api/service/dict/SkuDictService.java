package com.calvatro.product.api.service.dict;

import com.calvatro.product.model.dto.dict.DictDetailResp;

import java.util.Collection;
import java.util.List;

/**
 * @description: dict
 */
public interface SkuDictService {
    /**
     * 根据名称查询字典明细
     */
    List<DictDetailResp> selectByNames(Collection<String> names);
}
