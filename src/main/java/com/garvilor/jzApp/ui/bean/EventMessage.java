package com.garvilor.jzApp.ui.bean;

/**
 * EventBus event: code says what happened, data carries what goes with it.
 */
public class EventMessage<T> {
    private final int code;
    private final T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() { return code; }
    public T getData() { return data; }
}
