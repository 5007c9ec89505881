/*
 * Handles edit requests for standard products. Two entry points build a change: one from an
 * internal edit form, one from a third-party request. Each takes a per-product lock, rejects the
 * edit if a log with status 1 already exists for the code, and treats the stored product detail as
 * the "before" snapshot. It then posts the "after" snapshot to a master-data approval endpoint and
 * inserts a change-log row only if that call succeeds. updateStatus later records the audit result
 * for that row. getLogByPage and getModifyStandardProductVO rebuild field diffs from the stored
 * JSON snapshots, both driven by the static filedMap.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.StandardProductChangeLogMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.business.manage.mp.StandardProductChangeLogService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.ApiCenterSkuApplyReq;
import com.calvatro.product.model.dto.ApiCenterSkuModifyReq;
import com.calvatro.product.model.dto.SkuPictureCreateReq;
import com.calvatro.product.model.dto.SkuSpecificationCreateReq;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.mp.NewProductModifyReq;
import com.calvatro.product.model.enums.mp.NewProductPictureTypeEnum;
import com.calvatro.product.model.enums.mp.ProductDictRelationEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.StandardProductChangeLogPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.StandardProductModifyStatusSyncVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.StandardProductChangeLogItemVO;
import com.calvatro.product.model.vo.mp.StandardProductChangeLogVo;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Extends the generic entity service, so getById and addWithTx run against the change-log table
 * through the mapper that getMapper returns.
 */
@Service
public class StandardProductChangeLogServiceImpl extends OdyEntityService<StandardProductChangeLogPO, StandardProductChangeLogPO, PageQueryArgs, QueryArgs, StandardProductChangeLogMapper> implements StandardProductChangeLogService {

    @Autowired
    private StandardProductChangeLogMapper standardProductChangeLogMapper;

    @Autowired
    private ProductManage productManage;
    @Autowired
    private ProductInfoMapper productInfoMapper;

    @Autowired
    private SkuDictService dictService;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private BrandMapper brandMapper;

    @Autowired
    private ProductBriefCodeMapper productBriefCodeMapper;

    @Resource
    private IProjectLock projectLock;

    //请求主数据地址
    @Value("${push.syncProductLog.url}")
    private String syncProductUrl;

    //变更审批
    private static final String API_CENTER_MODIFY = "/datacenter/sku/apiCenter/applyEdit";

    /**
     * Maps each display label to a dotted path into the JSON form of ProductEditVO. getValue skips
     * the first segment "mp", so "mp.productInfoVO.barcode" reads productInfoVO, then barcode. The
     * path strings also serve as the filed keys that getModifyStandardProductVO tests. Because
     * this is a HashMap, assembleListLogItemVo visits entries in hash order, not insertion order.
     */
    private static Map<String, String> filedMap;

    static {
        filedMap = new HashMap<>();
        filedMap.put("商品名称", "mp.productInfoVO.medicalName");
        filedMap.put("通用名", "mp.productInfoVO.medicalGeneralName");
        filedMap.put("规格", "mp.productInfoVO.medicalStandard");
        filedMap.put("包装单位", "mp.productInfoVO.mainUnitCode");
        filedMap.put("批准文号", "mp.productInfoVO.medicalApprovalNumber");
        filedMap.put("注册证号", "mp.productInfoVO.registrationNo");
        filedMap.put("批件/注册证图片有效期", "mp.productInfoVO.approvalNumberValidityPeriod");
        filedMap.put("剂型", "mp.productInfoVO.medicalPotionType");
        filedMap.put("厂家", "mp.productInfoVO.medicalManufacturer");
        filedMap.put("条码", "mp.productInfoVO.barcode");
        filedMap.put("商品类型", "mp.productInfoVO.medicalProductType");
        filedMap.put("药品类型", "mp.productInfoVO.medicalType");
        filedMap.put("品牌", "mp.productInfoVO.brandName");
        filedMap.put("本位码", "mp.productInfoVO.medicalCenteredCode");
        filedMap.put("产地", "mp.productInfoVO.placeOriginName");
        filedMap.put("中药产地", "mp.productInfoVO.chineseMedicinalPlaceOfOrigin");
        filedMap.put("处方药属性", "mp.productInfoVO.medicalOtcType");
        filedMap.put("经营简码", "mp.productInfoVO.prodscopenoDescribe");
        // For this path, getValue renders the stored id as a category name path instead of a raw
        // id.
        filedMap.put("运营后台类目", "mp.productInfoVO.categoryId");


    }

    @Override
    public Long modifyStandardProduct(ProductEditVO productEditVO) throws InterruptedException {
        // The lock key uses the same prefix as modifyStandardProductForThird, so both entry points
        // serialise on a product whenever the code matches the skuId text.
        String lockKey = "__StandardProductChange_:" + productEditVO.getProductVO().getCode();
        // 校验是否审核中
        if (projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS)) {
            // Counts logs for this code with status 1. Any such row rejects the submission while
            // the lock is held, so two concurrent submitters cannot both pass the check.
            Integer count = standardProductChangeLogMapper.count(new Q().eq("code", productEditVO.getProductInfoVO().getCode()).eq("status", 1));
            if (count > 0) {
                // This check runs before the try/finally below, so the lock has to be released
                // here before throwing.
                projectLock.unlock(lockKey);
                throw new OdyBusinessException("150000", new Object[]{"该标品已存在审核记录"});
            }
        } else {
            // The lock was not obtained within 5 seconds, so there is nothing to release.
            throw new OdyBusinessException("150000", new Object[]{"同一时间只能提交一个"});
        }

        ProductEditVO productDetail = null;
        try {
            // Loads the currently persisted detail, which becomes the "before" snapshot. Any
            // failure is reported as a missing product, and the lock is released because the
            // finally block has not been reached yet.
            productDetail = productManage.getProductDetail(productEditVO.getProductVO().getId());
        } catch (Exception e) {
            projectLock.unlock(lockKey);
            throw new OdyBusinessException("150000", new Object[]{"标品不存在"});
        }

