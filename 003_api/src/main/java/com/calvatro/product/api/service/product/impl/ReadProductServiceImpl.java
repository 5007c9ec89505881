/*
 * Serves read-only product queries over the SOA interface: batch product info with stock figures,
 * product instructions and pictures by sku code, batch stock and price lookups, and a stock check
 * run before an order freezes stock. Each public method first checks the InputDTO and returns
 * SoaUtil.resultError when it is null or its key field is missing or empty. It then reads mappers
 * or cache utilities and wraps the result with SoaUtil.resultSucess. Stock figures come from
 * ProductStockUtil.getStoreProductStock, which takes a StoreProductStockDTO built from product
 * ids; the two batch-info methods share that path through fillStockInfo and getStoreProductStock.
 * orderFreezeStockVerify also merges duplicate order lines, checks stores through a remote store
 * query, attaches the warehouses each product may ship from, and compares merged quantities with
 * virtual available stock.
 */
package com.calvatro.product.api.service.product.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.cache.stock.StoreProductStockManage;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaMethodRegister;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.product.ReadProductService;
import ody.soa.product.model.OrderFreezeStockVerifyData;
import ody.soa.product.model.ProductPic;
import ody.soa.product.request.BatchQueryProductInfoMaxInventoryRequest;
import ody.soa.product.request.BatchQueryProductInfoRequest;
import ody.soa.product.request.BatchQueryProductStockAndPriceRequest;
import ody.soa.product.request.BatchQueryProductStockRequest;
import ody.soa.product.request.OrderFreezeStockVerifyRequest;
import ody.soa.product.request.ProductInstructionRequest;
import ody.soa.product.request.ProductPictureRequest;
import ody.soa.product.response.BatchQueryProductInfoResponse;
import ody.soa.product.response.BatchQueryProductStockAndPriceResponse;
import ody.soa.product.response.BatchQueryProductStockResponse;
import ody.soa.product.response.OrderFreezeStockVerifyResponse;
import ody.soa.product.response.ProductInstructionResponse;
import ody.soa.product.response.ProductPictureResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered both as the SOA implementation of ReadProductService and as the Spring bean named
 * readProductService.
 */
@SoaServiceRegister(interfaceClass = ReadProductService.class)
@Service("readProductService")
public class ReadProductServiceImpl implements ReadProductService {

    private static final Logger log = LoggerFactory.getLogger(ReadProductServiceImpl.class);

    /**
     * Used to load batch product info and, in the stock methods, to reduce the requested ids to
     * those that exist in the product table.
     */
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ProductInfoMapper productInfoMapper;
    /**
     * Supplies the media rows that queryProductPicture groups into picture slots.
     */
    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;
    /**
     * Supplies the store-to-warehouse relations used when orderFreezeStockVerify builds its
     * warehouse map.
     */
    @Autowired
    private StoreProductStockManage storeProductStockManage;
    /**
     * The whole warehouse table is read through this mapper on each freeze check, to turn
     * warehouse ids into codes and names.
     */
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;
    /**
     * Reads relation rows between third product codes and warehouses, which narrow or exclude the
     * warehouses offered for a product.
     */
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Returns error code "1" when no mp ids are given or none match a product row. Otherwise the
     * matched rows get their stock fields filled and are deep-copied into responses.
     */
    @Override
    public OutputDTO<List<BatchQueryProductInfoResponse>> batchQueryProductInfo(InputDTO<BatchQueryProductInfoRequest> batchQueryProductInfoVO) {

        if (batchQueryProductInfoVO == null || batchQueryProductInfoVO.getData() == null || CollectionUtils.isEmpty(batchQueryProductInfoVO.getData().getMpIds())) {
            return SoaUtil.resultError("参数有误","1");
        }
        log.info("request:{}", batchQueryProductInfoVO.getData());
        //查询商品信息
        List<ProductSearchInfoBatchDTO> productSearchInfoBatchDTOS = productMapper.batchQueryProductInfo(batchQueryProductInfoVO.getData().getMpIds());
        if (CollectionUtils.isEmpty(productSearchInfoBatchDTOS)) {
            return SoaUtil.resultError("没有匹配的商品id","1");
        }
        //填充库存信息
        this.fillStockInfo(productSearchInfoBatchDTOS);
        // The copy has to follow fillStockInfo, because the stock fields are written into the DTOs
        // in place; copying earlier would return responses without stock.
        return SoaUtil.resultSucess(DeepCopier.copy(productSearchInfoBatchDTOS, BatchQueryProductInfoResponse.class));
    }


