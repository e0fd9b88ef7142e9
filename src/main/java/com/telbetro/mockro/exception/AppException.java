/*
 * Checked exception that carries only a message; callers must catch or declare it.
 */
package com.telbetro.mockro.exception;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
