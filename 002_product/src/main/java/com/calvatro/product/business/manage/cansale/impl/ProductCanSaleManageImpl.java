/*
 * Keeps product saleability (can-sale) state in step across platform, merchant and store products,
 * and records the outcome of each batch. A dataType of 1, 2 or 3 picks which control table is
 * written and whether store products are recomputed. For store products, the target state comes
 * from the mapper, and shelf flags are changed only for rows whose stored state actually changed.
 * Before any store product is put on sale, zero-price checks and store prescription checks may
 * drop it. Batch requests first write an import task and its detail rows, then pass the found
 * products to the shelving manager, then save each detail's result and mark the task failed if any
 * item failed.
 */
package com.calvatro.product.business.manage.cansale.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.cansale.MerchantProductCansaleRecordMapper;
import com.calvatro.product.business.dao.cansale.ProductCanSaleMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.exception.product.CanSaleException;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mp.control.MerchantProductControlManage;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.product.ProductAttributeService;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.operation.UpLowerShelvesManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.dto.mp.StoreProductCanSaleRequest;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.enums.operation.ImportTaskOperationTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductCansaleRecordPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.cansale.MerchantProdCanSaleVO;
import com.calvatro.product.model.vo.mp.MerchantProductCansaleRecordVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.project.base.BatchUpdateParamBuilder;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CanSaleExceptionEnum;
import ody.soa.product.enums.CanSaleOptTypeEnum;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.mockito.internal.util.collections.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("productCanSaleManage")
public class ProductCanSaleManageImpl implements ProductCanSaleManage {
    private static final Logger log = LoggerFactory.getLogger(ProductCanSaleManageImpl.class);

    /**
     * Writes purchase-control rows for every data type except 2 (platform and store products).
     */
    @Autowired
    private MpPurchaseControlManage purchaseControlManage;
    /**
     * Writes merchant-control rows; only used when dataType is 2.
     */
    @Autowired
    private MerchantProductControlManage merchantProductControlManage;

    @Autowired
    private ProductCanSaleMapper productCanSaleMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private MerchantProductCansaleRecordMapper merchantProductCansaleRecordMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Resource
    private ProductAttributeService productAttributeService;
    @Resource
    private OrgService orgService;
    @Resource
    private ImportTaskInfoMapper importTaskInfoMapper;
    @Resource
    private ImportTaskDetailService taskDetailService;
    @Resource
    private UpLowerShelvesManage upLowerShelvesManage;


    @Override
    public void updateProductControlStatus(Integer dataType, Set<Long> productIds, Integer canSale){
        switch (dataType) {
            case 1:
                this.updatePlatformProductControlStatus(productIds, canSale);
                break;
            case 2:
                this.updateMerchantProductControlStatus(productIds, canSale);
                break;
            case 3:
                //更新店铺商品数据
                this.updateStoreProductControlStatus(3, productIds);
                break;
            default:
                log.error("dataType:[{}]类型异常", dataType);
                break;
        }
    }

