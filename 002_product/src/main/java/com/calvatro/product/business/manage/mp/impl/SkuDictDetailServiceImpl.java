/*
 * Builds a two-level lookup of SKU dictionaries, from dictionary code to a map of item value to
 * item label, and keeps it in Redis. getDictDetailWithCache first tries the cache and returns any
 * non-empty map it finds there. Otherwise it runs one listByDictId query for each of the 11
 * DictEnum dictionaries it uses, turns every result into a value-to-label map, and stores the
 * whole structure under one fixed key. The injected mapper is also given to the generic base class
 * through getMapper.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.dao.mp.SkuDictDetailMapper;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.model.enums.common.DictEnum;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.vo.mp.SkuDictDetailVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Service;

@Service
public class SkuDictDetailServiceImpl extends OdyEntityService<SkuDictDetailPO, SkuDictDetailVO, PageQueryArgs, QueryArgs, SkuDictDetailMapper> implements SkuDictDetailService {

    /**
     * Single Redis key that holds the whole two-level dictionary map.
     */
    private final  String  DICT_CACHE_KEY = "dict_cache_key";

    /**
     * Expiry passed to redisCacheProxy.put; after it lapses, the next call rebuilds the map from
     * the database.
     */
    private final  int  EXPIRE_TIME = 3600;

    @Resource
    private SkuDictDetailMapper mapper;

    @Resource
    private RedisCacheProxy redisCacheProxy;

    @Override
    protected SkuDictDetailMapper getMapper() {
        // Returns the same injected mapper this class uses for its dictionary queries.
        return mapper;
    }

    @Override
    public Map<Integer, Map<String, String>> getDictDetailWithCache() {
        Map<Integer, Map<String, String>> dict = null;
        // 缓存中获取
        dict = (Map) redisCacheProxy.get(DICT_CACHE_KEY);
        // A missing or empty cached map falls through to a rebuild from the database.
        if (MapUtils.isNotEmpty(dict)) {
            return dict;
        }

        // Each dictionary gets its own map, which is filled even when its query returns no rows.
        dict  = new HashMap<>();
        Map<String,String> packingUnitMap =  new HashMap<String,String>();
        Map<String,String> dosageFormMap = new HashMap<String,String>();
        Map<String,String> mindosageUnitMap = new HashMap<String,String>();
        Map<String,String> drugTakeTimesMap = new HashMap<String,String>();
        Map<String,String> drugTakeTypeMap = new HashMap<String,String>();
        Map<String,String> drugTypeMap = new HashMap<String,String>();
        Map<String,String> commodityTypeMap = new HashMap<String,String>();
        Map<String,String> totalDoseUnitMap = new HashMap<>();
        Map<String,String> minDesagePangingMap = new HashMap<>();
        Map<String,String> drugTakeMap = new HashMap<>();
        Map<String,String> totalPackageDoseMap = new HashMap<>();


        // Each rebuild issues 11 separate queries, one for every dictionary code.
        List<SkuDictDetailPO>  packingUnitList = mapper.listByDictId(DictEnum.PACKING_UNIT.getCode());
        List<SkuDictDetailPO>  dosageFormList = mapper.listByDictId(DictEnum.DOSAGE_FORM.getCode());
        List<SkuDictDetailPO>  mindosageUnitList =  mapper.listByDictId(DictEnum.MIN_DOSAGE_UNIT.getCode());
        List<SkuDictDetailPO>  drugTakeTimesList =  mapper.listByDictId(DictEnum.DRUG_TAKE_TIMES.getCode());
        List<SkuDictDetailPO>  drugTakeTypeList =  mapper.listByDictId(DictEnum.DRUG_TAKE_TYPE.getCode());
        List<SkuDictDetailPO>  drugTypeList =  mapper.listByDictId(DictEnum.DRUG_TYPE.getCode());
        List<SkuDictDetailPO>  commodityTypeList =  mapper.listByDictId(DictEnum.COMMODITY_TYPE.getCode());
        List<SkuDictDetailPO>  totalDoseUnitList =  mapper.listByDictId(DictEnum.TOTAL_DOSAGE_UNIT.getCode());
        List<SkuDictDetailPO>   minDesagePanging = mapper.listByDictId(DictEnum.MIN_DOSAGE_PACKING_UNIT.getCode());
        List<SkuDictDetailPO>   drugTake = mapper.listByDictId(DictEnum.DRUG_TAKE_UNIT.getCode());
        List<SkuDictDetailPO>   totalPackageDose = mapper.listByDictId(DictEnum.TOTAL_PACKAGING_DOSE_UNIT.getCode());
        // Items are keyed by value and labelled with getLable; if two items share a value, the
        // later one's label replaces the earlier.
        if(CollectionUtils.isNotEmpty(minDesagePanging)){
            for(SkuDictDetailPO dictDetail:minDesagePanging){
                minDesagePangingMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(drugTake)){
            for(SkuDictDetailPO dictDetail:drugTake){
                drugTakeMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        // An empty or null result leaves that dictionary's map empty instead of failing.
        if(CollectionUtils.isNotEmpty(packingUnitList)){
            for(SkuDictDetailPO dictDetail:packingUnitList){
                packingUnitMap.put(dictDetail.getValue(), dictDetail.getLable());
            }

        }

        if(CollectionUtils.isNotEmpty(dosageFormList)){
            for(SkuDictDetailPO dictDetail:dosageFormList){
                dosageFormMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(mindosageUnitList)){
            for(SkuDictDetailPO dictDetail:mindosageUnitList){
                mindosageUnitMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(drugTakeTimesList)){
            for(SkuDictDetailPO dictDetail:drugTakeTimesList){
                drugTakeTimesMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(drugTakeTypeList)){
            for(SkuDictDetailPO dictDetail:drugTakeTypeList){
                drugTakeTypeMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(drugTypeList)){
            for(SkuDictDetailPO dictDetail:drugTypeList){
                drugTypeMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(commodityTypeList)){
            for(SkuDictDetailPO dictDetail:commodityTypeList){
                commodityTypeMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        if(CollectionUtils.isNotEmpty(totalDoseUnitList)){
            for(SkuDictDetailPO dictDetail:totalDoseUnitList){
                totalDoseUnitMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }if(CollectionUtils.isNotEmpty(totalPackageDose)){
            for(SkuDictDetailPO dictDetail:totalPackageDose){
                totalPackageDoseMap.put(dictDetail.getValue(),dictDetail.getLable());
            }
        }
        // All 11 codes are put in even when their maps are empty, so callers always find every
        // code present.
        dict.put(DictEnum.PACKING_UNIT.getCode(),packingUnitMap);
        dict.put(DictEnum.DOSAGE_FORM.getCode(),dosageFormMap);
        dict.put(DictEnum.MIN_DOSAGE_UNIT.getCode(),mindosageUnitMap);
        dict.put(DictEnum.DRUG_TAKE_TIMES.getCode(),drugTakeTimesMap);
        dict.put(DictEnum.DRUG_TAKE_TYPE.getCode(),drugTakeTypeMap);
        dict.put(DictEnum.DRUG_TYPE.getCode(),drugTypeMap);
        dict.put(DictEnum.COMMODITY_TYPE.getCode(),commodityTypeMap);
        dict.put(DictEnum.TOTAL_DOSAGE_UNIT.getCode(),totalDoseUnitMap);
        dict.put(DictEnum.MIN_DOSAGE_PACKING_UNIT.getCode(),minDesagePangingMap);
        dict.put(DictEnum.DRUG_TAKE_UNIT.getCode(),drugTakeMap);
        dict.put(DictEnum.TOTAL_PACKAGING_DOSE_UNIT.getCode(),totalPackageDoseMap);

        // 放入缓存
        redisCacheProxy.put(DICT_CACHE_KEY, dict,EXPIRE_TIME);
        return  dict;


    }
}
