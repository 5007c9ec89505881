/*
 * Exports standard-product tag data page by page from the QueryArgs stored under "args". It turns
 * the start offset into a page number, queries platform products with the query's filters, and
 * maps each product to a VO holding its Chinese name, general name, diseases and symptoms. For
 * diseases and symptoms, "^" separators are turned into commas, and the main list and its synonym
 * list are joined into one string by getStringBuilder.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductTagExportVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *  标品标签导出处理器
 */
@Component
public class ProductTagExportHandler extends DataTaskExportHandler<ProductTagExportVO> {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    private final static String ONE = "1";

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ProductMapper productMapper;

    @Override
    public List<ProductTagExportVO> listExportData(int start, int limit, DataExportParam param) {
        logger.info("标品标签导出参数："+ JSON.toJSONString(param));
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // Page is derived from start, so each call asks for the next limit rows
        // that match the filters.
        args.getFilters().put("page",start / limit + 1);
        // The page and limit are written into the caller's filters map, so they overwrite any
        // earlier values there. With start 200 and limit 100 the query asks for page 3 of 100
        // rows; a limit of zero throws ArithmeticException in the division above.
        args.getFilters().put("limit",limit);
        List<ProductResultVO> platformProductData  = productMapper.listPlatformProductByPage(args.getFilters());
        List<ProductTagExportVO> productTagExportVOS = platformProductData.stream().map(x -> {
            ProductTagExportVO vo = new ProductTagExportVO();
            vo.setChineseName (x.getChineseName ());
            vo.setMedicalGeneralName (x.getMedicalGeneralName ());
            //关联的疾病，包含单选处理和多选处理，和近义词合并
            String diseaseStr="";
            // The blank check comes first so a null value never reaches contains. A value such as
            // "a^b" becomes "a,b", while a null or separator-free value passes through as it is.
            if (StringUtils.isNotBlank(x.getMedicalDisease()) && x.getMedicalDisease().contains("^")){
                diseaseStr=x.getMedicalDisease ().replace ("^", ",");
            }else {
                diseaseStr=x.getMedicalDisease ();
            }

            String synMedicalDiseaseStr="";
            if (StringUtils.isNotBlank(x.getSynMedicalDisease()) && x.getSynMedicalDisease().contains("^")){
                synMedicalDiseaseStr=x.getSynMedicalDisease ().replace ("^", ",");
            }else {
                synMedicalDiseaseStr=x.getSynMedicalDisease ();
            }
            // The same split-and-merge rule is applied to symptoms below.
            String medicalDiseaseString = getStringBuilder (diseaseStr, synMedicalDiseaseStr);
            vo.setMedicalDisease (medicalDiseaseString);

            //症状，多选时将^替换为逗号
            String symptomStr="";
            if (StringUtils.isNotBlank(x.getMedicalSymptom()) && x.getMedicalSymptom().contains("^")){
                symptomStr= x.getMedicalSymptom().replace("^", ",");
            }else {
                symptomStr= x.getMedicalSymptom ();
            }

            String synMedicalSymptomStr="";
            if (StringUtils.isNotBlank(x.getSynMedicalSymptom()) && x.getSynMedicalSymptom().contains("^")){
                synMedicalSymptomStr=x.getSynMedicalSymptom ().replace ("^", ",");
            }else {
                synMedicalSymptomStr=x.getSynMedicalSymptom ();
            }
            String symptomString = getStringBuilder (symptomStr, synMedicalSymptomStr);
            vo.setMedicalSymptom (symptomString);
            return vo;
        }).collect(Collectors.toList());
        logger.info("标品标签导出记录："+productTagExportVOS.size());
        return productTagExportVOS;
    }

    /**
     * 获取对应的关联信息
     * @param diseaseStr
     * @param synMedicalDiseaseStr
     */
    private String getStringBuilder(String diseaseStr, String synMedicalDiseaseStr) {
        // A comma is added only when both parts are non-blank. For example, "cold,flu" and "fever"
        // give "cold,flu,fever", one blank part yields the other alone, and two blank parts yield
        // an empty string.
        StringBuilder medicalDiseaseString = new StringBuilder ();
        if (StringUtils.isNotBlank (diseaseStr)){
            medicalDiseaseString.append (diseaseStr);
            if (StringUtils.isNotBlank (synMedicalDiseaseStr)){
                medicalDiseaseString.append (",");
            }
        }
        if (StringUtils.isNotBlank (synMedicalDiseaseStr)){
            medicalDiseaseString.append (synMedicalDiseaseStr);
        }
        return  medicalDiseaseString ==null?null:String.valueOf (medicalDiseaseString);
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "productTagExport";
    }
}
