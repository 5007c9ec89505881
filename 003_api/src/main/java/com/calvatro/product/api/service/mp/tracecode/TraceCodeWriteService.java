/*
 * Declares the SOA contract for saving a list of product trace codes in one call, with the input
 * wrapper marked as required.
 */
package com.calvatro.product.api.service.mp.tracecode;

import com.calvatro.product.model.vo.mp.MpTraceCodeInVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.ApiParam;
import com.calvatro.soa.annotation.SoaMethodRegister;

import java.util.List;

public interface TraceCodeWriteService {

	@SoaMethodRegister(desc = "保存商品追溯码接口")
	OutputDTO saveTraceCode(@ApiParam(required = true, desc = "入参") InputDTO<List<MpTraceCodeInVO>> inputDTO);
}
