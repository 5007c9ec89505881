/*
 * Maps a controller to /{type}/mp/barCode that declares no handler methods, so it serves no
 * requests.
 */
package com.calvatro.product.api.restfull.mp.barcode;

import io.swagger.annotations.Api;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(value = "MpBarCodeAction", tags = "MpBarCodeAction")
@RequestMapping("/{type}/mp/barCode")
@Controller
public class MpBarCodeAction {
}
