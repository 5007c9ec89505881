/*
 * Fills sale-attribute text on merchant products and turns attribute data from MpAttributeService
 * into flat per-product attribute rows. formatMpAttribute collects ids, fetches the display
 * strings in one batch and writes them back onto the list it was given. listMpAttributes flattens
 * the service's per-product map into rows, and listStoreMpAttributeByItemIdList delegates to it.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.mp.MpAttManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductAttValueVO;
import com.calvatro.product.model.vo.mp.MerchantProductAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryAttValueVO;
import com.calvatro.product.model.vo.mp.base.CategoryAttrVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.product.model.vo.mp.base.QueryCtgAttrVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpAttManageImpl implements MpAttManage{

    @Autowired
    private CategoryManage categoryManage;

    @Resource
    private MpAttributeService mpAttributeService;

    @Override
    public List<MerchantProductVO> formatMpAttribute(List<MerchantProductVO> sourceList) {
        //过滤掉套餐商品
        List<Long> mpIds = sourceList.stream().filter(i -> i.getTypeOfProduct() != 3).map(BasePO::getId).collect(Collectors.toList());
        // If the filter excludes every product, or the input list is empty, the service is not
        // called and the list is returned untouched.
        if (CollectionUtils.isNotEmpty(mpIds)) {
            Map<Long, String> listMpAttributesForDisplay = this.mpAttributeService.listMpAttributesForDisplay(null, null, mpIds);
            if (listMpAttributesForDisplay!=null){
                // Every element is overwritten with the map's value for its id, including the
                // elements excluded from the id list. An id with no entry in the map gets null.
                sourceList.forEach(i -> i.setSaleAttribute(listMpAttributesForDisplay.get(i.getId())));
            }
        }
        // The input list is changed in place and then returned, so callers that hold it also see
        // the new sale attributes.
        return sourceList;
    }

    /**
     * 根据类目ID 查询类目属性信息和属性下的属性值信息
     */
    private List<MerchantProductAttributeVO> listMerchantProductAttByCategoryId(QueryCtgAttrVO attrVO) {

        List<MerchantProductAttributeVO> productAttributeList = new ArrayList<>();

        List<CategoryAttrVO> categoryAttrList = categoryManage.listCategoryAttributeByParam(attrVO);

        for (CategoryAttrVO categoryAttrVO : categoryAttrList) {

            MerchantProductAttributeVO productAttributeVO = new MerchantProductAttributeVO();
            productAttributeVO.setAttName(categoryAttrVO.getName());
            productAttributeVO.setAttNameId(categoryAttrVO.getAttNameId());
            productAttributeVO.setSortValue(categoryAttrVO.getSortValue());
            productAttributeVO.setCategoryAttNameId(categoryAttrVO.getCtgAttNameId());
            productAttributeVO.setChecked(false);
            productAttributeVO.setType(categoryAttrVO.getType());

            List<MerchantProductAttValueVO> productAttValueList = new ArrayList<>();

            for (CategoryAttValueVO categoryAttValueVO : categoryAttrVO.getCtgAttValues()) {
                MerchantProductAttValueVO productAttValueVO = new MerchantProductAttValueVO();
                productAttValueVO.setAttValue(categoryAttValueVO.getValue());
                productAttValueVO.setAttValueId(categoryAttValueVO.getAttValueId());
                productAttValueVO.setSortValue(categoryAttValueVO.getSortValue());
                productAttValueVO.setCategoryAttValueId(categoryAttValueVO.getCtgAttValueId());
                productAttValueVO.setChecked(false);
                productAttValueList.add(productAttValueVO);
            }
            productAttributeVO.setMerchantProductAttValueVOS(productAttValueList);
            productAttributeList.add(productAttributeVO);

        }

        return productAttributeList;
    }

    /**
     * 根据商品ID集合获取销售属性列表
     * @param itemIds 商品ID集合
     * @return {@link List<MerchantProdAttributeVO> }
     **/
    @Override
    public List<MerchantProdAttributeVO> listStoreMpAttributeByItemIdList(List<Long> itemIds, List<Integer> attTypes) {
        return this.listMpAttributes(itemIds, attTypes, null);
    }



    @Override
    public List<MerchantProdAttributeVO> listMpAttributes(List<Long> mpIds, List<Integer> types, List<Integer> attTypes) {
        // The collector passed in builds each product's value as a list, so the result maps one
        // product id to its attribute items.
        Map<Long, List<MpAttributeItemVO>> mpAttrs = mpAttributeService.listMpAttributes(attTypes, types, mpIds, Collectors.toList());
        // Flattens the items of all products into one list. Grouping by product is lost, so each
        // row keeps its product through merchantProductId. Row order follows the map's iteration
        // order, then the order within each list.
        return mpAttrs.entrySet().stream().map(Map.Entry::getValue).flatMap(Collection::stream).map(itemVO -> {
            // Only the attribute name, name id, value and product id are carried over; the item's
            // other fields are dropped.
            MerchantProdAttributeVO vo = new MerchantProdAttributeVO();
            vo.setAttName(itemVO.getAttrName());
            vo.setAttNameId(itemVO.getAttrId());
            vo.setAttValue(itemVO.getItemValue());
            vo.setMerchantProductId(itemVO.getMpId());
            return vo;
        }).collect(Collectors.toList());
    }
}
