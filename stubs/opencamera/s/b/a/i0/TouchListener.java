// Stand-in for the Open Camera library's touch listener type (in the obfuscated package s.b.a.i0), named only
// in the application interface's signatures.
package s.b.a.i0;

public interface TouchListener {
}
