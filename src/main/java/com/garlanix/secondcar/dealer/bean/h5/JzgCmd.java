/*
 * Parses a JSON command string with Gson into a numeric cmd, a nested JsValuation payload and a
 * reportUrl.
 */
package com.garlanix.secondcar.dealer.bean.h5;

import com.google.gson.Gson;

public class JzgCmd {

    private int cmd;
    private JsValuation data;
    private String reportUrl;


    /**
     * Gson fills fields by name, so JSON keys must match cmd, data and reportUrl; absent keys
     * leave cmd at 0 and the others null.
     */
    public static JzgCmd objectFromData(String str) {

        return new Gson().fromJson(str, JzgCmd.class);
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public JsValuation getData() {
        return data;
    }

    public void setData(JsValuation data) {
        this.data = data;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

}
