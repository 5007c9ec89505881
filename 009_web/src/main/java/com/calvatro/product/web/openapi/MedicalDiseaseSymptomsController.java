/*
 * Takes in a batch of disease-symptom sync records and rejects an empty batch with code -1. Each
 * record is stamped with a creation time and the whole batch is stored through a batch insert. The
 * same list is then handed to the service, and success is returned once both calls finish.
 */
package com.calvatro.product.web.openapi;

import com.calvatro.common.DateUtil;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.openapi.MedicalDiseaseSymptomsMapper;
import com.calvatro.product.business.openapi.MedicalDiseaseSymptomsService;
import com.calvatro.product.model.po.MedicalDiseaseSymptomsSyncLogPO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 疾病症状Controller
 */
@RestController
public class MedicalDiseaseSymptomsController extends OpenApiController {

    @Resource
    private MedicalDiseaseSymptomsService medicalDiseaseSymptomsService;
    @Resource
    private MedicalDiseaseSymptomsMapper medicalDiseaseSymptomsMapper;
    /**
     * 疾病症状同步接口
     *
     * @param inputLogs
     */
    @ApiOperation(value = "疾病症状同步接口")
    @PostMapping("/medicalDiseaseSync")
    public BasicResult saveOrUpdateMedicalDisease(@RequestBody List<MedicalDiseaseSymptomsSyncLogPO> inputLogs) {
        // A null or empty list returns failure code -1 before any write, so neither the batch
        // insert nor the service runs.
        if(CollectionUtil.isEmpty(inputLogs)) {
            return BasicResult.failWith("-1", "入参为空", null);
        }
        //1.先处理中间表
        inputLogs.forEach(x -> x.setCreateTime(DateUtil.getDateObj()));
        // The insert runs first, so the service receives the same objects already carrying their
        // createTime.
        medicalDiseaseSymptomsMapper.batchAdd(new BatchInsertParam(inputLogs));
        // Any exception here propagates after the batch insert has already run, and no success
        // result is returned.
        medicalDiseaseSymptomsService.saveOrUpdateMedicalDiseaseSymptoms(inputLogs);
        return BasicResult.success();
    }
}
