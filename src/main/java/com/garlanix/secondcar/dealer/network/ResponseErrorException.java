package com.garlanix.secondcar.dealer.network;

/**
 * This is Response Error Exception
 */
public class ResponseErrorException extends RuntimeException{
    public ResponseErrorException(String message) {
        super(message);
    }
}
