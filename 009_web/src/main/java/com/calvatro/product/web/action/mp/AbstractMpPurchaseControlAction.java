/*
 * Maintains per-product purchase controls, the order start quantity and the order multiple,
 * through paged listing, single update, batch upsert and file import. Listing and single update go
 * straight to MpPurchaseControlManage. The batch save loads the stored controls for the submitted
 * product ids and splits the input into updates and inserts, keyed by merchant, store and product;
 * it writes each group and then clears its product cache. Import wraps the uploaded file with
 * session data for DataImporter and returns the id of the task it creates.
 */
package com.calvatro.product.web.action.mp;

import com.github.pagehelper.Page;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.support.data.impt.handler.MpPurchaseControlHandler;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import com.calvatro.product.model.vo.mp.MpOrderStartNumVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "商品起订量设置相关接口")
@Controller
@RequestMapping("/{type}/mp/orderStartNum")
public abstract class AbstractMpPurchaseControlAction<T2 extends MpOrderStartNumVO,T3 extends  MpPurchaseControlPO> {
    @Resource
    PruductCacheService pruductCacheService;
    @Autowired
    private MpPurchaseControlManage mpPurchaseControlManage;

    @Autowired
    private MpPurchaseControlHandler mpPurchaseControlHandler;

    @Resource
    private DataImporter dataImporter;

    @ApiOperation(value = "分页查询商品起订量设置", notes = "后台起订量设置分页查询时使用")
    @PostMapping("list")
    @ResponseBody
    public BasicResult<PageResult<MpCalcUnitVO>> list(@RequestBody MpOrderStartNumVO mpOrderStartNum) {
        // Page comes from PageHelper; its result rows and total count are copied into PageResult
        // for the response.
        Page page = mpPurchaseControlManage.listPage(mpOrderStartNum);
        return BasicResult.success(new PageResult<>(page.getResult(), page.getTotal()));
    }

    @ApiOperation(value = "更新商品起订量设置", notes = "后台更新商品起订量时使用")
    @PostMapping("update")
    @ResponseBody
    public BasicResult update(@RequestBody MpOrderStartNumVO mpOrderStartNum) throws Exception {
        mpPurchaseControlManage.updateWithTx(mpOrderStartNum);
        return BasicResult.success();
    }


    @ApiOperation(value = "批量设置商品起订量", notes = "后台批量设置商品起订量时使用")
    @PostMapping("save")
    @ResponseBody
    public BasicResult save(@RequestBody List<MpOrderStartNumVO> mpOrderStartNumList) throws Exception {
        // A null or empty list returns success without touching the database or the cache.
        if (CollectionUtils.isEmpty(mpOrderStartNumList)) {
            return BasicResult.success();
        } else {
            // Stored rows are fetched by merchantProductId alone, so the result can include rows
            // for other merchants or stores of the same product; matching on the full triple below
            // ignores those.
            List<MpPurchaseControlPO> existControlList = mpPurchaseControlManage.listPO(new Q().in("merchantProductId", mpOrderStartNumList.stream().map(MpOrderStartNumVO::getMerchantProductId).collect(Collectors.toList())));
            // Keys are (merchantId, storeId, merchantProductId); when two stored rows share a key,
            // the later one in the list wins because the merge function returns v2.
            Map<Triple<Long, Long, Long>, MpPurchaseControlPO> existControlMap = existControlList.stream().collect(Collectors.toMap(i -> Triple.of(i.getMerchantId(), i.getStoreId(), i.getMerchantProductId()), Function.identity(), (v1,v2) -> v2));
            List<MpPurchaseControlPO> toUpdateList = Lists.newArrayList();
            List<MpPurchaseControlPO> toAddList = Lists.newArrayList();
            mpOrderStartNumList.stream().forEach(it -> {
                // Each input item gets the stored row for its triple or a fresh PO, and a fresh
                // PO's null id sends it to the insert list. For example, input (merchant 3, store
                // 7, product 42) with stored row id 100 is updated in place, while (3, 8, 42) with
                // no stored row is inserted with those keys and its data type. Two input items
                // with the same new triple each get their own PO, so both are inserted.
                MpPurchaseControlPO control = existControlMap.getOrDefault(Triple.of(it.getMerchantId(), it.getStoreId(), it.getMerchantProductId()), new MpPurchaseControlPO());
                if (control.getId()!= null) {
                    toUpdateList.add(control);
                } else {
                    toAddList.add(control);
                    control.setMerchantId(it.getMerchantId());
                    control.setStoreId(it.getStoreId());
                    control.setMerchantProductId(it.getMerchantProductId());
                    control.setDataType(it.getDataType());
                }
                // Both branches copy these two quantities, and they are the only fields named in
                // batchUpdateFieldsByIdWithTx, so an update changes nothing else.
                control.setOrderMultipleNum(it.getOrderMultipleNum());
                control.setOrderStartNum(it.getOrderStartNum());
            });
            // In each group the write comes before the cache clear, so the cache for that group is
            // cleared only after its write has returned.
            if (CollectionUtils.isNotEmpty(toUpdateList)) {
                mpPurchaseControlManage.batchUpdateFieldsByIdWithTx(toUpdateList, "orderMultipleNum", "orderStartNum");
                pruductCacheService.clearProductCacheMpPurchaseControl(toUpdateList);
            }
            if (CollectionUtils.isNotEmpty(toAddList)) {
                mpPurchaseControlManage.batchAddWithTx(toAddList);
                pruductCacheService.clearProductCacheMpPurchaseControl(toAddList);
            }

        }
        return BasicResult.success();
    }

    @ApiOperation(value = "导入商品起订量设置", notes = "后台导入商品起订量设置时使用")
    @ResponseBody
    @PostMapping("importData")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload must be in the multipart part named file; without it, a business exception
        // with code 102013 is thrown.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        Integer platformId = SessionHelper.getPlatformId();

        Map<String, Object> param = new HashMap<>();
        param.put("createUserid", SessionHelper.getUserId());
        param.put("createUsername", SessionHelper.getUsername());
        param.put("importType", 10);
        // platformType is 1 only when the session platform id equals 1; any other value, including
        // null, gives 2.
        param.put("platformType", Objects.equals(platformId, 1) ? 1 : 2);
        param.put("merchantId", -1L);
        param.put("merchantIds", SessionHelper.getMerchantIds());
        DataImportParam dataImportParam = new DataImportParam(multipartFile.getInputStream(), multipartFile.getOriginalFilename(), param);

        ImportContext ctx = dataImporter.importData(mpPurchaseControlHandler.getImportType(), dataImportParam);
        // The import context holds the created DataTask under the key task, and the task's id is
        // the response body.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }
}
