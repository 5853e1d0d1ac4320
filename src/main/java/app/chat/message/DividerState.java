/*
 * Holds one row's two drawing flags as a value compared by both flags, so equal flags mean equal
 * states with equal hashes.
 */
package app.chat.message;

import java.util.Objects;

/**
 * How a timeline row is drawn in its group: whether it shows its time (alone or the last of its
 * group) and whether its bubble joins the rows around it.
 */
public class DividerState {
    /**
     * Both fields are mutable and feed equals and hashCode, so changing one while the object sits
     * in a hash-based collection makes it unfindable there.
     */
    public boolean showDate;
    public boolean grouped;

    public DividerState(boolean showDate, boolean grouped) {
        this.showDate = showDate;
        this.grouped = grouped;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DividerState && ((DividerState) o).showDate == showDate && ((DividerState) o).grouped == grouped;
    }

    @Override
    public int hashCode() {
        return Objects.hash(showDate, grouped);
    }
}
