/*
 * Another checked exception that only passes its message to Exception.
 */
package com.telbetro.mockro.exception;

public class AppStateException extends Exception{
    public AppStateException(String errorMessage){
        super(errorMessage);
    }
}
