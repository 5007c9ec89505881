/*
 * Exports mall store product rows page by page. It fills in the store price, merchant price, store
 * stock and merchant stock, then works out whether each product can be sold. The rows are first
 * turned into DTOs, and one pass sorts their IDs into a price list and into warehouse and
 * non-warehouse stock lists by warehouse type, combine type and stock strategy. It then makes one
 * price lookup and two stock lookups for the whole page. A second pass copies the looked-up values
 * onto each DTO. The DTOs are turned back into maps to become export items.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.MdtProductMapper;
import com.calvatro.product.business.manage.mp.product.impl.ProductManageImpl;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.MdtQueryStoreProductListDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.response.MdtQueryStoreProductListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * @description 微商城商品导出
 */
@Component
public class MdtExportHandler extends DataTaskExportHandler<DataExportItem> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private MdtProductMapper mdtProductMapper;
    @Resource
    private ProductManageImpl productManage;

    @Resource
    private StockManage stockManage;



    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // PageHelper binds to the next query on this thread, which is listMapBySql. false skips
        // the count query.
        PageHelper.offsetPage(start, limit, false);
        List<DataExportItem> results = Lists.newArrayList();
        List<Map<String, Object>> list = this.mdtProductMapper.listMapBySql(param.getSelectSql(), param.getParameters());
        if (CollectionUtils.isEmpty(list)) {
            return results;
        }
        // Rows become DTOs so the rules below can use typed getters. They are turned back into
        // maps at the end.
        List<MdtQueryStoreProductListDTO> mdtQueryStoreProductListDTOS = (List)BeanUtils.map2Bean(list, MdtQueryStoreProductListDTO.class, null);
        List<Long> merchantProductPriceIds = Lists.newArrayList();
        List<Long> noWarehouseProductIds = Lists.newArrayList();
        List<Long> warehouseProductIds = Lists.newArrayList();
        // Sorts IDs into lookup lists. Example: id 10, refId 20, warehouse type 0, stock strategy
        // "2" and merchantProductId 30 put 10 and 20 in the warehouse list, 30 in the
        // non-warehouse list, and 20 and 10 in the price list. Warehouse type 1 adds its id only
        // when combineType is null, 0 or 2.
        mdtQueryStoreProductListDTOS.forEach(item -> {
            if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_1, item.getWarehouseType())) {
                //子品、独立品、销售品
                if (item.getCombineType() == null || Objects.equals(item.getCombineType(), MpTypeConstant.COMBINE_TYPE_0) || Objects.equals(item.getCombineType(), MpTypeConstant.COMBINE_TYPE_2)) {
                    noWarehouseProductIds.add(item.getId());
                    //独立品
                    if ("2".equals(item.getStockStrategy())) {
                        noWarehouseProductIds.add(item.getMerchantProductId());
                    }
                }
            } else if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_0, item.getWarehouseType())) {
                //有仓库的商品
                warehouseProductIds.add(item.getId());
                if (item.getRefId() != null) {
                    warehouseProductIds.add(item.getRefId());
                }
                //独立品
                if ("2".equals(item.getStockStrategy())) {
                    noWarehouseProductIds.add(item.getMerchantProductId());
                }
            }

            if (item.getRefId() != null) {
                merchantProductPriceIds.add(item.getRefId());
            }
            merchantProductPriceIds.add(item.getId());
        });
        BigDecimal minPrice = new BigDecimal("0");
        List<MdtQueryStoreProductListResponse> response = new ArrayList<>();
        // Several rows can share a refId, so the price IDs are deduplicated before the lookup.
        List<Long> distinctProductPriceIds = merchantProductPriceIds.stream().distinct().collect(Collectors.toList());
        Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = this.productManage.getNormalPriceMap(distinctProductPriceIds);

        // Real stock is looked up for warehouse products and virtual stock for the rest. Both
        // results are keyed by product ID.
        Map<Long, ImVirtualChannelStockVO> realStockMap = stockManage.getStoreStockMap(warehouseProductIds, MpTypeConstant.MP_WAREHOUSE_TYPE_0);
        Map<Long, ImVirtualChannelStockVO> virtualStockMap = stockManage.getStoreStockMap(noWarehouseProductIds, MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        for (MdtQueryStoreProductListDTO mdtQueryStoreProductListDTO : mdtQueryStoreProductListDTOS) {
            //商城价格
            if (Objects.equals(mdtQueryStoreProductListDTO.getTypeOfProduct(), 0) || Objects.equals(mdtQueryStoreProductListDTO.getTypeOfProduct(), 4)) {
                //填充商城价
                if (Objects.equals(mdtQueryStoreProductListDTO.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_3.getCode())
                        || Objects.equals(mdtQueryStoreProductListDTO.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode())) {
                    // Price levels 3 and 4 take the store price from the refId entry. Every other
                    // level takes it from the row's own id entry.
                    if (normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId()) != null) {
                        //设置商城价格
                        mdtQueryStoreProductListDTO.setStoreProductPrice(normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId()).getSalePriceWithTax());
                    }
                } else {
                    if (normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getId()) != null) {
                        //设置商城价格
                        mdtQueryStoreProductListDTO.setStoreProductPrice(normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getId()).getSalePriceWithTax());
                    }
                }
                //商品价格
                if (null != normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId())) {
                    mdtQueryStoreProductListDTO.setMerchantProductPrice(normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId()).getSalePriceWithTax());
                }
            }
            //商城库存
            if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_1, mdtQueryStoreProductListDTO.getWarehouseType())) {
                //子品
                if (mdtQueryStoreProductListDTO.getCombineType() == null || Objects.equals(mdtQueryStoreProductListDTO.getCombineType(), MpTypeConstant.COMBINE_TYPE_0) || Objects.equals(mdtQueryStoreProductListDTO.getCombineType(), MpTypeConstant.COMBINE_TYPE_2)) {
                    //设置商城库存
                    if (null != virtualStockMap.get(mdtQueryStoreProductListDTO.getId())) {
                        // longValue drops the fraction, so a stock of 12.7 exports as 12.
                        mdtQueryStoreProductListDTO.setStoreStock(virtualStockMap.get(mdtQueryStoreProductListDTO.getId()).getVirtualStockNum().longValue());
                    }
                }
            } else if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_0, mdtQueryStoreProductListDTO.getWarehouseType())) {
                if (null != realStockMap.get(mdtQueryStoreProductListDTO.getId())) {
                    mdtQueryStoreProductListDTO.setStoreStock(realStockMap.get(mdtQueryStoreProductListDTO.getId()).getVirtualStockNum().longValue());
                }
                //设置商品库存
                if (null != realStockMap.get(mdtQueryStoreProductListDTO.getRefId())) {
                    mdtQueryStoreProductListDTO.setMerchantStock(realStockMap.get(mdtQueryStoreProductListDTO.getRefId()).getVirtualStockNum().longValue());
                }
            }
            //独立品库存
            if ("2".equals(mdtQueryStoreProductListDTO.getStockStrategy()) && null != virtualStockMap.get(mdtQueryStoreProductListDTO.getRefId())) {
                mdtQueryStoreProductListDTO.setMerchantStock(virtualStockMap.get(mdtQueryStoreProductListDTO.getRefId()).getVirtualStockNum().longValue());
            }

            //判断是否可售
            if (mdtQueryStoreProductListDTO.getCanSaleType().equals("0")) {
                if (null == mdtQueryStoreProductListDTO.getStoreProductPrice() || mdtQueryStoreProductListDTO.getStoreProductPrice().compareTo(minPrice) == 0) {
                    mdtQueryStoreProductListDTO.setCanSaleType("1");
                }
            }
            response.add(mdtQueryStoreProductListDTO);

        }
        List<Map<String, Object>> resList=new ArrayList<>();
        // Turns the finished DTOs back into maps so they can be wrapped as export items.
        BeanUtils.bean2Map(response,resList,null);
        resList.stream().forEach(item -> results.add(DataExportItem.of(item)));
        return results;
    }

    @Override
    protected IDataStorage getDataStorage() {
        return this.dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return this.dataExportAware;
    }

    @Override
    public String getExportType() {
        return "mdtExport";
    }

}
