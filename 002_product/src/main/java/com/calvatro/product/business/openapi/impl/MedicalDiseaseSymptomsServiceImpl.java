/*
 * Receives disease and symptom sync logs keyed by product code and copies their contents onto
 * product info records. It also pushes logged error rows back to a remote HTTP endpoint.
 * saveOrUpdateMedicalDiseaseSymptoms first calls checkParams to split the logs into codes that
 * exist as non-deleted products and codes that don't, and stamps the missing ones with ERROR_MSG
 * in the log table. It then turns the rest into ProductInfoPO rows through
 * convertLogPOToProductInfoPO and bulk-updates them. pushMedicalDiseaseSymptomsErrorJob reads log
 * rows whose isSync is 1, sends them through pushErrorData, and marks their codes only after a 200
 * reply.
 */
package com.calvatro.product.business.openapi.impl;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.openapi.MedicalDiseaseSymptomsMapper;
import com.calvatro.product.business.openapi.MedicalDiseaseSymptomsService;
import com.calvatro.product.model.common.OutPutResult;
import com.calvatro.product.model.po.CdssSymptomsPO;
import com.calvatro.product.model.po.DiseasePO;
import com.calvatro.product.model.po.MedicalDiseaseSymptomsSyncLogPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * (MedicalDiseaseSymptomsSyncLog)表服务实现类
 */
@Service
public class MedicalDiseaseSymptomsServiceImpl implements MedicalDiseaseSymptomsService {

    private final Logger logger = LoggerFactory.getLogger(MedicalDiseaseSymptomsServiceImpl.class);
    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private MedicalDiseaseSymptomsMapper medicalDiseaseSymptomsMapper;
    /**
     * Base address only; pushErrorData appends "/datacenter/sku/synError" to it.
     */
    @Value("${push.syncProductLog.url}")
    private String url;
    private static String ERROR_MSG = "中台没有匹配的主数据ID";

    @Override
    public void saveOrUpdateMedicalDiseaseSymptoms(List<MedicalDiseaseSymptomsSyncLogPO> inputLogs) {
        //1.校验ysp_code不存在报文回推
        List<MedicalDiseaseSymptomsSyncLogPO> canUseList = checkParams(inputLogs);
        // Empty when the input is empty or no code matched a live product; unmatched codes already
        // got ERROR_MSG inside checkParams, so nothing is left to update.
        if (CollectionUtil.isEmpty(canUseList)) {
            logger.info("没有可用数据");
            return;
        }
        //2.更新
        List<ProductInfoPO> poList = convertLogPOToProductInfoPO(canUseList);
        // Each row carries only the code plus the two "^"-joined strings, so the update is keyed
        // by code.
        productInfoMapper.updateDiseaseSymptomsByCode(poList);
        poList.clear();
    }

    @Override
    public void pushMedicalDiseaseSymptomsErrorJob() {
        String status = "200";
        List<MedicalDiseaseSymptomsSyncLogPO> diseaseSymptomsSyncLogPOList;
        // Each pass re-queries rows with isSync 1; the job ends only through the returns inside
        // the loop, when the query comes back empty or a push does not answer 200.
        do {
            diseaseSymptomsSyncLogPOList = medicalDiseaseSymptomsMapper.list(new QueryParam().eq("isSync", 1));
            if (CollectionUtil.isEmpty(diseaseSymptomsSyncLogPOList)) {
                logger.info("没有需要推送的数据");
                return;
            }
            logger.info("要推送的数据{}", diseaseSymptomsSyncLogPOList);
            // Stays -1 when pushErrorData throws (for example on JSON serialisation), so the check
            // below stops the job without marking any rows.
            int statusCode = -1;
            try {
                statusCode = pushErrorData(diseaseSymptomsSyncLogPOList);
            } catch (Exception e) {
                logger.error("疾病症状错误推送异常{}", e.toString());
            }
            // Integer.valueOf("200") unboxes to 200; any other status, such as 500 or the -1
            // fallback, leaves the rows unmarked so a later run picks them up again.
            if (statusCode != Integer.valueOf(status)) {
                return;
            }
            //修改推送标识
            List<String> collect = diseaseSymptomsSyncLogPOList.stream().map(x -> x.getCode()).collect(Collectors.toList());
            medicalDiseaseSymptomsMapper.batchUpdateIsSync(collect);
        } while (diseaseSymptomsSyncLogPOList.size() > 0);
    }

