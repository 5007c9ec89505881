/*
 * Writes a prepared combination-product import batch into the database. The single method pulls
 * nine ready-built lists of persistence objects from the import DTO. Only when eight of them are
 * non-empty does it insert each list through its own mapper's batchAdd. It then derives
 * product-info extension rows from the product infos and hands the products to ProductExtManage
 * for their extension records. The DTO supplies all row data; this class only persists it and
 * derives the extension rows.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.ProductInfoExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.CombineMpImportManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.model.dto.mp.CombineImportDTO;
import com.calvatro.product.model.po.ProductInfoExtPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.util.BeanUtils;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CombineMpImportManageImpl implements CombineMpImportManage {
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ProductInfoMapper productInfoMapper;
    @Autowired
    private ProductCombineGroupMapper mpCombineGroupMapper;
    @Autowired
    private ProductCombineMapper mpCombineMapper;
    @Autowired
    private MpPurchaseControlMapper mpPurchaseControlMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;
    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;
    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;
    @Resource
    private ProductInfoExtMapper productInfoExtMapper;
    @Resource
    private ProductExtManage productExtManage;

    /**
     * Callers must fill the DTO completely: the lists are inserted as given, with no check on
     * their contents beyond emptiness. Nothing is returned, so a skipped batch is not reported to
     * the caller.
     */
    @Override
    public void creatCombineMpWithTx(CombineImportDTO combineImportDTO) {
        // 1.新增商家SPU表
        List<ProductPO> products = combineImportDTO.getProducts();
        // 2.新增MP表
        List<MerchantProductPO> merchantProducts = combineImportDTO.getMerchantProducts();
        // 3.采购控制数据
        List<MpPurchaseControlPO> mpPurchaseControls = combineImportDTO.getMpPurchaseControls();
        // 4.入库状态数据、产品信息
        List<ProductInfoPO> productInfos = combineImportDTO.getProductInfos();
        // 5.默认子组合
        List<ProductCombineGroupPO> mpCombineGroups = combineImportDTO.getMpCombineGroups();
        // 6.入库MP组合
        List<ProductCombine> mpCombines = combineImportDTO.getMpCombines();
        // 7.价格商品MP表
        List<MerchantProductPricePO> merchantProductPrices = combineImportDTO.getMerchantProductPrices();
        // 8.价格商品表
        List<MerchantProductPricesPO> merchantProductPricesPOS = combineImportDTO.getMerchantProductPricesPOS();
        //9.计量单位表
        List<MpCalcUnitPO> mpCalcUnits = combineImportDTO.getMpCalcUnits();
        // Guard on eight lists: if any one of them is null or empty, the method does nothing at
        // all, with no partial insert and no exception. The merchantProductPricesPOS list is not
        // part of this check.
        if (CollectionUtils.isNotEmpty(merchantProducts) && CollectionUtils.isNotEmpty(mpPurchaseControls)  && CollectionUtils.isNotEmpty(products) && CollectionUtils.isNotEmpty(productInfos)
        && CollectionUtils.isNotEmpty(mpCombineGroups) && CollectionUtils.isNotEmpty(mpCombines) && CollectionUtils.isNotEmpty(merchantProductPrices)
        && CollectionUtils.isNotEmpty(mpCalcUnits)) {//入库非空校验
            // Inserts run one table per call in this fixed order, each list wrapped in a
            // BatchInsertParam. An exception from any mapper stops the remaining inserts and the
            // extension steps below.
            newMerchantProductMapper.batchAdd(new BatchInsertParam(merchantProducts));
            productMapper.batchAdd(new BatchInsertParam(products));
            mpPurchaseControlMapper.batchAdd(new BatchInsertParam(mpPurchaseControls));
            productInfoMapper.batchAdd(new BatchInsertParam(productInfos));
            mpCombineGroupMapper.batchAdd(new BatchInsertParam(mpCombineGroups));
            mpCombineMapper.batchAdd(new BatchInsertParam(mpCombines));
            merchantProductPricesMapper.batchAdd(new BatchInsertParam(merchantProductPricesPOS));
            merchantProductPriceMapper.batchAdd(new BatchInsertParam(merchantProductPrices));
            mpCalcUnitMapper.batchAdd(new BatchInsertParam(mpCalcUnits));
            // One extension row per product info, built after productInfoMapper.batchAdd, so each
            // row takes the id that the info object holds at that point as its productInfoId.
            List<ProductInfoExtPO> extList = productInfos.stream().map(item -> {
                ProductInfoExtPO extPO = new ProductInfoExtPO();
                // Only the plain space character is stripped, so "维生素 C片" becomes "维生素C片". Tabs
                // and full-width spaces stay.
                extPO.setChineseNameExt(item.getChineseName().replaceAll(" ", ""));
                extPO.setMedicalStandardExt(item.getMedicalStandard());
                extPO.setMedicalManufacturerExt(item.getMedicalManufacturer());
                extPO.setProductInfoId(item.getId());
                return extPO;
            }).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(extList)) {
                productInfoExtMapper.batchAdd(new BatchInsertParam(extList));
            }

            //新增商品扩展表反查
            List<ProductPO> productList = BeanUtils.copyList(products, ProductPO.class);
            // The extension-record step receives the list that BeanUtils.copyList builds from
            // products, not the list passed to productMapper.
            productExtManage.batchAddMpExtRecord(productList);


        }
    }

}
