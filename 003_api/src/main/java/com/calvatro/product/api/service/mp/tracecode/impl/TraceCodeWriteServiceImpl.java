/*
 * Implements the trace-code save call by returning a plain success result.
 */
package com.calvatro.product.api.service.mp.tracecode.impl;

import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.service.mp.tracecode.TraceCodeWriteService;
import com.calvatro.product.model.vo.mp.MpTraceCodeInVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = TraceCodeWriteService.class)
@Service("traceCodeWriteService")
public class TraceCodeWriteServiceImpl implements TraceCodeWriteService {

	private final Logger logger = LoggerFactory.getLogger(TraceCodeWriteServiceImpl.class);

	@Override
	public OutputDTO saveTraceCode(InputDTO<List<MpTraceCodeInVO>> inputDTO) {
		// The submitted list is never read, so any input, even null, gets the same success output.
		return OutputUtil.success();
	}
}
