/*
 * Manages new-product applications end to end: it saves and edits drafts, validates required
 * fields by product type, submits single or batched applications to a master-data service over
 * HTTP, handles that service's audit callbacks, and imports product pictures from an uploaded ZIP.
 * A submission is first persisted as a NewProductPO row. packageApiCenterSkuApplyReq then turns it
 * into an ApiCenterSkuApplyReq and posts it to syncProductUrl plus an apply path. The remark on
 * each returned audit item decides the follow-up: a remark containing "sku重复" carries an existing
 * sku after a '#' and turns the row to AUDITED_REFUSED with an MQ notification. Several write
 * paths also append a BusinessProcessRecordPO through saveBusinessRecord, and callbacks send their
 * MQ messages in batches after processing.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.dao.mp.StandardProductChangeLogMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.BusinessProcessRecordMapper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.business.manage.impl.StandardProductServiceImpl;
import com.calvatro.product.business.manage.mp.StandardProductChangeLogService;
import com.calvatro.product.business.manage.mp.control.NewProductManage;
import com.calvatro.product.business.utils.FileUtil;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.MediaConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.ApiCenterSkuApplyReq;
import com.calvatro.product.model.dto.SkuPictureCreateReq;
import com.calvatro.product.model.dto.SkuSpecificationCreateReq;
import com.calvatro.product.model.dto.mp.AuditToApiCenterResp;
import com.calvatro.product.model.dto.mp.NewProductApplyResp;
import com.calvatro.product.model.dto.mp.NewProductAuditResp;
import com.calvatro.product.model.dto.mp.NewProductCreateReq;
import com.calvatro.product.model.dto.mp.NewProductModifyMainPicReq;
import com.calvatro.product.model.dto.mp.NewProductPicUploadResp;
import com.calvatro.product.model.dto.mp.NewProductQualityControlReceiveReq;
import com.calvatro.product.model.dto.mp.NewProductQualityControlReceiveResp;
import com.calvatro.product.model.dto.mp.NewProductQueryReq;
import com.calvatro.product.model.dto.mp.NewProductSkuMqSendDTO;
import com.calvatro.product.model.dto.mp.NewProductStatusCountDTO;
import com.calvatro.product.model.dto.mp.NewProductWithdrawRequest;
import com.calvatro.product.model.dto.mp.NewProductWithdrawResponse;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.NewProductPictureTypeEnum;
import com.calvatro.product.model.enums.mp.NewProductStatusEnum;
import com.calvatro.product.model.enums.mp.NewProductTypeEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.mqdto.ProductMqDTO;
import com.calvatro.product.model.po.mp.BusinessProcessRecordPO;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.StandardProductChangeLogPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.StandardProductModifyStatusSyncVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.io.FileUtils;
import com.calvatro.util.io.ZIPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.ouser.request.EmployeeGetEmployeeInfoRequest;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description 新品接口业务实现
 */
@Service
public class NewProductManageImpl implements NewProductManage {

    /**
     * Constructor-injected collaborators: the new-product table, the business-process history
     * table, the brand table (read only for third-party codes), and the standard-product service,
     * which builds MQ payloads for duplicate skus.
     */
    private final NewProductMapper newProductMapper;
    private final BusinessProcessRecordMapper recordMapper;
    private final BrandMapper brandMapper;
    private final StandardProductServiceImpl standardProductService;

    private static final Logger logger = LoggerFactory.getLogger(NewProductManageImpl.class);

    /**
     * Base URL of the master-data service; the apply, v2 apply and recall paths below are appended
     * to it.
     */
    @Value("${push.syncProductLog.url}")
    private String syncProductUrl;

    /**
     * Relative paths on syncProductUrl: auditToApiCenter posts to the first, mdtAuditToApiCenter
     * to the v2 path, and newProductWithdrawToApiCenter issues a GET on the recall path.
     */
    private static final String API_CENTER_APPLY = "/datacenter/sku/apiCenter/apply";
    private static final String API_CENTER_APPLY_V2 = "/datacenter/sku/apiCenter/v2/apply";
    private static final String API_CENTER_WITHDRAW = "/datacenter/sku/apiCenter/recall";

    @Resource
    private CategoryMapper categoryMapper;

    @Autowired
    private StandardProductChangeLogService standardProductChangeLogService;
    @Autowired
    private StandardProductChangeLogMapper standardProductChangeLogMapper;
    /**
     * Sources whose non-duplicate rejection remarks in applyBatchWithTx are written back to the
     * response, the row and an MQ message; for any other source such remarks are ignored there.
     */
    private List<Integer> RECEIVE_SKU_FAIL_NOTICE_SOURCE_LIST = Arrays.asList(
            ProductSourceEnum.ckerp.getValue(),
            ProductSourceEnum.hjerp.getValue());

    @Autowired
    public NewProductManageImpl(NewProductMapper newProductMapper,BusinessProcessRecordMapper recordMapper,
                                BrandMapper brandMapper, StandardProductServiceImpl standardProductService) {
        this.newProductMapper = newProductMapper;
        this.recordMapper = recordMapper;
        this.brandMapper = brandMapper;
        this.standardProductService = standardProductService;
    }

    /**
     * Stores a new draft. It validates required fields, but not the leaf-category rule that edit
     * and apply enforce. It copies the request fields, assigns a fresh sequence id, defaults the
     * source to apicenter when absent, and stamps creator and updater from the session. It returns
     * the new id after writing one history record.
     */
    @Override
    public Long saveWithTx(NewProductCreateReq req) throws Exception {
        checkRequiredParams(req);
        //保存草稿
        NewProductPO newProductPO = new NewProductPO();
        // copyProperties also carries over any id the request holds, so the id must be overwritten
        // next for the insert to get a new key.
        BeanUtils.copyProperties(req, newProductPO);
        newProductPO.setId(SEQUtil.getUUID());
        newProductPO.setSource(Objects.isNull(req.getSource()) ? ProductSourceEnum.apicenter.getValue() : req.getSource());
        newProductPO.setStatus(NewProductStatusEnum.DRAFT.getStatus());
        newProductPO.setUpdateUserid(SessionHelper.getUserId());
        newProductPO.setUpdateUsername(SessionHelper.getUsername());
        newProductPO.setCreateUserid(SessionHelper.getUserId());
        newProductPO.setCreateUsername(SessionHelper.getUsername());
        newProductMapper.insert(newProductPO);
        // Recorded after the insert so the history row carries the assigned id and the DRAFT
        // status.
        saveBusinessRecord(newProductPO);
        return newProductPO.getId();
    }

    /**
     * Overwrites an existing row by primary key. The row must exist, and its status is reset to
     * DRAFT whatever the stored status was, so an edit also pulls a submitted or refused product
     * back to draft.
     */
    @Override
    public Long editWithTx(NewProductCreateReq req) {
        checkRequiredParams(req);
        checkCategory(req);
        //更新草稿
        if (Objects.isNull(newProductMapper.selectByPrimaryKey(req.getId()))) {
            throw new OdyBusinessException("150000", new Object[]{"商品不存在"});
        }
        NewProductPO newProductPO = new NewProductPO();
        BeanUtils.copyProperties(req, newProductPO);
        newProductPO.setStatus(NewProductStatusEnum.DRAFT.getStatus());
        newProductPO.setUpdateUserid(SessionHelper.getUserId());
        newProductPO.setUpdateUsername(SessionHelper.getUsername());
        // The PO's id comes from the request through copyProperties, so the update targets the row
        // checked above.
        newProductMapper.updateByPrimaryKeySelective(newProductPO);
        // The history record is built from the request copy, not from the stored row.
        saveBusinessRecord(newProductPO);

        return newProductPO.getId();
    }

