package j.o.j.a.a;

/**
 * The obfuscated value type that app.model.holder.ObjectHolder holds. No file of the first commit
 * names a member of it or creates one, so it stands here with none.
 */
public class b {
}
