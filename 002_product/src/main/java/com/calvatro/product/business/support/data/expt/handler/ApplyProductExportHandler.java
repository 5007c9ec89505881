/*
 * Supplies the rows for the apply-product export task. Each page call pulls new-product
 * application records from the mapper with the caller's filters and converts them into display
 * rows with readable type, status and source labels. The storage, the async export-aware bean and
 * the export type key are handed to the DataTaskExportHandler base through the overrides.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.model.enums.mp.product.MedicalProductTypeEnum;
import com.calvatro.product.model.enums.mp.NewProductStatusEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.vo.mp.ExportApplyProductResultVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *  商品申请导出
 */
@Component
public class ApplyProductExportHandler extends DataTaskExportHandler<ExportApplyProductResultVO> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private NewProductMapper newProductMapper;

    @Override
    public List<ExportApplyProductResultVO> listExportData(int start, int limit, DataExportParam param) {
        // The export parameters must carry a QueryArgs under the key args; any other type fails
        // the cast.
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // PageHelper paging applies to the next MyBatis query on this thread, so the mapper call
        // must follow directly. The false flag skips the count query, and start is a row offset:
        // start 200 with limit 100 fetches rows 201 to 300.
        PageHelper.offsetPage(start, limit, false);
        List<NewProductPO> newProductPOS = newProductMapper.getNewProductPOByCombinationCondition(args.getFilters());
        return assemblingData(newProductPOS);
    }

    /**
     * A null or empty result yields an empty list, and the output keeps the mapper's order.
     */
    private List<ExportApplyProductResultVO> assemblingData(List<NewProductPO> newProductPOS) {
        List<ExportApplyProductResultVO> voList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(newProductPOS)) {
            for (NewProductPO newProductPO : newProductPOS) {
                ExportApplyProductResultVO vo = new ExportApplyProductResultVO();
                    // The ID is turned into a string, so every record must have a non-null ID.
                    vo.setApplyId(newProductPO.getId().toString());
                    vo.setTypeStr(MedicalProductTypeEnum.getName(newProductPO.getType()));
                    vo.setMedicalGeneralName(newProductPO.getMedicalGeneralName());
                    vo.setSkuId(newProductPO.getSkuId());
                    vo.setMedicalName(newProductPO.getMedicalName());
                    vo.setMedicalManufacturer(newProductPO.getMedicalManufacturer());
                    vo.setMedicalStandard(newProductPO.getMedicalStandard());
                    vo.setMedicalPackage(newProductPO.getCalculationUnitName());
                    vo.setMedicalApprovalNumber(newProductPO.getMedicalApprovalNumber());
                    vo.setChineseMedicinalPlaceOfOrigin(newProductPO.getChineseMedicinalPlaceOfOrigin());
                    vo.setRegistrationNo(newProductPO.getRegistrationNo());
                    vo.setRemark(newProductPO.getRemark());
                    // A status with no matching enum entry is exported as an empty string rather
                    // than failing.
                    vo.setStatusStr(NewProductStatusEnum.getByStatus(newProductPO.getStatus()) == null ? "" : NewProductStatusEnum.getByStatus(newProductPO.getStatus()).getApplyMessage());
                    // A missing source falls back to the label of the enum entry for value 4; a
                    // non-null source is looked up directly, so it must match an entry.
                    vo.setSourceTypeStr(newProductPO.getSource()==null ? ProductSourceEnum.findByValue(4).getLabel() : ProductSourceEnum.findByValue(newProductPO.getSource()).getLabel());
                    vo.setSourceId(newProductPO.getSourceId());
                    vo.setBarcode(newProductPO.getBarCode());
                voList.add(vo);
            }
        }
        return voList;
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
        return "applyProductExport";
    }
}
