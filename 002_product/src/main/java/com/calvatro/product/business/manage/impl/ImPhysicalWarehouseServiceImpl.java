/*
 * Manages physical warehouses and a Redis-cached view that links each logical warehouse
 * (ImWarehouse rows) to its physical warehouse by code. saveOrUpdate rejects a duplicate
 * warehouseCode, inserts new rows with version 0, or copies editable fields onto the stored row
 * and then rebuilds the cache. listPage pages physical warehouses by descending id and resolves
 * their country, province, city and district codes to names through AreaManager.
 * getPhysicalWarehouseCache returns the cached list unless asked to reload; otherwise it rebuilds
 * the list from both tables and stores it.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImPhysicalWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.manage.ImPhysicalWarehouseService;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImPhysicalWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.vo.ImPhysicalWarehouseReq;
import com.calvatro.product.model.vo.ImPhysicalWarehouseVO;
import com.calvatro.product.model.vo.stock.ImPhysicalWarehouseCacheVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 *
 * <p>
 * 物理仓库表 服务实现类
 * </p>
 *
 */
@Service
public class ImPhysicalWarehouseServiceImpl extends OdyEntityService<
        ImPhysicalWarehousePO,
        ImPhysicalWarehousePO,
        PageQueryArgs,
        QueryArgs,
        ImPhysicalWarehouseMapper
        > implements ImPhysicalWarehouseService {

    @Autowired
    private ImPhysicalWarehouseMapper imPhysicalWarehouseMapper;

    /**
     * Source of the logical warehouse rows that the cache is built from.
     */
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;

    /**
     * Holds the combined logical-to-physical list under a single key.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Autowired
    private AreaManager areaManager;

    @Override
    protected ImPhysicalWarehouseMapper getMapper() {
        return imPhysicalWarehouseMapper;
    }


    /**
     * warehouseCode must be unique across all rows. A null id means insert; a non-null id means
     * update of an existing row, and a missing row raises business error 150000.
     */
    @Override
    public void saveOrUpdate(ImPhysicalWarehousePO imPhysicalWarehousePO) {
        // 校验是否重复,需要判断唯一键即物理仓编号
        QueryParam queryParam = new Q().eq("warehouseCode", imPhysicalWarehousePO.getWarehouseCode());
        // On update the row's own id is excluded from the duplicate check, so saving a row without
        // changing its code does not conflict with itself.
        if (imPhysicalWarehousePO.getId() != null) {
            queryParam.neq("id", imPhysicalWarehousePO.getId());
        }
        List<ImPhysicalWarehousePO> existList = imPhysicalWarehouseMapper.list(queryParam);
        if (CollUtil.isNotEmpty(existList)) {
            throw OdyExceptionFactory.businessException("150000", "物理仓编号已存在，请更换物理仓编号");
        }
        // New rows start at versionNo 0.
        if (imPhysicalWarehousePO.getId() == null) {
            imPhysicalWarehousePO.setVersionNo(0);
            imPhysicalWarehouseMapper.add(new InsertParam<>(imPhysicalWarehousePO));
        } else {
            // Loads the stored row and copies over only code, name, the four area codes and
            // address, so all other stored columns keep their values.
            ImPhysicalWarehousePO po = imPhysicalWarehouseMapper.get(new Q().eq("id", imPhysicalWarehousePO.getId()));
            if (po == null) {
                throw OdyExceptionFactory.businessException("150000", "物理仓不存在");
            }
            po.setWarehouseCode(imPhysicalWarehousePO.getWarehouseCode());
            po.setWarehouseName(imPhysicalWarehousePO.getWarehouseName());
            po.setCountryCode(imPhysicalWarehousePO.getCountryCode());
            po.setCityCode(imPhysicalWarehousePO.getCityCode());
            po.setDistrictCode(imPhysicalWarehousePO.getDistrictCode());
            po.setProvinceCode(imPhysicalWarehousePO.getProvinceCode());
            po.setAddress(imPhysicalWarehousePO.getAddress());
            imPhysicalWarehouseMapper.update(new UpdateParam<>(po).eqField("id"));
            // Cache entries embed physical warehouse rows keyed by code, so an edited code or name
            // would stay stale until the entry expired; reload=true forces a rebuild.
            this.getPhysicalWarehouseCache(true);
        }

    }

    @Override
    public PageResult<ImPhysicalWarehouseVO> listPage(ImPhysicalWarehouseReq req) {
        // PageHelper.startPage affects the next query on this thread, so the mapper list call must
        // follow it directly. PageInfo then reads the total count from the returned page.
        PageHelper.startPage(req.getPage(), req.getLimit());
        List<ImPhysicalWarehousePO> list = imPhysicalWarehouseMapper.list(new Q().desc("id"));
        PageInfo<ImPhysicalWarehousePO> pageInfo = new PageInfo<>(list);
        // Copies properties with matching names from each row onto a fresh VO; the area name
        // fields are filled afterwards.
        List<ImPhysicalWarehouseVO> vos = list.stream().map(item -> {
            ImPhysicalWarehouseVO vo = new ImPhysicalWarehouseVO();
            BeanUtils.copyProperties(item, vo);
            return vo;
        }).collect(Collectors.toList());
        this.parseAddress(vos);
        return new PageResult<ImPhysicalWarehouseVO>(vos, pageInfo.getTotal());
    }

    /**
     * Gathers every area code used by the list, looks them all up in a single AreaManager call,
     * and fills in the four name fields.
     */
    private void parseAddress(List<ImPhysicalWarehouseVO> list) {
        if (CollUtil.isEmpty(list)) {
            return;
        }
        // Joins the four codes with "@" and splits them again; a null code becomes the text "null"
        // and is dropped. For example, codes 86, null, 3101, 310101 give the set {86, 3101,
        // 310101}. The set also removes duplicates across rows.
        Set<Long> araeCodes = list.stream().map(a -> a.getCountryCode() + "@" + a.getProvinceCode() + "@" +
                a.getCityCode() + "@" + a.getDistrictCode()).flatMap(ac -> Arrays.stream(ac.split("@")).map(ct -> {
            if (ObjectUtils.isEmpty(ct) || "null".equals(ct)) {
                return null;
            } else {
                return Long.valueOf(ct);
            }
        })).filter(e -> !ObjectUtils.isEmpty(e)).collect(Collectors.toSet());
        // AreaQuery takes Integer codes, so the Long codes are converted here.
        Integer[] codes = araeCodes.stream().mapToInt(Long::intValue).boxed().toArray(Integer[]::new);
        AreaQuery areaQuery = new AreaQuery();
        areaQuery.setCodes(codes);
        // With no codes at all, the area lookup is skipped and the name fields stay unset.
        if (codes.length == 0) {
            return;
        }
        List<Area> areas = areaManager.list(areaQuery);
        if (!CollectionUtils.isEmpty(areas)) {
            // Keys are converted to long to match the Long code getters used in map lookups. toMap
            // has no merge function, so an area code appearing twice in the result would throw
            // IllegalStateException.
            Map<Long, String> areaMap = areas.stream().collect(Collectors.toMap(a -> a.getCode().longValue(), Area::getName));
            list.forEach(e -> {
                // A code with no matching area gets an empty name rather than null.
                e.setCountryName(Optional.ofNullable(areaMap.get(e.getCountryCode())).orElse(StringUtils.EMPTY));
                e.setProvinceName(Optional.ofNullable(areaMap.get(e.getProvinceCode())).orElse(StringUtils.EMPTY));
                e.setDistrictName(Optional.ofNullable(areaMap.get(e.getDistrictCode())).orElse(StringUtils.EMPTY));
                e.setCityName(Optional.ofNullable(areaMap.get(e.getCityCode())).orElse(StringUtils.EMPTY));
            });
        }
    }

    /**
     * reload must not be null, because it is unboxed in the check below.
     */
    @Override
    public List<ImPhysicalWarehouseCacheVO> getPhysicalWarehouseCache(Boolean reload) {
        String cacheKey = "stock:physical:warehouse";
        // 查询库存单元即逻辑仓关联的物理仓缓存
        if (!reload && redisCacheProxy.exists(cacheKey)) {
            return redisCacheProxy.get(cacheKey);
        }
        // Loads all logical warehouses with no filter, plus the physical rows whose code any of
        // them references.
        List<ImWarehousePO> warehouseList = imWarehouseMapper.list(new Q());
        List<String> warehouseCodes = warehouseList.stream().map(ImWarehousePO::getPhysicalWarehouseCode).collect(Collectors.toList());
        List<ImPhysicalWarehousePO> warehouseCodeList = imPhysicalWarehouseMapper.list(new Q().in("warehouse_code", warehouseCodes));
        // If several physical rows share a code, the first one is kept.
        Map<String, ImPhysicalWarehousePO> warehouseMap = warehouseCodeList.stream().collect(Collectors.toMap(ImPhysicalWarehousePO::getWarehouseCode, Function.identity(), (i1, i2) -> i1));
        List<ImPhysicalWarehouseCacheVO> resList = new ArrayList<>();
        for (ImWarehousePO item : warehouseList) {
            ImPhysicalWarehouseCacheVO cacheVO = new ImPhysicalWarehouseCacheVO();
            BeanUtils.copyProperties(item, cacheVO);
            // A logical warehouse whose physical code is blank or unmatched is still cached, but
            // without a physicalWarehouse.
            if (StringUtils.isNotBlank(cacheVO.getPhysicalWarehouseCode())
                    && warehouseMap.containsKey(cacheVO.getPhysicalWarehouseCode())) {
                ImPhysicalWarehousePO po = warehouseMap.get(cacheVO.getPhysicalWarehouseCode());
                cacheVO.setPhysicalWarehouse(po);
            }
            resList.add(cacheVO);
        }
        // Stored with an expiry argument of 43200 and returned immediately, so the caller gets the
        // same list that was cached.
        this.redisCacheProxy.put(cacheKey, resList, 43200);
        return resList;
    }

}
