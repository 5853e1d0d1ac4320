// Stand-in for the Open Camera library's raw picture type (obfuscated s.b.a.h0.i_2), named only in
// the application interface's signatures.
package s.b.a.h0;

public class i_2 {
}
