/*
 * Reads product-type configuration stored as page-info entries under fixed keys and returns it as
 * a flag, raw lists, a template map or template text. isGeneralSeriesMp and
 * getImportTemplateConfigList parse the stored value as a JSON array with fastjson. The list
 * getters let PageInfoManager convert the value to a List, and the two template getters return the
 * stored text itself. Nothing is held in fields between calls, so each call goes through
 * pageInfoManager again.
 */
package com.calvatro.product.business.manage.mp.batchimport;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;
import com.calvatro.product.business.manage.mp.batchimport.common.ProductTypeConfigService;
import com.calvatro.product.model.vo.ProductTypeConfigVO;
import com.calvatro.product.model.vo.TemplateConfigVO;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ProductTypeConfigServiceImpl implements ProductTypeConfigService {
    @Resource
    private PageInfoManager pageInfoManager;


    /**
     * Returns true only when some entry of the IS_GENERAL_SERIES_MP array has both type and
     * typeOfProduct equal to the arguments; Objects.equals makes a null argument match a null
     * field. A missing or blank entry, or an empty array, gives false.
     */
    @Override
    public boolean isGeneralSeriesMp(Integer type, Integer typeOfProduct) {
        PageInfo pageInfo = pageInfoManager.getByKey("IS_GENERAL_SERIES_MP");
        if (pageInfo == null || StringUtils.isBlank(pageInfo.getValue())) {
            return false;
        }
        String configValue = pageInfo.getValue();
        List<ProductTypeConfigVO> productTypeConfigVOList = JSONArray.parseArray(configValue, ProductTypeConfigVO.class);
        if (CollectionUtils.isEmpty(productTypeConfigVOList)) {
            return false;
        }
        for (ProductTypeConfigVO productTypeConfigVO:productTypeConfigVOList){
            if(Objects.equals(productTypeConfigVO.getType(),type) && Objects.equals(productTypeConfigVO.getTypeOfProduct(),typeOfProduct)){
                return true;
            }
        }
        return false;
    }
    @Override
    public List getNormalAndCateringConfigList() {
        // The element type is not given, so the raw List holds whatever PageInfoManager converts
        // the stored value into; the value is returned unchanged, null included, and the other
        // list getters below follow the same pattern with their own keys.
        List configList = pageInfoManager.getByKey("NORMAL_CATERING_TYPE",List.class);
        return configList;
    }
    @Override
    public List getPickUpConfigList() {
        List configList = pageInfoManager.getByKey("PICK_UP_CARD_TYPE",List.class);
        return configList;
    }
    @Override
    public List getCateringConfigList() {
        List configList = pageInfoManager.getByKey("CATERING_TYPE",List.class);
        return configList;
    }
    @Override
    public List getWeighConfigList() {
        List configList = pageInfoManager.getByKey("WEIGH_TYPE",List.class);
        return configList;
    }
    @Override
    public List getGiftAndPickUpConfigList() {
        List configList = pageInfoManager.getByKey("GIFT_CARD_AND_PICK_UP_CARD_TYPE",List.class);
        return configList;
    }
    @Override
    public List getGiftConfigList() {
        List configList = pageInfoManager.getByKey("GIFT_CARD_TYPE",List.class);
        return configList;
    }
    @Override
    public List getElectronicGiftAndPickUpConfigList() {
        List configList = pageInfoManager.getByKey("ELECTRONIC_GIFT_CARD_AND_PICK_UP_CARD_TYPE",List.class);
        return configList;
    }
    @Override
    public List getBindProductTypeList() {
        List configList = pageInfoManager.getByKey("BIND_PRODUCT_TYPE",List.class);
        return configList;
    }
    /**
     * Keys the map by type and typeOfProduct concatenated as strings, so type 1 with typeOfProduct
     * 2 gives key "12". A missing or blank config gives an empty map, so this method never returns
     * null.
     */
    @Override
    public Map<String,TemplateConfigVO> getImportTemplateConfigList() {
        Map<String,TemplateConfigVO> importConfigMap = Maps.newHashMap();
        PageInfo pageInfo = pageInfoManager.getByKey("TEMPLATE_CONFIG");
        if (pageInfo == null || StringUtils.isBlank(pageInfo.getValue())) {
            return importConfigMap;
        }
        String configValue = pageInfo.getValue();
        List<TemplateConfigVO> importTemplateConfigList = JSONArray.parseArray(configValue,TemplateConfigVO.class);
        if (CollectionUtils.isNotEmpty(importTemplateConfigList)) {
            for (TemplateConfigVO templateConfigVO:importTemplateConfigList){
                // Entries that produce the same key overwrite earlier ones, so the last in the
                // array wins. Both fields must be non-null, or toString throws.
                importConfigMap.put(templateConfigVO.getType().toString()+templateConfigVO.getTypeOfProduct().toString(),templateConfigVO);
            }
        }
        return importConfigMap;
    }
    /**
     * Unlike the map getter, a missing or blank entry gives null here, so callers must handle
     * null.
     */
    @Override
    public String getNormalAttTemplateContent(){
        PageInfo pageInfo = pageInfoManager.getByKey("NORMAL_ATT_TEMPLATE");
        if (pageInfo == null || StringUtils.isBlank(pageInfo.getValue())) {
            return null;
        }
        return pageInfo.getValue();
    }
    /**
     * Same null-on-missing rule as getNormalAttTemplateContent, read from the SERIES_ATT_TEMPLATE
     * entry.
     */
    @Override
    public String getSeriesAttTemplateContent(){
        PageInfo pageInfo = pageInfoManager.getByKey("SERIES_ATT_TEMPLATE");
        if (pageInfo == null || StringUtils.isBlank(pageInfo.getValue())) {
            return null;
        }
        return pageInfo.getValue();
    }

}