    @Override
    public void batchSaveOrUpdateMerchantProductCansaleRecordWithTx(List<ProductResultVO> productList,List<ProductErrorMessageVO> errorList,Integer canSale,Long batchNo){
        List<Long> allProductIds = productList.stream().map(ProductResultVO::getId).collect(Collectors.toList());

        // Only errors tied to a real product id go into this map, so a product may carry several
        // messages that are joined later.
        Map<Long, List<ProductErrorMessageVO>> errorProductMap = errorList.stream().filter(x -> x.getProductId()!=-1).collect(Collectors.groupingBy(ProductErrorMessageVO::getProductId));

        List<ProductErrorMessageVO> errorNotExistVOS = errorList.stream().filter(x -> x.getProductId()==-1).collect(Collectors.toList());
        List<MerchantProductCansaleRecordPO> insertParamPOS = new ArrayList<>();
        List<MerchantProductCansaleRecordPO> updateParamPOS = new ArrayList<>();
        // The query groups by merchantProductId, so at most one row per product comes back; this
        // keeps the toMap below from failing on a duplicate key.
        List<MerchantProductCansaleRecordPO> exitsParamPOS = merchantProductCansaleRecordMapper.list(new Q().selects("id","merchantProductId","code","canSale","status").in("merchantProductId",allProductIds).groupBy("merchantProductId"));
        //均无已有记录时全部新增
        if (CollectionUtils.isEmpty(exitsParamPOS)){
            productList.stream().forEach(x -> {
                Long productId = x.getId();
                List<ProductErrorMessageVO> errorMessageVOS = errorProductMap.get(productId);
                MerchantProductCansaleRecordPO recordPO = MerchantProductCansaleRecordPO.init(productId,x.getMerchantId(),x.getCode(),canSale);
                recordPO.setBatchNo(batchNo);
                //有错误信息
                if (CollectionUtils.isNotEmpty(errorMessageVOS)){
                    recordPO.setMerchantProductId(productId);
                    recordPO.setStatus(-1);
                    String errorMessage = errorMessageVOS.stream().map(ProductErrorMessageVO::getErrorMessage).collect(Collectors.joining(","));
                    recordPO.setErrorMessage(errorMessage);
                }
                insertParamPOS.add(recordPO);
            });
        }
        if (CollectionUtils.isNotEmpty(exitsParamPOS)){
            // Existing rows are reused as update targets, keeping their id, so the batch update
            // below can match them by id.
            Map<Long, MerchantProductCansaleRecordPO> existRecordMap = exitsParamPOS.stream().distinct().collect(Collectors.toMap(MerchantProductCansaleRecordPO::getMerchantProductId, Function.identity()));
            List<Long> exitsParamIds = exitsParamPOS.stream().map(MerchantProductCansaleRecordPO::getMerchantProductId).collect(Collectors.toList());
            // Splits the incoming products in two: those that already have a record are updated,
            // and the rest are inserted. For example, with products 10, 11 and 12 and records for
            // 10 and 12, product 11 is inserted and products 10 and 12 are updated.
            List<ProductResultVO> existRecordPOS = productList.stream().filter(x -> exitsParamIds.contains(x.getId())).collect(Collectors.toList());
            List<ProductResultVO> notExistRecordPOS = productList.stream().filter(x -> !exitsParamIds.contains(x.getId())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(notExistRecordPOS)){
                for (ProductResultVO po : notExistRecordPOS) {
                    Long productId = po.getId();
                    MerchantProductCansaleRecordPO recordPO = MerchantProductCansaleRecordPO.init(productId,po.getMerchantId(),po.getCode(),canSale);
                    recordPO.setBatchNo(batchNo);
                    List<ProductErrorMessageVO> errorMessageVOS = errorProductMap.get(productId);
                    if (CollectionUtils.isNotEmpty(errorMessageVOS)){
                        recordPO.setStatus(-1);
                        String errorMessageVO = errorMessageVOS.stream().map(ProductErrorMessageVO::getErrorMessage).collect(Collectors.joining(","));
                        recordPO.setErrorMessage(errorMessageVO);
                    }else {
                        recordPO.setStatus(0);
                        recordPO.setErrorMessage("");
                    }
                    insertParamPOS.add(recordPO);
                }
            }
            if (CollectionUtils.isNotEmpty(existRecordPOS)){
                for (ProductResultVO po : existRecordPOS) {
                    Long productId = po.getId();
                    List<ProductErrorMessageVO> errorMessageVOS = errorProductMap.get(productId);
                    // The fetched row is changed in place. Its canSale, batch number, status and
                    // message are replaced, so a product that failed before and succeeds now is
                    // reset to status 0 with an empty message.
                    MerchantProductCansaleRecordPO recordPO = existRecordMap.get(productId);
                    recordPO.setCanSale(canSale);
                    recordPO.setBatchNo(batchNo);
                    if (CollectionUtils.isNotEmpty(errorMessageVOS)){
                        recordPO.setStatus(-1);
                        String errorMessageVO = errorMessageVOS.stream().map(ProductErrorMessageVO::getErrorMessage).collect(Collectors.joining(","));
                        recordPO.setErrorMessage(errorMessageVO);
                    }else {
                        recordPO.setStatus(0);
                        recordPO.setErrorMessage("");
                    }
                    updateParamPOS.add(recordPO);
                }
            }
        }
        // Unresolved products are matched by code and merchantId. With no match, a record with
        // merchantProductId -1 is inserted. Otherwise only the first match is marked failed and
        // gets the new error message and batch number.
        if (CollectionUtils.isNotEmpty(errorNotExistVOS)){
            errorNotExistVOS.stream().forEach(x -> {
                Map<String,Object> args = Maps.newHashMap();
                args.put("code",x.getCode());
                args.put("merchantId",x.getMerchantId());
                List<MerchantProductCansaleRecordPO> records = merchantProductCansaleRecordMapper.listPage(args);
                if (CollectionUtils.isEmpty(records)){
                    MerchantProductCansaleRecordPO recordPO = MerchantProductCansaleRecordPO.init(-1L,x.getMerchantId(),x.getCode(),canSale);
                    recordPO.setBatchNo(batchNo);
                    recordPO.setStatus(-1);
                    recordPO.setErrorMessage(x.getErrorMessage());
                    insertParamPOS.add(recordPO);
                }else {
                    MerchantProductCansaleRecordPO recordPO = records.get(0);
                    recordPO.setStatus(-1);
                    recordPO.setErrorMessage(x.getErrorMessage());
                    recordPO.setBatchNo(batchNo);
                    updateParamPOS.add(recordPO);
                }
            });
        }
        if (CollectionUtils.isNotEmpty(insertParamPOS)){
            // Inserts run before updates. Rows created in this call are never in the update list,
            // so the order does not change the result.
            merchantProductCansaleRecordMapper.batchAdd(new BatchInsertParam(insertParamPOS));
        }
        if (CollectionUtils.isNotEmpty(updateParamPOS)){
            // Updated rows are matched on their id column.
            merchantProductCansaleRecordMapper.batchUpdate(new BatchUpdateParam(updateParamPOS, true).eqField("id"));
        }
    }

