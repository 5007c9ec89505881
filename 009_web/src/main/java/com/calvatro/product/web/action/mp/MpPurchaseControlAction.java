/*
 * Serves the purchase-control endpoints under "/{type}/mp/orderStartNum", which hold the start
 * quantity and order multiple for merchant products. list and update hand the request straight to
 * MpPurchaseControlManage. save splits a batch into inserts and updates, and after each write
 * clears the product cache for the rows it touched. importData builds an import parameter map from
 * the session and passes the uploaded file to DataImporter, which does the work and returns a
 * DataTask id.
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

/**
 * MP 自营 采购信息控制
 *
 */
@Deprecated
@Api(tags = {"MpPurchaseControlAction"})
@Controller
@RequestMapping("/{type}/mp/orderStartNum")
public class MpPurchaseControlAction{

    // Used only by save: after each batch write it clears the purchase-control cache for the
    // written rows, so readers do not see stale start quantities.
    @Resource
    PruductCacheService pruductCacheService;
    @Autowired
    private MpPurchaseControlManage mpPurchaseControlManage;
    @Autowired
    private MpPurchaseControlHandler mpPurchaseControlHandler;
    // Shared import engine; importData selects the handler through
    // mpPurchaseControlHandler.getImportType().
    @Resource
    private DataImporter dataImporter;


    @ApiOperation(value = "商品管控信息列表")
    @PostMapping("list")
    @ResponseBody
    public BasicResult<PageResult<MpCalcUnitVO>> list(@RequestBody MpOrderStartNumVO mpOrderStartNum) {
        // The manager returns a pagehelper Page, which carries both the current page's rows and
        // the total row count.
        Page page = mpPurchaseControlManage.listPage(mpOrderStartNum);
        return BasicResult.success(new PageResult<>(page.getResult(), page.getTotal()));
    }


    @ApiOperation(value = "更新商品起订量设置,或者删除")
    @PostMapping("update")
    @ResponseBody
    public BasicResult update(@RequestBody MpOrderStartNumVO mpOrderStartNum) throws Exception {
        // Per the operation text, the same call either updates the setting or deletes it,
        // depending on what the manager finds in the request.
        mpPurchaseControlManage.updateWithTx(mpOrderStartNum);
        return BasicResult.success();
    }


    @ApiOperation(value = "商品管控信息列表")
    @PostMapping("save")
    @ResponseBody
    public BasicResult save(@RequestBody List<MpOrderStartNumVO> mpOrderStartNumList) throws Exception {
        // An empty or null batch is answered with success and never reaches the database or the
        // cache.
        if(CollectionUtils.isEmpty(mpOrderStartNumList)){
            return BasicResult.success();
        }

        // Every submitted merchantProductId, duplicates included, goes to listPO. The records that
        // come back are then matched on the full merchant/store/product key, so a record for the
        // same product in another store is not reused.
        List<MpPurchaseControlPO> existControlList = mpPurchaseControlManage.listPO(new Q().in("merchantProductId", mpOrderStartNumList.stream().map(MpOrderStartNumVO::getMerchantProductId).collect(Collectors.toList())));
        // If two stored records share a merchant/store/product key, the merge function keeps the
        // later one, so toMap never throws on duplicates.
        Map<Triple<Long,Long,Long>, MpPurchaseControlPO> existControlMap = existControlList.stream().collect(Collectors.toMap(i->Triple.of(i.getMerchantId(),i.getStoreId(),i.getMerchantProductId()),Function.identity(),(v1,v2)->v2));
        List<MpPurchaseControlPO> toUpdateList = Lists.newArrayList(),toAddList = Lists.newArrayList();
        mpOrderStartNumList.stream().forEach(it->{
            // getOrDefault builds a fresh PO on each miss. Two request entries with the same new
            // key therefore become two separate inserts, while two entries matching one stored
            // record add that same object to toUpdateList twice, and the last entry's quantities
            // win.
            MpPurchaseControlPO control = existControlMap.getOrDefault(Triple.of(it.getMerchantId(),it.getStoreId(),it.getMerchantProductId()),new MpPurchaseControlPO());
            // A stored record always has an id, so a non-null id is what separates updates from
            // inserts.
            if(control.getId()!=null){
                toUpdateList.add(control);
            }else{
                // Only a new record gets its key fields and dataType from the request. An existing
                // record keeps its stored dataType even if the request sends a different one.
                toAddList.add(control);
                control.setMerchantId(it.getMerchantId());
                control.setStoreId(it.getStoreId());
                control.setMerchantProductId(it.getMerchantProductId());
                control.setDataType(it.getDataType());
            }
            // Both branches take the two quantity values from the request; these are the only
            // fields changed on an existing record.
            control.setOrderMultipleNum(it.getOrderMultipleNum());
            control.setOrderStartNum(it.getOrderStartNum());
        });

        if(CollectionUtils.isNotEmpty(toUpdateList)){
            // Names orderMultipleNum and orderStartNum, the two fields the loop above sets on
            // existing records.
            mpPurchaseControlManage.batchUpdateFieldsByIdWithTx(toUpdateList,"orderMultipleNum",new String[]{"orderStartNum"});
            pruductCacheService.clearProductCacheMpPurchaseControl(toUpdateList);
        }

        if(CollectionUtils.isNotEmpty(toAddList)){
            // Inserts run after updates, and each batch clears its own cache entries right after
            // it is written.
            mpPurchaseControlManage.batchAddWithTx(toAddList);
            pruductCacheService.clearProductCacheMpPurchaseControl(toAddList);
        }
        return BasicResult.success();
    }


    /**
     * 商品管控信息导入
     */
    @ResponseBody
    @RequestMapping(value={"importData"}, method={org.springframework.web.bind.annotation.RequestMethod.POST})
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception
    {
        // The upload must arrive in the multipart field named "file".
        MultipartFile multipartFile = request.getFile("file");

        // A missing file is rejected with business error "102013" before any session data is read.
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013",new Object[0]);

        }

        Integer platformId = SessionHelper.getPlatformId();
        Map<String,Object> param= new HashMap();
        param.put("createUserid", SessionHelper.getUserId());
        param.put("createUsername", SessionHelper.getUsername());
        param.put("importType",10);
        // Objects.equals tolerates a null session platform id: 1 maps to platformType 1, while any
        // other value, null included, maps to 2.
        param.put("platformType",(Objects.equals(platformId,Integer.valueOf(1)))?1:2);
        // merchantId is fixed at -1L; the merchants the user may act for travel separately in
        // "merchantIds".
        param.put("merchantId",-1L);
        param.put("merchantIds", SessionHelper.getMerchantIds());

        DataImportParam dataImportParam = new DataImportParam(multipartFile.getInputStream(),multipartFile.getOriginalFilename(),param);
        // The importer is chosen by the handler's own import type, not by the "importType" value
        // put in param.
        ImportContext ctx = this.dataImporter.importData(mpPurchaseControlHandler.getImportType(), dataImportParam);
        // The import context exposes the created task under "task", and its id is what the caller
        // receives.
        DataTask task = (DataTask)ctx.get("task");
        return BasicResult.success(task.getId());
    }

}
