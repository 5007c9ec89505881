/*
 * Turns product data read from storage into message DTOs for syncing, and adds readable labels
 * from a dictionary keyed first by dictionary-type code and then by value code.
 * platformProductConvert groups flat joined rows by productId and builds one ProductMqDTO from the
 * first row of each product. Later rows of the same product only add media. It calls
 * productDictDetailAssembly and the SpuMqDTO overload of spuDictDetailAssembly to fill in labels.
 * calculationUnitConvert is a plain property copy. The input rows are changed, since unit labels
 * are written onto them, but the dictionary maps are only read.
 */
package com.calvatro.product.business.mqsync;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.product.model.enums.common.DictEnum;
import com.calvatro.product.model.enums.common.NmpaStatusEnum;
import com.calvatro.product.model.mqdto.CalculationUnitMqDTO;
import com.calvatro.product.model.mqdto.PlatformProductAllInfoDTO;
import com.calvatro.product.model.mqdto.PlatformProductDescribe;
import com.calvatro.product.model.mqdto.PlatformProductInfo;
import com.calvatro.product.model.mqdto.PlatformProductMedia;
import com.calvatro.product.model.mqdto.ProductMqDTO;
import com.calvatro.product.model.mqdto.SpuMqDTO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.SpuSpecsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class ProductStandardConvert {
    public static Logger logger = LoggerFactory.getLogger(ProductStandardConvert.class);

    /**
     * 计量单位转换
     *
     * @param calculationUnitPOList
     * @return
     */
    public static List<CalculationUnitMqDTO> calculationUnitConvert(List<CalculationUnitPO> calculationUnitPOList) {
        // Null or empty input gives an empty list, never null. Each PO is copied by Spring
        // BeanUtils, which matches properties by name and compatible type.
        List<CalculationUnitMqDTO> resultList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(calculationUnitPOList)) {
            for (CalculationUnitPO calculationUnitDTO : calculationUnitPOList) {
                CalculationUnitMqDTO calculationUnitMqDTO = new CalculationUnitMqDTO();
                BeanUtils.copyProperties(calculationUnitDTO, calculationUnitMqDTO);
                resultList.add(calculationUnitMqDTO);
            }
        }
        return resultList;
    }

    /**
     * 平台级商品组装
     *
     * @param products
     * @return
     */
    public static List<ProductMqDTO> platformProductConvert(List<PlatformProductAllInfoDTO> products, Map<Integer, Map<String, String>> dict) {
        // Keyed by productId so that several joined rows for one product collapse into one DTO.
        // The map is a HashMap, so the output order does not follow the input order.
        Map<Long, ProductMqDTO> map = new HashMap<>(); // 存放组装好的商品信息
        List<ProductMqDTO> result = new ArrayList<>(); // 商品信息

        if (CollectionUtil.isNotEmpty(products)) {
            // Used only for the log line. It collects the code of every queried row, then the
            // codes of the products actually built after a marker.
            StringBuilder buffer = new StringBuilder();
            for (PlatformProductAllInfoDTO productDTO : products) {
                Long productId = productDTO.getProductId();
                buffer.append(",").append(productDTO.getCode());
                // 组装字典信息
                if (productDTO.getSmallPackagesUnit() != null && dict.containsKey(DictEnum.MIN_DOSAGE_PACKING_UNIT.getCode())) {
                    if (dict.get(DictEnum.MIN_DOSAGE_PACKING_UNIT.getCode()).containsKey(productDTO.getSmallPackagesUnit())) {
                    	productDTO.setSmallPackagesUnitLabel(dict.get(DictEnum.MIN_DOSAGE_PACKING_UNIT.getCode()).get(productDTO.getSmallPackagesUnit()));
                    }
                }
                if (productDTO.getConsumptionUnit() != null && dict.containsKey(DictEnum.DRUG_TAKE_UNIT.getCode())) {
                    if (dict.get(DictEnum.DRUG_TAKE_UNIT.getCode()).containsKey(productDTO.getConsumptionUnit())) {
                    	productDTO.setConsumptionUnitLabel(dict.get(DictEnum.DRUG_TAKE_UNIT.getCode()).get(productDTO.getConsumptionUnit()));
                    }
                }

                // Only the first row seen for a product builds the product, the description, the
                // optional spu and the media list. Other fields of later rows are ignored.
                if (!map.containsKey(productId)) {
                    ProductMqDTO productMqDTO = new ProductMqDTO();
                    PlatformProductInfo product = new PlatformProductInfo();
                    PlatformProductDescribe prodDescribe = new PlatformProductDescribe();
                    SpuMqDTO spu = new SpuMqDTO();
                    List<PlatformProductMedia> mediaList = new ArrayList<>();
                    PlatformProductMedia media = new PlatformProductMedia();

                    BeanUtils.copyProperties(productDTO, product);
                    BeanUtils.copyProperties(productDTO, prodDescribe);
                    // The spu is created only when the row carries a spuSpecId; otherwise the
                    // message's spu is never set.
                    if(productDTO.getSpuSpecId() !=null){
                    	BeanUtils.copyProperties(productDTO, spu);
                        // The spu id comes from spuSpecId and replaces whatever id copyProperties
                        // copied from the row.
                        spu.setId(productDTO.getSpuSpecId());
                        //设置spu字典详细
                        spuDictDetailAssembly(spu, dict);
                        // Only non-null labels are applied, so a unit code with no dictionary
                        // match does not clear the spu's label.
                        if(productDTO.getSmallPackagesUnitLabel() != null){
                        	spu.setSmallPackagesUnitLabel(productDTO.getSmallPackagesUnitLabel());
                        }
                        if(productDTO.getConsumptionUnitLabel() != null){
                        	spu.setConsumptionUnitLabel(productDTO.getConsumptionUnitLabel());
                        }
                        productMqDTO.setSpu(spu);
                    }
                    // A row with no media id adds nothing, so mediaList may be empty but is always
                    // a list.
                    if (productDTO.getMediaId() != null) {
                        BeanUtils.copyProperties(productDTO, media);
                        mediaList.add(media);
                    }
                    // Comparing with Integer.valueOf(2).equals is null-safe, because a null
                    // product type gives false. Example: type 2 with a blank approval number ""
                    // makes product's approval number the registrationNo.
                    if (StringUtils.isBlank(productDTO.getMedicalApprovalNumber()) && Integer.valueOf(2).equals(productDTO.getMedicalProductType())) {
                        // 商品类型为2且批准文号为空时，取注册证号
                        product.setMedicalApprovalNumber(productDTO.getRegistrationNo());
                    }

                    //设置商品字典详细
                    productDictDetailAssembly(product, dict);

                    productMqDTO.setProduct(product);
                    productMqDTO.setProdDescribe(prodDescribe);
                    productMqDTO.setMediaList(mediaList);
                    map.put(productId, productMqDTO);
                } else if (productDTO.getMediaId() != null) {
                    ProductMqDTO productMqDTO = map.get(productId);
                    PlatformProductMedia media = new PlatformProductMedia();
                    BeanUtils.copyProperties(productDTO, media);
                    productMqDTO.getMediaList().add(media);
                }
            }
            // 转存
            List<ProductMqDTO> list = new ArrayList<>(map.values());
            buffer.append(", 实际推送的SKU");
            for (ProductMqDTO product : list) {
                result.add(product);
                buffer.append(",").append(product.getProduct().getCode());
            }
            // Compares the row count with the distinct product count. Example: 5 rows for 2
            // products logs 5:2.
            logger.info("查询到的SKU数量:实际推送的SKU数量={}:{}, 查询到的SKU{}", products.size(), result.size(), buffer);
        }
        return result;
    }

    /**
     * 组装字典详细
     *
     * @param product
     * @param dict
     */
    public static void productDictDetailAssembly(PlatformProductInfo product, Map<Integer, Map<String, String>> dict) {
        // On an early return here nmpaStatus is not set either, because that step is at the end of
        // the method.
        if (product == null || MapUtils.isEmpty(dict)) {
            return;
        }
        
        //销售计算单位字典
        if (!StringUtil.isBlank(product.getSaleCalcUnitCode())) {
            // dict.get returns null for an absent type, which MapUtils.isNotEmpty treats as empty.
            // A code missing from a present type map sets the label to null.
            Map<String, String> packingUnitMap = dict.get(DictEnum.PACKING_UNIT.getCode());
            if (MapUtils.isNotEmpty(packingUnitMap)) {
                product.setSaleCalcUnitCodeLabel(packingUnitMap.get(product.getSaleCalcUnitCode()));
            }
        }
        //剂型字典
        if (!StringUtil.isBlank(product.getMedicalPotionType())) {
            Map<String, String> dosageFormMap = dict.get(DictEnum.DOSAGE_FORM.getCode());
            if (MapUtils.isNotEmpty(dosageFormMap)) {
                product.setMedicalPotionTypeLabel(dosageFormMap.get(product.getMedicalPotionType()));
            }
        }
        //药品分类字典
        if (product.getMedicalType() != null) {
            Map<String, String> drugTypeMap = dict.get(DictEnum.DRUG_TYPE.getCode());
            if (MapUtils.isNotEmpty(drugTypeMap)) {
                // Integer fields are looked up by their toString because the dictionary's inner
                // keys are strings. Example: medicalType 3 is looked up as "3".
                product.setMedicalTypeLabel(drugTypeMap.get(product.getMedicalType().toString()));
            }
        }
        //商品类型
        if (product.getMedicalProductType() != null) {
            Map<String, String> commodityTypeMap = dict.get(DictEnum.COMMODITY_TYPE.getCode());
            if (MapUtils.isNotEmpty(commodityTypeMap)) {
                product.setMedicalProductTypeLabel(commodityTypeMap.get(product.getMedicalProductType().toString()));
            }
        }
        //设置nmpastatus
        if(!StringUtil.isBlank(product.getMedicalCenteredCode())){
    		product.setNmpaStatus(NmpaStatusEnum.QUERYABLE.getCode());
        }else {
        	product.setNmpaStatus(NmpaStatusEnum.NOT_QUERYABLE.getCode());
        }
    }

    /**
     * spu字典详细赋值
     *
     * @param spu
     * @param dict
     */
    public static void spuDictDetailAssembly(SpuMqDTO spu, Map<Integer, Map<String, String>> dict) {
        // Same pattern as productDictDetailAssembly. Each non-blank code is looked up in its own
        // dictionary type, and a code the type lacks sets its label to null.
        if (spu == null || MapUtils.isEmpty(dict)) {
            return;
        }
        //用药方式
        if (!StringUtil.isBlank(spu.getAdministration())) {
            Map<String, String> drugTakeTypeMap = dict.get(DictEnum.DRUG_TAKE_TYPE.getCode());
            if (MapUtils.isNotEmpty(drugTakeTypeMap)) {
            	spu.setAdministrationLabel(drugTakeTypeMap.get(spu.getAdministration()));
            }
        }
        //用药次数
        if (!StringUtil.isBlank(spu.getFrequency())) {
            Map<String, String> drugTakeTimesMap = dict.get(DictEnum.DRUG_TAKE_TIMES.getCode());
            if (MapUtils.isNotEmpty(drugTakeTimesMap)) {
            	spu.setFrequencyLabel(drugTakeTimesMap.get(spu.getFrequency()));
            }
        }
        //最小剂量单位
        if (!StringUtil.isBlank(spu.getSmallDoseUnit())) {
        	Map<String, String> mindosageUnitMap = dict.get(DictEnum.MIN_DOSAGE_UNIT.getCode());
            if (MapUtils.isNotEmpty(mindosageUnitMap)) {
            	spu.setSmallDoseUnitLabel(mindosageUnitMap.get(spu.getSmallDoseUnit()));
            }
        }
        //总剂量单位
        if (!StringUtil.isBlank(spu.getTotalDoseUnit())) {
        	Map<String, String> totalDoseUnitMap = dict.get(DictEnum.TOTAL_DOSAGE_UNIT.getCode());
            if (MapUtils.isNotEmpty(totalDoseUnitMap)) {
            	spu.setTotalDoseUnitLabel(totalDoseUnitMap.get(spu.getTotalDoseUnit()));
            }
        }
        //总包装剂量单位
        if (!StringUtil.isBlank(spu.getTotalPackagingDoseUnit())) {
        	Map<String, String> totalPackagingDoseUnitMap = dict.get(DictEnum.TOTAL_PACKAGING_DOSE_UNIT.getCode());
            if (MapUtils.isNotEmpty(totalPackagingDoseUnitMap)) {
            	spu.setTotalPackagingDoseUnitLabel(totalPackagingDoseUnitMap.get(spu.getTotalPackagingDoseUnit()));
            }
        }
    }
    
    /**
     * spu字典详细赋值
     *
     * @param spu
     * @param dict
     */
    public static void spuDictDetailAssembly(SpuSpecsVO spu, Map<Integer, Map<String, String>> dict) {
        // Overload for SpuSpecsVO. It does the same lookups as the SpuMqDTO version but covers
        // only administration, frequency and smallest dose unit; the total dose units get no
        // labels.
        if (spu == null || MapUtils.isEmpty(dict)) {
            return;
        }
        //用药方式
        if (!StringUtil.isBlank(spu.getAdministration())) {
            Map<String, String> drugTakeTypeMap = dict.get(DictEnum.DRUG_TAKE_TYPE.getCode());
            if (MapUtils.isNotEmpty(drugTakeTypeMap)) {
            	spu.setAdministrationLabel(drugTakeTypeMap.get(spu.getAdministration()));
            }
        }
        //用药次数
        if (!StringUtil.isBlank(spu.getFrequency())) {
            Map<String, String> drugTakeTimesMap = dict.get(DictEnum.DRUG_TAKE_TIMES.getCode());
            if (MapUtils.isNotEmpty(drugTakeTimesMap)) {
            	spu.setFrequencyLabel(drugTakeTimesMap.get(spu.getFrequency()));
            }
        }
        //最小剂量单位
        if (!StringUtil.isBlank(spu.getSmallDoseUnit())) {
        	Map<String, String> mindosageUnitMap = dict.get(DictEnum.MIN_DOSAGE_UNIT.getCode());
            if (MapUtils.isNotEmpty(mindosageUnitMap)) {
            	spu.setSmallDoseUnitLabel(mindosageUnitMap.get(spu.getSmallDoseUnit()));
            }
        }
       
    }
}
