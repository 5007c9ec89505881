/*
 * Turns an uploaded workbook into new products. The rows are parsed with a template chosen by the
 * product type and its sub-type, and each row is then checked and converted into a product edit VO
 * by the superclass helpers. Rows of series products that share a product code are folded into one
 * VO. Each VO is then saved on its own, and errors from parsing, validation and saving are
 * gathered into one map keyed by row. For one data type, when the switch is on, the ids of the
 * saved products are published as an auto-dispatch event.
 */
package com.calvatro.product.business.manage.mp.batchimport;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.facade.ouser.dto.SupplierOutDTO;
import com.calvatro.product.business.manage.mp.batchimport.common.AbstractImportCreateMp;
import com.calvatro.product.business.manage.mp.batchimport.common.ProductTypeConfigService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.PlatformProductAutoDispatchEvent;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.dto.mp.ImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpOutDTO;
import com.calvatro.product.model.dto.mp.ImportTaskContentDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.TemplateConfigVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditItemVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.project.support.config.switcher.Switcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 批量新建商品
 */
@Service("commonImportCreateMp")
public class CommonImportCreateMp extends AbstractImportCreateMp {

   private final static Logger LOGGER = LoggerFactory.getLogger(CommonImportCreateMp.class);

    @Resource
    private ProductManage productManage;

    @Resource
    private Switcher switcher;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private OscRpcService oscRpcService;
    @Resource
    private ProductTypeConfigService productTypeConfigService;


