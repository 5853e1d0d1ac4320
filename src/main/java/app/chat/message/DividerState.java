package app.chat.message;

import java.util.Objects;

/**
 * Whether a timeline row starts a group (top) and whether the group goes on below it (bottom).
 */
public class DividerState {
    public boolean top;
    public boolean bottom;

    public DividerState(boolean top, boolean bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DividerState && ((DividerState) o).top == top && ((DividerState) o).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(top, bottom);
    }
}
