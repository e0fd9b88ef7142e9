/*
 * Pairs an int id with a label. There are no setters, and the no-argument constructor leaves id at
 * 0 and label at null.
 */
package com.telbetro.mockro.fragment.model;

public class IdLabel {
    int id;
    String label;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
    public IdLabel(){

    }
    public IdLabel(int id, String label) {
    this.id=id;
    this.label=label;
    }
}
