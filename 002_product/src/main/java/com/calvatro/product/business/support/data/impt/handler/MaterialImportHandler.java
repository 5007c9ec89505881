/*
 * Checks spreadsheet rows describing material products and turns each valid row into a new product
 * record. importData runs validate over every row and calls doImport only when no row produced an
 * error, so a single bad row stops the whole batch from being saved. validate also writes resolved
 * values back into each MaterialImportDTO: merchant, type, data type, unit, brand, model, barcode
 * list and warehouse type. doImport reads those fields, so it expects rows that have already gone
 * through validate. doImport builds one ProductEditVO per row, saves it, and collects a message
 * for each row that fails instead of stopping.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.ext.IEntityExt;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.data.impt.model.MaterialImportDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.BrandModelDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.mp.base.BrandVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditBarcodeVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.data.impt.DataImportExt;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.ValidUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Spring component that handles asynchronous material imports; the three manage beans supply
 * units, brands and product saving, and the injected aware object is returned unchanged by
 * getAsyncDataImportAware.
 */
@Component
public class MaterialImportHandler implements IAsyncDataImportHandler<MaterialImportDTO> {

    /**
     * Per-instance logger named after the runtime class; only doImport uses it, to trace each
     * saved product code and to record save failures.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private ProductManage productManage;

    @Resource
    private BrandManage brandManage;

    @Resource
    private CalculationUnitManage calculationUnitManage;

    /**
     * Returned as-is by getAsyncDataImportAware; this class never calls it.
     */
    @Resource
    private IAsyncDataImportAware<MaterialImportDTO> dataImportAware;

    @Override
    public String getImportType() {
        return "materialImport";
    }

