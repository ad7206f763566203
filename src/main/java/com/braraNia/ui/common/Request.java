/*
 * Holds a typed payload and a request code, with abstract success and failure callbacks that a
 * subclass implements for one operation. onFailure takes a request code as an argument, which can
 * differ from the stored one.
 */
package com.braraNia.ui.common;

public abstract class Request<T> {

    private T data;
    private int requestCode;

    public void setData(T data) {
        this.data = data;
    }


    public T getData() {
        return data;
    }

    public abstract void onSuccess();

    public abstract void onFailure(String errorMessage, int requestCode);

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

}
