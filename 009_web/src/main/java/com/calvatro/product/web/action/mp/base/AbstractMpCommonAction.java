/*
 * Declares a deprecated, empty base controller under "/{type}/mp/common" that defines no
 * endpoints.
 */
package com.calvatro.product.web.action.mp.base;

import io.swagger.annotations.Api;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(value = "MpCommonAction", tags = "MpCommonAction")
@Controller
@RequestMapping("/{type}/mp/common")
@Deprecated
public abstract class AbstractMpCommonAction {
}