    /**
     * Submits one product to master data. With an id it updates the existing row, which is allowed
     * only from DRAFT, SUBMITTED_AUDITING, AUDITED_REFUSED or QUALITY_REFUSED. Without an id it
     * inserts a new row with source apicenter and a default channel. In both cases the status
     * becomes AUDITED_CONFIRM and the submitter's name and phone are stored before the HTTP call.
     */
    @Override
    public NewProductAuditResp applyWithTx(NewProductCreateReq req) throws Exception {
        checkRequiredParams(req);
        checkCategory(req);
        // The response starts as a success carrying the request id, which is null for a new
        // product; the insert branch replaces it with the generated id.
        NewProductAuditResp resp = NewProductAuditResp.success(req.getId());
        NewProductPO productPO = new NewProductPO();
        BeanUtils.copyProperties(req, productPO);
        //更新草稿
        if (Objects.nonNull(req.getId())) {
            NewProductPO newProductPO = newProductMapper.selectByPrimaryKey(req.getId());
            if (Objects.isNull(newProductPO)) {
                throw new OdyBusinessException("150000", new Object[]{"商品不存在"});
            }
            List<Integer> statusLimit = Arrays.asList(NewProductStatusEnum.DRAFT.getStatus(),
                    NewProductStatusEnum.SUBMITTED_AUDITING.getStatus(),
                    NewProductStatusEnum.AUDITED_REFUSED.getStatus(),
                    NewProductStatusEnum.QUALITY_REFUSED.getStatus());
            if (!statusLimit.contains(newProductPO.getStatus())) {
                NewProductStatusEnum productStatusEnum = NewProductStatusEnum.getByStatus(newProductPO.getStatus());
                throw new OdyBusinessException("150000", new Object[]{"状态[" + productStatusEnum.getMessage() + "]不能再次提交!"});
            }
            productPO.setStatus(NewProductStatusEnum.AUDITED_CONFIRM.getStatus());
            productPO.setUpdateUserid(SessionHelper.getUserId());
            productPO.setUpdateUsername(SessionHelper.getUsername());
            productPO.setSubmitUserId(SessionHelper.getUserId());
            productPO.setSubmitUserName(SessionHelper.getUsername());
            // getSubmitUserPhone returns an empty string for a null user id, a null response or
            // any exception, so a failed phone lookup does not abort the submission.
            productPO.setSubmitUserPhone(getSubmitUserPhone(SessionHelper.getUserId()));
            newProductMapper.updateByPrimaryKeySelective(productPO);
        } else {//新增
            long uuid = SEQUtil.getUUID();
            productPO.setId(uuid);
            productPO.setSource(ProductSourceEnum.apicenter.getValue());
            productPO.setStatus(NewProductStatusEnum.AUDITED_CONFIRM.getStatus());
            productPO.setCreateUserid(SessionHelper.getUserId());
            productPO.setCreateUsername(SessionHelper.getUsername());
            productPO.setUpdateUserid(SessionHelper.getUserId());
            productPO.setUpdateUsername(SessionHelper.getUsername());
            productPO.setSubmitUserId(SessionHelper.getUserId());
            productPO.setSubmitUserName(SessionHelper.getUsername());
            productPO.setSubmitUserPhone(getSubmitUserPhone(SessionHelper.getUserId()));
            //设置默认渠道
            productPO.setChannelCode("110001");
            newProductMapper.insert(productPO);
            resp.setId(uuid);
        }
        //提交大数据接口
        List<AuditToApiCenterResp> audits = auditToApiCenter(Arrays.asList(productPO));
        if (!CollectionUtils.isEmpty(audits)) {
            for (AuditToApiCenterResp audit : audits) {
                String remark = audit.getRemark();
                // A duplicate remark carries the existing sku after the first '#'. For example
                // "sku重复#123" splits into ["sku重复","123"], giving skuId "123"; with no '#', skuId
                // stays null.
                String skuId = StringUtils.isNotBlank(remark) && remark.split("#").length > 1 ? remark.split("#")[1] : null;
                // Only a duplicate-sku remark refuses the row and sends a notification. It also
                // sets response status -1, which batchApplyWithTx uses to keep this response.
                if (StringUtils.isNotBlank(remark) && remark.contains("sku重复")) {
                    NewProductPO po = new NewProductPO();
                    po.setId(Long.valueOf(audit.getSourceId()));
                    po.setSkuId(skuId);
                    po.setStatus(NewProductStatusEnum.AUDITED_REFUSED.getStatus());
                    po.setRemark(remark);
                    newProductMapper.updateByPrimaryKeySelective(po);
                    productPO.setSkuId(skuId);
                    List<String> skuIds = Arrays.asList(String.valueOf(skuId));
                    // Fetches the existing standard product's MQ payload for that sku so the
                    // notification can carry it; an empty result sends null instead.
                    List<ProductMqDTO> productMqDTOS = standardProductService.syncPlatformProductSyncNotifyBySkuIds(skuIds);
                    ProductMqDTO productMqDTO = CollectionUtils.isEmpty(productMqDTOS) ? null : productMqDTOS.get(0);
                    // Status 0 matches the value that newProductApprovalNotifyWithTx callbacks use
                    // for a refusal.
                    sendMq(productPO, 0, remark, productMqDTO);
                    // The caller sees a readable message with the existing sku id instead of the
                    // raw remark, while other remarks are returned as they are; when several
                    // audits come back, the last one's message wins.
                    remark = "该标品已存在，标品ID：" + skuId;
                    resp.setStatus(-1);
                }
                resp.setMessage(remark);
            }
        }
        return resp;
    }

    /**
     * Only delegates to the recall call: no local row is read or changed, and a blank HTTP
     * response yields null.
     */
    @Override
    public NewProductWithdrawResponse withdrawWithTx(NewProductWithdrawRequest req) throws Exception {
        NewProductWithdrawResponse newProductWithdrawResponse = newProductWithdrawToApiCenter(req);
        return newProductWithdrawResponse;
    }

    /**
     * Throws a business exception at the first missing field, checked in this order: the common
     * text fields, type, manufacturer and barcode, then type-specific fields and pictures. Each
     * message names the field that must be filled before quality-control submission.
     */
    private void checkRequiredParams(NewProductCreateReq req) {
        if (StringUtils.isBlank(req.getMedicalName())) {
            throw new OdyBusinessException("150000", new Object[]{"商品名称未维护，请先维护再提交质管审核"});
        }

        if (StringUtils.isBlank(req.getMedicalGeneralName())) {
            throw new OdyBusinessException("150000", new Object[]{"通用名未维护，请先维护再提交质管审核"});
        }

        if (StringUtils.isBlank(req.getMedicalStandard())) {
            throw new OdyBusinessException("150000", new Object[]{"规格未维护，请先维护再提交质管审核"});
        }

        if (StringUtils.isBlank(req.getMedicalPackage())) {
            throw new OdyBusinessException("150000", new Object[]{"包装单位未维护，请先维护再提交质管审核"});
        }

        if (Objects.isNull(req.getType())) {
            throw new OdyBusinessException("150000", new Object[]{"商品类型未维护，请先维护再提交质管审核"});
        }

        if (StringUtils.isBlank(req.getMedicalManufacturer())) {
            throw new OdyBusinessException("150000", new Object[]{"厂家未维护，请先维护再提交质管审核"});
        }

        if (StringUtils.isBlank(req.getBarCode())) {
            throw new OdyBusinessException("150000", new Object[]{"条形码未维护，请先维护再提交质管审核"});
        }

        // Western/Chinese medicines and traditional Chinese medicine both need a dosage form and a
        // drug type; traditional Chinese medicine alone also needs a place of origin.
        Set<Integer> cwmOrCmTypeSet  = Sets.newHashSet(NewProductTypeEnum.CHINESE_WESTERN_MEDICINES.getType(), NewProductTypeEnum.TRADITIONAL_CHINESE_MEDICINE.getType());
        if (cwmOrCmTypeSet.contains(req.getType()) && StringUtils.isBlank(req.getMedicalPotionType())) {
            throw new OdyBusinessException("150000", new Object[]{"剂型未维护，请先维护再提交质管审核"});
        }

        if (cwmOrCmTypeSet.contains(req.getType()) && Objects.isNull(req.getMedicalType())) {
            throw new OdyBusinessException("150000", new Object[]{"药品类型未维护，请先维护再提交质管审核"});
        }

        if (Objects.equals(NewProductTypeEnum.TRADITIONAL_CHINESE_MEDICINE.getType(),req.getType()) && StringUtils.isBlank(req.getChineseMedicinalPlaceOfOrigin())) {
            throw new OdyBusinessException("150000", new Object[]{"中药产地未维护，请先维护再提交质管审核"});
        }

        // Every type except APPARATUS needs an approval number, and APPARATUS needs a registration
        // number instead. Because a null type was rejected above, exactly one of the two is
        // checked for any type.
        if (!Objects.equals(NewProductTypeEnum.APPARATUS.getType(),req.getType()) && StringUtils.isBlank(req.getMedicalApprovalNumber())) {
            throw new OdyBusinessException("150000", new Object[]{"批准文号未维护，请先维护再提交质管审核"});
        }

        if (Objects.equals(NewProductTypeEnum.APPARATUS.getType(),req.getType()) && StringUtils.isBlank(req.getRegistrationNo())) {
            throw new OdyBusinessException("150000", new Object[]{"注册证号未维护，请先维护再提交质管审核"});
        }

        // Pictures are normalised by convertPictureUrlJson so each element is read as a
        // PictureUrl. A null or empty list becomes empty, which then fails the FRONT check.
        List<NewProductPO.PictureUrl> pictureUrlJson = convertPictureUrlJson(req.getPictureUrlJson());
        Set<Integer> picTypeSet = pictureUrlJson.stream().map(NewProductPO.PictureUrl::getPicType).collect(Collectors.toSet());
        if (!picTypeSet.contains(NewProductPictureTypeEnum.FRONT.getType())) {
            throw new OdyBusinessException("150000", new Object[]{"商品主图未维护，请先维护再提交质管审核"});
        }

        // The instruction (LEAN) picture is required only for Western/Chinese medicines.
        if (Objects.equals(NewProductTypeEnum.CHINESE_WESTERN_MEDICINES.getType(), req.getType())
                && !picTypeSet.contains(NewProductPictureTypeEnum.LEAN.getType())) {
            throw new OdyBusinessException("150000", new Object[]{"商品说明书图未维护，请先维护再提交质管审核"});
        }

        // APPARATUS and HEALTH_FOOD always need an approval picture and its validity period.
        // FOOD_DEPARTMENT_STORE needs them only as a pair: a period without the picture fails the
        // first check, a picture without the period fails the second, and neither is accepted.
        Set<Integer> qxOrBjspTypeSet = Sets.newHashSet(NewProductTypeEnum.APPARATUS.getType(), NewProductTypeEnum.HEALTH_FOOD.getType());
        boolean isNullApprovalPic = (qxOrBjspTypeSet.contains(req.getType())
                 && !picTypeSet.contains(NewProductPictureTypeEnum.APPROVE_PIC.getType()))
                    || (Objects.equals(NewProductTypeEnum.FOOD_DEPARTMENT_STORE.getType(), req.getType()) && Objects.nonNull(req.getApprovalNumberValidityPeriod())
                        && !picTypeSet.contains(NewProductPictureTypeEnum.APPROVE_PIC.getType()));
        if (isNullApprovalPic) {
            throw new OdyBusinessException("150000", new Object[]{"商品批件证照未维护,请先维护再提交质管审核"});
        }

        boolean isNullApprovalNumberValidityPeriod = (qxOrBjspTypeSet.contains(req.getType())
                && Objects.isNull(req.getApprovalNumberValidityPeriod()))
                    || (Objects.equals(NewProductTypeEnum.FOOD_DEPARTMENT_STORE.getType(), req.getType())
                    && picTypeSet.contains(NewProductPictureTypeEnum.APPROVE_PIC.getType()) && Objects.isNull(req.getApprovalNumberValidityPeriod()));
        if (isNullApprovalNumberValidityPeriod) {
            throw new OdyBusinessException("150000", new Object[]{"商品批件证照有效期未维护,请先维护再提交质管审核"});
        }
    }

