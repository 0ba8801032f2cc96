/*
 * Gson fills both fields from the reply's code and values keys, and either stays null when the
 * reply lacks that key.
 */
package com.dorvalia.cinevisionv8.entity;

import java.util.List;

/**
 * The app server's reply: a code and a list of named values.
 */
public class ApiResponse {
    private Integer code;
    private List<ApiValue> values;

    public Integer getCode() {
        return code;
    }

    public List<ApiValue> getValues() {
        return values;
    }
}
