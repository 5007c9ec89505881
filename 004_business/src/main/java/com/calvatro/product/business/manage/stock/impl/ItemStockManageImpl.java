/*
 * Answers a batch request for the available stock of merchant items per store, finding each item's
 * warehouse before reading its stock. The public method loads the merchant products and passes
 * them to buildData, which turns them into single, serial and combine query entries and splits
 * each by how its warehouse is found. getVirtualWarehouseInfo then fills in warehouse ids and
 * keeps only the entries it can resolve, and getStoreStockNumInfo reads stock for those entries
 * through getImVirtualChannelStockList. The lists passed between these steps are created by the
 * public method and filled by the step that receives them, so the steps must run in that order.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseChannelMapper;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseRelationManage;
import com.calvatro.product.business.manage.stock.ItemStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.dto.stock.StoreAvailabelStockBatchQueryDTO;
import com.calvatro.product.model.dto.stock.StoreAvailableStockNumDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.stock.ImStoreWarehouseChannelPO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state: every list it works on is created inside a call, and the fields are
 * injected collaborators only.
 */
@Service
public class ItemStockManageImpl implements ItemStockManage {

    private final Logger logger = LoggerFactory.getLogger(ItemStockManageImpl.class);


    /**
     * Supplies the merchant products: the requested items, a serial item's children and a combine
     * item's sub-items.
     */
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    /**
     * Finds central warehouses for entries by their area or province codes.
     */
    @Autowired
    private ImStoreWarehouseMange swManage;

    /**
     * Maps store ids to their bound virtual warehouse ids, which arrive as strings and are parsed
     * to long here.
     */
    @Autowired
    private ImStoreWarehouseRelationManage imStoreWarehouseRelationManage;
    /**
     * Narrows several candidate warehouses to those linked to a given store; used only to break
     * ties between warehouses that share a code.
     */
    @Resource
    private ImStoreWarehouseChannelMapper imStoreWarehouseChannelMapper;
    /**
     * Reads the per-warehouse store stock rows that supply the store and warehouse details of each
     * result.
     */
    @Autowired
    private StockManage stockManage;


    /**
     * Throws business exceptions when the request is null or empty, or when it matches no merchant
     * products. Otherwise the result can still be null when reading stock fails. It can also hold
     * fewer rows than the request when items have no resolvable warehouse or no stock.
     */
    @Override
    public List<StoreAvailableStockNumDTO> listStoreAvailableStockNumByItemIdAreaCode(List<MulStoreAvailableStockNumInVO> mulStoreAvailableStockNumInList) {

        List<StoreAvailabelStockBatchQueryDTO> smps;
        List<StoreAvailabelStockBatchQueryDTO> serialSmps;
        List<StoreAvailabelStockBatchQueryDTO> combineSmps;
        if (mulStoreAvailableStockNumInList == null || mulStoreAvailableStockNumInList.isEmpty()) {
            throw OdyExceptionFactory.businessException("105005");
        }

        // Loads the merchant products for all requested items in one call; after this the request
        // entries are used only for their area and province codes.
        List<MerchantProductBaseDTO> merchantProductList = storeMpInfoManage.listStoreMerchantProductByItemId(mulStoreAvailableStockNumInList);
        if (merchantProductList == null || merchantProductList.isEmpty()) {
            throw OdyExceptionFactory.businessException("105045");
        }

        // key : mpid   value : area
        Map<Long, String> areaCodeParaMap = mulStoreAvailableStockNumInList.stream().filter(i -> StringUtils.isNotBlank(i.getAreaCode())).collect(Collectors.toMap(MulStoreAvailableStockNumInVO::getItemId, MulStoreAvailableStockNumInVO::getAreaCode, (k1, k2) -> k2));
        // Built like the area map: blank province codes are skipped and a repeated item id keeps
        // its last non-blank code. For item 7 sent with province P1 and then P2 the map holds 7 to
        // P2, while a later entry for item 7 with a blank province leaves P1 in place.
        Map<Long, String> provinceCodeParaMap = mulStoreAvailableStockNumInList.stream().filter(i -> StringUtils.isNotBlank(i.getProvinceCode())).collect(Collectors.toMap(MulStoreAvailableStockNumInVO::getItemId, MulStoreAvailableStockNumInVO::getProvinceCode, (k1, k2) -> k2));

        // Buckets filled by buildData: single items that need no warehouse, single items using a
        // store's virtual warehouse, single items using a central warehouse, and serial and
        // combine parents, the last two carrying their children's split lists.
        List<StoreAvailabelStockBatchQueryDTO> skuNoWarehouseMps = new ArrayList<>();
        List<StoreAvailabelStockBatchQueryDTO> skuWarehouseStoreMps = new ArrayList<>();
        List<StoreAvailabelStockBatchQueryDTO> skuWarehouseCentMps = new ArrayList<>();
        List<StoreAvailabelStockBatchQueryDTO> spuMps = new ArrayList<>();
        List<StoreAvailabelStockBatchQueryDTO> combineMps = new ArrayList<>();
        //  区分商品类型,有虚拟仓使用虚拟仓,没有虚拟仓去查中台仓.
        buildData(merchantProductList, areaCodeParaMap, skuNoWarehouseMps, skuWarehouseStoreMps,skuWarehouseCentMps, spuMps, combineMps, provinceCodeParaMap);

        // Created here because getVirtualWarehouseInfo only appends to them. smps receives the
        // resolved single items, and serialSmps and combineSmps each receive one rebuilt entry per
        // serial or combine parent.
        smps = new ArrayList<>();
        serialSmps = new ArrayList<>();
        combineSmps = new ArrayList<>();

        // 获取虚拟仓id信息
        this.getVirtualWarehouseInfo(skuWarehouseStoreMps, skuWarehouseCentMps, spuMps, smps, serialSmps, combineMps, combineSmps);

        // skuNoWarehouseMps skips warehouse resolution and goes straight to the stock read with
        // warehouse id -1.
        return getStoreStockNumInfo(smps, serialSmps, combineSmps, skuNoWarehouseMps);
    }

