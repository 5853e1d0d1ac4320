package app.section;

/**
 * The explorer's sectioned list: one Section per enum constant (the library's enum-keyed adapter, EnumMapBindAdapter).
 */
public abstract class BaseContext extends com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter {
}
