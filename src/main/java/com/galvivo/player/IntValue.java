package com.galvivo.player;

/**
 * value has package access, so code in com.galvivo.player can change it.
 */
public class IntValue {
    int value;

    public IntValue(int v) {
        value = v;
    }


    public int getValue() {
        return value;
    }
}
