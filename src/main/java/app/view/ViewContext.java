/*
 * Routes an EnumMapBindAdapter's lookups to two abstract methods, so a subclass maps view types
 * and positions to enum constants while its sections live in the adapter's map.
 */
package app.view;

import java.util.Map;

/**
 * A list made of one Section per enum constant (the library's EnumMapBindAdapter under its readable
 * names): subclasses put their sections and map positions to constants.
 */
public abstract class ViewContext extends com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter<Enum> {

    /** The sections by constant (the adapter's own map). */
    public final Map<Enum, com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder> sections = binderMap;

    /** The constant for a view type (its ordinal). */
    public abstract Enum enumAt(int typeOrdinal);

    /** The constant of the row at this position. */
    public abstract Enum sectionAt(int position);

    public Section getSection(Enum e) {
        // A constant with no section gives null; a binder that is not a Section throws
        // ClassCastException.
        return (Section) sections.get(e);
    }

    @Override
    public Enum getEnumFromOrdinal(int typeOrdinal) {
        return enumAt(typeOrdinal);
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        return sectionAt(position);
    }
}
