package com.garlanix.secondcar.dealer.network;

/**
 * Base Response Json
 */
public class BaseResponse<T> extends ResponseJson{
    public T data;
}
