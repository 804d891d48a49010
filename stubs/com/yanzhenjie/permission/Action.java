// Stand-in for AndPermission 2.0's Action: a callback with the permissions concerned.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
