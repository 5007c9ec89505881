/*
 * Imports spreadsheet rows of new-product declarations for one merchant. importData first drops
 * duplicate rows using a key that depends on the product type. It then calls validate, which
 * checks each remaining row against dictionary lookups, rewrites label fields to their dictionary
 * values and removes failing rows from the same list in place. Finally doImport splits the
 * surviving rows into groups of 500 and batch-inserts each group as NewProductPO records. Every
 * problem found becomes an ExcelMsg tied to its source row, and all three steps add to one shared
 * errors list.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.support.data.impt.model.NewProductImportDTO;
import com.calvatro.product.model.constant.mp.NewProductConstant;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class NewProductImportHandler implements IAsyncDataImportHandler<NewProductImportDTO> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Only returned by getAsyncDataImportAware and not used anywhere else in this class.
     */
    @Resource
    private IAsyncDataImportAware<NewProductImportDTO> asyncDataImportAware;

    @Resource
    private NewProductMapper newProductMapper;
    @Resource
    private CalculationUnitMapper calculationUnitMapper;
    @Resource
    private SkuDictMapper dictMapper;
    @Resource
    private ProductBriefCodeMapper productBriefCodeMapper;

    /**
     * Bad rows are returned as messages rather than thrown. Exceptions come only from a missing
     * merchantId parameter (its toString is called with no null check), from empty input (through
     * validate) or from a group that fails in doImport.
     */
    @Override
    public List<ExcelMsg> importData(List<NewProductImportDTO> data, DataImportParam param) throws Exception {
        // 获取导入参数
        Long merchantId = Long.valueOf(param.getParameters().get("merchantId").toString());
        List<ExcelMsg> errors = Lists.newArrayList();
        // 过滤重复行数据
        List<NewProductImportDTO> noRepeatData = buildImportData(errors, data);
        //校验数据
        validate(errors, noRepeatData);
        // By this point validate has removed every failing row from noRepeatData, so only rows
        // with no messages reach doImport. If every row failed, the list is empty and nothing is
        // inserted.
        if (!CollectionUtils.isEmpty(noRepeatData)) {
            this.doImport(errors, noRepeatData, merchantId);
        }
        return errors;
    }

    /**
     * 开始导入
     *
     * @param errors
     * @param data
     * @param merchantId
     * @return List<ExcelMsg>
     * @Description 开始导入
     */
    public List<ExcelMsg> doImport(List<ExcelMsg> errors, List<NewProductImportDTO> data, Long merchantId) {
        // Groups hold at most 500 rows. For example, 1200 rows give groups of 500, 500 and 200,
        // and each group goes to its own batchAdd call.
        List<List<NewProductImportDTO>> groups = Lists.partition(data, 500);
        groups.forEach(newProductList -> {
            try {
                List<ExcelMsg> excelMsgs = this.importGroup(newProductList, merchantId);
                errors.addAll(excelMsgs);
            } catch (Exception e) {
                // importGroup reports insert failures as row messages itself, so this handles only
                // an exception that escapes it. Rethrowing ends forEach, so later groups are never
                // attempted.
                logger.error("doImport方法数据批量到入异常", e);
                throw new OdyBusinessException("210184");
            }
        });
        return errors;
    }

    /**
     * 开始导入
     *
     * @param data
     * @param merchantId
     * @return List<ExcelMsg>
     * @Description 开始导入
     */
    public List<ExcelMsg> importGroup(List<NewProductImportDTO> data, Long merchantId) {

        // Builds one PO per row and inserts the whole group in a single batchAdd call. On any
        // failure the group is reported as one message instead of one message per row.
        List<ExcelMsg> errors = new ArrayList<>();

        List<NewProductPO> poAddList = new LinkedList<NewProductPO>();
        try {

            if(CollectionUtil.isNotEmpty(data)){
                for(NewProductImportDTO finalImportDatum : data){
                    NewProductPO newproductpo = new NewProductPO();
                    // validate has already replaced the labels in this DTO with dictionary values,
                    // so the PO gets those values rather than the spreadsheet text.
                    BeanUtils.copyProperties(finalImportDatum,newproductpo);
                    newproductpo.setId(SEQUtil.getUUID());
                    newproductpo.setStatus(NewProductConstant.NEW_PRODUCT_STATUS);
                    newproductpo.setIsAvailable(NewProductConstant.NEW_PRODUCT_IS_AVAILABLE);
                    newproductpo.setIsDeleted(NewProductConstant.NEW_PRODUCT_IS_DELETED);
                    newproductpo.setVersionNo(NewProductConstant.NEW_PRODUCT_VERSION_No);
                    newproductpo.setCreateTime(new Date());
                    newproductpo.setMerchantId(merchantId);
                    newproductpo.setSource(4);

                    poAddList.add(newproductpo);
                }
            }
            logger.info("导入的数据共" + poAddList.size() + "条");
            newProductMapper.batchAdd(new BatchInsertParam(poAddList));

        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("批量导入新品申报错误！",e);
            // The message is tied to the group's first row and names the row range. For a group
            // holding rows 12 to 511 it starts with [12-511]. Groups here are never empty, because
            // Lists.partition gives no empty partitions for non-empty input.
            int size = data.size();
            int start = data.get(0).getRow();
            int end = data.get(size - 1).getRow();
            errors.add(new ExcelMsg(data.get(0).getRow(),
                    "[" + start + "-" + end + "]批量导入失败"));
        }
        return errors;
    }

    /**
     * 过滤导入列表中的重复数据
     *
     * @param errors
     * @param data
     * @return
     */
    private List<NewProductImportDTO> buildImportData(List<ExcelMsg> errors, List<NewProductImportDTO> data) {
        // Keeps the first row for each key, in input order, and reports every later row with the
        // same key as a duplicate. For example, if rows 5 and 9 share a key, row 5 is kept and row
        // 9 gets an error.
        List<NewProductImportDTO> result = Lists.newArrayList();
        // 去掉重复项
        Map<String, Integer> repeatNewProduct = new HashMap<>(data.size());
        for (Iterator<NewProductImportDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            NewProductImportDTO dto = iterator.next();
            String filterKey = getFilterKey(dto);
            // An empty key is stored but never blocks a row. So all rows with a blank or unlisted
            // type pass through here and are left for validate to judge.
            if (filterKey.isEmpty() || null == repeatNewProduct.get(filterKey)) {
                repeatNewProduct.put(filterKey, 1);
                result.add(dto);
            } else {
                errors.add(new ExcelMsg(dto.getRow(), "【重复数据】"));
            }
        }
        repeatNewProduct = null;
        return result;
    }

    /**
     * 其不同种类商品规则确定筛选属性
     * @param dto
     * @return
     */
    private String getFilterKey(NewProductImportDTO dto) {
        // The key uses the raw spreadsheet text, because deduplication runs before validate turns
        // the package unit into its dictionary value. Two rows whose package labels differ but map
        // to the same value are therefore not treated as duplicates.
        String typeStr = dto.getTypeStr();
        StringBuilder filterKeyBuffer = new StringBuilder();
        // Fields are concatenated with no separator, so "ab"+"c" and "a"+"bc" give the same key,
        // and null fields are appended as the text "null". A blank or unlisted type leaves the key
        // empty. Such rows are not checked for duplicates and go on to validation.
        switch (StringUtils.defaultString(typeStr)){
            case "中药":
                filterKeyBuffer.append(dto.getMedicalName()).append(dto.getMedicalManufacturer()).append(dto.getChineseMedicinalPlaceOfOrigin()).append(dto.getMedicalStandard()).append(dto.getMedicalPackage()).append(dto.getMedicalApprovalNumber());
                break;
            case "中西成药":
                filterKeyBuffer.append(dto.getMedicalGeneralName()).append(dto.getMedicalManufacturer()).append(dto.getMedicalStandard()).append(dto.getMedicalPackage()).append(dto.getMedicalApprovalNumber());
                break;
            case "原料药":
                filterKeyBuffer.append(dto.getMedicalGeneralName()).append(dto.getMedicalManufacturer()).append(dto.getMedicalStandard()).append(dto.getMedicalPackage());
                break;
            case "器械":
                filterKeyBuffer.append(dto.getMedicalName()).append(dto.getMedicalManufacturer()).append(dto.getMedicalStandard()).append(dto.getMedicalPackage()).append(dto.getRegistrationNo());
                break;
            case "进口其他":
            case "化妆品":
            case "消毒用品":
            case "保健食品":
            case "食品百货":
                filterKeyBuffer.append(dto.getMedicalName()).append(dto.getMedicalManufacturer()).append(dto.getMedicalStandard()).append(dto.getMedicalPackage());
                break;
            default:
        }

        return filterKeyBuffer.toString();
    }

    /**
     * Loads five dictionaries, checks every row, and joins all of a row's problems into one
     * message. Failing rows are removed from the passed list in place, so the caller's list must
     * be mutable. Throws OdyBusinessException when the list is empty.
     */
    public List<ExcelMsg> validate(List<ExcelMsg> errors, List<NewProductImportDTO> data) {
        if (CollectionUtil.isEmpty(data)) {
            logger.error("入参不能为空");
            throw new OdyBusinessException("160265");
        }
        List<NewProductImportDTO> dataException = new ArrayList<>();
        Map<String, String> packageUnitMap = new HashMap<String, String>();
        Map<String, String> medicalTypeMap = new HashMap<String, String>();
        // 剂型信息
        Map<String, String> dosageFormMap = new HashMap<String, String>();
        // 经营简码信息
        Map<String, String> briefDictMap = new HashMap<String, String>();
        // 商品类型
        Map<String, String> commodityTypeMap = new HashMap<String, String>();

        List<SkuDictDetailPO> packageUnits = dictMapper.selectByName("packingUnit");
        if (CollectionUtil.isNotEmpty(packageUnits)) {
            // Each dictionary maps label to value. If a label repeats, the later entry wins
            // through the merge function. A dictionary that returns nothing leaves its map empty,
            // so every lookup against it fails.
            packageUnitMap = packageUnits.stream().collect(Collectors.toMap(SkuDictDetailPO::getLable, SkuDictDetailPO::getValue, (x1, x2) -> x2));
        }

        List<SkuDictDetailPO> medicalTypes = dictMapper.selectByName("drugType");
        if (CollectionUtil.isNotEmpty(medicalTypes)) {
            medicalTypeMap = medicalTypes.stream().collect(Collectors.toMap(SkuDictDetailPO::getLable, SkuDictDetailPO::getValue, (x1, x2) -> x2));
        }

        List<SkuDictDetailPO> dicts = dictMapper.selectDosageForm();
        List<SkuDictDetailPO> briefCodes = dictMapper.selectByName("busiCode");

        if (CollectionUtil.isNotEmpty(dicts)) {
            dosageFormMap = dicts.stream().collect(Collectors.toMap(SkuDictDetailPO::getLable, SkuDictDetailPO::getValue, (x1, x2) -> x2));
        }

        if (CollectionUtil.isNotEmpty(briefCodes)) {
            briefDictMap = briefCodes.stream().collect(Collectors.toMap(SkuDictDetailPO::getLable, SkuDictDetailPO::getValue, (x1, x2) -> x2));
        }

        List<SkuDictDetailPO> commodityTypes = dictMapper.selectByName("commodityType");
        if (CollectionUtil.isNotEmpty(commodityTypes)) {
            commodityTypeMap = commodityTypes.stream().collect(Collectors.toMap(SkuDictDetailPO::getLable, SkuDictDetailPO::getValue, (x1, x2) -> x2));
        }

        for (NewProductImportDTO dto : data) {
            StringBuilder errorsMessage = new StringBuilder();
            // Flags a row whose name, general name and approval number are all blank. The other
            // checks still run, so such a row usually collects several messages.
            if (StringUtils.isBlank(dto.getMedicalName()) && StringUtils.isBlank(dto.getMedicalGeneralName()) && StringUtils.isBlank(dto.getMedicalApprovalNumber())) {
                errorsMessage.append("【没有任何内容，不需要操作，请删除该行】");
            }
            //必填项（商品分类），录入的商品分类不在商品分类目录中时报错，整行信息会被过滤为脏数据列表
            if (!StringUtils.isBlank(dto.getTypeStr()) && commodityTypeMap.containsKey(dto.getTypeStr())){
                // The commodity-type and drug-type dictionary values must parse as a byte.
                // Otherwise Byte.valueOf throws and stops validation for the whole file.
                dto.setType(Byte.valueOf(commodityTypeMap.get(dto.getTypeStr())));
            }else {
                errorsMessage.append("【商品分类不能为空或商品类目不存在】");
            }

            //选择必填项，商品名称
            if (StringUtils.isBlank(dto.getMedicalName())) {
                errorsMessage.append("【商品名称不能为空】");
            }
            //选择必填项，商品条码
            if (StringUtils.isBlank(dto.getBarCode())) {
                errorsMessage.append("【商品条码不能为空】");
            }
            //选择必填项，包装规格--medicalStandard
            if (StringUtils.isBlank(dto.getMedicalStandard())) {
                errorsMessage.append("【包装规格不能为空】");
            }
            //必填项，生产厂家
            if (StringUtils.isBlank(dto.getMedicalManufacturer())) {
                errorsMessage.append("【生产厂家不能为空】");
            }

            //药品分类（商品分类为中西成药时必填）
            if (StringUtils.isNotBlank(dto.getMedicalTypeStr()) && medicalTypeMap.containsKey(dto.getMedicalTypeStr())){
                dto.setMedicalType(Byte.valueOf(medicalTypeMap.get(dto.getMedicalTypeStr())));
            }else if ("中西成药".equals(dto.getTypeStr())) {
                errorsMessage.append("【中西成药商品药品分类不能为空或不存在(可输入处方药、OTC甲类、OTC乙类、其他、OTC甲类双跨、OTC乙类双跨)】");
            }
            //选必填项，包装单位--packageUnit
            if (!StringUtils.isBlank(dto.getMedicalPackage()) && packageUnitMap.containsKey(dto.getMedicalPackage())){
                // The package unit is required for every type, and the label is overwritten in
                // place with its dictionary value.
                dto.setMedicalPackage(packageUnitMap.get(dto.getMedicalPackage()));
            }else {
                errorsMessage.append("【包装单位不能为空或商品的包装单位不存在】");
            }
            //商品剂型（商品分类为中西成药时必填），录入的商品剂型不存在，报错，整行信息会被过滤为脏数据列表
            if (StringUtils.isNotBlank(dto.getMedicalPotionType()) && dosageFormMap.containsKey(dto.getMedicalPotionType())){
                dto.setMedicalPotionType(dosageFormMap.get(dto.getMedicalPotionType()));
            }else if ("中西成药".equals(dto.getTypeStr())) {
                errorsMessage.append("【中西成药剂型不能为空或剂型不存在】");
            }else if (StringUtils.isNotBlank(dto.getMedicalPotionType())) {
                errorsMessage.append("【剂型不存在】");
            }
            //选填项，经营简码，录入的经营简码不存在时报错
            if (StringUtils.isNotBlank(dto.getProdscopenoId())){
                if (!briefDictMap.containsKey(dto.getProdscopenoId())){
                    errorsMessage.append("【经营简码不存在】");
                }else {
                    dto.setProdscopenoId(briefDictMap.get(dto.getProdscopenoId()));
                }
            }

            //选必填项（中西成药/保健食品/消毒用品/中药必填，中药填许可证号）
            if (StringUtils.isBlank(dto.getMedicalApprovalNumber())
                    && ("中西成药".equals(dto.getTypeStr())
                    || "保健食品".equals(dto.getTypeStr())
                    || "消毒用品".equals(dto.getTypeStr())
                    || "中药".equals(dto.getTypeStr())) ) {
                errorsMessage.append("【中西成药/保健食品/消毒用品/中药必填，中药填许可证号】");
            }
            //选必填项，注册证号
            if ("器械".equals(dto.getTypeStr()) && StringUtils.isBlank(dto.getRegistrationNo())) {
                errorsMessage.append("【注册证号不能为空】");
            }
            //选择必填项（商品分类是“中药”时，必填），中药产地
            if ("中药".equals(dto.getTypeStr()) && StringUtils.isBlank(dto.getChineseMedicinalPlaceOfOrigin())) {
                errorsMessage.append("【中药产地不能为空】");
            }
            //选择必填项（商品分类是“进口其他”时，必填），原产地
            if ("进口其他".equals(dto.getTypeStr()) && StringUtils.isBlank(dto.getPlaceOriginName())) {
                errorsMessage.append("【原产地不能为空】");
            }
            // Any row that has a message is queued for removal. Rows with no message stay in data
            // and go on to be imported.
            if (StringUtils.isNotBlank(errorsMessage.toString())) {
                dataException.add(dto);
                errors.add(new ExcelMsg(dto
                        .getRow(), errorsMessage
                        .toString()));
            }
        }
        // removeAll drops every element equal to a failing row. This shrinks the same list that
        // importData later passes to doImport.
        data.removeAll(dataException);
        logger.info("校验通过的数据共" + data.size() + "条");
        return errors;
    }

    @Override
    public IAsyncDataImportAware<NewProductImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // The import type name this handler reports through the IAsyncDataImportHandler interface.
        return "newProductImport";
    }
}
