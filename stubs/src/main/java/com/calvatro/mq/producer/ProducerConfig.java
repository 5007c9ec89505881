// Stand-in for the MQ client's producer settings; the in-process broker takes every message at the first try, on the caller's thread.
package com.calvatro.mq.producer;

public class ProducerConfig {

    private int syncRetryTimes;

    private int threadPoolSize;

    private SendMode mode = SendMode.SYNC_MODE;

    public int getSyncRetryTimes() {
        return syncRetryTimes;
    }

    public void setSyncRetryTimes(int syncRetryTimes) {
        this.syncRetryTimes = syncRetryTimes;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public SendMode getMode() {
        return mode;
    }

    public void setMode(SendMode mode) {
        this.mode = mode;
    }
}
