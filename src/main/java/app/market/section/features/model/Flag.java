/*
 * A mutable holder for one public boolean.
 */
package app.market.section.features.model;

public class Flag {

    public boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }
}
