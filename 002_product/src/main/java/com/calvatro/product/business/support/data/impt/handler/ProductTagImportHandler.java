/*
 * Applies a spreadsheet of disease and symptom tag changes to every product that shares a row's
 * general name. importData hands the rows to validate, which reports bad rows and drops them from
 * the list in place. doImport then splits the remaining rows into groups of 200 for importGroup.
 * importGroup loads the group's products, merges each row's additions and deletions into the
 * '^'-separated tag strings, writes both tag columns back by id in one batch, and passes the
 * changed product codes to the notify service. Problems come back as row messages rather than
 * thrown exceptions.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.ProductTagMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.support.data.impt.model.ProductTagImportDTO;
import com.calvatro.product.model.dto.ProductTagInfoDTO;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 商品标签导入
 */
@Component
public class ProductTagImportHandler implements IAsyncDataImportHandler<ProductTagImportDTO> {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Handed to the import framework through getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<ProductTagImportDTO> asyncDataImportAware;
    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ProductTagMapper productTagMapper;
    /**
     * Receives the codes of the products whose tags a group rewrote, inside importGroup's try
     * block.
     */
    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;

    /**
     * Rows that fail validation are taken out of data in place by validate, so only valid rows
     * reach doImport. The returned errors are those of validate and of doImport.
     */
    @Override
    public List<ExcelMsg> importData(List<ProductTagImportDTO> data, DataImportParam param) throws Exception {
        // 1. 数据校验，剔除不合法的行
        List<ExcelMsg> errors = validate(data, param);
        // 2. 剩余的数据进行后续的数据导入
        List<ProductTagImportDTO> preAddList = Lists.newArrayListWithExpectedSize(data.size());
        // Copies the rows that survived validate; if validate dropped them all, doImport is
        // skipped and only the validation errors come back.
        preAddList.addAll(data);
        if (!CollectionUtils.isEmpty(preAddList)) {
            errors.addAll(doImport(preAddList, param));
        }
        return errors;
    }

    /**
     * Works in consecutive groups of 200 rows. A failure in one group is printed and reported for
     * its rows, and does not stop the groups after it. For example, 450 rows give groups of 200,
     * 200 and 50.
     */
    public List<ExcelMsg> doImport(List<ProductTagImportDTO> data, DataImportParam dataImportParam) throws Exception {
        List<ExcelMsg> errors = new ArrayList<>();
        List<List<ProductTagImportDTO>> groups = Lists.partition(data, 200);
        groups.forEach(x -> {
            try {
                errors.addAll(importGroup(x, dataImportParam));
            } catch (Exception e) {
                e.printStackTrace();
                // The message spans the group's first and last row numbers, e.g. rows 5 to 204
                // give "[5-204]", and it is attached to the first row. Exceptions from
                // importGroup's product query, which sits outside its own try block, end up here.
                errors.add(new ExcelMsg(x.get(0).getRow(), "[" + x.get(0).getRow() + "-" + x.get(x.size() - 1).getRow() + "]批量导入失败"));
            }
        });
        return errors;
    }