    /**
     * 更新平台商品可售数据
     *
     * @param productIds 商品ID
     * @param canSale    可售：0-不可售，1-可售
     */
    private void updatePlatformProductControlStatus(Set<Long> productIds, Integer canSale) {
        // Platform products touch only their own control rows; no store recomputation follows.
        this.updateMpPurchaseControlStatus(1, productIds, canSale);
    }

    /**
     * 更新商家商品可售数据
     *
     * @param productIds 商品ID
     * @param canSale    可售：0-不可售，1-可售
     */
    private void updateMerchantProductControlStatus(Set<Long> productIds, Integer canSale) {
        //更新商家商品可售数据
        this.updateMpPurchaseControlStatus(2, productIds, canSale);
        //更新门店可售数据
        this.updateStoreProductControlStatus(2, productIds);

    }

    /**
     * 根据商家或商家门店商品，判断串重复编码商品是否可售
     */
    private Set<Long> updateStoreProductControlStatus(Integer dataType, Set<Long> productIds) {

        // Collects the store product ids whose stored state really changed. Only these have their
        // display flag changed.
        Set<Long> canSaleProductIds = new HashSet<>();
        //查询并更新门店可售数据
        List<MerchantProdCanSaleVO> merchantProductControlList = productCanSaleMapper.listStoreProductControlStatus(dataType,productIds);
        log.info("【上下架计算】 {}",  JSONObject.toJSONString(merchantProductControlList));
        if(CollectionUtils.isNotEmpty(merchantProductControlList)){
            //按照canSale分组
            Map<Integer, Set<MerchantProdCanSaleVO>> merchantProductControlGroup = merchantProductControlList.stream().collect(Collectors.groupingBy(MerchantProdCanSaleVO::getCanSale, Collectors.toSet()));
            Set<MerchantProdCanSaleVO> lowerShelfSet = merchantProductControlGroup.get(0);
            Set<MerchantProdCanSaleVO> upShelfSet = merchantProductControlGroup.get(1);
            //下架
            if(CollectionUtils.isNotEmpty(lowerShelfSet)){
                Set<Long> lowerShelIds = lowerShelfSet.stream().map(MerchantProdCanSaleVO::getStoreProductId).collect(Collectors.toSet());
                log.info("【上下架计算】下架 {}",  JSONObject.toJSONString(lowerShelIds));
                // Passing dataType 3 writes purchase-control rows for the store products. Only ids
                // whose state changed come back, so the is_show update below skips products
                // already in the target state.
                Set<Long> lowerShelfProductIds = this.updateMpPurchaseControlStatus(3,lowerShelIds,0);
                canSaleProductIds.addAll(lowerShelfProductIds);
                this.updateStoreProductIsShow(lowerShelfProductIds, 0);
            }
            //上架
            if(CollectionUtils.isNotEmpty(upShelfSet)){
                Set<Long> upShelfs = upShelfSet.stream().map(MerchantProdCanSaleVO::getStoreProductId).collect(Collectors.toSet());
                log.info("【上下架计算】上架 {}",  JSONObject.toJSONString(upShelfs));
                // Putting products on sale with dataType 3 runs the pre-sale checks, so store
                // products that fail the price or prescription rules are dropped. They come back
                // neither in the returned set nor in the is_show update.
                Set<Long> lowerShelfProductIds = this.updateMpPurchaseControlStatus(3,upShelfs, 1);
                canSaleProductIds.addAll(lowerShelfProductIds);
                this.updateStoreProductIsShow(lowerShelfProductIds, 1);
            }

        }
        return canSaleProductIds;
    }

    /**
     * 更新主数据表is_show状态
     * @param canSaleProductIds 店铺商品ID
     */
    private void updateStoreProductIsShow(Set<Long> canSaleProductIds, Integer canSale){
        // An empty set skips the mapper call, so no update is run with an empty id list.
        if(CollectionUtils.isNotEmpty(canSaleProductIds)){
            productCanSaleMapper.updateStoreProductIsShow(canSale, canSaleProductIds);
        }
    }

