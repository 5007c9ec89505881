// Stand-in for Event, a client class of the operation log (dolog) client.
package com.jzt.dolog.core.event;

import com.jzt.dolog.core.event.structure.Data;
import java.util.Date;

public class Event {

    private String eid;
    private String pid;
    private String tid;
    private String scene;
    private String node;
    private Data data;
    private Date createTime;

    private final Result result = new Result();

    private final Info info = new Info();

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Result getResult() {
        return result;
    }

    public Info getInfo() {
        return info;
    }

    public static class Result {

        private boolean success;

        private String message;

        public void success() {
            this.success = true;
        }

        public void fail(String message) {
            this.success = false;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static class Info {

        private String appName;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}