    public List<ExcelMsg> importGroup(List<ProductTagImportDTO> data, DataImportParam dataImportParam) throws Exception {
        List<ExcelMsg> errors = new ArrayList<>();
        // Names are passed as they are, so rows that share a general name repeat it in the query.
        List<String> names = data.stream().map(x -> x.getMedicalGeneralName()).collect(Collectors.toList());
        //根据通用名批量查询要修改的商品
        List<ProductTagInfoDTO> infos = productMapper.getProductTagInfoByGeneralNames(names);
        //通用名分组
        Map<String, List<ProductTagInfoDTO>> map = infos.stream().collect(Collectors.groupingBy(ProductTagInfoDTO::getMedicalGeneralName));
        // Rows are applied in order to the same ProductTagInfoDTO objects, so when two rows name
        // the same product, the second starts from the tags the first produced, and both land in
        // the single write below.
        for (ProductTagImportDTO dto : data) {
            String generalName = dto.getMedicalGeneralName();
            if (map.containsKey(generalName)) {
                List<ProductTagInfoDTO> list = map.get(generalName);
                for (ProductTagInfoDTO info : list) {
                    // Stored tags are separated by '^' while the sheet uses ','; a null column
                    // becomes an empty set because split of an empty string yields no elements.
                    Set<String> originDiseases = Stream.of(StringUtils.split(StringUtils.defaultString(info.getMedicalDisease()), '^')).collect(Collectors.toSet());//原本的疾病标签
                    Set<String> originSymptoms = Stream.of(StringUtils.split(StringUtils.defaultString(info.getMedicalSymptom()), '^')).collect(Collectors.toSet());//原本的症状标签
                    if (StringUtils.isNotBlank(dto.getNewDiseases())) {
                        Set<String> newDiseases = Stream.of(StringUtils.split(dto.getNewDiseases(), ',')).collect(Collectors.toSet());//要新增的疾病标签
                        originDiseases.removeAll(newDiseases);
                        originDiseases.addAll(newDiseases);
                    }
                    if (StringUtils.isNotBlank(dto.getDelDiseases())) {
                        Set<String> delDiseases = Stream.of(StringUtils.split(dto.getDelDiseases(), ',')).collect(Collectors.toSet());//要删除疾病
                        // Deletions run after additions, so a tag listed in both would end up
                        // removed; validate rejects such rows before they reach this point.
                        originDiseases.removeAll(delDiseases);
                    }
                    if (StringUtils.isNotBlank(dto.getNewSymptoms())) {
                        Set<String> newSymptoms = Stream.of(StringUtils.split(dto.getNewSymptoms(), ',')).collect(Collectors.toSet());//要新增的症状标签
                        originSymptoms.removeAll(newSymptoms);
                        originSymptoms.addAll(newSymptoms);
                    }
                    if (StringUtils.isNotBlank(dto.getDelSymptoms())) {
                        Set<String> delSymptoms = Stream.of(StringUtils.split(dto.getDelSymptoms(), ',')).collect(Collectors.toSet());//要删除症状
                        originSymptoms.removeAll(delSymptoms);
                    }
                    // Example: stored "a^b", new "c", delete "a" gives the set {b, c}, joined as
                    // "b^c" or "c^b" since the set keeps no order. A set emptied by deletions is
                    // written as an empty string.
                    info.setMedicalDisease(StringUtils.join(originDiseases, '^'));
                    info.setMedicalSymptom(StringUtils.join(originSymptoms, '^'));
                }
            }
        }
        try {
            // Every product loaded for the group is written, including ones a row left unchanged.
            // They are sorted by the DTO's natural order, then updated by id, with only
            // medicalDisease and medicalSymptom set.
            List<ProductTagInfoDTO> values = map.values().stream().flatMap(Collection::stream).sorted().collect(Collectors.toList());
            productInfoMapper.batchUpdate(new BatchUpdateParam(values)
                    .withUpdateFields("medicalDisease", "medicalSymptom")
                    .eqField("id"));
            // Notification is skipped when no product matched any general name in the group.
            if (!CollectionUtils.isEmpty(values)) {
                Set<String> codes = values.stream().map(ProductTagInfoDTO::getCode).collect(Collectors.toSet());
                mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, MayiStandardProductNotifyEnum.EXT.getType());
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("批量导入商品标签错误！", e);
            // A failure in the update or the notify call reports the whole group as one range,
            // e.g. "[5-204]", without naming which product caused it.
            Integer size = data.size();
            Integer start = data.get(0).getRow();
            Integer end = data.get(size - 1).getRow();
            errors.add(new ExcelMsg(data.get(0).getRow(), "[" + start + "-" + end + "]批量导入失败"));
        }
        return errors;
    }