    /**
     * 更新数据状态
     *
     * @param dataType   数据来源：1-平台，2-商家，3-商家门店
     * @param productIds 商品ID
     * @param canSale    可售：0-不可售，1-可售
     */
    private Set<Long> updateMpPurchaseControlStatus(int dataType, Set<Long> productIds, Integer canSale) {

        Set<Long> modifyProductIds = new HashSet<>();
        if (CollectionUtils.isEmpty(productIds)) {
            return modifyProductIds;
        }
        // Works on a copy of the ids, because processProductCanSaleStatus removes rejected ids
        // from this set. The caller's set stays unchanged.
        Set<Long> storeProductIds = Sets.newSet();
        storeProductIds.addAll(productIds);
        List<MpPurchaseControlVO> mpPurchaseControlList = new ArrayList<>();
        // Merchant products (2) read from the merchant control source. All other data types read
        // from the purchase control source after the optional pre-sale checks.
        if (dataType == 2) {
            mpPurchaseControlList = productCanSaleMapper.listMerchantProductControlInfo(dataType, storeProductIds);
        } else {
            //店铺商品上架操作
            if (canSale == 1) {
                //上架前校验
                processProductCanSaleStatus(productIds, storeProductIds);
                if (CollectionUtils.isEmpty(storeProductIds)) {
                    return modifyProductIds;
                }

            }
            mpPurchaseControlList = productCanSaleMapper.listProductControlInfo(dataType, storeProductIds);

        }
        // Keyed by merchantProductId, so the mapper is expected to return at most one row per
        // product; a duplicate key would make toMap throw.
        Map<Long, MpPurchaseControlVO> controlMap = mpPurchaseControlList.stream().collect(Collectors.toMap(MpPurchaseControlVO::getMerchantProductId, Function.identity()));
        //更新数据集合
        List<MpPurchaseControlPO> updateList = Lists.newArrayList();
        //新增数据集合
        List<MpPurchaseControlPO> addList = Lists.newArrayList();
        for (Long productId : storeProductIds) {
            MpPurchaseControlPO mpPurchaseControl = new MpPurchaseControlPO();
            MpPurchaseControlVO mpPurchaseControlVO = controlMap.get(productId);
            if (mpPurchaseControlVO != null) {
                // A row with no id means no control row exists yet. A new one is built with a
                // UUID; a missing store id becomes -1L and a missing channel code becomes "-1".
                if (mpPurchaseControlVO.getId() == null) {
                    mpPurchaseControl.setId(UuidUtils.getUuid());
                    mpPurchaseControl.setMerchantId(mpPurchaseControlVO.getMerchantId());
                    mpPurchaseControl.setStoreId(Objects.isNull(mpPurchaseControlVO.getStoreId()) ? -1L : mpPurchaseControlVO.getStoreId());
                    mpPurchaseControl.setChannelCode(Objects.isNull(mpPurchaseControlVO.getChannelCode()) ? "-1" : mpPurchaseControlVO.getChannelCode());
                    mpPurchaseControl.setMerchantProductId(mpPurchaseControlVO.getMerchantProductId());
                    mpPurchaseControl.setDataType(dataType);
                    mpPurchaseControl.setCanPurchase(0);//可采购状态
                    mpPurchaseControl.setCanSale(canSale);
                    addList.add(mpPurchaseControl);
                    modifyProductIds.add(productId);
                } else if (!Objects.equals(canSale, mpPurchaseControlVO.getCanSale())) {
                    mpPurchaseControl.setId(mpPurchaseControlVO.getId());
                    mpPurchaseControl.setMerchantProductId(productId);
                    mpPurchaseControl.setCanSale(canSale);
                    mpPurchaseControl.setUpdateTime(new Date());
                    mpPurchaseControl.setDataType(dataType);
                    updateList.add(mpPurchaseControl);
                    modifyProductIds.add(productId);
                }
            }
        }
        if (dataType == 2) {
            if (CollectionUtils.isNotEmpty(updateList)) {
                // The merchant control manager takes its own PO type, so the built rows are copied
                // into MerchantProductControlPO before the batch write.
                List<MerchantProductControlPO> temp = BeanUtils.copyList(updateList, MerchantProductControlPO.class);
                BatchUpdateParamBuilder builder = new BatchUpdateParamBuilder();
                // Only canSale and updateTime are written, and rows are matched by id, so other
                // columns of the existing rows are kept.
                builder.updateFields("canSale", "updateTime");
                builder.eqFields("id");
                merchantProductControlManage.batchUpdateWithTx(temp, builder);

            }
            if (CollectionUtils.isNotEmpty(addList)) {
                List<MerchantProductControlPO> temp = BeanUtils.copyList(addList, MerchantProductControlPO.class);
                merchantProductControlManage.batchAddWithTx(temp);
            }

        } else {
            if (CollectionUtils.isNotEmpty(updateList)) {
                BatchUpdateParamBuilder builder = new BatchUpdateParamBuilder();
                builder.updateFields("canSale", "updateTime");
                builder.eqFields("id");
                purchaseControlManage.batchUpdateWithTx(updateList, builder);

            }
            if (CollectionUtils.isNotEmpty(addList)) {
                purchaseControlManage.batchAddWithTx(addList);
            }
        }

        return modifyProductIds;
    }

