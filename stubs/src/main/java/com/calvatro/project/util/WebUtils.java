// Stand-in for the maker's web helpers: request parameters as a map, and the headers of an Excel download.
package com.calvatro.project.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class WebUtils {

    private WebUtils() {
    }

    /**
     * Each request parameter by name: its value, or the array of its values when it has several.
     */
    public static Map<String, Object> getParameterMap(HttpServletRequest request, String... excludes) {
        List<String> excluded = Arrays.asList(excludes);
        Map<String, Object> map = new HashMap<>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            if (excluded.contains(name)) {
                continue;
            }
            String[] values = request.getParameterValues(name);
            map.put(name, values != null && values.length == 1 ? values[0] : values);
        }
        return map;
    }

    /**
     * Marks the response as an .xlsx attachment of the given file name.
     */
    public static void setXlsxAttachmentHeader(HttpServletRequest request, HttpServletResponse response, String fileName)
            throws UnsupportedEncodingException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("UTF-8");
        String encoded = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + encoded + "\"; filename*=UTF-8''" + encoded);
    }
}
