package com.calvatro.product.web.action.mp;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractMPExportAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultMPExportAction extends AbstractMPExportAction {
}