    /**
     * 填充库存数据
     */
    private void fillStockInfo(List<ProductSearchInfoBatchDTO> productSearchInfoBatchList) {
        // A single stock lookup covers every product in the list. A product with no entry in the
        // returned map keeps whatever stock values the mapper gave it.
        Map<Long, StoreProductStockVO> stockMap = getStoreProductStock(productSearchInfoBatchList.stream().map(ProductSearchInfoBatchDTO::getMpId).collect(Collectors.toList()));
        for (ProductSearchInfoBatchDTO productSearchInfoBatch : productSearchInfoBatchList) {
            if (stockMap.containsKey(productSearchInfoBatch.getMpId())) {
                StoreProductStockVO storeProductStock = stockMap.get(productSearchInfoBatch.getMpId());
                productSearchInfoBatch.setFreezeStockNum(storeProductStock.getFreezeStockNum());
                productSearchInfoBatch.setVirtualAvailableStockNum(storeProductStock.getVirtualAvailableStockNum());
                // The virtual stock field takes the plain stockNum from the stock VO, while the
                // available and freeze fields take their own matching values.
                productSearchInfoBatch.setVirtualStockNum(storeProductStock.getStockNum());
            }
        }
    }

    /**
     * Follows the same path as batchQueryProductInfo; only the mapper query differs, using
     * batchQueryProductInfoMaxInventory. The result is copied into the same response type.
     */
    @Override
    public OutputDTO<List<BatchQueryProductInfoResponse>> batchQueryProductInfoMaxInventory(InputDTO<BatchQueryProductInfoMaxInventoryRequest> batchQueryProductInfoVO) {

        if (batchQueryProductInfoVO == null || batchQueryProductInfoVO.getData() == null || CollectionUtils.isEmpty(batchQueryProductInfoVO.getData().getMpIds())) {
            return SoaUtil.resultError("参数有误","1");
        }
        log.info("request:{}", batchQueryProductInfoVO.getData());
        //查询商品信息
        List<ProductSearchInfoBatchDTO> productSearchInfoBatchDTOS = productMapper.batchQueryProductInfoMaxInventory(batchQueryProductInfoVO.getData().getMpIds());
        if (CollectionUtils.isEmpty(productSearchInfoBatchDTOS)) {
            return SoaUtil.resultError("没有匹配的商品id","1");
        }
        //填充库存信息
        this.fillStockInfo(productSearchInfoBatchDTOS);
        return SoaUtil.resultSucess(DeepCopier.copy(productSearchInfoBatchDTOS, BatchQueryProductInfoResponse.class));
    }

