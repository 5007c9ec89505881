/*
 * Validates and stores warehouse stock mapping rules, each linking a source warehouse to a target
 * warehouse for one merchant with an assignment type and value, and answers queries over them.
 * Every save, single or batch, first runs checkSaveAndSet. That check rejects bad input with a
 * business exception, fills defaults and missing warehouse codes and names from the warehouse
 * lookup, and requires every coverage district of the target to exist in the source's coverage. It
 * also refuses a second rule for the same source, target and merchant. Only after the check passes
 * is the rule inserted (null id) or updated (any other id). The query methods mostly add the
 * company id from SystemContext.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseStockMappingRuleMapper;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseCoverageManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImWarehouseStockMappingRuleManage;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockMappingRuleVO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseStockMappingRuleManageImpl implements ImWarehouseStockMappingRuleManage {

    @Autowired
    private ImWarehouseStockMappingRuleMapper imWarehouseStockMappingRuleMapper;

    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;

    @Autowired
    private ImStoreWarehouseCoverageManage imStoreWarehouseCoverageManage;

    @Override
    public void saveOrUpdateWithTx(ImWarehouseStockMappingRulePO imWarehouseStockMappingRule) {
        // 校验是否可以保存
        checkSaveAndSet(imWarehouseStockMappingRule);

        // The check has already changed the PO (scaled value, filled codes, names and assign
        // base), so insert and update both persist those changes.
        if (imWarehouseStockMappingRule.getId() == null) {
            imWarehouseStockMappingRuleMapper.save(imWarehouseStockMappingRule);

        } else {
            imWarehouseStockMappingRuleMapper.update(imWarehouseStockMappingRule);


        }
    }

    @Override
    public void batchSaveOrUpdateWithTx(List<ImWarehouseStockMappingRuleVO> imWarehouseStockMappingRuleList) {
        // Items whose isAvailable is null are skipped rather than rejected; the rest go one by one
        // in list order, and the first failing check throws and stops the loop.
        for (ImWarehouseStockMappingRuleVO saveVO : imWarehouseStockMappingRuleList) {
            if (saveVO.getIsAvailable() == null) {
                //是否启用库存为空不处理
                continue;
            }
            saveOrUpdateWithTx(saveVO);
        }
    }

    /**
     * 校验空指针和给出对应异常信息
     */
    private void checkSaveAndSet(ImWarehouseStockMappingRulePO check) {
        // Checks run in order and the first failure wins; code 100226 is used both for a null
        // source id and for a source warehouse that cannot be found, and 100200 likewise for the
        // target.
        if (check == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        if (check.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("100006");
        }

        //目标仓库id不能为空
        if (check.getTargetWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("100200");
        }
        //来源仓库id不能为空
        if (check.getSourceWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("100226");
        }
        //比例类型不能为空
        if (check.getAssignType() == null) {
            throw OdyExceptionFactory.businessException("100201");
        }
        //比例类型参数不合法
        if (illegalType(check.getAssignType())) {
            throw OdyExceptionFactory.businessException("100227");
        }
        //分配的配额或百分比为空给0
        if (check.getAssignValue() == null) {
            // A missing value becomes zero, which passes the range check and stays zero after
            // scaling.
            check.setAssignValue(BigDecimal.ZERO);
        }
        //百分比不合法
        if (illegalAssignValue(check.getAssignValue())) {
            throw OdyExceptionFactory.businessException("100203");
        }
        // The value is stored divided by 100: an input of 50 passes the integer check and is saved
        // as 0.5, and 150 becomes 1.5; an already scaled input such as 0.5 fails the integer check
        // above.
        check.setAssignValue(check.getAssignValue().divide(new BigDecimal(100)));

        //来源仓库编码或名称为空时查询仓库补全，仓库不存在抛出异常
        if (check.getSourceWarehouseCode() == null || check.getSourceWarehouseName() == null) {
            // The lookup runs when either code or name is missing, and then both are overwritten
            // from the warehouse record.
            ImStoreWarehouseVO sourceWarehouse = imStoreWarehouseMange.get(check.getSourceWarehouseId());
            if (sourceWarehouse == null) {
                throw OdyExceptionFactory.businessException("100226");
            }

            check.setSourceWarehouseCode(sourceWarehouse.getWarehouseCode());
            check.setSourceWarehouseName(sourceWarehouse.getWarehouseName());
        }
        if (check.getTargetWarehouseCode() == null || check.getTargetWarehouseName() == null) {
            //目标仓库编码或目标仓库名称为空则设置
            ImStoreWarehouseVO targetWarehouse = imStoreWarehouseMange.get(check.getTargetWarehouseId());
            if (targetWarehouse == null) {
                throw OdyExceptionFactory.businessException("100200");
            }

            check.setTargetWarehouseCode(targetWarehouse.getWarehouseCode());
            check.setTargetWarehouseName(targetWarehouse.getWarehouseName());
        }

        //库存分配基准为空时设置默认值
        if (check.getAssignBase() == null) {
            // The default assign base applies only when none was given; a given value is kept
            // unchecked.
            check.setAssignBase(StockCommonEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_BASE_2.getCode());
        }

        //目标仓库的覆盖范围必须在原仓库中能覆盖到
        //获取来源仓库和目标仓库的覆盖范围，判断目标仓库的覆盖区域在原仓库中存在
        List<ImStoreWarehouseCoveragePO> sourceWarehouseCoverage = imStoreWarehouseCoverageManage.listByWarehouseId(check.getSourceWarehouseId());
        List<ImStoreWarehouseCoveragePO> virtualWarehouseCoverage = imStoreWarehouseCoverageManage.listByWarehouseId(check.getTargetWarehouseId());


        // Source district codes become map keys (the value 1 is unused), so each target district
        // is a key lookup.
        Map<String, Integer> sourceDis = new HashMap<>(sourceWarehouseCoverage.size());
        for (ImStoreWarehouseCoveragePO source : sourceWarehouseCoverage) {
            sourceDis.put(source.getDistrictCode(), 1);
        }
        // The first target district absent from the source throws 100228 with the target name; a
        // target with no coverage rows passes.
        for (ImStoreWarehouseCoveragePO virtual : virtualWarehouseCoverage) {
            if (!sourceDis.containsKey(virtual.getDistrictCode())) {
                throw OdyExceptionFactory.businessException("100228", check.getTargetWarehouseName());
            }
        }

        //来源仓库id和目标仓库id组合不能重复
        ImWarehouseStockMappingRulePO checkRepeat = new ImWarehouseStockMappingRulePO();
        checkRepeat.setTargetWarehouseId(check.getTargetWarehouseId());
        checkRepeat.setSourceWarehouseId(check.getSourceWarehouseId());
        checkRepeat.setMerchantId(check.getMerchantId());
        // Rows for the same source, target and merchant are loaded; a new rule has a null id, so
        // any match throws 100229, while on update only the rule's own row is skipped.
        List<ImWarehouseStockMappingRuleVO> list = imWarehouseStockMappingRuleMapper.list(checkRepeat);
        for (ImWarehouseStockMappingRulePO po : list) {
            if (po.getId().equals(check.getId())) {
                //ID一样为相同数据
                continue;
            }
            throw OdyExceptionFactory.businessException("100229");
        }
    }

    /**
     * 是否是不合法的分配类型
     * <p>
     * 参数为空返回true
     */
    private boolean illegalType(Integer type) {
        // Only the three listed assign-type codes are accepted.
        return !(StockTypeEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_TYPE_1.getCode().equals(type) ||
                StockTypeEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_TYPE_2.getCode().equals(type) ||
                StockTypeEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_TYPE_3.getCode().equals(type));
    }

    /**
     * 分配的比例不合法
     * <p>
     * 参数为null返回true
     */
    private boolean illegalAssignValue(BigDecimal assignValue) {
        // The last test compares the value with its int truncation, so 12.5 (truncated to 12) is
        // rejected, while 12.00 passes because compareTo ignores scale.
        if (assignValue == null) {
            return true;
        }

        //数据范围0-999,并且整数
        return assignValue.compareTo(new BigDecimal(0)) < 0
                || assignValue.compareTo(new BigDecimal(999)) > 0
                || new BigDecimal(assignValue.intValue()).compareTo(assignValue) != 0;
    }

    @Override
    public List<ImWarehouseStockMappingRuleVO> listByParam(ImWarehouseStockMappingRulePO imWarehouseStockMappingRule) {
        return imWarehouseStockMappingRuleMapper.list(imWarehouseStockMappingRule);
    }

    @Override
    public List<ImWarehouseStockMappingRulePO> listWsmRuleBySourceWarehouseIdAndType(Long sourceWarehouseId, Integer type) {
        // A null source id is rejected before querying; the type is passed through as given and
        // the company id comes from SystemContext.
        if (sourceWarehouseId == null) {
            throw OdyExceptionFactory.businessException("100226");
        }
        ImWarehouseStockMappingRuleVO vo = new ImWarehouseStockMappingRuleVO();
        vo.setSourceWarehouseId(sourceWarehouseId);
        vo.setAssignType(type);
        vo.setCompanyId(SystemContext.getCompanyId());
        return imWarehouseStockMappingRuleMapper.listBySourceWarehouseIdAndType(vo);
    }

    @Override
    public List<ImWarehouseStockMappingRulePO> listWsmRuleByTargetWarehouseIdAndType(Long targetWarehouseId, Integer type) {
        if (targetWarehouseId == null) {
            throw OdyExceptionFactory.businessException("100226");
        }
        // The filter object carries the target id, the type and the company id from SystemContext.
        ImWarehouseStockMappingRuleVO vo = new ImWarehouseStockMappingRuleVO();
        vo.setTargetWarehouseId(targetWarehouseId);
        vo.setAssignType(type);
        vo.setCompanyId(SystemContext.getCompanyId());
        return imWarehouseStockMappingRuleMapper.listBySourceWarehouseIdAndType(vo);
    }

    /**
     * Any isVirtualWarehouse value other than the constant, null included, falls to the
     * target-name update; both updates are keyed by the rule id.
     */
    @Override
    public void updateRuleWarehouseName(Long id, String warehouseName, Integer isVirtualWarehouse) {
        // 非虚仓更新来源仓库名称，否则更新目标仓库名称
        if (StockCommonConstant.IM_STORE_WAREHOUSE_IS_VIRTUAL_WAREHOUSE_0.equals(isVirtualWarehouse)) {
            imWarehouseStockMappingRuleMapper.updateSourceWarehouseName(id, warehouseName);
        } else {
            imWarehouseStockMappingRuleMapper.updateTargetWarehouseName(id, warehouseName);
        }

    }

    @Override
    public List<ImStoreWarehousePO> listRealWarehouseByVirtualId(Long merchantId, Long virtualWarehouseId) {
        // The merchant and virtual warehouse ids are passed as given, with the company id from
        // SystemContext added.
        return imWarehouseStockMappingRuleMapper.listRealWarehouseByVirtualId(merchantId, virtualWarehouseId, SystemContext.getCompanyId());
    }
}
