/*
 * Serves back-office endpoints under /{type}/mp/superscript for superscripts and for the links
 * that attach them to merchant products. Superscript records go through SuperscriptManage and link
 * records through MpSuperscriptManage. Removals on both are soft deletes that set isDeleted to 1.
 * The save, delete and link-changing handlers collect the affected merchant product ids and, when
 * there are any, send them through MpProducerMq as a merchant-product update for search. Bulk link
 * import is handed to DataImporter under SuperscriptMpImportHandler's import type and answers with
 * the created task id. The type parameters let subclasses bind their own PO and VO subtypes to the
 * request bodies.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.mp.MpSuperscriptManage;
import com.calvatro.product.business.manage.mp.base.SuperscriptManage;
import com.calvatro.product.business.support.data.impt.handler.SuperscriptMpImportHandler;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.MerchantProdSuperscriptPO;
import com.calvatro.product.model.po.mp.base.SuperscriptPO;
import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;
import com.calvatro.product.model.vo.mp.base.SuperscriptCountVO;
import com.calvatro.product.model.vo.mp.base.SuperscriptVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import com.calvatro.util.BeanUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 商品角标相关接口
 */
@Api(tags = "商品角标相关接口")
@Controller
@RequestMapping("/{type}/mp/superscript")
public abstract class AbstractMpSuperscriptAction<T2 extends SuperscriptPO, T3 extends MerchantProdSuperscriptPO, T4 extends MerchantProdSuperscriptVO, T5 extends SuperscriptVO> {

    /**
     * Owns the superscript records themselves: saving, paging, counting, lookup by id and field
     * updates.
     */
    @Autowired
    private SuperscriptManage superscriptManage;

    /**
     * Owns the superscript-to-merchant-product link records, which are read and soft-deleted by
     * superscriptId or by link id.
     */
    @Autowired
    private MpSuperscriptManage mpSuperscriptManage;
    /**
     * Supplies only the import type key; the importer does the parsing and creates the task.
     */
    @Autowired
    private SuperscriptMpImportHandler superscriptMpImportHandler;
    @Resource
    private DataImporter dataImporter;
    /**
     * 保存角标基础信息
     *
     * @return BasicResult
     */
    @ApiOperation(value = "保存角标基础信息", notes = "后台角标管理新增/保存角标时使用")
    @ResponseBody
    @PostMapping("saveSuperscriptWithTx")
    public BasicResult<?> saveSuperscriptWithTx(@ApiParam(value = "入参", required = true) @RequestBody T5 superscript) {
        // The save runs first, so the id checked below is read from the body after saving; a body
        // that still has no id skips the notification.
        this.superscriptManage.saveSuperscriptWithTx(superscript);
        if (superscript.getId() != null) {
            // Collects the merchant product id of every link to this superscript, so search can
            // refresh the products that show it.
            List<Long> mpIds = this.mpSuperscriptManage.list(new QueryParam("merchantProductId").eq("superscriptId", superscript.getId())).stream().map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(mpIds)) {
                MpProducerMq.mpInfoUpdateNotifySearch(mpIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
            }
        }
        // The reply carries the body's id, or null if the body ended up without one.
        return BasicResult.success(superscript.getId());
    }

    @ApiOperation(value = "分页查询角标", notes = "后台商品角标分页查询时使用")
    @ResponseBody
    @PostMapping("listSuperscriptByPage")
    public BasicResult<PageResult<SuperscriptVO>> listSuperscriptByPage(@ApiParam(value = "入参", required = true) @RequestBody T5 superscript) {
        PageResult<SuperscriptVO> resultList = this.superscriptManage.listSuperscriptByPage(superscript);
        return BasicResult.success(resultList);
    }

    /**
     * 统计各状态角标的个数
     *
     * @return BasicResult
     */
    @ApiOperation(value = "统计角标数量", notes = "后台商品角标统计各状态角标数量")
    @ResponseBody
    @PostMapping("countIntervalTypes")
    public BasicResult<List<SuperscriptCountVO>> countIntervalTypes(@ApiParam(value = "入参", required = true) @RequestBody T5 superscript) {
        return BasicResult.success(this.superscriptManage.countIntervalTypes(superscript));
    }

    /**
     * 根据ID查询角标信息
     */
    @ApiOperation(value = "根据角标Id的查询角标信息", notes = "后台商品角标查询角标信息")
    @ResponseBody
    @PostMapping("getSuperscriptById")
    public BasicResult getSuperscriptById(@ApiParam(value = "入参", required = true) @RequestBody T5 superscript) {
        // Only the id from the body is used; its other fields are ignored.
        SuperscriptPO result = this.superscriptManage.getSuperscriptById(superscript.getId());
        return BasicResult.success(result);
    }

    @ApiOperation(value = "删除单个角标信息", notes = "后台删除商品角标")
    @ResponseBody
    @PostMapping("deleteSuperscriptById")
    public BasicResult<?> deleteSuperscriptById(@ApiParam(value = "入参", required = true) @RequestBody T2 superscript) throws Exception {
        // Rejects a body with no id before any update, because the soft delete and the link lookup
        // both key on it.
        Validator.fieldNotNull("id").accept(superscript);

        this.superscriptManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", 1).eq("id", superscript.getId()));
        // Product ids are read before the links are flagged deleted, so the notification covers
        // exactly the products that lose this superscript.
        List<Long> mpIds = this.mpSuperscriptManage.list(new QueryParam("merchantProductId").eq("superscriptId", superscript.getId())).stream().map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList());
        // 删除角标时 同时清空关联信息
        this.mpSuperscriptManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", 1).eq("superscriptId", superscript.getId()));
        // A superscript with no links sends no search message.
        if (CollectionUtils.isNotEmpty(mpIds)) {
            MpProducerMq.mpInfoUpdateNotifySearch(mpIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
        }
        return BasicResult.success();
    }

