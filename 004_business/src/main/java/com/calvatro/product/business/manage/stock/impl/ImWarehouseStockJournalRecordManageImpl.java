/*
 * Handles stock journal records, the log of stock changes. It checks for an existing record by
 * message id and bill type, and saves new records. Both public methods take the company id from
 * SystemContext. The check passes it to the mapper, while the save writes it onto the PO before
 * persisting. A private helper, importValues, fills merchant names and process type labels on a
 * list of VOs and collects their merchant product ids.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.stock.ImWarehouseStockJournalRecordMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imWarehouseStockJournalRecordManage")
public class ImWarehouseStockJournalRecordManageImpl implements ImWarehouseStockJournalRecordManage {
    @Autowired
    private ImWarehouseStockJournalRecordMapper imWarehouseStockJournalRecordMapper;
    @Autowired
    private PageInfoManager pageInfoManager;

    /**
     * 导入赋值
     * @param wsjrVO
     * @param imWarehouseStockJournalRecordList
     * @return
     */
    private List<Long> importValues(ImWarehouseStockJournalRecordVO wsjrVO, List<ImWarehouseStockJournalRecordVO> imWarehouseStockJournalRecordList) {
        List<Long> mpIds = new ArrayList<>();
        // The map is built by ArrayUtil from two parallel lists. It may come back null, and the
        // check below then leaves merchant names untouched.
        Map<Long,String> merchantId2Name = ArrayUtil.getMap(wsjrVO.getMerchantIdList(), wsjrVO.getMerchantNameList());
        for (ImWarehouseStockJournalRecordVO sjrVO : imWarehouseStockJournalRecordList) {
            mpIds.add(sjrVO.getMerchantProductId());
            if (merchantId2Name != null) {
                // A merchant id that is missing from the map sets the name to null, which
                // overwrites any earlier value.
                sjrVO.setMerchantName(merchantId2Name.get(sjrVO.getMerchantId()));
            }
            // 获取库存处理类型字典
            Map<String, String> stringStringMap = pageInfoManager.getMapByKey("STOCK_PROCESS_TYPE");
            // Records with a null processType are skipped here and keep their current
            // processTypeValue. Otherwise the numeric type is looked up by its string form, so
            // type 1 is looked up under the key "1".
            if (sjrVO.getProcessType() != null) {
                String processType = stringStringMap.get(sjrVO.getProcessType().toString());
                // 设置名称值
                sjrVO.setProcessTypeValue(processType);
            }
        }
        return mpIds;
    }
    /**
     * 通过所属单据编号和类型判断是否存在记录
     *
     * @param messageId
     * @param billType
     * @return
     */
    @Override
    public Boolean existImWarehouseStockJournalRecordByMessageId(String messageId, String billType) {
        // The check is scoped to the current company, so the same messageId and billType under
        // another company does not count as existing.
        return imWarehouseStockJournalRecordMapper.existImWarehouseStockJournalRecordByMessageId(SystemContext.getCompanyId(), messageId, billType);
    }

    /**
     * 保存库存变更流水
     * @param imWarehouseStockJournalRecord
     * @return
     */
    @Override
    public Long saveImWarehouseStockJournalRecordWithTx(ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecord) {
        // The company id is overwritten from SystemContext before the save, replacing any value
        // the caller set. The id is then read back from the same PO object.
        imWarehouseStockJournalRecord.setCompanyId(SystemContext.getCompanyId());
        imWarehouseStockJournalRecordMapper.save(imWarehouseStockJournalRecord);
        return imWarehouseStockJournalRecord.getId();
    }
}
