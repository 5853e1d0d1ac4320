/*
 * Five constants, each with a fixed int id from 1 to 5, one more than its ordinal; getId returns
 * that same field.
 */
package soltator.com.wine_adventure.models;

public enum FlurpType {
    //These are the flurp types
    Type_1(1),
    Type_2(2),
    Type_3(3),
    Type_4(4),
    Type_5(5);

    public final int id;

    FlurpType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
