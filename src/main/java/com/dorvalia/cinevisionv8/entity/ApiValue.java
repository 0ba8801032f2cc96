/*
 * Gson fills both fields from one JSON pair, and value stays null when the reply sends null.
 */
package com.dorvalia.cinevisionv8.entity;

/**
 * One named value of the app server's reply.
 */
public class ApiValue {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
