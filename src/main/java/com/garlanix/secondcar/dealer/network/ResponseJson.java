package com.garlanix.secondcar.dealer.network;

import java.io.Serializable;

/**
 * The envelope every server answer shares: a status code (200 is success, see ResponseStatus)
 * and a message. BaseResponse and BaseListResponse add the data part.
 */
public class ResponseJson implements Serializable {

    private int status;

    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
