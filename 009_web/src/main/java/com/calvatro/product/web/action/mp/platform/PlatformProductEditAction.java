/*
 * Platform endpoints for editing a standard product and reading its change log, all backed by
 * StandardProductChangeLogService. The log page refuses to run unless a non-blank code filter is
 * present. The modify path first runs checkParams for required and conditionally required fields,
 * then checkParamsLength for 50-character caps. Only if both pass does it call the service and
 * return the new log id. Each rule throws OdyBusinessException with code 150000 and a message
 * argument, so the first failing rule ends the request.
 */
package com.calvatro.product.web.action.mp.platform;

import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.mp.StandardProductChangeLogService;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 标品编辑
 */
@Api(tags = {"标品编辑操作"})
@RestController
@RequestMapping("/platform/change/")
public class PlatformProductEditAction {

    // Holds the only logic beyond validation: log paging, log detail lookup and the product
    // modification itself.
    @Autowired
    private StandardProductChangeLogService standardProductChangeLogService;


    @ApiOperation(value = "查询日志列表", notes ="查询日志列表")
    @ResponseBody
    @PostMapping("log/page")
    public Result getLogByPage(@RequestBody PageQueryArgs args){
        // Three guards cover the code filter being absent, mapped to null, or whose toString is
        // blank. For example, a code of three spaces is rejected here before the service is
        // called.
        if (!args.getFilters().containsKey("code") || args.getFilters().get("code") == null || StringUtils.isBlank(args.getFilters().get("code").toString())){
            return PageResult.error("标品Id未填写");
        }
        return standardProductChangeLogService.getLogByPage(args);
    }


    @ApiOperation(value = "查询日志详情", notes ="查询日志详情")
    @ResponseBody
    @GetMapping("log/{logId}")
    public Result getLog(@PathVariable(name = "logId") Long logId){
        // The log id comes from the path, and whatever the service returns is wrapped in
        // ObjectResult.ok without further checks.
        return ObjectResult.ok(standardProductChangeLogService.getModifyStandardProductVO(logId));
    }


    @ApiOperation(value = "修改标品并提报主数据", notes ="修改标品并提报主数据")
    @ResponseBody
    @PostMapping("modifyStandardProduct")
    public Result savePlatformProduct(@RequestBody ProductEditVO productEditVO) throws InterruptedException {
        //校验字段
        checkParams(productEditVO);
        // Runs after checkParams, so a missing required field is reported before any length
        // violation on the same request.
        checkParamsLength(productEditVO);
        // Reached only when both validators pass; the id returned by the service is sent back as
        // the response payload.
        Long logId = standardProductChangeLogService.modifyStandardProduct(productEditVO);
        return ObjectResult.ok(logId);

    }

    // Caps six text fields at 50 characters, counted as String.length UTF-16 units. Null values
    // are skipped, so optional fields pass untouched. For example, a 51-character barcode throws,
    // while exactly 50 passes.
    private void checkParamsLength(ProductEditVO productEditVO) {
        //1.中药产地必须<=50
        if (StringUtils.isNotBlank(productEditVO.getProductInfoVO().getChineseMedicinalPlaceOfOrigin()) && productEditVO.getProductInfoVO().getChineseMedicinalPlaceOfOrigin().length() > 50){
            throw new OdyBusinessException("150000", new Object[]{"中药产地最多50个字符"});
        }
        // 2.生产厂家必须<=50
        if (productEditVO.getProductInfoVO().getMedicalManufacturer() != null && productEditVO.getProductInfoVO().getMedicalManufacturer().length() > 50){
            throw new OdyBusinessException("150000", new Object[]{"生产厂家最多50个字符"});
        }
        //3.sku条形码
        if (productEditVO.getProductInfoVO().getBarcode() != null && productEditVO.getProductInfoVO().getBarcode().length() > 50){
            throw new OdyBusinessException("150000", new Object[]{"sku条形码最多50个字符"});
        }
        //4.商品名称必须<=50
        if (productEditVO.getProductInfoVO().getMedicalName() != null && productEditVO.getProductInfoVO().getMedicalName().length() > 50){
            throw new OdyBusinessException("150000", new Object[]{"商品名称最多50个字符"});
        }
        //5.批准文号
        if (productEditVO.getProductInfoVO().getMedicalApprovalNumber() != null && productEditVO.getProductInfoVO().getMedicalApprovalNumber().length() > 50){
            throw new OdyBusinessException("150000", new Object[]{"批准文号最多50个字符"});
        }
        //6,注册证号
        if (productEditVO.getProductInfoVO().getRegistrationNo() != null && productEditVO.getProductInfoVO().getRegistrationNo().length() > 50){
            throw new OdyBusinessException("150000", new Object[]{"注册证号最多50个字符"});
        }
    }

