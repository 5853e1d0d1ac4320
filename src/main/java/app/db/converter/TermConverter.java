/*
 * Stores a Term by constant name. Reading scans Term.values() for an exact, case-sensitive match
 * and returns UNKNOWN for null or unmatched text, so it never throws.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.Term;

public class TermConverter implements PropertyConverter<Term, String> {
    @Override
    public Term convertToEntityProperty(String dbValue) {
        if (dbValue != null) {
            for (Term term : Term.values()) {
                if (term.name().equals(dbValue)) {
                    return term;
                }
            }
        }
        return Term.UNKNOWN;
    }

    @Override
    public String convertToDatabaseValue(Term apiValue) {
        // Null is written as "UNKNOWN" and reads back as UNKNOWN.
        return apiValue == null ? Term.UNKNOWN.name() : apiValue.name();
    }
}
