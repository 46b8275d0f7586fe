/*
 * Holds three server settings, apiServer, imageServer and owaServer, as plain strings. Each stays
 * null until its setter runs, and none is checked here.
 */
package com.zalvator.sms.bean;

public class ServerConfigBean {
    private String apiServer;
    private String imageServer;
    private String owaServer;

    public String getApiServer() {
        return apiServer;
    }

    public String getImageServer() {
        return imageServer;
    }

    public String getOwaServer() {
        return owaServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public void setImageServer(String imageServer) {
        this.imageServer = imageServer;
    }

    public void setOwaServer(String owaServer) {
        this.owaServer = owaServer;
    }
}
