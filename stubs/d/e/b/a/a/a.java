// Stand-in for AdMob's ad error, under the shortened name its caller uses; AdMob is not served here.
package d.e.b.a.a;

/**
 * Why a full-screen ad failed to show.
 */
public class a {
}
