// Stand-in for the Open Camera library's raw picture type (in the obfuscated package s.b.a.h0), named only in
// the application interface's signatures.
package s.b.a.h0;

public class RawImage {
}
