/*
 * Serves warehouse-to-store relation data. Listing relations needs a warehouse ID filter and reads
 * the rows through the inherited list query. It then fills store name, channel and code from one
 * remote store lookup, and keeps only stores authorised for the logged-in account. Another method
 * turns the warehouse type enum into label/value pairs. A third looks up the warehouses for one
 * store after pinning the company ID in the shared SystemContext.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseStoreRelationMapper;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseRelationService;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Generic CRUD and list(args) come from OdyEntityService, which reaches the table through
 * getMapper.
 */
@Service
public class PhysicalWarehouseRelationServiceImpl
        extends
            OdyEntityService<ImWarehouseStoreRelationPO, ImWarehouseStoreRelationVO, PageQueryArgs, QueryArgs, ImWarehouseStoreRelationMapper>
        implements PhysicalWarehouseRelationService {
    private final Logger logger = LoggerFactory.getLogger(PhysicalWarehouseRelationServiceImpl.class);

    @Resource
    private ImWarehouseStoreRelationMapper mapper;
    @Override
    protected ImWarehouseStoreRelationMapper getMapper() {
        return mapper;
    }

    @Override
    public List<ImWarehouseStoreRelationVO> listPageByParam(PageQueryArgs args) {
        Map<String, Object> filters = args.getFilters();
        // The filter must hold a non-empty warehouseId; a missing key, a null value or an empty
        // value all fail with 010007 before any query runs.
        if (ObjectUtils.isEmpty(filters.get("warehouseId"))) {
            throw OdyExceptionFactory.businessException("010007");
        }
         List<ImWarehouseStoreRelationVO> vos = list(args);
        // 获取当前账号登录的授权店铺列表
        List<AuthStoreDTO>authStoreList=EmployeeContainer.getStoreInfo().getAuthStoreList();

        // Store lookup is best-effort. Any exception here leaves the relations as they stand at
        // that point; permission filtering always runs afterwards.
        try{
            // 查询店铺基本信息
            Map<Long, StoreQueryStoreBasicInfoPageResponse> res = getStoreMap(vos.stream().map(ImWarehouseStoreRelationVO::getStoreId).collect(Collectors.toList()));
            logger.info("relat_info_res:{}", JSONObject.toJSONString(res));
            if(! ObjectUtils.isEmpty(res)) {
                // A relation whose store is not in the lookup keeps its name, channel and code
                // unset. The list is then narrowed to the stores authorised for the logged-in
                // account, comparing store IDs by their long values.
                vos = vos.stream().map(vo->{
                    if (! ObjectUtils.isEmpty(res.get(vo.getStoreId()))){
                        vo.setStoreName(res.get(vo.getStoreId()).getStoreName());
                        vo.setChannelName(res.get(vo.getStoreId()).getChannelName());
                        vo.setStoreCode(res.get(vo.getStoreId()).getStoreCode());
                    }
                    return vo;
                }).collect(Collectors.toList());
            }
        }catch (Exception e){
            logger.info("relat_info_res:{}", e);
        }
        //过滤无权限的店铺
        vos=vos.stream().filter(v->authStoreList.stream().anyMatch(a->a.getStoreId().longValue()==v.getStoreId().longValue())).collect(Collectors.toList());
        return vos;
    }

    // 获取店铺信息
    private Map<Long, StoreQueryStoreBasicInfoPageResponse> getStoreMap(List<Long> storeIdList) {
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = new HashMap<>();
        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIdList);
            request.setPageNum(0);
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = SoaSdk.invoke(request);
            if (result == null || result.getData() == null) {
                logger.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return storeMap;
            }
            storeMap = result.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(), (v1, v2) -> v1));
        } catch (Exception e) {
            logger.error("获取店铺异常", e);
        }
        return storeMap;
    }

    @Override
    public List<Map<String,Object>> listStoreTypeEnum() {
        // Keys are enum constant names, which are unique, so toMap cannot clash on a key; the map
        // is used only for its key set.
        Map<String,Object> vos= Arrays.stream(WareHouseTypeEnum.values()).collect(Collectors.toMap(s->s.name(),s->s.getCode()));
        // Each name is resolved back to its constant to give a label (the description) and a value
        // (the code). The list follows the map's iteration order, not the enum's declaration
        // order.
        List<Map<String,Object>> res = vos.keySet().stream().map(vo->{
            Map<String,Object> map = Maps.newHashMap();
            map.put("label",WareHouseTypeEnum.valueOf(vo).getDesc());
            map.put("value",WareHouseTypeEnum.valueOf(vo).getCode());
            return map;
        }).collect(Collectors.toList());
        return res;
    }

    @Override
    public List<ImWarehouseVO> getWareHouseInfoByStoreId(ImWarehouseStoreRelationVO input) {
        try {
            logger.info("invoke_param_input:{}", JSONObject.toJSONString(input));
            // Overwrites the company ID in the shared context before the query, which reads it
            // back as its second argument.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            if (ObjectUtils.isEmpty(input)) {
                throw OdyExceptionFactory.businessException("100234");
            }
            if (StringUtils.isEmpty(input.getStoreId())) {
                throw OdyExceptionFactory.businessException("010007");
            }
            List<ImWarehouseVO> vos = mapper.getWareHouseInfoByStoreId(input.getStoreId(), SystemContext.getCompanyId());
            logger.info("invoke_param_res:{}", JSONObject.toJSONString(vos));
            return vos;
        } catch (Exception e) {
            logger.error("invoke_param_res_exc:{}", e);
            throw OdyExceptionFactory.businessException("010007");
        }
    }
}
