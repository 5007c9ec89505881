/*
 * Declares operation logging: save methods for each kind of change, a paged list, an export list
 * and a read of the log type configuration.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.mp.OptLogCombineDTO;
import com.calvatro.product.model.dto.mp.OptLogDTO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.mp.OptLogTypeVO;
import com.calvatro.product.model.vo.mp.OptLogVO;
import com.calvatro.project.query.PageQueryArgs;
import java.util.List;

public interface OptLogManage {
    /**
     * Most save methods here take one OptLogInfoDTO. The exceptions are the combine method, which
     * takes a DTO list, saveRepeatPushThird, which takes a description string, and saveOptLog,
     * which takes raw POs.
     */
    void saveCanSaleOptLogWithNewTx(OptLogInfoDTO optLogInfoDTO);

    void saveDeleteOptLogWithNewTx(OptLogInfoDTO optLogInfoDTO);

    void saveIsShowOptLogWithNewTx(OptLogInfoDTO optLogInfoDTO);

    PageVO<OptLogDTO> listOptLogByPage(PageQueryArgs args);

    /**
     * Takes the same PageQueryArgs as listOptLogByPage but returns OptLogVO rows in a plain list.
     */
    List<OptLogVO> optLogRecordExport(PageQueryArgs args);

    List<OptLogTypeVO> getOptTypeConfig();

    void savePriceOptLogWithNewTx(OptLogInfoDTO logInfoDTO);

    void saveSyncStatusOptLogWithNewTx(OptLogInfoDTO logInfoDTO);

    void saveCombineOptLogWithNewTx(List<OptLogCombineDTO> optLogCombines);

    void saveRepeatPushThird(String optDesc);

    /**
     * Pairs the log info with warehouse third product code relation rows;
     * saveStoreRelationOptLogWithNewTx pairs it with warehouse store relation rows instead.
     */
    void saveProductRelationOptLogWithNewTx(OptLogInfoDTO logInfoDTO, List<ImWarehouseThirdProductCodeRelationPO> list);

    void saveStoreRelationOptLogWithNewTx(OptLogInfoDTO logInfoDTO, List<ImWarehouseStoreRelationPO> list);

    void saveDeliveryCodeChangeLog(OptLogInfoDTO optLogInfoDTO);

    void saveDeliveryCodeGetLog(OptLogInfoDTO optLogInfoDTO);

    void saveOptLog(List<OptLogPO> logPOList);
}