    /**
     * Builds one stock request entry per id, with only the product id set. Ids are passed through
     * as given, so duplicates in the list become duplicate entries.
     */
    private Map<Long, StoreProductStockVO> getStoreProductStock(List<Long> storeMpIdList) {
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        storeMpIdList.forEach(id -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(id);
            storeProductStockList.add(stock);
        });
        // All three flags are turned on so the result carries freeze, available and virtual
        // figures. The stock-only methods pass a new switch without setting any flag and read only
        // virtualAvailableStockNum.
        StoreProductStockResultSwitch stockSwitch = new StoreProductStockResultSwitch();
        stockSwitch.setQueryStoreProductFreezeStock(true);
        stockSwitch.setQueryStoreProductAvailableStock(true);
        stockSwitch.setQueryStoreProductVirtualStock(true);
        storeProductStock.setStoreProductStockList(storeProductStockList);
        storeProductStock.setStoreProductStockResultSwitch(stockSwitch);
        return ProductStockUtil.getStoreProductStock(storeProductStock);
    }

    /**
     * Looks up one product info row by sku id and copies it into the response. It returns error
     * code "1" when the sku id is missing or no row matches.
     */
    @SoaMethodRegister
    @Override
    public OutputDTO<ProductInstructionResponse> queryProductInstruction(InputDTO<ProductInstructionRequest> inputDTO) {
        log.info("queryProductInstruction params :{}", JSON.toJSONString(inputDTO));
        if (inputDTO == null || inputDTO.getData() == null || inputDTO.getData().getSkuId() == null) {
            return SoaUtil.resultError("参数有误","1");
        }
        // The sku id is compared as a string against the code column. The audit columns listed in
        // excludeSelectFields are left out of the select, so they stay unset on the copied
        // response.
        ProductInfoPO productInfoPO =  productInfoMapper.get(new Q().excludeSelectFields("createUserid", "updateUserid", "serverIp", "createTime", "updateTime").eq("code", inputDTO.getData().getSkuId().toString()));
        if(Objects.isNull(productInfoPO)) {
            return SoaUtil.resultError("没有匹配的标品id","1");
        }
        return SoaUtil.resultSucess(DeepCopier.copy(productInfoPO, ProductInstructionResponse.class));
    }

    @SoaMethodRegister
    @Override
    public OutputDTO<List<ProductPictureResponse>> queryProductPicture(InputDTO<ProductPictureRequest> inputDTO) {
        log.info("queryProductPicture params :{}", JSON.toJSONString(inputDTO));
        // Returns error code "1" on a missing or empty sku id list, and also when the mapper finds
        // no media rows for the codes.
        if (inputDTO == null || inputDTO.getData() == null || CollectionUtils.isEmpty(inputDTO.getData().getSkuIds())) {
            return SoaUtil.resultError("参数有误","1");
        }
        List<String> codes =new ArrayList<>();
        // The mapper looks pictures up by string codes, so each Long sku id is converted first.
        inputDTO.getData().getSkuIds().forEach(x->codes.add(x.toString()));
        List<MerchantProdMediaDTO> merchantProdMediaDTOS =  merchantProdMediaMapper.queryProductPicture(codes);
        if(CollectionUtils.isEmpty(merchantProdMediaDTOS)) {
            return SoaUtil.resultError("没有匹配的标品id","1");
        }
        List<ProductPictureResponse> productPictureResponseList = new ArrayList<>();
        // Rows with a null id are dropped, and the rest are grouped by itemId; each group becomes
        // one response whose skuId is that itemId. For example, rows (item 10, type 1), (item 10,
        // type 3) and (item 11, type 1) give two responses. Their order follows the grouping map,
        // not the request order.
        Map<Long, List<MerchantProdMediaDTO>> productPictureResponseMap = merchantProdMediaDTOS.stream().filter(x-> Objects.nonNull(x.getId())).collect(Collectors.groupingBy(MerchantProdMediaPO::getItemId));
        productPictureResponseMap.forEach((k, v) -> {
            ProductPic productPic = new ProductPic();
            ProductPictureResponse productPictureResponse = new ProductPictureResponse();
            productPictureResponse.setSkuId(k);
            productPictureResponse.setProductPic(productPic);
            // Within one item, rows with a null picType are dropped and the rest are grouped by
            // type number. Each picture slot below then reads the group for the type number passed
            // to getProductPic.
            Map<Integer, List<MerchantProdMediaDTO>> picTypeMap = v.stream().filter(x-> Objects.nonNull(x.getPicType())).collect(Collectors.groupingBy(MerchantProdMediaDTO::getPicType));
            productPic.setFrontPic(this.getProductPic(picTypeMap, 1));
            productPic.setFrontPackagePic(this.getProductPic(picTypeMap, 2));
            productPic.setSpecificationPic(this.getProductPic(picTypeMap, 3));
            productPic.setDownPic(this.getProductPic(picTypeMap, 4));
            productPic.setLeftPic(this.getProductPic(picTypeMap, 5));
            productPic.setRightPic(this.getProductPic(picTypeMap, 6));
            productPic.setUpPic(this.getProductPic(picTypeMap, 7));
            productPic.setBackPic(this.getProductPic(picTypeMap, 8));
            productPic.setFortyFivePic(this.getProductPic(picTypeMap, 3));
            productPictureResponseList.add(productPictureResponse);
        });
        return SoaUtil.resultSucess(productPictureResponseList);
    }

    /**
     * Returns null when no row has the requested type. When several rows share a type, the first
     * one's URL wins. groupingBy only creates non-empty lists, so get(0) always has an element.
     */
    private String getProductPic(Map<Integer, List<MerchantProdMediaDTO>> picTypeMap, int picType) {
        return Optional.ofNullable(picTypeMap.get(picType)).map(op -> op.get(0).getPictureUrl()).orElse(null);
    }


    @Override
    public OutputDTO<BatchQueryProductStockResponse> batchQueryProductStock(InputDTO<BatchQueryProductStockRequest> inputDTO) {
        log.info("batchQueryProductStock params :{}", JSON.toJSONString(inputDTO));
        // Rejects a null request or an empty mp id list with error code "1"; the limit and
        // existence failures below return messages without that code.
        if (inputDTO == null || inputDTO.getData() == null || CollectionUtils.isEmpty(inputDTO.getData().getMpIds())) {
            return SoaUtil.resultError("参数有误","1");
        }
        // Null ids are removed before the size check, so the limit of 200 counts only non-null
        // ids. For example, 201 ids of which one is null pass.
        List<Long> mpIds = inputDTO.getData().getMpIds().stream()
                .filter(ObjectUtil::isNotNull)
                .collect(Collectors.toList());
        if (mpIds.size() > 200) {
            return SoaUtil.resultError("mpIds 长度不能超过200");
        }
        // The list is replaced by the ids that exist in the product table, so unknown ids are
        // dropped without an error. The call fails only when none exist.
        mpIds = productMapper.listForLong(new QueryParam().select("id").in("id", mpIds));
        ArrayList<BatchQueryProductStockResponse.ProductStockVO> stockList = new ArrayList<>();
        if (CollectionUtils.isEmpty(mpIds)) {
            return SoaUtil.resultError("店铺商品不存在！");
        }
        // No switch flags are set, because this method reads only virtualAvailableStockNum from
        // each stock VO.
        StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();
        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockDTO.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        mpIds.stream().forEach(id -> {
            StoreProductStockDTO.StoreProductStock storeProductStock = new StoreProductStockDTO.StoreProductStock();
            storeProductStock.setProductId(id);
            storeProductStockList.add(storeProductStock);
        });
        storeProductStockDTO.setStoreProductStockList(storeProductStockList);
        Map<Long, StoreProductStockVO> storeProductStock = ProductStockUtil.getStoreProductStock(storeProductStockDTO);
        // Responses are built from the stock map's keys, so an existing product the stock utility
        // returns nothing for does not appear in the response.
        storeProductStock.forEach((mpId, stock) -> {
            BatchQueryProductStockResponse.ProductStockVO stockVO = new BatchQueryProductStockResponse.ProductStockVO();
            stockVO.setMpId(mpId);
            stockVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
            stockList.add(stockVO);
        });
        return SoaUtil.resultSucess(new BatchQueryProductStockResponse(stockList));
    }

    /**
     * Uses the same validation, 200-id limit and existence filter as batchQueryProductStock, then
     * adds a sale price to each stock entry.
     */
    @Override
    public OutputDTO<BatchQueryProductStockAndPriceResponse> batchQueryProductStockAndPrice(InputDTO<BatchQueryProductStockAndPriceRequest> inputDTO) {
        log.info("batchQueryProductStockAndPrice  params :{}", JSON.toJSONString(inputDTO));
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getMpIds())) {
            return SoaUtil.resultError("参数有误","1");
        }
        List<Long> mpIds = inputDTO.getData().getMpIds().stream()
                .filter(ObjectUtil::isNotNull)
                .collect(Collectors.toList());
        if (mpIds.size() > 200) {
            return SoaUtil.resultError("mpIds 长度不能超过200");
        }
        mpIds = productMapper.listForLong(new QueryParam().select("id").in("id", mpIds));
        if (CollectionUtils.isEmpty(mpIds)) {
            return SoaUtil.resultError("店铺商品不存在！");
        }
        ArrayList<BatchQueryProductStockAndPriceResponse.ProductStockAndPriceVO> stockAndPriceList = new ArrayList<>();
        StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();
        storeProductStockDTO.setStoreProductStockResultSwitch(new StoreProductStockResultSwitch());
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        mpIds.stream().forEach(id -> {
            StoreProductStockDTO.StoreProductStock storeProductStock = new StoreProductStockDTO.StoreProductStock();
            storeProductStock.setProductId(id);
            storeProductStockList.add(storeProductStock);
        });
        storeProductStockDTO.setStoreProductStockList(storeProductStockList);
        Map<Long, StoreProductStockVO> storeProductStock = ProductStockUtil.getStoreProductStock(storeProductStockDTO);
        storeProductStock.forEach((mpId, stock) -> {
            BatchQueryProductStockAndPriceResponse.ProductStockAndPriceVO stockAndPriceVO = new BatchQueryProductStockAndPriceResponse.ProductStockAndPriceVO();
            stockAndPriceVO.setMpId(mpId);
            stockAndPriceVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
            stockAndPriceList.add(stockAndPriceVO);
        });
        // Prices come from the product cache for the same filtered ids, not from the stock result.
        Map<Long, BigDecimal> salePriceMultiCache = ProductCacheUtils.getSalePriceMultiCache(mpIds);
        // Each cached price is matched to stock entries by comparing mpId across the whole list.
        // Entries without a cached price are left without a price set, and a price whose mp id has
        // no stock entry is ignored.
        salePriceMultiCache.forEach((mpId,price) -> stockAndPriceList.forEach(s -> {
            if (s.getMpId().equals(mpId)) {
                s.setPrice(price);
            }
        }));
        return SoaUtil.resultSucess(new BatchQueryProductStockAndPriceResponse(stockAndPriceList));
    }

    /**
     * Decides whether an order's lines can be frozen and returns the candidate warehouses per
     * product. Input problems return resultError. Business failures such as a missing product,
     * store or ship code, or too little stock return resultSucess with verify false, so callers
     * must read the verify flag.
     */
    @Override
    public OutputDTO<OrderFreezeStockVerifyResponse> orderFreezeStockVerify(InputDTO<OrderFreezeStockVerifyRequest> inputDTO) {
        log.info("ReadProductService orderFreezeStockVerifica 入参：{}",JSON.toJSONString(inputDTO));
        OrderFreezeStockVerifyResponse response = new OrderFreezeStockVerifyResponse();
        //校验结果
        Boolean isVerify = Boolean.TRUE;
        if(Objects.isNull(inputDTO)||Objects.isNull(inputDTO.getData())||StringUtils.isBlank(inputDTO.getData().getOrderCode())){
            response.setVerify(Boolean.FALSE);
            response.setErrMsg("参数为空");
            return SoaUtil.resultError("参数为空","1");
        }
        List<OrderFreezeStockVerifyData> itemList = inputDTO.getData().getItemList();
        if(CollectionUtils.isEmpty(itemList)){
            response.setVerify(Boolean.FALSE);
            response.setErrMsg("参数为空");
            return SoaUtil.resultError("参数为空","1");
        }
        // A single null line, or a line missing its itemId or stockNum, rejects the whole request.
        // Checking this first lets the grouping and summing below assume non-null ids and
        // quantities.
        for (OrderFreezeStockVerifyData item:itemList){
            if (Objects.isNull(item)){
                log.error("ReadProductService orderFreezeStockVerifica 商品行为空：{}",JSON.toJSONString(inputDTO));
                response.setVerify(Boolean.FALSE);
                response.setErrMsg("商品行为空");
                return SoaUtil.resultError("商品行为空","1");
            }
            if (Objects.isNull(item.getItemId())||Objects.isNull(item.getStockNum())){
                log.error("ReadProductService orderFreezeStockVerifica 商品行必填参数为空：{}",JSON.toJSONString(item));
                response.setVerify(Boolean.FALSE);
                response.setErrMsg("商品行必填参数为空");
                return SoaUtil.resultError("商品行必填参数为空","1");
            }
        }
        //key-店铺商品ID，数量相加
        Map<Long, List<OrderFreezeStockVerifyData>> itemMap = itemList.stream().collect(Collectors.groupingBy(OrderFreezeStockVerifyData::getItemId));
        List<OrderFreezeStockVerifyData> noRepeatList = new ArrayList<>();
        for (Map.Entry<Long, List<OrderFreezeStockVerifyData>> entry : itemMap.entrySet()) {
            OrderFreezeStockVerifyData data = new OrderFreezeStockVerifyData();
            data.setItemId(entry.getKey());
            // groupingBy never creates an empty group, so this branch runs for every merged line.
            if (!entry.getValue().isEmpty()){
                List<OrderFreezeStockVerifyData> value = entry.getValue();
                if (StringUtils.isNotBlank(value.get(0).getThirdMerchantProductCode())){
                    data.setThirdMerchantProductCode(value.get(0).getThirdMerchantProductCode());
                }
                BigDecimal itemStockNum = BigDecimal.ZERO;
                for (OrderFreezeStockVerifyData verifyData : value) {
                    itemStockNum = itemStockNum.add(verifyData.getStockNum());
                }
                data.setStockNum(itemStockNum);
            }
            noRepeatList.add(data);
        }
        //查询商品
        List<Long> itemIdList = noRepeatList.stream().map(OrderFreezeStockVerifyData::getItemId).collect(Collectors.toList());
        // Products come from the cache keyed by the distinct item ids.
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(itemIdList).values());
        // Fails when the cache returns fewer products than there are distinct ids. For example,
        // with 3 ids and 2 cached products the check fails and the error message lists all 3 ids.
        if(productList.isEmpty()||itemIdList.size()>productList.size()){
            response.setVerify(Boolean.FALSE);
            response.setErrMsg("店铺商品ID："+itemIdList.toString()+"，查询不到店铺商品");
            log.error("ReadProductService orderFreezeStockVerifica 店铺商品ID验证不通过：{}",JSON.toJSONString(itemIdList));
            return SoaUtil.resultSucess(response);
        }
        //key-店铺id
        Map<Long, List<ProductPO>> storeProductMap = productList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
        ArrayList<Long> storeIds = new ArrayList<>(storeProductMap.keySet());
        // An empty map here means the remote query returned no stores at all. A store that is
        // missing among other found stores is not caught by this check.
        Map<Long, List<StoreQueryConditionDTO>> storeMap = this.getStoreMap(storeIds);
        if (storeMap.isEmpty()){
            response.setVerify(Boolean.FALSE);
            response.setErrMsg("店铺不存在"+storeIds.toString());
            log.error("ReadProductService orderFreezeStockVerifica 店铺不存在：{}",JSON.toJSONString(storeIds));
            return SoaUtil.resultSucess(response);
        }
        // Stores without a usable entry are skipped. For a store whose sysSource ends with the
        // CKERP or HJERP enum code, every product in it must have a non-blank third merchant
        // product code, or the check fails.
        for (Long storeId:storeIds){
            if(!Objects.isNull(storeMap.get(storeId))&& !storeMap.get(storeId).isEmpty()&&!Objects.isNull(storeMap.get(storeId).get(0))){
                StoreQueryConditionDTO store = storeMap.get(storeId).get(0);
                //店铺来源为CKERP或HJERP时，商品发货码不能为空
                if (StringUtils.endsWith(store.getSysSource(),StoreTypeEnum.STORE_TYPE_CKERP.getCode())||StringUtils.endsWith(store.getSysSource(),StoreTypeEnum.STORE_TYPE_HJERP.getCode())){
                    List<ProductPO> storeProductList = storeProductMap.get(storeId);
                    for (ProductPO productPO :storeProductList){
                        if (StringUtils.isBlank(productPO.getThirdMerchantProductCode())){
                            response.setVerify(Boolean.FALSE);
                            response.setErrMsg("店铺商品缺少发货码");
                            return SoaUtil.resultSucess(response);
                        }
                    }
                }
            }
        }
        //返回商品关联仓
        Map<Long, List<OrderFreezeStockVerifyResponse.ImWarehouseItem>> relationMap = new HashMap<>();
        // Duplicate third product codes are removed so the relation query asks for each code only
        // once.
        List<String> thirdMerchantProductCodeList = productList.stream().map(ProductPO::getThirdMerchantProductCode).distinct().collect(Collectors.toList());
        // Only relation rows with status 1 are used. They are grouped by third product code so
        // each product can find its rows.
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> productRelationMap = productCodeRelationMapper.list(new Q().in("thirdProductCode",thirdMerchantProductCodeList).eq("status",1))
                .stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));
        if (CollUtil.isNotEmpty(storeIds)) {
            // Any exception while building relations is only logged. The products already
            // processed keep their entries, and the stock check still runs.
            try {
                Map<Long, List<RedisImWarehouseRelationVO>> storePWareHouseRelationMap = this.storeProductStockManage.getStoreWareHouseRelation(storeIds);
                // The whole warehouse table is loaded and keyed by id; when an id repeats, the
                // first warehouse is kept.
                Map<Long, ImWarehousePO> warehouseMap = this.imWarehouseMapper.list(new Q()).stream().collect(Collectors.toMap(ImWarehousePO::getId, Function.identity(), (i1,i2) -> i1));
                for (ProductPO po : productList) {
                    // A product whose store has no warehouse relation gets an empty list rather
                    // than no entry.
                    if (storePWareHouseRelationMap.containsKey(po.getStoreId())) {
                        List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = productRelationMap.getOrDefault(po.getThirdMerchantProductCode(), new ArrayList<>());
                        // These are the relation rows for this product's code that belong to the
                        // product's own store.
                        List<ImWarehouseThirdProductCodeRelationPO> zdcProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(item.getStoreId(), po.getStoreId())).collect(Collectors.toList());
                        // These are the relation rows flagged isExclusive 1, whichever store they
                        // belong to.
                        List<ImWarehouseThirdProductCodeRelationPO> zgProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(Integer.valueOf(1), item.getIsExclusive())).collect(Collectors.toList());
                        // If the product's own store has relation rows for this code, only
                        // warehouses named in those rows are kept. Otherwise every warehouse of
                        // the store stays.
                        List<OrderFreezeStockVerifyResponse.ImWarehouseItem> relationList = storePWareHouseRelationMap.get(po.getStoreId()).stream().filter((item) -> {
                            if (CollUtil.isNotEmpty(zdcProductCodeRelationList)) {
                                List<Long> warehouseIdList = zdcProductCodeRelationList.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).distinct().collect(Collectors.toList());
                                return warehouseIdList.contains(item.getWarehouseId());
                            } else {
                                return Boolean.TRUE;
                            }
                        }).filter((item) -> {
                            if (CollUtil.isNotEmpty(zgProductCodeRelationList)) {
                                List<Long> warehouseIdList = zgProductCodeRelationList.stream().filter((item1) -> !java.util.Objects.equals(po.getStoreId(), item1.getStoreId())).map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).distinct().collect(Collectors.toList());
                                return !warehouseIdList.contains(item.getWarehouseId());
                            } else {
                                return Boolean.TRUE;
                            }
                        }).map((item) -> {
                            OrderFreezeStockVerifyResponse.ImWarehouseItem warehouseItem = new OrderFreezeStockVerifyResponse.ImWarehouseItem();
                            if (warehouseMap.containsKey(item.getWarehouseId())) {
                                ImWarehousePO warehouse = warehouseMap.get(item.getWarehouseId());
                                warehouseItem.setWarehouseCode(warehouse.getWarehouseCode());
                                warehouseItem.setOutWarehouseCode(warehouse.getOutWarehouseCode());
                                warehouseItem.setWarehouseName(warehouse.getWarehouseName());
                            }
                            return warehouseItem;
                        }).filter((item) -> StringUtils.isNotBlank(item.getWarehouseCode())).collect(Collectors.toList());
                        // The warehouse list is keyed by product id, not by store id.
                        relationMap.put(po.getId(), relationList);
                    } else {
                        relationMap.put(po.getId(), new ArrayList<>());
                    }
                }
            }catch (Exception e){
                log.error("返回仓关系失败 {}",e.getMessage());
            }
        }
        // The warehouse map is set before the stock check, so it is returned even when stock turns
        // out to be short.
        response.setWarehouseMap(relationMap);
        //校验库存
        //支持负库存渠道
        List<String> supportChannelCode = ConfigReadUtil.getStringValues("STOCK_CAN_MINUS");
        //过滤支持负库存的渠道
        productList = productList.stream().filter(product -> !supportChannelCode.contains(product.getChannelCode())).collect(Collectors.toList());
        if (!productList.isEmpty()){
            List<Long> productIdList = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
            // Only the merged order lines whose product is still in the list are checked.
            List<OrderFreezeStockVerifyData> stockItemList = noRepeatList.stream().filter(item ->productIdList.contains(item.getItemId())).collect(Collectors.toList());
            List<StoreProductStockDTO.StoreProductStock> stockList = new ArrayList<>();
            productList.stream().forEach(product->{
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(product.getId());
                stockList.add(stock);
            });
            StoreProductStockDTO dto = new StoreProductStockDTO();
            // No switch flags are set; only virtualAvailableStockNum is compared below.
            dto.setStoreProductStockResultSwitch(new StoreProductStockResultSwitch());
            dto.setStoreProductStockList(stockList);
            Map<Long, StoreProductStockVO> storeProductStockVOMap = ProductStockUtil.getStoreProductStock(dto);
            //验证可用库存是否满足
            for (OrderFreezeStockVerifyData item: stockItemList){
                StoreProductStockVO storeProductStockVO = storeProductStockVOMap.get(item.getItemId());
                if (Objects.isNull(storeProductStockVO)||Objects.isNull(storeProductStockVO.getVirtualAvailableStockNum())||storeProductStockVO.getVirtualAvailableStockNum().compareTo(item.getStockNum())<0){
                    isVerify = Boolean.FALSE;
                    response.setErrMsg("库存不足，店铺商品ID:"+item.getItemId());
                    log.error("库存不足，库存:{}，购买商品行：{}，入参：{}",JSON.toJSONString(storeProductStockVO),JSON.toJSONString(item),JSON.toJSONString(inputDTO));
                    break;
                }
            }
        }
        // Verify stays true when every checked line has enough stock, or when all products were
        // skipped as negative-stock channels.
        response.setVerify(isVerify);
        log.info("ReadProductService orderFreezeStockVerifica 入参：{},出参：{}",inputDTO,response);
        return SoaUtil.resultSucess(response);
    }

    /**
     * Asks the store service for all requested stores in one page by setting size and pageSize to
     * the number of ids. A null response or store list gives an empty map, which the caller
     * reports as a missing store. Results are grouped by storeId, so callers read the first entry
     * of each list.
     */
    private Map<Long, List<StoreQueryConditionDTO>> getStoreMap(Collection<Long> storeIdList) {
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(Lists.newArrayList(storeIdList));
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);
        Map<Long,List<StoreQueryConditionDTO>> storeMap = Maps.newHashMap();
        if (Objects.nonNull(storeResponse)&&Objects.nonNull(storeResponse.getStoreList())){
            storeMap = storeResponse.getStoreList().stream().collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        }
        return storeMap;
    }
}
