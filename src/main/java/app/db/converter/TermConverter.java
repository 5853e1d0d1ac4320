package app.db.converter;

import com.android.soltator.databasemanager.othermodels.Term;

public class TermConverter implements w.c.c.h.a<Term, String> {
    @Override
    public Term a(String dbValue) {
        if (dbValue != null) {
            // Linear exact-name match, so unknown or null text reads as UNKNOWN instead of
            // throwing.
            for (Term term : Term.values()) {
                if (term.name().equals(dbValue)) {
                    return term;
                }
            }
        }
        return Term.UNKNOWN;
    }

    @Override
    public String a(Term apiValue) {
        return apiValue == null ? Term.UNKNOWN.name() : apiValue.name();
    }
}
