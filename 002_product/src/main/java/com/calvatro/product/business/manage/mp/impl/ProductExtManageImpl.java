/*
 * Maintains product extension rows, which hold the Chinese name with a space-stripped copy, the
 * name prefix and suffix, the subtitle, a main-image flag, days of medication and third-party sync
 * results, for merchant-level and store-level products. Each write method first collects insert
 * and update lists and then sends each list to the extension mapper as one batch call. Existing
 * rows are found one product at a time through getProductExtByMpId, which most write paths reuse.
 * Main-image propagation methods write only the rows whose flag actually differs, and changes to
 * days of medication on store rows produce operation-log entries that are saved after the
 * extension writes.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductExtVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.enums.ProductTypeEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;

/**
 * Spring service that coordinates the extension mapper with the product, merchant-product, media
 * and operation-log components injected below, all of which are shared singletons with no per-call
 * state.
 */
@Service
public class ProductExtManageImpl implements ProductExtManage {

    private final Logger logger = LoggerFactory.getLogger(ProductExtManageImpl.class);

    @Resource
    ProductExtMapper productExtMapper;

    @Resource
    ProductInfoManage productInfoManage;

    @Resource
    NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    ProductMapper productMapper;

    @Resource
    MerchantProdMediaMapper merchantProdMediaMapper;
    @Resource
    private OptLogManage optLogManage;


    /**
     * Builds a query-by-example from dataType and productId and returns the first matching row, or
     * null when none match. If several rows match, which one comes first depends on the mapper's
     * ordering.
     */
    @Override
    public ProductExtPO getProductExtByMpId(Long mpId,Integer dataType){
        ProductExtPO q = new ProductExtPO();
        q.setDataType(dataType);
        q.setProductId(mpId);
        List<ProductExtPO> collect = productExtMapper.getMpExtByCondition(q);
        return CollectionUtils.isNotEmpty(collect)?collect.get(0):null;
    }

