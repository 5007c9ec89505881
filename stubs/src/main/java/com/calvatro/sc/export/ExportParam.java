// Stand-in for the export center's export request: the export template and its query as JSON.
package com.calvatro.sc.export;

public class ExportParam {

    private String templateCode;

    private String jsonTxt;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getJsonTxt() {
        return jsonTxt;
    }

    public void setJsonTxt(String jsonTxt) {
        this.jsonTxt = jsonTxt;
    }
}