    public List<ExcelMsg> validate(List<ProductTagImportDTO> data, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // Collects every tag name mentioned by any usable row, so that existence is checked with
        // two queries instead of one per row.
        Set<String> diseasesList = new HashSet<>();
        Set<String> symptomsList = new HashSet<>();
        List<ProductTagImportDTO> failedData = new ArrayList<>();//不合法的导入信息
        //通用名不为空且有标签内容的行，收集其标签名
        for (ProductTagImportDTO dto : data) {
            if (StringUtils.isNotBlank(dto.getMedicalGeneralName())
                    && (StringUtils.isNotBlank(dto.getDelDiseases()) || StringUtils.isNotBlank(dto.getNewDiseases())
                    || StringUtils.isNotBlank(dto.getDelSymptoms()) || StringUtils.isNotBlank(dto.getNewSymptoms()))) {
                // defaultString turns a null column into an empty string, which split turns into
                // an empty array, so a missing column adds nothing.
                Set<String> newDiseases = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getNewDiseases()), ',')).collect(Collectors.toSet());//要：新增疾病标签
                Set<String> delDiseases = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getDelDiseases()), ',')).collect(Collectors.toSet());//要：删除疾病标签
                Set<String> newSymptoms = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getNewSymptoms()), ',')).collect(Collectors.toSet());//要：新增症状标签
                Set<String> delSymptoms = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getDelSymptoms()), ',')).collect(Collectors.toSet());//要：删除症状标签
                diseasesList.addAll(newDiseases);
                diseasesList.addAll(delDiseases);
                symptomsList.addAll(newSymptoms);
                symptomsList.addAll(delSymptoms);
            }
        }
        //批量查询文件中已存在的疾病标签名
        List<String> diseases = productTagMapper.existDiseases(diseasesList);
        //批量查询文件中已存在的症状标签名
        List<String> symptoms = productTagMapper.existSymptoms(symptomsList);
        // Blank general names are sent to the query as well; a name counts as existing only if
        // some returned product carries it.
        List<String> nameList = data != null ? data.stream().map(x -> x.getMedicalGeneralName()).collect(Collectors.toList()) : new ArrayList<>();
        List<ProductTagInfoDTO> productTagInfoDTOs = productMapper.getProductTagInfoByGeneralNames(nameList);
        List<String> names = productTagInfoDTOs != null ? productTagInfoDTOs.stream().map(x -> x.getMedicalGeneralName()).collect(Collectors.toList()) : new ArrayList<>();
        int index = 0;
        for (ProductTagImportDTO dto : data) {
            // Every check below appends to this one message, so a row can report several problems
            // at once, and it fails if anything was appended.
            String errorsMessage = "";
            //删除/新增的疾病标签、删除/新增的症状标签 全部为空，则不需要行操作
            if (StringUtils.isBlank(dto.getDelDiseases()) && StringUtils.isBlank(dto.getNewDiseases())
                    && StringUtils.isBlank(dto.getDelSymptoms()) && StringUtils.isBlank(dto.getNewSymptoms())) {
                errorsMessage += "没有任何内容，不需要操作，请删除该行";
            }
            if (StringUtils.isBlank(dto.getMedicalGeneralName())) {
                errorsMessage += "商品的通用名不能为空";
            }
            if (!names.contains(dto.getMedicalGeneralName())) {
                errorsMessage += "商品的通用名不存在";
            }
            Set<String> newDiseases = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getNewDiseases()), ',')).collect(Collectors.toSet());//新增疾病标签
            // A tag must appear among the names returned by existDiseases; symptoms are checked
            // the same way against existSymptoms.
            List<String> newDisease = newDiseases.stream().filter(item -> (!diseases.contains(item))).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(newDisease)) {
                // The list prints as "[x, y]"; stripping the brackets and every space gives "x,y",
                // which also removes spaces inside a tag name.
                errorsMessage += "新增疾病标签:[" + StringUtils.strip(newDisease.toString(), "[]").replace(" ", "") + "]不存在;";
            }
            Set<String> delDiseases = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getDelDiseases()), ',')).collect(Collectors.toSet());//删除疾病标签
            List<String> delDisease = delDiseases.stream().filter(item -> (!diseases.contains(item))).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(delDisease)) {
                errorsMessage += "删除疾病标签:[" + StringUtils.strip(delDisease.toString(), "[]").replace(" ", "") + "]不存在;";
            }
            Set<String> newSymptoms = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getNewSymptoms()), ',')).collect(Collectors.toSet());//新增症状标签
            List<String> newSymptom = newSymptoms.stream().filter(item -> (!symptoms.contains(item))).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(newSymptom)) {
                errorsMessage += "新增症状标签:[" + StringUtils.strip(newSymptom.toString(), "[]").replace(" ", "") + "]不存在;";
            }
            Set<String> delSymptoms = Stream.of(StringUtils.split(StringUtils.defaultString(dto.getDelSymptoms()), ',')).collect(Collectors.toSet());//删除症状标签
            List<String> delSymptom = delSymptoms.stream().filter(item -> (!symptoms.contains(item))).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(delSymptom)) {
                errorsMessage += "删除症状标签:[" + StringUtils.strip(delSymptom.toString(), "[]").replace(" ", "") + "]不存在;";
            }
            //判断删除和新增中是否存在相同标签
            List<String> newAndDelDiseases = newDiseases.stream().filter(item -> delDiseases.contains(item)).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(newAndDelDiseases)) {
                errorsMessage += "疾病标签:[" + StringUtils.strip(newAndDelDiseases.toString(), "[]").replace(" ", "") + "]新增与删除同时存在;";
            }
            List<String> newAndDelSymptoms = newSymptoms.stream().filter(item -> delSymptoms.contains(item)).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(newAndDelSymptoms)) {
                errorsMessage += "症状标签:[" + StringUtils.strip(newAndDelSymptoms.toString(), "[]").replace(" ", "") + "]新增与删除同时存在;";
            }
            if (StringUtils.isNotBlank(errorsMessage)) {
                failedData.add(dto);//支持排除不合法导入信息
                errors.add(new ExcelMsg(dto.getRow(), errorsMessage));
            }
        }
        // Mutates the caller's list, which is how importData ends up seeing only the valid rows.
        data.removeAll(failedData);//支持排除不合法导入信息
        logger.info("导入的数据共" + data.size() + "条");

        return errors;
    }

    @Override
    public IAsyncDataImportAware<ProductTagImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // Key naming this import type.
        return "productTagImport";
    }
}
