/*
 * Serves dictionary data, meaning dictionary names and their detail rows, both to in-process
 * callers and through the SOA DictService interface. Reads go through a Redis cache with a fixed
 * expiry and fall back to the mapper on a miss. getByName and dicts delegate to get and list and
 * copy the results into response types. removeDictCache and removeDetailCacheByDictIds evict the
 * keys that those reads fill. getMpAttrList builds the attribute list for product editing: it
 * reflects over the product detail model's fields, then adds option lists taken from enums and
 * from dictionary rows. The four cached read methods set the company id in SystemContext to a
 * fixed constant before they look anything up.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.cache.CacheKeyGeneratorUtils;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.constant.common.CacheConstant;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.dict.DictResp;
import com.calvatro.product.model.enums.mp.ProductAttrsDictEnum;
import com.calvatro.product.model.enums.mp.ProductAttrsDictRelationEnum;
import com.calvatro.product.model.enums.mp.ProductDataAttrsDictEnum;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.vo.mp.SkuDictVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.DictService;
import ody.soa.product.backend.response.StoreProductDetailModelResponse;
import ody.soa.product.request.DictDetailItemRequest;
import ody.soa.product.request.DictDetailMpAttrsRequest;
import ody.soa.product.response.DictDetailItemResponse;
import ody.soa.product.response.DictDetailMpAttrsResponse;
import ody.soa.product.response.DictDetailResponse;
import ody.soa.product.response.DictMpAttrsResponse;
import ody.soa.product.response.DictResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = DictService.class)
public class SkuDictServiceImpl extends OdyEntityService<SkuDictPO, SkuDictVO, PageQueryArgs, QueryArgs, SkuDictMapper>
        implements SkuDictService, DictService {

    /**
     * The base entity service receives this mapper through getMapper, and the name-based detail
     * queries below also call it directly.
     */
    @Resource
    private SkuDictMapper skuDictMapper;

    @Resource
    private RedisCacheProxy redisCacheProxy;

    /**
     * getMpAttrList calls selectByNames through this injected service reference rather than
     * through this.
     */
    @Resource
    private SkuDictService skuDictService;

    @Override
    protected SkuDictMapper getMapper() {
        return skuDictMapper;
    }

    @Override
    public List<DictDetailResp> get(String name) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String key = CacheKeyGeneratorUtils.keyBuilder("dict", name);
        List<DictDetailResp> resp = redisCacheProxy.get(key);
        if (CollectionUtils.isNotEmpty(resp)) {
            return resp;
        }
        List<SkuDictDetailPO> result = skuDictMapper.selectByName(name);
        if (CollectionUtils.isEmpty(result)) {
            return Lists.emptyList();
        }
        List<DictDetailResp> dictDetailResp = BeanUtils.copyList(result, DictDetailResp.class);
        // putWithSecond stores the list for CacheConstant.CACHE_EXPIRE seconds. The list is the
        // copy that is returned to the caller.
        redisCacheProxy.putWithSecond(key, dictDetailResp, CacheConstant.CACHE_EXPIRE);
        return dictDetailResp;
    }


    @Override
    public List<DictDetailResp> selectByNames(Collection<String> names) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String key = CacheKeyGeneratorUtils.keyBuilder("dict", "covert");
        List<DictDetailResp> resp = redisCacheProxy.get(key);
        if (CollectionUtils.isNotEmpty(resp)) {
            return resp;
        }
        List<DictDetailResp> respList = skuDictMapper.selectByNames(names);
        if (CollectionUtils.isEmpty(respList)) {
            return Lists.emptyList();
        }
        redisCacheProxy.putWithSecond(key, respList, CacheConstant.CACHE_EXPIRE);
        return respList;
    }

    @Override
    public List<DictResp> list() {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String key = CacheKeyGeneratorUtils.keyBuilder("dict", "name");
        List<DictResp> dicts = redisCacheProxy.get(key);
        if (CollectionUtils.isNotEmpty(dicts)) {
            return dicts;
        }
        List<SkuDictPO> result = skuDictMapper.list(new Q().selects("name", "description").eq("deleteStatus", 0).asc("id"));
        if (CollectionUtils.isEmpty(result)) {
            return Lists.emptyList();
        }
        List<DictResp> dictResp = BeanUtils.copyList(result, DictResp.class);
        redisCacheProxy.putWithSecond(key, dictResp, CacheConstant.CACHE_EXPIRE);
        return dictResp;
    }

    @Override
    public OutputDTO<List<DictDetailResponse>> getByName(InputDTO<String> input) {
        List<DictDetailResp> resp = this.get(input.getData());
        return OutputUtil.success(CollectionUtils.isNotEmpty(resp) ? BeanUtils.copyList(resp, DictDetailResponse.class) : Lists.newArrayList());
    }

    @Override
    public OutputDTO<List<DictDetailItemResponse>> getByItemList(InputDTO<DictDetailItemRequest> data) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        DictDetailItemRequest request = data.getData();
        if (StringUtils.isBlank(request.getName())) {
            return OutputUtil.success(new ArrayList<>());
        }
        // Without an id, results are cached per name under "dict"/"getByItemList"/name. With an
        // id, the query by name and id below bypasses the cache entirely.
        if (request.getId() == null) {
            String key = CacheKeyGeneratorUtils.keyBuilder("dict", "getByItemList", request.getName());
            List<DictDetailItemResponse> resp = redisCacheProxy.get(key);
            if (CollectionUtils.isNotEmpty(resp)) {
                return OutputUtil.success(resp);
            }
            List<SkuDictDetailPO> skuDictDetailPOS = skuDictMapper.selectByName(request.getName());
            if (CollUtil.isEmpty(skuDictDetailPOS)) {
                return OutputUtil.success(new ArrayList<>());
            }
            List<DictDetailItemResponse> dictResp = BeanUtils.copyList(skuDictDetailPOS, DictDetailItemResponse.class);
            redisCacheProxy.putWithSecond(key, dictResp, CacheConstant.CACHE_EXPIRE);
            return OutputUtil.success(dictResp);
        }
        // Results filtered by id are never written to the cache, so evicting cache entries does
        // not affect this path.
        List<SkuDictDetailPO> skuDictDetailPOS = skuDictMapper.selectByNameAndId(request.getName(), request.getId());
        if (CollUtil.isEmpty(skuDictDetailPOS)) {
            return OutputUtil.success(new ArrayList<>());
        }
        List<DictDetailItemResponse> dictResp = BeanUtils.copyList(skuDictDetailPOS, DictDetailItemResponse.class);
        return OutputUtil.success(dictResp);
    }


    @Override
    public OutputDTO<List<DictResponse>> dicts() {
        List<DictResp> dicts = this.list();
        return OutputUtil.success(CollectionUtils.isNotEmpty(dicts) ? BeanUtils.copyList(dicts, DictResponse.class) : Lists.newArrayList());
    }

    @Override
    public void removeDictCache() {
        redisCacheProxy.remove(CacheKeyGeneratorUtils.keyBuilder("dict", "name"));
    }

    @Override
    public void removeDetailCacheByDictIds(Collection<Long> dictIds) {
        if (!CollectionUtils.isEmpty(dictIds)){
            List<SkuDictPO> skuDicts = skuDictMapper.list(new Q().in("id", dictIds));
            if (!CollectionUtils.isEmpty(skuDicts)){
                skuDicts.stream().forEach(e->{
                    redisCacheProxy.remove(CacheKeyGeneratorUtils.keyBuilder("dict", "getByItemList", e.getName()));
                    redisCacheProxy.remove(CacheKeyGeneratorUtils.keyBuilder("dict", e.getName()));
                });
                redisCacheProxy.remove(CacheKeyGeneratorUtils.keyBuilder("dict", "covert"));
            }
        }
    }

    /**
     * Builds attributes from the product detail model fields, then attaches option lists. Returns
     * a success with the attributes built so far when selectByNames yields no rows.
     */
    @Override
    public OutputDTO<List<DictDetailMpAttrsResponse>> getMpAttrList(InputDTO<DictDetailMpAttrsRequest> inputDTO) {
        logger.info("通过查询商品全字段字典枚举参数:{}", JSON.toJSONString(inputDTO));
        // The list is filled first from the detail model's fields, then dictionary-linked
        // attributes are appended to the same list in the last loop.
        List<DictDetailMpAttrsResponse> responses = Lists.newArrayList();
        //组装商品属性
        assmblyDictDetailAttrsResponses(responses);
        //组装成map
        Map<String, DictDetailMpAttrsResponse> attrsRespMap = responses.stream().collect(Collectors.toMap(DictDetailMpAttrsResponse::getAttrName, Function.identity(), (a, b) -> a));

        Map<String, List<DictMpAttrsResponse>> dictOptionsMap = Maps.newHashMap();
        //查询字典类属性对应的字典数据
        List<String> names = Arrays.stream(ProductAttrsDictRelationEnum.values()).map(ProductAttrsDictRelationEnum::getName).collect(Collectors.toList());
        List<DictDetailResp> dictDetails = skuDictService.selectByNames(names);
        if (CollectionUtils.isEmpty(dictDetails)) {
            return OutputUtil.success(responses);
        }
        //为枚举类字段填充选项
        List<String> extFieldList = Arrays.stream(ProductAttrsDictEnum.values()).map(ProductAttrsDictEnum::getField).collect(Collectors.toList());
        // Each attribute whose name matches a ProductAttrsDictEnum field gets its options from
        // fieldOfList, with each enum entry's type and desc becoming one option.
        attrsRespMap.keySet().stream().forEach(x -> {
            if (extFieldList.contains(x)) {
                List<DictMpAttrsResponse> dictOptions = Lists.newArrayList();
                ProductAttrsDictEnum.fieldOfList(x).stream().forEach(e -> {
                    DictMpAttrsResponse option = new DictMpAttrsResponse();
                    option.setType(e.getType());
                    option.setDesc(e.getDesc());
                    dictOptions.add(option);
                });
                DictDetailMpAttrsResponse response = attrsRespMap.get(x);
                response.setAttrOptions(dictOptions);
            }
        });
        //根据字典名称分组
        Map<String, List<DictDetailResp>> dictDetailsMap = dictDetails.stream().collect(Collectors.groupingBy(DictDetailResp::getName));
        dictDetailsMap.keySet().stream().forEach(x -> {
            List<DictMpAttrsResponse> dictOptions = Lists.newArrayList();
            List<DictDetailResp> dictDetailsOptions = dictDetailsMap.get(x);
            dictDetailsOptions.stream().forEach(item -> {
                DictMpAttrsResponse option = new DictMpAttrsResponse();
                option.setType(item.getValue());
                option.setDesc(item.getLable());
                dictOptions.add(option);
            });
            dictOptionsMap.put(x, dictOptions);
        });

        // For each dictionary name, a new attribute takes its attrName and label from
        // ProductAttrsDictRelationEnum, looked up by that name.
        dictOptionsMap.keySet().stream().forEach(x -> {
            DictDetailMpAttrsResponse response = new DictDetailMpAttrsResponse();
            response.setAttrName(ProductAttrsDictRelationEnum.fieldOfName(x));
            response.setAttrLabel(ProductAttrsDictRelationEnum.descOfName(x));
            List<DictMpAttrsResponse> responseList = dictOptionsMap.get(x);
            response.setAttrOptions(responseList);
            // The new attribute is appended only when attrsRespMap has no entry under the
            // dictionary name x.
            if (!attrsRespMap.containsKey(x)) {
                responses.add(response);
            }
        });

        return OutputUtil.success(responses);
    }

    /**
     * 根据商品详情模型的字段组装商品属性
     *
     * @param attrsResponses 待补充的属性列表
     */
    public void assmblyDictDetailAttrsResponses(List<DictDetailMpAttrsResponse> attrsResponses) {
        // Enum fields are underscore column names, compared below against toUnderlineCase of each
        // Java field name; for example, storeName becomes store_name. toMap has no merge function
        // here, so two enum entries with the same field throw IllegalStateException.
        Map<String, String> attrsMap = Arrays.stream(ProductDataAttrsDictEnum.values()).collect(Collectors.toMap(x -> x.getField(), x -> x.getDesc()));
        // Names already present in the list are skipped. This map is not updated as entries are
        // added below.
        Map<String, String> attrsRespMap = attrsResponses.stream().collect(Collectors.toMap(DictDetailMpAttrsResponse::getAttrName, DictDetailMpAttrsResponse::getAttrLabel, (a, b) -> a));
        //字典关联的字段
        List<String> fieldList = Arrays.stream(ProductAttrsDictRelationEnum.values()).map(ProductAttrsDictRelationEnum::getField).collect(Collectors.toList());
        StoreProductDetailModelResponse object = new StoreProductDetailModelResponse();
        Class<?> aClass = object.getClass();
        // getDeclaredFields returns only fields declared on StoreProductDetailModelResponse
        // itself, not those inherited from superclasses.
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                boolean accessible = field.isAccessible();
                field.setAccessible(true);
                String attrName = field.getName();
                String columnName = StrUtil.toUnderlineCase(attrName);
                // A field is added only if the enum knows its underscore name, it is not already
                // in the list, and it is not a dictionary-linked field.
                if (attrsMap.containsKey(columnName) && !attrsRespMap.containsKey(attrName) && !fieldList.contains(attrName)) {
                    DictDetailMpAttrsResponse response = new DictDetailMpAttrsResponse();
                    response.setAttrLabel(attrsMap.get(columnName));
                    response.setAttrName(attrName);
                    attrsResponses.add(response);
                }
                field.setAccessible(accessible);
            } catch (Exception e) {
                // A failure on one field is printed and the loop continues with the next field.
                e.printStackTrace();
            }
        }
    }

}
