package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.po.ProductExtPO;

import java.util.List;

/**
 * orgType selects which org's ext record is returned for the mpId. The same mpId can therefore
 * give different results for different orgType values.
 */
public interface ProductExtManage {

    /**
     * 三方机构信息转换
     *
     * @param mpId
     * @param orgType
     * @return
     */
    ProductExtPO getProductExtByMpId(Long mpId, Integer orgType);

    /**
     * 处理妙手部分回调失败的场景
     *
     * @param thirdMpSyncCallBackMns
     */
    void batchInsertOrUpdateProductExtLog(List<ThirdMpSyncCallBackDTO> thirdMpSyncCallBackMns);
}
