/*
 * Converts category persistence objects and merchant product view objects into the output DTOs the
 * API returns, copying fields one by one. Display names are picked by
 * MtcLocaleUtils.automatchLocale from a primary value and a second-language value. The two
 * category list methods differ on missing input: getCategoryOutList returns null for a null list,
 * while assemblyCategoryOutList returns an empty immutable list for null or empty input and hands
 * each element to convert2Dto. Of the two category mappings, only convert2Dto copies the category
 * type.
 */
package com.calvatro.product.api.common;

import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.CategoryOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductOutDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataTranUtil {
    /**
     * Private constructor, because the class only offers static helpers.
     */
    private DataTranUtil() {};

    /**
     * 将类目列表转换成类目输出dto
     * @param categoryList
     * @return
     */
    public static List<CategoryOutDTO> getCategoryOutList(List<CategoryPO> categoryList){
        // A null list yields null, but an empty list yields a new empty ArrayList, so callers must
        // handle both.
        if (null != categoryList) {
            List<CategoryOutDTO> categoryOutList = new ArrayList<CategoryOutDTO>();
            // One variable is reused, yet a fresh DTO is created for each element, so list entries
            // never share an instance.
            CategoryOutDTO outDTO = null;
            for (CategoryPO category : categoryList) {
                outDTO = new CategoryOutDTO();
                outDTO.setId(category.getId());
                outDTO.setCategoryCode(category.getCategoryCode());
                outDTO.setFirstCategoryId(category.getFirstCategoryId());
                outDTO.setFullIdPath(category.getFullIdPath());
                // Both the full name path and the name are resolved from their primary and Lan2
                // values rather than copied.
                String fullNamePath = MtcLocaleUtils.automatchLocale(category.getFullNamePath(),category.getFullNamePathLan2());
                outDTO.setFullNamePath(fullNamePath);
                String name = MtcLocaleUtils.automatchLocale(category.getName(),category.getNameLan2());
                outDTO.setName(name);
                outDTO.setIsLeaves(category.getIsLeaves());
                outDTO.setLevel(category.getLevel());
                outDTO.setListSort(category.getListSort());
                outDTO.setParentId(category.getParentId());
                outDTO.setThirdCode(category.getThirdCode());
                outDTO.setPictureUrl(category.getPictureUrl());
                // Unlike convert2Dto, this loop does not copy type, so DTOs built here leave it
                // unset.
                outDTO.setIsVisible(category.getIsVisible());
                categoryOutList.add(outDTO);
            }
            return categoryOutList;
        }
        return null;
    }

    /**
     * 组装CategoryDTO对象
     *
     * @param categoryList
     * @return
     */
    public static List<CategoryOutDTO> assemblyCategoryOutList(List<CategoryPO> categoryList) {
        // Null and empty input both end in Collections.emptyList(), which is immutable, so callers
        // cannot add to the result.
        if (CollectionUtils.isNotEmpty(categoryList)) {
            List<CategoryOutDTO> categoryOutList = new ArrayList<>();
            for (CategoryPO category : categoryList) {
                // A null element becomes a null entry in the result, since convert2Dto returns
                // null for it.
                CategoryOutDTO outDTO = convert2Dto(category);
                categoryOutList.add(outDTO);
            }
            return categoryOutList;
        }
        return Collections.emptyList();
    }

    /**
     * Maps one CategoryPO to a CategoryOutDTO and returns null for null input; it also copies
     * type, which getCategoryOutList does not.
     */
    public static CategoryOutDTO convert2Dto(CategoryPO category) {
        if (category == null) {
            return null;
        }
        CategoryOutDTO outDTO = new CategoryOutDTO();
        outDTO.setId(category.getId());
        outDTO.setCategoryCode(category.getCategoryCode());
        outDTO.setFirstCategoryId(category.getFirstCategoryId());
        outDTO.setFullIdPath(category.getFullIdPath());
        String fullNamePath = MtcLocaleUtils.automatchLocale(category.getFullNamePath(), category.getFullNamePathLan2());
        outDTO.setFullNamePath(fullNamePath);
        String name = MtcLocaleUtils.automatchLocale(category.getName(), category.getNameLan2());
        outDTO.setName(name);
        outDTO.setIsLeaves(category.getIsLeaves());
        outDTO.setLevel(category.getLevel());
        outDTO.setListSort(category.getListSort());
        outDTO.setParentId(category.getParentId());
        outDTO.setThirdCode(category.getThirdCode());
        outDTO.setPictureUrl(category.getPictureUrl());
        outDTO.setType(category.getType());
        outDTO.setIsVisible(category.getIsVisible());
        return outDTO;
    }

    /**
     * Returns a DTO even when vo is null, with every field left as constructed, so callers cannot
     * detect missing input with a null check.
     */
    public static MerchantProductOutDTO assemblyMerchantProductResult2MerchantProductOut(MerchantProductVO vo){
        MerchantProductOutDTO outDTO = new MerchantProductOutDTO();
        if (null != vo) {
            outDTO.setId(vo.getId());
            outDTO.setMpId(vo.getMpId());
            outDTO.setMainPictureUrl(vo.getMainPictureUrl());
            outDTO.setMerchantId(vo.getMerchantId());
            // chineseName is resolved from the Chinese and English names, while englishName is
            // also copied unchanged further down.
            String chineseName = MtcLocaleUtils.automatchLocale(vo.getChineseName(),vo.getEnglishName());
            outDTO.setChineseName(chineseName);
            outDTO.setParentId(vo.getParentId());
            outDTO.setCode(vo.getCode());
            outDTO.setThirdMerchantProductCode(vo.getThirdMerchantProductCode());
            outDTO.setType(vo.getType());
            outDTO.setCanSale(vo.getCanSale());
            String brandName = MtcLocaleUtils.automatchLocale(vo.getBrandName(),vo.getBrandEnglishName());
            outDTO.setBrandName(brandName);
            // categoryName, fullNamePath and the remaining fields are copied as they are, with no
            // locale resolution.
            outDTO.setCategoryName(vo.getCategoryName());
            outDTO.setEnglishName(vo.getEnglishName());
            String subtitle = MtcLocaleUtils.automatchLocale(vo.getSubtitle(),vo.getSubtitleLan2());
            outDTO.setSubtitle(subtitle);
            outDTO.setArtNo(vo.getArtNo());
            outDTO.setProductLength(vo.getProductLength());
            outDTO.setProductWidth(vo.getProductWidth());
            outDTO.setProductHeight(vo.getProductHeight());
            outDTO.setWeight(vo.getWeight());
            outDTO.setGrossWeight(vo.getGrossWeight());
            outDTO.setProductVolume(vo.getProductVolume());
            outDTO.setShelflifeDays(vo.getShelflifeDays());
            outDTO.setPlaceOriginName(vo.getPlaceOriginName());
            outDTO.setReplacementDays(vo.getReplacementDays());
            outDTO.setStatus(vo.getStatus());
            outDTO.setIsVoice(vo.getIsVoice());
            outDTO.setIsInvoice(vo.getIsInvoice());
            outDTO.setChannelCode(vo.getChannelCode());
            outDTO.setFullIdPath(vo.getFullIdPath());
            outDTO.setFullNamePath(vo.getFullNamePath());
            outDTO.setBrandId(vo.getBrandId());
            outDTO.setCategoryId(vo.getCategoryId());
            outDTO.setCategoryFullIdPath(vo.getCategoryFullIdPath());
        }
        return outDTO;
    }

}
