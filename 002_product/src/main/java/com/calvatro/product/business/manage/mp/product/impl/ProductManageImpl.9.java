package com.calvatro.product.business.manage.mp.product.impl;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.data.expt.handler.DispatchMerchantProductLogHandler;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductDispatchMsgVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupMedicalTypeVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: Product manage
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private final static Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private MpDispatchManage mpDispatchManage;
    @Resource
    private StoreService storeService;
    @Resource
    private ThirdSkuMapper thirdSkuMapper;


    @Resource
    private DataExporter dataExporter;

    @Autowired
    private DispatchMerchantProductLogHandler handler;

    @Override
    @Deprecated
    public void merchantProductDispatchWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList) {
        logger.info("批量分发时间统计 ,  start : {}", System.currentTimeMillis());
        List<ProductResultVO> productList = Lists.newArrayList();
        //根据经销组织id转换商家id，经销组织id转换成门店id
        transformByDepartmentId(dispatchProductDTO);

        List<AuthStoreDTO> storeInfoList = Lists.newArrayList();
        // Only authorized stores whose id came back from the department lookup are kept. Requested
        // stores the caller is not authorized for are dropped without an error.
        authStoreDTOList.stream().filter(authStoreDTO -> dispatchProductDTO.getStoreIdList().contains(authStoreDTO.getStoreId())).forEach(authStoreDTO -> {
            storeInfoList.add(authStoreDTO);
        });


        List<ProductDispatchMsgVO> exportErrorMsgList=new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("id", dispatchProductDTO.getMpIdList());
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId");
            pr.selects("type", "medicalType");
            // The join on refId supplies type and medicalType, which the channel and prescription
            // filters below read.
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100152");
            }
            // Codes are made distinct so that each missing code is reported once per store.
            List<String> mpCodes = productList.stream().map(ProductResultVO::getCode).distinct().collect(Collectors.toList());
            Map<Long, List<String>> merchantHasProduct = productList.stream().collect(Collectors.groupingBy(ProductResultVO::getMerchantId, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(ProductResultVO::getCode).collect(Collectors.toList()))));
            for (AuthStoreDTO authStoreDTO : storeInfoList) {
                // If the store's merchant owns none of the loaded products, the empty default
                // makes every loaded code an error for that store.
                List<String> hasProductOrDefault = merchantHasProduct.getOrDefault(authStoreDTO.getMerchantId(), new ArrayList<>());
                // This copies the list so that removeAll leaves the shared mpCodes list untouched
                // for the next store.
                List<String> mpCodeList = new ArrayList<>(mpCodes);
                mpCodeList.removeAll(hasProductOrDefault);
                for (String code : mpCodeList) {
                    exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg("商家商品不存在").buildMp(authStoreDTO));
                }
            }
        }

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            // A request with more than MAX_SPUCODE_SIZE codes is rejected before any query runs.
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            // By code, only products of merchants the caller is authorized for are loaded.
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("code", dispatchProductDTO.getMpCodeList())
                    .in("merchantId", authMerchantIdList);
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId");
            pr.selects("type", "medicalType");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100155");
            }
            Set<String> codeSet = productList.stream().map(ProductResultVO::getCode).collect(Collectors.toSet());
            // A code found for no authorized merchant is reported for every selected store.
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if(!codeSet.contains(code)) {
                    for (AuthStoreDTO authStoreDTO : storeInfoList) {
                        exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg("商家商品不存在").buildMp(authStoreDTO));
                    }
                }
            }

            Map<Long, List<String>> merchantHasProduct = productList.stream().collect(Collectors.groupingBy(ProductResultVO::getMerchantId, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(ProductResultVO::getCode).collect(Collectors.toList()))));
            for (AuthStoreDTO authStoreDTO : storeInfoList) {
                List<String> hasProductOrDefault = merchantHasProduct.getOrDefault(authStoreDTO.getMerchantId(), new ArrayList<>());
                List<String> mpCodeList = new ArrayList<>(dispatchProductDTO.getMpCodeList());
                mpCodeList.removeAll(hasProductOrDefault);
                for (String code : mpCodeList) {
                    exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg("商家商品不存在").buildMp(authStoreDTO));
                }
            }
        }

        // With neither ids nor codes given, every approved product of the merchants resolved from
        // the departments is loaded. An empty result throws 100155.
        if (CollectionUtils.isEmpty(dispatchProductDTO.getMpIdList()) && CollectionUtils.isEmpty(dispatchProductDTO.getMpCodeList())) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp")
                    .eq("status", MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode()).in("merchantId", dispatchProductDTO.getMerchantIdList());
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId");
            pr.selects("type", "medicalType");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100155");
            }
        }

        List<String> channelCodes = ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");
        Set<String> skuIds = productList.stream().map(ProductResultVO::getCode).collect(Collectors.toSet());
        List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(skuIds);
        // Maps each sku id, which is a merchant product code, to the channel codes it has
        // third-sku records for.
        Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
        Map<AuthStoreDTO, Set<ProductResultVO>> storeDispatchProductMap = Maps.newHashMap();
        for (AuthStoreDTO storeOrgInfo : storeInfoList) {
            // Only the store's first channel is checked. The store must have at least one channel
            // entry, or this line throws.
            String storeChannelCode = storeOrgInfo.getChannelInfoList().get(0).getChannelCode();
            Set<ProductResultVO> productSet = Sets.newHashSet();
            for (ProductResultVO productResultVO : productList) {
                // A store only receives products owned by its own merchant.
                if (!storeOrgInfo.getMerchantId().equals(productResultVO.getMerchantId())){
                    continue;
                }
                // Only approved products (status 2) are dispatched. Any other status adds one
                // error per store of the owning merchant.
                if (!productResultVO.getStatus().equals(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode())){
                    exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg("商家商品不是审核通过状态，不支持分发").buildMp(storeOrgInfo));
                    continue;
                }
                List<String> thirdSkus = thirdSkuMap.getOrDefault(productResultVO.getCode(), Collections.EMPTY_LIST);
                // Products that are not the medical type skip the channel check and are always
                // added for their own merchant's stores.
                if (!Objects.equals(productResultVO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode())){
                    productSet.add(productResultVO);
                    continue;
                }
                // A medical product bound for a store whose channel is listed in THIRD_SKU_CHANNEL
                // needs a third-sku record for that same channel. For channels not in the config,
                // the product passes without this check.
                if (channelCodes.contains(storeChannelCode)){
                    if (!thirdSkus.contains(storeChannelCode)){
                        exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg("该商品不在渠道标品库中，暂不支持分发到店铺").buildMp(storeOrgInfo));
                        continue;
                    }
                }
                productSet.add(productResultVO);
            }
            // Stores left with no eligible product are kept out of the map, so no dispatch call is
            // made for them.
            if (CollectionUtils.isNotEmpty(productSet)){
                storeDispatchProductMap.put(storeOrgInfo,productSet);
            }
        }

        List<Long> miStoreId = storeInfoList.stream().map(AuthStoreDTO::getStoreId ).collect(Collectors.toList());
        // The store service is only queried when there is at least one store and isPrescription
        // accepts the loaded product list.
        if (miStoreId.size()>0&&isPrescription(productList)){
            //根据orgId查询门店开通处方服务状态
            StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
            request.setOrgId(miStoreId);
            InputDTO<StoreQueryStoreStatusByOrgIdRequest> inputDTO = new InputDTO<>();
            inputDTO.setData(request);
            OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> listOutputDTO = storeService.queryStoreStatusByOrgId(inputDTO);
            List<StoreQueryStoreStatusByOrgIdResponse> invoke = listOutputDTO.getData();
            // One prescription status is kept per org id. If the service returns several rows for
            // one org, the first row wins.
            Map<Long,Integer> storeComStatus = invoke.stream().collect(Collectors.groupingBy(StoreQueryStoreStatusByOrgIdResponse::getOrgId, Collectors.collectingAndThen(Collectors.toList(),i->i.get(0).getPrescriptionStatus())));
            // Products with typeOfProduct 4 are looked up as combine groups. Their medical type
            // comes from the group lookup rather than from the product's own medicalType.
            List<Long> mpGroupProductIdList = productList.stream().filter(item->item.getTypeOfProduct().equals(4)).map(ProductInfoVO::getId).collect(Collectors.toList());
            Map<Long, MpCombineGroupMedicalTypeVO>mpGroupMedicalTypeMap = mpCombineGroupManage.listCombineGroupMedicalTypeByGroupId(mpGroupProductIdList).stream().collect(Collectors.groupingBy(MpCombineGroupMedicalTypeVO::getMpCombineGroupProductId, Collectors.collectingAndThen(Collectors.toList(),i->i.get(0))));
            for(AuthStoreDTO authStoreDTO:storeDispatchProductMap.keySet()){
                // Only stores whose prescription status is exactly 0 are filtered. A store missing
                // from the service response gives null here, so its products are kept.
                if(Objects.equals(0,storeComStatus.get(authStoreDTO.getStoreId()))) {
                    Set<ProductResultVO> productResultVOS = storeDispatchProductMap.get(authStoreDTO);
                    Iterator<ProductResultVO> iterator = productResultVOS.iterator();
                    while(iterator.hasNext()){
                        ProductResultVO productResultVO = iterator.next();
                        if(Objects.equals(productResultVO.getTypeOfProduct(),4)){
                            MpCombineGroupMedicalTypeVO orDefault = mpGroupMedicalTypeMap.getOrDefault(productResultVO.getId(), new MpCombineGroupMedicalTypeVO());
                            // A group product is dropped only when its looked-up type is exactly
                            // Boolean.FALSE. A group with no lookup entry is compared through a
                            // fresh VO.
                            if(Objects.equals(orDefault.getType(), Boolean.FALSE)){
                                exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg(authStoreDTO.getStoreName()+"暂未开通处方服务，暂不可上架处方药").buildMp(authStoreDTO));
                                // Removing through the iterator is required here. Calling remove
                                // on the HashSet directly while looping over it would throw
                                // ConcurrentModificationException.
                                iterator.remove();
                            }
                        }
                        else{
                            // A product that is not a group is dropped for a store without
                            // prescription service when its medicalType is 1.
                            if(Objects.equals(1,productResultVO.getMedicalType())){
                                exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg(authStoreDTO.getStoreName()+"暂未开通处方服务，暂不可上架处方药").buildMp(authStoreDTO));
                                iterator.remove();
                            }
                        }
                    }
                }
            }

        }
        // Errors are exported before any dispatch runs. A failed export is only logged (line 287),
        // so it never stops the dispatch below.
        exportDispatchLog(exportErrorMsgList);
        logger.info("批量分发时间统计 ,  doDispatch start : {}", System.currentTimeMillis());
        if (!storeDispatchProductMap.isEmpty()) {
            for (AuthStoreDTO authStoreDTO : storeDispatchProductMap.keySet()) {

                Set<ProductResultVO> productSet = storeDispatchProductMap.get(authStoreDTO);
                // A store can reach this point with an empty set when the prescription check
                // removed all of its products. Such a store is skipped instead of being sent an
                // empty dispatch.
                if(CollectionUtils.isEmpty(productSet)) {
                    continue;
                }
                List<AuthStoreDTO> storeList = Lists.newArrayList(authStoreDTO);
                // Each store is dispatched in its own call with a one-store list. The shelf type
                // and shelf time are copied from the request into every call.
                MerchantProductDispatchDTO normalDispatchInfo = this.dealMpDispatch(productSet, storeList);
                normalDispatchInfo.setShelfType(dispatchProductDTO.getShelfType());
                normalDispatchInfo.setShelfTime(dispatchProductDTO.getShelfTime());
                mpDispatchManage.logDispatchProductsWithTx(normalDispatchInfo, 1, false);
            }
        }

        logger.info("批量分发时间统计 ,  doDispatch end : {}", System.currentTimeMillis());
    }

    /**
     * This runs only for a non-empty list. The messages reach the export handler as one JSON
     * string under the key "data".
     */
    private void exportDispatchLog(List<ProductDispatchMsgVO> exportErrorMsgList) {
        if(CollectionUtils.isNotEmpty(exportErrorMsgList)){
            DataExportParam param = new DataExportParam();
            Map<String, Object> maps = new HashMap<>();
            maps.put("data",JSONObject.toJSONString(exportErrorMsgList));
            param.setParameters(maps);
            ExportContext ctx = null;
            try {
                ctx = dataExporter.exportData(handler, param);
                DataTask t = (DataTask) ctx.get("task");
                logger.info("导出日志 {}",t.getId());
            }catch (Exception e){
                logger.info("导出异常: {}",e.getMessage());
            }
        }
    }

    /**
     * 根据经销组织id转换商家id，经销组织id转换成门店id
     *
     * @param dispatchProductDTO
     */
    private void transformByDepartmentId(DispatchProductDTO dispatchProductDTO) {
        QureyStoresByDepartmentIdRequest storeRequest = new QureyStoresByDepartmentIdRequest();
        storeRequest.setChannelCode(dispatchProductDTO.getChannelCode());
        storeRequest.setDepartmentIds(dispatchProductDTO.getDepartmentIds());
        PageResponse<QueryStoresByDepartmentIdResponse> storeResponse = SoaSdk.invoke(storeRequest);
        // A null response or one with no stores throws 150000 with no stores matched.
        if (Objects.isNull(storeResponse) || CollectionUtils.isEmpty(storeResponse.getData())) {
            throw new OdyBusinessException("150000", "没有符合条件的店铺");
        }
        //商家id
        dispatchProductDTO.setMerchantIdList(storeResponse.getData().stream().map(QueryStoresByDepartmentIdResponse::getMerchantId).collect(Collectors.toList()));
        //门店id
        dispatchProductDTO.setStoreIdList(storeResponse.getData().stream().map(QueryStoresByDepartmentIdResponse::getOrgId).collect(Collectors.toList()));
    }


    /**
     * 查询组合商品下的子商品
     *
     * @param merchantProductList 组合商品id
     * @return 子商品列表
     */
    public List<MerchantProductPO> getCombineMpIdList(List<Long> merchantProductList) {
        List<MerchantProductPO> childList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(merchantProductList)) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp");
            EntityQueryParam c = new EQ(MpCombinePO.class, "c");
            c.select("subMpId");
            EntityQueryParam cg = new EQ(MpCombineGroupPO.class, "cg").in("merchantProductId", merchantProductList);
            c.join(cg).on("combineGroupId", "id");
            sp.in(c, "refId", "subMpId");
            childList = newMerchantProductMapper.list(sp.selects("id", "parentId", "typeOfProduct", "refId"));
        }
        return childList;
    }
}
