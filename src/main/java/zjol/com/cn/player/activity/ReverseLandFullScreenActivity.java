/*
 * LandFullScreenActivity.launch opens this subclass whenever the requested orientation is not
 * landscape.
 */
package zjol.com.cn.player.activity;

public class ReverseLandFullScreenActivity extends LandFullScreenActivity {
}
