/*
 * Pushes a store's category changes to a third-party channel through remote calls. Each public
 * operation first fetches the store's channel code and third-party store code from the store
 * service. If the channel is not in the configured sync set, the operation returns true and
 * nothing is sent. For add or update, it checks that the category code has not changed and
 * resolves a parent code before calling the sync API. Deletes go through the SOA SDK, either for
 * one category code or for a whole store. Any failure surfaces as a business exception.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.jzt.jk.center.odts.api.pop.PopClientApi;
import com.jzt.jk.center.odts.model.dto.client.InputDTO;
import com.jzt.jk.center.odts.model.dto.client.OutputDTO;
import com.jzt.jk.center.odts.model.dto.client.PopRes;
import com.jzt.jk.center.odts.model.dto.pop.CategorySynRequest;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.mp.base.ThirdStoreCategoryManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.HashSet;
import java.util.Set;

import ody.soa.SoaSdk;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.odts.request.ProductCategoryBatchDeleteRequest;
import ody.soa.odts.request.ProductCategoryDeleteRequest;
import ody.soa.odts.response.PopResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ThirdStoreCategoryManageImpl implements ThirdStoreCategoryManage {

    private static final Logger log = LoggerFactory.getLogger(ThirdStoreCategoryManageImpl.class);

    @Autowired
    private StoreService storeService;

    @Autowired
    private CategoryMapper categoryMapper;

    /**
     * Used only for the add/update sync; both delete paths call SoaSdk.invoke instead.
     */
    @Autowired
    private PopClientApi popClientApi;

    /**
     * Looks up the store's channel and third-party store code, then hands off to the
     * three-argument overload.
     */
    @Override
    public boolean addOrUpdateCategory(CategoryPO category) {
        StoreQueryStoreOrgInfoByIdResponse storeInfo = getStoreInfo(category.getStoreId());
        String channelCode = storeInfo.getChannelCode();
        String thirdStoreCode = storeInfo.getThirdStoreCode();
        return addOrUpdateCategory(category, channelCode, thirdStoreCode);
    }

    @Override
    public boolean addOrUpdateCategory(CategoryPO category, String channelCode, String thirdStoreCode) {
        // A channel missing from the configured set makes this a no-op that still reports success.
        if (!isSyncThirdCategory(channelCode)) {
            return true;
        }
        // Must run before the request is built; a changed code throws and nothing is sent.
        checkCategoryCodeChange(category);
        // Level-3 categories send their parent's category code; every other level sends "0" as the
        // parent.
        String parentCode = "0";
        if (MpTypeConstant.CATEGORY_LEVEL_3.equals(category.getLevel())) {
            parentCode = getParentCategoryCode(category.getParentId());
        }
        InputDTO<CategorySynRequest> input = new InputDTO<>();
        CategorySynRequest data = new CategorySynRequest();
        data.setPlatformShopId(thirdStoreCode);
        data.setMerchantShopId(String.valueOf(category.getStoreId()));
        data.setChannelCode(channelCode);
        data.setpId(parentCode);
        data.setCategoryId(category.getCategoryCode());
        data.setCategoryName(category.getName());
        // The level is sent one lower than stored: a level-3 category goes out as 2, and with
        // parent "0" a level-2 category goes out as 1.
        data.setCategoryLevel(category.getLevel() - 1);
        data.setCategorySort(category.getListSort());
        input.setData(data);
        try {
            log.info("popClientApi.syncCategory 请求：{}", JSON.toJSONString(input));
            OutputDTO<PopRes> output = popClientApi.syncCategory(input);
            log.info("popClientApi.syncCategory 响应：{}", output != null ? JSON.toJSONString(output) : "");
            // A non-"0" response code is thrown inside the try, so the catch below re-wraps it
            // under the same error code with its message.
            if (!"0".equals(output.getCode())) {
                throw OdyExceptionFactory.businessException("140101", output.getErrorMessage());
            }
        } catch (Exception ex) {
            throw OdyExceptionFactory.businessException(ex, "140101", ex.getMessage());
        }
        return true;
    }

    @Override
    public boolean deleteCategoryByCategoryCode(Long storeId, String categoryCode) {
        // Uses the same store lookup and channel check as add/update, so unsynced channels skip
        // the remote delete.
        StoreQueryStoreOrgInfoByIdResponse storeInfo = getStoreInfo(storeId);
        String channelCode = storeInfo.getChannelCode();
        String thirdStoreCode = storeInfo.getThirdStoreCode();
        if (!isSyncThirdCategory(channelCode)) {
            return true;
        }
        deleteCategoryCode(storeId, channelCode, thirdStoreCode, categoryCode);
        return true;
    }

    /**
     * Identifies the category by its code plus the merchant shop id, channel and platform shop id.
     * A response code other than "0", or any exception, becomes a 140101 business exception.
     */
    private void deleteCategoryCode(Long storeId, String channelCode, String thirdStoreCode, String categoryCode) {
        ProductCategoryDeleteRequest request = new ProductCategoryDeleteRequest();
        request.setCategoryId(categoryCode);
        request.setMerchantShopId(String.valueOf(storeId));
        request.setChannelCode(channelCode);
        request.setPlatformShopId(thirdStoreCode);
        try {
            PopResponse response = SoaSdk.invoke(request);
            log.info("popClientService.deleteCategory 响应：{}", response);
            if (!"0".equals(response.getCode())) {
                throw OdyExceptionFactory.businessException("140101", response.getMsg());
            }
        } catch (Exception ex) {
            throw OdyExceptionFactory.businessException(ex, "140101", ex.getMessage());
        }
    }

    @Override
    public boolean deleteCategoryByStoreId(Long storeId) {
        StoreQueryStoreOrgInfoByIdResponse storeInfo = getStoreInfo(storeId);
        String channelCode = storeInfo.getChannelCode();
        String thirdStoreCode = storeInfo.getThirdStoreCode();
        if (!isSyncThirdCategory(channelCode)) {
            return true;
        }
        // The batch request sets only the merchant and platform shop ids, with no channel code or
        // category id, so it names the store rather than any single category.
        ProductCategoryBatchDeleteRequest request = new ProductCategoryBatchDeleteRequest();
        request.setMerchantShopId(String.valueOf(storeId));
        request.setPlatformShopId(thirdStoreCode);
        try {
            PopResponse response = SoaSdk.invoke(request);
            log.info("popClientService.batchDeleteCategory 响应：{}", response);
            if (!"0".equals(response.getCode())) {
                throw OdyExceptionFactory.businessException("140101", response.getMsg());
            }
        } catch (Exception ex) {
            throw OdyExceptionFactory.businessException(ex, "140101", ex.getMessage());
        }
        return true;
    }

    /**
     * Throws business error 190016 when the parent row cannot be found, which blocks the sync of a
     * level-3 category.
     */
    private String getParentCategoryCode(Long id) {
        CategoryPO categoryPO = categoryMapper.getById(id);
        if (categoryPO == null) {
            throw OdyExceptionFactory.businessException("190016");
        }
        return categoryPO.getCategoryCode();
    }

    private void checkCategoryCodeChange(CategoryPO category) {
        // A category with no stored row yet passes. An existing row must keep exactly the same
        // categoryCode, and StrUtil.equals treats two nulls as equal.
        CategoryPO preCategoryPO = categoryMapper.getById(category.getId());
        if (preCategoryPO != null && !StrUtil.equals(category.getCategoryCode(), preCategoryPO.getCategoryCode())) {
            throw OdyExceptionFactory.businessException("232006", "不允许修改类目编码");
        }
    }

    @Override
    public Set<String> getThirdCategorySyncChannelCode() {
        // Read from configuration on every call, with no caching, so a changed channel list
        // applies on the next operation.
        return new HashSet<>(ConfigReadUtil.getStringValues("SP_CATEGORY_TO_THIRD_CHANNEL"));
    }

    private boolean isSyncThirdCategory(String channelCode) {
        // 是否同步三方类目
        Set<String> channelList = this.getThirdCategorySyncChannelCode();
        return CollUtil.contains(channelList, channelCode);
    }

    /**
     * 从主数据获取门店信息
     *
     * @param storeId 门店id
     * @return StoreQueryStoreOrgInfoByIdResponse 门店信息
     */
    private StoreQueryStoreOrgInfoByIdResponse getStoreInfo(Long storeId) {
        com.calvatro.soa.InputDTO<StoreQueryStoreOrgInfoByIdRequest> inputDTO = new com.calvatro.soa.InputDTO<>();
        StoreQueryStoreOrgInfoByIdRequest request = new StoreQueryStoreOrgInfoByIdRequest();
        request.setStoreId(storeId);
        inputDTO.setData(request);
        com.calvatro.soa.OutputDTO<StoreQueryStoreOrgInfoByIdResponse> outputDTO = storeService.queryStoreOrgInfoById(inputDTO);
        // Throws business error 020073 unless the code is "0" and data is present, so callers can
        // read the channel fields without a null check.
        if (!"0".equals(outputDTO.getCode()) || outputDTO.getData() == null) {
            throw OdyExceptionFactory.businessException("020073", outputDTO);
        }
        return outputDTO.getData();
    }
}
