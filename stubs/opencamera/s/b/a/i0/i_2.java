// Stand-in for the Open Camera library's touch listener type (obfuscated s.b.a.i0.i_2), named only
// in the application interface's signatures.
package s.b.a.i0;

public interface i_2 {
}
