package com.garvilor.jzApp.api;

/**
 * Envelope of the api/ backend ({code, success, message}); subclasses add a typed data field.
 */
public class BaseResult {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
