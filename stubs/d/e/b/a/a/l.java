// Stand-in for AdMob's full-screen ad callback, under the shortened name its caller uses; AdMob is not served here.
package d.e.b.a.a;

/**
 * Told while a full-screen ad shows: {@code e} shown, {@code b} dismissed, {@code c} failed to show.
 * No ad ever shows here.
 */
public abstract class l {
    public void e() {
    }

    public void b() {
    }

    public void c(a error) {
    }
}
