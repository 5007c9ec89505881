/*
 * Syncs a batch of brands keyed by their third-party id. The input is deduplicated, brands already
 * stored under a given third id are updated, and the rest are inserted under the configured
 * company. When an update changes a stored brand's name, the titles of its non-deleted products
 * are rebuilt by product code. The updated group and the inserted group are each announced through
 * a PlatformBrandChangeEvent. A separate lookup maps brand ids to names for brands that are not
 * deleted.
 */
package com.calvatro.product.business.openapi.impl;

import cn.hutool.core.util.ObjectUtil;

import com.google.common.collect.Maps;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.manage.mp.ProductTitleManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformBrandChangeEvent;
import com.calvatro.product.business.openapi.BrandService;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BrandServiceImpl implements BrandService {

    @Resource
    private BrandMapper brandMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductTitleManage productTitleManage;

    @Override
    public BasicResult saveOrUpdateBrand(List<BrandDTO> inputBrandDTOS) {
        // Stays empty when no third ids are given, so the update loop below is skipped.
        List<BrandPO> findByNameBrandPos = Collections.EMPTY_LIST;
        // 品牌第三方id 是唯一的
        ArrayList<BrandDTO> resultList = inputBrandDTOS.stream()
                .collect(
                        Collectors.collectingAndThen(
                                Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(BrandDTO::getThirdId))), ArrayList<BrandDTO>::new));
        // resultList was built through a TreeSet ordered by third id, so it is sorted ascending
        // and keeps only the first DTO for each third id (input 7, 3, 7 gives [3, 7]). That
        // uniqueness lets toMap run without a merge function.
        Map<Long, BrandDTO> collectMap = resultList.stream().collect(Collectors.toMap(BrandDTO::getThirdId, Function.identity()));
        //按第三方id查找
        Set<Long> longs = collectMap.keySet();
        if (CollectionUtil.isNotEmpty(longs)) {
            // Loads only the listed columns, with introduce read from the description column, for
            // stored brands whose third id is in the input.
            findByNameBrandPos = brandMapper.list(new QueryParam(new String[]{"name", "logUrl", "id", "nameLan2", "sourceCountry", "isParent", "thirdCode", "parentId", "thirdId", "introduce"})
                    .alias("introduce", "description")
                    .in("third_id", longs));
        }
        List<BrandPO> cacheList = new ArrayList<>();
        List<BrandDTO> needUpdateBrand = new ArrayList<>();
        Set<Long> changeBrandIdList = new HashSet<>();
        if (CollectionUtil.isNotEmpty(findByNameBrandPos)) {
            // Each stored match has its fields overwritten from the DTO but keeps its stored id.
            // Its DTO is then queued for the batch update.
            for (BrandPO po : findByNameBrandPos) {
                BrandDTO dto = collectMap.get(po.getThirdId());
                needUpdateBrand.add(dto);
                // Compared before setName overwrites the stored name, so only brands whose name
                // actually changes trigger the title rebuild.
                boolean nameChanged = ObjectUtil.notEqual(po.getName(), dto.getName());
                po.setName(dto.getName());
                po.setThirdCode(dto.getThirdCode());
                po.setLogUrl(dto.getLogUrl());
                po.setNameLan2(dto.getNameLan2());
                po.setIntroduce(dto.getIntroduce());
                po.setSourceCountry(dto.getSourceCountry());
                po.setIsParent(dto.getIsParent());
                cacheList.add(po);
                if (nameChanged) {
                    changeBrandIdList.add(po.getId());
                }
            }
        }
        if (CollectionUtil.isNotEmpty(changeBrandIdList)) {
            // Fetches the codes of non-deleted products under the renamed brands; the distinct
            // codes are passed to the title manager.
            List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new EQ<>(ProductInfoPO.class).selects("brandId", "code")
                    .in("brandId", changeBrandIdList)
                    .eq("isDeleted", 0));
            productTitleManage.changeRelatedTitleWithTx(productInfoPOList.stream().map(ProductInfoPO::getCode).distinct().collect(Collectors.toList()));
        }
        if (CollectionUtil.isNotEmpty(needUpdateBrand)) {
            // Updates rows matched on thirdId from the DTO values, writing only these seven
            // columns.
            brandMapper.batchUpdate(new BU(needUpdateBrand).withUpdateFields("name", "thirdCode", "logUrl", "nameLan2","introduce","sourceCountry","isParent").eqField("thirdId"));
            //品牌重新上传
            resultList.removeAll(needUpdateBrand);
            // The event carries the updated POs, which keep the ids read from the table.
            EventUtil.sendEvent(new PlatformBrandChangeEvent().setBrandList(cacheList));
        }

        if (CollectionUtil.isNotEmpty(resultList)) {
            for (BrandDTO brand : resultList) {
                // New brands are stamped with the configured company id before they are inserted.
                brand.setCompanyId(CommonConstant.COMPANY_ID);
            }
            brandMapper.saveBrand(resultList);
            // The event for new brands is built by copying each DTO's matching properties into a
            // fresh BrandPO.
            List<BrandPO> data = resultList.stream().map(item -> {
                        BrandPO brandPO = new BrandPO();
                        BeanUtils.copyProperties(item, brandPO);
                        return brandPO;
                    }
            ).collect(Collectors.toList());
            EventUtil.sendEvent(new PlatformBrandChangeEvent().setBrandList(data));
        }
        // Success is returned whether or not anything was written.
        return BasicResult.success();
    }

    @Override
    public Map<Long, String> getBrandNameMap(Collection<Long> brandIds) {
        // Null or empty ids return a new empty map without running a query.
        if (CollectionUtils.isEmpty(brandIds)) {
            return Maps.newHashMap();
        }
        List<BrandPO> brandList = brandMapper.list(new QueryParam().in("id", brandIds).eq("isDeleted", 0));
        // Only non-deleted brands are mapped; if an id appears twice, the first name is kept.
        return CollectionUtils.isEmpty(brandList) ? Maps.newHashMap() : brandList.stream().collect(Collectors.toMap(BrandPO::getId, BrandPO::getName, (k1, k2) -> k1));
    }


}