    /**
     * Sorts each merchant product by its type of product. Types 0 and 2 become one entry each. The
     * serial and combine types become a parent entry holding their children's entries, and any
     * other type is left out. Only warehouse types 0 and 1 produce entries, so an item or child
     * with any other warehouse type is dropped. No warehouse id is set here except the -1 marker.
     */
    private void buildData(List<MerchantProductBaseDTO> merchantProductList, Map<Long, String> areaCodeParaMap, List<StoreAvailabelStockBatchQueryDTO> skuNoWarehouseMps, List<StoreAvailabelStockBatchQueryDTO> skuWarehouseStoreMps, List<StoreAvailabelStockBatchQueryDTO> skuWarehouseCentMps, List<StoreAvailabelStockBatchQueryDTO> spuMps, List<StoreAvailabelStockBatchQueryDTO> combineMps, Map<Long, String> provinceCodeParaMap) {
        StoreAvailabelStockBatchQueryDTO availabelStockBatchQueryDTO;
        StoreAvailabelStockBatchQueryDTO spuStoreAvailabelStockBatchQueryDTO;
        List<StoreAvailabelStockBatchQueryDTO> spuSkuNoWarehouseMps;
        List<StoreAvailabelStockBatchQueryDTO> spuSkuWarehouseCentMps;
        List<StoreAvailabelStockBatchQueryDTO> spuSkuWarehouseStoreMps;

        for (MerchantProductBaseDTO merchantProduct : merchantProductList) {
            // 构造单品及c2m查询库存参数信息
            if (Objects.equals(merchantProduct.getTypeOfProduct(), 0) || Objects.equals(merchantProduct.getTypeOfProduct(), 2)) {
                availabelStockBatchQueryDTO = new StoreAvailabelStockBatchQueryDTO();
                availabelStockBatchQueryDTO.setMerchantId(merchantProduct.getMerchantId());
                availabelStockBatchQueryDTO.setItemId(merchantProduct.getId());
                availabelStockBatchQueryDTO.setStoreId(merchantProduct.getStoreId());
                availabelStockBatchQueryDTO.setChannelCode(merchantProduct.getChannelCode());
                availabelStockBatchQueryDTO.setTypeOfProduct(merchantProduct.getTypeOfProduct());

                //不需要查库存
                if (Objects.equals(merchantProduct.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_1)) {
                    // -1 marks an item whose warehouse type needs no warehouse; it is still sent
                    // to the stock read, with -1 as its warehouse id.
                    availabelStockBatchQueryDTO.setWarehouseId(-1L);
                    skuNoWarehouseMps.add(availabelStockBatchQueryDTO);
                }

                //使用系统内仓
                if (Objects.equals(merchantProduct.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_0)) {
                    //使用中台仓
                    if (!InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(merchantProduct.getChannelCode())) {
                        // Location codes come from the request by item id: a non-blank area code
                        // first, then the province code, then the fixed default area code. For
                        // item 100 sent with only province P, the entry gets province P and no
                        // area code, which later makes getVirtualWarehouseInfo match it on
                        // province.
                        String areaCode = areaCodeParaMap.get(merchantProduct.getId());
                        if (StringUtils.isBlank(areaCode)) {
                            String provinceCode = provinceCodeParaMap.get(merchantProduct.getId());
                            if (StringUtils.isBlank(provinceCode)) {
                                // Fallback when the request gave neither code, so every central
                                // entry carries an area code or a province code.
                                availabelStockBatchQueryDTO.setAreaCode("420105000");

                            } else {
                                availabelStockBatchQueryDTO.setProvinceCode(provinceCode);
                            }
                        } else {
                            availabelStockBatchQueryDTO.setAreaCode(areaCode);
                        }

                        skuWarehouseCentMps.add(availabelStockBatchQueryDTO);
                    }
                    //使用虚拟仓
                    if (InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(merchantProduct.getChannelCode())) {
                        // The two channel checks are complementary, so each item of warehouse type
                        // 0 lands in exactly one of the central list and the store list.
                        skuWarehouseStoreMps.add(availabelStockBatchQueryDTO);
                    }
                }

            }

            // 构造系列品及其子商品查询库存参数信息
            if (Objects.equals(merchantProduct.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode())) {
                // The serial parent itself gets no warehouse split; only its children are sorted.
                // The parent's own id is stored as parentId so its result rows can report it as
                // the product id.
                spuStoreAvailabelStockBatchQueryDTO = new StoreAvailabelStockBatchQueryDTO();
                spuStoreAvailabelStockBatchQueryDTO.setItemId(merchantProduct.getId());
                spuStoreAvailabelStockBatchQueryDTO.setMerchantId(merchantProduct.getMerchantId());
                spuStoreAvailabelStockBatchQueryDTO.setStoreId(merchantProduct.getStoreId());
                spuStoreAvailabelStockBatchQueryDTO.setChannelCode(merchantProduct.getChannelCode());
                spuStoreAvailabelStockBatchQueryDTO.setParentId(merchantProduct.getId());
                spuStoreAvailabelStockBatchQueryDTO.setTypeOfProduct(merchantProduct.getTypeOfProduct());

                // 获取spu信息
                List<MerchantProductBaseDTO> childMpList = storeMpInfoManage.listSerialStoreMerchantProductByItemParentId(merchantProduct.getId());
                // New lists for each parent, so children of different serial items never mix.
                spuSkuNoWarehouseMps = new ArrayList<>();
                spuSkuWarehouseCentMps = new ArrayList<>();
                spuSkuWarehouseStoreMps = new ArrayList<>();
                for (MerchantProductBaseDTO mp : childMpList) {
                    StoreAvailabelStockBatchQueryDTO availabelStockBatchQueryDto = new StoreAvailabelStockBatchQueryDTO();
                    availabelStockBatchQueryDto.setItemId(mp.getId());
                    availabelStockBatchQueryDto.setMerchantId(mp.getMerchantId());
                    availabelStockBatchQueryDto.setStoreId(mp.getStoreId());
                    availabelStockBatchQueryDto.setChannelCode(mp.getChannelCode());
                    availabelStockBatchQueryDto.setParentId(mp.getParentId());


                    //不需要查库存
                    if (Objects.equals(mp.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_1)) {
                        // Serial children that need no warehouse go to the parent's own
                        // no-warehouse list rather than the batch-wide one, so they are read in
                        // the parent's stock batch.
                        availabelStockBatchQueryDto.setWarehouseId(-1L);
                        spuSkuNoWarehouseMps.add(availabelStockBatchQueryDto);
                    }

                    //使用系统内仓
                    if (Objects.equals(mp.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_0)) {
                        //使用中台仓
                        if (!InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(mp.getChannelCode())) {
                            // A child's area code is looked up by its parentId, and its province
                            // code by the serial item's id, because the request maps are keyed by
                            // the requested item, not by the child.
                            String areaCode = areaCodeParaMap.get(mp.getParentId());
                            if (StringUtils.isBlank(areaCode)) {
                                String provinceCode = provinceCodeParaMap.get(merchantProduct.getId());
                                if (StringUtils.isBlank(provinceCode)) {
                                    availabelStockBatchQueryDto.setAreaCode("420105000");
                                } else {
                                    availabelStockBatchQueryDto.setProvinceCode(provinceCode);
                                }
                            } else {
                                availabelStockBatchQueryDto.setAreaCode(areaCode);
                            }
                            spuSkuWarehouseCentMps.add(availabelStockBatchQueryDto);
                        }
                        if (InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(mp.getChannelCode())) {
                            spuSkuWarehouseStoreMps.add(availabelStockBatchQueryDto);
                        }
                    }
                }
                spuStoreAvailabelStockBatchQueryDTO.setSkuNoWarehouseMps(spuSkuNoWarehouseMps);
                spuStoreAvailabelStockBatchQueryDTO.setSkuWarehouseCentMps(spuSkuWarehouseCentMps);
                spuStoreAvailabelStockBatchQueryDTO.setSkuWarehouseStoreMps(spuSkuWarehouseStoreMps);
                // Added even when all three child lists are empty; getStoreStockNumInfo later
                // skips such parents.
                spuMps.add(spuStoreAvailabelStockBatchQueryDTO);
            }

            // 获取组合商品子商品信息及父信息
            if (Objects.equals(merchantProduct.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
                // Combine parents are built like serial ones, except that no parentId is set and
                // the parent itself may join its own no-warehouse list.
                spuStoreAvailabelStockBatchQueryDTO = new StoreAvailabelStockBatchQueryDTO();
                spuStoreAvailabelStockBatchQueryDTO.setItemId(merchantProduct.getId());
                spuStoreAvailabelStockBatchQueryDTO.setStoreId(merchantProduct.getStoreId());
                spuStoreAvailabelStockBatchQueryDTO.setMerchantId(merchantProduct.getMerchantId());
                spuStoreAvailabelStockBatchQueryDTO.setChannelCode(merchantProduct.getChannelCode());
                spuStoreAvailabelStockBatchQueryDTO.setTypeOfProduct(merchantProduct.getTypeOfProduct());
                // 获取组合子商品的数据
                List<MerchantProductDTO> subMpList = storeMpInfoManage.listCombineStoreSubMpByParam(merchantProduct.getId());

                spuSkuNoWarehouseMps = new ArrayList<>();
                spuSkuWarehouseCentMps = new ArrayList<>();
                spuSkuWarehouseStoreMps = new ArrayList<>();

                // 组合父商品无库存
                if (Objects.equals(0, merchantProduct.getCombineType()) || Objects.equals(2, merchantProduct.getCombineType())) {
                    // For combine types 0 and 2 the parent entry itself is read for stock with
                    // warehouse id -1, alongside its sub-items.
                    spuStoreAvailabelStockBatchQueryDTO.setWarehouseId(-1L);
                    spuSkuNoWarehouseMps.add(spuStoreAvailabelStockBatchQueryDTO);
                }
                for (MerchantProductDTO subMp : subMpList) {
                    StoreAvailabelStockBatchQueryDTO availabelStockBatchQueryDto = new StoreAvailabelStockBatchQueryDTO();
                    availabelStockBatchQueryDto.setItemId(subMp.getId());
                    availabelStockBatchQueryDto.setStoreId(subMp.getStoreId());
                    availabelStockBatchQueryDto.setMerchantId(subMp.getMerchantId());
                    availabelStockBatchQueryDto.setChannelCode(subMp.getChannelCode());
                    availabelStockBatchQueryDto.setTypeOfProduct(subMp.getTypeOfProduct());
                    // 不需要查库存
                    if (Objects.equals(subMp.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_1)) {
                        availabelStockBatchQueryDto.setWarehouseId(-1L);
                        spuSkuNoWarehouseMps.add(availabelStockBatchQueryDto);
                    }

                    //使用系统内仓
                    if (Objects.equals(subMp.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_0)) {
                        //使用中台仓
                        if (!InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(subMp.getChannelCode())) {
                            // Both codes of a sub-item come from the combine parent's request
                            // entry, so all central sub-items of one parent share the same area or
                            // province.
                            String areaCode = areaCodeParaMap.get(merchantProduct.getId());
                            if (StringUtils.isBlank(areaCode)) {
                                String provinceCode = provinceCodeParaMap.get(merchantProduct.getId());
                                if (StringUtils.isBlank(provinceCode)) {
                                    availabelStockBatchQueryDto.setAreaCode("420105000");
                                } else {
                                    availabelStockBatchQueryDto.setProvinceCode(provinceCode);
                                }
                            } else {
                                availabelStockBatchQueryDto.setAreaCode(areaCode);
                            }
                            spuSkuWarehouseCentMps.add(availabelStockBatchQueryDto);
                        }
                        if (InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(subMp.getChannelCode())) {
                            spuSkuWarehouseStoreMps.add(availabelStockBatchQueryDto);
                        }
                    }
                }
                // The parent keeps all its sub-item lists here; getVirtualWarehouseInfo rebuilds
                // them with only the sub-items it can resolve.
                spuStoreAvailabelStockBatchQueryDTO.setSkuNoWarehouseMps(spuSkuNoWarehouseMps);
                spuStoreAvailabelStockBatchQueryDTO.setSkuWarehouseCentMps(spuSkuWarehouseCentMps);
                spuStoreAvailabelStockBatchQueryDTO.setSkuWarehouseStoreMps(spuSkuWarehouseStoreMps);
                combineMps.add(spuStoreAvailabelStockBatchQueryDTO);
            }
        }
    }

    /**
     * Resolves warehouse ids in four passes: single store-warehouse items, single central items,
     * each serial parent, then each combine parent. Entries are changed in place by setWarehouseId
     * and added to the output lists only when an id is found, so unresolved entries get no result
     * row. The no-warehouse entries of serial and combine parents are passed through unchanged.
     */
    private void getVirtualWarehouseInfo(List<StoreAvailabelStockBatchQueryDTO> skuWarehouseStoreMps, List<StoreAvailabelStockBatchQueryDTO> skuWarehouseCentMps, List<StoreAvailabelStockBatchQueryDTO> spuMps, List<StoreAvailabelStockBatchQueryDTO> smps, List<StoreAvailabelStockBatchQueryDTO> serialSmps, List<StoreAvailabelStockBatchQueryDTO> combineMps, List<StoreAvailabelStockBatchQueryDTO> combineSmps) {
        /**
         * 查询是否绑定虚拟仓id
         * key : storeId   value : 虚拟仓Id
         */
        Map<Long, Long> storeIdAndWarehouseIdMap;
        if (CollectionUtils.isNotEmpty(skuWarehouseStoreMps)) {
            // 查询仓中是否有虚拟仓虚拟id
            List<Long> storeIds = skuWarehouseStoreMps.stream().map(StoreAvailabelStockBatchQueryDTO::getStoreId).collect(Collectors.toList());
            // One relation query covers the store ids of all single store-warehouse items.
            List<ImStoreWarehouseRelationVO> imStoreWarehouseRelationList = imStoreWarehouseRelationManage.listStoreWarehouseRelationByStoreIds(storeIds);
            if (CollectionUtils.isNotEmpty(imStoreWarehouseRelationList)) {
                // toMap has no merge function here, so a store id appearing twice in the relation
                // list throws IllegalStateException. Long.parseLong throws NumberFormatException
                // on a non-numeric virtual warehouse id. Both propagate out of the public method,
                // since this step is outside any try.
                storeIdAndWarehouseIdMap = imStoreWarehouseRelationList.stream().collect(Collectors.toMap(ImStoreWarehouseRelationVO::getStoreId, i -> Long.parseLong(i.getVirtualWarehouseId())));
                // The entries of skuWarehouseStoreMps are changed in place, and smps then holds
                // the same objects, not copies.
                skuWarehouseStoreMps.stream().forEach(i -> {
                    Long warehouseId = storeIdAndWarehouseIdMap.get(i.getStoreId());
                    // Items whose store has no bound virtual warehouse never reach smps and so get
                    // no stock row.
                    if (warehouseId != null) {
                        i.setWarehouseId(warehouseId);
                        smps.add(i);
                    }
                });

            }
        }

        if (CollectionUtils.isNotEmpty(skuWarehouseCentMps)){
            // One query covers all central entries; the returned warehouses are then matched back
            // to the entries by merchant id and code.
            List<ImStoreWarehousePO> imStoreWarehouseList = swManage.listStoreWarehouseByAreaCode(skuWarehouseCentMps);
            if (imStoreWarehouseList != null && !imStoreWarehouseList.isEmpty()) {
                // Made distinct so the size check below counts warehouses, not rows.
                List<Long> warehouseIds = imStoreWarehouseList.stream().map(BasePO::getId).distinct().collect(Collectors.toList());
                // With more than one candidate, the list is narrowed to warehouses linked by
                // channel to the store of the first entry. The narrowed list only decides which
                // warehouse wins when two share a key; it never removes keys from the maps.
                if (warehouseIds.size() > 1) {
                    warehouseIds = imStoreWarehouseChannelMapper.listByWarehouseIdAndStoreId(warehouseIds, skuWarehouseCentMps.get(0).getStoreId()).stream().map(ImStoreWarehouseChannelPO::getStoreWarehouseId).collect(Collectors.toList());
                }
                // Each entry is looked up by province code when it has no area code, otherwise
                // by area code.
                Map<String, Long> merchantIdProvinceCodeAndIdMap;
                Map<String, Long> merchantIdDistrictCodeAndIdMap;
                // Copied into a final local so the merge lambdas can capture it after warehouseIds
                // may have been reassigned.
                List<Long> finalWarehouseIds = warehouseIds;
                // When two warehouses share a merchant-and-code key, the later one wins only if it
                // is in the narrowed list. For example, warehouses 11 and then 12 are both keyed
                // 5_P1. With finalWarehouseIds [12] the key maps to 12; with [11] or an empty list
                // it stays 11.
                merchantIdProvinceCodeAndIdMap = imStoreWarehouseList.stream().collect(Collectors.toMap(i -> i.getMerchantId() + "_" + i.getProvinceCode(), BasePO::getId, (v1, v2) -> {
                                if (finalWarehouseIds.contains(v2)) {
                                    return v2;
                                }
                                return v1;
                            }
                    ));
                // Keyed by the warehouse's district code, which line 326 matches against the
                // request's area code. The merge rule is the same as the province map.
                merchantIdDistrictCodeAndIdMap = imStoreWarehouseList.stream().collect(Collectors.toMap(i -> i.getMerchantId() + "_" + i.getDistrictCode(), BasePO::getId, (v1, v2) -> {
                                if (finalWarehouseIds.contains(v2)) {
                                    return v2;
                                }
                                return v1;
                            }
                    ));
                // Keys are built by string concatenation, so a null merchant id or code becomes
                // the text null in the key instead of throwing.
                skuWarehouseCentMps.stream().forEach(i -> {
                    Long id;
                    if (StringUtils.isBlank(i.getAreaCode())) {
                        id = merchantIdProvinceCodeAndIdMap.get(i.getMerchantId() + "_" + i.getProvinceCode());
                    } else {
                        id = merchantIdDistrictCodeAndIdMap.get(i.getMerchantId() + "_" + i.getAreaCode());
                    }
                    // Unmatched entries get no warehouse id and no result row.
                    if (id != null) {
                        i.setWarehouseId(id);
                        smps.add(i);
                    }
                });
            }
        }

        // 系列品
        if (CollectionUtils.isNotEmpty(spuMps)) {
            // Each serial parent is rebuilt into a new entry holding only its resolved children;
            // the parent's type of product is not copied over.
            for (StoreAvailabelStockBatchQueryDTO storeAvailabelStockBatchQueryDTO : spuMps) {
                StoreAvailabelStockBatchQueryDTO storeAvailabelStock = new StoreAvailabelStockBatchQueryDTO();
                storeAvailabelStock.setItemId(storeAvailabelStockBatchQueryDTO.getItemId());
                storeAvailabelStock.setMerchantId(storeAvailabelStockBatchQueryDTO.getMerchantId());
                storeAvailabelStock.setStoreId(storeAvailabelStockBatchQueryDTO.getStoreId());
                storeAvailabelStock.setChannelCode(storeAvailabelStockBatchQueryDTO.getChannelCode());
                storeAvailabelStock.setParentId(storeAvailabelStockBatchQueryDTO.getParentId());
                if (CollectionUtils.isNotEmpty(storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps())) { //虚拟仓的所有id
                    List<Long> storeIds = storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps().stream().map(StoreAvailabelStockBatchQueryDTO::getStoreId).collect(Collectors.toList());
                    // Queried separately for each parent, so a batch with many serial items makes
                    // one relation query per item.
                    List<ImStoreWarehouseRelationVO> imStoreWarehouseRelationList = imStoreWarehouseRelationManage.listStoreWarehouseRelationByStoreIds(storeIds);
                    if (CollectionUtils.isNotEmpty(imStoreWarehouseRelationList)) {
                        // Unlike the single-item pass, the ids stay strings in this map and are
                        // parsed only when a child matches; a duplicate store id still makes toMap
                        // throw.
                        Map<Long, String> storeIdAndVirtualWarehouseIdMap = imStoreWarehouseRelationList.stream().collect(Collectors.toMap(ImStoreWarehouseRelationVO::getStoreId, ImStoreWarehouseRelationVO::getVirtualWarehouseId));
                        storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps().stream().forEach(i -> {
                            String warehouseId = storeIdAndVirtualWarehouseIdMap.get(i.getStoreId());
                            if (warehouseId != null) {
                                i.setWarehouseId(Long.parseLong(warehouseId));
                                storeAvailabelStock.getSkuWarehouseStoreMps().add(i);
                            }
                        });
                    }
                }
                // Central children are resolved with one warehouse query per parent.
                if (CollectionUtils.isNotEmpty(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps())) {
                    List<ImStoreWarehousePO> imStoreWarehouseList = swManage.listStoreWarehouseByAreaCode(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps());
                    if (CollectionUtils.isNotEmpty(imStoreWarehouseList)) {
                        List<Long> warehouseIds = imStoreWarehouseList.stream().map(BasePO::getId).distinct().collect(Collectors.toList());
                        // Same narrowing as in the single-item pass, using the store of this
                        // parent's first central child.
                        if (warehouseIds.size() > 1) {
                            warehouseIds = imStoreWarehouseChannelMapper.listByWarehouseIdAndStoreId(warehouseIds, storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps().get(0).getStoreId()).stream().map(ImStoreWarehouseChannelPO::getStoreWarehouseId).collect(Collectors.toList());
                        }
                        // The match mode is taken from the first central child and applied to
                        // every child of this parent. The map below is keyed by that one code
                        // only, so a child that lacks the chosen code matches nothing.
                        boolean isProvinceCode = StringUtils.isBlank(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps().get(0).getAreaCode());
                        Map<String, Long> merchantIdDistrictCodeAndIdMap;
                        List<Long> finalWarehouseIds = warehouseIds;
                        // Despite its name, the map built in this branch is keyed by province
                        // code.
                        if (isProvinceCode) {
                            merchantIdDistrictCodeAndIdMap = imStoreWarehouseList.stream().collect(Collectors.toMap(i -> i.getMerchantId() + "_" + i.getProvinceCode(), BasePO::getId, (v1, v2) -> {
                                        if (finalWarehouseIds.contains(v2)) {
                                            return v2;
                                        }
                                        return v1;
                                    }
                            ));
                        } else {
                            merchantIdDistrictCodeAndIdMap = imStoreWarehouseList.stream().collect(Collectors.toMap(i -> i.getMerchantId() + "_" + i.getDistrictCode(), BasePO::getId, (v1, v2) -> {
                                        if (finalWarehouseIds.contains(v2)) {
                                            return v2;
                                        }
                                        return v1;
                                    }
                            ));
                        }
                        storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps().stream().forEach(i -> {
                            Long id;
                            if (isProvinceCode) {
                                id = merchantIdDistrictCodeAndIdMap.get(i.getMerchantId() + "_" + i.getProvinceCode());
                            } else {
                                id = merchantIdDistrictCodeAndIdMap.get(i.getMerchantId() + "_" + i.getAreaCode());
                            }
                            if (id != null) {
                                i.setWarehouseId(id);
                                storeAvailabelStock.getSkuWarehouseCentMps().add(i);
                            }
                        });
                    }
                }
                // No-warehouse children need no resolution and keep their -1 warehouse id.
                if (CollectionUtils.isNotEmpty(storeAvailabelStockBatchQueryDTO.getSkuNoWarehouseMps())) {
                    storeAvailabelStock.getSkuNoWarehouseMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuNoWarehouseMps());
                }
                // Added even when no child resolved, leaving empty lists that getStoreStockNumInfo
                // skips.
                serialSmps.add(storeAvailabelStock);
            }
        }

        // Combine parents go through the same three steps as serial parents; the rebuilt entry
        // carries no parentId.
        if (CollectionUtils.isNotEmpty(combineMps)) {
            for (StoreAvailabelStockBatchQueryDTO storeAvailabelStockBatchQueryDTO : combineMps) {
                StoreAvailabelStockBatchQueryDTO storeAvailabelStock = new StoreAvailabelStockBatchQueryDTO();
                storeAvailabelStock.setItemId(storeAvailabelStockBatchQueryDTO.getItemId());
                storeAvailabelStock.setStoreId(storeAvailabelStockBatchQueryDTO.getStoreId());
                storeAvailabelStock.setMerchantId(storeAvailabelStockBatchQueryDTO.getMerchantId());
                storeAvailabelStock.setChannelCode(storeAvailabelStockBatchQueryDTO.getChannelCode());
                if (CollectionUtils.isNotEmpty(storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps())) { //虚拟仓的所有id
                    List<Long> storeIds = storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps().stream().map(StoreAvailabelStockBatchQueryDTO::getStoreId).collect(Collectors.toList());
                    List<ImStoreWarehouseRelationVO> imStoreWarehouseRelationVOS = imStoreWarehouseRelationManage.listStoreWarehouseRelationByStoreIds(storeIds);
                    if (CollectionUtils.isNotEmpty(imStoreWarehouseRelationVOS)) {
                        Map<Long, String> storeIdAndVirtualWarehouseIdMap = imStoreWarehouseRelationVOS.stream().collect(Collectors.toMap(ImStoreWarehouseRelationVO::getStoreId, ImStoreWarehouseRelationVO::getVirtualWarehouseId));
                        storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps().stream().forEach(i -> {
                            String warehouseId = storeIdAndVirtualWarehouseIdMap.get(i.getStoreId());
                            if (warehouseId != null) {
                                i.setWarehouseId(Long.parseLong(warehouseId));
                                storeAvailabelStock.getSkuWarehouseStoreMps().add(i);
                            }
                        });
                    }
                }
                if (CollectionUtils.isNotEmpty(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps())) {
                    List<ImStoreWarehousePO> imStoreWarehousePOS = swManage.listStoreWarehouseByAreaCode(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps());
                    if (CollectionUtils.isNotEmpty(imStoreWarehousePOS)) {
                        List<Long> warehouseIds = imStoreWarehousePOS.stream().map(BasePO::getId).distinct().collect(Collectors.toList());
                        if (warehouseIds.size() > 1) {
                            warehouseIds = imStoreWarehouseChannelMapper.listByWarehouseIdAndStoreId(warehouseIds, storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps().get(0).getStoreId()).stream().map(ImStoreWarehouseChannelPO::getStoreWarehouseId).collect(Collectors.toList());
                        }
                        // The first sub-item's code stands for all of them, since buildData gave
                        // every central sub-item of a combine parent that parent's codes.
                        boolean isProvinceCode = StringUtils.isBlank(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps().get(0).getAreaCode());
                        Map<String, Long> merchantIdDistrictCodeAndIdMap;
                        List<Long> finalWarehouseIds = warehouseIds;
                        if (isProvinceCode) {
                            merchantIdDistrictCodeAndIdMap = imStoreWarehousePOS.stream().collect(Collectors.toMap(i -> i.getMerchantId() + "_" + i.getProvinceCode(), BasePO::getId, (v1, v2) -> {
                                        if (finalWarehouseIds.contains(v2)) {
                                            return v2;
                                        }
                                        return v1;
                                    }
                            ));
                        } else {
                            merchantIdDistrictCodeAndIdMap = imStoreWarehousePOS.stream().collect(Collectors.toMap(i -> i.getMerchantId() + "_" + i.getDistrictCode(), BasePO::getId, (v1, v2) -> {
                                        if (finalWarehouseIds.contains(v2)) {
                                            return v2;
                                        }
                                        return v1;
                                    }
                            ));
                        }
                        storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps().stream().forEach(i -> {
                            Long id;
                            if (isProvinceCode) {
                                id = merchantIdDistrictCodeAndIdMap.get(i.getMerchantId() + "_" + i.getProvinceCode());
                            } else {
                                id = merchantIdDistrictCodeAndIdMap.get(i.getMerchantId() + "_" + i.getAreaCode());
                            }
                            if (id != null) {
                                i.setWarehouseId(id);
                                storeAvailabelStock.getSkuWarehouseCentMps().add(i);
                            }
                        });
                    }
                }
                // This list may hold the combine parent itself when buildData added it for combine
                // types 0 and 2.
                if (CollectionUtils.isNotEmpty(storeAvailabelStockBatchQueryDTO.getSkuNoWarehouseMps())) {
                    storeAvailabelStock.getSkuNoWarehouseMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuNoWarehouseMps());
                }
                // Added even when nothing resolved; such parents are skipped when stock is read.
                combineSmps.add(storeAvailabelStock);
            }
        }

    }

    /**
     * Reads stock for all single items in one batch, then for each serial and each combine parent
     * in a batch of its own, and maps the rows to result DTOs. Any exception inside, including one
     * from a stock read, is logged and makes the whole result null, dropping the rows already
     * collected.
     */
    private List<StoreAvailableStockNumDTO> getStoreStockNumInfo(List<StoreAvailabelStockBatchQueryDTO> smps, List<StoreAvailabelStockBatchQueryDTO> serialSmps,
                                                                 List<StoreAvailabelStockBatchQueryDTO> combineSmps, List<StoreAvailabelStockBatchQueryDTO> skuNoWarehouseMps) {
        StoreAvailableStockNumDTO storeAvailableStockNumDTO;
        List<ImVirtualChannelStockVO> imVirtualChannelStockList;
        List<StoreAvailableStockNumDTO> storeAvailableStockNumList;
        try {
            storeAvailableStockNumList = new ArrayList<>();
            // 单品,c2m库存查询
            if (CollectionUtils.isNotEmpty(skuNoWarehouseMps) || CollectionUtils.isNotEmpty(smps)) {
                // Appends the no-warehouse items to the caller's smps list, so one stock read
                // covers both groups; the list passed in is modified.
                smps.addAll(skuNoWarehouseMps);
                // The warehouse id is carried in StockQueryDTO, but getImVirtualChannelStockList
                // builds its stock request from the item id only; it reads the rows' other fields
                // by item and warehouse id.
                List<StockQueryDTO> param = smps.stream().map(item -> new StockQueryDTO(item.getItemId(), item.getWarehouseId())).collect(Collectors.toList());
                // Runs when either group is non-empty; smps is never null here because the public
                // method creates it.
                imVirtualChannelStockList = getImVirtualChannelStockList(param);

                for(ImVirtualChannelStockVO imVirtualChannelStockVO : imVirtualChannelStockList){
                    // Fields other than item id and stock come from the matched store stock row.
                    // When no row matched, only the item id and stock number were set by
                    // getImVirtualChannelStockList.
                    storeAvailableStockNumDTO = new StoreAvailableStockNumDTO();
                    storeAvailableStockNumDTO.setItemId(imVirtualChannelStockVO.getItemId());
                    storeAvailableStockNumDTO.setMerchantId(imVirtualChannelStockVO.getMerchantId());
                    storeAvailableStockNumDTO.setProductId(imVirtualChannelStockVO.getProductId());
                    storeAvailableStockNumDTO.setStoreId(imVirtualChannelStockVO.getStoreId());
                    storeAvailableStockNumDTO.setStoreName(imVirtualChannelStockVO.getStoreName());
                    storeAvailableStockNumDTO.setStoreCode(imVirtualChannelStockVO.getStoreCode());
                    storeAvailableStockNumDTO.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
                    storeAvailableStockNumDTO.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
                    storeAvailableStockNumDTO.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
                    // The stock reported is the actual available number set in
                    // getImVirtualChannelStockList, which is the stock service's virtual available
                    // number.
                    storeAvailableStockNumDTO.setVirtualAvailableStockNum(imVirtualChannelStockVO.getActualAvailableStockNum());
                    storeAvailableStockNumList.add(storeAvailableStockNumDTO);
                }
            }

            // 系列品库存查询
            if (CollectionUtils.isNotEmpty(serialSmps)) {
                for (StoreAvailabelStockBatchQueryDTO storeAvailabelStockBatchQueryDTO : serialSmps) {
                    // Collects all resolved children into one query list, ordered no-warehouse,
                    // central, store; the combine pass orders them no-warehouse, store, central.
                    storeAvailabelStockBatchQueryDTO.getSkuQueryMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuNoWarehouseMps());
                    storeAvailabelStockBatchQueryDTO.getSkuQueryMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps());
                    storeAvailabelStockBatchQueryDTO.getSkuQueryMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps());
                    // A serial parent whose children all failed to resolve is skipped, with no row
                    // and no log entry.
                    if (CollectionUtils.isEmpty(storeAvailabelStockBatchQueryDTO.getSkuQueryMps())) {
                        continue;
                    }
                    List<StockQueryDTO> param = storeAvailabelStockBatchQueryDTO.getSkuQueryMps().stream().map(item -> new StockQueryDTO(item.getItemId(), item.getWarehouseId())).collect(Collectors.toList());
                    List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = getImVirtualChannelStockList(param);
                    if (CollectionUtils.isNotEmpty(imVirtualChannelStockVOList)) {
                        for(ImVirtualChannelStockVO imVirtualChannelStockVO : imVirtualChannelStockVOList){
                            StoreAvailableStockNumDTO spuStoreAvailableStockNumDTO = new StoreAvailableStockNumDTO();
                            spuStoreAvailableStockNumDTO.setItemId(imVirtualChannelStockVO.getItemId());
                            spuStoreAvailableStockNumDTO.setStoreId(storeAvailabelStockBatchQueryDTO.getStoreId());
                            spuStoreAvailableStockNumDTO.setMerchantId(storeAvailabelStockBatchQueryDTO.getMerchantId());
                            // Serial rows report the serial parent's id as product id and take
                            // store and merchant from the parent entry, not from the stock row.
                            spuStoreAvailableStockNumDTO.setProductId(storeAvailabelStockBatchQueryDTO.getParentId());
                            spuStoreAvailableStockNumDTO.setStoreCode(imVirtualChannelStockVO.getStoreCode());
                            spuStoreAvailableStockNumDTO.setStoreName(imVirtualChannelStockVO.getStoreName());
                            spuStoreAvailableStockNumDTO.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
                            spuStoreAvailableStockNumDTO.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
                            spuStoreAvailableStockNumDTO.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
                            spuStoreAvailableStockNumDTO.setVirtualAvailableStockNum(imVirtualChannelStockVO.getActualAvailableStockNum());
                            storeAvailableStockNumList.add(spuStoreAvailableStockNumDTO);
                        }
                    } else {
                        // Only the serial pass logs when a stock read returns nothing; the combine
                        // pass skips such parents without logging.
                        logger.warn("子品库存未查询到,对应入参信息为:{}", JsonUtils.objectToJsonString(storeAvailabelStockBatchQueryDTO.getSkuQueryMps()));
                    }
                }
            }

            // 组合品库存查询
            if (CollectionUtils.isNotEmpty(combineSmps)) {
                for (StoreAvailabelStockBatchQueryDTO storeAvailabelStockBatchQueryDTO : combineSmps) {
                    storeAvailabelStockBatchQueryDTO.getSkuQueryMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuNoWarehouseMps());
                    storeAvailabelStockBatchQueryDTO.getSkuQueryMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuWarehouseStoreMps());
                    storeAvailabelStockBatchQueryDTO.getSkuQueryMps().addAll(storeAvailabelStockBatchQueryDTO.getSkuWarehouseCentMps());
                    if (CollectionUtils.isEmpty(storeAvailabelStockBatchQueryDTO.getSkuQueryMps())) {
                        continue;
                    }
                    List<StockQueryDTO> param = storeAvailabelStockBatchQueryDTO.getSkuQueryMps().stream().map(item -> new StockQueryDTO(item.getItemId(), item.getWarehouseId())).collect(Collectors.toList());
                    List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = getImVirtualChannelStockList(param);
                    if (CollectionUtils.isNotEmpty(imVirtualChannelStockVOList)) {
                        for(ImVirtualChannelStockVO imVirtualChannelStockVO : imVirtualChannelStockVOList){
                            StoreAvailableStockNumDTO spuStoreAvailableStockNumDTO = new StoreAvailableStockNumDTO();
                            spuStoreAvailableStockNumDTO.setItemId(imVirtualChannelStockVO.getItemId());
                            spuStoreAvailableStockNumDTO.setStoreId(storeAvailabelStockBatchQueryDTO.getStoreId());
                            spuStoreAvailableStockNumDTO.setMerchantId(storeAvailabelStockBatchQueryDTO.getMerchantId());
                            // Combine rows take the product id from the stock row, unlike serial
                            // rows, which use the parent id.
                            spuStoreAvailableStockNumDTO.setProductId(imVirtualChannelStockVO.getProductId());
                            spuStoreAvailableStockNumDTO.setStoreCode(imVirtualChannelStockVO.getStoreCode());
                            spuStoreAvailableStockNumDTO.setStoreName(imVirtualChannelStockVO.getStoreName());
                            spuStoreAvailableStockNumDTO.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
                            spuStoreAvailableStockNumDTO.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
                            spuStoreAvailableStockNumDTO.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
                            spuStoreAvailableStockNumDTO.setVirtualAvailableStockNum(imVirtualChannelStockVO.getActualAvailableStockNum());
                            storeAvailableStockNumList.add(spuStoreAvailableStockNumDTO);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Logged through both the exception factory and the class logger before null is
            // returned.
            OdyExceptionFactory.log(e);
            logger.error("获取店铺库存信息异常", e);
            return null;
        }
        return storeAvailableStockNumList;
    }

    /**
     * Builds one stock request entry per query, putting the item id in productId and turning on
     * all three result switches. It reads the stock map from ProductStockUtil and joins it with
     * the store stock rows from stockManage by item id. The output has one VO per key of the stock
     * map, so an item the stock service does not return produces nothing even when a store stock
     * row exists.
     */
    private List<ImVirtualChannelStockVO> getImVirtualChannelStockList(List<StockQueryDTO> param) {
        StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();
        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
        storeProductStockResultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        storeProductStockResultSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE);
        storeProductStockDTO.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        param.forEach(item -> {
            StoreProductStockDTO.StoreProductStock storeProductStock = new StoreProductStockDTO.StoreProductStock();
            // Duplicate queries give duplicate request entries, but the returned map holds each
            // item key once, so each item yields at most one output row.
            storeProductStock.setProductId(item.getItemId());
            storeProductStockList.add(storeProductStock);
        });
        storeProductStockDTO.setStoreProductStockList(storeProductStockList);
        Map<Long, StoreProductStockVO> storeProductStock = ProductStockUtil.getStoreProductStock(storeProductStockDTO);
        // Rows are keyed by item id alone and a repeated item id keeps the first row. So item 9
        // stocked in warehouses 3 and 4 yields only whichever row stockManage returned first.
        Map<Long, ImVirtualChannelStockVO> storeStockRows = stockManage.listStoreStockByItemIdAndWarehouseId(param).stream().collect(Collectors.toMap(ImVirtualChannelStockVO::getItemId, i -> i, (v1, v2) -> v1));
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = new ArrayList<>();
        storeProductStock.forEach((k, v) -> {
            // Reuses and changes the store stock row when there is one; otherwise a VO from the
            // no-argument constructor is filled with just the item id and stock number.
            ImVirtualChannelStockVO imVirtualChannelStockVO = storeStockRows.getOrDefault(k, new ImVirtualChannelStockVO());
            imVirtualChannelStockVO.setItemId(k);
            // Each row is the item's store stock row of the queried warehouse (merchant, product, store and warehouse), where
            // there is one, with the available stock, which the rows' readers take as actual available stock.
            imVirtualChannelStockVO.setActualAvailableStockNum(v.getVirtualAvailableStockNum());
            imVirtualChannelStockVOList.add(imVirtualChannelStockVO);
        });
        return imVirtualChannelStockVOList;

    }

}
