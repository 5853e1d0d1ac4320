/*
 * Declares a model type that has no fields and no methods.
 */
package app.garvodex.model;

public class SearchFilterTag {
}
