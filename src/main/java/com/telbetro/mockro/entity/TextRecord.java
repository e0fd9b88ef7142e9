/*
 * Holds three strings: title, subtitle and code. DatabaseHelper fills one from the first header or
 * query row, and returns null instead when there is no row.
 */
package com.telbetro.mockro.entity;

public class TextRecord {
    private String title;
    private String subtitle;
    private String code;


    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
