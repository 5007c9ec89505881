/*
 * Exposes two POST endpoints that ask ThirdMpSyncMqManage.retryThirdMpSyncWithTx to push product
 * sync messages again and return the failures it reports. One takes a ready-made retry DTO as a
 * JSON body. The other builds that DTO itself from request parameters, adding one retry entry for
 * each product of the given store and channel that has dataType 3.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.List;

import ody.soa.product.request.model.ThirdMpSyncRetryDTO;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName ThirdMpSyncMqAction
 * @Description: 商品三方推送mq信息 查询重推
 */
@Api(value = "ThirdMpSyncMqAction", tags = "三方推送")
@RestController
@RequestMapping("/back/mp/third/mq/sync")
public class ThirdMpSyncMqAction {

    @Autowired
    private ThirdMpSyncMqManage thirdMpSyncMqManage;
    @Autowired
    private ProductMapper productMapper;

    @PostMapping("/retryThirdMpSync")
    public List<ThirdMpSyncRetryResponse.FailData> retryThirdMpSync(@RequestBody ThirdMpSyncRetryDTO data){
        List<ThirdMpSyncRetryResponse.FailData> failDataList = thirdMpSyncMqManage.retryThirdMpSyncWithTx(data);
        return failDataList;
    }

    /**
     * Same Java method name as the body-based endpoint but a different path; opType, storeId and
     * channelCode bind from request parameters, not from a JSON body.
     */
    @PostMapping("/retryThirdMpSync1")
    public List<ThirdMpSyncRetryResponse.FailData> retryThirdMpSync(Integer opType,String storeId,String channelCode){
        ThirdMpSyncRetryDTO data=new ThirdMpSyncRetryDTO();
        data.setOpType(opType);
        ArrayList<ThirdMpSyncRetryDTO.RetryInfo> retryInfos=new ArrayList<>();
        // If no product matches, the retry list stays empty and is still handed to the manage
        // call.
        List<ProductPO> list=productMapper.list(new Q().eq("storeId", storeId).eq("channelCode", channelCode).eq("dataType", 3));
        for(ProductPO productPO:list){
            ThirdMpSyncRetryDTO.RetryInfo retryInfo=new ThirdMpSyncRetryDTO.RetryInfo();
            // The product's own id is what goes into storeMpId.
            retryInfo.setStoreMpId(productPO.getId());
            retryInfos.add(retryInfo);
        }
        data.setRetryList(retryInfos);

        List<ThirdMpSyncRetryResponse.FailData> failDataList = thirdMpSyncMqManage.retryThirdMpSyncWithTx(data);
        return failDataList;
    }
}
