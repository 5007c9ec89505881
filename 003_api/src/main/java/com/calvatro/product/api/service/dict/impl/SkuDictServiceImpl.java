/*
 * Looks up dictionary details by first reading a list from Redis under a fixed key and returning
 * it if that list is non-empty. Otherwise it queries SkuDictMapper and caches the non-empty
 * result, passing CacheConstant.CACHE_EXPIRE to putWithSecond as the expiry.
 */
package com.calvatro.product.api.service.dict.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.api.common.CacheConstant;
import com.calvatro.product.api.common.CacheKeyGeneratorUtils;
import com.calvatro.product.api.service.dict.SkuDictService;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.model.dto.dict.DictDetailResp;

import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections4.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

/**
 * @description: dict
 **/
@Service
public class SkuDictServiceImpl implements SkuDictService {


    @Resource
    private final SkuDictMapper skuDictMapper;

    @Resource
    private RedisCacheProxy redisCacheProxy;


    /**
     * The mapper is supplied through the constructor, and the cache proxy through field injection.
     */
    public SkuDictServiceImpl(SkuDictMapper skuDictMapper) {
        this.skuDictMapper = skuDictMapper;
    }

    @Override
    public List<DictDetailResp> selectByNames(Collection<String> names) {
        // The company id is put on SystemContext before the cache or the mapper is used.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // The key is built only from fixed parts, so every call reads and writes the same entry
        // whatever names are passed.
        String key = CacheKeyGeneratorUtils.keyBuilder("dict", "covert");
        List<DictDetailResp> resp = (List<DictDetailResp>) redisCacheProxy.get(key);
        // A missing or empty cached list falls through to the database.
        if (CollectionUtils.isNotEmpty(resp)) {
            return resp;
        }
        List<DictDetailResp> respList = skuDictMapper.selectByNames(names);
        // An empty query result is not cached, so the next call queries again; an empty list is
        // returned.
        if (CollectionUtils.isEmpty(respList)) {
            return Lists.emptyList();
        }
        redisCacheProxy.putWithSecond(key, respList, CacheConstant.CACHE_EXPIRE);
        return respList;

    }
}
