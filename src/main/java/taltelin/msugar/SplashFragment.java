/*
 * Shows a splash image that Glide cross-fades in, then sends the user to the greetings flow or the
 * main screen and finishes itself. The launch runs through a Handler so that onStop can cancel it
 * if the screen is hidden first.
 */
package taltelin.msugar;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class SplashFragment extends AppCompatActivity {
    private final Handler mHandler = new Handler();
    private final Launcher mLauncher = new Launcher();
    private class Launcher implements Runnable{@Override public void run(){launch();}}
    /**
     * The isFinishing guard stops a second screen from starting if this activity is already
     * closing.
     */
    private void launch(){ if(isFinishing()) return;
        // Greetings are shown when they are still needed or when the user is already partway
        // through them.
        if(GreetingsScreen.Companion.needShowGreetings(this) || GreetingsScreen.Companion.isInGreetingsFlow(this)){
            GreetingsScreen.Companion.start(this);
        }else {
            MainActivity.Companion.start(this);
        }
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_fragment);
        // 200 ms cross-fade, with crossfade enabled so any earlier drawable fades out as the new
        // one fades in.
        final DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(true).build();
        ImageView view = (ImageView) findViewById(R.id.sfName);

        Glide.with(this)
                .load(R.drawable.splash_text_new)

                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(view);
        // A delay of 0 still posts through the message queue, so launch runs after onCreate
        // returns and can be removed in onStop.
        mHandler.postDelayed(mLauncher, 0);
    }

    @Override
    protected void onStop() {
        mHandler.removeCallbacks(mLauncher);
        super.onStop();
    }
}