    //提交时需要必须为叶子节点
    private void checkCategory(NewProductCreateReq req){
        // Only a category that is found and has isLeaves equal to 0 is rejected; a category the
        // mapper cannot find passes this check.
        CategoryPO categoryPO = categoryMapper.getById(req.getCategoryId());
        if(Objects.nonNull(categoryPO) && Objects.equals(categoryPO.getIsLeaves(),0)){
            throw new OdyBusinessException("998675", new Object[]{});
        }


    }

    /**
     * Batch intake for external sources, run in one transaction that rolls back on any exception.
     * A request already known by (source, sourceId) is answered with the stored id and sku and
     * then skipped. The others are inserted as AUDITED_CONFIRM with a history record and then
     * posted to master data together. If nothing new was inserted, no HTTP call is made.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public List<NewProductApplyResp> applyBatchWithTx(List<NewProductCreateReq> reqList) throws Exception {
        List<NewProductApplyResp> respList = new ArrayList<>();

        // Only newly inserted rows are collected here, so duplicates by source never reach master
        // data.
        List<NewProductPO> newProductPOS = Lists.newCopyOnWriteArrayList();

        for (NewProductCreateReq req : reqList) {

            NewProductApplyResp resp = new NewProductApplyResp(req.getSource(), req.getSourceId());
            List<NewProductPO> newProductPOList = newProductMapper.listBySource(req.getSource(), req.getSourceId());
            NewProductPO newPo = CollectionUtils.isEmpty(newProductPOList) ? null : newProductPOList.get(0);
            if (Objects.nonNull(newPo)) {
                resp.setMsg("新品提报重复");
                resp.setNewProductId(newPo.getId());
                resp.setSkuId(newPo.getSkuId());
                respList.add(resp);
                continue;
            }
            NewProductPO newProductPO = saveNewProduct(req);
            resp.setNewProductId(newProductPO.getId());
            respList.add(resp);
            newProductPOS.add(newProductPO);
            // Re-reads the row so the history record reflects the stored columns rather than only
            // the request copy.
            saveBusinessRecord(newProductMapper.selectByPrimaryKey(newProductPO.getId()));

        }
        if (CollectionUtils.isEmpty(newProductPOS)) {
            logger.info("applyBatchWithTx 没有数据需要提交给大数据 end:{}", JSONArray.toJSONString(respList));
            return respList;
        }

        // Keyed by generated id, which master data echoes back as each audit item's sourceId; on a
        // clash the merge function keeps the first entry.
        Map<Long, NewProductPO> newProductPOMap = newProductPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(),(a,b) -> a));

        List<AuditToApiCenterResp> audits = auditToApiCenter(newProductPOS);
        if (!CollectionUtils.isEmpty(audits)) {
            for (AuditToApiCenterResp audit : audits) {
                String remark = audit.getRemark();
                NewProductPO entity = newProductPOMap.get(Long.valueOf(audit.getSourceId()));
                if (StringUtils.isNotBlank(remark) && remark.contains("sku重复")) {
                    // Same '#' parsing as in applyWithTx: the text after the first '#' is the
                    // existing sku, or null when there is no '#'.
                    String skuId = remark.split("#").length > 1 ? remark.split("#")[1] : null;
                    NewProductPO po = new NewProductPO();
                    po.setId(Long.valueOf(audit.getSourceId()));
                    po.setSkuId(skuId);
                    po.setRemark(remark);
                    po.setStatus(NewProductStatusEnum.AUDITED_REFUSED.getStatus());
                    newProductMapper.updateByPrimaryKeySelective(po);
                    entity.setSkuId(skuId);
                    List<String> skuIds = Arrays.asList(String.valueOf(skuId));
                    List<ProductMqDTO> productMqDTOS = standardProductService.syncPlatformProductSyncNotifyBySkuIds(skuIds);
                    ProductMqDTO productMqDTO = CollectionUtils.isEmpty(productMqDTOS) ? null : productMqDTOS.get(0);
                    sendMq(entity, 0, remark, productMqDTO);
                }else if (StringUtils.isNotBlank(remark) && RECEIVE_SKU_FAIL_NOTICE_SOURCE_LIST.contains(entity.getSource())) {
                    if (!CollectionUtils.isEmpty(respList)) {
                        respList.stream().forEach(x -> {
                            if (x.getSourceId().equals(entity.getSourceId())) {
                                x.setMsg(remark);
                            }
                        });
                    }
                    entity.setRemark(remark);
                    entity.setStatus(NewProductStatusEnum.AUDITED_REFUSED.getStatus());
                    newProductMapper.updateByPrimaryKeySelective(entity);
                    sendMq(entity, 0, remark, null);
                }
            }
        }
        logger.info("applyBatchWithTx end:" + JSONArray.toJSONString(respList));
        return respList;
    }


    /**
     * Works like applyBatchWithTx, with three differences: there is no duplicate-by-source check,
     * the v2 endpoint is used, and the caller's user name goes to the HTTP call. A "sku重复" remark
     * refuses the row and notifies by MQ. An "申请重复" remark only refuses the row and copies the
     * remark into the matching response, with no MQ message.
     */
    @Override
    public List<NewProductApplyResp> mdtApplyBatchWithTx(List<NewProductCreateReq> reqList,String currentUserName) throws Exception {
        List<NewProductApplyResp> respList = new ArrayList<>();
        List<NewProductPO> newProductPOS = Lists.newCopyOnWriteArrayList();
        for (NewProductCreateReq req : reqList) {
            NewProductApplyResp resp = new NewProductApplyResp(req.getSource(), req.getSourceId());
            NewProductPO newProductPO = saveNewProduct(req);
            resp.setNewProductId(newProductPO.getId());
            respList.add(resp);
            newProductPOS.add(newProductPO);
            saveBusinessRecord(newProductMapper.selectByPrimaryKey(newProductPO.getId()));
        }

        Map<Long, NewProductPO> newProductPOMap = newProductPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(),(a,b) -> a));
        // Responses are keyed by new-product id so a remark can be attached using the audit's
        // sourceId.
        Map<Long, NewProductApplyResp> respMap = respList.stream().collect(Collectors.toMap(NewProductApplyResp::getNewProductId, Function.identity(),(a,b) -> a));
        List<AuditToApiCenterResp> audits = mdtAuditToApiCenter(newProductPOS,currentUserName);
        if (!CollectionUtils.isEmpty(audits)) {
            for (AuditToApiCenterResp audit : audits) {
                String remark = audit.getRemark();
                NewProductPO entity = newProductPOMap.get(Long.valueOf(audit.getSourceId()));
                if (StringUtils.isNotBlank(remark) && remark.contains("sku重复")) {
                    String skuId = remark.split("#").length > 1 ? remark.split("#")[1] : null;
                    NewProductPO po = new NewProductPO();
                    po.setId(Long.valueOf(audit.getSourceId()));
                    po.setSkuId(skuId);
                    po.setRemark(remark);
                    po.setStatus(NewProductStatusEnum.AUDITED_REFUSED.getStatus());
                    newProductMapper.updateByPrimaryKeySelective(po);
                    entity.setSkuId(skuId);
                    List<String> skuIds = Arrays.asList(String.valueOf(skuId));
                    List<ProductMqDTO> productMqDTOS = standardProductService.syncPlatformProductSyncNotifyBySkuIds(skuIds);
                    ProductMqDTO productMqDTO = CollectionUtils.isEmpty(productMqDTOS) ? null : productMqDTOS.get(0);
                    sendMq(entity, 0, remark, productMqDTO);
                } else if (StringUtils.isNotBlank(remark) && remark.contains("申请重复")) {
                    NewProductPO po = new NewProductPO();
                    po.setId(Long.valueOf(audit.getSourceId()));
                    po.setRemark(remark);
                    po.setStatus(NewProductStatusEnum.AUDITED_REFUSED.getStatus());
                    newProductMapper.updateByPrimaryKeySelective(po);
                    NewProductApplyResp newProductApplyResp = respMap.get(Long.valueOf(audit.getSourceId()));
                    newProductApplyResp.setMsg(remark);
                }
            }
        }

        logger.info("mdtApplyBatchWithTx end:" + JSONArray.toJSONString(respList));
        return respList;
    }

    //通知大数据撤回
    private NewProductWithdrawResponse newProductWithdrawToApiCenter(NewProductWithdrawRequest request){
        // Sends the request's sourceId as a query parameter on a GET to the recall path. A blank
        // body yields null; any other body is parsed straight into the response type.
        String url = syncProductUrl + API_CENTER_WITHDRAW;
        String response = HttpUtils.get(url+"?sourceId="+request.getSourceId());
        logger.info("主数据撤回参数:{} 结果:{}", JSONArray.toJSONString(request), response);
        if(StringUtils.isBlank(response)){
           return  null;
        }
        return JSONObject.parseObject(response, NewProductWithdrawResponse.class);
    }

    /**
     * Builds one payload per product and posts the whole list as JSON to the v2 apply path,
     * forwarding currentUserName to HttpUtils. It returns the response's data array as audit
     * items, or an empty list when the body is blank or has no data array.
     */
    private List<AuditToApiCenterResp> mdtAuditToApiCenter(List<NewProductPO> newProductPOS,String currentUserName) {
        String url = syncProductUrl + API_CENTER_APPLY_V2;
        List<ApiCenterSkuApplyReq> reqList = Lists.newArrayList();

        Map<Long, String> brandMap = new HashMap<>();
        // Brand third-party codes are fetched in one query. Brands without a code are left out of
        // brandMap, so their payload gets a null brand name.
        List<Long> brandIds = newProductPOS.stream().map(NewProductPO::getBrandId).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(brandIds)) {
            List<BrandPO> brandList = brandMapper.list(new EQ<>(BrandPO.class).selects("id","thirdCode").in("id", brandIds));
            if (!CollectionUtils.isEmpty(brandList)) {
                Map<Long, String> map = brandList.stream().filter(x -> StringUtils.isNotEmpty(x.getThirdCode()))
                        .collect(Collectors.toMap(BaseEntity::getId, BrandPO::getThirdCode));
                brandMap.putAll(map);
            }
        }

        newProductPOS.forEach(e -> {
            ApiCenterSkuApplyReq req = packageApiCenterSkuApplyReq(e,brandMap);
            reqList.add(req);
        });

        String response = HttpUtils.sendPostWithJson(url, JSONArray.toJSONString(reqList),currentUserName);
        logger.info("reqList{}提报主数据响应结果{}", JSONArray.toJSONString(reqList), response);
        if (StringUtils.isBlank(response) || Objects.isNull(JSON.parseObject(response).getJSONArray("data"))) {
            return Lists.newArrayList();
        }
        return JSONArray.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), AuditToApiCenterResp.class);

    }


    /**
     * Same flow as mdtAuditToApiCenter, but it posts to the first apply path and passes no user
     * name.
     */
    private List<AuditToApiCenterResp> auditToApiCenter(List<NewProductPO> newProductPOS) {
        String url = syncProductUrl + API_CENTER_APPLY;
        List<ApiCenterSkuApplyReq> reqList = Lists.newArrayList();

        Map<Long, String> brandMap = new HashMap<>();
        List<Long> brandIds = newProductPOS.stream().map(NewProductPO::getBrandId).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(brandIds)) {
            List<BrandPO> brandList = brandMapper.list(new EQ<>(BrandPO.class).selects("id","thirdCode").in("id", brandIds));
            if (!CollectionUtils.isEmpty(brandList)) {
                Map<Long, String> map = brandList.stream().filter(x -> StringUtils.isNotEmpty(x.getThirdCode()))
                        .collect(Collectors.toMap(BaseEntity::getId, BrandPO::getThirdCode));
                brandMap.putAll(map);
            }
        }

        newProductPOS.forEach(e -> {
            ApiCenterSkuApplyReq req = packageApiCenterSkuApplyReq(e,brandMap);
            reqList.add(req);
        });


        String response = HttpUtils.sendPostWithJson(url, JSONArray.toJSONString(reqList));
        logger.info("reqList{}提报主数据响应结果{}", JSONArray.toJSONString(reqList), response);
        if (StringUtils.isBlank(response) || Objects.isNull(JSON.parseObject(response).getJSONArray("data"))) {
            return Lists.newArrayList();
        }
        return JSONArray.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), AuditToApiCenterResp.class);

    }

    /**
     * Inserts a batch request as AUDITED_CONFIRM with a new sequence id and the request's own
     * source. Unlike applyWithTx, it sets no session user stamps and no submitter phone.
     */
    private NewProductPO saveNewProduct(NewProductCreateReq req) throws Exception {
        //推送到大数据的状态
        Integer status = NewProductStatusEnum.AUDITED_CONFIRM.getStatus();
        //来源对齐 商品资料
        NewProductPO newProductPO = new NewProductPO();
        BeanUtils.copyProperties(req, newProductPO);
        newProductPO.setSource(req.getSource());
        newProductPO.setStatus(status);
        newProductPO.setId(SEQUtil.getUUID());
        newProductMapper.insert(newProductPO);
        return newProductPO;
    }

    /**
     * Overload without an explicit remark, so the product's own remark is recorded.
     */
    private BusinessProcessRecordPO saveBusinessRecord(NewProductPO newProductPO) {
        return saveBusinessRecord(newProductPO, null);
    }

    /**
     * Appends a history row. It copies matching fields from the product, clears the id, and tags
     * the row with business type 1, the product id and the product's current status. An explicit
     * non-blank remark overrides the product's remark.
     */
    private BusinessProcessRecordPO saveBusinessRecord(NewProductPO newProductPO, String remark) {
        remark = StringUtils.isNotBlank(remark) ? remark : newProductPO.getRemark();
        //记录业务记录
        BusinessProcessRecordPO recordPO = new BusinessProcessRecordPO();
        BeanUtils.copyProperties(newProductPO, recordPO);
        // copyProperties carries the product id over; clearing it leaves the record's own id for
        // the insert to fill.
        recordPO.setId(null);
        recordPO.setBusinessId(newProductPO.getId());
        recordPO.setBusinessType(1);
        recordPO.setBusinessStatus(newProductPO.getStatus());
        recordPO.setRemark(remark);
        recordMapper.add(new InsertParam<>(recordPO));
        return recordPO;
    }

    @Override
    public PageVO<NewProductPO> listNewProductInfoByCondition(PageQueryArgs args) {
        //设置分页
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<NewProductPO> newProductPOS = newProductMapper.getNewProductPOByCombinationCondition(args.getFilters());
        Page<NewProductPO> pageInfo = (Page<NewProductPO>)newProductPOS;
        return new PageVO(pageInfo.getTotal(), pageInfo.getPages(), newProductPOS);
    }


    /**
     * Runs applyWithTx for each product and returns only the problems: duplicates (status -1) and
     * failures caught as exceptions, with their message. Successful items are left out, and one
     * failure does not stop the others.
     */
    @Override
    public List<NewProductAuditResp> batchApplyWithTx(List<NewProductCreateReq> applyProductList) {
        List<NewProductAuditResp> respList = Lists.newArrayList();
        for (NewProductCreateReq req : applyProductList) {
            try {
                NewProductAuditResp resp = applyWithTx(req);
                if (resp.getStatus()!=null && resp.getStatus().equals(-1)){
                    respList.add(resp);
                }
            } catch (Exception e) {
                respList.add(NewProductAuditResp.fail(req.getId(), e.getMessage()));
            }
        }
        return respList;
    }

    /**
     * Turns per-status counts into five tab totals in a fixed order: all, draft, awaiting quality
     * submission (SUBMITTED_AUDITING + AUDITED_CONFIRM), refused (AUDITED_REFUSED +
     * QUALITY_REFUSED), and issued (QUALITY_CONFIRMED). For counts 2, 1, 3, 1, 4, 0 in enum order,
     * the result is [11, 2, 4, 1, 4]. With no rows the list is empty, not five zeros.
     */
    @Override
    public List<Long> productListInfoTabCountInfo(PageQueryArgs args) {
        List<Long> pageCountList = new ArrayList<>();
        List<NewProductStatusCountDTO> statusList = newProductMapper.getCountyCombinationCondition(args.getFilters());
        if (CollectionUtil.isNotEmpty(statusList)) {
            // toMap has no merge function, so the mapper must return at most one row per status;
            // statuses outside these six are ignored.
            Map<Integer, Long> statusMap = statusList.stream().collect(Collectors.toMap(NewProductStatusCountDTO::getStatus, NewProductStatusCountDTO::getCount));
            long _zero = getLongDefaultZero(statusMap.get(NewProductStatusEnum.DRAFT.getStatus()));
            long _one = getLongDefaultZero(statusMap.get(NewProductStatusEnum.SUBMITTED_AUDITING.getStatus()));
            long _two = getLongDefaultZero(statusMap.get(NewProductStatusEnum.AUDITED_CONFIRM.getStatus()));
            long _three = getLongDefaultZero(statusMap.get(NewProductStatusEnum.AUDITED_REFUSED.getStatus()));
            long _four = getLongDefaultZero(statusMap.get(NewProductStatusEnum.QUALITY_CONFIRMED.getStatus()));
            long _five = getLongDefaultZero(statusMap.get(NewProductStatusEnum.QUALITY_REFUSED.getStatus()));
            pageCountList.add(Long.valueOf(_zero + _one + _two + _three + _four + _five));//全部
            pageCountList.add(Long.valueOf(_zero));//草稿
            pageCountList.add(Long.valueOf(_one + _two));//待提交质管
            pageCountList.add(Long.valueOf(_three + _five));//审核不通过
            pageCountList.add(Long.valueOf(_four));//资料已下发
        }
        return pageCountList;
    }

    /**
     * Publishes one NEW_SKU_SYNC_NOTIFY_MQ message holding a single DTO. The DTO is built from the
     * entity's source, sourceId and skuId plus the given status, remark and optional product
     * payload. The returned message id is only logged.
     */
    private void sendMq(NewProductPO entity, Integer status, String remark, ProductMqDTO productMqDTO) throws SendFailedException {
        List<NewProductSkuMqSendDTO> sendDTOList = new ArrayList<>();
        NewProductSkuMqSendDTO mqSendDTO = new NewProductSkuMqSendDTO();
        mqSendDTO.setSourceId(entity.getSourceId());
        mqSendDTO.setSource(entity.getSource());
        mqSendDTO.setStatus(status);
        mqSendDTO.setSkuId(entity.getSkuId());
        mqSendDTO.setRemark(remark);
        mqSendDTO.setProductMqDTO(productMqDTO);
        sendDTOList.add(mqSendDTO);
        String id = ProduceUtil.sendMq(MqProduceTopicEnum.NEW_SKU_SYNC_NOTIFY_MQ, sendDTOList);
        logger.info("product_info 重复,mq已下发id:{},SourceId:{}", id, entity.getSourceId());
    }

    /**
     * Maps a stored product onto the master-data request. sourceId is the generated id, which
     * audits echo back; thirdSourceId is the external source id. The source enum's text fills both
     * source and sourceChannel, and both stay unset when the source is null or unknown. Category
     * codes come from checkDate, the brand name from brandMap, and each picture list is one type
     * filtered from pictureUrlJson.
     */
    private ApiCenterSkuApplyReq packageApiCenterSkuApplyReq(NewProductPO entity, Map<Long, String> brandMap) {
        ApiCenterSkuApplyReq apiCenterSkuApplyReq = new ApiCenterSkuApplyReq();
        apiCenterSkuApplyReq.setSourceId(String.valueOf(entity.getId()));
        // String.valueOf on a null sourceId produces the text "null", not a null value.
        apiCenterSkuApplyReq.setThirdSourceId(String.valueOf(entity.getSourceId()));
        Optional.ofNullable(entity.getSource()).ifPresent(x -> {
            ProductSourceEnum productSourceEnum = ProductSourceEnum.findByValue(x);
            if (Objects.nonNull(productSourceEnum)) {
                apiCenterSkuApplyReq.setSource(String.valueOf(productSourceEnum));
                apiCenterSkuApplyReq.setSourceChannel(String.valueOf(productSourceEnum));
            }
        });
        apiCenterSkuApplyReq.setPhone(entity.getSubmitUserPhone());
        apiCenterSkuApplyReq.setSkuName(entity.getMedicalName());
        apiCenterSkuApplyReq.setGenericName(entity.getMedicalGeneralName());
        apiCenterSkuApplyReq.setSpecification(entity.getMedicalStandard());
        apiCenterSkuApplyReq.setPackingUnit(entity.getMedicalPackage());
        apiCenterSkuApplyReq.setFactory(entity.getMedicalManufacturer());
        apiCenterSkuApplyReq.setBarCode(entity.getBarCode());
        if(!Objects.equals(entity.getCategoryId(),null)){

            // Category codes are sent only when a category id is set; otherwise cfdaIds is left
            // unset.
            List list = checkDate(entity.getCategoryId());
            apiCenterSkuApplyReq.setCfdaIds(list);

        }
        apiCenterSkuApplyReq.setDrugType(Objects.isNull(entity.getMedicalType()) ? null : String.valueOf(entity.getMedicalType()));
        apiCenterSkuApplyReq.setApprovalNumber(entity.getMedicalApprovalNumber());
        // A null type also becomes the text "null" through String.valueOf.
        apiCenterSkuApplyReq.setCommodityType(String.valueOf(entity.getType()));
        apiCenterSkuApplyReq.setDosageForm(entity.getMedicalPotionType());
        apiCenterSkuApplyReq.setProdscopenoId(entity.getProdscopenoId());
        apiCenterSkuApplyReq.setBrandName(brandMap.get(entity.getBrandId()));
        apiCenterSkuApplyReq.setDrugStandardCodde(entity.getMedicalCenteredCode());
        apiCenterSkuApplyReq.setChineseMedicinalPlaceOfOrigin(entity.getChineseMedicinalPlaceOfOrigin());
        apiCenterSkuApplyReq.setPlaceOfOrigin(entity.getPlaceOriginName());
        apiCenterSkuApplyReq.setRegistrationNo(entity.getRegistrationNo());
        apiCenterSkuApplyReq.setManufactureShort(entity.getMedicalManufacturerAbbv());
        apiCenterSkuApplyReq.setApprovalNumberValidityPeriod(entity.getApprovalNumberValidityPeriod());
        apiCenterSkuApplyReq.setSkuSpecificationCreateReq(packageSkuSpecificationCreateReq(entity));
        apiCenterSkuApplyReq.setFrontPicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.FRONT.getType()));
        apiCenterSkuApplyReq.setOpenFrontPicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.OPEN_FRONT.getType()));
        apiCenterSkuApplyReq.setBottomPicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.BOTTOM.getType()));
        apiCenterSkuApplyReq.setLeanPicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.LEAN.getType()));
        apiCenterSkuApplyReq.setLeftSidePicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.LEFT_SIDE.getType()));
        apiCenterSkuApplyReq.setBackPicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.BACK.getType()));
        apiCenterSkuApplyReq.setRightSidePicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.RIGHT_SIDE.getType()));
        apiCenterSkuApplyReq.setUpPackagePicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.UP_PACKAGE.getType()));
        apiCenterSkuApplyReq.setVideo(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.VIDEO.getType()));
        apiCenterSkuApplyReq.setApprovePicList(createSkuPictureCreateReq(entity.getPictureUrlJson(), NewProductPictureTypeEnum.APPROVE_PIC.getType()));
        apiCenterSkuApplyReq.setStatus(entity.getStatus());
        apiCenterSkuApplyReq.setCreateBy(entity.getSubmitUserName());
        return apiCenterSkuApplyReq;
    }

    /**
     * Copies the label and instruction fields into the specification block. medicalStandard also
     * fills dose, and medicalEffects fills both pharmacologic action and product efficacy.
     */
    private SkuSpecificationCreateReq packageSkuSpecificationCreateReq(NewProductPO entity) {
        SkuSpecificationCreateReq skuSpecificationCreateReq = new SkuSpecificationCreateReq();
        skuSpecificationCreateReq.setComposition(entity.getMedicalComponents());
        skuSpecificationCreateReq.setDrugProperties(entity.getMedicalTraits());
        skuSpecificationCreateReq.setDose(entity.getMedicalStandard());
        skuSpecificationCreateReq.setIndication(entity.getMedicalTargetDisease());
        skuSpecificationCreateReq.setUsage(entity.getMedicalUsageNote());
        skuSpecificationCreateReq.setAdverseReaction(entity.getMedicalSideEffects());
        skuSpecificationCreateReq.setContraindication(entity.getMedicalTaboos());
        skuSpecificationCreateReq.setPrecaution(entity.getMedicalNotes());
        skuSpecificationCreateReq.setSuitablePeople(entity.getMedicalSuitPopulation());
        skuSpecificationCreateReq.setNotSuitablePeople(entity.getMedicalUnsuitPopulation());
        skuSpecificationCreateReq.setPharmacologicAction(entity.getMedicalEffects());
        skuSpecificationCreateReq.setApprovalNumber(entity.getMedicalApprovalNumber());
        skuSpecificationCreateReq.setStorageMethods(entity.getMedicalStorage());
        skuSpecificationCreateReq.setNameOfEnterprise(entity.getMedicalManufacturer());
        skuSpecificationCreateReq.setDevicePerformance(entity.getDevicePerformance());
        skuSpecificationCreateReq.setCaution(entity.getCaution());
        skuSpecificationCreateReq.setUsageMethod(entity.getUsageMethod());
        skuSpecificationCreateReq.setRegistrationNo(entity.getRegistrationNo());
        skuSpecificationCreateReq.setDeviceStructure(entity.getDeviceStructure());
        skuSpecificationCreateReq.setQualityGuaranteePeriod(entity.getShelfLifeDays());
        skuSpecificationCreateReq.setHealthFunction(entity.getHealthFunction());
        skuSpecificationCreateReq.setEdibleMethods(entity.getEdibleMethods());
        skuSpecificationCreateReq.setProductEfficacy(entity.getMedicalEffects());
        skuSpecificationCreateReq.setSuitableSkin(entity.getSuitableSkin());
        skuSpecificationCreateReq.setSuitableScope(entity.getSuitableScope());
        skuSpecificationCreateReq.setHygieneLicense(entity.getHygieneLicense());
        skuSpecificationCreateReq.setDrugStandardCode(entity.getMedicalCenteredCode());
        skuSpecificationCreateReq.setGenericName(entity.getMedicalGeneralName());
        return skuSpecificationCreateReq;
    }

    /**
     * Returns the pictures of one type, in the order of the source list. Elements are type-checked
     * at runtime because they may arrive as maps rather than PictureUrl objects, and map entries
     * without a picType are skipped. A null or empty list gives an empty result.
     */
    private List<SkuPictureCreateReq> createSkuPictureCreateReq(List<NewProductPO.PictureUrl> pictureUrlJson,Integer type){
        List<SkuPictureCreateReq> skuPictureCreateReqList = new ArrayList<>();
        if (CollectionUtils.isEmpty(pictureUrlJson)) {
            return skuPictureCreateReqList;
        }
        for(Object obj : pictureUrlJson){
            if(obj instanceof Map) {
                Map<String,Object> objectMap = (Map<String, Object>) obj;
                if(Objects.isNull(objectMap.get("picType"))){
                    continue;
                }
                if(Objects.equals(objectMap.get("picType"),type)){
                    SkuPictureCreateReq skuPictureCreateReq = new SkuPictureCreateReq();
                    skuPictureCreateReq.setPicType((Integer)objectMap.get("picType"));
                    skuPictureCreateReq.setName((String)objectMap.get("name"));
                    skuPictureCreateReq.setUrl((String)objectMap.get("url"));
                    skuPictureCreateReq.setFrontShow((Integer)objectMap.get("frontShow"));
                    skuPictureCreateReqList.add(skuPictureCreateReq);
                }
            }else if(obj instanceof NewProductPO.PictureUrl){
                if(Objects.equals(type,((NewProductPO.PictureUrl) obj).getPicType())){
                    NewProductPO.PictureUrl pictureUrl = (NewProductPO.PictureUrl)obj;
                    SkuPictureCreateReq skuPictureCreateReq = new SkuPictureCreateReq();
                    skuPictureCreateReq.setPicType(pictureUrl.getPicType());
                    skuPictureCreateReq.setName(pictureUrl.getName());
                    skuPictureCreateReq.setUrl(pictureUrl.getUrl());
                    skuPictureCreateReq.setFrontShow(pictureUrl.getFrontShow());
                    skuPictureCreateReqList.add(skuPictureCreateReq);
                }
            }
        }
        return skuPictureCreateReqList;
    }

    /**
     * Reads the product through the condition query filtered by id and returns the first row, or
     * null when there is none.
     */
    @Override
    public NewProductPO newProductInfoById(Long id) {
        NewProductQueryReq newProductQueryReq = new NewProductQueryReq();
        newProductQueryReq.setId(id);
        List<NewProductPO> resultList = newProductMapper.getNewProductPOByCondition(newProductQueryReq);
        NewProductPO newProductPO = null;
        if(!CollectionUtils.isEmpty(resultList)) {
            newProductPO = resultList.get(0);
        }
        return newProductPO;
    }

    /**
     * 新品提报审核结果通知
     * @param reqList
     * @return
     */
    @Override
    public List<NewProductQualityControlReceiveResp> newProductApprovalNotifyWithTx(List<NewProductQualityControlReceiveReq> reqList) throws SendFailedException {
        // Handles audit results from master data. An id found in the standard-product change log
        // belongs to a standard-product submission: it is passed to that service and adds no
        // response entry. Otherwise the new-product row must exist and be AUDITED_CONFIRM, or a
        // response with only a message is added. Status 1 approves; every other status goes
        // through the rejection branch. MQ messages are sent once, after the loop.
        List<NewProductQualityControlReceiveResp> respList = new ArrayList<>();
        List<NewProductSkuMqSendDTO> sendDTOList = new ArrayList<>();
        List<NewProductSkuMqSendDTO> successDTOList = new ArrayList<>();
        //初始化一下公司id
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        boolean isSendMq = false;
        for (NewProductQualityControlReceiveReq req : reqList) {
            StandardProductChangeLogPO logPo = standardProductChangeLogMapper.get(new Q().eq("id", req.getProductId()));
            if (!Objects.isNull(logPo)) {
                //标品提报
                StandardProductModifyStatusSyncVO statusSyncVO = new StandardProductModifyStatusSyncVO();
                // Callback status 1 becomes 2 for the change-log service, and any other value
                // becomes 3.
                statusSyncVO.setStatus(Objects.equals(req.getStatus(), 1) ? 2 : 3);
                statusSyncVO.setSourceId(req.getProductId());
                statusSyncVO.setRemark(req.getRemark());
                statusSyncVO.setUpdateUserName(req.getApprovalBy());
                statusSyncVO.setAutiTime(req.getApprovalTime());
                standardProductChangeLogService.updateStatus(statusSyncVO);
                continue;
            }
            NewProductQualityControlReceiveResp resp = new NewProductQualityControlReceiveResp();
            NewProductPO entity = newProductMapper.selectByPrimaryKey(req.getProductId());
            if (Objects.isNull(entity)) {
                resp.setMessage("未查询到审核记录");
                respList.add(resp);
                continue;

            }
            // Only rows still awaiting audit (AUDITED_CONFIRM) accept a result, so a repeated
            // callback for an already decided row gets an error message instead of a second
            // update.
            if (!Objects.equals(entity.getStatus(), NewProductStatusEnum.AUDITED_CONFIRM.getStatus())) {
                NewProductStatusEnum statusEnum = NewProductStatusEnum.getByStatus(entity.getStatus());
                resp.setMessage("记录状态错误:" + (Objects.isNull(statusEnum) ? null : statusEnum.getMessage()));
                respList.add(resp);
                continue;
            }

            // Approval stores the master-data sku, moves the row to QUALITY_CONFIRMED, clears the
            // remark, records history and queues an ERP notification; approved items add no
            // response entry.
            if (Objects.equals(Integer.valueOf(1), req.getStatus())) {
                entity.setSkuId(req.getSkuId());
                entity.setStatus(NewProductStatusEnum.QUALITY_CONFIRMED.getStatus());
                entity.setRemark(null);
                newProductMapper.updateByPrimaryKeySelective(entity);
                saveBusinessRecord(entity);
                packageMqSendDTO(successDTOList, req.getStatus(), req.getRemark(), entity.getSourceId(), entity.getSource(), null, entity.getSkuId());

            } else {
                //驳回
                resp.setProductId(req.getProductId());
                // The request's sku is stored first. For a "人工sku重复" remark, the sku after '#'
                // replaces it, or null when there is no '#'.
                entity.setSkuId(req.getSkuId());
                String remark = req.getRemark();
                if (StringUtils.isNotBlank(remark) && remark.contains("人工sku重复")) {
                    String skuId = remark.split("#").length > 1 ? remark.split("#")[1] : null;
                    entity.setSkuId(skuId);
                }
                // Only status 0 becomes QUALITY_REFUSED; any other non-1 status is stored as
                // QUALITY_CONFIRMED. Both still follow this branch: the remark is saved, a
                // response is added, and the notification goes to NEW_SKU_SYNC_NOTIFY_MQ rather
                // than the ERP topic.
                entity.setStatus(Objects.equals(Integer.valueOf(0), req.getStatus()) ? NewProductStatusEnum.QUALITY_REFUSED.getStatus() : NewProductStatusEnum.QUALITY_CONFIRMED.getStatus());
                entity.setRemark(req.getRemark());
                int update = newProductMapper.updateByPrimaryKeySelective(entity);
                // The response status is true only when exactly one row was updated.
                resp.setStatus(1 == update);
                respList.add(resp);
                saveBusinessRecord(entity);

                packageMqSendDTO(sendDTOList, req.getStatus(), req.getRemark(), entity.getSourceId(), entity.getSource(), null, entity.getSkuId());
                isSendMq = true;
            }
        }
        // Rejection-branch DTOs go out together in one NEW_SKU_SYNC_NOTIFY_MQ message; isSendMq is
        // true exactly when sendDTOList is non-empty.
        if (isSendMq) {
            ProduceUtil.sendMq(MqProduceTopicEnum.NEW_SKU_SYNC_NOTIFY_MQ, sendDTOList);
        }

        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(successDTOList)) {
            //只有提报成功才需要发送给ERP
            ProduceUtil.sendMq(MqProduceTopicEnum.ERP_NEW_SKU_SYNC_NOTIFY_MQ, successDTOList);
        }
        logger.info("新品提报审核通知:" + JSONArray.toJSONString(respList));
        return respList;
    }

    /**
     * When an audit-success message arrives, sends an approval (status 1) NEW_SKU_SYNC
     * notification for the product. The sku id is productMqDTO.product.code, or an empty string
     * when any link in that chain is null. A null entity sends nothing.
     */
    @Override
    public void onMessageByAuditSuccess(ProductMqDTO productMqDTO, NewProductPO entity) throws SendFailedException {
        if (Objects.nonNull(entity)) {
            List<NewProductSkuMqSendDTO> sendDTOList = new ArrayList<>();
            String skuId = Optional.ofNullable(productMqDTO).flatMap(productMqDTO1 -> Optional.ofNullable(productMqDTO1.getProduct())).flatMap(platformProductInfo -> Optional.ofNullable(platformProductInfo.getCode())).orElse("");
            packageMqSendDTO(sendDTOList, 1, null, entity.getSourceId(), entity.getSource(), productMqDTO, skuId);
            ProduceUtil.sendMq(MqProduceTopicEnum.NEW_SKU_SYNC_NOTIFY_MQ, sendDTOList);
        }
    }


    /**
     * Appends one notification DTO to the caller's list and leaves sending to the caller, so
     * several items can go in one message.
     */
    private void packageMqSendDTO(List<NewProductSkuMqSendDTO> sendDTOList, Integer status, String remark, String sourceId, Integer source, ProductMqDTO productMqDTOS, String skuId) {
        NewProductSkuMqSendDTO mqSendDTO = new NewProductSkuMqSendDTO();
        mqSendDTO.setSkuId(skuId);
        mqSendDTO.setSourceId(sourceId);
        mqSendDTO.setSource(source);
        mqSendDTO.setStatus(status);
        mqSendDTO.setRemark(remark);
        mqSendDTO.setProductMqDTO(productMqDTOS);
        sendDTOList.add(mqSendDTO);
    }

    /**
     * Resolves the category's '>'-separated fullIdPath into the category codes of every level
     * above 1. For path "10>20>30" with levels 1, 2 and 3, it returns the codes of 20 and 30. A
     * missing category or a blank path gives an empty list, and a non-numeric segment throws
     * NumberFormatException.
     */
    private List<String> checkDate(Long categoryId){
        CategoryPO categoryPO = categoryMapper.getById(categoryId);
        String fullIdPath = Objects.isNull(categoryPO) ? null : categoryPO.getFullIdPath();
        if(StringUtils.isNotBlank(fullIdPath)){
            String[] arr = fullIdPath.split(">");
            List<String> list = Arrays.asList(arr);
            List<Long> categoryIds =  list.stream().map(x -> Long.parseLong(x)).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(categoryIds)){
                List<CategoryPO> categoryList = categoryMapper.getCategoryByIds(categoryIds, ody.soa.constant.CommonConstant.COMPANY_ID);
                if(!CollectionUtils.isEmpty(categoryList)){
                    List<String> returnCategoryCodeList = categoryList.stream().filter(cl -> cl.getLevel().intValue() > 1).map(o->o.getCategoryCode()).collect(Collectors.toList());
                    return returnCategoryCodeList;
                }
            }
        }
        return Lists.newArrayList();
    }

    /**
     * Looks up the employee's mobile through the SOA SDK. A null id, a null response or any
     * exception yields an empty string, and exceptions are logged.
     */
    private String getSubmitUserPhone(Long userId) {
        if (null == userId) {
            return "";
        }
        EmployeeGetEmployeeInfoRequest request = new EmployeeGetEmployeeInfoRequest();
        request.setUserId(userId);
        try {
            EmployeeGetEmployeeInfoResponse response = SoaSdk.invoke(request);
            if (response == null) {
                return "";
            }
            return response.getMobile();
        } catch (Exception ex) {
            logger.error("新品提报时获取用户信息失败：", ex);
            return "";
        }
    }

    /**
     * 修改主图
     * @param req
     */
    @Override
    public void modifyMainPicture(NewProductModifyMainPicReq req) {
        // Replaces the main picture's URL. With no stored pictures it stores a single FRONT
        // picture, which getPictureUrl marks as main only when the FRONT type value is 1.
        // Otherwise every picture whose isMain equals YES gets the new URL; if no picture is main,
        // the list is written back unchanged.
        NewProductPO newProductPO = newProductMapper.selectByPrimaryKey(req.getId());
        if (Objects.isNull(newProductPO)) {
            throw OdyExceptionFactory.businessException("150000",new Object[]{"申请记录不存在!"});
        }

        NewProductPO updateEntity = new NewProductPO();
        updateEntity.setId(newProductPO.getId());
        //如果图片列表为空，则新增一张图片为主图
        if (CollectionUtil.isEmpty(newProductPO.getPictureUrlJson())) {
            updateEntity.setPictureUrlJson(Arrays.asList(getPictureUrl(req.getPictureUrl(),NewProductPictureTypeEnum.FRONT.getType())));
            newProductMapper.updateByPrimaryKeySelective(updateEntity);
            return;
        }
        // Stored elements are converted through Jackson so that map entries become PictureUrl
        // objects before their fields are read.
        ObjectMapper mapper = new ObjectMapper();
        List<NewProductPO.PictureUrl> pictureUrlJson = mapper.convertValue(newProductPO.getPictureUrlJson(), new org.codehaus.jackson.type.TypeReference<List<NewProductPO.PictureUrl>>() {});
        for (NewProductPO.PictureUrl pictureUrl : pictureUrlJson) {
            if (Objects.equals(pictureUrl.getIsMain(), MpCommonConstant.YES)) {
                pictureUrl.setUrl(req.getPictureUrl());
            }
        }
        updateEntity.setPictureUrlJson(pictureUrlJson);
        newProductMapper.updateByPrimaryKeySelective(updateEntity);
    }

    /**
     * 批量导入附件
     * @param multipartFile
     * @return
     */
    @Override
    public NewProductPicUploadResp importFiles(MultipartFile multipartFile) throws Exception {
        // Imports product pictures from an uploaded ZIP. Each file is named
        // <newProductId>[-s|-p].<ext>: no suffix means FRONT, -s means LEAN and -p means
        // APPROVE_PIC, so 1001-s.jpg is product 1001's LEAN picture. Rejected files get the reason
        // appended to their name and come back zipped through a failure URL. Rejections cover
        // invalid names, unknown products, products in QUALITY_CONFIRMED or AUDITED_CONFIRM, and
        // picture types not allowed for the product type. Accepted files are uploaded, merged into
        // the product's pictures by type, and saved in one batch update.
        OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
        List<File> failFiles = Lists.newArrayList();
        Map<Long, Map<Integer, File>> importFileMap = Maps.newHashMap();
        // Extracts the ZIP into a new temporary directory and collects every regular file under it
        // recursively.
        List<File> files = getFiles(createTempZipDir(multipartFile.getInputStream(), multipartFile.getOriginalFilename()), Lists.newArrayList());
        for (File file : files) {
            String validatorMessage = validatorImg(file);
            if (StringUtils.isNotBlank(validatorMessage)) {
                failFiles.add(renameFile(file, validatorMessage));
                continue;
            }
            parseFileName(file, failFiles, importFileMap);
        }

        // When no file names a valid product id, nothing is looked up and the result is a failure
        // carrying the zipped rejected files.
        if (CollectionUtils.isEmpty(importFileMap.keySet())) {
            return NewProductPicUploadResp.failWithUrl(FileUtil.zipAndUploadPic(odfsUploadClient, failFiles));
        }
        List<NewProductPO> newProductPOS = newProductMapper.selectByPrimaryKeys(importFileMap.keySet());
        // Each returned id maps to its stored row; ids the query did not return are removed below,
        // and their files are marked as not found.
        Map<Long, NewProductPO> idNewProductMap = newProductPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        Iterator<Map.Entry<Long, Map<Integer, File>>> iterator = importFileMap.entrySet().iterator();
        // 去除不存在的新品
        while (iterator.hasNext()) {
            Map.Entry<Long, Map<Integer, File>> next = iterator.next();
            if (!idNewProductMap.keySet().contains(next.getKey())) {
                failFiles.addAll(renameFiles(importFileMap.get(next.getKey()).values(), "未找到对应新品"));
                iterator.remove();
            }
        }
        //转换新品图片格式并更新数据
        for (Long newProductId : importFileMap.keySet()) {
            NewProductPO newProductPO = idNewProductMap.get(newProductId);
            Map<Integer, File> pictureTypeMap = importFileMap.get(newProductId);
            // Rows in these statuses keep their pictures and their files are rejected, but each
            // row still goes into the batch update below with its stored pictures.
            if (Arrays.asList(NewProductStatusEnum.QUALITY_CONFIRMED.getStatus(), NewProductStatusEnum.AUDITED_CONFIRM.getStatus()).contains(newProductPO.getStatus())) {
                failFiles.addAll(renameFiles(pictureTypeMap.values(), "审核中或审核通过状态不允许修改图片"));
                continue;
            }
            List<NewProductPO.PictureUrl> pictureUrlJsonList = convertPictureUrlJson(newProductPO.getPictureUrlJson());
            // Existing pictures are keyed by type; toMap has no merge function, so there must be
            // at most one stored picture per type.
            Map<Integer, NewProductPO.PictureUrl> pictureMap = CollectionUtils.isEmpty(pictureUrlJsonList) ? new HashMap<>() : pictureUrlJsonList.stream().collect(Collectors.toMap(NewProductPO.PictureUrl::getPicType, Function.identity()));
            for (Integer picType : pictureTypeMap.keySet()) {
                if (Objects.equals(NewProductPictureTypeEnum.APPROVE_PIC.getType(), picType) && !Arrays.asList(NewProductTypeEnum.APPARATUS.getType(), NewProductTypeEnum.HEALTH_FOOD.getType(), NewProductTypeEnum.FOOD_DEPARTMENT_STORE.getType()).contains(newProductPO.getType())) {
                    failFiles.add(renameFile(pictureTypeMap.get(picType), "此商品类型无需传此图"));
                    continue;
                }
                if (Objects.equals(NewProductPictureTypeEnum.LEAN.getType(), picType) && !Arrays.asList(NewProductTypeEnum.CHINESE_WESTERN_MEDICINES.getType()).contains(newProductPO.getType())) {
                    failFiles.add(renameFile(pictureTypeMap.get(picType), "此商品类型无需传此图"));
                    continue;
                }
                // An uploaded picture replaces any stored picture of the same type, and
                // getPictureUrl rebuilds name, frontShow and isMain instead of keeping the old
                // values.
                String url = FileUtil.uploadPic(odfsUploadClient, pictureTypeMap.get(picType));
                if (pictureMap.containsKey(picType)) {
                    pictureMap.replace(picType, getPictureUrl(url, picType));
                } else {
                    pictureMap.put(picType, getPictureUrl(url, picType));
                }
            }
            // The stored list is rebuilt in ascending picture-type order.
            newProductPO.setPictureUrlJson(pictureMap.values().stream().sorted(Comparator.comparing(NewProductPO.PictureUrl::getPicType)).collect(Collectors.toList()));
        }
        // Every found product is written, including those whose files were all rejected.
        if (!CollectionUtils.isEmpty(idNewProductMap.values())) {
            newProductMapper.batchUpdatePicUrlJsonByPrimaryKey(idNewProductMap.values());
        }

        // The result is a success only when no file was rejected; any rejection returns a failure
        // URL even if other pictures were saved.
        return CollectionUtils.isEmpty(failFiles) ? NewProductPicUploadResp.success() : NewProductPicUploadResp.failWithUrl(FileUtil.zipAndUploadPic(odfsUploadClient, failFiles));
    }

    /**
     * Depth-first walk that adds files to the supplied list; directories themselves are never
     * added.
     */
    private List<File> getFiles(File zipFile, List<File> files) {
        for (File file : zipFile.listFiles()) {
            if (file.isDirectory()) {
                getFiles(file, files);
            } else {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Groups a validated file under its product id and picture type. A later file with the same id
     * and type replaces the earlier one in the map. Names that reach here have already passed
     * validatorImg, so the fallback branches apply only to suffixes other than s or p and to names
     * with more than one dash.
     */
    private void parseFileName(File file, List<File> failFiles, Map<Long, Map<Integer, File>> idFileMap) {
        String filenameWithoutExtName = FileUtils.getFilenameWithoutExtName(file.getName());
        String[] split = filenameWithoutExtName.split("-");
        Long id = fileName2Long(split[0]);
        // CollectionUtils.isEmpty on a map is true for null or empty, so a first-seen id gets a
        // new map.
        Map<Integer, File> picTypeFileMap = CollectionUtils.isEmpty(idFileMap.get(id)) ? new HashMap<>() : idFileMap.get(id);
        switch (split.length) {
            case 1:
                picTypeFileMap.put(NewProductPictureTypeEnum.FRONT.getType(), file);
                idFileMap.put(id, picTypeFileMap);
                break;
            case 2:
                if (Objects.equals("s", split[1].toLowerCase())) {
                    picTypeFileMap.put(NewProductPictureTypeEnum.LEAN.getType(), file);
                    idFileMap.put(id, picTypeFileMap);
                } else if (Objects.equals("p", split[1].toLowerCase())) {
                    picTypeFileMap.put(NewProductPictureTypeEnum.APPROVE_PIC.getType(), file);
                    idFileMap.put(id, picTypeFileMap);
                } else {
                    failFiles.add(renameFile(file, "此商品类型无需传此图"));
                }
                break;
            default:
                failFiles.add(renameFile(file, "此商品类型无需传此图"));
        }
    }

    /**
     * Returns the reason for the first failed check, or null when the file passes. The checks are:
     * the extension must match IMG_PATTERN_WITHOUT_GIT, the size must be at most 1 MiB (1048576
     * bytes), the name may contain at most one '-', the part before it must be a numeric product
     * id, and an optional suffix must be s or p in either case.
     */
    private String validatorImg(File file) {
        if (!MediaConstant.IMG_PATTERN_WITHOUT_GIT.matcher(FileUtils.getFileExtName(file.getName()).toLowerCase()).matches()) {
            return "图片格式不正确";
        }
        if (file.length() > 1024 * 1024L) {
            return "图片大小超过1M";
        }
        // String.split drops trailing empty strings, so "1001-.jpg" splits into one part and
        // counts as a FRONT picture.
        String[] split = FileUtils.getFilenameWithoutExtName(file.getName()).split("-");
        if (Objects.isNull(split) || split.length > 2 || Objects.isNull(fileName2Long(split[0]))) {
            return "文件命名错误";
        }
        if (split.length == 2 && !Arrays.asList("s", "p").contains(String.valueOf(split[1]).toLowerCase())) {
            return "此商品类型无需传此图";
        }
        return null;
    }

    /**
     * Normalises a picture list through Jackson's convertValue so each element is a real
     * PictureUrl, whatever form it was loaded in. It returns a new list, empty for null or empty
     * input and never null.
     */
    private List<NewProductPO.PictureUrl> convertPictureUrlJson(List<NewProductPO.PictureUrl> pictureUrlJsons) {
        List<NewProductPO.PictureUrl> pictureUrlJson = new CopyOnWriteArrayList<>();
        if (!CollectionUtils.isEmpty(pictureUrlJsons)){
            ObjectMapper mapper = new ObjectMapper();
            List<NewProductPO.PictureUrl> pictureUrl = mapper.convertValue(pictureUrlJsons, new org.codehaus.jackson.type.TypeReference<List<NewProductPO.PictureUrl>>() {});
            pictureUrlJson = new CopyOnWriteArrayList<>(pictureUrl);
        }
        return pictureUrlJson;
    }


    /**
     * Builds a picture entry with frontShow 1, named by the picture type's enum message, and
     * marked as main only when picType is 1.
     */
    private NewProductPO.PictureUrl getPictureUrl(String url, Integer picType) {
        NewProductPO.PictureUrl pic = new NewProductPO.PictureUrl();
        pic.setPicType(picType);
        pic.setFrontShow(1);
        pic.setName(NewProductPictureTypeEnum.get(picType).getMessage());
        pic.setUrl(url);
        pic.setIsMain(Objects.equals(Integer.valueOf(1), picType) ? 1 : 0);
        return pic;
    }


    /**
     * Parses the base name as a long id and returns null for blank or non-numeric text; the
     * failure is logged at info level without the name.
     */
    private Long fileName2Long(String fileName) {
        if (StringUtils.isNotBlank(fileName)) {
            try {
                return Long.parseLong(fileName);
            } catch (Exception e) {
                logger.info("文件名转换异常");
                return null;
            }
        }
        return null;

    }

    /**
     * Renames the file to <name>_<message>.<ext> in the same directory, so the reason travels with
     * the file into the failure ZIP. For example, 1001-s.jpg with the message "图片大小超过1M" becomes
     * 1001-s_图片大小超过1M.jpg.
     */
    private File renameFile(File file, String message) {
        if (!Objects.nonNull(file) && !StringUtils.isNotBlank(message)) return null;
        String path = FileUtils.getParent(file) + "/" + FileUtils.getFilenameWithoutExtName(file.getName()) + "_" + message + "." + FileUtils.getFileExtName(file.getName());
        File newFile = new File(path);
        file.renameTo(newFile);
        return newFile;
    }

    /**
     * Renames every file with the same reason and returns an immutable empty list for a null or
     * empty collection.
     */
    private List<File> renameFiles(Collection<File> files, String message) {
        if (CollectionUtils.isEmpty(files)) return Collections.EMPTY_LIST;

        List<File> newFiles = Lists.newArrayList();
        files.forEach(e -> newFiles.add(renameFile(e, message)));
        return newFiles;
    }

    /**
     * Accepts only a filename whose extension is zip, copies the stream into a temp file, and
     * unzips it with GBK entry-name encoding into a new temp directory, which is returned.
     */
    protected File createTempZipDir(InputStream ins, String filename) throws Exception {
        String errorCodeGetFileError = "102014";
        String errorCodeNotZip = "100250";
        if (!Objects.equals(FileUtils.getFileExtName(filename), "zip")) {
            throw OdyExceptionFactory.businessException(errorCodeNotZip);
        }

        File tempZipFile = File.createTempFile("import-sp-img", ".zip");
        // A FileInputStream is copied with FileUtils.copy. Any other stream is piped inside
        // try-with-resources so the output stream is closed, and a failure there is logged and
        // rethrown as a business error.
        if (ins instanceof FileInputStream) {
            FileUtils.copy((FileInputStream)ins, new FileOutputStream(tempZipFile));
        } else {
            try (FileOutputStream fos = new FileOutputStream(tempZipFile)) {
                FileUtils.pipeStream(ins, fos);
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                throw OdyExceptionFactory.businessException(errorCodeGetFileError);
            }
        }

        Path tempDir = Files.createTempDirectory("import-sp-img");
        File tempFile = tempDir.toFile();
        ZIPUtils.unzip("GBK", tempZipFile, tempFile, new String[0]);
        return tempFile;
    }

    /**
     * Unboxes a count and treats null, meaning the status was absent from the query result, as 0.
     */
    private Long getLongDefaultZero(Long resource) {
        return Objects.isNull(resource) ? 0l :(long) resource;
    }

}