    @Override
    public void saveOrUpdateMpExtRecordWithTx(ProductVO productVO, String chineseName,Integer isExistMainImage) {

        // A product without an id cannot be linked to an extension row, so nothing is inserted,
        // updated or logged.
        if(Objects.isNull(productVO.getId())){
            return;
        }

        List<ProductExtPO> insertParamPO = new ArrayList<>();
        List<ProductExtPO> updateParamPO = new ArrayList<>();

        ProductExtPO productExtPO = new ProductExtPO();
        productExtPO.setDataType(productVO.getDataType());
        productExtPO.setProductId(productVO.getId());
        // Service-type products (SERVICE_40) never carry a prefix or suffix; both are forced to
        // the empty string rather than null.
        productExtPO.setNamePrefix(Objects.equals(productVO.getType(), ProductTypeEnum.SERVICE_40.getType()) ? "" : productVO.getNamePrefix());
        productExtPO.setNameSuffix(Objects.equals(productVO.getType(), ProductTypeEnum.SERVICE_40.getType()) ? "" : productVO.getNameSuffix());
        productExtPO.setSubtitleUrl(productVO.getSubtitleUrl());
        productExtPO.setSubtitle(productVO.getSubtitle());
        // The main-image flag comes from the caller, not from productVO, so the caller must work
        // it out beforehand.
        productExtPO.setIsExistMainImage(isExistMainImage);
        productExtPO.setDaysOfMedication(productVO.getDaysOfMedication());

        // Requires a non-null dataType. For dataType 3 the stored name wraps the caller's name
        // with the prefix and suffix, and blank parts become empty. For example, prefix "Brand ",
        // name "Vitamin C" and suffix " 100" give "Brand Vitamin C 100", and the ext copy becomes
        // "BrandVitaminC100".
        if(productVO.getDataType() .equals( 3 ) ){

            String prefix = StringUtils.isNotBlank(productExtPO.getNamePrefix())?productExtPO.getNamePrefix() : "";
            String suffix = StringUtils.isNotBlank(productExtPO.getNameSuffix())?productExtPO.getNameSuffix() : "";


            // For service products the chineseName argument is ignored and productVO's own Chinese
            // name is used.
            chineseName = Objects.equals(productVO.getType(), ProductTypeEnum.SERVICE_40.getType()) ? productVO.getChineseName() : prefix + chineseName + suffix;
            productExtPO.setChineseName(chineseName);
            productExtPO.setChineseNameExt(chineseName.replaceAll(" ", ""));
        }else{
            // Other data types store the caller's name unchanged. A null name fails at replaceAll,
            // so callers must pass one.
            productExtPO.setChineseName(chineseName);
            productExtPO.setChineseNameExt(chineseName.replaceAll(" ", ""));
        }

        // The existing row decides between inserting and updating. The lookup uses the same id and
        // data type that the new row will carry.
        ProductExtPO extPO = getProductExtByMpId(productVO.getId(), productVO.getDataType());
        List<OptLogPO> optLogPOList = Lists.newArrayList();
        // No row exists yet, so the insert copy is filled with defaults by
        // buildMpExtRecordWithTxt: sync flag YES, status "-1", not deleted, and both timestamps
        // set.
        if(Objects.isNull(extPO)){
            ProductExtPO insertParam = new ProductExtPO();
            buildMpExtRecordWithTxt(productExtPO, insertParam);
            insertParamPO.add(insertParam);
        }else if(Objects.equals( productVO.getDataType(),MpCommonConstant.DATA_TYPE_STORE)){
            ProductExtPO updateParam = new ProductExtPO();
            // Copies every property and then takes the id from the existing row, because the batch
            // update matches on id. Only the fields listed in the update call are written.
            BeanUtils.copyProperties(productExtPO,updateParam);
            updateParam.setId(extPO.getId());
            updateParam.setUpdateTime(new Date());
            updateParamPO.add(updateParam);

            //对比用药天数 是否修改 记录日志
            if(Objects.nonNull(productExtPO.getDaysOfMedication()) && !Objects.equals(productExtPO.getDaysOfMedication(),extPO.getDaysOfMedication())){
                OptLogPO  optLogPO=   new OptLogPO();
                optLogPO.setId(UuidUtils.getUuid());
                optLogPO.setOptType(OptTypeEnum.OPT_FUNCTION_DAYSOFMEDICATION_UPD.getOptType());
                optLogPO.setOptDesc(StrUtil.format("用药天数修改,店铺商品ID:{},修改后的值为:{}",productVO.getId(),productExtPO.getDaysOfMedication()));
                optLogPO.setStoreProductId(productVO.getId());
                optLogPO.setFunctionName("用药天数修改");
                optLogPO.setUpdateTime(new Date());
                // The create and update usernames both come from the current session.
                optLogPO.setUpdateUsername(SessionHelper.getUsername());
                optLogPO.setCreateTime(new Date());
                optLogPO.setCreateUsername(SessionHelper.getUsername());
                optLogPOList.add(optLogPO);
            }
        }

        // The update writes only the name, prefix and suffix, subtitle, main-image and medication
        // fields plus updateTime. Status, sync flag and third-party fields keep their stored
        // values.
        if(CollectionUtils.isNotEmpty(updateParamPO)){
            productExtMapper.batchUpdate(new BatchUpdateParam(updateParamPO).withUpdateFields("chineseName","chineseNameExt","updateTime","namePrefix","nameSuffix","subtitle","subtitleUrl","isExistMainImage","daysOfMedication").eqField("id"));
        }

        if(CollectionUtils.isNotEmpty(insertParamPO)){
            this.productExtMapper.batchAdd(new BatchInsertParam(insertParamPO));
        }
        // Logs are saved only after the extension rows have been written.
        if(CollectionUtils.isNotEmpty(optLogPOList)){
        //批量记录日志
            optLogManage.saveOptLog(optLogPOList);
        }
    }

    /**
     * Variant in which the given type, not productVO's type, decides service handling. It clears
     * the prefix and suffix on the caller's productVO in place, then delegates, and the delegate
     * still checks productVO.getType() as well.
     */
    @Override
    public void saveOrUpdateMpExtRecordWithTx(ProductVO productVO, String chineseName, Integer isExistMainImage, Integer type) {
        productVO.setNamePrefix(Objects.equals(type, ProductTypeEnum.SERVICE_40.getType()) ? "" : productVO.getNamePrefix());
        productVO.setNameSuffix(Objects.equals(type, ProductTypeEnum.SERVICE_40.getType()) ? "" : productVO.getNameSuffix());
        chineseName = Objects.equals(type, ProductTypeEnum.SERVICE_40.getType()) ? productVO.getChineseName() : chineseName;
        saveOrUpdateMpExtRecordWithTx(productVO, chineseName, isExistMainImage);
    }