    /**
     * 批量添加角标聚合了
     */
    @ApiOperation(value = "聚合角标商品", notes = "后台商品角标关联商品")
    @ResponseBody
    @PostMapping("saveAggreationMpWithTx")
    public BasicResult<Integer> saveAggreationMp(@ApiParam(value = "入参", required = true) @RequestBody List<MerchantProdSuperscriptVO> list) throws Exception {


        // check
        list.forEach(Validator.byAnd(Validator.fieldNotNull(
                "superscriptId", "merchantProductId",
                "merchantId"
        ), Validator.stringNotBlank(
                "merchantName" //校验商家名称
        )));

        // By this point each element has passed the non-null checks on superscriptId,
        // merchantProductId and merchantId and the non-blank check on merchantName; an empty list
        // skips straight to a count of 0.
        if (!list.isEmpty()) { // 数据查询
            // Loads every existing link for the requested products, across all superscripts, and
            // keys each one as superscriptId_merchantProductId, so a link of superscript 7 to
            // product 42 becomes "7_42".
            Set<String> existings = this.mpSuperscriptManage.list(new Q("superscriptId", "merchantProductId").in("merchantProductId", list.stream().map(MerchantProdSuperscriptVO::getMerchantProductId).collect(Collectors.toList()))).stream().map(mps -> String.format("%d_%d", mps.getSuperscriptId(), mps.getMerchantProductId())).collect(Collectors.toSet());


            // Keeps only requested pairs whose key is not already in that set, so sending the link
            // of 7 to 42 again inserts nothing. Each kept VO's matching properties are copied onto
            // a new PO.
            List<MerchantProdSuperscriptPO> inserts = list.stream().filter(mps -> !existings.contains(String.format("%d_%d", mps.getSuperscriptId(),
                    mps.getMerchantProductId()))).map((vo) -> {
                MerchantProdSuperscriptPO po = new MerchantProdSuperscriptPO();
                BeanUtils.copyProperties(vo, po);
                return po;
            }).collect(Collectors.toList());

            if (!inserts.isEmpty()) {
                this.mpSuperscriptManage.batchAddWithTx(inserts);
                // Only the newly inserted products are sent to search, not those whose pair
                // already existed.
                MpProducerMq.mpInfoUpdateNotifySearch(inserts.stream().map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList()), MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
                // The count is the number of rows inserted: with three requested pairs of which
                // one already exists, it is 2.
                return BasicResult.success(inserts.size());
            }

        }

        // Reached when the list is empty or every requested pair already existed.
        return BasicResult.success(0);

    }

    @ApiOperation(value = "查询某角标已聚合商品", notes = "后台商品角标查询角标关联的商品")
    @ResponseBody
    @PostMapping("getAggregationMpByParam")
    public BasicResult<PageResult<MerchantProdSuperscriptVO>> getAggregationMpById(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSuperscriptVO merchantProdSuperscript) {
        // Paging and filtering are left to the manage layer, which receives the body unchanged.
        PageResult<MerchantProdSuperscriptVO> resultList = this.mpSuperscriptManage.getAggregationMpByParam(merchantProdSuperscript);
        return BasicResult.success(resultList);
    }

    @ApiOperation(value = "批量删除聚合商品", notes = "后台商品角标删除关联的商品")
    @ResponseBody
    @PostMapping("batchDeleteAggregationMp")
    public BasicResult<?> batchDeleteAggregationMp(@ApiParam(value = "入参", required = true) @RequestBody List<Long> mpSuperscriptIds) throws Exception {
        // Soft-deletes the links by their own ids, not by superscript id or product id.
        this.mpSuperscriptManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", 1).in("id", mpSuperscriptIds));
        // Product ids for the notification are then read back using the same link ids.
        List<Long> mpIds = this.mpSuperscriptManage.list(new QueryParam("merchantProductId").in("id", mpSuperscriptIds)).stream().map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(mpIds)) {
            MpProducerMq.mpInfoUpdateNotifySearch(mpIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
        }
        return BasicResult.success();
    }


    /**
     * 角标商品关联导入
     */
    @ApiOperation(value = "角标商品关联导入", notes = "后台批量导入角标关联商品")
    @ResponseBody
    @PostMapping("importAggreationMp")
    public BasicResult<Long> importAggreationMp(MultipartHttpServletRequest request) throws Exception {
        // The upload must come as the multipart part named file; without it the request fails with
        // a business exception.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        InputStream stream = multipartFile.getInputStream();
        String filename = multipartFile.getOriginalFilename();

        // The session must list at least one authorised merchant, otherwise a business exception
        // is thrown before any import starts.
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        if (org.springframework.util.CollectionUtils.isEmpty(authMerchantIds)) {
            throw OdyExceptionFactory.businessException("100249");
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("importType", 20);
        param.put("platformType", 1);
        // The first authorised merchant goes in as merchantId and the whole list as merchantIds.
        param.put("merchantId", authMerchantIds.get(0));
        param.put("merchantIds", authMerchantIds);
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // Hands the stream, the original file name and the parameters to the importer under the
        // handler's import type.
        ImportContext ctx = this.dataImporter.importData(this.superscriptMpImportHandler.getImportType(), dataImportParam);
        // The importer's context holds the created DataTask under the key task, and only its id is
        // returned.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

}