    /**
     * Parse errors are recorded, and those rows are skipped. The save step runs only when at least
     * one edit VO was built, and the result is always produced from the collected error map.
     */
    @Override
    public ImportCreateMpOutDTO handle(ImportCreateMpInDTO importCreateMpInDTO) {
        // Validates the category and the attribute names first, so a bad request throws before any
        // row is handled.
        List<ImportCreateMpExcelDTO> mpExcelList = this.resolve(importCreateMpInDTO);
        // Parse errors are keyed by the 1-based list position (i+1), while save failures use the
        // VO's own row number; both kinds share this map.
        Map<Integer,String> rowNum2ErrMsg = new HashMap<>();

        List<ProductEditVO> productEditVOS = new ArrayList<>();
        // These accumulators live across the whole loop and are passed into validate and buildData
        // on every row.
        Set<String> codeSet = new HashSet<>();
        Map<String, SupplierOutDTO> supplierMap = new HashMap<>();
        Map<String, Long> codeCategoryMapping = new HashMap<>();
        Set<String> barCodeSet = new HashSet<>();
        // Holds only the ids of products whose save returned without an exception.
        List<Long> productIds = Lists.newArrayList();
        for (int i = 0; i < mpExcelList.size(); i++) {
            ImportCreateMpExcelDTO excelDTO = mpExcelList.get(i);
            // 已经发现异常时,就没有必要再去循环判断异常
            if (excelDTO.getErrorMsg() != null) {
                rowNum2ErrMsg.put(i+1,excelDTO.getErrorMsg());
                continue;
            }

            // A new list is created for each row, so barcodes are never carried from one row into
            // the next row's validation.
            List<String> barCodeList = new ArrayList<>();
            MerchantProductDTO merchantProductDTO = super.validate(excelDTO,importCreateMpInDTO,codeSet,rowNum2ErrMsg,barCodeList,supplierMap,codeCategoryMapping);

            // Appends to productEditVOS and barCodeSet, both of which are shared across rows.
            super.buildData(excelDTO,importCreateMpInDTO,merchantProductDTO,productEditVOS,barCodeSet);
        }
        // 调用商品保存接口
        if (CollectionUtils.isNotEmpty(productEditVOS)) {
            // For series products, later rows with the same product code are merged into the first
            // VO seen. Their barcode prices are appended, and any sale-attribute item they check
            // is checked on the first VO as well. For example, if row A checks red and row B
            // checks blue under the same colour attribute, the saved VO has both red and blue
            // checked.
            if (productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(), importCreateMpInDTO.getTypeOfProduct())) {
                HashMap<String, ProductEditVO> serialMap = new HashMap<>();
                for (ProductEditVO productEditVO : productEditVOS) {
                    if (serialMap.containsKey(productEditVO.getProductVO().getCode())) {
                        ProductEditVO old = serialMap.get(productEditVO.getProductVO().getCode());
                        old.getBarcodePriceVOS().addAll(productEditVO.getBarcodePriceVOS());
                        List<MpAttributeEditVO> saleAttList = old.getSaleAttributeEditVOS();
                        for (MpAttributeEditVO attributeEditVO : saleAttList) {
                            for (MpAttributeEditVO  mpAttributeEditVO : productEditVO.getSaleAttributeEditVOS()) {
                                if (attributeEditVO.getAttId().equals(mpAttributeEditVO.getAttId())) {
                                    List<MpAttributeEditItemVO> itemList = attributeEditVO.getItems();
                                    for (MpAttributeEditItemVO itemVO : itemList) {
                                        for (MpAttributeEditItemVO mpItemVO : mpAttributeEditVO.getItems()) {
                                            // Merging only switches items on, and never clears an
                                            // item that is already checked.
                                            if (mpItemVO.getChecked() && itemVO.getCode().equals(mpItemVO.getCode()) && ! itemVO.getChecked()) {
                                                itemVO.setChecked(Boolean.TRUE);
                                            }
                                        }
                                    }
                                }

                            }

                        }
                        // Re-putting the same object leaves the map unchanged; the merge has
                        // already mutated old in place.
                        serialMap.put(productEditVO.getProductVO().getCode(), old);
                    } else {
                        serialMap.put(productEditVO.getProductVO().getCode(), productEditVO);
                    }
                }
                // HashMap values come back in no particular order, so products may be saved in a
                // different order from the file.
                productEditVOS = Lists.newArrayList(serialMap.values());
            }
            // One failing product does not stop the others: its exception message is stored under
            // its row number, and the loop goes on.
            productEditVOS.forEach(x->{
                try {
                    LOGGER.info("新增商品：" + JSON.toJSONString(x));
                    Long productId = this.productManage.saveOrUpdateProductInfoWithTx(x);
                    productIds.add(productId);
                } catch (Exception e){
                    OdyExceptionFactory.log(e);
                    LOGGER.error("调用商品保存接口失败,商品名称为" + x.getProductInfoVO().getChineseName(),e);
                    // A merged series VO carries the row number of its first row, so its failure
                    // is reported there.
                    rowNum2ErrMsg.put(x.getRowNum(), e.getMessage());
                }
            });
            // 满足数据类型且开关开启时，发送商品自动分发事件
            if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(importCreateMpInDTO.getDataType()) && switcher.getBoolean("product.platform.mp.auto.switch", true)){
                // The event lists only the products that saved, and that list can be empty if
                // every save failed.
                publisher.publishEvent( new PlatformProductAutoDispatchEvent(productIds,importCreateMpInDTO.getImportTaskContentDTO().getMerchantIds()));
            }
        }

        // The outcome comes only from the error map; successful saves are not passed here.
        return super.buildReturnData(importCreateMpInDTO,rowNum2ErrMsg);
    }

    /**
     * Picks the template and the parser by product type, and returns one DTO per row, or one per
     * SPU/SKU row in the series case.
     */
    private List<ImportCreateMpExcelDTO> resolve(ImportCreateMpInDTO importCreateMpInDTO) {
        ImportTaskContentDTO contentDTO = importCreateMpInDTO.getImportTaskContentDTO();
        super.validateCategory(contentDTO.getCategoryId());

        String template = null;
        Integer type = importCreateMpInDTO.getType();
        Integer typeOfProduct = importCreateMpInDTO.getTypeOfProduct();

        Map<String, TemplateConfigVO> importTemplateConfigMap = productTypeConfigService.getImportTemplateConfigList();
        // The config key joins the two numbers as strings, so type 1 with typeOfProduct 2 looks up
        // "12". If no entry is found, the template stays null and null is passed to the parser.
        if (importTemplateConfigMap.get(type.toString()+typeOfProduct.toString()) != null) {
            template = importTemplateConfigMap.get(type.toString()+typeOfProduct.toString()).getTemplte();
        }
        // Series imports check the series attribute names and then regroup the parsed rows through
        // buildSpuSku; other imports check the attribute names against the category.
        if (productTypeConfigService.isGeneralSeriesMp(type, typeOfProduct)) {
            super.validateSeriesAttNameList(contentDTO);
            List<ImportCreateMpExcelDTO> mpExcelList = ExcelUtils.transformExcelToSeriesMp(template, importCreateMpInDTO.getWorkbook(), contentDTO);
            return buildSpuSku(mpExcelList);
        } else {
            super.validateAttNameList(contentDTO.getCategoryId(),contentDTO.getAttNameList());

            List<ImportCreateMpExcelDTO> mpExcelList = ExcelUtils.transformExcelToMp(template, importCreateMpInDTO.getWorkbook(), contentDTO);
            return mpExcelList;
        }
    }
}
