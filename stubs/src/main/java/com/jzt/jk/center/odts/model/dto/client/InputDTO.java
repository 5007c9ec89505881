// Stand-in for InputDTO, a client class of the odts third-party sync client.
package com.jzt.jk.center.odts.model.dto.client;

public class InputDTO<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