    // Checks rules in a fixed order and throws on the first failure. Plain required fields come
    // first, then rules that depend on type or medicalProductType, then image and
    // supplementary-picture rules.
    private void checkParams(ProductEditVO productEditVO) {
        // StringUtils.isBlank treats null, empty and whitespace-only as missing, so "  " fails
        // just like an absent name.
        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMedicalName())) {
            throw new OdyBusinessException("150000", new Object[]{"商品名称必填"});
        }

        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMedicalGeneralName())) {
            throw new OdyBusinessException("150000", new Object[]{"通用名必填"});
        }

        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMedicalStandard())) {
            throw new OdyBusinessException("150000", new Object[]{"规格必填"});
        }

        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMainUnitCode())) {
            throw new OdyBusinessException("150000", new Object[]{"包装单位必填"});
        }

        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMedicalApprovalNumber())) {
            throw new OdyBusinessException("150000", new Object[]{"批准文号必填"});
        }

        // The source channel is read from the edit VO itself, not from productInfoVO, and only
        // null is rejected.
        if (null == productEditVO.getSourceChannel()) {
            throw new OdyBusinessException("150000", new Object[]{"编辑来源必填"});
        }

        if (productEditVO.getProductInfoVO().getMedicalProductType() == null) {
            throw new OdyBusinessException("150000", new Object[]{"商品类型必填"});
        }



        // Dosage form is required only when the info type is 0, 1 or 2; any other type, including
        // null, skips the check.
        if (Arrays.asList(0, 1, 2).contains(productEditVO.getProductInfoVO().getType())) {
            if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMedicalPotionType())) {
                throw new OdyBusinessException("150000", new Object[]{"剂型必填"});
            }
        }

        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getMedicalManufacturer())) {
            throw new OdyBusinessException("150000", new Object[]{"厂家必填"});
        }

        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getBarcode())) {
            throw new OdyBusinessException("150000", new Object[]{"条码必填"});
        }

        if (productEditVO.getProductInfoVO().getCategoryId() == null) {
            throw new OdyBusinessException("150000", new Object[]{"运营后台类目必填"});
        }

        // Medical type is required only for medicalProductType 0 or 1; types 2 and 3 instead get
        // the certificate checks further down.
        if (Arrays.asList(0, 1).contains(productEditVO.getProductInfoVO().getMedicalProductType())) {
            if (productEditVO.getProductInfoVO().getMedicalType() == null){
                throw new OdyBusinessException("150000", new Object[]{"药品类型必填"});
            }
        }
        // Indexes media by picType. On duplicate picTypes the merge function keeps the first
        // entry, so a later duplicate with a URL cannot satisfy a check whose first entry has a
        // blank URL.
        Map<Integer, MerchantProdMediaVO> mediaMap = productEditVO.getMediaList().stream().collect(Collectors.toMap(MerchantProdMediaVO::getPicType, Function.identity(), (oldValue,newValue)->oldValue));
        // Pic type 1 must exist and carry a non-blank URL for every product, whatever its type.
        if (!mediaMap.containsKey(1) || StringUtils.isBlank(mediaMap.get(1).getPictureUrl())) {
            throw new OdyBusinessException("150000", new Object[]{"商品主图必填"});
        }

        // Objects.equals tolerates a null medicalProductType here, so only type 0 needs a
        // non-blank type-3 picture.
        if (Objects.equals(Integer.valueOf(0), productEditVO.getProductInfoVO().getMedicalProductType()) && (!mediaMap.containsKey(3) || StringUtils.isBlank(mediaMap.get(3).getPictureUrl()))) {
            throw new OdyBusinessException("150000", new Object[]{"商品说明书图必填"});
        }

        // Only medicalProductType 1 needs a place of origin; for other types the field is optional
        // and is length-checked later only if present.
        if (Objects.equals(Integer.valueOf(1), productEditVO.getProductInfoVO().getMedicalProductType())
            && (StringUtils.isBlank(productEditVO.getProductInfoVO().getChineseMedicinalPlaceOfOrigin()) )) {
            throw new OdyBusinessException("150000", new Object[]{"中药产地必填"});
        }

        // For medicalProductType 2 or 3, a type-10 picture with a non-blank URL is required.
        if (Arrays.asList(2, 3).contains(productEditVO.getProductInfoVO().getMedicalProductType()) && (!mediaMap.containsKey(10) || StringUtils.isBlank(mediaMap.get(10).getPictureUrl()))){
            throw new OdyBusinessException("150000", new Object[]{"商品批件证照必填"});
        }


        // The same two product types also need a validity period, where only null counts as
        // missing.
        if (Arrays.asList(2, 3).contains(productEditVO.getProductInfoVO().getMedicalProductType()) && (productEditVO.getProductInfoVO().getApprovalNumberValidityPeriod()== null)){
            throw new OdyBusinessException("150000", new Object[]{"商品批件证照有效期必填"});
        }

        // Each of the five supplementary picture lists may hold at most 3 entries. A list of 4 in
        // any one of them fails, even if the others are empty.
        if (productEditVO.getSupplementaryPictureVO().getRegistrationNoSupplePicList().size()>3
                ||productEditVO.getSupplementaryPictureVO().getApprovalNumberSupplePicList().size()>3
                ||productEditVO.getSupplementaryPictureVO().getBrandSupplePicList().size()>3
                ||productEditVO.getSupplementaryPictureVO().getManufacturerAddressSupplePicList().size()>3
                ||productEditVO.getSupplementaryPictureVO().getMedicalTypeSupplePicList().size()>3
                ){
            throw new OdyBusinessException("150000", new Object[]{"补充说明图片不能超过3个"});
        }
    }



}
