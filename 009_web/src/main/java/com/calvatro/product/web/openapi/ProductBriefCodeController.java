/*
 * Exposes two open-API endpoints for brief-code records: one returns every stored record, the
 * other accepts a batch to insert or update. The batch path first runs checkBrandParam. That
 * method validates each item through checkBrandItem, stamps ids and availability flags, and
 * removes failing items from the request list in place. As a result only valid items reach
 * productBriefCodeService.insertOrUpdate. Validation errors go back to the caller, and when any
 * exist they are also written to the sync log together with the request as it was before
 * validation.
 */
package com.calvatro.product.web.openapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.common.BasicResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ProductBriefCodeController extends OpenApiController{

    @Resource
    private ProductBriefCodeService productBriefCodeService;
    @Resource
    private ProductSyncLogService productSyncLogService;
    @Resource
    private StandardProductService standardProductService;

    @RequestMapping("syncBriefCode/listAll")
    public BasicResult selectAll() throws Exception {
        List<ProductBriefCodePO> all = productBriefCodeService.listAll();
        return BasicResult.success(all);
    }

    @RequestMapping("/syncBriefCode")
    public BasicResult insertOrUpdate(@RequestBody List<ProductBriefCodePO> list) throws Exception {
        // The request is serialized before checkBrandParam runs because that call removes invalid
        // items from list, so the logged payload holds the full submitted batch.
        String reqData = new ObjectMapper().writeValueAsString(list);
        List<SyncErrorResponse> syncErrorResponses = checkBrandParam(list);
        // After validation list holds only the items that passed; if the body was empty or every
        // item failed, no write is made.
        if (CollectionUtil.isNotEmpty(list)) {
            productBriefCodeService.insertOrUpdate(list);
        }
        // Both branches return the same error list; a non-empty list is additionally stored in the
        // sync log under the brief-code type.
        if (CollectionUtil.isNotEmpty(syncErrorResponses)) {
            productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_BRIEF_CODE.getCode(), syncErrorResponses, reqData);
            return BasicResult.success(syncErrorResponses);
        }
        return BasicResult.success(syncErrorResponses);
    }

    /**
     * Collects one message per blank required field (name, code, parent code, level) and returns
     * an empty list for a valid item, so an item can carry up to four messages. It also assigns a
     * fresh UUID id, and checkBrandParam assigns another one afterwards, so the later id is the
     * one kept.
     */
    private List<String> checkBrandItem(ProductBriefCodePO briefCodePO) {

        List<String> errorsList = new ArrayList<>();

        briefCodePO.setId(UuidUtils.getUuid());
        //名称为空
        if (StringUtil.isBlank(briefCodePO.getName())) {
            errorsList.add("Name不能为空");
        }
        if (StringUtil.isBlank(briefCodePO.getCode())) {
            errorsList.add("Code不能为空");
        }
        if (StringUtil.isBlank(briefCodePO.getParentCode())) {
            errorsList.add("ParentCode不能为空");
        }
        if (Objects.isNull(briefCodePO.getLevel())||"".equals(briefCodePO.getLevel())) {
            errorsList.add("level不能为空");
        }
        return errorsList;
    }

    /**
     * Returns one SyncErrorResponse per failing item, carrying the item and its messages. Null or
     * empty input yields an empty list, and more than 5000 items throws a business exception
     * before any item is checked or changed.
     */
    private List<SyncErrorResponse> checkBrandParam(List<ProductBriefCodePO> list) {
        List<ProductBriefCodePO> errorsList = new ArrayList<>();
        List<SyncErrorResponse> syncErrorResponses = new ArrayList<>();
        if (CollectionUtil.isEmpty(list)) {
            return syncErrorResponses;
        }
        if (list.size() > 5000) {
            throw OdyExceptionFactory.businessException("0340104");
        }
        for (ProductBriefCodePO brifpo : list) {
            List<String> msg = checkBrandItem(brifpo);
            if (CollectionUtil.isNotEmpty(msg)) {
                errorsList.add(brifpo);
                SyncErrorResponse response = new SyncErrorResponse();
                response.setData(brifpo);
                response.setMsg(msg);
                syncErrorResponses.add(response);
            }
            // Every item, valid or not, gets a new id and is marked available and not deleted, so
            // invalid items also carry these values inside their error responses.
            brifpo.setId(UuidUtils.getUuid());
            brifpo.setIsAvailable(1);
            brifpo.setIsDeleted(0);
        }
        // removeAll changes the caller's list and matches elements by equals; insertOrUpdate
        // depends on this so that only valid items are written.
        list.removeAll(errorsList);
        return syncErrorResponses;
    }
}
