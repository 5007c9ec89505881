/*
 * Declares the trace code service: IBaseService operations keyed by Long over MpTraceCodePO with
 * MpTraceCodeVO views, plus verification of a submitted DTO that returns a Result.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MpTraceCodeDTO;
import com.calvatro.product.model.po.mp.MpTraceCodePO;
import com.calvatro.product.model.vo.mp.MpTraceCodeVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface MpTraceCodeService extends IBaseService<Long, MpTraceCodePO, IEntity, MpTraceCodeVO, PageQueryArgs, QueryArgs> {

    Result verify(MpTraceCodeDTO mpTraceCodeDTO);
}