        StandardProductChangeLogPO logPo = new StandardProductChangeLogPO();
        try {
            // A brand id is resolved to its name so that the stored after-snapshot, and the 品牌
            // diff built from it, show the name rather than only the id.
            Long brandId = productEditVO.getProductInfoVO().getBrandId();
            if (brandId != null) {
                BrandPO brand = brandMapper.get(new QueryParam().eq("id", brandId));
                if (brand == null) {
                    projectLock.unlock(lockKey);
                    throw new OdyBusinessException("150000", new Object[]{"品牌未查询到"});
                }
                productEditVO.getProductInfoVO().setBrandName(brand.getName());
            }
            String prodscopenoId = productEditVO.getProductInfoVO().getProdscopenoId();
            if (StringUtils.isNotBlank(prodscopenoId)) {
                // Takes the first non-deleted brief-code row whose code equals prodscopenoId. Its
                // name becomes prodscopenoDescribe, which is the value the 经营简码 diff compares.
                ProductBriefCodePO code = productBriefCodeMapper.get((new QueryParam().eq("code", prodscopenoId)).eq("isDeleted", 0).withCustomLast("limit 1"));
                if (code == null) {
                    projectLock.unlock(lockKey);
                    throw new OdyBusinessException("150000", new Object[]{"经营简码未查询到"});
                }
                productEditVO.getProductInfoVO().setProdscopenoDescribe(code.getName());
            }

            // The incoming edit is "after" and the loaded detail is "before". The log id generated
            // here is also sent as sourceId to master data, and it comes back to updateStatus.
            StandardProductChangeLogVo logVo = assembleLogVo(productEditVO, productDetail);

            // The remote submission happens before the insert, so a log row is written only for
            // accepted submissions. A blank response returns false; other rejections throw inside
            // the call.
            Boolean center = uploadMasterDataCenter(productEditVO, logVo.getId());
            if (!center) {
                projectLock.unlock(lockKey);
                throw new OdyBusinessException("150000", new Object[]{"提报主数据申请失败"});
            }
            // Copies the properties that share a name from the VO into the persistent object
            // before inserting it.
            BeanUtils.copyProperties(logVo, logPo);
            addWithTx(logPo);
        } catch (Exception e) {
            // Every exception, including the business exceptions thrown above, is rethrown under
            // the same error code carrying only its message.
            throw new OdyBusinessException("150000", new Object[]{e.getMessage()});
        } finally {
            // Releases the lock on every path that leaves the try block, whether it succeeds or
            // fails.
            projectLock.unlock(lockKey);
        }

