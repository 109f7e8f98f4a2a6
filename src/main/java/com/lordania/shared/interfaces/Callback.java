/*
 * Generic single-method listener that receives one result of type T.
 */
package com.lordania.shared.interfaces;

public interface Callback<T> {
    void onCallback(T result);
}
