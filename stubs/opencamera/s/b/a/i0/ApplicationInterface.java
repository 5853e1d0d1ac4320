// Stand-in for the Open Camera library's application interface (in the obfuscated package s.b.a.i0), which the
// app's PreferenceCameraController implements: the settings and callbacks the camera preview asks
// its host for. Only the members the app implements; the stand-in preview
// (lib.camera.core.preview.CameraController) calls onCameraReady() when the camera is ready, getCameraId() for the
// camera id, getCameraResolutionPref() for the picture size, getFlashPref()/setFlashPref(String) for the flash mode and onPictureTaken(byte[], Date) with
// each picture taken.
package s.b.a.i0;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.util.Pair;
import android.view.MotionEvent;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface ApplicationInterface {

    /** Raw picture preference. */
    enum RawPref { RAWPREF_JPEG_ONLY }

    /** Photo mode. */
    class PhotoMode {
    }

    /** Video size limit: maxFilesize, the largest file in bytes (0: none). */
    class VideoMaxFileSize {
        public long maxFilesize;
    }

    int E0();
    boolean C0();
    void B();
    void S();
    void E();
    boolean C();
    boolean x0();
    boolean d0();
    int R();
    boolean onPictureTaken(byte[] data, Date date);
    void A0();
    long A();
    double b();
    double o();
    String D();
    String D0();
    boolean B0();
    void f0();
    String K();
    void a(int i, Uri uri, String s);
    boolean l0();
    boolean X();
    String u();
    String F();
    boolean s();
    String L();
    String e(boolean video);
    boolean a();
    ApplicationInterface.RawPref N0();
    String d();
    void n0();
    long G0();
    String G();
    void v();
    void F0();
    void a(String s, boolean video);
    void g();
    void h();
    void T();
    void p0();
    Pair<Integer, Integer> getCameraResolutionPref();
    String Q();
    int v0();
    void w0();
    int a0();
    String getFlashPref();
    Uri e(String s);
    String e();
    boolean e0();
    void f(String color_effect);
    String h0();
    void i0();
    void g(String white_balance);
    long O0();
    void o0();
    void U();
    void P();
    void y0();
    void h(String iso);
    float d(boolean x_position);
    boolean a(List<s.b.a.h0.RawImage> list, Date date);
    File d(String s);
    void onCameraReady();
    boolean c0();
    int q();
    boolean c();
    boolean y();
    void d(int iso);
    boolean m();
    boolean J();
    void c(int value);
    float s0();
    float z();
    boolean b(List<byte[]> list, Date date);
    int f();
    Location getLocation();
    Uri I0();
    boolean p();
    boolean q0();
    boolean useCamera2();
    String k0();
    long H0();
    boolean M0();
    Context getContext();
    String M();
    boolean g0();
    String V();
    int getCameraId();
    ApplicationInterface.PhotoMode H();
    boolean a(s.b.a.h0.RawImage picFile, Date current_date);
    void a(boolean enabled, boolean always_black);
    boolean r();
    int x();
    boolean a(int viewWidth, int viewHeight);
    void a(boolean want_take_photo);
    void a(float zoom_ratio, boolean immediate);
    void a(s.b.a.i0.TouchListener listener);
    void b(s.b.a.i0.TouchListener listener);
    void setCameraId(int cameraId);
    void a(long current_time);
    void a(int zoom);
    void a(MotionEvent event);
    int m0();
    void b(int x, int y);
    void c(int x, int y);
    void setCameraResolutionPref(int width, int height);
    void b(String s);
    void c(String s);
    void setFlashPref(String s);
    void e(int exposure);
    void c(boolean value);
    void b(long exposure);
    boolean t();
    boolean J0();
    boolean i();
    String O();
    void b(boolean want_photo);
    boolean N();
    boolean K0();
    boolean t0();
    ApplicationInterface.VideoMaxFileSize w();
    void a(Canvas canvas);
    int W();
    void r0();
    void I();
    int l();
    String j0();
    boolean n();
    boolean Y();
    String L0();
    void k();
    boolean P0();
    boolean z0();
}
