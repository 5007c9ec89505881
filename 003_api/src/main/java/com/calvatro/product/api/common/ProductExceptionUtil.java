/*
 * Turns business and system exceptions into failed OutputDTO replies with an error code and
 * message, and logs each exception first. When a business exception resolves to the generic code
 * 999999, the reply keeps the exception's own code and looks up its message in codeMap.
 */
package com.calvatro.product.api.common;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.product.api.service.product.impl.SyncProductInfoServiceImpl;
import com.calvatro.soa.OutputDTO;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 转换成错误码
 *
 */
public class ProductExceptionUtil {
	/**
	 * The logger is created for SyncProductInfoServiceImpl, so lines logged here appear under that
	 * class name.
	 */
	private static final Logger logger = LoggerFactory.getLogger(SyncProductInfoServiceImpl.class);
	public static final String SYS_EXCEPTION_CODE = "999999";
	public static final String SYS_EXCEPTION_MESSAGE = "未知系统异常";
	public static Map<String,String> codeMap;
	static{
		codeMap = new HashMap<>();
		codeMap.put("791001","data数据为空");
		codeMap.put("791002","商家ID为空");
		codeMap.put("791003","店铺ID为空");
		codeMap.put("791004","dataList参数为空");
		codeMap.put("791005","dataList最大200");
		codeMap.put("791006","商品价格为空");
		codeMap.put("791007","商品是否可售为空");
		codeMap.put("791008","标品ID不存在");
		codeMap.put("791009","店铺商品信息不存在");
		codeMap.put("791010","店铺信息不存在");
		codeMap.put("791011","商家信息不存在");
		codeMap.put("791012","数据库异常");
		codeMap.put("791013","商品库存为空");
		codeMap.put("160266","入参异常");
		codeMap.put("010035","名称或编码重复");
		codeMap.put("010065","店铺名称或编码不允许重复");
		codeMap.put("105005","入参不能为空！");
		codeMap.put("105028","必填参数不能为空！");
		codeMap.put("105029","数据库异常");
	}

	public static OutputDTO throwProductException(OdyBusinessException ex) {

		OdyExceptionFactory.log(ex);
		String exCode = ex.getCode();
		ExceptionCode exception = ExceptionUtil.getMessage(ex);//获取错误码及错误信息
		String code = exception.getCode();
		String message = exception.getMessage();
		logger.info("exCode:{}  code:{}  message:{}",exCode,code,message);
		// Example: an exception with code 791002 that resolves to 999999 returns code 791002 with
		// its codeMap message; an unmapped code keeps that code but gets SYS_EXCEPTION_MESSAGE.
		if(SYS_EXCEPTION_CODE.equals(code)){
			String msg = SYS_EXCEPTION_MESSAGE;
			if(!SYS_EXCEPTION_CODE.equals(exCode)&&codeMap.keySet().contains(exCode)){
				msg = codeMap.get(exCode);
			}
			return OutputUtil.fail(exCode,msg,ex);
		}else {
			return OutputUtil.fail(code,message,ex);
		}
	}

	public static OutputDTO throwSystemException(Exception ex){
		OdyExceptionFactory.log(ex);
		logger.info("code:{} message:{} exception:{}",SYS_EXCEPTION_CODE,SYS_EXCEPTION_MESSAGE,ex);
		// The exception message is appended directly to the generic text, so a null message adds
		// the word null.
		return OutputUtil.fail(SYS_EXCEPTION_CODE,SYS_EXCEPTION_MESSAGE+ex.getMessage(),ex);
	}

}
