/*
 * Deprecated controller that saves and reads a merchant product's add-on groups through two POST
 * endpoints, both forwarding to MpChargingManage. Request bodies are bound directly to
 * MpChargingGroupVO lists and MerchantProductVO. Both endpoints throw the same business exception
 * code when input is missing.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpChargingManage;
import com.calvatro.product.model.dto.mp.MpChargingGroupDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The {type} segment in the path is matched but never read.
 */
@Deprecated
@Api(tags = "MpChargingAction")
@Controller
@RequestMapping("/{type}/mp/mpCharging")
public class MpChargingAction {
    @Autowired
    private MpChargingManage mpChargingManage;

    @ApiOperation("保存商家商品加料分组信息")
    @PostMapping(value = "saveMpChargingGroup")
	@ResponseBody
    public BasicResult addMpChargingGroupInfo(@RequestBody List<MpChargingGroupVO> mpChargingGroupList){
        // The negated isNotEmpty rejects both null and empty lists; a body of [] throws before any
        // save.
        if (!CollectionUtils.isNotEmpty(mpChargingGroupList)) {
            throw OdyExceptionFactory.businessException("100007");
        }
    	// The entire list is handed over in one call rather than group by group.
    	mpChargingManage.saveOrUpdateMpChargingGroupWithTx(mpChargingGroupList);
        return BasicResult.success();
    }

    @ApiOperation("查询商家商品加料分组信息")
    @PostMapping(value = "listMpChargingGroupById")
	@ResponseBody
    public BasicResult<List<MpChargingGroupDTO>> listMpChargingGroupById(@RequestBody MerchantProductVO merchantProductVO){
    	// Only the null object is rejected; which fields are used is up to the manager.
    	if(merchantProductVO == null){
    		throw OdyExceptionFactory.businessException("100007");
    	}
    	List<MpChargingGroupDTO> mpChargingGroupList = mpChargingManage.listMpChargingGroupById(merchantProductVO);
    	// The manager's list is returned unchanged as the payload.
    	return BasicResult.success(mpChargingGroupList);
    }

}