        return logPo.getId();
    }

    /**
     * Rebuilds an edit form for a log: the current product detail, with only the fields that
     * changed in the log overlaid from the stored after-snapshot.
     */
    @Override
    public ProductEditVO getModifyStandardProductVO(Long logId) {
        StandardProductChangeLogPO logPo = standardProductChangeLogMapper.get(new Q().eq("id", logId));
        if (logPo == null) {
            throw new OdyBusinessException("150000", new Object[]{"日志不存在"});
        }

        // Finds the product through the log's code, taking the first row that is not deleted.
        ProductInfoPO po = productInfoMapper.get((new Q().eq("code", logPo.getCode())).eq("bpIsDeleted",0).withCustomLast(" limit 1"));
        if (po == null) {
            throw new OdyBusinessException("150000", new Object[]{"标品不存在"});
        }
        ProductEditVO productDetail = null;
        try {
            productDetail = productManage.getProductDetail(po.getId());
        } catch (Exception e) {
            throw new OdyBusinessException("150000", new Object[]{"标品不存在"});
        }

        // The diff is recomputed from both stored snapshots. Because getValue turns dictionary
        // codes into labels and category ids into name paths, the comparison runs on those
        // rendered strings.
        ProductEditVO beforeVo = JSONObject.parseObject(logPo.getLocalData(), ProductEditVO.class);
        ProductEditVO afterVo = JSONObject.parseObject(logPo.getUpdateData(), ProductEditVO.class);
        List<StandardProductChangeLogItemVO> list = assembleListLogItemVo(afterVo, beforeVo);
        // Keeps the filed keys whose rendered before and after values differ. For example, if both
        // snapshots hold the same barcode, the barcode path is absent and the current barcode
        // survives.
        List<String> filedList = list.stream()
                .filter(item -> !Objects.equals(item.getAfterValue(), item.getBeforeValue()))
                .map(StandardProductChangeLogItemVO::getFiled).collect(Collectors.toList());

        // A separate parse of the after-snapshot supplies the values copied below. Its
        // supplementary pictures replace the current ones unconditionally, without checking the
        // diff.
        ProductEditVO productEditVO = JSONObject.parseObject(logPo.getUpdateData(), ProductEditVO.class);

        //封装辅助图
        productDetail.setSupplementaryPictureVO(productEditVO.getSupplementaryPictureVO());

        //封装图片
        Map<Integer, MerchantProdMediaVO> currentMap = productDetail.getMediaList().stream().collect(Collectors.toMap(MerchantProdMediaVO::getPicType, Function.identity(), (oldValue, newValue) -> oldValue));
        // For each after-picture whose "img"+type key changed, sets the new URL on the current
        // picture of that type, or adds the picture if the type is missing. A type that exists
        // only in before is in filedList but has no after item, so it stays.
        productEditVO.getMediaList().forEach(item -> {
            if (filedList.contains("img" + item.getPicType())) {
                if (currentMap.containsKey(item.getPicType())) {
                    currentMap.get(item.getPicType()).setPictureUrl(item.getPictureUrl());
                } else {
                    currentMap.put(item.getPicType(), item);
                }
            }
        });
        // currentMap keeps only the first picture per type, because the merge function keeps the
        // old value. The rebuilt list therefore holds one picture per type, ordered by the map
        // rather than the original list.
        productDetail.setMediaList(new ArrayList<>(currentMap.values()));

        // Each block copies one field only when its path is in filedList. 规格, 包装单位, 剂型, 本位码 and
        // 处方药属性 have no block, so their current values are always kept.
        if(filedList.contains(filedMap.get("商品名称"))){
            productDetail.getProductInfoVO().setMedicalName(productEditVO.getProductInfoVO().getMedicalName());
        }
        if(filedList.contains(filedMap.get("商品类型"))){
            productDetail.getProductInfoVO().setMedicalProductType(productEditVO.getProductInfoVO().getMedicalProductType());
        }

        if(filedList.contains(filedMap.get("运营后台类目"))){
            productDetail.getProductInfoVO().setCategoryId(productEditVO.getProductInfoVO().getCategoryId());
        }

        // Brand id and name are copied together so that they stay consistent.
        if(filedList.contains(filedMap.get("品牌"))){
            productDetail.getProductInfoVO().setBrandId(productEditVO.getProductInfoVO().getBrandId());
            productDetail.getProductInfoVO().setBrandName(productEditVO.getProductInfoVO().getBrandName());
        }

        if(filedList.contains(filedMap.get("产地"))){
            productDetail.getProductInfoVO().setPlaceOriginName(productEditVO.getProductInfoVO().getPlaceOriginName());
        }

        if(filedList.contains(filedMap.get("中药产地"))){
            productDetail.getProductInfoVO().setChineseMedicinalPlaceOfOrigin(productEditVO.getProductInfoVO().getChineseMedicinalPlaceOfOrigin());
        }

        // The diff compares the brief-code description, but only the id is copied back.
        if(filedList.contains(filedMap.get("经营简码"))){
            productDetail.getProductInfoVO().setProdscopenoId(productEditVO.getProductInfoVO().getProdscopenoId());
        }

        if(filedList.contains(filedMap.get("条码"))){
            productDetail.getProductInfoVO().setBarcode(productEditVO.getProductInfoVO().getBarcode());
        }

        if(filedList.contains(filedMap.get("通用名"))){
            productDetail.getProductInfoVO().setMedicalGeneralName(productEditVO.getProductInfoVO().getMedicalGeneralName());
        }
        if(filedList.contains(filedMap.get("批准文号"))){
            productDetail.getProductInfoVO().setMedicalApprovalNumber(productEditVO.getProductInfoVO().getMedicalApprovalNumber());
        }

        if(filedList.contains(filedMap.get("厂家"))){
            productDetail.getProductInfoVO().setMedicalManufacturer(productEditVO.getProductInfoVO().getMedicalManufacturer());
        }

        if(filedList.contains(filedMap.get("药品类型"))){
            productDetail.getProductInfoVO().setMedicalType(productEditVO.getProductInfoVO().getMedicalType());
        }

        if(filedList.contains(filedMap.get("注册证号"))){
            productDetail.getProductInfoVO().setRegistrationNo(productEditVO.getProductInfoVO().getRegistrationNo());
        }

        if(filedList.contains(filedMap.get("批件/注册证图片有效期"))){
            productDetail.getProductInfoVO().setApprovalNumberValidityPeriod(productEditVO.getProductInfoVO().getApprovalNumberValidityPeriod());
        }

        // Tags the form with the log it was rebuilt from.
        productDetail.setModifyLogId(logId);
        return productDetail;
    }

    @Override
    public PageResult<StandardProductChangeLogVo> getLogByPage(PageQueryArgs args) {
        // page is 1-based, as the offset calculation below relies on.
        int page = args.getPage();
        int limit = args.getLimit();

        // The filters must contain "code". If the key is missing, get returns null and toString
        // throws.
        String code = args.getFilters().get("code").toString();

        Integer total = standardProductChangeLogMapper.count(new Q().eq("code", code));
        // A zero count returns an empty page without running the list query.
        if (total == 0) {
            return new PageResult<StandardProductChangeLogVo>().withTotal(0L);
        }

        // Newest first. The offset is (page-1)*limit, so page 3 with limit 10 appends "limit
        // 20,10".
        List<StandardProductChangeLogPO> list = standardProductChangeLogMapper.list((new Q().eq("code", code)).withCustomLast(" order by create_time desc " + " limit " + (page - 1) * limit + "," + limit));
        List<StandardProductChangeLogVo> data = list.stream().map(item -> {
            StandardProductChangeLogVo logVo = new StandardProductChangeLogVo();
            BeanUtils.copyProperties(item, logVo);
            // The raw JSON snapshots are removed from the response and the computed changeList is
            // sent instead.
            logVo.setLocalData(null);
            logVo.setUpdateData(null);

            ProductEditVO beforeVo = JSONObject.parseObject(item.getLocalData(), ProductEditVO.class);
            ProductEditVO afterVo = JSONObject.parseObject(item.getUpdateData(), ProductEditVO.class);
            // The diff is rebuilt for every row, so dictionary and category lookups inside
            // getValue run once per listed log.
            List<StandardProductChangeLogItemVO> changeList = assembleListLogItemVo(afterVo, beforeVo);
            logVo.setChangeList(changeList);
            // The displayed update user is the auditor recorded by updateStatus, not the creator.
            logVo.setUpdateUsername(item.getAuditUserName());
            if (null != item.getSourceChannel()) {
                // The channel label is resolved only when a source channel was stored.
                logVo.setSourceChannelName(ProductSourceEnum.getLabelByValue(item.getSourceChannel()));
            }
            return logVo;
        }).collect(Collectors.toList());

        return new PageResult<StandardProductChangeLogVo>(data).withTotal(Long.parseLong(total.toString()));
    }

    @Override
    public Boolean updateStatus(StandardProductModifyStatusSyncVO syncVo) {
        Long sourceId = syncVo.getSourceId();
        StandardProductChangeLogPO logPo = getById(sourceId);
        if(logPo == null){
            // An unknown log id changes nothing and reports false.
            return false;
        }
        // A missing audit time falls back to the current time.
        logPo.setAuditTime(syncVo.getAutiTime() == null ? new Date() : syncVo.getAutiTime());
        logPo.setAuditUserName(syncVo.getUpdateUserName());
        logPo.setRemark(syncVo.getRemark());
        logPo.setStatus(syncVo.getStatus());
        // Writes only the four audit columns, matched by id, leaving the snapshots untouched.
        standardProductChangeLogMapper.update(new UpdateParam(logPo).eqField("id").withUpdateFields("auditTime", "remark", "auditUserName", "status"));
        return true;
    }

    @Override
    public Long modifyStandardProductForThird(NewProductModifyReq newProductModifyReq) throws InterruptedException {

        String lockKey = "__StandardProductChange_:" + newProductModifyReq.getSkuId();
        Long skuId = newProductModifyReq.getSkuId();
        // 校验是否审核中
        if (projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS)) {
            // Checks for a pending log using skuId as the code, mirroring the check in the other
            // entry point.
            Integer count = standardProductChangeLogMapper.count(new Q().eq("code", skuId).eq("status", 1));
            if (count > 0) {
                projectLock.unlock(lockKey);
                throw new OdyBusinessException("150000", new Object[]{"该标品已存在审核记录"});
            }
        } else {
            throw new OdyBusinessException("150000", new Object[]{"同一时间只能提交一个"});
        }


        ProductEditVO productDetail = null;
        ProductInfoPO po = null;
        try {
            // If no product matches, po is null and po.getId() throws. The catch reports that as
            // missing product information and releases the lock.
            po = productInfoMapper.get((new Q().eq("code", skuId.toString())).eq("bpIsDeleted", 0).withCustomLast(" limit 1"));
            productDetail = productManage.getProductDetail(po.getId());
        } catch (Exception e) {
            projectLock.unlock(lockKey);
            throw new OdyBusinessException("150000", new Object[]{"标品信息不存在"});
        }
        // A deep copy made through a JSON round trip, taken before any mutation, so the
        // before-snapshot stays as loaded while productDetail becomes the after-snapshot.
        ProductEditVO beforeVo = JSONObject.parseObject(JSONObject.toJSONString(productDetail), ProductEditVO.class);

        // The request fields below overwrite unconditionally. A null in the request clears that
        // field in the after-snapshot, and the diff records it as a change.
        productDetail.getProductInfoVO().setCategoryId(newProductModifyReq.getCategoryId());

        Long brandId = newProductModifyReq.getBrandId();
        // The brand name is refreshed only when an id is given. A null brandId still clears the id
        // on the next line but keeps the old name.
        if (brandId != null) {
            BrandPO brand = brandMapper.get(new QueryParam().eq("id", brandId));
            if (brand == null) {
                projectLock.unlock(lockKey);
                throw new OdyBusinessException("150000", new Object[]{"品牌未查询到"});
            }
            productDetail.getProductInfoVO().setBrandName(brand.getName());
        }
        productDetail.getProductInfoVO().setBrandId(brandId);
        productDetail.getProductInfoVO().setMedicalProductType(newProductModifyReq.getType());
        productDetail.getProductInfoVO().setPlaceOriginName(newProductModifyReq.getPlaceOriginName());
        productDetail.getProductInfoVO().setChineseMedicinalPlaceOfOrigin(newProductModifyReq.getChineseMedicinalPlaceOfOrigin());

        productDetail.getProductInfoVO().setProdscopenoId(newProductModifyReq.getProdscopenoId());
        productDetail.getProductInfoVO().setBarcode(newProductModifyReq.getBarCode());

        productDetail.getProductInfoVO().setMedicalName(newProductModifyReq.getMedicalName());
        productDetail.getProductInfoVO().setMedicalApprovalNumber(newProductModifyReq.getMedicalApprovalNumber());
        productDetail.getProductInfoVO().setMedicalManufacturer(newProductModifyReq.getMedicalManufacturer());
        productDetail.getProductInfoVO().setMedicalType(newProductModifyReq.getMedicalType());
        productDetail.getProductInfoVO().setRegistrationNo(newProductModifyReq.getRegistrationNo());
        productDetail.getProductInfoVO().setMedicalPotionType(newProductModifyReq.getMedicalPotionType());

        // Supplementary pictures and the media list are replaced wholesale by the request's. A
        // null pictureUrlJson makes stream() throw.
        productDetail.setSupplementaryPictureVO(newProductModifyReq.getSupplementaryPicture());
        List<NewProductPO.PictureUrl> pictureUrlJson = newProductModifyReq.getPictureUrlJson();
        // Each request picture becomes a media entry carrying its URL, main flag, type and file
        // name.
        List<MerchantProdMediaVO> mediaVOList = pictureUrlJson.stream().map(item -> {
            MerchantProdMediaVO merchantProdMediaVO = new MerchantProdMediaVO();
            merchantProdMediaVO.setPictureUrl(item.getUrl());
            merchantProdMediaVO.setIsMainPicture(item.getIsMain());
            merchantProdMediaVO.setPicType(item.getPicType());
            merchantProdMediaVO.setFileName(item.getName());
            return merchantProdMediaVO;
        }).collect(Collectors.toList());
        productDetail.setMediaList(mediaVOList);

        // The brief code is resolved after the overwrite. A blank id skips the lookup and leaves
        // the previous description in place.
        String prodscopenoId = productDetail.getProductInfoVO().getProdscopenoId();
        if (StringUtils.isNotBlank(prodscopenoId)) {
            ProductBriefCodePO code = productBriefCodeMapper.get((new QueryParam().eq("code", prodscopenoId)).eq("isDeleted", 0).withCustomLast("limit 1"));
            if (code == null) {
                projectLock.unlock(lockKey);
                throw new OdyBusinessException("150000", new Object[]{"经营简码未查询到"});
            }
            productDetail.getProductInfoVO().setProdscopenoDescribe(code.getName());
        }
        StandardProductChangeLogPO logPo = new StandardProductChangeLogPO();
        try {
            // The mutated detail is "after" and the deep copy is "before".
            StandardProductChangeLogVo logVo = assembleLogVo(productDetail, beforeVo);
            // The after-snapshot is what gets submitted to master data.
            Boolean center = uploadMasterDataCenter(productDetail, logVo.getId());
            if (!center) {
                projectLock.unlock(lockKey);
                throw new OdyBusinessException("150000", new Object[]{"提报主数据申请失败"});
            }
            BeanUtils.copyProperties(logVo, logPo);
            addWithTx(logPo);
        } catch (Exception e) {
            throw new OdyBusinessException("150000", new Object[]{e.getMessage()});
        } finally {
            projectLock.unlock(lockKey);
        }
        return logPo.getId();
    }

    private StandardProductChangeLogVo assembleLogVo(ProductEditVO afterVo, ProductEditVO beforeVo) {
        // Builds the log record. Each call gets a new generated id, both snapshots serialised as
        // JSON, the creator taken from EmployeeContainer, and a fixed company id.
        StandardProductChangeLogVo logVo = new StandardProductChangeLogVo();
        logVo.setId(UuidUtils.getUuid());
        logVo.setLocalData(JSONObject.toJSONString(beforeVo));
        logVo.setUpdateData(JSONObject.toJSONString(afterVo));
        // Initial status is MpCommonConstant.YES, the value the submit paths read back when they
        // count pending logs.
        logVo.setStatus(MpCommonConstant.YES);
        // The code comes from the before-snapshot's productVO.
        logVo.setCode(beforeVo.getProductVO().getCode());
        logVo.setIsAvailable(1);
        logVo.setVersionNo(0);
        logVo.setCreateUserid(EmployeeContainer.getUserId());
        logVo.setIsDeleted(MpCommonConstant.NO);
        logVo.setCompanyId(2915L);
        logVo.setCreateUsername(EmployeeContainer.getUserInfo().getUsername());
        logVo.setCreateTime(new Date());
        logVo.setUpdateTime(new Date());
        // The change list is stored on the VO and used just below to count changes.
        logVo.setChangeList(assembleListLogItemVo(afterVo, beforeVo));
        // 来源渠道
        logVo.setSourceChannel(afterVo.getSourceChannel());
        // An item counts if its value changed or it carries supplementary pictures. For example, a
        // changed barcode plus an unchanged brand with one brand picture gives 2.
        long count = logVo.getChangeList().stream().filter(item -> !Objects.equals(item.getAfterValue(), item.getBeforeValue()) || !CollectionUtils.isEmpty(item.getSupplementaryPicList())).count();
        logVo.setUpdateFiledNum(Integer.parseInt(String.valueOf(count)));
        return logVo;
    }

    /**
     * Produces one item per filedMap entry, then one item per picture type found in either
     * snapshot.
     */
    private List<StandardProductChangeLogItemVO> assembleListLogItemVo(ProductEditVO afterVo, ProductEditVO beforeVo) {
        List<StandardProductChangeLogItemVO> list = new ArrayList<>();
        // Both snapshots are serialised to JSON objects so that getValue can walk the dotted paths
        // generically.
        JSONObject afterObj = JSONObject.parseObject(JSONObject.toJSONString(afterVo));
        JSONObject beforeObj = JSONObject.parseObject(JSONObject.toJSONString(beforeVo));

        filedMap.forEach((key, value) -> {
            StandardProductChangeLogItemVO vo = assembleLogItemVO(afterObj, beforeObj, value, key);
            // Five fields take their supplementary picture list from the after-snapshot.
            // afterVo.getSupplementaryPictureVO() must be non-null, or these calls throw.
            if(vo.getFiled().equals(filedMap.get("品牌"))){
                vo.setSupplementaryPicList(afterVo.getSupplementaryPictureVO().getBrandSupplePicList());
            }
            if(vo.getFiled().equals(filedMap.get("批准文号"))){
                vo.setSupplementaryPicList(afterVo.getSupplementaryPictureVO().getApprovalNumberSupplePicList());
            }
            if(vo.getFiled().equals(filedMap.get("厂家"))){
                vo.setSupplementaryPicList(afterVo.getSupplementaryPictureVO().getManufacturerAddressSupplePicList());
            }
            if(vo.getFiled().equals(filedMap.get("药品类型"))){
                vo.setSupplementaryPicList(afterVo.getSupplementaryPictureVO().getMedicalTypeSupplePicList());
            }
            if(vo.getFiled().equals(filedMap.get("注册证号"))){
                vo.setSupplementaryPicList(afterVo.getSupplementaryPictureVO().getRegistrationNoSupplePicList());
            }


            list.add(vo);
        });

        //图片
        Map<Integer, MerchantProdMediaVO> afterMediaMap = afterVo.getMediaList().stream().collect(Collectors.toMap(MerchantProdMediaVO::getPicType, Function.identity(), (oldValue, newValue) -> oldValue));
        // Duplicate picture types keep the first picture, so only one URL per type is compared.
        Map<Integer, MerchantProdMediaVO> beforeMediaMap = beforeVo.getMediaList().stream().collect(Collectors.toMap(MerchantProdMediaVO::getPicType, Function.identity(), (oldValue, newValue) -> oldValue));
        // These are live key-set views, not copies.
        Set<Integer> afterPicTypes = afterMediaMap.keySet();
        Set<Integer> beforePicTypes = beforeMediaMap.keySet();

        // Each after-type yields item "img"+type, whose before value is the URL of the same type,
        // or null when the type is new.
        afterMediaMap.forEach((key, value) -> {
            StandardProductChangeLogItemVO vo = new StandardProductChangeLogItemVO();
            vo.setFiled("img" + value.getPicType());
            vo.setAfterValue(value.getPictureUrl());
            // The label comes from the nested enum; an unknown type gives "".
            vo.setFiledName(ProductPictureTypeEnum.getTypeStr(value.getPicType()));
            if (beforeMediaMap.containsKey(key)) {
                vo.setBeforeValue(beforeMediaMap.get(key).getPictureUrl());
            }
            list.add(vo);
        });

        // removeAll on the key-set view deletes those entries from beforeMediaMap itself. The next
        // loop therefore sees only types absent from after. For example, after {1,3} and before
        // {1,2} leave only type 2, reported with a null after value.
        beforePicTypes.removeAll(afterPicTypes);
        beforeMediaMap.forEach((key, value) -> {
            if (beforePicTypes.contains(key)) {
                StandardProductChangeLogItemVO vo = new StandardProductChangeLogItemVO();
                vo.setFiled("img" + value.getPicType());
                vo.setAfterValue(null);
                vo.setFiledName(ProductPictureTypeEnum.getTypeStr(value.getPicType()));
                vo.setBeforeValue(value.getPictureUrl());
                list.add(vo);
            }
        });


        return list;
    }


    /**
     * Always starts with no supplementary pictures; the caller attaches them for five fields only.
     */
    private StandardProductChangeLogItemVO assembleLogItemVO(JSONObject afterObj, JSONObject beforeObj, String filed, String filedName) {
        StandardProductChangeLogItemVO vo = new StandardProductChangeLogItemVO();

        vo.setFiledName(filedName);
        vo.setFiled(filed);
        vo.setAfterValue(getValue(afterObj, filed));
        vo.setBeforeValue(getValue(beforeObj, filed));
        vo.setSupplementaryPicList(null);

        return vo;
    }

    private String getValue(JSONObject object, String filed) {
        // For "mp.productInfoVO.medicalName", the split gives three parts. At i=1 it descends into
        // productInfoVO, and at i=2 it reads medicalName as a string. A path with a single segment
        // leaves value as "".
        String[] split = filed.split("\\.");
        String value = "";
        for (int i = 1; i < split.length; i++) {
            if (i == split.length - 1) {
                value = object.getString(split[i]);
                break;
            }
            // If an intermediate object is missing, object becomes null and the next step throws.
            object = object.getJSONObject(split[i]);
        }
        // Dictionary-backed fields swap the stored code for its label, so the diff shows labels.
        // An unmatched or null code ends up null.
        if (Objects.equals(filed, filedMap.get("包装单位"))) {
            value = covertDict(ProductDictRelationEnum.PACKING_UNIT.getName(), value);
        }
        if (Objects.equals(filed, filedMap.get("剂型"))) {
            value = covertDict(ProductDictRelationEnum.MEDICAL_POTION_TYPE.getName(), value);
        }
        if (Objects.equals(filed, filedMap.get("商品类型"))) {
            value = covertDict(ProductDictRelationEnum.MEDICAL_PRODUCT_TYPE.getName(), value);
        }
        if (Objects.equals(filed, filedMap.get("药品类型"))) {
            value = covertDict(ProductDictRelationEnum.MEDICAL_TYPE.getName(), value);
        }
        if (Objects.equals(filed, filedMap.get("处方药属性"))) {
            value = covertDict(ProductDictRelationEnum.MEDICAL_OTC_TYPE.getName(), value);
        }
        // The stored category id becomes its name path joined by "/", so names ["A","B"] give
        // "A/B". A blank id is left as it is; a non-numeric id makes Long.parseLong throw.
        if (Objects.equals(filed, filedMap.get("运营后台类目")) && StringUtils.isNotBlank(value)) {
            value = String.join("/", checkDate(Long.valueOf(Long.parseLong(value)), 2));
        }

        return value;
    }

    /**
     * 获取级联类目
     *
     * @param categoryId 类目id
     * @param type       1：获取国家编码 2：名称
     */
    private List<String> checkDate(Long categoryId, Integer type) {
        // A category id that does not exist aborts the caller with a business exception.
        CategoryPO categoryPo = categoryMapper.getById(categoryId);
        if (categoryPo == null) {
            throw new OdyBusinessException("150000", new Object[]{"类目未查询到"});
        }
        String fullIdPath = categoryPo.getFullIdPath();
        if (StringUtils.isNotBlank(fullIdPath)) {
            // fullIdPath lists ancestor ids separated by ">". Any part that is not numeric makes
            // parseLong throw.
            String[] arr = fullIdPath.split(">");
            List<String> list = Arrays.asList(arr);
            List<Long> categoryIds = list.stream().map(Long::parseLong).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(categoryIds)) {
                // Loads only the code, name and level columns for every category on the path.
                List<CategoryPO> categoryList = categoryMapper.list(new QueryParam(new String[]{"categoryCode", "name", "level"}).in("id", categoryIds));
                if (!CollectionUtils.isEmpty(categoryList) && type == 1) {
                    // Drops level 1 and orders by level. For example, ids 10>20>30 at levels 1, 2
                    // and 3 give the codes (type 1) or names (type 2) of 20 then 30.
                    return categoryList.stream().filter(cl -> cl.getLevel() > 1).sorted(Comparator.comparing(CategoryPO::getLevel)).map(CategoryPO::getCategoryCode).collect(Collectors.toList());
                } else if (!CollectionUtils.isEmpty(categoryList) && type == 2) {
                    return categoryList.stream().filter(cl -> cl.getLevel() > 1).sorted(Comparator.comparing(CategoryPO::getLevel)).map(CategoryPO::getName).collect(Collectors.toList());
                }
            }
        }
        // A blank path, no matching rows, or a type other than 1 or 2 all yield an empty list.
        return Lists.newArrayList();
    }

    /**
     * 提报主数据
     *
     * @param productEditVO 数据
     * @param logId         日志id
     * @return true 成功 false失败
     */

    private Boolean uploadMasterDataCenter(ProductEditVO productEditVO, Long logId) {
        // The fields are filled on the apply request and later bean-copied into the modify
        // request, which is what gets posted.
        ApiCenterSkuApplyReq apiCenterSkuApplyReq = new ApiCenterSkuApplyReq();
        ApiCenterSkuModifyReq modifyReq = new ApiCenterSkuModifyReq();
        // The log id travels as the source id, and updateStatus receives it back as a Long.
        apiCenterSkuApplyReq.setSourceId(logId.toString());
        // 商品名称
        apiCenterSkuApplyReq.setSkuName(productEditVO.getProductInfoVO().getMedicalName());

        // 通用名
        apiCenterSkuApplyReq.setGenericName(productEditVO.getProductInfoVO().getMedicalGeneralName());
        // 规格
        apiCenterSkuApplyReq.setSpecification(productEditVO.getProductInfoVO().getMedicalStandard());
        // 包装单位
        apiCenterSkuApplyReq.setPackingUnit(productEditVO.getProductInfoVO().getMainUnitCode());
        // 厂家
        apiCenterSkuApplyReq.setFactory(productEditVO.getProductInfoVO().getMedicalManufacturer());

        apiCenterSkuApplyReq.setBarCode(productEditVO.getProductInfoVO().getBarcode());

        //运营后台类目
        if (!Objects.equals(productEditVO.getProductInfoVO().getCategoryId(), null)) {
            // The category path codes run from level 2 down. The last element, the deepest level,
            // is also stored on the modify request as yyCfdaId.
            List list = checkDate(productEditVO.getProductInfoVO().getCategoryId(), 1);
            apiCenterSkuApplyReq.setCfdaIds(list);
            //获取最后一个值就是三级国家证对应的本位码
            modifyReq.setYyCfdaId(String.valueOf(list.get(list.size() - 1)));
        }
        //药品类型
        apiCenterSkuApplyReq.setDrugType(Objects.isNull(productEditVO.getProductInfoVO().getMedicalType()) ? null : String.valueOf(productEditVO.getProductInfoVO().getMedicalType()));
        //批准文号
        apiCenterSkuApplyReq.setApprovalNumber(productEditVO.getProductInfoVO().getMedicalApprovalNumber());
        //商品类型
        apiCenterSkuApplyReq.setCommodityType(Objects.isNull(productEditVO.getProductInfoVO().getMedicalProductType()) ? null : String.valueOf(productEditVO.getProductInfoVO().getMedicalProductType()));
        //剂型
        apiCenterSkuApplyReq.setDosageForm(productEditVO.getProductInfoVO().getMedicalPotionType());
        //经营简码
        apiCenterSkuApplyReq.setProdscopenoId(productEditVO.getProductInfoVO().getProdscopenoId());
        //品牌
        if (productEditVO.getProductInfoVO().getBrandId() != null) {
            // The brand is sent as the brand's third-party code rather than its name. A brand that
            // cannot be found leaves the field unset.
            BrandPO brandPO = brandMapper.get(new Q().eq("id", productEditVO.getProductInfoVO().getBrandId()));
            if (brandPO != null) {
                apiCenterSkuApplyReq.setBrandName(brandPO.getThirdCode());
            }
        }
        //本位码
        apiCenterSkuApplyReq.setDrugStandardCodde(productEditVO.getProductInfoVO().getMedicalCenteredCode());
        //中药产地
        apiCenterSkuApplyReq.setChineseMedicinalPlaceOfOrigin(productEditVO.getProductInfoVO().getChineseMedicinalPlaceOfOrigin());
        //产地
        apiCenterSkuApplyReq.setPlaceOfOrigin(productEditVO.getProductInfoVO().getPlaceOriginName());
        //注册证号
        apiCenterSkuApplyReq.setRegistrationNo(productEditVO.getProductInfoVO().getRegistrationNo());
        //厂家简称
        apiCenterSkuApplyReq.setManufactureShort(productEditVO.getProductInfoVO().getMedicalManufacturerAbbv());
        //批件/注册证图片有效期
        apiCenterSkuApplyReq.setApprovalNumberValidityPeriod(productEditVO.getProductInfoVO().getApprovalNumberValidityPeriod());
        //商品主图
        apiCenterSkuApplyReq.setFrontPicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.FRONT.getType()));
        //拆包正面图
        apiCenterSkuApplyReq.setOpenFrontPicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.OPEN_FRONT.getType()));
        //商品下底面图
        apiCenterSkuApplyReq.setBottomPicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.BOTTOM.getType()));
        // 商品侧面图
        apiCenterSkuApplyReq.setLeanPicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.LEAN.getType()));
        // 左侧面图
        apiCenterSkuApplyReq.setLeftSidePicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.LEFT_SIDE.getType()));
        //后面图
        apiCenterSkuApplyReq.setBackPicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.BACK.getType()));
        //右侧面图
        apiCenterSkuApplyReq.setRightSidePicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.RIGHT_SIDE.getType()));
        //上底包装图
        apiCenterSkuApplyReq.setUpPackagePicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.UP_PACKAGE.getType()));
        //主图视频
        apiCenterSkuApplyReq.setVideo(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.VIDEO.getType()));

        //批准证照
        apiCenterSkuApplyReq.setApprovePicList(createSkuPictureCreateReq(productEditVO.getMediaList(), NewProductPictureTypeEnum.APPROVE_PIC.getType()));

        // The channel is sent as the enum constant's string form. For miB2C and zydO2O a fixed
        // prefix is joined with "+", for example "110001+miB2C" when toString is not overridden.
        // An unknown channel leaves the field unset.
        ProductSourceEnum productSourceEnum = ProductSourceEnum.findByValue(productEditVO.getSourceChannel());
        if(Objects.nonNull(productSourceEnum)) {
            String s = String.valueOf(productSourceEnum);
            if (ProductSourceEnum.miB2C.getValue() == productEditVO.getSourceChannel().intValue()) {
                s = "110001" + "+" + s;
            } else if (ProductSourceEnum.zydO2O.getValue() == productEditVO.getSourceChannel().intValue()) {
                s = "110102" + "+" + s;
            }
            apiCenterSkuApplyReq.setSourceChannel(s);
        }

        // skuId
        BeanUtil.copyProperties(apiCenterSkuApplyReq, modifyReq);
        // The skuId is parsed from the product code, so a code that is not numeric throws
        // NumberFormatException.
        modifyReq.setSkuId(Long.parseLong(productEditVO.getProductInfoVO().getCode()));
        // The comments carry the supplementary pictures for five fields. The supplementary picture
        // object must be present, or these calls throw.
        ApiCenterSkuModifyReq.Comments comments = new ApiCenterSkuModifyReq.Comments();
       comments.setBrandName(assemblePic(productEditVO.getSupplementaryPictureVO().getBrandSupplePicList()));
       comments.setApprovalNumber(assemblePic(productEditVO.getSupplementaryPictureVO().getApprovalNumberSupplePicList()));
       comments.setFactory(assemblePic(productEditVO.getSupplementaryPictureVO().getManufacturerAddressSupplePicList()));
       comments.setDrugType(assemblePic(productEditVO.getSupplementaryPictureVO().getMedicalTypeSupplePicList()));
       comments.setRegistrationNo(assemblePic(productEditVO.getSupplementaryPictureVO().getRegistrationNoSupplePicList()));
       modifyReq.setComments(comments);
        String url = syncProductUrl + API_CENTER_MODIFY;
        // Posts the modify request as a JSON body to the configured base URL plus the approval
        // path.
        String response = HttpUtils.sendPostWithJson(url, JSONArray.toJSONString(modifyReq));

        // A blank response counts as failure, and the caller turns it into a generic submission
        // error.
        if (StringUtils.isBlank(response)) {
            return false;
        }

        JSONObject object = JSONObject.parseObject(response);
        // Any top-level code other than "200" aborts with the server's message.
        if (!Objects.equals(object.getString("code"), "200")) {
            throw new OdyBusinessException("150000", new Object[]{object.getString("message")});
        }
        // Acceptance requires data.status "1". Otherwise one specific data code maps to the
        // existing-review message, and any other case surfaces data's remark.
        if (!Objects.equals(object.getJSONObject("data").getString("status"), "1")) {

            if ("160033".equals(object.getJSONObject("data").getString("code"))) {
                throw new OdyBusinessException("150000", new Object[]{"该标品已存在审核记录"});
            }

            throw new OdyBusinessException("150000", new Object[]{object.getJSONObject("data") != null ? object.getJSONObject("data").getString("remark") : object.getString("message")});
        }
        return true;


    }

    private List<ApiCenterSkuModifyReq.Picure> assemblePic(List<String> picList){
        // Blank URLs are dropped. Each name is the text after the last "/", so "a/b/c.jpg" gives
        // "c.jpg", and a URL without "/" is used whole. A null list throws.
        return picList.stream().filter(StringUtils::isNotBlank).map(url -> {
            ApiCenterSkuModifyReq.Picure picure = new ApiCenterSkuModifyReq.Picure();
            picure.setUrl(url);
            picure.setName(url.substring(url.lastIndexOf("/") + 1));
            return picure;
        }).collect(Collectors.toList());
    }


    /**
     * Maps the instruction and specification fields of ProductInfoVO onto a specification request.
     * medicalEffects feeds both the pharmacologic action and the product efficacy.
     */
    private SkuSpecificationCreateReq packageSkuSpecificationCreateReq(ProductInfoVO entity) {
        SkuSpecificationCreateReq skuSpecificationCreateReq = new SkuSpecificationCreateReq();
        //成分
        skuSpecificationCreateReq.setComposition(entity.getMedicalComponents());
        //性状
        skuSpecificationCreateReq.setDrugProperties(entity.getMedicalTraits());
        //规格
        skuSpecificationCreateReq.setDose(entity.getMedicalStandard());
        //适应症
        skuSpecificationCreateReq.setIndication(entity.getMedicalTargetDisease());
        //用法
        skuSpecificationCreateReq.setUsage(entity.getMedicalUsageNote());
        //不良反应
        skuSpecificationCreateReq.setAdverseReaction(entity.getMedicalSideEffects());
        //禁忌
        skuSpecificationCreateReq.setContraindication(entity.getMedicalTaboos());
        //注意事项
        skuSpecificationCreateReq.setPrecaution(entity.getMedicalNotes());
        //适宜人群
        skuSpecificationCreateReq.setSuitablePeople(entity.getMedicalSuitPopulation());
        //不适宜人群
        skuSpecificationCreateReq.setNotSuitablePeople(entity.getMedicalUnsuitPopulation());
        //药理作用
        skuSpecificationCreateReq.setPharmacologicAction(entity.getMedicalEffects());
        //批准文号
        skuSpecificationCreateReq.setApprovalNumber(entity.getMedicalApprovalNumber());
        //贮藏方法
        skuSpecificationCreateReq.setStorageMethods(entity.getMedicalStorage());
        //企业名称
        skuSpecificationCreateReq.setNameOfEnterprise(entity.getMedicalManufacturer());
        //商品用法
        skuSpecificationCreateReq.setUsageMethod(entity.getUsageMethod());
        //注册证号
        skuSpecificationCreateReq.setRegistrationNo(entity.getRegistrationNo());

        //保健功效
        skuSpecificationCreateReq.setHealthFunction(entity.getHealthFunction());
        //产品功效
        skuSpecificationCreateReq.setProductEfficacy(entity.getMedicalEffects());

        //本位码
        skuSpecificationCreateReq.setDrugStandardCode(entity.getMedicalCenteredCode());
        //通用名
        skuSpecificationCreateReq.setGenericName(entity.getMedicalGeneralName());
        return skuSpecificationCreateReq;

    }

    /**
     * Selects the media of one type. An empty or null list gives an empty result.
     */
    private List<SkuPictureCreateReq> createSkuPictureCreateReq(List<MerchantProdMediaVO> mediaList, Integer type) {
        List<SkuPictureCreateReq> skuPictureCreateReqList = new ArrayList<>();
        if (CollectionUtils.isEmpty(mediaList)) {
            return skuPictureCreateReqList;
        }
        for (MerchantProdMediaVO mediaVo : mediaList) {
            if (Objects.equals(mediaVo.getPicType(), type)) {
                SkuPictureCreateReq skuPictureCreateReq = new SkuPictureCreateReq();
                skuPictureCreateReq.setPicType(mediaVo.getPicType());
                // Name fallback order: the file name, then the text after the last "/" in the URL,
                // then the type label plus ".png". For example, a blank name with URL "p/q/r.png"
                // gives "r.png".
                skuPictureCreateReq.setName(StringUtils.isNotBlank(mediaVo.getFileName()) ?
                        mediaVo.getFileName() : StringUtils.isNotBlank(mediaVo.getPictureUrl()) ?
                        mediaVo.getPictureUrl().substring(mediaVo.getPictureUrl().lastIndexOf("/") + 1) :
                        ProductPictureTypeEnum.getTypeStr(type) + ".png");
                skuPictureCreateReq.setUrl(mediaVo.getPictureUrl());
                // 前台是否显示（0 否 1 是）
                skuPictureCreateReq.setFrontShow(1);
                skuPictureCreateReqList.add(skuPictureCreateReq);
            }
        }
        return skuPictureCreateReqList;
    }




   /**
    * Looks up a dictionary by name and matches String.valueOf(value) against the entries' values,
    * keeping the first entry when values repeat. An unmatched value returns the label of an empty
    * DictDetailResp. A null value or an empty dictionary returns null.
    */
   private String covertDict(String name,Object value){
       List<DictDetailResp> dictDetails = dictService.get(name);
       if(!CollectionUtils.isEmpty(dictDetails) && !Objects.isNull(value)){
           Map<String, DictDetailResp> valueMap = dictDetails.stream().collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (first, second) -> first));
           return Optional.ofNullable(valueMap.get(String.valueOf(value))).orElse(new DictDetailResp()).getLable();
       }
       return null;
   }

    /**
     * Supplies the change-log mapper that the base service methods use.
     */
    @Override
    protected StandardProductChangeLogMapper getMapper() {
        return standardProductChangeLogMapper;
    }

    /**
     * Maps picture type codes to display labels, used for diff item names and for fallback file
     * names.
     */
    public enum ProductPictureTypeEnum {

        FRONT(1, "商品正面图"),
        OPEN_FRONT(2, "拆包正面图"),
        LEAN(3, "商品说明书图"),
        BOTTOM(4, "商品下底面照"),
        LEFT_SIDE(5, "商品左侧面照"),
        RIGHT_SIDE(6, "商品右侧面照"),
        UP_PACKAGE(7, "商品上底面照"),
        BACK(8, "商品背面照"),
        VIDEO(9, "主图视频"),
        APPROVE_PIC(10, "商品批件证照")
        ;

        private Integer type;
        private String message;

        ProductPictureTypeEnum(Integer type, String message) {
            this.type = type;
            this.message = message;
        }

        public Integer getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        /**
         * A linear scan. An unknown or null type matches nothing and returns "".
         */
        public static String getTypeStr(Integer type) {
            for (ProductPictureTypeEnum value : ProductPictureTypeEnum.values()) {
                if (value.getType().equals(type)) {
                    return value.getMessage();
                }
            }

            return "";
        }

    }

}
