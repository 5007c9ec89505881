/*
 * Exposes JSON POST endpoints under /{type}/mp/superscript for two kinds of record: superscript
 * base records, handled by SuperscriptManage, and the link rows that tie a superscript to merchant
 * products, handled by MpSuperscriptManage. After writing links or superscripts, the save, delete
 * and aggregation endpoints publish the affected merchant product ids through MpProducerMq, tagged
 * as merchant product ids, so the search side can re-index them. Deletes here never remove rows;
 * they set isDeleted to 1 on the superscript and on its links. The file import endpoint passes the
 * upload and session merchant ids to DataImporter and returns only the id of the asynchronous task
 * it starts.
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

@Api(value = "MpSuperscriptAction", tags = "MpSuperscriptAction")
@Deprecated
@Controller
@RequestMapping("/{type}/mp/superscript")
public class MpSuperscriptAction {

    @Autowired
    private SuperscriptManage superscriptManage;

    @Autowired
    private MpSuperscriptManage mpSuperscriptManage;

    /**
     * Supplies the import type key that dataImporter uses to route the uploaded file to this
     * handler.
     */
    @Autowired
    private SuperscriptMpImportHandler superscriptMpImportHandler;

    @Resource
    private DataImporter dataImporter;


    @ApiOperation("\u4fdd\u5b58\u89d2\u6807\u57fa\u7840\u4fe1\u606f")
    @ResponseBody
    @PostMapping("saveSuperscriptWithTx")
    public BasicResult<?> saveSuperscriptWithTx(@ApiParam(value = "\u5165\u53c2", required = true)
                                                @RequestBody SuperscriptVO superscript) {
        // The id is read only after this save, so its value at that point decides the rest: with a
        // null id, no linked products are looked up or notified, and the response data is null.
        superscriptManage.saveSuperscriptWithTx(superscript);
        if (superscript.getId() != null) {
            // Selects only the merchantProductId column of every link row for this superscript;
            // the ids are not de-duplicated, so a product linked twice is sent twice.
            List<Long> mpIds = mpSuperscriptManage.list(new QueryParam("merchantProductId")
                    .eq("superscriptId", superscript.getId())).stream()
                    .map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList());
            // Sent even when no products are linked, which gives an empty id list, unlike the
            // delete endpoint below, which skips that case.
            MpProducerMq.mpInfoUpdateNotifySearch(mpIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
        }
        return BasicResult.success(superscript.getId());
    }

    @ApiOperation("\u5206\u9875\u67e5\u8be2\u89d2\u6807")
    @ResponseBody
    @PostMapping("listSuperscriptByPage")
    public BasicResult<PageResult<SuperscriptVO>> listSuperscriptByPage(@ApiParam(value = "\u5165\u53c2", required = true)
                                                                        @RequestBody SuperscriptVO superscript) {
        PageResult<SuperscriptVO> resultList = superscriptManage.listSuperscriptByPage(superscript);
        return BasicResult.success(resultList);
    }

    @ApiOperation("\u7edf\u8ba1\u89d2\u6807\u6570\u91cf")
    @ResponseBody
    @PostMapping("countIntervalTypes")
    public BasicResult<List<SuperscriptCountVO>> countIntervalTypes(@ApiParam(value = "\u5165\u53c2", required = true)
                                                                    @RequestBody SuperscriptVO superscript) {
        return BasicResult.success(superscriptManage.countIntervalTypes(superscript));
    }

    @ApiOperation("\u6839\u636e\u89d2\u6807Id\u7684\u67e5\u8be2\u89d2\u6807\u4fe1\u606f")
    @ResponseBody
    @PostMapping("getSuperscriptById")
    public BasicResult getSuperscriptById(@ApiParam(value = "\u5165\u53c2", required = true)
                                          @RequestBody SuperscriptVO superscript) {
        // Only the id from the request body is used; the persistent object is returned as is, not
        // mapped to a VO.
        SuperscriptPO result = superscriptManage.getSuperscriptById(superscript.getId());
        return BasicResult.success(result);
    }


    @ApiOperation("\u5220\u9664\u5355\u4e2a\u89d2\u6807\u4fe1\u606f")
    @ResponseBody
    @PostMapping("deleteSuperscriptById")
    public BasicResult<?> deleteSuperscriptById(@ApiParam(value = "\u5165\u53c2", required = true)
                                                @RequestBody SuperscriptPO superscript) throws Exception {
        // Rejects a missing id before anything is flagged, so no partial delete happens on bad
        // input.
        Validator.fieldNotNull("id").accept(superscript);
        // Soft delete: the superscript row stays and only its isDeleted flag becomes 1.
        superscriptManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", 1).eq("id", superscript.getId()));
        // Product ids are gathered before the link rows are flagged on the next step, so the
        // notification covers the products that just lost this superscript.
        List<Long> mpIds = mpSuperscriptManage.list(new QueryParam("merchantProductId")
                .eq("superscriptId", superscript.getId())).stream()
                .map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList());
        mpSuperscriptManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", 1).eq("superscriptId", superscript.getId()));
        // With no linked products, no message is sent at all.
        if (CollectionUtils.isNotEmpty(mpIds)) {
            MpProducerMq.mpInfoUpdateNotifySearch(mpIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
        }
        return BasicResult.success();
    }


    @ApiOperation("聚合角标商品")
    @ResponseBody
    @PostMapping("saveAggreationMpWithTx")
    public BasicResult<Integer> saveAggreationMp(@ApiParam(value = "入参", required = true)
                                                 @RequestBody List<MerchantProdSuperscriptVO> list) throws Exception {
        // Each element must carry superscriptId, merchantProductId and merchantId plus a non-blank
        // merchantName; the checks run on the whole list before any lookup or insert.
        list.forEach(Validator.byAnd(
                Validator.fieldNotNull("superscriptId", "merchantProductId", "merchantId"),
                Validator.stringNotBlank("merchantName")
        ));
        // An empty list passes validation trivially and returns a count of 0 without touching the
        // database.
        if (list.isEmpty()) {
            return BasicResult.success(0);
        }
        // Loads the existing links for every requested product and keys them as
        // "superscriptId_merchantProductId", for example superscript 5 with product 42 gives
        // "5_42"; links of the same product to other superscripts are loaded too but never match.
        Set<String> existings = mpSuperscriptManage.list(
                        new Q("superscriptId", "merchantProductId")
                        .in("merchantProductId", list.stream().map(MerchantProdSuperscriptVO::getMerchantProductId).collect(Collectors.toList())))
                .stream().map(mps -> String.format("%d_%d", mps.getSuperscriptId(), mps.getMerchantProductId())).collect(Collectors.toSet());
        // Keeps only requested pairs not already stored; pairs are not checked against each other,
        // so two identical entries in one request both pass this filter.
        List<MerchantProdSuperscriptPO> inserts = list.stream()
                .filter(mps -> !existings.contains(String.format("%d_%d", mps.getSuperscriptId(), mps.getMerchantProductId())))
                .map(vo -> {
                    MerchantProdSuperscriptPO po = new MerchantProdSuperscriptPO();
                    // Copies the VO fields onto a new persistent object for the batch insert.
                    BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
        // When every requested pair already exists, nothing is inserted or notified and the count
        // is 0.
        if (inserts.isEmpty()) {
            return BasicResult.success(0);
        }
        mpSuperscriptManage.batchAddWithTx(inserts);
        // Only products that actually received a new link are notified, and the response reports
        // how many link rows were inserted.
        MpProducerMq.mpInfoUpdateNotifySearch(inserts.stream().map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList()), MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
        return BasicResult.success(inserts.size());
    }

    @ApiOperation("\u67e5\u8be2\u67d0\u89d2\u6807\u5df2\u805a\u5408\u5546\u54c1")
    @ResponseBody
    @PostMapping("getAggregationMpByParam")
    public BasicResult<PageResult<MerchantProdSuperscriptVO>> getAggregationMpById(@ApiParam(value = "\u5165\u53c2", required = true)
                                                                                   @RequestBody MerchantProdSuperscriptVO merchantProdSuperscript) {
        // Paging and filtering are left entirely to MpSuperscriptManage.
        PageResult<MerchantProdSuperscriptVO> resultList = mpSuperscriptManage.getAggregationMpByParam(merchantProdSuperscript);
        return BasicResult.success(resultList);
    }


    @ApiOperation("\u6279\u91cf\u5220\u9664\u805a\u5408\u5546\u54c1")
    @ResponseBody
    @PostMapping("batchDeleteAggregationMp")
    public BasicResult<?> batchDeleteAggregationMp(@ApiParam(value = "\u5165\u53c2", required = true)
                                                   @RequestBody List<Long> mpSuperscriptIds) throws Exception {
        // The body holds link row ids, not product ids; product ids are read before the rows are
        // flagged so they can still be notified afterwards.
        List<Long> mpIds = mpSuperscriptManage.list(new QueryParam("merchantProductId")
                .in("id", mpSuperscriptIds)).stream()
                .map(MerchantProdSuperscriptPO::getMerchantProductId).collect(Collectors.toList());
        mpSuperscriptManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", 1).in("id", mpSuperscriptIds));
        // Notification here has no empty-list guard.
        MpProducerMq.mpInfoUpdateNotifySearch(mpIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID);
        return BasicResult.success();
    }


    @ApiOperation("角标商品关联导入")
    @ResponseBody
    @PostMapping("importAggreationMp")
    public BasicResult<Long> importAggreationMp(MultipartHttpServletRequest request) throws Exception {
        // 1、获取上传文件流
        MultipartFile multipartFile = request.getFile("file");
        // A request without a part named "file" is rejected with a business exception before
        // anything else is read.
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        InputStream stream = multipartFile.getInputStream();
        String filename = multipartFile.getOriginalFilename();

        // 获取当前商家
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        // At least one merchant id must be in the session, otherwise the import is refused.
        if (org.springframework.util.CollectionUtils.isEmpty(authMerchantIds)) {
            throw OdyExceptionFactory.businessException("100249");
        }

        // 2、构造导入参数
        Map<String, Object> param = new HashMap<>();

        // Fixed import type and platform values are passed through to the import handler in this
        // parameter map.
        param.put("importType", 20);
        param.put("platformType", 1);
        // The first session merchant id serves as the single merchantId, while the full list is
        // passed alongside it as merchantIds.
        param.put("merchantId", authMerchantIds.get(0));
        param.put("merchantIds", authMerchantIds);

        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // Hands the stream, file name and parameters to the importer under the handler's import
        // type; the returned context carries the asynchronous task whose id becomes the response.
        ImportContext ctx = dataImporter.importData(superscriptMpImportHandler.getImportType(), dataImportParam);

        // 3、获取异步任务
        DataTask task = (DataTask) ctx.get("task");

        // 4、返回异步任务id
        return BasicResult.success(task.getId());
    }


}