    @Override
    public IAsyncDataImportAware<MaterialImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<MaterialImportDTO> data, DataImportParam param) throws Exception {
        // validate runs over the whole list and also fills derived fields on each DTO, which is
        // why it has to run before doImport.
        List<ExcelMsg> errors = this.validate(data,param);
        // All-or-nothing gate: if any row has an error, only the validation messages are returned
        // and nothing is saved.
        if (errors.isEmpty()) {
            return this.doImport(data,param);
        }
        return errors;
    }

    @Override
    public List<ExcelMsg> validate(List<MaterialImportDTO> data, DataImportParam dataImportParam) {
        // Rows are checked in chunks of 500, and the duplicate lists for code and barcode are
        // rebuilt for each chunk, so the same code on the 1st and 501st rows is not reported as a
        // repeat.
        List<List<MaterialImportDTO>> lists = ListUtils.partition(data, 500);
        // platformType defaults to 2 when absent, but merchantId and type must be present: a
        // missing key makes get return null, and toString then throws NullPointerException.
        Integer platform = Integer.valueOf(dataImportParam.getParameters().getOrDefault("platformType", 2).toString());
        Long merchantId = Long.valueOf(dataImportParam.getParameters().get("merchantId").toString());
        Integer type = Integer.valueOf(dataImportParam.getParameters().get("type").toString());

        // Units and brands are loaded once for the whole import and then matched in memory for
        // every row.
        List<CalculationUnitPO> calculateionUnitList = calculationUnitManage.listAllCalculationUnit();
        List<BrandVO> brandVoList = Collections.emptyList();
        BrandVO searchBrand = new BrandVO();
        searchBrand.setCurrentPage(1);
        // Page 1 with a page size of Integer.MAX_VALUE fetches every brand of the session company
        // in a single call.
        searchBrand.setItemsPerPage(Integer.MAX_VALUE);
        searchBrand.setCompanyId(SessionHelper.getCompanyId());
        // When platform is 2, setAuthMerchantIds narrows the search to this merchant, so a brand
        // outside that list fails the brand lookup below.
        if (platform.equals(2) ) {
            searchBrand.setAuthMerchantIds(ImmutableList.of(merchantId));
        }
        brandVoList = brandManage.listBrandByPage(searchBrand).getListObj();

        List<ExcelMsg> errors = Lists.newArrayList();
        for (List<MaterialImportDTO> list : lists) {
            List<String> codeList = Lists.newArrayList();
            List<String> barcodeList = Lists.newArrayList();
            for(MaterialImportDTO  po: list) {
                // These three values come from the import parameters, not from the sheet, and are
                // copied onto every row so that doImport can read them.
                po.setDataType(platform);
                po.setMerchantId(merchantId);
                po.setType(type);
                // Uses isEmpty, not isBlank, so a name made only of spaces passes this check; a
                // name longer than 60 characters is rejected.
                if(StringUtils.isEmpty(po.getChineseName())){
                    errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "chineseName")+ Messages.getMsg(CodeEnum.NOT_EMPTY.getMessage())));
                }else if(po.getChineseName().length()>60){
                    errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "chineseName")+Messages.getMsg("code.string.limit",60)));
                }

                // The repeat check comes before the length check, and a code over 20 characters is
                // never added to codeList, so a second copy of the same long code gets a length
                // error again rather than a repeat error.
                if(StringUtils.isNotBlank(po.getCode())){
                    if(codeList.contains(po.getCode())) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "code")+ Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                    }else if(po.getCode().length()>20) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "code") + Messages.getMsg("code.string.limit", 20)));
                    }else {
                        codeList.add(po.getCode());
                    }
                }

                if(StringUtils.isEmpty(po.getMainUnitName())){
                    errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "mainUnitName")+ Messages.getMsg(CodeEnum.NOT_EMPTY.getMessage())));
                }else {
                    // The cell may hold either a unit name or a unit code; the first unit that
                    // matches either one is used.
                    Optional<CalculationUnitPO> unitOptional = calculateionUnitList.stream().filter(i -> StringUtils.equals(po.getMainUnitName(), i.getCalculationUnitName()) || StringUtils.equals(po.getMainUnitName(), i.getCalculationUnitCode())).findFirst();
                    if (unitOptional.isPresent()) {
                        CalculationUnitPO unit = unitOptional.get();
                        // Overwrites the row with the matched unit's values. For example, a cell
                        // holding a unit code ends with mainUnitName set to that unit's name and
                        // mainUnitId set to its id.
                        po.setMainUnitCode(unit.getCalculationUnitCode());
                        po.setMainUnitName(unit.getCalculationUnitName());
                        po.setMainUnitId(unit.getId());
                    } else {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "mainUnitName") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                    }
                }

                // The main barcode follows the same repeat-then-length order as code, using
                // barcodeList, which later also receives the secondary barcodes.
                if(StringUtils.isNotEmpty(po.getBarCode())){
                   if(barcodeList.contains(po.getBarCode())) {
                       errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "barCode")+ Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                   }else if(po.getBarCode().length()>20) {
                       errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "barCode") + Messages.getMsg("code.string.limit", 20)));
                   }else {
                       barcodeList.add(po.getBarCode());
                   }
                }

                if(StringUtils.isNotEmpty(po.getBarCodes())){
                    // Splits on either an ASCII or a full-width semicolon and trims each piece.
                    // Empty pieces are dropped, so "a;;b" gives two entries.
                    List<String> more =  Splitter.onPattern(";|；").trimResults().omitEmptyStrings().splitToList(po.getBarCodes());

                    // The parsed list is stored even if it fails the checks below, because
                    // doImport builds the secondary barcodes from it.
                    po.setBarCodeList(more);
                    // barcodeList already holds this row's main barcode and the earlier rows'
                    // barcodes in the chunk, so a secondary barcode equal to the row's own main
                    // barcode counts as a repeat; when a repeat is found, none of the new barcodes
                    // are added.
                    if(CollectionUtils.containsAny(barcodeList, more)) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "barCodes")+ Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                    }else {
                        // Any number of over-length entries produces a single error per row, and
                        // the whole list is still added to barcodeList.
                        boolean limit = false;
                        for (String barCode : more) {
                            if(barCode.length() > 20){
                                limit = true;
                            }
                        }
                        if ( limit ) {
                            errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "barCodes")+ Messages.getMsg("code.string.limit",20) ));
                        }
                        barcodeList.addAll(more);
                    }
                }
                // 每行主条码加副条码不超过10个，barcodeList是整批的查重列表
                int rowBarcodeCount = (StringUtils.isNotEmpty(po.getBarCode()) ? 1 : 0) + CollectionUtils.size(po.getBarCodeList());
                // Example: a main barcode plus 10 secondary ones counts as 11 and fails; a null
                // barCodeList counts as 0 through CollectionUtils.size.
                if ( rowBarcodeCount > 10) {
                    errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "barCode") +"+"+ValidUtils.getFieldI18n(MaterialImportDTO.class, "barCodes")+  Messages.getMsg("code.size.limit",10) ));
                }

                // brandVo stays empty when no brand name is given or the name is not found, and
                // the model lookup below relies on that.
                Optional<BrandVO> brandVo = Optional.ofNullable(null);
                if(StringUtils.isNotEmpty(po.getBrandName())){
                    brandVo =  brandVoList.stream().filter(i -> StringUtils.equals(po.getBrandName(), i.getName())).findFirst();
                    if(!brandVo.isPresent()) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "brandName")+ Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                    }else {
                        po.setBrandId(brandVo.get().getId());
                    }
                }

                // Models are searched only among the matched brand's models, so a model name given
                // without a valid brand is always reported as not existing.
                if(StringUtils.isNotEmpty(po.getMpModelName())){
                    Optional<BrandModelDTO> brandModel =  Optional.ofNullable(null);
                    if (  brandVo.isPresent() ) {
                        brandModel = brandVo.get().getBrandModel().stream().filter(i -> StringUtils.equals(i.getModelName(), po.getMpModelName())).findFirst();
                    }
                    if(brandModel.isPresent()) {
                        po.setMpModel(brandModel.get().getId());
                    }else {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "mpModelName") +Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                    }
                }

                // A null cell is allowed; any value other than Y or N, ignoring case, is an error.
                if ( po.getWarehouseTypeName() != null && !StringUtils.equalsIgnoreCase("Y",po.getWarehouseTypeName()) && !StringUtils.equalsIgnoreCase("N",po.getWarehouseTypeName())){
                    errors.add(new ExcelMsg(po.getRow(), Messages.getMsg("warehousing.type.error")));
                }
                // Y maps to WAREHOUSE_TYPE_0; N, null and invalid values all map to
                // WAREHOUSE_TYPE_1, and invalid values have already produced an error above.
                po.setWarehouseType(StringUtils.equalsIgnoreCase("Y", po.getWarehouseTypeName())?MpCommonConstant.WAREHOUSE_TYPE_0 : MpCommonConstant.WAREHOUSE_TYPE_1);

                if ( po.getPurchasePrice() != null) {
                    if (BigDecimal.ZERO.compareTo(po.getPurchasePrice())>0) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "purchasePrice") + Messages.getMsg("value.not.less.than.zero") ));
                    }
                    if ( new BigDecimal("9999999.99").compareTo(po.getPurchasePrice())<0) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "purchasePrice") + Messages.getMsg("value.not.larger.than") + "9999999.99"  ));
                    }
                    // Matches the BigDecimal's toString: an integer part of 0 or up to ten digits
                    // with no leading zero, then optionally a bare dot or one or two decimals.
                    // 12.50 passes and 12.345 fails; -1 fails here and also fails the zero check,
                    // so it gets two messages.
                    if ( ! Pattern.matches("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$",po.getPurchasePrice().toString())) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "purchasePrice") + Messages.getMsg("value.not.correct")));
                    }
                }

                // Floor and ceiling must both be filled or both be empty. Floor 5 with no ceiling
                // compares false against true and is reported.
                if (!Objects.equals(Objects.isNull(po.getWeightFloor()), Objects.isNull(po.getWeightCeiling()))) {
                    errors.add(new ExcelMsg(po.getRow(), Messages.getMsg("weight.range.error") ));
                }

                // Each bound that is present must lie between 0 and 99999999.9 inclusive.
                if (po.getWeightFloor() != null) {
                    if (BigDecimal.ZERO.compareTo(po.getWeightFloor()) > 0) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "weightFloor") + Messages.getMsg("value.not.less.than.zero") ));
                    }
                    if ( new BigDecimal("99999999.9").compareTo(po.getWeightFloor())<0) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "weightFloor") + Messages.getMsg("value.not.larger.than") + "99999999.9" ));
                    }
                }

                if (po.getWeightCeiling() != null) {
                    if (BigDecimal.ZERO.compareTo(po.getWeightCeiling()) > 0) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "weightCeiling") + Messages.getMsg("value.not.less.than.zero") ));
                    }
                    if ( new BigDecimal("99999999.9").compareTo(po.getWeightCeiling())<0) {
                        errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "weightCeiling") + Messages.getMsg("value.not.larger.than") + "99999999.9" ));
                    }
                }

                // An equal floor and ceiling are accepted; only a floor greater than the ceiling
                // is an error.
                if ( po.getWeightFloor() != null && po.getWeightCeiling() != null && po.getWeightFloor().compareTo(po.getWeightCeiling())>0) {
                    errors.add(new ExcelMsg(po.getRow(), ValidUtils.getFieldI18n(MaterialImportDTO.class, "weightCeiling") + Messages.getMsg("value.not.less.than") + ValidUtils.getFieldI18n(MaterialImportDTO.class, "weightFloor")));
                }

            }
        }
        // Errors from all chunks are returned together, and one row may add several messages.
        return errors;
    }

    /**
     * Saves rows in list order, reading unit, brand, model, warehouse type and the barcode list
     * from fields that validate filled in.
     */
    public List<ExcelMsg> doImport(List<MaterialImportDTO> data, DataImportParam dataImportParam) throws Exception {
        List<ExcelMsg> errors = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(data)) {
            Class<?> productClass = null;
            Class<?> productInfoClass = null;
            // Only the first row is checked: if it implements IEntityExt, extended VO classes are
            // built once and instantiated for every row.
            if (data.get(0) instanceof IEntityExt) {
                productClass = IEntityExt.extend(ProductVO.class);
                productInfoClass = IEntityExt.extend(ProductInfoVO.class);
            }
            for (MaterialImportDTO materialImportDTO : data) {
                ProductEditVO productEditVO = new ProductEditVO();
                // Every row is saved as a new product with an empty media list and an empty
                // description list.
                productEditVO.setIsAdd(Boolean.TRUE);
                productEditVO.setDataType(materialImportDTO.getDataType());
                productEditVO.setMediaList(Collections.emptyList());
                productEditVO.setDescribePOS(Collections.emptyList());
                ProductVO productVo;
                if (productClass != null) {
                    // newInstance is called outside the per-row try, so an instantiation exception
                    // propagates out of doImport and the remaining rows are not processed.
                    productVo = (ProductVO)productClass.newInstance();
                }else {
                    productVo = new ProductVO();
                }
                productEditVO.setProductVO(productVo);
                productVo.setMerchantId(materialImportDTO.getMerchantId());
                productVo.setCode(materialImportDTO.getCode());
                productVo.setDataType(materialImportDTO.getDataType());
                productVo.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode());

                ProductInfoVO productInfoVO;
                if (productInfoClass != null) {
                    productInfoVO = (ProductInfoVO)productInfoClass.newInstance();
                }else {
                    productInfoVO = new ProductInfoVO();
                }

                productEditVO.setProductInfoVO(productInfoVO);
                productInfoVO.setChineseName(materialImportDTO.getChineseName());
                productInfoVO.setEnglishName(materialImportDTO.getEnglishName());
                productInfoVO.setArtNo(materialImportDTO.getArtNo());
                productInfoVO.setPlaceOriginName(materialImportDTO.getPlaceOriginName());
                productInfoVO.setMainUnitId(materialImportDTO.getMainUnitId());
                productInfoVO.setMainUnitCode(materialImportDTO.getMainUnitCode());
                productInfoVO.setMainUnitName(materialImportDTO.getMainUnitName());

                // Use type, machining type and type of product are fixed for every imported row;
                // type varies, and it comes from the import parameters through validate.
                productInfoVO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode());
                productInfoVO.setBrandId(materialImportDTO.getBrandId());
                productInfoVO.setMpModel(materialImportDTO.getMpModel());
                productInfoVO.setMachiningType(MpCommonConstant.NO);
                productInfoVO.setType(materialImportDTO.getType());
                productInfoVO.setWarehouseType(materialImportDTO.getWarehouseType() );

                List<MpBarcodePriceEditVO> barcodePriceVOS =  Lists.newArrayList();
                productEditVO.setBarcodePriceVOS(barcodePriceVOS);
                // Each product gets exactly one barcode-price entry, which holds the price, the
                // weights and the barcodes.
                MpBarcodePriceEditVO barCode = new MpBarcodePriceEditVO();
                barcodePriceVOS.add(barCode);
                // 采购价，未填时为0
                barCode.setPurchasePrice(materialImportDTO.getPurchasePrice() == null ? BigDecimal.ZERO : materialImportDTO.getPurchasePrice());
                // Market price is not imported and is always set to zero.
                barCode.setMarketPrice(BigDecimal.ZERO );

                barCode.setWeightFloor(materialImportDTO.getWeightFloor());
                barCode.setWeightCeiling(materialImportDTO.getWeightCeiling() );

                // Barcodes are attached only when at least one exists; otherwise setBarcodes is
                // never called on the entry.
                if ( StringUtils.isNotBlank(materialImportDTO.getBarCode()) || CollectionUtils.isNotEmpty(materialImportDTO.getBarCodeList()) ) {
                    List<MpBarcodePriceEditBarcodeVO> barcodes = Lists.newArrayList();
                    boolean hasMain = false;
                    if ( StringUtils.isNotBlank(materialImportDTO.getBarCode())) {
                        MpBarcodePriceEditBarcodeVO codeVo = new MpBarcodePriceEditBarcodeVO();
                        codeVo.setBarcode(materialImportDTO.getBarCode());
                        codeVo.setType(MpCommonConstant.BARCODE_TYPE_MAIN);
                        hasMain = true;
                        barcodes.add(codeVo);
                    }
                    if ( CollectionUtils.isNotEmpty(materialImportDTO.getBarCodeList()) ) {
                        for (String barcode : materialImportDTO.getBarCodeList()) {
                            MpBarcodePriceEditBarcodeVO codeVo = new MpBarcodePriceEditBarcodeVO();
                            codeVo.setBarcode(barcode);
                            // The first barcode is always marked main. When there is no main
                            // barcode, the first secondary one is promoted, so barCodes "a;b" on
                            // its own makes a the main barcode and b a sub barcode.
                            if ( ! hasMain) {
                                codeVo.setType(MpCommonConstant.BARCODE_TYPE_MAIN);
                                hasMain = true;
                            }else {
                                codeVo.setType(MpCommonConstant.BARCODE_TYPE_SUB);
                            }
                            barcodes.add(codeVo);
                        }
                    }
                    barCode.setBarcodes(barcodes);
                }

                try {
                    logger.info("新增商品："+productEditVO.getProductVO().getCode());

                    // Both extension scopes are opened before the save and closed after it, ext2
                    // before ext1, even when the save throws.
                    try (DataImportExt.Ext ext1 = DataImportExt.getEntityExt(ProductPO.class, dataImportParam);
                         DataImportExt.Ext ext2 = DataImportExt.getEntityExt(ProductInfoPO.class, dataImportParam)) {
                        // doExt is called on both entities before the save call.
                        ext1.doExt();
                        ext2.doExt();
                        productManage.saveOrUpdateProductInfoWithTx(productEditVO);
                    }
                } catch (Exception e) {
                    // Failures are handled per row: the exception is logged, the row's message is
                    // recorded, and the loop moves on to the next row.
                    OdyExceptionFactory.log(e);
                    logger.error("导入原料商品错误！", e);
                    // getMessage may return null, which gives that row an error without any text.
                    errors.add(new ExcelMsg(materialImportDTO.getRow(), e.getMessage()));
                }

            }

        }
        // Holds only save failures, so an empty list means no save call threw.
        return errors;
    }
}