    @Override
    public PageVO<MerchantProductCansaleRecordVO> listMerchantProductCanSaleRecordPage(PageQueryArgs args) {
        // PageHelper pages the next query run on this thread, so startPage must come directly
        // before the listPage call. The returned list is then a Page carrying the total and the
        // page count.
        PageHelper.startPage(args.getPage(),args.getLimit()) ;
        List<MerchantProductCansaleRecordPO> recordPOS = merchantProductCansaleRecordMapper.listPage(args.getFilters());
        Page<MerchantProductCansaleRecordPO> pageList=(Page<MerchantProductCansaleRecordPO>) recordPOS;
        List<MerchantProductCansaleRecordVO> list = assemblingData(pageList.getResult());
        return  new PageVO<>(pageList.getTotal(),pageList.getPages(),list);
    }

    @Override
    public List<MerchantProductCansaleRecordVO> listMerchantProductCanSaleRecord(QueryArgs args) {

        // Uses the same listPage query without paging, so every record matching the filters is
        // returned.
        List<MerchantProductCansaleRecordPO> recordPOS = merchantProductCansaleRecordMapper.listPage(args.getFilters());
        return assemblingData(recordPOS);
    }

    /**
     * Turns stored records into display rows. Merchant names come from one remote merchant query,
     * and Chinese product names come from one product-info query by code. A record whose merchant
     * or code is not found gets a null name.
     */
    private List<MerchantProductCansaleRecordVO> assemblingData(List<MerchantProductCansaleRecordPO> recordPOS){

        List<MerchantProductCansaleRecordVO> voList = new ArrayList<>();
        if (CollectionUtils.isEmpty(recordPOS)){
            return voList;
        }

        // Merchant ids are made distinct first, so building the map from the response does not hit
        // duplicate keys for repeated merchants.
        List<Long> merchantIdList = recordPOS.stream().map(MerchantProductCansaleRecordPO::getMerchantId).distinct().collect(Collectors.toList());
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
        Map<Long, String> merchantMap = merchantList.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, MerchantGetMerchantPageResponse::getMerchantName));

        List<String> codeIds = recordPOS.stream().map(MerchantProductCansaleRecordPO::getCode).collect(Collectors.toList());
        List<ProductInfoPO> productInfoPOS = productInfoMapper.list(new QueryParam().in("code",codeIds).eq("is_deleted",0));
        // Several undeleted product-info rows may share a code; the merge function keeps the later
        // one.
        Map<String, String> productInfoMap = productInfoPOS.stream().collect(Collectors.toMap(ProductInfoPO::getCode, ProductInfoPO::getChineseName,(v1, v2)->v2));

        for (MerchantProductCansaleRecordPO recordPO : recordPOS) {
            MerchantProductCansaleRecordVO vo = new MerchantProductCansaleRecordVO();
            vo.setCode(recordPO.getCode());
            vo.setErrorMessage(recordPO.getErrorMessage());
            String merchantName = merchantMap.get(recordPO.getMerchantId());
            vo.setMerchantName(merchantName);
            vo.setChineseName(productInfoMap.get(recordPO.getCode()));
            // Only status -1 is shown as failed; any other status, including 0, is shown as
            // success.
            if (recordPO.getStatus().equals(-1)){
                vo.setStatus("失败");
            }else {
                vo.setStatus("成功");
            }
            voList.add(vo);
        }
        return voList;

    }

    @Override
    public void processProductCanSaleStatus(Set<Long> upShelfIds,Set<Long> storeProductIds) {
        if (CollectionUtils.isEmpty(upShelfIds)) {
            return;
        }
        // Store products are joined to their product info on refId = info id, so each result
        // carries the info type and the fields the prescription check needs.
        EntityQueryParam sp = new EQ<>(ProductResultDTO.class, "sp").in("id", upShelfIds);
        EntityQueryParam pr = new EQ<>(ProductInfoPO.class, "pr");

        sp.selects("id", "refId", "code", "dataType", "typeOfProduct","merchantId","storeId","status","firstShelfTime");
        pr.selects("prodscopenoId","chineseName","type","medicalType");

        sp.join(pr).on("refId", "id");
        sp.withResultClass(ProductResultDTO.class);
        List<ProductResultDTO> productList = this.productMapper.listForEntity(sp);
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        //1 类型非40的店铺商品做价格0校验, 若商品价格为0,禁止上架
        List<Long> storeMpIds = productList.stream().filter(item-> ! Objects.equals(item.getType(),Integer.valueOf(40))).map(ProductResultDTO::getId).collect(Collectors.toList());
        List<MerchantProductPricePO> errorPricePOS = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            // Only products that have a price row with a value of exactly 0 are found here;
            // products with no price row at all pass this check.
            errorPricePOS = productPriceMapper.list(new Q("salePriceWithTax", "merchantProductId").eq("salePriceWithTax", 0).in("merchantProductId", storeMpIds));
        }
        if (CollectionUtils.isNotEmpty(errorPricePOS)) {
            List<Long> errorMps = errorPricePOS.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            log.info("价格0店铺商品禁止上架, {}", errorMps);
            storeProductIds.removeAll(errorMps);
        }
        //2 含处方商品时，校验店铺处方状态
        Boolean isPresciption = productAttributeService.isPrescription(productList);
        // The prescription check runs only when productAttributeService judges the found products
        // to include a prescription item.
        if (isPresciption) {
            //查询店铺处方状态，无结果或有店铺处方状态为0时，返回店铺下的商品均禁止上架
            List<Long> miStoreId = productList.stream().map(ProductResultDTO::getStoreId).collect(Collectors.toList());
            Map<Long, List<ProductResultDTO>> miStoreIdMap = productList.stream().collect(Collectors.groupingBy(ProductResultDTO::getStoreId));
            StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
            request.setOrgId(miStoreId);
            List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);
            List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
            // Removal uses the org IDs returned in the response, or every requested store when the
            // response is empty. As soon as any store reports
            // status 0, the products of every store in the response are dropped, not only that
            // store's products.
            if (Objects.equals(status, null) || Objects.equals(status.size(), 0) || status.contains(0)){
                // If the store service returned no rows, every requested store counts as failing,
                // so all found products are removed.
                List<Long> miStoreIds = invoke.isEmpty() ? miStoreId : invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                List<Long> miMpIds = productList.stream().filter(x -> miStoreIds.contains(x.getStoreId())).map(ProductResultDTO::getId).collect(Collectors.toList());

                storeProductIds.removeAll(miMpIds);
                log.info("店铺商品禁止上架, {}", miMpIds);

            }
        }
    }

    /**
     * All writes here share one transaction and roll back on any Exception, including the
     * CanSaleException thrown when nothing is found.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public Long batchCanSale(StoreProductCanSaleRequest request,String pid) {
        // The request's optType chooses how products are found: by store product id, by merchant
        // product id or by code. For the last two, productIdList is rewritten to the ids found, so
        // only lookups by store product id can yield missing-product failure rows.
        List<ProductPO> productPOList = Lists.newArrayList();
        if (Objects.equals(request.getOptType(),CanSaleOptTypeEnum.PRODUCT_ID.getOptType())){
            productPOList = productMapper.list(new Q().in("id", request.getProductIdList()));
        }else if (Objects.equals(request.getOptType(),CanSaleOptTypeEnum.MERCHANT_PRODUCT_ID.getOptType())){
            productPOList = productMapper.list(new Q().in("merchantProductId", request.getMerchantProductIdList()));
            request.setProductIdList(productPOList.stream().map(ProductPO::getId).collect(Collectors.toList()));

        }else if (Objects.equals(request.getOptType(),CanSaleOptTypeEnum.STANDARD_PRODUCT_ID.getOptType())){
            productPOList = productMapper.list(new Q().in("code", request.getCodeList()));
            request.setProductIdList(productPOList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        }
        // Fails the whole call when no product is found, before any task row is written.
        if (CollectionUtils.isEmpty(productPOList)){
            throw new CanSaleException(CanSaleExceptionEnum.STORE_PRODUCT_NOT_EXISTS);
        }
        Map<Long, ProductInfoPO> productInfoPOMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(productPOList)) {
            List<Long> refIds = productPOList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
            List<ProductInfoPO> infoPOList = productInfoMapper.list(new Q().in("id", refIds));
            // Product info is keyed by id, keeping the first row on a duplicate key. It supplies
            // each detail's type and forbid-sale flag.
            productInfoPOMap = infoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getId, Function.identity(), (k1, k2) -> k1));
        }
        // Missing products are gathered before the task row is saved, because the task's total
        // count, channel list and store list include them.
        List<ImportTaskDetailDTO> failTaskDetailList = this.getFailTaskDetail(request, productPOList);
        // The task row is inserted here, and its id is read from infoPo right after. The fail rows
        // and the normal detail rows both need that id.
        ImportTaskInfoPo infoPo = this.saveTaskInfo(request, productPOList,failTaskDetailList);
        List<ImportTaskDetailDTO> allTaskDetailDTOList = Lists.newArrayList();
        List<ImportTaskDetailDTO> resultTaskDetailDTOList = Lists.newArrayList();
        // Normal details start with status -1 and are written before shelving, so every product
        // has a detail row even if shelving fails later.
        List<ImportTaskDetailDTO> taskDetailDTOList = assemblyTaskDetailDTO(infoPo.getId(), request.getCanSale(), productPOList, productInfoPOMap);
        if (CollectionUtils.isNotEmpty(failTaskDetailList)){
            failTaskDetailList.stream().forEach(e-> e.setTaskId(infoPo.getId()));
            allTaskDetailDTOList.addAll(failTaskDetailList);
        }
        if (CollectionUtils.isNotEmpty(taskDetailDTOList)) {
            allTaskDetailDTOList.addAll(taskDetailDTOList);
        }
        taskDetailService.batchInsert(allTaskDetailDTOList);
        if (CollectionUtils.isNotEmpty(taskDetailDTOList)) {
            OptMetaDTO optMetaDTO = new OptMetaDTO();
            optMetaDTO.setSubOptType(SubOptTypeEnum.WEB_STORE_PRODUCT_BATCH_CANSALE.getOptType());
            optMetaDTO.setUsername(request.getOperator());
            // Only found products are sent to shelving. The returned details carry each product's
            // result status, which is then saved against this task id.
            resultTaskDetailDTOList = upLowerShelvesManage.storeUpLowerShelvesWithTx(taskDetailDTOList, request.getCanSale(), optMetaDTO,pid);
            taskDetailService.batchUpdateDetailStatusWithTx(covertUpdateParam(resultTaskDetailDTOList, infoPo.getId()));
        }
        // The task is flagged as failed when any shelving result has status 0 or any requested id
        // was not found. For example, with 5 requested ids, 4 found, and 1 shelving result at 0,
        // the sum is 1 + 1 = 2, so the flag is set.
        if (resultTaskDetailDTOList.stream().filter(item-> item.getStatus().equals(0)).count() + failTaskDetailList.size()>0){
            importTaskInfoMapper.updateFailFlag(Arrays.asList(infoPo.getId()),1);
        }
        return infoPo.getId();


    }

    /**
     * Builds one pending detail per found product, with status -1. If no product info exists for a
     * refId, an empty ProductInfoPO is used, so type and forbid-sale flag stay null instead of
     * throwing.
     */
    private List<ImportTaskDetailDTO> assemblyTaskDetailDTO(Long taskId, Integer canSale, List<ProductPO> productPOList, Map<Long, ProductInfoPO> productInfoPOMap) {
        List<ImportTaskDetailDTO> taskDetailDTOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(productPOList)) {
            for (ProductPO productPO : productPOList) {
                ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
                taskDetailDTO.setTaskId(taskId);
                taskDetailDTO.setProductId(productPO.getId());
                taskDetailDTO.setMerchantProductId(productPO.getMerchantProductId());
                taskDetailDTO.setCode(productPO.getCode());
                taskDetailDTO.setMerchantProductId(productPO.getMerchantProductId());
                taskDetailDTO.setStoreId(productPO.getStoreId());
                taskDetailDTO.setMerchantId(productPO.getMerchantId());
                taskDetailDTO.setChannelCode(productPO.getChannelCode());
                taskDetailDTO.setCanSale(canSale);
                taskDetailDTO.setProcessType(ImportTaskOperationTypeEnum.UP_LOWER_SHELVES.getCode());
                taskDetailDTO.setStatus(-1);
                taskDetailDTO.setType(productInfoPOMap.getOrDefault(productPO.getRefId(), new ProductInfoPO()).getType());
                taskDetailDTO.setForbidSaleFlag(productInfoPOMap.getOrDefault(productPO.getRefId(), new ProductInfoPO()).getForbidSaleFlag());
                taskDetailDTOList.add(taskDetailDTO);
            }
        }
        return taskDetailDTOList;
    }

    /**
     * Writes the task header for a batch. The total count is found plus missing products, the
     * start time is now, and the status is ongoing. The creator is the request's operator, or the
     * session user when the operator is blank.
     */
    private ImportTaskInfoPo saveTaskInfo(StoreProductCanSaleRequest request, List<ProductPO> productPOList, List<ImportTaskDetailDTO> failTaskDetailList) {

        List<String> channelCodeList = productPOList.stream().map(ProductPO::getChannelCode).collect(Collectors.toList());
        List<String> failchannelCodeList = failTaskDetailList.stream().map(ImportTaskDetailDTO::getChannelCode).collect(Collectors.toList());
        channelCodeList.addAll(failchannelCodeList);
        // Channel codes from found and missing products are sent together. Missing products all
        // use "-1", so a named placeholder channel is added for them by hand.
        List<ChannelDTO> channelList = orgService.querySystemChannelByCode(channelCodeList);
        if (failchannelCodeList.contains("-1")){
            ChannelDTO channelDTO = new ChannelDTO();
            channelDTO.setChannelCode("-1");
            channelDTO.setChannelName("无渠道商品");
            channelList.add(channelDTO);
        }
        // The store id list keeps duplicates, and missing products add -1L, since it is stored as
        // it is in the JSON extInfo.
        List<Long> storeIdList = productPOList.stream().map(ProductPO::getStoreId).collect(Collectors.toList());
        List<Long> failStoreIdList = failTaskDetailList.stream().map(ImportTaskDetailDTO::getStoreId).collect(Collectors.toList());
        storeIdList.addAll(failStoreIdList);
        ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
        infoPo.setTaskType(TaskTypeEnum.STORE_PRODUCT_CAN_SALE.getCode());
        infoPo.setCreateUsername(StringUtils.isNotBlank(request.getOperator()) ? request.getOperator() : SessionHelper.getUsername());
        JSONObject extInfo = new JSONObject();
        extInfo.put("channelList", channelList);
        extInfo.put("storeIdList", storeIdList);
        infoPo.setStartTime(new Date());
        infoPo.setTotalCount(productPOList.size() + failTaskDetailList.size());
        infoPo.setFileName(getFileName(request.getOptType(), request.getCanSale()));
        infoPo.setExtInfo(extInfo.toJSONString());
        infoPo.setFilePath("");
        infoPo.setSource(ProductSourceEnum.apicenter.getValue());
        infoPo.setCompanyId(CommonConstant.COMPANY_ID);
        infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
        importTaskInfoMapper.insert(infoPo);
        return infoPo;
    }

    /**
     * The name is built from a prefix chosen by optType, then a fixed label, the CanSaleEnum text
     * for canSale, and the current time in yyyyMMddHHmmss. Any other optType gets no prefix.
     */
    private String getFileName(Integer optType, Integer canSale) {
        StringBuilder sb = new StringBuilder();
        if (Objects.equals(optType, CanSaleOptTypeEnum.PRODUCT_ID.getOptType())){
            sb.append("店铺商品管理-");
        }else if (Objects.equals(optType, CanSaleOptTypeEnum.MERCHANT_PRODUCT_ID.getOptType())){
            sb.append("商家商品管理-");

        }else if (Objects.equals(optType, CanSaleOptTypeEnum.STANDARD_PRODUCT_ID.getOptType())){
            sb.append("标品管理-");
        }
        sb.append("店铺商品").append(CanSaleEnum.get(canSale)).append(DateUtil.getCurrentTime("yyyyMMddHHmmss"));

        return sb.toString();
    }

    /**
     * Returns one failure detail for each requested id that was not found. Every reference field
     * is set to -1 or "-1", status is 0, and a fixed reason is given. The task id is filled in
     * later by batchCanSale.
     */
    private List<ImportTaskDetailDTO> getFailTaskDetail(StoreProductCanSaleRequest request, List<ProductPO> productPOList) {
        List<ImportTaskDetailDTO> failTaskDetailList = Lists.newArrayList();
        // Keyed by product id; each ProductPO here comes from a distinct row, so ids are expected
        // to be unique for toMap.
        Map<Long, ProductPO> productPOMap = productPOList.stream().collect(Collectors.toMap(ProductPO::getId, Function.identity()));
        for (Long productId : request.getProductIdList()) {
            ProductPO productPO = productPOMap.get(productId);
            if (Objects.isNull(productPO)){
                ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
                taskDetailDTO.setProductId(productId);
                taskDetailDTO.setCode("-1");
                taskDetailDTO.setMerchantProductId(-1L);
                taskDetailDTO.setStoreId(-1L);
                taskDetailDTO.setMerchantId(-1L);
                taskDetailDTO.setChannelCode("-1");
                taskDetailDTO.setCanSale(request.getCanSale());
                taskDetailDTO.setProcessType(ImportTaskOperationTypeEnum.UP_LOWER_SHELVES.getCode());
                taskDetailDTO.setStatus(0);
                taskDetailDTO.setFailReason("店铺商品不存在");
                failTaskDetailList.add(taskDetailDTO);
            }
        }
        return failTaskDetailList;
    }

    /**
     * Copies each result into an update param by matching property names. The task id is then set
     * explicitly, so every update is scoped to this batch's task even if a result lacks it.
     */
    private List<ImportTaskDetailStatusUpdateParam> covertUpdateParam(List<ImportTaskDetailDTO> source, Long taskId) {
        if (CollectionUtils.isEmpty(source)) {
            return Lists.newArrayList();
        }
        List<ImportTaskDetailStatusUpdateParam> result = Lists.newArrayList();
        for (ImportTaskDetailDTO detailDTO : source) {
            ImportTaskDetailStatusUpdateParam updateParam = new ImportTaskDetailStatusUpdateParam();
            org.springframework.beans.BeanUtils.copyProperties(detailDTO, updateParam);
            updateParam.setTaskId(taskId);
            result.add(updateParam);
        }
        return result;
    }


}
