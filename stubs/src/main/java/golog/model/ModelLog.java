// Stand-in for ModelLog, a client class of the golog operation log library.
package golog.model;

import java.util.Map;

public class ModelLog extends BasePO {

    private String type;
    private String refId;
    private String action;
    private Map<String, Object> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }
}