    @Override
    public void batchAddMpExtRecord(List<ProductPO> addProductList) {
        if(CollectionUtils.isEmpty(addProductList)){
            return;
        }
        // ids holds the products' refIds, the product-info ids, and serves both the name lookup
        // and the main-picture lookup.
        List<Long> ids = addProductList.stream().map(ProductPO::getRefId ).collect(Collectors.toList());
        // Only id and chineseName are selected, and these are the only info fields used below.
        List<ProductInfoPO> productInfoPOS = productInfoManage.list(new EQ<>(ProductInfoPO.class,"sp").selects("id","chineseName").in("id", ids));

        if(CollectionUtils.isEmpty(productInfoPOS)){
            return;
        }
        /*查询商品是否有主图,并将主图数量存入map*/
        Map<Long, Long> mainPicMap = new HashMap<>();
        List<MerchantProdMediaPO> mainPicList = merchantProdMediaMapper.getMainPicByMerchantProdId(ids);
        if(CollUtil.isNotEmpty(mainPicList))
        {
            // Counts main-picture rows per merchantProdId. For example, two pictures for key 10
            // give 10→2, and the flag becomes 1. A missing key or a zero count gives 0.
            mainPicMap = mainPicList.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId, Collectors.counting()));
        }

        List<ProductExtPO> insertParamPO = new ArrayList<>();

        // If duplicate info ids occur, the later entry wins.
        Map<Long, ProductInfoPO> productInfoMap = productInfoPOS.stream().collect(Collectors.toMap(ProductInfoPO::getId, Function.identity(), (v1, v2) -> v2));
        for(ProductPO productPO:addProductList){
            ProductInfoPO productInfoPO = productInfoMap.get(productPO.getRefId());
            if(productInfoPO == null){
                continue;
            }
            // One database query per product. Products that already have a row are skipped, so
            // repeating the call does not duplicate rows for products it already covered.
            ProductExtPO extPO = getProductExtByMpId(productPO.getId(), productPO.getDataType());
            if(extPO != null){
                continue;
            }

            ProductExtPO productExtPO = new ProductExtPO();
            productExtPO.setChineseName(productInfoPO.getChineseName());
            // Requires a non-null Chinese name on the info row, otherwise replaceAll throws.
            productExtPO.setChineseNameExt( productInfoPO.getChineseName().replaceAll(" ", ""));
            productExtPO.setDataType(productPO.getDataType());
            Long mainPicCount = mainPicMap.get(productPO.getRefId());
            productExtPO.setIsExistMainImage(mainPicCount != null && mainPicCount > 0 ? 1 : 0);

            // The productId depends on the data type: 2 uses the merchant product id and 3 uses
            // the product's own id. Any other data type leaves productId null.
            if(productPO.getMerchantProductId() != null && productPO.getDataType().equals( 2 ) ){
                productExtPO.setProductId(productPO.getMerchantProductId());
            }

            if(productPO.getId() != null && productPO.getDataType().equals( 3 ) ){
                productExtPO.setProductId(productPO.getId());
            }
            ProductExtPO insertParam = new ProductExtPO();
            buildMpExtRecordWithTxt(productExtPO, insertParam);
            insertParamPO.add(insertParam);
        }

        // All new rows go out in one batch insert, and nothing is sent when every product was
        // skipped.
        if(CollectionUtils.isNotEmpty(insertParamPO)){
            this.productExtMapper.batchAdd(new BatchInsertParam(insertParamPO));
        }
    }

    @Override
    public void batchUpdateInfoMpExtRecord(List<ProductInfoPO> productInfoPOS) {
        if(CollectionUtils.isEmpty(productInfoPOS)){
            return;
        }
        List<ProductExtPO> updateParamPO = new ArrayList<>();

        //商家商品名称维护
        List<Long> infoIds = productInfoPOS.stream().map(ProductInfoPO::getId).collect(Collectors.toList());
        // Collectors.toMap without a merge function throws on duplicate info ids, and it also
        // throws on a null Chinese name because the map does not accept null values.
        Map<Long, String> infoMap = productInfoPOS.stream().collect(Collectors.toMap(ProductInfoPO::getId, ProductInfoPO::getChineseName));
        // First pass: merchant-level products (dataType 2) that reference these infos, fetching
        // only id and refId.
        List<MerchantProductPO> merchantMpList = newMerchantProductMapper.list(new Q("id","refId").in("refId", infoIds).eq("dataType", 2));
        if(CollectionUtils.isNotEmpty(merchantMpList)){
            // Groups product ids by info id, so each info needs one extension query rather than
            // one per product.
            Map<Long, Set<Long>> merchantPOS = merchantMpList.stream().collect(Collectors.groupingBy(MerchantProductPO::getRefId ,Collectors.mapping(MerchantProductPO::getId,Collectors.toSet())));

            merchantPOS.keySet().stream().forEach( infoId ->{
                String chineseName = infoMap.get(infoId);
                Set<Long> mpIds = merchantPOS.get(infoId);
                ProductExtPO query = new ProductExtPO();
                query.setMpIds(mpIds);
                // Selects extension rows by product-id set alone. The returned rows are edited and
                // reused directly as update parameters.
                List<ProductExtPO> productExtPOS = productExtMapper.getMpExtByCondition(query);
                if(CollectionUtils.isNotEmpty(productExtPOS)){
                    for(ProductExtPO productExtPO:productExtPOS){
                        productExtPO.setChineseName(chineseName);
                        productExtPO.setChineseNameExt(chineseName.replaceAll(" ",""));
                    }

                    updateParamPO.addAll(productExtPOS);
                }

            });
        }

        //商品名称维护 , 排除服务商品
        List<Long> exceptIds = productInfoPOS.stream().filter(x->!x.getType().equals(MpCommonConstant.PRODUCT_INFO_TYPE_FUWU)).map(ProductInfoPO::getId).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(exceptIds)){
            List<ProductPO> storeMpList = productMapper.list(new Q("id","refId").in("refId", exceptIds).eq("dataType", 3));
            if(CollectionUtils.isNotEmpty(storeMpList)){
                Map<Long, Set<Long>> storePOS = storeMpList.stream().collect(Collectors.groupingBy(ProductPO::getRefId ,Collectors.mapping(ProductPO::getId,Collectors.toSet())));

                storePOS.keySet().stream().forEach( infoId ->{
                    String chineseName = infoMap.get(infoId);
                    Set<Long> mpIds = storePOS.get(infoId);
                    ProductExtPO query = new ProductExtPO();
                    query.setMpIds(mpIds);
                    List<ProductExtPO> productExtPOS = productExtMapper.getMpExtByCondition(query);
                    if(CollectionUtils.isNotEmpty(productExtPOS)){
                        for(ProductExtPO productExtPO:productExtPOS){
                            productExtPO.setChineseName(chineseName);
                            productExtPO.setChineseNameExt(chineseName.replaceAll(" ",""));
                        }

                        updateParamPO.addAll(productExtPOS);
                    }

                });
            }
        }


        if(CollectionUtils.isNotEmpty(updateParamPO)){
            // A single batch update covers both passes. chineseSyncFlag is written too, carrying
            // whatever value was fetched for each row.
            productExtMapper.batchUpdate(new BatchUpdateParam(updateParamPO,true).withUpdateFields("chineseName","chineseNameExt","chineseSyncFlag","updateTime").eqField("id"));
        }
    }

    /**
     * Copies the descriptive fields from source to dest and always recomputes the space-stripped
     * name from the source name, ignoring any chineseNameExt on the source. It then sets the
     * insert defaults.
     */
    private void buildMpExtRecordWithTxt(ProductExtPO sourceExtPO, ProductExtPO destExtPO) {
        destExtPO.setChineseName(sourceExtPO.getChineseName());
        destExtPO.setChineseNameExt(sourceExtPO.getChineseName().replaceAll(" ", ""));
        destExtPO.setNamePrefix(sourceExtPO.getNamePrefix());
        destExtPO.setNameSuffix(sourceExtPO.getNameSuffix());
        destExtPO.setSubtitle(sourceExtPO.getSubtitle());
        destExtPO.setSubtitleUrl(sourceExtPO.getSubtitleUrl());
        destExtPO.setProductId(sourceExtPO.getProductId());
        destExtPO.setChineseSyncFlag(MpCommonConstant.YES);
        destExtPO.setDataType(sourceExtPO.getDataType());
        destExtPO.setDaysOfMedication(sourceExtPO.getDaysOfMedication());

        destExtPO.setStatus("-1");
        destExtPO.setIsDeleted(0L);
        destExtPO.setUpdateTime(new Date());
        destExtPO.setCreateTime(new Date());
        destExtPO.setIsExistMainImage(sourceExtPO.getIsExistMainImage());
    }

    /**
     * Delegates directly to the mapper, so the count semantics are defined by its query.
     */
    @Override
    public int isViewMpExtCnName(Long productId) {
        return productExtMapper.isViewMpExtCnName(productId);
    }

    @Override
    public ProductExtVO saveChineseSyncFlag(Long productId, Integer syncFlag) {
        ProductExtVO extVO = null;
        // The merchant-level lookup comes first. The store-level lookup is used only when no
        // merchant row is found.
        ProductExtVO productExtVO = productExtMapper.getMerchantCnNameByMpId(productId);
        if (productExtVO == null) {
            productExtVO = productExtMapper.getStoreCnNameByMpId(productId);
        }
        if (productExtVO != null) {
            extVO = new ProductExtVO();
            extVO.setChineseSyncFlag(syncFlag);
            extVO.setProductId(productId);
            //添加平台名称
            extVO.setChineseName(productExtVO.getMerchantMpName());
            extVO.setChineseNameExt(productExtVO.getMerchantMpName().replaceAll(" ", ""));
            // The update matches on productId, so every extension row with that product id gets
            // the flag and the names.
            productExtMapper.update(new UpdateParam(extVO, true).eqField("productId").withUpdateFields("chineseSyncFlag","chineseName","chineseNameExt"));
        }
        // Returns null when neither lookup found the product, and in that case nothing is written.
        return extVO;
    }

    @Override
    public List<ProductExtVO> updateMerchantProductByPlatform(List<ProductExtVO> productExtList) {
        if (CollUtil.isEmpty(productExtList)) {
            // Empty or null input is returned as-is without any database access.
            return productExtList;
        }
        // 平台数据<平台商品, 平台扩展数据>
        Map<Long, ProductExtVO> platformMap = productExtList.stream().collect(Collectors.toMap(ProductExtVO::getRefId, Function.identity(), (v1, v2) -> v1));

        // Loads the dependent store extension rows for the given refIds, each carrying the refId
        // used to match it back.
        List<ProductExtVO> merchantProductExtList = productExtMapper.listStoreProductExtByMpId(platformMap.keySet());
        List<ProductExtVO> updateProductExtList = new ArrayList<>();
        for (ProductExtVO productExt : merchantProductExtList) {
            ProductExtVO productExtVO = platformMap.get(productExt.getRefId());
            // Only rows whose flag differs are copied and updated. For example, platform 1 and
            // store 1 is skipped, while platform 1 and store 0 is updated to 1.
            if (productExtVO != null && !ObjectUtil.equals(productExtVO.getIsExistMainImage(), productExt.getIsExistMainImage())) {
                // Hutool builds a new VO, so the returned list holds copies rather than the
                // mapper's result objects.
                ProductExtVO ext = BeanUtil.copyProperties(productExt, ProductExtVO.class, new String[]{});
                ext.setIsExistMainImage(productExtVO.getIsExistMainImage());
                ext.setUpdateTime(new Date());
                updateProductExtList.add(ext);
            }
        }

        if (CollUtil.isNotEmpty(updateProductExtList)) {
            productExtMapper.batchUpdate(new BatchUpdateParam(updateProductExtList, true).withUpdateFields("isExistMainImage", "updateTime").eqField("id"));
        }
        // Returns only the rows actually changed, which is empty when every flag already matched.
        return updateProductExtList;
    }

    @Override
    public List<ProductExtVO> updateStoreProductByMpProduct(List<ProductExtVO> productExtList) {
        if (CollUtil.isEmpty(productExtList)) {
            return productExtList;
        }
        // 商家数据<商家商品, 商家扩展数据>
        Map<Long, ProductExtVO> platformMap = productExtList.stream().collect(Collectors.toMap(ProductExtVO::getMerchantProductId, Function.identity(), (v1, v2) -> v1));

        List<ProductExtVO> merchantProductExtList = productExtMapper.listStoreProductExtByMpId(platformMap.keySet());
        List<ProductExtVO> updateProductExtList = new ArrayList<>();
        for (ProductExtVO productExt : merchantProductExtList) {
            ProductExtVO productExtVO = platformMap.get(productExt.getMerchantProductId());
            if (productExtVO != null && !ObjectUtil.equals(productExtVO.getIsExistMainImage(), productExt.getIsExistMainImage())) {
                ProductExtVO ext = BeanUtil.copyProperties(productExt, ProductExtVO.class, new String[]{});
                ext.setIsExistMainImage(productExtVO.getIsExistMainImage());
                ext.setUpdateTime(new Date());
                updateProductExtList.add(ext);
            }
        }

        if (CollUtil.isNotEmpty(updateProductExtList)) {
            productExtMapper.batchUpdate(new BatchUpdateParam(updateProductExtList, true).withUpdateFields("isExistMainImage", "updateTime").eqField("id"));
        }
        return updateProductExtList;
    }

    @Override
    public List<ProductExtVO> updateProductExtByProductId(List<ProductExtVO> productExtList) {
        if (CollUtil.isEmpty(productExtList)) {
            return productExtList;
        }
        // 扩展数据<商品ID, 扩展数据>
        Map<Long, ProductExtVO> platformMap = productExtList.stream().collect(Collectors.toMap(ProductExtVO::getProductId, Function.identity(), (v1, v2) -> v1));

        List<ProductExtVO> merchantProductExtList = productExtMapper.listStoreProductExtByProductId(platformMap.keySet());
        List<ProductExtVO> updateProductExtList = new ArrayList<>();
        for (ProductExtVO productExt : merchantProductExtList) {
            ProductExtVO productExtVO = platformMap.get(productExt.getProductId());
            if (productExtVO != null && !ObjectUtil.equals(productExtVO.getIsExistMainImage(), productExt.getIsExistMainImage())) {
                ProductExtVO ext = BeanUtil.copyProperties(productExt, ProductExtVO.class, new String[]{});
                ext.setIsExistMainImage(productExtVO.getIsExistMainImage());
                ext.setUpdateTime(new Date());
                updateProductExtList.add(ext);
            }
        }

        if (CollUtil.isNotEmpty(updateProductExtList)) {
            productExtMapper.batchUpdate(new BatchUpdateParam(updateProductExtList, true).withUpdateFields("isExistMainImage", "updateTime").eqField("id"));
        }
        return updateProductExtList;
    }


    @Override
    public void batchInsertOrUpdateProductExtLog(List<ThirdMpSyncCallBackDTO> syncMpList) {
        if(CollectionUtils.isEmpty(syncMpList)) {
            return ;
        }
        List<ProductExtPO> updateParamPO = new ArrayList<>();
        Map<Long, ProductSearchInfoBatchDTO> mpInfoMap = new HashMap<>();
        List<Long> mpIds = syncMpList.stream().map(ThirdMpSyncCallBackDTO::getStoreMpId).collect(Collectors.toList());
        // One batch query confirms which store products exist. If none exist, the method returns
        // without touching any extension row.
        List<ProductSearchInfoBatchDTO> collect =  productMapper.batchQueryProductInfo(mpIds);
        if(CollectionUtils.isNotEmpty(collect)) {
            // Duplicate mpIds in the result keep the later entry, since only key presence is
            // checked.
            mpInfoMap = collect.stream().collect(Collectors.toMap(ProductSearchInfoBatchDTO::getMpId, Function.identity(), (v1, v2) -> v2));
        } else {
            return;
        }

        for (ThirdMpSyncCallBackDTO thirdMpSync : syncMpList){
            // Callbacks with no store id, or for unknown products, are skipped.
            if(thirdMpSync.getStoreMpId() == null || !mpInfoMap.containsKey(thirdMpSync.getStoreMpId())) {
                continue;
            }
            // Only existing store-level rows are updated, and callbacks without one are dropped.
            // This performs one query per callback.
            ProductExtPO productExtPO = this.getProductExtByMpId(thirdMpSync.getStoreMpId(), MpCommonConstant.DATA_TYPE_STORE);
            if(productExtPO == null) {
                continue;
            }
            // The numeric status is stored as text, and a null status stays null instead of
            // becoming "null".
            productExtPO.setStatus(Objects.toString(thirdMpSync.getStatus(), null));
            productExtPO.setThirdProductCode(thirdMpSync.getPlatformSkuId());
            productExtPO.setFailedMessage(thirdMpSync.getErrMsg());
            productExtPO.setUpdateTime(new Date());
            updateParamPO.add(productExtPO);
        }

        if(CollectionUtils.isEmpty(updateParamPO)) {
            return ;
        }
        // The fetched rows themselves, with the callback fields applied, are written back by id.
        productExtMapper.batchUpdate(new BatchUpdateParam(updateParamPO,true).eqField("id"));
        //预警信息修改
        List<ProductExtPO> updateMonitors = updateParamPO.stream().filter(e -> Objects.nonNull(e.getProductId())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(updateMonitors)) {
            productExtMapper.updateStoreProductMonitor(updateMonitors);
        }
    }
}
