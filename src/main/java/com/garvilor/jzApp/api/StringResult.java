package com.garvilor.jzApp.api;

/**
 * data is a string: an uploaded file's URL, or an object/array that fastjson keeps as JSON text
 * for the caller to parse again.
 */
public class StringResult extends BaseResult {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