    /**
     * Builds one OutPutResult per row, with skuId set to the code and msg set to a one-element
     * list holding the row's message. The list is posted as UTF-8 JSON through a client created
     * and closed within this call. Returns the HTTP status, or -1 when executing the request or
     * reading the body throws.
     */
    private int pushErrorData(List<MedicalDiseaseSymptomsSyncLogPO> diseaseSymptomsSyncLogPOList) throws JsonProcessingException {
        // 1.创建closeableHttpClient对象
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        // 2.组装推送数据
        List<OutPutResult> outPutResults = new ArrayList<>();
        for (MedicalDiseaseSymptomsSyncLogPO s : diseaseSymptomsSyncLogPOList) {
            OutPutResult result = new OutPutResult();
            result.setSkuId(s.getCode());
            result.setMsg(Lists.newArrayList(s.getMsg()));
            outPutResults.add(result);
        }

        String interfaceUrl = "/datacenter/sku/synError";
        String completeUrl = url + interfaceUrl;
        HttpPost httpPost = new HttpPost(completeUrl);
        ObjectMapper objectMapper = new ObjectMapper();
        String s = objectMapper.writeValueAsString(outPutResults);
        StringEntity entity = new StringEntity(s, "UTF-8");
        httpPost.setEntity(entity);
        httpPost.setHeader("Content-Type", "application/json;charset=utf8");
        CloseableHttpResponse response = null;
        int statusCode = -1;
        try {
            // 3.使用HttpClients执行httpPost
            response = httpClient.execute(httpPost);
            // 4.获取响应实体
            HttpEntity responseEntity = response.getEntity();
            // 5.打印响应状态
            statusCode = response.getStatusLine().getStatusCode();
            logger.info("响应状态为:" + response.getStatusLine());
            if (responseEntity != null) {
                logger.info("响应内容长度为:" + responseEntity.getContentLength());
                // EntityUtils.toString consumes the body; it is only logged and plays no part in
                // the returned status.
                logger.info("响应内容为:" + EntityUtils.toString(responseEntity));
            }
        } catch (ParseException | IOException e) {
            logger.info(e.toString());
        } finally {
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return statusCode;
    }


    /**
     *  校验数据 校验ysp_code不存在报文回推
     * @param inputLogs
     */
    private List<MedicalDiseaseSymptomsSyncLogPO> checkParams(List<MedicalDiseaseSymptomsSyncLogPO> inputLogs) {
        //1.获取ysp_code
        List<String> mediaList = inputLogs.stream().map(x -> x.getCode()).collect(Collectors.toList());
        // One query selecting just the code column for the input codes where bpIsDeleted is 0;
        // soft-deleted products count as missing.
        List<String> existList = productInfoMapper.list(new QueryParam(new String[]{"code"}).in("code", mediaList).eq("bpIsDeleted", 0)).stream().map(x -> x.getCode()).collect(Collectors.toList());
        //获取存在的code
        List<MedicalDiseaseSymptomsSyncLogPO> canUseList = inputLogs.stream().filter(x -> existList.contains(x.getCode())).collect(Collectors.toList());
        //2.不存在报文回推
        List<String> notExistList = inputLogs.stream().filter(x -> !existList.contains(x.getCode())).map(MedicalDiseaseSymptomsSyncLogPO::getCode).collect(Collectors.toList());
        // Example: inputs A, B, C with only A and C found gives canUseList [A, C], and B is
        // written back with ERROR_MSG; repeated codes all fall on the same side.
        if (CollectionUtil.isNotEmpty(notExistList)) {
            medicalDiseaseSymptomsMapper.batchUpdateMsgByCode(notExistList, ERROR_MSG);
        }
        return canUseList;
    }

    /**
     * 数据转化
     * @param inputLogs
     * @return
     */
    private List<ProductInfoPO> convertLogPOToProductInfoPO(List<MedicalDiseaseSymptomsSyncLogPO> inputLogs) {
        List<ProductInfoPO> poList = new ArrayList<>();
        for (MedicalDiseaseSymptomsSyncLogPO inputLog : inputLogs) {
            ProductInfoPO productInfoPO = new ProductInfoPO();
            String data = inputLog.getCdss();
            productInfoPO.setCode(inputLog.getCode());

            // A null or empty cdss string still yields a row with both fields set to "", so the
            // update writes empty values instead of skipping the code.
            if (null != data && !"".equals(data)) {
                // cdss must be a JSON object; its disease and cdss_symptoms entries are read as
                // arrays whose elements expose rangeName.
                Object disease = JSONObject.parseObject(data).get("disease");
                Object cdss_symptoms = JSONObject.parseObject(data).get("cdss_symptoms");

                //映射诊断表 & 映射症状表
                if (Objects.isNull(disease)) {
                    productInfoPO.setSynMedicalDisease("");
                } else {
                    List<DiseasePO> diseasePOS = JSONObject.parseArray(disease.toString(), DiseasePO.class);
                    //处理disease结果
                    StringBuilder sb1 = new StringBuilder();
                    // Joins rangeName values with "^": two entries X and Y give "X^Y", one gives
                    // "X", and an empty array gives "".
                    for (int i = 0; i < diseasePOS.size(); i++) {
                        if (i < diseasePOS.size() - 1) {
                            sb1.append(diseasePOS.get(i).getRangeName()).append("^");
                        } else {
                            sb1.append(diseasePOS.get(i).getRangeName());
                        }
                    }
                    productInfoPO.setSynMedicalDisease(sb1.toString());
                }

                if (Objects.isNull(cdss_symptoms)) {
                    productInfoPO.setSynMedicalSymptom("");
                } else {
                    List<CdssSymptomsPO> cdssSymptomsPOList = JSONObject.parseArray(cdss_symptoms.toString(), CdssSymptomsPO.class);
                    //处理症状结果
                    StringBuilder sb2 = new StringBuilder();
                    // Same "^" join as for diseases, applied to the symptom entries.
                    for (int i = 0; i < cdssSymptomsPOList.size(); i++) {
                        if (i < cdssSymptomsPOList.size() - 1) {
                            sb2.append(cdssSymptomsPOList.get(i).getRangeName()).append("^");
                        } else {
                            sb2.append(cdssSymptomsPOList.get(i).getRangeName());
                        }
                    }
                    productInfoPO.setSynMedicalSymptom(sb2.toString());
                }
            } else {
                productInfoPO.setSynMedicalDisease("");
                productInfoPO.setSynMedicalSymptom("");
            }
            poList.add(productInfoPO);
        }
        // Clears the list passed in, which here is checkParams's filtered copy rather than the
        // caller's original input.
        inputLogs.clear();
        return poList;
    }

}
