/*
 * Defines the lookups over product-type configuration: a general-series check for a type pair, raw
 * lists for each product category, a template map keyed by type and product type, and the two
 * attribute template texts.
 */
package com.calvatro.product.business.manage.mp.batchimport.common;

import com.calvatro.product.model.vo.TemplateConfigVO;

import java.util.List;
import java.util.Map;

public interface ProductTypeConfigService {
    boolean isGeneralSeriesMp(Integer type, Integer typeOfProduct);
    List getNormalAndCateringConfigList();
    List getPickUpConfigList();
    List getCateringConfigList();
    List getWeighConfigList();
    List getGiftAndPickUpConfigList();
    List getGiftConfigList();
    List getElectronicGiftAndPickUpConfigList();
    List getBindProductTypeList();
    Map<String,TemplateConfigVO>getImportTemplateConfigList();

    /**
     * 获取常规属性模板配置
     */
    String getNormalAttTemplateContent();

    /**
     * 获取特殊属性模板配置
     */
    String getSeriesAttTemplateContent();
}
